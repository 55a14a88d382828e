/*
 * Views of the gateway QR scanning step: the capture container and crop frame, the camera
 * preview surface, the moving scan line and the torch icon and label.
 */
package app.databinding;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AddBridgeQrScannerBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout captureContainer;
    public final RelativeLayout captureCropView;
    public final SurfaceView capturePreview;
    public final ImageView captureScanLine;
    public final ImageView imgLight;
    public final TextView txtLight;

    public AddBridgeQrScannerBinding(ConstraintLayout rootView, ConstraintLayout captureContainer, RelativeLayout captureCropView, SurfaceView capturePreview, ImageView captureScanLine, ImageView imgLight, TextView txtLight) {
        this.rootView = rootView;
        this.captureContainer = captureContainer;
        this.captureCropView = captureCropView;
        this.capturePreview = capturePreview;
        this.captureScanLine = captureScanLine;
        this.imgLight = imgLight;
        this.txtLight = txtLight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
