/*
 * Drives one round's goods page through IndexDdqListView. initData adds a scroll listener that
 * feeds setVisiblePosition, and wires the error reload and network-setting buttons. loadData
 * requests the round's goods; on either answer it calls endLoad, which hides the loading view and
 * stops the swipe refresh. Each successful answer replaces the list's adapter with a new
 * DdqGoodsListAdapter.
 */
package com.lorbevo.shoppingguide.page.index.ddq.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.index.ddq.IndexDdqListView;
import com.lorbevo.shoppingguide.page.index.ddq.adapter.DdqGoodsListAdapter;
import com.lorbevo.shoppingguide.util.net.NetSettingHelper;

import static com.lorbevo.shoppingguide.network.ApiRequest.api;
import static com.lorbevo.shoppingguide.network.ApiRequest.call;
import static com.lorbevo.shoppingguide.network.ApiRequest.params;

/**
 * A round's goods list: loading, empty and error views, the end of a pull to refresh, and the
 * float counter that takes the list back to the top.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    /**
     * This is the first visible index from which the counter shows; position 4 shows 5 as the
     * current number.
     */
    private static final int COUNTER_FROM = 4;
    private final IndexDdqListView view;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setVisiblePosition(int position) {
        View floatBtn = view.getFloatBtnLayout();
        floatBtn.setVisibility(position < COUNTER_FROM ? View.GONE : View.VISIBLE);
        // The listener is set again on each call. A tap scrolls to the first item and expands the
        // app bar with animation.
        floatBtn.setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            view.getAppBarLayout().setExpanded(true, true);
        });
        // The current number is one-based, so a first visible position of 9 shows 10 over the
        // adapter's item count.
        if (position >= COUNTER_FROM) {
            ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position + 1));
            ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total))
                    .setText(String.valueOf(view.getRecyclerView().getAdapter().getItemCount()));
        }
    }

    @Override
    public void initData() {
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setVisiblePosition(view.getLinearLayoutManager().findFirstVisibleItemPosition());
            }
        });
        // A reload from the error view counts as a first load, so the loading view shows again.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70004));
        view.getErrorLayout().findViewById(R.id.tv_net_error_go_net_setting)
                .setOnClickListener(v -> NetSettingHelper.openNetSetting(view.getHostActivity()));
    }

    @Override
    public void loadData(int type) {
        Activity activity = view.getHostActivity();
        view.getErrorLayout().setVisibility(View.GONE);
        // Only a first load (70004) shows the loading view; a pull to refresh has the swipe
        // layout's own indicator.
        view.getLoadingLayout().setVisibility(type == 70004 ? View.VISIBLE : View.GONE);
        call(api().getGoodsList(params(activity, "ddq/goods", "round", view.getRoundBean().getRound())), result -> {
            view.getRecyclerView().setAdapter(new DdqGoodsListAdapter(activity, result.getData()));
            // The empty base view follows whether the answer's goods list is empty.
            view.getEmptyBaseLayout().setVisibility(result.getData().isEmpty() ? View.VISIBLE : View.GONE);
            endLoad();
        }, error -> {
            view.getErrorLayout().setVisibility(View.VISIBLE);
            endLoad();
        });
    }

    private void endLoad() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
