/*
 * Runs the closing startup steps for StartupActivity: value 0 ends the sequence, 1 updates the
 * push token when signed in, 2 flushes buffered logs, and any other value may show the
 * account-combine notice. All values but 0 post success to move on; value 0 instead resets
 * host.step below STEP_FIRST, which lets onResumeFromBackground start a new run.
 */
package app.startup;

import android.text.TextUtils;

import app.account.auth.CombineNotifyDialogFragment;
import app.ui.view.AppHelper;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.library.model.SigninAccountInfo;

import account.AccountManager;

public final class AccountCombineStep implements Runnable {
    public final int step;
    public final StartupActivity host;

    public AccountCombineStep(StartupActivity act, int path) {
        this.step = path;
        this.host = act;
    }

    @Override
    public void run() {
        switch (step) {
            case 0: {
                host.trace("############# onEndInit #############");
                // Posting nothing here is what ends the chain; this step is added last in
                // onCreate, so posting success would push the index past the end of steps.
                host.step = StartupActivity.STEP_FIRST - 1;
                break;
            }
            case 1: {
                host.trace("############# update account push-token #############");
                AccountManager am = AccountManager.getInstance();
                if (am.isSignedIn()) {
                    AppHelper.cloudApiBackup.upsertPushSetting();
                }
                host.postSuccessStep();
                break;
            }
            case 2: {
                host.trace("############# release cache logs #############");
                Logger.flushBuffer();
                host.postSuccessStep();
                break;
            }
            default: {
                host.trace("############# check APP account combine #############");
                AccountManager am = AccountManager.getInstance();
                SigninAccountInfo ai = am.findRecentSignin();

                if (ai != null && ai.isSignIn()) {
                    if (TextUtils.isEmpty(ai.getMail())) {
                        String username = ai.getUsername();
                        // Stored per username; the default 0 makes the first check always show the
                        // notice.
                        long notifyTime = SharedPrefs.getFrom("account-combine-notify", username, 0L);
                        long curTime = System.currentTimeMillis();
                        host.trace("The last notify time : %s (%d)", MiscUtils.formatTime(notifyTime), notifyTime);
                        host.trace("Current system time  : %s (%d)", MiscUtils.formatTime(curTime), curTime);
                        // The interval is 14 days: 14*24*60*60*1000 = 1,209,600,000 ms, which
                        // still fits in int. With nothing stored, curTime - 0 is far larger, so
                        // the dialog shows.
                        if (curTime - notifyTime > 14 * 24 * 60 * 60 * 1000) {
                            CombineNotifyDialogFragment cnd = new CombineNotifyDialogFragment(host, host);
                            cnd.showDialog();
                            // The time is saved when the dialog is shown, not when the user
                            // answers, so the notice returns only after another 14 days.
                            SharedPrefs.putTo("account-combine-notify", username, curTime);
                        }
                    }
                    else {
                        host.warn("Signed in account has an email, skip!");
                    }
                } else {
                    host.warn("No account was signed in, skip!");
                }
                // Success is posted in every branch, so this check never stops the run.
                host.postSuccessStep();
                break;
            }
        }
    }
}
