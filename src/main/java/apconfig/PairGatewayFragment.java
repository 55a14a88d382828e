/*
 * Runs the final pairing step for a gateway: a 180-second on-screen countdown runs while the Wi-Fi
 * settings are sent to the device and its bind state is checked. onConnecting may first run a
 * shell command over the ssh channel, and then sends the Wi-Fi config. When the device disconnects
 * after that, the Wi-Fi is switched and a bind check starts. Each bind result either moves the
 * flow on through host or keeps checking. countdownStartTime is the shared stop flag: 0 means
 * stopped, and every exit path resets it along with removing countdownTask.
 */
package apconfig;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.APConfigWifiResponseBean;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.CommonDevice;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.ui.add.IAPTransceiverUI;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import net.jalvinex.wansviewplus.support.event.DoorbellBindEvent;

public class PairGatewayFragment extends BaseAddGatewayFragment {

    public static final int DEFAULT_CODE = 0;

    /**
     * There is only one instance, so removeCallbacks can cancel exactly the runnable that was
     * posted.
     */
    public final CountdownTask countdownTask = new CountdownTask();
    /**
     * Holds SystemClock.elapsedRealtime() from when the countdown started, or 0 once it is
     * stopped; onWifiConfigResult and isCheckStopped read it as the stop flag.
     */
    public long countdownStartTime;
    public TextView statusText;
    public TextView countdownText;
    public ConstraintLayout failedLayout;
    public ConstraintLayout boundLayout;
    public PairFailedDialog troubleshootDialog;

    /**
     * Both flags are cleared in onMyCreateView, so every fresh view starts the sequence from
     * scratch.
     */
    public boolean compatibilityApplied;
    public boolean wifiConfigSent;

    @Override
    public final void onError(AlfredError error) {
        showMessage("Countdown stop");
        // Stops the countdown first, so later callbacks see a stopped state before the failure
        // panel is shown on the main thread.
        BaseTaskFragment.removeCallbacks(countdownTask);
        countdownStartTime = 0;
        BaseTaskFragment.runOnMainThread(new ShowFailedRunnable(this));
    }

    @Override
    public final void onConnecting() {
        showFormattedMessage("[_compatibleProcessing] SoftwareVer  : %s", host.getWifiPassword());
        showFormattedMessage("[_compatibleProcessing] Language     : %s", ActivityTrackingApplication.instance.localInfo.locale.getLanguage());

        // The special command runs only when host.getWifiPassword() equals that exact string and
        // the app language is "zh"; in any other case the config is sent at once.
        if (TextUtils.equals(host.getWifiPassword(), "09.25200.01.06") &&
            TextUtils.equals(ActivityTrackingApplication.instance.localInfo.locale.getLanguage(), "zh")) {

            showMessage("Compatible processing for 09.25200.01.06");

            String command = MiscUtils.formatWithLocale("cp /usr/bin/wlan_init.sh /tmp/wlan_init.sh && sed '42c \\sleep 2 && killall  hostapd' /tmp/wlan_init.sh > /usr/bin/wlan_init.sh &");
            showMessage(command);

            String id = "compatible-processing";
            // The id lets onCommandResult and onCommandError recognise this command; both of them
            // call sendWifiConfig, so the config is sent whether or not the command succeeds.
            executeCommand(IAPTransceiverUI.Channel.ssh, id, command, 10 * 1000);
        } else {
            sendWifiConfig();
        }

        // Set after either branch, so a disconnect from here on counts as part of the expected
        // flow and not a failure.
        compatibilityApplied = true;
    }

    @Override
    public final void onDisconnected() {
        // A disconnect before onConnecting has run means pairing failed. A disconnect after it is
        // taken as success: wifiConfigSent ends up true on both paths, then the Wi-Fi is switched
        // and checking starts.
        if (compatibilityApplied) {
            if (wifiConfigSent) {
                showText("AP was disconnected, but it is expected to happen, skip!");
            } else {
                showText("AP was disconnected, but request was sent already, we think it is success");
                wifiConfigSent = true;
            }

            switchWifi(host.getStepName());
            startBindCheck(10 * 1000);
        } else {
            showMessage("Countdown stop");
            BaseTaskFragment.removeCallbacks(countdownTask);
            countdownStartTime = 0;
            BaseTaskFragment.runOnMainThread(new ShowFailedRunnable(this));
        }
    }

    @Override
    public final void onCommandError(int seq, AlfredError error, String id) {
        // Only the compatibility command is intercepted here; results for other ids still reach
        // the base class.
        if (TextUtils.equals(id, "compatible-processing")) {
            sendWifiConfig();
        } else {
            super.onCommandError(seq, error, id);
        }
    }

    @Override
    public final void onCommandResult(int seq, String id, String output) {
        if (TextUtils.equals(id, "compatible-processing")) {
            sendWifiConfig();
        } else {
            super.onCommandResult(seq, id, output);
        }
    }

    @Override
    public final void onBindChecked(int round) {
        // Looks the device up by host's type and product id; the result is cast to Gateway.
        CommonDevice device = (Gateway) DelegatingDeviceManager.getInstance().findDevice(host.getDeviceType(), host.getProductId());
        if (device == null) {
            showFormattedText("[No.%d] Request check bind not found device", round);
            // The boolean tells startDeviceDetailsCheck whether the device was missing (true) or
            // found offline (false).
            startDeviceDetailsCheck(true);
        } else if (device.isOnline()) {
            showFormattedText("[No.%d] Request check bind return online", round);

            DoorbellBindEvent event = new DoorbellBindEvent(host.getProductId());
            // The bind event goes to EventBus post before the countdown stops and the flow moves
            // on.
            EventBus.getDefault().post(event);
            showMessage("DoorbellBindEvent was sent");

            showMessage("Countdown stop");
            BaseTaskFragment.removeCallbacks(countdownTask);
            countdownStartTime = 0;
            host.postTask();
        } else {
            showFormattedText("[No.%d] Request check bind return offline", round);
            startDeviceDetailsCheck(false);
        }
    }

    @Override
    public final boolean isCheckStopped() {
        // Reports the check as stopped exactly when the countdown has been stopped, whether by
        // timeout, error or success.
        return countdownStartTime == 0;
    }

    @Override
    public final void onWifiConfigResult(APConfigWifiResponseBean.Code code, AlfredError error) {
        // Results that arrive after a timeout or an error are ignored, so a late failure cannot
        // trigger a resend.
        if (countdownStartTime == 0) {
            showText("Countdown was stopped, skip!");
            return;
        }

        if (code == APConfigWifiResponseBean.Code.SUCCESS || code == APConfigWifiResponseBean.Code.REGISTER_OK) {
            showMessage("Request WIFI config success");
            wifiConfigSent = true;
        } else if (!wifiConfigSent) {
            showFormattedMessage("Request Wi-Fi config failed (%d), resent ...", code.toValue());
            sendWifiConfig();
        } else {
            showFormattedText("Request Wi-Fi config failed (%d), but no need to resent!", code.toValue());
        }
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_binding_gateway_wait_binding, container, false);

        statusText = view.findViewById(R.id.txt_binding_pairing);

        ImageView imgSpin = view.findViewById(R.id.animation_binding_pairing);
        Animation animation = androidx.activity.AppUtils.spinAnimation(1000L);
        imgSpin.startAnimation(animation);

        countdownText = view.findViewById(R.id.txt_wait_binding_countdown);

        failedLayout = view.findViewById(R.id.lyt_binding_failed);

        Button retryButton = view.findViewById(R.id.btn_binding_failed_restart);
        retryButton.setOnClickListener(view1 -> host.postFirstStep());

        TextView troubleshootButton = view.findViewById(R.id.txt_binding_failed_solve);
        // The lambda reads troubleshootDialog when clicked, so it does not matter that the field
        // is assigned only on the next line.
        troubleshootButton.setOnClickListener(v -> troubleshootDialog.show());

        troubleshootDialog = new PairFailedDialog(getActivity(), this);

        boundLayout = view.findViewById(R.id.lyt_binding_bound);
        Button finishButton = view.findViewById(R.id.btn_binding_bound_return);
        finishButton.setOnClickListener(view12 -> host.postFirstStep());

        compatibilityApplied = false;
        wifiConfigSent = false;

        statusText.setText(R.string.add_lock_Pair_bind_lock_loadstr);

        failedLayout.setVisibility(View.GONE);
        boundLayout.setVisibility(View.GONE);

        showMessage("Countdown start");
        // Shows 180 right away; CountdownTask then first updates the text one second later.
        String formattedString = MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count, Integer.valueOf(180));

        countdownText.setText(formattedString);
        countdownStartTime = SystemClock.elapsedRealtime();
        BaseTaskFragment.postDelayed(1000, countdownTask);

        // The inherited sshKeyTask is also scheduled one second after the view is created.
        BaseTaskFragment.postDelayed(1000, sshKeyTask);

        return view;
    }

    /**
     * Ticks once a second and works out the remaining time from elapsed real time, not by counting
     * ticks, so a late tick does not skew the display.
     */
    private final class CountdownTask implements Runnable {

        @Override
        public final void run() {
            long now = SystemClock.elapsedRealtime();
            long diff = now - countdownStartTime;
            if (diff < 180000L) {
                // Rounds up so the display reaches 0 only at timeout; for example, diff 500 gives
                // 179500/1000 = 179.5, which becomes 180, and diff 179001 gives 0.999, which
                // becomes 1.
                double countdown = Math.ceil((180000L - diff) / 1000.0);
                String formattedString = MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count, (int) countdown);

                countdownText.setText(formattedString);
                BaseTaskFragment.postDelayed(1000, this);

            } else {
                showMessage("Countdown timeout!");

                showMessage("Countdown stop");
                // Does not repost itself and resets the stop flag, then shows the failure panel
                // directly, since this already runs on the posting thread.
                BaseTaskFragment.removeCallbacks(this);
                countdownStartTime = 0;

                statusText.setText(R.string.add_lock_Pair_bind_unsuccess_title);
                failedLayout.setVisibility(View.VISIBLE);
                boundLayout.setVisibility(View.GONE);
            }
        }
    }
}
