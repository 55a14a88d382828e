/*
 * Non-cancellable dialog where the user types the lock admin code. The Set button is enabled only
 * while InputValidator accepts the current text; this is checked again on every edit and whenever
 * the field gains focus. A click hides the keyboard, locks both views and posts the check task of
 * the callback. The callback must be a WifiLockCheckAdminFragment, because the click handler casts
 * to it. The keyboard is forced open when the dialog is created.
 */
package app.binding.wifilock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.base.BaseApplication;
import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.util.InputValidator;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

/**
 * A dialog to set the lock admin code
 */
public final class MasterCodeDialog
        extends Dialog {

    public final MasterCodeCallback callback;
    public TextInputEditText codeInput;
    public Button            setButton;

    /**
     * @param parent parent activity
     */
    public MasterCodeDialog(FragmentActivity parent, MasterCodeCallback callback) {
        super(parent, R.style.Theme_Alfred_Dialog);
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_change_mastercode);
        // Neither the back key nor a touch outside can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        codeInput = (TextInputEditText) findViewById(R.id.input_lock_admin_code);
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checking again when focus returns keeps the button state right if the text
                // changed while focus was elsewhere.
                if (hasFocus) {
                    String code = codeInput.getEditableText().toString();
                    setButton.setEnabled(InputValidator.isValid(code));
                }
            }
        };
        codeInput.setOnFocusChangeListener(focusChangeListener);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = s.toString();
                // Runs on each keystroke, so the button follows the validity of the whole current
                // text.
                setButton.setEnabled(InputValidator.isValid(code));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        codeInput.addTextChangedListener(textWatcher);
        // The listeners that use setButton are attached before it is looked up; it is still
        // assigned before requestFocus below can fire the focus listener.
        setButton = (Button) findViewById(R.id.btn_lock_admin_code_set);
        View.OnClickListener setListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                }
                // Locking both the field and the button prevents a second submission while the
                // check runs.
                codeInput.setEnabled(false);
                setButton.setEnabled(false);
                if (callback != null) {
                    codeInput.getEditableText().toString();
                    // Throws ClassCastException if the callback is anything other than a
                    // WifiLockCheckAdminFragment.
                    BaseTaskFragment.post(((WifiLockCheckAdminFragment) callback).deviceInfoTask);
                }
            }
        };
        setButton.setOnClickListener(setListener);
        // Starts disabled, because the field is empty until the user types a valid code.
        setButton.setEnabled(false);
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        Window window = this.getWindow();
        // Keeps the soft keyboard shown while the dialog is open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Has no methods; it only types the constructor argument that the click handler casts.
     */
    public interface MasterCodeCallback {
    }
}
