/*
 * A screen listing the goods of one grouped selection, loaded and filled by
 * GatherGoodsListPresenter. The activity hands the presenter its views through the
 * GatherGoodsListView getters. parseIntent builds pageTag, initView wires refresh, back, title and
 * title bar from the intent, and loadFirstPage starts the first load only while the list has no
 * adapter. Pull-to-refresh reloads the list with a different request code.
 */
package com.lorbevo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.index.nine.presenter.GatherGoodsListPresenter;
import com.lorbevo.shoppingguide.page.index.nine.presenter.GatherGoodsListPresenterContract;
import com.lorbevo.shoppingguide.ui.activity.base.BaseActivity;
import com.lorbevo.shoppingguide.util.net.NetSettingHelper;
import com.lorbevo.shoppingguide.util.titlebar.TitleBarUtil;

/**
 * 聚合商品列表页
 */
public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, GatherGoodsListView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;//标题
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;//返回
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;//商品列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//刷新
    // 悬浮按钮相关
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;// 悬浮按钮
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;// 显示数字的线性布局
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;// 悬浮按钮当前显示
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;// 悬浮按钮总共显示
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;// 显示到顶部图标的线性布局

    // ---------------------------------- 缺省页 相关控件 start-----------------------------------------------
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;// 缺省页 - 无网络/加载错误时的重新加载页
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;// 缺省页 - 设置网络
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;// 缺省页 - 重新加载按钮
    // ---------------------------------- 缺省页 相关控件 end -----------------------------------------------
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    /**
     * Created in createPresenter; loadFirstPage and onRefresh both call it, so it must exist
     * before either runs.
     */
    private GatherGoodsListPresenterContract presenter;
    //标题
    private String title = "Title";

    public void setNetSettingClickListener() {
        // Tapping the network-settings text on the error page opens the device's network settings
        // from this activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingHelper.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void createPresenter() {
        presenter = new GatherGoodsListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseIntent() {
        // For example, an intent_tag of "hot" gives "_hot", and a missing extra gives "_null".
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadFirstPage() {
        // A list that already has an adapter has loaded once, so a repeat call does nothing.
        if (recyclerGoodsList.getAdapter() == null) {
            // initData runs before the first list request.
            presenter.initData();
            presenter.loadGoodsList(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Overwrites the default "Title" with the intent_title extra, which is null if the extra
        // is missing.
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Back taps go to onClick below, which finishes the activity.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        setNetSettingClickListener();
        TitleBarUtil.initTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                // Closing the activity is the only click action handled; other ids fall through to
                // default.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Activity provideActivity() {
        // The presenter gets this activity itself as its Activity.
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return linearFloatBtnToTop;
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
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the list with request code 70001, while the first load in
        // loadFirstPage uses 70002.
        presenter.loadGoodsList(70001);
    }
}
