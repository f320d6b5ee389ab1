package com.lorbevo.shoppingguide.util.titlebar;

import android.app.Activity;
import android.view.View;

import com.lorbevo.shoppingguide.util.common.DensityUtil;

public class TitleBarUtil {
    /** Pads the title bar below the status bar, when the page draws under it. */
    public static void initTitleBar(Activity activity, View titleBar, boolean underStatusBar) {
        if (underStatusBar) {
            titleBar.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
        }
    }
}
