/*
 * Handles the reply to raising the cloud retry count after a bind failed. A frozen result resets
 * the admin-code fragment with the too-many-tries message and steps the flow back one step. A
 * result that is not frozen, or a failed request, resets the waiter and shows the original bind
 * error kept in error.
 */
package app.binding;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.RetryResultBean;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class RetryBindCallback extends ResponseCallback<RetryResultBean> {
    public final BindCallback owner;
    /**
     * This is the bind failure passed on by BindCallback, shown here rather than any error from
     * the retry-count request.
     */
    public final AlfredError error;

    public RetryBindCallback(BindCallback owner, AlfredError error) {
        super();
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void onFail(ApiError arg) {
        ApiError apiError = (ApiError) arg;
        AdminCodeCheckFragment owner = this.owner.owner;
        owner.wait.dismissDialog();
        AdminCodeCheckFragment.showAdminCodeError(this.owner.owner, error);
    }

    @Override
    public void onSucc(RetryResultBean arg) {
        RetryResultBean result = (RetryResultBean) arg;
        BindCallback owner = this.owner;
        if (result.isFrozen()) {
            owner.owner.resetWithMessage(MiscUtils.getStringRes(R.string.add_lock_admincode_try_error_message));
            // Steps the flow back to the previous step after the frozen-state reset.
            owner.owner.addDeviceUi.postPreviousStep();
        } else {
            owner.owner.wait.dismissDialog();
            AdminCodeCheckFragment.showAdminCodeError(this.owner.owner, error);
        }
    }
}
