/*
 * Carries the result for PreparePowerOnFragment: onSucc advances host to the next step, and onFail
 * does nothing, so the user stays on the power-on screen.
 */
package apconfig;

import com.elrifen.home.base.ResultCallback;

public final class PreparePowerOnCallback implements ResultCallback<Void, Void> {
    private final PreparePowerOnFragment fragment;

    public PreparePowerOnCallback(PreparePowerOnFragment preparePowerOnFragment) {
        fragment = preparePowerOnFragment;
    }
    @Override
    public final void onFail(Void void1) {
    }

    @Override
    public final void onSucc(Void void1) {
        fragment.host.postTask();
    }
}
