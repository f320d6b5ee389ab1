package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter: each page is a fragment that the
 * manager attaches into the pager; the shown page gets the user-visible hint.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final h manager;
    private e_2 primary;

    public FragmentPagerAdapter(h manager) {
        this.manager = manager;
    }

    public abstract e_2 getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        e_2 fragment = getItem(position);
        manager.attach(fragment, container);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.remove((e_2) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((e_2) object).view == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            primary = (e_2) object;
            primary.setUserVisibleHint(true);
        }
    }
}
