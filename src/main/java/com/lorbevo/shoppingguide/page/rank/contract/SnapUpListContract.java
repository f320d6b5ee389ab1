/*
 * Declares the ranking list's view and model: the model fetches one ranking by string id for a
 * Context as an Observable BaseResult, and the view receives the entity.
 */
package com.lorbevo.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

public interface SnapUpListContract {
    interface View2 extends BaseView {
        void showSnapUpList(SnapUpListItemEntityPhp entity);
    }

    interface Model {
        Observable<BaseResult<SnapUpListItemEntityPhp>> requestSnapUpList(Context context, String rankId);
    }
}
