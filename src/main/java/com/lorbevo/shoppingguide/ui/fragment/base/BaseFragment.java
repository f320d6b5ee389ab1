/*
 * A base for pages inside a pager that call loadData each time the pager marks them visible.
 * onCreateView runs initPresenter, createRootView, the ButterKnife binding of rootView and
 * initView, in that order, and then sets initialized. setUserVisibleHint records the flag and
 * calls onVisible or onInvisible. onVisible defaults to loadData, so a subclass that overrides it
 * decides for itself whether to load.
 */
package com.lorbevo.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A page inside a pager: it loads its data when the pager shows it.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    /**
     * The host activity, set in onAttach.
     */
    protected Activity mActivity;
    protected boolean prepared;
    /**
     * The last value given to setUserVisibleHint.
     */
    protected boolean visibleToUser;
    /**
     * Set only after the views are bound and set up in onCreateView.
     */
    protected boolean initialized;

    /** Inflates rootView. */
    protected abstract void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Sets the bound views up. */
    protected abstract void initView();

    /**
     * Runs on every visible hint, not just the first, unless onVisible is overridden.
     */
    protected abstract void loadData();

    public void initPresenter() {
    }

    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {
    }

    /** A push intent handed on by the page's host. */
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        // createRootView must assign rootView, because the binding on the next line uses it.
        createRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        initialized = true;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        // A pager can send the hint before onCreateView, so loadData may run while initialized is
        // still false and the views are not bound.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
