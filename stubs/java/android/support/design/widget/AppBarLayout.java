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

    /** addOnOffsetChangedListener */
    public void a(OnOffsetChangedListener listener) {
        this.listener = listener;
    }

    public void setExpanded(boolean expanded, boolean animate) {
        setVisibility(expanded ? VISIBLE : GONE);
        if (listener != null) {
            listener.onOffsetChanged(this, expanded ? 0 : -getHeight());
        }
    }
}
