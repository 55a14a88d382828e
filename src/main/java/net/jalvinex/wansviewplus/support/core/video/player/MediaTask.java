/*
 * Runs one PrivateMedia screen-on action chosen by kind: 0 clears keep-screen-on for a stop, and
 * any other value keeps it on for startUrl.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

/**
 * 功能描述：按 kind 执行 PrivateMedia 的延迟任务
 */
public final class MediaTask implements Runnable {
    public final int kind;
    public final PrivateMedia media;

    public MediaTask(PrivateMedia media, int kind) {
        this.kind = kind;
        this.media = media;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PrivateMedia.clearScreenOnForStop(media);
                break;
            // Every kind other than 0 lands here.
            default:
                PrivateMedia.keepScreenOnForStartUrl(media);
                break;
        }
    }
}
