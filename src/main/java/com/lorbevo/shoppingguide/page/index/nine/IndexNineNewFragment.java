/*
 * A child fragment that holds the views of a tabbed, collapsing page and passes them to
 * IndexNinePresenter, which loads and fills the page. initView inflates the layout and stores the
 * refresh layout, coordinator and app bar in static fields. initData adds the tab indicator, finds
 * the floating button views, and allows pull-to-refresh only while the app bar is fully expanded.
 * It then marks the fragment prepared and calls lazyLoad, which asks the presenter to load once
 * the fragment is both visible and prepared and the pager has no adapter. Push intents hand their
 * URL to presenter.jumpToPage.
 */
package com.lorbevo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lorbevo.shoppingguide.ui.widget.HackyViewPager;
import com.lorbevo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lorbevo.shoppingguide.util.common.DensityUtil;
import com.lorbevo.shoppingguide.util.common.LogUtil;
import com.lorbevo.shoppingguide.util.net.NetSettingHelper;
import com.lorbevo.shoppingguide.util.stat.PageStatHelper;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Implements IndexNineView so the presenter reaches every page view through the getters below. The
 * SwipeToLoadLayout refresh callback is forwarded to presenter.refresh.
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {
    //Header
    private LinearLayout topBase;

    //Tab
    private CustomTabLayout tabLayout;

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;

    //刷新
    public static SwipeToLoadLayout refreshLayout;
    //ViewPager 控件
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    //CoordinatorLayout
    public static CoordinatorLayout coordinatorLayout;
    //AppBarLayout
    public static AppBarLayout appBarLayout;

    //当前折叠偏移量
    public static int verticalOffset = 0;

    // 悬浮按钮相关
    private static RelativeLayout floatBtn;// 悬浮按钮
    /**
     * These floating button views are static, so every instance shares one slot, and the instance
     * that last ran initData wins. Other classes read them through the static getters below.
     */
    private static LinearLayout floatBtnNum;// 显示数字的线性布局
    private static LinearLayout floatBtnToTop;// 显示到顶部图标的线性布局
    private static TextView floatBtnNumCurrent;// 悬浮按钮当前显示
    private static TextView floatBtnNumTotal;// 悬浮按钮总共显示

    // ---------------------------------- 缺省页 相关控件 start-----------------------------------------------
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//缺省页 - 加载页
    /**
     * The presenter reaches the error page and its reload button through getErrorReloadView and
     * getErrorReloadButton.
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;// 缺省页 - 无网络/加载错误时的重新加载页
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;// 缺省页 - 设置网络
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;// 缺省页 - 重新加载按钮
    // ---------------------------------- 缺省页 相关控件 end -----------------------------------------------

    //推送跳转地址
    private String jumpUrl = "";
    //是否待跳转
    private boolean pendingJump = false;
    /**
     * Created in initPresenter. lazyLoad, onNewIntent and onRefresh all call into it, so
     * initPresenter must have run first.
     */
    private IndexNinePresenter presenter;

    /**
     * @param from 页面 tag
     */
    public static IndexNineNewFragment newInstance(String from) {
        Bundle bundle = new Bundle();
        // The tag goes in the arguments Bundle under the key "tag", which Android keeps when it
        // recreates the fragment.
        bundle.putString("tag", from);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls every @Bind field.
        ButterKnife.unbind(this);
        // The statics are cleared only when the stored app bar is this instance's own. Destroying
        // an older instance therefore leaves alone the statics that a newer instance has set.
        // verticalOffset is not reset here.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            refreshLayout = null;
            coordinatorLayout = null;
            appBarLayout = null;
            floatBtn = null;
            floatBtnNum = null;
            floatBtnToTop = null;
            floatBtnNumCurrent = null;
            floatBtnNumTotal = null;
        }
    }

    /**
     * 屏蔽返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key except back; the event argument is not read. For example,
        // KEYCODE_BACK gives false, and any other key code gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * These getters return null before initData has run and after onDestroyView has cleared the
     * statics.
     */
    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    public void setNetSettingClickListener() {
        // Needs tvNetErrorGoNetSetting to be bound, so it is called at the end of initData.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingHelper.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty page name each time the fragment becomes visible.
        PageStatHelper.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container. rootView is later read by
        // initData and by onDestroyView.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        // 动态设置header的高度
        topBase = rootView.findViewById(R.id.index_nine_top_base);
        // The top padding equals the status bar height, so the header content starts below the
        // status bar.
        topBase.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
        // 初始化刷新控件
        refreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initData() {
        // The indicator layout is inflated against indicatorBase without attaching, then added by
        // hand. The CustomTabLayout is looked up inside it on the next line.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14f, 14f);//设置Tab字体大小
        tabLayout.setScrollOffset(5);
        // 下拉刷新初始化
        refreshLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the offset listener below turns it on once the app bar reports
        // it is fully expanded.
        refreshLayout.setRefreshEnabled(false);
        // 悬浮按钮
        floatBtn = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        // AppBarLayout添加监听，仅在完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when the app bar is fully expanded and grows more negative as it
                // collapses. For example, an offset of -120 disables refresh and an offset of 0
                // enables it. The value is also kept in the static verticalOffset for other code
                // to read.
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    refreshLayout.setRefreshEnabled(true);
                } else {
                    refreshLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be true before lazyLoad, or lazyLoad returns at once. If the fragment is
        // not visible yet, this call loads nothing.
        isPrepared = true;
        lazyLoad();
        setNetSettingClickListener();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    /*************************************
     * start - 推送消息的响应逻辑
     *************************************/
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // A jump happens only when both the INTENT_FROM_TYPE extra and the intentBean extra are
        // present. Otherwise the intent is only logged.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            jumpUrl = intentDataBean.getUrl();
            pendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            // pendingJump is set and cleared within this one call, so it is always false after
            // onNewIntent returns.
            if (pendingJump) {
                presenter.jumpToPage(jumpUrl);
                pendingJump = false;
            }
        }
    }
    /*************************************
     * end - 推送消息的响应逻辑
     *************************************/

    @Override
    protected void lazyLoad() {
        // The load waits until the fragment is both visible and prepared. lazyLoad is called from
        // initData and again by the base visibility handling.
        if (!isVisible || !isPrepared) {
            return;
        }
        try {
            // A pager that already has an adapter means the page has loaded once, so later calls
            // do nothing.
            if (viewpager.getAdapter() == null) {
                presenter.loadData(70002);
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public Activity provideActivity() {
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager provideFragmentManager() {
        // The child fragment manager ties the pager's pages to this fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return refreshLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh, which is allowed only while the app bar is fully expanded, is
        // handed straight to the presenter.
        presenter.refresh();
    }
}
