package com.dtk.lib_base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends BaseView> {
    private final CompositeDisposable requests = new CompositeDisposable();
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /** Keeps a request of the view's, to be disposed when the view goes. */
    protected void addDisposable(Disposable request) {
        requests.add(request);
    }

    /** The view has gone: its requests still running are disposed, so no answer reaches it. */
    public void detachView() {
        requests.clear();
    }
}
