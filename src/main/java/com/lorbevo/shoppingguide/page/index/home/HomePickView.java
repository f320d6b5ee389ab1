/*
 * Exposes the views HomePickPresenter works on: the goods recycler and its staggered layout
 * manager, the swipe layout, the float counter and back-to-top widgets, and the state of the
 * column pop-up.
 */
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

    View getBannerBac();

    View getNorBac();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getBackgroundView();

    View getRecyclerView();

    View getLineSnapTop();

    View getLineSnapBottom();

    RecyclerView getRecycler();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * While this is true, the presenter hides both the float ad view and the counter.
     */
    boolean isCategoryOpen();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatBtnToTop();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindIndicator();

    RelativeLayout getPickTitleLayout();

    TextView getPickTitleText();

    View getPickIndicator();

    /**
     * The presenter reads the second entry of the first visible positions, so this manager needs
     * at least two spans.
     */
    StaggeredGridLayoutManager getPickLayoutManager();
}
