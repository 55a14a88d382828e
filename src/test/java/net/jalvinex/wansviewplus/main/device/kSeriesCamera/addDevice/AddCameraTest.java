/*
 * Adding a camera, as the add-device list starts it: the Wi-Fi/QR flow (a bind token from the
 * cloud, the QR code the camera reads, the bind check that keeps waiting) up to the point where the
 * camera itself answers, and a doorbell that then reports in with the token and is added. A video
 * lock that reports in is opened with its master code (a wrong one is refused), gets its seed back
 * and is added. When no sound is heard, the doorbell's code is scanned and it is paired over its
 * hotspot (the device stand-in HotspotDevice), which the phone finds and joins as the app asks Android.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.elrifen.home.ui.add.AddDeviceActivity;
import com.elrifen.home.ui.add.Picker;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.util.MiscUtils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.CameraScreens;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftSecondFragment;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCheckMastercodeActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceFailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiWaitingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceScanQRActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiSettingActivity;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import camera.CameraManager;
import camera.QrCaptureTest;
import standin.AccountRoutes;
import standin.HotspotDevice;
import standin.PairingRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    private AccountRoutes.Account account;

    @After
    public void noCamera() {
        ShadowCamera.clearCameraInfo();
    }

    /** Signs in and goes through the doorbell's Wi-Fi steps to its QR code screen. */
    private Activity toQrCode() {
        account = Accounts.create(cloud.server);
        return qrCodeFrom(Accounts.signIn(account.username, Accounts.PASSWORD));
    }

    /** From the home page main, goes through the doorbell's Wi-Fi steps to its QR code screen. */
    private static Activity qrCodeFrom(Activity main) {
        return toQrCode(Picker.open(main, R.string.common_doorbell));
    }

    /** From the camera setting page flash, goes through the Wi-Fi steps to the QR code screen. */
    private static Activity toQrCode(Activity flash) {
        assertFalse(flash.findViewById(Accounts.id("btn_flash")).isEnabled());
        // the box that says the light is flashing, then the button it enables, by finger
        assertEquals(flash.getString(R.string.add_not_flashing_tips_2),
                ((TextView) flash.findViewById(Accounts.id("rb_already_pair"))).getText().toString());
        Accounts.tap(flash.findViewById(Accounts.id("rb_already_pair")));
        Accounts.tap(flash.findViewById(Accounts.id("btn_flash")));

        Activity wifi = Accounts.run(3000, a -> a instanceof AddDeviceWifiSettingActivity);
        ((TextView) wifi.findViewById(Accounts.id("et_wifi_name"))).setText("HomeNet");
        ((TextView) wifi.findViewById(Accounts.id("et_password"))).setText("pass1234");
        wifi.findViewById(Accounts.id("btn_join")).performClick();

        Activity qr = Accounts.run(5000, a -> a instanceof AddDeviceScanQRActivity);
        assertEquals(AddDeviceScanQRActivity.class, qr.getClass());
        return qr;
    }

    @Test
    public void wifiPairingShowsTheQrCodeWithTheBindTokenAndWaitsForTheCamera() throws Exception {
        Activity qr = toQrCode();
        PairingRoutes.BindToken token = cloud.server.pairing.lastToken(account.uid);
        assertNotNull("a bind token was asked for", token);
        ImageView code = qr.findViewById(Accounts.id("iv_qr_code"));
        assertTrue(code.isShown());
        JsonObject content = JsonParser.parseString(decode(((BitmapDrawable) code.getDrawable()).getBitmap())).getAsJsonObject();
        assertEquals("HomeNet", content.get("s").getAsString());
        assertEquals("pass1234", content.get("p").getAsString());
        assertEquals(token.token, content.get("t").getAsString());

        // no camera answers: the bind check keeps polling and the code stays on screen
        Accounts.run(4000, a -> false);
        assertEquals(PairingRoutes.WAITING, token.code);
        assertEquals(qr, Accounts.screen);
        assertTrue(code.isShown());
    }

    @Test
    public void pairingThatNoCameraAnswersEndsOnTheFailureScreen() {
        Activity qr = toQrCode();
        // "I heard the prompt": the waiting screen checks the bind until its two minutes are up
        qr.findViewById(Accounts.id("btn_sure")).performClick();
        Activity waiting = Accounts.run(3000, a -> a instanceof AddDeviceWifiWaitingActivity);
        assertEquals(AddDeviceWifiWaitingActivity.class, waiting.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        Activity failed = Accounts.run(3000, a -> a instanceof AddDeviceFailActivity);
        assertEquals(AddDeviceFailActivity.class, failed.getClass());
        assertEquals(2, failed.getIntent().getIntExtra("type", 0));
        assertTrue(waiting.isFinishing());

        // the screen says what to check and what to do, and its picture shows
        java.util.List<String> texts = Accounts.texts(failed.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(failed.getString(R.string.video_lock_failed_tip_network)));
        assertTrue(texts.toString(), texts.contains(failed.getString(R.string.pairing_text_keep_near)));
        assertTrue(texts.toString(), texts.contains(failed.getString(R.string.pairing_text_pair_failed)));
        ImageView tips = failed.findViewById(Accounts.id("iv_tips"));
        assertTrue(tips.isShown() && tips.getWidth() > 0 && tips.getHeight() > 0);
        // "Try again" by finger goes back to the doorbell's first step
        Accounts.tap(failed.findViewById(Accounts.id("btn_reconnect")));
        Activity again = Accounts.run(3000, a -> a instanceof AddDeviceCameraSettingActivity);
        assertEquals(AddDeviceCameraSettingActivity.class, again.getClass());
        assertEquals(2, again.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void doorbellThatReportsInEndsOnTheSuccessScreenAndIsListed() {
        Activity qr = toQrCode();
        // the doorbell joins the network and reports in with the token it read from the code
        cloud.server.pairing.manufacture(16, "D700", "00:11:22:33:44:70", "R3S", null);
        cloud.server.pairing.deviceOnline(cloud.server.pairing.lastToken(account.uid).token, "D700");
        qr.findViewById(Accounts.id("btn_sure")).performClick();
        Activity success = Accounts.run(20000, a -> a instanceof AddDeviceSuccessActivity);
        assertEquals(AddDeviceSuccessActivity.class, success.getClass());
        assertEquals("D700", success.getIntent().getStringExtra("deviceId"));

        ((TextView) success.findViewById(Accounts.id("et_name"))).setText("Front bell");
        success.findViewById(Accounts.id("btn_ok")).performClick();
        // the adding screens close on the picker; back from it to the home list
        Accounts.run(5000, a -> a instanceof AddDeviceActivity).onBackPressed();
        Activity home = Accounts.run(10000, a -> a instanceof MainActivity && CameraScreens.row(a, "Front bell") != null);
        assertNotNull("the doorbell's row on the home list", CameraScreens.row(home, "Front bell"));
    }

    @Test
    public void boundDoorbellNotYetOnlineAtTheTimeLimitStillEndsOnTheSuccessScreen() {
        Activity qr = toQrCode();
        cloud.server.pairing.manufacture(16, "D701", "00:11:22:33:44:71", "R3S", null);
        cloud.server.pairing.deviceOnline(cloud.server.pairing.lastToken(account.uid).token, "D701");
        cloud.server.cameras.details("D701").getAsJsonObject("base").addProperty("onlineStatus", "1");
        qr.findViewById(Accounts.id("btn_sure")).performClick();
        Activity waiting = Accounts.run(3000, a -> a instanceof AddDeviceWifiWaitingActivity);
        // the bind check answers that the doorbell is bound; it stays offline until the time is up
        Accounts.run(3000, a -> ReflectionHelpers.<Boolean>getField(waiting, "hasBind"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        Activity success = Accounts.run(3000, a -> a instanceof AddDeviceSuccessActivity);
        assertEquals(AddDeviceSuccessActivity.class, success.getClass());
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void videoLockOpenedWithItsMasterCodeIsAddedWithItsSeed() {
        account = Accounts.create(cloud.server);
        Activity lockPage = Picker.open(Accounts.signIn(account.username, Accounts.PASSWORD), R.string.add_video_lock);
        Accounts.tap(lockPage.findViewById(Accounts.id("btn_flash")));
        Activity qr = toQrCode(Accounts.run(3000, a -> a instanceof AddDeviceCameraSettingActivity));
        cloud.server.pairing.manufacture(3, "VL700", "00:11:22:33:44:80", "DDL708", null);
        cloud.server.pairing.deviceOnline(cloud.server.pairing.lastToken(account.uid).token, "VL700");
        Accounts.tap(qr.findViewById(Accounts.id("btn_sure")));
        Activity check = Accounts.run(10000, a -> a instanceof AddDeviceCheckMastercodeActivity);
        TextView code = check.findViewById(Accounts.id("input_lock_admin_code"));
        code.setText("111111");
        Accounts.tap(check.findViewById(Accounts.id("btn_lock_admin_code_check")));
        assertEquals(check.getString(R.string.binding_lock_check_admin_code_error), ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());

        code.setText("12345678");
        Accounts.tap(check.findViewById(Accounts.id("btn_lock_admin_code_check")));
        Activity success = Accounts.run(30000, a -> a instanceof AddDeviceSuccessActivity);
        assertEquals(AddDeviceSuccessActivity.class, success.getClass());
        assertEquals(MiscUtils.toHexString(cloud.server.pairing.seeds.get("VL700")),
                cloud.server.locks.locks.get("VL700").getAsJsonObject("extend").get("rpassword").getAsString());
        // on this 320x470 dp screen the page scrolls to Done, which has a finger's height
        View done = success.findViewById(Accounts.id("btn_ok"));
        CameraScreens.scrollOnScreen(done);
        assertTrue(done.getHeight() + " px", done.getHeight() >= 48 * done.getResources().getDisplayMetrics().density);
        // the home list names a lock as its record does: here by its model
        Accounts.tap(done);
        Accounts.run(5000, a -> a instanceof AddDeviceActivity).onBackPressed();
        assertTrue(Picker.listedAtHome(Accounts.run(10000, a -> a instanceof MainActivity), "DDL708"));
    }

    @Test
    public void bellsScannedWhenNoSoundIsHeardArePairedOverTheirHotspotAndListed() throws Exception {
        account = Accounts.create(cloud.server);
        Activity home = Accounts.signIn(account.username, Accounts.PASSWORD);
        for (String id : new String[]{"D710", "D711"}) {
            cloud.server.pairing.manufacture(16, id, "00:11:22:33:47:" + id.substring(2), "R3S", null);
            try (HotspotDevice bell = HotspotDevice.start(cloud.server, 16, id, "R3S")) {
                bell.sees("HomeNet", false, 80, 6);
                AddDeviceControlActivity pairing = scanWhenNoSoundHeard(qrCodeFrom(home), id);
                Accounts.tap(pairing.findViewById(Accounts.id("btn_wifi_mode_heard_voice")));
                joinHotspot(id);

                // the bell's networks, then a password HomeNet can't have, then the right one
                Application app = RuntimeEnvironment.getApplication();
                assertTrue("the bell lists its networks", Picker.until(20000, () -> shadowOf(app).getLatestPopupWindow() != null
                        && CameraScreens.row(shadowOf(app).getLatestPopupWindow().getContentView(), "HomeNet") != null));
                Accounts.tap(CameraScreens.row(shadowOf(app).getLatestPopupWindow().getContentView(), "HomeNet"));
                assertEquals("HomeNet", ((TextView) pairing.findViewById(Accounts.id("me_wifi_setting_wifi_name"))).getText().toString());
                ((TextView) pairing.findViewById(Accounts.id("me_wifi_setting_wifi_key"))).setText("short");
                Accounts.tap(pairing.findViewById(Accounts.id("btn_wifi_setting_join")));
                assertTrue("a wrong password is refused", Picker.until(5000, () -> pairing.getString(R.string.add_psw_error).equals(ShadowToast.getTextOfLatestToast())));
                assertEquals(null, bell.joined);
                ((TextView) pairing.findViewById(Accounts.id("me_wifi_setting_wifi_key"))).setText("pass1234");
                Accounts.tap(pairing.findViewById(Accounts.id("btn_wifi_setting_join")));

                Activity waiting = Accounts.run(5000, a -> a instanceof AddDeviceWifiWaitingActivity);
                assertTrue(waiting.getIntent().getBooleanExtra("isSoftAp", false));
                Activity success = Accounts.run(20000, a -> a instanceof AddDeviceSuccessActivity);
                assertEquals(id, success.getIntent().getStringExtra("deviceId"));
                assertEquals("HomeNet", bell.joined);
                ((TextView) success.findViewById(Accounts.id("et_name"))).setText("Bell " + id);
                CameraScreens.scrollOnScreen(success.findViewById(Accounts.id("btn_ok")));
                Accounts.tap(success.findViewById(Accounts.id("btn_ok")));
                Accounts.run(5000, a -> a instanceof AddDeviceActivity).onBackPressed();
                home = Accounts.run(10000, a -> a instanceof MainActivity && CameraScreens.row(a, "Bell " + id) != null);
                assertNotNull("the bell's row on the home list", CameraScreens.row(home, "Bell " + id));
            }
        }
    }

    @Test
    public void theHotspotPagesOwnScanReturnsToIt() throws Exception {
        AddDeviceControlActivity pairing = scanWhenNoSoundHeard(toQrCode(), "D712");
        // no view of the page starts its own scan; it asks for a result with request code 1
        ReflectionHelpers.callInstanceMethod(pairing, "startScan");
        scan((CaptureActivity) Accounts.run(3000, a -> a instanceof CaptureActivity), "D713");
        Accounts.run(5000, a -> a == pairing && pairing.getSupportFragmentManager().findFragmentById(Accounts.id("fl_root_fragment")) instanceof AddSoftSecondFragment);
        assertEquals("back on the hotspot page", pairing, Accounts.screen);
        assertTrue("at its manual step", pairing.getSupportFragmentManager().findFragmentById(Accounts.id("fl_root_fragment")) instanceof AddSoftSecondFragment);
    }

    /** "No sound heard?" (under the 600 px QR code, so the page is dragged up to it), "Add by device hotspot", and the scanner reads code: returns the hotspot pairing page it opens. */
    private static AddDeviceControlActivity scanWhenNoSoundHeard(Activity qr, String code) throws Exception {
        View hear = qr.findViewById(Accounts.id("tv_hear"));
        CameraScreens.scrollOnScreen(hear);
        Accounts.tap(hear);
        Activity notHeard = Accounts.run(3000, a -> a instanceof AddDeviceNotHeardActivity);
        Accounts.tap(notHeard.findViewById(Accounts.id("btn_soft_select")));
        scan((CaptureActivity) Accounts.run(3000, a -> a instanceof CaptureActivity), code);
        Activity pairing = Accounts.run(5000, a -> a instanceof AddDeviceControlActivity);
        assertEquals(code, pairing.getIntent().getStringExtra("deviceId"));
        return (AddDeviceControlActivity) pairing;
    }

    /** The phone's back camera shows the scanner a QR code of text. */
    private static void scan(CaptureActivity scanner, String text) throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        SurfaceView preview = scanner.findViewById(Accounts.id("capture_preview"));
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(preview.getHolder());
        }
        CameraManager camera = scanner.getCameraManager();
        assertTrue("the scanner asks for a frame", Picker.until(2000, () -> camera.previewCallback.handler != null));
        Point size = camera.configuration.previewResolution;
        shadowOf(camera.camera).invokePreviewCallback(QrCaptureTest.frame(size.x, size.y, text));
    }

    /** Android's part: the bell's hotspot ssid is found when the app scans, and joined when the app asks. */
    private static void joinHotspot(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance(ssid, "02:00:00:00:47:10", "[ESS]", -40, 2437)));
        assertTrue("the app asks to join the hotspot", Picker.until(10000, () -> wifi.getConfiguredNetworks().stream()
                .anyMatch(c -> c.SSID.equals("\"" + ssid + "\"") && shadowOf(wifi).isNetworkEnabled(c.networkId))));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        NetworkInfo joined = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(joined);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, joined));
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // the app draws the code alone on white, so it is read as such: a search for its finder
        // patterns can be misled by a token's modules
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
