/*
 * Runs one numbered step of app start-up that prepares the local environment: networking clients
 * and API singletons, account background tasks, an unpacked update bundle, device and locale info,
 * and the database. As in the cloud steps, the step value given at construction picks the branch.
 * Each branch then reports to the shared StepActivity by completing, retrying up to a limit, or
 * interrupting. Other start-up steps depend on what these steps publish; for example, the cloud
 * steps call AppHelper.familyApi and read LocalInfoHolder.localInfo, both of which are set here.
 */
package app.init;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.activity.AppUtils;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.core.net.api.AccountApi;
import com.elrifen.home.core.net.api.DeviceModeApi;
import com.elrifen.home.core.net.api.HeaderInterceptor;
import com.elrifen.home.core.net.api.KeepAliveApi;
import com.elrifen.home.core.net.api.ProtocolApi;
import com.elrifen.home.core.net.api.DeviceSettingsApi;
import com.elrifen.home.core.net.api.SignatureInterceptor;
import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.core.net.okgo.cache.CacheMode;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.util.AccountPreferences;
import com.elrifen.home.util.CountryUtils;

import account.AccountManager;
import app.cookie.PrefsCookieStore;
import app.netconfig.HttpClients;
import app.ui.view.AppHelper;
import cookies.CookieJarAdapter;
import database.AppDatabaseFactory;
import appinfo.LocalInfoHolder;
import app.network.HttpClientManager;

import java.io.File;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class AppInitEnvSteps implements Runnable
{
    @Override
    public final void run()
    {
        final StepActivity initializer = this.initializer;
        // Any step other than 0 to 4 runs the network setup in the default branch.
        switch (step)
        {
            default:
            {
                initializer.trace("############# Step.%d initNetwork #############", initializer.step);

                // A single builder carries both interceptors, the 15000 ms read, write and connect
                // timeouts, and a cookie jar backed by a PrefsCookieStore. Every client built from
                // it shares that setup, and the builder stays in HttpClients.clientBuilder after
                // this step.
                HttpClients.clientBuilder = new OkHttpClient.Builder();
                HttpClients.clientBuilder.addInterceptor(new HeaderInterceptor(new AppUtils()));
                HttpClients.clientBuilder.addInterceptor(new SignatureInterceptor());
                HttpClients.clientBuilder.readTimeout(15000L, TimeUnit.MILLISECONDS);
                HttpClients.clientBuilder.writeTimeout(15000L, TimeUnit.MILLISECONDS);
                HttpClients.clientBuilder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
                HttpClients.clientBuilder.cookieJar(new CookieJarAdapter(new PrefsCookieStore(ActivityTrackingApplication.instance)));
                HttpClientManager okGo = HttpClientManager.Holder.instance;
                okGo.application = ActivityTrackingApplication.instance;
                // The shared HttpClientManager instance is set to skip caching, with cacheTime -1 and one
                // retry.
                okGo.cacheMode = CacheMode.NO_CACHE;
                okGo.cacheTime = -1L;
                okGo.retryCount = 1;
                // The two clients are built from the same builder, so they share their
                // configuration but are separate OkHttpClient instances.
                HttpClients.primaryClient = HttpClients.clientBuilder.build();
                HttpClients.secondaryClient = HttpClients.clientBuilder.build();
                // This is double-checked locking: the unlocked test skips the monitor once an
                // instance exists, and the second test inside the lock stops two threads from each
                // creating one.
                if (AccountApi.instance == null)
                {
                    synchronized (AccountApi.class)
                    {
                        if (AccountApi.instance == null)
                        {
                            AccountApi.instance = new AccountApi();
                        }
                    }
                }
                AppHelper.familyApi = AccountApi.instance;
                if (SigninApi.instance == null)
                {
                    SigninApi.instance = new SigninApi();
                }
                AppHelper.deviceApi = SigninApi.instance;
                if (DeviceSettingsApi.instance == null)
                {
                    synchronized (DeviceSettingsApi.class)
                    {
                        if (DeviceSettingsApi.instance == null)
                        {
                            DeviceSettingsApi.instance = new DeviceSettingsApi();
                        }
                    }
                }
                AppHelper.lockApi = DeviceSettingsApi.instance;
                if (DeviceModeApi.instance == null)
                {
                    DeviceModeApi.instance = new DeviceModeApi();
                }
                AppHelper.scheduleApi = DeviceModeApi.instance;
                ProtocolApi protocolApi;
                // ProtocolApi and KeepAliveApi take the lock on every call and read the instance
                // inside it, so the value assigned to AppHelper is the one seen under the lock.
                synchronized (ProtocolApi.class)
                {
                    if (ProtocolApi.instance == null)
                    {
                        // The primary instance is built with 0 and the backup below with 1; both
                        // are held in static fields.
                        ProtocolApi.instance = new ProtocolApi(0);
                    }
                    protocolApi = ProtocolApi.instance;
                }
                AppHelper.cloudApi = protocolApi;
                if (ProtocolApi.secondaryInstance == null)
                {
                    ProtocolApi.secondaryInstance = new ProtocolApi(1);
                }
                AppHelper.cloudApiBackup = ProtocolApi.secondaryInstance;
                KeepAliveApi keepAliveApi;
                synchronized (KeepAliveApi.class)
                {
                    if (KeepAliveApi.instance == null)
                    {
                        KeepAliveApi.instance = new KeepAliveApi();
                    }
                    keepAliveApi = KeepAliveApi.instance;
                }
                AppHelper.firmwareApi = keepAliveApi;
                initializer.completeStep();
                return;
            }
            case 0:
            {
                // Step 0 does no setup itself and hands straight to onStepsFinished, the
                // activity's privacy check, which completes the step once consent is given.
                initializer.onStepsFinished();
                return;
            }
            case 1:
            {
                initializer.trace(TRACE_MSG, initializer.step);
                // startBackgroundTasks reports failure by returning a message; a null or empty
                // result means success.
                final String errorMsg = AccountManager.getInstance().startBackgroundTasks();
                if (TextUtils.isEmpty(errorMsg))
                {
                    initializer.completeStep();
                } else
                {
                    // Uses the same retry rule as the cloud account-server step. Failures with
                    // stepAttempts at 0, 1 and 2 retry, and the fourth failure interrupts with the
                    // returned message.
                    if (initializer.stepAttempts >= 3)
                    {
                        initializer.interruptStep(errorMsg);
                    } else
                    {
                        initializer.warn("initAccountEnvironment failed, retry [%d] ...", initializer.stepAttempts + 1);
                        initializer.stepAttempts++;
                        initializer.runStep(1000L);
                    }
                }
                return;
            }
            case 2:
            {
                initializer.trace("############# Step.%d initCompatibleUpdate #############", initializer.step);
                try
                {
                    final String fileName = "ble_v2.01.028.zip";
                    // The target path comes from AppUtils.firmwareFilePath for the bundled zip. The copy from assets
                    // happens only when that file is absent, so later launches reuse the existing
                    // copy and only unzip it.
                    final File updateFile = new File(AppUtils.firmwareFilePath(fileName));
                    if (!updateFile.exists())
                    {
                        if (!updateFile.getParentFile().exists())
                        {
                            // mkdir creates only the parent directory itself, not any missing
                            // directories above it.
                            boolean sign = updateFile.getParentFile().mkdir();
                            initializer.warn("#### mkdir for \"%s\" %s", updateFile.getPath(), sign ? "success" : "failed!");
                            if (!sign)
                            {
                                initializer.completeStep();
                                return;
                            }
                        }
                        AppHelper.copyAssets(fileName, updateFile.getPath());
                        initializer.trace("#### Copy %s from assets to \"%s\" %s", fileName, updateFile.getPath(), !updateFile.exists() ? "failed!" : "success");
                        if (!updateFile.exists())
                        {
                            initializer.completeStep();
                            return;
                        }
                    }
                    initializer.trace("#### Exists \"%s\"", updateFile.getPath());
                    // Unpacks into the directory given by AppUtils.firmwareDirPath() on every run that reaches this
                    // line, not only after a fresh copy.
                    CountryUtils.unzip(updateFile.getPath(), AppUtils.firmwareDirPath());
                } catch (Exception ignored) { }
                // This line is also reached when the copy or the unzip throws, because the
                // exception is dropped; an exception here therefore does not stop start-up.
                initializer.completeStep();
                return;
            }
            case 3:
            {
                initializer.trace("############# Step.%d initLocalInfo #############", initializer.step);
                LocalInfo localInfo = new LocalInfo();
                String deviceId = (String) AccountPreferences.getInstance(initializer).getValue("DEVICE_ID", "");
                // A missing ID, or the literal "unknown" in any letter case, is replaced by a
                // random UUID and saved back, so the same ID is reused on later launches.
                if (TextUtils.isEmpty(deviceId) || deviceId.equalsIgnoreCase("unknown"))
                {
                    deviceId = UUID.randomUUID().toString();
                    AccountPreferences.getInstance(initializer).putValue("DEVICE_ID", deviceId);
                }
                localInfo.deviceId = deviceId;
                initializer.trace("## Device ID          : %s", localInfo.deviceId);

                initializer.trace("## Device Brand       : %s", Build.BRAND);
                localInfo.deviceName = Build.MODEL;
                initializer.trace("## Device Model       : %s", localInfo.deviceName);

                localInfo.timeZone = TimeZone.getDefault();
                initializer.trace("## TimeZone ID        : %s", localInfo.timeZone.getID());
                initializer.trace("## TimeZone display   : %s", localInfo.timeZone.getDisplayName());
                initializer.trace("## TimeZone String    : %s", localInfo.timeZone.toString());
                // Takes the first entry of the default LocaleList, which is the user's top
                // preferred locale; the cloud account-server step later reads its country.
                localInfo.locale = LocaleList.getDefault().get(0);
                initializer.trace("## getDisplayName     : %s", localInfo.locale.getDisplayName());
                initializer.trace("## getISO3Language    : %s", localInfo.locale.getISO3Language());
                initializer.trace("## getISO3Country     : %s", localInfo.locale.getISO3Country());
                initializer.trace("## getLanguage        : %s", localInfo.locale.getLanguage());
                initializer.trace("## getCountry         : %s", localInfo.locale.getCountry());
                initializer.trace("## getDisplayLanguage : %s", localInfo.locale.getDisplayLanguage());
                initializer.trace("## getDisplayCountry  : %s", localInfo.locale.getDisplayCountry());
                // The info is published in two places, the application instance and
                // LocalInfoHolder, which other steps read.
                ActivityTrackingApplication.instance.localInfo = localInfo;
                LocalInfoHolder.localInfo = localInfo;
                initializer.completeStep();
                return;
            }
            case 4:
            {
                initializer.trace("############# Step.%d initDatabase #############", initializer.step);
                // Only checks that the database yields a SigninAccountInfo DAO. A null DAO is
                // logged, and the step completes anyway.
                if (AppDatabaseFactory.getInstance().getDatabase(ActivityTrackingApplication.instance).getSigninAccountInfoDao() == null)
                {
                    initializer.error("!!!!!!!!!!!!!! Database init error !!!!!!!!!!!!!! ");
                }
                initializer.completeStep();
            }
        }
    }

    /**
     * Trace format used only by step 1.
     */
    private final static String TRACE_MSG = "############# Step.%d initAccountEnvironment #############";

    public final StepActivity initializer;
    /**
     * Picks the branch that run() takes; the trace lines print initializer.step instead.
     */
    public final int step;

    public AppInitEnvSteps(StepActivity initializer, int step)
    {
        this.step = step;
        this.initializer = initializer;
    }
}
