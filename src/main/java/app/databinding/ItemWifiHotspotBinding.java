/*
 * Views of one Wi-Fi hotspot row: security and signal icons, the clickable row layout and
 * the SSID text.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are public and final, set once by the constructor, so one instance stays tied to the row
 * views it was given.
 */
public final class ItemWifiHotspotBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView imgHotspotSecurity;
    public final ImageView imgHotspotSignal;
    public final ConstraintLayout layoutHotspot;
    public final TextView txtHotspotSsid;

    /**
     * rootView and layoutHotspot have the same type, so passing them in the wrong order compiles
     * but swaps the outer row and the inner layout.
     */
    public ItemWifiHotspotBinding(ConstraintLayout rootView, ImageView imgHotspotSecurity, ImageView imgHotspotSignal, ConstraintLayout layoutHotspot, TextView txtHotspotSsid) {
        this.rootView = rootView;
        this.imgHotspotSecurity = imgHotspotSecurity;
        this.imgHotspotSignal = imgHotspotSignal;
        this.layoutHotspot = layoutHotspot;
        this.txtHotspotSsid = txtHotspotSsid;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
