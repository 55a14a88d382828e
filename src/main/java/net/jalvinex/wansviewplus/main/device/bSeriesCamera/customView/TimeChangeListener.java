/*
 * Receives the playback position of a play view while a replay runs.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

public interface TimeChangeListener {
    void onTimeChange(long time);
}
