/*
 * First half of a two-request rename chain. Once the cloud accepts the new name, the local ObvaRia
 * alias is set and a second update goes to deviceApi, whose UacNameUpdateCallback finishes the
 * step. On a cloud error the second request is skipped, but progress is still hidden and the flow
 * still advances.
 */
package app.binding;

import com.elrifen.home.model.ObvaRia;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.ui.view.AppHelper;

public final class DeviceNameUpdateListener implements CloudCallback {
    public final AliasFragment flow;

    public DeviceNameUpdateListener(AliasFragment aliasFragment) {
        this.flow = aliasFragment;
    }

    @Override // app.obvaria.CloudCallback
    public final void onCloudSuccess(ObvaRia obvaRia, Object obj) {
        AliasFragment aliasFragment = this.flow;
        int i = AliasFragment.REQUEST_CODE;
        aliasFragment.debug("# Try to update device name successfully");
        // getAliasOrDeviceId is called once for the local alias and again for the request, so both
        // get the same value as long as it returns the same thing twice.
        obvaRia.setAlias(aliasFragment.getAliasOrDeviceId());
        AppHelper.deviceApi.changeAliasName(aliasFragment.lock.getDeviceID(), aliasFragment.getAliasOrDeviceId(), new UacNameUpdateCallback(this));
    }

    @Override // app.obvaria.CloudCallback
    public final void onCloudError(ObvaRia obvaRia, ApiError apiError) {
        AliasFragment aliasFragment = this.flow;
        int i = AliasFragment.REQUEST_CODE;
        aliasFragment.error("# Try to update device name failed!");
        aliasFragment.wait.dismissDialog();
        aliasFragment.addDeviceUi.postTask();
    }
}
