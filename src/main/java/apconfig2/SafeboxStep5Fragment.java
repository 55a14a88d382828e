/*
 * Safebox variant of the hotspot input screen, with the 5_3 stepper image and manual input turned
 * off.
 */
package apconfig2;

import app.prisavio.HotspotInputFragment;

public class SafeboxStep5Fragment extends HotspotInputFragment {
    @Override
    public final int getStepImageRes() {
        return com.philips.home.R.drawable.stepper_5_3;
    }

    @Override
    public final boolean isManualInput() {
        return false;
    }
}
