/*
 * Slides a full-width bottom sheet with three items: view detail, unbind and cancel. The first two
 * are forwarded to OnDialogClickListener as onViewDetail and onUnbind. onCreate stretches the
 * window to the screen width and anchors it to the bottom with the slide animation style. Cancel
 * and outside touches close it without any callback.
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
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

public class BindLockDialog extends Dialog implements View.OnClickListener {
    private OnDialogClickListener listener;
    /**
     * This must be an Activity, because onCreate casts it to get the window manager for the screen
     * width.
     */
    private Context context;

    private TextView firstTextView;
    private TextView secondTextView;
    private TextView cancelTextView;

    public BindLockDialog(Context context) {
        super(context, R.style.FullscreenDialog);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before dispatch, so every item closes it, including when no
        // listener is set.
        dismiss();
        if (listener == null) return;

        int id = view.getId();
        if (id == R.id.tv_first) {
            listener.onViewDetail();
        } else if (id == R.id.tv_second) {
            listener.onUnbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_camera);

        Window window = getWindow();
        //添加动画
        window.setWindowAnimations(R.style.BottomInOutAnim);
        //获得窗口对象
        WindowManager m = ((Activity) context).getWindowManager();
        //创建一个显示度量的对象
        DisplayMetrics dm = new DisplayMetrics();
        //默认显示度量对象
        m.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        //设置窗口大小及Gavity
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenWidth;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);

        // A touch outside cancels the sheet directly and never reaches onClick, so the listener is
        // not told.
        setCanceledOnTouchOutside(true);

        firstTextView = (TextView) findViewById(R.id.tv_first);
        secondTextView = (TextView) findViewById(R.id.tv_second);
        cancelTextView = (TextView) findViewById(R.id.tv_cancel);

        firstTextView.setOnClickListener(this);
        secondTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义点击事件
     */
    public interface OnDialogClickListener {
        void onViewDetail();

        void onUnbind();
    }
}
