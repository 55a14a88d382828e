/*
 * Sets up a function button whose firmware update runs through a LockFirmwareUpdater built from
 * the lock, the given Camera and this button. updateTask is assigned only after the base
 * constructor has run with the context, listener, name and icon.
 */
package app.obvaria.ui;

import android.content.Context;

import app.alfred.api.LockFirmwareUpdater;
import app.alfred.ui.FirmwareUpdateDialog;

import com.elrifen.home.model.ObvaRia;

import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class CameraLockItem extends FunctionButton
{
  public CameraLockItem(final Context context, 
                        final  FirmwareUpdateDialog.UpdateDialogListener<ObvaRia> uiListener,
                         final String name,
                        final  int drawableResID, 
                        final ObvaRia lock, 
                        final Camera camera)
  {
    super(context, uiListener, name, drawableResID);

    updateTask = new LockFirmwareUpdater(context, lock, camera, this);
  }
}
