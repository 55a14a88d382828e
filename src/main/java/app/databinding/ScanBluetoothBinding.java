/*
 * Views of the Bluetooth scanning step: the spinning scan image, the retry button, the empty
 * and scanning panels, and the countdown and status texts.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are public and final and set once by the constructor, so the binding always refers to the
 * same views it was made with.
 */
public final class ScanBluetoothBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView animationBleScanning;
    public final AppCompatButton btnBleEmptyRetry;
    public final ConstraintLayout lytBindingBleEmpty;
    public final ConstraintLayout lytBindingBleScan;
    public final TextView txtBleScanningCountdown;
    public final TextView txtBleScanningStatus;

    /**
     * Two pairs of arguments share a type (two ConstraintLayouts for the empty and scan panels,
     * two TextViews for countdown and status); they are stored by position, so the order must
     * match the parameter list.
     */
    public ScanBluetoothBinding(ConstraintLayout rootView, ImageView animationBleScanning, AppCompatButton btnBleEmptyRetry, ConstraintLayout lytBindingBleEmpty, ConstraintLayout lytBindingBleScan, TextView txtBleScanningCountdown, TextView txtBleScanningStatus) {
        this.rootView = rootView;
        this.animationBleScanning = animationBleScanning;
        this.btnBleEmptyRetry = btnBleEmptyRetry;
        this.lytBindingBleEmpty = lytBindingBleEmpty;
        this.lytBindingBleScan = lytBindingBleScan;
        this.txtBleScanningCountdown = txtBleScanningCountdown;
        this.txtBleScanningStatus = txtBleScanningStatus;
    }

    /**
     * Returns the rootView given to the constructor, not either of the two panels.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
