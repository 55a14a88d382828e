/*
 * View contract for hiding progress and redrawing a lock's display.
 */
package app.obvaria.ui;

public interface ObvaRiaView {

    void dismissProgress();

    void refreshDisplay();
}
