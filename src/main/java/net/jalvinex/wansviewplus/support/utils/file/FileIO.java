/*
 * Declares the storage-path lookups the app uses: per-device folders for temp files, real-time
 * pictures and view angles, per-user image, video and download folders, and log and crash-log
 * locations.
 */
package net.jalvinex.wansviewplus.support.utils.file;

public interface FileIO {


    String getTempFilePath(String name);


    String getShortImageFileDirectory();


    String getShortVideoFileDirectory();

    String getRealTimePictureDirectory(String deviceId);

    String getViewAnglePath(String deviceId);

    String getImageFileDirectory(String user);

    String getVideoFileDirectory(String user);

    String getLoggerPath();

    String getCrashLogPath();

    String getVideoDownloadFileDirectory(String user);

    String getVideoDownloadFileSnapDirectory(String user);


}
