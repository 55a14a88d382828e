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
    }
}
