package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.jalvinex.wansviewplus.R;

/**
 * The title bar of the app's screens (layout tool_bar): a left button (image or text), a title
 * (or a date with an arrow that opens a calendar) and a right button (image or text).
 */
public class MyToolbar extends Toolbar {
    private View rlLeft;
    private View rlMiddle;
    private View rlRight;
    private View flRight;
    private ImageView imgLeft;
    private TextView btnLeft;
    private TextView tvTittle;
    private TextView tvDate;
    private ImageView ivArrow;
    private ImageView imgRight;
    private TextView btnRight;

    public MyToolbar(Context context) {
        super(context);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rlLeft = findViewById(R.id.rl_left);
        rlMiddle = findViewById(R.id.rl_middle);
        rlRight = findViewById(R.id.rl_right);
        flRight = findViewById(R.id.fl_right);
        imgLeft = findViewById(R.id.img_left);
        btnLeft = findViewById(R.id.btn_left);
        tvTittle = findViewById(R.id.tv_tittle);
        tvDate = findViewById(R.id.tv_date);
        ivArrow = findViewById(R.id.iv_arrow);
        imgRight = findViewById(R.id.img_right);
        btnRight = findViewById(R.id.btn_right);
    }

    /** Taps on the left, middle and right parts go to listener. */
    public void registerClickListener(View.OnClickListener listener) {
        rlLeft.setOnClickListener(listener);
        rlMiddle.setOnClickListener(listener);
        rlRight.setOnClickListener(listener);
        flRight.setOnClickListener(listener);
    }

    public void setLeftImg(int resId) {
        imgLeft.setImageResource(resId);
        imgLeft.setVisibility(VISIBLE);
        btnLeft.setVisibility(GONE);
    }

    public void setTittle(String title) {
        tvTittle.setText(title);
        tvTittle.setVisibility(VISIBLE);
        tvDate.setVisibility(GONE);
        ivArrow.setVisibility(GONE);
    }

    public void setTittle(int resId) {
        setTittle(getResources().getString(resId));
    }

    /** Shows date as the title, with the arrow that opens the calendar. */
    public void setTittleCalendar(String date) {
        tvDate.setText(date);
        tvDate.setVisibility(VISIBLE);
        ivArrow.setVisibility(VISIBLE);
        tvTittle.setVisibility(GONE);
    }

    public void setRightImg(int resId, int visibility) {
        imgRight.setImageResource(resId);
        imgRight.setVisibility(visibility);
        flRight.setVisibility(visibility);
        if (visibility == VISIBLE) btnRight.setVisibility(GONE);
    }

    public void setRightText(String text) {
        btnRight.setText(text);
        btnRight.setVisibility(VISIBLE);
        flRight.setVisibility(GONE);
    }

    public void setRightText(int resId) {
        setRightText(getResources().getString(resId));
    }

    public void setRightTextColor(int color) {
        btnRight.setTextColor(color);
    }

    public TextView getTextDate() {
        return tvDate;
    }

    public ImageView getImgArrow() {
        return ivArrow;
    }
}
