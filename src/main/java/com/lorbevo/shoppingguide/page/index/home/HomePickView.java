package com.lorbevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What the pick page hands its presenter; the float widgets are the home page's.
 */
public interface HomePickView {
    Activity getHostActivity();

    LinearLayout getTabBar();

    View getHomeTabFirst();

    View getHomeTabSecond();

    View getHomeTabThird();

    View getHomeTabFourth();

    View getBackgroundView();

    View getRecyclerView();

    View getHomeTabFifth();

    View getHomeTabSixth();

    RecyclerView getRecycler();

    SwipeToLoadLayout getSwipeLayout();

    boolean isPickShown();

    LinearLayout getTitleBarLayout();

    RelativeLayout getTitleRelative();

    LinearLayout getTitleBarLinear();

    TextView getFindTitleTextOld();

    TextView getPickTitleTextOld();

    LinearLayout getTitleBarSecond();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindIndicator();

    RelativeLayout getPickTitleLayout();

    TextView getPickTitleText();

    View getPickIndicator();

    StaggeredGridLayoutManager getPickLayoutManager();
}
