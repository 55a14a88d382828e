/*
 * Bundles two unrelated functions picked by mode: mapping a stored list through ResultMapper(5),
 * and handling a sign-up failure for AccountThirdPartySignUpActivity. Any other mode throws
 * IllegalArgumentException.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class DynamicColorMapper implements Function {
    // Selects which of the bundled functions to run
    public final int mode;
    /**
     * Its type depends on mode: a List or the sign-up activity.
     */
    public final Object target;

    public DynamicColorMapper(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return (List) ((List) this.target).stream().map(new ResultMapper(5)).collect(Collectors.toList());
            case 1:
                AccountThirdPartySignUpActivity accountThirdPartySignUpActivity = (AccountThirdPartySignUpActivity) this.target;
                Throwable th = (Throwable) obj;
                // The progress indicator is hidden at once on the calling thread, while the rest
                // of the handling is posted as a task carrying the activity and the error; null is
                // then returned as the function's value.
                accountThirdPartySignUpActivity.waitingDialog.dismissDialog();
                BaseTaskActivity.postTask(new androidx.fragment.app.f_2(8, accountThirdPartySignUpActivity, th));
                return null;
            default:
                throw new IllegalArgumentException("Unknown mode " + this.mode);
        }
    }
}
