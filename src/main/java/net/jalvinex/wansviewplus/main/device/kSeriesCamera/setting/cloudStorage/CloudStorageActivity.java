/*
 * Cloud-storage recording settings of a camera opened from the cloud plan list. It is the same
 * screen as CloudStorageBatteryActivity, with the same "deviceId" and "CloudStorageOrder" extras.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage;

public class CloudStorageActivity extends CloudStorageBatteryActivity {
}
