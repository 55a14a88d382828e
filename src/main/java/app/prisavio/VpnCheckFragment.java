/*
 * Runs a pairing step that checks, when the user confirms, whether the phone is sending its
 * traffic through a VPN before moving on. The view needs a "ProgressImage" argument for its step
 * image. Each tap on the confirm button asks MiscUtils.isVpnActive. If no VPN is active,
 * addDeviceUi moves on at once. If one is active, a warning dialog is shown, and its positive
 * action moves on instead. The text and message hooks only write to the log.
 */
package app.prisavio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.alfred.ui.AlertDialogWrapper;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

@Deprecated
public class VpnCheckFragment
        extends BaseAddDeviceFragment {

    /**
     * Stands in for "no value" when reading "ProgressImage": a missing key returns 0, so a real
     * drawable id must be non-zero.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onMyCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();

        // The arguments must be present, so the fragment stops here with an exception rather than
        // inflating a view that has no step image.
        if ( args == null ) {
            throw new IllegalArgumentException("Missing input arguments!!!");
        }

        int progressImage = args.getInt( "ProgressImage", DEFAULT_VALUE );
        if ( progressImage == DEFAULT_VALUE ) {
            throw new IllegalArgumentException("Missing input ProgressImage!!!");
        }

        View rootView = inflater.inflate( R.layout.fragment_binding_gateway_check_vpn , container, false );

        ImageView img_binding_step = rootView.findViewById( R.id.img_binding_step );
        img_binding_step.setImageResource( progressImage );

        Button btn_next_confirm = rootView.findViewById( R.id.btn_next_confirm );
        btn_next_confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VPN state is read on every tap, not once at creation, so turning the VPN off
                // and tapping again takes the direct path.
                boolean isVpnActive = MiscUtils.isVpnActive();
                trace( "Current phone is %sin VPN tunnel", isVpnActive ? "" : "not ");

                if ( isVpnActive ) {
                    // In the VPN branch, goNext is reached only through this dialog's listener, so
                    // the user has to accept the warning to move on.
                    AlertDialogWrapper adw = new AlertDialogWrapper( getActivity(),
                            MiscUtils.getStringRes(R.string.binding_gateway_check_vpn_warning_title),
                            MiscUtils.getStringRes(R.string.binding_gateway_check_vpn_warning_content),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VpnCheckFragment.this.addDeviceUi.postTask();
                                }
                            }, null
                    );
                    adw.showDialog();
                } else {
                    VpnCheckFragment.this.addDeviceUi.postTask();
                }
            }
        });

        return rootView;
    }


    @Override
    public void showText( String text ) {
        // Both display hooks only log, so this step shows nothing on screen for either text or
        // messages.
        trace( text );
    }

    @Override
    public void showMessage( String message ) {
        trace( message );
    }
}
