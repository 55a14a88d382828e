/*
 * Function that dispatches on mode over unrelated jobs. Mode 0 takes a failure Throwable and shows
 * its FutureException message in an app-wide alert whose action is built from the
 * AccountBoundActivity, then returns null. Any other mode throws IllegalArgumentException.
 */
package app.account.auth;

import com.elrifen.home.base.ActivityTrackingApplication;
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
            ActivityTrackingApplication.instance.showAlert(null, message, new androidx.appcompat.widget.y0_2(obj4, 11));
            return null;
         default:
            throw new IllegalArgumentException("Unknown mode " + method);
      }
   }

}
