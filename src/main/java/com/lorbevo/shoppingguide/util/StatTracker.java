package com.lorbevo.shoppingguide.util;

import android.support.v7.widget.RecyclerView;

import com.lorbevo.shoppingguide.util.common.LogUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Goods exposure statistics: the rows a list has shown, reported in batches to the log.
 */
public class StatTracker {
    private static final Set<String> exposed = new LinkedHashSet<>();

    /**
     * Records the rows from the first visible one, at most exposureNum of them and none past the
     * item count, as shown on the given page and module.
     */
    public static void recordExposure(int firstVisible, String itemCount, int exposureNum, String pageId,
                                      String pageName, String moduleName, String route, RecyclerView list) {
        int end = Math.min(firstVisible + exposureNum, Integer.parseInt(itemCount));
        for (int i = Math.max(firstVisible, 0); i < end; i++) {
            exposed.add(pageId + "|" + pageName + "|" + moduleName + "|" + route + "|" + i);
        }
    }

    /**
     * Reports the rows recorded since the last report under the event, then forgets them.
     */
    public static void uploadExposure(int type, String eventName, String route) {
        if (!exposed.isEmpty()) {
            LogUtil.log("exposure " + type + " " + eventName + " " + route + " " + exposed);
            exposed.clear();
        }
    }
}
