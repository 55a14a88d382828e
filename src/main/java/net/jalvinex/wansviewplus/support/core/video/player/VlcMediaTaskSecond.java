/*
 * Uses the same deferral pattern, here choosing among runStop, runPlayScreen and runInitReplay;
 * both fields are final, so a task's target and action are fixed once it is built.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

/**
 * <pre>
 *     desc       : 按 operation 执行 VlcMedia 的对应操作
 * </pre>
 */
public final class VlcMediaTaskSecond implements Runnable {
    // 区别参数
    public final int operation;
    public final VlcMedia media;

    public VlcMediaTaskSecond(VlcMedia media, int operation) {
        this.operation = operation;
        this.media = media;
    }

    @Override
    public final void run() {
        // Any code other than 0 or 1 falls through to runInitReplay.
        switch (this.operation) {
            case 0:
                VlcMedia.runStop(this.media);
                return;
            case 1:
                VlcMedia.runPlayScreen(this.media);
                return;
            default:
                VlcMedia.runInitReplay(this.media);
                return;
        }
    }
}
