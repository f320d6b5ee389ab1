package com.lorbevo.shoppingguide.util;

import android.content.Context;
import android.view.View;

public class ScrollAnimHelper {
    private static final int FADE_DISTANCE_DP = 120;

    /** The view's background fades in over the first 120dp of the scroll; t is the scroll now, oldt before. */
    public static void updateOnScroll(Context context, int t, int oldt, View view) {
        float distance = FADE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        view.getBackground().mutate().setAlpha((int) (255 * Math.min(1f, t / distance)));
    }
}
