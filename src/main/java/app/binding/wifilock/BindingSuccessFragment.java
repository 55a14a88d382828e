/*
 * Last binding step. It looks up the lock by the callback's device type and product id (the lock's
 * device id) and prefills the alias field with that id. Finish disables the button, shows the wait dialog and sends the alias to the server
 * under the key "name" through the lock's DeviceOperation. It then starts the task with a
 * BindingResultListener for this fragment, whose callback dismisses the wait dialog and moves on.
 */
package app.binding.wifilock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.ObvaRia;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Collections;
import java.util.Map;

import app.obvaria.DeviceOperation;
import app.obvaria.DeviceTaskContract;

public class BindingSuccessFragment
        extends WifiLockConfigBase {

    public static final int DEFAULT_CODE = 0;
    public TextInputEditText aliasInput;
    public Button            finishButton;
    public ObvaRia           obvaRia;

    /**
     * Reads the field each time it is called; if the user clears the field, the product id is sent
     * as the name.
     */
    public final String getAlias() {
        String alias = aliasInput.getEditableText().toString();
        // set the default alias if it is empty
        if (TextUtils.isEmpty(alias)) {
            alias = callback.getProductId();
        }
        return alias;
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lock is looked up once, when the view is created, and reused by every click.
        obvaRia = DelegatingDeviceManager.getInstance().findDevice(callback.getDeviceType(), callback.getProductId());
        View view = inflater.inflate(com.philips.home.R.layout.fragment_binding_wifi_lock_success, container, false);
        aliasInput = (TextInputEditText) view.findViewById(com.philips.home.R.id.input_binding_dev_alias);
        aliasInput.setText(callback.getProductId());
        finishButton = (Button) view.findViewById(com.philips.home.R.id.btn_binding_dev_finish);
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled after this point, so a second request cannot be
                // started from this view.
                finishButton.setEnabled(false);
                wait.showDialog();
                DeviceTaskContract deviceTaskContract = obvaRia.callServer();
                // A single-entry map whose only parameter is "name", set to the alias.
                Map<String, Object> params = Collections.singletonMap("name", (Object) getAlias());
                // The server call must return a DeviceOperation, or this cast throws.
                DeviceOperation deviceOperation = (DeviceOperation) deviceTaskContract;
                // Parameters are set before the task starts, so the request carries the alias.
                deviceOperation.startWithMap(params);
                deviceOperation.startTask(new BindingResultListener(BindingSuccessFragment.this));
            }
        };
        finishButton.setOnClickListener(finishListener);
        return view;
    }
}
