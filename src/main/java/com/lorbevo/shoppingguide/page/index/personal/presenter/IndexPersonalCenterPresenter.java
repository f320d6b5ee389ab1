package com.lorbevo.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalCenterPresenter {
    void init();

    /** The user and the sign-in state, as stored on this device. */
    void refresh();

    /** The points, the banner and the tool grids from the server. */
    void loadData();
}
