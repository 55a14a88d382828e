/*
 * Downloads every TS segment of one task into a per-account, per-task folder, joins the segments
 * into an MP4 with SE_MP4, and moves the result into the account's video folder. startMission is
 * the only entry point: it runs the whole chain of download, merge and transcoding on the calling
 * thread and reports each stage to a TsDownloadListener. Two flags steer the chain. isRunning
 * marks an active run, and needRunning is cleared by stop or stopEx. Each stage checks both flags
 * before it starts, so clearing either one ends the chain at the next check. Segment files that
 * are already on disk are skipped, which lets an interrupted task resume.
 */
package net.jalvinex.wansviewplus.support.download;

import android.text.TextUtils;

import account.AccountManager;

import app.cache.CachePolicyHolder;

import app.net.download.FileDownloadConverter;

import app.network.HttpClientManager;

import com.elrifen.home.core.net.okgo.cache.CacheEntity;
import com.elrifen.home.core.net.okgo.model.Progress;
import com.elrifen.home.core.net.okgo.request.GetRequest;
import com.elrifen.library.model.M3U8Model;
import com.elrifen.library.model.TaskModel;
import com.elrifen.library.model.TsModel;
import com.utility.SE_MP4;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.file.FileUtil;

import policy.CacheEntityProvider;

import config.AppConfig;

public class TsDownloadManager {
    private final String TAG = getClass().getSimpleName();
    /**
     * Used only to tag log lines.
     */
    private int id;

    /**
     * True from the moment startMission accepts a run until that run finishes, fails or is
     * stopped; it blocks a second concurrent start on the same instance.
     */
    private boolean isRunning = false;
    /**
     * The constructor sets this to true. Once stop or stopEx clears it, this class never sets it
     * back, so a stopped manager will not start again.
     */
    public boolean needRunning = true;
    private TsDownloadListener tsDownloadListener;
    /**
     * Holds the segments that still need downloading, in M3U8 order and then TS order. The head
     * segment is removed only after its download calls return without an exception.
     */
    private Queue<TsModel> downloadList;
    private TaskModel downLoadTask;
    private FileUtil fileUtil;
    /**
     * Combines the account's video download directory with the task id, so each task gets its own
     * folder.
     */
    private String downloadPath;
    private final static String DOWNLOAD_TAG = "VIDEO_DOWNLOAD_TAG";

    public TsDownloadManager(int id, TaskModel task, TsDownloadListener listener) {
        this.id = id;
        this.isRunning = false;
        this.needRunning = true;
        this.downLoadTask = task;
        this.tsDownloadListener = listener;
        downloadList = new LinkedList<>();
        fileUtil = (FileUtil) MainApplication.getApplication().fileIO;
        downloadPath = fileUtil.getVideoDownloadFileDirectory(AccountManager.getInstance().getDecryptedUsername())
                + File.separator + task.getTaskId();
    }

    public void startMission() {
        if (!needRunning)
            return;
        if (isRunning) {
            return;
        }
        WLog.d(TAG, "---------------------startMission:" + id);
        isRunning = true;
        boolean isHasMergeFile = false;

        File file = new File(downloadPath);
        File[] files = null;
        // Lists the folder only when it is a directory with a nonzero length; otherwise files
        // stays null and every segment is queued for download.
        if (file.isDirectory() && file.length() > 0){
            files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().contains("_all")) {
                    isHasMergeFile = true;
                }
            }
        }

        // 已有合并文件时直接转码
        if (isHasMergeFile) {
            // A file whose name contains "_all" skips downloading altogether and goes straight to
            // transcoding.
            transcoding();
        }else{
            // Cleared first so that segments queued by an earlier start are not added twice.
            downloadList.clear();
            if (downLoadTask != null && downLoadTask.getM3u8Infos() != null && downLoadTask.getM3u8Infos().size() != 0) {
                for (int i = 0; i < downLoadTask.getM3u8Infos().size(); i++) {
                    M3U8Model m3U8Model = downLoadTask.getM3u8Infos().get(i);
                    for (int j = 0; j < m3U8Model.getTsInfos().size(); j++) {
                        TsModel tsModel = m3U8Model.getTsInfos().get(j);

                        // 已下载的 ts 文件跳过
                        boolean needDownload = true;
                        // A segment is skipped when the folder already holds a file named exactly
                        // fileName + ".ts".
                        if (files != null && files.length > 0) {
                            for (int fileIndex = 0; fileIndex < files.length; fileIndex++) {
                                if (TextUtils.equals(files[fileIndex].getName(), tsModel.getFileName() + ".ts")) {
                                    needDownload = false;
                                    break;
                                }
                            }
                        }
                        if (needDownload) {
                            downloadList.offer(tsModel);
                        }
                    }
                }

                // If every segment is already present, the method goes straight to merge.
                if (downloadList.size() > 0) {
                    download();
                } else {
                    merge();
                }
            } else {
                isRunning = false;
                if (tsDownloadListener != null) {
                    tsDownloadListener.onFail(downLoadTask.getTaskId());
                }
            }
        }
    }

    /**
     * Keeps going while both flags hold. On an exception it clears isRunning and reports onFail,
     * which ends the loop, and the merge call at the end then returns without doing anything.
     */
    private void download() {
        while (isRunning && needRunning) {
            WLog.d(TAG, "---------------------download:" + id);
            TsModel tsModel = downloadList.peek();
            if (tsModel == null) {
                break;
            }
            try {
                String fileName = tsModel.getFileName() + ".ts";

                FileDownloadConverter tsConvert = new FileDownloadConverter(downloadPath, fileName, new FileDownloadConverter.ProgressListener() {
                    @Override
                    public void onDownloadProgress(Progress progress) {
                        File file = new File(downloadPath);
                        File[] files = file.listFiles();
                        if (tsDownloadListener != null) {
                            // Counts the folder's entries minus one as finished segments, then
                            // adds the current segment's fraction. For example, with 4 entries, 10
                            // segments and a fraction of 0.5, the result is 3/10 + 0.5/10 = 0.35.
                            float currentProgress = (float) (files.length - 1) * 1.0f / downLoadTask.getTsCount() + (float) progress.fraction / downLoadTask.getTsCount();
                            tsDownloadListener.onDownloading(downLoadTask.getTaskId(), currentProgress, progress.speed);
                        }
                    }
                });
                // The converter writes the response into downloadPath under fileName. The shared
                // DOWNLOAD_TAG is the tag given to each segment request.
                GetRequest downloadRequest = (GetRequest) ((GetRequest) AppConfig.okGo.get(tsModel.getLocationUrl()).tag(DOWNLOAD_TAG)).converter(tsConvert);
                CachePolicyHolder cachePolicyHolder = (CachePolicyHolder) downloadRequest.adapt();
                CacheEntity entity = ((CacheEntityProvider) cachePolicyHolder.policy).getCacheEntity();
                cachePolicyHolder.policy.save(entity);


                // The segment leaves the queue only after the calls above return without throwing,
                // so a failed segment is still at the head of the queue.
                downloadList.remove();
                if (downloadList.size() == 0) {
                    break;
                }
            } catch (Exception e) {
                // 下载失败，结束下载流程
                isRunning = false;
                if (tsDownloadListener != null) {
                    tsDownloadListener.onFail(downLoadTask.getTaskId());
                }
            }
        }
        merge();
    }

    /**
     * The only thing this stage does is check the flags, report onTranscoding and hand off to
     * transcoding, which reports onTranscoding a second time.
     */
    private void merge() {
        try {
            //合并之前只要有失败或者停止，直接退出后面的流程操作
            if (!isRunning || !needRunning) {
                return;
            }

            WLog.d(TAG, "---------------------merge:" + id);
            //合并开始
            if (tsDownloadListener != null) {
                tsDownloadListener.onTranscoding(downLoadTask.getTaskId());
            }

            transcoding();
        } catch (Exception e) {
            isRunning = false;
            if (tsDownloadListener != null) {
                tsDownloadListener.onFail(downLoadTask.getTaskId());
            }
        }
    }

    private void transcoding() {
        try {
            //合并之前只要有失败或者停止，直接退出后面的流程操作
            if (!isRunning || !needRunning) {
                return;
            }

            WLog.d(TAG, "---------------------transcoding:" + id);
            //转码开始
            if (tsDownloadListener != null) {
                tsDownloadListener.onTranscoding(downLoadTask.getTaskId());
            }

            StringBuilder mergePaths = new StringBuilder();
            // Joins the absolute paths of the task's segments that exist, in getAllTsMode order
            // and separated by commas; missing segments are left out.
            for (int i = 0; i < downLoadTask.getAllTsMode().size(); i++) {
                File tmpFile = new File(downloadPath + File.separator + downLoadTask.getAllTsMode().get(i).getFileName() + ".ts");
                if (tmpFile.exists()) {
                    if (mergePaths.length() > 0) {
                        mergePaths.append(",");
                    }
                    mergePaths.append(tmpFile.getAbsolutePath());
                }
            }

            WLog.d(DOWNLOAD_TAG, "filesPath: " + mergePaths.toString());

            final Camera camera = MainApplication.getApplication().getDeviceCache().get(downLoadTask.getDeviceId());

            // The last argument is 360, or 270 when the camera's isVideoLock returns true. The
            // camera is looked up in the device cache by the task's device id.
            final int status = SE_MP4.TS2MP4(mergePaths.toString(), 0, 259, 8000, 1, downloadPath + File.separator + "vlc-record-" + DateUtil.getVideoFileName(downLoadTask.getTime()) + "-rtsp.mp4", 360 + (camera.isVideoLock() ? -90 : 0));
            WLog.d(DOWNLOAD_TAG, "status:" + status);

            // SE_MP4 returns 0 on success. Only then is the MP4 moved, renamed with a "__" +
            // taskId suffix, and the whole task folder, segments included, deleted.
            if (status == 0) {
                File file = new File(fileUtil.getVideoFileDirectory(AccountManager.getInstance().getDecryptedUsername()));
                if (!file.exists()) file.mkdirs();
                FileUtil.moveFile(downloadPath + File.separator + "vlc-record-" + DateUtil.getVideoFileName(downLoadTask.getTime()) + "-rtsp.mp4",
                        file + File.separator + "vlc-record-" + DateUtil.getVideoFileName(downLoadTask.getTime()) + "-rtsp__" + downLoadTask.getTaskId() + ".mp4");
                fileUtil.delete(downloadPath);
                if (tsDownloadListener != null) {
                    tsDownloadListener.onSuccess(downLoadTask.getTaskId());
                }
            } else {
                if (tsDownloadListener != null) {
                    tsDownloadListener.onFail(downLoadTask.getTaskId());
                }
            }
            // Reached after either outcome, so the instance is free to run again if needRunning
            // still holds.
            isRunning = false;
        } catch (Exception e) {
            isRunning = false;
            if (tsDownloadListener != null) {
                tsDownloadListener.onFail(downLoadTask.getTaskId());
            }
        }
    }

    /**
     * Clears both flags and drops the listener so that no further callbacks fire, then cancels the
     * shared video downloads. The task is always saved with status 2 through the asynchronous
     * update, even when no run was active.
     */
    public void stop(){
        needRunning = false;
        if (isRunning) {
            isRunning = false;
            if (tsDownloadListener != null) {
                tsDownloadListener = null;
            }
            HttpClientManager.Holder.instance.cancelVideoDownloads();
        }
        downLoadTask.setStatus(2);
        TaskDatabaseHelper.getInstance().updateDownloadTask(downLoadTask);
    }

    /**
     * Does the same as stop, but leaves the task's status and its database row untouched.
     */
    public void stopEx(){
        needRunning = false;
        if(isRunning){
            isRunning = false;
            if (tsDownloadListener != null) {
                tsDownloadListener = null;
            }
            HttpClientManager.Holder.instance.cancelVideoDownloads();
        }
    }

    public interface TsDownloadListener {
        /**
         * 转码完成，mp4 文件已移动到视频目录
         */
        void onSuccess(String taskId);


        /**
         * ts下载进度
         */
        void onDownloading(String taskId, float currentProcess, long speed);

        /**
         * ts转码操作，
         */
        void onTranscoding(String taskId);


        /**
         * 下载或转码失败
         */
        void onFail(String task);
    }
}
