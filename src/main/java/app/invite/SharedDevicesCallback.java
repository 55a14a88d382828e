/*
 * Fills SharedDevicesFragment's list after the sending-info fetch. On success the outgoing sets
 * are rebuilt before the non-empty ones are copied in. On failure the existing list is shown
 * unchanged. Both paths then point the adapter at that list.
 */
package app.invite;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;

public final class SharedDevicesCallback implements ResultCallback {

    private final SharedDevicesFragment fragment;

    public SharedDevicesCallback(SharedDevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucc(Object data) {
        DeviceShareHelper.rebuildOutSets();
        fragment.devices.clear();
        fragment.devices.addAll(DeviceShareHelper.getNonEmptyOutSets());
        fragment.adapter.items = fragment.devices;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(Object error) {
        fragment.adapter.items = fragment.devices;
        fragment.adapter.notifyDataSetChanged();
    }
}
