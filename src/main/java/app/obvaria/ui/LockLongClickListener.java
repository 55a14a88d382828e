/*
 * Handles long presses on a lock list item. Locks with a wifi module open the lock detail screen
 * and consume the press. Other locks consume it only when the listener is present and canOperate
 * returns true. Otherwise false is returned and the press is not consumed.
 */
package app.obvaria.ui;

import android.content.Context;
import android.view.View;

import com.elrifen.home.model.ObvaRia;

public final class LockLongClickListener implements View.OnLongClickListener
{
  public final ObvaRiaListItem adapter;
  public final Context context;
  public final ObvaRia lock;
  public final LockListItemBase.OperationCallback listener;

  public LockLongClickListener(final ObvaRiaListItem adapter, final Context context,
                        final ObvaRia lock,
                        LockListItemBase.OperationCallback listener)
  {
    this.adapter = adapter;
    this.context = context;
    this.lock = lock;
    this.listener = listener;
  }

  @Override
  public boolean onLongClick(final View v)
  {
    if (lock.isSupportWifiModule())
    {
      adapter.openLockDetail(context, lock);
      return true;
    }
    if (listener != null && listener.canOperate(lock))
    {
      return true;
    }
    return false;
  }
}
