/*
 * Loads the rounds through the ddq/rounds request and builds the round pager from them. On
 * success, showRounds gives the pager one IndexDdqNewListFragment per round, titled by its
 * round_show. It then links the indicator to the pager and jumps to the round equal to
 * current_round. On failure, the error view shows and its reload button calls loadData again.
 */
package com.lorbevo.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.lorbevo.shoppingguide.page.index.ddq.IndexDdqView;
import com.lorbevo.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.lorbevo.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.lorbevo.shoppingguide.util.net.NetSettingHelper;

import java.util.List;

import static com.lorbevo.shoppingguide.network.ApiRequest.api;
import static com.lorbevo.shoppingguide.network.ApiRequest.call;
import static com.lorbevo.shoppingguide.network.ApiRequest.params;

/**
 * 咚咚抢: the rounds in the indicator and the pager, one goods list a round, the current round selected.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // A retry starts from a hidden error view and a visible loading view.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        call(api().getDdqRounds(params(view.getHostActivity(), "ddq/rounds")), result -> {
            view.getLoadingLayout().setVisibility(View.GONE);
            showRounds(result.getData());
        }, error -> {
            view.getLoadingLayout().setVisibility(View.GONE);
            view.getErrorLayout().setVisibility(View.VISIBLE);
            // These listeners sit inside the error branch, so they are set again on each failure.
            view.getErrorReloadButton().setOnClickListener(v -> loadData());
            view.getErrorLayout().findViewById(R.id.tv_net_error_go_net_setting)
                    .setOnClickListener(v -> NetSettingHelper.openNetSetting(view.getHostActivity()));
        });
    }

    private void showRounds(DdqNewDataBean data) {
        List<DdqNewListBean> rounds = data.getList();
        // Pages and titles both read the rounds list captured here, so a pager position and its
        // indicator title refer to the same round.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return rounds.get(position).getRound_show();
            }
        });
        view.getIndicatorView().setViewPager(view.getViewPager());
        // The loop has no break, so if several rounds match current_round, the last one wins. With
        // no match, no jump is made. The jump is made without animation.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getRound().equals(data.getCurrent_round())) {
                view.getViewPager().setCurrentItem(i, false);
            }
        }
    }
}
