/*
 * Declares what the personal-center presenter may ask of its screen: the host activity and
 * fragment, plus getters for 27 individual views. IndexPersonalCenterFragment implements it by
 * returning its ButterKnife fields, so every view getter can return null while the view is
 * unbound.
 */
package com.lorbevo.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbevo.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface IndexPersonalCenterView {

    Activity getHostActivity();

    Fragment getSupportFragment();

    ImageView getImgPersonalUserLogo();

    TextView getTvPersonalLoginRegister();

    RelativeLayout getRelativeSignBase();

    TextView getTvSignRemind();

    LinearLayout getLinearPersonalSignIn();

    LinearLayout getLinearNotSignRemind();

    TextView getTvNotSignRemind();

    LinearLayout getLinearPersonalPointInfo();

    LinearLayout getLinearPersonalModulePointInfoRules();

    TextView getTvPersonalModulePointInfoNum();

    LinearLayout getLinearPersonalModulePointInfoWithdraw();

    LinearLayout getLinearPersonalModulePointInfoStore();

    TextView getTvPersonalModulePointInfoEstimateThisMonth();

    TextView getTvPersonalModulePointInfoEstimateLastMonth();

    LinearLayout getLinearPersonalGoodsStatus();

    LinearLayout getLinearToMyOrder();

    LinearLayout getLinearToCollect();

    LinearLayout getLinearToFootprint();

    LinearLayout getLinearPersonalCenterConfigActBase();

    /**
     * Typed as SuperDraweeView rather than ImageView, so an implementation must supply a view of
     * that class.
     */
    SuperDraweeView getImgPersonalCenterConfigAct();

    LinearLayout getSkeletonRoot();

    LinearLayout getLinearPersonalCenterTkToolsBase();

    /**
     * Each of the three grid sections is exposed as a pair: a wrapper LinearLayout getter followed
     * by its MyGridView getter.
     */
    MyGridView getGridPersonalCenterTkTools();

    LinearLayout getLinearPersonalCenterActivityBase();

    MyGridView getGridPersonalCenterActivity();

    LinearLayout getLinearPersonalCenterToolsBase();

    MyGridView getGridPersonalCenterTools();
}
