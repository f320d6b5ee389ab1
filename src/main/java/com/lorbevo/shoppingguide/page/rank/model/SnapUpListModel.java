/*
 * Requests one rank's snap-up list, adding the given rank id under rank_id to the parameters built
 * for snapup/list. The Observable is left for SnapUpListPresenter to run.
 */
package com.lorbevo.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.lorbevo.shoppingguide.network.ApiRequest;
import com.lorbevo.shoppingguide.page.rank.contract.SnapUpListContract;

import io.reactivex.Observable;

public class SnapUpListModel implements SnapUpListContract.Model {
    @Override
    public Observable<BaseResult<SnapUpListItemEntityPhp>> requestSnapUpList(Context context, String rankId) {
        return ApiRequest.api().getSnapUpList(ApiRequest.params(context, "snapup/list", "rank_id", rankId));
    }
}
