package net.jalvinex.wansviewplus.support.event;

/**
 * Asks the home screen to switch to the given tab.
 */
public class HomePositionEvent {
    public int position;

    public HomePositionEvent(int position) {
        this.position = position;
    }
}
