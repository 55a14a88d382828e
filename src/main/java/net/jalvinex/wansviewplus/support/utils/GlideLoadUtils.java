/*
 * Starts Glide image loads into ImageViews from byte arrays, URIs, URL or path strings, resource
 * ids and files, with one set of overloads for each kind of host: Context, Activity, platform
 * Fragment and androidx Fragment. Every method first checks that its host can still take a load: a
 * non-null context, an Activity not yet destroyed, or a fragment that still has an activity. If
 * the check fails, the method only logs under TAG and returns. Otherwise the request goes through
 * GlideApp.with(host), which ties it to that host's lifecycle, and most requests use
 * ic_device_default as both placeholder and error image. Callers share one lazily created instance
 * obtained through getInstance.
 */
package net.jalvinex.wansviewplus.support.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.io.File;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.glide.GlideApp;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideLoadUtils {
    /**
     * Tag for every skipped-load log line. It is an instance field, but callers share the single
     * instance from getInstance, so all messages carry the same tag.
     */
    private String TAG = "ImageLoader";

    /**
     * Goes through the holder class so the instance is built on first use. The JVM runs the
     * holder's static initializer once and thread-safely, so concurrent first callers get the same
     * object.
     */
    public static GlideLoadUtils getInstance() {
        return GlideLoadUtilsHolder.getInstance3();
    }

    public static class GlideLoadUtilsHolder {
        /**
         * Created when GlideLoadUtilsHolder is initialized, which happens on the first getInstance
         * call rather than when GlideLoadUtils itself loads.
         */
        private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

        private GlideLoadUtilsHolder() {}

        public static GlideLoadUtils getInstance3() {
            return INSTANCE;
        }
    }

    /**
     * Callbacks for the URL-with-listener overload. onLoadFinish runs after Glide reports a ready
     * resource, and onLoadFail runs after Glide reports a failed load.
     */
    public interface OnImageLoadListener {
        void onLoadFail();
        void onLoadFinish();
    }

    /**
     * The context is checked for null first and for a destroyed Activity second, because Glide
     * rejects loads for a destroyed activity. The encoded bytes are center-cropped, and no
     * placeholder or error drawable is set.
     */
    public void glideLoad(Context context, byte[] image, ImageView imageView) {
        if (context == null) {
            WLog.i(TAG, "Picture loading failed,context is null");
        } else if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        } else {
            GlideApp.with(context).load(image).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    /**
     * Same guard chain as the byte overload. The Uri request sets no explicit crop and shows
     * ic_device_default both while loading and when the load fails.
     */
    public void glideLoad(Context context, Uri uri, ImageView imageView) {
        if (context == null) {
            WLog.i(TAG, "Picture loading failed,context is null");
        } else if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        } else {
            GlideApp.with(context).load(uri)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * The listener must be non-null: both callbacks call it without a check, so a null listener
     * throws when Glide reports the result.
     */
    public void glideLoad(Context context, String url, ImageView imageView, OnImageLoadListener listener) {
        if (context == null) {
            WLog.i(TAG, "Picture loading failed,context is null");
        } else if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        } else {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            listener.onLoadFinish();
                            // Returning false leaves Glide to set the drawable on the ImageView as
                            // usual. Returning true would mean the listener had handled the target
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            listener.onLoadFail();
                            // Returning false lets Glide still show the error drawable after
                            // onLoadFail has been reported.
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Java picks the Activity overload whenever the first argument's static type is Activity, so
     * an Activity typed as Context lands here. This version decodes a Bitmap, center-crops and
     * turns animation off, while the Activity and Fragment id overloads apply the cross-fade
     * transition and no crop.
     */
    public void glideLoad(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            WLog.i(TAG, "Picture loading failed,context is null");
        } else if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        } else {
            GlideApp.with(context)
                    .asBitmap()
                    .load(resourceId)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .dontAnimate()
                    .centerCrop()
                    .into(imageView);
        }
    }

    public void glideLoad(Context context, String url) {
        if (context == null) {
            WLog.i(TAG, "Picture loading failed,context is null");
        } else {
            GlideApp.with(context)
                    .load(url)
                    .preload();
        }
    }

    /**
     * Loads a URL or path string as a center-cropped Bitmap with the default drawable as
     * placeholder and error image. Unlike the Activity and Fragment string overloads, it applies
     * no transition.
     */
    public void glideLoad(Context context, final String url, ImageView imageView) {
        if (context == null) {
            WLog.i(TAG, "Picture loading failed,context is null");
        } else if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        } else {
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .into(imageView);
        }
    }

    //以文件修改时间作签名，同一路径的文件被改写后会重新加载
    public void glideLoadWithSignature(Context context, final File url, ImageView imageView) {
        if (context == null) {
            WLog.i(TAG, "Picture loading failed,context is null");
        } else if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        } else {
            // The signature string comes from File.lastModified(), which is 0 for a missing file,
            // so every missing file shares the signature "0". A rewrite that leaves the timestamp
            // unchanged keeps the same cache key and reuses the old entry.
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .dontAnimate()
                    .signature(new ObjectKey(String.valueOf(url.lastModified())))
                    .into(imageView);
        }
    }

    /****************************************activity***********************************************/
    /**
     * 加载本地图片
     */
    public void glideLoad(Activity activity, int id, ImageView imageView) {
        // The Activity must be non-null, because isDestroyed is called on it directly and a null
        // throws NullPointerException instead of being logged.
        if (!activity.isDestroyed()) {
            GlideApp.with(activity)
                    .load(id)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * 加载本地gif
     */
    public void glideLoadGif(Activity activity, int id, ImageView imageView) {
        // asGif forces the GIF decoder, so a resource that is not a GIF fails to load. No
        // placeholder or error drawable is set, and DiskCacheStrategy.DATA is the same value used by
        // every GIF overload.
        if (!activity.isDestroyed()) {
            GlideApp.with(activity).asGif().load(id).diskCacheStrategy(DiskCacheStrategy.DATA).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        } else {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * 按字符串地址加载图片
     */
    public void glideLoad(Activity activity, String url, ImageView imageView) {
        // String counterpart of the Activity id overload, with the same placeholder, error
        // drawable and transition.
        if (!activity.isDestroyed()) {
            GlideApp.with(activity)
                    .load(url)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * 加载图片控制内存缓存问题
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideLoadWithNoCache(Activity activity, File file, ImageView iv) {
        // skipMemoryCache(true) keeps Glide from serving this file from its memory cache, so a
        // file rewritten at the same path is decoded again. @TargetApi covers isDestroyed, which
        // needs API 17.
        if (!activity.isDestroyed()) {
            GlideApp.with(activity)
                    .load(file)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        } else {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }
    /****************************************activity***********************************************/

    /****************************************context************************************************/
    /**
     * 加载本地gif
     */
    public void glideLoadGif(Context context, int id, ImageView imageView) {
        // GIF load for any Context, guarded like the other Context overloads and built with the
        // same asGif request as the Activity and Fragment versions.
        if (context == null) {
            WLog.i(TAG, "Picture loading failed,context is null");
        } else if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        } else {
            GlideApp.with(context).asGif().load(id).diskCacheStrategy(DiskCacheStrategy.DATA).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    /**
     * Context version of the no-cache load. It uses dontAnimate where the Activity and Fragment
     * versions apply the DrawableTransitionOptions.withCrossFade() transition.
     */
    public void glideLoadWithNoCache(Context context, File file, ImageView iv) {
        if (context == null) {
            WLog.i(TAG, "Picture loading failed,context is null");
        } else if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        } else {
            GlideApp.with(context)
                    .load(file)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .dontAnimate()
                    .into(iv);
        }
    }
    /**************************************************context**************************************/

    /**************************************************fragment************************************/
    /**
     * 加载本地图片
     */
    public void glideLoad(Fragment fragment, int id, ImageView imageView) {
        // A fragment whose getActivity() is null is not attached, and Glide's with(fragment)
        // refuses such fragments; this check turns that case into a log line.
        if (fragment == null || fragment.getActivity() == null) {
            WLog.i(TAG, "Picture loading failed,android.app.Fragment is null");
        } else {
            GlideApp.with(fragment)
                    .load(id)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 加载本地gif
     */
    public void glideLoadGif(Fragment fragment, int id, ImageView imageView) {
        // Same attachment guard, and the same asGif request and cache strategy as the Activity and
        // Context GIF overloads.
        if (fragment == null || fragment.getActivity() == null) {
            WLog.i(TAG, "Picture loading failed,android.app.Fragment is null");
        } else {
            GlideApp.with(fragment)
                    .asGif()
                    .load(id)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 按字符串地址加载图片
     */
    public void glideLoad(Fragment fragment, String url, ImageView imageView) {
        // Binds the URL load to the fragment's lifecycle. Placeholder, error drawable and
        // transition match the Activity string overload.
        if (fragment == null || fragment.getActivity() == null) {
            WLog.i(TAG, "Picture loading failed,android.app.Fragment is null");
        } else {
            GlideApp.with(fragment)
                    .load(url)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * Glide加载图片控制内存缓存问题
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideLoadWithNoCache(Fragment fragment, File file, ImageView iv) {
        // The logged text mentions a destroyed activity, but this branch is taken for a null
        // fragment or one without an activity.
        if (fragment == null || fragment.getActivity() == null) {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        } else {
            GlideApp.with(fragment)
                    .load(file)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        }
    }
    /**************************************************fragment************************************/

    /**************************************************androidx.fragment.app.Fragment**************/
    /**
     * 加载本地图片
     */
    public void glideLoad(androidx.fragment.app.Fragment fragment, int id, ImageView imageView) {
        // androidx counterpart of the platform Fragment overloads, chosen by the argument's static
        // type. The guard and request chains are the same.
        if (fragment == null || fragment.getActivity() == null) {
            WLog.i(TAG, "Picture loading failed,fragment is null");
        } else {
            GlideApp.with(fragment)
                    .load(id)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 加载本地gif
     */
    public void glideLoadGif(androidx.fragment.app.Fragment fragment, int id, ImageView imageView) {
        if (fragment == null || fragment.getActivity() == null) {
            WLog.i(TAG, "Picture loading failed,fragment is null");
        } else {
            GlideApp.with(fragment)
                    .asGif()
                    .load(id)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 按字符串地址加载图片
     */
    public void glideLoad(androidx.fragment.app.Fragment fragment, String url, ImageView imageView) {
        if (fragment == null || fragment.getActivity() == null) {
            WLog.i(TAG, "Picture loading failed,fragment is null");
        } else {
            GlideApp.with(fragment)
                    .load(url)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * Glide加载图片控制内存缓存问题
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideLoadWithNoCache(androidx.fragment.app.Fragment fragment, File file, ImageView iv) {
        if (fragment == null || fragment.getActivity() == null) {
            WLog.i(TAG, "Picture loading failed,activity is Destroyed");
        } else {
            // Like the platform Fragment no-cache load, this skips the memory cache and keeps the
            // DrawableTransitionOptions.withCrossFade() transition.
            GlideApp.with(fragment)
                    .load(file)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.ic_device_default)
                    .error(R.mipmap.ic_device_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        }
    }
}
