/*
 * Serves three pairing steps of a PairingStepsBase owner: reading key schedules from the lock, a
 * cloud request whose JSON result is ignored, and setting the lock's time over Bluetooth. Any
 * failure aborts binding through failWithDelay, and each success advances to the next step.
 */
package app.binding;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.obvaria.ObvaRiaRequestCallback;
import app.ui.view.AppHelper;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.Schedule;
import com.google.gson.JsonObject;

public final class SchedulesCallback
		implements Callback2, CloudCallback, ObvaRiaRequestCallback
{

	public final PairingStepsBase owner;

	public SchedulesCallback(PairingStepsBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onFail(Object o) {
		AlfredError error = (AlfredError) o;

		owner.error("## Step%d. get lock schedules failed!", owner.stepIndex2);

		// Failed to get schedules from lock, abort the binding
		owner.failWithDelay(error.toDescription());
	}

	@Override
	public final void onSucc(Object o) {
		ObvaRiaKey[] keys = (ObvaRiaKey[]) o;

		owner.trace("## Step%d. try to get lock schedules successfully", owner.stepIndex2);

		// The reported schedules are stored before the loop below, which reads them back through
		// getLocalKeySchedules to match them against the keys already held in the lock's ext.
		owner.lock.setLocalKeySchedules(keys);

		owner.trace("## %s", AppHelper.keysToString(owner.lock.getLocalKeySchedules(),
				owner.lock.getExt().getTimeZone()));

		// Each held key k1 takes the schedule of every equal reported key k2, converted with the
		// lock's time zone, and null entries in the reported array are skipped. If several
		// reported keys match, the last one wins. Keys with no match keep whatever schedule they
		// had.
		for (ObvaRiaKey k1 : owner.lock.getExt().getKeys()) {
			for (ObvaRiaKey k2 : owner.lock.getLocalKeySchedules()) {
				if (k2 != null && k1.equals(k2)) {
					Schedule schedule = k2.getSchedule(owner.lock.getExt().getTimeZone());

					owner.trace("## %s inserts a schedule \"%s\"", k1.printName(), schedule.getScheduleString());

					k1.setSchedule(schedule);
				}
			}
		}

		// next step ...
		owner.advanceStep();
	}

	@Override
	public final void onCloudError(ObvaRia lock, ApiError error) {
		owner.failWithDelay(error.message);
	}

	@Override
	public final void onCloudSuccess(ObvaRia lock, Object o) {
		JsonObject result = (JsonObject) o;

		// The JSON body is never inspected; reaching this callback is enough to move on.
		owner.advanceStep();
	}

	@Override
	public void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
		owner.error("## Step%d. set time failed!", owner.stepIndex2);

		owner.failWithDelay(error.toDescription());
	}

	@Override
	public void onRequestBluetoothSucc(ObvaRia lock, byte[] rsp) {
		owner.trace("## Step%d. try to set time successfully", owner.stepIndex2);

		// next step ...
		owner.advanceStep();
	}

	@Override
	public void onRequestRemoteFail(ObvaRia lock, ApiError error) {
	}

	@Override
	public void onRequestRemoteSucc(ObvaRia lock) {
	}
}
