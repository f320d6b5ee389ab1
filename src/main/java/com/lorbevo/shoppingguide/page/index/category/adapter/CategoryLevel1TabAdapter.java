/*
 * Turns a list of level-1 categories into tabs for VerticalTabLayout, which calls getCount and
 * then getTab once per position. Every call to getTab builds a new TabItem from the category at
 * that index. Each TabItem stores its checked state in the view's selected state. The layout's
 * setTabSelected therefore drives both the white background and any selected-state styling in the
 * item layout.
 */
package com.lorbevo.shoppingguide.page.index.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.lorbevo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.lorbevo.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.lorbevo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * A tab for each level-1 category.
 */
public class CategoryLevel1TabAdapter implements VerticalTabLayout.TabAdapter {
    private final FragmentActivity activity;
    private final List<CategoryLevel1> list;

    public CategoryLevel1TabAdapter(FragmentActivity activity, List<CategoryLevel1> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CheckableTabItem getTab(int position) {
        // A fresh view is made on each call, so tabs are not reused when the layout builds them
        // again.
        return new TabItem(activity, list.get(position));
    }

    /** The category's name, after its picture when it has one; checked, it is white with the main colour. */
    static class TabItem extends CheckableTabItem {
        TabItem(Context context, CategoryLevel1 category) {
            super(context);
            inflate(context, R.layout.item_category_level1_tab, this);
            ((TextView) findViewById(R.id.tv_category_level1_name)).setText(category.getName());
            // The picture view is made visible only when the category's image is non-empty. With a
            // null or empty image, only the name shows.
            if (!TextUtils.isEmpty(category.getImage())) {
                SuperDraweeView image = findViewById(R.id.iv_category_level1_pic);
                image.setVisibility(VISIBLE);
                ImageLoaderUtil.loadWithRadius(category.getImage(), image, 0);
            }
        }

        @Override
        public void setChecked(boolean checked) {
            // Checked is stored as selected, so isChecked and toggle read it back from the same
            // flag.
            setSelected(checked);
            setBackgroundColor(checked ? Color.WHITE : Color.TRANSPARENT);
        }

        @Override
        public boolean isChecked() {
            return isSelected();
        }

        @Override
        public void toggle() {
            setChecked(!isChecked());
        }
    }
}
