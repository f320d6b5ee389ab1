/*
 * Holds the empty-module row of a RecyclerView list. The constructor binds frame_empty_base from
 * the row view through ButterKnife and keeps the host activity along with its application context.
 */
package com.lorbevo.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app557825.R;

/**
 * 空模块VH
 */
public class ModulesEmptyVH extends RecyclerView.ViewHolder {

    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;


    private Context appContext;
    private Activity activity;

    public ModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // Taken from the activity passed in, so a null activity fails here with a
        // NullPointerException.
        this.appContext = this.activity.getApplicationContext();
    }
}
