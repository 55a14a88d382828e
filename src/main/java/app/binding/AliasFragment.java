/*
 * Final binding screen where the user names the lock. It loads the lock for the current device key
 * and prefills the input with the lock's alias. On Finish it shows the waiter and sends a single
 * "name" parameter to the server, and DeviceNameUpdateListener handles the reply.
 */
package app.binding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elrifen.home.model.ObvaRia;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

import java.util.Collections;
import java.util.Map;

import app.obvaria.DeviceOperation;
import app.obvaria.DeviceTaskContract;

public class AliasFragment extends BaseLockBindFragment {

	public static final int REQUEST_CODE = 0;

	public ObvaRia lock;

	public TextInputEditText aliasInput;
	public Button finishButton;

	/**
	 * Falls back to the device ID when the field is empty, so a name is always sent. A field
	 * holding only spaces is not empty and is sent unchanged.
	 */
	public final String getAliasOrDeviceId() {
		String alias = aliasInput.getEditableText().toString();

		if (TextUtils.isEmpty(alias)) {
			return lock.getDeviceID();
		} else {
			return alias;
		}
	}

	@Override
	public final View onMyCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		lock = housekeeperManager.getLock(addDeviceUi.getProductId());

		final View view = inflater.inflate(R.layout.fragment_binding_lock_success, container, false);

		aliasInput = view.findViewById(R.id.input_binding_dev_alias);
		aliasInput.setText(lock.getAlias());

		finishButton = view.findViewById(R.id.btn_binding_dev_finish);
		finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Disabled before the request starts so repeated taps cannot begin a second
				// update.
				finishButton.setEnabled(false);

				trace("# Try to update device info ...");

				wait.showDialog();

				// update the device name on the server
				DeviceTaskContract task = lock.callServer();
				Map<String, String> params = Collections.singletonMap("name", getAliasOrDeviceId());
				DeviceOperation operation = (DeviceOperation) task;
				operation.setParams(params);
				operation.start(new DeviceNameUpdateListener(AliasFragment.this));
			}
		});

		return view;
	}
}
