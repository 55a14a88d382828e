/*
 * Sets up a firmware update dialog whose update runs through a LockFirmwareUpdater built from
 * the lock, the given Camera and this dialog. updateTask is assigned only after the base
 * constructor has run with the context, listener, release note URL and update priority.
 */
package app.obvaria.ui;

import android.content.Context;

import app.alfred.api.LockFirmwareUpdater;
import app.alfred.ui.FirmwareUpdateDialog;

import com.elrifen.home.model.ObvaRia;

import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class CameraLockItem extends LockFirmwareUpdateBase
{
  public CameraLockItem(final Context context, 
                        final  FirmwareUpdateDialog.UpdateDialogListener<ObvaRia> uiListener,
                         final String noteUrl,
                        final int priority, 
                        final ObvaRia lock, 
                        final Camera camera)
  {
    super(context, uiListener, noteUrl, priority);

    updateTask = new LockFirmwareUpdater(context, lock, camera, this);
  }
}
