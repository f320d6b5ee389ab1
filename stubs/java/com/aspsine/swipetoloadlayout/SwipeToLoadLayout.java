package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeToLoadLayout: a finger's drag down past the touch slop, while refresh is
 * enabled and the content (its first child) under the finger can't scroll up, is taken from the
 * content; released more than PULL_DISTANCE below where it went down, it starts a refresh, as
 * setRefreshing(true) does. The page ends it with setRefreshing(false). Nothing is drawn or moved.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private static final int PULL_DISTANCE = 120;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean pulling;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && (this.refreshing || !refreshEnabled)) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing && listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            pulling = false;
        }
        return pulling(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling(event) && event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() - downY > PULL_DISTANCE) {
            setRefreshing(true);
        }
        return true;
    }

    private boolean pulling(MotionEvent event) {
        View content = getChildAt(0);
        if (!pulling && event.getActionMasked() == MotionEvent.ACTION_MOVE && refreshEnabled
                && event.getY() - downY > touchSlop
                && !canScrollUp(content, downX - content.getLeft(), downY - content.getTop())) {
            pulling = true;
        }
        return pulling;
    }

    /** Whether the view, or a shown descendant under the point (in its coordinates), can scroll up. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                float childX = x + view.getScrollX() - child.getLeft();
                float childY = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0 && childX < child.getWidth()
                        && childY < child.getHeight() && canScrollUp(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
