/*
 * A title-only label row. The final inflateLayout inflates view_short_label and sets the two
 * divider lines from enableHead and enableTail. It binds only container and title, so the
 * inherited head, tail and description references are not assigned here.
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
 * 只显示标题的标签控件。
 *
 */
public class ShortLabelView extends SettingItemView {

    /**
     *
     * 构造函数。
     *
     * @param context   context
     * @param attrs     属性
     */
    public ShortLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_short_label, this);
        // GONE removes a disabled divider from layout entirely, so rows stack without a gap where
        // that line would be.
        findViewById(R.id.view_head_line).setVisibility(enableHead ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_tail_line).setVisibility( enableTail ? View.VISIBLE : View.GONE);

        container = (ConstraintLayout)findViewById(R.id.lyt_label);
        title = (TextView)findViewById(R.id.txt_label_title);
    }
}
