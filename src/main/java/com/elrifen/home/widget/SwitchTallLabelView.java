/*
 * A tall label whose tail is a SwitchCompat. The final inflateLayout inflates
 * view_switch_tall_label and binds container, head, title and tailSwitch; tail is not assigned.
 * The remaining methods forward straight to tailSwitch, so they require inflateLayout to have run
 * first.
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
 * 在 TallLabelView 基础上扩展，尾巴变成 switch。
 *
 */
public class SwitchTallLabelView extends TallLabelView {

    public SwitchCompat tailSwitch;

    /**
     *
     * 构造函数。
     *
     * @param context   context
     * @param attrs     属性
     */
    public SwitchTallLabelView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_switch_tall_label, this);
        findViewById(R.id.view_head_line).setVisibility(enableHead ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_tail_line).setVisibility( enableTail ? View.VISIBLE : View.GONE);

        container = (ConstraintLayout)findViewById(R.id.lyt_label);
        head = findViewById(R.id.img_label_head);
        title = (TextView)findViewById(R.id.txt_label_title);
        tailSwitch = (SwitchCompat)findViewById(R.id.switch_label_tail);
    }

    /**
     * Exposes the switch itself for callers that need more than the forwarding methods below.
     */
    public SwitchCompat getSwitchCompat() {
        return tailSwitch;
    }

    public void setCheckEnabled(boolean enabled) {
        tailSwitch.setEnabled(enabled);
    }

    public void setCheckVisibility(boolean visible) {
        // GONE frees the switch's space in the row rather than only hiding it.
        tailSwitch.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置 switch 的状态。
     *
     * @param checked       on or off
     */
    public void setChecked(boolean checked) {
        // CompoundButton.setChecked notifies the registered listener when the state changes. A
        // programmatic update therefore looks the same to the listener as a user toggle.
        tailSwitch.setChecked(checked);
    }

    /**
     * 设置状态变化监听。
     *
     * @param listener      监听器
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        tailSwitch.setOnCheckedChangeListener(listener);
    }
}
