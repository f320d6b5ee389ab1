package com.lorbevo.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

/**
 * Spacing of the pick grid: half the space around each item, so neighbours are a whole space apart.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        half = (int) (spaceDp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.set(half, half, half, half);
    }
}
