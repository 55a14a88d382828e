/*
 * Alert opened from the notice text of the prepare screens: it tells the user how to reset the
 * device when its indicator does not behave as described, with the reset picture chosen by device
 * type as in GatewayResetDialog. Confirm only dismisses it.
 */
package apconfig;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.elrifen.home.model.DeviceType;
import com.philips.home.R;

public final class NoticeDialog extends BindingAlertDialog {

    public final DeviceType deviceType;

    public NoticeDialog(Context context) {
        this(context, DeviceType.GATEWAY);
    }

    public NoticeDialog(Context context, DeviceType deviceType) {
        super(context);
        this.deviceType = deviceType;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.view_binding_gateway_notice;
    }

    @Override
    public final int getTitleRes() {
        return R.string.binding_gateway_notice_title;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = findViewById(R.id.img_binding_gateway_notice);
        if (deviceType == DeviceType.BLE_GATEWAY) {
            imageView.setImageResource(R.drawable.pair_problem_gateway_5);
        } else {
            imageView.setImageResource(R.drawable.bind_gw_reset);
        }
    }
}
