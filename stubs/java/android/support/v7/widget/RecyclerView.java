/*
 * Unlike the library, any of these rebuilds every item view at once rather than on the next layout
 * pass: setting the adapter or layout manager, adding a decoration, or notifyDataSetChanged. There
 * are no per-item notify methods.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView: lays every item of its adapter out at once in
 * a scroll view, in one column or row, or in the spans of its layout manager; no recycling.
 */
public class RecyclerView extends FrameLayout {
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private FrameLayout scroller;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recycler = this;
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recycler = this;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Scrolls the item's start, its margin and decoration offsets included, to the start. */
    public void scrollToPosition(int position) {
        if (position < holders.size()) {
            View item = holders.get(position).itemView;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
            scroller.scrollTo(offset(item, true) - params.leftMargin, offset(item, false) - params.topMargin);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scroller != null && scroller.canScrollVertically(direction);
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once, where the library animates the scroll.
        scrollToPosition(position);
    }

    /** Position of the first item whose far edge is past the scrolled-to edge, in the span given. */
    int firstVisible(int span, int spanCount) {
        boolean horizontal = scroller instanceof HorizontalScrollView;
        int start = horizontal ? scroller.getScrollX() : scroller.getScrollY();
        for (int i = span; i < holders.size(); i += spanCount) {
            View item = holders.get(i).itemView;
            if (offset(item, horizontal) + (horizontal ? item.getWidth() : item.getHeight()) > start) {
                return i;
            }
        }
        return -1;
    }

    private int offset(View item, boolean horizontal) {
        int offset = 0;
        for (View v = item; v != scroller; v = (View) v.getParent()) {
            offset += horizontal ? v.getLeft() : v.getTop();
        }
        return offset;
    }

    void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        boolean horizontal = layoutManager.orientation == LinearLayout.HORIZONTAL;
        scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, x - oldX, y - oldY);
            }
        });
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        scroller.addView(content);
        int spans = layoutManager.spanCount;
        LinearLayout[] lines = new LinearLayout[spans];
        for (int i = 0; i < spans; i++) {
            lines[i] = new LinearLayout(getContext());
            lines[i].setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            content.addView(lines[i], horizontal
                    ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // The parent is the span's LinearLayout, not the RecyclerView that the library passes,
            // so views inflated against it get LinearLayout params.
            ViewHolder holder = adapter.onCreateViewHolder(lines[position % spans], adapter.getItemViewType(position));
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            Rect offsets = new Rect();
            // One Rect gathers all decorations' offsets, so a later decoration's set() replaces
            // earlier ones; the library clears the rect for each decoration and sums the results.
            for (ItemDecoration decoration : decorations) {
                decoration.getItemOffsets(offsets, position, this);
            }
            lines[position % spans].addView(holder.itemView);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // Offsets are folded into the item's margins, where the library keeps them as insets
            // apart from the margins and lets decorations draw.
            params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                    params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
            holders.add(holder);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recycler;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recycler != null) {
                recycler.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recycler;
        int orientation = LinearLayout.VERTICAL;
        int spanCount = 1;
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        }
    }

    public abstract static class OnScrollListener {
        /** The stand-in has no scroll states to report. */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
