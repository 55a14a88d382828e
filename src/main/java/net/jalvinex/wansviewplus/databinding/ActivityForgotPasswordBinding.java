/*
 * Binds the forgot-password layout, a ConstraintLayout root with a reset button, two
 * MaterialEditText fields and a password hint text. Callers inflate it through either inflate
 * overload or pass an inflated root to bind. bind finds btn_reset, editText_password,
 * editText_userName and tv_password_hint in that order and builds a binding only when all four
 * exist. The first missing one ends the lookups and is named in a NullPointerException.
 */
package net.jalvinex.wansviewplus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

@SuppressLint("NonConstantResourceId")
public final class ActivityForgotPasswordBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnReset;
    @NonNull
    public final MaterialEditText editTextPassword;
    @NonNull
    public final MaterialEditText editTextUserName;
    @NonNull
    public final TextView tvPasswordHint;

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * parent supplies layout params during inflation. It must be non-null whenever attachToParent
     * is true, because it then receives addView.
     */
    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnReset, @NonNull MaterialEditText editTextPassword, @NonNull MaterialEditText editTextUserName, @NonNull TextView tvPasswordHint) {
        this.rootView = rootView;
        this.btnReset = btnReset;
        this.editTextPassword = editTextPassword;
        this.editTextUserName = editTextUserName;
        this.tvPasswordHint = tvPasswordHint;
    }

    /**
     * The root must be a ConstraintLayout, or the cast in the return statement throws
     * ClassCastException.
     */
    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it identifies the failing view.
        int id;
        missingId: {
            id = R.id.btn_reset;
            AppCompatButton btnReset = (AppCompatButton) AppHelper.findView(id, rootView);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.editText_password;
            // Both text fields are cast to MaterialEditText, so another widget type under either
            // id throws ClassCastException.
            MaterialEditText editTextPassword = (MaterialEditText) AppHelper.findView(id, rootView);
            if (editTextPassword == null) {
                break missingId;
            }

            id = R.id.editText_userName;
            MaterialEditText editTextUserName = (MaterialEditText) AppHelper.findView(id, rootView);
            if (editTextUserName == null) {
                break missingId;
            }

            id = R.id.tv_password_hint;
            TextView tvPasswordHint = (TextView) AppHelper.findView(id, rootView);
            if (tvPasswordHint == null) {
                break missingId;
            }

            return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, btnReset, editTextPassword,
                    editTextUserName, tvPasswordHint);
        }
        // Example: if btn_reset and editText_password are found but editText_userName is missing,
        // id is R.id.editText_userName here and tv_password_hint is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
