/*
 * Collects a new family member's name in a single field, with the soft keyboard open. The next
 * button starts disabled; a text watcher toggles it as the user types, and a check runs again when
 * the field gains focus. Pressing next shows waitingDialog's loading indicator, reads the trimmed
 * name and creates a MemberCreateCallback for this activity.
 */
package com.elrifen.home.ui.family;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.BaseTaskActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

@Deprecated
public class MemberCreateActivity extends BaseTaskActivity {

    // 成员变量

    public View rootView;

    /**
     * Assigned after both listeners are registered; they only use it when they fire, which happens
     * after the assignment.
     */
    public Button nextButton;
    public TextInputEditText nameInput;

    
    /*-------------------------------------------------------------------------------*
     *   重写基类方法
     *
     *       onMyCreate(Bundle savedInstanceState)
     *-------------------------------------------------------------------------------*/

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {

        /*-------------------------------------------------------------------------------*
         *   Content Layout
         *-------------------------------------------------------------------------------*/

        setContentView(R.layout.activity_member_create);

        /*-------------------------------------------------------------------------------*
         *   Root View
         *-------------------------------------------------------------------------------*/

        final ViewGroup contentView = findViewById(android.R.id.content);
        rootView = contentView.getChildAt(0);

        final Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        /*-------------------------------------------------------------------------------*
         *   Tool Bar Controls
         *-------------------------------------------------------------------------------*/

        final TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.family_member_create_title);

        /*-------------------------------------------------------------------------------*
         *   Normal Controls
         *-------------------------------------------------------------------------------*/

        nameInput = findViewById(R.id.input_family_member_name);

        // Trims before checking, so whitespace-only input disables the button when focus returns.
        nameInput.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                final String input = nameInput.getEditableText().toString().trim();

                boolean enabled = !(TextUtils.isEmpty(input));

                nextButton.setEnabled(enabled);
            }
        });
        // Fires on every edit, including deletions, so clearing the field disables the button
        // again.
        nameInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the untrimmed text, so typing only spaces enables the button until the
                // focus check runs.
                boolean enabled = !(TextUtils.isEmpty(s.toString()));

                nextButton.setEnabled(enabled);
            }
        });

        nextButton = findViewById(R.id.btn_input_family_member_next);
        nextButton.setOnClickListener(v -> {

            waitingDialog.showDialog();

            // Trimmed, so leading and trailing spaces are not part of the name.
            final String name = nameInput.getEditableText().toString().trim();

            new MemberCreateCallback(this);

            throw null;
        });
        // Starts disabled because the field is empty and no text change has fired yet.
        nextButton.setEnabled(false);

        // Focus and(+) Keyboard
        
        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        // Requested only after nextButton is assigned, since gaining focus runs the listener that
        // dereferences it.
        nameInput.requestFocus();
        // Keeps the soft keyboard shown so the name can be typed at once.
        getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        );
    }

}
