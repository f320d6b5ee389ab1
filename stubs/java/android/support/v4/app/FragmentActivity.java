package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity: hosts fragments through its manager (w_())
 * and hands its resume, pause and destroy on to them.
 */
public class FragmentActivity extends Activity {
    boolean resumed;
    private final h fragments = new h(this, null);

    public h w_() {
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        fragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragments.dispatchPause();
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatchDestroy();
        super.onDestroy();
    }
}
