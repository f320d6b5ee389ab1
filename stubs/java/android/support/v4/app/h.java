package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's FragmentManager (obfuscated name h): attaches fragments'
 * views into containers of its host and hands the host's resume, pause and destroy on to them.
 */
public class h {
    final FragmentActivity host;
    private final e_2 parent;
    private final List<e_2> fragments = new ArrayList<>();

    h(FragmentActivity host, e_2 parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    ViewGroup findContainer(int id) {
        return parent != null ? parent.view.findViewById(id) : host.findViewById(id);
    }

    void attach(e_2 fragment, ViewGroup container) {
        fragments.add(fragment);
        fragment.host = host;
        fragment.a((android.content.Context) host);
        fragment.b(null);
        View view = fragment.a(LayoutInflater.from(host), container, null);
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

    void remove(e_2 fragment) {
        if (fragments.remove(fragment)) {
            fragment.performDestroy();
        }
    }

    void dispatchResume() {
        for (e_2 fragment : new ArrayList<>(fragments)) {
            fragment.performResume();
        }
    }

    void dispatchPause() {
        for (e_2 fragment : new ArrayList<>(fragments)) {
            fragment.performPause();
        }
    }

    void dispatchDestroy() {
        for (e_2 fragment : new ArrayList<>(fragments)) {
            remove(fragment);
        }
    }
}
