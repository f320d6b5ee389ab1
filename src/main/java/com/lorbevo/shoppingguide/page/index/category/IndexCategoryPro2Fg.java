/*
 * Shows a two-level category screen: a vertical strip of top-level category tabs beside a paged
 * pager of second-level content, with a search box whose hint comes from a shared hot-search list.
 * initView stores the tab layout, pager and activity in static fields, then calls lazyLoad. Once
 * the fragment is both visible and prepared, lazyLoad refreshes the hint and starts loadCategories
 * only if the pager has no adapter yet. loadCategories installs an empty adapter, shows a skeleton
 * and fetches the categories off the main thread. On success it sizes and fills the tabs and gives
 * the same list to the adapter; on failure it shows a reload panel that reruns the same load.
 */
package com.lorbevo.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbevo.shoppingguide.network.ApiServiceFactory;
import com.lorbevo.shoppingguide.page.index.category.adapter.CategoryLevel1TabAdapter;
import com.lorbevo.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.lorbevo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.lorbevo.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.lorbevo.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.lorbevo.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.lorbevo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.lorbevo.shoppingguide.page.index.home.presenter.HomePresenter;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lorbevo.shoppingguide.util.common.DensityUtil;
import com.lorbevo.shoppingguide.util.common.LogUtil;
import com.lorbevo.shoppingguide.util.intent.IntentJumpUtil;
import com.lorbevo.shoppingguide.util.net.NetSettingHelper;
import com.lorbevo.shoppingguide.util.stat.PageStatHelper;
import com.lorbevo.shoppingguide.util.stat.event.report.EventBuilder;
import com.lorbevo.shoppingguide.util.stat.event.report.EventReporter;
import com.dtk.lib_net.request.RequestParamsUtil;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超级分类 Fragment
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View
        .OnClickListener, OnRefreshListener {

    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    /**
     * Search bar container; clicking it reports an event and opens the search page with the
     * current hotSearch word.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    /* 热搜词*/
    Goods_Search_Hot_New hotSearch;

    /**
     * These static fields are shared by every instance and are overwritten each time initView
     * runs, so the static helpers below always act on the most recently created view and activity.
     * That view's destruction clears them.
     */
    static FragmentActivity activity;

    /**
     * initView pads this top area by the status bar height so its content sits below the status
     * bar.
     */
    LinearLayout topBase;


    /**
     * These are static so the static setupTabs, which the network callback calls, can reach the
     * current view. Tab index and page index stand for the same category.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;

    /**
     * A new, empty adapter replaces this on each loadCategories call. updateCategoryAdapter fills
     * whichever instance is current and does nothing while it is null.
     */
    static CategoryLevel2FgAdapter categoryAdapter;

    /**
     * 骨架屏
     */
    private SkeletonScreen skeletonScreen;

    /* 分类列表*/
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads its
     * arguments.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true for every key except back; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Top-level categories come in two styles. If any category has a non-empty image, the tab
     * strip gets weight 0.3 and the pager 0.7; otherwise they get 0.25 and 0.75. A width of 0 lets
     * the parent LinearLayout split the space by weight. An empty list finds no image, so it gets
     * the narrower strip. Each call builds a new tab adapter, which replaces the earlier tabs.
     */
    public static void setupTabs(List<CategoryLevel1> data) {
        /* 获取一级分类的两种，是否带有图片的标识*/
        boolean isImgCate = false;

        for (CategoryLevel1 category : data) {
            if (!TextUtils.isEmpty(category.getImage())) {
                isImgCate = true;
                break;
            }
        }

        if (isImgCate) {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup
                    .LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup
                    .LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup
                    .LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup
                    .LayoutParams.MATCH_PARENT, 0.75f));
        }
        // Each tab is 45 dp tall, converted to pixels for the screen density.
        tabLayout.setTabHeight(DensityUtil.dp2px(45));
        CategoryLevel1TabAdapter tabAdapter = new CategoryLevel1TabAdapter
                (activity, data);
        tabLayout.setTabAdapter(tabAdapter);

    }

    /**
     * Called right after setupTabs with the same list, so tab positions and pager pages line up
     * index for index.
     */
    public static void updateCategoryAdapter(List<CategoryLevel1> data) {
        if (categoryAdapter != null) {
            categoryAdapter.setData(data);
        }
    }

    /**
     * Opens the system network settings from the error panel. The reload button's listener is set
     * separately, in showErrorView.
     */
    public void setupNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingHelper.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        /* 顶部搜索*/
        topBase = rootView.findViewById(R.id.index_category_top_base);
        topBase.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Must be set before lazyLoad runs, because loadCategories takes the fragment manager and
        // colour resources from this activity.
        activity = getActivity();
        // lazyLoad does nothing until this flag and visibility are both true, so loading waits
        // until the views exist and the fragment is shown.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initListener() {
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBuilder eventBuilder = new EventBuilder();
                eventBuilder.setEventType("click");
                eventBuilder.setEventName("超级分类搜索");
                eventBuilder.setCategory("超级分类");
                eventBuilder.setSource("normal");
                // The click is reported first, then the same category and event name go to the
                // search page as its event route.
                EventReporter.report(activity.getApplicationContext(), eventBuilder.getEventType(), eventBuilder.getEventName(), eventBuilder.getCategory(), eventBuilder.getSource(), eventBuilder.getExtra());
                String eventRoute = EventReporter.appendRoute(false, eventBuilder.getCategory(), eventBuilder.getEventName());
                // hotSearch may be an empty object when no word has assign equal to 1; it is
                // passed on as it is.
                IntentJumpUtil.jumpToSearch(activity, "intent_search_from_normal_start", eventRoute, hotSearch);
            }
        });
        // Both listener setups read tabLayout and the net-error views, so they need initView to
        // have set them first.
        setupTabListeners();
        setupNetErrorClick();
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Takes the hint from HomePresenter's shared list. The last entry with assign equal to 1 wins,
     * because the loop keeps overwriting: entries A(0), B(1), C(1) give C. With no match,
     * hotSearch is a new empty object with an empty name, so the box shows the default text.
     * Nothing happens when the search view is not bound.
     */
    private void refreshSearchHint() {
        if (tvSearch != null) {
            /*设置搜索框的关键词*/
            List<Goods_Search_Hot_New> hotSearchList = HomePresenter.hotSearchList;
            LogUtil.log("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());

            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New hotWord : hotSearchList) {
                if (hotWord.getAssign() == 1) {
                    hotSearch = hotWord;
                }
            }
            String name = hotSearch.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Keeps tabs and pages in step both ways: tapping a tab moves the pager to the same index, and
     * a page change selects the tab at that index.
     */
    private void setupTabListeners() {
        // 设置点击监听
        tabLayout.addTabSelectListener(new VerticalTabLayout.TabSelectListener() {
            @Override
            public void onTabSelected(CheckableTabItem tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabItem tab, int position) {
            }
        });
        // 页面滑动监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //   我们在此处模拟tab的点击效果，来使手指滑动viewpager的时候对应的类型Tab同时被选中
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each call starts from the same state: skeleton over the list, list hidden, error panel
     * hidden. A fresh empty adapter is attached before the request, so lazyLoad sees an adapter
     * and does not start a second load. The request runs on an io thread, and both callbacks run
     * on the main thread because they change views.
     */
    private void loadCategories() {
        // 显示骨架屏
        showSkeleton();
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> data = new ArrayList<>();
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), data, viewPager, "超级分类");
        viewPager.setAdapter(categoryAdapter);
        // Puts an 80 dp gap between pages and draws it in white.
        viewPager.setPageMargin(DensityUtil.dp2px(80));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R
                .color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        final Map<String, String> map = new HashMap<>();
        map.put("r", "list/cates");
        ApiServiceFactory.create("http://mapi.guide.example/").getCategoryList(RequestParamsUtil.buildParams(map, getActivity())).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Consumer<ResponseCategoryProNew>() {
            @Override
            public void accept(ResponseCategoryProNew responseCategoryProNew) {
                LogUtil.log("IndexCategoryProFragment--call---->" + responseCategoryProNew
                        .getStatus());
                // With a response, the skeleton is hidden and the list shown before the tabs are
                // sized and the adapter filled. A null response shows the error panel instead.
                if (responseCategoryProNew != null) {
                    List<CategoryLevel1> data = responseCategoryProNew.getData();
                    hideSkeleton();
                    linearCategoryBase.setVisibility(View.VISIBLE);
                    setupTabs(data);
                    updateCategoryAdapter(data);
                } else {
                    showErrorView();
                }
            }
        }, new Consumer<Throwable>() {
            // Any request or parsing error shows the reload panel, and showErrorView also hides
            // the skeleton.
            @Override
            public void accept(Throwable throwable) {
                showErrorView();
                LogUtil.log("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable
                        .toString());
                throwable.printStackTrace();
            }
        });
    }


    /**
     * Does nothing while the panel view is unbound. The reload button reruns loadCategories, which
     * hides this panel again at its start.
     */
    private void showErrorView() {
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 展示骨架屏
     */
    private void showSkeleton() {
        // Hides any skeleton still showing before binding a new one, so repeated loads do not
        // stack skeletons over the list.
        hideSkeleton();
        skeletonScreen = Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    /**
     * 隐藏骨架屏
     */
    private void hideSkeleton() {
        // Does nothing until showSkeleton has run at least once.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }


    @Override
    protected void lazyLoad() {
        // The hint refreshes on every pass. Categories load only while the pager has no adapter,
        // which is on the first pass or after the view is rebuilt. Exceptions from the load are
        // logged, not rethrown.
        if (isVisible && isPrepared) {
            refreshSearchHint();
            try {
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The static fields belong to the most recently created view. They are cleared only when
        // the stored pager is this fragment's own pager, so destroying an older instance does not
        // wipe a newer one's references.
        if (viewPager == rootView.findViewById(R.id.vertical_viewpager_category_level1)) {
            activity = null;
            tabLayout = null;
            viewPager = null;
            categoryAdapter = null;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view under the category page name each time the fragment becomes visible.
        PageStatHelper.trackPage(getContext(), "超级分类");

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the whole load, which replaces the adapter and fetches the
        // categories again.
        loadCategories();
    }
}
