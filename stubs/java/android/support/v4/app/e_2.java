package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment, under the obfuscated name the app calls (e_2).
 * Its manager (h) attaches the view it creates into a container and drives these hooks.
 */
public class e_2 {
    FragmentActivity host;
    View view;
    boolean hidden;
    boolean resumed;
    private Bundle arguments;
    private h childManager;

    public void g(Bundle args) {
        arguments = args;
    }

    public Bundle T_() {
        return arguments;
    }

    public FragmentActivity p() {
        return host;
    }

    public Context aA_() {
        return host;
    }

    public Resources aj_() {
        return host.getResources();
    }

    public h s() {
        if (childManager == null) {
            childManager = new h(host, this);
        }
        return childManager;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void a(Context context) {
        if (context instanceof Activity) {
            a((Activity) context);
        }
    }

    public void a(Activity activity) {
    }

    public void b(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void C_() {
    }

    public void B_() {
    }

    public void i() {
    }

    public void H_() {
    }

    public void ah_() {
    }

    void performResume() {
        resumed = true;
        C_();
        if (childManager != null) {
            childManager.dispatchResume();
        }
    }

    void performPause() {
        if (childManager != null) {
            childManager.dispatchPause();
        }
        resumed = false;
        B_();
    }

    void performDestroy() {
        if (resumed) {
            performPause();
        }
        if (childManager != null) {
            childManager.dispatchDestroy();
        }
        i();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        H_();
        ah_();
        host = null;
    }
}
