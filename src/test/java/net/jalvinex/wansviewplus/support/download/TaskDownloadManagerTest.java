/*
 * Downloading an alarm's clip, as the alarm list's download action does: the download manager
 * fetches the clip and its picture from the cloud, joins the clip into the account's video
 * folder and drops the finished task from its list.
 */
package net.jalvinex.wansviewplus.support.download;

import android.app.Activity;
import android.os.Looper;

import com.elrifen.library.model.AlarmBean;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskDownloadManagerTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static <T> T answer(java.util.function.Consumer<OkgoCommonListener<T>> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new OkgoCommonListener<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value);
            }

            @Override
            public void onFail(int code, String message) {
                result.set(new AssertionError(code + " " + message));
            }
        });
        await(() -> result.get() != null);
        if (result.get() instanceof AssertionError) throw (AssertionError) result.get();
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    @Test
    public void alarmClipIsDownloadedIntoTheVideoFolder() throws Exception {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(owner.uid, "CAMDL001", Camera.TYPE_IPC, "Gate", "K3", true);
        String day = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE);
        cloud.server.cameraMore.addAlarm("CAMDL001", day + "101500", "1", "motion");
        // what the camera uploaded for its alarms (no route of the stand-in serves media files yet)
        cloud.server.route("/media/*", call -> "recorded " + call.path);
        Activity main = Accounts.signIn(owner.username, Accounts.PASSWORD);
        await(() -> MainApplication.getApplication().getDeviceCache().get("CAMDL001") != null
                && MainApplication.getApplication().getDeviceCache().get("CAMDL001").getGatewayUrl() != null);
        Camera camera = MainApplication.getApplication().getDeviceCache().get("CAMDL001");
        DevicesInfosBean infos = answer(l -> new DeviceApiUnit(main).getDeviceInfo(camera.getGatewayUrl(), List.of("CAMDL001"), l));
        DeviceApiUnit.setCameraFetchInfo(infos.infos.get(0).info);
        AlarmListBean list = answer(l -> new AlertApiUnit(main).getAlarmsList("CAMDL001", day, null, 1, 1, 20, l));
        AlarmBean alarm = list.alarms.get(0);

        String taskId = alarm.cts + alarm.cts;
        TaskDownloadManager.getInstance().startDownloadTs(alarm, taskId, false);
        String user = AccountManager.getInstance().getDecryptedUsername();
        File videos = new File(MainApplication.fileIO.getVideoFileDirectory(user));
        java.io.FileFilter mp4 = f -> f.getName().endsWith(".mp4");
        await(() -> videos.listFiles(mp4) != null && videos.listFiles(mp4).length > 0);
        File clip = videos.listFiles(mp4)[0];
        assertTrue(clip.getName(), clip.getName().endsWith("__" + taskId + ".mp4"));
        byte[] stored;
        try (java.io.InputStream in = new java.net.URL(alarm.avs.get(0).url).openStream()) {
            stored = in.readAllBytes();
        }
        assertTrue(stored.length > 0);
        org.junit.Assert.assertArrayEquals(stored, Files.readAllBytes(clip.toPath()));
        await(() -> TaskDatabaseHelper.getInstance().getDownloadTask(taskId) == null);
        File snap = new File(MainApplication.fileIO.getVideoDownloadFileSnapDirectory(user), taskId + ".jpg");
        await(snap::exists);
        assertNull(TaskDatabaseHelper.getInstance().getDownloadTask(taskId));
    }
}
