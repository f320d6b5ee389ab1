/*
 * Hosts six index pages behind a bottom tab bar. TABS and pages share positions, and a page is
 * created on its first selection, then hidden and shown rather than rebuilt. current holds the
 * shown tab, or -1 before the first, and routes back keys, new intents and the refresh label. Back
 * on another tab returns home, and updateIndexData drops the hidden pages so they are rebuilt when
 * selected again.
 */
package com.lorbevo.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.lorbevo.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.lorbevo.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.lorbevo.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.lorbevo.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.lorbevo.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * The start: a bottom bar of six tabs, each showing its index page.
 */
public class IndexActivity extends FragmentActivity {
    /**
     * The order fixes each tab's index, which createPage and isNotBackKey match by position.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_category, R.id.tab_ddq, R.id.tab_nine,
            R.id.tab_collect, R.id.tab_personal};
    /**
     * A slot is null until its page is first shown, and again after updateIndexData drops it.
     */
    private final BaseChildFragment[] pages = new BaseChildFragment[TABS.length];
    /**
     * -1 means nothing is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int i = 0; i < TABS.length; i++) {
            // A final copy for the lambda, so each listener shows its own position.
            int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> showTab(index));
        }
        // Home shows first, making current 0 before any key or intent arrives.
        showTab(0);
    }

    private static BaseChildFragment createPage(int index) {
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance("tab_home");
            case 1:
                return IndexCategoryPro2Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance("tab_ddq");
            case 3:
                return IndexNineNewFragment.newInstance("tab_nine");
            case 4:
                return IndexCollectFragment.newInstance("tab_collect");
            case 5:
                return IndexPersonalCenterFragment.newInstance("tab_personal");
            default:
                // Only indexes 0 to 5 have pages; showTab treats null as no page and changes
                // nothing.
                return null;
        }
    }

    /** Shows the tab's page, creating it the first time, and hides the one shown before. */
    public void showTab(int index) {
        // Reselecting the shown tab does nothing; otherwise a missing page is created here, and an
        // index that yields no page leaves everything as it was.
        if (index == current || (pages[index] == null && (pages[index] = createPage(index)) == null)) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        // A page with no activity has not been added yet, so it is added; a page already added is
        // only shown and keeps its state.
        if (pages[index].getActivity() == null) {
            transaction.add(R.id.frame_index_content, pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commit();
        current = index;
        for (int i = 0; i < TABS.length; i++) {
            // Only the shown tab's view is selected, which gives it its selected look.
            findViewById(TABS[i]).setSelected(i == index);
        }
    }

    /** Back on the home page first closes its pop-up; back on another tab goes to the home tab. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On home showTab(0) does nothing, so the key is just consumed when the home page's
        // handler returns true; on another tab, a key its page treats as back goes home, e.g. back
        // on tab 4 falls to the default case and returns home.
        if (current == 0 ? keyCode == KeyEvent.KEYCODE_BACK && IndexHomeNewFragment.handleKeyEvent(keyCode, event)
                : !isNotBackKey(current, keyCode, event)) {
            showTab(0);
            return true;
        }
        // Keys not taken above get the activity's default handling.
        return super.onKeyDown(keyCode, event);
    }

    /** The shown page's own key handler. */
    private static boolean isNotBackKey(int tab, int keyCode, KeyEvent event) {
        // Tab 4 has no handler of its own and falls to the default, which counts only the back
        // key.
        switch (tab) {
            case 1:
                return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
            case 2:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case 3:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case 5:
                return IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
            default:
                return keyCode != KeyEvent.KEYCODE_BACK;
        }
    }

    /** A push: the page shown takes it. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // current is 0 or more once onCreate has shown home, so a page is there to take the
        // intent.
        pages[current].onNewIntent(intent);
    }

    /** The home tab reads 刷新中 while the pick page (the home pager's first page) refreshes. */
    public void updateRefreshState() {
        // Reaches the home pager through a static field on IndexHomeNewFragment; findViewById
        // gives the first descendant with this id.
        SwipeToLoadLayout pick = IndexHomeNewFragment.viewPager.findViewById(R.id.swipeToLoadLayout);
        ((TextView) findViewById(R.id.tab_home)).setText(pick.isRefreshing() ? "刷新中" : "首页");
    }

    /** Drops the other tabs' pages, so each is built with fresh data when shown again. */
    public void updateIndexData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // The shown page stays, and only pages already added are removed; clearing the slot
            // makes showTab create the page anew.
            if (i != current && pages[i] != null && pages[i].getActivity() != null) {
                transaction.remove(pages[i]);
                pages[i] = null;
            }
        }
        // One commit removes all the dropped pages.
        transaction.commit();
    }
}
