package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.LayoutProgressDialogBinding;

/**
 * The loading dialog: a looping animation that cannot be cancelled by the user. When it goes,
 * its dismiss listener learns why (the status given to ProgressDialogManager.dimissDialog, -1 on
 * timeout).
 */
public class CustomProgressDialog extends Dialog {
    private OnDialogDismissListener dismissListener;
    private LayoutProgressDialogBinding binding;

    public CustomProgressDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutProgressDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.loadingImageView.playAnimation();
    }

    @Override
    protected void onStop() {
        binding.loadingImageView.cancelAnimation();
        super.onStop();
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Dismisses the dialog and tells the listener, if any, the given status. */
    public void dismiss(int status) {
        if (isShowing()) {
            dismiss();
        }
        if (dismissListener != null) {
            OnDialogDismissListener l = dismissListener;
            dismissListener = null;
            l.onDismiss(this, status);
        }
    }

    public interface OnDialogDismissListener {
        void onDismiss(CustomProgressDialog dialog, int status);
    }
}
