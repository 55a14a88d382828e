/*
 * Packs a PrivateMedia and an operation code into a Runnable so one of two static PrivateMedia
 * calls can be deferred.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

/**
 * <pre>
 *     desc       : 按 operation 执行 PrivateMedia 的对应操作
 * </pre>
 */
public final class PrivateMediaTask implements Runnable {
    // 区别参数
    public final int operation;
    public final PrivateMedia media;

    public PrivateMediaTask(PrivateMedia media, int operation) {
        this.operation = operation;
        this.media = media;
    }

    @Override
    public final void run() {
        // Only 0 picks the first call; any other value, negative ones too, picks
        // keepScreenOnForSecondPlay.
        switch (this.operation) {
            case 0:
                PrivateMedia.keepScreenOnForPlay(this.media);
                return;
            default:
                PrivateMedia.keepScreenOnForSecondPlay(this.media);
                return;
        }
    }
}
