/*
 * Serves two pairing steps of a PairingStepsBase owner: reading face IDs from the lock and reading
 * the lock's base info over Bluetooth. Each success stores its data on the owner's lock and
 * advances the step. Each failure aborts binding through failWithDelay, and the remote callbacks
 * are left empty.
 */
package app.binding;

import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;
import app.ui.view.AppHelper;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;

import java.util.Arrays;

public final class FaceIdsCallback
		implements Callback2, ObvaRiaRequestCallback
{

	public final PairingStepsBase owner;

	public FaceIdsCallback(PairingStepsBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onFail(Object o) {
		AlfredError error = (AlfredError) o;

		owner.error("## Step%d. get lock face IDs failed!", owner.stepIndex2);

		// Failed to get faceID from lock, abort the binding
		owner.failWithDelay(error.toDescription());
	}

	@Override
	public final void onSucc(Object o) {
		byte[] data = (byte[]) o;

		owner.trace("## Step%d. try to get lock face IDs successfully", owner.stepIndex2);

		// Same reply layout as the access card read: byte 0, masked to 0..255, is the face ID
		// limit, and the remaining bytes form the bitmask passed with the byte 7.
		owner.lock.getExt().setMaxFaceIDNum(data[0] & 0xff);

		owner.lock.getExt().addKeys(AppHelper.keysFromBitmask((byte) 7,
				Arrays.copyOfRange(data, 1, data.length)));

		owner.advanceStep();
	}

	@Override
	public void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
		owner.error("## Step%d. get lock base info failed!", owner.stepIndex2);
		owner.failWithDelay(error.toDescription());
	}

	@Override
	public void onRequestBluetoothSucc(ObvaRia lock, byte[] data) {
		owner.trace("## Step%d. We got lock base successfully", owner.stepIndex2);

		owner.lock.setBaseInfo(data);

		owner.advanceStep();
	}

	@Override
	public void onRequestRemoteFail(ObvaRia lock, ApiError error) {
	}

	@Override
	public void onRequestRemoteSucc(ObvaRia lock) {
	}
}
