/*
 * Drives a gateway firmware update as numbered steps. start posts startTask and a timeoutTask due
 * after 300000 ms (5 minutes). Step 1 confirms the upgrade on the remote server, step 2 waits
 * before probing, step 3 schedules a further task after 10 s, and step 4 ends the task.
 * firmwareVer is captured at construction so UpgradeVerifyCallback can tell whether the reported
 * version rose.
 */
package app.gateway;

import androidx.appcompat.widget.y0_2;

import app.device.list.DeviceUpdateTask;
import app.device.list.DeviceWorker;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;

public final class GatewayUpdateTask extends DeviceUpdateTask<Gateway>
{
    public static final int ZERO_INDEX;
    public final y0_2 timeoutTask = new y0_2(this, 18);
    public final androidx.activity.d_2 startTask = new androidx.activity.d_2(this, 14);
    public final String firmwareVer;
    public final String deviceId;

    static
    {
        ZERO_INDEX = 0;
    }

    public GatewayUpdateTask(Gateway gateway, String deviceId, DeviceWorker.TaskListener<Gateway> listener)
    {
        super(gateway, listener);
        this.firmwareVer = gateway.getFirmwareVer();
        this.deviceId = deviceId;
    }

    @Override
    public final void onStep(int newStep)
    {
        switch (newStep)
        {
        case 1:
            device.getRemoteServer().confirmUpgrade(this.deviceId, new UpdateCallback(this));
            break;

        case 2:
            long delay;

            // A GATEWAY waits 60000 ms before ProbeRunnable calls postSuccess; other types wait
            // 15000 ms.
            if (device.getType() == DeviceType.GATEWAY)
            {
                delay = 60000L;
            }
            else
            {
                delay = 15000L;
            }

            BaseTaskObject.postTask(delay, new ProbeRunnable(this));
            break;

        case 3:
            BaseTaskObject.postTask(10000L, new androidx.activity.j_2(this, 17));
            break;

        case 4:
            BaseTaskObject.removePostTasks();
            this.stop();
            BaseTaskObject.postTask(this.finishTask);
        }
    }

    @Override
    public final void start()
    {
        // Resets progress so a task that is started again begins from 0.
        this.progress = 0;
        BaseTaskObject.postTask(this.startTask);
        this.notifyStarted();
        BaseTaskObject.postTask(300000L, this.timeoutTask);
    }
}
