/*
 * Tracks every activity of the app in a shared static stack of weak references. Helpers use that
 * stack to find, finish or test for live screens, and a started/stopped counter turns activity
 * transitions into foreground and background events. At startup the class wires the device-manager
 * singletons, applies the saved language and registers a camera module whose callbacks open app
 * screens from the application context. Sign-out either runs an EMC logout task or goes straight
 * to signOutAndSignIn, which wipes local account and device state and then opens the right sign-in
 * screen. Only onActivityCreated adds to the stack, so the lookup helpers find nothing before the
 * first activity is created.
 */
package com.elrifen.home.base;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.elrifen.home.business.emc.DefaultEmcMessageHandler;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.housekeeper.DeviceManager;
import com.elrifen.home.business.housekeeper.DeviceRemover;
import com.elrifen.home.business.housekeeper.DeviceViewer;
import com.elrifen.home.business.housekeeper.PushSettingManager;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.LanguageSupport;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.ui.add.AddDeviceActivity;
import com.elrifen.home.ui.add.gateway.AddGatewayActivity;
import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.home.ui.auth.WelcomeSignInActivity;
import com.elrifen.home.ui.gateway.GatewayBasicSettingsActivity;
import com.elrifen.home.ui.gateway.GatewayTFCardActivity;
import com.elrifen.home.ui.gateway.GatewayTimezoneActivity;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.ui.obvaria.ObvaRiaMainActivity;
import com.elrifen.home.ui.me.GeneralSettingsActivity;
import com.elrifen.home.ui.share.InvitedSharingMembersActivity;
import com.elrifen.home.util.LanguageUtils;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.library.model.SigninAccountInfo;
import com.philips.home.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;

import net.jalvinex.wansviewplus.ICameraModule;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.IDeviceApi;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import account.AccountManager;
import app.device.api.DeviceApiImpl;
import app.state.AppState;
import appinfo.LocalInfoHolder;
import org.greenrobot.eventbus.EventBus;
import app.event.BackToForegroundEvent;
import app.event.BackgroundEvent;
import app.init.ActivityProvider;
import settings.AppSettings;

public abstract class ActivityTrackingApplication extends BaseApplication2 implements Application.ActivityLifecycleCallbacks, ActivityProvider {
    /**
     * Shared by all static and instance helpers and created lazily on the first onActivityCreated,
     * so it is null until then. Entries are weak so a destroyed activity can still be collected.
     * Cleared entries are pruned by checkWeakReference and the finish methods. The last element is
     * the most recently created activity still listed.
     */
    public static Stack<WeakReference<Activity>> activityStack;
    /**
     * Set at the very start of onCreate; the camera-module callbacks use it as the Intent context.
     */
    public static ActivityTrackingApplication instance;
    /**
     * Number of activities between onStart and onStop; its edges 0 to 1 and 1 to 0 mark the switch
     * to foreground and background.
     */
    public int startedCount;
    /**
     * Only its locale is updated here, in onConfigurationChanged, and only when it is non-null.
     */
    public LocalInfo localInfo;
    public BluetoothAdapter bluetoothAdapter;

    /**
     * Finishes every listed activity except the given one and drops them from the stack, so
     * afterwards the stack holds at most that activity. Removal goes through the iterator to avoid
     * a ConcurrentModificationException. Example: with stack [A, B, C] and B passed, A and C are
     * finished and the stack becomes [B].
     */
    public final void finishOtherActivity(final Activity activity) {
        if (ActivityTrackingApplication.activityStack != null && activity != null) {
            final Iterator<WeakReference<Activity>> iterator = (Iterator<WeakReference<Activity>>) ActivityTrackingApplication.activityStack.iterator();
            while (iterator.hasNext()) {
                final Activity activity2 = ((WeakReference<Activity>) iterator.next()).get();
                // A cleared reference means the activity was already collected, so the entry is
                // just dropped.
                if (activity2 == null) {
                    iterator.remove();
                }
                else {
                    if (activity2 == activity) {
                        continue;
                    }
                    iterator.remove();
                    activity2.finish();
                }
            }
        }
    }

    /**
     * Works like the Activity overload but keeps every live activity whose exact class equals
     * clazz; subclasses do not match. Example: with [Main, Detail, Main] and Main.class, Detail is
     * finished and both Main entries stay.
     */
    public final void finishOtherActivity(final Class<?> clazz) {
        if (ActivityTrackingApplication.activityStack == null) {
            return;
        }
        final Iterator<WeakReference<Activity>> iterator = (Iterator<WeakReference<Activity>>) ActivityTrackingApplication.activityStack.iterator();
        while (iterator.hasNext()) {
            final Activity activity = ((WeakReference<Activity>) iterator.next()).get();
            if (activity == null) {
                iterator.remove();
            }
            else {
                if (activity.getClass().equals(clazz)) {
                    continue;
                }
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * Prunes cleared references only and leaves live activities untouched. Readers call it first
     * so that lastElement and the class checks see live entries.
     */
    public static void checkWeakReference() {
        if (ActivityTrackingApplication.activityStack == null) {
            return;
        }
        final Iterator<WeakReference<Activity>> iterator = (Iterator<WeakReference<Activity>>) ActivityTrackingApplication.activityStack.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Drops any pending sticky BackToForegroundEvent so later subscribers don't receive it. It
     * then rewrites the stored gesture profile and opens MainActivity with the given context.
     */
    public static void startMainPage(final Context context) {
        final BackToForegroundEvent backToForegroundEvent = EventBus.getDefault().getStickyEvent(BackToForegroundEvent.class);
        if (backToForegroundEvent != null) {
            EventBus.getDefault().removeStickyEvent(backToForegroundEvent);
        }
        final AppSettings settings = AppSettings.getInstance();
        final AppSettings.ProfileRecord record = settings.findProfile(AccountManager.getDecryptedGesture());
        String json;
        // With no profile for the current decrypted gesture, the settings' default JSON is stored.
        // Otherwise the found record gets status 5 and is serialized with the settings' Gson.
        if (record == null) {
            json = settings.defaultJson();
        }
        else {
            record.status = 5;
            SystemClock.elapsedRealtime();
            json = settings.gson.toJson(record);
        }
        AccountManager.saveGesture(json);
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Makes the activity the current one: its entry, and any cleared one, leaves the stack and the
     * activity goes back on top, where currentActivity finds it.
     */
    public static void setCurrentActivity(final Activity activity) {
        if (ActivityTrackingApplication.activityStack == null) {
            ActivityTrackingApplication.activityStack = new Stack<WeakReference<Activity>>();
        }
        final Iterator<WeakReference<Activity>> iterator = ActivityTrackingApplication.activityStack.iterator();
        while (iterator.hasNext()) {
            final Activity listed = iterator.next().get();
            if (listed == null || listed == activity) {
                iterator.remove();
            }
        }
        ActivityTrackingApplication.activityStack.add(new WeakReference<Activity>(activity));
    }

    /**
     * Finishes every live activity, empties the stack, then ends the process with System.exit(0),
     * so no code after this call runs.
     */
    public static void exitApp() {
        if (ActivityTrackingApplication.activityStack != null) {
            for (final WeakReference<Activity> weakReference : ActivityTrackingApplication.activityStack) {
                final Activity activity = weakReference.get();
                if (activity == null) {
                    continue;
                }
                activity.finish();
            }
            ActivityTrackingApplication.activityStack.clear();
        }
        System.exit(0);
    }

    /**
     * The camera device API on the signed-in account's cloud node.
     */
    public final IDeviceApi getApi() {
        return new DeviceApiImpl(SigninApi.baseUrl);
    }

    /**
     * Ally accounts always get SignInActivity. Other accounts get WelcomeSignInActivity with the
     * remembered username in the Account extra, or SignInActivity when no username is stored.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
     */
    public static void navigateToSignIn(final Context context) {
        AccountManager.getInstance();
        if (AccountManager.getAccountType() == AccountType.ally) {
            final Intent intent = new Intent(context, SignInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else {
            final String decryptedUsername = AccountManager.getInstance().getDecryptedUsername();
            if (TextUtils.isEmpty(decryptedUsername)) {
                final Intent intent = new Intent(context, SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            else {
                final Intent intent = new Intent(context, WelcomeSignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Account", decryptedUsername);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns the newest listed activity after pruning, or null when the stack is missing or
     * empty.
     */
    @Override
    public final Activity currentActivity() {
        checkWeakReference();
        if (ActivityTrackingApplication.activityStack != null && !ActivityTrackingApplication.activityStack.isEmpty()) {
            return ActivityTrackingApplication.activityStack.lastElement().get();
        }
        return null;
    }

    /**
     * The reverse of finishOtherActivity(Class): it finishes and removes every live activity whose
     * exact class equals clazz and keeps the rest.
     */
    public final void finishActivity(final Class<?> clazz) {
        if (ActivityTrackingApplication.activityStack == null) {
            return;
        }
        final Iterator<WeakReference<Activity>> iterator = (Iterator<WeakReference<Activity>>) ActivityTrackingApplication.activityStack.iterator();
        while (iterator.hasNext()) {
            final Activity activity = ((WeakReference<Activity>) iterator.next()).get();
            if (activity == null) {
                iterator.remove();
            }
            else {
                if (!activity.getClass().equals(clazz)) {
                    continue;
                }
                iterator.remove();
                activity.finish();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
    }

    /**
     * Uses only the first locale of the new configuration's list. That locale is logged and copied
     * into localInfo when present, and the system language is saved again after the base class has
     * handled the change.
     */
    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        BaseApplication2.logLong("## Incoming new configurations ##");
        final Locale locale = configuration.getLocales().get(0);
        BaseApplication2.logFormat("## getDisplayName     : %s", locale.getDisplayName());
        BaseApplication2.logFormat("## getLanguage        : %s", locale.getLanguage());
        BaseApplication2.logFormat("## getCountry         : %s", locale.getCountry());
        BaseApplication2.logFormat("## getDisplayLanguage : %s", locale.getDisplayLanguage());
        BaseApplication2.logFormat("## getDisplayCountry  : %s", locale.getDisplayCountry());
        super.onConfigurationChanged(configuration);
        final LocalInfo localInfo = this.localInfo;
        if (localInfo != null) {
            localInfo.locale = locale;
        }
        LanguageUtils.saveSystemLanguage();
    }

    @Override
    public final void onCreate() {
        // The instance and the LocalInfoHolder values are set before super.onCreate(), so they
        // already hold values while the base class initializes.
        ActivityTrackingApplication.instance = this;
        LocalInfoHolder.context = this.getApplicationContext();
        LocalInfoHolder.application = this;
        LocalInfoHolder.vendor = MiscUtils.getStringRes(R.string.app_vendor);
        LocalInfoHolder.regionFlag = MiscUtils.getStringRes(R.string.region_flag);
        LocalInfoHolder.appName = MiscUtils.getStringRes(R.string.app_name);
        // DelegatingDeviceManager gets DeviceManager as repository, DeviceRemover as updater and
        // PushSettingManager as service handler. Both singletons are created lazily under their
        // class locks, so only one instance of each is made.
        final DelegatingDeviceManager delegatingDeviceManager = DelegatingDeviceManager.getInstance();
        final DeviceManager deviceManager;
        synchronized (DeviceManager.class) {
            if (DeviceManager.instance == null) {
                DeviceManager.instance = new DeviceManager();
            }
            deviceManager = DeviceManager.instance;
        }
        delegatingDeviceManager.deviceRepository = deviceManager;
        DelegatingDeviceManager.getInstance().deviceUpdater = DeviceRemover.getInstance();
        final DelegatingDeviceManager delegatingDeviceManager2 = DelegatingDeviceManager.getInstance();
        final PushSettingManager pushSettingManager;
        synchronized (PushSettingManager.class) {
            if (PushSettingManager.INSTANCE == null) {
                PushSettingManager.INSTANCE = new PushSettingManager();
            }
            pushSettingManager = PushSettingManager.INSTANCE;
        }
        delegatingDeviceManager2.serviceHandler = pushSettingManager;
        super.onCreate();
        LanguageUtils.saveSystemLanguage();
        LanguageSupport value = null;
        // The saved language is read only when the LANGUAGE key exists. A stored name that is not
        // a LanguageSupport constant makes valueOf throw, which leaves value null.
        if (LocalInfoHolder.context.getSharedPreferences("APP", Context.MODE_PRIVATE).contains("LANGUAGE")) {
            final String saved = SharedPrefs.getFrom("APP", "LANGUAGE", LanguageSupport.zh_CN.name());
            try {
                value = LanguageSupport.valueOf(saved);
            }
            catch (IllegalArgumentException ex) {}
        }
        // Missing or unknown saved language falls back to "auto" and is stored
        if (value == null) {
            value = LanguageSupport.auto;
            SharedPrefs.putTo("APP", "LANGUAGE", value.name());
        }
        // For any explicit language, the JVM default locale is replaced and a localized context is
        // created. With auto the system locale is left as it is.
        if (value != LanguageSupport.auto) {
            MiscUtils.formatWithLocale("Updating %s to language %s ...", this.getClass().getSimpleName(), value);
            final Locale locale = LanguageUtils.getLocale(value);
            Locale.setDefault(locale);
            LanguageUtils.createLocalizedContext(this, locale);
        }
        AppState.moduleCallback = new DefaultModuleCallback();
        // Registering itself makes the lifecycle callbacks below start filling the activity stack
        // and the started counter.
        this.registerActivityLifecycleCallbacks(this);
        // These callbacks start screens from the application context, so each Intent carries
        // FLAG_ACTIVITY_NEW_TASK; device and gateway IDs go into extras.
        this.setICameraModule(new ICameraModule() {
            @Override
            public final void startMainActivity() {
                final Intent intent = new Intent(ActivityTrackingApplication.instance, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityTrackingApplication.this.startActivity(intent);
            }

            @Override
            public final void startBindDevice() {
                final Intent intent = new Intent(ActivityTrackingApplication.instance, AddDeviceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityTrackingApplication.this.startActivity(intent);
            }

            @Override
            public final void startGeneralSettingsActivity() {
                final Intent intent = new Intent(ActivityTrackingApplication.instance, GeneralSettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityTrackingApplication.this.startActivity(intent);
            }

            @Override
            public final void startGatewaySet(final String s) {
            }

            @Override
            public final void startSubDeviceSimpleList(final String s, final int n) {
            }

            @Override
            public final void startGatewayBaseSetActivity(final String s) {
                final Intent intent = new Intent(ActivityTrackingApplication.instance, GatewayBasicSettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("MasterID", s);
                ActivityTrackingApplication.this.startActivity(intent);
            }

            @Override
            public final void startGatewayNetworkActivity(final String s, final int intExtra) {
                // Reuses AddGatewayActivity for network setup of an existing gateway.
                // ComeForNetwork marks this mode, GatewayID names the gateway, SubDeviceType comes
                // from the caller and IsSupportTLV is always true.
                final Intent intent = new Intent(ActivityTrackingApplication.instance, AddGatewayActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("SubDeviceType", intExtra);
                intent.putExtra("IsSupportTLV", true);
                intent.putExtra("ComeForNetwork", true);
                intent.putExtra("GatewayID", s);
                ActivityTrackingApplication.this.startActivity(intent);
            }

            @Override
            public final void startGatewayTimezoneActivity(final String s) {
                final Intent intent = new Intent(ActivityTrackingApplication.instance, GatewayTimezoneActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("GatewayID", s);
                ActivityTrackingApplication.this.startActivity(intent);
            }

            @Override
            public final void startGatewayTfCardActivity(final String s) {
                final Intent intent = new Intent(ActivityTrackingApplication.instance, GatewayTFCardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("deviceId", s);
                ActivityTrackingApplication.this.startActivity(intent);
            }

            @Override
            public final boolean isActivityAlive(final Class<?> clazz) {
                return ActivityTrackingApplication.this.isActivityAlive(clazz);
            }

            @Override
            public final void startLockDetail(final String s) {
                final Intent intent = new Intent(ActivityTrackingApplication.instance, ObvaRiaMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("LockID", s);
                ActivityTrackingApplication.this.startActivity(intent);
            }

            @Override
            public final void startInvitedSharingMembersActivity(final DeviceType deviceType, final String s) {
                InvitedSharingMembersActivity.start(ActivityTrackingApplication.instance, deviceType, s);
            }

            @Override
            public final void startBindGateway(final Activity activity, final int intExtra, final boolean booleanExtra) {
                // Unlike the other callbacks, this launches from the caller's activity through
                // startActivityForResult with request code 1. ComeFromSubdevice carries the
                // caller's flag.
                final Intent intent = new Intent(ActivityTrackingApplication.instance, AddGatewayActivity.class);
                intent.putExtra("SubDeviceType", intExtra);
                intent.putExtra("IsSupportTLV", true);
                intent.putExtra("ComeFromSubdevice", booleanExtra);
                activity.startActivityForResult(intent, 1);
            }
        });
        this.setiAlibModule(new MultiFunction(0));
    }

    /**
     * Signed-in users first have the push setting of each cached camera removed, then the EMC
     * handler removes the push token and runs the sign-out task built from the arguments. Signed-out users go straight to
     * signOutAndSignIn. s and s2 end up as the account and message passed to SignInActivity.start.
     */
    public final void signOut(final String s, final String s2, final Runnable runnable) {
        AccountManager.getInstance();
        if (AccountManager.isSignedIn()) {
            final TaskRunnable signOutTask = new TaskRunnable(0, s, this, s2, runnable);
            final UserApiUnit userApiUnit = new UserApiUnit(this);
            // Remove the push setting of every cached camera before signing out
            for (final Camera camera : MainApplication.getApplication().getDeviceCache().getAllDevices()) {
                // Null entries in the camera cache are skipped rather than sent to pushSetting.
                if (camera == null) {
                    continue;
                }
                userApiUnit.pushSetting("remove", camera.deviceId, "signout", null);
            }
            DefaultEmcMessageHandler.getInstance().removePushToken(signOutTask, "signout");
        }
        else {
            this.signOutAndSignIn(s, s2, runnable);
        }
    }

    /**
     * Wipes local state before navigating. It clears app data, the smart-lock connection, the
     * device managers, the recent sign-in record (marked logged out and saved back), the account
     * and the DeviceViewer cache and rows.
     */
    public final void signOutAndSignIn(final String s, final String s2, final Runnable runnable) {
        this.clearData();
        SmartLockManager.getInstance().disconnect();
        DelegatingDeviceManager.getInstance().clean();
        AccountManager.getInstance();
        final SigninAccountInfo recentSignin = AccountManager.findRecentSignin();
        if (recentSignin != null) {
            recentSignin.logout();
            AccountManager.getSigninAccountInfoDao().update(recentSignin);
        }
        AccountManager.clearAccount();
        DeviceViewer.cache.clear();
        DeviceViewer.items.clear();
        // A non-empty s goes straight to SignInActivity with s and s2. Otherwise the screen is
        // chosen as in navigateToSignIn, and s2 is also passed as the Message extra to the welcome
        // screen.
        if (TextUtils.isEmpty(s)) {
            AccountManager.getInstance();
            if (AccountManager.getAccountType() == AccountType.ally) {
                SignInActivity.start(this, null, s2);
            }
            else {
                final String decryptedUsername = AccountManager.getInstance().getDecryptedUsername();
                if (TextUtils.isEmpty(decryptedUsername)) {
                    SignInActivity.start(this, null, s2);
                }
                else {
                    final Intent intent = new Intent(this, WelcomeSignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Account", decryptedUsername);
                    intent.putExtra("Message", s2);
                    this.startActivity(intent);
                }
            }
        }
        else {
            SignInActivity.start(this, s, s2);
        }
        if (runnable != null) {
            // The follow-up runs on the main handler 500 ms after the sign-in screen has been
            // requested.
            BaseApplication2.mainHandler.postDelayed(runnable, 500L);
        }
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        // This is the only place entries are added; the stack is created on first use.
        if (ActivityTrackingApplication.activityStack == null) {
            ActivityTrackingApplication.activityStack = new Stack<WeakReference<Activity>>();
        }
        ActivityTrackingApplication.activityStack.add(new WeakReference<Activity>(activity));
    }

    /**
     * Removes the destroyed activity and any cleared references in one pass, then calls finish on
     * it. It relies on onActivityCreated having already created the stack.
     */
    @Override
    public final void onActivityDestroyed(final Activity completely) {
        if (completely != null) {
            final Iterator<WeakReference<Activity>> iterator = (Iterator<WeakReference<Activity>>) ActivityTrackingApplication.activityStack.iterator();
            while (iterator.hasNext()) {
                final Activity activity = iterator.next().get();
                if (activity != null && activity != completely) {
                    continue;
                }
                iterator.remove();
            }
            completely.finish();
        }
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        // Example: A starts (count 1, BackToForegroundEvent), B starts (2), A stops (1), B stops
        // (0, BackgroundEvent). Android starts the next screen before it stops the previous one,
        // so moving between screens never reaches zero.
        if (++this.startedCount == 1) {
            BaseApplication2.logLong("Switch to the foreground from the background");
            EventBus.getDefault().post(new BackToForegroundEvent());
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        // Zero means no activity is visible, so the app is in the background.
        if (--this.startedCount == 0) {
            BaseApplication2.logLong("Switch to the background from the foreground");
            EventBus.getDefault().post(new BackgroundEvent());
        }
    }

    /**
     * Prunes first, then reports whether any listed activity has exactly class clazz. It returns
     * false when the stack is missing or empty.
     */
    @Override
    public final boolean isActivityAlive(final Class<?> clazz) {
        checkWeakReference();
        if (ActivityTrackingApplication.activityStack != null && !ActivityTrackingApplication.activityStack.isEmpty()) {
            final Iterator<WeakReference<Activity>> iterator = (Iterator<WeakReference<Activity>>) ActivityTrackingApplication.activityStack.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get().getClass().equals(clazz)) {
                    return true;
                }
            }
        }
        return false;
    }
}
