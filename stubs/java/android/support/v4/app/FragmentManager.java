/*
 * Unlike the library's manager, each fragment is created, given its view and resumed in one
 * synchronous call, without onActivityCreated or onStart, and with a null saved state.
 */
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's FragmentManager: attaches fragments' views into
 * containers of its host and hands the host's resume, pause and destroy on to them.
 */
public class FragmentManager {
    final FragmentActivity host;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    ViewGroup findContainer(int id) {
        return parent != null ? parent.view.findViewById(id) : host.findViewById(id);
    }

    void attach(Fragment fragment, ViewGroup container) {
        fragments.add(fragment);
        fragment.host = host;
        fragment.onAttach((android.content.Context) host);
        fragment.onCreate(null);
        View view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        fragment.view = view;
        if (view != null) {
            view.setVisibility(fragment.hidden ? View.GONE : View.VISIBLE);
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        if (parent != null ? parent.resumed : host.resumed) {
            fragment.performResume();
        }
    }

    void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.performDestroy();
        }
    }

    void dispatchResume() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.performResume();
        }
    }

    void dispatchPause() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.performPause();
        }
    }

    void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            remove(fragment);
        }
    }
}
