/*
 * Sets up a function button for the lock info activity, which serves as both the context and the
 * update listener. Its updateTask is a FirmwareUpdater built from the given lock and this button.
 */
package app.obvaria.ui;

import app.alfred.api.FirmwareUpdater;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

public final class LockInfoItem extends FunctionButton
{
  public LockInfoItem(final ObvaRiaInfoActivity activity,
                      final ObvaRiaInfoActivity listener,
                      final String name,
                      final int drawableResID,
                      final ObvaRia lock)
  {
    super(activity, listener, name, drawableResID);

    updateTask = new FirmwareUpdater(lock, this);
  }
}
