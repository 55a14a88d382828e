/*
 * Handles the result of a request that sets a key's schedule, whether it went over Bluetooth or
 * through the remote path. Both success paths store two things on the key: the schedule currently
 * shown in the screen's fragment and the schedule id given at construction. They then hand off to
 * the activity's sendScheduleCode step with code 1. Both failure paths log the error, dismiss the
 * progress indicator and show the same schedule error snackbar.
 */
package app.obvaria.ui;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaKeyScheduleActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;

public final class ScheduleSetCallback implements ObvaRiaRequestCallback {

  public final ObvaRiaKeyScheduleActivity activity;

  public final int scheduleId;

  public ScheduleSetCallback(ObvaRiaKeyScheduleActivity activity, int scheduleId) {
    this.activity = activity;
    this.scheduleId = scheduleId;
  }

  @Override
  public final void onRequestBluetoothSucc(ObvaRia lock, byte[] result) {
    activity.trace("doSetSchedule success");
    // The schedule is read from the fragment when the reply arrives, not captured when the request
    // was sent.
    activity.lockKey.setSchedule(activity.scheduleFragment.buildSchedule());
    activity.lockKey.setScheduleID(scheduleId);
    ObvaRiaKeyScheduleActivity.sendScheduleCode(activity, 1);
  }

  @Override
  public final void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
    activity.warn("doSetSchedule failed!(%s)", error.toDescription());
    activity.mMaskDialog.dismissDialog();
    SnackbarUtils.showShort(activity.getRootView(), R.string.lock_key_schedule_error);
  }

  @Override
  public final void onRequestRemoteSucc(ObvaRia lock) {
    activity.trace("doSetSchedule success");
    activity.lockKey.setSchedule(activity.scheduleFragment.buildSchedule());
    activity.lockKey.setScheduleID(scheduleId);
    ObvaRiaKeyScheduleActivity.sendScheduleCode(activity, 1);
  }

  @Override
  public final void onRequestRemoteFail(ObvaRia lock, ApiError error) {
    activity.warn("doSetSchedule failed!(%s)", error.message);
    activity.mMaskDialog.dismissDialog();
    SnackbarUtils.showShort(activity.getRootView(), R.string.lock_key_schedule_error);
  }
}
