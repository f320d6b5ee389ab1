package com.dtk.lib_base.mvp;

public class BasePresenter<V extends BaseView> {
}
