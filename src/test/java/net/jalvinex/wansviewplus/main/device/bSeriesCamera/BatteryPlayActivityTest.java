/*
 * A battery doorbell opened from the home list: its live page with the bell's name, the failed
 * state (retry) of a bell that is offline instead of a wait for a channel that never opens, and
 * the settings button that leads to the bell's settings (and no Share, which this page doesn't
 * handle), and the bottom tabs that switch between the live page and the replay page, each reached
 * with a finger.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.jalvinex.wansviewplus.main.device.CameraScreens;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BatteryPlayActivityTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void offlineBellOpensFromTheHomeListWithRetryAndSettings() {
        CameraScreens.signInWithCamera(cloud.server, "B400", 16, "Garden bell", false, CameraScreens.DETAILS);
        View row = CameraScreens.row(Accounts.screen, "Garden bell");
        assertNotNull("the bell's row on the home list", row);
        Accounts.tap(row);
        Activity live = Accounts.run(5000, a -> a instanceof BatteryPlayActivity);
        assertEquals(BatteryPlayActivity.class, live.getClass());
        assertEquals("B400", live.getIntent().getStringExtra("deviceId"));
        assertFalse(live.getIntent().getBooleanExtra("isCall", true));
        Accounts.run(2000, a -> false);
        List<String> texts = CameraScreens.texts(live.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Garden bell"));
        assertTrue("retry shown", live.findViewById(Accounts.id("ll_replay")).isShown());
        assertFalse("no wait for a channel", live.findViewById(Accounts.id("ll_progress")).isShown());
        assertFalse("no Share, which does nothing here", live.findViewById(Accounts.id("fl_share")).isShown());

        Accounts.tap(live.findViewById(Accounts.id("fl_setting")));
        Activity settings = Accounts.run(5000, a -> a instanceof BatteryCameraSettingActivity);
        assertEquals(BatteryCameraSettingActivity.class, settings.getClass());
        assertEquals("B400", settings.getIntent().getStringExtra("deviceId"));
        assertFalse(settings.isFinishing());
        settings.finish();
        Accounts.run(1000, a -> false);

        // The Replay tab shows the replay page with its Cloud / SD card header in the title row.
        Accounts.tap(CameraScreens.button(live, "Replay"));
        assertTrue("replay header", live.findViewById(Accounts.id("tl_tittle")).isShown());
        assertFalse("no live title", live.findViewById(Accounts.id("tv_tittle")).isShown());
        assertTrue(CameraScreens.texts(live.getWindow().getDecorView()).toString(),
                CameraScreens.texts(live.getWindow().getDecorView()).contains("Cloud"));
        assertFalse("live page hidden", live.findViewById(Accounts.id("ll_replay")).isShown());

        // The Unlock tab brings the live page back.
        Accounts.tap(CameraScreens.button(live, "Unlock"));
        assertTrue("live title", live.findViewById(Accounts.id("tv_tittle")).isShown());
        assertFalse("no replay header", live.findViewById(Accounts.id("tl_tittle")).isShown());
        assertTrue("live page shown", live.findViewById(Accounts.id("ll_replay")).isShown());
    }
}
