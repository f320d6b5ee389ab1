/*
 * Tests the category tab of the main activity against a local API server: the level-one tabs and
 * the vertical pager must load and follow each other, and the search bar must show a hot word and
 * pass it on. Each test gives the server its hot words and category tree, optionally names paths
 * that fail, and empties the static hot-word list before starting so the wait on it sees only this
 * run's data. The tab column weight shows whether a category picture widened the column.
 */
package com.lorbevo.shoppingguide.page.index.category;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.Ui;
import com.lorbevo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbevo.shoppingguide.page.index.aindex.IndexActivity;
import com.lorbevo.shoppingguide.page.index.home.presenter.HomePresenter;
import com.lorbevo.shoppingguide.page.search.SearchActivity;
import com.lorbevo.shoppingguide.stub.ApiServer;
import com.lorbevo.shoppingguide.util.intent.IntentJumpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryTest {
    /**
     * IMG marks where the first category's picture field goes; each test replaces it, with a
     * picture field or with nothing.
     */
    private static final String CATES = "'list/cates':[{name:'女装',IMG children:[{name:'连衣裙',image:'{base}pic/c1.png'},"
            + "{name:'T恤',image:'{base}pic/c2.png'}]},{name:'美食',children:[{name:'坚果',image:'{base}pic/c3.png'}]},"
            + "{name:'数码',children:[{name:'耳机',image:'{base}pic/c4.png'}]}]";
    private ApiServer server;
    private IndexActivity activity;
    private View screen;

    @After
    public void stopServer() {
        // Cleared so later tests don't inherit this server's URL.
        System.clearProperty("api.base.url");
        server.stop();
    }

    /** Starts on the server with the hot words and categories, waits for the hot words, opens the category tab. */
    private void start(String hotWords, String cates, String... failing) throws Exception {
        server = new ApiServer("{'home/hot_words':" + hotWords + "," + cates + "}");
        // Requests to the listed paths fail until failing is cleared.
        server.failing.addAll(asList(failing));
        System.setProperty("api.base.url", server.baseUrl);
        // The static list would otherwise keep the hot words of an earlier test, and the wait
        // below would pass at once.
        HomePresenter.hotSearchList = new ArrayList<>();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
        screen = activity.getWindow().getDecorView();
        Ui.until(() -> !HomePresenter.hotSearchList.isEmpty());
        // The tab is opened only once the hot words are loaded, which the search bar checks depend
        // on.
        activity.findViewById(R.id.tab_category).performClick();
    }

    private View tabs() {
        return activity.findViewById(R.id.tab_layout_category_level1);
    }

    private View pager() {
        return activity.findViewById(R.id.vertical_viewpager_category_level1);
    }

    private float tabColumnWeight() {
        return ((LinearLayout.LayoutParams) tabs().getLayoutParams()).weight;
    }

    private String searchText() {
        return ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString();
    }

    @Test
    public void tabsAndPagesLoadAndKeepInStepAndSearchOpensWithTheHotWord() throws Exception {
        start("[{name:'凉席',assign:1},{name:'防晒衣',assign:1},{name:'零食',assign:0}]",
                CATES.replace("IMG", "image:'{base}pic/w.png',"));
        Ui.until(() -> Ui.texts(screen).contains("连衣裙"));
        assertEquals(asList("女装", "美食", "数码"), Ui.texts(tabs()));
        // The first category has a picture here, and the column weight is 0.3; without one the
        // second test expects 0.25.
        assertEquals(0.3f, tabColumnWeight(), 0);
        assertEquals(asList("连衣裙", "T恤"), Ui.texts(pager()));

        ((View) Ui.text(tabs(), "美食").getParent().getParent()).performClick();
        assertEquals(asList("坚果"), Ui.texts(pager()));
        assertTrue(Ui.text(tabs(), "美食").isSelected());
        // Paging through the static viewPager must move the tab selection too: page 2 is 数码, and
        // 美食 loses its selection.
        IndexCategoryPro2Fg.viewPager.setCurrentItem(2);
        assertEquals(asList("耳机"), Ui.texts(pager()));
        assertTrue(Ui.text(tabs(), "数码").isSelected() && !Ui.text(tabs(), "美食").isSelected());

        // Of the hot words, only those with assign 1 are candidates here; the second test, with a
        // single assign 0 word, keeps the default 搜索.
        assertEquals("防晒衣", searchText());
        // The search bar starts SearchActivity with the shown hot word as a serializable extra
        // under EXTRA_HOT_SEARCH.
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("防晒衣", ((Goods_Search_Hot_New) search.getSerializableExtra(IntentJumpUtil.EXTRA_HOT_SEARCH)).getName());
    }

    @Test
    public void aFailedLoadShowsTheNetErrorAndReloadLoadsTheNarrowColumnWithoutPictures() throws Exception {
        // list/cates fails, so the net error view appears in place of the tabs.
        start("[{name:'零食',assign:0}]", CATES.replace("IMG", ""), "list/cates");
        Ui.until(() -> Ui.all(screen, R.id.btn_net_error_reload).size() == 1);
        assertTrue(Ui.all(screen, R.id.tab_layout_category_level1).isEmpty());
        assertEquals("搜索", searchText());

        // With the failure cleared, a reload must show the tree and remove the error view.
        server.failing.clear();
        Ui.all(screen, R.id.btn_net_error_reload).get(0).performClick();
        Ui.until(() -> Ui.texts(screen).contains("连衣裙") && Ui.all(screen, R.id.btn_net_error_reload).isEmpty());
        // No category in this tree has a picture, so the column takes the narrower 0.25.
        assertEquals(0.25f, tabColumnWeight(), 0);
    }
}
