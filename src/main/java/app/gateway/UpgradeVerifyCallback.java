/*
 * Checks the gateway state fetched while a GatewayUpdateTask waits, and decides whether the
 * update has finished. A failed fetch, or any status other than online, retries the task's current
 * step after a delay. Once online, a firmware version above the one recorded when the task was
 * built counts as success.
 */
package app.gateway;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class UpgradeVerifyCallback implements ResultCallback
{
    public final GatewayUpdateTask task;

    public UpgradeVerifyCallback(GatewayUpdateTask task)
    {
        this.task = task;
    }

    @Override
    public final void onFail(Object error)
    {
        // A failed fetch does not end the task; it re-enters its current step.
        this.task.moveToStepWithDelay(this.task.step);
    }

    @Override
    public final void onSucc(Object result)
    {
        Gateway gateway = (Gateway)result;

        if (gateway.getStatus() != AbstractDevice.STATUS_ONLINE)
        {
            this.task.moveToStepWithDelay(this.task.step);
        }
        else
        {
            String firmwareVer = gateway.getFirmwareVer();
            String previousVer = this.task.firmwareVer;

            // Null-safe comparison of the reported and the original firmware version, by dot-separated component
            if ((firmwareVer == null && previousVer == null ? 0
                    : firmwareVer == null ? -1 : previousVer == null ? 1 : MiscUtils.compareVersions(firmwareVer, previousVer)) > 0)
            {
                // For example, a previous "1.2.3" and a reported "1.2.4" compare above zero, so
                // the update counts as installed; equal versions fall through to the branches
                // below.
                this.task.postSuccess();
            }
            else if (this.task.device.getType() == DeviceType.GATEWAY)
            {
                // An unchanged version on a GATEWAY keeps polling, while other device types report
                // the firmware update failure string instead.
                this.task.moveToStepWithDelay(this.task.step);
            }
            else
            {
                this.task.postError(MiscUtils.getStringRes(R.string.home_lock_bluetooth_fwupdate_fail));
            }
        }
    }
}
