/*
 * Runs one stage of the AP connection sequence on an ApConnectStepBase host: stepType 0 makes sure
 * Wi-Fi is on, 1 sets up the SSH session, and any other value finishes with onApConnectSuccess.
 * Each stage either calls host.advanceStep, re-posts itself, hands off to an activity result or a
 * transceiver callback, or calls host.postInterrupt once host.stepRetryCount reaches 3. The retry
 * count lives on the host, so every stage reads the same counter.
 */
package app.prisavio;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.elrifen.home.ui.add.ApConnectStepBase;
import com.elrifen.home.util.WifiUtils;

public final class WifiEnableStep implements ApConnectStepBase.Step {
    public final ApConnectStepBase host;
    public final int stepType;

    public WifiEnableStep(ApConnectStepBase host, int stepType) {
        this.stepType = stepType;
        this.host = host;
    }

    @Override
    public void run() {
        switch (stepType) {
            case 0:
                runEnableWifiStep(host);
                break;
            case 1:
                runCreateSshStep(host);
                break;
            default:
                runDone(host);
                break;
        }
    }

    private static void runEnableWifiStep(ApConnectStepBase host) {
        // Retry limit: after three failed enable attempts the fourth run gives up with
        // postInterrupt.
        if (host.stepRetryCount >= 3) {
            host.LOGCache("Try to enable Wi-Fi too much times!");
            host.postInterrupt();
        } else {
            host.trace("### Checking Wi-Fi state ...");
            boolean enabled = false;
            try {
                WifiManager wm = WifiUtils.getWifiManager();
                enabled = wm != null && wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
            } catch (Exception ignored) {}
            if (enabled) {
                host.trace("### Current Wi-Fi is enabled");
                host.advanceStep();
            } else {
                host.trace("### Current Wi-Fi is disabled, try to enable, will check again after a few moments ...");
                // Counted before either enable path, so the panel and the direct call each use up
                // one of the three tries.
                host.stepRetryCount++;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    host.trace("### Try to enable wifi switch in Android Q way ...");
                    Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                    // On Q and later no delayed re-post is scheduled here; the step continues only
                    // from whatever handles request code 10022.
                    host.startActivityForResult(panelIntent, 10022);
                } else {
                    try {
                        WifiManager wm = WifiUtils.getWifiManager();
                        if (wm != null) {
                            //noinspection deprecation
                            wm.setWifiEnabled(true);
                        }
                    } catch (Exception ignored) {}
                    // Before Q the step re-runs itself one second later to re-check the state.
                    host.postStepDelayed(1000);
                }
            }
        }
    }

    private static void runCreateSshStep(ApConnectStepBase host) {
        if (host.stepRetryCount >= 3) {
            host.LOGCache("Try to create AP ssh too much times!");
            // This method never raises stepRetryCount, so this branch is reached only through
            // counts raised elsewhere; with either port value it still advances.
            if (host.tcpPort == 28602 || host.udpPort == 58602) {
                host.trace("### Device is support TLV format packet, we think it's OK!");
            } else {
                host.postInterrupt();
                return;
            }
        } else {
            host.trace("### Creating AP SSH connection ...");
            if (host.sshController.isConnected()) {
                host.trace("### Current ssh connection is alive");
            } else if (host.sshRetryCount != 0 && !TextUtils.isEmpty(host.sshCommand)) {
                // The callback is set before execute, and the method returns without advancing,
                // leaving the next move to what the host does when called back.
                host.sshController.commandCallback = host;
                host.sshController.connect(host.sshRetryCount, host.apPassword, host.sshCommand, host.sshResult);
                return;
            } else {
                host.warn("### Illegal ssh arguments, skip!");
            }
        }
        host.advanceStep();
    }

    private static void runDone(ApConnectStepBase host) {
        host.onApConnectSuccess();
    }
}
