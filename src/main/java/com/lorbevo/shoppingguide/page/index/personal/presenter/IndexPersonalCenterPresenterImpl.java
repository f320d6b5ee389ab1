/*
 * Runs the personal centre tab in three steps. init attaches the click handlers once, refresh
 * redraws the login and sign-in state from what is stored on the device, and loadData fetches the
 * user's points and the page configuration. The user request is sent only for a signed-in user.
 * The configuration is always fetched; its result fills the banner and the three tool grids
 * through showGrid, and the skeleton placeholder is hidden whether the request succeeds or fails.
 */
package com.lorbevo.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app557825.R;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.lorbevo.shoppingguide.model.UserInfoBean;
import com.lorbevo.shoppingguide.page.index.aindex.IndexActivity;
import com.lorbevo.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.lorbevo.shoppingguide.page.index.personal.bean.PersonalConfigBean;
import com.lorbevo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lorbevo.shoppingguide.page.point.SignInActivity;
import com.lorbevo.shoppingguide.page.web.WebPageActivity;
import com.lorbevo.shoppingguide.ui.widget.MyGridView;
import com.lorbevo.shoppingguide.util.common.LoginChecker;

import java.util.List;

import static com.lorbevo.shoppingguide.network.ApiRequest.api;
import static com.lorbevo.shoppingguide.network.ApiRequest.call;
import static com.lorbevo.shoppingguide.network.ApiRequest.params;

/**
 * 我的: the user and the sign-in state, the points, the operations banner and the three tool grids.
 */
public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {
    private final IndexPersonalCenterView view;

    public IndexPersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        // Tapping the avatar or the name opens the login page only when nobody is signed in; once
        // a user is signed in, these taps do nothing.
        View.OnClickListener login = v -> {
            if (!LoginChecker.isLogin(activity)) {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        };
        view.getImgPersonalUserLogo().setOnClickListener(login);
        view.getTvPersonalLoginRegister().setOnClickListener(login);
        view.getLinearPersonalSignIn().setOnClickListener(v -> activity.startActivity(new Intent(activity, SignInActivity.class)));
        // The cast needs the host to be IndexActivity; with any other host, the click throws
        // ClassCastException.
        view.getLinearToCollect().setOnClickListener(v -> ((IndexActivity) activity).showTab(4));
    }

    @Override
    public void refresh() {
        Activity activity = view.getHostActivity();
        boolean login = LoginChecker.isLogin(activity);
        // The day's sign-in is checked only for a signed-in user, so a signed-out user counts as
        // not signed and gets the not-signed reminder.
        boolean signed = login && SignInActivity.isSignedToday(activity);
        view.getTvPersonalLoginRegister().setText(login
                ? LoginChecker.prefs(activity).getString(UserLoginActivity.KEY_USER_NAME, "") : "登录/注册");
        view.getRelativeSignBase().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getLinearPersonalPointInfo().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getTvSignRemind().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getLinearNotSignRemind().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        if (LoginChecker.isLogin(activity)) {
            call(api().getUserInfo(params(activity, "user/info", "user_id", LoginChecker.getUserId(activity))), result -> {
                UserInfoBean user = result.getData();
                ImageLoaderUtil.loadWithRadius(user.getAvatar(), (SuperDraweeView) view.getImgPersonalUserLogo(), 28);
                // The numbers come straight from the user record; the two estimates get a yuan
                // sign in front.
                view.getTvPersonalModulePointInfoNum().setText(String.valueOf(user.getPoint()));
                view.getTvPersonalModulePointInfoEstimateThisMonth().setText("¥" + user.getEstimate_this_month());
                view.getTvPersonalModulePointInfoEstimateLastMonth().setText("¥" + user.getEstimate_last_month());
            }, error -> {
            });
        }
        call(api().getPersonalConfig(params(activity, "personal/config")), result -> {
            PersonalConfigBean config = result.getData();
            view.getSkeletonRoot().setVisibility(View.GONE);
            // A null banner hides the whole banner block and skips the image load.
            view.getLinearPersonalCenterConfigActBase().setVisibility(config.getBanner() == null ? View.GONE : View.VISIBLE);
            if (config.getBanner() != null) {
                ImageLoaderUtil.loadWithRadius(config.getBanner(), view.getImgPersonalCenterConfigAct(), 8);
            }
            showGrid(view.getLinearPersonalCenterTkToolsBase(), view.getGridPersonalCenterTkTools(), config.getTk_tools());
            showGrid(view.getLinearPersonalCenterActivityBase(), view.getGridPersonalCenterActivity(), config.getActivity());
            showGrid(view.getLinearPersonalCenterToolsBase(), view.getGridPersonalCenterTools(), config.getTools());
        }, error -> view.getSkeletonRoot().setVisibility(View.GONE));
    }

    /** A grid of tools, hidden when there are none; an entry opens its link. */
    private void showGrid(LinearLayout base, MyGridView grid, List<PersonalConfigBean.Tool> tools) {
        Activity activity = view.getHostActivity();
        // The list must not be null; an empty list hides the block around the grid.
        base.setVisibility(tools.isEmpty() ? View.GONE : View.VISIBLE);
        grid.setAdapter(new ArrayAdapter<PersonalConfigBean.Tool>(activity, R.layout.item_personal_tool, R.id.tv_personal_tool_name, tools) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The superclass inflates the cell and sets its name from toString, so only the
                // icon is loaded here.
                View item = super.getView(position, convertView, parent);
                ImageLoaderUtil.loadWithRadius(getItem(position).getIcon(), item.findViewById(R.id.img_personal_tool_icon), 8);
                return item;
            }
        });
        // A tap opens the tool's link in the in-app web page.
        grid.setOnItemClickListener((parent, item, position, id) -> WebPageActivity.open(activity, tools.get(position).getUrl()));
    }
}
