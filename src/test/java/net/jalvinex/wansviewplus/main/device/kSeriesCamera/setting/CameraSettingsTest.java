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
        new net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit(Accounts.screen).getDeviceInfo(cloud.server.base(), java.util.List.of("K200"),
            new net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener<net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean>() {
                public void onSuccess(net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean b) { System.out.println("OK " + new com.google.gson.Gson().toJson(b)); }
                public void onFail(int c, String m) { System.out.println("FAIL " + c + " " + m); }
            });
        Accounts.run(3000, a -> false);
        DeviceSettingActivity.start(Accounts.screen, "K200");
        Activity s = Accounts.run(8000, a -> false);
        System.out.println("SCREEN " + s + " fin=" + s.isFinishing() + " " + CameraScreens.texts(s.getWindow().getDecorView()));
        System.out.println("TZ " + MainApplication.getApplication().getDeviceCache().get("K200").timeConfig);
    }
}
