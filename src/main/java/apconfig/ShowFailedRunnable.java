/*
 * Switches PairGatewayFragment's views to the failed state (failure title, failed panel shown,
 * bound panel hidden); it is posted to the main thread from that fragment's error and disconnect
 * paths.
 */
package apconfig;

import android.view.View;

import com.philips.home.R;

public final class ShowFailedRunnable implements Runnable {

    private final PairGatewayFragment fragment;

    public ShowFailedRunnable(PairGatewayFragment pairGatewayFragment) {
        fragment = pairGatewayFragment;
    }

    @Override
    public final void run() {
        int code = PairGatewayFragment.DEFAULT_CODE;
        // Uses the fragment's views directly, so it must run after onMyCreateView has assigned
        // them.
        fragment.statusText.setText(R.string.add_lock_Pair_bind_unsuccess_title);
        fragment.failedLayout.setVisibility(View.VISIBLE);
        fragment.boundLayout.setVisibility(View.GONE);
    }
}
