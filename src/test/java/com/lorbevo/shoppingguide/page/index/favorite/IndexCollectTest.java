/*
 * Exercises the favourites tab of IndexActivity under Robolectric against a stub ApiServer whose
 * 'collect/list' holds three goods for user 10001, the third flagged invalid. api.base.url is
 * pointed at the stub before showTab builds the activity, and it is cleared again after each test.
 * Tests sign in either by writing the user id into LoginChecker's preferences before the tab opens
 * or by clicking the login button. They then drive the tab with clicks and check the rendered
 * counts, the checkboxes and the list the stub keeps.
 */
package com.lorbevo.shoppingguide.page.index.favorite;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app557825.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lorbevo.shoppingguide.Ui;
import com.lorbevo.shoppingguide.page.index.aindex.IndexActivity;
import com.lorbevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lorbevo.shoppingguide.stub.ApiServer;
import com.lorbevo.shoppingguide.util.common.LoginChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectTest {
    private ApiServer server;
    private ActivityController<IndexActivity> controller;
    private View page;

    @Before
    public void startServer() throws Exception {
        // Three favourites for user 10001, with only c3 carrying invalid:1, so the tab is expected
        // to show 3 in total and 1 invalid; the delete test removes c3 and then the other two from
        // this same data.
        server = new ApiServer("{'collect/list':{'10001':[{id:'c1',title:'陶瓷马克杯',price:'19.9'},"
                + "{id:'c2',title:'纯棉四件套',price:'129.0'},{id:'c3',title:'拼图玩具',price:'25.8',invalid:1}]}}");
        // Set before any activity is built so the app's requests go to the stub; stopServer clears
        // it so no later test inherits the address.
        System.setProperty("api.base.url", server.baseUrl);
    }

    @After
    public void stopServer() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    private void showTab() {
        // Builds IndexActivity through its start-up lifecycle and makes its window visible so
        // clicks act on a laid-out view tree.
        controller = Robolectric.buildActivity(IndexActivity.class).setup().visible();
        controller.get().findViewById(R.id.tab_collect).performClick();
        // page is the parent of the collect header, so every later lookup is scoped to the
        // favourites page rather than the whole activity.
        page = (View) controller.get().findViewById(R.id.index_collect_top_base).getParent();
    }

    private static void signIn() {
        // Writing the user id straight into the login preferences makes the app count as signed in
        // without opening UserLoginActivity; reads through SharedPreferences see an apply() at
        // once.
        LoginChecker.prefs(RuntimeEnvironment.getApplication()).edit().putString(LoginChecker.KEY_USER_ID, "10001").apply();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Gathers the checked state of every goods checkbox in view order, so [false, false, true]
     * means only the third row is checked.
     */
    private List<Boolean> checks() {
        List<Boolean> checked = new ArrayList<>();
        Ui.all(page, R.id.checkbox_collect_goods).forEach(box -> checked.add(((CheckBox) box).isChecked()));
        return checked;
    }

    @Test
    public void signedOutTheTabOpensLoginOnceAndAfterSignInShowsTheFavouritesWithTheirCounts() {
        showTab();
        IndexActivity activity = controller.get();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_not_login).getVisibility());
        // Leaving the tab and coming back must not start the login screen a second time, which the
        // null next-started activity confirms.
        activity.findViewById(R.id.tab_home).performClick();
        activity.findViewById(R.id.tab_collect).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clicking the login button in a separately built UserLoginActivity signs in, and the
        // pause/resume cycle lets the index page pick up the login and load the list.
        Robolectric.buildActivity(UserLoginActivity.class).setup().get().findViewById(R.id.btn_action).performClick();
        controller.pause().resume();
        // The last of the three titles appearing shows that the whole list has rendered.
        Ui.until(() -> Ui.texts(page).contains("拼图玩具"));
        assertEquals(View.GONE, page.findViewById(R.id.linear_not_login).getVisibility());
        // Only c3 is invalid, giving one invalid badge, a total of 3 and an invalid count of 1;
        // outside manage mode no checkboxes are present.
        assertEquals(1, Ui.all(page, R.id.tv_collect_goods_invalid).size());
        assertEquals("3", text(R.id.tv_collect_all_num));
        assertEquals("1", text(R.id.tv_collect_invalid_num));
        assertEquals("管理", text(R.id.tv_collect_manage));
        assertTrue(Ui.all(page, R.id.checkbox_collect_goods).isEmpty());
    }

    @Test
    public void manageChecksTheInvalidOrAllAndDeleteRemovesThemOnTheServer() {
        signIn();
        showTab();
        Ui.until(() -> Ui.texts(page).contains("拼图玩具"));
        page.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(R.id.tv_collect_manage));
        // Manage mode shows one unchecked box per favourite, three in all.
        assertEquals(asList(false, false, false), checks());

        // The invalid select-all checks only the third row, c3.
        page.findViewById(R.id.linear_invalid_cbx).performClick();
        assertEquals(asList(false, false, true), checks());
        page.findViewById(R.id.linear_collect_delete).performClick();
        // Once c3 leaves the page, the stub's stored list must have lost it as well, and the
        // counts drop from 3 and 1 to 2 and 0.
        Ui.until(() -> !Ui.texts(page).contains("拼图玩具"));
        assertEquals(2, favorites().size());
        assertFalse(favorites().toString().contains("c3"));
        assertEquals("2", text(R.id.tv_collect_all_num));
        assertEquals("0", text(R.id.tv_collect_invalid_num));

        page.findViewById(R.id.linear_collect_manage).performClick();
        // Select-all checks both remaining rows, so this delete empties the list.
        page.findViewById(R.id.linear_all_cbx).performClick();
        assertEquals(asList(true, true), checks());
        page.findViewById(R.id.linear_collect_delete).performClick();
        Ui.until(() -> !Ui.texts(page).contains("陶瓷马克杯"));
        assertEquals(0, favorites().size());
        // With no favourites left, the manage entry is hidden and the delete bar is no longer in
        // the tree.
        assertEquals(View.GONE, page.findViewById(R.id.linear_collect_manage).getVisibility());
        assertTrue(Ui.all(page, R.id.linear_collect_delete).isEmpty());
    }

    /**
     * Reads user 10001's list straight from the stub's data, which the deletes shrink and the
     * refresh test appends to.
     */
    private JsonArray favorites() {
        return server.data.getAsJsonObject("collect/list").getAsJsonArray("10001");
    }

    @Test
    public void aFailedLoadShowsTheErrorReloadRecoversAndAPullRefreshes() {
        signIn();
        // With collect/list marked failing, the first load fails and the error view appears.
        server.failing.add("collect/list");
        showTab();
        View error = page.findViewById(R.id.linear_net_error_reload);
        Ui.until(() -> error.getVisibility() == View.VISIBLE);

        // The failure is cleared before the reload so that the retry succeeds, the error view
        // hides and the list shows.
        server.failing.clear();
        page.findViewById(R.id.btn_net_error_reload).performClick();
        Ui.until(() -> error.getVisibility() == View.GONE && Ui.texts(page).contains("拼图玩具"));

        // c4 is added only after the first load, so nothing but the pull refresh can bring 静音电风扇
        // and a total of 4.
        favorites().add(new JsonParser().parse("{id:'c4',title:'静音电风扇',price:'99.0'}"));
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        Ui.drag(swipe);
        Ui.until(() -> !swipe.isRefreshing() && Ui.texts(page).contains("静音电风扇"));
        assertEquals("4", text(R.id.tv_collect_all_num));
    }
}
