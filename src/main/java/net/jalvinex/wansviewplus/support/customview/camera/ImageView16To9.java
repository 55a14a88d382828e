/*
 * Shows a still image in an inflated content area and sizes the inner ImageView to a 16:9 box
 * centred on that area, letting the box spill past the edges where it is bigger. Each image setter
 * and setFullAdapter calls changeSurfaceSize, which posts the sizing work to the ImageView's queue
 * so that it runs after layout has given the area a size. The posted task reads the orientation
 * and fullAdapter when it runs, not when it is posted.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class ImageView16To9 extends VideoPlayArea16To9 {
    private static final String TAG = "VideoView4to3";
    public static final int FULL_100 = 0;
    public static final int FULL_FULL = 1;

    /**
     * Landscape sizing mode: FULL_100 keeps the area's height, FULL_FULL covers the whole area,
     * and any other value leaves the box at the area's own size.
     */
    private int fullAdapter;

    private Context mContext;

    private VideoPlayArea16To9 layout_content;

    private ImageView mImageView;

    public ImageView16To9(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ImageView16To9(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ImageView16To9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageView16To9(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_imageview_16to9, this);
        mImageView = (ImageView) findViewById(R.id.image_cover);
        layout_content = (VideoPlayArea16To9) findViewById(R.id.layout_content);
        fullAdapter = FULL_100;
        // During construction the area has no size yet, so this call only schedules a pass.
        changeSurfaceSize();
    }

    public void changeSurfaceSize() {
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                int layoutWidth = layout_content.getWidth();
                int layoutHeight = layout_content.getHeight();
                int surfaceWidth = layout_content.getWidth();
                int surfaceHeight = layout_content.getHeight();
                // Before the first layout one side is still 0, so the pass is dropped and nothing
                // changes until a later call posts a new one.
                if (surfaceWidth * surfaceHeight == 0) {
                    WLog.e(getLogTag(), "Invalid surface size");
                    return;
                }
                double lp = (double) surfaceWidth / (double) surfaceHeight;
                // 全屏
                if (!isPortrait) {
                    if (fullAdapter != FULL_100) {
                        if (fullAdapter == FULL_FULL) {
                            // FULL_FULL keeps whichever side makes the 16:9 box cover the area.
                            // For 2400x1080 (ratio about 2.22) the height becomes 1350. For
                            // 1920x1200 (ratio 1.6) the width becomes 2133. In both cases one side
                            // overflows and is cropped.
                            if (lp > 16.0 / 9.0) {
                                surfaceHeight = (int) (surfaceWidth / (16.0 / 9.0));
                            } else {
                                surfaceWidth = (int) ((surfaceHeight) * (16.0 / 9.0));
                            }
                        }
                    } else {
                        // Landscape FULL_100 keeps the full height. For 2400x1080 the box becomes
                        // 1920x1080, which leaves bars at the sides.
                        surfaceWidth = (int) ((surfaceHeight) * (16.0 / 9.0));
                    }
                } else {
                    // 预览
                    surfaceHeight = (int) (surfaceWidth / (16.0 / 9.0));
                }
                // In portrait the height comes from the width instead, so a width of 1080 gives a
                // height of 607.
                double buffScaleWidth = surfaceWidth;
                double buffScaleHeight = surfaceHeight;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) peekImageView(ImageView16To9.this).getLayoutParams();
                Rect rect = new Rect();
                layout_content.getGlobalVisibleRect(rect);
                WLog.d("changeSurfaceSize", "==========1============");
                // Left and top are reset to 0 so the getLeft/getTop terms below add nothing.
                peekImageView(ImageView16To9.this).setLeft(0);
                peekImageView(ImageView16To9.this).setTop(0);
                // Centring uses integer halves. A 2400 area with a 1920 box gives 240, and a 1920
                // area with a 2133 box gives -106.
                double dfLeftX = layoutWidth / 2 - surfaceWidth / 2 + peekImageView(ImageView16To9.this).getLeft();
                // The clamps stop a box smaller than the area from getting a negative margin and a
                // larger box from getting a positive one.
                if (layoutWidth > surfaceWidth) {
                    dfLeftX = Math.max(dfLeftX, 0);
                } else {
                    dfLeftX = Math.min(dfLeftX, 0);
                }
                double dfTopX = layoutHeight / 2 - surfaceHeight / 2 + peekImageView(ImageView16To9.this).getTop();
                if (layoutHeight > surfaceHeight) {
                    dfTopX = Math.max(dfTopX, 0);
                } else {
                    dfTopX = Math.min(dfTopX, 0);
                }

                layoutParams.width = (int) buffScaleWidth;
                layoutParams.height = (int) buffScaleHeight;
                layoutParams.setMargins((int) dfLeftX, (int) dfTopX, 0, 0);

                peekImageView(ImageView16To9.this).setLayoutParams(layoutParams);
                peekImageView(ImageView16To9.this).invalidate();
            }
        });
    }

    public int getFullAdapter() {
        return fullAdapter;
    }

    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        changeSurfaceSize();
    }

    /**
     * Sizing is posted before the image is set and depends only on the area, not on the bitmap.
     */
    public void setImageBitmap(Bitmap bitmap) {
        changeSurfaceSize();
        mImageView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        changeSurfaceSize();
        mImageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        changeSurfaceSize();
        mImageView.setImageResource(resId);
    }

    public void setImageUrl(Context context, String url) {
        changeSurfaceSize();
        GlideLoadUtils.getInstance().glideLoad(context, url, mImageView);
    }

    public static int peekFullAdapter(ImageView16To9 viewVideo) {
        return viewVideo.fullAdapter;
    }

    public static VideoPlayArea16To9 peekContentLayout(ImageView16To9 viewVideo) {
        return viewVideo.layout_content;
    }

    public static ImageView peekImageView(ImageView16To9 viewVideo) {
        return viewVideo.mImageView;
    }

    public static String getLogTag() {
        return TAG;
    }

}
