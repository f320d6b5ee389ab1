/*
 * Unlike the library, neighbouring pages are not built ahead, built pages stay until the adapter
 * or its data changes, and onPageScrollStateChanged never fires.
 */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager: creates each page when it is first selected and
 * shows only the current one; no swiping.
 */
public class ViewPager extends FrameLayout {
    private final SparseArray<Object> pages = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private OnPageChangeListener listener;
    private PagerAdapter adapter;
    private int current;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // All pages are destroyed, where the library keeps those whose getItemPosition gives
            // POSITION_UNCHANGED, the default.
            clearPages();
            current = Math.max(0, Math.min(current, adapter.getCount() - 1));
            populate();
        }
    };

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            clearPages();
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Out-of-range items are ignored; the library clamps them to the first or last page.
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) {
            return;
        }
        current = item;
        populate();
        List<OnPageChangeListener> all = new ArrayList<>(listeners);
        if (listener != null) {
            all.add(listener);
        }
        for (OnPageChangeListener l : all) {
            l.onPageSelected(item);
            l.onPageScrolled(item, 0f, 0);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Pages don't slide, so no margin between them is ever shown. */
    public void setPageMargin(int marginPixels) {
    }

    public void setPageMarginDrawable(Drawable drawable) {
    }

    private void clearPages() {
        for (int i = 0; i < pages.size(); i++) {
            adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
        }
        pages.clear();
    }

    private void populate() {
        if (adapter.getCount() == 0) {
            return;
        }
        Object page = pages.get(current);
        if (page == null) {
            page = adapter.instantiateItem(this, current);
            pages.put(current, page);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
        }
        adapter.setPrimaryItem(this, current, page);
    }
}
