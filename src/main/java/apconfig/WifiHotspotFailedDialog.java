/*
 * Restart dialog for a failed Wi-Fi hotspot step that only supplies its body layout and title.
 * Confirm dismisses the dialog and then calls the RestartListener.
 */
package apconfig;

import androidx.fragment.app.FragmentActivity;

import com.philips.home.R;

public final class WifiHotspotFailedDialog extends RestartDialog {

    public WifiHotspotFailedDialog(FragmentActivity activity, RestartListener listener) {
        super(activity, listener);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.view_binding_gateway_wifi_hotspot_failed;
    }

    @Override
    public final int getTitleRes() {
        return R.string.binding_gateway_hotspots_resolve_title;
    }

}
