/*
 * Shows the personal-center tab as a child fragment whose ButterKnife-bound views are driven by a
 * presenter through the IndexPersonalCenterView getters. initPresenter creates the presenter with
 * this fragment as its view. initView inflates the layout and sizes the two top spacer views to
 * the status bar height. initData wires the settings click, calls presenter.init and attaches the
 * scroll listener. When onVisible runs with isVisible set, it asks the presenter to refresh and
 * load data and records a page view.
 */
package com.lorbevo.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.lorbevo.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.lorbevo.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lorbevo.shoppingguide.ui.widget.MyGridView;
import com.lorbevo.shoppingguide.ui.widget.NotifyingScrollView;
import com.lorbevo.shoppingguide.util.ScrollAnimHelper;
import com.lorbevo.shoppingguide.util.common.DensityUtil;
import com.lorbevo.shoppingguide.util.stat.PageStatHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Acts both as the click listener for its own settings button and as the view side of the
 * presenter contract. The presenter reaches 27 of the bound views through getters, but not the
 * title bar, settings button or scroll view, which stay with this class.
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalCenterView {

    /**
     * Set only by initPresenter. initData dereferences it without a null check, so initPresenter
     * must run first, whereas onVisible does check for null.
     */
    private IndexPersonalCenterPresenter presenter;

    /**
     * Keeps tag in the arguments Bundle under the key "tag" instead of a field, because a
     * fragment's arguments are restored when the framework recreates it.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment indexPersonalCenterFragment = new IndexPersonalCenterFragment();
        indexPersonalCenterFragment.setArguments(args);
        return indexPersonalCenterFragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        int statusBarHeight = DensityUtil.getStatusBarHeight();//获取状态栏高度
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBaseOverlay = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(statusBarHeight);
    }

    @Override
    protected void initData() {
        linear_personal_to_setting.setOnClickListener(this);
        presenter.init();
        // 滚动监听，用于修改标题栏的背景色
        setupScrollListener();
        isPrepared = true;
        lazyLoad();
    }

    // 滚动监听，用于修改顶部标题栏背景色渐变
    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                ScrollAnimHelper.updateOnScroll(getContext(), t, oldt, topBase);
                // 设置滚动背景色偏移
                ScrollAnimHelper.updateOnScroll(getContext(), t, oldt, linear_personal_title_base);

            }
        });
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter touches the screen only through the
        // IndexPersonalCenterView methods below.
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from the base fragment rather than calling
        // getActivity().
        return activity;
    }

    @Override
    public Fragment getSupportFragment() {
        return this;
    }

    /**
     * Each getter returns a bound field directly, so it yields null before ButterKnife.bind and
     * again after onDestroyView unbinds. Callers should not hold these views across view
     * re-creation.
     */
    @Override
    public ImageView getImgPersonalUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getTvPersonalLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getRelativeSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getTvSignRemind() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getLinearPersonalSignIn() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getLinearNotSignRemind() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getTvNotSignRemind() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getLinearPersonalPointInfo() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoRules() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getTvPersonalModulePointInfoNum() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoWithdraw() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoStore() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateLastMonth() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateThisMonth() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getLinearPersonalGoodsStatus() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getLinearToMyOrder() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getLinearToCollect() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getLinearToFootprint() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getLinearPersonalCenterConfigActBase() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getImgPersonalCenterConfigAct() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getLinearPersonalCenterTkToolsBase() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getGridPersonalCenterTkTools() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getLinearPersonalCenterActivityBase() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getGridPersonalCenterActivity() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getLinearPersonalCenterToolsBase() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getGridPersonalCenterTools() {
        return grid_personal_center_tools;
    }

    /**
     * 设置空白填充View的高度
     *
     * @param height 状态栏高度
     */
    private void setTopBaseHeight(int height) {
        // One LayoutParams instance is shared by both spacer views, so both always get the same
        // size. For a height argument of 60, both become full width and 60 tall.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Height replaces the MATCH_PARENT given to the constructor, while width keeps
        // MATCH_PARENT.
        params.height = height;
        topBase.setLayoutParams(params);
        topBaseOverlay.setLayoutParams(params);
    }

    @Override
    protected void onVisible() {
        // Within the isVisible block, refresh is called before loadData on each pass. The null
        // check skips both calls if onVisible runs before initPresenter has set the presenter.
        super.onVisible();
        if (isVisible) {

            if (null != presenter) {
                presenter.refresh();
                presenter.loadData();
            }

            // Records a page view with an empty page name every time this block runs, whether or
            // not the presenter exists.
            PageStatHelper.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void lazyLoad() {
        // Returns at once unless both isLoaded and isPrepared are true. initData sets isPrepared
        // just before calling this.
        if (!isLoaded || !isPrepared) {
            return;
        }
        try {
            isLoaded = true;
        } catch (Exception ex) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the view tree. bind has to follow it so the @Bind fields are
        // filled from that tree, and the same view is returned unchanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // unbind runs after super.onDestroyView and nulls every @Bind field. Anything still
        // calling the getters or the scroll listener after this point would see null views.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;//个人中心标题栏
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;//设置按钮
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;//滚动布局
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;//用户头像
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;//登录注册
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;//签到布局
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;//签到布局
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;//签到提示
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;//未签到时显示内容
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;//我的积分区域
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;//积分规则
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;//积分数量
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;//积分提现
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;//积分仓库
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;//本月预估
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;//上月预估
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;//商品状态区域
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;//我的订单
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;//我的收藏
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;//我的足迹
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;//运营位外层布局
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;//运营位图片
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;//骨架图
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;//淘客工具根布局
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;//淘客工具
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;//热门活动根布局
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;//热门活动
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;//工具箱根布局
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;//工具箱

    @Override
    public void onClick(View v) {
        // Only the settings button is given this listener, in initData. Any other ID falls through
        // the switch with no action.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                // 用户设置
                openUserSetting();
                break;
        }
    }

    /**
    *@Description 进入用户设置页
     *
    */
    private void openUserSetting(){
        // Starts the settings screen from the hosting activity with a plain intent that carries no
        // extras and expects no result.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }
    View topBaseOverlay;
    View topBase;

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code. event is never read,
     * so the key action and repeat count make no difference, and being static it needs no fragment
     * instance.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }
}
