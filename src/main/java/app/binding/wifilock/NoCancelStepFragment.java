/*
 * Hotspot input step that shows its own stepper image and reports manual input as off.
 */
package app.binding.wifilock;

import app.prisavio.HotspotInputFragment;

public class NoCancelStepFragment
        extends HotspotInputFragment {

    @Override
    public final int getStepImageRes() {
        return com.philips.home.R.drawable.stepper_6_4;
    }

    @Override
    public final boolean isManualInput() {
        return false;
    }
}
