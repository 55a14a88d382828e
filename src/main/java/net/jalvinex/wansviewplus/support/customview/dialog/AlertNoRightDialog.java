/*
 * Shows a blocking notice with an ignore button and a check button. Back and outside touches
 * cannot close it, so the user must press one of the two. Check notifies the listener, and ignore
 * only dismisses.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

public class AlertNoRightDialog extends Dialog implements View.OnClickListener {
    private OnDialogClickListener listener;
    private TextView btn_ignore;
    private Button btn_check;

    public AlertNoRightDialog(Context context) {
        super(context, R.style.Theme_Alfred_Dialog);
    }

    @Override
    public void onClick(View view) {
        // The notice is dismissed before the listener check, so both buttons close it even when no
        // listener is set.
        dismiss();
        if (listener == null) return;

        int id = view.getId();
        if (id == R.id.btn_check) {
            listener.onClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_no_right);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        btn_ignore = (TextView) findViewById(R.id.btn_ignore);
        btn_check = (Button) findViewById(R.id.btn_check);

        btn_ignore.setOnClickListener(this);
        btn_check.setOnClickListener(this);
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义点击事件
     */
    public interface OnDialogClickListener {
        void onClick();
    }
}
