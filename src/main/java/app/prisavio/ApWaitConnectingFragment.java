/*
 * Shows a waiting step with an animation and a 60-second countdown, and starts connecting as soon
 * as its view is created. countdownTask ticks once per second from countdownStartTime. On timeout,
 * error or disconnect, the countdown is stopped and pairingView.postPreviousStep is called. onConnecting
 * stops it and moves on. stopCountdown also runs when the view is destroyed and clears the
 * animation.
 */
package app.prisavio;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

@Deprecated
public abstract class ApWaitConnectingFragment
        extends PairingFragment {

    public TextView countdownText;
    public ImageView animationView;
    public long countdownStartTime;

    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = SystemClock.elapsedRealtime();
            long timeElapsed = currentTime - countdownStartTime;

            // The retry flag is true only below Android Q (API 29), so the retry request differs
            // between older and newer platform versions.
            if ( timeElapsed>= 60 * 1000L ) {
                showText("Countdown timeout!");
                stopCountdown();
                pairingView.postPreviousStep( Build.VERSION.SDK_INT<Build.VERSION_CODES.Q );
            } else {
                // keep it running
                int remainSeconds = (int) Math.ceil( (60 * 1000L - timeElapsed) / 1000.0 );
                // Rounded up so a partial second counts as a full one, e.g. 59,001 ms elapsed
                // leaves 999 ms, which is shown as 1.
                countdownText.setText( MiscUtils.getFormattedString( R.string.add_gateway_Pair_load_count, remainSeconds ) );
                BaseTaskFragment.postDelayed( 1000L, countdownTask );
            }
        }
    };

    @Override
    public View onMyCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View rootView = inflater.inflate( R.layout.fragment_binding_ap_wait_connecting , container, false );

        ImageView img_binding_step = rootView.findViewById( R.id.img_binding_step );
        img_binding_step.setImageResource( getStepImageResId() );

        TextView txt_binding_connecting = rootView.findViewById( R.id.txt_binding_connecting );
        txt_binding_connecting.setText( MiscUtils.getFormattedString(R.string.binding_gateway_connecting_tips, pairingView.getSsid()) );

        animationView = rootView.findViewById( R.id.animation_binding_connecting );
        // stopCountdown later calls clearAnimation on this view, which ends whatever animation is
        // started here.
        animationView.startAnimation( androidx.activity.AppUtils.spinAnimation( 2000L ) );

        countdownText = rootView.findViewById( R.id.txt_wait_connecting_countdown );
        trace("Countdown start");
        // The countdown starts during view creation, so every rebuild of the view restarts the
        // 60-second window from the current time.
        countdownText.setText( MiscUtils.getFormattedString( R.string.add_gateway_Pair_load_count, 60 ) );
        countdownStartTime = SystemClock.elapsedRealtime();
        BaseTaskFragment.postDelayed( 1000L, countdownTask );

        // startConnecting runs last, after the countdown is set up, so even an immediate callback
        // finds countdownText and animationView ready for stopCountdown.
        startConnecting();

        return rootView;
    }

    @Override
    public void onMyDestroyView() {
        stopCountdown();
    }


    @Override
    public void onConnecting() {
        // Stopping first cancels the pending tick, so a late timeout cannot call postPreviousStep after the
        // flow has moved on.
        stopCountdown();
        pairingView.postTask();
    }

    @Override
    public void onError( AlfredError error ) {
        stopCountdown();
        pairingView.postPreviousStep( Build.VERSION.SDK_INT<Build.VERSION_CODES.Q );
    }

    @Override
    public void onDisconnected() {
        stopCountdown();
        pairingView.postPreviousStep( Build.VERSION.SDK_INT<Build.VERSION_CODES.Q );
    }

    /**
     * Being final, this reset cannot be overridden, so every outcome removes the posted task and
     * clears the animation the same way.
     */
    public final void stopCountdown() {
        trace("Countdown stop");
        BaseTaskFragment.removeCallbacks( countdownTask );
        countdownText.setText( null );
        countdownStartTime = 0;
        animationView.clearAnimation();
    }

    public abstract int getStepImageResId();
    public abstract void startConnecting();

}
