package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.app.Activity;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.CameraScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void explore() {
        CameraScreens.signInWithCamera(cloud.server, "K200", 1, "Hall", true, CameraScreens.DETAILS);
        DeviceSettingActivity.start(Accounts.screen, "K200");
        Activity s = Accounts.run(8000, a -> false);
        System.out.println("SCREEN " + s + " fin=" + s.isFinishing() + " " + CameraScreens.texts(s.getWindow().getDecorView()));
        System.out.println("TZ " + MainApplication.getApplication().getDeviceCache().get("K200").timeConfig);
    }
}
