/*
 * Abstract FrameLayout that adds the Checkable contract and leaves checked state and toggling to
 * its subclasses.
 */
package com.lorbevo.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabItem extends FrameLayout implements Checkable {

    public CheckableTabItem(Context context) {
        super(context);
    }

}
