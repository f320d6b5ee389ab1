package com.lorbevo.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.lorbevo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The row of round labels over the rounds pager.
 */
public class RecyclerIndicatorView extends CustomTabLayout {
    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
