/*
 * A label row that inflates view_tall_label and binds the inherited container, head, title and
 * tail, leaving description unassigned. inflateLayout is not final. The Notify and Switch tall
 * variants override it entirely with their own layouts instead of calling this one.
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
 * 带头部图标、标题和尾部图标的标签控件。
 *
 */
public class TallLabelView extends SettingItemView {

    /**
     * 构造函数。
     *
     * @param context   context
     * @param attrs     属性
     */
    public TallLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tall_label, this);
        // Each divider is removed from layout, as GONE, when its enable flag is false. The flags
        // must be set before this runs.
        findViewById(R.id.view_head_line).setVisibility(enableHead ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_tail_line).setVisibility( enableTail ? View.VISIBLE : View.GONE);

        container = (ConstraintLayout)findViewById(R.id.lyt_label);
        head = findViewById(R.id.img_label_head);
        title = (TextView)findViewById(R.id.txt_label_title);
        tail = findViewById(R.id.img_label_tail);
    }
}
