/*
 * Contract the top-level fragment offers its presenter: the host activity, its child
 * FragmentManager, the tab background, indicator and view pager, and the loading, error and reload
 * views. IndexDdqNewFragment implements it by returning its own fields and passes itself to
 * IndexDdqPresenterImpl.
 */
package com.lorbevo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorbevo.shoppingguide.ui.widget.HackyViewPager;
import com.lorbevo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    /**
     * 加载图标
     *
     * @return
     */
    LinearLayout getLoadingLayout();


    /**
     * 加载失败图标
     *
     * @return
     */
    LinearLayout getErrorLayout();

    /**
     * 加载失败按钮
     *
     * @return
     */
    Button getErrorReloadButton();

    Activity getHostActivity();

    FragmentManager getChildManager();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

}
