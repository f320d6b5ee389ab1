package com.lorbevo.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.lorbevo.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.lorbevo.shoppingguide.page.rank.model.SnapUpCategoryModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SnapUpCategoryPresenter extends BasePresenter<SnapUpCategoryContract.View2> {
    private final SnapUpCategoryContract.Model model = new SnapUpCategoryModel();

    public void loadCategories(Context context) {
        getView().showLoading("");
        model.requestCategories(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    getView().hideLoading();
                    getView().showCategories(result.getData());
                }, getView()::onError);
    }
}
