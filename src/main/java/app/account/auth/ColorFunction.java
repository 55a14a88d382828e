/*
 * Function that dispatches on mode over unrelated jobs. Mode 0 takes a failure Throwable and shows
 * its FutureException message in an app-wide alert whose action is built from the
 * AccountBoundActivity, then returns null. Modes 1, 2 and any other value forward the stored value
 * and the argument to DynamicColor's static a, e and d.
 */
package app.account.auth;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.model.FutureException;
import com.elrifen.home.ui.auth.AccountBoundActivity;
import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;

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
         case 1:
            return DynamicColor.a((Function) obj, (DynamicScheme) val1);
         case 2:
            // Mode 2 stores the scheme and receives the color, so the roles of value and argument
            // are swapped relative to mode 1.
            DynamicScheme val1a = (DynamicScheme) obj;
            DynamicColor obj1 = (DynamicColor) val1;
            return DynamicColor.e(obj1, val1a);
         default:
            return DynamicColor.d((Hct) obj, (DynamicScheme) val1);
      }
   }

}
