/*
 * Closes the waiting dialog when an unbind request ends. On success it builds a
 * HomeRefreshEvent(true) and a DeviceNoticeEvent and passes them to EventBus.getDefault(). On failure it
 * shows the error's message in a notice dialog.
 */
package app.obvaria.ui;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import app.alfred.ui.NotifyDialogWrapper;
import app.alfred.ui.WaitingProgressHolder;
import app.event.DeviceNoticeEvent;
import app.event.HomeRefreshEvent;
import app.http.response.ApiError;

import com.elrifen.home.base.ResultCallback;

public final class UnbindDeviceCallback implements ResultCallback<Void, ApiError> {
    public final WaitingProgressHolder view;
    public final Context context;

    public UnbindDeviceCallback(WaitingProgressHolder view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onSucc(Void v) {
        // Dismissed first on both paths, so the dialog never outlives the request.
        view.dismissDialog();
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        EventBus.getDefault().postSticky(new DeviceNoticeEvent());
    }

    @Override
    public void onFail(ApiError error) {
        view.dismissDialog();
        new NotifyDialogWrapper(context, error.message).showDialog();
    }
}
