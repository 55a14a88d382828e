/*
 * Blocking lookup run as a Supplier. Mode 0 asks AppHelper.familyApi for the account server of the
 * activity's account type and account. Any other mode posts the account as "email" to the
 * bind-check endpoint. Either way, a failed response becomes a FutureException carrying its
 * message. A success returns the typed data, AccountServer or AccountCheckResponse, which are the
 * types AccountBoundResultConsumer casts to in modes 0 and 1.
 */
package app.account.auth;

import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.AccountCheckResponse;
import com.elrifen.home.model.AccountServer;
import com.elrifen.home.model.FutureException;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.ui.auth.AccountBoundActivity;
import com.elrifen.home.ui.auth.AccountVerificationActivity;
import app.ui.view.AppHelper;
import app.http.response.ParsedResponse;

import java.util.function.Supplier;

public final class AccountCheckSupplier implements Supplier {
   public final int mode;
   public final AccountBoundActivity activity;

   public AccountCheckSupplier(AccountBoundActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object get() {
      int method = this.mode;
      AccountVerificationActivity activity = this.activity;
      switch (method) {
         case 0:
            ParsedResponse result = AppHelper.familyApi.queryAccountServer(activity.accountType, activity.account);
            if (!result.success) {
               throw new FutureException(result.message);
            } else {
               return (AccountServer) result.data;
            }
         // Every mode value other than 0, not just 1, takes this branch.
         default:
            CloudApiImpl cloud = AppHelper.deviceApi;
            ParsedResponse parsedResult = cloud.requestForResult("/v1/email-bind-check",
                    new RequestJsonObject().add("email", activity.account), true, AccountCheckResponse.class);
            if (!parsedResult.success) {
               throw new FutureException(parsedResult.message);
            } else {
               return (AccountCheckResponse) parsedResult.data;
            }
      }
   }
}
