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
 * An index page, shown and hidden by IndexActivity's bottom bar: it builds its view, then its
 * data and listeners, and loads lazily when it is shown.
 */
public abstract class BaseChildFragment extends Fragment {
    protected static Activity activity;
    protected View rootView;
    protected boolean isPrepared;
    protected boolean isVisible;
    protected boolean isLoaded;
    private boolean paused;

    /** Inflates rootView. */
    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void lazyLoad();

    public void initPresenter() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    /** A push intent handed on by IndexActivity. */
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        initView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initData();
        initListener();
        if (!isHidden()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /** Back from another activity, the shown page is shown again. */
    @Override
    public void onResume() {
        super.onResume();
        if (paused && isVisible) {
            onHiddenChanged(false);
        }
        paused = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        isVisible = !hidden;
        if (isVisible) {
            onVisible();
            lazyLoad();
            isLoaded = true;
        } else {
            onInvisible();
        }
    }
}
