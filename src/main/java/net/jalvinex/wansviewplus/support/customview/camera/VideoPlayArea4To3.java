package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The play area of a 4:3 picture: in portrait its height follows its width at 4:3.
 */
public class VideoPlayArea4To3 extends VideoPlayArea16To9 {

    public VideoPlayArea4To3(Context context) {
        super(context);
    }

    public VideoPlayArea4To3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayArea4To3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoPlayArea4To3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected float ratio() {
        return 3f / 4f;
    }
}
