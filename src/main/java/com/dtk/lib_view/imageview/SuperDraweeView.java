package com.dtk.lib_view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view that ImageLoaderUtil loads pictures into.
 */
public class SuperDraweeView extends ImageView {
    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
