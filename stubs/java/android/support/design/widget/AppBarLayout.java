package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the design library's AppBarLayout: a vertical bar that is expanded (offset 0) or
 * collapsed (offset minus its height); it does not follow the content's scrolling.
 */
public class AppBarLayout extends LinearLayout {
    private OnOffsetChangedListener listener;

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The listener hears the bar's offset at once, as after a layout. */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        this.listener = listener;
        listener.onOffsetChanged(this, getVisibility() == VISIBLE ? 0 : -getHeight());
    }

    public void setExpanded(boolean expanded, boolean animate) {
        setVisibility(expanded ? VISIBLE : GONE);
        if (listener != null) {
            listener.onOffsetChanged(this, expanded ? 0 : -getHeight());
        }
    }
}
