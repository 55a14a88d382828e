/*
 * A background worker that hands each of seven app folders under a Lumora base folder to moveFile,
 * with a destination under DCIM/Lumora for media folders or Documents/Lumora for the crash and
 * logger folders. For every path it uses external storage when that is mounted and the app's
 * internal files directory otherwise. doWork processes the folders in a fixed order, then stores
 * HAS_MOVE_FILE=true in the APP preferences and reports success. Any exception ends the work with
 * failure and leaves the flag unset, and calls that finished before the error are not undone here.
 */
package net.jalvinex.wansviewplus.support.workmanager

import android.content.Context
import android.os.Environment
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File
import java.io.IOException
import java.nio.file.StandardCopyOption
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil
import org.apache.commons.io.FileUtils

class FileMoveWorker2 constructor(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    private val filePath: String

    init {
        // Gives e.g. <external root>/Lumora/ when storage is mounted, otherwise
        // <filesDir>/Lumora/. It always ends with a separator, so folder names can be appended
        // directly.
        filePath = if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            MainApplication.getApplication().applicationContext.filesDir.absolutePath + File.separator + "Lumora" + File.separator
        } else {
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "Lumora" + File.separator
        }
    }

    /**
     * Media destination, chosen by the same mounted check, e.g. <root>/DCIM/Lumora/.
     */
    private val newFilePathMedia: String = (
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                MainApplication.getApplication().applicationContext.filesDir.absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator
            } else {
                Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator
            }
            ) + "Lumora" + File.separator
    /**
     * Destination for the crash and logger folders, built the same way as
     * <root>/Documents/Lumora/.
     */
    private val newFilePathDoc: String = (
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                MainApplication.getApplication().applicationContext.filesDir.absolutePath + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator
            } else {
                Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator
            }
            ) + "Lumora" + File.separator


    /**
     * Folder names appended to both the base and the destination paths, so each folder keeps its
     * name across the move.
     */
    private val d_video = "Video"
    private val d_image = "Image"
    private val d_realtimepicture = "RealTimePicture"
    private val d_tmp = "temp"
    private val d_viewangle = "ViewAngle"
    private val d_crash = "crash"
    private val d_logger = "logger"

    @Throws(IOException::class)
    private fun moveFile(srcPath: String, dstPath: String) {
        val src = File(srcPath)
        val dst = File(dstPath)
        // A missing source is a no-op, so folders that were never created are skipped without
        // error.
        if (src.exists()) {
            // Copies the folder's whole tree, replacing files already there and keeping file
            // attributes such as dates.
            FileUtils.copyDirectory(src, dst, null, true, StandardCopyOption.REPLACE_EXISTING)
            FileUtils.deleteDirectory(src)
        }
    }

    override fun doWork(): Result {
        try {
            // The folders are processed in this fixed order, and a throw stops the remaining
            // calls.
            moveFile(
                filePath + d_video,
                newFilePathMedia + d_video
            )
            moveFile(
                filePath + d_image,
                newFilePathMedia + d_image
            )
            moveFile(
                filePath + d_realtimepicture,
                newFilePathMedia + d_realtimepicture
            )
            moveFile(
                filePath + d_tmp,
                newFilePathMedia + d_tmp
            )
            moveFile(
                filePath + d_viewangle,
                newFilePathMedia + d_viewangle
            )
            // The crash and logger folders go under the Documents destination rather than DCIM.
            moveFile(
                filePath + d_crash,
                newFilePathDoc + d_crash
            )
            moveFile(
                filePath + d_logger,
                newFilePathDoc + d_logger
            )
            // This is reached only after all seven calls return without throwing.
            SPUtil.getSPUtil(
                applicationContext,
                "APP"
            ).put("HAS_MOVE_FILE",true
                            )
            return Result.success()
        } catch (e: Exception) {
            // Result.failure marks the work as failed rather than asking WorkManager to retry it.
            return Result.failure()
        }
    }
}
