/*
 * Adapts a file download to a SuccessCallback: the FileCallback base receives the target directory
 * and file name, and on success only the downloaded File, not the whole HttpResult, is passed to
 * the listener.
 */
package app.network;

import java.io.File;

import app.net2.HttpResult;
import app.netcallback.FileCallback;
import app.netcallback.SuccessCallback;

public final class DownloadCallback extends FileCallback {
    public final SuccessCallback listener;

    public DownloadCallback(String destDir, String fileName, SuccessCallback listener) {
        super(destDir, fileName);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(HttpResult<File> response) {
        listener.onSuccess(response.value);
    }
}
