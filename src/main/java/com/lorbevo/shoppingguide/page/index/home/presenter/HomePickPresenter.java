/*
 * Runs the pick column. refreshData requests the pick goods; it creates a NormGoodsAdapter on the
 * first answer and only swaps its data on later ones, then ends the refresh and opens any pending
 * push link. Scrolling feeds updatePosition, which shows the float counter and schedules showToTop
 * on the main-thread handler. release cancels that pending task and every request held in
 * requests.
 */
package com.lorbevo.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lorbevo.shoppingguide.page.index.aindex.IndexActivity;
import com.lorbevo.shoppingguide.page.index.home.HomePickView;
import com.lorbevo.shoppingguide.page.web.WebPageActivity;
import com.lorbevo.shoppingguide.ui.adapter.NormGoodsAdapter;

import io.reactivex.disposables.CompositeDisposable;

import static com.lorbevo.shoppingguide.network.ApiRequest.api;
import static com.lorbevo.shoppingguide.network.ApiRequest.call;
import static com.lorbevo.shoppingguide.network.ApiRequest.params;

/**
 * 精选: the pick goods in a two-column grid, and the float counter ("current / total") that
 * turns into a back-to-top button once the scrolling stops.
 */
public class HomePickPresenter {
    /** A push target not yet opened. */
    public static String pushJumpUrl = "";
    /**
     * This is the first visible position from which the counter shows.
     */
    private static final int COUNTER_FROM = 4;
    /**
     * Each scroll cancels and reposts showToTop, so the back-to-top face appears 1500 ms after the
     * last scroll event.
     */
    private static final long IDLE_MILLIS = 1500;
    private final HomePickView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showToTop;
    private final CompositeDisposable requests = new CompositeDisposable();
    private NormGoodsAdapter adapter;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
        showToTop = () -> {
            view.getFloatBtnNum().setVisibility(View.GONE);
            view.getFloatBtnToTop().setVisibility(View.VISIBLE);
        };
    }

    public void refreshData() {
        Activity activity = view.getHostActivity();
        requests.add(call(api().getGoodsList(params(activity, "home/pick")), result -> {
            // The scroll listener and the button click are wired only here, on the first answer,
            // so later refreshes do not stack listeners.
            if (adapter == null) {
                adapter = new NormGoodsAdapter(result.getData());
                view.getRecycler().setAdapter(adapter);
                view.getRecycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Uses the first visible position of the second span.
                        updatePosition(view.getPickLayoutManager().findFirstVisibleItemPositions(new int[2])[1]);
                    }
                });
                view.getFloatBtn().setOnClickListener(v -> {
                    view.getRecycler().scrollToPosition(0);
                    view.getFloatBtn().setVisibility(View.GONE);
                });
            } else {
                adapter.setNewData(result.getData());
            }
            // Success and failure both end the refresh. The host must be an IndexActivity, because
            // endRefresh casts it.
            endRefresh(activity);
            handlePushJump(pushJumpUrl);
        }, error -> endRefresh(activity)));
    }

    private void endRefresh(Activity activity) {
        view.getSwipeLayout().setRefreshing(false);
        ((IndexActivity) activity).updateRefreshState();
    }

    /**
     * Shows the float ad (which a web column hides) unless the column pop-up is open, and the
     * counter from the given first visible item on; hides the counter near the top.
     */
    public void updatePosition(int position) {
        View floatBtn = view.getFloatBtn();
        handler.removeCallbacks(showToTop);
        view.getDragFloatView().setVisibility(view.isCategoryOpen() ? View.GONE : View.VISIBLE);
        // The counter is hidden near the top, while the pop-up is open, or before any goods have
        // arrived. For example, position 3 hides it, while position 9 shows 10 over the goods
        // count.
        if (position < COUNTER_FROM || view.isCategoryOpen() || adapter == null) {
            floatBtn.setVisibility(View.GONE);
            return;
        }
        floatBtn.setVisibility(View.VISIBLE);
        view.getFloatBtnNum().setVisibility(View.VISIBLE);
        view.getFloatBtnToTop().setVisibility(View.GONE);
        view.getFloatNumCurrent().setText(String.valueOf(position + 1));
        view.getFloatNumTotal().setText(String.valueOf(adapter.getData().size()));
        handler.postDelayed(showToTop, IDLE_MILLIS);
    }

    /** Opens a pushed link. */
    public void handlePushJump(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The link is cleared before opening, so a later refresh does not open the stored link
            // again.
            pushJumpUrl = "";
            WebPageActivity.open(view.getHostActivity(), url);
        }
    }

    /** The page has gone: no counter and no answer reach its views. */
    public void release() {
        handler.removeCallbacks(showToTop);
        // Disposes the held calls so that no answer callback reaches the page's views afterwards.
        requests.clear();
    }
}
