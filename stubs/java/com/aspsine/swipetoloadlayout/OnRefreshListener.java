package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's OnRefreshListener.
 */
public interface OnRefreshListener {
    void onRefresh();
}
