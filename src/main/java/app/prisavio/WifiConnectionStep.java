/*
 * Runs two stages of the AP connection sequence: stepType 0 confirms the active network is Wi-Fi,
 * and any other value opens the socket connection to the AP on host.tcpPort. Both stop with
 * postInterrupt once host.stepRetryCount reaches 3, except that the socket stage carries on when
 * an SSH command is set and its session is alive.
 */
package app.prisavio;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;

import com.elrifen.home.ui.add.ApConnectStepBase;
import com.elrifen.home.util.WifiUtils;

public final class WifiConnectionStep implements ApConnectStepBase.Step {
    public final int stepType;
    public final ApConnectStepBase host;

    public WifiConnectionStep(ApConnectStepBase host, int stepType) {
        this.stepType = stepType;
        this.host = host;
    }

    @Override
    public void run() {
        switch (stepType) {
            case 0:
                runCheckConnectivityStep(host);
                break;
            default:
                runCreateApSocketStep(host);
                break;
        }
    }

    private static void runCheckConnectivityStep(ApConnectStepBase host) {
        if (host.stepRetryCount >= 3) {
            host.LOGCache("Try to check Wi-Fi network too much times!");
            host.postInterrupt();
        } else {
            host.trace("### Checking Wi-Fi network ...");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the check is skipped entirely and the step advances at once.
                host.warn("### Android Q and heigher system, skip!");
            } else {
                boolean connected = false;
                try {
                    ConnectivityManager cm = WifiUtils.getConnectivityManager();
                    if (cm != null) {
                        Network network = cm.getActiveNetwork();
                        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                        if (capabilities != null) {
                            capabilities.toString();
                            connected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                        }
                    }
                } catch (Exception ignored) {}
                if (connected) {
                    host.trace("### Current Wi-Fi network is connected");
                } else {
                    host.trace("### Current Wi-Fi network is not connected, will check again after a few moments...");
                    host.stepRetryCount++;
                    // Each miss waits two seconds, so three misses take about six seconds before
                    // the fourth run interrupts.
                    host.postStepDelayed(2000);
                    return;
                }
            }
            host.advanceStep();
        }
    }

    private static void runCreateApSocketStep(ApConnectStepBase host) {
        if (host.stepRetryCount >= 3) {
            host.LOGCache("Try to create AP socket too much times!");
            // This method never increments stepRetryCount, so the limit here comes from counts
            // raised elsewhere.
            if (!TextUtils.isEmpty(host.sshCommand) && host.sshController.isConnected()) {
                host.LOGCache("SSH connection is alive, we think it's OK");
            } else {
                host.postInterrupt();
                return;
            }
        } else {
            host.trace("### Creating AP socket connection ...");
            if (host.socketManager.isConnected()) {
                host.trace("### Current socket connection is alive");
            } else if (host.tcpPort != 0) {
                // Both listeners are pointed at the host before connect, and the method returns
                // without advancing; a tcpPort of 0 falls to the warning branch and the step is
                // skipped.
                host.udpClient.listener = host;
                host.socketManager.listener = host;
                // netstatOk is passed through to connect unchanged.
                host.socketManager.connect(host.apPassword, host.tcpPort, host.netstatOk);
                return;
            } else {
                host.warn("### Illegal socket arguments, skip!");
            }
        }
        host.advanceStep();
    }
}
