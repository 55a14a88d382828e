/*
 * Polls the cloud until a device is reported bound, then waits until its details are found
 * locally. startBindCheck schedules bindCheckTask after a delay. Each run posts the bind token to
 * "/v3/check-bind" with a BindCheckCallback, which either repeats the task or calls
 * startDeviceDetailsCheck on success. onlineCheckTask passes a HomeRefreshEvent or DeviceInfoEvent
 * to EventBus post. onEvDeviceGotDetails then schedules that step again, or calls onBindChecked
 * once DelegatingDeviceManager finds the device. checkCount numbers the attempts in log messages
 * and is shared with the callback.
 */
package app.prisavio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.http.response.ApiError;
import app.ui.view.AppHelper;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.core.net.api.CloudApiImpl;
import app.event.DeviceDetailsEvent;
import app.event.DeviceInfoEvent;
import app.event.HomeRefreshEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public abstract class BindCheckFragment
        extends PairingFragment {

    public final static int DEFAULT_VALUE = 0;

    /**
     * Attempt counter for logs. startBindCheck and the callback set it to zero, and both tasks
     * increment it before logging, so the online checks count again from No.1.
     */
    public int checkCount;

    /**
     * Hook for subclasses. When it returns true both tasks return before sending anything, and
     * since nothing posts them again, polling ends there.
     */
    public boolean isCheckStopped() {
        return false;
    }

    // Bind Check Thread
    public final BaseTask<Long> bindCheckTask = new BaseTask<Long>() {
        @Override
        public void taskRun(Long... args) {
            // args[0] is the polling interval in milliseconds; it is handed to BindCheckCallback,
            // which uses it as the delay for later polls.
            long interval = args[0];
            if ( isCheckStopped() ) {
                warn( "Check task was stopped, skip!" );
                return;
            }

            showFormattedMessage("[No.%d] Request check bind start ...", ++checkCount);
            CloudApiImpl cloudApi = AppHelper.cloudApi;
            String bindToken = pairingView.getBindToken();
            BindCheckCallback callback = new BindCheckCallback(BindCheckFragment.this, interval);
            JSONObject body = new JSONObject();
            try {
                body.put( "bindToken", bindToken );
            } catch ( JSONException e ) {
            }
            cloudApi.requestAsync( "/v3/check-bind", body, callback );
        }
    };

    // onBind
    public void onBindChecked( int checkCount ) {
    }

    /**
     * The default returns false, so every failed bind request is followed by another poll after
     * the interval.
     */
    public boolean canRetryCheck( ApiError error ) {
        return false;
    }

    public final void startBindCheck( long interval ) {
        // Keeps two polling chains from running at once: a call while the task is running only
        // logs a warning and keeps the current count.
        boolean running = BaseTaskFragment.isTaskRunning(bindCheckTask);
        if ( !running ) {
            // can start check
            checkCount = 0;
            // interval is in milliseconds, e.g. 5000 is logged as 5 seconds; it is used both as
            // the start delay and as the task argument.
            trace("Check bind result after %d seconds ...", interval/1000);

            BaseTaskFragment.executeDelayed( interval, bindCheckTask, interval );
        } else {
            warn("Check result task is running already!");
        }
    }


    // Device Remote Check Thread
    private final static int CLOUD_CONFIG_CHECK_DELAY = 5;
    public final BaseTask<Boolean> onlineCheckTask = new BaseTask<Boolean>() {
        @Override
        public void taskRun( Boolean... args ) {
            // true, which both shown callers pass, sends a HomeRefreshEvent; false sends a
            // DeviceInfoEvent built from the current device id and type.
            boolean isBind = args[0];
            if ( isCheckStopped() ) {
                warn( "Check task was stopped, skip!" );
                return;
            }

            showFormattedText("[No.%d] Request check online start ...", ++checkCount);
            if ( isBind ) {
                EventBus.getDefault().post( new HomeRefreshEvent( true ) );
            } else {
                EventBus.getDefault().post( new DeviceInfoEvent( pairingView.getProductId(),
                        pairingView.getDeviceType() ) );
            }
        }
    };

    public final void startDeviceDetailsCheck(boolean isBind) {
        trace("Check device details after %d seconds ...", CLOUD_CONFIG_CHECK_DELAY);
        // CLOUD_CONFIG_CHECK_DELAY is in seconds, so it is multiplied by 1000 and the details
        // check runs 5000 ms later.
        BaseTaskFragment.executeDelayed( CLOUD_CONFIG_CHECK_DELAY * 1000L, onlineCheckTask, isBind );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Passed to EventBus register after the parent builds the view, matched by the EventBus unregister
        // call in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    // ******************************************************************************************************
    // Cloud Communication Event Handler
    // ******************************************************************************************************
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails( DeviceDetailsEvent event ) {
        // Events for other device ids are ignored. For this device, if DelegatingDeviceManager
        // does not have it yet, another online check is scheduled, so this repeats every 5 seconds
        // until the device is found.
        if ( TextUtils.equals( event.deviceId, pairingView.getProductId() ) ) {
            if ( DelegatingDeviceManager.getInstance().findDevice( pairingView.getDeviceType(), pairingView.getProductId() )==null ) {
                showFormattedText("[No.%d] Request check bind not found device", checkCount);
                trace("Check online state after %d seconds ...", CLOUD_CONFIG_CHECK_DELAY);
                startDeviceDetailsCheck( true );
            } else {
                onBindChecked( this.checkCount );
            }
        }
    }
}
