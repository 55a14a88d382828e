/*
 * Restarts the pairing step by passing the step name reported by the fragment's ui to connectSocket.
 */
package apconfig2;

public final class ApConfigRefreshTask implements Runnable {
    public final ApConfigFragment fragment;

    public ApConfigRefreshTask(ApConfigFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void run() {
        this.fragment.connectSocket(this.fragment.ui.getStepName());
    }
}
