/*
 * Opens SubdeviceOwnershipActivity for the gateway settings fragment's device, passing its type
 * value under "DeviceType" and its ID under "DeviceID"; the fragment's host activity is the
 * intent's context.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.gateway.SubdeviceOwnershipActivity;

public final class SubdeviceOwnershipClickListener implements View.OnClickListener {

    public final GatewaySettingsFragment fragment;

    public SubdeviceOwnershipClickListener(GatewaySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(fragment.getActivity(), SubdeviceOwnershipActivity.class);
        intent.putExtra("DeviceType", fragment.lock.getType().toValue());
        intent.putExtra("DeviceID", fragment.lock.getDeviceID());
        fragment.startActivity(intent);
    }
}
