/*
 * Restart dialog for a failed pairing that only supplies its layout and title; the context and
 * the restart listener go to RestartDialog.
 */
package apconfig;

import android.content.Context;

import com.philips.home.R;

public final class PairFailedDialog extends RestartDialog {

    public PairFailedDialog(Context context, RestartListener listener) {
        super(context, listener);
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
