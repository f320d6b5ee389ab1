package com.lorbevo.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {
    /** Shows the float counter from the given first visible item on. */
    void setVisiblePosition(int position);

    void initData();

    /** 70004 the page's first load, 70001 a pull to refresh. */
    void loadData(int type);
}
