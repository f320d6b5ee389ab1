/*
 * Loads the 9.9 page in two chained requests, navigation then tabs, and updates both only after
 * the second succeeds. A failure of either reveals the error view, whose button restarts a full
 * load. Tab data lives in one list that the pager's adapter reads on demand, which lets a refresh
 * update the same adapter and lets jumpToPage map a pushed tab id to a pager index.
 */
package com.lorbevo.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.lorbevo.shoppingguide.page.index.home.bean.HomeColumnBean;
import com.lorbevo.shoppingguide.page.index.nine.IndexNineView;
import com.lorbevo.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.lorbevo.shoppingguide.page.index.nine.NineGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

import static com.lorbevo.shoppingguide.network.ApiRequest.api;
import static com.lorbevo.shoppingguide.network.ApiRequest.call;
import static com.lorbevo.shoppingguide.network.ApiRequest.params;

/**
 * 9.9: the navigation row, whose entries open their gather's goods list, and the tabs over a
 * pager of the tabs' goods pages. A push URL names its tab by the id in its last path segment
 * (".../nine/tab/food").
 */
public class IndexNinePresenter {
    private final IndexNineView view;
    /**
     * Shared with the pager adapter, which reads it for the count, the titles and the page ids; it
     * is refilled in place so the adapter always sees the current tabs.
     */
    private final List<HomeColumnBean> tabs = new ArrayList<>();

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /** 70002: first load, with the loading view; 70001: refresh. */
    public void loadData(int type) {
        Activity activity = view.provideActivity();
        // A refresh (70001) hides the loading view and shows only the swipe layout's spinner,
        // which endLoad stops.
        view.getLoadingView().setVisibility(type == 70002 ? View.VISIBLE : View.GONE);
        call(api().getHomeColumns(params(activity, "nine/navigation")), navigation ->
                call(api().getHomeColumns(params(activity, "nine/tabs")), result -> {
                    showNavigation(activity, navigation.getData());
                    showTabs(result.getData());
                    endLoad(View.GONE);
                }, error -> endLoad(View.VISIBLE)), error -> endLoad(View.VISIBLE));
    }

    public void refresh() {
        loadData(70001);
    }

    private void endLoad(int errorVisibility) {
        view.getLoadingView().setVisibility(View.GONE);
        view.getErrorReloadView().setVisibility(errorVisibility);
        // The reload listener is set again after each load, and its click always does a full load
        // with the loading view.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
        view.getSwipeLayout().setRefreshing(false);
    }

    private void showNavigation(Activity activity, List<HomeColumnBean> entries) {
        BaseQuickAdapter<HomeColumnBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<HomeColumnBean, BaseViewHolder>(R.layout.item_nine_navigation, entries) {
                    @Override
                    protected void convert(BaseViewHolder helper, HomeColumnBean item) {
                        ImageLoaderUtil.loadWithRadius(item.getImage(), helper.getView(R.id.img_nine_navigation), 22);
                        helper.setText(R.id.tv_nine_navigation, item.getName());
                    }
                };
        // An entry opens its gather list, passing its id as the tag extra and its name as the
        // title.
        adapter.setOnItemClickListener((a, v, position) -> activity.startActivity(
                new Intent(activity, NineGatherGoodsListActivity.class)
                        .putExtra("intent_tag", entries.get(position).getId())
                        .putExtra("intent_title", entries.get(position).getName())));
        view.getNavigationRecycler().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        view.getNavigationRecycler().setAdapter(adapter);
    }

    /** The tabs and their pages; the pages are made again, so the shown one loads its goods again. */
    private void showTabs(List<HomeColumnBean> newTabs) {
        tabs.clear();
        tabs.addAll(newTabs);
        ViewPager pager = view.getViewPager();
        // The adapter is made only once; later calls tell the pager and the tab layout that the
        // list changed.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new FragmentPagerAdapter(view.provideFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // Each page is built from the tab at its position when the pager first asks
                    // for it.
                    return NineGoodsListFragment.newInstance(tabs.get(position).getId());
                }

                @Override
                public int getCount() {
                    return tabs.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabs.get(position).getName();
                }
            });
            view.getTabLayout().setViewPager(pager);
        } else {
            pager.getAdapter().notifyDataSetChanged();
            view.getTabLayout().notifyDataSetChanged();
        }
    }

    /** Switches to the tab the push URL names. */
    public void jumpToPage(String url) {
        // For ".../nine/tab/food" the id is food. If no tabs are loaded yet, nothing matches and
        // the current page stays; if several tabs share the id, the last one wins.
        String tabId = Uri.parse(url).getLastPathSegment();
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId().equals(tabId)) {
                view.getViewPager().setCurrentItem(i);
            }
        }
    }
}
