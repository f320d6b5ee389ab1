package com.lorbevo.shoppingguide.util.stat.event.report;

import android.content.Context;
import android.text.TextUtils;

import com.lorbevo.shoppingguide.util.common.LogUtil;

/**
 * Event statistics, written to the log.
 */
public class EventReporter {
    public static void report(Context context, String type, String name, String category, String source, String extra) {
        LogUtil.log("event " + type + " " + name + " " + category + " " + source + " " + extra);
    }

    /**
     * The route of a node: its parent's route and its name, or the name alone for a root node.
     */
    public static String appendRoute(boolean root, String parentRoute, String name) {
        return root || TextUtils.isEmpty(parentRoute) ? name : parentRoute + "/" + name;
    }
}
