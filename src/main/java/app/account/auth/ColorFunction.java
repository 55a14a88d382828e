/*
 * Function that dispatches on mode over unrelated jobs. Mode 0 takes a failure Throwable and shows
 * its FutureException message in an alert over the AccountBoundActivity, whose button dismisses
 * the waiting dialog and closes the screen, then returns null. Any other mode throws
 * IllegalArgumentException.
 */
package app.account.auth;

import app.alfred.ui.NotifyDialogWrapper;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.FutureException;
import com.elrifen.home.ui.auth.AccountBoundActivity;

import java.util.function.Function;

public final class ColorFunction implements Function {
   public final int mode;
   public final Object value;

   public ColorFunction(Object value, int mode) {
      this.mode = mode;
      this.value = value;
   }

   @Override
   public final Object apply(Object val1) {
      int method = this.mode;
      Object obj = this.value;
      switch (method) {
         case 0:
            AccountBoundActivity obj4 = (AccountBoundActivity) obj;
            Throwable t = (Throwable) val1;
            String message = FutureException.getMessage(t);
            // This runs on the future's thread, so the alert is shown from the main thread.
            BaseTaskActivity.postTask(() -> new NotifyDialogWrapper(obj4, message,
                  v -> new androidx.appcompat.widget.y0_2(obj4, 11).run()).showDialog());
            return null;
         default:
            throw new IllegalArgumentException("Unknown mode " + method);
      }
   }

}
