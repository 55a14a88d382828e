/*
 * Shows a centered offer dialog that back and outside touches cannot close. It has confirm, cancel
 * and a hint link. Only confirm notifies OnDialogClickListener. Cancel just dismisses. The link
 * dismisses and opens AboutCloudActivity with the extra isFree set to true. When
 * ApiConstant.isOversea() is false, the confirm label is rebuilt from a string resource with
 * "0.99" filled in.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.cloud.AboutCloudActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;

public class CloudFreeDialog extends Dialog {
    private OnDialogClickListener listener;

    private Button btn_confirm;
    private FrameLayout fl_cancel;
    private TextView tv_share_hint;

    /**
     * This context sizes the window, reads resources and starts AboutCloudActivity, so the new
     * screen is launched from it.
     */
    private Context context;

    public CloudFreeDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    private void onConfirmClicked(View view) {
        dismiss();
        if (listener == null) return;
        listener.onConfirm();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /** A tap on the confirm button. */
    public static void onActionClick(CloudFreeDialog dialog, View view) {
        dialog.onConfirmClicked(view);
    }

    /** A tap on the close control. */
    public static void onDialogClick(CloudFreeDialog dialog, View view) {
        dialog.onCancelClicked(view);
    }

    /** A tap on the hint link. */
    public static void onViewClick(CloudFreeDialog dialog, View view) {
        dialog.openAboutCloud(view);
    }

    private void openAboutCloud(View view) {
        dismiss();
        Intent intent = new Intent(context, AboutCloudActivity.class);
        // This extra tells AboutCloudActivity that it was opened from the free offer.
        intent.putExtra("isFree", true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cloud_free);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        //设置窗口大小及Gavity
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = DisplayUtil.dip2Pix(context, 279);
        window.setAttributes(params);
        // A ColorDrawable built with no color is transparent, so only the layout's own background
        // shows around the content.
        window.setBackgroundDrawable(new ColorDrawable());

        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        if (!ApiConstant.isOversea()) {
            String startMsgFormat = context.getResources().getString(R.string.cloud_storage_free_trial_cn);
            // "0.99" is the only argument given to the resource's format string. When isOversea()
            // is true, the confirm button keeps the text from its layout.
            btn_confirm.setText(String.format(startMsgFormat, "0.99"));
        }
        fl_cancel = (FrameLayout) findViewById(R.id.fl_cancel);
        tv_share_hint = (TextView) findViewById(R.id.tv_share_hint);

        // These are method references bound to this dialog. Each handler ignores the view it
        // receives.
        tv_share_hint.setOnClickListener(this::openAboutCloud);
        btn_confirm.setOnClickListener(this::onConfirmClicked);
        fl_cancel.setOnClickListener(this::onCancelClicked);
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义点击事件
     */
    public interface OnDialogClickListener {
        void onConfirm();
    }
}
