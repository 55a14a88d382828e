/*
 * Serves three pairing steps of a PairingStepsBase owner: reading access cards from the lock,
 * saving the cloud's reply, and switching the lock's report API over Bluetooth. Each success
 * writes its result to the owner's lock and calls advanceStep. Each failure ends the binding
 * through failWithDelay, and the remote-request callbacks do nothing.
 */
package app.binding;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.obvaria.ObvaRiaRequestCallback;
import app.ui.view.AppHelper;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;

import java.util.Arrays;

public final class AccessCardsCallback
		implements Callback2, ObvaRiaRequestCallback, CloudCallback
{

	public final PairingStepsBase owner;

	public AccessCardsCallback(PairingStepsBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onFail(Object o) {
		AlfredError error = (AlfredError) o;

		owner.error("## Step%d. get lock access cards failed!", owner.stepIndex2);

		// Failed to get access cards from lock, abort the binding
		owner.failWithDelay(error.toDescription());
	}

	@Override
	public final void onSucc(Object o) {
		byte[] data = (byte[]) o;

		owner.trace("## Step%d. try to get lock access cards successfully", owner.stepIndex2);

		// Byte 0 holds the maximum card count and is masked with 0xff so values 128 to 255 are not
		// read as negative. The remaining bytes are the bitmask passed with the byte 3; e.g. a
		// reply starting 0x0A gives a limit of 10.
		owner.lock.getExt().setMaxAccesscardNum(data[0] & 0xff);

		owner.lock.getExt().addKeys(AppHelper.keysFromBitmask((byte) 3,
				Arrays.copyOfRange(data, 1, data.length)));

		// next step ...
		owner.advanceStep();
	}

	@Override
	public final void onCloudError(ObvaRia lock, ApiError error) {
		owner.failWithDelay(error.message);
	}

	@Override
	public final void onCloudSuccess(ObvaRia lock, Object o) {
		ObvaRia newLock = (ObvaRia) o;

		// Only the device ID from the cloud's lock is copied onto the owner's lock before the
		// binding is saved.
		owner.lock.setDid(newLock.getDid());

		owner.saveLockBinding(owner.lock);

		// next step ...
		owner.advanceStep();
	}

	@Override
	public void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
		owner.error("## Step%d. change lock report api failed!", owner.stepIndex2);

		owner.failWithDelay(error.toDescription());
	}

	@Override
	public void onRequestBluetoothSucc(ObvaRia lock, byte[] rsp) {
		owner.trace("## Step%d. try to change lock report api successfully", owner.stepIndex2);

		// Records report API 1, the same value ReportApiTask sends to the lock.
		owner.lock.getExt().setReportAPI(1);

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
