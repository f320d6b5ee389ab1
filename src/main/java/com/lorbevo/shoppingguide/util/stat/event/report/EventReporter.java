package com.lorbevo.shoppingguide.util.stat.event.report;

import android.text.TextUtils;

public class EventReporter {
    /**
     * The route of a node: its parent's route and its name, or the name alone for a root node.
     */
    public static String appendRoute(boolean root, String parentRoute, String name) {
        return root || TextUtils.isEmpty(parentRoute) ? name : parentRoute + "/" + name;
    }
}
