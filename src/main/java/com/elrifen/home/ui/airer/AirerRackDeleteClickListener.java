/*
 * Handles a click on a list item's delete icon: it shows a progress dialog and asks the cloud API
 * to remove the device. AirerRackDeleteCallback dismisses the dialog and handles the result.
 */
package com.elrifen.home.ui.airer;

import android.content.Context;
import android.view.View;

import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.model.Airer;

import app.alfred.ui.WaitingProgressHolder;
import app.ui.view.AppHelper;

public final class AirerRackDeleteClickListener implements View.OnClickListener {

    public final AirerRackListAdapter listPresenter;
    public final Context context;
    public final Airer device;

    public AirerRackDeleteClickListener(AirerRackListAdapter listPresenter, Context context, Airer device) {
        this.listPresenter = listPresenter;
        this.context = context;
        this.device = device;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(androidx.activity.AppUtils.pressAnimation());
        // The dialog is passed to the callback, which is the only place it is dismissed.
        WaitingProgressHolder progressDialog = new WaitingProgressHolder(context);
        progressDialog.showDialog();
        SigninApi api = AppHelper.deviceApi;
        // The device is unbound by both its ID and its type, with no reserved devices.
        api.unbindDevice(device.getDeviceID(), device.getType(), null,
                new AirerRackDeleteCallback(progressDialog, context));
    }

}
