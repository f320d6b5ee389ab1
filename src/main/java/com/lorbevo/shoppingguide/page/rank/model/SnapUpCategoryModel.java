package com.lorbevo.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_net.request.RequestParamsUtil;
import com.lorbevo.shoppingguide.network.ApiServiceFactory;
import com.lorbevo.shoppingguide.page.rank.contract.SnapUpCategoryContract;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

public class SnapUpCategoryModel implements SnapUpCategoryContract.Model {
    @Override
    public Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> requestCategories(Context context) {
        return ApiServiceFactory.create(ApiServiceFactory.BASE_URL).getSnapUpCategories(
                RequestParamsUtil.buildParams(Collections.singletonMap("r", "snapup/cates"), context));
    }
}
