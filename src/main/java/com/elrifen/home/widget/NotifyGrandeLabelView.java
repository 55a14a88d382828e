/*
 * A grande label variant that inflates view_notify_grande_label instead of the parent's layout. It
 * binds the same inherited views plus tailNewFlag, a marker beside the tail. Its final
 * inflateLayout replaces GrandeLabelView's version rather than extending it. setNewFlagVisible
 * only toggles the marker once inflateLayout has bound it.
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
 * 在 GrandeLabelView 的基础上增加了新消息标记的显示。
 *
 */
public class NotifyGrandeLabelView extends GrandeLabelView {

    /**
     * Assigned in inflateLayout. It stays null until then, or if the layout has no view with that
     * id.
     */
    public ImageView tailNewFlag;

    /**
     *
     * 构造函数。
     *
     * @param context   context
     * @param attrs     属性
     */
    public NotifyGrandeLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_notify_grande_label, this);
        findViewById(R.id.view_head_line).setVisibility(enableHead ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_tail_line).setVisibility( enableTail ? View.VISIBLE : View.GONE);

        container = (ConstraintLayout)findViewById(R.id.lyt_label);
        head = findViewById(R.id.img_label_head);
        ImageView headNewFlag = (ImageView)findViewById(R.id.img_label_new_flag);
        title = (TextView)findViewById(R.id.txt_label_title);
        description = (TextView)findViewById(R.id.txt_label_description);
        tailNewFlag = (ImageView)findViewById(R.id.img_label_tail_new_flag);
        tail = findViewById(R.id.img_label_tail);
    }

    /**
     * 设置 new flag 的可见性。
     *
     * @param visible       可不可见
     */
    public final void setNewFlagVisible(boolean visible) {
        if (tailNewFlag != null) {
            // INVISIBLE rather than GONE keeps the marker's space, so toggling it does not shift
            // the neighboring views in the row.
            tailNewFlag.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
