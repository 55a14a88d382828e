/*
 * Binds the device-setting-name layout, a RelativeLayout root with a Material text input, its
 * TextInputLayout and one TextView. Both inflate methods inflate the layout and pass the root to
 * bind. bind finds et_name, lyt_wifi_ssid and text_1 in that order and builds the binding only if
 * all three exist; otherwise it throws, naming the first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

@SuppressLint("NonConstantResourceId")
public final class ActivityDeviceSettingNameBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextInputEditText etName;
    @NonNull
    public final TextInputLayout lytWifiSsid;
    @NonNull
    public final TextView text1;

    @NonNull
    public static ActivityDeviceSettingNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * When attachToParent is true, parent must not be null. The layout is inflated unattached,
     * using parent's layout params, and is added afterwards.
     */
    @NonNull
    public static ActivityDeviceSettingNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_setting_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    private ActivityDeviceSettingNameBinding(@NonNull RelativeLayout rootView, @NonNull TextInputEditText etName, @NonNull TextInputLayout lytWifiSsid, @NonNull TextView text1) {
        this.rootView = rootView;
        this.etName = etName;
        this.lytWifiSsid = lytWifiSsid;
        this.text1 = text1;
    }

    /**
     * rootView must be a RelativeLayout, or the cast in the constructor call throws
     * ClassCastException.
     */
    @NonNull
    public static ActivityDeviceSettingNameBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.et_name;
            TextInputEditText etName = (TextInputEditText) AppHelper.findView(id, rootView);
            if (etName == null) {
                break missingId;
            }

            id = R.id.lyt_wifi_ssid;
            TextInputLayout lytWifiSsid = (TextInputLayout) AppHelper.findView(id, rootView);
            if (lytWifiSsid == null) {
                break missingId;
            }

            id = R.id.text_1;
            TextView text1 = (TextView) AppHelper.findView(id, rootView);
            if (text1 == null) {
                break missingId;
            }

            return new ActivityDeviceSettingNameBinding((RelativeLayout) rootView, etName, lytWifiSsid, text1);
        }
        // Example: if et_name is found but lyt_wifi_ssid is not, id is R.id.lyt_wifi_ssid here and
        // text_1 is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
