/*
 * Shows a centered modal with close and refresh buttons and forwards either press to
 * OnDialogClickListener. Back and outside touches are both disabled, so pressing a button is the
 * only way out. The listener therefore learns which button was chosen whenever one is set.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;

public class CameraRefreshDialog extends Dialog implements View.OnClickListener {
    private OnDialogClickListener listener;
    private Button btn_close;
    private Button btn_refresh;
    private Context context;

    public CameraRefreshDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The modal is dismissed before the listener check, so each button closes it even when no
        // listener is set.
        dismiss();
        if (listener == null) return;

        int id = view.getId();
        if (id == R.id.btn_close) {
            listener.onClose();
        } else if (id == R.id.btn_refresh) {
            listener.onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_refresh);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        //设置窗口大小及Gavity
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width comes from DisplayUtil.dip2Pix(context, 327), and the height wraps the
        // layout's content.
        params.width = DisplayUtil.dip2Pix(context, 327);
        window.setAttributes(params);


        btn_close = (Button) findViewById(R.id.btn_close);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);

        btn_close.setOnClickListener(this);
        btn_refresh.setOnClickListener(this);

    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义点击事件
     */
    public interface OnDialogClickListener {
        void onClose();

        void onRefresh();
    }
}
