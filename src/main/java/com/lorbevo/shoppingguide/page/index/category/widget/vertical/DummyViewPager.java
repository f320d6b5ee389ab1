package com.lorbevo.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the level-2 pages beside the level-1 tab column.
 */
public class DummyViewPager extends ViewPager {
    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
