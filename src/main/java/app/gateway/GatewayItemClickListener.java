/*
 * Click handler for a gateway list row whose mode picks the action: modes 0 and 1 reconfigure the
 * gateway at the position, and any other mode starts removing it. Each path reaches
 * SubdeviceAssignFragment through the adapter's listener, cast to that class, and does nothing when
 * the listener is null.
 */
package app.gateway;

import android.view.View;

import app.init.ClickRouterSecondary;

import com.google.android.material.snackbar.Snackbar;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class GatewayItemClickListener implements View.OnClickListener 
{
    public final int mode;
    public final SubdeviceListAdapter adapter;
    public final int position;

    public GatewayItemClickListener(SubdeviceListAdapter adapter, int position, int mode) 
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
                    ((SubdeviceAssignFragment) listener).reconfigureGateway(position);
                    return;
                }
                return;
            }
            case 1: {
                SubdeviceListAdapter.AdapterListener listener = adapter.listener;
                if (listener != null) {
                    ((SubdeviceAssignFragment) listener).reconfigureGateway(position);
                    return;
                }
                return;
            }
            default: {
                // The row animates before the listener check, so the animation plays even when no
                // listener is set.
                view.startAnimation(androidx.activity.AppUtils.pressAnimation());
                SubdeviceListAdapter.AdapterListener listener = adapter.listener;
                if (listener != null) {
                    SubdeviceAssignFragment fragment = (SubdeviceAssignFragment) listener;
                    // gatewayToRemove is stored before either confirmation is shown, so it is set
                    // for the snackbar action and for the dialog alike.
                    fragment.gatewayToRemove = fragment.gateways.get(position);
                    // A gateway with no slaves gets a snackbar asking to confirm; one with slaves
                    // opens RemoveGatewayDialog instead.
                    if (fragment.gatewayToRemove.getSlavesID().isEmpty()) {
                        View rootView = fragment.getView();
                        CharSequence stringRes = MiscUtils.getStringRes(R.string.set_sure_delete_confirm);
                        ClickRouterSecondary clickRouterSecondary = new ClickRouterSecondary(fragment, 14);
                        // Duration 0 is Snackbar.LENGTH_LONG, and -256 is the ARGB int 0xFFFFFF00,
                        // opaque yellow, used for the OK action text.
                        Snackbar.make(rootView, stringRes, Snackbar.LENGTH_LONG).setAction(MiscUtils.getStringRes(R.string.ok), clickRouterSecondary).setActionTextColor(-256).show();
                        return;
                    }
                    new RemoveGatewayDialog(fragment.requireContext(), fragment).show();
                    return;
                }
                return;
            }
        }
    }
}
