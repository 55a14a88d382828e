/*
 * Restart dialog shown when connecting fails, supplying its own layout and title. Confirm
 * dismisses the dialog and then calls the given RestartListener.
 */
package apconfig;

import androidx.fragment.app.FragmentActivity;

import com.philips.home.R;

public final class ConnectFailedDialog extends RestartDialog {

    public ConnectFailedDialog(FragmentActivity activity, RestartListener listener) {
        super(activity, listener);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.view_binding_gateway_connect_failed;
    }

    @Override
    public final int getTitleRes() {
        return R.string.binding_gateway_connect_resolve_title;
    }

}
