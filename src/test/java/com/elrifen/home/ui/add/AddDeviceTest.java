/*
 * Adding a device starts on the home page: its "add device" button opens the device-type picker
 * (AddDeviceActivity, built from the catalogue the start-up fills), and picking a type opens that
 * type's adding flow with the extras the flow reads.
 */
package com.elrifen.home.ui.add;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.ui.add.airer.AddAirerActivity;
import com.elrifen.home.ui.add.lock.AddLockActivity;
import com.elrifen.home.ui.add.wifilock.AddWifiLockActivity;
import com.elrifen.home.model.DeviceSubType;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBConfirmPowerActivity;
import net.jalvinex.wansviewplus.main.device.videolock.addDevice.AddDeviceVideoLockActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signs in against the test cloud, opens the device-type picker from the home page, then taps
 * every device entry in the picker's grid and checks which adding screen each one starts and with
 * which extras.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void homeAddButtonOpensPickerAndEachTypeOpensItsFlow() {
        Activity main = Accounts.signIn(cloud.server);
        Application app = RuntimeEnvironment.getApplication();
        View add = main.findViewById(R.id.btn_add_device);
        assertNotNull("the home page shows an add-device button", add);
        add.performClick();
        // Waits up to 5000 ms for the picker to come up, and the next line fails the test if it
        // has not.
        Activity picker = Accounts.run(5000, a -> a instanceof AddDeviceActivity);
        assertTrue(picker instanceof AddDeviceActivity);

        RecyclerView grid = picker.findViewById(R.id.view_add_device_list);
        RecyclerView left = picker.findViewById(R.id.view_add_device_left);
        // one left entry per section: locks, video monitors, airer
        assertEquals(3, left.getAdapter().getItemCount());

        // The items are read straight from the grid's adapter, so items.get(i) describes the row
        // at adapter position i.
        java.util.List<app.prisavio.AddDeviceItem> items = ((app.prisavio.AddDeviceAdapter) grid.getAdapter()).items;
        Map<Integer, Intent> opened = new LinkedHashMap<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Only rows of view type 2 are device entries to tap. Rows of any other type are
            // skipped and leave no entry in opened.
            if (grid.getAdapter().getItemViewType(i) != 2) {
                continue;
            }
            // Scrolling and then idling the main looper makes the RecyclerView lay out and bind
            // row i. Without this, findViewHolderForAdapterPosition returns null for a row that
            // has not been laid out yet.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            // The row's shown text must match its item's descRes. This also confirms that items
            // lines up with adapter positions before that resource is used as the key.
            assertEquals(app.getString(items.get(i).descRes), ((TextView) holder.itemView.findViewById(R.id.txt_add_device_tips)).getText().toString());
            // a finger on the device's name picks it
            Accounts.tap(holder.itemView.findViewById(R.id.txt_add_device_tips));
            // getNextStartedActivity takes the intent that this tap started, keyed by the entry's
            // string resource. If two entries shared a descRes, the later tap would overwrite the
            // earlier one.
            opened.put(items.get(i).descRes, shadowOf(app).getNextStartedActivity());
        }
        // If a type was never tapped, opened.get returns null and this line throws.
        assertEquals(AddLockActivity.class.getName(), opened.get(R.string.add_device_Lock).getComponent().getClassName());
        Intent face = opened.get(R.string.add_device_wifiFaceLock);
        assertEquals(AddWifiLockActivity.class.getName(), face.getComponent().getClassName());
        // Both WiFi lock types start AddWifiLockActivity. Only the ArgumentsSubType int in the
        // "Arguments" bundle tells the face lock and the plain WiFi lock apart.
        assertEquals(DeviceSubType.WIFI_LOCK_FACE.toValue(), face.getBundleExtra("Arguments").getInt("ArgumentsSubType"));
        Intent wifi = opened.get(R.string.add_device_wifiLock);
        assertEquals(AddWifiLockActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals(DeviceSubType.WIFI_LOCK_ORIGIN.toValue(), wifi.getBundleExtra("Arguments").getInt("ArgumentsSubType"));
        assertEquals(AddAirerActivity.class.getName(), opened.get(R.string.add_device_airer).getComponent().getClassName());
        // The doorbell and the ring open two different camera adding flows.
        assertEquals(AddDeviceCameraSettingActivity.class.getName(), opened.get(R.string.common_doorbell).getComponent().getClassName());
        assertEquals(AddBConfirmPowerActivity.class.getName(), opened.get(R.string.common_ring).getComponent().getClassName());
        assertEquals(AddDeviceVideoLockActivity.class.getName(), opened.get(R.string.add_video_lock).getComponent().getClassName());
    }
}
