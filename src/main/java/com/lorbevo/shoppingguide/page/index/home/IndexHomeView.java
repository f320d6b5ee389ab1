/*
 * Exposes the home page's views to HomePresenter. These are the search box, the sign-in and
 * message entries, the how-to layer, the column pager with its tabs and pop-up grid, the error
 * layout and the float ad.
 */
package com.lorbevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.lorbevo.shoppingguide.ui.widget.HackyViewPager;
import com.lorbevo.shoppingguide.ui.widget.MyGridView;
import com.lorbevo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the home page hands its presenter.
 */
public interface IndexHomeView {
    TextView getSearchRecommendView();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignedBase();

    View getPlaceHolder();

    View getMsgPoint();

    LinearLayout getStrategyBaseLayout();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    /**
     * Its child fragment manager hosts the column pages.
     */
    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    /**
     * It must contain the btn_net_error_reload button, which HomePresenter looks up inside it.
     */
    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseLayout();

    SuperDraweeView getFloatImage();
}
