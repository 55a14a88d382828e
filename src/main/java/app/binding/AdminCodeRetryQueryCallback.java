/*
 * Reads the cloud retry-query result after the initial admin codes fail: a frozen lock shows an
 * error and marks the host frozen without advancing, while any other result, or a cloud failure,
 * moves the binding host to its next step.
 */
package app.binding;

import com.elrifen.home.model.RetryResultBean;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.http.response.ResponseCallback;
import app.http.response.ApiError;

public final class AdminCodeRetryQueryCallback extends ResponseCallback<RetryResultBean> {
    public final AdminCodeCallback owner;

    public AdminCodeRetryQueryCallback(AdminCodeCallback owner) {
        this.owner = owner;
    }

    @Override public final void onFail(ApiError error) {
        owner.owner.addDeviceUi.postTask();
    }

    @Override public final void onSucc(RetryResultBean resultBean) {
        if (resultBean.isFrozen()) {
            owner.owner.showError(MiscUtils.getStringRes(R.string.add_lock_admincode_try_error_message));
            owner.owner.addDeviceUi.setFrozen(true);
        } else {
            owner.owner.addDeviceUi.postTask();
        }
    }
}
