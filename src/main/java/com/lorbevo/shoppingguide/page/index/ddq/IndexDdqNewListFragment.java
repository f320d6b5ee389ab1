/*
 * One page of the list: each instance shows the goods of one RushBuyRoundBean round, passed with
 * its page index through the arguments. It implements IndexDdqListView so its presenter can drive
 * the recycler, swipe layout and status views. The getters for the float buttons, coordinator and
 * app bar forward to IndexDdqNewFragment's statics, so all pages share the parent's views. The
 * first load starts from initView once the page is prepared and visible. A touch listener expands
 * the parent's app bar before pull-to-refresh may begin.
 */
package com.lorbevo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.model.RushBuyRoundBean;
import com.lorbevo.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.lorbevo.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbevo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lorbevo.shoppingguide.util.common.LogUtil;
import com.lorbevo.shoppingguide.util.stat.PageStatHelper;
import com.lorbevo.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        IndexDdqListView {

    /**
     * Static and shared by all pages: onResume writes 0 and onPause writes 1, so it holds the
     * state of whichever page changed last.
     */
    public static int fragmentVisible = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * 数据断网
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
     * 数据加载旋转页
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * 本地无数据页面
     */
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager;

    private IndexDdqListPresenter presenter;

    private int pageIndex;

    private String roundShow;


    private int visiblePos = 0;

    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    /**
     * The index is boxed by putSerializable and read back with getInt, which returns the same int;
     * for example, 2 stored here reads back as 2.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class; onDestroyView unbinds
        // them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentVisible = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentVisible = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // getArguments must be non-null here, so instances need to come from newInstance, which
        // sets both keys.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void initView() {
        //布局优化
        recyclerGoodsList.setHasFixedSize(true);
        // Kept in a field so loadData can ask for the first visible item and the presenter can
        // reach it through getLinearLayoutManager.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));

        // prepared is set just before loadData, which returns early unless visibleToUser and
        // prepared are both true. The refresh and touch listeners are attached only after this
        // first request.
        prepared = true;
        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int newX;
                int newY;
                newX = (int) event.getRawX();
                newY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the down position so the first MOVE has a baseline.
                        lastTouchX = newX;
                        lastTouchY = newY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        /*手指下拉时，若AppBar未完全展开则先展开并暂停下拉刷新*/
                        int deltaY = newY - lastTouchY;
                        // The baseline moves on every event, so deltaY is the step since the
                        // previous event, not since the finger went down.
                        lastTouchX = newX;
                        lastTouchY = newY;
                        // Only downward steps act. A negative offset means the parent's app bar is
                        // partly collapsed, so it is expanded with animation and refresh is
                        // disabled for this step; once the offset is back to 0, refresh is enabled
                        // again. Example: raw y going from 400 to 412 gives deltaY 12; at offset
                        // -80 the bar expands and the pull does not refresh.
                        if (deltaY > 0) {
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + deltaY);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // the drag itself.
                return false;
            }
        });
    }

    /**
     * Raw screen coordinates of the previous touch event, read and written by the listener above.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    @Override
    protected void onVisible() {
        super.onVisible();
        if (initialized) {
            // Re-reads the arguments with the same keys as createRootView when roundBean has been
            // cleared.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            // Reports the round label as the page name and a 1-based page number; pageIndex 0 is
            // sent as "1".
            PageStatHelper.trackPage(getContext(), "" + roundShow);
            PageStatHelper.trackPageEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (initialized && roundBean.getRound_show() != null) {

        }
    }

    @Override
    protected void loadData() {
        // Requires initPresenter to have run, or presenter is null. The visible position is set to
        // 1 first. While the recycler has no adapter and the activity is attached, the presenter
        // initialises and loads with code 70004. Once an adapter exists, the position is replaced
        // by the first visible item, for example 5 when the sixth row is at the top.
        if (visibleToUser && prepared) {
            presenter.setVisiblePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.initData();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setVisiblePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    /**
     * This getter and the two below return null, so the presenter gets no hint, subtitle or footer
     * text from this page.
     */
    @Override
    public String getHintText() {
        return null;
    }

    @Override
    public String getSubtitleText() {
        return null;
    }

    @Override
    public String getFooterText() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * Forwards to the parent's static, so the result is null before the parent inflates or after
     * its view is destroyed; the same holds for the getters that follow.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexDdqNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with code 70001 instead of the 70004 that
        // loadData uses.
        presenter.loadData(70001);
    }
}
