/*
 * A camera's settings, as its owner changes them from the camera's settings screen: its name, its
 * time zone, night vision and microphone, the time it watches for alerts; and what a camera that
 * is offline refuses.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.CameraScreens;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatterySettingAlertActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.MySlider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    private JsonObject stored;

    /** Signs in the owner of camera K200 and opens its settings screen. */
    private Activity settings(boolean online) {
        stored = CameraScreens.signInWithCamera(cloud.server, "K200", 1, "Hall", online, CameraScreens.DETAILS);
        DeviceSettingActivity.start(Accounts.screen, "K200");
        return Accounts.run(3000, a -> a instanceof DeviceSettingActivity);
    }

    /** Taps a row of the settings screen with a finger, a while after the last tap (the screen ignores taps within a second of one). */
    private static void openFromSettings(Activity settings, String row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Accounts.tap(settings.findViewById(Accounts.id(row)));
    }

    private static Camera cached() {
        return MainApplication.getApplication().getDeviceCache().get("K200");
    }

    /**
     * The owner changes, one after another from the settings screen, the camera's name, its time
     * zone, night vision and microphone, and the time it watches for alerts; each is saved on the
     * camera (the stand-in) and in the app's copy of it.
     */
    @Test
    public void settingsChosenByTheOwnerAreSavedOnTheCamera() {
        Activity settings = settings(true);

        settings.findViewById(Accounts.id("item_name")).performClick();
        Activity name = Accounts.run(3000, a -> a instanceof DeviceSettingNameActivity);
        EditText edit = find(name.getWindow().getDecorView(), EditText.class);
        assertEquals("Hall", edit.getText().toString());
        edit.setText("Hallway");
        CameraScreens.button(name, "Ok").performClick();
        assertEquals(settings, Accounts.run(5000, a -> a == settings));
        assertTrue(name.isFinishing());
        assertEquals("Hallway", cloud.server.devices.find("K200").alias);
        assertEquals("Hallway", cached().aliasName);
        // the home list redraws the renamed row and fetches the camera's picture, once
        Accounts.run(3000, a -> false);
        assertEquals(1, java.util.Collections.frequency(cloud.server.cameras.camera("K200").commands, "snapshot"));

        openFromSettings(settings, "item_timezone");
        Activity zones = Accounts.run(5000, a -> a instanceof TimeZoneActivity && CameraScreens.row(a, "New York") != null);
        CameraScreens.row(zones, "New York").performClick();
        assertEquals(settings, Accounts.run(5000, a -> a == settings));
        assertTrue(zones.isFinishing());
        assertEquals("America/New_York", stored.getAsJsonObject("timeConfig").get("tzName").getAsString());
        assertEquals("America/New_York", cached().timeConfig.tzName);

        openFromSettings(settings, "item_image");
        Activity image = Accounts.run(3000, a -> a instanceof ImageAndAudioActivity);
        CameraScreens.button(image, "Always on").performClick();
        Accounts.run(3000, a -> stored.get("nightMode").getAsInt() != 0);
        CompoundButton mic = find(image.getWindow().getDecorView(), androidx.appcompat.widget.SwitchCompat.class);
        assertTrue(mic.isChecked());
        mic.setPressed(true);
        mic.performClick();
        Accounts.run(3000, a -> "0".equals(cached().audioConfig.micEnable));
        assertEquals(1, stored.get("nightMode").getAsInt());
        assertEquals(1, cached().nightMode);
        assertEquals("0", stored.getAsJsonObject("audioConfig").get("micEnable").getAsString());
        assertEquals("0", cached().audioConfig.micEnable);
        image.onBackPressed();
        assertEquals(settings, Accounts.run(3000, a -> a == settings));

        openFromSettings(settings, "item_alert");
        Activity alert = Accounts.run(5000, a -> a instanceof BatterySettingAlertActivity);
        // a camera that is no doorbell has no alert sound: its row is hidden, with its switch
        assertFalse(alert.findViewById(Accounts.id("item_alert_sound_switch")).isShown());
        alert.findViewById(Accounts.id("item_time")).performClick();
        Activity times = Accounts.run(3000, a -> a instanceof DetectionTimeActivity);
        // watch only in the first period (weekdays), not all day
        ((CompoundButton) CameraScreens.button(times, "All day")).performClick();
        ((CompoundButton) CameraScreens.button(times, "Time period 1")).performClick();
        times.onBackPressed();
        assertEquals(alert, Accounts.run(3000, a -> a == alert));
        alert.onBackPressed();
        Accounts.run(5000, a -> a == settings);
        assertTrue(alert.isFinishing());
        com.google.gson.JsonArray policies = stored.getAsJsonObject("actionDetectConfig").getAsJsonArray("policies");
        assertEquals("0", policies.get(0).getAsJsonObject().get("enable").getAsString());
        assertEquals("1", policies.get(1).getAsJsonObject().get("enable").getAsString());
        assertEquals("08:00", policies.get(1).getAsJsonObject().get("startTime").getAsString());
        assertEquals("0", cached().actionDetectConfig.policies.get(0).enable);
    }

    // the owner opens the alert settings of a camera that waits 60 s between alerts: the interval reads 1 minute, the slider at 4 (of 15 s steps)
    @Test
    public void alertSettingsShowTheStoredRetriggerInterval() {
        Activity settings = settings(true);
        openFromSettings(settings, "item_alert");
        Activity alert = Accounts.run(5000, a -> a instanceof BatterySettingAlertActivity);
        assertEquals("1min", ((TextView) alert.findViewById(Accounts.id("item_interval_time"))).getText().toString());
        assertEquals(4f, ((MySlider) alert.findViewById(Accounts.id("item_interval_seekbar"))).getValue(), 0f);
    }

    // the owner of a ring with no saved motion settings opens them from its live page's settings and taps Low: the screen stays up with Low chosen
    @Test
    public void motionDetectionOfARingWithoutSavedSettingsTakesAPreset() {
        CameraScreens.signInWithCamera(cloud.server, "R600", 6, "Porch ring", true, CameraScreens.DETAILS);
        Accounts.tap(CameraScreens.row(Accounts.screen, "Porch ring"));
        Activity live = Accounts.run(5000, a -> a instanceof BatteryPlayActivity);
        Accounts.tap(live.findViewById(Accounts.id("fl_setting")));
        Activity settings = Accounts.run(5000, a -> a instanceof BatteryCameraSettingActivity);
        openFromSettings(settings, "item_detective");
        Activity motion = Accounts.run(5000, a -> a instanceof MotionDetectiveActivity);
        RadioButton low = motion.findViewById(Accounts.id("rb_low"));
        Accounts.tap(low);
        assertEquals(motion, Accounts.run(1000, a -> false));
        assertFalse(motion.isFinishing());
        assertTrue(low.isChecked());
    }

    @Test
    public void offlineCameraRefusesASettingAndKeepsItsValue() {
        Activity settings = settings(false);
        settings.findViewById(Accounts.id("item_image")).performClick();
        Activity image = Accounts.run(3000, a -> a instanceof ImageAndAudioActivity);
        RadioButton always = (RadioButton) CameraScreens.button(image, "Always on");
        always.performClick();
        Accounts.run(3000, a -> !always.isChecked());

        assertEquals(0, stored.get("nightMode").getAsInt());
        assertEquals(0, cached().nightMode);
        assertFalse("the screen shows the camera's setting again", always.isChecked());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
