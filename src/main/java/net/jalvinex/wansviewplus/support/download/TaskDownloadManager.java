/*
 * Queues video downloads for recorded camera clips, runs them one at a time on a single-worker
 * thread pool, and keeps their state in the task database. Each public startDownload* entry first
 * looks the task id up in the database and, if it is new, a private builder stores a TaskModel,
 * fetches a snapshot image and, on a background thread, turns the clip's m3u8 playlist into
 * segment rows before calling startTask. startTask wraps the task in a DownloadRunnable, registers
 * it in allTaskMap under its task id and submits it to the pool. The runnable turns
 * TsDownloadManager callbacks into database updates and into Messages for the optional UI Handler,
 * whose what is one of the TASK_ status codes. Call setUIHandler before starting downloads if the
 * UI wants status messages, because every send is skipped while the handler is null.
 */
package net.jalvinex.wansviewplus.support.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elrifen.home.core.net.okgo.request.GetRequest;
import com.elrifen.library.model.AlarmBean;
import com.elrifen.library.model.M3U8Model;
import com.elrifen.library.model.TaskModel;
import com.elrifen.library.model.TsModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.network.DownloadCallback;
import app.network.HttpClientManager;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBellBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.tcprelay.LocalRelayHelper;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import account.AccountManager;

import app.netcallback.FileCallback;

import app.net2.HttpResult;

import app.prisavio.CommonUtils;

import config.AppConfig;

/**
 * Singleton reached only through getInstance, since the constructor is private; all callers share
 * one pool, one queue and one allTaskMap.
 */
public class TaskDownloadManager {
    private static final String TAG = "TaskDownloadManager";
    /**
     * Created lazily by getInstance, which checks it twice around a lock on syncObj so that
     * concurrent first calls build a single instance.
     */
    private static TaskDownloadManager manager = null;
    private static final Object syncObj = new Object();
    /**
     * Receives every status message this class sends; each send first checks for null, so messages
     * are simply dropped until setUIHandler is called.
     */
    private Handler uiHandler;

    /**
     * Core and maximum size are both this value, so downloads run strictly one at a time and later
     * tasks wait in queue in the order they were submitted.
     */
    public static final int MAX_THREAD_NUM = 1;

    /**
     * Status codes stored on TaskModel through setStatus and also sent as Message.what, so a UI
     * handler can switch on the same values it reads back from the database.
     */
    public static final int TASK_WAITING = 0;
    public static final int TASK_DOWNLOADING = 1;
    public static final int TASK_STOP = 2;
    public static final int TASK_SUCCESS = 3;
    public static final int TASK_FAIL = 4;
    public static final int TASK_TRANSCODING= 5;
    public static final int TASK_INVALID = 5;
    /**
     * Stored through setType: download() takes the type from its caller, and the alarm builders
     * that set a type use TYPE_ALARM.
     */
    public static final int TYPE_CLOUD = 0;
    public static final int TYPE_TF = 1;
    public static final int TYPE_ALARM = 1;

    /**
     * Kept as a field so startTask can build a new executor on the same queue after deleteAll has
     * shut the pool down; shutdownNow drains pending runnables out of it.
     */
    private LinkedBlockingQueue queue = new LinkedBlockingQueue();
    /**
     * Unbounded queue, one core thread and zero keep-alive: execute never rejects while the pool
     * is running, and extra tasks wait rather than getting threads of their own.
     */
    private ExecutorService pool = new ThreadPoolExecutor(MAX_THREAD_NUM, MAX_THREAD_NUM, 0L, TimeUnit.MILLISECONDS, queue);
    /**
     * Maps task id to its runnable for stop, stopAll and delete. Entries leave only through
     * delete(String), delete(List) and deleteAll; onSuccess does not remove one, and startTask
     * overwrites the entry for an id it starts again.
     */
    private Map<String, DownloadRunnable> allTaskMap = new ConcurrentHashMap<>();

    private TaskDownloadManager() {
    }

    /**
     * stop has to come first, because stop(String) finds the task by reading its database row; if
     * removeDownloadTask ran first, the lookup would miss and the runnable would never be stopped.
     */
    public void delete(String id) {
        stop(id);
        allTaskMap.remove(id);
        TaskDatabaseHelper.getInstance().removeDownloadTask(id);
    }

    // Reads an m3u8 playlist, following nested playlists, and stores every segment as a ts task.
    private synchronized M3U8Model parseIndex(String taskId, int index, String url) throws IOException {
        // Both parseIndex overloads are synchronized on the manager, so builder threads started
        // for different tasks fetch and parse their playlists one at a time.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        BufferedReader reader = null;
        try {
        // Any response other than 200 returns null; every caller then calls setDuration on the
        // result, so that NullPointerException lands in the caller's catch and is reported as
        // TASK_FAIL.
        if (connection.getResponseCode() == 200) {
            // getURL is read after the response code, so it gives the final address after any
            // redirect the connection followed; relative lines are resolved against that address
            // and not against the url that was passed in.
            String realUrl = connection.getURL().toString();
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String baseUrl = realUrl.substring(0, realUrl.lastIndexOf("/") + 1);
            M3U8Model m3U8Model = new M3U8Model();
            m3U8Model.setLocationUrl(baseUrl);
            m3U8Model.setM3u8TaskId(taskId);
            // Ids take the form taskId_index, e.g. "abc_0" for the first playlist of task "abc";
            // segment rows use the same string so they can be matched to this playlist.
            m3U8Model.setM3u8Id(taskId + "_" + index);
            int duration = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#")) {
                    // The number is whatever follows "#EXTINF:" (8 characters), with one trailing
                    // comma removed: "#EXTINF:10," gives 10 and "9.5," is rounded to 10. A title
                    // after the comma makes parseDouble throw NumberFormatException, which
                    // ends the parse and reaches the caller's catch.
                    if (line.startsWith("#EXTINF:")) {
                        String value = line.substring(8);
                        if (value.endsWith(",")) {
                            value = value.substring(0, value.length() - 1);
                        }
                        duration = (int) Math.round(Double.parseDouble(value));
                    }
                    // Every other tag line is skipped; only EXTINF affects the segment that
                    // follows it.
                    continue;
                }
                // A line ending in m3u8 is a nested playlist: its result is returned straight away
                // with the same taskId and index, so this level's model is dropped and its
                // remaining lines are not read, while segment rows stored before this line stay in
                // the database.
                if (line.endsWith("m3u8")) {
                    return parseIndex(taskId, index, baseUrl + line);
                }
                TsModel tsModel = new TsModel();
                tsModel.setTsId(taskId + "_" + index);
                // The segment address is saved exactly as it appears in the playlist, without
                // baseUrl in front; the base is kept separately on the M3U8Model.
                tsModel.setLocationUrl(line);
                tsModel.setDuration(duration);
                // The local file name is the current time in milliseconds, written as a decimal
                // string.
                tsModel.setFileName(String.valueOf(System.currentTimeMillis()));
                // Rows are written as lines are parsed, so a failure partway through leaves the
                // segments parsed so far in the database.
                TaskDatabaseHelper.getInstance().addTsTask(tsModel);
                // Reset after each segment so that a segment line with no EXTINF of its own gets
                // duration 0 instead of the previous value.
                duration = 0;
            }
            reader.close();
            return m3U8Model;
        }
        return null;
        } finally {
            if (reader != null) {
                reader.close();
            }
            connection.disconnect();
        }
    }

    // Same as above, but collects the segments into the list and sets count and total duration on the task.
    private synchronized M3U8Model parseIndex(String taskId, int index, String url, TaskModel taskModel, List<TsModel> tsList)
            throws IOException {
        // Parses the same way as the overload above, but appends segments to tsList instead of
        // writing them to the database, and at the end sets the count and the summed seconds on
        // taskModel.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() == 200) {
            String realUrl = connection.getURL().toString();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String baseUrl = realUrl.substring(0, realUrl.lastIndexOf("/") + 1);
            M3U8Model m3U8Model = new M3U8Model();
            m3U8Model.setLocationUrl(baseUrl);
            m3U8Model.setM3u8TaskId(taskId);
            m3U8Model.setM3u8Id(taskId + "_" + index);
            int tsCount = 0;
            int totalDuration = 0;
            int duration = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#")) {
                    if (line.startsWith("#EXTINF:")) {
                        String value = line.substring(8);
                        if (value.endsWith(",")) {
                            value = value.substring(0, value.length() - 1);
                        }
                        duration = (int) Math.round(Double.parseDouble(value));
                    }
                    continue;
                }
                if (line.endsWith("m3u8")) {
                    // The nested call runs with the same taskModel and tsList, so it sets the
                    // count and duration from the nested playlist alone, while the list keeps any
                    // segments appended before this line.
                    return parseIndex(taskId, index, baseUrl + line, taskModel, tsList);
                }
                TsModel tsModel = new TsModel();
                tsCount++;
                // Running totals: EXTINF values of 10, 10 and 5 give tsCount 3 and totalDuration
                // 25.
                totalDuration += duration;
                tsModel.setTsId(taskId + "_" + index);
                tsModel.setLocationUrl(line);
                tsModel.setDuration(duration);
                tsModel.setFileName(String.valueOf(System.currentTimeMillis()));
                tsList.add(tsModel);
                duration = 0;
            }
            reader.close();
            taskModel.setTsCount(tsCount);
            taskModel.setDuration(totalDuration);
            return m3U8Model;
        }
        return null;
    }

    /**
     * Builds a single-playlist task from a bell alarm: stores the task, fetches the snapshot, then
     * parses bean.m3u8Url as index 0 on a new thread and submits the task.
     */
    private void downloadTs(AlarmBellBean bean, String taskId) {
        // Shows the "download started" toast before any network work, so it appears even if
        // parsing fails later.
        MessageUtil.singleLong(R.string.play_down_video_tip);
        TaskModel taskModel = new TaskModel();
        taskModel.setAccount(AccountManager.getInstance().getDecryptedUsername());
        taskModel.setDeviceId(bean.did);
        taskModel.setTaskId(taskId);
        taskModel.setProgress(0);
        taskModel.setPictureUrl(bean.intraPicture);
        taskModel.setTime(bean.tsStart);
        taskModel.setFps(15);
        taskModel.setType(TYPE_ALARM);
        taskModel.setIsValid(1);
        // The row is written before parsing, so the duplicate check in startDownloadTs rejects a
        // second request for this id while parsing is still running.
        TaskDatabaseHelper.getInstance().addDownloadTask(taskModel);

        // The snapshot goes through AppConfig.okGo tagged with this manager and is saved as
        // taskId.jpg in the account's snapshot directory; it runs independently of the playlist
        // thread.
        GetRequest<File> request = (GetRequest<File>) AppConfig.okGo.get(bean.intraPicture).tag(this);
        request.execute(new FileCallback(MainApplication.fileIO.getVideoDownloadFileSnapDirectory(AccountManager.getInstance().getDecryptedUsername()), (taskId + ".jpg")) {
            @Override
            public void onSuccess(HttpResult<File> task) {

            }
        });

        // The playlist fetch runs on its own thread because HttpURLConnection does blocking
        // network I/O, which Android does not allow on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Despite its name, this variable counts segments: it adds the size of getTsInfos,
                // not seconds.
                int duration = 0;
                try {
                    M3U8Model m3U8Model = parseIndex(taskId, 0, bean.m3u8Url);
                    m3U8Model.setDuration((int) (bean.tsEnd - bean.tsStart));
                    m3U8Model.setIndex(0);
                    TaskDatabaseHelper.getInstance().addM3U8Task(m3U8Model);
                    duration += m3U8Model.getTsInfos().size();
                } catch (Exception e) {
                    // This failure message carries the task id String as obj, while other paths
                    // send a TaskModel or null, so a TASK_FAIL handler must accept either type.
                    if (uiHandler != null) {
                        Message message = new Message();
                        message.what = TASK_FAIL;
                        message.obj = taskId;
                        uiHandler.sendMessage(message);
                    }
                    return;
                }
                int tsCount = 0;
                tsCount = duration + tsCount;
                // Adds each segment's seconds from getAllTsMode to the task's duration, starting
                // from whatever the TaskModel already holds; the task is then submitted with that
                // total and tsCount.
                for (TsModel tsModel : taskModel.getAllTsMode()) {
                    taskModel.setDuration(taskModel.getDuration() + tsModel.getDuration());
                }
                taskModel.setTsCount(tsCount);
                startTask(taskModel);
            }
        }).start();

    }

    /**
     * Builds a one-segment task with no playlist parsing: the single av address becomes both the
     * segment and the playlist location, and the task is submitted on a new thread.
     */
    private void downloadTs(AlarmBean bean, String taskId) {
        try {
            MessageUtil.singleLong(R.string.play_down_video_tip);
            // images and avs must each hold at least one entry; an empty list throws here, and the
            // catch below reports TASK_FAIL.
            AlarmBean.ItemInfoBean picture = bean.images.get(0);
            AlarmBean.ItemInfoBean avBean = bean.avs.get(0);
            TaskModel taskModel = new TaskModel();
            taskModel.setAccount(AccountManager.getInstance().getDecryptedUsername());
            taskModel.setDeviceId(bean.did);
            taskModel.setTaskId(taskId);
            taskModel.setProgress(0);
            taskModel.setPictureUrl(picture.url);
            taskModel.setTime(Long.valueOf(bean.cts));
            taskModel.setFps(15);
            taskModel.setTsCount(1);
            // The fixed value 13 is used for the task, its segment and its playlist, so all three
            // durations agree.
            taskModel.setDuration(13);
            taskModel.setType(TYPE_ALARM);
            taskModel.setIsValid(1);

            TaskDatabaseHelper.getInstance().addDownloadTask(taskModel);

            TsModel tsModel = new TsModel();
            // The id taskId_0 matches the M3U8Model id set below, which links the segment to its
            // playlist.
            tsModel.setTsId(taskId + "_0");
            tsModel.setDuration(13);
            tsModel.setLocationUrl(avBean.url);
            tsModel.setFileName(String.valueOf(System.currentTimeMillis()));
            TaskDatabaseHelper.getInstance().addTsTask(tsModel);

            M3U8Model m3U8Model = new M3U8Model();
            m3U8Model.setDuration(13);
            m3U8Model.setIndex(0);
            m3U8Model.setLocationUrl(avBean.url);
            m3U8Model.setM3u8TaskId(taskId);
            m3U8Model.setM3u8Id(taskId + "_0");
            TaskDatabaseHelper.getInstance().addM3U8Task(m3U8Model);

            String snapUrl = picture.url;
            String snapDir = MainApplication.fileIO.getVideoDownloadFileSnapDirectory(AccountManager.getInstance().getDecryptedUsername());
            String snapName = taskId + ".jpg";

            GetRequest<File> request = new GetRequest<>(snapUrl);
            // This snapshot goes through the default client with a DownloadCallback that hands the
            // saved file to discardSnapFile.
            request.client(HttpClientManager.defaultClient).execute(new DownloadCallback(snapDir, snapName, file -> discardSnapFile((File) file)));

            new Thread(() -> launchTask(taskModel)).start();
        } catch (Exception e) {
            if (uiHandler != null) {
                TaskModel taskModel = TaskDatabaseHelper.getInstance().getDownloadTask(taskId);
                Message message = new Message();
                message.what = TASK_FAIL;
                message.obj = taskModel;
                uiHandler.sendMessage(message);
            }
        }
    }

    /**
     * Local clips (isCloud false) take the fixed single-segment path and store no type or isValid;
     * cloud clips parse avBean.url as a playlist on a new thread, the same way the bell builder
     * does.
     */
    private void downloadTs(AlarmBean bean, String taskId, boolean isCloud) {
        try {
            MessageUtil.singleLong(R.string.play_down_video_tip);
            AlarmBean.ItemInfoBean picture = bean.images.get(0);
            AlarmBean.ItemInfoBean avBean = bean.avs.get(0);
            if (!isCloud) {
                TaskModel taskModel = new TaskModel();
                taskModel.setAccount(AccountManager.getInstance().getDecryptedUsername());
                taskModel.setDeviceId(bean.did);
                taskModel.setTaskId(taskId);
                taskModel.setProgress(0);
                taskModel.setPictureUrl(picture.url);
                taskModel.setTime(Long.valueOf(bean.cts));
                taskModel.setFps(15);
                taskModel.setTsCount(1);
                taskModel.setDuration(13);
                TaskDatabaseHelper.getInstance().addDownloadTask(taskModel);

                TsModel tsModel = new TsModel();
                tsModel.setTsId(taskId + "_0");
                tsModel.setDuration(13);
                tsModel.setLocationUrl(avBean.url);
                tsModel.setFileName(String.valueOf(System.currentTimeMillis()));
                TaskDatabaseHelper.getInstance().addTsTask(tsModel);

                M3U8Model m3U8Model = new M3U8Model();
                m3U8Model.setDuration(13);
                m3U8Model.setIndex(0);
                m3U8Model.setLocationUrl(avBean.url);
                m3U8Model.setM3u8TaskId(taskId);
                m3U8Model.setM3u8Id(taskId + "_0");
                TaskDatabaseHelper.getInstance().addM3U8Task(m3U8Model);

                // requeueTask only calls startTask; the separate thread keeps the database and
                // pool work off the caller.
                new Thread(() -> requeueTask(taskModel)).start();
            } else {
                // The cloud branch leaves tsCount and duration unset because they come from the
                // parsed playlist, and it takes the time from tsStart instead of cts.
                TaskModel taskModel = new TaskModel();
                taskModel.setAccount(AccountManager.getInstance().getDecryptedUsername());
                taskModel.setDeviceId(bean.did);
                taskModel.setTaskId(taskId);
                taskModel.setProgress(0);
                taskModel.setPictureUrl(picture.url);
                taskModel.setTime(bean.tsStart);
                taskModel.setFps(15);
                TaskDatabaseHelper.getInstance().addDownloadTask(taskModel);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int duration = 0;
                        try {
                            M3U8Model m3U8Model = parseIndex(taskId, 0, avBean.url);
                            // Playlist length in seconds is tsEnd minus tsStart, narrowed to int.
                            m3U8Model.setDuration((int) (bean.tsEnd - bean.tsStart));
                            m3U8Model.setIndex(0);
                            TaskDatabaseHelper.getInstance().addM3U8Task(m3U8Model);
                            duration += m3U8Model.getTsInfos().size();
                        } catch (Exception e) {
                            if (uiHandler != null) {
                                Message message = new Message();
                                message.what = TASK_FAIL;
                                message.obj = taskId;
                                uiHandler.sendMessage(message);
                            }
                            return;
                        }
                        int tsCount = 0;
                        tsCount = duration + tsCount;
                        for (TsModel tsModel : taskModel.getAllTsMode()) {
                            taskModel.setDuration(taskModel.getDuration() + tsModel.getDuration());
                        }
                        taskModel.setTsCount(tsCount);
                        startTask(taskModel);
                    }
                }).start();
            }

            // The snapshot request is made after the branch has started its thread, so the image
            // fetch and the playlist parse run at the same time.
            GetRequest<File> request = (GetRequest<File>) AppConfig.okGo.get(picture.url).tag(this);
            request.execute(new FileCallback(MainApplication.fileIO.getVideoDownloadFileSnapDirectory(AccountManager.getInstance().getDecryptedUsername()), (taskId + ".jpg")) {
                @Override
                public void onSuccess(HttpResult<File> task) {

                }
            });
        } catch (Exception e) {
            if (uiHandler != null) {
                TaskModel taskModel = TaskDatabaseHelper.getInstance().getDownloadTask(taskId);
                Message message = new Message();
                message.what = TASK_FAIL;
                message.obj = taskModel;
                uiHandler.sendMessage(message);
            }
        }
    }

    /**
     * Same split as the AlarmBean variant but without a toast; the cloud branch hands off to
     * finishDownloadTsTask, and failures report the task id String.
     */
    private void downloadTs(AlarmEditBean bean, String taskId, boolean isCloud) {
        try {
            AlarmBean.ItemInfoBean picture = bean.images.get(0);
            AlarmBean.ItemInfoBean avBean = bean.avs.get(0);
            if (!isCloud) {
                TaskModel taskModel = new TaskModel();
                taskModel.setAccount(AccountManager.getInstance().getDecryptedUsername());
                taskModel.setDeviceId(bean.did);
                taskModel.setTaskId(taskId);
                taskModel.setProgress(0);
                taskModel.setPictureUrl(picture.url);
                taskModel.setTime(Long.valueOf(bean.cts));
                taskModel.setFps(15);
                taskModel.setTsCount(1);
                taskModel.setDuration(13);
                TaskDatabaseHelper.getInstance().addDownloadTask(taskModel);

                TsModel tsModel = new TsModel();
                tsModel.setTsId(taskId + "_0");
                tsModel.setDuration(13);
                tsModel.setLocationUrl(avBean.url);
                tsModel.setFileName(String.valueOf(System.currentTimeMillis()));
                TaskDatabaseHelper.getInstance().addTsTask(tsModel);

                M3U8Model m3U8Model = new M3U8Model();
                m3U8Model.setDuration(13);
                m3U8Model.setIndex(0);
                m3U8Model.setLocationUrl(avBean.url);
                m3U8Model.setM3u8TaskId(taskId);
                m3U8Model.setM3u8Id(taskId + "_0");
                TaskDatabaseHelper.getInstance().addM3U8Task(m3U8Model);

                // restartTask only calls startTask.
                new Thread(() -> restartTask(taskModel)).start();
            } else {

                TaskModel taskModel = new TaskModel();
                taskModel.setAccount(AccountManager.getInstance().getDecryptedUsername());
                taskModel.setDeviceId(bean.did);
                taskModel.setTaskId(taskId);
                taskModel.setProgress(0);
                taskModel.setPictureUrl(picture.url);
                taskModel.setTime(Long.valueOf(bean.cts));
                taskModel.setFps(15);
                TaskDatabaseHelper.getInstance().addDownloadTask(taskModel);

                new Thread(() -> finishDownloadTsTask(taskId, avBean, taskModel)).start();
            }

            GetRequest<File> request = (GetRequest<File>) AppConfig.okGo.get(picture.url).tag(this);
            request.execute(new FileCallback(MainApplication.fileIO.getVideoDownloadFileSnapDirectory(AccountManager.getInstance().getDecryptedUsername()), (taskId + ".jpg")) {
                @Override
                public void onSuccess(HttpResult<File> task) {

                }
            });
        } catch (Exception e) {
            if (uiHandler != null) {
                Message message = new Message();
                message.what = TASK_FAIL;
                message.obj = taskId;
                uiHandler.sendMessage(message);
            }
        }
    }

    /**
     * Like the bell builder above, but parsing and submitting are done by finishEditBellDownload
     * on a new thread.
     */
    private void downloadTs(AlarmEditBellBean bean, String taskId) {
        MessageUtil.singleLong(R.string.play_down_video_tip);
        TaskModel taskModel = new TaskModel();
        taskModel.setAccount(AccountManager.getInstance().getDecryptedUsername());
        taskModel.setDeviceId(bean.did);
        taskModel.setTaskId(taskId);
        taskModel.setProgress(0);
        taskModel.setPictureUrl(bean.intraPicture);
        taskModel.setTime(bean.tsStart);
        taskModel.setFps(15);
        taskModel.setType(TYPE_ALARM);
        taskModel.setIsValid(1);
        TaskDatabaseHelper.getInstance().addDownloadTask(taskModel);
        GetRequest<File> request = (GetRequest<File>) AppConfig.okGo.get(bean.intraPicture).tag(this);
        request.execute(new FileCallback(MainApplication.fileIO.getVideoDownloadFileSnapDirectory(AccountManager.getInstance().getDecryptedUsername()), (taskId + ".jpg")) {
            @Override
            public void onSuccess(HttpResult<File> task) {

            }
        });
        new Thread(() -> finishEditBellDownload(taskId, bean, taskModel)).start();

    }

    /**
     * Marks the listed tasks invalid and saves them in one batch, then stops runnables and finally
     * removes the rows.
     */
    public void delete(List<TaskModel> taskModel) {
        // The runnables of the listed tasks are collected as their entries are removed, and only
        // those get stopEx.
        ArrayList<DownloadRunnable> stopMission = new ArrayList<>();
        for (TaskModel model : taskModel) {
            model.setIsValid(0);
            DownloadRunnable removed = allTaskMap.remove(model.getTaskId());
            if (removed != null) {
                stopMission.add(removed);
            }
        }
        // Saved before any runnable is stopped, so the rows are already invalid by the time stopEx
        // runs.
        TaskDatabaseHelper.getInstance().updateDownloadTask(taskModel.toArray(new TaskModel[0]));
        for (DownloadRunnable runnable : stopMission) {
            runnable.stopEx();
        }
        // stopEx, unlike stop, writes no status to the database, so removing the rows straight
        // after it leaves nothing to bring them back.
        for (TaskModel model : taskModel) {
            TaskDatabaseHelper.getInstance().removeDownloadTask(model.getTaskId());
        }
    }

    public static void discardDownloadedFile(File file) {

    }

    private static void discardSnapFile(File file) {

    }

    /**
     * Cloud playlist step for AlarmEditBean: parses avBean.url as index 0 with playlist duration
     * fixed at 13, then counts segments, sums their seconds and submits the task as the other
     * builders do.
     */
    private void finishDownloadTsTask(String taskId, AlarmBean.ItemInfoBean avBean, TaskModel taskModel) {
        int duration = 0;
        try {
            M3U8Model m3U8Model = parseIndex(taskId, 0, avBean.url);
            m3U8Model.setDuration(13);
            m3U8Model.setIndex(0);
            TaskDatabaseHelper.getInstance().addM3U8Task(m3U8Model);
            duration += m3U8Model.getTsInfos().size();
        } catch (Exception e) {
            if (uiHandler != null) {
                Message message = new Message();
                message.what = TASK_FAIL;
                message.obj = taskId;
                uiHandler.sendMessage(message);
            }
            return;
        }

        int tsCount = 0;
        tsCount = duration + tsCount;
        for (TsModel tsModel : taskModel.getAllTsMode()) {
            taskModel.setDuration(taskModel.getDuration() + tsModel.getDuration());
        }
        taskModel.setTsCount(tsCount);
        startTask(taskModel);
    }


    /**
     * Releases the camera link after a download fails, succeeds or stops. An IPC camera
     * deinitializes its local relay, and a video-lock camera disconnects its battery channel, but
     * only when no activity with the matching simple class name is open; other cameras are left as
     * they are.
     */
    private void disconnectCamera(String deviceId) {
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera != null) {
            if (camera.isIPC()) {
                // isClosed becomes true when the matching screen is found, and in that case the
                // connection is kept for it.
                boolean isClosed = false;
                try {
                    for (Activity item : MainApplication.getApplication().getAllActivities()) {

                        if (TextUtils.equals(item.getClass().getSimpleName(), "DeviceDetailActivity")) {
                            isClosed = true;
                            break;
                        }
                    }
                } catch (Exception e) {

                }
                if (!isClosed) {
                    WLog.d("CameraChannelHelper", "download complete deinit true");
                    LocalRelayHelper.INSTANCE.deinitLocalRelaySafe(camera.deviceId);
                } else {
                    WLog.d("CameraChannelHelper", "download complete deinit false");
                }
            } else {
                if (camera.isVideoLock()) {
                    boolean isClosed = false;
                    try {
                        for (Activity item : MainApplication.getApplication().getAllActivities()) {

                            if (TextUtils.equals(item.getClass().getSimpleName(), "VideoLockPlayActivity")) {
                                isClosed = true;
                                break;
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (!isClosed) {
                        WLog.d("CameraChannelHelper", "download complete disconnect true");
                        MainApplication.getApplication().getCameraChannelHelper().disconnectBattery(camera.deviceId);
                    } else {
                        WLog.d("CameraChannelHelper", "download complete disconnect false");
                    }
                }
            }
        }
    }

    /**
     * list.get(0) supplies the device, picture and time, so the list must not be empty; an empty
     * list throws IndexOutOfBoundsException to the caller before any row is stored.
     */
    private void downLoadBell(List<AlarmBellBean> list, String taskId) {
        MessageUtil.singleLong(R.string.play_down_video_tip);
        TaskModel taskModel = new TaskModel();
        taskModel.setAccount(AccountManager.getInstance().getDecryptedUsername());
        taskModel.setDeviceId(list.get(0).did);
        taskModel.setTaskId(taskId);
        taskModel.setProgress(0);
        taskModel.setPictureUrl(list.get(0).intraPicture);
        taskModel.setTime(list.get(0).tsStart);
        taskModel.setFps(15);
        taskModel.setType(TYPE_ALARM);
        taskModel.setIsValid(1);
        TaskDatabaseHelper.getInstance().addDownloadTask(taskModel);

        GetRequest<File> request = (GetRequest<File>) AppConfig.okGo.get(list.get(0).intraPicture).tag(this);
        request.execute(new FileCallback(MainApplication.fileIO.getVideoDownloadFileSnapDirectory(AccountManager.getInstance().getDecryptedUsername()), (taskId + ".jpg")) {
            @Override
            public void onSuccess(HttpResult<File> task) {

            }
        });

        // Parsing every bell playlist and submitting the task happen in finishBellDownload on this
        // thread.
        new Thread(() -> finishBellDownload(list, taskId, taskModel)).start();
    }

    /**
     * Double-checked creation: the unlocked test skips the lock once the instance exists, and the
     * test inside the lock stops two racing first calls from both creating one.
     */
    public static TaskDownloadManager getInstance() {
        if (manager == null) {
            synchronized (syncObj) {
                if (manager == null) {
                    manager = new TaskDownloadManager();
                }
            }
        }
        return manager;
    }

    private void launchTask(TaskModel taskModel) {
        startTask(taskModel);
    }

    private void requeueTask(TaskModel taskModel) {
        startTask(taskModel);
    }

    /**
     * Builds a task from one or more recording groups: the first group gives device, picture, time
     * and fps, and each group's playlist is parsed with its own index.
     */
    private void download(List<GroupListBean.GroupInfo> list, String taskId, int type, int port) {
        MessageUtil.singleLong(R.string.play_down_video_tip);
        TaskModel taskModel = new TaskModel();
        taskModel.setAccount(AccountManager.getInstance().getDecryptedUsername());
        taskModel.setDeviceId(list.get(0).did);
        taskModel.setTaskId(taskId);
        taskModel.setProgress(0);
        taskModel.setPictureUrl(list.get(0).intraPicture);
        taskModel.setTime(list.get(0).tsStart);
        // fps arrives as text and is parsed here; a non-numeric value throws NumberFormatException
        // to the caller before the row is stored.
        taskModel.setFps(Integer.valueOf(list.get(0).fps));
        taskModel.setType(type);
        taskModel.setPort(port);
        taskModel.setIsValid(1);
        TaskDatabaseHelper.getInstance().addDownloadTask(taskModel);

        String snapUrl = list.get(0).intraPicture;
        String snapDir = MainApplication.fileIO.getVideoDownloadFileSnapDirectory(AccountManager.getInstance().getDecryptedUsername());
        String snapName = (taskId + ".jpg");
        GetRequest<File> request = new GetRequest<>(snapUrl);
        request.client(HttpClientManager.defaultClient).execute(new DownloadCallback(snapDir, snapName, file -> discardDownloadedFile((File) file)));

        new Thread(new Runnable() {
            @Override
            public void run() {
                int duration = 0;
                try {
                    // Each group gets index i, so playlist ids run abc_0, abc_1 and so on; one
                    // failure aborts the whole task, and playlists stored before it remain in the
                    // database.
                    for (int i = 0; i < list.size(); i++) {
                        M3U8Model m3U8Model = parseIndex(taskId, i, list.get(i).m3u8Url);
                        m3U8Model.setDuration((int) (list.get(i).tsEnd - list.get(i).tsStart));
                        m3U8Model.setIndex(i);
                        TaskDatabaseHelper.getInstance().addM3U8Task(m3U8Model);
                        duration += m3U8Model.getTsInfos().size();
                    }
                } catch (Exception e) {
                    if (uiHandler != null) {
                        Message message = new Message();
                        message.what = TASK_FAIL;
                        message.obj = taskModel;
                        uiHandler.sendMessage(message);
                    }
                    return;
                }
                int tsCount = 0;
                // Segment counts add up across groups: playlists with 5, 4 and 6 segments give
                // tsCount 15.
                tsCount = duration + tsCount;
                for (TsModel tsModel : taskModel.getAllTsMode()) {
                    taskModel.setDuration(taskModel.getDuration() + tsModel.getDuration());
                }
                taskModel.setTsCount(tsCount);
                startTask(taskModel);
            }
        }).start();
    }

    /**
     * Every bell entry is parsed with its own index, so playlist and segment ids run taskId_0,
     * taskId_1 and so on; the raw list is cast to AlarmBellBean item by item.
     */
    public static void finishBellDownload(TaskDownloadManager manager, List list, String taskId, TaskModel taskModel) {
        manager.finishBellDownload(list, taskId, taskModel);
    }

    public static void finishEditBellDownload(TaskDownloadManager manager, String taskId, AlarmEditBellBean bean,
                                              TaskModel taskModel) {
        manager.finishEditBellDownload(taskId, bean, taskModel);
    }

    private void finishBellDownload(List list, String taskId, TaskModel taskModel) {
        int duration = 0;
        try {
            for (int i = 0; i < list.size(); i++) {
                M3U8Model m3U8Model = parseIndex(taskId, i, ((AlarmBellBean) list.get(i)).m3u8Url);
                m3U8Model.setDuration((int) (((AlarmBellBean) list.get(i)).tsEnd - ((AlarmBellBean) list.get(i)).tsStart));
                m3U8Model.setIndex(i);
                TaskDatabaseHelper.getInstance().addM3U8Task(m3U8Model);
                duration += m3U8Model.getTsInfos().size();
            }

        } catch (Exception e) {
            if (uiHandler != null) {
                Message message = new Message();
                message.what = TASK_FAIL;
                message.obj = taskId;
                uiHandler.sendMessage(message);
            }
            return;
        }

        int tsCount = 0;
        tsCount = duration + tsCount;
        for (TsModel tsModel : taskModel.getAllTsMode()) {
            taskModel.setDuration(taskModel.getDuration() + tsModel.getDuration());
        }
        taskModel.setTsCount(tsCount);
        startTask(taskModel);
    }

    /**
     * Single-playlist step for AlarmEditBellBean: parses, stores the playlist with tsEnd minus
     * tsStart as its duration, logs the segment count, then sums and submits as the other builders
     * do.
     */
    private void finishEditBellDownload(String taskId, AlarmEditBellBean bean, TaskModel taskModel) {
        int duration = 0;
        try {
            M3U8Model m3U8Model = parseIndex(taskId, 0, bean.m3u8Url);
            m3U8Model.setDuration((int) (bean.tsEnd - bean.tsStart));
            m3U8Model.setIndex(0);
            TaskDatabaseHelper.getInstance().addM3U8Task(m3U8Model);
            WLog.d("TsDownloadManager", "---------------------startDownloadTs:" + taskModel.getId() + "    " + m3U8Model.getTsInfos().size());
            duration += m3U8Model.getTsInfos().size();

        } catch (Exception e) {
            if (uiHandler != null) {
                Message message = new Message();
                message.what = TASK_FAIL;
                message.obj = taskId;
                uiHandler.sendMessage(message);
            }
            return;
        }

        int tsCount = 0;
        tsCount = duration + tsCount;
        for (TsModel tsModel : taskModel.getAllTsMode()) {
            taskModel.setDuration(taskModel.getDuration() + tsModel.getDuration());
        }
        taskModel.setTsCount(tsCount);
        startTask(taskModel);
    }


    /**
     * shutdownNow interrupts the worker and drains queued runnables, then the map and every task
     * row are cleared; runnables get no stop call, so no TASK_STOP messages are sent, and any
     * exception is swallowed. startTask later builds a new pool.
     */
    public void deleteAll() {
        try {
            pool.shutdownNow();
            allTaskMap.clear();
            TaskDatabaseHelper.getInstance().removeAllDownloadTask();
        } catch (Exception e) {
        }

    }

    /**
     * Sets every task returned by getAllTodoTask to TASK_STOP and saves it; this makes no pool
     * submissions, and startAll can later resubmit those tasks.
     */
    public void initDownloadTask() {
        List<TaskModel> temp = TaskDatabaseHelper.getInstance().getAllTodoTask();
        for (TaskModel value : temp) {
            value.setStatus(TASK_STOP);
            TaskDatabaseHelper.getInstance().updateDownloadTask(value);
        }
    }

    private void restartTask(TaskModel taskModel) {
        startTask(taskModel);
    }

    /**
     * Allows three retries per task: a count of 0, 1 or 2 is raised by one and the task is
     * resubmitted, while 3 or more, or a negative count, returns false without starting. With a
     * count of 2 the task runs with 3, and the next call is refused.
     */
    public boolean retry(TaskModel model) {
        if (model == null) {
            return false;
        }
        if (model.getRetryTimes() < 0) {
            return false;
        }
        if (model.getRetryTimes() >= 3) {
            return false;
        }
        model.setRetryTimes(model.getRetryTimes() + 1);
        startTask(model);
        return true;
    }

    /**
     * Messages are sent from download and builder threads with sendMessage, so they reach the UI
     * on whatever looper this handler is bound to.
     */
    public void setUIHandler(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    public void start(TaskModel model) {
        startTask(model);
    }

    /**
     * An id with no database row is ignored.
     */
    public void start(String id) {
        TaskModel taskModel = TaskDatabaseHelper.getInstance().getDownloadTask(id);
        if (taskModel != null) {
            start(taskModel);
        }
    }

    /**
     * Failed tasks are resubmitted before stopped ones; with one worker they then download in that
     * order.
     */
    public void startAll() {
        List<TaskModel> list = TaskDatabaseHelper.getInstance().getAllFailTask();
        for (TaskModel model : list) {
            start(model);
        }
        list = TaskDatabaseHelper.getInstance().getAllStopTask();
        for (TaskModel model : list) {
            start(model);
        }
    }

    /**
     * An id already in the database only shows the "already downloading" toast; otherwise the task
     * is built and queued.
     */
    public void startDownload(List<GroupListBean.GroupInfo> list, String taskId, int type, int port) {
        TaskModel oldModel = TaskDatabaseHelper.getInstance().getDownloadTask(taskId);
        if (oldModel != null) {
            MessageUtil.single(R.string.play_download_repeat);
        } else {
            download(list, taskId, type, port);
        }
    }

    public void startDownloadBell(List<AlarmBellBean> list, String taskId) {
        TaskModel oldModel = TaskDatabaseHelper.getInstance().getDownloadTask(taskId);
        if (oldModel != null) {
            MessageUtil.single(R.string.play_download_repeat);
        } else {
            downLoadBell(list, taskId);
        }
    }

    public void startDownloadTs(AlarmBean bean, String taskId) {
        TaskModel oldModel = TaskDatabaseHelper.getInstance().getDownloadTask(taskId);
        if (oldModel != null) {
            MessageUtil.single(R.string.play_download_repeat);
        } else {
            downloadTs(bean, taskId);
        }
    }

    public void startDownloadTs(AlarmBean bean, String taskId, boolean isCloud) {
        TaskModel oldModel = TaskDatabaseHelper.getInstance().getDownloadTask(taskId);
        if (oldModel != null) {
            MessageUtil.single(R.string.play_download_repeat);
        } else {
            downloadTs(bean, taskId, isCloud);
        }
    }

    public void startDownloadTs(AlarmBellBean bean, String taskId) {
        TaskModel oldModel = TaskDatabaseHelper.getInstance().getDownloadTask(taskId);
        if (oldModel != null) {
            MessageUtil.single(R.string.play_download_repeat);
        } else {
            downloadTs(bean, taskId);
        }
    }

    /**
     * Unlike the other entry points, an existing task here is skipped without any toast.
     */
    public void startDownloadTs(AlarmEditBean bean, String taskId, boolean isCloud) {
        TaskModel oldModel = TaskDatabaseHelper.getInstance().getDownloadTask(taskId);
        if (oldModel == null) {
            downloadTs(bean, taskId, isCloud);
        }
    }

    public void startDownloadTs(AlarmEditBellBean bean, String taskId) {
        TaskModel oldModel = TaskDatabaseHelper.getInstance().getDownloadTask(taskId);
        if (oldModel != null) {
            MessageUtil.single(R.string.play_download_repeat);
        } else {
            downloadTs(bean, taskId);
        }
    }

    /**
     * Saves TASK_WAITING and announces it before queuing, so the UI sees the waiting state even if
     * the single worker is busy with another task.
     */
    public void startTask(TaskModel taskModel) {
        taskModel.setStatus(TASK_WAITING);
        TaskDatabaseHelper.getInstance().updateDownloadTask(taskModel);

        if (uiHandler != null) {
            Message message = new Message();
            message.what = TASK_WAITING;
            message.obj = taskModel;
            uiHandler.sendMessage(message);
        }

        DownloadRunnable runnable = new DownloadRunnable(taskModel);
        // A new runnable is created on every call and replaces any earlier entry for the same id.
        allTaskMap.put(taskModel.getTaskId(), runnable);
        // After deleteAll the old pool refuses new work, so a new one with the same settings is
        // built on the shared queue.
        if (pool.isShutdown()) {
            pool = new ThreadPoolExecutor(MAX_THREAD_NUM, MAX_THREAD_NUM, 0L, TimeUnit.MILLISECONDS, queue);
        }
        pool.execute(runnable);
    }

    /**
     * Does nothing for a null task, an empty id, or an id with no registered runnable; otherwise
     * the runnable stops its download and records TASK_STOP.
     */
    public void stop(TaskModel taskModel) {
        if (taskModel == null) {
            return;
        }
        if (TextUtils.isEmpty(taskModel.getTaskId())) {
            return;
        }
        if (allTaskMap.get(taskModel.getTaskId()) == null) {
            return;
        }
        DownloadRunnable runnable = allTaskMap.get(taskModel.getTaskId());
        if (runnable != null) {
            runnable.stop();
        }
    }

    public void stop(String id) {
        TaskModel taskModel = TaskDatabaseHelper.getInstance().getDownloadTask(id);
        if (taskModel != null) {
            stop(taskModel);
        }
    }

    /**
     * Iterates the live values view of the ConcurrentHashMap, which does not throw if entries
     * change during the loop; every registered runnable, finished or not, gets stop.
     */
    public void stopAll() {
        Collection<DownloadRunnable> tempPool = allTaskMap.values();
        for (DownloadRunnable runnable : tempPool) {
            runnable.stop();
        }
    }

    /**
     * Runs one task on the pool worker and acts as the TsDownloadManager listener for it, turning
     * each callback into a database update, a camera release where needed, and a UI message.
     */
    public class DownloadRunnable implements Runnable, TsDownloadManager.TsDownloadListener {
        // 下载任务   start
        TsDownloadManager tsDownloadManager;
        //  下载任务   end

        TaskModel taskModel;

        /**
         * A task without a database id is given the current time in milliseconds and saved before
         * the downloader is built; the id is then narrowed from long to int, keeping only its low
         * 32 bits.
         */
        public DownloadRunnable(TaskModel taskModel) {
            this.taskModel = taskModel;
            if (taskModel.getId() == null) {
                taskModel.setId(System.currentTimeMillis());
                TaskDatabaseHelper.getInstance().updateDownloadTask(taskModel);
            }
            tsDownloadManager = new TsDownloadManager((int) (long) taskModel.getId(), taskModel, this);
        }

        public String getTaskId() {
            return taskModel.getTaskId();
        }

        /**
         * Re-reads the stored row instead of using the field, so only the saved copy gets the
         * status, progress and the allSize value as speed; the message obj is null if the row has
         * already been removed.
         */
        @Override
        public void onDownloading(String taskId, float progress, long allSize) {
            TaskModel taskModel1 = TaskDatabaseHelper.getInstance().getDownloadTask(getTaskId());
            if (taskModel1 != null) {
                taskModel1.setStatus(TASK_DOWNLOADING);
                taskModel1.setProgress(progress);
                taskModel1.setSpeed(allSize);
                TaskDatabaseHelper.getInstance().updateDownloadTask(taskModel1);
            }

            if (uiHandler != null) {
                Message message = new Message();
                message.what = TASK_DOWNLOADING;
                message.obj = taskModel1;
                uiHandler.sendMessage(message);
            }
        }

        /**
         * Records TASK_FAIL on the stored row and releases the camera; the row is kept, so
         * startAll can resubmit it later.
         */
        @Override
        public void onFail(String taskId) {
            TaskModel taskModel1 = TaskDatabaseHelper.getInstance().getDownloadTask(getTaskId());
            if (taskModel1 != null) {
                taskModel1.setStatus(TASK_FAIL);
                TaskDatabaseHelper.getInstance().updateDownloadTask(taskModel1);
                disconnectCamera(taskModel1.getDeviceId());
            }

            if (uiHandler != null) {
                Message message = new Message();
                message.what = TASK_FAIL;
                message.obj = taskModel1;
                uiHandler.sendMessage(message);
            }
        }

        /**
         * Uses the in-memory task: it is saved as TASK_SUCCESS with progress 1, the camera is
         * released, and then the row is removed, so the UI message carries a model that is no
         * longer in the database.
         */
        @Override
        public void onSuccess(String taskId) {
            taskModel.setStatus(TASK_SUCCESS);
            taskModel.setProgress(1);
            TaskDatabaseHelper.getInstance().updateDownloadTask(taskModel);
            disconnectCamera(taskModel.getDeviceId());
            TaskDatabaseHelper.getInstance().removeDownloadTask(taskId);
            if (uiHandler != null) {
                Message message = new Message();
                message.what = TASK_SUCCESS;
                message.obj = taskModel;
                uiHandler.sendMessage(message);
            }
        }

        /**
         * Saves TASK_TRANSCODING with progress 1 and keeps the row, so a later onSuccess can
         * complete the task.
         */
        @Override
        public void onTranscoding(String taskId) {
            taskModel.setStatus(TASK_TRANSCODING);
            taskModel.setProgress(1);
            TaskDatabaseHelper.getInstance().updateDownloadTask(taskModel);

            if (uiHandler != null) {
                Message message = new Message();
                message.what = TASK_TRANSCODING;
                message.obj = taskModel;
                uiHandler.sendMessage(message);
            }
        }

        /**
         * Runs on the single pool thread; the next queued task does not begin until startMission
         * returns.
         */
        @Override
        public void run() {
            tsDownloadManager.startMission();
        }

        /**
         * Stops the downloader before saving TASK_STOP, then releases the camera and sends the
         * stored row; delete(String) needs this row read to happen before it removes the task.
         */
        public void stop() {
            tsDownloadManager.stop();
            TaskModel taskModel1 = TaskDatabaseHelper.getInstance().getDownloadTask(getTaskId());
            if (taskModel1 != null) {
                taskModel1.setStatus(TASK_STOP);
                TaskDatabaseHelper.getInstance().updateDownloadTask(taskModel1);
                disconnectCamera(taskModel1.getDeviceId());
            }

            if (uiHandler != null) {
                Message message = new Message();
                message.what = TASK_STOP;
                message.obj = taskModel1;
                uiHandler.sendMessage(message);
            }
        }

        /**
         * Stops without touching the database, for delete(List), which removes the rows itself;
         * the message carries the in-memory task.
         */
        public void stopEx() {
            tsDownloadManager.stopEx();
            disconnectCamera(taskModel.getDeviceId());
            if (uiHandler != null) {
                Message message = new Message();
                message.what = TASK_STOP;
                message.obj = taskModel;
                uiHandler.sendMessage(message);
            }
        }
    }

}
