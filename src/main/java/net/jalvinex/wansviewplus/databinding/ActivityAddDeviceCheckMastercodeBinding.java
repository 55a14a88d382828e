/*
 * Binds the activity_add_device_check_mastercode layout, rooted at a ConstraintLayout, to a check
 * button, a step image, a Material TextInputEditText, a TextInputLayout and two text views. bind
 * looks up all six views and passes them to the private constructor only when none is null.
 * inflate creates the tree from the layout resource and then calls bind. Callers read the typed
 * fields rather than searching the tree themselves.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceCheckMastercodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton btnLockAdminCodeCheck;

    public final ImageView imgBindingStep;

    /**
     * Typed as TextInputEditText and found by its own id; the cast in bind throws
     * ClassCastException if the layout holds a plain EditText there.
     */
    public final TextInputEditText inputLockAdminCode;

    /**
     * Found independently of the edit text; bind checks only that both ids resolve, not how the
     * two views are nested.
     */
    public final TextInputLayout lytInputLockAdminCode;

    public final TextView txtInputLockAdminCode;

    public final TextView txtLockAdminCodeForget;

    private ActivityAddDeviceCheckMastercodeBinding(ConstraintLayout rootView,
            AppCompatButton btnLockAdminCodeCheck, ImageView imgBindingStep,
            TextInputEditText inputLockAdminCode, TextInputLayout lytInputLockAdminCode,
            TextView txtInputLockAdminCode, TextView txtLockAdminCodeForget) {
        this.rootView = rootView;
        this.btnLockAdminCodeCheck = btnLockAdminCodeCheck;
        this.imgBindingStep = imgBindingStep;
        this.inputLockAdminCode = inputLockAdminCode;
        this.lytInputLockAdminCode = lytInputLockAdminCode;
        this.txtInputLockAdminCode = txtInputLockAdminCode;
        this.txtLockAdminCodeForget = txtLockAdminCodeForget;
    }

    /**
     * Typed accessor for the ConstraintLayout root; getRoot returns the same object as a View.
     */
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ActivityAddDeviceCheckMastercodeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the optional parent only contributes layout parameters.
        // The explicit addView below is the only attach step and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_device_check_mastercode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddDeviceCheckMastercodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddDeviceCheckMastercodeBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup so the shared exit can name the absent view.
        // Example: with btn_lock_admin_code_check, img_binding_step and input_lock_admin_code
        // present but lyt_input_lock_admin_code missing, id ends as R.id.lyt_input_lock_admin_code
        // and the two text views are not searched.
        missingId: {
            id = R.id.btn_lock_admin_code_check;
            AppCompatButton btnLockAdminCodeCheck = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnLockAdminCodeCheck == null) {
                break missingId;}
            id = R.id.img_binding_step;
            ImageView imgBindingStep = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (imgBindingStep == null) {
                break missingId;}
            id = R.id.input_lock_admin_code;
            TextInputEditText inputLockAdminCode = (TextInputEditText) AppHelper.findViewByIdRecursive(id, rootView);
            if (inputLockAdminCode == null) {
                break missingId;}
            id = R.id.lyt_input_lock_admin_code;
            TextInputLayout lytInputLockAdminCode = (TextInputLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (lytInputLockAdminCode == null) {
                break missingId;}
            id = R.id.txt_input_lock_admin_code;
            TextView txtInputLockAdminCode = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (txtInputLockAdminCode == null) {
                break missingId;}
            id = R.id.txt_lock_admin_code_forget;
            TextView txtLockAdminCodeForget = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (txtLockAdminCodeForget == null) {
                break missingId;}
            // The root is cast to ConstraintLayout, so any other root type throws
            // ClassCastException even when all six children were found.
            return new ActivityAddDeviceCheckMastercodeBinding((ConstraintLayout) rootView, btnLockAdminCodeCheck, imgBindingStep, inputLockAdminCode, lytInputLockAdminCode, txtInputLockAdminCode, txtLockAdminCodeForget);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
