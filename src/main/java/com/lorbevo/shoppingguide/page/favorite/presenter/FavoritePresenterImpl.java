/*
 * Runs the favourites screen through FavoriteView: init wires the list and every click, loadData
 * fetches the list, and show redraws the list, the counts and the manage toggle from any answer.
 * Manage mode, the checks and delete all work on the adapter's beans, the one copy of the list.
 * Delete sends the checked ids and redraws from the list the server returns. init must run once
 * before loadData, and answers arrive on the main thread and write straight to the views.
 */
package com.lorbevo.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.favorite.FavoriteView;
import com.lorbevo.shoppingguide.page.favorite.adapter.FavoriteGoodsAdapter;
import com.lorbevo.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.lorbevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lorbevo.shoppingguide.util.common.LoginChecker;
import com.lorbevo.shoppingguide.util.net.NetSettingHelper;

import java.util.ArrayList;
import java.util.List;

import static com.lorbevo.shoppingguide.network.ApiRequest.api;
import static com.lorbevo.shoppingguide.network.ApiRequest.call;
import static com.lorbevo.shoppingguide.network.ApiRequest.params;

/**
 * 我的收藏: the signed-in user's favourites; manage mode checks all or the invalid ones and
 * deletes the checked ones on the server.
 */
public class FavoritePresenterImpl implements FavoritePresenter {
    private final FavoriteView view;
    /**
     * Set on the list in init; its beans hold the list and every checked flag.
     */
    private final FavoriteGoodsAdapter adapter = new FavoriteGoodsAdapter();
    /**
     * Mirrors the adapter's own manage flag; setManaging sets both.
     */
    private boolean managing;

    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Flips manage mode; entering or leaving it unchecks everything.
        view.getLinearCollectManage().setOnClickListener(v -> setManaging(!managing));
        // The row click flips the box itself in check; false makes it apply to every favourite,
        // true only to the invalid ones.
        view.getLinearAllCbx().setOnClickListener(v -> check(view.getCheckboxCollectAll(), false));
        view.getLinearInvalidCbx().setOnClickListener(v -> check(view.getCheckboxCollectInvalid(), true));
        view.getLinearCollectDelete().setOnClickListener(v -> delete());
        // Reload uses the first-load type, so the loading panel shows again.
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
        view.getLinearErrorReload().findViewById(R.id.tv_net_error_go_net_setting)
                .setOnClickListener(v -> NetSettingHelper.openNetSetting(activity));
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(
                v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
    }

    @Override
    public void loadData(int type) {
        Activity activity = view.getHostActivity();
        boolean login = LoginChecker.isLogin(activity);
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        // Signed out: the not-logged-in panel shows, the manage toggle hides, any pull-to-refresh
        // stops, and no request is sent.
        if (!login) {
            view.getLinearCollectManage().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Only a first load (70002) shows the loading panel; any other type, such as a refresh
        // (70001), relies on the pull indicator.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // Asks the collect/list route for this user's favourites; success and failure both end the
        // loading state first.
        call(api().getFavorites(params(activity, "collect/list", "user_id", LoginChecker.getUserId(activity))), result -> {
            loaded(false);
            // The answer must carry a list, since show iterates it; an empty list hides the manage
            // toggle.
            show(result.getData());
        }, error -> loaded(true));
    }

    /**
     * Ends any load, first or refresh: it hides the loading panel, shows the error panel only on
     * failure and stops the pull indicator.
     */
    private void loaded(boolean failed) {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(failed ? View.VISIBLE : View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    /**
     * Redraws from a fresh list after a load or a delete, and always leaves manage mode.
     */
    private void show(List<FavoriteGoodsBean> favorites) {
        int invalid = 0;
        for (FavoriteGoodsBean goods : favorites) {
            // The sum counts the invalid goods as long as invalid is only 0 or 1: flags 0, 1, 1
            // give 2.
            invalid += goods.getInvalid();
        }
        // The list becomes the adapter's data, so later checks are kept on these beans.
        adapter.setNewData(favorites);
        view.getTvCollectAllNum().setText(String.valueOf(favorites.size()));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        // With nothing saved there is nothing to manage, so the toggle hides.
        view.getLinearCollectManage().setVisibility(favorites.isEmpty() ? View.GONE : View.VISIBLE);
        // Ends manage mode and clears every check on the new list, which also rebinds the rows.
        setManaging(false);
    }

    /** Manage mode shows the check boxes and the bar below, with nothing checked. */
    private void setManaging(boolean on) {
        managing = on;
        view.getTvCollectManage().setText(on ? "完成" : "管理");
        int bar = on ? View.VISIBLE : View.GONE;
        view.getLinearInvalidBase().setVisibility(bar);
        view.getLinearAllBase().setVisibility(bar);
        view.getLinearCollectDelete().setVisibility(bar);
        // Both header boxes and every row start unchecked, so a delete never acts on checks left
        // from an earlier manage session.
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
        for (FavoriteGoodsBean goods : adapter.getData()) {
            goods.setChecked(false);
        }
        // Runs last, so the rebind shows the cleared checks.
        adapter.setManaging(on);
    }

    /** Turns the box over, and all the favourites (or the invalid ones) with it. */
    private void check(CheckBox box, boolean invalidOnly) {
        // The header box's new state is what the rows copy.
        box.setChecked(!box.isChecked());
        for (FavoriteGoodsBean goods : adapter.getData()) {
            // With invalidOnly the valid rows keep their checks: with three favourites, one
            // invalid, checking the invalid box checks one row, and checking the all box checks
            // all three.
            if (!invalidOnly || goods.getInvalid() == 1) {
                goods.setChecked(box.isChecked());
            }
        }
        // Rebinds every row so the boxes show the new flags.
        adapter.notifyDataSetChanged();
    }

    private void delete() {
        // Collects the ids of the checked beans in list order.
        List<String> ids = new ArrayList<>();
        for (FavoriteGoodsBean goods : adapter.getData()) {
            if (goods.isChecked()) {
                ids.add(goods.getId());
            }
        }
        Activity activity = view.getHostActivity();
        // Sends the ids joined by commas, e.g. 12,15; the answer is the list left, drawn by show,
        // which also leaves manage mode, while a failure keeps the list as it was and shows a
        // toast.
        call(api().getFavorites(params(activity, "collect/delete", "user_id", LoginChecker.getUserId(activity),
                        "ids", TextUtils.join(",", ids))), result -> show(result.getData()),
                error -> Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show());
    }
}
