/*
 * Keeps the app's share data in four static lists and drives the server requests that create, quit
 * and refresh shares. fetchReceivingInfo and fetchSendingInfo replace receivingShares and
 * sendingShares with the server's answers. The lookups and views (findReceivingShare,
 * getWaitingInvitations, getReceivedInvitations, rebuildOutSets) only read what the last fetch
 * stored, so a fetch must finish before they mean anything. Entry creation and quitting hand their
 * responses to ShareEntryCallback, ShareRemoveCallback or ShareRetryCallback. refreshAfterChange
 * is the shared ending that reloads the device and notifies the UI.
 */
package com.elrifen.home.business.housekeeper;

import android.text.TextUtils;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DeviceShareIn;
import com.elrifen.home.model.DeviceShareInfoSet;
import com.elrifen.home.model.DeviceShareOut;
import com.elrifen.home.model.DeviceShareOutSet;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Invitations;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.model.ShareState;
import com.elrifen.home.util.MiscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.view.AppHelper;
import org.greenrobot.eventbus.EventBus;
import app.event.DeviceNoticeEvent;
import app.event.HomeRefreshEvent;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.CloudCallback;
import app.obvaria.DeviceOperation;
import app.obvaria.FetchLockListTask;

public final class DeviceShareHelper {
    /**
     * Filled only by fetchSendingInfo and read by rebuildOutSets; ShareDeleteCallback removes
     * deleted entries from it.
     */
    public static final List<DeviceShareOut> sendingShares = new ArrayList<>();
    /**
     * Per-device groups of outgoing shares, rebuilt by rebuildOutSets and added to by
     * getOrCreateOutSet.
     */
    public static final List<DeviceShareOutSet> outSets = new ArrayList<>();
    /**
     * Replaced wholesale by fetchReceivingInfo; every lookup and invitation view in this class
     * reads from it.
     */
    public static final List<DeviceShareIn> receivingShares = new ArrayList<>();
    /**
     * Rebuilt from receivingShares on every getWaitingInvitations call, so its contents are only
     * as fresh as the last such call.
     */
    public static final List<DeviceShareIn> waitingShares = new ArrayList<>();

    /**
     * Linear search that needs both type and ID to match and returns the first hit; null if
     * nothing matches, including before any fetch has filled receivingShares.
     */
    public static DeviceShareIn findReceivingShare(final DeviceType deviceType, final String deviceID) {
        for (DeviceShareIn share : DeviceShareHelper.receivingShares) {
            if (share.getDeviceType() == deviceType &&
                    TextUtils.equals(share.getDeviceID(), deviceID)) {
                return share;
            }
        }

        return null;
    }

    /**
     * Never returns null: when no set has this type and ID, an empty one is appended to outSets.
     * Such empty sets stay hidden from getNonEmptyOutSets until a share is added. Unlike
     * rebuildOutSets, which matches on ID alone, this needs the type to match too.
     */
    public static DeviceShareOutSet getOrCreateOutSet(final DeviceType deviceType, final String deviceID) {
        for(DeviceShareOutSet set : DeviceShareHelper.outSets) {
            if (set.getDeviceType() == deviceType &&
                    TextUtils.equals(set.getDeviceID(), deviceID)) {
                return set;
            }
        }

        DeviceShareOutSet newSet = new DeviceShareOutSet(deviceType, deviceID);
        DeviceShareHelper.outSets.add(newSet);

        return newSet;
    }

    /**
     * The callback may be null; the cache is updated either way.
     */
    public static void fetchReceivingInfo(final ResultCallback<Invitations, ApiError> callback) {
        AppHelper.deviceApi.requestAsync("/v1/share-receiving-info", new JSONObject(), new ResponseCallback<Invitations>() {
            @Override
            public void onSucc(final Invitations obj) {
                Invitations info = (Invitations) obj;
                // Clear then addAll replaces the cache rather than merging; on failure onSucc
                // never runs, so the old list stays as it was.
                DeviceShareHelper.receivingShares.clear();
                DeviceShareHelper.receivingShares.addAll(info);
                if (null != callback) {
                    callback.onSucc(info);
                }
            }

            @Override
            public void onFail(final ApiError obj) {
                ApiError error = (ApiError) obj;
                if (null != callback) {
                    callback.onFail(error);
                }
            }
        });
    }

    /**
     * Does not regroup outSets; call rebuildOutSets after this succeeds to bring the groups up to
     * date.
     */
    public static void fetchSendingInfo(final ResultCallback<List<DeviceShareOut>, ApiError> callback) {
        AppHelper.deviceApi.requestAsync("/v1/share-sending-info", new JSONObject(), new ResponseCallback<List<DeviceShareOut>>() {
            @Override
            public void onSucc(final List<DeviceShareOut> obj) {
                List<DeviceShareOut> sendingInfo = (List<DeviceShareOut>) obj;
                DeviceShareHelper.sendingShares.clear();
                DeviceShareHelper.sendingShares.addAll(sendingInfo);
                if (null != callback) {
                    // The callback gets the shared static list itself, so a later fetch or delete
                    // changes what the caller holds.
                    callback.onSucc(DeviceShareHelper.sendingShares);
                }
            }

            @Override
            public void onFail(final ApiError obj) {
                ApiError error = (ApiError) obj;
                if (null != callback) {
                    callback.onFail(error);
                }
            }
        });
    }

    /**
     * Builds the add-share request body, whose "ext" object always holds the device type value
     * and, for BLE and camera locks found in the local cache, the lock's model and develop model.
     * ShareEntryCallback then handles the response and, for locks, pushes the schedule to the
     * device.
     */
    public static void addShareEntry(final DeviceType deviceType, final String deviceID,
                                     final String receiverName, final AccountType receiverType,
                                     final String rname, final Schedule schedule,
                                     final ResultCallback<DeviceShareOut, ApiError> callback) {
        MiscUtils.formatWithLocale("# Starting sharing of %s \"%s\" on UAC ...", deviceType, deviceID);

        Map<String, Object> extra = new HashMap<>();
        extra.put("deviceType", deviceType.toValue());

        switch (deviceType) {
            case BLE_LOCK:
            case CAMERA_LOCK:
                ObvaRia localLock = (ObvaRia) DelegatingDeviceManager
                        .getInstance().findDevice(deviceType, deviceID);
                // With no cached lock the break leaves ext with only deviceType, and the request
                // is still sent.
                if (null == localLock) {
                    MiscUtils.formatWithLocale("# Missing local cache data of %s \"%s\"!!!", deviceType, deviceID);
                    break;
                }

                extra.put("model", localLock.getModel());
                extra.put("imodel", localLock.getDevelopModel());
                break;
            default:
                break;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("receiverName", receiverName);
            body.put("receiverType", receiverType);
            body.put("deviceId", deviceID);
            body.put("member", rname);

            JSONObject ext = new JSONObject();
            // Copies the map into a JSON object so every key ends up under "ext"; e.g. a cached
            // lock gives deviceType, model and imodel.
            for (String key : extra.keySet()) {
                ext.put(key, extra.get(key));
            }
            body.put("ext", ext);
        } catch (JSONException ignored) {
        }

        AppHelper.deviceApi.requestAsync("/v1/add-share-entry", body,
                new ShareEntryCallback(schedule, callback));
    }

    /**
     * Sends the share's UID and device ID; the cache update and callback are left to
     * ShareRemoveCallback.
     */
    public static void quitInvitation(final DeviceShareIn share, final ResultCallback<Void, ApiError> callback) {
        MiscUtils.formatWithLocale("# Quit invitation of %s \"%s\" on UAC ...", share.getDeviceType(), share.getDeviceID());

        AppHelper.deviceApi.deleteSharing(share.getUID(), share.getDeviceID(),
                new ShareRemoveCallback(share, callback));
    }

    /**
     * Quits every received share its host has deleted, so the server drops it and the device
     * leaves the local cache. The list is copied first because each quit removes its share.
     */
    public static void signOutInDeletedShares() {
        for (DeviceShareIn share : new ArrayList<>(DeviceShareHelper.receivingShares)) {
            if (share.getState() == ShareState.DELETED) {
                quitInvitation(share, null);
            }
        }
    }

    /**
     * Quits a received share when only the device is known. A cache miss triggers one refresh of
     * receivingShares and a second lookup; a fetch failure goes straight to the callback.
     */
    public static void quitInvitationByDevice(final DeviceType deviceType, final String deviceID,
                                              final ResultCallback<Void, ApiError> callback) {
        DeviceShareIn share = DeviceShareHelper.findReceivingShare(deviceType, deviceID);
        if (null == share) {
            MiscUtils.formatWithLocale("# Missing sharing info of %s \"%s\", try to refresh!!", deviceType, deviceID);

            DeviceShareHelper.fetchReceivingInfo(new ResultCallback<>() {
                @Override
                public void onSucc(final Invitations value) {
                    DeviceShareIn newShare = DeviceShareHelper.findReceivingShare(deviceType, deviceID);
                    // Still unknown after a refresh, so the quit is sent with no UID and
                    // ShareRetryCallback reloads the device on success.
                    if (null == newShare) {
                        MiscUtils.formatWithLocale("# Quit invitation of %s \"%s\" on UAC ...", deviceType, deviceID);

                        AppHelper.deviceApi.deleteSharing(null, deviceID,
                                new ShareRetryCallback(deviceType, deviceID, callback));
                    } else {
                        DeviceShareHelper.quitInvitation(newShare, callback);
                    }
                }

                @Override
                public void onFail(final ApiError error) {
                    if (null != callback) {
                        callback.onFail(error);
                    }
                }
            });
        } else {
            DeviceShareHelper.quitInvitation(share, callback);
        }
    }

    /**
     * Keeps only WAITING shares, sorted by CreateTimeComparator. The returned list is the shared
     * waitingShares, which the next call clears and refills, so callers must not hold on to it.
     */
    public static List<DeviceShareIn> getWaitingInvitations() {
        DeviceShareHelper.waitingShares.clear();

        for(DeviceShareIn share : DeviceShareHelper.receivingShares) {
            if (share.getState() != ShareState.WAITING) {
                continue;
            }

            DeviceShareHelper.waitingShares.add(share);
        }

        Collections.sort(DeviceShareHelper.waitingShares, new CreateTimeComparator());

        return DeviceShareHelper.waitingShares;
    }

    /**
     * Unlike getWaitingInvitations, builds a fresh list each call, in receivingShares order and
     * unsorted.
     */
    public static ArrayList<DeviceShareIn> getReceivedInvitations() {
        ArrayList<DeviceShareIn> set = new ArrayList<>();

        for(DeviceShareIn share : DeviceShareHelper.receivingShares) {
            if (share.getState() != ShareState.RECEIVED) {
                continue;
            }

            set.add(share);
        }

        return set;
    }

    /**
     * Returns a new list that skips sets with no shares, such as those made empty by a delete or
     * created by getOrCreateOutSet.
     */
    public static ArrayList<DeviceShareOutSet> getNonEmptyOutSets() {
        ArrayList<DeviceShareOutSet> set = new ArrayList<>();

        for(DeviceShareOutSet ds : DeviceShareHelper.outSets) {
            if (ds.getShares().size() == 0) {
                continue;
            }

            set.add(ds);
        }

        return set;
    }

    /**
     * Regroups sendingShares by device ID alone, and the first share seen for an ID decides the
     * set's type. E.g. shares A(lock1), B(cam2), C(lock1) give [lock1: A, C] and [cam2: B].
     * Clearing first drops any empty sets getOrCreateOutSet added.
     */
    public static void rebuildOutSets() {
        DeviceShareHelper.outSets.clear();

        for(DeviceShareOut share : DeviceShareHelper.sendingShares) {
            DeviceShareOutSet outSet = null;

            for(DeviceShareOutSet ds : DeviceShareHelper.outSets) {
                if (TextUtils.equals(ds.getDeviceID(), share.getDeviceID())) {
                    outSet = ds;
                    break;
                }
            }

            if (null == outSet) {
                outSet = new DeviceShareOutSet(share.getDeviceType(), share.getDeviceID());
                DeviceShareHelper.outSets.add(outSet);
            }

            outSet.getShares().add(share);
        }
    }

    /**
     * Only BLE and camera locks are served: the lock's DeviceOperation runs a FetchLockListTask,
     * and the result list is wrapped with the device's time zone, stored on the device and passed
     * on. Other types, or a lock missing from the local cache, reach the REQUSET_NOT_SUPPORTED
     * failure at the end.
     */
    public static void fetchShareInfoSet(final DeviceType deviceType, final String deviceID,
                                         final ResultCallback<DeviceShareInfoSet, ApiError> callback) {
        switch (deviceType) {
            case BLE_LOCK, CAMERA_LOCK -> {
                ObvaRia localLock = (ObvaRia) DelegatingDeviceManager
                        .getInstance().findDevice(deviceType, deviceID);
                if (null == localLock) {
                    MiscUtils.formatWithLocale("# Missing local cache data of %s \"%s\"!!!", deviceType, deviceID);
                    // This break leaves the switch and falls through to the unsupported failure
                    // below.
                    break;
                }

                DeviceOperation operation = (DeviceOperation) localLock.callServer();
                operation.prepareTask(new FetchLockListTask(operation));
                operation.startTask(new CloudCallback() {
                            @Override
                            public void onCloudSuccess(ObvaRia myDevice, Object result) {
                                List set = (List) result;
                                final DeviceShareInfoSet shareSet = new DeviceShareInfoSet(myDevice.getType(), myDevice.getDeviceID());
                                shareSet.setShareInfos(myDevice.getExt().getTimeZone(), set);
                                myDevice.setShareInfoSet(shareSet);

                                if (null != callback) {
                                    callback.onSucc(shareSet);
                                }
                            }

                            @Override
                            public void onCloudError(ObvaRia myDevice, ApiError error) {
                                if (null != callback) {
                                    callback.onFail(error);
                                }
                            }
                        });
                // Returning here is what keeps a started request from also reporting the
                // unsupported failure.
                return;
            }
        }

        if (null != callback) {
            callback.onFail(new ApiError(AlfredError.REQUSET_NOT_SUPPORTED.toDescription()));
        }
    }

    /**
     * Unbinds and then refreshes the device so its share state is reloaded, then posts a home
     * refresh and a sticky device notice. The callback gets null as the success value.
     */
    public static void refreshAfterChange(final DeviceType deviceType, final String deviceID, final ResultCallback<Void, ApiError> callback) {
        DelegatingDeviceManager.getInstance().unbindDevice(deviceType, deviceID);
        DelegatingDeviceManager.getInstance().refreshDevice(deviceType, deviceID);

        EventBus.getDefault().post(new HomeRefreshEvent(true));
        EventBus.getDefault().postSticky(new DeviceNoticeEvent());

        if (null != callback) {
            callback.onSucc(null);
        }
    }
}
