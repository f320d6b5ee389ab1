package com.ethanhua.skeleton;

/**
 * Stand-in for Skeleton's SkeletonScreen, under its obfuscated name.
 */
public interface c_2 {
    /** hide */
    void a();
}
