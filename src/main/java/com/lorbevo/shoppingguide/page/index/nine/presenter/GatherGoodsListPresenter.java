/*
 * Drives the gather goods list. initData wires the grid, its scroll listener and the buttons, and
 * loadGoodsList fetches the goods for the tag in the host activity's intent, creating the adapter
 * on the first success and replacing its data afterwards. While the user scrolls, the float button
 * counts the first visible item against the total; a delayed task on the main thread swaps the
 * counter for the back-to-top arrow once scrolling pauses.
 */
package com.lorbevo.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lorbevo.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.lorbevo.shoppingguide.page.index.nine.GatherGoodsListView;
import com.lorbevo.shoppingguide.ui.adapter.NormGoodsAdapter;

import static com.lorbevo.shoppingguide.network.ApiRequest.api;
import static com.lorbevo.shoppingguide.network.ApiRequest.call;
import static com.lorbevo.shoppingguide.network.ApiRequest.params;

/**
 * 聚合商品列表: the goods of the gather the intent's tag names, in two columns, and the float
 * counter ("current / total") that turns into a back-to-top button once the scrolling stops.
 */
public class GatherGoodsListPresenter implements GatherGoodsListPresenterContract {
    /**
     * The zero-based first visible position from which the float button shows; with 4, it appears
     * once the fifth item is at the top.
     */
    private static final int COUNTER_FROM = 4;
    private static final long IDLE_MILLIS = 1500;
    private final GatherGoodsListView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StaggeredGridLayoutManager layoutManager =
            new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    private final Runnable showToTop;
    private NormGoodsAdapter adapter;

    public GatherGoodsListPresenter(GatherGoodsListView view) {
        this.view = view;
        showToTop = () -> {
            view.getFloatBtnNum().setVisibility(View.GONE);
            view.getFloatBtnToTop().setVisibility(View.VISIBLE);
        };
    }

    @Override
    public void initData() {
        RecyclerView recycler = view.getRecyclerView();
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new HomePickSpaceItemDecoration(view.provideActivity(), 8));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is the first visible position in the first column. With item 5 at the top
                // and 40 goods, the counter reads 6 / 40, and the button shows because 5 is at
                // least 4.
                int position = layoutManager.findFirstVisibleItemPositions(new int[2])[0];
                // Each scroll event cancels the pending swap and posts a new one, so the arrow
                // appears only 1500 ms after the last movement.
                handler.removeCallbacks(showToTop);
                view.getFloatBtn().setVisibility(position < COUNTER_FROM ? View.GONE : View.VISIBLE);
                view.getFloatBtnNum().setVisibility(View.VISIBLE);
                view.getFloatBtnToTop().setVisibility(View.GONE);
                view.getFloatBtnNumCurrent().setText(String.valueOf(position + 1));
                view.getFloatBtnNumTotal().setText(String.valueOf(adapter.getData().size()));
                handler.postDelayed(showToTop, IDLE_MILLIS);
            }
        });
        view.getFloatBtn().setOnClickListener(v -> recycler.scrollToPosition(0));
        view.getErrorReloadButton().setOnClickListener(v -> loadGoodsList(70002));
    }

    @Override
    public void loadGoodsList(int type) {
        Activity activity = view.provideActivity();
        // Only a first load or a reload from the error button shows the loading view. A refresh
        // (70001) leaves it hidden, and endLoad stops the swipe spinner in either case.
        if (type == 70002) {
            view.getLoadingMessageView().setText("好货加载中…");
            view.getLoadingView().setVisibility(View.VISIBLE);
        }
        // This is the same extra key that the 9.9 navigation entries fill with their id.
        String tag = activity.getIntent().getStringExtra("intent_tag");
        call(api().getGoodsList(params(activity, "nine/gather", "tag", tag)), result -> {
            if (adapter == null) {
                adapter = new NormGoodsAdapter(result.getData());
                view.getRecyclerView().setAdapter(adapter);
            } else {
                adapter.setNewData(result.getData());
            }
            endLoad(View.GONE);
        }, error -> endLoad(View.VISIBLE));
    }

    private void endLoad(int errorVisibility) {
        view.getLoadingView().setVisibility(View.GONE);
        view.getErrorReloadView().setVisibility(errorVisibility);
        view.getSwipeLayout().setRefreshing(false);
    }
}
