package com.lorbevo.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.lorbevo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbevo.shoppingguide.page.search.SearchActivity;

public class IntentJumpUtil {
    public static final String EXTRA_HOT_SEARCH = "intent_hot_search";

    /** Opens the search page with the hot word (or none), the page it came from and the route. */
    public static void jumpToSearch(Activity activity, String from, String eventRoute, Goods_Search_Hot_New hotSearch) {
        activity.startActivity(new Intent(activity, SearchActivity.class)
                .putExtra("intent_search_from", from)
                .putExtra("intent_event_route", eventRoute)
                .putExtra(EXTRA_HOT_SEARCH, hotSearch));
    }
}
