/*
 * Receives the result of an invite request for InvitedSharingMembersActivity. Both outcomes first
 * dismiss the activity's progress dialog. Success then shows an InviteSuccessDialog for the
 * returned share, and failure pops the error message.
 */
package com.elrifen.home.ui.share;

import app.http.response.ApiError;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.DeviceShareOut;

public final class InvitedSharingMembersCallback implements ResultCallback {
	public final InvitedSharingMembersActivity activity;
	
	public InvitedSharingMembersCallback(InvitedSharingMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object response) {
		final DeviceShareOut shareOut = (DeviceShareOut) response;
		final var act = activity;

		{
			act.waitingDialog.dismissDialog();
		}

		// The activity doubles as the confirm listener, so its onConfirm receives the new share
		// once the user presses OK.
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
