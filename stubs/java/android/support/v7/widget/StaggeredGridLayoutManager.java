/*
 * A null array throws here, where the library allocates one.
 */
package android.support.v7.widget;

import android.widget.LinearLayout;

/**
 * Stand-in for the support library's StaggeredGridLayoutManager: items go to the spans in turn.
 */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    public int[] findFirstVisibleItemPositions(int[] into) {
        for (int span = 0; span < spanCount; span++) {
            into[span] = recycler.firstVisible(span, spanCount);
        }
        return into;
    }
}
