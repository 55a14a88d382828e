/*
 * Guides the user to join the device's access point by hand in the system Wi-Fi settings, then
 * checks the result when the app comes back. The connect button sets manualConnectRequested and
 * opens the settings screen. onMyResume uses that flag to call checkWifiSsid, which compares the
 * current SSID with pairingView's SSID. A match goes to the subclass's onSsidMatched. The
 * connection callbacks hide the progress indicator shown by checkWifiSsid, then either move on or
 * call runTask with a failure string.
 */
package app.prisavio;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.WifiUtils;
import com.philips.home.R;

@Deprecated
public abstract class ManualConnectFragment
        extends PairingFragment {

    /**
     * Set by the connect button and cleared on each view creation, so a resume that did not follow
     * a tap never checks the SSID.
     */
    public boolean manualConnectRequested;
    public TextView noticeText;

    @Override
    public View onMyCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View rootView = inflater.inflate( R.layout.fragment_binding_ap_manual_connect , container, false );

        ImageView img_binding_step = rootView.findViewById( R.id.img_binding_step );
        img_binding_step.setImageResource( getStepImageResId() );

        TextView txt_binding_tips_1 = rootView.findViewById( R.id.txt_binding_tips_1 );
        txt_binding_tips_1.setText( MiscUtils.getFormattedString(R.string.binding_gateway_connect_setting_tip1_tmpl, pairingView.getSsid()) );

        TextView txt_binding_tips_2 = rootView.findViewById( R.id.txt_binding_tips_2 );
        txt_binding_tips_2.setText( MiscUtils.getFormattedString(R.string.binding_gateway_connect_setting_tip2_tmpl, MiscUtils.getStringRes(R.string.app_name)) );

        Button connectManuallyButton = rootView.findViewById( R.id.btn_connect_manually );
        connectManuallyButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manualConnectRequested = true;
                // Open the system Wi-Fi settings if available
                try {
                    // The intent is resolved before it is started, so a device without a Wi-Fi
                    // settings screen opens nothing; the flag is still set, so the next resume
                    // checks the SSID anyway.
                    Intent intent = new Intent( "android.settings.WIFI_SETTINGS" );
                    if ( intent.resolveActivity( getActivity().getPackageManager() ) != null ) {
                        getActivity().startActivity( intent );
                    }
                } catch ( Exception e ) {
                }
            }
        });

        noticeText = rootView.findViewById( R.id.txt_binding_manually_notice );
        noticeText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoticeClicked();
            }
        });
        // The notice starts hidden, with INVISIBLE keeping its layout space, and appears only
        // after a failed SSID check when shouldShowNotice returns true.
        noticeText.setVisibility( View.INVISIBLE );

        manualConnectRequested = false;

        return rootView;
    }

    @Override
    public void onMyResume() {
        // The flag is never cleared here, so every resume after the first tap checks again,
        // including repeated returns from settings.
        if ( manualConnectRequested ) {
            // User may had changed Wi-Fi settings in device settings panel, check it
            checkWifiSsid();
        }
    }


    @Override
    public void onConnecting() {
        wait.dismissDialog();
        pairingView.postTask();
    }

    @Override
    public void onError( AlfredError error ) {
        wait.dismissDialog();
        // Error and disconnect are handled the same way: hide the progress and pass the
        // connect-failed string to runTask.
        runTask( MiscUtils.getStringRes(R.string.add_connect_failed) );
    }

    @Override
    public void onDisconnected() {
        wait.dismissDialog();
        runTask( MiscUtils.getStringRes(R.string.add_connect_failed) );
    }


    public void checkWifiSsid() {
        // On a match the progress stays up, because this method hides it only on a mismatch; the
        // connection callbacks hide it later.
        wait.showDialog();

        String connectedSsid = WifiUtils.getCurrentSsid();
        showFormattedMessage("Current SSID is \"%s\"", connectedSsid);

        // TextUtils.equals treats two nulls as equal and null versus text as different, so a null
        // current SSID matches only when pairingView also returns null.
        if ( TextUtils.equals( connectedSsid, pairingView.getSsid() ) ) {
            onSsidMatched();
        } else {
            trace("Current SSID does not match AP device SSID \"%s\"!", pairingView.getSsid());
            noticeText.setVisibility( shouldShowNotice() ? View.VISIBLE : View.INVISIBLE );
            wait.dismissDialog();
        }
    }


    public abstract void onSsidMatched();
    public abstract void onNoticeClicked();
    public abstract int getStepImageResId();
    public abstract boolean shouldShowNotice();
}
