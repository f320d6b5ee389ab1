/*
 * Shows goods cards with image, title, price, coupon and sales. A tap on a card opens the goods
 * detail page with that good's id, image and title.
 */
package com.lorbevo.shoppingguide.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.lorbevo.shoppingguide.model.IntentGoodsDetailBean;
import com.lorbevo.shoppingguide.util.navigation.GoodsNavigator;

import java.util.List;

/**
 * A list of goods cards; a click opens the goods detail.
 */
public class NormGoodsAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {
    public NormGoodsAdapter(List<NormGoodsBean> data) {
        super(R.layout.item_norm_goods, data);
        // The good is looked up by position in the adapter's data at tap time. The tapped view's
        // context is cast to Activity, so the list must be shown inside an activity.
        setOnItemClickListener((adapter, view, position) -> {
            NormGoodsBean goods = getData().get(position);
            // The detail bean carries only the id, image and title; everything else is left for
            // the detail page to load.
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            bean.setId(goods.getId());
            bean.setImage(goods.getImage());
            bean.setGoodsName(goods.getTitle());
            GoodsNavigator.toGoodsDetail((Activity) view.getContext(), bean);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        // The image is drawn with corner radius 5, as in the snap-up rows.
        ImageLoaderUtil.loadWithRadius(item.getImage(), helper.getView(R.id.iv_goods_pic), 5);
        helper.setText(R.id.tv_goods_name, item.getTitle())
                .setText(R.id.tv_goods_price, "¥" + item.getPrice())
                .setText(R.id.tv_goods_coupon, "券" + NumberUtil.format(item.getQuan_price()) + "元")
                .setGone(R.id.tv_goods_coupon, NumberUtil.toDouble(item.getQuan_price()) > 0)
                .setText(R.id.tv_goods_sales, "已售" + item.getSales());
    }
}
