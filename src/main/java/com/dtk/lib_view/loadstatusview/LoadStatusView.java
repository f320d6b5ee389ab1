/*
 * Overlays a centred status text on its children: with no text the children show and the text is
 * gone, and with text the children turn invisible and the text shows. The text view is added on
 * the first show call and is counted among the children from then on. Only the error state makes
 * the text clickable, calling the retry listener.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows its content, or in its place an empty or an error state; a click on the error retries.
 */
public class LoadStatusView extends FrameLayout {
    private TextView status;
    private OnClickListener retryListener;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showSuccess() {
        show(null, null);
    }

    public void showEmpty() {
        show("暂无数据", null);
    }

    public void showError() {
        // The listener is read at this moment, so setRetryClickListener must run before showError
        // to take effect.
        show("加载失败，点击重试", retryListener);
    }

    private void show(String text, OnClickListener click) {
        // Created on first use and added last, so it draws over the content.
        if (status == null) {
            status = new TextView(getContext());
            status.setGravity(Gravity.CENTER);
            addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The loop includes the status view itself, whose visibility is set just after.
        for (int i = 0; i < getChildCount(); i++) {
            // INVISIBLE rather than GONE keeps the content's size, so the layout does not jump
            // between states.
            getChildAt(i).setVisibility(text == null ? View.VISIBLE : View.INVISIBLE);
        }
        status.setVisibility(text == null ? View.GONE : View.VISIBLE);
        status.setText(text);
        status.setOnClickListener(click);
        // setOnClickListener makes a view clickable even with a null listener, so clickability is
        // cleared again when there is none.
        status.setClickable(click != null);
    }
}
