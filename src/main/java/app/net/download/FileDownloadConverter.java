/*
 * Streams an OkHttp response body into a file under destDir. With no name given, it derives one
 * from Content-Disposition, then the URL, then a timestamp, decodes it, strips directories and
 * stores it in fileName, so a reused converter keeps that name. While copying, progressListener is
 * called on the copying thread and progressCallback receives a DownloadProgressTask posted through
 * MainThreadExecutor.
 */
package app.net.download;

import android.os.Environment;
import android.text.TextUtils;

import app.net.util.MainThreadExecutor;
import app.net.util.StreamUtils;
import app.netcallback.ResponseCallback;

import com.elrifen.home.core.net.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Converter for saving the response output stream to a file
 */
public final class FileDownloadConverter implements ResponseConverter<File> {
    public static final String DOWNLOAD_DIR = File.separator + "download" + File.separator;

    /**
     * download will be saved here, optional, by default, the download folder in the SD card by default
     */
    public String destDir;
    /**
     * file name, optional, by default parsed from url, or Content-Disposition
     */
    public String fileName;
    /**
     * receives the download progress through a posted {@link DownloadProgressTask}
     */
    public ResponseCallback<File> progressCallback;

    public ProgressListener progressListener;

    /**
     * progress listener
     */
    public interface ProgressListener {

        /**
         * progress notification
         */
        void onDownloadProgress(Progress progress);

    }

    /**
     * 构造函数
     *
     * @param destDir  文件存放目录
     * @param fileName 文件名  不传递默认自动获取
     */
    public FileDownloadConverter(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    /**
     * 构造函数
     *
     * @param destDir  文件存放目录
     * @param fileName 文件名  不传递默认自动获取
     */
    public FileDownloadConverter(String destDir, String fileName, ProgressListener progressListener) {
        this.destDir = destDir;
        this.fileName = fileName;
        this.progressListener = progressListener;
    }


    @Override
    public final File convertResponse(Response response) throws IOException {
        String url = response.request().url().toString();
        // An empty destDir is replaced by the download folder of external storage and kept in the
        // field for later calls.
        if (TextUtils.isEmpty(destDir)) destDir = Environment.getExternalStorageDirectory() + DOWNLOAD_DIR;
        if (TextUtils.isEmpty(fileName)) {
            String contentDisposition = response.header("Content-Disposition");
            String fileName = null;
            if (contentDisposition != null) {
                // Quotes are removed first, so attachment; filename="report.pdf" yields
                // report.pdf.
                contentDisposition = contentDisposition.replaceAll("\"", "");
                int startIndex = contentDisposition.indexOf("filename=");
                if (startIndex != -1) {
                    // 9 is the length of filename=; everything after it up to the next semicolon
                    // or the end of the header becomes the name.
                    fileName = contentDisposition.substring(startIndex + 9, contentDisposition.length());
                    int endIndex = fileName.indexOf(';');
                    if (endIndex != -1) fileName = fileName.substring(0, endIndex);
                } else {
                    // Reached only when filename= is absent; filename*= does not contain filename=
                    // because of the asterisk.
                    startIndex = contentDisposition.indexOf("filename*=");
                    if (startIndex != -1) {
                        // 10 is the length of filename*=, and the 7 below is the length of the
                        // UTF-8'' prefix.
                        fileName = contentDisposition.substring(startIndex + 10, contentDisposition.length());
                        if (fileName.startsWith("UTF-8''")) {
                            fileName = fileName.substring(7, fileName.length());
                        }
                        int endIndex = fileName.indexOf(';');
                        if (endIndex != -1) fileName = fileName.substring(0, endIndex);
                    }
                }
            }

            // the first path segment carrying a query wins; otherwise the last segment is used
            urlName:
            if (TextUtils.isEmpty(fileName)) {
                String[] strings = url.split("/");
                for (String str : strings) {
                    if (str.contains("?")) {
                        int endIndex = str.indexOf("?");
                        if (endIndex != -1) {
                            fileName = str.substring(0, endIndex);
                            break urlName;
                        }
                    }
                }
                if (strings.length > 0) fileName = strings[strings.length - 1];
            }
            if (TextUtils.isEmpty(fileName)) fileName = "unknownfile_" + System.currentTimeMillis();
            try {
                // Percent escapes and plus signs are decoded, so a%20b.zip becomes a b.zip.
                fileName = URLDecoder.decode(fileName, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException ignore) {
            }
            // keep only the last path component so the name cannot point outside destDir
            fileName = new File(fileName).getName();
            this.fileName = fileName;
        }


        File dir = new File(destDir);
        // A missing directory is created; a plain file already at that path is deleted and
        // replaced by a directory.
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
        }

        File file = new File(dir, fileName);
        StreamUtils.deleteExisting(file);

        InputStream is = null;
        FileOutputStream os = null;
        ResponseBody body = response.body();
        // A null body returns null after the directory has already been prepared.
        if (body == null) return null;
        try {
            is = body.byteStream();
            Progress progress = new Progress();
            // contentLength is -1 when the length is unknown.
            progress.totalSize = body.contentLength();
            progress.fileName = fileName;
            progress.filePath = file.getAbsolutePath();
            progress.status = 2;
            progress.url = url;
            progress.tag = url;
            os = new FileOutputStream(file);
            int len;
            byte[] buf = new byte[8192];
            // Each chunk of up to 8192 bytes is written before progress is reported for it.
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
                // Progress work is skipped entirely when neither listener nor callback is set.
                if (progressCallback != null || progressListener != null) {
                    //noinspection Convert2Lambda
                    Progress.changeProgress(progress, len, new Progress.ChangeListener() {
                        @Override
                        public void onChanged(Progress progress) {
                            ProgressListener listener = FileDownloadConverter.this.progressListener;
                            if (listener != null) {
                                listener.onDownloadProgress(progress);
                            }
                            if (progressCallback != null) {
                                MainThreadExecutor.post(new DownloadProgressTask(FileDownloadConverter.this, progress));
                            }
                        }
                    });
                }
            }
            os.flush();
        } finally {
            // Both streams are closed even when copying throws, and a partly written file then
            // stays on disk.
            StreamUtils.close(is);
            StreamUtils.close(os);
        }
        return file;
    }
}
