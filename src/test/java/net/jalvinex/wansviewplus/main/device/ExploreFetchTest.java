package net.jalvinex.wansviewplus.main.device;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class ExploreFetchTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void bell() throws Exception {
        String type = System.getProperty("type", "16");
        CameraScreens.signInWithCamera(cloud.server, "B9", Integer.parseInt(type), "Bell9", false, CameraScreens.DETAILS);
        View row = CameraScreens.row(Accounts.screen, "Bell9");
        System.out.println("ROW " + row + " " + (row == null ? "" : CameraScreens.texts(row)));
        row.performClick();
        Activity a = Accounts.run(Long.getLong("ms", 8000), x -> false);
        System.out.println("SCREEN " + a + " fin=" + a.isFinishing() + " " + CameraScreens.texts(a.getWindow().getDecorView()));
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing()) System.out.println("DIALOG " + d + " " + CameraScreens.texts(d.getWindow().getDecorView()));
    }
}
