/*
 * A hotspot input step for the airer with manual input turned off.
 */
package app.binding.airer;

import app.prisavio.HotspotInputFragment;

public class BindAirerNoSkipFragment extends HotspotInputFragment {
    @Override
    public boolean isManualInput() {
        return false;
    }

    @Override
    public int getStepImageRes() {
        return com.philips.home.R.drawable.stepper_6_4;
    }
}
