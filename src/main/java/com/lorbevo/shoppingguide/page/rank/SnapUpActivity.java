/*
 * Loads the rank categories through SnapUpCategoryPresenter and builds one pager page per
 * category, each a SnapUpListFragment, with CustomTabLayout showing the category names as tabs.
 * The activity attaches itself as the presenter's view in onCreate and detaches in onDestroy. In
 * between, the presenter calls showLoading, then either hideLoading and showCategories or onError.
 * While loading, a skeleton covers loadStatusView. A null or empty list shows the empty state, and
 * an error shows the error state, whose retry runs the same load again.
 */
package com.lorbevo.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.lorbevo.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.lorbevo.shoppingguide.page.rank.presenter.SnapUpCategoryPresenter;
import com.lorbevo.shoppingguide.ui.widget.HackyViewPager;
import com.lorbevo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.List;

/**
 * 疯抢榜: a tab and a list page for each rank category.
 */
public class SnapUpActivity extends FragmentActivity implements SnapUpCategoryContract.View2 {
    private static final String PAGE_NAME = "疯抢榜";
    private CustomTabLayout tabLayout;
    private HackyViewPager viewPager;
    private LoadStatusView loadStatusView;
    private SkeletonScreen skeletonScreen;
    private SnapUpCategoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_up);
        tabLayout = findViewById(R.id.snap_up_tab);
        viewPager = findViewById(R.id.snap_up_viewpager);
        loadStatusView = findViewById(R.id.load_status_view);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        presenter = new SnapUpCategoryPresenter();
        presenter.attachView(this);
        // The retry listener is set before the first load, so a failure of that first load can
        // already be retried.
        loadStatusView.setRetryClickListener(v -> presenter.loadCategories(getApplicationContext()));
        presenter.loadCategories(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showCategories(List<SnapUpCategoryEntityPhp> categories) {
        // Null and empty lists both end here in the empty state, and the pager keeps whatever
        // adapter it had before.
        if (categories == null || categories.isEmpty()) {
            loadStatusView.showEmpty();
            return;
        }
        // The adapter keeps the categories list, and getItem, getCount and getPageTitle all index
        // into it, so the list must not change while it is shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                SnapUpCategoryEntityPhp category = categories.get(position);
                // Each page gets the category's id and name, its tab position and the stat route
                // 疯抢榜.
                return SnapUpListFragment.newInstance(category.getId(), category.getName(), position, getStatRoute());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // This must come after setAdapter, because setViewPager builds the tabs from the adapter's
        // titles at once; with no adapter yet, no tabs would be built.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void showLoading(String msg) {
        loadStatusView.showSuccess();
        // The skeleton is bound over loadStatusView, and its reference is kept so that hideLoading
        // can remove it.
        skeletonScreen = Skeleton.bind(loadStatusView).load(R.layout.view_layout_skeleton_snap_up).show();
    }

    @Override
    public void hideLoading() {
        // Clearing the field makes a second call, such as the one from onError, do nothing.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        hideLoading();
        loadStatusView.showError();
    }

    /**
     * These strings name the page, module and event for statistics; getStatRoute is also the route
     * handed to every list page.
     */
    public String getStatPageId() {
        return "snap_up_rank";
    }

    public String getStatPageName() {
        return PAGE_NAME;
    }

    public String getStatModuleName() {
        return "疯抢榜商品";
    }

    public String getStatRoute() {
        return PAGE_NAME;
    }

    public String getStatEventName() {
        return "goods_exposure";
    }
}
