/*
 * Shows a fixed message page in the shared plain layout, with the title 消息 and the text 暂无新消息, and
 * finishes when the back view is tapped.
 */
package com.lorbevo.shoppingguide.page.personal.msg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app557825.R;

/**
 * 消息: the user's messages.
 */
public class MessageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_plain layout is shared with the settings and sign-in pages, so it has to
        // keep the tv_title, tv_content and tv_back ids.
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        ((TextView) findViewById(R.id.tv_content)).setText("暂无新消息");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
