/*
 * Receives the wheel positions of a day-hour-minute picker when its selection is confirmed.
 */
package wheellistener;

public interface TimeSetListener {
    void onTimeSet(int first, int second, int third);
}
