/*
 * Collects a new admin code for one lock in a dialog the user cannot cancel, then applies it. The
 * set button is enabled only while InputValidator accepts the text. Pressing it locks the form and
 * sends the code through the lock's request task, whose result arrives in
 * AdminCodesRequestCallback. On success the static resetAdminCodes clears the lock's
 * initial-admin-codes flag, tells the server and posts successRunnable; on failure errorCallback
 * is posted with the error. Both go through a main-looper handler, notify the optional listener
 * and dismiss the dialog, which is the only way it closes.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.base.BaseApplication;
import com.elrifen.home.base.ValueRunnable;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

import java.util.Collections;

import app.obvaria.DeviceOperation;
import app.obvaria.ObvaRiaOperation;

public final class ResetAdminCodesDialog extends Dialog {

    /**
     * Looked up by device id in the constructor and never null once the dialog exists.
     */
    public final ObvaRia obvaRia;

    public final ResetAdminCodesListener listener;

    /**
     * Assigned in onCreate, so it is null until the dialog is first shown; the same holds for
     * setButton.
     */
    public TextInputEditText adminCodeInput;

    public Button setButton;

    /**
     * Bound to the main looper, so successRunnable and errorCallback run on the UI thread
     * whichever thread delivers the lock result.
     */
    public final Handler handler;

    public ResetAdminCodesDialog(FragmentActivity activity, String did, ResetAdminCodesListener listener) {
        super(activity, R.style.Theme_Alfred_Dialog);

        this.obvaRia = DelegatingDeviceManager.getInstance().getLock(did);
        // Fails fast when the manager has no lock for did, so the rest of the class uses obvaRia
        // without null checks.
        if (obvaRia == null) {
            throw new IllegalArgumentException();
        }

        // May be null; both result runnables check it before calling.
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Called from AdminCodesRequestCallback once the lock accepted the code, on whatever thread
     * that callback runs. It clears the flag, fires a server request with admincodes set to 1,
     * then posts success to the main thread.
     */
    public static void resetAdminCodes(ResetAdminCodesDialog dialog) {
        dialog.obvaRia.getExt().setInitialAdminCodes(false);
        DeviceOperation task = (DeviceOperation) dialog.obvaRia.callServer();
        task.startWithMap(Collections.singletonMap("admincodes", 1));
        // The server request gets no callback, so the dialog reports success without waiting for
        // the server's answer.
        task.startTask(null);
        dialog.handler.post(dialog.successRunnable);
    }

    /**
     * Reports the lock's device id and closes the dialog.
     */
    public final Runnable successRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onSetAdminCodesSuccess(obvaRia.getDid());
            }

            dismiss();
        }
    };

    /**
     * AdminCodesRequestCallback stores the error in the value field before posting this runnable,
     * so the value must be set first; it then reports and closes like the success path.
     */
    public final ValueRunnable<AlfredError> errorCallback = new ValueRunnable<AlfredError>() {
        @Override
        public void process(AlfredError error) {
            if (listener != null) {
                listener.onSetAdminCodesError(obvaRia.getDid(), error);
            }

            dismiss();
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_reset_admin_codes);

        // Back presses and outside touches are ignored, so the dialog ends only through the
        // success or error path.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.txt_input_lock_admin_code_dname)).setText(
                MiscUtils.getFormattedString(R.string.lock_admin_codes_reset_dname_tmpl, obvaRia.getAlias()));

        adminCodeInput = findViewById(R.id.input_lock_admin_code);
        adminCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks the text again when focus returns, so the button matches the current
                // content.
                if (hasFocus) {
                    Editable input = adminCodeInput.getEditableText();
                    setButton.setEnabled(InputValidator.isValid(input.toString()));
                }
            }
        });

        adminCodeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nop
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button never stays enabled once the text stops
                // passing validation.
                setButton.setEnabled(InputValidator.isValid(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // nop
            }
        });

        setButton = findViewById(R.id.btn_lock_admin_code_set);
        setButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm  != null) {
                    imm.hideSoftInputFromWindow(adminCodeInput.getWindowToken(), 0);
                }

                // Disabling the input and the button blocks a second submission while the request
                // is pending. Neither is enabled again because both outcomes dismiss the dialog.
                adminCodeInput.setEnabled(false);
                setButton.setEnabled(false);

                ObvaRiaOperation operation = (ObvaRiaOperation) obvaRia.callRequest();
                String code = adminCodeInput.getEditableText().toString();

                operation.submit(4, 255, code);
                // The callback keeps this dialog and sends the result to resetAdminCodes or
                // errorCallback.
                operation.start(new AdminCodesRequestCallback(ResetAdminCodesDialog.this));
            }
        });
        // The button starts disabled until the text passes validation.
        setButton.setEnabled(false);

        adminCodeInput.setFocusable(true);
        adminCodeInput.setFocusableInTouchMode(true);
        // Focusing the field and forcing the soft keyboard visible lets the user type at once.
        adminCodeInput.requestFocus();

        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Both methods receive the lock's device id and are called on the main thread through the
     * dialog's handler.
     */
    public interface ResetAdminCodesListener {

        void onSetAdminCodesSuccess(String did);

        void onSetAdminCodesError(String did, AlfredError error);
    }
}
