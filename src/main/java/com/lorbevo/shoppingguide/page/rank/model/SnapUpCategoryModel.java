/*
 * Requests the rank category list from the API, with parameters built from the context and the
 * snapup/cates path. The returned Observable is not subscribed here; SnapUpCategoryPresenter runs
 * it through ApiRequest.call.
 */
package com.lorbevo.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.lorbevo.shoppingguide.network.ApiRequest;
import com.lorbevo.shoppingguide.page.rank.contract.SnapUpCategoryContract;

import java.util.List;

import io.reactivex.Observable;

public class SnapUpCategoryModel implements SnapUpCategoryContract.Model {
    @Override
    public Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> requestCategories(Context context) {
        return ApiRequest.api().getSnapUpCategories(ApiRequest.params(context, "snapup/cates"));
    }
}
