/*
 * A grande label whose tail is a SwitchCompat and whose description shows the on/off state as
 * text. The final inflateLayout inflates view_switch_grande_label and binds container, head,
 * title, description and tailSwitch. It starts the description at the off string. The other
 * methods act on tailSwitch directly, so each of them requires inflateLayout to have run first.
 */
package com.elrifen.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.home.R;

/**
 *
 * 在 GrandeLabelView 基础上扩展，尾巴变成 switch，描述部分显示的是 switch 的 on/off 状态。
 *
 */
public class SwitchGrandeLabelView extends GrandeLabelView {

    public SwitchCompat tailSwitch;

    /**
     *
     * 构造函数。
     *
     * @param context   context
     * @param attrs     属性
     */
    public SwitchGrandeLabelView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_switch_grande_label, this);
        findViewById(R.id.view_head_line).setVisibility(enableHead ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_tail_line).setVisibility( enableTail ? View.VISIBLE : View.GONE);

        container = (ConstraintLayout)findViewById(R.id.lyt_label);
        head = findViewById(R.id.img_label_head);
        title = (TextView)findViewById(R.id.txt_label_title);

        description = (TextView)findViewById(R.id.txt_label_description);
        // The initial text assumes the switch starts unchecked. The switch's checked-change
        // listener rewrites it afterwards.
        description.setText(androidx.appcompat.R.string.abc_capital_off);

        tailSwitch = (SwitchCompat)findViewById(R.id.switch_label_tail);
        bindCheckedListener(null);
    }

    private void bindCheckedListener(final CompoundButton.OnCheckedChangeListener listener) {
        tailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                description.setText(isChecked ? androidx.appcompat.R.string.abc_capital_on : androidx.appcompat.R.string.abc_capital_off);
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    public void setCheckEnabled(boolean enabled) {
        tailSwitch.setEnabled(enabled);
    }

    public void setCheckVisibility(boolean visible) {
        tailSwitch.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置 switch 的状态。
     *
     * @param checked       on or off
     */
    public void setChecked(boolean checked) {
        // The description follows both this method and user toggles, through the internal listener.
        // CompoundButton.setChecked notifies the listener whenever the state actually changes.
        tailSwitch.setChecked(checked);
        description.setText(checked ? androidx.appcompat.R.string.abc_capital_on : androidx.appcompat.R.string.abc_capital_off);
    }

    /**
     * 设置状态变化监听。
     *
     * @param listener      监听器
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        bindCheckedListener(listener);
    }
}
