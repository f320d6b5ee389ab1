/*
 * Base for pager pages that build their view like BaseMvpFragment, but also attach themselves to
 * the presenter and detach on view destruction, so BasePresenter disposes of their pending
 * requests. The pager's visibility hint drives lazyLoad, and errors reported to the view are
 * logged with the class name.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbevo.shoppingguide.util.common.LogUtil;

import butterknife.ButterKnife;

/**
 * A page in a pager that loads when it is first shown.
 */
public abstract class BaseMvpLazyFragment extends Fragment implements BaseView {
    protected boolean isVisible;
    protected boolean isPrepared;
    private BasePresenter presenter;

    protected abstract int getLayoutId();

    protected abstract BasePresenter initPresenter();

    protected abstract void initView(View view);

    protected abstract void lazyLoad();

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = initPresenter();
        // Attached before initView, so requests started during setup can reach this view through
        // getView.
        presenter.attachView(this);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        // Every call with true runs lazyLoad, not only the first, and the pager can send it before
        // onCreateView, so lazyLoad must cope with no view or presenter yet.
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.error(getClass().getSimpleName() + " " + throwable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes of the presenter's pending requests before the views are unbound, so no answer
        // writes to a released view.
        presenter.detachView();
        ButterKnife.unbind(this);
    }
}
