/*
 * Acts only on the up event of a touch. When the operation listener exists and reports ready, true
 * is returned and consumes that event, so the view's own touch handling does not see it. Any other
 * action, or a null or not-ready listener, returns false.
 */
package app.obvaria.ui;

import android.view.MotionEvent;
import android.view.View;

import com.elrifen.home.model.ObvaRia;

public final class LockTouchListener implements View.OnTouchListener
{
  public LockTouchListener(final LockListItemBase.OperationCallback operationListener, final ObvaRia lock)
  {
    this.listener = operationListener;
  }

  public final LockListItemBase.OperationCallback listener;

  @Override
  public boolean onTouch(final View view, final MotionEvent event)
  {
    if (event.getAction() != MotionEvent.ACTION_UP)
    {
      return false;
    }

    return listener != null && listener.isReady();
  }
}
