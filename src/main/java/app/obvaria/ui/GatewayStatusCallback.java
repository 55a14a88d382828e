/*
 * Receives the gateway details fetched by GatewaySettingsFragment's handler and decides whether TF
 * card polling goes on. A missing TF card config or status 5 keeps the formatting text and posts
 * another refresh after 3000 ms. Status 3 or 1 clears pending refreshes and shows the error or
 * no-card text, and any other status posts nothing, which ends the loop.
 */
package app.obvaria.ui;

import app.http.response.ApiError;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.Gateway;
import com.philips.home.R;

public final class GatewayStatusCallback
    implements ResultCallback {
    public final GatewaySettingsFragment fragment;

    public GatewayStatusCallback(GatewaySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(Object data) {
        // A failed fetch posts no new refresh, so polling stops here.
        ApiError error = (ApiError) data;
    }

    @Override
    public void onSucc(Object data) {
        Gateway gateway = (Gateway) data;
        if (gateway.getTfCardConfig() == null ||
            gateway.getTfCardConfig().status == 5) {
            fragment.tfCardLabel
                .setDescription(R.string.set_tfcard_formatting);
            fragment.handler.sendEmptyMessageDelayed(
                GatewaySettingsFragment.MSG_REFRESH, 3_000L);
        } else if (gateway.getTfCardConfig().status == 3) {
            //error
            fragment.handler.removeMessages(GatewaySettingsFragment.MSG_REFRESH);
            fragment.tfCardLabel.setDescription(R.string.common_error);
            fragment.tfCardLabel.setDescriptionColor(fragment.getResources().getColor(R.color.red_dot));
        } else if (gateway.getTfCardConfig().status == 1) {
            fragment.handler.removeMessages(GatewaySettingsFragment.MSG_REFRESH);
            // With status 1 the row also stops taking clicks.
            fragment.tfCardLabel.setClickable(false);
            fragment.tfCardLabel.setDescription(R.string.set_tfcard_no);
        }
    }
}
