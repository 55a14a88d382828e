/*
 * Robolectric gives each test a new application but keeps the loaded classes, and so their static
 * fields, from one test to the next; on a phone they end with the app's process. This rule clears
 * the ones the app's start reads (the cached preferences files, the open database, the activity
 * stack, the account and its servers, the device lists and their rows, EventBus's subscribers and sticky events, the HTTP clients) before and after each test,
 * so every test starts as a fresh process does. After a test it first lets the work the test left
 * running (a start-up's next steps, their cloud calls) end in that test's app, so that it cannot
 * run into the next test's:
 *
 *     @Rule public FreshProcess fresh = new FreshProcess();
 */
package testsupport;

import android.os.Looper;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.business.housekeeper.DeviceManager;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.business.housekeeper.DeviceViewer;
import com.elrifen.home.core.net.api.DeviceSettingsApi;
import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import account.AccountManager;
import app.device.list.DevicesStateMonitorActivity;
import app.netconfig.HttpClients;
import app.network.HttpClientManager;
import app.state.AppState;
import database.AppDatabaseFactory;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

public final class FreshProcess extends ExternalResource {
    @Override
    protected void before() {
        reset();
    }

    @Override
    protected void after() {
        settle();
        BaseTaskObject.handler.removeCallbacksAndMessages(null);
        reset();
    }

    /** Runs the main looper until it and the app's HTTP clients have been quiet for half a second (at most 5 s). */
    static void settle() {
        long end = System.currentTimeMillis() + 5000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 500) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            if (!main.isIdle() || httpBusy()) {
                quietSince = System.currentTimeMillis();
            }
            main.idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Whether one of the app's HTTP clients has a call running or waiting. */
    static boolean httpBusy() {
        return busy(HttpClients.primaryClient) || busy(HttpClients.secondaryClient) || busy(HttpClientManager.Holder.instance.client);
    }

    private static boolean busy(OkHttpClient client) {
        return client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
    }

    public static void reset() {
        SharedPrefs.defaultPrefs = null;
        HttpClients.primaryClient = null;
        HttpClients.secondaryClient = null;
        ActivityTrackingApplication.activityStack = null;
        EventBus.getDefault().removeAllStickyEvents();
        clear(EventBus.class, "defaultInstance");
        clear(AppDatabaseFactory.class, "instance");
        clear(AccountManager.class, "instance");
        DeviceSettingsApi.baseUrl = null;
        SigninApi.baseUrl = null;
        AppState.deviceList.clear();
        AppState.deviceListCache.data.clear();
        AppState.pendingDeviceIds.clear();
        AppState.timeZones.clear();
        AppState.cachedTimeZones.clear();
        clear(app.timezone.TimeZoneManager.class, "instance");
        DeviceViewer.items.clear();
        DeviceViewer.devices.clear();
        DeviceViewer.cache.clear();
        if (DeviceManager.instance != null) DeviceManager.instance.taskCallback = null;
        DeviceShareHelper.sendingShares.clear();
        DeviceShareHelper.outSets.clear();
        DeviceShareHelper.receivingShares.clear();
        DeviceShareHelper.waitingShares.clear();
        AppState.familyMembers.clear();
        AppState.alarmBeans.clear();
        clear(ProgressDialogManager.class, "instance");
        if (DevicesStateMonitorActivity.queryScheduler != null) DevicesStateMonitorActivity.queryScheduler.shutdownNow();
        try {
            Field spMap = SPUtil.class.getDeclaredField("spMap");
            spMap.setAccessible(true);
            ((Map<?, ?>) spMap.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
