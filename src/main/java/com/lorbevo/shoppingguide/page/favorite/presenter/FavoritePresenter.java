package com.lorbevo.shoppingguide.page.favorite.presenter;

public interface FavoritePresenter {
    void init();

    /** 70002 first load (with the loading view), 70001 refresh. */
    void loadData(int type);
}
