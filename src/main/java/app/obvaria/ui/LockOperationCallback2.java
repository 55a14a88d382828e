/*
 * Finishes a lock operation started behind a waiting indicator, and either outcome dismisses the
 * indicator first. Success posts a home refresh event and dispatches a device notice event;
 * failure shows the error's message in a dialog.
 */
package app.obvaria.ui;

import android.content.Context;

import app.alfred.ui.NotifyDialogWrapper;
import app.alfred.ui.WaitingProgressHolder;
import app.event.DeviceNoticeEvent;
import app.event.HomeRefreshEvent;
import app.http.response.ApiError;
import org.greenrobot.eventbus.EventBus;
import com.elrifen.home.base.ResultCallback;

public final class LockOperationCallback2
    implements ResultCallback {
  public final Context context;

  public final WaitingProgressHolder task;

  public LockOperationCallback2(WaitingProgressHolder task, Context context) {
    this.task = task;
    this.context = context;
  }

  @Override
  public final void onSucc(Object result) {
    task.dismissDialog();
    EventBus.getDefault().post(new HomeRefreshEvent(true));
    EventBus.getDefault().post(new DeviceNoticeEvent());
  }

  @Override
  public final void onFail(Object reason) {
    task.dismissDialog();
    // The failure reason must be an ApiError; any other type throws ClassCastException here, after
    // the indicator is already gone.
    ApiError error = (ApiError) reason;
    new NotifyDialogWrapper(context, error.message).showDialog();
  }
}
