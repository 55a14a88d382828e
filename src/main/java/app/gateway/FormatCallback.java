/*
 * Receives the reply to a gateway TF card format request. Either outcome closes the LOADING dialog
 * of the activity; a failure shows the server message, a success shows the formatting notice and
 * closes the screen.
 */
package app.gateway;

import com.elrifen.home.ui.gateway.GatewayTFCardActivity;
import com.philips.home.R;

import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class FormatCallback implements OkgoCommonListener<Object> {
    public final GatewayTFCardActivity activity;

    public FormatCallback(GatewayTFCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.progressDialogManager.dimissDialog("LOADING", 0);
        MessageUtil.single(R.string.set_tfcard_formatting);
        activity.finish();
    }

    @Override
    public final void onFail(int errCode, String errMsg) {
        activity.progressDialogManager.dimissDialog("LOADING", 0);
        MessageUtil.single(errMsg);
    }
}
