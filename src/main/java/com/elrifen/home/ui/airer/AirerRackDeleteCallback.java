/*
 * Completes the device removal started from the list. On failure, it dismisses the progress dialog
 * and shows the server message in a dialog. On success, it dismisses the dialog and sends a
 * HomeRefreshEvent so the home list can reload.
 */
package com.elrifen.home.ui.airer;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.google.gson.JsonObject;

import app.alfred.ui.NotifyDialogWrapper;
import app.alfred.ui.WaitingProgressHolder;
import app.event.HomeRefreshEvent;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class AirerRackDeleteCallback extends ResponseCallback<JsonObject> {

    public final WaitingProgressHolder progressDialog;
    public final Context context;

    public AirerRackDeleteCallback(WaitingProgressHolder dialog, Context cc) {
        this.progressDialog = dialog;
        this.context = cc;
    }

    @Override
    public final void onFail(ApiError error) {
        // The progress dialog is dismissed before any other dialog appears, so the two never
        // overlap.
        progressDialog.dismissDialog();

        String errmsg = error.message;
        NotifyDialogWrapper notifydialog = new NotifyDialogWrapper(context, errmsg);
        notifydialog.showDialog();
    }

    @Override
    public final void onSucc(JsonObject object) {
        progressDialog.dismissDialog();

        // A HomeRefreshEvent(true) is handed to EventBus post. The response body is ignored.
        EventBus.getDefault().post(new HomeRefreshEvent(true));
    }

}
