/*
 * Shows one level-1 category's children in a grid. newInstance stores the category in the
 * arguments under Constants.KEY_BEAN, and onCreateView reads it back to fill a three-column
 * staggered grid. Each child cell gets its picture with radius 4 and its name. The fragment must
 * be built through newInstance, because onCreateView reads the arguments and the category without
 * any check.
 */
package com.lorbevo.shoppingguide.page.index.category.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_base.Constants;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.lorbevo.shoppingguide.page.index.category.bean.CategoryLevel1;

/**
 * A level-1 category's page: its level-2 categories in a grid, each a picture and a name.
 */
public class CategoryLevel2Fragment extends Fragment {
    public static CategoryLevel2Fragment newInstance(CategoryLevel1 category) {
        Bundle args = new Bundle();
        args.putSerializable(Constants.KEY_BEAN, category);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, because the inflated view is cast and
        // returned as the fragment's whole view.
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_category_level2, container, false);
        grid.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable(Constants.KEY_BEAN);
        // The children list goes to the adapter as it is, and each cell binds one child.
        grid.setAdapter(new BaseQuickAdapter<CategoryLevel1, BaseViewHolder>(R.layout.item_category_level2, category.getChildren()) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryLevel1 item) {
                ImageLoaderUtil.loadWithRadius(item.getImage(), helper.getView(R.id.iv_category_level2_pic), 4);
                helper.setText(R.id.tv_category_level2_name, item.getName());
            }
        });
        return grid;
    }
}
