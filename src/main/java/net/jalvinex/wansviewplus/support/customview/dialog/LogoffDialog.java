/*
 * Shows a full-width bottom sheet with a logoff button and a cancel button. Each time the dialog
 * starts, it checks the cached device list. If any device exists, the logoff button turns gray and
 * has no click listener. Otherwise it turns red, and clicking it dismisses the dialog and calls
 * the listener's logoff. onCreate reads the screen width from the context's window manager, so the
 * context must be an Activity.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

public class LogoffDialog extends Dialog implements View.OnClickListener {

    private Button logoffButton;
    private Button cancelButton;
    private TextView tv_tips;

    private LogoffDialog.OnDialogClickListener listener;
    private Context context;

    public LogoffDialog(Context context) {
        // Both constructors store context, which onCreate and onStart both use.
        this(context, R.style.FullscreenDialog);
        this.context = context;
    }

    public LogoffDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logoff);

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomInOutAnim);    // 设置窗口弹出动画

        // The cast requires an Activity context; the dialog is then as wide as the display in
        // pixels.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(d);
        int screenWidth = d.widthPixels;    // 设置dialog的宽度为当前手机屏幕的宽度

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;    // 显示在底部
        dialogWindow.setAttributes(lp);

        // Tapping outside closes the sheet without any callback.
        setCanceledOnTouchOutside(true);

        logoffButton = findViewById(R.id.btn_logoff);
        cancelButton = findViewById(R.id.btn_cancel);
        tv_tips = findViewById(R.id.tv_tips);
        // Only cancel is wired here; the logoff button's listener is set in onStart according to
        // the device count.
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses first. Only the logoff id then reaches the listener, so cancel
        // just closes the dialog.
        dismiss();
        if (this.listener == null)
            return;
        switch (v.getId()) {
            case R.id.btn_logoff:
                listener.logoff();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logoff is disabled while at least one device is cached. For example, a size of 2 gives
        // the gray button with no listener, and a size of 0 gives the red, clickable one.
        if(MainApplication.getApplication().getDeviceCache().getAllDevices().size() > 0) {
            logoffButton.setOnClickListener(null);
            logoffButton.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_fill));
        } else {
            logoffButton.setOnClickListener(this);
            logoffButton.setBackground(context.getResources().getDrawable(R.drawable.shape_red_fill));
        }
    }

    public void setDialogClickListener(LogoffDialog.OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void logoff();
    }
}
