package net.jalvinex.wansviewplus.main.device;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import net.jalvinex.wansviewplus.main.application.BaseActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.Consumer;

import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    static Camera cam(String json) {
        Camera c = new Gson().fromJson(json, Camera.class);
        MainApplication.getApplication().getDeviceCache().add(c);
        return c;
    }

    @Test
    public void screens() throws Exception {
        String base = cloud.server.base();
        String urls = ",\"gatewayUrl\":\"" + base + "\",\"emcUrl\":\"" + base + "\",\"cloudStorUrl\":\"" + base + "\"";
        cam("{deviceId:K1,deviceType:1,aliasName:Kam,onlineStatus:2,refreshStatus:0,fwVersion:'1.0',timeConfig:{tzName:'Europe/Berlin',tzValue:'+01:00'},capability:{mic:1,speaker:1,ptz:1,newTz:1,videoQualities:'HD:1,SD:2'},moveMonitorConfig:{},actionDetectConfig:{},audioConfig:{micEnable:'1',speakerVolume:50}" + urls + "}");
        cam("{deviceId:K2,deviceType:1,aliasName:Kam2,onlineStatus:2,refreshStatus:2,fwVersion:'1.0',timeConfig:{tzName:'Europe/Berlin',tzValue:'+01:00'},capability:{mic:1,speaker:1,ptz:1,newTz:1,videoQualities:'HD:1,SD:2'}" + urls + "}");
        cam("{deviceId:B1,deviceType:16,aliasName:Bell,onlineStatus:2,refreshStatus:1,timeConfig:{tzName:'Europe/Berlin'},capability:{mic:1,speaker:1},batteryConfig:{}" + urls + "}");
        cam("{deviceId:V1,deviceType:3,aliasName:VLock,onlineStatus:2,refreshStatus:1,lsn:L1,timeConfig:{tzName:'Europe/Berlin'},capability:{mic:1,speaker:1}" + urls + "}");
        String only = System.getProperty("only");
        String skip = System.getProperty("skip");
        Object[][] screens = {
                {"DeviceDetail", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity.start(a, "K1", 0, true)},
                {"DeviceDetailLive", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity.start(a, "K2", 0, true)},
                {"DeviceDetailReplay", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity.start(a, "K1", 1, false)},
                {"DeviceSetting", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity.start(a, "K1")},
                {"SettingName", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingNameActivity.start(a, "K1", "Kam")},
                {"TimeZone", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimeZoneActivity.start(a, "K1")},
                {"ImageAudio", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.ImageAndAudioActivity.start(a, "K1")},
                {"SettingInfo", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity.start(a, "K1")},
                {"Motion", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MotionDetectiveActivity.start(a, "K1")},
                {"OnOff", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.CameraOnOffActivity.start(a, "K1")},
                {"Share", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity.start(a, "K1")},
                {"InviteList", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.InviteListActivity.start(a, "K1")},
                {"Maintenance", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MaintenanceActivity.start(a, "K1")},
                {"AcFreq", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.AcFrequencyActivity.start(a, "K1")},
                {"OnIf", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.OnIfSettingActivity.start(a, "K1")},
                {"Pelco", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.PelcoSettingActivity.Companion.start(a, "K1")},
                {"DetectionTime", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity.start(a, new net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean())},
                {"Calendar", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity.start(a, "Europe/Berlin", 7, new java.util.ArrayList<>(java.util.Arrays.asList("20261215", "20261217")), 0)},
                {"AddCamSetting", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity.start(a, "", 2, true)},
                {"AddWifiSetting", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiSettingActivity.start(a, "", 2, true)},
                {"AddMode", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceModeActivity.start(a, "", 1, true)},
                {"AddCable", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable.AddDeviceCableConfirmActivity.start(a, 1, true)},
                {"AddDiscovery", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable.AddDeviceDiscoveryActivity.start(a, true)},
                {"AddControl", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity.start(a, "", 1, true)},
                {"AddNotFlash", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity.start(a, 1)},
                {"AddScanQR", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceScanQRActivity.start(a, "Home", "pw123456", "TOKEN1", "", 1, 0L, true)},
                {"AddWaiting", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiWaitingActivity.startBind(a, "", "TOKEN1", 1, true)},
                {"AddVideoLock", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.videolock.addDevice.AddDeviceVideoLockActivity.start(a, "", 4, true)},
                {"AddBConfirm", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBConfirmPowerActivity.start(a, "", 3, true)},
                {"AddBCamera", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBCameraActivity.start(a, "", false, 3)},
                {"BatteryPlay", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity.start(a, "B1")},
                {"B2Play", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.bSeriesCamera.B2PlayActivity.start(a, "B1")},
                {"BatteryReplay", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity.start(a, "B1")},
                {"BatterySetting", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity.start(a, "B1", false)},
                {"BatteryBaseSetting", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryBaseSettingActivity.start(a, "B1", false)},
                {"BatteryAlert", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatterySettingAlertActivity.start(a, "B1")},
                {"BindLock", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BindLockActivity.Companion.start(a, "B1")},
                {"VideoLockPlay", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.videolock.VideoLockPlayActivity.start(a, "V1")},
                {"VideoLockCall", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.videolock.VideoLockPlayActivity.start(a, "V1", true)},
                {"VideoLockReplay", (Consumer<Activity>) a -> net.jalvinex.wansviewplus.main.device.videolock.replay.VideoLockReplayActivity.start(a, "V1", 0)},
                {"Quad", (Consumer<Activity>) a -> a.startActivity(new Intent(a, DeviceQuadActivity.class))},
                {"VisitorCall", (Consumer<Activity>) a -> VisitorCallActivity.start(a, "B1", "")},
                {"VisitorRing", (Consumer<Activity>) a -> VisitorCallRingActivity.start(a, "B1")},
                {"CloudStorage", (Consumer<Activity>) a -> a.startActivity(new Intent(a, net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageActivity.class).putExtra("deviceId", "K1"))},
        };
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (Object[] s : screens) {
            if (only != null && !java.util.Arrays.asList(only.split(",")).contains((String) s[0])) continue;
            if (skip != null && java.util.Arrays.asList(skip.split(",")).contains((String) s[0])) continue;
            System.out.println("=== " + s[0]);
            try {
                ((Consumer<Activity>) s[1]).accept(host);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null) { System.out.println("  no intent"); continue; }
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).create();
                Activity a = c.get();
                if (a.isFinishing()) {
                    System.out.println("  finished in create");
                    if (a instanceof BaseActivity) {
                        try { EventBus.getDefault().unregister(a); } catch (Throwable t) { }
                        try { ((BaseActivity) a).onMyCreate(null); } catch (Throwable t) { print(t); }
                    }
                    continue;
                }
                c.start().postCreate(null).resume().visible();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                System.out.println("  finishing=" + a.isFinishing() + " texts=" + CameraScreens.texts(a.getWindow().getDecorView()));
                Intent after = shadowOf(app).getNextStartedActivity();
                if (after != null) System.out.println("  opened " + after);
                c.pause().stop().destroy();
            } catch (Throwable t) {
                print(t);
            }
        }
    }

    static void print(Throwable t) {
        while (t.getCause() != null && t.getCause() != t) t = t.getCause();
        System.out.println("  EXC " + t);
        int n = 0;
        for (StackTraceElement e : t.getStackTrace()) {
            if (n++ > 8) break;
            System.out.println("     at " + e);
        }
    }
}
