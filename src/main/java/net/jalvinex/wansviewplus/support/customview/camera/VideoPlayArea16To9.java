package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The play area of a live or recorded picture: in portrait its height follows its width at
 * 16:9; in landscape it takes the space it is given.
 */
public class VideoPlayArea16To9 extends FrameLayout {

    public VideoPlayArea16To9(Context context) {
        super(context);
    }

    public VideoPlayArea16To9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayArea16To9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoPlayArea16To9(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Height over width of the area in portrait. */
    protected float ratio() {
        return 9f / 16f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
