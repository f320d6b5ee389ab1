/*
 * Loads one rank's list for an attached SnapUpListContract.View2. It shows loading first, then on
 * success hides loading and passes on the data, and on failure passes the error to onError.
 */
package com.lorbevo.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.lorbevo.shoppingguide.network.ApiRequest;
import com.lorbevo.shoppingguide.page.rank.contract.SnapUpListContract;
import com.lorbevo.shoppingguide.page.rank.model.SnapUpListModel;

public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.View2> {
    private final SnapUpListContract.Model model = new SnapUpListModel();

    public void loadSnapUpList(Context context, String rankId) {
        // getView() is used without a null check, so a view must be attached before this is
        // called.
        getView().showLoading("");
        // getView()::onError fixes the view when loadSnapUpList runs. On success, hideLoading
        // comes before showSnapUpList, and an error calls onError only.
        addDisposable(ApiRequest.call(model.requestSnapUpList(context, rankId), result -> {
            getView().hideLoading();
            getView().showSnapUpList(result.getData());
        }, getView()::onError));
    }
}
