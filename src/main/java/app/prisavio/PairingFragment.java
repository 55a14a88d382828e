/*
 * Gives pairing-step fragments shared logic that works on the PairingView implemented by the host
 * activity. It logs step messages tagged with the device type, bind token and time, and it
 * requests a bind token from the cloud. onAttach must succeed first, since every method here reads
 * pairingView.
 */
package app.prisavio;

import android.content.Context;

import app.ui.view.AppHelper;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.TripartiteBindResponse;
import com.elrifen.home.ui.add.ApTransceiverFragment;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.WifiUtils;
import com.philips.home.R;

import org.json.JSONException;
import org.json.JSONObject;

//配网流程的基类
@Deprecated
public abstract class PairingFragment extends ApTransceiverFragment {
    public PairingView pairingView;

    @Override
    public void showMessage(String message_zh) {
        String message = MiscUtils.formatWithLocale("[%s pairing \"%s\"][%s] %s", this.pairingView.getDeviceType().name(),
                this.pairingView.getBindToken(), MiscUtils.currentDateTime(), message_zh);
        Logger.logBuffered(TAG, message, pairingView.getProductId(), pairingView.getDeviceType().name(), pairingView.getDeviceName());
    }

    @Override
    public void showText(String message_zh) {
        String text = MiscUtils.formatWithLocale("[%s pairing \"%s\"][%s] %s", this.pairingView.getDeviceType().name(),
                this.pairingView.getBindToken(), MiscUtils.currentDateTime(), message_zh);
        // Uses the same prefix as showMessage, but the text goes through Logger.logAndSendAlt
        // instead of logBuffered.
        Logger.logAndSendAlt(TAG, text, pairingView.getProductId(), pairingView.getDeviceType().name(), pairingView.getDeviceName());
    }

    public final void requestBindToken(ResultCallback<Void, Void> callback) {
        // The wait dialog stays up until one of the two callback branches dismisses it.
        wait.showDialog();

        ResponseCallback responseCallback = new ResponseCallback<TripartiteBindResponse>() {
            @Override
            public void onSucc(TripartiteBindResponse result) {
                pairingView.setBindToken(((TripartiteBindResponse) result).getToken());
                String ssid = WifiUtils.getCurrentSsid();
                showFormattedMessage("requestBindToken success, current SSID is \"%s\"", ssid);
                // Records the phone's current SSID and clears the access-point fields: pairing
                // type and AP ID become -1, and the MAC becomes null.
                pairingView.setApInfo(-1, -1, ssid, null);
                wait.dismissDialog();
                if (callback != null) {
                    callback.onSucc(null);
                }
            }

            @Override
            public void onFail(ApiError result) {
                ApiError error = (ApiError) result;
                showFormattedMessage("requestBindToken failed!(%s)", error.message);
                int less_power = R.string.add_power_gateway_gettoken_neterror1;
                int less_power2 = R.string.add_power_gateway_gettoken_neterror2;
                wait.dismissDialog();
                // Passes the two network-error strings to runTask after closing the dialog, and
                // still notifies the caller's callback.
                runTask(MiscUtils.getStringRes(less_power), MiscUtils.getStringRes(less_power2));
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        };
        CloudApiImpl deviceApi = AppHelper.deviceApi;
        JSONObject requestObj = new JSONObject();
        try {
            // The request body is {"callback":0}; with a fixed non-null name and an int value, put
            // does not throw, so the catch is left empty.
            requestObj.put("callback", 0);
        } catch (JSONException e) {
        }

        deviceApi.requestAsync("/v3/req-bind", requestObj, responseCallback);
    }

    @Override
    public void onAttach(Context context) {
        // The host must implement PairingView; otherwise attaching fails with a
        // ClassCastException, and super.onAttach is never called.
        if (!(context instanceof PairingView)) {
            throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(), " must implement IAPPairingUI"));
        } else {
            this.pairingView = (PairingView) context;
            super.onAttach(context);
        }
    }
}
