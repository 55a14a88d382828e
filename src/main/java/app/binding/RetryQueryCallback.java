/*
 * Handles the cloud reply to the retry query sent after a failed default-code bind. A frozen
 * result resets the flow with the admin-code retry message. A failed query or an unfrozen result
 * dismisses the waiter and disconnects.
 */
package app.binding;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.RetryResultBean;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class RetryQueryCallback extends ResponseCallback<RetryResultBean> {
    public final InitialCodeBindCallback owner;

    public RetryQueryCallback(InitialCodeBindCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(ApiError o) {
        final ApiError error = (ApiError) o;

        owner.owner.wait.dismissDialog();

        // Lock is backing to free state.
        owner.owner.addDeviceUi.disconnect();
    }

    @Override
    public void onSucc(RetryResultBean data) {
        final RetryResultBean result = (RetryResultBean) data;

        // Only the frozen case resets with a message; the flow otherwise just ends the session
        // quietly.
        if (result.isFrozen()) {
            owner.owner.resetWithMessage(
                    MiscUtils.getStringRes(R.string.add_lock_admincode_try_error_message));
        } else {
            owner.owner.wait.dismissDialog();

            // Lock is free, backing to free state.
            owner.owner.addDeviceUi.disconnect();
        }
    }
}
