/*
 * Drives the home page through IndexHomeView. loadData fires three independent requests. The
 * columns go to showColumns, which turns them into pager pages and tabs. The hot words go into the
 * shared hotSearchList and are shown in the search box. The float ad's url later opens from the ad
 * image. columns and pages are kept at the same indexes, and the pager adapter, the pop-up grid
 * and getPageFragment all read them by position.
 */
package com.lorbevo.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.lorbevo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbevo.shoppingguide.page.index.home.HomePickNewFragment;
import com.lorbevo.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.lorbevo.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.lorbevo.shoppingguide.page.index.home.IndexHomeView;
import com.lorbevo.shoppingguide.page.index.home.bean.HomeColumnBean;
import com.lorbevo.shoppingguide.page.point.SignInActivity;
import com.lorbevo.shoppingguide.page.web.WebPageActivity;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbevo.shoppingguide.util.common.LoginChecker;
import com.lorbevo.shoppingguide.util.intent.IntentJumpUtil;
import com.lorbevo.shoppingguide.util.stat.event.report.EventReporter;

import java.util.ArrayList;
import java.util.List;

import static com.lorbevo.shoppingguide.network.ApiRequest.api;
import static com.lorbevo.shoppingguide.network.ApiRequest.call;
import static com.lorbevo.shoppingguide.network.ApiRequest.params;

/**
 * 首页: the columns in the tabs and the pager, the hot search word, the float ad, the how-to
 * layer, and the sign-in and message entries.
 */
public class HomePresenter {
    /**
     * The route name used both for the first page's stat route and for the search jump.
     */
    private static final String PAGE_NAME = "首页";
    /**
     * The preference key set once the how-to button is pressed; while it is false, the layer
     * shows.
     */
    private static final String KEY_STRATEGY_READ = "home_strategy_read";
    /** The hot search words, also read by the category page. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final IndexHomeView view;
    /**
     * Kept in step with pages, index for index, and used for the pager's titles.
     */
    private final List<HomeColumnBean> columns = new ArrayList<>();
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * Stays null until the float ad answer arrives, so taps before that do nothing.
     */
    private String floatAdUrl;

    public HomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void loadData() {
        Activity activity = view.getHostActivity();
        // The three calls may finish in any order, and each answer updates only its own views.
        call(api().getHomeColumns(params(activity, "home/columns")), result -> {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            showColumns(result.getData());
        }, error -> {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            // A tap retries loadData, which sends all three requests again, not only the columns.
            view.getErrorReloadLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
        });
        call(api().getHotWords(params(activity, "home/hot_words")), result -> {
            hotSearchList = result.getData();
            Goods_Search_Hot_New hot = hotWord();
            // When no word is assigned 1, the box shows the fallback text.
            view.getSearchRecommendView().setText(hot == null ? "搜索" : hot.getName());
        }, error -> {
        });
        call(api().getHomeColumn(params(activity, "home/float_ad")), result -> {
            floatAdUrl = result.getData().getUrl();
            ImageLoaderUtil.loadWithRadius(result.getData().getImage(), view.getFloatImage(), 0);
            view.getFloatBase().setVisibility(View.VISIBLE);
        }, error -> view.getFloatBase().setVisibility(View.GONE));
    }

    /** The pager's pages and the tabs, built again only when the columns changed. */
    private void showColumns(List<HomeColumnBean> newColumns) {
        // Unchanged columns keep the current pages, so a refresh does not rebuild the fragments.
        if (sameColumns(newColumns)) {
            return;
        }
        columns.clear();
        columns.addAll(newColumns);
        pages.clear();
        // The route is built once and passed only to the first page.
        String fromStat = EventReporter.appendRoute(true, "", PAGE_NAME);
        for (int i = 0; i < columns.size(); i++) {
            HomeColumnBean column = columns.get(i);
            // The first column becomes the pick page with index 0, and every other column becomes
            // a web column page given its own index i.
            pages.add(i == 0 ? HomePickNewFragment.newInstance(column.getName(), column.getId(), 0, fromStat)
                    : HomeWebColumnFragment.newInstance(column.getName(), column.getId(), i));
        }
        // The adapter is created only once. Later changes reuse it and notify both it and the
        // tabs, since it reads the pages and columns lists directly.
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return pages.get(position);
                }

                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return columns.get(position).getName();
                }
            });
            view.getTabLayout().setViewPager(view.getViewPager());
        } else {
            view.getViewPager().getAdapter().notifyDataSetChanged();
            view.getTabLayout().notifyDataSetChanged();
        }
    }

    private boolean sameColumns(List<HomeColumnBean> newColumns) {
        // Columns count as the same only when the sizes match and each id and name matches in
        // order. For example, the same ids with one name changed still rebuild every page.
        if (newColumns.size() != columns.size()) {
            return false;
        }
        for (int i = 0; i < columns.size(); i++) {
            if (!columns.get(i).getId().equals(newColumns.get(i).getId())
                    || !columns.get(i).getName().equals(newColumns.get(i).getName())) {
                return false;
            }
        }
        return true;
    }

    /** The hot word shown in the search boxes: the last one assigned 1, or none. */
    private static Goods_Search_Hot_New hotWord() {
        Goods_Search_Hot_New hot = null;
        for (Goods_Search_Hot_New word : hotSearchList) {
            // The loop has no break, so with several words assigned 1 the last one wins; with
            // none, the result is null.
            if (word.getAssign() == 1) {
                hot = word;
            }
        }
        return hot;
    }

    /** The float ad opens its link; the how-to layer shows until its button is pressed once. */
    public void initViews() {
        view.getFloatImage().setOnClickListener(v -> {
            if (floatAdUrl != null) {
                openPushUrl(floatAdUrl);
            }
        });
        SharedPreferences prefs = LoginChecker.prefs(view.getHostActivity());
        // The layer shows until the stored flag is true.
        view.getStrategyBaseLayout().setVisibility(prefs.getBoolean(KEY_STRATEGY_READ, false) ? View.GONE : View.VISIBLE);
    }

    public void initListeners() {
        view.getFloatCloseLayout().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
        view.getStrategyBtn().setOnClickListener(v -> {
            // The flag is written asynchronously by apply, while the layer is hidden at once.
            LoginChecker.prefs(view.getHostActivity()).edit().putBoolean(KEY_STRATEGY_READ, true).apply();
            view.getStrategyBaseLayout().setVisibility(View.GONE);
        });
    }

    /** The sign-in entry (signed today or not) and the point of unread messages. */
    public void initState() {
        Activity activity = view.getHostActivity();
        // A user counts as signed only when logged in and signed today; otherwise the not-signed
        // entry shows.
        boolean signed = LoginChecker.isLogin(activity) && SignInActivity.isSignedToday(activity);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getSignedBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        // The point is hidden first, so a logged-out user or a failed request leaves no point. It
        // shows only when the unread count is above 0.
        view.getMsgPoint().setVisibility(View.GONE);
        if (LoginChecker.isLogin(activity)) {
            call(api().getUserInfo(params(activity, "user/info", "user_id", LoginChecker.getUserId(activity))),
                    result -> view.getMsgPoint().setVisibility(result.getData().getUnread_msg() > 0 ? View.VISIBLE : View.GONE),
                    error -> {
                    });
        }
    }

    public void onPageVisible() {
        IndexHomeNewFragment.homeVisible = true;
        // Each return to the page reads the sign-in state and the unread count again.
        initState();
    }

    /** Loads again when the columns never came. */
    public void refreshOnVisible() {
        // Empty columns mean no non-empty column answer has arrived yet, for example after a
        // failed first load; in that case all three requests run again.
        if (columns.isEmpty()) {
            loadData();
        }
    }

    public void onPageInvisible() {
        IndexHomeNewFragment.homeVisible = false;
    }

    public void openPushUrl(String url) {
        WebPageActivity.open(view.getHostActivity(), url);
    }

    public BaseFragment getPageFragment(int position) {
        // The position must lie within the pages built from the last column answer that changed
        // them.
        return pages.get(position);
    }

    /** The column names into the pop-up grid, in the pager's order. */
    public void loadCategories() {
        // The names are built from columns, so grid position i matches pager page i.
        List<String> names = new ArrayList<>();
        for (HomeColumnBean column : columns) {
            names.add(column.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_category_grid, names));
    }

    public void toSearch() {
        // The current hot word is passed to the search page and may be null.
        IntentJumpUtil.jumpToSearch(view.getHostActivity(), "intent_search_from_normal_start",
                EventReporter.appendRoute(false, PAGE_NAME, "搜索"), hotWord());
    }
}
