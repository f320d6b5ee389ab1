/*
 * Tests the ddq tab of the main activity: the round indicator, each round's goods list, the
 * floating position counter, opening a detail page, the empty and error views, pull to refresh,
 * and the clearing of static views on destroy. The server data holds three rounds with current
 * round 10, and goods lists keyed by round, built by goods: one item for 08, six for 10 and none
 * for 12. Tests change server.data or the failing set partway through to change what the next
 * request returns.
 */
package com.lorbevo.shoppingguide.page.index.ddq;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app557825.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.lorbevo.shoppingguide.Ui;
import com.lorbevo.shoppingguide.page.detail.GoodsDetailActivity;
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
public class IndexDdqTest {
    private ApiServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void startServer() throws Exception {
        // round is the key into ddq/goods and round_show is the label; current_round '10' makes
        // 10:00 the round selected at first.
        server = new ApiServer("{'ddq/rounds':{current_round:'10',is_started:1,list:[{round:'08',round_show:'08:00'},"
                + "{round:'10',round_show:'10:00'},{round:'12',round_show:'12:00'}]},"
                + "'ddq/goods':{'08':" + goods("早场好物", 1) + ",'10':" + goods("十点好物", 6) + ",'12':[]}}");
        System.setProperty("api.base.url", server.baseUrl);
    }

    @After
    public void stopServer() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    /**
     * Builds a lenient JSON list whose ids and titles run name1 to nameN, each with its own
     * picture; goods("早场好物", 1) gives one item titled 早场好物1.
     */
    private static String goods(String name, int count) {
        StringBuilder list = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            list.append(i > 1 ? "," : "").append("{id:'").append(name).append(i).append("',title:'").append(name)
                    .append(i).append("',image:'{base}pic/").append(i).append(".png',price:'19.9',quan_price:'5'}");
        }
        return list.append("]").toString();
    }

    /** The rounds tab, opened from the start. */
    private View open() {
        // The controller is kept so a test can later drive pause, stop and destroy.
        controller = Robolectric.buildActivity(IndexActivity.class).setup().visible();
        activity = controller.get();
        activity.findViewById(R.id.tab_ddq).performClick();
        // The parent of the fragment's static coordinator layout serves as the root the tests
        // search under.
        return (View) IndexDdqNewFragment.getCoordinatorLayout().getParent();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theRoundsShowTheCurrentOnesGoodsAndChoosingARoundLoadsItsGoods() {
        View ddq = open();
        // Waiting for the sixth of the current round's goods ensures the whole first load has
        // arrived.
        Ui.until(() -> Ui.texts(ddq).contains("十点好物6"));
        View indicator = ddq.findViewById(R.id.recycler_indicator);
        assertEquals(asList("08:00", "10:00", "12:00"), Ui.texts(indicator));
        assertTrue(Ui.text(indicator, "10:00").isSelected());

        // The goods list is the only visible swipe_target in this tab.
        RecyclerView list = (RecyclerView) Ui.all(ddq, R.id.swipe_target).get(0);
        // Position 4 is the fifth of six items, so the counter should read 5 of 6: positions count
        // from 0 and the display adds 1.
        list.scrollToPosition(4);
        // Running the looper lets the scroll update the counter before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", text(ddq, R.id.tv_float_btn_num_current));
        assertEquals("6", text(ddq, R.id.tv_float_btn_num_total));

        ((View) Ui.text(ddq, "十点好物2").getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Choosing 08:00 loads that round's one item and moves the selection.
        Ui.text(indicator, "08:00").performClick();
        Ui.until(() -> Ui.texts(ddq).contains("早场好物1"));
        assertTrue(Ui.text(indicator, "08:00").isSelected());

        // Back on a tab other than home is consumed, returning true, and switches to the home tab.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());

        // Destroying the activity must clear the fragment's static view references, which must
        // then read null.
        controller.pause().stop().destroy();
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyViewAndAPullReloads() {
        View ddq = open();
        Ui.until(() -> Ui.texts(ddq).contains("十点好物6"));
        // Round 12 has an empty list, so the empty view appears.
        Ui.text(ddq.findViewById(R.id.recycler_indicator), "12:00").performClick();
        Ui.until(() -> Ui.all(ddq, R.id.relative_empty_base).size() == 1);

        // Gives round 12 two goods on the server before the pull, so the refresh must request
        // again to show them.
        server.data.getAsJsonObject("ddq/goods").add("12", new Gson().fromJson(goods("午场好物", 2), JsonArray.class));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) Ui.all(ddq, R.id.swipeToLoadLayout).get(0);
        // Ui.drag pulls 150 px down to start the refresh.
        Ui.drag(swipe);
        // Waits for the refresh to end as well as for the new goods; the empty view must then be
        // gone.
        Ui.until(() -> !swipe.isRefreshing() && Ui.texts(ddq).contains("午场好物2"));
        assertTrue(Ui.all(ddq, R.id.relative_empty_base).isEmpty());
    }

    @Test
    public void failedRequestsShowTheErrorViewAndReloadRecovers() {
        // The rounds request fails first, so the error view appears before any indicator.
        server.failing.add("ddq/rounds");
        View ddq = open();
        Ui.until(() -> Ui.all(ddq, R.id.btn_net_error_reload).size() == 1);

        server.failing.clear();
        // Now the rounds succeed but the goods fail: the indicator shows 10:00 while the error
        // view remains.
        server.failing.add("ddq/goods");
        Ui.all(ddq, R.id.btn_net_error_reload).get(0).performClick();
        Ui.until(() -> Ui.texts(ddq).contains("10:00") && Ui.all(ddq, R.id.btn_net_error_reload).size() == 1);

        server.failing.clear();
        // With nothing failing, a reload shows the goods and removes the error view.
        Ui.all(ddq, R.id.btn_net_error_reload).get(0).performClick();
        Ui.until(() -> Ui.texts(ddq).contains("十点好物6") && Ui.all(ddq, R.id.btn_net_error_reload).isEmpty());
    }
}
