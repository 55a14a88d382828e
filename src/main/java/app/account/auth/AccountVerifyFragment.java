/*
 * Base for verification fragments that requires the host activity to implement AccountVerifyView,
 * and keeps it in verifyUi for subclasses.
 */
package app.account.auth;

import android.content.Context;

import app.prisavio.CommonUtils;
import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.ui.auth.AccountVerifyView;

public abstract class AccountVerifyFragment extends BaseTaskFragment {

   public AccountVerifyView verifyUi;

   @Override
   public final void onAttach(Context context) {
      if (context instanceof AccountVerifyView) {
         this.verifyUi = (AccountVerifyView) context;
         // verifyUi is set before super.onAttach. When the context does not match, super.onAttach
         // is skipped because the ClassCastException is thrown instead.
         super.onAttach(context);
         return;
      }
      throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(), " must implement IAccountVerifyUI"));
   }
}
