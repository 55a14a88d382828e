/*
 * Views of the Wi-Fi set step of fragment_add_bridge_wifi_set, which the fragment looks up itself:
 * the next button, the stepper image, the SSID picker image, the password and SSID inputs and the
 * SSID tips text.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class AddBridgeWifiSetBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatButton button;
    public final ImageView stepImage;
    public final ImageView selectSsidImage;
    public final TextInputEditText passwordInput;
    public final TextInputEditText ssidInput;
    public final TextView tipsText;

    public AddBridgeWifiSetBinding(ConstraintLayout rootView, AppCompatButton button, ImageView stepImage, ImageView selectSsidImage, TextInputEditText passwordInput, TextInputEditText ssidInput, TextView tipsText) {
        this.rootView = rootView;
        this.button = button;
        this.stepImage = stepImage;
        this.selectSsidImage = selectSsidImage;
        this.passwordInput = passwordInput;
        this.ssidInput = ssidInput;
        this.tipsText = tipsText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
