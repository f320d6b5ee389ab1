/*
 * Tests the personal tab of IndexActivity against a stub ApiServer that serves user 10001's points
 * and monthly estimates, plus a personal config with eight tk_tools, one activity entry and an
 * empty tools list. showTab builds the activity, clicks tab_personal and takes the root view of
 * the scroll, so lookups cover the whole window. One test signs in by writing the user id and name
 * into the login preferences before the tab opens. The other starts signed out and signs in
 * through UserLoginActivity.
 */
package com.lorbevo.shoppingguide.page.index.personal;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.Ui;
import com.lorbevo.shoppingguide.page.index.aindex.IndexActivity;
import com.lorbevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lorbevo.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.lorbevo.shoppingguide.page.point.SignInActivity;
import com.lorbevo.shoppingguide.page.web.WebPageActivity;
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

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterTest {
    private ApiServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View page;

    @Before
    public void startServer() throws Exception {
        StringBuilder tools = new StringBuilder();
        // Eight tools, 工具1 to 工具8, each with a web page URL under {base}.
        for (int i = 1; i <= 8; i++) {
            tools.append(i > 1 ? "," : "").append("{name:'工具").append(i).append("',url:'{base}web/t").append(i).append(".html'}");
        }
        // tools is an empty list, and the first test expects its section to stay hidden.
        server = new ApiServer("{'user/info':{'10001':{point:1280,estimate_this_month:'36.50',estimate_last_month:'52.80'}},"
                + "'personal/config':{tk_tools:[" + tools + "],activity:[{name:'双十二',url:'{base}web/1212.html'}],tools:[]}}");
        System.setProperty("api.base.url", server.baseUrl);
    }

    @After
    public void stopServer() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    private void showTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup().visible();
        activity = controller.get();
        activity.findViewById(R.id.tab_personal).performClick();
        page = activity.findViewById(R.id.scroll_personal).getRootView();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theUserSeesPointsAndGridsOpensSettingsAndTheTitleBarFadesInWithTheScroll() {
        LoginChecker.prefs(RuntimeEnvironment.getApplication()).edit().putString(LoginChecker.KEY_USER_ID, "10001")
                .putString(UserLoginActivity.KEY_USER_NAME, "小鹿").apply();
        showTab();
        // Estimates are shown with a ¥ prefix, and the skeleton placeholder must be hidden once
        // the data is in.
        Ui.until(() -> Ui.texts(page).containsAll(asList("小鹿", "1280", "¥36.50", "¥52.80", "工具8", "双十二")));
        assertEquals(View.GONE, page.findViewById(R.id.linear_personal_center_tools_base).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.skeleton_root).getVisibility());
        assertTrue(Ui.texts(page).contains("签到领积分"));

        page.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), next().getComponent().getClassName());

        ScrollView scroll = page.findViewById(R.id.scroll_personal);
        View titleBar = page.findViewById(R.id.linear_personal_title_base);
        // Scroll offsets are given in dp times density so they mean the same distance at any
        // screen density.
        float density = activity.getResources().getDisplayMetrics().density;
        scroll.scrollTo(0, (int) (60 * density));
        // At 60 dp the title bar background is about half opaque, 127 of 255, with one unit of
        // slack for rounding; at 200 dp it is fully opaque, and back at 0 it is transparent.
        assertEquals(127, titleBar.getBackground().getAlpha(), 1);
        scroll.scrollTo(0, (int) (200 * density));
        assertEquals(255, titleBar.getBackground().getAlpha());
        scroll.scrollTo(0, 0);
        assertEquals(0, titleBar.getBackground().getAlpha());
    }

    @Test
    public void signedOutItOffersLoginThenItsEntriesOpenSignInAGridLinkAndTheFavouritesTab() {
        showTab();
        Ui.until(() -> Ui.texts(page).contains("工具1"));
        // Signed out, the points block is hidden and 登录/注册 leads to UserLoginActivity.
        assertEquals(View.GONE, page.findViewById(R.id.linear_personal_point_info).getVisibility());
        Ui.text(page, "登录/注册").performClick();
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());

        Robolectric.buildActivity(UserLoginActivity.class).setup().get().findViewById(R.id.btn_action).performClick();
        controller.pause().resume();
        // After login through the button and a pause/resume, the page shows 导购用户 with 1280 points.
        Ui.until(() -> Ui.texts(page).containsAll(asList("导购用户", "1280")));
        page.findViewById(R.id.linear_personal_sign_in).performClick();
        assertEquals(SignInActivity.class.getName(), next().getComponent().getClassName());
        GridView grid = page.findViewById(R.id.grid_personal_center_activity);
        // The first activity grid item opens WebPageActivity at the 双十二 URL, with {base} replaced
        // by the stub's base URL.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(server.baseUrl + "web/1212.html", next().getStringExtra(WebPageActivity.EXTRA_URL));

        // The favourites entry switches the index to the collect tab; back on the personal tab is
        // then consumed and returns to the home tab.
        page.findViewById(R.id.linear_to_collect).performClick();
        assertTrue(activity.findViewById(R.id.tab_collect).isSelected());
        activity.findViewById(R.id.tab_personal).performClick();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());
    }
}
