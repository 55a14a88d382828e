/*
 * Slides a bottom sheet of quality choices. It fills the child TextViews of ll_qualities in order
 * from the given list and reports the chosen value through OnDialogClickListener. Each entry is
 * text split on ":". The piece at index 1 is shown, and the piece at index 0 is reported on tap.
 * Items the list does not cover keep the visibility set in the layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.jalvinex.wansviewplus.R;

public class AudioQualityDialog extends Dialog {
    private OnDialogClickListener listener;
    private Context context;
    /**
     * For example, an entry "2:High" shows "High" and reports "2" when tapped.
     */
    private List<String> qualities;

    private LinearLayout ll_qualities;

    public AudioQualityDialog(Context context, List<String> qualities) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
        this.qualities = qualities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_quality);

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

        setCanceledOnTouchOutside(true);

        ll_qualities = (LinearLayout) findViewById(R.id.ll_qualities);
        for (int i = 0; i < ll_qualities.getChildCount(); i++) {
            // Child i is filled only when the list has an element at i and that element is not
            // null. With three children and a two-entry list, the third child is left as the
            // layout defines it. Entries beyond the child count are ignored.
            if (qualities.size() >= i + 1 && qualities.get(i) != null) {
                // This is declared final so the click handler below can capture the pieces.
                final String[] qualityInfo = qualities.get(i).split(":");
                TextView tv_quality = (TextView) ll_qualities.getChildAt(i);
                tv_quality.setVisibility(View.VISIBLE);
                tv_quality.setText(qualityInfo[1]);
                tv_quality.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // The listener is read at click time, so setDialogClickListener may be
                        // called after the sheet is shown.
                        if (listener == null) return;
                        listener.onClick(qualityInfo[0]);
                    }
                });
            }
        }
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义点击事件
     */
    public interface OnDialogClickListener {
        void onClick(String quality);
    }
}
