package com.lorbevo.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.request.RequestParamsUtil;
import com.lorbevo.shoppingguide.network.ApiServiceFactory;
import com.lorbevo.shoppingguide.page.rank.contract.SnapUpListContract;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class SnapUpListModel implements SnapUpListContract.Model {
    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> requestSnapUpList(Context context, String rankId) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "snapup/list");
        params.put("rank_id", rankId);
        return ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getSnapUpList(RequestParamsUtil.buildParams(params, context));
    }
}
