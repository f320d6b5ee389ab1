package com.lorbevo.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waiting for the app's background work, finding shown views, and a finger's drag. */
public class Ui {
    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A finger's drag 150 px down from near the view's top left corner, in 10 px moves, through the window. */
    public static void drag(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long time = SystemClock.uptimeMillis();
        for (int y = 0; y <= 160; y += 10) {
            int action = y == 0 ? MotionEvent.ACTION_DOWN : y > 150 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + y, action, at[0] + 10, at[1] + 10 + Math.min(y, 150), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The shown views below root with the id, in layout order. */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v.getId() == id, found);
        return found;
    }

    /** The shown text views below root, in layout order. */
    public static List<String> texts(View root) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && ((TextView) v).length() > 0, found);
        List<String> texts = new ArrayList<>();
        found.forEach(v -> texts.add(((TextView) v).getText().toString()));
        return texts;
    }

    /** The shown text view below root that reads text. */
    public static View text(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), found);
        assertTrue("no " + text + " in " + texts(root), found.size() > 0);
        return found.get(0);
    }

    private static void collect(View view, java.util.function.Predicate<View> match, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }
}
