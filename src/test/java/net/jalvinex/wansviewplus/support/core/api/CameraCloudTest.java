/*
 * The camera module's cloud side through its API units, signed in as a user through the app's
 * own sign-in: the account's cameras reaching the camera cache with their service addresses,
 * settings saved on a camera's gateway and read back as its details, the gateway's refusals, and
 * the sharing of a camera (invitations, a guest removed, a guest leaving).
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.app.Activity;
import android.os.Looper;

import com.elrifen.home.model.ResponseBean;
import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.RequestBuyBean;
import net.jalvinex.wansviewplus.support.core.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.ShareBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AccountRoutes;
import standin.CameraRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraCloudTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    /** What an API unit answered: the value, or the failure's code and message. */
    static class Answer<T> implements OkgoCommonListener<T> {
        /**
         * done is set by either callback, while ok is set only by onSuccess. After a failure, ok
         * stays false and code and message hold the refusal that the tests compare.
         */
        boolean done, ok;
        T value;
        int code;
        String message;

        @Override
        public void onSuccess(T result) {
            value = result;
            ok = done = true;
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            code = errorCode;
            message = errorMsg;
            done = true;
        }

        /**
         * Returning this lets a test build the Answer, start the call from its instance
         * initializer with this as the listener, and wait, all in one expression.
         */
        Answer<T> await() {
            CameraCloudTest.await(() -> done);
            return this;
        }
    }

    /**
     * Each round advances the paused main looper by 50 ms and sleeps 20 ms of real time, so
     * network-thread work can finish and its posted callbacks run. For example, an answer that
     * takes 300 ms arrives after about 15 rounds. If the condition is already true, the loop
     * returns at once, and it fails after 15000 ms of wall-clock time.
     */
    static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting it go on with the condition
                // unmet.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Gives null when the cache has no camera with that id, which several tests assert on purpose.
     */
    static Camera cached(String deviceId) {
        return MainApplication.getApplication().getDeviceCache().get(deviceId);
    }

    /** Signs the account in and waits until the app has the camera and its gateway address. */
    private Activity signIn(AccountRoutes.Account account, String deviceId) {
        // Sign-in returns before the camera list and its gateway address arrive, so the helper
        // also waits for both on the given camera.
        Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);
        await(() -> cached(deviceId) != null && cached(deviceId).getGatewayUrl() != null);
        return main;
    }

    @Test
    public void accountsCamerasComeWithTheirServiceAddresses() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        AccountRoutes.Account other = Accounts.create(cloud.server);
        // The last argument is the camera's online state; the refusal test passes false to get an
        // offline camera.
        cloud.server.cameras.addCamera(owner.uid, "CAMOWN01", Camera.TYPE_IPC, "Front door", "K3", true);
        cloud.server.cameras.addCamera(other.uid, "CAMSHR01", Camera.TYPE_DOORBELL, "Their bell", "B2", true);
        cloud.server.cameras.addCamera(other.uid, "CAMOTH01", Camera.TYPE_IPC, "Not mine", "K3", true);
        // Adding the owner as a guest of CAMSHR01 makes it shared with them. CAMOTH01 has no
        // guests, so it must not reach the owner's cache.
        cloud.server.cameras.camera("CAMSHR01").guests.add(owner.uid);

        signIn(owner, "CAMOWN01");
        // The shared camera can arrive after the owned one, so the test waits for it separately.
        await(() -> cached("CAMSHR01") != null && cached("CAMSHR01").getGatewayUrl() != null);

        Camera own = cached("CAMOWN01");
        assertEquals("Front door", own.aliasName);
        assertEquals(Camera.TYPE_IPC, own.deviceType);
        assertFalse(own.isShare());
        // Both service addresses point at the test cloud's base, so later gateway calls reach the
        // same server.
        assertEquals(cloud.server.base(), own.getGatewayUrl());
        assertEquals(cloud.server.base(), own.getEmcUrl());
        Camera shared = cached("CAMSHR01");
        assertTrue(shared.isShare());
        assertTrue(shared.isDoorbell());
        assertEquals(other.uid, shared.masterUid);
        assertNull(cached("CAMOTH01"));
        // getDevices holds only the owned camera, while get(id) above also finds the shared one,
        // so the two lookups differ for shared cameras.
        assertEquals(List.of(own), MainApplication.getApplication().getDeviceCache().getDevices());
    }

    @Test
    public void settingsSavedOnTheGatewayAreWhatTheCameraReports() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(owner.uid, "CAMSET01", Camera.TYPE_IPC, "Hall", "K3", true);
        Activity main = signIn(owner, "CAMSET01");
        DeviceApiUnit api = new DeviceApiUnit(main);
        String gateway = cached("CAMSET01").getGatewayUrl();

        // Each write waits for its own answer before the next starts, so the three settings reach
        // the gateway one after another.
        assertTrue(new Answer<>() {{ api.setAlertSound(gateway, "CAMSET01", true, "Dog", "dog.wav", "animal", this); }}.await().ok);
        assertTrue(new Answer<>() {{ api.hibernateConfig("CAMSET01", 1, this); }}.await().ok);
        assertTrue(new Answer<>() {{ api.setName(gateway, "CAMSET01", "Hallway", this); }}.await().ok);
        // The server's stored details are read directly, to show the write landed before it is
        // read back through the app.
        JsonObject stored = cloud.server.cameras.details("CAMSET01");
        assertEquals("Dog", stored.getAsJsonObject("alarmSoundConfig").get("soundName").getAsString());

        Answer<DevicesInfosBean> infos = new Answer<DevicesInfosBean>() {{ api.getDeviceInfo(gateway, List.of("CAMSET01"), this); }}.await();
        assertTrue(infos.code + " " + infos.message, infos.ok);
        Camera info = infos.value.infos.get(0).info;
        // The fetched info is applied to the cached camera, and the assertions that follow read
        // from the cache to prove it.
        DeviceApiUnit.setCameraFetchInfo(info);
        Camera camera = cached("CAMSET01");
        assertTrue(camera.isOnline());
        // The enable flag sent as true in setAlertSound comes back as the integer 1.
        assertEquals(1, camera.alarmSoundConfig.getEnable().intValue());
        assertEquals("animal", camera.alarmSoundConfig.getSoundGroup());
        assertTrue(camera.supportOnOff());
        assertTrue(camera.hibernateConfig.enable());
        // The new name is checked on the fetched info, not on the cached camera.
        assertEquals("Hallway", info.aliasName);
    }

    @Test
    public void gatewayRefusesOfflineCamerasAndGuests() {
        AccountRoutes.Account user = Accounts.create(cloud.server);
        AccountRoutes.Account other = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(user.uid, "CAMOFF01", Camera.TYPE_IPC, "Garage", "K3", false);
        cloud.server.cameras.addCamera(other.uid, "CAMGST01", Camera.TYPE_IPC, "Shop", "K3", true);
        cloud.server.cameras.camera("CAMGST01").guests.add(user.uid);
        Activity main = signIn(user, "CAMOFF01");
        await(() -> cached("CAMGST01") != null && cached("CAMGST01").getGatewayUrl() != null);
        DeviceApiUnit api = new DeviceApiUnit(main);

        // The gateway refuses an offline camera with DEVICE_OFFLINE and the message "Device
        // offline".
        Answer<Object> offline = new Answer<>() {{ api.hibernateConfig("CAMOFF01", 1, this); }}.await();
        assertEquals(CameraRoutes.DEVICE_OFFLINE, offline.code);
        assertEquals("Device offline", offline.message);
        // A guest's motion-detection write is refused with NOT_OWNER, and the stored details still
        // have no pirConfig.
        Answer<Object> guest = new Answer<>() {{ api.pirConfig("CAMGST01", "2", "10", "5", this); }}.await();
        assertEquals(CameraRoutes.NOT_OWNER, guest.code);
        assertNull(cloud.server.cameras.details("CAMGST01").get("pirConfig"));
        // a camera the app has no gateway address for is not asked at all
        Answer<Object> unknown = new Answer<>() {{ api.doFormat("CAMNONE1", this); }}.await();
        assertEquals(-1, unknown.code);
    }

    @Test
    public void ownerSharesACameraAndWithdrawsIt() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        AccountRoutes.Account guest = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(owner.uid, "CAMINV01", Camera.TYPE_IPC, "Porch", "K3", true);
        Activity main = signIn(owner, "CAMINV01");
        UserApiUnit api = new UserApiUnit(main);
        CameraRoutes.Cam cam = cloud.server.cameras.camera("CAMINV01");

        Answer<ShareBean> share = new Answer<ShareBean>() {{ api.share("CAMINV01", this); }}.await();
        assertTrue(share.ok);
        // A fresh camera has no invites, so the first entry is the one this share call created;
        // the share URL ends with its code.
        String inviteCode = cam.invites.get(0).get("inviteCode").getAsString();
        assertTrue(share.value.shareurl.endsWith(inviteCode));

        Answer<ResponseBean> delete = new Answer<ResponseBean>() {{ api.shareDelete("CAMINV01", inviteCode, this); }}.await();
        assertTrue(delete.ok);
        assertTrue(cam.invites.isEmpty());
        // Once the invite is gone, deleting it again fails with -1.
        Answer<ResponseBean> again = new Answer<ResponseBean>() {{ api.shareDelete("CAMINV01", inviteCode, this); }}.await();
        assertEquals(-1, again.code);

        // a guest who has the camera loses it when the owner removes them
        cam.guests.add(guest.uid);
        // Removing the guest takes the camera off their account on the server, while the owner's
        // cached camera stays.
        Answer<ResponseBean> removed = new Answer<ResponseBean>() {{ api.removeShare("CAMINV01", guest.uid, this); }}.await();
        assertTrue(removed.ok);
        assertFalse(cloud.server.cameras.has(guest.uid, "CAMINV01"));
        assertNotNull(cached("CAMINV01"));
    }

    @Test
    public void guestLeavesASharedCamera() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        AccountRoutes.Account guest = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(owner.uid, "CAMLVE01", Camera.TYPE_IPC, "Yard", "K3", true);
        cloud.server.cameras.camera("CAMLVE01").guests.add(guest.uid);
        Activity main = signIn(guest, "CAMLVE01");

        // The camera is left while signed in as the guest; a failure message is shown if the call
        // does not succeed.
        Answer<ResponseBean> quit = new Answer<ResponseBean>() {{ new UserApiUnit(main).guestUnbind("CAMLVE01", this); }}.await();
        assertTrue(quit.message, quit.ok);
        // Leaving removes the camera from the guest's own cache as well as from the server.
        assertNull(cached("CAMLVE01"));
        assertFalse(cloud.server.cameras.has(guest.uid, "CAMLVE01"));
    }

    /** Reads the camera's details from its gateway into the cache, as the camera screens do on opening. */
    private static void fetchDetails(Activity screen, String deviceId) {
        // The camera must already be cached with a gateway address, which signIn waited for.
        Camera camera = cached(deviceId);
        Answer<DevicesInfosBean> infos = new Answer<DevicesInfosBean>() {{
            new DeviceApiUnit(screen).getDeviceInfo(camera.getGatewayUrl(), List.of(deviceId), this);
        }}.await();
        assertTrue(infos.code + " " + infos.message, infos.ok);
        // Only one id was asked for, so the single returned info is the one applied.
        DeviceApiUnit.setCameraFetchInfo(infos.value.infos.get(0).info);
    }

    @Test
    public void alarmsOfACameraAreListedAndDeleted() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        // addCamera returns the stored details object, which the test edits in place; without
        // timeConfig, sign-in reads details that have no time zone.
        JsonObject details = cloud.server.cameras.addCamera(owner.uid, "CAMALM01", Camera.TYPE_IPC, "Drive", "K3", true);
        JsonObject timeZone = details.remove("timeConfig").getAsJsonObject();
        // The day is today in UTC as eight digits, year then month then day. Alarm times append
        // hhmmss, so "081500" is 08:15:00.
        String day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        cloud.server.cameraMore.addAlarm("CAMALM01", day + "081500", "1", "motion");
        cloud.server.cameraMore.addAlarm("CAMALM01", day + "093000", "1", "motion");
        Activity main = signIn(owner, "CAMALM01");
        AlertApiUnit alerts = new AlertApiUnit(main);

        // without the camera's time zone (its details, which the app reads on sign-in, have none) nothing is asked
        Answer<AlarmListBean> early = new Answer<AlarmListBean>() {{ alerts.getAlarmsList("CAMALM01", day, null, 1, 1, 20, this); }}.await();
        assertEquals(-1, early.code);

        // Restoring timeConfig and fetching the details again gives the cached camera its time
        // zone, after which the same list call goes through.
        details.add("timeConfig", timeZone);
        fetchDetails(main, "CAMALM01");
        Answer<AlarmListBean> list = new Answer<AlarmListBean>() {{ alerts.getAlarmsList("CAMALM01", day, null, 1, 1, 20, this); }}.await();
        assertTrue(list.code + " " + list.message, list.ok);
        assertEquals(2, list.value.alarms.size());
        // Alarms come newest first, so the 09:30 alarm is listed before the 08:15 one.
        assertEquals(day + "093000", list.value.alarms.get(0).ctime);

        // The cts of the listed alarm identifies it for deletion; deleting one of the two leaves
        // one on the server.
        String cts = list.value.alarms.get(0).cts;
        Answer<Object> deleted = new Answer<>() {{ alerts.deleteAlarms("CAMALM01", day, List.of(cts), this); }}.await();
        assertTrue(deleted.code + " " + deleted.message, deleted.ok);
        assertEquals(1, cloud.server.cameraMore.alarms("CAMALM01").size());
    }

    @Test
    public void cloudRecordingNeedsAPaidOrder() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(owner.uid, "CAMPLN01", Camera.TYPE_IPC, "Attic", "K3", true);
        Activity main = signIn(owner, "CAMPLN01");
        // The plan and order calls need the start-up config applied, so the test waits for isApply
        // before using them.
        await(() -> ApiConstant.isApply);
        CloudStorageApiUnit storage = new CloudStorageApiUnit(main);
        DeviceApiUnit devices = new DeviceApiUnit(main);

        Answer<CloudStoragePlanBean> plans = new Answer<CloudStoragePlanBean>() {{ storage.getPlanListExt(new int[]{1}, this); }}.await();
        assertTrue(plans.code + " " + plans.message, plans.ok);
        CloudStoragePlanBean.CloudStoragePlan plan = plans.value.plans.get(0);
        Answer<RequestBuyBean> bought = new Answer<RequestBuyBean>() {{ storage.requestBuy(plan, plan.monthly, false, this); }}.await();
        assertTrue(bought.code + " " + bought.message, bought.ok);
        Answer<CloudStorageOrderBean> orders = new Answer<CloudStorageOrderBean>() {{
            storage.getOrderList(List.of(0, 1, 2), List.of(1), this);
        }}.await();
        // A fresh account has only the order just placed, so the first order is that purchase.
        CloudStorageOrderBean.CloudStorageOrder order = orders.value.orders.get(0);

        // the order waits for payment: the camera is not put on it
        Answer<UpdateBean> unpaid = new Answer<UpdateBean>() {{ devices.doCloudPlan("CAMPLN01", order, 1, this); }}.await();
        // The refusal leaves the camera out of service, as the refetched details confirm.
        assertEquals(CameraRoutes.ORDER_STATE, unpaid.code);
        fetchDetails(main, "CAMPLN01");
        assertFalse(cached("CAMPLN01").isCloudInService());

        // paid (only a test can do that)
        JsonObject stored = cloud.server.cameraMore.orders(owner.uid).get(0);
        stored.addProperty("status", "1");
        // The end is 30 days ahead: 30 × 24 × 3600 × 1000 = 2,592,000,000 ms. That is above the
        // int maximum of 2,147,483,647, hence the long literal 30L.
        stored.addProperty("validTsEnd", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        // The app's order object is unchanged and still unpaid, yet the call succeeds, so the
        // server judges by its own stored order.
        Answer<UpdateBean> paid = new Answer<UpdateBean>() {{ devices.doCloudPlan("CAMPLN01", order, 1, this); }}.await();
        assertTrue(paid.code + " " + paid.message, paid.ok);
        fetchDetails(main, "CAMPLN01");
        assertTrue(cached("CAMPLN01").isCloudInService());
    }
}
