/*
 * Runnable that performs one step of a sub-device assignment on SubdeviceStepFragment: step 0
 * requests device info and schedules a refresh, and any other step assigns at once.
 */
package app.gateway;

import app.event.DeviceInfoEvent;

import com.elrifen.home.base.BaseTaskFragment;

public final class AssignStepRunnable implements Runnable
{
    public final int step;
    public final SubdeviceStepFragment fragment;

    public AssignStepRunnable(SubdeviceStepFragment fragment, int step)
    {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        switch (this.step)
        {
            case 0:
                // The 15-second refreshTask is a fallback: handleDeviceDetails cancels it and
                // assigns immediately if the matching device details arrive first.
                BaseTaskFragment.postEvent(new DeviceInfoEvent(this.fragment.host.getDevice().getDeviceID(), this.fragment.host.getDevice().getDeviceType()));
                BaseTaskFragment.postDelayed(15000L, this.fragment.refreshTask);
                break;
            default:
                int zeroIndex = SubdeviceStepFragment.ZERO_INDEX;
                this.fragment.assignDevice();
        }
    }
}
