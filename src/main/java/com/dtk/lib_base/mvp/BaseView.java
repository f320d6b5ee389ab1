/*
 * The callbacks a presenter uses to show and hide loading and to report errors.
 */
package com.dtk.lib_base.mvp;

public interface BaseView {
    void showLoading(String msg);

    void hideLoading();

    void onError(Throwable throwable);
}
