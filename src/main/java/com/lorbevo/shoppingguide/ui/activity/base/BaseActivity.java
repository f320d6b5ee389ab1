package com.lorbevo.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A page activity: reads its intent, shows its layout with the views bound, then creates its
 * presenter, sets its views up and loads its first page.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Intent intent;
    protected String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        parseIntent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        createPresenter();
        initView(savedInstanceState);
        loadFirstPage();
    }

    protected abstract void parseIntent();

    public abstract int getLayoutId();

    public abstract void createPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void loadFirstPage();
}
