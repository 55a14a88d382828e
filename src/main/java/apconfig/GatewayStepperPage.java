/*
 * Hotspot input step that asks for manual entry whenever the socket channel is not connected, and
 * supplies this step's stepper image.
 */
package apconfig;

import app.prisavio.HotspotInputFragment;

import com.elrifen.home.ui.add.IAPTransceiverUI;
import com.philips.home.R;

public class GatewayStepperPage extends HotspotInputFragment {

    @Override
    public final boolean isManualInput() {
        return !isConnected(IAPTransceiverUI.Channel.socket);
    }

    @Override
    public final int getStepImageRes() {
        return R.drawable.stepper_6_5;
    }

}
