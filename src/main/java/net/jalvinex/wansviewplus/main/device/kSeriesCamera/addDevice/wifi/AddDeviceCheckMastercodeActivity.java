/*
 * Collects a master code from the user, uses it to AES-decrypt a hex-encoded seed handed in by the
 * caller, and returns the decrypted bytes as the activity result. A caller launches it through
 * start(), which puts the seed in the intent and waits for a result. initView binds the views and
 * builds the forget dialog, and initData then wires their listeners, so initView has to run first.
 * The check button is enabled only while the input is non-empty. Every press counts as an attempt,
 * and once the limit is passed a dialog closes the screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.alfred.ui.NotifyDialogWrapper;
import app.ui.view.AppHelper;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.customview.dialog.ForgetMastercodeDialog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class AddDeviceCheckMastercodeActivity extends BaseTittleActivity implements ForgetMastercodeDialog.IListener {

    /**
     * Intent extra key for the hex seed; start() sets it and initData reads it into random.
     */
    public static final String INPUT_RANDOM_SEED = "InputValue";
    /**
     * Result extra key for the decrypted byte array, returned only together with RESULT_OK.
     */
    public static final String OUTPUT_DECRYPT_RESULT = "DecryptResult";

    /**
     * count is pre-incremented before this comparison, so presses 1 to 5 try decryption and the
     * sixth and every later press show the error dialog.
     */
    static private final int MAX_VERIFY_LIMIT = 5;

    private Button check;
    private TextView forget;
    private TextInputEditText codes;
    private ForgetMastercodeDialog dialog;

    /**
     * Check presses in this instance; wrong and right codes both count.
     */
    private int  count;
    private String random;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_check_mastercode;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public void initData() {
        count = 0;
        random = getIntent().getStringExtra(INPUT_RANDOM_SEED);
        // Re-evaluates the button on gaining focus, because the text watcher fires only on edits.
        codes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    checkInput(getMastercode());
                }
            }
        });
        codes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCheckAdminCode();
            }
        });
        // Starts disabled until a listener sees non-empty text.
        check.setEnabled(false);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_pair_camera_check_mastercode));
        getToolbar().setLeftImg(R.drawable.icon_back);
        codes = findViewById(R.id.input_lock_admin_code);
        check = findViewById(R.id.btn_lock_admin_code_check);
        forget = findViewById(R.id.txt_lock_admin_code_forget);
        dialog = new ForgetMastercodeDialog(this, this);
    }

    /**
     * Invoked by ForgetMastercodeDialog; ends pairing by closing every activity that
     * MainApplication tracks.
     */
    @Override
    public void onInterruptPairing() {
        MainApplication.getApplication().finishActivities();
    }

    private void checkInput(String in) {
        check.setEnabled(!TextUtils.isEmpty(in));
    }

    private void doCheckAdminCode() {
        // Example: with count at 5, ++count gives 6, which is greater than 5, so the dialog
        // appears and its button finishes this activity without a result.
        if ( ++count > MAX_VERIFY_LIMIT ) {
            new NotifyDialogWrapper(this, MiscUtils.getStringRes(R.string.add_lock_Pair3_admin_password_error), MiscUtils.getStringRes(R.string.add_lock_admincode_try_error_message), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddDeviceCheckMastercodeActivity.this.finish();
                }
            }).showDialog();
        } else {
            // An empty decryption result means the entered master code is wrong
            byte[] rand = MiscUtils.hexToBytes(random);
            // random comes straight from the intent; the hex conversion assumes start() supplied a
            // hex string.
            byte[] pwd = AppHelper.aesDecryptWithMasterCode(getMastercode(), rand);

            if (pwd.length != 0) {
                // Drops this activity from MainApplication's list before finishing it with the
                // result.
                MainApplication.getApplication().removeActivity(this);
                Intent intent = new Intent();
                intent.putExtra(OUTPUT_DECRYPT_RESULT, pwd);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // A wrong code leaves the screen open so the user can retry until the limit is
                // reached.
                MessageUtil.show(getString(R.string.binding_lock_check_admin_code_error));
            }
        }
    }

    private String getMastercode() {
        return codes.getEditableText().toString();
    }

    /**
     * The caller receives OUTPUT_DECRYPT_RESULT in onActivityResult under requestcode.
     */
    public static void start(Activity activity, int requestcode, String random) {
        Intent intent = new Intent(activity, AddDeviceCheckMastercodeActivity.class);
        intent.putExtra(INPUT_RANDOM_SEED, random);
        activity.startActivityForResult(intent, requestcode);
    }
}
