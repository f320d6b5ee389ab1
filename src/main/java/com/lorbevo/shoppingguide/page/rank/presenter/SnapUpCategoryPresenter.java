/*
 * Loads the rank categories for an attached SnapUpCategoryContract.View2. It shows loading first,
 * then on success hides loading and passes on the data, and on failure passes the error to
 * onError.
 */
package com.lorbevo.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.lorbevo.shoppingguide.network.ApiRequest;
import com.lorbevo.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.lorbevo.shoppingguide.page.rank.model.SnapUpCategoryModel;

public class SnapUpCategoryPresenter extends BasePresenter<SnapUpCategoryContract.View2> {
    private final SnapUpCategoryContract.Model model = new SnapUpCategoryModel();

    public void loadCategories(Context context) {
        // getView() is used without a null check, so a view must be attached before this is
        // called.
        getView().showLoading("");
        // getView()::onError fixes the view when loadCategories runs, not when the error arrives.
        // The subscription goes to addDisposable.
        addDisposable(ApiRequest.call(model.requestCategories(context), result -> {
            getView().hideLoading();
            getView().showCategories(result.getData());
        }, getView()::onError));
    }
}
