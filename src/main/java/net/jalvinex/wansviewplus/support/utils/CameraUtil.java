package net.jalvinex.wansviewplus.support.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import net.jalvinex.wansviewplus.main.application.MainApplication;

import java.io.File;

/**
 * Keeps each camera's real-time picture: snapshots land in the camera's picture folder, the
 * newest is renamed to realtime_picture.jpg, and older ones are cleared when they pile up. A view
 * angle snapshot is likewise renamed to ViewAngle.jpg before it is uploaded.
 */
public class CameraUtil {
    public static final String REAL_TIME_PICTURE = "realtime_picture.jpg";
    public static final String VIEW_ANGLE_PICTURE = "ViewAngle.jpg";

    private static File[] images(String deviceId) {
        File dir = new File(MainApplication.fileIO.getRealTimePictureDirectory(deviceId));
        File[] files = dir.listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }

    /** Number of picture files stored for the camera. */
    public static int getRealImageNum(String deviceId) {
        return images(deviceId).length;
    }

    /** Deletes every stored picture of the camera except realtime_picture.jpg. */
    public static void resetRealTimeImage(String deviceId) {
        for (File f : images(deviceId)) {
            if (!REAL_TIME_PICTURE.equals(f.getName())) {
                f.delete();
            }
        }
    }

    /** Renames the newest snapshot of the camera to realtime_picture.jpg. */
    public static void renameImage(String deviceId) {
        File newest = null;
        for (File f : images(deviceId)) {
            if (REAL_TIME_PICTURE.equals(f.getName())) continue;
            if (newest == null || f.lastModified() > newest.lastModified()) newest = f;
        }
        if (newest != null) {
            File target = new File(newest.getParentFile(), REAL_TIME_PICTURE);
            target.delete();
            newest.renameTo(target);
        }
    }

    /** Renames the snapshot just taken in the camera's view angle folder to ViewAngle.jpg. */
    public static void renameViewAngle(String deviceId) {
        File dir = new File(MainApplication.fileIO.getViewAnglePath(deviceId));
        File[] files = dir.listFiles(File::isFile);
        if (files == null || files.length == 0) return;
        File target = new File(dir, VIEW_ANGLE_PICTURE);
        for (File f : files) {
            if (!VIEW_ANGLE_PICTURE.equals(f.getName())) {
                target.delete();
                f.renameTo(target);
                return;
            }
        }
    }

    /** Decodes an image file; with compress true it is read at half size. Null when unreadable. */
    public static Bitmap getLoacalBitmap(String path, boolean compress) {
        if (path == null || !new File(path).exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (compress) options.inSampleSize = 2;
        return BitmapFactory.decodeFile(path, options);
    }
}
