/*
 * Receives the result of the cloud rename request for the new safebox. On success it sets the
 * alias on the local SafeBox, then saves the same alias for the product id through deviceApi,
 * where AliasSaveCallback finishes the flow. On error it hides loading and calls ui.postTask at
 * once, skipping both the local alias and the save.
 */
package apconfig2;

import com.elrifen.home.model.ObvaRia;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.ui.view.AppHelper;

public final class AliasCloudCallback implements CloudCallback {
    public final BindingSuccessFragment fragment;

    public AliasCloudCallback(BindingSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCloudSuccess(ObvaRia obvaRia, Object obj) {
        BindingSuccessFragment bindingSuccessFragment = this.fragment;
        bindingSuccessFragment.safeBox.setAlias(bindingSuccessFragment.getAlias());
        AppHelper.deviceApi.changeAliasName(bindingSuccessFragment.ui.getProductId(), bindingSuccessFragment.getAlias(), new AliasSaveCallback(this));
    }

    @Override
    public final void onCloudError(ObvaRia obvaRia, ApiError apiError) {
        BindingSuccessFragment bindingSuccessFragment = this.fragment;
        bindingSuccessFragment.wait.dismissDialog();
        bindingSuccessFragment.ui.postTask();
    }
}
