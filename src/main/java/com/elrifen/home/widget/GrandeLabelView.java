/*
 * A label row built by overriding SettingItemView's inflateLayout. It inflates view_grande_label
 * into this view and binds the inherited container, head, title, description and tail references.
 * The method is not final, and the Notify and Switch grande variants replace it entirely.
 */
package com.elrifen.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.home.R;

import app.alfred.ui.SettingItemView;

/**
 *
 * 带头部图标、标题、描述和尾部图标的标签控件。
 *
 */
public class GrandeLabelView extends SettingItemView {

    /**
     * 构造函数。
     *
     * @param context   context
     * @param attrs     属性
     */
    public GrandeLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_grande_label, this);
        // Disabled divider lines are set to GONE rather than hidden, so they take no space.
        // enableHead and enableTail must already hold their values when this runs.
        findViewById(R.id.view_head_line).setVisibility(enableHead ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_tail_line).setVisibility( enableTail ? View.VISIBLE : View.GONE);

        container = (ConstraintLayout)findViewById(R.id.lyt_label);
        head = findViewById(R.id.img_label_head);
        title = (TextView)findViewById(R.id.txt_label_title);
        description = (TextView)findViewById(R.id.txt_label_description);
        tail = findViewById(R.id.img_label_tail);
    }
}
