/*
 * Top-level fragment of a tabbed page: it inflates a layout with a coordinator, app bar, indicator
 * and view pager, creates its presenter, and asks the presenter to load once the fragment is both
 * visible and prepared. The floating-button views, counter texts, coordinator and app bar, plus
 * the app bar's last vertical offset, live in static fields. List fragments in the pager can
 * therefore reach them through static getters without a reference to this instance. initView must
 * run before initListener, which registers on the static app bar and then calls lazyLoad.
 * onDestroyView clears the statics only while they still point at this instance's views.
 */
package com.lorbevo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.lorbevo.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lorbevo.shoppingguide.ui.widget.HackyViewPager;
import com.lorbevo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.lorbevo.shoppingguide.util.common.LogUtil;
import com.lorbevo.shoppingguide.util.stat.PageStatHelper;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    /**
     * Last offset the app bar reported: 0 when fully expanded, negative when collapsed upward.
     * IndexDdqNewListFragment reads it to decide whether a downward drag should first expand the
     * bar.
     */
    public static int verticalOffset = 0;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;


    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    /**
     * 首页加载旋转
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * 断网重新加载
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    /**
     * 去设置
     */
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /**
     * 断网重逢
     */
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Static so list pages can return these from their getters; each holds the view of the most
     * recently inflated instance and is nulled in onDestroyView.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView currentNumText;//当前计数
    private static TextView totalNumText;//总数

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    private IndexDdqPresenter presenter;

    /**
     * Stores the tag under the key "tag" in the arguments Bundle, which survives fragment
     * recreation.
     */
    public static IndexDdqNewFragment newInstance(String tagName) {
        Bundle args = new Bundle();
        args.putString("tag", tagName);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 过滤返回按钮
     *
     * @param keyCode
     * @param event
     * @return
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key; any other code, such as KEYCODE_VOLUME_DOWN, gives
        // true.
        if (keyCode != KeyEvent.KEYCODE_BACK) {

            return true;
        } else return false;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every lookup below overwrites a static field, so inflating a second instance replaces
        // the first instance's shared references.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initListener() {
        // Runs after initView has set appBarLayout; registering before that would dereference a
        // null static.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
            }
        });
        // isPrepared must be set before lazyLoad, which does nothing until isVisible and
        // isPrepared are both true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }


    @Override
    protected void initData() {
        super.initData();
        PageStatHelper.trackPage(getContext(), "");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isLoaded) {

        }
    }

    @Override
    protected void lazyLoad() {
        // The adapter check means that once the pager has an adapter, later visibility changes do
        // not reload. The null check covers a pager field that is not yet bound. Any exception
        // from loading is logged and swallowed, so it never propagates out of the lifecycle
        // callback.
        if (isVisible && isPrepared) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }

            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Compares the static with this instance's own app bar. If a newer instance has already
        // replaced the statics, its references are left alone; only the instance that set them
        // clears them.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            floatBtnToTopLayout = null;
            currentNumText = null;
            totalNumText = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


}
