/*
 * When run, logs that the model number is being fetched and asks the info activity's mLockManager to
 * read the characteristic with the given UUID. A ModelNumberCallback bound to that activity
 * receives the result.
 */
package app.obvaria.ui;

import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

public final class ModelNumberQueryTask implements Runnable
{
  public final SystemIdCallback host;

  public ModelNumberQueryTask(final SystemIdCallback host)
  {
    this.host = host;
  }

  @Override
  public void run()
  {
    final ObvaRiaInfoActivity activity = host.activity;
    activity.trace("# Try to get ModelNumber ...");

    activity.mLockManager.readCharacteristic("00002a24-0000-1000-8000-00805f9b34fb", new ModelNumberCallback(activity));
  }
}
