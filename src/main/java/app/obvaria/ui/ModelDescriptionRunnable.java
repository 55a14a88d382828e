/*
 * Copies the lock's printed model string into the info screen's model label, reached through the
 * callback that posted this runnable.
 */
package app.obvaria.ui;

public final class ModelDescriptionRunnable implements Runnable {
  public final ProductModelUpdateCallback callback;
  public ModelDescriptionRunnable(ProductModelUpdateCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    callback.activity.modelLabel.setDescription(callback.activity.currentLock.printModel());
  }
}
