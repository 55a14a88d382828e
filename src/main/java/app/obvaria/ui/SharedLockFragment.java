/*
 * Shows the main screen for a lock reached through sharing. It inflates its own layout, fills the
 * view fields inherited from ObvaRiaMainBaseFragment, and prints the share schedule in the lock's
 * time zone. The share info decides whether the action button is enabled, overriding what the
 * parent's update methods set. On resume it reloads the lock and, when smartLockManager.f returns
 * true for the lock's did, shows the progress dialog and requests Bluetooth info with
 * lockCallback. Lock taps go through requestLockToggle with a shared-key callback.
 */
package app.obvaria.ui;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.ObvaRia;
import com.philips.home.R;

import app.event.HomeRefreshEvent;
import app.http.response.ApiError;

public class SharedLockFragment extends ObvaRiaMainBaseFragment
{
    public Button settingButton;

    /**
     * Both branches dismiss the dialog opened in onMyResume, so each requestBluetoothInfo call
     * made with this callback has to follow a showDialog.
     */
    public final Callback2 lockCallback = new Callback2()
    {
        public void onFail(Object data)
        {
            progressDialog.dismissDialog();
            // A status still at 8 is put back to 7 before reloading, so a failed request does not
            // leave the lock in the status that LockListItemBase draws with the connecting
            // animation.
            if (obvaRia.getStatus() == 8) {
                obvaRia.setStatus(7);
            }
            reloadLock();
        }

        public void onSucc(Object data)
        {
            progressDialog.dismissDialog();
            reloadLock();
            // The Bluetooth link is dropped through smartLockManager only when the ext reports
            // initial admin codes; otherwise it stays as it was.
            if (obvaRia.getExt().isInitialAdminCodes()) {
                smartLockManager.disconnect();
            }
        }
    };


    @Override
    public void performLockAction()
    {
        // Taps are ignored while the lock is working, before any shared-key permission is
        // requested.
        if (obvaRia.isWorking()) {
            warn("Current lock is working now!");
            return;
        }
        requestLockToggle(obvaRia, new SharedKeyCallback()
        {
            @Override
            public void onGranted(ApiError error)
            {
                // Error code 2006 posts a HomeRefreshEvent built with true and leaves this screen;
                // any other code only shows its message.
                if (error.code == 2006) {
                    EventBus.getDefault().post(new HomeRefreshEvent(true));
                    getActivity().onBackPressed();
                } else {
                    showError(error.message);
                }
            }

            @Override
            public void onDenied()
            {
                showToast(R.string.shared_key_permission_denied);
            }
        });
    }

    @Override
    public void updateButtonForWifi(ObvaRia lock, boolean enable)
    {
        // The parent styles the button first, then the share flag decides. An enabled share turns
        // the button on even if the parent disabled it. A disabled share sets the unavailable
        // background and disables it.
        super.updateButtonForWifi(lock, enable);
        if (lock.getExt().getShareInfo().isEnable()) {
            actionButton.setEnabled(true);
        } else {
            actionButton.setBackgroundResource(R.drawable.operating_unavailable);
            actionButton.setEnabled(false);
        }
    }

    @Override
    public void updateButtonForStatus(ObvaRia lock, boolean enable)
    {
        // Applies the same share rule as updateButtonForWifi, after the status-driven update from
        // the parent.
        super.updateButtonForStatus(lock, enable);
        if (lock.getExt().getShareInfo().isEnable()) {
            actionButton.setEnabled(true);
        } else {
            actionButton.setBackgroundResource(R.drawable.operating_unavailable);
            actionButton.setEnabled(false);
        }
    }

    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_kds_shared_lock_main, container, false);
        batteryIcon = view.findViewById(R.id.view_dev_battery);
        batteryText = view.findViewById(R.id.txt_dev_battery);

        actionButton = view.findViewById(R.id.btn_dev_operate);
        animationView = view.findViewById(R.id.animation_dev_operate);
        initButtons();

        statusText = view.findViewById(R.id.txt_dev_status);
        channelIcon = view.findViewById(R.id.img_dev_channel);
        channelText = view.findViewById(R.id.txt_dev_channel);

        TextView scheduleText = view.findViewById(R.id.txt_dev_schedule);
        scheduleText.setText(obvaRia.getExt().getShareInfo().showSchedule(obvaRia.getExt().getTimeZone()));

        settingButton = view.findViewById(R.id.btn_dev_setting);
        settingButton.setOnClickListener(new SharedLockSettingsClickListener(this));

        return view;
    }

    @Override
    public void onMyResume()
    {
        // The reload always happens, so the view reflects stored state even when no Bluetooth
        // request follows.
        reloadLock();
        if (smartLockManager.connect(obvaRia.getDid())) {
            progressDialog.showDialog();
            requestBluetoothInfo(obvaRia, lockCallback);
        }
    }
}
