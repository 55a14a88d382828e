/*
 * Runnable that passes one Progress to the owner's progressCallback, reading that field when run
 * rather than when the task is built.
 */
package app.net.download;

import com.elrifen.home.core.net.okgo.model.Progress;

public final class DownloadProgressTask implements Runnable {
    public final FileDownloadConverter owner;
    public final Progress progress;

    public DownloadProgressTask(FileDownloadConverter converter, Progress progress) {
        this.owner = converter;
        this.progress = progress;
    }

    @Override
    public final void run() {
        owner.progressCallback.downloadProgress(progress);
    }
}
