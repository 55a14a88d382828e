package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;

/**
 * A centred dialog showing any layout or view, built with CommonDialog.Builder: its width in dp,
 * whether an outside touch closes it, and click listeners for views inside it.
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Builder builder) {
        super(builder.context, R.style.NoTitleDialog);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchOutside);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = builder.width > 0 ? DisplayUtil.dip2Pix(builder.context, builder.width)
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        for (int i = 0; i < builder.listeners.size(); i++) {
            View v = builder.view.findViewById(builder.listeners.keyAt(i));
            if (v != null) v.setOnClickListener(builder.listeners.valueAt(i));
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width;
        private boolean cancelTouchOutside = true;
        private final SparseArray<View.OnClickListener> listeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutId) {
            this.view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        /** Width in dp. */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            this.cancelTouchOutside = cancel;
            return this;
        }

        public Builder addViewOnclickListener(int viewId, View.OnClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
