/*
 * Fragment for one home page that shows a two-column staggered grid inside a pull-to-refresh
 * layout, and acts as the HomePickView for a HomePickPresenter. onCreateView binds the views.
 * initView then reads the arguments from newInstance, reports a click statistic, configures the
 * grid, marks the fragment prepared and calls loadData, which only proceeds while the page is
 * visible and prepared. Many getters return views held in static members of IndexHomeNewFragment,
 * so the presenter works on views shared with the parent home screen. Pull-to-refresh clears the
 * static push jump URL and reloads the parent, this page and the host activity.
 */
package com.lorbevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.index.aindex.IndexActivity;
import com.lorbevo.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.lorbevo.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbevo.shoppingguide.util.common.LogUtil;
import com.lorbevo.shoppingguide.util.net.NetSettingHelper;
import com.lorbevo.shoppingguide.util.stat.PageStatHelper;
import com.lorbevo.shoppingguide.util.stat.event.report.EventReporter;
import com.dtk.lib_base.entity.IntentDataBean;

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, HomePickView {
    /**
     * Created in initPresenter and released in onDestroy. It must exist before loadData,
     * onNewIntent or onRefresh run, because each of them dereferences it.
     */
    private HomePickPresenter presenter;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    /**
     * The list of items lives in the content slot of the swipe layout, which is why it carries the
     * swipe_target id.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    private StaggeredGridLayoutManager layoutManager;
    /**
     * These flags are set in loadData. showTop also follows visibility: onVisible sets it and
     * onInvisible clears it.
     */
    private boolean otherBuyTimerStarted = false;
    private boolean showTop = false;
    private boolean loadStarted = false;
    /**
     * pageFromStat and statKey start as empty strings, so a missing page_from_stat argument yields
     * an empty route instead of null.
     */
    private String pageName, pageId, pageFromStat = "", statKey = "";
    /**
     * Zero-based position of the page. Statistics report it plus one, so page_index 0 is reported
     * as "1"; if the argument is missing the default of 1 is reported as "2".
     */
    private int pageIndex;

    /**
     * The argument keys written here are the same keys initView and onVisible read back, so
     * renaming one side alone breaks the lookup.
     */
    public static HomePickNewFragment newInstance(String page_name, String page_id, int page_index, String from_stat) {
        Bundle args = new Bundle();
        args.putString("page_name", page_name);
        args.putString("page_id", page_id);
        args.putInt("page_index", page_index);
        args.putString("page_from_stat", from_stat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the network-settings text gets a listener here. Its click passes the current activity
     * to NetSettingHelper.openNetSetting.
     */
    public void initNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingHelper.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the fragment's view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    /**
     * Acts only when both the INTENT_FROM_TYPE extra and a serialized intentBean are present. The
     * jump type is only logged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            int jumpType = intentBean.getType();
            String jumpValue = intentBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            // The URL is stored in the presenter's static field before handlePushJump runs.
            // onRefresh later clears this same field.
            HomePickPresenter.pushJumpUrl = jumpValue;
            presenter.handlePushJump(jumpValue);
        }
    }

    @Override
    protected void initView() {
        // getArguments is non-null only for instances made through newInstance or given arguments
        // some other way.
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        statKey = EventReporter.appendRoute(false, pageFromStat, "" + (pageIndex + 1));
        // The report is wrapped so that a failing statistics call cannot stop the grid from being
        // set up.
        try {
            EventReporter.report(getHostActivity().getApplicationContext(), "click", "" + (pageIndex + 1), pageFromStat, "normal", null);
        } catch (Exception e) {
        }
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip a relayout of itself.
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical spans; loadData later reads the first visible item in each of these two
        // columns.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        // prepared must be true before loadData runs, or its guard returns at once and the first
        // load never starts.
        prepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        initNetErrorClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" +
                otherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" +
                otherBuyTimerStarted);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" +
                otherBuyTimerStarted);
        // Nothing is reported while no activity is attached.
        if (mActivity != null) {
            showTop = true;
            // 参数尚未读取时重新读取
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                // statKey gets the same one-based position as in initView.
                statKey = EventReporter.appendRoute(false, pageFromStat, "" + (pageIndex + 1));
            }
            EventReporter.report(getHostActivity().getApplicationContext(), "click", "" + (pageIndex + 1), pageFromStat, "normal", null);
            PageStatHelper.trackPage(getContext(), pageName);
            // This event gets the raw pageIndex, while the report above uses pageIndex + 1. For
            // index 0 that means "0" here and "1" there.
            PageStatHelper.trackPageEvent(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + showTop +
                "_" + otherBuyTimerStarted);
        super.onInvisible();
        showTop = false;
        if (initialized && mActivity != null) {
        }
    }

    @Override
    protected void loadData() {
        // 可见且视图就绪时才加载
        if (!visibleToUser || !prepared) return;
        // Position 1 is sent first. When the list already has an adapter, it is replaced by the
        // real position read below.
        presenter.updatePosition(1);
        otherBuyTimerStarted = true;
        loadStarted = true;
        showTop = true;
        // No adapter means nothing has been shown yet, so the presenter fetches the data.
        // Otherwise the existing list is kept and only the scroll position is passed on.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.refreshData();
        } else {
            int[] spanPositions = new int[2];
            // The array is filled with the first visible item of each span. For example, [4, 5]
            // sends 5, from the second column; a column with no visible item yields
            // RecyclerView.NO_POSITION.
            int[] visiblePositions = layoutManager.findFirstVisibleItemPositions(spanPositions);
            presenter.updatePosition(visiblePositions[1]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * Like the other getters that call IndexHomeNewFragment, this returns a view held statically
     * by the parent home fragment. Its value therefore depends on that fragment's current state,
     * not on this page.
     */
    @Override
    public View getBannerBac() {
        return IndexHomeNewFragment.getBannerBac();
    }

    @Override
    public View getNorBac() {
        return IndexHomeNewFragment.getNorBac();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getBackgroundView() {
        return vHomePickBac;
    }

    @Override
    public View getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getLineSnapTop() {
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public RecyclerView getRecycler() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads the parent fragment's static flag each time it is called, so the value is never
        // cached here.
        return IndexHomeNewFragment.categoryOpen;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindIndicator() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickIndicator() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getPickLayoutManager() {
        return layoutManager;
    }

    /**
     * The parent presenter is refreshed first. The static push URL is then cleared so an earlier
     * push jump is not handled again, before this page and the activity reload.
     */
    @Override
    public void onRefresh() {
        IndexHomeNewFragment.refreshPresenter();
        HomePickPresenter.pushJumpUrl = "";
        presenter.refreshData();
        // Casts the host to IndexActivity, so hosting this fragment in any other activity throws
        // here on refresh.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.updateRefreshState();
        activity.updateIndexData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are filled from the view returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, so the getters that return them give null until the view is
        // created again.
        ButterKnife.unbind(this);
    }
}
