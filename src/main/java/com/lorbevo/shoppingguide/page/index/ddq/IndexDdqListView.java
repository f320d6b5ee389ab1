/*
 * Contract a list page offers its presenter: the host activity, recycler, layout manager and swipe
 * container, the round being shown, three text slots, and the loading, error, empty and
 * floating-button views. IndexDdqNewListFragment implements it and passes itself to
 * IndexDdqListPresenterImpl, so the presenter reaches views only through these getters.
 */
package com.lorbevo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorbevo.shoppingguide.model.RushBuyRoundBean;
import com.lorbevo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    /**
     * 加载失败按钮
     *
     * @return
     */
    Button getErrorReloadButton();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Round whose goods the page lists; the implementing fragment reads it from its arguments.
     */
    RushBuyRoundBean getRoundBean();

    String getHintText();

    String getSubtitleText();

    String getFooterText();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLinearLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();
}
