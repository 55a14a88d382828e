/*
 * Handles a tap on an invitation's confirm button by posting the chosen incoming share's sender
 * uid and device id to the receive-sharing endpoint. The button's tag holds the row position. That
 * position indexes DeviceShareHelper.waitingShares, not the adapter's list, so the two must keep the same
 * order. The adapter's listener is cast to InvitationsActivity, whose progress dialog is shown
 * before the request.
 */
package com.elrifen.home.ui.share;

import android.view.View;

import app.invite.RemoveInvitationEventCallback;
import app.ui.view.AppHelper;

import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.DeviceShareIn;

import org.json.JSONException;
import org.json.JSONObject;

// 接受分享点击事件
public final class ReceiveShareClickListener implements View.OnClickListener {

	public final InvitationsAdapter adapter;

	public ReceiveShareClickListener(InvitationsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View buttonView) {
		final InvitationsAdapter.OnInvitationActionListener listener = adapter.listener;
		if (listener != null) {
			// The tag is the position stored in InvitationsAdapter.onBindViewHolder; a missing tag
			// fails the unboxing cast.
			int index = (int) buttonView.getTag();
			InvitationsActivity activity = (InvitationsActivity) listener;
			DeviceShareIn share = DeviceShareHelper.waitingShares.get(index);
			activity.waitingDialog.showDialog();
			CloudApiImpl cloudApi = AppHelper.deviceApi;
			String uid = share.getUID();
			String deviceId = share.getDeviceID();
			// The callback gets the activity and row index so it can act on that row once the
			// server answers.
			RemoveInvitationEventCallback callback = new RemoveInvitationEventCallback(activity, index);
			JSONObject params = new JSONObject();
			try {
				params.put("senderUid", uid);
				params.put("deviceId", deviceId);
			} catch (JSONException e) {
			}
			cloudApi.requestAsync("/v1/receive-sharing", params, callback);
		}
	}
}
