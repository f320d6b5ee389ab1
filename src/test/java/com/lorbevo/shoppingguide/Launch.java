/*
 * Drives the app end to end as a single Robolectric test: it points the app at a local API server
 * through a system property, resolves the requested activity against the manifest, and renders
 * each page it reaches to a PNG and a text dump. For IndexActivity it clicks each bottom tab in
 * turn and captures only those that become selected. show drains the main looper before drawing so
 * that responses handled asynchronously have landed first.
 */
package com.lorbevo.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.index.aindex.IndexActivity;

import com.lorbevo.shoppingguide.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start: runs the server stand-in on its data file, starts the activity named by
 * -Dactivity (IndexActivity by default) under Robolectric, and for each page it shows writes
 * target/screens/page.png and prints the page's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Bottom tab ids of IndexActivity, clicked in this order; each selected one is saved under its
     * resource entry name, such as tab_home.png.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_category, R.id.tab_ddq, R.id.tab_nine,
            R.id.tab_collect, R.id.tab_personal};

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.fromDataFile();
        // Set before the activity is built, so anything reading api.base.url during setup sees
        // this server's address.
        System.setProperty("api.base.url", server.baseUrl);
        String name = System.getProperty("activity", "IndexActivity");
        // Matches the -Dactivity value against the manifest's activities as a full class name or a
        // dotted suffix: activity=SearchActivity finds the class ending in .SearchActivity. The
        // first match wins; no match raises IllegalArgumentException.
        String className = Arrays.stream(RuntimeEnvironment.getApplication().getPackageManager()
                        .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities)
                .map(info -> info.name).filter(n -> n.endsWith("." + name) || n.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no activity " + name + " in the manifest"));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        // setup drives the lifecycle through resume; visible attaches the window so the views are
        // measured and can be drawn.
        Activity activity = Robolectric.buildActivity(type).setup().visible().get();
        if (activity instanceof IndexActivity) {
            for (int tab : TABS) {
                TextView view = activity.findViewById(tab);
                view.performClick();
                // Tabs that do not become selected after their click are not captured.
                if (view.isSelected()) {
                    show(activity, activity.getResources().getResourceEntryName(tab));
                }
            }
        } else {
            show(activity, type.getSimpleName());
        }
        // Stopped only after every page has been captured, since each capture waits on responses
        // from it.
        server.stop();
    }

    private static void show(Activity activity, String page) throws Exception {
        // 100 rounds of running pending main-looper tasks with 20 ms sleeps, about two seconds,
        // give background responses time to post their results before drawing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        // Draws the whole decor view into a software canvas; the NATIVE graphics mode on the class
        // is what makes these pixels real.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + page + ".png");
        // Creates target/screens on first use; a later run overwrites the same file name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + page + " (" + file + ")");
        // Prints the visible non-empty texts in layout order, indented under the page header.
        Ui.texts(screen).forEach(text -> System.out.println("  " + text));
    }
}
