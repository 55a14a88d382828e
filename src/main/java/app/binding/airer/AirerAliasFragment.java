/*
 * The last binding screen, where the user names the airer. The view finds the bound airer by the
 * host's product id and fills the alias field with that id. Finish advances at once if no airer
 * was found. Otherwise it shows a loading indicator and sends a rename, and AirerRenameCallback
 * calls finishBinding whether the rename succeeds or fails.
 */
package app.binding.airer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.Airer;
import com.elrifen.home.model.DeviceType;
import com.google.android.material.textfield.TextInputEditText;

public class AirerAliasFragment extends BaseApConfigFragment {
    public Airer airer;

    public TextInputEditText aliasInput;
    public Button finishButton;

    /**
     * An empty field falls back to the product id, so a rename never sends a blank alias.
     */
    public final String getAliasText() {
        final String terminalAlias = aliasInput.getEditableText().toString();
        if (TextUtils.isEmpty(terminalAlias)) {
            return host.getProductId();
        }
        return terminalAlias;
    }

    /**
     * Reached both with and without a rename in flight, so the loading indicator is dismissed
     * either way.
     */
    public final void finishBinding() {
        wait.dismissDialog();
        host.postTask();
    }

    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(com.philips.home.R.layout.fragment_binding_airer_success, container, false);
        // May be null if the device list has no airer with this product id; the finish click
        // handles that case.
        airer = (Airer) DelegatingDeviceManager.getInstance().findDevice(DeviceType.AIRER_RACK, host.getProductId());
        aliasInput = view.findViewById(com.philips.home.R.id.input_binding_dev_alias);
        aliasInput.setText(host.getProductId());

        finishButton = view.findViewById(com.philips.home.R.id.btn_binding_dev_finish);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled first, so a second tap cannot send another rename.
                finishButton.setEnabled(false);
                if (airer == null) {
                    finishBinding();
                } else {
                    wait.showDialog();
                    airer.getRemoteServer().rename(getAliasText(), new AirerRenameCallback(AirerAliasFragment.this));
                }
            }
        });
        return view;
    }

    public final static int STEP_INDEX = 0;
}
