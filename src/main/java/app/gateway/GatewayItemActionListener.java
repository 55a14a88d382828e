/*
 * Click handler for a gateway row action: mode 0 assigns the current device to the gateway at the
 * position, and any other mode removes a slave from that gateway. Both go through the adapter's
 * listener cast to SubdeviceAssignFragment, and both do nothing when it is null.
 */
package app.gateway;

import android.view.View;

import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.Gateway;

public final class GatewayItemActionListener implements View.OnClickListener 
{
    public final int mode;
    public final SubdeviceListAdapter adapter;
    public final int position;

    public GatewayItemActionListener(SubdeviceListAdapter adapter, int position, int mode) 
    {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) 
    {
        int mode = this.mode;
        int position = this.position;
        SubdeviceListAdapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                SubdeviceListAdapter.AdapterListener listener = adapter.listener;
                if (listener != null) {
                    SubdeviceAssignFragment fragment = (SubdeviceAssignFragment) listener;
                    fragment.assignToGateway(fragment.gateways.get(position));
                    return;
                }
                return;
            }
            default: {
                // The animation plays before the listener check, even when no listener is set.
                view.startAnimation(androidx.activity.AppUtils.pressAnimation());
                SubdeviceListAdapter.AdapterListener listener = adapter.listener;
                if (listener != null) 
                {
                    SubdeviceAssignFragment fragment = (SubdeviceAssignFragment) listener;
                    Gateway gateway = fragment.gateways.get(position);
                    if (gateway.getSlavesID().isEmpty()) 
                    {
                        // Nothing is removed in this case; it is only logged.
                        fragment.trace("%s \"%s\" has no slaves", gateway.getType(), gateway.getDeviceID());
                    }
                    else
                    {
                        // Only the first slave ID is taken, so each click removes at most one
                        // slave, which is looked up in the fragment's local device list.
                        DeviceBean deviceBean = fragment.deviceManager.getDeviceList().getDevice((String)gateway.getSlavesID().get(0));
                        if (deviceBean == null) 
                        {
                            fragment.trace("Missing local cache data of the slave!");
                        }
                        else 
                        {
                            // Progress is shown just before delSlave, with the fragment as the
                            // callback for the result.
                            fragment.wait.showDialog();
                            gateway.delSlave(deviceBean, fragment);
                        }
                    }
                }
            }
        }
    }
}
