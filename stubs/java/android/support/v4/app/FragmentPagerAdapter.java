/*
 * The library only detaches a destroyed page's fragment and reuses it by tag; here it is destroyed
 * and getItem runs again.
 */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter: each page is a fragment that the
 * manager attaches into the pager; the shown page gets the user-visible hint.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        manager.attach(fragment, container);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).view == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            primary = (Fragment) object;
            primary.setUserVisibleHint(true);
        }
    }
}
