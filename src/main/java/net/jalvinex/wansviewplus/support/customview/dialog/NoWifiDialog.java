/*
 * Shows a non-cancellable alert with a title and content from the constructor, an ignore button
 * and a go-to-settings text. Each control first tags the clicked view with its stored tag object,
 * forwards the click to the caller's listener, and then dismisses. The settings control also opens
 * the general settings screen through the camera module. onStart re-applies contentText each time,
 * so calling setContentText before showing changes the message.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.util.MiscUtils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

public class NoWifiDialog extends Dialog {
    private String contentText;
    /**
     * Set through setOkTAG and attached to the confirm view just before okClickListener runs, so
     * that listener can read it with getTag; it stays null until set.
     */
    private Object okTAG;
    private Object cancelTAG;


    private TextView content;
    private String titleText;
    private String okText;
    private String cancelText;
    private View.OnClickListener okClickListener;
    private View.OnClickListener cancelClickListener;

    public NoWifiDialog(Context context, String titleText, String contentText, View.OnClickListener okClickListener, View.OnClickListener cancelClickListener) {
        super(context, R.style.Theme_Alfred_Dialog);

        this.titleText = titleText;
        this.contentText = contentText;

        // The confirm button is always labelled ignore and the cancel text go to settings; the
        // constructor offers no way to change them.
        this.okText = MiscUtils.getStringRes(R.string.alert_ignore);
        this.okClickListener = okClickListener;

        this.cancelText = MiscUtils.getStringRes(R.string.add_go_to_settings);
        this.cancelClickListener = cancelClickListener;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_wifi);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView title = (TextView) findViewById(R.id.txt_alert_dialog_title);
        title.setText(titleText);

        content = (TextView) findViewById(R.id.txt_alert_dialog_content);
        content.setText(contentText);

        Button btn = (Button) findViewById(R.id.btn_alert_dialog_confirm);
        btn.setText(okText);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okClickListener != null) {
                    // The tag is set only when a listener exists, and the dialog closes either way
                    // after the listener returns.
                    v.setTag(okTAG);
                    okClickListener.onClick(v);
                }
                dismiss();

            }
        });

        TextView txt = (TextView) findViewById(R.id.txt_alert_dialog_cancel);
        txt.setText(cancelText);
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    v.setTag(cancelTAG);
                    cancelClickListener.onClick(v);
                }
                // The settings screen opens even when no cancel listener was given.
                MainApplication.getApplication().getICameraModule().startGeneralSettingsActivity();
                dismiss();

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // The text is applied again on every start, so a setContentText call made after onCreate
        // still shows the next time the dialog appears.
        content.setText(contentText);
    }

    public void setOkTAG(Object okTAG) {
        this.okTAG = okTAG;
    }
    public void setCancelTAG(Object cancelTAG) {
        this.cancelTAG = cancelTAG;
    }

    /**
     * Only the stored text changes; a dialog already on screen shows the new text at its next
     * onStart.
     */
    public void setContentText(String text) {
        this.contentText = text;
    }

}
