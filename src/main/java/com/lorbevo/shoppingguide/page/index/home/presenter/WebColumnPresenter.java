/*
 * Sets up a home web column, then loads its page from the server.
 */
package com.lorbevo.shoppingguide.page.index.home.presenter;

public interface WebColumnPresenter {
    void init();

    void loadColumn();
}
