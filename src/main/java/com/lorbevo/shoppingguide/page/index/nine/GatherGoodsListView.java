/*
 * Exposes the widgets of the gather goods list screen to GatherGoodsListPresenter: the two-column
 * list, its pull-to-refresh layout, the float button with its counter and back-to-top parts, and
 * the loading and error-reload views.
 */
package com.lorbevo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface GatherGoodsListView {
    Activity provideActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();

    LinearLayout getErrorReloadView();

    Button getErrorReloadButton();

    LinearLayout getLoadingView();

    TextView getLoadingMessageView();
}
