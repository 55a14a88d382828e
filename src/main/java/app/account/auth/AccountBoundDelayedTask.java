/*
 * Runnable with two steps for AccountBoundActivity. Mode 0 dismisses the loading dialog, hands a
 * HomeRefreshEvent(true) to EventBus.getDefault().post and posts mode 1. Any other mode finishes the activity.
 */
package app.account.auth;

import org.greenrobot.eventbus.EventBus;
import app.event.HomeRefreshEvent;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.ui.auth.AccountBoundActivity;

public final class AccountBoundDelayedTask implements Runnable {
   public final int mode;
   public final AccountBoundActivity activity;

   public AccountBoundDelayedTask(AccountBoundActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int method = this.mode;
      AccountBoundActivity activity = this.activity;
      switch (method) {
         case 0:
            AccountBoundActivity obj = activity;
            obj.waitingDialog.dismissDialog();
            EventBus.getDefault().post(new HomeRefreshEvent(true));
            // Finishing is posted as a separate task, so it runs after the refresh event has been
            // handed off.
            BaseTaskActivity.postTask(new AccountBoundDelayedTask(obj, 1));
            return;
         default:
            activity.finish();
            return;
      }
   }
}
