/*
 * Holds the app's server endpoints as mutable static strings and builds the JSON envelopes sent
 * with API requests. At class load every host is empty, so the UAC, CAP, EMC-portal and
 * STOR-portal URLs start as bare paths such as "/v1/signin". Callers must run setUrl with the
 * startup config and setUacUrl or setAccountUrl with the account server; each call ends in
 * applyUrls, which rebuilds every derived URL from the current hosts. Fields read before those
 * calls still hold the bare paths. getReqBody wraps a payload with locale, time zone, app name,
 * vendor code, access token and optional device data taken from global app state.
 */
package net.jalvinex.wansviewplus.support.core.api;

import account.AccountManager;
import android.text.TextUtils;

import com.elrifen.home.model.AccountServer;
import com.elrifen.home.util.LanguageUtils;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.start.AppConfigBean;
import net.jalvinex.wansviewplus.support.utils.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import appinfo.LocalInfoHolder;

public class ApiConstant {
    /**
     * Non-final, so a change is seen by later getReqBody calls. The TOPIC_* strings copy its value
     * once at class load and do not follow later changes.
     */
    public static String appVendorCode = "PHL";
    /**
     * Replaced unconditionally by setUrl, even when the config's value is empty or null.
     */
    public static String wanIp = "";

    public static final String MI_APP_ID = "YOUR_MI_APP_ID";
    public static final String MI_APP_KEY = "YOUR_MI_APP_KEY";

    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

    /**
     * Set only through setUrl, and only from a non-empty value. It stays null until then.
     */
    public static String URL_CLOUD_AGREEMENT;//云录影协议
    public static String URL_AGREEMENT;
    public static String URL_PRIVACY;
    /**
     * Becomes true on the first setUrl call and is never reset to false in this class.
     */
    public static boolean isApply = false;

    /**
     * Each topic is built once during static initialization, from the vendor code and the language
     * LanguageUtil reports at that moment. Nothing here rebuilds the topics, so a later language
     * change leaves them unchanged.
     */
    public static String TOPIC_STORNOSALE = appVendorCode + "-" + LanguageUtil.getLanguage() + "-StorNoSale";
    public static String TOPIC_STORNOCONTINUE = appVendorCode + "-" + LanguageUtil.getLanguage() + "StorNoContinue";
    public static String TOPIC_STORINUSE = appVendorCode + "-" + LanguageUtil.getLanguage() + "-StorInUse";
    public static String TOPIC_NOTICES = appVendorCode + "-" + LanguageUtil.getLanguage() + "-Notices";
    public static String TOPIC_DEVNOTOUTDOOR = appVendorCode + "-" + LanguageUtil.getLanguage() + "-DevNotOutdoor";
    public static String TOPIC_DEVNOTDOORBELL = appVendorCode + "-" + LanguageUtil.getLanguage() + "-DevNotDoorbell";
    public static String TOPIC_DEVNOTINDOOR = appVendorCode + "-" + LanguageUtil.getLanguage() + "-DevNotInDoor";
    public static String TOPIC_DEVNOTBATTERY = appVendorCode + "-" + LanguageUtil.getLanguage() + "-DevNotBattery";
    public static String TOPIC_DEVHASOUTDOOR = appVendorCode + "-" + LanguageUtil.getLanguage() + "-DevHasOutdoor";
    public static String TOPIC_DEVHASDOORBELL = appVendorCode + "-" + LanguageUtil.getLanguage() + "-DevHasDoorbell";
    public static String TOPIC_DEVHASINDOOR = appVendorCode + "-" + LanguageUtil.getLanguage() + "-DevHasInDoor";
    public static String TOPIC_DEVHASBATTERY = appVendorCode + "-" + LanguageUtil.getLanguage() + "-DevHasBattery";

    /**
     * These hosts start empty; setUrl fills CAP, EMC portal, STOR portal and FAQ, and setUacUrl
     * fills UAC. Every BASE_* and derived URL below is built from these hosts.
     */
    public static String UAC_URL = "";
    public static String CAP_URL = "";
    public static String EMC_PORTAL_URL = "";
    public static String STOR_PORTAL_URL = "";
    public static String FAQ_URL = "";

    /**
     * Each is a distinct final instance, so code that synchronizes on one of these always locks
     * the same monitor for the life of the process.
     */
    public final static Object URL_BASE_Object = new Object();
    public final static Object UAC_URL_Object = new Object();
    public final static Object EMC_URL_Object = new Object();
    public final static Object EMC_PORTAL_URL_Object = new Object();
    public final static Object STOR_URL_Object = new Object();
    public final static Object STOR_PORTAL_URL_Object = new Object();
    public final static Object CAM_GW_Object = new Object();

    /**
     * Returns a constant false, so branches keyed on it always take the non-oversea path.
     */
    public static boolean isOversea() {
        return false;
    }

    public static boolean isWansview() {
        // Compares two different literals, so it always returns false.
        return TextUtils.equals("chinaPack", "wansview");
    }

    public static boolean isRelease() {
        // Compares two equal literals, so it always returns true.
        return TextUtils.equals("release", "release");
    }

    /**
     * Empty or null ccId gives false. Otherwise the result is true only when the string exactly
     * equals one of the five listed values, so "06" or " 6" gives false.
     */
    public static boolean isCameraSupperType(String ccId){
        return !TextUtils.isEmpty(ccId) && (TextUtils.equals("1", ccId) || TextUtils.equals("6", ccId)
                || TextUtils.equals("8", ccId) || TextUtils.equals("16", ccId) || TextUtils.equals("7", ccId));

    }

    /**
     * Computed during static initialization while the hosts are still empty, so this holds just
     * "/v1" until applyUrls runs.
     */
    public static String BASE_UAC_URL = UAC_URL + "/v1";
    public static String BASE_CAP_URL = CAP_URL + "/v1";
    public static String BASE_EMC_PORTAL_URL = EMC_PORTAL_URL + "/v1";
    public static String BASE_STOR_PORTAL_URL = STOR_PORTAL_URL + "/v1";

    public static String BASE_UAC_V2_URL = UAC_URL + "/v2";
    public static String BASE_UAC_V3_URL = UAC_URL + "/v3";
    @Deprecated
    public static String URL_BASE = "";
    @Deprecated
    public static String URL_START_UP = URL_BASE + "/api/v1/app-startup";
    @Deprecated
    public static String URL_GET_DEVICE_URL_INFO = URL_BASE + "/api/v1/dev-config";
    @Deprecated
    public static String URL_DEVICE_WIPE_DATA = URL_BASE + "/api/v1/wipe-data";
    /**
     * applyUrls does not rebuild this one, so it keeps its load-time value "/api/v1/timezones".
     */
    public static String URL_TIMEZONE_CONFIG = URL_BASE + "/api/v1/timezones";
    public static String URL_UAC_CHALLENGE = BASE_UAC_URL + "/challenge";
    public static String URL_UAC_SIGNIN = BASE_UAC_URL + "/signin";
    public static String URL_UAC_RESET_PASSWORD = BASE_UAC_URL + "/reset-password";
    public static String URL_UAC_SIGNUP = BASE_UAC_URL + "/signup";
    public static String URL_UAC_SIGNOUT = BASE_UAC_URL + "/signout";
    public static String URL_UAC_USER_ACTIVE = BASE_UAC_URL + "/user-active";
    public static String URL_UAC_CHANGE_PASSWORD = BASE_UAC_URL + "/change-password";
    public static String URL_UAC_REFRESH_TOKEN = BASE_UAC_URL + "/refresh-token";
    public static String URL_UAC_DELETE_ACCOUNT = BASE_UAC_URL + "/logout";
    public static String URL_UAC_SMS_SIGNUP = BASE_UAC_V2_URL + "/sms-signup";
    public static String URL_UAC_VERIFY_CODE = BASE_UAC_V2_URL + "/verifycode";
    public static String URL_UAC_RESET_PHONE = BASE_UAC_V2_URL + "/sms-reset-password";
    public static String URL_UAC_SMS_SIGNUP_CHECK = BASE_UAC_V2_URL + "/signup-check";

    /**
     * Before applyUrls these bind and share URLs use BASE_UAC_URL ("/v1"). applyUrls rebuilds them
     * on BASE_UAC_V3_URL, so after the first setUacUrl or setUrl they point at "/v3" paths.
     */
    public static String URL_UAC_PREBIND = BASE_UAC_URL + "/req-bind";
    public static String URL_UAC_GET_BIND_STATUS = BASE_UAC_URL + "/bind-status";
    public static String URL_UAC_GET_BIND_STATUS_BY_TOKEN = BASE_UAC_URL + "/check-bind";
    public static String URL_UAC_GET_DEVICE_LIST = BASE_UAC_URL + "/device-list";
    public static String URL_UAC_SET_DEVICE_NAME_UAC = BASE_UAC_URL + "/change-alias-name";
    public static String URL_UAC_UNBIND = BASE_UAC_URL + "/unbind";
    public static String URL_UAC_UNBIND_SUB = BASE_UAC_URL + "/sub-unbind";
    public static String URL_UAC_SHARE = BASE_UAC_URL + "/share-camera";
    public static String URL_UAC_SHARE_DELETE = BASE_UAC_URL + "/delete-share-entry";
    public static String URL_UAC_SHARE_DELETE_ALL = BASE_UAC_URL + "/delete-share-all";
    public static String URL_UAC_GUEST_BIND = BASE_UAC_URL + "/bind-invite-camera";
    public static String URL_UAC_GUEST_UNBIND = BASE_UAC_URL + "/unbind-invite-camera";
    public static String URL_UAC_PAIR_LOCK = BASE_UAC_URL + "/paired";

    //EMC
    public static String URL_EMC_PUSH_SETTING = "/v1/push-setting";
    /**
     * The EMC and camera-gateway paths carry no host, and no method in this class prefixes or
     * rebuilds them.
     */
    public static String URL_EMC_ALARMS_LIST = "/v1/alarms-list";
    public static String URL_EMC_ALARMS_REMOVE = "/v1/alarms-remove";
    public static String URL_EMC_REMOVE_SHARE_REL = "/v1/remove-share-rel";
    public static String URL_EMC_REMOVE_AVATAR = "/v1/remove-avatar";

    public static String URL_EMC_PORTAL_ALARMS_SURVEY = BASE_EMC_PORTAL_URL + "/alarms-survey";
    public static String URL_SYSTEM_MSG_LIST = BASE_EMC_PORTAL_URL + "/sysmsg-list";
    public static String URL_SYSTEM_MSG_STATUS = BASE_EMC_PORTAL_URL + "/sysmsg-status";
    public static String URL_SYSTEM_MSG_GOTONE = BASE_EMC_PORTAL_URL + "/sysmsg-gotone";

    //CAM-GW
    public static String URL_CAM_GW_GET_DEVICE_INFO = "/v1/fetch-infos";
    public static String URL_CAM_GW_SET_DEVICE_NAME = "/v1/alias-name";
    public static String URL_CAM_GW_GET_FIRST_FRAME = "/v1/snapshot";
    public static String URL_CAM_GW_MOVE_DETECTION = "/v1/move-monitor-config";
    public static String URL_CAM_GW_PLACEMENT = "/v1/orientation-config";
    public static String URL_CAM_GW_NIGHT_VERSION = "/v1/night-vision-config";
    public static String URL_CAM_GW_AUDIO_CONFIG = "/v1/audio-config";
    public static String URL_CAM_GW_LOCAL_STOR = "/v1/local-stor-config";
    public static String URL_CAM_GW_CLOUD_STOR = "/v1/cloud-stor-config";
    public static String URL_CAM_GW_ACTION_DETECT = "/v1/action-detect-config";
    public static String URL_CAM_GW_ALARM_SOUND = "/v1/alarm-sound";
    public static String URL_CAM_GW_TIME_ZONE = "/v1/time-config";

    public static String URL_CAM_GW_RESTART = "/v1/restart";
    public static String URL_CAM_GW_RESTORE = "/v1/reset";
    public static String URL_CAM_GW_REMOVE = "/v1/remove";
    public static String URL_CAM_GW_GET_UPLOAD_INFO = "/v1/upload-token";
    public static String URL_CAM_GW_UPLOAD_NOTIFY = "/v1/upload-notify";
    public static String URL_CAM_GW_GET_LIVE_SRC_TOKEN = "/v1/live-sec-token";
    public static String URL_CAM_GW_DELETE_ANGLE = "/v1/view-angle-removal";
    public static String URL_CAM_GW_TURN_TO_ANGLE = "/v1/view-angle-turn";
    public static String URL_CAM_GW_ANGLE_CONFIG = "/v1/view-angle-config";
    public static String URL_CAM_GW_PTZ_CONTROL = "/v1/ptz-control";
    public static String URL_CAM_GW_UPDATE_CONFIRM = "/v1/upgrade-confirm";

    public static String URL_CAM_GW_CLOUD_PLAN = "/v1/cloud-stor-plan";
    public static String URL_CAM_GW_ALARMS_CALENDAR = "/v1/alarms-calendar";
    public static String URL_CAM_GW_STORAGE_FORMAT = "/v1/tfcard-format";
    public static String URL_CAM_GW_SUB_PAIR_MODE = "/v1/sub-pairing-mode";
    public static String URL_CAM_GW_ONVIF_CONFIG = "/v1/onvif-config";
    public static String URL_CAM_GW_LOCAL_ACCOUNT = "/v1/local-account-config";
    public static String URL_CAM_GW_RESOURSE_REAUTH = "/v1/resource-reauth";
    public static String URL_CAM_GW_LIGHTING_FREQ = "/v1/lighting-freq-config"; //抗闪烁
    public static String URL_CAM_GW_INDICATOR_LIGHT = "/v1/indicator-light-config";
    public static String URL_CAM_GW_HIBERNATE = "/v1/hibernate-config";
    public static String URL_CAM_GW_LENS_CONTROL = "/v1/lens-control";
    public static String URL_CAM_GW_WLAN_ONLINE_SET = "/v1/wlan-online-set";
    public static String URL_CAM_GW_WLAN_ONLINE_RESULT = "/v1/wlan-online-result";
    public static String URL_CAM_GW_PELCO_CONFIG = "/v1/pelco-config";
    public static String URL_CAM_GW_WAKE_UP = "/v1/wakeup";
    public static String URL_CAM_GW_PIR_CONFIG = "/v1/pir-config";

    public static String URL_CAM_GW_WAKE_UP_VIDEO_LOCK = "/v1/vlock-cmd";
    public static String URL_CAM_GW_Ding_Dong = "/v1/guest-ring-sound";

    //EMC must carry deviceType
    public static String URL_EMC_ALARMS_LIST_DEVICE_TYPE = "/v1/%1$s/alarms-list";
    /**
     * %1$s is a positional java.util.Formatter slot. For example,
     * String.format(URL_EMC_ALARMS_REMOVE_DEVICE_TYPE, "x") gives "/v1/x/alarms-remove".
     */
    public static String URL_EMC_ALARMS_REMOVE_DEVICE_TYPE = "/v1/%1$s/alarms-remove";
    public static String URL_CAM_GW_ALARMS_CALENDAR_DEVICE_TYPE = "/v1/%1$s/alarms-calendar";
    public static String URL_CAM_GW_SET_LABEL_CONFIG = "/v1/label-config";


    //CAP
    public static String URL_GET_DEVICE_CAPABILITY = BASE_CAP_URL + "/capability";

    //STOR
    public static String URL_CLOUD_GROUP_LIST = "/v1/group-list";
    public static String URL_CLOUD_CLOUD_CALENDAR = "/v1/group-calendar";
    public static String URL_CLOUD_REMOVE_GROUPS = "/v1/remove-groups";
    /**
     * Unlike the templates above, the segment here is fixed in the literal rather than supplied
     * through a format slot.
     */
    public static String URL_CLOUD_6_REMOVE_GROUPS = "/v1/6/remove-groups";
    public static String URL_CLOUD_REMOVE_GROUP = "/v1/group-remove";
    public static String URL_LOCAL_REMOVE_GROUP = "/v1/remove-list";

    public static String URL_CLOUD_ORDER_LIST_PORTAL_EX = BASE_STOR_PORTAL_URL + "/order-list-ex";
    /**
     * Relative format templates; fill %1$s with String.format before use.
     */
    public static String URL_CLOUD_GROUP_LIST_EX = "/v1/%1$s/group-list-ex";
    public static String URL_CLOUD_CLOUD_CALENDAR_EX = "/v1/%1$s/group-calendar-ex";

    public static String URL_CLOUD_PLAN_LIST_PORTAL = BASE_STOR_PORTAL_URL + "/plan-list";
    public static String URL_CLOUD_PLAN_LIST_PORTAL_EXT = BASE_STOR_PORTAL_URL + "/plan-list-ext";
    public static String URL_CLOUD_ORDER_LIST_PORTAL = BASE_STOR_PORTAL_URL + "/order-list";
    public static String URL_CLOUD_ORDER_REL_DEVICE_PORTAL = BASE_STOR_PORTAL_URL + "/order-rel-device";
    public static String URL_CLOUD_ORDER_UNREL_DEVICE_PORTAL = BASE_STOR_PORTAL_URL + "/order-unrel-device";
    public static String URL_CLOUD_REQUEST_BUY_PORTAL = BASE_STOR_PORTAL_URL + "/order-reqnew";
    public static String URL_CLOUD_REQUEST_BUY_PORTAL_ALI = BASE_STOR_PORTAL_URL + "/order-reqnew-chn";
    public static String URL_CLOUD_TRIAL_ORDER_REQNEW_ALIPY = BASE_STOR_PORTAL_URL + "/trial-order-reqnew-chn";
    public static String URL_CLOUD_ORDER_CANCEL_PORTAL = BASE_STOR_PORTAL_URL + "/order-cancel";
    public static String URL_CLOUD_ORDER_REMOVE_PORTAL = BASE_STOR_PORTAL_URL + "/order-remove";
    public static String URL_CLOUD_TRANSACTION_LIST = BASE_STOR_PORTAL_URL + "/transaction-list";

    /**
     * Rebuilt by applyUrls on BASE_UAC_V2_URL, so it tracks UAC_URL changes.
     */
    public static String URL_UAC_GET_DEVICE_LIST_V2 = BASE_UAC_V2_URL + "/device-list";

    public static void bindTopic(String ... topics) {
    }

    public static void unbindTopic(String ... topics) {
    }

    /**
     * Allocates a new 12-element array on each call, so callers may modify it freely. The order
     * differs from the declaration order: the in-use, no-sale, no-continue and notices topics come
     * first, then the has-device topics, then the not-device ones.
     */
    public static String[] getTopics() {
        return new String[]{ApiConstant.TOPIC_STORINUSE, ApiConstant.TOPIC_STORNOSALE, ApiConstant.TOPIC_STORNOCONTINUE,
                ApiConstant.TOPIC_NOTICES, ApiConstant.TOPIC_DEVHASBATTERY, ApiConstant.TOPIC_DEVHASDOORBELL,
                ApiConstant.TOPIC_DEVHASINDOOR, ApiConstant.TOPIC_DEVHASOUTDOOR,
                ApiConstant.TOPIC_DEVNOTBATTERY, ApiConstant.TOPIC_DEVNOTINDOOR,
                ApiConstant.TOPIC_DEVNOTOUTDOOR, ApiConstant.TOPIC_DEVNOTDOORBELL};
    }

    /**
     * Applies a startup config. Each host or page URL is replaced only when the config value is
     * non-empty; otherwise the previous value stays. UAC_URL is not touched here. For example,
     * capUrl "H" makes BASE_CAP_URL "H/v1" and URL_GET_DEVICE_CAPABILITY "H/v1/capability". A null
     * configBean throws at the first field read.
     */
    public static void setUrl(AppConfigBean configBean) {
        // Set before any field is read, so the flag becomes true even if the method then throws on
        // a null config.
        isApply = true;
        wanIp = configBean.wanIp;
        CAP_URL = TextUtils.isEmpty(configBean.capUrl) ? CAP_URL : configBean.capUrl;
        EMC_PORTAL_URL = TextUtils.isEmpty(configBean.emcPortalUrl) ? EMC_PORTAL_URL : configBean.emcPortalUrl;
        STOR_PORTAL_URL = TextUtils.isEmpty(configBean.storePortalUrl) ? STOR_PORTAL_URL : configBean.storePortalUrl;
        URL_AGREEMENT = TextUtils.isEmpty(configBean.agreementUrl) ? URL_AGREEMENT : configBean.agreementUrl;
        URL_PRIVACY = TextUtils.isEmpty(configBean.privacyUrl) ? URL_PRIVACY : configBean.privacyUrl;
        URL_CLOUD_AGREEMENT = TextUtils.isEmpty(configBean.cloudStorAgreementUrl) ? URL_CLOUD_AGREEMENT : configBean.cloudStorAgreementUrl;
        // A non-empty FAQ value gets "#/" appended, so "F" becomes "F#/". An empty value keeps the
        // old FAQ_URL without appending again.
        FAQ_URL = TextUtils.isEmpty(configBean.faqUrl) ? FAQ_URL : configBean.faqUrl + "#/";
        // Must come last, after every host is assigned, because applyUrls reads the hosts to
        // rebuild the derived URLs.
        applyUrls();
    }

    /**
     * Stores the given host as is, with no empty check, then rebuilds every derived URL including
     * the CAP, EMC and STOR ones from their current hosts.
     */
    public static void setUacUrl(String uacUrl) {
        UAC_URL = uacUrl;
        applyUrls();
    }

    public static void setAccountUrl(AccountServer accountServer) {
        // A null server leaves UAC_URL and all derived URLs unchanged.
        if (accountServer == null) return;
        setUacUrl(accountServer.uacServer);
    }

    /**
     * Recomputes the BASE_* prefixes first, then every endpoint built on them; the prefixes must
     * be updated before the endpoints that read them. Calling it repeatedly is harmless, since
     * each value is rebuilt from the hosts rather than appended to itself. Fields not listed here,
     * such as the deprecated URLs and the timezone URL, keep their
     * load-time values.
     */
    public static void applyUrls() {
        BASE_UAC_URL = UAC_URL + "/v1";
        BASE_CAP_URL = CAP_URL + "/v1";
        BASE_EMC_PORTAL_URL = EMC_PORTAL_URL + "/v1";
        BASE_STOR_PORTAL_URL = STOR_PORTAL_URL + "/v1";
        BASE_UAC_V2_URL = UAC_URL + "/v2";
        BASE_UAC_V3_URL = UAC_URL + "/v3";

        //UAC
        URL_UAC_CHALLENGE = BASE_UAC_URL + "/challenge";
        URL_UAC_SIGNIN = BASE_UAC_URL + "/signin";
        URL_UAC_RESET_PASSWORD = BASE_UAC_URL + "/reset-password";
        URL_UAC_SIGNUP = BASE_UAC_URL + "/signup";
        URL_UAC_SIGNOUT = BASE_UAC_URL + "/signout";
        URL_UAC_USER_ACTIVE = BASE_UAC_URL + "/user-active";
        URL_UAC_CHANGE_PASSWORD = BASE_UAC_URL + "/change-password";
        URL_UAC_REFRESH_TOKEN = BASE_UAC_URL + "/refresh-token";
        URL_UAC_DELETE_ACCOUNT = BASE_UAC_URL + "/logout";
        URL_UAC_SMS_SIGNUP = BASE_UAC_V2_URL + "/sms-signup";
        URL_UAC_VERIFY_CODE = BASE_UAC_V2_URL + "/verifycode";
        URL_UAC_RESET_PHONE = BASE_UAC_V2_URL + "/sms-reset-password";
        URL_UAC_SMS_SIGNUP_CHECK = BASE_UAC_V2_URL + "/signup-check";

        URL_UAC_PREBIND = BASE_UAC_V3_URL + "/req-bind";
        URL_UAC_GET_BIND_STATUS = BASE_UAC_V3_URL + "/bind-status";
        URL_UAC_GET_BIND_STATUS_BY_TOKEN = BASE_UAC_V3_URL + "/check-bind";
        URL_UAC_GET_DEVICE_LIST = BASE_UAC_V3_URL + "/device-list";
        URL_UAC_SET_DEVICE_NAME_UAC = BASE_UAC_V3_URL + "/change-alias-name";
        URL_UAC_UNBIND = BASE_UAC_V3_URL + "/unbind";
        URL_UAC_UNBIND_SUB = BASE_UAC_V3_URL + "/sub-unbind";
        URL_UAC_SHARE = BASE_UAC_V3_URL + "/share-camera";
        URL_UAC_SHARE_DELETE = BASE_UAC_V3_URL + "/delete-share-entry";
        URL_UAC_SHARE_DELETE_ALL = BASE_UAC_V3_URL + "/delete-share-all";
        URL_UAC_GUEST_BIND = BASE_UAC_V3_URL + "/bind-invite-camera";
        URL_UAC_GUEST_UNBIND = BASE_UAC_V3_URL + "/unbind-invite-camera";
        URL_UAC_PAIR_LOCK = BASE_UAC_V3_URL + "/paired";

        URL_EMC_PORTAL_ALARMS_SURVEY = BASE_EMC_PORTAL_URL + "/alarms-survey";
        URL_SYSTEM_MSG_LIST = BASE_EMC_PORTAL_URL + "/sysmsg-list";
        URL_SYSTEM_MSG_STATUS = BASE_EMC_PORTAL_URL + "/sysmsg-status";
        URL_SYSTEM_MSG_GOTONE = BASE_EMC_PORTAL_URL + "/sysmsg-gotone";
        URL_GET_DEVICE_CAPABILITY = BASE_CAP_URL + "/capability";
        URL_CLOUD_PLAN_LIST_PORTAL = BASE_STOR_PORTAL_URL + "/plan-list";
        URL_CLOUD_PLAN_LIST_PORTAL_EXT = BASE_STOR_PORTAL_URL + "/plan-list-ext";
        URL_CLOUD_ORDER_LIST_PORTAL = BASE_STOR_PORTAL_URL + "/order-list";
        URL_CLOUD_ORDER_LIST_PORTAL_EX = BASE_STOR_PORTAL_URL + "/order-list-ex";
        URL_CLOUD_ORDER_REL_DEVICE_PORTAL = BASE_STOR_PORTAL_URL + "/order-rel-device";
        URL_CLOUD_ORDER_UNREL_DEVICE_PORTAL = BASE_STOR_PORTAL_URL + "/order-unrel-device";
        URL_CLOUD_REQUEST_BUY_PORTAL = BASE_STOR_PORTAL_URL + "/order-reqnew";
        URL_CLOUD_REQUEST_BUY_PORTAL_ALI = BASE_STOR_PORTAL_URL + "/order-reqnew-chn";
        URL_CLOUD_TRIAL_ORDER_REQNEW_ALIPY = BASE_STOR_PORTAL_URL + "/trial-order-reqnew-chn";
        URL_CLOUD_ORDER_CANCEL_PORTAL = BASE_STOR_PORTAL_URL + "/order-cancel";
        URL_CLOUD_ORDER_REMOVE_PORTAL = BASE_STOR_PORTAL_URL + "/order-remove";
        URL_CLOUD_TRANSACTION_LIST = BASE_STOR_PORTAL_URL + "/transaction-list";

        URL_UAC_GET_DEVICE_LIST_V2 = BASE_UAC_V2_URL + "/device-list";
    }

    /**
     * Builds {"meta": {...}, "data": bodyObj} as a string. meta carries locale, time zone, app
     * name, vendor code and the decrypted access token, plus deviceId only when did is non-empty.
     * Any exception thrown while building it makes the method return null, so callers must check
     * for null.
     */
    public static String getReqBody(JSONObject bodyObj, String did) {
        try {
            JSONObject meta = new JSONObject();
            meta.put("locale", LanguageUtils.getLanguageCode());
            // Reads the time zone from the application's current local info at call time, so every
            // request reflects the latest value.
            meta.put("localtz", MainApplication.getApplication().getMainLocalInfo().timeZone);
            meta.put("appName", LocalInfoHolder.appName);
            meta.put("appVendorCode", appVendorCode);
            meta.put("accessToken", AccountManager.getInstance().getDecryptedAccessToken());
            if (!TextUtils.isEmpty(did)) {
                meta.put("deviceId", did);
            }
            JSONObject json = new JSONObject();
            json.put("meta", meta);
            json.put("data", bodyObj);
            // Strips every backslash from the serialized text. For example, a slash that org.json
            // wrote as \/ comes out as a plain /.
            return json.toString().replace("\\", "");
        }catch (Exception e) {
            return null;
        }
    }

    /**
     * Same envelope as the two-argument form, with two differences. It also writes appVendorCode
     * into the caller's bodyObj, changing that object. It adds deviceType only together with a
     * non-empty deviceId.
     */
    public static String getReqBody(JSONObject bodyObj, String did , int deviceType) {
        try {
            // Runs before meta is built, so a null bodyObj throws a NullPointerException here.
            // Only JSONException is caught below, so that exception reaches the caller.
            bodyObj.put("appVendorCode", appVendorCode);

            JSONObject meta = new JSONObject();
            meta.put("locale", LanguageUtils.getLanguageCode());
            meta.put("localtz", MainApplication.getApplication().getMainLocalInfo().timeZone);
            meta.put("appName", LocalInfoHolder.appName);
            meta.put("appVendorCode", appVendorCode);
            meta.put("accessToken", AccountManager.getInstance().getDecryptedAccessToken());
            if (!TextUtils.isEmpty(did)) {
                meta.put("deviceId", did);
                // With an empty did, deviceType is left out even if a type was passed, because it
                // is only added inside the deviceId check.
                meta.put("deviceType", deviceType);
            }
            JSONObject json = new JSONObject();
            json.put("meta", meta);
            json.put("data", bodyObj);
            return json.toString().replace("\\", "");
        }catch (JSONException e) {
            return null;
        }
    }

}
