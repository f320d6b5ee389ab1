/*
 * Records the signed-in user's daily sign-in and shows whether today is done. The sign-in is
 * stored in the preferences from LoginChecker.prefs as today's yyyyMMdd string, under a key built
 * from the user id, so checking it is a plain string comparison with today's date. The button
 * writes that value, and showState then updates the text and hides the button.
 */
package com.lorbevo.shoppingguide.page.point;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.util.common.LoginChecker;

/**
 * 签到: the signed-in user signs in for today.
 */
public class SignInActivity extends Activity {
    /** Whether the signed-in user has signed in today. */
    public static boolean isSignedToday(Context context) {
        // today() is the receiver, so a missing entry (null) gives false instead of throwing.
        return today().equals(LoginChecker.prefs(context).getString(key(context), null));
    }

    private static String key(Context context) {
        // Each user id gets its own key, so one user's sign-in does not count for another user on
        // the same device.
        return "signed_" + LoginChecker.getUserId(context);
    }

    private static String today() {
        // The date is formatted in the device's default time zone, so a new day begins at local
        // midnight.
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("签到");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        Button sign = findViewById(R.id.btn_action);
        sign.setText("签到");
        sign.setOnClickListener(v -> {
            // apply() updates the in-memory preferences at once, so the showState call just after
            // already reads the new value.
            LoginChecker.prefs(this).edit().putString(key(this), today()).apply();
            showState();
        });
        // Runs on create as well, so a user who has already signed in today sees the done text and
        // no button.
        showState();
    }

    private void showState() {
        boolean signed = isSignedToday(this);
        ((TextView) findViewById(R.id.tv_content)).setText(signed ? "今日已签到" : "今日未签到");
        findViewById(R.id.btn_action).setVisibility(signed ? View.GONE : View.VISIBLE);
    }
}
