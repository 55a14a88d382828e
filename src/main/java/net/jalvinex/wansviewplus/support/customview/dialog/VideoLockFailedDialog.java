/*
 * Shows a cancelable failure prompt built on AppCompatDialog with a fixed theme. The ignore text
 * just closes it; the restart button closes it and then forwards the click to the handler given
 * at construction.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import net.jalvinex.wansviewplus.R;

public class VideoLockFailedDialog extends AppCompatDialog {

    /**
     * This may be null, in which case restart only closes the dialog.
     */
    private View.OnClickListener restartClick;

    public VideoLockFailedDialog(Context context, View.OnClickListener restartClick) {
        super(context, R.style.Theme_Alfred_Dialog);
        this.restartClick = restartClick;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_lock_failed);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        TextView ignore = (TextView) findViewById(R.id.txt_binding_failed_ignore);
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button restart = (Button) findViewById(R.id.btn_binding_failed_restart);
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (restartClick != null) {
                    // The restart button's view is passed on, so the handler receives that button
                    // as its clicked view.
                    restartClick.onClick(v);
                }
            }
        });
    }
}
