/*
 * Ends a pairing step whose server call carries no body. Failure aborts binding with the API error
 * message, and success advances the owner to the next step.
 */
package app.binding;

import app.http.response.ApiError;

import com.elrifen.home.base.Callback2;

public final class VoidCallback implements Callback2 {

	public final PairingStepsBase owner;

	public VoidCallback(PairingStepsBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onFail(Object error) {
		// abort the binding
		owner.failWithDelay(((ApiError) error).message);
	}

	@Override
	public final void onSucc(Object voidValue) {
		Void result = (Void) voidValue;

		owner.advanceStep();
	}
}
