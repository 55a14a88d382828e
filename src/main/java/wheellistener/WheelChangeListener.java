/*
 * Receives the wheel positions of a picker (first, second, third) when its selection is
 * confirmed.
 */
package wheellistener;

public interface WheelChangeListener {
    void onWheelChanged(int first, int second, int third);
}
