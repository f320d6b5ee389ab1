package com.ethanhua.skeleton;

/**
 * Stand-in for Skeleton's SkeletonScreen.
 */
public interface SkeletonScreen {
    void hide();
}
