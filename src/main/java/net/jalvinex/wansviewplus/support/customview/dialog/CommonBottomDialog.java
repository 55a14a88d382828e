/*
 * Shows a full-width bottom sheet with an optional title, an optional hint, and confirm and cancel
 * buttons, calling the listener's confirm only for the confirm button. The setters just store
 * values. onCreate reads them once, when the dialog is first created, so they must be called
 * before the first show to take effect.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

public class CommonBottomDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private String tittle;
    private String hint;
    private String confirmText;
    /**
     * These are background drawable resource ids; 0, the default, keeps the layout's own
     * background.
     */
    private int confirmRes;
    private int cancelRes;
    private TextView tittleTextView;
    private TextView hintTextView;
    private Button confirmButton;
    private Button cancelButton;

    private OnDialogClickListener listener;

    public CommonBottomDialog(Context context) {
        super(context, R.style.FullscreenDialog);
        this.context = context;
    }

    public CommonBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Either button dismisses first. A missing listener then stops here, and only btn_confirm
        // reaches confirm, so cancel never calls back.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_confirm:
                listener.confirm();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_bottom);

        Window dialogWindow = this.getWindow();

        dialogWindow.setWindowAnimations(R.style.BottomInOutAnim);

        // The context must be an Activity for the cast; the window takes the display's full width
        // and sits at the bottom.
        WindowManager wm = ((Activity) context).getWindowManager();

        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        tittleTextView = findViewById(R.id.tv_tittle);
        hintTextView = findViewById(R.id.tv_hint);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // A null or empty confirmText leaves the button's layout text in place.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        // An empty or null title or hint is hidden with GONE rather than shown blank, so the
        // layout closes up around it.
        if (!TextUtils.isEmpty(tittle)) {
            tittleTextView.setText(tittle);
            tittleTextView.setVisibility(View.VISIBLE);
        } else {
            tittleTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(hint)) {
            hintTextView.setText(hint);
            hintTextView.setVisibility(View.VISIBLE);
        } else {
            hintTextView.setVisibility(View.GONE);
        }

        if (confirmRes != 0) {
            confirmButton.setBackgroundResource(confirmRes);
        }

        if (cancelRes != 0) {
            cancelButton.setBackgroundResource(cancelRes);
        }
    }

    /**
     * Like the other setters, this only stores the value for onCreate to apply, so calling it
     * after the dialog was first created does not change the button.
     */
    public void setCancelBgRes(int res) {
        this.cancelRes = res;
    }

    public void setConfirmBgRes(int res) {
        this.confirmRes = res;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public interface OnDialogClickListener {
        void confirm();
    }

}
