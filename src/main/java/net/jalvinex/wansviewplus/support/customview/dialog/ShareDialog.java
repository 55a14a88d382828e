/*
 * Shows a centred invitation prompt that names the user who shared a camera, with that name
 * highlighted in the primary colour. The name is passed at construction and used in onCreate.
 * Confirm closes the dialog and then notifies the listener; cancel only closes it. Back and
 * outside taps are disabled, so these two buttons are the only way out.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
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
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.StringUtil;

public class ShareDialog extends Dialog {
    private Context context;
    private OnDialogClickListener listener;

    private TextView tv_share_hint;
    private Button btn_confirm;
    private FrameLayout fl_cancel;
    private String masterName;

    public ShareDialog(Context context, String masterName) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
        this.masterName = masterName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 279 converted by DisplayUtil.dip2Pix from the context's metrics, and height
        // follows the content.
        wl.width = DisplayUtil.dip2Pix(context, 279);
        window.setAttributes(wl);

        // An empty ColorDrawable has colour 0, which is transparent. It replaces the theme's
        // window background so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        btn_confirm = (Button)findViewById(R.id.btn_confirm);
        fl_cancel = (FrameLayout)findViewById(R.id.fl_cancel);
        tv_share_hint = (TextView)findViewById(R.id.tv_share_hint);

        tv_share_hint.setText(String.format(context.getResources().getString(R.string.home_receive_camera_view_invite), masterName));
        // The same formatted string is built again and passed with masterName as the text to mark.
        // The highlight therefore lands on the inserted name, and this call sets the text shown.
        tv_share_hint.setText(StringUtil.formatRichText(String.format(context.getResources().getString(R.string.home_receive_camera_view_invite), masterName), masterName,
                context.getResources().getColor(R.color.afColorPrimary)));


        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the prompt even when no listener is set.
                dismiss();
                if (listener != null)
                    listener.onConfirm();
            }
        });

        fl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirm();
    }
}
