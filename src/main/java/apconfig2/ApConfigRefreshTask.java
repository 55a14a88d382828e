/*
 * Restarts the pairing step by passing the step name reported by the fragment's ui to startStep.
 */
package apconfig2;

public final class ApConfigRefreshTask implements Runnable {
    public final ApConfigFragment fragment;

    public ApConfigRefreshTask(ApConfigFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void run() {
        this.fragment.startStep(this.fragment.ui.getStepName());
    }
}
