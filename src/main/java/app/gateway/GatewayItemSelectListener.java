/*
 * Click handler for a gateway row that reconfigures the gateway at its position through the
 * adapter's listener, cast to SubdeviceAssignFragment.
 */
package app.gateway;

import android.view.View;

public final class GatewayItemSelectListener implements View.OnClickListener 
{
    public final int mode;
    public final SubdeviceListAdapter adapter;
    public final int position;

    public GatewayItemSelectListener(SubdeviceListAdapter adapter, int position, int mode) 
    {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        SubdeviceListAdapter adapter = this.adapter;
        SubdeviceListAdapter.AdapterListener adapterListener;
        // Both branches make the same call, so mode does not change the outcome; a null listener
        // means the click does nothing.
        switch (mode) {
            case 0:
                adapterListener = adapter.listener;
                if (adapterListener != null) {
                    ((SubdeviceAssignFragment) adapterListener).reconfigureGateway(position);
                    return;
                }
                return;
            default:
                adapterListener = adapter.listener;
                if (adapterListener != null) {
                    ((SubdeviceAssignFragment) adapterListener).reconfigureGateway(position);
                    return;
                }
                return;
        }
    }
}
