/*
 * Converts the gateway update response into worker signals. A request failure posts the ApiError
 * message wrapped in an array. A reply whose isSuccess is false posts the REQUEST_FAILED
 * description. Only isSuccess true posts success.
 */
package app.gateway;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.UpdateResponseBean;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class UpdateCallback extends ResponseCallback<UpdateResponseBean> {
    public final GatewayUpdateTask owner;
    
    public UpdateCallback(final GatewayUpdateTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onFail(final ApiError error) {
        this.owner.postError(new Object[] { ((ApiError)error).message });
    }
    
    @Override
    public final void onSucc(final UpdateResponseBean result) {
        if (((UpdateResponseBean)result).isSuccess()) {
            this.owner.postSuccess();
        }
        else {
            this.owner.postError(AlfredError.REQUEST_FAILED.toDescription());
        }
    }
}
