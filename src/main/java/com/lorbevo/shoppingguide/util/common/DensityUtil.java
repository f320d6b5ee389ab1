/*
 * Pixel sizes from the system display metrics, so no Context is needed.
 */
package com.lorbevo.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(double dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
