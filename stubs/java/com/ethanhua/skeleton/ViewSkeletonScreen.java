package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Skeleton's ViewSkeletonScreen: puts a placeholder layout in the place of a view
 * until hidden; the shimmer is not animated.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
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
    public void hide() {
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

        /** The placeholder layout. */
        public Builder load(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * The shimmer, duration, color and angle settings are ignored here, whereas the library
         * uses them to animate a shimmer over the placeholder.
         */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder duration(int duration) {
            return this;
        }

        public Builder color(int colorResId) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            return new ViewSkeletonScreen(view, layoutResId);
        }
    }
}
