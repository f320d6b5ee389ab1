/*
 * Starts the goods detail page from an activity, handing it the detail bean as an extra under the
 * shared Constants.KEY_BEAN key.
 */
package com.lorbevo.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dtk.lib_base.Constants;
import com.lorbevo.shoppingguide.model.IntentGoodsDetailBean;
import com.lorbevo.shoppingguide.page.detail.GoodsDetailActivity;

public class GoodsNavigator {
    public static void toGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        activity.startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra(Constants.KEY_BEAN, bean));
    }
}
