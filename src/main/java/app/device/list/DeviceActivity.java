/*
 * Base for screens that show one device, looked up by the DeviceID intent extra. onCreate resolves
 * it through DelegatingDeviceManager and finishes early if it is absent; otherwise it registers on
 * the event bus. onResume reloads the device and delivers it to onDeviceLoaded on the main thread.
 * onDestroy drops posted tasks and unregisters. Detail events for other devices are only logged,
 * and subclasses hook in through the two no-op callbacks.
 */
package app.device.list;

import android.os.Bundle;
import android.text.TextUtils;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AbstractDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.DeviceDetailsEvent;
import tasks.LockStateTask;

public abstract class DeviceActivity<DEVICE extends AbstractDevice<?>> extends BaseTaskActivity {
    public static final int DEFAULT_STATE = 0;

    public DEVICE device;

    public void onDeviceLoaded(DEVICE device) { /*no op*/ }
    public void onDeviceDetailsUpdated() { /*no op*/ }

    public final void refreshLocalDevice() {
        try {
            var deviceId = device.getDeviceID();
            var result = DelegatingDeviceManager.getInstance().findDeviceById(deviceId);
            // When the lookup fails, the old device object is kept, so onDeviceLoaded still
            // receives the last known copy.
            if (result == null) {
                error("Missing local data!(\"%s\")", deviceId);
            } else {
                //noinspection unchecked
                device = (DEVICE) result;
            }
            // From a background thread the callback is posted as a task instead of being run
            // directly, because UI work must happen on the main thread.
            if (isMainThread()) {
                // Directly update UI
                onDeviceLoaded(device);
            } else {
                // update UI in UI thread
                postTask(new LockStateTask(4, this, device));
            }
        } catch (Exception ignore) { /*no op*/ }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        device = null;
        var deviceId = getIntent().getStringExtra("DeviceID");
        var result = DelegatingDeviceManager.getInstance().findDeviceById(deviceId);
        if (result == null) {
            error("Missing local data!(\"%s\")", deviceId);
        } else {
            //noinspection unchecked
            device = (DEVICE) result;
        }
        if (device == null) {
            error("Missing input argument DeviceID!");
            // Returning here skips event-bus registration, so the screen closes without listening
            // for device events.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        removePostTasks();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvDeviceGotDetails(DeviceDetailsEvent event) {
        trace("EvDeviceGotDetails(\"%s\")", event.deviceId);
        // device is non-null here, because registration happens only after onCreate has found it.
        if (TextUtils.equals(event.deviceId, device.getDeviceID())) {
            try {
                onDeviceDetailsUpdated();
            } catch (Exception ignore) { /*no op*/ }
        } else {
            warn("Incoming message not for current device!");
        }
    }

    @Override
    public final void onResume() {
        refreshLocalDevice();
        super.onResume();
    }
}
