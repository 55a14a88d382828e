/*
 * Packs a VlcMedia and an operation code into a Runnable so runPlay, runStartUrl or
 * runLocalRelayInit runs later, on whatever thread executes the task.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

/**
 * <pre>
 *     desc       : 按 operation 执行 VlcMedia 的对应操作
 * </pre>
 */
public final class VlcMediaTaskFirst implements Runnable {
    // 区别参数
    public final int operation;
    public final VlcMedia media;

    public VlcMediaTaskFirst(VlcMedia media, int operation) {
        this.operation = operation;
        this.media = media;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are matched exactly; any other value, such as 2 or a negative number, runs
        // runLocalRelayInit.
        switch (this.operation) {
            case 0:
                VlcMedia.runPlay(this.media);
                return;
            case 1:
                VlcMedia.runStartUrl(this.media);
                return;
            default:
                VlcMedia.runLocalRelayInit(this.media);
                return;
        }
    }
}
