/*
 * Receives the result of an invite request for InviteMemberActivity. Both outcomes first dismiss
 * the activity's progress dialog; success then shows an InviteSuccessDialog for the returned
 * outgoing share, and failure pops the error message.
 */
package com.elrifen.home.ui.share;

import app.http.response.ApiError;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.DeviceShareOut;

public final class InviteMemberCallback implements ResultCallback {
	public final InviteMemberActivity activity;
	
	public InviteMemberCallback(InviteMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object response) {
		final DeviceShareOut shareOut = (DeviceShareOut) response;
		final var act = activity;

		{
			act.waitingDialog.dismissDialog();
		}

		// The activity is passed twice, as the dialog's host and as its confirm listener.
		new InviteSuccessDialog(act, shareOut, act)
				.showDialog();
	}

	@Override
	public void onFail(Object response) {
		final ApiError error = (ApiError) response;
		final var act = activity;
		
		{
			act.waitingDialog.dismissDialog();
		}
		
		act.popMessage(error.message);
	}
}
