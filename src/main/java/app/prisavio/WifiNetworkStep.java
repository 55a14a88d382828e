/*
 * Runs two stages of the AP connection sequence: stepType 0 joins the Wi-Fi network whose SSID is
 * host.apSsid, and any other value checks over SSH which address the device's netm process listens
 * on. Like the other steps, each run ends by advancing, re-posting itself with a delay, starting
 * an activity for a result, or dispatching a task and returning. It shares host.stepRetryCount
 * with those steps.
 */
package app.prisavio;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.elrifen.home.ui.add.ApConnectStepBase;
import com.elrifen.home.ui.add.IAPTransceiverUI;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.WifiUtils;

public final class WifiNetworkStep implements ApConnectStepBase.Step {
    public final ApConnectStepBase host;
    public final int stepType;

    public WifiNetworkStep(ApConnectStepBase host, int stepType) {
        this.stepType = stepType;
        this.host = host;
    }

    @Override
    public void run() {
        switch (stepType) {
            case 0:
                runEnableNetworkStep(host);
                break;
            default:
                runCheckNetstatStep(host);
                break;
        }
    }

    private static void runEnableNetworkStep(ApConnectStepBase host) {
        if (host.stepRetryCount >= 3) {
            host.LOGCache("Try to enable Wi-Fi network too much times!");
            host.postInterrupt();
        } else {
            host.trace("### Checking current SSID ...");
            String ssid = WifiUtils.getCurrentSsid();
            host.trace("### Current Wi-Fi network with SSID \"%s\"", ssid);
            // TextUtils.equals is null-safe: a null current SSID matches only a null apSsid.
            if (TextUtils.equals(host.apSsid, ssid)) {
                host.trace("### Current Wi-Fi network is enabled with AP SSID \"%s\"", host.apSsid);
                host.advanceStep();
            } else {
                host.trace("### Try to enable Wi-Fi network with SSID \"%s\" ...", host.apSsid);
                host.stepRetryCount++;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    host.trace("### Try to enable wifi network in Android Q way ...");
                    // On Q and later, requestWifiNetwork is used only when this app may write
                    // system settings; otherwise the settings screen for this package opens with
                    // request code 10023, and no re-post is scheduled.
                    if (Settings.System.canWrite(host)) {
                        host.trace("### Has WRITE_SETTINGS permission");
                        host.requestWifiNetwork();
                    } else {
                        host.warn("### Not has WRITE_SETTINGS permission!");
                        host.trace("### Try to request WRITE_SETTINGS permission ...");
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + host.getPackageName()));
                            host.startActivityForResult(intent, 10023);
                        } catch (Exception e) {
                            host.warn("### Request WRITE_SETTINGS permission failed!");
                            host.postInterrupt();
                        }
                    }
                } else {
                    //noinspection deprecation
                    int delay = WifiUtils.connectWifi(host.apSsid, WifiUtils.WifiCipherType.WIFICIPHER_NOPASS) ? 5000 : 1000;
                    // connectWifi's result picks the wait: true gives 5000 ms before re-checking
                    // the SSID, false 1000 ms before retrying; the count was already raised, so
                    // three misses lead to postInterrupt.
                    if (delay == 5000) {
                        host.trace("### Request enable network success, will check SSID after a few moments ...");
                    } else {
                        host.warn("### Request enable network failed! We will retry after a few moments ...");
                    }
                    host.postStepDelayed(delay);
                }
            }
        }
    }

    private static void runCheckNetstatStep(ApConnectStepBase host) {
        // Without a live SSH session, or when either listed port value is set, no netstat check is
        // made and the step advances.
        if (!host.sshController.isConnected()) {
            host.warn("### SSH connection is not alive, skip!");
        } else if (host.tcpPort == 28602 || host.udpPort == 58602) {
            host.trace("### Device is support TLV format packet, we think it's OK!");
        } else {
            // The pipeline lists listening sockets with their processes, keeps lines containing
            // netm and prints the fourth column, the local address and port; formatWithLocale gets
            // no format arguments here.
            String netstat = MiscUtils.formatWithLocale("netstat -npl | grep netm | awk '{print $4}'");
            host.LOGCache(netstat);
            // Sent on the SSH channel under the name "ssh-check-netstat" with 10000L as the last
            // argument; the method returns without advancing, leaving the next move to the task's
            // result handling.
            host.dispatchTask(IAPTransceiverUI.Channel.ssh, "ssh-check-netstat", netstat, 10000L);
            return;
        }
        host.advanceStep();
    }
}
