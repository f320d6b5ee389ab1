/*
 * Unlike the support library's Fragment, there are no onStart, onStop or onActivityCreated hooks
 * and no check that overrides call super. When detached, getResources throws NullPointerException
 * rather than IllegalStateException.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment. Its manager attaches the view it creates into a
 * container and drives these hooks.
 */
public class Fragment {
    FragmentActivity host;
    View view;
    boolean hidden;
    boolean resumed;
    private Bundle arguments;
    private FragmentManager childManager;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(host, this);
        }
        return childManager;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * The hint is dropped; the library stores it for getUserVisibleHint.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    void performResume() {
        resumed = true;
        onResume();
        if (childManager != null) {
            childManager.dispatchResume();
        }
    }

    void performPause() {
        if (childManager != null) {
            childManager.dispatchPause();
        }
        resumed = false;
        onPause();
    }

    void performDestroy() {
        if (resumed) {
            performPause();
        }
        if (childManager != null) {
            childManager.dispatchDestroy();
        }
        onDestroyView();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        onDestroy();
        onDetach();
        host = null;
    }
}
