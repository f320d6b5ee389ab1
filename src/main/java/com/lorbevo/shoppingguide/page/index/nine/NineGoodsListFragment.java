/*
 * Shows one 9.9 tab's goods in a two-column staggered grid. newInstance stores the tab id in the
 * arguments, and loadData sends that id with the nine/goods request and builds the adapter from
 * the result. Scrolling the grid drives the float button that IndexNineNewFragment exposes
 * statically, so a tab page needs that fragment's widgets to exist.
 */
package com.lorbevo.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbevo.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.lorbevo.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbevo.shoppingguide.util.common.LogUtil;

import static com.lorbevo.shoppingguide.network.ApiRequest.api;
import static com.lorbevo.shoppingguide.network.ApiRequest.call;
import static com.lorbevo.shoppingguide.network.ApiRequest.params;

/**
 * A 9.9 tab's page: the tab's goods in two columns, loaded when the page is first shown; scrolled
 * down, the page's float button takes it back to the top.
 */
public class NineGoodsListFragment extends BaseFragment {
    private RecyclerView recycler;

    public static NineGoodsListFragment newInstance(String tabId) {
        Bundle args = new Bundle();
        args.putString("tab_id", tabId);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid is the whole page, so it serves as both the root view and the list.
        rootView = recycler = new RecyclerView(inflater.getContext(), null);
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recycler.addItemDecoration(new HomePickSpaceItemDecoration(mActivity, 8));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any scroll switches the float button to its back-to-top form, which is visible
                // only while the list can still scroll up, that is, while it is away from the top.
                IndexNineNewFragment.getFloatBtnNum().setVisibility(View.GONE);
                IndexNineNewFragment.getFloatBtnToTop().setVisibility(View.VISIBLE);
                IndexNineNewFragment.getFloatBtn().setVisibility(recycler.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
                IndexNineNewFragment.getFloatBtn().setOnClickListener(v -> recycler.scrollToPosition(0));
            }
        });
    }

    @Override
    protected void loadData() {
        // A page keeps its adapter once loaded, so later calls send no request; if the request
        // fails, no adapter is set and a later call tries again.
        if (recycler.getAdapter() == null) {
            call(api().getGoodsList(params(mActivity, "nine/goods", "tab_id", getArguments().getString("tab_id"))),
                    result -> recycler.setAdapter(new NormGoodsAdapter(result.getData())),
                    error -> LogUtil.error("NineGoodsListFragment--loadData-->" + error));
        }
    }
}
