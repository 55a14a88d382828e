package net.jalvinex.wansviewplus.support.core.video.player;

/**
 * Told how a played video (live or recorded) gets on.
 */
public interface VideoChangeLitener {
    /** Buffering of the first picture, in percent. */
    void onFirstBufferChanged(float buffer);

    /** Buffering during playback, in percent. */
    void onBufferChanged(float buffer);

    /** The picture is showing. */
    void onLoadComplet();

    /** The play position, in ms. */
    void onTimeChange(long time);

    void onVideoStop();

    void onEnd();

    void onError();

    /** The drawing surface was created or changed size. */
    void onSurfaceChange();
}
