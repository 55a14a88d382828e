/*
 * Ends a pairing step whose server call returns JSON. The body is ignored: success advances the
 * owner to the next step, and failure aborts binding with the API error message.
 */
package app.binding;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.google.gson.JsonObject;

public final class JsonResultCallback extends ResponseCallback<JsonObject> {

	public final PairingStepsBase owner;

	public JsonResultCallback(PairingStepsBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onFail(ApiError error) {
		// abort the binding
		owner.failWithDelay(((ApiError) error).message);
	}

	@Override
	public final void onSucc(JsonObject response) {
		JsonObject result = (JsonObject) response;

		owner.advanceStep();
	}
}
