/*
 * Opens the airer rack control screen for one list device, passing its ID as "DeviceID".
 */
package com.elrifen.home.ui.airer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrifen.home.model.Airer;

public final class AirerRackOpenClickListener implements View.OnClickListener {

    public final Context context;
    public final Airer device;

    public AirerRackOpenClickListener(Context cc, Airer dd) {
        this.context = cc;
        this.device = dd;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(context, AirerRackActivity.class);
        // The device captured when the item was bound is used, not a fresh lookup, so a recycled
        // row gets a new listener on each bind.
        intent.putExtra("DeviceID", device.getDeviceID());
        context.startActivity(intent);
    }

}
