/*
 * Reads the signed-in user's id from a private shared-preferences file; a user counts as logged in
 * exactly when that id is present.
 */
package com.lorbevo.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, as the sign-in page stored it.
 */
public class LoginChecker {
    public static final String PREFS = "user";
    public static final String KEY_USER_ID = "user_id";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getUserId(context) != null;
    }

    public static String getUserId(Context context) {
        // Null when nothing is stored under the key, which is what isLogin tests for.
        return prefs(context).getString(KEY_USER_ID, null);
    }
}
