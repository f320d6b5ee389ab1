/*
 * Shows the user's collected goods as an index-page tab. The fragment inflates its layout in
 * initView, gets its widgets bound in onCreateView, creates a FavoritePresenterImpl in
 * initPresenter, and in initData starts the presenter and its first load. It implements
 * FavoriteView by handing its widgets to the presenter through getters, so the presenter can work
 * on the list and the status blocks directly. Becoming visible and pull-to-refresh both ask the
 * presenter to reload, and the first visible pass may open the login screen.
 */
package com.lorbevo.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.favorite.FavoriteView;
import com.lorbevo.shoppingguide.page.favorite.presenter.FavoritePresenter;
import com.lorbevo.shoppingguide.page.favorite.presenter.FavoritePresenterImpl;
import com.lorbevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lorbevo.shoppingguide.util.common.DensityUtil;
import com.lorbevo.shoppingguide.util.common.LogUtil;
import com.lorbevo.shoppingguide.util.common.LoginChecker;
import com.lorbevo.shoppingguide.util.stat.PageStatHelper;

/**
 * Acts as its own click listener, refresh listener and presenter view. onClick matches no ids.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, FavoriteView {
    /**
     * Reset to an empty string in initData, which also writes it to the title view.
     */
    private String title = "Title";

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;//标题
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;//标题回退按钮

    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;//管理按钮容器
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;//管理按钮

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;//失效宝贝Base
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;//失效宝贝checkbox点击事件
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;//失效宝贝checkbox
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;//失效宝贝提醒
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;//失效宝贝括号
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;//失效宝贝数量
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;//失效宝贝括号

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;//全选宝贝Base
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;//全选宝贝checkbox点击事件
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;//全选宝贝checkbox
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;//全选宝贝提醒
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;//全选宝贝括号
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;//全选宝贝数量
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;//全选宝贝括号

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;//宝贝删除按钮


    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;// 宝贝列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//滑动控件

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;//悬浮按钮
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;//悬浮按钮容器
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;//悬浮按钮当前个数
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;//悬浮按钮总个数
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;//回到顶部

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;// 网络错误以及重新加载Base
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//去设置网络
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;// 重新加载按钮

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//加载中
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;//加载文案

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;//未登录页面
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;//跳转登录按钮

    private LinearLayout topBase;//标题块

    /**
     * Replaced by a new CompositeDisposable each time initView inflates the layout.
     */
    protected io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Set only in initPresenter. initData, onVisible and onRefresh all call it, so initPresenter
     * must run before any of them.
     */
    private FavoritePresenter presenter;

    /**
     * Becomes true after the first redirectIfNotLoggedIn check whatever the login state, so the
     * login screen opens at most once per fragment instance.
     */
    private boolean loginPrompted = false;

    /**
     * The tag goes into the arguments under the key "tag"; this class does not read it back.
     */
    public static IndexCollectFragment newInstance(String tag) {

        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, and the result is kept in the base class's
        // rootView field.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        topBase = rootView.findViewById(R.id.index_collect_top_base);
        // Top padding equal to the status bar height pushes the title block below the status bar.
        topBase.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void initData() {
        // Marks the view as ready before lazyLoad checks isPrepared.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The assignment inside setText clears both the stored title and the displayed one.
        tvGoodsListTitle.setText(title = "");
        presenter.init();
        // The first load after init passes 70002, while onVisible and onRefresh pass 70001, so the
        // initial request can differ from later reloads.
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new FavoritePresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the tab turns visible it reloads with 70001, runs the one-time login check and
        // records a page view.
        if (isVisible) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            redirectIfNotLoggedIn();
            PageStatHelper.trackPage(getContext(),  "");
        }
    }

    //未登录时跳转到登录页面
    private void redirectIfNotLoggedIn() {
        // Both branches set loginPrompted, so a user who is not logged in is sent to
        // UserLoginActivity only on the first visible pass. Coming back without logging in does
        // not redirect again.
        if (!loginPrompted) {
            if(!LoginChecker.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(),UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPrompted = true;
            }else{
                loginPrompted = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only logs; nothing is released when the tab is hidden.
        if (isVisible) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isVisible){

        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        if (!isLoaded || !isPrepared) {
            return;
        }
        try {
            isLoaded = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class returns, and until this line the @Bind fields
        // are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls every @Bind field, so the FavoriteView getters
        // return null from here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * The getters below expose the bound widgets to the presenter under the FavoriteView contract.
     * Each returns its field as is, which is null outside the bind and unbind window.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    /**
     * Pull-to-refresh reloads with the same 70001 code as onVisible, but without the login check.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }
}
