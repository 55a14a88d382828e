/*
 * Shows a full-width bottom sheet with logout and cancel buttons. Either click closes it, and only
 * logout then calls the listener's logout. The width comes from the Activity's default display, so
 * the context passed to the one-argument constructor must be an Activity.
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

import net.jalvinex.wansviewplus.R;

public class LogoutDialog extends Dialog implements View.OnClickListener {

    private Button logoutButton;
    private Button cancelButton;

    private LogoutDialog.OnDialogClickListener listener;
    private Context context;

    public LogoutDialog(Context context) {
        this(context, R.style.FullscreenDialog);
        // Only this constructor sets context, and onCreate casts it to Activity to measure the
        // screen.
        this.context = context;
    }

    public LogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomInOutAnim);    // 设置窗口弹出动画

        WindowManager windowManager = ((Activity) context).getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(d);
        int screenWidth = d.widthPixels;    // 设置dialog的宽度为当前手机屏幕的宽度

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;    // 显示在底部
        dialogWindow.setAttributes(lp);

        // Tapping outside closes the sheet without calling the listener.
        setCanceledOnTouchOutside(true);

        logoutButton = findViewById(R.id.btn_logout);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        logoutButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the null check, so every click closes the dialog even when no
        // listener is set.
        dismiss();
        if (this.listener == null)
            return;
        switch (v.getId()) {
            // Cancel has no case here, so it only closes the dialog.
            case R.id.btn_logout:
                listener.logout();
                break;
        }
    }

    public void setDialogClickListener(LogoutDialog.OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void logout();
    }
}
