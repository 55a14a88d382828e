/*
 * Restart dialog for a failed pairing that only supplies its layout and title. Its constructor
 * passes neither a context nor a listener.
 */
package apconfig;

import com.philips.home.R;

public final class PairFailedDialog extends RestartDialog {

    protected PairFailedDialog() {
        super(null, null);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.view_binding_gateway_failed;
    }

    @Override
    public final int getTitleRes() {
        return R.string.add_lock_Pair_bind_unsuccess_title;
    }

}
