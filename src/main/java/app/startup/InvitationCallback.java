/*
 * Turns the incoming-shares fetch into a step outcome: success when a sharing dialog was shown,
 * error otherwise, which StartupActivity treats as stop and continue.
 */
package app.startup;

import app.http.response.ApiError;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.Invitations;

public final class InvitationCallback implements ResultCallback<Invitations, ApiError>{
    public final StartupActivity activity;

    public InvitationCallback(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucc(Invitations result) {
        // Called before tryShowInvitation, which reads DeviceShareHelper.waitingShares; its return value
        // is unused.
        DeviceShareHelper.getWaitingInvitations();
        if(activity.tryShowInvitation()) {
            activity.postSuccessStep();
        }
        else {
            activity.postErrorStep();
        }
    }

    @Override
    public void onFail(ApiError error) {
        activity.postErrorStep();
    }
}
