/*
 * Runs a manual access-point connection step with a 90-second countdown. Tapping the connect
 * button records a start time on the elapsed-realtime clock, schedules countdownTask every second,
 * disables the button and calls the subclass's startConnecting. A connection callback then either
 * moves pairingView on, or stops the countdown and shows an error dialog. stopCountdown is the
 * shared reset: it cancels the task, clears the text and re-enables the button. It runs on
 * connection, timeout, error, disconnect and view destruction. Subclasses supply the step image, the target-AP
 * image and the way connecting starts.
 */
package app.prisavio;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.alfred.ui.NotifyDialogWrapper;
import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

@Deprecated
@TargetApi(Build.VERSION_CODES.Q)
public abstract class ApConnectBaseFragment
        extends PairingFragment {

    public final static int DEFAULT_VALUE = 0;

    public TextView countdownText;
    public Button connectManuallyButton;
    /**
     * Start of the current countdown in SystemClock.elapsedRealtime milliseconds, set back to 0 by
     * stopCountdown; this clock is not affected by changes to the wall-clock time.
     */
    public long countdownStartTime;

    /**
     * Schedules itself again every second until 90 seconds have passed since countdownStartTime,
     * so only stopCountdown removing it ends the loop early.
     */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = SystemClock.elapsedRealtime();
            long timeElapsed = currentTime - countdownStartTime;

            // On timeout the countdown is stopped first so the task is not posted again, then a
            // retry dialog wired to ApConnectRetryListener is shown.
            if ( timeElapsed>=90 * 1000L ) {
                showText("Countdown timeout!");
                stopCountdown();
                new NotifyDialogWrapper(getActivity(),
                        MiscUtils.getStringRes(R.string.add_connect_failed),
                        AlfredError.REQUEST_TIMEOUT.toDescription(),
                        new ApConnectRetryListener(ApConnectBaseFragment.this)
                ).showDialog();
            } else {
                // keep it running
                int remainSeconds = (int) Math.ceil( (90 * 1000L - timeElapsed) / 1000.0 );
                // remainSeconds is computed from the clock each tick and rounded up, e.g.
                // timeElapsed 30,500 gives ceil(59.5) = 60, so the label reads 1 only during the
                // last partial second.
                countdownText.setText( MiscUtils.getFormattedString( R.string.add_gateway_Pair_load_count, remainSeconds ) );
                BaseTaskFragment.postDelayed( 1000L, countdownTask );
            }
        }
    };

    @Override
    public View onMyCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View rootView = inflater.inflate( R.layout.fragment_binding_ap_connect_android_q , container, false );

        ImageView img_binding_step = rootView.findViewById( R.id.img_binding_step );
        // The subclass image hooks are called while the view is being built, so they must already
        // return valid drawable ids at that point.
        img_binding_step.setImageResource( getStepImageResId() );

        TextView txt_binding_tips_1 = rootView.findViewById( R.id.txt_binding_tips_1 );
        txt_binding_tips_1.setText( MiscUtils.getFormattedString(R.string.binding_gateway_connect_setting_tip1_tmpl, pairingView.getSsid()) );

        TextView txt_binding_tips_2 = rootView.findViewById( R.id.txt_binding_tips_2 );
        // Lets the second tip scroll inside its TextView when its text is longer than the space
        // available.
        txt_binding_tips_2.setMovementMethod( ScrollingMovementMethod.getInstance() );

        ImageView img_binding_target_ap = rootView.findViewById( R.id.img_binding_target_ap );
        img_binding_target_ap.setImageResource( getTargetApImageResId() );

        connectManuallyButton = rootView.findViewById( R.id.btn_connect_manually );
        connectManuallyButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trace("Countdown start");
                // The full 90 is shown right away because the first tick runs only one second
                // later.
                countdownText.setText( MiscUtils.getFormattedString( R.string.add_gateway_Pair_load_count, 90 ) );
                countdownStartTime = SystemClock.elapsedRealtime();
                BaseTaskFragment.postDelayed( 1000L, countdownTask );
                // Disabling the button stops a second tap from starting another countdownTask
                // chain; stopCountdown enables it again.
                connectManuallyButton.setEnabled( false );

                // Request connecting
                startConnecting();
            }
        });
        // countdownText is assigned after the listener is registered; the listener reads it only
        // when clicked, which happens after this method returns.
        countdownText = rootView.findViewById( R.id.txt_wait_connecting_countdown );

        return rootView;
    }


    @Override
    public void onMyDestroyView() {
        // Cancelling here keeps a pending tick from updating views after they are destroyed.
        stopCountdown();
    }


    @Override
    public void onConnecting() {
        stopCountdown();
        pairingView.postTask();
    }


    @Override
    public void onError( AlfredError error ) {
        stopCountdown();
        // Error and disconnect recover the same way: reset the countdown and show
        // BindNetworkErrorDialog for the device SSID.
        new BindNetworkErrorDialog(getActivity(),pairingView.getSsid()).showDialog();
    }


    @Override
    public void onDisconnected() {
        stopCountdown();
        new BindNetworkErrorDialog(getActivity(),pairingView.getSsid()).showDialog();
    }

    /**
     * Relies on countdownText and connectManuallyButton having been set in onMyCreateView, since
     * it uses both without checks.
     */
    public void stopCountdown() {
        trace("Countdown stop");
        BaseTaskFragment.removeCallbacks( countdownTask );
        countdownText.setText( null );
        countdownStartTime = 0;
        connectManuallyButton.setEnabled( true );
    }

    public abstract int getTargetApImageResId();
    public abstract int getStepImageResId();
    /**
     * Called once per button tap, after the countdown has started and the button has been
     * disabled.
     */
    public abstract void startConnecting();
}
