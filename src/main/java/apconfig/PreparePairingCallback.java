/*
 * Turns the result passed from PreparePairingFragment into navigation: success advances host, and
 * failure leaves the user on the current step.
 */
package apconfig;

import com.elrifen.home.base.ResultCallback;

public final class PreparePairingCallback implements ResultCallback<Void, Void> {

    private final PreparePairingFragment fragment;

    public PreparePairingCallback(PreparePairingFragment preparePairingFragment) {
        fragment = preparePairingFragment;
    }

    @Override
    public final void onFail(Void parameter) {
        // do nothing
    }

    @Override
    public final void onSucc(Void parameter) {
        fragment.host.postTask();
    }
}
