/*
 * Fills GuestDevicesFragment's list after the receiving-info fetch. On success the list contents
 * are replaced with DeviceShareHelper's received invitations. On failure the current list, which
 * may be empty, is kept. Both paths point the adapter at the fragment's list and redraw it.
 */
package app.invite;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;

public final class GuestDevicesCallback implements ResultCallback {

    private final GuestDevicesFragment fragment;

    public GuestDevicesCallback(GuestDevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucc(Object data) {
        fragment.devices.clear();
        fragment.devices.addAll(DeviceShareHelper.getReceivedInvitations());
        fragment.adapter.items = fragment.devices;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(Object error) {
        fragment.adapter.items = fragment.devices;
        fragment.adapter.notifyDataSetChanged();
    }
}
