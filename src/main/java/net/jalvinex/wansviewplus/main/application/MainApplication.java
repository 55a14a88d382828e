/*
 * The camera side of the application object. It keeps itself as a static singleton, the file-path
 * helper, the device, capability and alarm-count caches, the camera channel helper, the phone's
 * local info and the camera module other screens open through. Screens based on BaseActivity
 * push themselves on creation and are removed on destruction, so finishActivities closes them.
 */
package net.jalvinex.wansviewplus.main.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import app.event.DeviceNoticeEvent;

import com.elrifen.home.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.wansviewplus.ICameraModule;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.TimezonesBean;
import net.jalvinex.wansviewplus.support.core.bean.start.AppStartUpBean;
import net.jalvinex.wansviewplus.support.core.device.CapabilityCache;
import net.jalvinex.wansviewplus.support.core.device.DeviceCache;
import net.jalvinex.wansviewplus.support.service.MainService;
import net.jalvinex.wansviewplus.support.service.VisitorCallService;
import net.jalvinex.wansviewplus.support.tcprelay.CameraChannelHelper;
import net.jalvinex.wansviewplus.support.utils.file.FileIO;
import net.jalvinex.wansviewplus.support.utils.file.FileUtil;

import org.greenrobot.eventbus.EventBus;

public class MainApplication extends BaseApplication {

    private static MainApplication application;
    public static FileIO fileIO;

    private final List<Activity> activities = new ArrayList<>();
    private final DeviceCache deviceCache = new DeviceCache();
    private final CapabilityCache capabilityCache = new CapabilityCache();
    private AlarmCountCache alarmCountCache;
    private final CameraChannelHelper cameraChannelHelper = new CameraChannelHelper();
    private final LocalInfo mainLocalInfo = new LocalInfo();
    private ICameraModule iCameraModule;
    private ArrayList<TimezonesBean.TimezoneInfo> timezoneInfos;
    private boolean apiStarted;

    public static MainApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        application = this;
        super.onCreate();
        fileIO = new FileUtil(getAssets());
        alarmCountCache = new AlarmCountCache(this);
        // The phone's zone as a whole-hour offset, the form the alarm date helpers parse.
        mainLocalInfo.timeZone = TimeZone.getDefault().getRawOffset() / 3600000;
        mainLocalInfo.timeZoneName = TimeZone.getDefault().getID();
    }

    /**
     * Starts the main service and, once, the camera channel API it relies on and the fetch of the
     * start-up config from the app's portal, which names the camera side's portals (alarms,
     * storage plans and orders, FAQ and agreement pages); its arrival reloads the Inbox, whose
     * alarm survey is asked on the alarm portal it names.
     */
    public void startService() {
        startService(new Intent(this, MainService.class));
        if (!apiStarted) {
            apiStarted = true;
            cameraChannelHelper.initAPI(this);
            ApiConstant.URL_START_UP = getString(R.string.uac_portal_url) + "/api/v1/app-startup";
            new UserApiUnit(this).appStartUp(new OkgoCommonListener<AppStartUpBean>() {
                @Override
                public void onSuccess(AppStartUpBean result) {
                    EventBus.getDefault().postSticky(new DeviceNoticeEvent());
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                }
            });
        }
    }

    public void startCallService(String deviceId) {
        Intent intent = new Intent(this, VisitorCallService.class);
        intent.putExtra("did", deviceId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public void removeCallService() {
        stopService(new Intent(this, VisitorCallService.class));
    }

    /**
     * Drops the signed-in user's cached devices and alarm marks.
     */
    public void clearData() {
        deviceCache.clear();
        alarmCountCache.clear();
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    /** A copy of the pushed activities, safe to walk while screens finish. */
    public List<Activity> getAllActivities() {
        return new ArrayList<>(activities);
    }

    public Activity getLastestActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every pushed activity and empties the list. */
    public void finishActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public DeviceCache getDeviceCache() {
        return deviceCache;
    }

    public CapabilityCache getCapabilityCache() {
        return capabilityCache;
    }

    public AlarmCountCache getAlarmCountCache() {
        return alarmCountCache;
    }

    public CameraChannelHelper getCameraChannelHelper() {
        return cameraChannelHelper;
    }

    public LocalInfo getMainLocalInfo() {
        return mainLocalInfo;
    }

    public ICameraModule getICameraModule() {
        return iCameraModule;
    }

    public void setICameraModule(ICameraModule iCameraModule) {
        this.iCameraModule = iCameraModule;
    }

    public ArrayList<TimezonesBean.TimezoneInfo> getTimezoneInfos() {
        return timezoneInfos;
    }

    public void setTimezoneInfos(ArrayList<TimezonesBean.TimezoneInfo> timezoneInfos) {
        this.timezoneInfos = timezoneInfos;
    }
}
