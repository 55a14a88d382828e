/*
 * Shows a temporary key fetched from the cloud for the lock named by the LockID intent extra, and
 * lets the user share or copy it. onMyCreate resolves the lock, clears the key text and disables
 * both buttons. onMyResume starts the fetch only while the key text is empty, and the success
 * callback fills the text and enables the buttons. The key text view is shared state: both click
 * handlers read it at click time, and whether it is empty decides if a resume fetches again.
 */
package com.elrifen.home.ui.obvaria;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.AppUtils;
import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.TemporaryKeyResultBean;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.obvaria.FetchTemporaryKeyTask;
import app.obvaria.DeviceOperation;
import app.share.ShareIntentUtils;

public class ObvaRiaTemporaryKeyActivity extends BaseTaskActivity {
    public static final int DEFAULT_INDEX = 0;

    public ObvaRia lock;

    public TextView keyText;
    public ImageView shareButton;
    public ImageView copyButton;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {

        final String deviceId = getIntent().getStringExtra("LockID");
        lock = DelegatingDeviceManager.getInstance().getLock(deviceId);
        // If no lock is found for the id, creation stops with an exception before any layout is
        // set.
        if (lock == null) {
            throw new IllegalArgumentException("Missing input argument LockID");
        }

        setContentView(R.layout.activity_kds_lock_temporary_key);
        Toolbar toolbar_layout = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.home_lock_temporary_password_title);

        keyText = findViewById(R.id.txt_lyt_temporary_key_value);
        // The key starts empty; onMyResume relies on that to decide that a fetch is still needed.
        keyText.setText(null);
        ((TextView) findViewById(R.id.txt_lyt_temporary_key_schedule_value)).setText(null);

        shareButton = findViewById(R.id.img_temporary_key_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                v.startAnimation(AppUtils.pressAnimation());
                final String key = keyText.getText().toString();

                Intent intent = new Intent().setAction(Intent.ACTION_SEND);
                // The calling package, and below it the calling activity, are each stored under
                // both the androidx key and the legacy support key, so a receiver reading either
                // name finds them.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", getPackageName());
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                // Unwrap the context chain to find the calling activity
                Context context = ObvaRiaTemporaryKeyActivity.this;
                Activity callingActivity = null;
                // Walks down base contexts until an Activity is found; the calling-activity extras
                // are added only when one is.
                while (context instanceof ContextWrapper) {
                    if (context instanceof Activity) {
                        callingActivity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (callingActivity != null) {
                    ComponentName componentName = callingActivity.getComponentName();
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }

                intent.setType("text/plain");
                final CharSequence chooserTitle = getText(R.string.home_lock_temporary_password_share);
                // The shared text is built from the same template, app name and key as the copy
                // action, so both produce identical text.
                intent.putExtra(Intent.EXTRA_TEXT,
                        (CharSequence) MiscUtils.getFormattedString(R.string.temporary_key_share_copy_tmpl,
                                MiscUtils.getStringRes(R.string.app_name),
                                key));
                intent.setAction(Intent.ACTION_SEND);
                // EXTRA_STREAM is removed before ShareIntentUtils.clearStreamClipData, leaving the
                // chooser a plain text send.
                intent.removeExtra(Intent.EXTRA_STREAM);
                ShareIntentUtils.clearStreamClipData(intent);
                startActivity(Intent.createChooser(intent, chooserTitle));
            }
        });
        // Disabled until the fetch succeeds, so an empty key cannot be shared; the copy button
        // below follows the same rule.
        shareButton.setEnabled(false);

        copyButton = findViewById(R.id.img_temporary_key_copy);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                v.startAnimation(AppUtils.pressAnimation());
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(
                            MiscUtils.getStringRes(R.string.home_lock_temporary_password_title),
                            MiscUtils.getFormattedString(R.string.temporary_key_share_copy_tmpl,
                                    MiscUtils.getStringRes(R.string.app_name),
                                    keyText.getText().toString()));
                    clipboard.setPrimaryClip(clip);
                    // The snackbar appears only when setPrimaryClip returns normally; any
                    // exception skips it and is ignored.
                    SnackbarUtils.showSnackbar(copyButton,
                            MiscUtils.getStringRes(R.string.temporary_key_share_copy_success), 0);
                } catch (Exception ignored) {
                }
            }
        });
        copyButton.setEnabled(false);
    }

    @Override
    public final void onMyResume() {
        // Once a key is shown, later resumes skip the request; after a failed fetch the text stays
        // empty, so the next resume tries again.
        if (TextUtils.isEmpty(keyText.getText().toString())) {

            DeviceOperation operation = (DeviceOperation) lock.callServer();
            operation.prepareTask(new FetchTemporaryKeyTask(operation), new Void[0]);
            // The callback is attached to the same operation that was just started, and both of
            // its branches dismiss waitingDialog.
            operation.startTask(new CloudCallback() {
                @Override
                public final void onCloudSuccess(ObvaRia d, Object data) {
                    TemporaryKeyResultBean temporaryKey = (TemporaryKeyResultBean) data;
                    keyText.setText(temporaryKey.getKey());
                    // Only the success path enables share and copy.
                    shareButton.setEnabled(true);
                    copyButton.setEnabled(true);
                    waitingDialog.dismissDialog();
                }

                @Override
                public final void onCloudError(ObvaRia d, ApiError error) {
                    waitingDialog.dismissDialog();
                    // On error the key stays empty and the buttons stay disabled.
                    popMessage(MiscUtils.getStringRes(R.string.operate_fail), error.message);
                }
            });
        }
    }
}
