/*
 * Bundles several unrelated adapters around one target field whose meaning depends on the
 * constructor argument. The roles are a Lottie network cache (directory, file naming, writing), a
 * bridge from java.util.logging to the Android log, an image transcoder over Resources, a
 * keyframe-list animatable value and a thin SQLiteDatabase wrapper. Each method casts target to
 * the type its role needs, so an instance may only be used through the role that matches its
 * target; any other call fails with ClassCastException.
 */
package app.net;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.cache.AppContextHolder;

import com.airbnb.lottie.value.Keyframe;

import app.animation.value.AnimatableValue;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import app.keys.DataSourceFactory;

import com.airbnb.lottie.network.FileExtension;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.logging.Level;

import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class LottieCacheStore implements AnimatableValue, ResourceTranscoder, DataSourceFactory, Database {
    // Depending on the constructor use: Resources, a log tag, a keyframe list, a cache provider or an SQLiteDatabase
    public final Object target;

    public LottieCacheStore(Resources resources) {
        this.target = resources;
    }

    public LottieCacheStore(Object obj) {
        this.target = obj;
    }

    public final File getNetworkCacheDir() {
        // Expects an AppContextHolder target. A plain file that occupies the directory name is
        // deleted first, so mkdirs can create the directory in its place.
        AppContextHolder appContextHolder = (AppContextHolder) this.target;
        File file = new File(appContextHolder.context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    // Maps java.util.logging levels to android.util.Log priorities
    public static int toAndroidPriority(Level level) {
        // Thresholds follow the standard Level values. Below FINE (500) gives VERBOSE (2), and
        // below INFO (800) gives DEBUG (3). Below WARNING (900) gives INFO (4), below SEVERE
        // (1000) gives WARN (5), and anything higher gives ERROR (6).
        int value = level.intValue();
        if (value < 800) {
            if (value < 500) {
                return 2;
            }
            return 3;
        }
        return value < 900 ? 4 : value < 1000 ? 5 : 6;
    }

    @Override
    public final void log(Level level, String str) {
        // OFF is filtered here because its int value would otherwise map to the highest priority.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), (String) this.target, str);
        }
    }

    @Override
    public final Resource transcode(Resource imageAsset, Options loadOptions) {
        Resources resources = (Resources) this.target;
        // A null asset passes through as null instead of being wrapped.
        if (imageAsset == null) {
            return null;
        }
        return LazyBitmapDrawableResource.obtain(resources, imageAsset);
    }

    public static String cacheFileName(String cacheKey, FileExtension fileExtension, boolean isTemp) {
        return "lottie_cache_" + cacheKey.replaceAll("\\W+", "") + (isTemp ? fileExtension.tempExtension() : fileExtension.extension);
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // The list must not be empty, because the first keyframe's hold flag chooses the list
        // type.
        return ((Keyframe) ((List) this.target).get(0)).isStatic() ? new PointKeyframeAnimation((List) this.target) : new PathKeyframeAnimation((List) this.target);
    }

    @Override
    public final void log(Level level, String str, Throwable th) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), (String) this.target, new StringBuilder().append(str).append("\n").append(Log.getStackTraceString(th)).toString());
        }
    }

    @Override
    public final List getKeyframes() {
        return (List) this.target;
    }

    @Override
    public final boolean isStatic() {
        // Static only when the list holds exactly one keyframe and that keyframe is a hold.
        return ((List) this.target).size() == 1 && ((Keyframe) ((List) this.target).get(0)).isStatic();
    }

    @Override
    public final void beginTransaction() {
        ((SQLiteDatabase) this.target).beginTransaction();
    }

    @Override
    public final void execSQL(String str) {
        ((SQLiteDatabase) this.target).execSQL(str);
    }

    @Override
    public final DatabaseStatement compileStatement(String str) {
        return new StandardDatabaseStatement(((SQLiteDatabase) this.target).compileStatement(str));
    }

    @Override
    public final void setTransactionSuccessful() {
        ((SQLiteDatabase) this.target).setTransactionSuccessful();
    }

    @Override
    public final void endTransaction() {
        ((SQLiteDatabase) this.target).endTransaction();
    }

    @Override
    public final boolean inTransaction() {
        return ((SQLiteDatabase) this.target).inTransaction();
    }

    @Override
    public final boolean isOpen() {
        return ((SQLiteDatabase) this.target).isOpen();
    }

    @Override
    public final void close() {
        ((SQLiteDatabase) this.target).close();
    }

    @Override
    public final Object getRawDatabase() {
        return (SQLiteDatabase) this.target;
    }

    @Override
    public final Cursor rawQuery(String str, String[] strArr) {
        return ((SQLiteDatabase) this.target).rawQuery(str, strArr);
    }

    @Override
    public final void execSQL(String str, Object[] objArr) {
        ((SQLiteDatabase) this.target).execSQL(str, objArr);
    }

    @Override
    public final boolean isDbLockedByCurrentThread() {
        return ((SQLiteDatabase) this.target).isDbLockedByCurrentThread();
    }

    public final File writeToCache(String cacheKey, InputStream inputStream, FileExtension fileExtension) throws IOException {
        // The data is written to the temporary-named file in the cache directory; this method does
        // not rename it.
        File file = new File(getNetworkCacheDir(), cacheFileName(cacheKey, fileExtension, true));
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            // The caller's stream is closed here in every case, including when the file cannot be
            // opened or a write fails.
            inputStream.close();
        }
        return file;
    }
}
