/*
 * Builds the app's storage folders, deletes files and folder trees, appends log lines, loads time
 * zone data from assets, and copies, moves or merges files. The constructor picks one root once:
 * the internal files directory when external storage is not mounted, otherwise external storage;
 * on SDK above 28 separate media and document folders branch off that root. Each path getter
 * composes a path from that root, creates missing folders with mkdirs and returns it, so callers
 * can write into it at once. Per-user folders are named by the String hashCode of the username,
 * not the name itself. Most I/O failures are swallowed and show up only as false, null or no
 * effect.
 */
package net.jalvinex.wansviewplus.support.utils.file;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import account.AccountManager;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.TimezonesBean;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;
import net.jalvinex.wansviewplus.support.workmanager.FileMoveWorker2;


import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class FileUtil implements FileIO {
    AssetManager assets;
    /**
     * Root path with a trailing separator; on SDK 28 and below with mounted storage it already
     * includes the app folder, while on newer SDKs the app folder is added in mediaPath and
     * docPath instead.
     */
    String storagePath;

    /**
     * Null on SDK 28 and below; every read of mediaPath or docPath sits behind an SDK above 28
     * check.
     */
    private final String mediaPath;
    private final String docPath;

    public FileUtil(AssetManager assets) {
        this.assets = assets;
        // Above Android 9 media goes under DCIM and documents under Documents
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            String state = Environment.getExternalStorageState();
            if(!state.equals(Environment.MEDIA_MOUNTED)) {
                storagePath = MainApplication.getApplication().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator;
            }else {
                storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            }
            // Media (images, videos, temp, view angles, real-time pictures) and documents (logs,
            // crash logs) get separate app folders, under DCIM and Documents respectively.
            mediaPath = storagePath + Environment.DIRECTORY_DCIM + File.separator + "Acmecam" + File.separator;
            docPath = storagePath + Environment.DIRECTORY_DOCUMENTS + File.separator + "Acmecam" + File.separator;
        } else {
            String state = Environment.getExternalStorageState();
            if(!state.equals(Environment.MEDIA_MOUNTED)) {
                storagePath = MainApplication.getApplication().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator;
            }else {
                // Here the app folder is part of storagePath itself, so every getter places its
                // folders directly under it.
                storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Acmecam" + File.separator;
            }
            mediaPath = null;
            docPath = null;
        }
    }

    /**
     * Returns false for a missing path, otherwise the result of the file or recursive directory
     * removal.
     */
    public boolean delete(String path) {
        File file = new File(path);
        if(!file.exists()) {
            System.out.getClass();
            return false;
        }
        if(file.isFile()) {
            return deleteFile(path);
        }else {
            return deleteDirectory(path);
        }
    }

    public boolean deleteDirectory(String path) {
        if(!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File f = new File(path);
        if(!f.exists() || !f.isDirectory()) {
            System.out.getClass();
            return false;
        }
        boolean flag = true;
        File[] file = f.listFiles();
        // Children go first because File.delete fails on a non-empty directory; recursion empties
        // nested folders depth first.
        for(int i = 0; i < file.length; i++) {
            if(file[i].isFile()) {
                flag = deleteFile(file[i].getAbsolutePath());
                if(!flag) {
                    break;
                }
            }
            else if(file[i].isDirectory()) {
                flag = deleteDirectory(file[i].getAbsolutePath());
                if(!flag)
                {
                    break;
                }
            }
        }
        // The first failed child stops the walk, so entries already deleted stay gone while the
        // rest and this folder remain.
        if(!flag) {
            System.out.getClass();
            return false;
        }
        if(f.delete()) {
            System.out.getClass();
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns true only when an existing regular file was deleted; a directory or missing path
     * yields false.
     */
    public boolean deleteFile(String sPath) {
        File file = new File(sPath);
        // 如果是文件就直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.getClass();
                return true;
            }
        }
        System.out.getClass();
        return false;
    }

    @Override
    public String getCrashLogPath() {
        // The mkdirs result is not checked, so the returned folder can still be absent if creation
        // failed; the same holds for every getter below.
        String path = storagePath + "crash" + File.separator;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            path = docPath +  "crash" + File.separator;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    @Override
    public String getImageFileDirectory(String user) {
        // An empty or null user falls back to the logged-in username from AccountManager.
        if (TextUtils.isEmpty(user)) {
            user = AccountManager.getInstance().getDecryptedUsername();
        }
        // For user "bob" the hashCode is 97717, so the folder ends in Image/97717/ under
        // storagePath, or under mediaPath on newer SDKs.
        String path = storagePath + "Image" + File.separator + user.hashCode() + File.separator;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            path = mediaPath +  "Image" + File.separator + user.hashCode() + File.separator;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return  path;
    }

    @Override
    public String getLoggerPath() {
        String path = storagePath + "logger" + File.separator;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            path = docPath +  "logger" + File.separator;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    @Override
    public String getRealTimePictureDirectory(String deviceId) {
        // Without a logged-in user the folder is keyed by device alone and stays under storagePath
        // even on newer SDKs; with a user it nests user hash then device id, and only that case
        // moves to mediaPath.
        String path = storagePath + "RealTimePicture" + File.separator + deviceId + File.separator;
        String user = AccountManager.getInstance().getDecryptedUsername();
        if (!TextUtils.isEmpty(user)) {
            path = storagePath + "RealTimePicture" + File.separator + user.hashCode() + File.separator + deviceId + File.separator;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                path = mediaPath +  "RealTimePicture" + File.separator + user.hashCode() + File.separator + deviceId + File.separator;
            }
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return  path;
    }

    @Override
    public String getShortImageFileDirectory() {
        // On newer SDKs this is the absolute media root; otherwise it is a relative path starting
        // at the app folder without storagePath, so callers receive different forms per SDK.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return mediaPath;
        } else {
            return  "Acmecam" + File.separator + "Image" + File.separator;
        }
    }

    @Override
    public String getShortVideoFileDirectory() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return mediaPath;
        } else {
            return  "Acmecam" + File.separator + "Video" + File.separator;
        }
    }

    @Override
    public String getTempFilePath(String deviceId) {
        // The parameter is a device id, so each device gets its own temp folder.
        String path = storagePath + "temp" + File.separator + deviceId + File.separator;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            path = mediaPath +  "temp" + File.separator + deviceId + File.separator;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    @Override
    public String getVideoDownloadFileDirectory(String user) {
        if (TextUtils.isEmpty(user)) {
            user = AccountManager.getInstance().getDecryptedUsername();
        }
        // Unlike the other getters this path has no trailing separator, so callers must add one
        // before appending a file name; the snap folder below is built the same way.
        String path = storagePath + "Video" + File.separator + user.hashCode() + File.separator + "download";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            path = mediaPath +  "Video" + File.separator + user.hashCode() + File.separator + "download";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return  path;
    }

    @Override
    public String getVideoDownloadFileSnapDirectory(String user) {
        if (TextUtils.isEmpty(user)) {
            user = AccountManager.getInstance().getDecryptedUsername();
        }
        String path = storagePath + "Video" + File.separator + user.hashCode() + File.separator + "snap";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            path = mediaPath +  "Video" + File.separator + user.hashCode() + File.separator + "snap";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return  path;
    }

    @Override
    public String getVideoFileDirectory(String user) {
        if (TextUtils.isEmpty(user)) {
            user = AccountManager.getInstance().getDecryptedUsername();
        }
        // The download and snap folders above are subfolders of this per-user video folder.
        String path = storagePath + "Video" + File.separator + user.hashCode() + File.separator;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            path = mediaPath +  "Video" + File.separator + user.hashCode() + File.separator;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return  path;
    }

    @Override
    public String getViewAnglePath(String deviceId) {
        // Keyed by device only, not by user, so all accounts on the phone share one view-angle
        // folder per device.
        String path = storagePath + "ViewAngle" + File.separator + deviceId + File.separator;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            path = mediaPath +  "ViewAngle" + File.separator + deviceId + File.separator;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Opens in append mode so each call adds one newline-terminated line in the platform default
     * charset; if the target cannot be opened or the write fails, the content is dropped silently.
     */
    private void writeData(String path, String content){
        OutputStreamWriter outputStreamWriter = null;
        try {
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(path, true));
        } catch (FileNotFoundException e) {
        }
        if (outputStreamWriter == null) {
            return;
        }
        BufferedWriter writer = new BufferedWriter(outputStreamWriter);
        try {
            writer.write(content + "\n");
        } catch (FileNotFoundException fne){
            System.out.getClass();
        }catch (IOException e) {
            System.out.getClass();
        }finally{
            // Flushing and closing in finally releases the file even when the write threw.
            try {
                writer.flush();
                writer.close();
                outputStreamWriter.close();
            } catch (IOException ioe) {
            }
        }
    }



    public void moveFiles() {
        try {
            // HAS_MOVE_FILE in the APP preferences is only read here; scheduling happens only
            // while it is false and the SDK is above 28, where paths use mediaPath and docPath.
            boolean hasMove = (boolean) SPUtil.getSPUtil(MainApplication.getApplication(), "APP").get("HAS_MOVE_FILE", false);
            if (hasMove || Build.VERSION.SDK_INT <= 28) {
                return;
            }
            WLog.d("TaskMoveFiles", "--------moveFiles---------");
            OneTimeWorkRequest wallpaperWork = new OneTimeWorkRequest.Builder(FileMoveWorker2.class)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS).build();
            WorkManager workManager = WorkManager.getInstance(MainApplication.getApplication());
            // The request goes with the unique name file_move_2 and ExistingWorkPolicy.KEEP, which
            // in WorkManager leaves unfinished work of that name in place, so repeated calls do
            // not queue a second move.
            workManager.enqueueUniqueWork("file_move_2", ExistingWorkPolicy.KEEP, Collections.singletonList(wallpaperWork));
        } catch (Exception e) {

        }
    }

    public void writeLogger(String content) {
        // Each line is prefixed with the current Date's toString and a colon.
        writeData(getLoggerPath(), new Date() + ":" + content);

    }

    public static TimezonesBean.TimezoneInfo getTimeZoneData(Context context, String timezone) {
        ArrayList<TimezonesBean.TimezoneInfo> infos = new ArrayList<>();
        // The parsed list is cached on the application object, so the asset is read and parsed
        // only while that cache is null or empty.
        if (MainApplication.getApplication().getTimezoneInfos() != null && MainApplication.getApplication().getTimezoneInfos().size() > 0) {
            infos = MainApplication.getApplication().getTimezoneInfos();
        } else {
            try {
                InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("timezone.json"), "UTF-8");
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                StringBuilder builder = new StringBuilder();

                while ((line = bufReader.readLine()) != null) {
                    builder.append(line);
                }
                bufReader.close();
                inputReader.close();
                // Only the timeZones array of the top-level JSON object is mapped, each element to
                // a TimezoneInfo through Gson.
                infos = new Gson().fromJson((new JsonParser()).parse(builder.toString()).getAsJsonObject().getAsJsonArray("timeZones"), new TypeToken<List<TimezonesBean.TimezoneInfo>>() {
                }.getType());
                MainApplication.getApplication().setTimezoneInfos(infos);
            } catch (Exception ignored) {

            }
        }

        // Linear search on tzValue returning the first match, or null when nothing matches or
        // loading failed and the list stayed empty.
        for (TimezonesBean.TimezoneInfo info : infos) {
            if (TextUtils.equals(timezone, info.tzValue)) {
                return info;
            }
        }
        return null;
    }

    public static ArrayList<TimezonesBean.TimezoneInfo>  getTimeZoneDataFromJson(Context context) {
        // Shares the cache with getTimeZoneData; on a read or parse failure the empty list is
        // returned and nothing is cached.
        if (MainApplication.getApplication().getTimezoneInfos() != null && MainApplication.getApplication().getTimezoneInfos().size() > 0) {
            return MainApplication.getApplication().getTimezoneInfos();
        }
        ArrayList<TimezonesBean.TimezoneInfo> infos = new ArrayList<>();
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("TimeZone.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder builder = new StringBuilder();

            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            bufReader.close();
            inputReader.close();
            infos = new Gson().fromJson((new JsonParser()).parse(builder.toString()).getAsJsonObject().getAsJsonArray("timeZones"), new TypeToken<List<TimezonesBean.TimezoneInfo>>() {
            }.getType());
            MainApplication.getApplication().setTimezoneInfos(infos);
            return infos;
        } catch (Exception ignored) {

        }
        return infos;
    }

    /**
     * The IOException is swallowed, so callers cannot tell success from failure and must check the
     * destination themselves.
     */
    public static void copyFile(String src, String des) {
        try {
            File srcFile = new File(src);
            File desFile = new File(des);
            FileUtils.copyFile(srcFile, desFile, StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
        }
    }

    /**
     * As with copyFile, failures are swallowed and the caller gets no signal.
     */
    public static void moveFile(String src, String des) {
        try {
            File srcFile = new File(src);
            File desFile = new File(des);
            FileUtils.moveFile(srcFile, desFile);
        } catch (IOException e) {
        }
    }

    public static void saveToAlbum(Context context, File f) {
        try {
            // The copy keeps the source file name inside the public DCIM/Camera folder, which is
            // created when missing.
            File avatarFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera");
            if (!avatarFile.exists()) {
                avatarFile.mkdirs();
            }
            copyFile(f.getAbsolutePath(), avatarFile + "/" + f.getName());
            File file = new File(avatarFile + "/" + f.getName());
            // Because copyFile swallows errors, the existence of the copy is the only success
            // check before the broadcast that asks the media scanner to index it.
            if (file.exists()) {
                Intent localIntent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file));
                context.sendBroadcast(localIntent2);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Concatenates the files in list order into fileName after creating its parent folders; the
     * FileOutputStream truncates an existing target, and an empty list leaves an empty file.
     */
    public static void merge(List<File> p, String fileName) throws IOException {
        File f = new File(fileName);
        File pf = f.getParentFile();
        if (!pf.exists()) {
            pf.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(f);
        try {
            for (File file : p) {
                FileInputStream in = new FileInputStream(file);
                try {
                    IOUtils.copy(in, out);
                } finally {
                    in.close();
                }
            }
        } finally {
            out.close();
        }
    }

}
