package com.ethanhua.skeleton;

import android.view.View;

/**
 * Stand-in for Skeleton's entry class Skeleton, under its obfuscated name.
 */
public class b_2 {
    /** bind */
    public static ViewSkeletonScreen.Builder a(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
