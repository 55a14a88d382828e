package net.jalvinex.wansviewplus.support.tools.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an app update into the app's files, reporting progress in percent on the main
 * thread.
 */
public class DownloadManager {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadManager(Context context) {
        this.context = context;
    }

    /** The file the last download is written to. */
    public File getApkFile() {
        File dir = context.getExternalFilesDir(null);
        return new File(dir == null ? context.getFilesDir() : dir, "update.apk");
    }

    public void downloadApk(String url, OnDownLoadListener listener) {
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(listener::onError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    mainHandler.post(listener::onError);
                    return;
                }
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(getApkFile())) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mainHandler.post(() -> listener.onProgress(percent));
                        }
                    }
                    mainHandler.post(listener::onFinish);
                } catch (IOException e) {
                    mainHandler.post(listener::onError);
                } finally {
                    response.close();
                }
            }
        });
    }

    public interface OnDownLoadListener {
        void onProgress(int progress);

        void onFinish();

        void onError();
    }
}
