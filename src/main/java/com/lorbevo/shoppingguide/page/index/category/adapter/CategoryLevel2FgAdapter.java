/*
 * Gives a FragmentPagerAdapter one CategoryLevel2Fragment per level-1 category, each built from
 * the category at its position. getCount follows the current list's size.
 */
package com.lorbevo.shoppingguide.page.index.category.adapter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.lorbevo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.lorbevo.shoppingguide.page.index.category.fragment.CategoryLevel2Fragment;

import java.util.List;

/**
 * A level-2 page for each level-1 category. The pager and the page name are not needed here.
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {
    private List<CategoryLevel1> list;

    public CategoryLevel2FgAdapter(FragmentManager fragmentManager, List<CategoryLevel1> list, ViewPager pager, String pageName) {
        super(fragmentManager);
        this.list = list;
    }

    /**
     * Replacing the list and notifying lets the pager count the pages again. The list must be
     * non-null, since getCount reads its size.
     */
    public void setData(List<CategoryLevel1> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
