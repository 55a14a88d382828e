/*
 * Builds the pairing step that checks the location service for a gateway: it shows the step image
 * passed in the arguments and wires a PermissionChecker, the confirm button and a warning dialog
 * to router objects that call back into this fragment. showMessage and showText both only log
 * their text, as VpnCheckFragment does.
 */
package app.prisavio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.router.CallbackRouter;
import app.alfred.ui.AlertDialogWrapper;
import app.init.ClickRouterSecondary;

import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.PermissionChecker;
import com.philips.home.R;

@Deprecated
public class GatewayLocationFragment extends BaseAddDeviceFragment {
    /**
     * 0 marks a missing image: getInt returns it when the "ProgressImage" key is absent, and an
     * explicit 0 is rejected the same way.
     */
    public static final int DEFAULT_IMAGE_RES = 0;
    public PermissionChecker locationChecker;
    public AlertDialogWrapper warningDialog;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        Bundle arguments = getArguments();
        // Both checks throw IllegalArgumentException before anything is inflated, so the caller
        // must pass a Bundle with a non-zero ProgressImage resource.
        if (arguments == null) {
            throw new IllegalArgumentException("Missing input arguments!!!");
        }
        int stepNumber = arguments.getInt("ProgressImage", DEFAULT_IMAGE_RES);
        if (stepNumber == DEFAULT_IMAGE_RES) {
            throw new IllegalArgumentException("Missing input ProgressImage!!!");
        }
        View contentView = inflater.inflate(R.layout.fragment_binding_gateway_check_location_service, container, false);
        ((ImageView) contentView.findViewById(R.id.img_binding_step)).setImageResource(stepNumber);
        // The permission callback, the confirm click and the dialog click each go through a router
        // holding this fragment and a different integer.
        this.locationChecker = new PermissionChecker(this, new CallbackRouter(this, 2));
        Button confirmButton = contentView.findViewById(R.id.btn_next_confirm);
        confirmButton.setOnClickListener(new ClickRouterSecondary(this, 1));
        this.warningDialog = new AlertDialogWrapper(this.requireContext(), MiscUtils.getStringRes(R.string.binding_gateway_check_location_warning_title)
                , MiscUtils.getStringRes(R.string.binding_gateway_check_location_warning_content)
                , new ClickDispatcher(this, 0), null);
        return contentView;
    }

    @Override
    public final void showMessage(String message) {
        trace(message);
    }

    @Override
    public final void showText(String text) {
        trace(text);
    }
}
