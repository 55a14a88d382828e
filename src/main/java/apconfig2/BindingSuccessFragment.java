/*
 * Final pairing screen, where the user names the new safebox. The view finds the bound SafeBox by
 * ui's device type and product id, and pre-fills the alias field with the product id. Pressing
 * finish sends the alias as the "name" parameter through the safebox's cloud request.
 * AliasCloudCallback then stores the alias and saves it through deviceApi, and every outcome ends
 * with ui.postTask.
 */
package apconfig2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.obvaria.DeviceTaskContract;
import app.obvaria.DeviceOperation;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.SafeBox;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Collections;
import java.util.Map;

public class BindingSuccessFragment extends ApConfigFragment {
    public SafeBox safeBox;
    public TextInputEditText aliasInput;
    public Button finishButton;

    // falls back to the product id when no alias was entered
    public final String getAlias() {
        String alias = this.aliasInput.getEditableText().toString();
        // The text is read again on each call, so the cloud request and the later save each take
        // the field's current value.
        return TextUtils.isEmpty(alias) ? this.ui.getProductId() : alias;
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // The lookup runs on each view creation, and safeBox is first used when finish is pressed.
        this.safeBox = (SafeBox) DelegatingDeviceManager.getInstance().findDevice(this.ui.getDeviceType(), this.ui.getProductId());
        View inflate = inflater.inflate(com.philips.home.R.layout.fragment_binding_safebox_success, parent, false);
        this.aliasInput = (TextInputEditText) inflate.findViewById(com.philips.home.R.id.input_binding_dev_alias);
        this.aliasInput.setText(this.ui.getProductId());
        this.finishButton = (Button) inflate.findViewById(com.philips.home.R.id.btn_binding_dev_finish);
        this.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BindingSuccessFragment fragment = BindingSuccessFragment.this;
                // Disabling the button stops a second request while one is pending. None of the
                // callbacks re-enable it, since each outcome moves on with postTask.
                fragment.finishButton.setEnabled(false);
                fragment.wait.showDialog();
                DeviceTaskContract operation = fragment.safeBox.callServer();
                Map map = Collections.singletonMap("name", fragment.getAlias());
                // The result of callServer must be a DeviceOperation, or the click throws
                // ClassCastException.
                DeviceOperation request = (DeviceOperation) operation;
                request.startWithMap(map);
                request.startTask(new AliasCloudCallback(fragment));
            }
        });
        return inflate;
    }
}
