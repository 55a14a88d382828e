/*
 * Holds a VlcMedia and a final operation code chosen at construction, which picks runDestroy,
 * runSocketStart or runPause when run executes.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

/**
 * <pre>
 *     desc       : 按 operation 执行 VlcMedia 的对应操作
 * </pre>
 */
public final class VlcMediaTaskThird implements Runnable {
    // 区别参数
    public final int operation;
    public final VlcMedia media;

    public VlcMediaTaskThird(VlcMedia media, int operation) {
        this.operation = operation;
        this.media = media;
    }

    @Override
    public final void run() {
        // Every code outside 0 and 1 reaches runPause, so an unexpected value still triggers a
        // call rather than failing.
        switch (this.operation) {
            case 0:
                VlcMedia.runDestroy(this.media);
                return;
            case 1:
                VlcMedia.runSocketStart(this.media);
                return;
            default:
                VlcMedia.runPause(this.media);
                return;
        }
    }
}
