/*
 * Holds process-wide state as static fields, so every screen and thread reads and writes the same
 * objects. These include the device list and its cache, pending device IDs, alarm, time zone,
 * country and family member collections, and login and session values. The two sets are wrapped
 * with Collections.synchronizedSet, so each single call on them is synchronized, but a loop over
 * either set still needs a lock on that set.
 */
package app.state;

import com.elrifen.home.model.CountryData;
import com.elrifen.home.model.DeviceListBean;
import com.elrifen.home.model.DeviceListCache;
import com.elrifen.home.model.FamilyMember;
import com.elrifen.home.model.TimeZoneItem;
import com.elrifen.library.model.AlarmBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppState {
    /**
     * IDs can be added or removed from any thread; to iterate, code must hold
     * synchronized(pendingDeviceIds) so the loop does not race with a writer.
     */
    public static final Set<String> pendingDeviceIds = Collections.synchronizedSet(new HashSet<>());
    public static final DeviceListBean deviceList = new DeviceListBean();
    public static final DeviceListCache deviceListCache = new DeviceListCache();
    @Deprecated
    public static final List<FamilyMember> familyMembers = new ArrayList<>();
    public static final List<AlarmBean> alarmBeans = new ArrayList<>();
    public static final List<TimeZoneItem> timeZones = new CopyOnWriteArrayList<>();
    public static final List<TimeZoneItem> cachedTimeZones = new CopyOnWriteArrayList<>();
    public static final Set<CountryData> countries = Collections.synchronizedSet(new HashSet<>());

    public static int loginState;
    public static String accountName, userEmail, userPhone;
    public static int retryCount = 0;
    public static int loginType;
    public static String regionCode;
    public static String sessionToken;
    public static String lastDeviceId;
    /**
     * Name of the SDC server a device being paired should use; empty until one is known.
     */
    public static String devSdcServerName = "";

    /**
     * Hooks a module can be given by the app; DefaultModuleCallback is installed at start-up.
     */
    public interface ModuleCallback {
    }

    public static ModuleCallback moduleCallback;

    public static String agreementUrl = "http://docs.example/agreement.html";
    public static String privacyUrl = "http://docs.example/privacy.html";
    public static String helpCenterUrl = "http://docs.example/help.html";

}
