/*
 * Shows one ranking category as a list of goods. Arguments from newInstance give the page id, the
 * index and the statistics route that initView reads. initView wires the status view, adapter and
 * listeners, then lazyLoad asks the presenter for the list only when the page is visible, prepared
 * and still empty. showSnapUpList splits the result into one top item holding up to three goods,
 * plus one row item per remaining good. Taps open goods detail with the event route built in
 * initView, and scrolling reports exposure through the host SnapUpActivity, which is held from
 * attach until detach.
 */
package com.lorbevo.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.model.IntentGoodsDetailBean;
import com.lorbevo.shoppingguide.model.SnapUpListMultiItemPhp;
import com.lorbevo.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.lorbevo.shoppingguide.page.rank.contract.SnapUpListContract;
import com.lorbevo.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.lorbevo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lorbevo.shoppingguide.util.StatTracker;
import com.lorbevo.shoppingguide.util.navigation.GoodsNavigator;
import com.lorbevo.shoppingguide.util.stat.event.report.EventBuilder;
import com.lorbevo.shoppingguide.util.stat.event.report.EventReporter;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 疯抢榜页面
 */

public class SnapUpListFragment extends BaseMvpLazyFragment implements
        SnapUpListContract.View2 {
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    private SnapUpListMultiAdapter goodsAdapter;
    private int pageId;//分页id
    private String pageName;//分页名称
    private int pageIndex;
    /**
     * lazyLoad treats an empty list as not yet loaded; showSnapUpList replaces this reference with
     * a new list on each result.
     */
    private List<SnapUpListMultiItemPhp> dataList = new ArrayList<>();
    /**
     * Number of adapter items from the last result; exposure is reported only once it exceeds the
     * exposure window.
     */
    private int itemCount = 0;
    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;
    private String categoryName, pageRoute, eventRoute;
    private SnapUpActivity snapUpActivity;

    /**
     * The keys written here are read back in initView; page_from_stat is stored with
     * putSerializable but read with getString, which works because it is a String.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String pageFromStat) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", pageFromStat);//页面的来源/传递
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a SnapUpActivity makes this cast throw ClassCastException.
        snapUpActivity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        snapUpActivity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; the loads check it for null, the exposure report's catch takes it.
        snapUpActivity = null;
    }

    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView(View v) {
        // getArguments must be non-null, so the fragment has to be created through newInstance;
        // missing keys fall back to -1 for the id and 1 for the index.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        //页面来源
        pageRoute = EventReporter.appendRoute(false, getArguments().getString("page_from_stat", ""),
                "\u75af\u62a2\u699c\u680f\u76ee\u9875");
        //  疯抢榜分类
        categoryName = "\u75af\u62a2\u699c\u5206\u7c7b" + (pageIndex + 1);
//        路由事件
        eventRoute = EventReporter.appendRoute(false, pageRoute, categoryName);
        // Pull-to-refresh is off; besides lazyLoad, a reload comes from the retry button or the
        // adapter's reload callback.
        swipeToLoadLayout.setRefreshEnabled(false);
        // Retry reloads the same page id, sent to the presenter as a string, and does nothing once
        // the fragment is detached.
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (snapUpActivity != null)
                    ((SnapUpListPresenter) getPresenter()).loadSnapUpList(snapUpActivity.getApplicationContext(), pageId + "");
            }
        });
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts on the initial empty list; showSnapUpList later hands it each new
        // list through setNewData.
        goodsAdapter = new SnapUpListMultiAdapter(dataList, pageId);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ranks follow adapter positions: the top item sits at position 0, so the first
                // row item is at position 1 and opens with rank 4, matching the fourth good. The
                // three top views read fixed indices 0 to 2 of the top item's goods.
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        openGoodsDetail(3 + position, (goodsAdapter.getData().get(position)).getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1, (goodsAdapter.getData().get(position).getRankTopSnap().getData().get(0)));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2, (goodsAdapter.getData().get(position).getRankTopSnap().getData().get(1)));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3, (goodsAdapter.getData().get(position).getRankTopSnap().getData().get(2)));
                        break;
                    default:
                        break;
                }
            }
        });
        goodsAdapter.setOnReloadListener(() -> {
            if (snapUpActivity != null)
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(snapUpActivity.getApplicationContext(), pageId + "");
        });
        // The listener does nothing, and showSnapUpList calls loadMoreEnd after every non-empty
        // result, so each category is a single page.
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This runs on every scroll callback, passing the first visible position and a
                // window of 10 items.
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                reportExposure(firstVisibleItem, 10);
            }
        });
        // isPrepared must be set before this first lazyLoad; otherwise a page that is already
        // visible would not load until it became visible again.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 上报商品曝光事件
     */
    private void reportExposure(int firstVisibleItem, int exposureNum) {
        // Only lists longer than the window report. For example, 11 items with a window of 10
        // report, but 10 do not. The host activity supplies the page id, names and route, and
        // recordExposure gets the first visible position and the item count as a string.
        try {
            if (itemCount > exposureNum) {
                StatTracker.recordExposure(firstVisibleItem, itemCount + "", exposureNum,
                        snapUpActivity.getStatPageId(), snapUpActivity.getStatPageName(), snapUpActivity.getStatModuleName(),
                        snapUpActivity.getStatRoute(), recyclerGoodsList);
                StatTracker.uploadExposure(0, snapUpActivity.getStatEventName(), snapUpActivity.getStatRoute());
            }
        } catch (Exception e) {
        }
    }

    // 页面可见且视图就绪、尚无数据时才加载
    @Override
    protected void lazyLoad() {
        // Both flags come from the lazy base fragment, and a non-empty list skips the request, so
        // revisiting a loaded page does not fetch it again.
        if (isVisible && isPrepared) {
            if (dataList == null || dataList.size() == 0) {
                if (snapUpActivity != null)
                    ((SnapUpListPresenter) getPresenter()).loadSnapUpList(snapUpActivity.getApplicationContext(), pageId + "");
            }
        }
    }

    //    打开商品详情
    private void openGoodsDetail(int rank, NormGoodsBean bean) {
        // Copies id, image and title into the intent bean and tags it with the category event
        // route built in initView before navigating.
        IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
        detailBean.setId(bean.getId());
        detailBean.setImage(bean.getImage());
        detailBean.setGoodsName(bean.getTitle());
        //路由
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.setEventName("");
        eventBuilder.setEventRoute(eventRoute);
        detailBean.setEventRoute(eventRoute);
        GoodsNavigator.toGoodsDetail(getActivity(), detailBean);
    }

    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp snapUpListItemEntity) {
        // Starting from a fresh list and a zero count means a reload replaces the rows rather than
        // appending to them. In the empty branches the adapter is not given the new list,
        // itemCount stays 0 so exposure reporting stops, and the status view shows empty.
        dataList = new ArrayList<>();
        itemCount = 0;
        if (null != snapUpListItemEntity) {
            SnapUpListItemEntityPhp topSnap;
            // The top item carries the response's banner, deadline and server time along with its
            // share of the goods.
            topSnap = new SnapUpListItemEntityPhp();
            topSnap.setBanner(snapUpListItemEntity.getBanner());
            topSnap.setDeadline(snapUpListItemEntity.getDeadline());
            topSnap.setServer_time(snapUpListItemEntity.getServer_time());
            List<NormGoodsBean> data = snapUpListItemEntity.getData();
            if (data != null && data.size() > 0) {
                List<NormGoodsBean> top = new ArrayList<>();
                int size = data.size();
                // For example, 5 goods give a top item holding goods 0 to 2 plus row items for
                // goods 3 and 4, so itemCount is 3. With 2 goods, only the top item is built and
                // itemCount is 1.
                if (size > 3) {
                    SnapUpListMultiItemPhp topItem = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_TOP);
                    for (int i = 0; i < 3; i++)
                        top.add(data.get(i));
                    topSnap.setData(top);
                    topItem.setRankTopSnap(topSnap);
                    dataList.add(topItem);
                    for (int i = 3; i < size; i++) {
                        SnapUpListMultiItemPhp rowItem = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_LIST);
                        rowItem.setRankListSnap(data.get(i));
                        dataList.add(rowItem);
                    }
                    goodsAdapter.setNewData(dataList);
                    goodsAdapter.loadMoreEnd("\u6ca1\u6709\u66f4\u591a\u5b9d\u8d1d\u4e86");
                    itemCount = dataList.size();
                } else {
                    SnapUpListMultiItemPhp topItem = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_TOP);
                    for (int i = 0; i < size; i++)
                        top.add(data.get(i));
                    topSnap.setData(top);
                    topItem.setRankTopSnap(topSnap);
                    dataList.add(topItem);
                    goodsAdapter.setNewData(dataList);
                    goodsAdapter.loadMoreEnd("\u6ca1\u6709\u66f4\u591a\u5b9d\u8d1d\u4e86");
                    itemCount = dataList.size();
                }
            } else {
                loadStatusView.showEmpty();
            }
        } else {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoading(String msg) {
        // The status view is switched to its content state before the skeleton, built from the
        // snap-up skeleton layout without shimmer, is bound over it.
        loadStatusView.showSuccess();
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // If no skeleton was ever shown, hideLoading leaves the status view as it is.
        if (skeletonScreen != null) {
            loadStatusView.showSuccess();
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The skeleton is hidden first so the error state and its retry button are what remain
        // visible.
        hideLoading();
        loadStatusView.showError();
    }
}
