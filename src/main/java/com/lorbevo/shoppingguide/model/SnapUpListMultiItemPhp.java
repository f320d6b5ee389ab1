/*
 * Wraps snap-up data as rows for a multi-type adapter: getItemType picks the row's layout, and the
 * row carries either the whole round answer or one good to match. The type is fixed at
 * construction, the caller sets the matching payload, and the other payload stays null.
 */
package com.lorbevo.shoppingguide.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A row of the snap-up rank list: 1 the top-three header, 2 one further good.
 */
public class SnapUpListMultiItemPhp implements MultiItemEntity {
    /**
     * The values getItemType returns; the adapter chooses a row layout by them.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_LIST = 2;
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
