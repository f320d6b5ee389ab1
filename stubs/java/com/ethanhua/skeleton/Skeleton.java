package com.ethanhua.skeleton;

import android.view.View;

/**
 * Stand-in for Skeleton's entry class.
 */
public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
