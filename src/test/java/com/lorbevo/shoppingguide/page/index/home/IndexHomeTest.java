/*
 * Drives the home tab of IndexActivity under Robolectric against a stub ApiServer that serves
 * three columns, two hot words, a float ad, a web URL for the women column and twelve pick goods.
 * start() builds the activity and waits for the twelfth pick title, so each test that calls it
 * begins with the pick page fully shown. Several tests reach the pager through the static
 * IndexHomeNewFragment.viewPager. Two tests swap RxJava's io scheduler for a TestScheduler to
 * control when network work runs, and stopServer resets RxJavaPlugins so the swap does not carry
 * into later tests.
 */
package com.lorbevo.shoppingguide.page.index.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lorbevo.shoppingguide.Ui;
import com.lorbevo.shoppingguide.model.IntentGoodsDetailBean;
import com.lorbevo.shoppingguide.page.index.aindex.IndexActivity;
import com.lorbevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lorbevo.shoppingguide.page.personal.msg.MessageActivity;
import com.lorbevo.shoppingguide.page.point.SignInActivity;
import com.lorbevo.shoppingguide.page.search.SearchActivity;
import com.lorbevo.shoppingguide.page.web.WebPageActivity;
import com.lorbevo.shoppingguide.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {
    private ApiServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View screen;

    @Before
    public void startServer() throws Exception {
        StringBuilder goods = new StringBuilder();
        // Builds twelve goods g1 to g12 titled 好物1 to 好物12; quan_price is i % 2, so odd-numbered
        // goods get '1' and even ones '0', for example g1 gets '1' and g2 gets '0'.
        for (int i = 1; i <= 12; i++) {
            goods.append(i > 1 ? "," : "").append("{id:'g").append(i).append("',title:'好物").append(i)
                    .append("',image:'{base}pic/g").append(i).append(".png',price:'9.9',quan_price:'").append(i % 2).append("'}");
        }
        // Only the women column has an entry in home/column, so it opens as a web page; the food
        // column has none, and the web column test expects it to end on a reload button. user/info
        // gives user 10001 three unread messages.
        server = new ApiServer("{'home/columns':[{id:'pick',name:'精选'},{id:'women',name:'女装'},{id:'food',name:'美食'}],"
                + "'home/hot_words':[{name:'凉席',assign:0},{name:'连衣裙',assign:1}],"
                + "'home/float_ad':{image:'{base}pic/ad.png',url:'{base}web/ad.html'},"
                + "'home/column':{women:{url:'{base}web/women.html'}},'home/pick':[" + goods + "],"
                + "'user/info':{'10001':{unread_msg:3}}}");
        System.setProperty("api.base.url", server.baseUrl);
    }

    @After
    public void stopServer() {
        // Undoes any io scheduler or error handler a test installed, before the stub is stopped.
        RxJavaPlugins.reset();
        System.clearProperty("api.base.url");
        server.stop();
    }

    private void start() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup().visible();
        activity = controller.get();
        screen = activity.getWindow().getDecorView();
        // 好物12 is the last of the twelve picks, so its presence means the whole first pick list
        // has rendered.
        Ui.until(() -> Ui.texts(screen).contains("好物12"));
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds the extras of a push launch: INTENT_FROM_TYPE set to push and an IntentDataBean
     * parsed by Gson from JSON holding the given type and url.
     */
    private static Intent push(int type, String url) {
        return new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new Gson().fromJson("{type:" + type + ",url:'" + url + "'}", IntentDataBean.class));
    }

    @Test
    public void homeShowsTheColumnsAndPickGoodsAndTheCounterFollowsTheScroll() {
        start();
        // The custom tab's first child holds one title view per column, in the order the server
        // lists them.
        View tabs = ((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
        assertEquals(asList("精选", "女装", "美食"), Ui.texts(tabs));
        // The search hint shows 连衣裙, the hot word whose assign is 1, rather than the first word in
        // the list.
        assertEquals("连衣裙", ((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_float_btn).getVisibility());

        // The request log is cleared so the later check sees only what the pull itself requested.
        server.requests.clear();
        SwipeToLoadLayout swipe = IndexHomeNewFragment.viewPager.findViewById(R.id.swipeToLoadLayout);
        Ui.drag(swipe);
        // While the refresh runs, the home tab label reads 刷新中, and it goes back to 首页 once the
        // refresh ends.
        assertEquals("刷新中", ((TextView) activity.findViewById(R.id.tab_home)).getText().toString());
        Ui.until(() -> !swipe.isRefreshing());
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tab_home)).getText().toString());
        assertTrue(server.requests.contains("home/pick"));

        android.support.v7.widget.RecyclerView grid = IndexHomeNewFragment.viewPager.findViewById(R.id.swipe_target);
        // Position 9 is the tenth of twelve goods, so the counter is expected to read 10 of 12.
        grid.scrollToPosition(9);
        // Idling the main looper runs the pending scroll callbacks before the counter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_float_btn).getVisibility());
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // After two more seconds of main looper time, the back-to-top button is expected to be
        // showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_float_btn_to_top).getVisibility());

        ((View) Ui.text(screen, "好物2").getParent()).performClick();
        Intent detail = next();
        assertEquals("好物2", ((IntentGoodsDetailBean) detail.getSerializableExtra(Constants.KEY_BEAN)).getGoodsName());
        Ui.drag(swipe);
        // A drag made right after the detail launch is expected not to start another refresh.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aWebColumnLoadsItsPageAndAPageErrorShowsTheReload() {
        start();
        Ui.text(((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0), "女装").performClick();
        // The women column's page is the swipe_target that is a WebView.
        WebView web = Ui.all(screen, R.id.swipe_target).stream().filter(v -> v instanceof WebView)
                .map(v -> (WebView) v).findFirst().get();
        // Robolectric's WebView does not load pages, so the successful-load callbacks are fired by
        // hand to let the page leave its loading state.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // The WebView must have been given the women URL with {base} replaced by the stub's base
        // URL, and no loading view may remain.
        Ui.until(() -> (server.baseUrl + "web/women.html").equals(shadowOf(web).getLastLoadedUrl())
                && Ui.all(screen, R.id.linear_loading).isEmpty());

        Ui.text(((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0), "美食").performClick();
        // The food column, which has no web URL, ends with exactly one reload button.
        Ui.until(() -> Ui.all(screen, R.id.btn_net_error_reload).size() == 1);
    }

    @Test
    public void theFloatAdHiddenOnAWebColumnShowsAgainOnThePickPage() {
        start();
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        // The float ad from home/float_ad must be showing before the test switches to the web
        // column, where it is hidden.
        Ui.until(() -> ad.isShown() && activity.findViewById(R.id.image_float_index_ad).isShown());
        Ui.text(((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0), "女装").performClick();
        assertEquals(View.GONE, ad.getVisibility());
        // The pick fixation entry returns to the pick page, where the ad is shown again.
        activity.findViewById(R.id.linear_index_home_pick_fixation_base).performClick();
        assertTrue(ad.isShown() && activity.findViewById(R.id.image_float_index_ad).isShown());
    }

    @Test
    public void theColumnPopUpSwitchesThePagerAndTheBackKeyClosesIt() {
        start();
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        // One second of main looper time lets delayed work run before the pop-up grid's items are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(asList("精选", "女装", "美食"), Ui.texts(grid));
        // Clicking the second item, 女装, moves the pager to index 1 and closes the pop-up.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.index_home_category_pop_base).getVisibility());

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // With the pop-up open, the back key is consumed, onKeyDown returns true, and the pop-up
        // closes instead of the activity leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.index_home_category_pop_base).getVisibility());
    }

    @Test
    public void searchOpensWithTheHotWordAndSignInAndMessagesNeedALogin() {
        start();
        activity.findViewById(R.id.linear_index_home_search_base).performClick();
        Intent search = next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search intent is replayed into a new SearchActivity to check that the hot word 连衣裙
        // arrives in its search box.
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        assertEquals("连衣裙", ((EditText) page.findViewById(R.id.et_search)).getText().toString());

        // Signed out, both the sign-in and the message entries open UserLoginActivity.
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());

        // After login through the button and a pause/resume, the same two entries open
        // SignInActivity and MessageActivity instead.
        Robolectric.buildActivity(UserLoginActivity.class).setup().get().findViewById(R.id.btn_action).performClick();
        controller.pause().resume();
        activity.findViewById(R.id.tab_home).performClick();
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class.getName(), next().getComponent().getClassName());
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(MessageActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheNetErrorAndReloadRecovers() {
        // The columns request fails on the first load, so the error view inside
        // frame_index_content appears; after clearing the failure, reload must hide it and show
        // the pick goods.
        server.failing.add("home/columns");
        controller = Robolectric.buildActivity(IndexActivity.class).setup().visible();
        activity = controller.get();
        View error = activity.findViewById(R.id.frame_index_content).findViewById(R.id.linear_net_error_reload);
        Ui.until(() -> error.getVisibility() == View.VISIBLE);

        server.failing.clear();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        Ui.until(() -> error.getVisibility() == View.GONE && Ui.texts(error.getRootView()).contains("好物1"));
    }

    @Test
    public void aPushOfType6OpensItsUrlAndOfType13ReachesThePickPage() {
        start();
        // newIntent hands the push to the running activity; type 6 is expected to open
        // WebPageActivity with the push URL.
        controller.newIntent(push(6, "http://promo.example/6"));
        Intent web = next();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://promo.example/6", web.getStringExtra(WebPageActivity.EXTRA_URL));

        // The pager is moved to the food column first so the type 13 push can be seen returning it
        // to index 0, the pick page, as well as opening its URL.
        IndexHomeNewFragment.viewPager.setCurrentItem(2);
        controller.newIntent(push(13, "http://promo.example/13"));
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertEquals("http://promo.example/13", next().getStringExtra(WebPageActivity.EXTRA_URL));
    }

    @Test
    public void aPullAfterTheColumnsChangedShowsTheNewPagerAndDropsTheOldPicksAnswer() {
        start();
        // The io scheduler is swapped only after start(), so the first load has already run, while
        // the pull's io work runs only on triggerActions.
        TestScheduler io = new TestScheduler();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // Errors RxJava cannot deliver land in this list, which must still be empty when the pager
        // is rebuilt.
        RxJavaPlugins.setErrorHandler(errors::add);
        // The server gains a fourth column, 母婴, and a new pick list, so the pull must rebuild the
        // tabs and show 新品1.
        server.data.getAsJsonArray("home/columns").add(new JsonParser().parse("{id:'baby',name:'母婴'}"));
        server.data.add("home/pick", new JsonParser().parse("[{id:'n1',title:'新品1',price:'1'}]"));
        Ui.drag(IndexHomeNewFragment.viewPager.findViewById(R.id.swipeToLoadLayout));
        // Each round runs pending io work and then the main-thread updates it posted; three rounds
        // leave room for requests that follow one another.
        for (int i = 0; i < 3; i++) {
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View tabs = ((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
        assertEquals(asList("精选", "女装", "美食", "母婴"), Ui.texts(tabs));
        assertTrue(Ui.texts(screen).contains("新品1"));
        assertEquals(asList(), errors);
    }

    @Test
    public void aPullOnTheStartOpenedAgainEndsAfterTheEarlierStartIsDestroyed() {
        start();
        // The first activity is kept while a second start() builds another one, and the static
        // viewPager is read only after that second start.
        ActivityController<IndexActivity> earlier = controller;
        start();
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        server.data.add("home/pick", new JsonParser().parse("[{id:'n1',title:'新品1',price:'1'}]"));
        SwipeToLoadLayout swipe = IndexHomeNewFragment.viewPager.findViewById(R.id.swipeToLoadLayout);
        Ui.drag(swipe);
        // Destroying the earlier activity while the newer one's pull waits on the io scheduler
        // must not stop that pull from ending with 新品1 shown.
        earlier.pause().stop().destroy();
        io.triggerActions();
        Ui.until(() -> !swipe.isRefreshing() && Ui.texts(screen).contains("新品1"));
    }
}
