/*
 * Click listener that opens SignInActivity with the current account under the "Account" extra,
 * then closes the welcome screen.
 */
package app.account.auth;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.home.ui.auth.WelcomeSignInActivity;

public final class GoToSignInClickListener implements View.OnClickListener {
   public final WelcomeSignInActivity activity;

   public GoToSignInClickListener(WelcomeSignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      String account = this.activity.account;
      Intent intent = new Intent(this.activity, SignInActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("Account", account);
      this.activity.startActivity(intent);
      // Finishing after the start removes the welcome screen from the back stack.
      this.activity.finish();
   }
}
