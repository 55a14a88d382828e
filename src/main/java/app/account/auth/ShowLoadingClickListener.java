/*
 * Click listener that shows the WelcomeSignInActivity's accountSwitchMenu when tapped. It changes
 * nothing else.
 */
package app.account.auth;

import android.view.View;

import com.elrifen.home.ui.auth.WelcomeSignInActivity;

public final class ShowLoadingClickListener implements View.OnClickListener {
   public final WelcomeSignInActivity activity;

   public ShowLoadingClickListener(WelcomeSignInActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.accountSwitchMenu.show();
   }
}
