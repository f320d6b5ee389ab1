/*
 * Shows a good's name and picture, read from the IntentGoodsDetailBean that the starting intent
 * carries under Constants.KEY_BEAN.
 */
package com.lorbevo.shoppingguide.page.detail;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_base.Constants;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.lorbevo.shoppingguide.model.IntentGoodsDetailBean;

/**
 * 商品详情: the goods' picture and name.
 */
public class GoodsDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // The starter must put this bean under the key; without it bean is null and the next line
        // throws.
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(Constants.KEY_BEAN);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(bean.getGoodsName());
        // Radius 0 gives square corners; the picture appears once its background load ends.
        ImageLoaderUtil.loadWithRadius(bean.getImage(), findViewById(R.id.iv_goods_pic), 0);
    }
}
