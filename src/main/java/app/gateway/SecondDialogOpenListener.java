/*
 * Click handler that shows the activity's reset dialog, skipping the call when the dialog is
 * already showing so repeated taps do not show it twice.
 */
package app.gateway;

import android.view.View;

import com.elrifen.home.ui.gateway.GatewayMaintenanceActivity;

public final class SecondDialogOpenListener implements View.OnClickListener
{
    public final GatewayMaintenanceActivity activity;

    public SecondDialogOpenListener(GatewayMaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (!this.activity.resetDialog.isShowing())
        {
            this.activity.resetDialog.show();
        }
    }
}
