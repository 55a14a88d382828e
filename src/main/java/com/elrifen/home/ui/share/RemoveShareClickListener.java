/*
 * Handles a tap on an invitation's remove button. It looks up the incoming share in
 * DeviceShareHelper.waitingShares at the row index from the button's tag and shows the activity's progress
 * dialog. It then asks the cloud API to remove that sharing by sender uid and device id, and
 * RemoveInvitationCallback gets the activity and index for the reply.
 */
package com.elrifen.home.ui.share;

import android.view.View;

import app.invite.RemoveInvitationCallback;
import app.ui.view.AppHelper;

import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.DeviceShareIn;

// 移除分享点击事件
public final class RemoveShareClickListener implements View.OnClickListener {

    public final InvitationsAdapter adapter;

    public RemoveShareClickListener(InvitationsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View buttonView) {
        final InvitationsAdapter.OnInvitationActionListener listener = adapter.listener;
        if (listener != null) {
            int index = (int) buttonView.getTag();
			// Any listener that is not an InvitationsActivity fails this cast.
			InvitationsActivity activity = (InvitationsActivity) listener;
			DeviceShareIn share = DeviceShareHelper.waitingShares.get(index);
			activity.waitingDialog.showDialog();
			AppHelper.deviceApi.deleteSharing(share.getUID(), share.getDeviceID(),
					new RemoveInvitationCallback(activity, index));
        }
    }
}
