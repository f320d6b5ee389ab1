/*
 * Exercises the nine tab of IndexActivity and the NineGatherGoodsListActivity it opens, against a
 * stub ApiServer that serves navigation entries, two tabs with their goods and a gather list for
 * the snack entry. start() builds the activity and clicks tab_nine, and each test then waits
 * through Ui.until for rendered titles before acting. The fragment's views are reached through
 * static members of IndexNineNewFragment. The stub's failing set and request log are used to check
 * error recovery and which endpoints a pull calls.
 */
package com.lorbevo.shoppingguide.page.index.nine;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.lorbevo.shoppingguide.Ui;
import com.lorbevo.shoppingguide.page.index.aindex.IndexActivity;
import com.lorbevo.shoppingguide.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexNineTest {
    private ApiServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View screen;

    @Before
    public void startServer() throws Exception {
        // The all tab holds 抽纸 and 衣架 and the food tab holds 辣条 and 薯片, so a visible title shows
        // which tab is loaded; only snack has a gather list.
        server = new ApiServer("{'nine/navigation':[{id:'snack',name:'零食'},{id:'daily',name:'日用'}],"
                + "'nine/tabs':[{id:'all',name:'精选'},{id:'food',name:'美食'}],"
                + "'nine/goods':{all:[{id:'a1',title:'抽纸',price:'9.9'},{id:'a2',title:'衣架',price:'8.8'}],"
                + "food:[{id:'f1',title:'辣条',price:'9.9'},{id:'f2',title:'薯片',price:'6.6'}]},"
                + "'nine/gather':{snack:[{id:'s1',title:'牛肉干',price:'9.9'},{id:'s2',title:'猪肉脯',price:'9.9'},"
                + "{id:'s3',title:'鸭脖',price:'9.9'},{id:'s4',title:'鱼干',price:'9.9'}]}}");
        System.setProperty("api.base.url", server.baseUrl);
    }

    @After
    public void stopServer() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    private void start() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup().visible();
        activity = controller.get();
        screen = activity.getWindow().getDecorView();
        activity.findViewById(R.id.tab_nine).performClick();
    }

    /**
     * The first child of the smart text tab holds one view per tab title.
     */
    private View tabs() {
        return ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    @Test
    public void theNavigationAndTabsShowEachTabListsItsGoodsAndAPullReloads() {
        start();
        Ui.until(() -> Ui.texts(screen).contains("衣架"));
        assertEquals(asList("零食", "日用"), Ui.texts(activity.findViewById(R.id.recycler_nine_new_top_navigation)));
        assertEquals(asList("精选", "美食"), Ui.texts(tabs()));
        Ui.text(tabs(), "美食").performClick();
        // Switching to 美食 replaces the list, so 衣架 must vanish as 辣条 appears.
        Ui.until(() -> Ui.texts(screen).contains("辣条") && !Ui.texts(screen).contains("衣架"));

        server.requests.clear();
        SwipeToLoadLayout swipe = IndexNineNewFragment.refreshLayout;
        // The drag starts on a list item so that it reaches the refresh layout through the list.
        Ui.drag(Ui.text(screen, "辣条"));
        Ui.until(() -> !swipe.isRefreshing() && Ui.texts(screen).contains("辣条"));
        // A pull reloads navigation, tabs and goods, in that order and once each.
        assertEquals(asList("nine/navigation", "nine/tabs", "nine/goods"), server.requests);

        // Back on the nine tab is consumed and returns to the home tab rather than closing the
        // activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void aNavigationEntryOpensItsGatherListWhichRecoversFromAnErrorRefreshesAndGoesBack() {
        start();
        Ui.until(() -> Ui.texts(screen).contains("零食"));
        ((View) Ui.text(screen, "零食").getParent()).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), intent.getComponent().getClassName());

        // nine/gather fails while the gather activity is built from that intent, so it first shows
        // the reload button.
        server.failing.add("nine/gather");
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent)
                .setup().visible().get();
        View page = gather.getWindow().getDecorView();
        Ui.until(() -> Ui.all(page, R.id.btn_net_error_reload).size() == 1);
        server.failing.clear();
        gather.findViewById(R.id.btn_net_error_reload).performClick();
        Ui.until(() -> Ui.texts(page).contains("牛肉干"));
        // The list title is the navigation entry's name, 零食, and no error view is left after the
        // reload.
        assertEquals("零食", ((TextView) gather.findViewById(R.id.tv_goods_list_title)).getText().toString());
        assertTrue(Ui.all(page, R.id.linear_net_error_reload).isEmpty());

        server.requests.clear();
        SwipeToLoadLayout swipe = gather.findViewById(R.id.swipeToLoadLayout);
        Ui.drag(Ui.text(page, "牛肉干"));
        Ui.until(() -> !swipe.isRefreshing());
        // A pull on the gather list requests only nine/gather.
        assertEquals(asList("nine/gather"), server.requests);

        gather.findViewById(R.id.linear_left_back).performClick();
        assertTrue(gather.isFinishing());
    }

    /**
     * Builds push extras whose url names a nine tab by its id, such as food or all.
     */
    private static Intent push(String tab) {
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean",
                new Gson().fromJson("{url:'app://guide/nine/tab/" + tab + "'}", IntentDataBean.class));
    }

    @Test
    public void aPushUrlSwitchesToItsTab() {
        start();
        Ui.until(() -> Ui.texts(screen).contains("衣架"));
        // The push switches the list to the food tab and selects 美食.
        controller.newIntent(push("food"));
        Ui.until(() -> Ui.texts(screen).contains("辣条"));
        assertTrue(Ui.text(tabs(), "美食").isSelected());

        // The first activity and its tab strip are kept; after a second start, a push sent to the
        // first controller must still select 精选 on those first tabs.
        ActivityController<IndexActivity> first = controller;
        View firstTabs = tabs();
        start();
        Ui.until(() -> Ui.texts(screen).contains("衣架"));
        first.newIntent(push("all"));
        assertTrue(Ui.text(firstTabs, "精选").isSelected());
    }

    @Test
    public void aListScrolledDownShowsTheFloatButtonWhichTakesItBackToTheTop() {
        // Ten goods, 好货0 to 好货9, replace the all tab so the list is long enough to scroll.
        StringBuilder goods = new StringBuilder("[{id:'a0',title:'好货0',price:'9.9'}");
        for (int i = 1; i < 10; i++) {
            goods.append(",{id:'a").append(i).append("',title:'好货").append(i).append("',price:'9.9'}");
        }
        server.data.getAsJsonObject("nine/goods").add("all", new Gson().fromJson(goods + "]", JsonArray.class));
        start();
        Ui.until(() -> Ui.texts(screen).contains("好货9"));
        // The viewpager's first child is the list of the all tab.
        RecyclerView list = (RecyclerView) ((ViewGroup) IndexNineNewFragment.coordinatorLayout.findViewById(R.id.viewpager)).getChildAt(0);
        View floatBtn = IndexNineNewFragment.getFloatBtn();
        assertEquals(View.GONE, floatBtn.getVisibility());

        // Scrolling to the tenth item shows the float button labelled 顶部; clicking it scrolls back
        // to the very top and hides the button again.
        list.scrollToPosition(9);
        assertEquals(asList("顶部"), Ui.texts(floatBtn));
        floatBtn.performClick();
        assertFalse(list.canScrollVertically(-1));
        assertEquals(View.GONE, floatBtn.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheNetErrorAndReloadRecovers() {
        // With nine/tabs failing, the first load shows one reload button; once the failure is
        // cleared, reload shows the goods and no reload button remains.
        server.failing.add("nine/tabs");
        start();
        Ui.until(() -> Ui.all(screen, R.id.btn_net_error_reload).size() == 1);
        server.failing.clear();
        Ui.all(screen, R.id.btn_net_error_reload).get(0).performClick();
        Ui.until(() -> Ui.texts(screen).contains("衣架") && Ui.all(screen, R.id.btn_net_error_reload).isEmpty());
    }
}
