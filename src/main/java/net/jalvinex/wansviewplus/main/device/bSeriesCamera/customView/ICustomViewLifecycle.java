/*
 * A custom view that the screen hosting it starts and stops: onCreate when the view is put on
 * screen, onDestroy when the screen goes away.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

public interface ICustomViewLifecycle {
    void onCreate();

    void onDestroy();
}
