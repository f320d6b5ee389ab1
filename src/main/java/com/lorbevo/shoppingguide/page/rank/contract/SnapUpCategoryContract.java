/*
 * Declares the category screen's view and model: the model returns, for a Context, an Observable
 * of a BaseResult wrapping the category list, and the view receives that list.
 */
package com.lorbevo.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface SnapUpCategoryContract {
    interface View2 extends BaseView {
        void showCategories(List<SnapUpCategoryEntityPhp> categoriesEntity);
    }

    interface Model {
        Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> requestCategories(Context context);
    }
}
