/*
 * Slides a full-width sheet up from the bottom with a download item, an optional delete item and a
 * cancel item. The choice goes to OnDialogClickListener. onCreate sizes the window to the screen
 * width, anchors it to the bottom and hides delete unless setShowDelete(true) came first. Every
 * item dismisses the sheet, cancel reports nothing, and a touch outside also closes it.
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

public class AlertEditDialog extends Dialog implements View.OnClickListener {
    private OnDialogClickListener listener;
    private Context context;

    private TextView tv_download;
    private TextView tv_delete;
    private TextView tv_cancel;

    /**
     * This flag is read only in onCreate, which runs once, on the first show. It must therefore be
     * set before the first show, and later calls do not change the delete item's visibility.
     */
    private boolean isShowDelete;

    public AlertEditDialog(Context context) {
        this(context, R.style.FullscreenDialog);
        this.context = context;
    }

    public AlertEditDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the listener check, so every item closes it even with no
        // listener set.
        dismiss();
        if (listener == null) return;

        int id = view.getId();
        if (id == R.id.tv_download) {
            listener.onDownload();

        } else if (id == R.id.tv_delete) {
            listener.onDelete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_detail);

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
        // The width is the display's full pixel width. For example, a 1080-pixel-wide screen gives
        // a 1080-pixel-wide sheet.
        params.width = screenWidth;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);

        setCanceledOnTouchOutside(true);

        tv_download = (TextView) findViewById(R.id.tv_download);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_download.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        tv_delete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setShowDelete(boolean show) {
        this.isShowDelete = show;
    }

    /**
     * 自定义点击事件
     */
    public interface OnDialogClickListener {
        void onDownload();

        void onDelete();
    }
}
