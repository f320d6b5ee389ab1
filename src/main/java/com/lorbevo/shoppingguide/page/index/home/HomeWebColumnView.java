/*
 * Exposes a web column's views to its presenter: the web view, the swipe layout, the loading and
 * error layouts, the reload button, and the column id.
 */
package com.lorbevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorbevo.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * What a web column page hands its presenter.
 */
public interface HomeWebColumnView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebView();

    String getColumnId();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
