/*
 * Click handler that opens AddWifiLockActivity for the fragment's existing lock, with
 * "ComeForNetwork" set to true and the lock's did as "LockID".
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.model.DeviceSubType;
import com.elrifen.home.ui.add.wifilock.AddWifiLockActivity;

public final class AddWifiLockClickListener implements View.OnClickListener {
    public final LockSettingsFragment fragment;

    public AddWifiLockClickListener(final LockSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.fragment.getActivity(), AddWifiLockActivity.class);
        intent.putExtra("ComeForNetwork", true);
        intent.putExtra("LockID", this.fragment.lock.getDid());
        // The sub-type is WIFI_LOCK_FACE when the lock supports face ID and WIFI_LOCK_ORIGIN
        // otherwise, sent in its toValue() form.
        intent.putExtra("LockSubType", (this.fragment.lock.isSupportFaceID() ? DeviceSubType.WIFI_LOCK_FACE : DeviceSubType.WIFI_LOCK_ORIGIN).toValue());
        this.fragment.startActivity(intent);
    }
}
