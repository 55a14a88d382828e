/*
 * Hosts the home screen: a toolbar and a tab layout bound to a ViewPager2 whose pages come from
 * HomepageAdapter, then runs the startup steps inherited from StartupActivity. Most behavior
 * arrives as EventBus events handled on the main thread. Foreground and background switches drive
 * the pattern lock check, the token refresh and a delayed bluetooth disconnect, while device
 * events are relayed or turned into detail refreshes. Lock task callbacks and map readiness are
 * passed to every adapter page that implements the matching listener. A push notice's extras wait
 * in extMap and mNotificationDeviceId until noticeReady is set or the matching device's details
 * arrive, and then openAlertFromExtras picks an alert detail screen.
 */
package com.elrifen.home.ui.homepage

import account.AccountManager
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.j_2
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.ui.view.AppHelper
import app.autounlock.AutoUnlockDelegateBase
import app.init.ClickRouter
import com.elrifen.home.base.ActivityTrackingApplication
import com.elrifen.home.base.BaseTaskActivity
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.ObvaRia
import com.elrifen.home.model.SigninBean
import com.elrifen.home.ui.add.AddDeviceActivity
import com.elrifen.home.ui.inbox.InboxDetailsActivity
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.SharedPrefs
import com.elrifen.home.util.SnackbarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.philips.home.R
import app.device.list.DevicesFragment
import app.alfred.ui.NotifyDialogWrapper
import app.event.AccountLoginEvent
import app.event.BackToForegroundEvent
import app.event.BackgroundEvent
import app.event.CurrentDeviceEvent
import app.event.DeviceDetailsEvent
import app.event.DeviceInfoEvent
import app.event.DeviceRefreshingEvent
import app.event.HomeRefreshEvent
import app.event.IncomingSharedKeyEvent
import app.event.RefreshDevicesEvent
import app.event.SysNoticeEvent
import app.http.response.ApiError
import app.http.response.ResponseCallback
import inbox.InboxFragment
import app.obvaria.ui.ObvaRiaListener
import appinfo.LocalInfoHolder
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity
import net.jalvinex.wansviewplus.main.alert.AlertDetailCommonActivity
import net.jalvinex.wansviewplus.main.alert.videolock.VLAlertDetailActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.event.CameraCloudEvent
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import settings.AppSettings
import app.ui.settings.MeFragment
import app.startup.BooleanCallback
import app.startup.HomepageAdapter
import app.startup.RefreshDevicesCallback
import app.startup.StartupActivity
import app.startup.TabConfigurator
import app.startup.TabSelectedListener
import com.elrifen.home.app.MySplashActivity
import com.elrifen.home.business.smartlock.AutoUnlockService
import com.elrifen.home.model.AbstractDevice

/**
 * Also serves as a BooleanCallback, whose onResult turns swiping of the pager on or off.
 */
class MainActivity : StartupActivity(), BooleanCallback {

    /**
     * Set in onMyCreate; it stays unset when onMyCreate returns early for a restart.
     */
    lateinit var toolbarTitle: TextView

    lateinit var viewPager: ViewPager2

    /**
     * Also unset after an early restart return, which is why onPrepareOptionsMenu checks
     * isInitialized before using it or viewPager.
     */
    lateinit var pagerAdapter: HomepageAdapter

    /**
     * Wall-clock time of the last back press that showed the exit hint. It starts at 0, so the
     * first press always shows the hint.
     */
    var lastBackPressTime = 0L

    /**
     * Passes map service readiness to each page that is an AutoUnlockDelegateBase; other pages
     * fall through the when and are skipped.
     */
    override fun onMapServiceReady(ready: Boolean) {
        for (i in 0 until pagerAdapter.itemCount) {
            when (val fragment = pagerAdapter.getFragment(i)) {
                is AutoUnlockDelegateBase -> fragment.onAutoUnlockReady(ready)
            }
        }
    }

    /**
     * App services start before the Restart check, so they run even when this instance finishes
     * and restarts the app instead of building its UI. In that case the views, the EventBus
     * registration and the startup steps below are skipped.
     */
    override fun onMyCreate(savedInstanceState: Bundle?) {
        // init
        MainApplication.getApplication().startService()
        MainApplication.getApplication().getCameraChannelHelper().registerCallback()

        // should restart
        val needRestart = intent.getBooleanExtra("Restart", false)
        if (needRestart) {
            finish()
            restartApp()
            return
        }

        // start content view
        setTheme(R.style.Theme_Alfred_Dark)
        // The theme is set just above, before inflation, so the inflated views pick up its
        // attributes.
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_main))
        val ab = supportActionBar!!
        ab.setDisplayHomeAsUpEnabled(false)
        ab.setDisplayShowTitleEnabled(false)
        ab.setDisplayShowHomeEnabled(false)

        toolbarTitle = findViewById<TextView>(R.id.toolbar_title)!!
        pagerAdapter = HomepageAdapter(this)
        viewPager = findViewById<ViewPager2>(R.id.view_pager_main)!!
        viewPager.setAdapter(pagerAdapter)
        val tabs = findViewById<TabLayout>(R.id.lyt_tabs_main)!!
        tabs.addOnTabSelectedListener(TabSelectedListener(this))
        // attach() needs the pager's adapter, set above, to already be in place; TabConfigurator
        // is the mediator's tab configuration strategy.
        TabLayoutMediator(tabs, viewPager, TabConfigurator(this)).attach()

        // Registration comes after the views are built because handlers, including sticky ones
        // that may fire at once, use the toolbar and pager. onMyDestroy unregisters.
        EventBus.getDefault().register(this)

        // start startup process
        trace("############# onStartInit #############")
        // Resets the startup sequence to its first step and stamps the start time before
        // runCurrentStep begins the steps.
        step = 0
        startTime = SystemClock.elapsedRealtime()
        runCurrentStep()
    }

    override fun onMyDestroy() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called back through BooleanCallback, so a page can switch off pager swiping and later switch
     * it back on.
     */
    override fun onResult(enabled: Boolean) {
        viewPager.isUserInputEnabled = enabled
    }

    /**
     * Two presses within 2000 ms exit. After a press at t=4000, a press at t=5000 exits because
     * 1000 is not above 2000, while one at t=7000 only shows the hint again and restarts the
     * window. Exiting goes through ActivityTrackingApplication.exitApp, not super.onBackPressed.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            lastBackPressTime = System.currentTimeMillis()
            SnackbarUtils.showLong(getRootView(), R.string.app_exit_tips)
        } else {
            ActivityTrackingApplication.exitApp()
        }
    }

    /**
     * While the event says show, the toolbar gets a cloud icon as its navigation button, with
     * clicks routed through ClickRouter using code 15. Hiding clears both the icon and the
     * listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraCloudIsShow(event: CameraCloudEvent) {
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar_main)!!
        if (event.isShow()) {
            toolbar.setNavigationIcon(R.mipmap.ic_cloud_white_l)
            toolbar.setNavigationOnClickListener(ClickRouter(this, 15))
        } else {
            toolbar.navigationIcon = null
            toolbar.setNavigationOnClickListener(null)
        }
    }

    /**
     * Inflates every item; onPrepareOptionsMenu decides which ones are visible for the current
     * page.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_homepage, menu)
        return true
    }

    /**
     * When the refreshed device is the one a pending notice named, notices become ready,
     * auto-unlock restarts and the stored extras are opened. From then on onThirdSystemMessage
     * opens alerts at once. An empty pending id matches only an empty event id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceRefresh(event: DeviceRefreshEvent) {
        if (TextUtils.equals(event.deviceId, mNotificationDeviceId)) {
            mNotificationDeviceId = ""
            noticeReady = true
            AutoUnlockService.startService()
            openAlertFromExtras(extMap)
        }
    }

    // Drops the bluetooth connection after a long stay in the background
    val backgroundTask = Runnable {
        trace("!!! Stayed in the background for a long time, try to disconnect bluetooth connection ...")
        if (SharedPrefs.get("keep-ble-connection", false) == true) {
            warn("!!! Keep connection required, skip to disconnect")
            return@Runnable
        }
        mLockManager.disconnect()
    }

    /**
     * elapsedRealtime when the app last went to the background. Until then it is 0, so the first
     * foreground check sees the whole time since boot as the gap.
     */
    var bgTime: Long = 0
    /**
     * False until onDeviceRefresh matches the pending device. While false, onThirdSystemMessage
     * only records the notice and its device id.
     */
    @JvmField
    var noticeReady = false
    /**
     * Extras of the latest system notice, kept so the alert can still be opened after the device
     * data arrives.
     */
    var extMap: Map<String, String>? = null
    /**
     * Device id from a notice that is waiting for its device; empty means nothing is pending, and
     * it is cleared once the alert opens.
     */
    var mNotificationDeviceId = ""
    /**
     * Cancels the pending disconnect, then decides on the pattern lock. The check is skipped if
     * the lock activity is alive or the stay was under 10000 ms: away 4 s skips it, away 30 s
     * checks it. A TTL of zero or less stops auto-unlock and signs out, returning before the token
     * refresh and the sticky cleanup. Otherwise the lock shows when shouldShow allows it, the
     * token is refreshed with bootstrap, and the sticky event is removed so a later registration
     * does not replay it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvBackToForeground(e: BackToForegroundEvent) {
        trace("onEvBackToForeground")
        BaseTaskActivity.removePostTask(backgroundTask)
        val s = AppSettings.getInstance()
        if (LocalInfoHolder.application.isActivityAlive(s.lockActivity)) {
            trace("Pattern lock is showing")
        } else if (SystemClock.elapsedRealtime() - bgTime < 10000L) {
            trace("Too shortly in background, skip check pattern lock")
        } else {
            if (AppSettings.getInstance().getPatternLockTtl() <= 0) {
                warn("Pattern lock TTL is out, force to logout!")
                AutoUnlockService.stopService()
                ActivityTrackingApplication.instance.signOut(null, null, j_2(this, 19))
                return
            }

            // open pattern lock
            if (AppSettings.getInstance().shouldShow()) {
                trace("Pattern lock will show")
                AppSettings.getInstance().showPatternLock(this, false)
            }
        }
        refreshSignin(true)

        // clear sticky
        val oldEvent = EventBus.getDefault().getStickyEvent(BackToForegroundEvent::class.java)
        if (null != oldEvent) {
            EventBus.getDefault().removeStickyEvent(oldEvent)
        }
    }

    /**
     * Rebroadcasts the id as CurrentDeviceEvent, then opens a pending notice's alert if its device
     * is the one whose details just arrived. Unlike onDeviceRefresh, this does not set noticeReady
     * or restart auto-unlock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvDeviceGotDetails(e: DeviceDetailsEvent) {
        trace("onEvDeviceGotDetails(\"%s\")", e.deviceId)

        // send event
        val id = e.deviceId
        EventBus.getDefault().post(CurrentDeviceEvent(id))

        // notification
        warn("Current noticeDeviceId %s", mNotificationDeviceId)
        if (!TextUtils.isEmpty(mNotificationDeviceId)
            && TextUtils.equals(id, mNotificationDeviceId)) {
            mNotificationDeviceId = ""
            openAlertFromExtras(extMap)
        }
    }

    /**
     * Records bgTime for the 10000 ms check in onEvBackToForeground and schedules backgroundTask
     * with the same delay. The sticky copy is cleared so it is not replayed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvForeToBackground(e: BackgroundEvent) {
        trace("onEvForeToBackground")
        bgTime = SystemClock.elapsedRealtime()
        BaseTaskActivity.postTask(10000L, backgroundTask)
        val oldEvent = EventBus.getDefault().getStickyEvent(BackgroundEvent::class.java)
        if (null != oldEvent) {
            EventBus.getDefault().removeStickyEvent(oldEvent)
        }
    }

    /**
     * Shows a compatibility warning dialog with the app name formatted into the message, then
     * clears the sticky event so each post shows the dialog only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvIncomingSharedKey(e: IncomingSharedKeyEvent) {
        trace("onEvIncomingSharedKey")

        // text
        val t = MiscUtils.getStringRes(R.string.device_share_compatibility_title)
        val c = MiscUtils.getFormattedString(
            R.string.device_share_compatibility_warning,
            MiscUtils.getStringRes(R.string.app_name)
        )

        // show dialog
        NotifyDialogWrapper(this, t, c).showDialog()

        // clear sticky
        val oldEvent = EventBus.getDefault().getStickyEvent(IncomingSharedKeyEvent::class.java)
        if (null != oldEvent) {
            EventBus.getDefault().removeStickyEvent(oldEvent)
        }
    }

    /**
     * A login event refreshes the token with needBootstrap false, so onResumeFromBackground is
     * never called from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvRefreshAccountToken(e: AccountLoginEvent) {
        trace("onEvRefreshAccountToken")
        refreshSignin(false)
    }

    /**
     * Looks the device up by type and id. Unknown devices are logged and ignored, and no
     * DeviceRefreshingEvent is posted for them. For known devices the refreshing event is posted
     * before the refresh starts, so listeners hear of it first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvRefreshDevice(e: DeviceInfoEvent) {
        trace("onEvRefreshDevice(%s, \"%s\")", e.type, e.deviceId)

        // check device type
        val type = e.type
        val key = e.deviceId
        val device = mLockRepository.findDevice<AbstractDevice<*>>(type, key)
        if (null == device) {
            error("[doRefreshDevice] Missing local data of %s \"%s\"!!!", type, key)
            return
        }

        EventBus.getDefault().post(DeviceRefreshingEvent(type, key))
        // CAMERA_LOCK devices are cast to ObvaRia and use the overload that takes a callback, here
        // none; every other type uses the no-argument refresh.
        when (type) {
            DeviceType.CAMERA_LOCK -> {
                (device as ObvaRia).refreshDetails(null)
            }
            else -> {
                device.refreshDetails()
            }
        }

    }

    /**
     * Relays the request as RefreshDevicesEvent. Only a forced refresh installs
     * RefreshDevicesCallback on mLockRepository.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvRefreshDevices(e: HomeRefreshEvent) {
        trace("onEvRefreshDevices(%s)", e.force)
        val force = e.force
        EventBus.getDefault().post(RefreshDevicesEvent(force))
        if (force) {
            mLockRepository.setCallback(RefreshDevicesCallback(this))
        }
    }

    /**
     * This and the three callbacks below loop over every page and forward to those implementing
     * ObvaRiaListener. Each callback is tied to one fixed listener method, here onFail2.
     */
    override fun onLockConnectError(any: ObvaRia, e: AlfredError) {
        for (i in 0 until pagerAdapter.itemCount) {
            when (val fragment = pagerAdapter.getFragment(i)) {
                is ObvaRiaListener -> fragment.onFail2(any, e)
            }
        }
    }

    /**
     * Same loop as above; pages that do not implement ObvaRiaListener are skipped.
     */
    override fun onLockConnected(any: ObvaRia) {
        for (i in 0 until pagerAdapter.itemCount) {
            when (val fragment = pagerAdapter.getFragment(i)) {
                is ObvaRiaListener -> fragment.onConnected(any)
            }
        }
    }

    override fun onLockDisconnected(any: ObvaRia) {
        for (i in 0 until pagerAdapter.itemCount) {
            when (val fragment = pagerAdapter.getFragment(i)) {
                is ObvaRiaListener -> fragment.onDisconnected(any)
            }
        }
    }

    override fun onLockUpgradeRequired(any: ObvaRia) {
        for (i in 0 until pagerAdapter.itemCount) {
            when (val fragment = pagerAdapter.getFragment(i)) {
                is ObvaRiaListener -> fragment.onUpdated(any)
            }
        }
    }

    /**
     * Clears the sticky copy first so the notice is handled once, and stores its extras even if it
     * is dropped. Before noticeReady, a notice without a non-empty type returns at once. A
     * non-empty did becomes the pending device, auto-unlock stops, and opening waits for
     * onDeviceRefresh or onEvDeviceGotDetails. Once ready, the alert opens at once and the pending
     * id is cleared. Example: extras {type=5010, did=A} arriving before ready set
     * mNotificationDeviceId to A.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onThirdSystemMessage(event: SysNoticeEvent?) {
        val oldEvent = EventBus.getDefault().getStickyEvent(SysNoticeEvent::class.java)
        if (null != oldEvent) {
            EventBus.getDefault().removeStickyEvent(oldEvent)
        }
        extMap = event!!.extMap
        debug("onThirdSystemMessage extMap: %s", extMap)
        if (!noticeReady) {
            if ((extMap == null || !extMap!!.containsKey("type")) || TextUtils.isEmpty(extMap!!["type"])) return
            if (extMap!!.containsKey("did") && !TextUtils.isEmpty(extMap!!["did"])) {
                debug("onThirdSystemMessage extMap did: %s", extMap!!["did"])
                mNotificationDeviceId = extMap!!["did"]!!
            }
        }
        if (!noticeReady) {
            AutoUnlockService.stopService()
        } else {
            openAlertFromExtras(extMap)
            mNotificationDeviceId = ""
        }
    }

    /**
     * Needs a non-empty type and did; otherwise it returns without starting anything. The device
     * is looked up in the cache by id, falling back to getVideoLock, and nothing opens if neither
     * finds it or the type is not one of the three handled values.
     */
    fun openAlertFromExtras(extMap: Map<String, String>?) {
        try {
            if (extMap == null || extMap.size == 0 || !extMap.containsKey("type")
                || TextUtils.isEmpty(extMap["type"])
            ) return
            val deviceId = extMap["did"]
            if (TextUtils.isEmpty(deviceId)) return
            val intent = Intent()
            // Types 5010 and 5011 check video lock, then single camera, then multiple camera, and
            // otherwise use AlertDetailCommonActivity. Example: a camera with isSingleCamera true
            // and isVideoLock false opens BatteryReplayActivity with its deviceId.
            if ("5010" == extMap["type"]) {
                var camera =
                    MainApplication.getApplication().getDeviceCache()[deviceId]
                if (camera == null) {
                    camera = MainApplication.getApplication().getDeviceCache().getVideoLock(deviceId)
                }
                if (camera == null) {
                    return
                }
                if (camera.isVideoLock) {
                    intent.setClass(this, VLAlertDetailActivity::class.java)
                } else if (camera.isSingleCamera) {
                    intent.setClass(this, BatteryReplayActivity::class.java)
                } else {
                    if (camera.isMultipleCamera) {
                        intent.setClass(this, AlertDetailCommonActivity::class.java)
                    } else {
                        intent.setClass(this, AlertDetailCommonActivity::class.java)
                    }
                }
                intent.putExtra("deviceId", camera.deviceId)
            } else if ("5011" == extMap["type"]) {
                var camera =
                    MainApplication.getApplication().getDeviceCache()[deviceId]
                if (camera == null) {
                    camera = MainApplication.getApplication().getDeviceCache().getVideoLock(deviceId)
                }
                if (camera == null) {
                    return
                }
                if (camera.isVideoLock) {
                    intent.setClass(this, VLAlertDetailActivity::class.java)
                } else if (camera.isSingleCamera) {
                    intent.setClass(this, BatteryReplayActivity::class.java)
                } else {
                    if (camera.isMultipleCamera) {
                        intent.setClass(this, AlertDetailCommonActivity::class.java)
                    } else {
                        intent.setClass(this, AlertDetailCommonActivity::class.java)
                    }
                }
                intent.putExtra("deviceId", camera.deviceId)
            } else if ("6010" == extMap["type"]) {
                var camera =
                    MainApplication.getApplication().getDeviceCache()[deviceId]
                if (camera == null) {
                    camera = MainApplication.getApplication().getDeviceCache().getVideoLock(deviceId)
                }
                if (camera == null) {
                    return
                }
                if (camera.isVideoLock) {
                    intent.setClass(this, VLAlertDetailActivity::class.java)
                } else {
                    intent.setClass(this, BatteryReplayActivity::class.java)
                }
                intent.putExtra("deviceId", camera.deviceId)
            } else {
                return
            }
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Runs the start steps again: the launcher screen is opened with the Restart extra, which
     * makes it finish the other screens and reload the app data before it opens this page anew.
     */
    fun restartApp() {
        startActivity(Intent(this, MySplashActivity::class.java).putExtra("Restart", true))
    }

    /**
     * A Restart extra on a reused instance restarts the app. Unlike onMyCreate, this instance is
     * not finished first. The new intent is not passed to setIntent, so getIntent still returns
     * the first one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val isNeedRestart = intent.getBooleanExtra("Restart", false)
        trace("onNewIntent isNeedRestart %s", isNeedRestart)
        if (isNeedRestart) {
            restartApp()
        }
    }

    /**
     * Handled items return true and unknown ids go to the superclass. The inbox item only pops an
     * informational message.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_add_device -> {
                startActivity(Intent(this, AddDeviceActivity::class.java))
                true
            }
            R.id.menu_inbox_notify -> {
                popMessage(R.string.inbox_info)
                true
            }
            R.id.menu_account_message -> {
                InboxDetailsActivity.start(this, "AccountMessages")
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Shows only the item that fits the current page: add device for DevicesFragment, inbox info
     * for InboxFragment and account messages for MeFragment. It returns false, so no menu shows,
     * while the pager is not set up, as after an early restart return.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (!::pagerAdapter.isInitialized) {
            return false
        }

        if (!::viewPager.isInitialized) {
            return false
        }

        val fragment = pagerAdapter.getFragment(viewPager.currentItem)
        menu.findItem(R.id.menu_add_device).isVisible = fragment is DevicesFragment
        menu.findItem(R.id.menu_inbox_notify).isVisible = fragment is InboxFragment
        menu.findItem(R.id.menu_account_message).isVisible = fragment is MeFragment
        return true
    }

    /**
     * Does nothing when no account is signed in. A successful refresh, or a failure with code
     * 1009, calls onResumeFromBackground only when needBootstrap is true. Any other positive code
     * signs out and back in with the error's message. Zero or negative codes do nothing.
     */
    fun refreshSignin(needBootstrap: Boolean) {
        AccountManager.getInstance()
        if (!AccountManager.isSignedIn()) {
            warn("Current account is not sign in, skip!")
            return
        }

        AppHelper.deviceApi.refreshToken(object : ResponseCallback<SigninBean>() {
            override fun onSucc(resp: SigninBean) {
                if (needBootstrap) {
                    onResumeFromBackground()
                }
            }

            override fun onFail(error: ApiError) {
                if (error.code == 1009) {
                    if (needBootstrap) {
                        onResumeFromBackground()
                    }
                } else if (error.code > 0) {
                    ActivityTrackingApplication.instance.signOutAndSignIn(null, error.message, null)
                }
            }
        })
    }

    companion object {

        /**
         * Page index 0, the pager's first page.
         */
        const val DEFAULT_PAGE = 0
    }
}
