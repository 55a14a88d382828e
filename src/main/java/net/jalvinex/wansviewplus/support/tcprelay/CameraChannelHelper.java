/*
 * Keeps one peer-to-peer link per master device through the AppAPI SDK and tracks each link's
 * state in linksMap. Entries are keyed by getMasterDevId, so every camera that shares a master
 * also shares one LinkInfo. initLink creates or resets an entry, then pingLocal starts either a
 * fast-mode connect or a LAN probe followed by a connect; connects run on new threads and are
 * serialized by ConnectLock. The SDK reports connect state to onMsg (cmd 153), which forwards it
 * to MsgHandler on the main looper. The handler updates the LinkInfo status and each camera's
 * refreshStatus, then either notifies the callback or disconnects and calls initLink again.
 * initAPI must run before any connect, because it creates deviceApiUnit and initializes AppAPI.
 */
package net.jalvinex.wansviewplus.support.tcprelay;

import app.prisavio.CommonUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import org.greenrobot.eventbus.EventBus;

import com.p2p.APP_ENV;
import com.p2p.AppAPI;
import com.p2p.CONN_AUTH;
import com.p2p.MSG_CONNECT_STATE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.LiveSrcBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.download.TaskDatabaseHelper;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;

/**
 * Implements CallbackService.IMsg so that onMsg receives SDK messages once registerCallback has
 * passed this helper to CallbackService.regIMsg.
 */
public class CameraChannelHelper implements CallbackService.IMsg {
    protected final String TAG = this.getClass().getSimpleName();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.US);
    /**
     * Slave ids map to their master's entry, so one LinkInfo's status and validity cover every
     * camera behind that master; each single call is synchronized by the wrapper.
     */
    private Map<String, LinkInfo> linksMap = Collections.synchronizedMap(new ArrayMap<String, LinkInfo>());
    /**
     * Replaced on every cmd 153 message in onMsg and read straight after parsing.
     */
    private MSG_CONNECT_STATE objConnectState = null;
    /**
     * Held by doConnect, doConnectFastMode and doSetServerInfo, so only one SDK connect or
     * server-info call runs at a time, each followed by its sleep.
     */
    private final Object ConnectLock = new Object();
    /**
     * Fallback counter for getPort when no port list is set: it returns 8888 first, then 8889, and
     * so on.
     */
    private int defaultPorts = 8888;
    /**
     * Set through setPorts and consumed from the front by getPort.
     */
    private ArrayList<Integer> ports;
    private DeviceApiUnit deviceApiUnit;
    private Context bindContext;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Only doSetServerInfo sets this, and nothing here clears it, so that path calls
     * APP_setServInfo at most once per helper; doConnect and doConnectFastMode set server info on
     * every attempt regardless.
     */
    private volatile boolean hasSetServerInfo = false;

    /**
     * These static bridges forward to private instance methods so that DisconnectTask and the
     * anonymous callbacks can reach them; each adds no logic of its own.
     */
    public static void disconnectBatteryTask(CameraChannelHelper helper, String deviceId) {
        helper.doDisconnectBattery(deviceId);
    }

    public static void setServerInfoTask(CameraChannelHelper helper, String deviceId, String stunUrl) {
        helper.doSetServerInfo(deviceId, stunUrl);
    }

    public static void connectTask(CameraChannelHelper helper, Camera camera, String localIp) {
        helper.doConnect(camera, localIp);
    }

    public static void connectFastModeTask(CameraChannelHelper helper, Camera camera) {
        helper.doConnectFastMode(camera);
    }

    public static void disconnectTask(CameraChannelHelper helper, String deviceId) {
        helper.doDisconnect(deviceId);
    }

    public static Handler getMsgHandler(CameraChannelHelper helper) {
        return helper.MsgHandler;
    }

    public static Map<String, LinkInfo> linksMapOf(CameraChannelHelper helper) {
        return helper.linksMap;
    }

    public static void startConnect(CameraChannelHelper cameraChannelHelper, Camera camera, String localIp) {
        cameraChannelHelper.connect(camera, localIp);
    }

    public static void refreshStatusOf(CameraChannelHelper helper, String deviceId, int status) {
        helper.refreshCameraStatus(deviceId, status);
    }

    public static void wakeupDevice(CameraChannelHelper helper, String deviceId) {
        helper.wakeup(deviceId);
    }

    /**
     * Runs doConnect on a new thread, so the caller, such as a LAN-probe callback, never waits on
     * ConnectLock or on APP_connect.
     */
    private void connect(Camera camera, String localIp) {
        Runnable listener = () -> doConnect(camera, localIp);
        new Thread(listener).start();
    }

    /**
     * Waits for any other connect to finish, then connects to the master id. The SDK's return
     * value is only logged; the real outcome arrives later as cmd 153 in onMsg.
     */
    private void doConnect(Camera camera, String localIp) {
        synchronized (ConnectLock) {
            if (camera == null || TextUtils.isEmpty(camera.accessKey)) {
                return;
            }
            String DID = getMasterDevId(camera);
            AppAPI.APP_setServInfo(DID, camera.getStunServers());
            // The last CONN_AUTH argument is 1 for cameras that support private live and 0
            // otherwise; the mode 7 and localIp are the same in both branches.
            if (camera.capability.isSupportPrivateLive()) { // private video live
                long temp = System.currentTimeMillis();
                // Converts milliseconds to whole seconds for the auth window, for example 12345678
                // ms gives 12345; the same value is passed as both time fields.
                long time = temp / 1000l;
                CONN_AUTH connAuth = new CONN_AUTH(camera.accessKey.getBytes(), camera.accessKey.getBytes().length, time, time, (byte) 1);
                WLog.d(TAG, "connect---------" + DID + "\t" + time);
                // localIp is the camera's LAN address after a successful probe, or null when the
                // probe failed.
                int connectResult = AppAPI.APP_connect(DID, connAuth, 7, localIp);
                WLog.d(TAG, "connect----error-----" + DID + "\t" + connectResult);
            }else {
                // The token request is asynchronous, and the connect below does not wait for its
                // reply.
                liveSecToken(DID, camera.getCurrentQuality());
                long temp = System.currentTimeMillis();
                long time = temp / 1000l;
                CONN_AUTH connAuth = new CONN_AUTH(camera.accessKey.getBytes(), camera.accessKey.getBytes().length, time, time, (byte) 0);
                WLog.d(TAG, "connect---------" + DID + "\t" + time);
                int connectResult = AppAPI.APP_connect(DID, connAuth, 7, localIp);
                WLog.d(TAG, "connect----error-----" + DID + "\t" + connectResult);
            }
            // Sleeping while ConnectLock is held keeps successive connect attempts at least 500 ms
            // apart.
            try {
                Thread.sleep(500);
            } catch (InterruptedException interruptedException) {
            }
        }
    }

    private void connectFastMode(Camera camera) {
        new Thread(() -> doConnectFastMode(camera)).start();
    }

    /**
     * Queues message 20 before connecting. The handler then runs wakeup in a loop alongside this
     * connect until the link status becomes 1 or 2. Any pending 20 is removed first, so only one
     * loop runs.
     */
    private void doConnectFastMode(Camera camera) {
        synchronized (ConnectLock) {
            if (camera == null || TextUtils.isEmpty(camera.accessKey)) {
                return;
            }
            String DID = getMasterDevId(camera);
            if (MsgHandler != null) {
                MsgHandler.removeMessages(20);
            }
            Message message = MsgHandler.obtainMessage();
            message.what = 20;
            message.obj = camera.deviceId;
            MsgHandler.sendMessage(message);
            AppAPI.APP_setServInfo(DID, camera.getStunServers());
            long temp = System.currentTimeMillis();
            long time = temp / 1000l;
            CONN_AUTH connAuth = new CONN_AUTH(camera.accessKey.getBytes(), camera.accessKey.getBytes().length, time, time, (byte) 1);
            WLog.d(TAG, "connect---------" + DID + "\t" + time);
            // Connects with the fast-mode flag value and no local address; unlike doConnect, no
            // live token is requested and the result is not read.
            AppAPI.APP_connect(DID, connAuth, 16777220, null);
            try {
                Thread.sleep(500);
            } catch (InterruptedException interruptedException) {
            }
        }
    }

    /**
     * Sends the command with no payload (null, length 0) to the given id as passed, without
     * mapping it to the master.
     */
    public void sendEmptyCommand(String deviceId, String command, int messageType) {
        AppAPI.APP_send(deviceId, command, messageType, null, 0, 127);
    }

    /**
     * Order: the SDK disconnect, then the local relay teardown, then a 100 ms pause. Any exception
     * is swallowed, so a failed step skips the rest silently.
     */
    private void doDisconnect(String DID) {
        try {
            AppAPI.APP_disconnect(DID);
            WLog.d(TAG, "disconnect:" + DID);
            LocalRelayHelper.INSTANCE.deinitLocalRelay(DID);
            WLog.d(TAG, "deinitLocalRelay:" + DID);
            Thread.sleep(100L);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike doDisconnect, this waits 500 ms between the SDK disconnect and the relay teardown,
     * rather than pausing after both.
     */
    private void doDisconnectBattery(String DID) {
        try {
            AppAPI.APP_disconnect(DID);
            WLog.d(TAG, "disconnect:" + DID);
            Thread.sleep(500L);
            LocalRelayHelper.INSTANCE.deinitLocalRelay(DID);
            WLog.d(TAG, "deinitLocalRelay:" + DID);
        } catch (Exception e) {
        }
    }

    public Map<String, LinkInfo> getLinksMap() {
        return linksMap;
    }


    /**
     * Returns the master id for multi-camera devices and the given id otherwise, including when no
     * camera is found. For example, slave B with master A gives A.
     */
    private String getMasterDevId(String deviceId) {
        Camera camera = CommonUtils.findCamera(deviceId);
        if (null == camera) {
            return deviceId;
        }
        return camera.isMultipleCamera() ? camera.master : deviceId;
    }

    /**
     * Same mapping for a Camera already at hand; camera must not be null.
     */
    private String getMasterDevId(Camera camera) {
        return camera.isMultipleCamera() ? camera.master : camera.deviceId;
    }

    public void setServerInfo(String deviceId, String stunUrl) {
        Runnable listener = () -> doSetServerInfo(deviceId, stunUrl);
        new Thread(listener).start();
    }

    /**
     * The first caller under ConnectLock sets the flag before calling APP_setServInfo, so every
     * later call, for any device, does nothing.
     */
    private void doSetServerInfo(String DID, String stunUrl) {
        synchronized (ConnectLock) {

            if (!hasSetServerInfo) {
                WLog.d(TAG, "--------setServerInfo--------");
                hasSetServerInfo = true;
                AppAPI.APP_setServInfo(DID, stunUrl);
            }
        }
    }

    /**
     * Requests a live source token with 3 and the camera's current quality through deviceApiUnit;
     * both callbacks are empty.
     */
    private void liveSecToken(String deviceId, int quality) {
        deviceApiUnit.getLiveSrcToken(deviceId, 3, quality, new OkgoCommonListener<LiveSrcBean>() {
            @Override
            public void onSuccess(LiveSrcBean model) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Looks devId up directly, without getMasterDevId, and is true only when that entry exists and
     * its status is 1.
     */
    public boolean isConnected(String devId) {
        if (TextUtils.isEmpty(devId)) {
            return false;
        }
        return linksMap.containsKey(devId) && linksMap.get(devId).getStatus() == 1;
    }

    /**
     * False for unknown, unsupported, offline or invalid cameras. Beyond that, only non-shared
     * cameras of deviceType 6 are excluded; shared cameras pass whatever their type.
     */
    private boolean needConnect(String deviceId) {
        Camera camera = CommonUtils.findCamera(deviceId);
        if (null == camera || !DeviceInfoDictionary.isSupport(camera.deviceMode) || !camera.isOnline() || !camera.isVaild()) {
            return false;
        }
        if (camera.isShare()) {
        } else if (camera.deviceType == 6) {
            return false;
        }
        return true;
    }

    /**
     * Synchronized on this, so two callers never get the same port. Supplied ports come first, in
     * order; after that the counter runs, for example 8888 and then 8889.
     */
    public Integer getPort() {
        synchronized (this) {
            if (null == ports || ports.size() == 0) {
                return defaultPorts++;
            } else {
                int port = ports.get(0);
                ports.remove(0);
                return port;
            }
        }
    }

    /**
     * Single cameras go straight to fast mode. Others probe localDirectProbeUrl first: on success,
     * private-live cameras connect with the LAN address, while the rest mark the master link as
     * status 1 with no SDK connect at all. On failure they connect with no local address.
     */
    private void pingLocal(String deviceId) {
        Camera camera = CommonUtils.findCamera(deviceId);
        String masterDevId = getMasterDevId(camera);
        if (camera.isSingleCamera()) {
            connectFastMode(camera);
        } else {
            deviceApiUnit.doLanProbe(camera.networkConfig.localDirectProbeUrl, deviceId, 500, new OkgoCommonListener<LanProbeBean>() {
                @Override
                public void onSuccess(LanProbeBean model) {
                    if (camera.capability.isSupportPrivateLive()){
                        startConnect(CameraChannelHelper.this, camera, camera.networkConfig.localIp);
                    }else {
                        LinkInfo masterLink = linksMap.get(masterDevId);
                        if (masterLink != null) {
                            masterLink.setStatus(1);
                            refreshCameraStatus(deviceId, 2);
                        }
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    startConnect(CameraChannelHelper.this,camera, null);
                }
            });
        }
    }

    /**
     * unregisterCallback and registerCallback add or remove this helper as CallbackService's
     * receiver for onMsg.
     */
    public void unregisterCallback() {
        CallbackService.unregIMsg(this);
    }

    public void registerCallback() {
        CallbackService.regIMsg(this);
    }


    /**
     * A link stuck in status 0 is marked 2, disconnected and rebuilt with its old callback. Shared
     * multi-camera devices look the link up by master id, all others by their own id. Otherwise
     * initLink runs with no callback.
     */
    public void init(String deviceId) {
        LinkInfo linkInfo;
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera != null && camera.isShare() && camera.isMultipleCamera()) {
            String cloudDeviceId = getMasterDevId(deviceId);
            linkInfo = linksMap.get(cloudDeviceId);
            if (linkInfo != null) {
                if (linkInfo.getStatus() == 0) {
                    linkInfo.setStatus(2);
                    disconnect(deviceId, false);
                    initLink(deviceId, linkInfo.getConnectCallback());
                    return;
                }
            }
        } else {
            linkInfo = linksMap.get(deviceId);
            if (linkInfo != null) {
                if (linkInfo.getStatus() == 0) {
                    linkInfo.setStatus(2);
                    disconnect(deviceId, false);
                    initLink(deviceId, linkInfo.getConnectCallback());
                    return;
                }
            }
        }
        initLink(deviceId, null);
    }

    /**
     * Works as a small state machine on the master's entry. A valid link in status 0 is left
     * alone, and in status 1 it only refreshes the camera to 2. Status 2, or an invalid link, is
     * reset with the new callback, and a missing entry is created. Only those last two paths reach
     * pingLocal.
     */
    public void initLink(String deviceId, LinkInfo.MessageCallback messageCallback) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (!needConnect(deviceId)) {
            return;
        }
        String masterDevId = getMasterDevId(deviceId);
        if (linksMap.containsKey(masterDevId)) {
            if (linksMap.get(masterDevId).isValid()) {
                if (linksMap.get(masterDevId).getStatus() == 0) {
                    return;
                } else if (linksMap.get(masterDevId).getStatus() == 1) {
                    refreshCameraStatus(deviceId, 2);
                    return;
                } else if (linksMap.get(masterDevId).getStatus() == 2) {
                    linksMap.get(masterDevId).reset(messageCallback);
                }
            } else {
                linksMap.get(masterDevId).reset(messageCallback);
            }
        } else {
            LinkInfo linkInfo = new LinkInfo(masterDevId, messageCallback);
            linksMap.put(masterDevId, linkInfo);
        }
        pingLocal(deviceId);
    }

    /**
     * Only links in status 1 get an SDK disconnect, but every entry is marked invalid before the
     * clear, so handler messages still queued for them are dropped.
     */
    public void disconnectAll() {
        if (linksMap.size() > 0) {
            for (Map.Entry<String, LinkInfo> entry : linksMap.entrySet()) {
                if (entry.getValue().getStatus() == 1) {
                    disconnect(entry.getKey(), false);
                }
                entry.getValue().setValid(false);
            }
            linksMap.clear();
        }
    }

    /**
     * Runs on the main looper, so link status changes and callbacks happen on the UI thread;
     * msg.obj is always a device id.
     */
    private Handler MsgHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            String deviceId = (String) msg.obj;
            Camera camera = CommonUtils.findCamera(deviceId);
            // When deviceId is not itself a known camera, this collects every cached camera whose
            // master equals it, so status updates reach each slave instead.
            ArrayList<String> array = new ArrayList<>();
            if (camera == null) {
                for (Camera camera1 : MainApplication.getApplication().getDeviceCache().getAllDevices()) {
                    if (camera1.master != null && !TextUtils.isEmpty(camera1.master) && TextUtils.equals(camera1.master, deviceId)) {
                        array.add(camera1.deviceId);
                    }
                }
            }
            LinkInfo linkInfo = linksMap.get(deviceId);
            // Messages for removed or invalidated links stop here; this is how disconnect and
            // disconnectAll silence late SDK reports.
            if (linkInfo != null && linkInfo.isValid()) {
                // 10: link established, 20: wake the device and retry, 0-6: connect states reported by the SDK
                switch (msg.what) {
                    case 10:
                        linkInfo.setStatus(1);
                        if (array.size() > 0) {
                            for (String item : array) {
                                refreshCameraStatus(item, 2);
                            }
                        } else {
                            refreshCameraStatus(deviceId, 2);
                        }
                        if (linkInfo.getConnectCallback() != null) {
                            linkInfo.getConnectCallback().onConnectSuccess(linkInfo.getDeviceId(), linkInfo.getConnectType());
                        }
                        break;
                    case 0:
                    case 1:
                        linkInfo.setStatus(0);
                        if (array.size() > 0) {
                            for (String item : array) {
                                refreshCameraStatus(item, 1);
                            }
                        } else {
                            refreshCameraStatus(deviceId, 1);
                        }
                        break;
                    // Each 20 calls wakeup, which posts another 20 after 1 or 3 seconds. The loop
                    // ends only when the link reaches status 1 or 2, or its entry is removed or
                    // made invalid.
                    case 20:
                        LinkInfo tempInfo = linksMap.get(deviceId);
                        if (tempInfo != null && tempInfo.getStatus() != 1 && tempInfo.getStatus() != 2) {
                            wakeup(deviceId);
                        } else {
                            removeMessages(20, deviceId);
                        }
                        break;
                    // SDK states 2 to 6 mark the link 2 and rebuild it. With slaves, every slave
                    // is refreshed to 1, but only the first disconnects and calls initLink,
                    // because they share one master link.
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        linkInfo.setStatus(2);
                        if (array.size() > 0) {
                            int flag = 0;
                            for (String item : array) {
                                refreshCameraStatus(item, 1);
                                if (flag == 0) {
                                    disconnect(item, false);
                                    WLog.d("Play___Test", "======DISCONNECT=initLink=========");
                                    initLink(item, linkInfo.getConnectCallback());
                                    flag = 1;
                                }
                            }
                        } else {
                            refreshCameraStatus(deviceId, 1);
                            disconnect(deviceId, false);
                            WLog.d("Play___Test", "======DISCONNECT=initLink=========");
                            initLink(deviceId, linkInfo.getConnectCallback());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Unknown and single cameras are skipped. Otherwise it sets refreshStatus and passes a
     * DeviceRefreshEvent to EventBus.getDefault().post; for deviceType 8 it does the same for each slave that is
     * found.
     */
    private void refreshCameraStatus(String deviceId, int status) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null || camera.isSingleCamera()) {
            return;
        }
        camera.refreshStatus = status;
        EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
        if (camera != null && camera.deviceType == 8 && camera.slaves != null) {
            for (String slaveId : camera.slaves) {
                Camera slaveCamera = CommonUtils.findCamera(slaveId);
                if (slaveCamera != null) {
                    slaveCamera.refreshStatus = status;
                    EventBus.getDefault().post(new DeviceRefreshEvent(slaveId));
                }
            }
        }
    }

    /**
     * Wakes the device, then posts message 20 after either outcome of the request: 3000 ms for
     * video-lock devices and 1000 ms for others. Assumes the device is in the cache.
     */
    private void wakeup(String deviceId) {
        Message message = MsgHandler.obtainMessage();
        message.what = 20;
        message.obj = deviceId;
        if (MainApplication.getApplication().getDeviceCache().get(deviceId).isVideoLock()) {
            deviceApiUnit.doWakeupVideoLock(deviceId, new OkgoCommonListener<Object>() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    MsgHandler.sendMessageDelayed(message, 3000);
                }

                @Override
                public void onSuccess(Object model) {
                    MsgHandler.sendMessageDelayed(message, 3000);
                }
            });
        } else {
            deviceApiUnit.doWakeup(deviceId, new OkgoCommonListener<Object>() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    MsgHandler.sendMessageDelayed(message, 1000);
                }

                @Override
                public void onSuccess(Object model) {
                    MsgHandler.sendMessageDelayed(message, 1000);
                }
            });
        }
    }


    /**
     * Maps to the master id. A link that is already invalid returns at once, so repeated calls
     * send no second disconnect. Marking the link invalid first makes the handler ignore its
     * messages. An id with no entry still gets the SDK disconnect.
     */
    public void disconnect(String deviceId, boolean removeTag) {
        synchronized (CameraChannelHelper.this) {
            String devId = getMasterDevId(deviceId);
            if (linksMap.containsKey(devId)) {
                if (!linksMap.get(devId).isValid()) {
                    return;
                } else {
                    linksMap.get(devId).setValid(false);
                }
            }
            if (removeTag) {
                linksMap.remove(devId);
            }
            new Thread(new DisconnectTask(this, devId, 0)).start();
        }
    }

    /**
     * Skips the disconnect while TaskDatabaseHelper reports a running task for the master. Unlike
     * disconnect, this always removes the entry, and it uses DisconnectTask mode 1.
     */
    public synchronized void disconnectBattery(String deviceId) {
        String devId = getMasterDevId(deviceId);
        if (TaskDatabaseHelper.getInstance().hasTaskRunning(devId)) {
            return;
        }
        if (linksMap.containsKey(devId)) {
            if (!linksMap.get(devId).isValid()) {
                return;
            } else {
                linksMap.get(devId).setValid(false);
            }
        }
        linksMap.remove(devId);
        DisconnectTask disconnectTask = new DisconnectTask(this, devId, 1);
        new Thread(disconnectTask).start();
    }

    /**
     * Shuts down the SDK and removes this helper as the CallbackService receiver; initAPI is
     * needed again before any further connect.
     */
    public void deinitAPI() {
        AppAPI.APP_uninit();
        CallbackService.unregIMsg(this);
        if (bindContext != null) {
            bindContext.unbindService(serviceConnection);
            bindContext = null;
        }
    }

    @Override
    public void onMsg(String peerId, int cmd, byte[] data, final int len, final String svrId, int msgSvrId, int connId) {
        // Handles cmd 153 by parsing MSG_CONNECT_STATE and posting its connect status as the
        // handler's message what, for valid links only. Unsupported models, and shared cameras
        // that are not valid, get only a refresh event.
        WLog.d(TAG, String.format("sSN:%s\tnMsgType:%x", peerId, cmd));
        if (TextUtils.isEmpty(peerId)) {
            return;
        }
        final String sn = peerId;
        switch (cmd) {

            case 153:
                objConnectState = new MSG_CONNECT_STATE(data);
                WLog.d(TAG, "sn:" + sn + "\t" + "eConnectStatus:" + objConnectState.getConnectStatus() + "\t" + "nConnMode:" + objConnectState.getConnMode());
            {
                LinkInfo linkInfo = linksMap.get(sn);
                if (linkInfo != null && linkInfo.isValid()) {
                    Camera camera = CommonUtils.findCamera(sn);
                    if (null != camera && (!DeviceInfoDictionary.isSupport(camera.deviceMode) || (camera.isShare() && !camera.isVaild()))) {
                        EventBus.getDefault().post(new DeviceRefreshEvent(sn));
                        return;
                    }
                    Message message = MsgHandler.obtainMessage();
                    message.what = objConnectState.getConnectStatus();
                    message.obj = sn;
                    MsgHandler.sendMessage(message);
                }
            }
            break;
            // Uses svrId rather than peerId to find the camera, and starts the call service only
            // when its conStatus is 1.
            case 521: {
                Camera camera = CommonUtils.findCamera(svrId);
                if (null != camera && camera.conStatus == 1) {
                    MainApplication.getApplication().startCallService(svrId);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * For every cached device that needs a connection and already has a link, this refreshes the
     * device to 1 and rebuilds its link. arrayNumInt holds the master ids already handled in this
     * pass.
     */
    public void reset() {
        ArrayList<String> arrayNumInt = new ArrayList<>();
        List<String> list = MainApplication.getApplication().getDeviceCache().getAllDeviceIds();
        for (String item : list) {
            if (needConnect(item)) {
                Camera camera = CommonUtils.findCamera(item);
                String cloudDeviceId = getMasterDevId(item);
                LinkInfo linkInfo = linksMap.get(cloudDeviceId);
                if (camera != null && linkInfo != null) {
                    refreshCameraStatus(item, 1);
                    if (camera.isMultipleCamera()) {
                        boolean flag = false;
                        for (String cloudItem : arrayNumInt) {
                            if (TextUtils.equals(cloudItem, cloudDeviceId)) {
                                flag = true;
                                break;
                            }
                        }
                        // the shared master link is only restarted once
                        if (flag) {
                            continue;
                        }
                        arrayNumInt.add(cloudDeviceId);
                    }
                    disconnect(item, false);
                    WLog.d("Play___Test", "======DISCONNECT=initLink=========");
                    // With status 2 and the link invalid, initLink takes its reset branch instead
                    // of returning early for status 0 or 1.
                    linkInfo.setStatus(2);
                    linkInfo.setValid(false);
                    initLink(item, linkInfo.getConnectCallback());
                }
            }
        }

    }

    public void setPorts(ArrayList<Integer> ports) {
        this.ports = ports;
    }

    /**
     * Creates deviceApiUnit, which liveSecToken, pingLocal and wakeup all need, initializes
     * AppAPI, and binds CallbackService, creating it if needed.
     */
    public void initAPI(Context context) {
        deviceApiUnit = new DeviceApiUnit(context);
        AppAPI.APP_getAPIVersion();
        AppAPI.APP_init(new APP_ENV(1, 0, 1));
        Intent bindIntent = new Intent(context, CallbackService.class);
        context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        bindContext = context;
    }


    /**
     * With no link, this simply calls initLink. Otherwise the callback is replaced: status 0
     * rebuilds the link, status 1 calls onConnectSuccess at once, and status 2 calls initLink
     * again with the device id, which initLink maps to the master link.
     */
    public void getPlayUrl(String deviceId, LinkInfo.MessageCallback callback) {
        String masterDevId = getMasterDevId(deviceId);
        LinkInfo linkInfo = linksMap.get(masterDevId);
        if (linkInfo == null) {
            initLink(deviceId, callback);
        } else {
            linkInfo.setConnectCallback(callback);
            if (linkInfo.getStatus() == 0) {
                linkInfo.setStatus(2);
                disconnect(deviceId, false);
                initLink(deviceId, linkInfo.getConnectCallback());
            } else if (linkInfo.getStatus() == 1) {
                linkInfo.getConnectCallback().onConnectSuccess(linkInfo.getDeviceId(), linkInfo.getConnectType());
            } else if (linkInfo.getStatus() == 2) {
                initLink(deviceId, callback);
            }
        }
    }

}
