/*
 * Sends account and device-sharing requests to the cloud: registering or removing push
 * notifications for a camera, finding the invite for a shared device, binding or quitting a share,
 * and creating or deleting shares. Each method builds a JSON body and posts it through
 * HttpClients, tagged with this instance. Results go to an OkgoCommonListener, either through
 * CloudCallback or through an inline JsonCallback that sends isSuccess responses to onSuccess and
 * everything else to onFail with a numeric code. The Context and LocalInfo captured at
 * construction are shared by the methods for preferences, agent identity, time zone and error
 * strings.
 */
package net.jalvinex.wansviewplus.support.core.api;

import app.prisavio.CommonUtils;

import android.content.Context;
import android.text.TextUtils;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.core.net.okgo.request.PostRequest;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ResponseBean;
import com.elrifen.home.util.LanguageUtils;

import app.netconfig.HttpClients;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityListBean;
import net.jalvinex.wansviewplus.support.core.bean.ShareBean;
import net.jalvinex.wansviewplus.support.core.bean.ShareResultBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.bean.device.InvitesBean;
import net.jalvinex.wansviewplus.support.core.bean.start.AppStartUpBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.netcallback.JsonCallback;

import app.net2.HttpResult;

import app.http.response.ApiError;

import account.AccountManager;

/**
 * One instance serves many calls; every request is tagged with the instance itself, so requests
 * can be grouped under that tag.
 */
public class UserApiUnit extends BaseApiUnit {

    /**
     * Used to read the "ACCOUNT" preferences and to load the server-error string that is passed to
     * listeners.
     */
    private final Context context;
    /**
     * Taken once from the application at construction; supplies the agent name and token in
     * pushSetting and the time zone in getShareInfo.
     */
    private final LocalInfo localInfo;

    /**
     * The application context of the given Context must be a MainApplication, or the cast throws
     * ClassCastException before any field is usable.
     */
    public UserApiUnit(Context context) {
        this.context = context;
        MainApplication app = (MainApplication) context.getApplicationContext();
        this.localInfo = app.getMainLocalInfo();
    }

    /**
     * Passes a null deviceToken, so a "remove" sent through this overload carries no "ex" entry,
     * because org.json's put with a null value removes the key.
     */
    public void pushSetting(String op, String did, OkgoCommonListener<Object> commonListener) {
        pushSetting(op, did, null, commonListener);
    }


    /**
     * Looks up the camera by did and returns without sending anything, and without calling the
     * listener, if it is not found. "upsert" registers this phone as a push agent for the camera,
     * and "remove" unregisters it. Both branches post to the camera's own EMC base URL.
     */
    public void pushSetting(String op, String did, String deviceToken, OkgoCommonListener<Object> commonListener) {
        Camera camera = CommonUtils.findCamera(did);
        if (camera == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            if (TextUtils.equals(op, "upsert")) {
                // An invalid camera ends an upsert silently; the listener is never called.
                if (!camera.isVaild()) {
                    return;
                }
                JSONObject device = new JSONObject();
                device.put("alias", DeviceInfoDictionary.getNameByDevice(camera));
                device.put("devEmcUrl", camera.getDevEmcUrl());
                // Shared cameras are reported as relType 2 and owned cameras as 1. For example, a
                // camera where isShare() is true sends 2.
                device.put("relType", camera.isShare() ? 2 : 1);
                // This check runs after the device fields are filled, but it still ends the call:
                // an upsert for a video lock sends no request and calls no listener.
                if (camera.isVideoLock()) {
                    return;
                }
                device.put("did", did);
                device.put("deviceType", camera.deviceType);

                JSONObject agent = new JSONObject();
                agent.put("name", localInfo.deviceName);
                agent.put("token", localInfo.deviceId);
                agent.put("accept", 1);
                agent.put("pushType", "AMS");

                // Reads the stored push token from the "ACCOUNT" preferences. A missing or empty
                // token becomes "", so "pushToken" is always present in the agent object.
                String token = (String) SPUtil.getSPUtil(context, "ACCOUNT").get("PUSH_TOKEN", null);
                if (TextUtils.isEmpty(token)) {
                    token = "";
                }
                agent.put("pushToken", token);

                body.put("op", "upsert");
                body.put("device", device);
                body.put("agent", agent);
            } else if (TextUtils.equals(op, "remove")) {
                JSONObject device = new JSONObject();
                device.put("did", did);
                device.put("deviceType", camera.deviceType);
                device.put("relType", camera.isShare() ? 2 : 1);
                // For a video lock the device is identified by its lsn: "did" is overwritten with
                // lsn, and lsn and vsn are added. Every other camera keeps the caller's did.
                if (camera.isVideoLock()) {
                    device.put("did", camera.lsn);
                    device.put("lsn", camera.lsn);
                    device.put("vsn", camera.vsn);
                } else {
                    device.put("did", did);
                }

                JSONObject agent = new JSONObject();
                agent.put("name", localInfo.deviceName);
                agent.put("token", localInfo.deviceId);

                body.put("op", "remove");
                // Carries the caller's deviceToken. A null token leaves the key out of the body.
                body.put("ex", deviceToken);
                body.put("device", device);
                body.put("agent", agent);
            }
            // The base URL comes from the camera itself, so the request goes to the EMC server
            // recorded for that device.
            String url = camera.getEmcUrl() + ApiConstant.URL_EMC_PUSH_SETTING;
            PostRequest request = HttpClients.newPostRequest(url, true);
            ((PostRequest) ((PostRequest) request
                    .tag(this))
                    .upJson(ApiConstant.getReqBody(body, null)))
                    .execute(new BaseApiUnit.CloudCallback(commonListener));
        } catch (JSONException e) {
        }
    }

    /**
     * Sends every supported device mode. On success it updates ApiConstant's URLs, the vendor code
     * when one is present and non-empty, and the capability cache, and only then calls the
     * listener, so the listener already sees the new configuration.
     */
    @Deprecated
    public void appStartUp(OkgoCommonListener<AppStartUpBean> listener) {
        JSONObject body = new JSONObject();
        JSONArray deviceModes = new JSONArray();
        for (String deviceMode : DeviceInfoDictionary.getAllSupportDeviceMode()) {
            deviceModes.put(deviceMode);
        }
        try {
            body.put("deviceModes", deviceModes);
        } catch (JSONException e) {
        }
        PostRequest request = HttpClients.newPostRequest(ApiConstant.URL_START_UP, true);
        ((PostRequest) ((PostRequest) request
                .tag(this))
                .upJson(ApiConstant.getReqBody(body, null)))
                .execute(new JsonCallback<ResponseBean<AppStartUpBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<AppStartUpBean>> response) {
                        ResponseBean<AppStartUpBean> body = response.value;
                        if (body.isSuccess()) {
                            AppStartUpBean bean = body.result;
                            ApiConstant.setUrl(bean.appConfig);
                            if (body.result != null && body.result.appVersion != null && !TextUtils.isEmpty(body.result.appVersion.appVendorCode)) {
                                ApiConstant.appVendorCode = body.result.appVersion.appVendorCode;
                            }
                            List<CapabilityListBean> capabilities = body.result.modeCapabilities;
                            // A null or empty capability list leaves the cache untouched instead
                            // of clearing it.
                            if (capabilities != null && capabilities.size() > 0) {
                                MainApplication.getApplication().getCapabilityCache().addCapabilities(body.result.modeCapabilities);
                            }
                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                        }
                    }

                    @Override
                    public void onError(HttpResult<ResponseBean<AppStartUpBean>> response) {
                        super.onError(response);
                        // Transport failures report code -1 here. getShareInfo uses -100 for the
                        // same case.
                        listener.onFail(-1, context.getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * Fetches the account's device list (v2) and returns only the invite whose deviceId equals
     * shareDeviceId. The body is built by hand with locale, time zone and the decrypted access
     * token in "meta", instead of going through ApiConstant.getReqBody.
     */
    public void getShareInfo(String shareDeviceId, OkgoCommonListener<InvitesBean> listener) {
        JSONObject body = new JSONObject();
        try {
            JSONObject meta = new JSONObject();
            meta.put("locale", LanguageUtils.getLanguageCode());
            meta.put("localtz", localInfo.timeZone);
            meta.put("accessToken", AccountManager.getInstance().getDecryptedAccessToken());

            body.put("meta", meta);
            // Putting null removes "data" from the object, so the posted JSON holds only "meta".
            body.put("data", null);
        } catch (JSONException e) {
            return;
        }
        PostRequest request = HttpClients.newPostRequest(ApiConstant.URL_UAC_GET_DEVICE_LIST_V2, true);
        // the body is sent with all backslashes stripped
        ((PostRequest) ((PostRequest) request
                .tag(this))
                .upJson(body.toString().replace("\\", "")))
                .execute(new JsonCallback<ResponseBean<DeviceListBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<DeviceListBean>> response) {
                        ResponseBean<DeviceListBean> body = response.value;
                        if (body.isSuccess()) {
                            DeviceListBean data = body.result;
                            // The first invite with a matching deviceId wins, and later duplicates
                            // are ignored.
                            if (data.invites != null && data.invites.size() > 0) {
                                for (InvitesBean invitesBean : data.invites) {
                                    if (TextUtils.equals(invitesBean.deviceId, shareDeviceId)) {
                                        listener.onSuccess(invitesBean);
                                        return;
                                    }
                                }
                            }
                            // Success with null means the server answered but no invite matched,
                            // or the invite list was null or empty. Callers must handle a null
                            // value in onSuccess.
                            listener.onSuccess(null);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                        }
                    }

                    @Override
                    public void onError(HttpResult<ResponseBean<DeviceListBean>> response) {
                        super.onError(response);
                        // A network or parse error reaches the listener as -100 with the generic
                        // server-error string, not the response's own message.
                        listener.onFail(-100, context.getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * Posts the invite code. The result is handed to the listener through CloudCallback as a
     * ShareResultBean. Any exception while building or sending is swallowed without calling the
     * listener.
     */
    public void guestBind(String code, OkgoCommonListener<ShareResultBean> commonListener) {
        try {
            JSONObject body = new JSONObject();
            body.put("inviteCode", code);
            PostRequest request = HttpClients.newPostRequest(ApiConstant.URL_UAC_GUEST_BIND, true);
            ((PostRequest) ((PostRequest) request
                    .tag(this))
                    .upJson(ApiConstant.getReqBody(body, null)))
                    .execute(new BaseApiUnit.CloudCallback(commonListener, ShareResultBean.class));
        } catch (Exception e) {
        }
    }

    /**
     * Chooses the device type for quitting a share. The default is DOOR_BELL; isRing is checked
     * before isVideoLock, so a ring device becomes DOOR_RING even if both are true. The camera
     * must be known for did, because its methods are called directly on the lookup result.
     */
    public void guestUnbind(final String did, final OkgoCommonListener<ResponseBean> listener) {
        DeviceType type = DeviceType.DOOR_BELL;
        Camera camera = CommonUtils.findCamera(did);
        if (camera.isRing()) {
            type = DeviceType.DOOR_RING;
        } else if (camera.isVideoLock()) {
            type = DeviceType.CAMERA_LOCK;
        }
        DeviceShareHelper.quitInvitationByDevice(type, did, new ResultCallback<Void, ApiError>() {

            @Override
            public void onSucc(Void aVoid) {
                // The device is removed from the cache before the listener runs, so the listener
                // already sees a cache without it. A null listener is allowed.
                MainApplication.getApplication().getDeviceCache().remove(did);
                if (listener != null) {
                    listener.onSuccess(new ResponseBean());
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                if (listener != null) {
                    // Every failure from the helper is reported as -1, carrying the ApiError's
                    // message.
                    listener.onFail(-1, apiError.message);
                }
            }
        });
    }

    /**
     * Deletes the share relation between the device and slaveUids, which is sent as a single
     * string value. The device must be in the device cache, because its EMC URL is the base for
     * the request. Any exception here, including a failed cache lookup, is caught without calling
     * the listener.
     */
    public void removeShare(final String did, String slaveUids, final OkgoCommonListener<ResponseBean> commonListener) {
        try {
            JSONObject body = new JSONObject();
            body.put("deviceId", did);
            body.put("slaveUid", slaveUids);
            String baseUrl = MainApplication.getApplication().getDeviceCache().get(did).getEmcUrl();
            PostRequest request = HttpClients.newPostRequest(baseUrl + ApiConstant.URL_EMC_REMOVE_SHARE_REL, true);
            ((PostRequest) ((PostRequest) request
                    .tag(this))
                    .upJson(ApiConstant.getReqBody(body, null)))
                    .execute(new JsonCallback<ResponseBean<Object>>() {
                        @Override
                        public void onSuccess(HttpResult<ResponseBean<Object>> response) {
                            ResponseBean<Object> body = response.value;
                            if (body.isSuccess()) {
                                commonListener.onSuccess(body);
                            } else {
                                // Server-side rejections always report -1, whatever result code
                                // the response carried.
                                commonListener.onFail(-1, body.message);
                            }
                        }

                        @Override
                        public void onError(HttpResult<ResponseBean<Object>> response) {
                            super.onError(response);
                            // Transport errors report -100 with the HTTP result's message, not a
                            // localized string.
                            commonListener.onFail(-100, response.getMessage());
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Asks the cloud to create a share for the device. The ShareBean result reaches the listener
     * through CloudCallback, and build or send exceptions are swallowed.
     */
    public void share(String deviceId, OkgoCommonListener<ShareBean> commonListener) {
        try {
            JSONObject body = new JSONObject();
            body.put("deviceId", deviceId);
            PostRequest request = HttpClients.newPostRequest(ApiConstant.URL_UAC_SHARE, true);
            ((PostRequest) ((PostRequest) request
                    .tag(this))
                    .upJson(ApiConstant.getReqBody(body, null)))
                    .execute(new BaseApiUnit.CloudCallback(commonListener, ShareBean.class));
        } catch (Exception e) {
        }
    }

    /**
     * Revokes the single share identified by inviteCode on the device. It uses the same codes as
     * removeShare: -1 for a server rejection and -100 for a transport error.
     */
    public void shareDelete(String deviceId, String inviteCode, final OkgoCommonListener<ResponseBean> commonListener) {
        try {
            JSONObject body = new JSONObject();
            body.put("deviceId", deviceId);
            body.put("inviteCode", inviteCode);
            PostRequest request = HttpClients.newPostRequest(ApiConstant.URL_UAC_SHARE_DELETE, true);
            ((PostRequest) ((PostRequest) request
                    .tag(this))
                    .upJson(ApiConstant.getReqBody(body, null)))
                    .execute(new JsonCallback<ResponseBean<Object>>() {
                        @Override
                        public void onSuccess(HttpResult<ResponseBean<Object>> response) {
                            ResponseBean<Object> body = response.value;
                            if (body.isSuccess()) {
                                commonListener.onSuccess(body);
                            } else {
                                commonListener.onFail(-1, body.message);
                            }
                        }

                        @Override
                        public void onError(HttpResult<ResponseBean<Object>> response) {
                            super.onError(response);
                            commonListener.onFail(-100, response.getMessage());
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * Removes every share of the device in one request, so no invite code is needed. The String
     * result is delivered through CloudCallback, and exceptions are swallowed.
     */
    public void shareDeleteAll(String deviceId, OkgoCommonListener<String> commonListener) {
        try {
            JSONObject body = new JSONObject();
            body.put("deviceId", deviceId);
            PostRequest request = HttpClients.newPostRequest(ApiConstant.URL_UAC_SHARE_DELETE_ALL, true);
            ((PostRequest) ((PostRequest) request
                    .tag(this))
                    .upJson(ApiConstant.getReqBody(body, null)))
                    .execute(new BaseApiUnit.CloudCallback(commonListener, String.class));
        } catch (Exception e) {
        }
    }
}
