/*
 * Shows a still image in an inflated content area and sizes the inner ImageView to a 9:16 portrait
 * box that always covers that area. Any part of the box that overflows is centred past the edges.
 * Each setter posts changeSurfaceSize to the ImageView's queue so that it measures the area after
 * layout. setImageUrl loads through Glide and rotates the decoded bitmap by a quarter turn with
 * RotateTransformation before it is shown.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import app.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.glide.GlideApp;

public class ImageViewVertical extends FrameLayout {
    private static final String TAG = ImageViewVertical.class.getSimpleName();

    private Context mContext;

    private FrameLayout layout_content;

    private ImageView mImageView;

    public ImageViewVertical(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ImageViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ImageViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageViewVertical(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_imageview_vertical, this);
        mImageView = (ImageView) findViewById(R.id.image_cover);
        layout_content = (FrameLayout) findViewById(R.id.layout_content);
        // The area is not measured yet, so this only queues a pass.
        changeSurfaceSize();
    }

    public void changeSurfaceSize() {
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                int layoutWidth = layout_content.getWidth();
                int layoutHeight = layout_content.getHeight();
                int surfaceWidth = layout_content.getWidth();
                int surfaceHeight = layout_content.getHeight();
                // If either side is 0 the task logs and exits, leaving the layout params
                // unchanged.
                if (surfaceWidth * surfaceHeight == 0) {
                    WLog.e(getLogTag(), "Invalid surface size");
                    return;
                }
                double lp = (double) surfaceWidth / (double) surfaceHeight;
                // An area wider than 9:16 keeps its width and grows its height. For example,
                // 1080x1200 (ratio 0.9) becomes 1080x1920. Narrower areas keep their height and
                // derive the width.
                if (lp > 9.0 / 16.0) {
                    surfaceHeight = (int) (surfaceWidth / (9.0 / 16.0));
                } else {
                    // 充满and裁剪
                    surfaceWidth = (int) ((surfaceHeight) * (9.0 / 16.0));
                }
                double buffScaleWidth = surfaceWidth;
                double buffScaleHeight = surfaceHeight;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) peekImageView(ImageViewVertical.this).getLayoutParams();
                Rect rect = new Rect();
                layout_content.getGlobalVisibleRect(rect);
                WLog.d("changeSurfaceSize", "==========1============");
                // Zeroing left and top makes the getLeft/getTop terms add nothing.
                peekImageView(ImageViewVertical.this).setLeft(0);
                peekImageView(ImageViewVertical.this).setTop(0);
                double dfLeftX = layoutWidth / 2 - surfaceWidth / 2 + peekImageView(ImageViewVertical.this).getLeft();
                if (layoutWidth > surfaceWidth) {
                    dfLeftX = Math.max(dfLeftX, 0);
                } else {
                    dfLeftX = Math.min(dfLeftX, 0);
                }
                // Centring uses integer halves. For the 1080x1200 case the top margin is 600 - 960
                // = -360, so 360 pixels spill past both the top and the bottom.
                double dfTopX = layoutHeight / 2 - surfaceHeight / 2 + peekImageView(ImageViewVertical.this).getTop();
                // A box shorter than the area cannot get a negative top margin, and a taller one
                // cannot get a positive margin.
                if (layoutHeight > surfaceHeight) {
                    dfTopX = Math.max(dfTopX, 0);
                } else {
                    dfTopX = Math.min(dfTopX, 0);
                }

                // The derived size and margins replace the layout values, and the right and bottom
                // margins are zeroed.
                layoutParams.width = (int) buffScaleWidth;
                layoutParams.height = (int) buffScaleHeight;
                layoutParams.setMargins((int) dfLeftX, (int) dfTopX, 0, 0);

                peekImageView(ImageViewVertical.this).setLayoutParams(layoutParams);
                peekImageView(ImageViewVertical.this).invalidate();
            }
        });
    }

    /**
     * The sizing pass runs after this returns and does not depend on the bitmap's size.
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

    /**
     * The placeholder is shown until loading finishes. The loaded image goes through
     * RotateTransformation before it reaches mImageView.
     */
    public void setImageUrl(Context context, String url) {
        changeSurfaceSize();

        GlideApp.with(context)
                .load(url)
                .placeholder(R.mipmap.ic_device_default_v)
                .apply(RequestOptions.bitmapTransform(new RotateTransformation()))
                .into(mImageView);

    }

    /**
     * Glide bitmap transformation that ignores the pool and the requested output size. It returns
     * a new bitmap rotated -90 degrees, so a source of W by H comes out as H by W.
     */
    public static class RotateTransformation extends BitmapTransformation {

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            // The full source area is drawn through the matrix, with filtering on to smooth the
            // rotated pixels.
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

    /**
     * Gives callers access to the private content area whose size drives the layout.
     */
    public static FrameLayout peekContentLayout(ImageViewVertical viewVideo) {
        return viewVideo.layout_content;
    }

    public static ImageView peekImageView(ImageViewVertical viewVideo) {
        return viewVideo.mImageView;
    }

    public static String getLogTag() {
        return TAG;
    }

}
