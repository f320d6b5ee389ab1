/*
 * Records page views and page events as info log lines only; trackPage names the page by the
 * caller's context class.
 */
package com.lorbevo.shoppingguide.util.stat;

import android.content.Context;

import com.lorbevo.shoppingguide.util.common.LogUtil;

/**
 * Page statistics, written to the log.
 */
public class PageStatHelper {
    public static void trackPage(Context context, String pageName) {
        // For an activity context this logs the activity's simple class name, for example "page
        // IndexActivity home".
        LogUtil.log("page " + context.getClass().getSimpleName() + " " + pageName);
    }

    public static void trackPageEvent(Context context, String pageIndex, String pageType, String pageName, String pageId) {
        LogUtil.log("page " + pageIndex + " " + pageType + " " + pageName + " " + pageId);
    }
}
