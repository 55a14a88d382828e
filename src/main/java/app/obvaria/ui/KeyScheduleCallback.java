/*
 * Handles deleting a key's schedule. On a Bluetooth or remote success it clears the key's schedule
 * and passes code 0 to the activity's sendScheduleCode step. On a failure it logs the error,
 * dismisses progress and shows the schedule error snackbar. The cloud callbacks end the screen the
 * same way on either outcome: both dismiss progress and return the result.
 */
package app.obvaria.ui;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaKeyScheduleActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.obvaria.ObvaRiaRequestCallback;

public final class KeyScheduleCallback
    implements ObvaRiaRequestCallback, CloudCallback {
  public final ObvaRiaKeyScheduleActivity activity;

  public KeyScheduleCallback(ObvaRiaKeyScheduleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRequestBluetoothSucc(ObvaRia lock, byte[] result) {
    activity.trace("doDelSchedule success");
    // The schedule is cleared locally before sendScheduleCode runs, so the key no longer holds it
    // during that step.
    activity.lockKey.clearSchedule();
    ObvaRiaKeyScheduleActivity.sendScheduleCode(activity, 0);
  }

  @Override
  public void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
    activity.warn("doDelSchedule failed!(%s)", error.toDescription());
    activity.mMaskDialog.dismissDialog();
    SnackbarUtils.showShort(activity.getRootView(), R.string.lock_key_schedule_error);
  }

  @Override
  public void onCloudSuccess(ObvaRia lock, Object data) {
    activity.mMaskDialog.dismissDialog();
    ObvaRiaKeyScheduleActivity.returnResult(activity);
  }

  /**
   * A cloud error does not keep the screen open; after an error log, the result is returned
   * exactly as on success.
   */
  @Override
  public void onCloudError(ObvaRia lock, ApiError error) {
    activity.error("update key failed!(%s)", error.message);
    activity.mMaskDialog.dismissDialog();
    ObvaRiaKeyScheduleActivity.returnResult(activity);
  }

  @Override
  public void onRequestRemoteSucc(ObvaRia lock) {
    activity.trace("doDelSchedule success");
    activity.lockKey.clearSchedule();
    ObvaRiaKeyScheduleActivity.sendScheduleCode(activity, 0);
  }

  @Override
  public void onRequestRemoteFail(ObvaRia lock, ApiError error) {
    activity.warn("doDelSchedule failed!(%s)", error.message);
    activity.mMaskDialog.dismissDialog();
    SnackbarUtils.showShort(activity.getRootView(), R.string.lock_key_schedule_error);
  }
}
