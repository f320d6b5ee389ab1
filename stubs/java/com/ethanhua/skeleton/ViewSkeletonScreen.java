package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Skeleton's ViewSkeletonScreen: puts a placeholder layout in the place of a view
 * until hidden; the shimmer is not animated.
 */
public class ViewSkeletonScreen implements c_2 {
    private final View target;
    private final View skeleton;

    private ViewSkeletonScreen(View target, int layoutResId) {
        this.target = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        skeleton = LayoutInflater.from(target.getContext()).inflate(layoutResId, parent, false);
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(skeleton, index, target.getLayoutParams());
    }

    @Override
    public void a() {
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(target, index, target.getLayoutParams());
        }
    }

    public static class Builder {
        private final View view;
        private int layoutResId;

        Builder(View view) {
            this.view = view;
        }

        /** load: the placeholder layout */
        public Builder a(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /** shimmer */
        public Builder a(boolean shimmer) {
            return this;
        }

        /** duration of the shimmer */
        public Builder c(int duration) {
            return this;
        }

        /** colour of the shimmer */
        public Builder b(int colorResId) {
            return this;
        }

        /** angle of the shimmer */
        public Builder d(int angle) {
            return this;
        }

        /** show */
        public ViewSkeletonScreen a() {
            return new ViewSkeletonScreen(view, layoutResId);
        }
    }
}
