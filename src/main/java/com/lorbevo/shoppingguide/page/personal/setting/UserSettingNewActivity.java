/*
 * Shows an empty settings page in the shared plain layout with the title 设置 and finishes when the
 * back view is tapped.
 */
package com.lorbevo.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app557825.R;

/**
 * 设置: the user's settings.
 */
public class UserSettingNewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tv_content is left with whatever text the layout itself gives it.
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
