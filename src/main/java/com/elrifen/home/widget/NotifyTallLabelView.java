/*
 * A tall label variant that inflates view_notify_tall_label. It binds the inherited container,
 * head, title and tail plus newFlag. Its final inflateLayout replaces TallLabelView's version, and
 * setNewFlagVisible shows or hides the marker once it is bound.
 */
package com.elrifen.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.home.R;

/**
 *
 * 在 TallLabelView 的基础上增加了新消息标记的显示。
 *
 */
public class NotifyTallLabelView extends TallLabelView {

    /**
     * Bound from img_label_new_flag in inflateLayout. It is null before that, or if the layout
     * lacks that id, which setNewFlagVisible checks for.
     */
    public ImageView newFlag;      //  新消息标记

    /**
     * 构造函数。
     *
     * @param context   context
     * @param attrs     attrs
     */
    public NotifyTallLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_notify_tall_label, this);
        findViewById(R.id.view_head_line).setVisibility(enableHead ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_tail_line).setVisibility( enableTail ? View.VISIBLE : View.GONE);

        container = (ConstraintLayout)findViewById(R.id.lyt_label);
        head = findViewById(R.id.img_label_head);
        newFlag = (ImageView)findViewById(R.id.img_label_new_flag);
        title = (TextView)findViewById(R.id.txt_label_title);
        ImageView tailNewFlag = (ImageView)findViewById(R.id.img_label_tail_new_flag);
        tail = findViewById(R.id.img_label_tail);
    }

    /**
     * 设置 new flag 的可见性。
     *
     * @param visible       可不可见
     */
    public final void setNewFlagVisible(boolean visible) {
        if (newFlag != null) {
            // INVISIBLE keeps the marker's space, so the row layout stays the same whether or not
            // the new flag is showing.
            newFlag.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
