/*
 * Drives the connection to a device access point as a numbered list of Step objects that
 * stepRunner runs one at a time, with currentStep as the cursor and -1 meaning no run is active.
 * Callbacks from the SSH controller, the socket manager, the UDP client, the Android Q+ Wi-Fi
 * network request and activity results decide what happens next. A step can be rerun after a
 * delay, the cursor can be advanced, or the whole run can be ended through onApConnectError or
 * onApConnectSuccess. The three transport singletons point at this activity from onResume until
 * onDestroy. Every UI update is posted as a runnable that casts this to AddApActivity, so a
 * subclass must be one.
 */
package com.elrifen.home.ui.add;

import app.prisavio.BindingBaseActivity;
import app.prisavio.HideLoadingRunnable;
import app.prisavio.PlatformApiHelper;
import app.prisavio.ShowChannelErrorRunnable;
import app.prisavio.ShowErrorRunnable;
import app.prisavio.ShowLoadingRunnable;
import app.prisavio.ShowSsidRunnable;
import app.prisavio.ShowSuccessRunnable;
import app.prisavio.WifiConnectionStep;
import app.prisavio.WifiEnableStep;
import app.prisavio.WifiNetworkStep;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.WifiUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;
import app.socket.ConnectionListener;
import app.socket.SocketManager;
import u5.SshCommandCallback;
import u5.SshController;
import udp.TextListener;
import udp.UdpClient;
import udp.UdpTransport;

/**
 * AP连接过程控制类(请勿将此类应用于其他用途，避免可能的逻辑混乱)
 * <p>
 * 注意：此类是特意为AddAPActivity服务的功能复用而创建，此功能也仅作为AddAPActivity的业务逻辑，不具备其他用途
 */
@Deprecated
public abstract class ApConnectStepBase extends BindingBaseActivity
        implements IAPTransceiverUI, ConnectionListener, TextListener, SshCommandCallback {

    // AP信息
    public String apSsid;
    /**
     * Null after onCreate. Both are cleared once the SSH and socket channels are both down. apSsid
     * is the SSID that requestWifiNetwork asks for and that onAvailable compares against.
     */
    public String apPassword;
    // 链接方式
    public UdpClient udpClient;
    public SshController sshController;
    public SocketManager socketManager;
    // WIFI链接
    public ConnectivityManager connectivityManager;
    // 链接参数
    public int udpPort;
    public int tcpPort;
    /**
     * Starts true and is cleared when the socket drops. Only a netstat reply that lists one of the
     * expected TCP values sets it true again.
     */
    public boolean netstatOk;
    /**
     * These are reset by onCreate and onSshDisconnected, and nothing in these two classes reads
     * them.
     */
    public String sshCommand;
    public int sshRetryCount;
    public String sshResult;
    // AP Connect Schedule
    public int currentStep;
    public int stepRetryCount;
    /**
     * Only used to log how long the current step has been running. It is reset to 0 when a run
     * ends.
     */
    public long stepStartTime;
    public ArrayList<ApConnectStepBase.Step> taskSteps;
    /**
     * Indices returned by addStep, so callbacks can check that an event belongs to the step now
     * running. With the order in onCreate they are 1, 3, 4 and 5.
     */
    public int wifiStep;
    public int netstatStep;
    public int sshStep;
    public int socketStep;

    /**
     * One stage of the connection. run() is called on every stepRunner post for its index, so a
     * retried step runs several times.
     */
    public interface Step {
        void run();
    }

    /**
     * Fields and the step table are filled in before super.onCreate, so anything the base activity
     * triggers during creation already sees them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 初始化变量
        this.connectivityManager = (ConnectivityManager) ActivityTrackingApplication.instance.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        this.socketManager = SocketManager.getInstance();
        this.udpClient = UdpClient.getInstance();
        this.sshController = SshController.getInstance();
        this.apSsid = null;
        this.apPassword = null;
        this.sshRetryCount = 0;
        this.sshCommand = null;
        this.sshResult = null;
        this.netstatOk = true;
        this.tcpPort = 0;
        this.udpPort = 0;

        // 配置连接流程
        this.currentStep = -1;
        // currentStep starts at -1 so that addStep hands out 0 for the first step, and each
        // returned index then equals the step's position in taskSteps.
        this.taskSteps = new ArrayList<>();
        addStep(new WifiEnableStep(this, 0));
        wifiStep = addStep(new WifiNetworkStep(this, 0));
        addStep(new WifiConnectionStep(this, 0));

        sshStep = addStep(new WifiEnableStep(this, 1));
        netstatStep = addStep(new WifiNetworkStep(this, 1));
        socketStep = addStep(new WifiConnectionStep(this, 1));

        addStep(new WifiEnableStep(this, 2));

        // addStep also moved the cursor, so currentStep is 6 here (the last index), and this
        // method does not reset it.
        super.onCreate(savedInstanceState);
    }

    /**
     * Points the shared transport singletons at this activity each time it resumes. onDestroy is
     * the only place that detaches them.
     */
    @Override
    public final void onResume() {
        socketManager.listener = this;
        udpClient.listener = this;
        sshController.commandCallback = this;
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The singletons outlive the activity, so their listeners are cleared to stop callbacks
        // into it. The shared UDP transport is cleaned and set to null.
        udpClient.listener = null;
        UdpTransport transport = udpClient.transport;
        if (transport != null) {
            transport.clean();
            udpClient.transport = null;
        }
        socketManager.listener = null;
        sshController.commandCallback = null;

        // releaseWifiNetwork belongs to the Q-only request path. Its catch absorbs the case where
        // no callback was ever registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            releaseWifiNetwork();
        }

        super.onDestroy();
    }

    /**
     * Counts the failure and reruns the same step after 1000 ms, but only while the SSH step is
     * current. This class applies no cap to stepRetryCount.
     */
    @Override
    public final void onSshConnectFail(String result) {
        LOGCache("onSSHConnectFail(%s)", result);
        if (currentStep == sshStep) {
            stepRetryCount++;
            postStepDelayed(1000);
        }
    }

    /**
     * The cursor moves on at once, and only if the SSH step is still current.
     */
    @Override
    public final void onSshConnectSuccess() {
        LOGCache("onSSHConnectSuccess");
        if (currentStep == sshStep) {
            advanceStep();
        }
    }

    /**
     * Resets the SSH-side state and reports the SSH channel as disconnected. The AP counts as lost
     * only if the socket is also down. In that case the credentials are cleared, the subclass's
     * timeout checker is stopped and ShowSuccessRunnable is posted.
     */
    @Override
    public final void onSshDisconnected() {
        LOGCache("onSSHDisconnected");
        sshRetryCount = 0;
        sshCommand = null;
        sshResult = null;
        IAPTransceiverUI.Channel channel = Channel.ssh;
        AddApActivity activity = (AddApActivity) this;
        LOGCache("onAPDisconnected(%s)", channel.name());
        postTask(new ChannelDisconnectedRunnable(activity, channel));
        // 当socket通道仍连接时忽略断开事件
        if (socketManager.isConnected()) {
            return;
        }
        // 清理操作
        apSsid = null;
        apPassword = null;
        stopResultChecker();
        // 回调AP链接断开事件
        LOGCache("onAPDisconnected");
        postTask(new ShowSuccessRunnable(activity));
    }

    /**
     * Socket version of onSshConnectFail: it retries the socket step after 1000 ms and ignores
     * failures that arrive during other steps.
     */
    @Override
    public final void onError(AlfredError error) {
        LOGCache("onSocketConnectFail(%s)", error.name());
        if (currentStep == socketStep) {
            stepRetryCount++;
            postStepDelayed(1000);
        }
    }

    @Override
    public final void onConnected() {
        LOGCache("onSocketConnectSuccess");
        if (currentStep == socketStep) {
            advanceStep();
        }
    }

    /**
     * Socket version of onSshDisconnected. It also zeroes both ports and clears netstatOk, so a
     * later netstat check must find them again.
     */
    @Override
    public final void onDisconnected() {
        LOGCache("onSocketDisconnected");
        this.tcpPort = 0;
        this.udpPort = 0;
        this.netstatOk = false;
        IAPTransceiverUI.Channel channel = Channel.socket;
        AddApActivity activity = (AddApActivity) this;
        LOGCache("onAPDisconnected(%s)", channel.name());
        postTask(new ChannelDisconnectedRunnable(activity, channel));
        // 当ssh通道仍连接时忽略断开事件
        if (sshController.isConnected()) {
            return;
        }
        // 清理操作
        apSsid = null;
        apPassword = null;
        stopResultChecker();
        // 回调AP链接断开事件
        LOGCache("onAPDisconnected");
        postTask(new ShowSuccessRunnable(activity));
    }

    /**
     * Called when both channels are down. The subclass stops its timeout checker here.
     */
    public abstract void stopResultChecker();

    /**
     * Setting the cursor to -1 ends the run, so any stepRunner post still queued returns without
     * running a step.
     */
    public final void onApConnectError(AlfredError error) {
        this.currentStep = -1;
        this.stepRetryCount = 0;
        this.stepStartTime = 0L;
        LOGCache("onAPConnectError(%s)", error.name());
        postTask(new ShowErrorRunnable((AddApActivity) this, error));
    }

    /**
     * Same reset as the error path, but it only hides the loading view.
     */
    public final void onApConnectSuccess() {
        trace("### Connecting to the AP done!");
        this.currentStep = -1;
        this.stepRetryCount = 0;
        this.stepStartTime = 0L;
        LOGCache("onAPConnectSuccess");
        postTask(new HideLoadingRunnable((AddApActivity) this));
    }

    /**
     * A failed netstat command passes null to checkNetstatResult, which treats it like an empty
     * reply and advances. Every other failure goes to the UI with its task id.
     */
    public final void onApSendError(int taskId, AlfredError error, String command) {
        switch (command) {
        case "ssh-check-netstat":
            checkNetstatResult(null);
            break;
        default:
            LOGCache("onAPSendError(%d, %s, %s)", taskId, command, error.name());
            postTask(new ShowChannelErrorRunnable((AddApActivity) this, taskId, command, error));
            break;
        }
    }

    /**
     * The netstat reply feeds the step logic. All other replies are handed to the UI.
     */
    public final void onApSendSuccess(int taskId, String command, String resultJson) {
        switch (command) {
        case "ssh-check-netstat":
            checkNetstatResult(resultJson);
            break;
        default:
            LOGCache("onAPSendSuccess(%d, %s)", taskId, command);
            postTask(new ShowSsidRunnable((AddApActivity) this, taskId, command, resultJson));
            break;
        }
    }

    public final void checkNetstatResult(String resultJson) {
        if (currentStep != netstatStep) {
            warn("### Current Step%d is not for check netstat, skip!", currentStep);
            return;
        } else {
            if (TextUtils.isEmpty(resultJson)) {
                warn("### Check netstat failed, skip!");
            } else {
                trace("### Check netstat result start {TCP: %d, UDP: %d}", tcpPort, udpPort);
                try {
                    String[] patterns = resultJson.split("0.0.0.0:");
                    for (String pattern : patterns) {
                        trace("Parsing \"%s\" ...", pattern);
                        try {
                            // A piece that is not a bare integer after stripping throws
                            // NumberFormatException, and the inner catch skips it.
                            int sock = Integer.parseInt(Pattern.compile("\\s*|\t|\r|\n").matcher(pattern).replaceAll(""));
                            // Matches only set values and never clear them, so ports found by an
                            // earlier check stay until onDisconnected zeroes them.
                            if (sock == 28601 || sock == 28602) {
                                netstatOk = true;
                                tcpPort = sock;
                            }
                            if (sock == 58601 || sock == 58602) {
                                udpPort = sock;
                            }
                        } catch (Exception ex) {
                            // ignore
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }
                trace("### Check netstat result end {TCP: %d, UDP: %d}", tcpPort, udpPort);
                // A parsed reply moves on after 500 ms. The empty-reply path falls through to
                // advanceStep below, which moves on with no delay.
                currentStep++;
                stepRetryCount = 0;
                postTask(500, stepRunner);
                return;
            }
        }
        advanceStep();
    }

    // 任务分发
    @Override
    public void executeCommand(IAPTransceiverUI.Channel channel, String command, String parameters, long timeoutMs) {
        // Commands from the UI are handed to the subclass, which queues them as pending tasks.
        dispatchTask(channel, command, parameters, timeoutMs);
    }

    public abstract void dispatchTask(IAPTransceiverUI.Channel channel, String command, String parameters, long timeoutMs);

    // WIFI连接过程

    public final Runnable stepRunner = new Runnable() {
        @Override
        public void run() {
            // A negative cursor means onApConnectError or onApConnectSuccess has ended the run,
            // and posts still queued from it are dropped here.
            if (currentStep < 0) {
                error("Incoming task in illegal Step%d, skip!!!", currentStep);
                return;
            }
            LOGCache("Handle AP connection Step%d task ... [TS: %dms]", currentStep, SystemClock.elapsedRealtime() - stepStartTime);
            // Any exception from a step ends the run as INTERNAL_ERROR. This includes the
            // IndexOutOfBoundsException thrown when the cursor has passed the seventh step.
            try {
                taskSteps.get(currentStep).run();
            } catch (Exception e) {
                onApConnectError(AlfredError.INTERNAL_ERROR);
            }
        }
    };

    /**
     * Posted by postInterrupt when the network request fails, no matching network is found or
     * permission is refused. It calls removePostTasks first and then ends the run as
     * INTERNAL_ERROR.
     */
    public final Runnable interruptRunner = new Runnable() {
        @Override
        public void run() {
            LOGCache("Handle AP connection interrupt in Step%d task ... [TS: %dms]",
                    currentStep, SystemClock.elapsedRealtime() - stepStartTime);
            removePostTasks();
            onApConnectError(AlfredError.INTERNAL_ERROR);
        }
    };

    /**
     * Receives the results of requestWifiNetwork. Each method acts only while wifiStep is current,
     * and events outside it are logged and ignored.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            if (currentStep != wifiStep) {
                error("### onAvailable is received in an illegal step (current step %d), should not to handle it!!!", currentStep);
                return;
            }
            // The joined SSID must equal apSsid. An empty or different SSID is only logged, and
            // nothing is posted.
            String connectedSSID = WifiUtils.getCurrentSsid();
            trace("### Current Wi-Fi network with SSID \"%s\"", connectedSSID);
            if (TextUtils.isEmpty(connectedSSID)) {
                error("### Illegal SSID!!!");
            } else if (!TextUtils.equals(connectedSSID, apSsid)) {
                warn("### Unexpected Wi-Fi network \"%s\" for AP \"%s\"!", connectedSSID, apSsid);
            } else {
                LOGCache("Add network \"%s\" onAvailable", apSsid);
                // Binding routes the process's sockets over the AP network, even though the
                // request removed the internet capability.
                connectivityManager.bindProcessToNetwork(network);
                trace("### Request enable network success, will continue after a few moments ...");
                // Reruns the same step after 5000 ms instead of advancing the cursor.
                postStepDelayed(5000);
                LOGCache("onAPNetworkAvailable");
                postTask(new ShowLoadingRunnable((AddApActivity) ApConnectStepBase.this));
            }
        }

        @Override
        public void onUnavailable() {
            if (currentStep != wifiStep) {
                error("### onUnavailable is received in an illegal step (current step %d), should not to handle it!!!", currentStep);
                return;
            }
            LOGCache("Add network \"%s\" onUnavailable!!!", apSsid);
            // No matching network was provided, so the run is aborted and the callback
            // unregistered.
            postInterrupt();
            releaseWifiNetwork();
        }

        @Override
        public void onLost(Network network) {
            LOGCache("Network onLost!!!");
            if (currentStep != wifiStep) {
                error("### onLost is received in an illegal step (current step %d), should not to handle it!!!", currentStep);
                return;
            }
            // Losing the AP network during the Wi-Fi step aborts the run the same way as
            // onUnavailable.
            postInterrupt();
            releaseWifiNetwork();
        }
    };

    /**
     * Requests a Wi-Fi network whose SSID is apSsid. The internet capability is removed so that an
     * AP with no internet access still matches. An exception thrown while building or sending the
     * request releases the network and runs the step again after 1000 ms.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public final void requestWifiNetwork() {
        try {
            if (connectivityManager != null) {
                WifiNetworkSpecifier.Builder wifiNetworkSpecifierBuilder = PlatformApiHelper
                        .newWifiNetworkSpecifierBuilder();

                WifiNetworkSpecifier wifiNetworkSpecifier = wifiNetworkSpecifierBuilder.setSsid(apSsid).build();

                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .setNetworkSpecifier(wifiNetworkSpecifier)
                        .build();

                connectivityManager.requestNetwork(request, networkCallback);
            } else {
                error("### System connectivity manager is unavailable!!!");
                postInterrupt();
            }
        } catch (Exception e) {
            error("### Request Wi-Fi network failed!(%s)", e.getMessage());
            releaseWifiNetwork();
            postStepDelayed(1000);
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    public final void releaseWifiNetwork() {
        trace("### Release Android Q wifi network ...");
        try {
            if (connectivityManager != null) {
                // Unbinding returns the process to the default network. Unregistering a callback
                // that is not registered throws, and the catch absorbs that.
                connectivityManager.bindProcessToNetwork(null);
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Reruns the current step and never moves the cursor.
     */
    public final void postStepDelayed(int delay) {
        postTask(delay, stepRunner);
    }

    public final void postInterrupt() {
        postTask(interruptRunner);
    }

    /**
     * The retry count is reset before posting, so each step starts its own count at 0.
     */
    public final void advanceStep() {
        this.currentStep++;
        this.stepRetryCount = 0;
        postTask(stepRunner);
    }

    /**
     * Appends the step and returns its index, moving currentStep onto it.
     */
    public final int addStep(Step step) {
        this.taskSteps.add(step);
        return ++this.currentStep;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10022 reruns the current step after 1000 ms. Request 10023 on Q and later calls
        // requestWifiNetwork only if WRITE_SETTINGS is granted, and aborts the run otherwise.
        // resultCode is not checked for either.
        switch (requestCode) {
        case 10022:
            postStepDelayed(1000);
            break;
        case 10023:
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Settings.System.canWrite(this)) {
                    trace("### Granted WRITE_SETTINGS permission");
                    requestWifiNetwork();
                } else {
                    LOGCache("Not granted WRITE_SETTINGS permission!!!");
                    postInterrupt();
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

}
