/*
 * A screen that edits one name. init reads what the subclass needs (a throw closes the screen);
 * the field then shows getCurrentName with getHintText as its hint, and the confirm button calls
 * onClickConfirm, which reads the edited text through getInputName.
 */
package com.elrifen.home.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.elrifen.home.base.BaseTaskActivity;
import com.philips.home.R;

public abstract class BaseEditNameActivity extends BaseTaskActivity {
    public EditText nameInput;

    public abstract void init();

    public abstract String getCurrentName();

    public abstract String getHintText();

    public abstract void onClickConfirm();

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        init();
        setContentView(R.layout.activity_edit_name);
        nameInput = findViewById(R.id.edit_name_input);
        nameInput.setHint(getHintText());
        nameInput.setText(getCurrentName());
        Button confirm = findViewById(R.id.btn_edit_name_confirm);
        confirm.setOnClickListener(v -> onClickConfirm());
    }

    public String getInputName() {
        return nameInput.getText().toString();
    }

    public void exitWithoutSaving() {
        waitingDialog.dismissDialog();
        finish();
    }
}
