package com.lorbevo.shoppingguide.page.favorite.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A favourite: the goods, whether it is no longer on sale (invalid 1), and whether it is checked
 * in manage mode.
 */
public class FavoriteGoodsBean extends NormGoodsBean {
    private int invalid;
    private transient boolean checked;

    public int getInvalid() {
        return invalid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
