package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.app.Activity;
import android.view.View;

import net.jalvinex.wansviewplus.main.device.CameraScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void opensOfflineCameraFromHomeList() {
        CameraScreens.signInWithCamera(cloud.server, "K100", 1, "Porch", false, CameraScreens.DETAILS);
        View row = CameraScreens.row(Accounts.screen, "Porch");
        assertNotNull("home list row of the camera", row);
        row.performClick();
        Activity detail = Accounts.run(5000, a -> a instanceof DeviceDetailActivity);
        System.out.println("SCREEN " + detail + " " + CameraScreens.texts(detail.getWindow().getDecorView()));
        assertEquals(DeviceDetailActivity.class, detail.getClass());
        try { java.lang.reflect.Field f = DeviceDetailActivity.class.getDeclaredField("cameraRefreshDialog"); f.setAccessible(true); Object d = f.get(detail); System.out.println("REFRESH " + d + " " + (d == null ? "" : ((android.app.Dialog) d).isShowing())); } catch (Exception e) { throw new RuntimeException(e); }
        System.out.println("FINISHING " + detail.isFinishing());
        if (detail.isFinishing()) { org.greenrobot.eventbus.EventBus.getDefault().unregister(detail); ((DeviceDetailActivity) detail).onMyCreate(null); }
        System.out.println("CPU " + org.videolan.libvlc.util.VLCUtil.hasCompatibleCPU(detail) + " rs=" + net.jalvinex.wansviewplus.main.application.MainApplication.getApplication().getDeviceCache().get("K100").refreshStatus);
        Accounts.run(8000, a -> false);
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
        System.out.println("DIALOG " + d + " " + (d == null ? "" : d.isShowing() + " " + CameraScreens.texts(d.getWindow().getDecorView())));
        System.out.println("STATUS " + net.jalvinex.wansviewplus.main.application.MainApplication.getApplication().getDeviceCache().get("K100").refreshStatus
            + " offline=" + detail.findViewById(Accounts.id("ll_offline")).isShown() + " " + CameraScreens.texts(detail.getWindow().getDecorView()));
    }
}
