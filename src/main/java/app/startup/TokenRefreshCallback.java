/*
 * Decides whether startup continues after the token refresh started by SetupStep.
 */
package app.startup;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.model.SigninBean;

public final class TokenRefreshCallback  extends ResponseCallback<SigninBean>{
    public final StartupActivity activity;

    public TokenRefreshCallback(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucc(SigninBean bean) {
        activity.postSuccessStep();
    }

    @Override
    public void onFail(ApiError error) {
        // Code 1009 or a non-positive code lets startup go on; any other failure, such as code
        // 500, signs out and posts no step, so the run stops.
        if(error.code == 1009 || error.code <= 0) {
            activity.postSuccessStep();
        }
        else {
            ActivityTrackingApplication.instance.signOutAndSignIn(null, error.message, null);
        }
    }
}
