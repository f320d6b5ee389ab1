/*
 * Drives the snap-up ranking activity under Robolectric against an ApiServer with canned answers:
 * three categories whose lists hold five goods with a banner and deadline, two goods, and none.
 * Each test starts the activity and gives Ui.until a condition on the views. It then checks texts
 * under view ids, how goods split between the three rank header slots and the list rows, the empty
 * and failure states, and that tapping goods starts GoodsDetailActivity with that goods' name.
 */
package com.lorbevo.shoppingguide.page.rank;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_base.Constants;
import com.lorbevo.shoppingguide.Ui;
import com.lorbevo.shoppingguide.model.IntentGoodsDetailBean;
import com.lorbevo.shoppingguide.page.detail.GoodsDetailActivity;
import com.lorbevo.shoppingguide.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {
    private ApiServer server;
    private SnapUpActivity activity;

    /**
     * Goods i from 1 to count get id and title name+i, image {base}pic/i.png, price 9.9 and sales
     * i. So goods("x", 2) gives [{id:'x1',...,sales:1},{id:'x2',...,sales:2}], and count 0 gives
     * [].
     */
    static String goods(String name, int count) {
        StringBuilder list = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            list.append(i > 1 ? "," : "").append("{id:'").append(name).append(i).append("',title:'").append(name)
                    .append(i).append("',image:'{base}pic/").append(i).append(".png',price:'9.9',sales:").append(i).append('}');
        }
        return list.append(']').toString();
    }

    @Before
    public void startServer() throws Exception {
        server = new ApiServer("{'snapup/cates':[{id:1,name:'女装'},{id:2,name:'食品'},{id:3,name:'美妆'}],"
                + "'snapup/list':{'1':{banner:'{base}pic/banner.png',deadline:5000,server_time:1000,data:" + goods("裙", 5)
                + "},'2':{data:" + goods("零食", 2) + "},'3':{data:[]}}}");
        // Set before each test builds its activity and cleared in stopServer, so no test inherits
        // another test's server URL.
        System.setProperty("api.base.url", server.baseUrl);
    }

    @After
    public void stopServer() {
        // The Rx scheduler and error hooks that a test sets are global, so they are reset before
        // the next test.
        RxJavaPlugins.reset();
        System.clearProperty("api.base.url");
        server.stop();
    }

    private View start() {
        activity = Robolectric.buildActivity(SnapUpActivity.class).setup().visible().get();
        return activity.getWindow().getDecorView();
    }

    private String open(View goods) {
        goods.performClick();
        // Robolectric's getNextStartedActivity consumes the intent, so each call checks only what
        // its own click started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return ((IntentGoodsDetailBean) intent.getSerializableExtra(Constants.KEY_BEAN)).getGoodsName();
    }

    @Test
    public void eachCategoryListsItsRanksAndAClickOpensTheGoods() {
        View screen = start();
        // Two list rows means the five goods have rendered: as the asserts show, goods 1 to 3 fill
        // the rank 1 to 3 header slots and goods 4 and 5 the two rows.
        Ui.until(() -> Ui.all(screen, R.id.linear_snap_up_item_base).size() == 2);

        assertEquals(asList("女装", "食品", "美妆"), Ui.texts(((ViewGroup) activity.findViewById(R.id.snap_up_tab)).getChildAt(0)));
        assertEquals(asList("1", "裙1", "¥9.9", "已抢1件"), Ui.texts(Ui.all(screen, R.id.relative_rank_1_base).get(0)));
        assertEquals("裙3", Ui.texts(Ui.all(screen, R.id.relative_rank_3_base).get(0)).get(1));
        assertEquals(asList("5", "裙5", "¥9.9", "已抢5件"), Ui.texts(Ui.all(screen, R.id.linear_snap_up_item_base).get(1)));
        // 01:06:40 is 4000 seconds, the canned deadline 5000 minus server_time 1000.
        assertTrue(Ui.texts(screen).contains("距结束 01:06:40"));
        assertTrue(Ui.texts(screen).contains("没有更多宝贝了"));
        assertEquals("裙1", open(Ui.all(screen, R.id.relative_rank_1_base).get(0)));
        assertEquals("裙2", open(Ui.all(screen, R.id.relative_rank_2_base).get(0)));
        assertEquals("裙3", open(Ui.all(screen, R.id.relative_rank_3_base).get(0)));
        assertEquals("裙5", open(Ui.all(screen, R.id.linear_snap_up_item_base).get(1)));
    }

    @Test
    public void threeOrFewerGoodsShowTheHeaderAloneAndNoneTheEmptyState() {
        View screen = start();
        Ui.until(() -> Ui.all(screen, R.id.linear_snap_up_item_base).size() == 2);

        Ui.text(screen, "食品").performClick();
        Ui.until(() -> Ui.texts(screen).contains("零食2"));
        // With two goods only the first two header slots fill, leaving no rows and no rank 3 slot.
        assertEquals(0, Ui.all(screen, R.id.linear_snap_up_item_base).size());
        assertEquals(0, Ui.all(screen, R.id.relative_rank_3_base).size());
        assertEquals("零食2", open(Ui.all(screen, R.id.relative_rank_2_base).get(0)));

        Ui.text(screen, "美妆").performClick();
        Ui.until(() -> Ui.texts(screen).contains("暂无数据"));
    }

    @Test
    public void aFailedRequestShowsTheErrorAndItsRetryLoadsAgain() {
        server.failing.add("snapup/list");
        View screen = start();
        Ui.until(() -> Ui.texts(screen).contains("加载失败，点击重试"));

        // With the failure cleared, the retry click must load the five goods again, two of them as
        // rows.
        server.failing.clear();
        Ui.text(screen, "加载失败，点击重试").performClick();
        Ui.until(() -> Ui.all(screen, R.id.linear_snap_up_item_base).size() == 2);
    }

    @Test
    public void aListAnswerAfterTheActivityIsGoneReachesNothing() {
        // Io work now runs only at triggerActions, and errors that RxJava cannot deliver to a
        // subscriber go into errors.
        TestScheduler io = new TestScheduler();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        RxJavaPlugins.setErrorHandler(errors::add);
        ActivityController<SnapUpActivity> controller = Robolectric.buildActivity(SnapUpActivity.class).setup().visible();
        View screen = controller.get().getWindow().getDecorView();
        io.triggerActions();
        Ui.until(() -> Ui.texts(screen).contains("女装"));

        controller.get().findViewById(R.id.tv_back).performClick();
        controller.pause().stop().destroy();
        // Runs io work still queued after the activity was destroyed. Idling the main looper then
        // runs what that work posted, and nothing may surface as an error.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(), errors);
    }
}
