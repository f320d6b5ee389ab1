/*
 * Hosts the tabs from a TabAdapter in a vertical LinearLayout inside a ScrollView, and tracks the
 * checked index in selected. setTabAdapter builds every tab and wires its click. A click checks
 * the tab, then tells each registered listener whether it was a new pick or the current tab again.
 * setTabSelected is the single place that updates selected, the checked flags and the scroll.
 */
package com.lorbevo.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of tabs, one checked at a time.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabs;
    private final List<TabSelectListener> listeners = new ArrayList<>();
    /**
     * The height is applied only when tabs are added, so setTabHeight must be called before
     * setTabAdapter to take effect.
     */
    private int tabHeight = LayoutParams.WRAP_CONTENT;
    private int selected;

    public interface TabAdapter {
        int getCount();

        CheckableTabItem getTab(int position);
    }

    public interface TabSelectListener {
        void onTabSelected(CheckableTabItem tab, int position);

        void onTabReselected(CheckableTabItem tab, int position);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void addTabSelectListener(TabSelectListener listener) {
        listeners.add(listener);
    }

    /** Builds the adapter's tabs and checks the first. */
    public void setTabAdapter(TabAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            CheckableTabItem tab = adapter.getTab(i);
            int position = i;
            tab.setOnClickListener(v -> {
                // This is compared before setTabSelected changes selected. Clicking the tab that
                // is already checked gives onTabReselected; for example, position 2 when selected
                // is 2.
                boolean reselected = position == selected;
                setTabSelected(position);
                for (TabSelectListener listener : listeners) {
                    if (reselected) {
                        listener.onTabReselected(tab, position);
                    } else {
                        listener.onTabSelected(tab, position);
                    }
                }
            });
            tabs.addView(tab, LayoutParams.MATCH_PARENT, tabHeight);
        }
        // With an empty adapter, this sets selected to 0 and finds no child, so nothing is checked
        // or scrolled.
        setTabSelected(0);
    }

    /** Checks the tab and scrolls it into view, without telling the listeners. */
    public void setTabSelected(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((CheckableTabItem) tabs.getChildAt(i)).setChecked(i == position);
        }
        View tab = tabs.getChildAt(position);
        // getChildAt returns null for a position out of range, and then no scroll is asked for.
        // The rect is in the tab's own coordinates, so the whole tab is brought into view.
        if (tab != null) {
            tab.requestRectangleOnScreen(new Rect(0, 0, tab.getWidth(), tab.getHeight()));
        }
    }
}
