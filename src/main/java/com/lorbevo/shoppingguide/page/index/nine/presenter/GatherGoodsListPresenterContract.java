package com.lorbevo.shoppingguide.page.index.nine.presenter;

public interface GatherGoodsListPresenterContract {
    /** Sets the list, the float button and the reload up. */
    void initData();

    /** 70002: first load, with the loading view; 70001: refresh. */
    void loadGoodsList(int type);
}
