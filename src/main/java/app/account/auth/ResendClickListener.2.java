/*
 * Requests a new verification code through verifyUi, passing its password. On success it starts
 * the 60-second resend cooldown.
 */
package app.account.auth;

import android.os.SystemClock;
import android.view.View;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.philips.home.R;

public final class ResendClickListener implements View.OnClickListener {
    public final VerifyCodeFragment owner;

    public ResendClickListener(VerifyCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.verifyUi.requestPhoneCode(owner.verifyUi.getPassword(), new Callback2() {
            @Override
            public final void onSucc(Object o) {
                int i = VerifyCodeFragment.DEFAULT_FLAG;
                owner.resendButton.setEnabled(false);
                String str = MiscUtils.getFormattedString(R.string.login_mobile_sign_up_resend_message, 60);
                owner.resendButton.setText(str);
                // Stores the request time under the key that VerifyCodeFragment.refreshResendState
                // reads, using elapsedRealtime as that method does so that their difference is a
                // true interval. The 60 shown above matches its 60000 ms window.
                SharedPrefs.put("verify-code-req-time", SystemClock.elapsedRealtime());
                // Posts a task holding the owner to run one second later.
                BaseTaskFragment.postTaskDelayed(1000L, new androidx.appcompat.widget.y0_2(owner, 14));
            }

            @Override
            public final void onFail(Object o) {
            }
        });
    }
}
