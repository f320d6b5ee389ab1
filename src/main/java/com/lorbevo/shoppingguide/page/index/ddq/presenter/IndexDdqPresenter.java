/*
 * A single call that loads the rounds page's data.
 */
package com.lorbevo.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
