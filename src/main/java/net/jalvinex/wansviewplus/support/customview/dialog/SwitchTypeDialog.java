/*
 * Shows a full-width action sheet at the bottom of the screen with three choices. The first two
 * are routed to the listener's stopStorage and coverFile. The dialog itself handles clicks for all
 * three text views, so each tap closes it before any callback runs.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

public class SwitchTypeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnDialogClickListener listener;

    private TextView mStop;
    private TextView mCover;
    private TextView mCancel;

    public SwitchTypeDialog(Context context) {
        this(context, R.style.FullscreenDialog);
        this.context = context;
    }

    public SwitchTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
        // Closing comes before the null check, so every button closes the dialog even with no
        // listener. Cancel needs no callback.
        dismiss();
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_stop_storage) {
            listener.stopStorage();
        } else if (id == R.id.tv_cover_files) {
            listener.coverFile();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_type);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.BottomInOutAnim);
        // The context must be an Activity for this cast; only the one-argument constructor stores
        // it.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);

        int weightPixel = dm.widthPixels;
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width spans the whole display and height is left to the theme and layout, with the sheet
        // anchored to the bottom centre.
        wl.width = weightPixel;
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wl);

        setCanceledOnTouchOutside(true);
        mStop = (TextView) findViewById(R.id.tv_stop_storage);
        mCover = (TextView) findViewById(R.id.tv_cover_files);
        mCancel = (TextView) findViewById(R.id.tv_cancel);

        mStop.setOnClickListener(this);
        mCover.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void stopStorage();
        void coverFile();
    }
}
