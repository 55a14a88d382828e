/*
 * Opens the records screen for a list item's lock on click. If the lock was operated less than two
 * seconds earlier, it only logs the elapsed time instead.
 */
package app.obvaria.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.AppUtils;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaRecordsActivity;

public final class RecordsThrottleClickListener implements View.OnClickListener
{
  public final ObvaRiaListItem adapter;
  public final Context context;
  public final ObvaRia lock;

  public RecordsThrottleClickListener(final ObvaRiaListItem adapter, final Context context, final ObvaRia lock)
  {
    this.adapter = adapter;
    this.context = context;
    this.lock = lock;
  }

  @Override
  public void onClick(final View v)
  {
    // The press animation plays even when the click is then skipped.
    v.startAnimation(AppUtils.pressAnimation());

    long elapsed = lock.sinceLastOperation();
    // Example: 1500 ms since the last operation is logged and skipped, while 2000 ms or more opens
    // the screen.
    if (elapsed < 2000L)
    {
      adapter.trace("Just %d milliseconds since the last operate, skip!", elapsed);
      return;
    }

    final Intent intent = new Intent(context, ObvaRiaRecordsActivity.class);
    intent.putExtra("LockID", lock.getDid());
    context.startActivity(intent);
  }
}
