/*
 * A row of boxes, one per digit of a verification code, over a hidden field that takes the typed
 * digits. Every change tells the listener through onInputCodeChanged; once all boxes are filled,
 * onInputFinished follows. codeList holds the digits; updateCodeViews shows them in the boxes.
 */
package com.elrifen.home.widget.vcodeview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The boxes only display the code; typing goes to a hidden field laid over them, and each digit it
 * receives is moved into codeList and cleared from the field, so the field stays empty between
 * keystrokes.
 */
public class VerificationCodeInputView extends FrameLayout {
    public static final int CODE_LENGTH = 6;

    public interface OnInputListener {
        void onInputFinished();

        void onInputCodeChanged();
    }

    /**
     * One entry per typed digit, in typing order, never more than CODE_LENGTH; a delete key press
     * removes the last entry.
     */
    public final List<String> codeList = new ArrayList<>();
    public final TextView[] codeViews = new TextView[CODE_LENGTH];
    public final EditText editText;
    public OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        // Box side of 40 dp in pixels; for example a density of 2.0 gives 80 px boxes with 20 px
        // gaps from the margin below.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setBackgroundResource(R.drawable.verification_code_input_view_default);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginStart(i == 0 ? 0 : size / 4);
            boxes.addView(box, params);
            codeViews[i] = box;
        }
        addView(boxes);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // One character at a time, so each keystroke reaches afterTextChanged as a single digit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        // Invisible but added after the boxes and as tall as them, so it lies on top and takes the
        // taps that seem to land on a box.
        editText.setAlpha(0f);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field below calls this watcher again with empty text; this return
                // stops that call from adding an empty entry.
                if (s.length() == 0) {
                    return;
                }
                if (codeList.size() < CODE_LENGTH) {
                    codeList.add(s.toString());
                } else {
                    // A seventh digit is dropped without telling the listener.
                    s.clear();
                    return;
                }
                s.clear();
                onCodeChanged();
            }
        });
        // The field is empty after every digit, so a delete key has nothing of its own to remove;
        // this handler takes the last digit off codeList instead and consumes the key. Only
        // key-down counts, so one press removes one digit, and with no digits the key is left to
        // the field.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == android.view.KeyEvent.KEYCODE_DEL && event.getAction() == android.view.KeyEvent.ACTION_DOWN
                    && !codeList.isEmpty()) {
                codeList.remove(codeList.size() - 1);
                onCodeChanged();
                return true;
            }
            return false;
        });
    }

    private void onCodeChanged() {
        // Boxes are refreshed before the listener runs, so it sees the new digits already shown.
        updateCodeViews();
        if (onInputListener != null) {
            onInputListener.onInputCodeChanged();
            // Fires each time the count reaches six, also again after a delete followed by a new
            // digit.
            if (codeList.size() == CODE_LENGTH) {
                onInputListener.onInputFinished();
            }
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    public void updateCodeViews() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the digit count are blanked, so a removed digit disappears from view.
            codeViews[i].setText(i < codeList.size() ? codeList.get(i) : "");
        }
    }

    public String getVerificationCode() {
        StringBuilder builder = new StringBuilder();
        for (String code : codeList) {
            builder.append(code);
        }
        // Fewer than six digits while input is unfinished; an empty string when none were typed.
        return builder.toString();
    }

    public void setEtEnable(boolean enabled) {
        editText.setEnabled(enabled);
    }

    public void setEtBackground(int drawableRes) {
        // Applies to every box, not to the hidden field.
        for (TextView box : codeViews) {
            box.setBackgroundResource(drawableRes);
        }
    }

    /** Puts the focus in the field and opens the keyboard. */
    public void getEtFocus() {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(editText, 0);
        }
    }
}
