/*
 * Binds the favourites list's rows: the picture with 5 dp corners, the title, the price after a
 * yuan sign, an invalid mark and a check box. One manage flag covers all rows, and changing it
 * rebinds every row. Each row's box both shows and writes its bean's checked flag, which
 * FavoritePresenterImpl reads when deleting.
 */
package com.lorbevo.shoppingguide.page.favorite.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.lorbevo.shoppingguide.page.favorite.bean.FavoriteGoodsBean;

/**
 * The favourites, a row each: an invalid one is marked, and in manage mode each has a check box.
 */
public class FavoriteGoodsAdapter extends BaseQuickAdapter<FavoriteGoodsBean, BaseViewHolder> {
    private boolean managing;

    public FavoriteGoodsAdapter() {
        // Starts empty; the presenter supplies the list through setNewData.
        super(R.layout.item_collect_goods, null);
    }

    public void setManaging(boolean managing) {
        this.managing = managing;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteGoodsBean item) {
        ImageLoaderUtil.loadWithRadius(item.getImage(), helper.getView(R.id.iv_goods_pic), 5);
        helper.setText(R.id.tv_goods_name, item.getTitle())
                .setText(R.id.tv_goods_price, "¥" + item.getPrice())
                .setGone(R.id.tv_collect_goods_invalid, item.getInvalid() == 1)
                .setGone(R.id.checkbox_collect_goods, managing);
        CheckBox box = helper.getView(R.id.checkbox_collect_goods);
        // Rows are recycled, so the box is reset from its bean on every bind.
        box.setChecked(item.isChecked());
        // Reads the box after the click has toggled it, keeping the bean and the box in step.
        box.setOnClickListener(v -> item.setChecked(box.isChecked()));
    }
}
