/*
 * Fragment that shows a web-based home column inside a pull-to-refresh layout, acting as the
 * HomeWebColumnView for WebColumnPresenterImpl. initPresenter creates the presenter. initView
 * reads the column id, calls presenter.init, marks the fragment prepared and calls loadData.
 * loadData hides two floating views owned by the parent home fragment, and requests the column
 * only the first time the page is both visible and prepared. Pull-to-refresh requests the column
 * again, and the presenter reaches the web view, loading layout, error layout and reload button
 * through this fragment's getters.
 */
package com.lorbevo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app557825.R;
import com.lorbevo.shoppingguide.page.index.home.presenter.WebColumnPresenter;
import com.lorbevo.shoppingguide.page.index.home.presenter.WebColumnPresenterImpl;
import com.lorbevo.shoppingguide.page.index.home.view.ExtendedWebView;
import com.lorbevo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbevo.shoppingguide.util.net.NetSettingHelper;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeWebColumnView {
    private WebColumnPresenter presenter;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Set once the first loadColumn request is sent and never cleared, so returning to the page
     * does not reload it; only onRefresh does.
     */
    private boolean dataRequested = false;
    /**
     * Stays null if reading the PAGE_STR_PARAM1 argument throws.
     */
    String columnId;

    /**
     * The string concatenation turns a null title or column id into the text "null" rather than
     * storing null.
     */
    public static HomeWebColumnFragment newInstance(String title, String column_id, int position) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + title);
        args.putString("PAGE_STR_PARAM1", "" + column_id);
        args.putInt("page_index", position);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void initNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingHelper.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void loadData() {
        if (!visibleToUser || !prepared) return;
        try {
            // Runs on every visible call, before the one-time guard, so the floating views are
            // hidden each time this page comes back. A failure here is swallowed so it cannot
            // block the first request.
            IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
            IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
        } catch (Exception e) {
        }
        // 只请求一次
        if (dataRequested) return;
        presenter.loadColumn();
        dataRequested = true;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (initialized) {
        }
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {
        try {
            columnId = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        // presenter.init runs before prepared is set and loadData is called, so the first
        // loadColumn always comes after it.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        // INVISIBLE keeps the back button's space in the layout while hiding it.
        linear_left_back.setVisibility(View.INVISIBLE);
        prepared = true;
        loadData();
        initNetErrorClick();
    }

    @Override
    public void initPresenter() {
        presenter = new WebColumnPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getColumnId() {
        return columnId;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Reloads without checking or changing dataRequested.
        presenter.loadColumn();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are filled from the view the base class returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, after which getWebView and the layout getters return null.
        ButterKnife.unbind(this);
    }

}
