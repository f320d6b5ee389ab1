package com.lorbevo.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.util.common.LoginChecker;

/**
 * Stand-in for the sign-in service, which is not rebuilt here: its button signs the local user
 * 10001 in, with no password, and closes the page.
 */
public class UserLoginActivity extends Activity {
    public static final String LOCAL_USER_ID = "10001";
    public static final String KEY_USER_NAME = "user_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        Button login = findViewById(R.id.btn_action);
        login.setVisibility(View.VISIBLE);
        login.setText("登录");
        login.setOnClickListener(v -> {
            LoginChecker.prefs(this).edit().putString(LoginChecker.KEY_USER_ID, LOCAL_USER_ID)
                    .putString(KEY_USER_NAME, "导购用户").apply();
            finish();
        });
    }
}
