/*
 * Runs three startup steps for StartupActivity: value 0 requests permissions, 1 triggers a
 * device-list refresh, and any other value fetches incoming shares. Only value 1 posts success
 * itself; the others leave progress to lifecycleMonitor or to InvitationCallback.
 */
package app.startup;

import android.os.Build;

import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.HomeRefreshEvent;
import org.greenrobot.eventbus.EventBus;

public final class PermissionStep implements Runnable {
    public final int step;
    public final StartupActivity host;

    public PermissionStep(StartupActivity act, int path){
        step = path;
        this.host = act;
    }

    @Override
    public void run() {
        switch (step){
            case 0: {
                host.trace("############# check app permissions #############");
                List<String> permissionList = new ArrayList<>();
                Locksmith locksmith = Locksmith.getInstance();
                // Required permissions are asked for only when Locksmith holds at least one entry;
                // with none and an SDK below 33 the array is empty.
                if (locksmith.size() > 0) {
                    permissionList.addAll(Arrays.asList(host.requiredPermissions()));
                }
                // POST_NOTIFICATIONS is a runtime permission from API 33 on.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    permissionList.add(android.Manifest.permission.POST_NOTIFICATIONS);
                }
                String[] permissions = permissionList.toArray(new String[0]);
                // No step result is posted here, so the run waits on lifecycleMonitor, built with
                // retryCallback in onCreate, to move on.
                host.lifecycleMonitor.checkPermissions(permissions);
                break;
            }
            case 1:{
                host.trace("############# start to refresh devices list #############");
                EventBus.getDefault().postSticky(new HomeRefreshEvent(true));
                // Success is posted right away, without waiting for the refresh.
                host.postSuccessStep();
                break;
            }
            default:{
                // find-out incoming shared devices
                host.trace("############# check incoming shared devices #############");
                DeviceShareHelper.fetchReceivingInfo(new InvitationCallback(host));
                // No callback is given for this fetch, so only the InvitationCallback of
                // fetchReceivingInfo moves the sequence on.
                DeviceShareHelper.fetchSendingInfo(null);
                break;
            }
        }
    }
}
