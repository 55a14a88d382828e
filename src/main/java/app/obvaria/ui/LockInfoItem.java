/*
 * Sets up a firmware update dialog for the lock info activity, which serves as both the context and the
 * update listener. Its updateTask is a FirmwareUpdater built from the given lock and this dialog.
 */
package app.obvaria.ui;

import app.alfred.api.FirmwareUpdater;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

public final class LockInfoItem extends LockFirmwareUpdateBase
{
  public LockInfoItem(final ObvaRiaInfoActivity activity,
                      final ObvaRiaInfoActivity listener,
                      final String noteUrl,
                      final int priority,
                      final ObvaRia lock)
  {
    super(activity, listener, noteUrl, priority);

    updateTask = new FirmwareUpdater(lock, this);
  }
}
