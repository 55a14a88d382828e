/*
 * When run, copies the lock's system ID string from its extension data into the system ID label of
 * the info activity held by the SystemIdCallback host.
 */
package app.obvaria.ui;

import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

public final class SystemIdUpdater implements Runnable
{
  public final SystemIdCallback host;

  public SystemIdUpdater(final SystemIdCallback host)
  {
    this.host = host;
  }

  @Override
  public void run()
  {
    final ObvaRiaInfoActivity activity = host.activity;
    activity.systemIdLabel.setDescription(activity.currentLock.getExt().getSystemIDString());
  }
}
