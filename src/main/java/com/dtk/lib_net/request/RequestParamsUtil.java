package com.dtk.lib_net.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsUtil {
    /**
     * The request's own parameters with the common ones every request carries.
     */
    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        Map<String, String> all = new HashMap<>(params);
        all.put("platform", "android");
        all.put("package", context.getPackageName());
        all.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return all;
    }
}
