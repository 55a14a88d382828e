package net.jalvinex.wansviewplus.support.core.video;

import net.jalvinex.wansviewplus.support.core.video.player.PrivateMediaPlayer;

/**
 * Told by the private-protocol player about messages from the device and the size of the
 * decoded picture.
 */
public interface IAVListener {
    void updateMsg(PrivateMediaPlayer player, int msg, byte[] data, int dataLen, int extra);

    void updateFrameInfo(PrivateMediaPlayer player, int width, int height);
}
