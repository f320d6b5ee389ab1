/*
 * Keeps a row of TextView tabs inside a horizontal scroll view in step with a ViewPager.
 * setViewPager registers a page listener and builds the tabs from the adapter's titles. A tap on a
 * tab sets the pager's page, and each page selection restyles the tabs and smooth-scrolls so the
 * selected tab sits centred, shifted by scrollOffset. Sizes and colours set through the setters
 * take effect at the next selection. onLayout repeats the scroll, without animation, when this
 * view's bounds change.
 */
package com.lorbevo.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of tab titles over a pager: a click selects the page, and the page selected
 * is marked and scrolled to the middle.
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child. The tab at index i belongs to page i.
     */
    private final LinearLayout tabs;
    private ViewPager pager;
    /**
     * Text sizes are in sp.
     */
    private float selectedTextSize = 16;
    private float unselectedTextSize = 14;
    private int selectedTextColor = Color.rgb(0xFF, 0x2D, 0x55);
    private int unselectedTextColor = Color.rgb(0x33, 0x33, 0x33);
    private int scrollOffset;
    /**
     * The last selected page, kept so onLayout can scroll back to it.
     */
    private int selected;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // WRAP_CONTENT width lets the row grow wider than the screen, so it can scroll.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds one more listener to the pager, so this is meant to be called once per
        // pager.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // The tabs are built at once, so the pager should have its adapter before this call.
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's page titles. */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter, no tabs are built and only the index is stored.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // Padding is in pixels: 14 px on each side.
            tab.setPadding(14, 0, 14, 0);
            // position is a copy of i, so each click lambda keeps its own index.
            int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Restyles the tabs for the pager's current page and scrolls to it.
        select(pager.getCurrentItem());
    }

    public void setTabTextSize(float selectedSize, float unselectedSize) {
        selectedTextSize = selectedSize;
        unselectedTextSize = unselectedSize;
    }

    public void setTextColors(int selectedColor, int unselectedColor) {
        selectedTextColor = selectedColor;
        unselectedTextColor = unselectedColor;
    }

    /** How far left of the middle the selected tab is scrolled to, in pixels. */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selectedTextColor : unselectedTextColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : unselectedTextSize);
        }
        // The index is stored even when it has no tab, so onLayout can use it later.
        selected = position;
        // A position with no tab, for example when there are no tabs at all, skips the scroll.
        if (position < tabs.getChildCount()) {
            smoothScrollTo(scrollXFor(tabs.getChildAt(position)), 0);
        }
    }

    /** The tabs have their places only now: scroll to the selected one. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This runs only when this view's own bounds change, and it jumps without animation.
        if (changed && selected < tabs.getChildCount()) {
            scrollTo(scrollXFor(tabs.getChildAt(selected)), 0);
        }
    }

    private int scrollXFor(View tab) {
        // Centres the tab and then shifts by scrollOffset. For example, a tab with left 500 and
        // width 100 in a 400-wide view, with offset 0, gives 500 - 150 = 350, which places the tab
        // at 150 to 250, centred. The scroll view keeps the result within its range, so the first
        // tabs stay at the start.
        return tab.getLeft() + scrollOffset - (getWidth() - tab.getWidth()) / 2;
    }
}
