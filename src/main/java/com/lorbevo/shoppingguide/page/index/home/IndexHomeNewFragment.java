/*
 * Drives the home screen: a top bar with search, sign-in and message buttons, a tabbed ViewPager
 * of pages, a category grid popup, overlay background layers and a floating button. initView looks
 * up views by id into mostly static fields, onCreateView binds the annotated fields through
 * ButterKnife and sets the floating area's right margin, and initData styles the tab strip, asks
 * the HomePresenter to load data and wire views, then attaches click listeners. The presenter
 * reads views back through the IndexHomeView getters, while other classes reach the static views
 * through static getters. categoryOpen is written only in toggleCategoryPop, and categoryState is
 * set there and reset to 0 in initData.
 */
package com.lorbevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.common.state.HomeStateManager;
import com.lorbevo.shoppingguide.page.index.home.presenter.HomePresenter;
import com.lorbevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lorbevo.shoppingguide.page.personal.msg.MessageActivity;
import com.lorbevo.shoppingguide.page.point.SignInActivity;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lorbevo.shoppingguide.ui.widget.HackyViewPager;
import com.lorbevo.shoppingguide.ui.widget.MyGridView;
import com.lorbevo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lorbevo.shoppingguide.util.common.DensityUtil;
import com.lorbevo.shoppingguide.util.common.LogUtil;
import com.lorbevo.shoppingguide.util.common.LoginChecker;
import com.lorbevo.shoppingguide.util.net.NetSettingHelper;
import com.lorbevo.shoppingguide.util.stat.PageStatHelper;
import com.lorbevo.shoppingguide.util.stat.event.report.EventBuilder;
import com.lorbevo.shoppingguide.util.stat.event.report.EventReporter;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    //tab持有View
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    //搜索框LinearLayout
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    //搜索框-推荐词
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    //签到RelativeLayout
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    //未签到LinearLayout
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    //未签到图标
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    //未签到文字描述
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    //已签到LinearLayout
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    //已签到图标
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    //占位View
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    //消息按钮LinearLayout
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    //消息新消息提示点
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;

    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    /*切换导航栏选项点击按钮*/
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    /**
     * These pickFixation, lineSnap, category, float and background views are static, so every
     * instance shares them and they hold whichever views the latest initView call found; the
     * static getters and handleKeyEvent rely on that.
     */
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;
    /*打开分类的LinearLayout*/
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    /**
     * Unlike base3 and base4, which setNorBac1Alpha and setNorBac2Alpha show and fade, base1 and
     * base2 are only looked up in initView and exposed through static getters.
     */
    public static LinearLayout pickFixationBase1;

    private static View lineSnapTop;
    private static View lineSnapBottom;

    /*玩法攻略base*/
    private static LinearLayout strategyBase;
    /*分类弹框Base*/
    private static LinearLayout categoryPopBase;
    /*分类弹框gridBase*/
    private static MyGridView categoryGrid;
    /*弹框close按钮*/
    private static View categoryPopClose;
    /*ViewPager*/
    public static HackyViewPager viewPager;
    /*CustomTabLayout*/
    private CustomTabLayout tabLayout;
    /*分类打开提示*/
    private static LinearLayout categoryPickRemind;
    /*分类icon图*/
    private static ImageView categoryPickPic;
    //浮动按钮
    static LinearLayout dragFloatView;
    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnNum;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatBtnToTop;
    public static LinearLayout floatBase;

    /**
     * Background layers behind the top area: norBac1 appears on any page other than the first and
     * norBac2 while the category popup is open; both start hidden in initView.
     */
    public static View bannerBac;
    public static View norBac;
    public static View norBac1;
    public static View norBac2;

    /*分类弹框Anim*/
    private static Animation categoryAnim;
    /*presenter*/
    private static HomePresenter presenter;
    /*分类弹框打开关闭switch*/
    private static int categoryState;
    /**
     * categoryOpen takes whatever value was last passed to toggleCategoryPop, so it turns false
     * even when a close call found the popup already hidden.
     */
    public static boolean categoryOpen = false;
    public static boolean homeVisible = false;

    /* 网络连接错误刷新 */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Receives a top padding equal to the status bar height in initView, which pushes the top bar
     * below the status bar.
     */
    private LinearLayout topBase;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    /*浮动按钮*/
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    /**
     * Storing the tag in the arguments bundle under the key "tag" keeps it across fragment
     * re-creation, which a constructor parameter would not.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout without attaching it to container and fills the static view fields by
     * id; the annotated fields are filled separately, by ButterKnife.bind in onCreateView.
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);

        topBase = rootView.findViewById(R.id.index_home_new_top_base);
        topBase.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);

        bannerBac = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBac = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBac1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBac2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);

        // Both overlay layers start hidden at alpha 0, matching the pager's initial item 0 and a
        // closed category popup.
        setNorBac1Alpha(0.0f);
        setNorBac2Alpha(0.0f);

        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);

        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = rootView.findViewById(R.id.viewpager);

        categoryPickRemind = rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initData() {
        // Adds the tab strip layout to the bound frame and finds the CustomTabLayout inside it;
        // this must run after ButterKnife.bind, because frame_index_home_tab_base is null until
        // then.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setTextColors(getActivity().getResources().getColor(R.color.color_white),
                getActivity().getResources().getColor(R.color.color_white_70));
        tabLayout.setScrollOffset(-DensityUtil.dp2px(28.0));

        //初始化
        presenter.loadData();
        // These calls use the static presenter created in initPresenter, so initPresenter has to
        // run before initData or they throw a NullPointerException; loadData, initViews,
        // initListeners and initState run in this order.
        presenter.initViews();
        presenter.initListeners();
        presenter.initState();

        //搜索点击
        linear_index_home_search_base.setOnClickListener(this);
        //签到点击
        relative_index_home_sign_base.setOnClickListener(this);
        //消息点击
        linear_index_home_msg_base.setOnClickListener(this);

        //栏目icon图设置
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // 0 means the category popup is closed and 1 that it is open; the toggle button below
        // reads it to decide which way to switch.
        categoryState = 0;

        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategoryPop(false);
            }
        });

        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategoryPop(false);
            }
        });

        //打开栏目开关
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each opening reloads the categories and resets the grid's item listener through
                // initCategoryGrid before showing the popup; a state other than 0 or 1 would make
                // this click do nothing.
                if (categoryState == 0) {
                    initCategoryGrid();
                    toggleCategoryPop(true);
                } else if (categoryState == 1) {
                    toggleCategoryPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // Tracks the selected page: page 0 gets a fully white fixed label and hides norBac1, any
        // other page dims the label to color_white_70 and shows norBac1 and pickFixationBase3, so
        // selecting page 2 shows both at alpha 1.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity()
                            .getResources().getColor(R.color.color_white));
                    setNorBac1Alpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity()
                            .getResources().getColor(R.color.color_white_70));
                    setNorBac1Alpha(1.0f);
                }
            }
        });

        // Returns to the first page: scrolls the tab strip back to its start, closes the category
        // popup if open and animates the pager to item 0.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabLayout.scrollTo(0, 0);
                switchPage(0);
            }
        });

        //签到按钮动画
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        bindNetSettingClick();
    }

    /**
     * 设置网络设置按钮的点击事件
     */
    public void bindNetSettingClick() {
        /* 跳转网络设置页面 */
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingHelper.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatHelper.trackPage(getContext(), "");

        // Any exception from the presenter is swallowed, so the visibility listener below is still
        // told the page became visible.
        try {
            presenter.onPageVisible();
            presenter.refreshOnVisible();
        } catch (Exception e) {

        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // Here the listener is told first and the presenter second, the reverse of onVisible, and
        // a presenter exception again does not escape.
        try {
            presenter.onPageInvisible();
        } catch (Exception e) {

        }

        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding right after super.onCreateView fills the annotated fields that initData and the
        // IndexHomeView getters read.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        floatBase = view.findViewById(R.id.linear_float_base);
        /*右侧边距设置*/
        ViewGroup.LayoutParams linearParams = floatBase.getLayoutParams();
        // A view without layout params yet gets WRAP_CONTENT in both directions, so the margin
        // step below always has sizes to copy.
        if (linearParams == null) {
            linearParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ViewGroup.MarginLayoutParams marginLayoutParams;
        // Existing margin params keep their other margins and only the right one becomes 10dp;
        // otherwise new MarginLayoutParams copy width and height and carry a 10dp right margin
        // with the other margins at 0.
        if (linearParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) linearParams;
            marginLayoutParams.rightMargin = DensityUtil.dp2px(10.0);
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(linearParams);
            marginLayoutParams.setMargins(0, 0, DensityUtil.dp2px(10.0), 0);
        }

        // Reassigning the params, even the same object, is what makes the new margin take effect,
        // since setLayoutParams requests a new layout.
        floatBase.setLayoutParams(marginLayoutParams);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls only the annotated fields, so no code may use them after this point,
        // while the static view fields keep pointing at the old views.
        ButterKnife.unbind(this);
        HomeStateManager.setState("-1");
        homeVisible = false;
    }

    @Override
    public void initPresenter() {
        // The presenter is stored statically, so the static refreshPresenter can reach it without
        // an instance, and each call replaces the presenter any earlier instance created.
        presenter = new HomePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->"
                + intentFromType);
        // The intent must carry an INTENT_FROM_TYPE string, or it is ignored even when an
        // intentBean is present.
        if (intentFromType == null) {
            return;
        }
        if (intentDataBean != null) {
            int type = intentDataBean.getType();
            // Only bean types 6 and 13 act: 6 closes the category popup and hands the bean's url
            // to the presenter, 13 jumps to page 0 without animation and forwards the whole intent
            // to that page's fragment; any other type or a missing bean does nothing.
            if (type == 6) {
                String url = intentDataBean.getUrl();
                toggleCategoryPop(false);
                presenter.openPushUrl(url);
            } else if (type == 13) {
                //切到第一页并转交intent
                viewPager.setCurrentItem(0, false);
                presenter.getPageFragment(0).onNewIntent(intent);
            }
        }
    }

    /*切换page*/
    private void switchPage(int position) {
        /*切换页面，关闭分类弹窗*/
        toggleCategoryPop(false);
        // Closing the popup first means a category pick or the fixed first tab never leaves the
        // popup covering the newly selected page; the pager change itself is animated.
        viewPager.setCurrentItem(position, true);
    }

    //初始化栏目分类列表
    private void initCategoryGrid() {
        //加载分类
        presenter.loadCategories();
        //栏目点击跳转
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the page index, so the categories must be
                // in the same order as the pager's pages; the float button is then hidden.
                switchPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    /*切换栏目Pop*/
    private static void toggleCategoryPop(boolean state) {

        // Opening always runs in full, while closing hides and animates only when categoryPopBase
        // is currently shown; otherwise it just resets the icon and categoryOpen.
        categoryOpen = state;

        if (state) {
            /*蒙层放开*/
            setNorBac2Alpha(1.0f);
            /*设置icon*/
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            /*设置控件展示*/
            categoryPopBase.setVisibility(View.VISIBLE);
            /*启动动画*/
            categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            // The show animation runs on the grid, not on the base, so the norBac2 layer and the
            // base appear at once while the grid animates in.
            categoryGrid.startAnimation(categoryAnim);
            /*分类打开提示*/
            categoryPickRemind.setVisibility(View.VISIBLE);

            // The open popup hides both the float button and the draggable float view; closing
            // makes only the draggable view visible again.
            categoryState = 1;

            /*去掉floatBtn*/
            floatBtn.setVisibility(View.INVISIBLE);
            //浮动按钮
            dragFloatView.setVisibility(View.GONE);
        } else {
            /*设置icon*/
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown is true only when the base and all its ancestors are visible, so this check
            // also skips the close path while the whole screen is hidden.
            if (categoryPopBase.isShown()) {
                /*蒙层去除*/
                setNorBac2Alpha(0.0f);
                //浮动按钮
                dragFloatView.setVisibility(View.VISIBLE);

                categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnim);
                // The base stays visible until onAnimationEnd sets it GONE, so the grid can
                // animate out on top of it; the open reminder is hidden as soon as the animation
                // starts.
                categoryAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        /*分类打开提示*/
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // categoryState returns to 0 as soon as closing starts, not when the animation
                // ends.
                categoryState = 0;
            }
        }
    }

    /**
     * 设置norBac1与pickFixationBase3的透明度, 0隐藏, 1显示
     */
    private static void setNorBac1Alpha(float alpha) {

        try {
            // Only the exact values 1.0 and 0.0 change visibility; any other alpha, such as 0.5,
            // changes only the transparency and keeps the current visibility, so a GONE layer
            // stays invisible. Exceptions, for example from views not yet looked up, are
            // swallowed.
            if (alpha == 1.0f) {
                norBac1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                norBac1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }

            norBac1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * 设置norBac2与pickFixationBase4的透明度, 0隐藏, 1显示
     */
    private static void setNorBac2Alpha(float alpha) {

        try {
            // Same rule as setNorBac1Alpha, applied to norBac2 and pickFixationBase4, which
            // toggleCategoryPop shows while the popup is open.
            if (alpha == 1.0f) {
                norBac2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                norBac2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }

            norBac2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches the three top bar buttons registered in initData; each handler first closes
        // the category popup.
        switch (view.getId()) {
            case R.id.linear_index_home_search_base:
                /*========搜索框点击========*/
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                /*========签到点击========*/
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                /*========消息点击========*/
                onMsgClick();
                break;
            default:
                break;
        }
    }

    /*搜索点击*/
    private void onSearchClick() {
        toggleCategoryPop(false);

        presenter.toSearch();
    }

    /*消息点击*/
    private void onMsgClick() {
        toggleCategoryPop(false);
        //消息点击统计
        EventBuilder builder = new EventBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setCategory("");
        builder.setSource("normal");
        EventReporter.report(getActivity().getApplicationContext(), builder.getEventType(),
                builder.getEventName(), builder.getCategory(), builder.getSource(), builder.getExtra());
        // The click is reported with type click, empty name and category and source normal, and
        // the route built from the same values travels with the intent to MessageActivity.
        String eventRoute = EventReporter.appendRoute(false, builder.getCategory(), builder.getEventName());
        // Logged-in users open MessageActivity with the route in an IntentDataBean under
        // "intentBean"; others are sent to UserLoginActivity, with no route.
        if (LoginChecker.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(),
                    UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /*签到点击*/
    private void onSignClick() {
        /*关闭分类面板*/
        toggleCategoryPop(false);
        //签到点击统计
        EventBuilder builder = new EventBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setCategory("");
        builder.setSource("normal");
        EventReporter.report(getActivity().getApplicationContext(), builder.getEventType(),
                builder.getEventName(), builder.getCategory(), builder.getSource(), builder.getExtra());
        EventReporter.appendRoute(false, builder.getCategory(), builder.getEventName());

        // Same login split as onMsgClick, but SignInActivity receives no extras.
        if (LoginChecker.isLogin(getContext())) {
            Intent intent = new Intent(getContext(),
                    SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(),
                    UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    //interface绑定id
    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceHolder() {
        return v_p_holder;
    }

    @Override
    public View getMsgPoint() {
        return v_index_home_msg_point;
    }

    /**
     * Returns the static strategyBase found by id in initView, which uses the same id as the bound
     * index_home_strategy_base field.
     */
    @Override
    public LinearLayout getStrategyBaseLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    //浮动按钮
    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatImage() {
        return imageFloatContent;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Told true in onVisible and false in onInvisible, each time only when it is not null.
     */
    private VisibilityListener visibilityListener;

    /**
     * These static getters return the views of whichever instance ran initView last, or null
     * before any has.
     */
    public static View getBannerBac() {
        return bannerBac;
    }

    public static View getNorBac() {
        return norBac;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /*刷新*/
    public static void refreshPresenter() {
        // Uses the static presenter, so it must not be called before some instance has run
        // initPresenter.
        presenter.loadData();
    }

    /*
    * Activity接收按键*/
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // A back press closes an open category popup and reports the key as handled with true;
        // with the popup closed it returns false so normal back handling continues, and any other
        // key code returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                //此时弹出了分栏布局布局 就收起分栏布局
                toggleCategoryPop(false);
                return true;
            }
            //否则正常处理
            return false;
        }
        return true;
    }

}
