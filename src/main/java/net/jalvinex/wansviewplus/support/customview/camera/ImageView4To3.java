/*
 * Shows a still image in an inflated content area and stretches the inner ImageView to a 16:9 box
 * centred on that area. Every setter runs changeSurfaceSize, which posts the sizing work to the
 * content area's queue. Once layout has given the area a size, the posted task picks a box size
 * from the orientation and fullAdapter. It then writes that size and centring margins into the
 * ImageView's layout params.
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

public class ImageView4To3 extends VideoPlayArea4To3 {
    private static final String TAG = "VideoView4to3";
    public static final int FULL_100 = 0;
    public static final int FULL_FULL = 1;

    /**
     * Read by the posted task at run time. FULL_FULL matters only in landscape, and values other
     * than FULL_100 and FULL_FULL leave the box at the area's own size.
     */
    private int fullAdapter;

    private Context mContext;

    private VideoPlayArea4To3 layout_content;

    private ImageView mImageView;

    public ImageView4To3(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ImageView4To3(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ImageView4To3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageView4To3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_imageview_4to3, this);
        mImageView = (ImageView) findViewById(R.id.image_cover);
        layout_content = (VideoPlayArea4To3) findViewById(R.id.layout_content);
        fullAdapter = FULL_100;
        // Only schedules a pass, because the freshly inflated area has no size yet.
        changeSurfaceSize();
    }

    public void changeSurfaceSize() {
        layout_content.post(new Runnable() {
            @Override
            public void run() {
                boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                int layoutWidth = layout_content.getWidth();
                int layoutHeight = layout_content.getHeight();
                int surfaceWidth = layout_content.getWidth();
                int surfaceHeight = layout_content.getHeight();
                // A zero width or height means layout has not happened yet. In that case the pass
                // logs the problem and returns without resizing.
                if (surfaceWidth * surfaceHeight == 0) {
                    WLog.e(getLogTag(), "Invalid surface size");
                    return;
                }
                double lp = (double) surfaceWidth / (double) surfaceHeight;
                // Only landscape with a mode other than FULL_100 reaches the cover logic. Portrait
                // falls to the else branch together with FULL_100.
                if (!isPortrait && fullAdapter != FULL_100) {
                    if (fullAdapter == FULL_FULL) {
                        // Covers the area at 16:9. An area of 2400x1080 becomes a 2400x1350 box,
                        // and an area of 1920x1200 becomes a 2133x1200 box.
                        if (lp > 16.0 / 9.0) {
                            surfaceHeight = (int) (surfaceWidth / (16.0 / 9.0));
                        } else {
                            surfaceWidth = (int) ((surfaceHeight) * (16.0 / 9.0));
                        }
                    }
                } else {
                    // The full height is kept and the width is set to 16:9 of it. A 1080x810 area
                    // gives a 1440x810 box, which overflows horizontally.
                    surfaceWidth = (int) ((surfaceHeight) * (16.0 / 9.0));
                }
                double buffScaleWidth = surfaceWidth;
                double buffScaleHeight = surfaceHeight;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) peekImageView(ImageView4To3.this).getLayoutParams();
                Rect rect = new Rect();
                layout_content.getGlobalVisibleRect(rect);
                WLog.d("changeSurfaceSize", "==========1============");
                // Left and top are zeroed first so the getLeft/getTop terms below add nothing.
                peekImageView(ImageView4To3.this).setLeft(0);
                peekImageView(ImageView4To3.this).setTop(0);
                // Centring uses integer halves. For the 1080 area with the 1440 box the margin is
                // 540 - 720 = -180, so 180 pixels hang past each side.
                double dfLeftX = layoutWidth / 2 - surfaceWidth / 2 + peekImageView(ImageView4To3.this).getLeft();
                // A box narrower than the area keeps a margin of at least 0. A box as wide or
                // wider keeps a margin of at most 0.
                if (layoutWidth > surfaceWidth) {
                    dfLeftX = Math.max(dfLeftX, 0);
                } else {
                    dfLeftX = Math.min(dfLeftX, 0);
                }
                double dfTopX = layoutHeight / 2 - surfaceHeight / 2 + peekImageView(ImageView4To3.this).getTop();
                if (layoutHeight > surfaceHeight) {
                    dfTopX = Math.max(dfTopX, 0);
                } else {
                    dfTopX = Math.min(dfTopX, 0);
                }

                layoutParams.width = (int) buffScaleWidth;
                layoutParams.height = (int) buffScaleHeight;
                layoutParams.setMargins((int) dfLeftX, (int) dfTopX, 0, 0);

                peekImageView(ImageView4To3.this).setLayoutParams(layoutParams);
                peekImageView(ImageView4To3.this).invalidate();
            }
        });
    }

    public int getFullAdapter() {
        return fullAdapter;
    }

    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        // The new mode takes effect in the next posted pass.
        changeSurfaceSize();
    }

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

    public static int peekFullAdapter(ImageView4To3 viewVideo) {
        return viewVideo.fullAdapter;
    }

    public static VideoPlayArea4To3 peekContentLayout(ImageView4To3 viewVideo) {
        return viewVideo.layout_content;
    }

    public static ImageView peekImageView(ImageView4To3 viewVideo) {
        return viewVideo.mImageView;
    }

    public static String getLogTag() {
        return TAG;
    }

}
