/*
 * Adapts several unrelated one-argument operations to java.util.function.Function, choosing the
 * operation by the kind given at construction and the object it acts on by target. Kinds 0 and 1
 * treat the argument as a Throwable, post a task for their screen and return null. Any other kind
 * throws IllegalArgumentException.
 */
package app.account.auth;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.ui.auth.AccountBoundActivity;

import java.util.function.Function;

import app.gateway.SubdeviceStepFragment;
import tasks.LockStateTask;

public final class ActionFunction implements Function {
    public final int kind;
    public final Object target;
    public ActionFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind and target must be paired as each case expects. For example, kind 0 with a
        // SubdeviceStepFragment target throws ClassCastException at the first cast, and any kind
        // above 1 falls into the default branch.
        switch (this.kind) {
            case 0:
                AccountBoundActivity activity = (AccountBoundActivity) this.target;
                Throwable th = (Throwable) obj;
                int i = AccountBoundActivity.resultCode;
                activity.waitingDialog.dismissDialog();
                BaseTaskActivity.postTask(new androidx.fragment.app.f_2(7, activity, th));
                return null;
            case 1:
                SubdeviceStepFragment subDeviceAssignFragment = (SubdeviceStepFragment) this.target;
                Throwable th2 = (Throwable) obj;
                int i2 = SubdeviceStepFragment.ZERO_INDEX;
                BaseTaskFragment.postTask(new LockStateTask(5, subDeviceAssignFragment, th2));
                return null;
            default:
                throw new IllegalArgumentException("Unknown kind " + this.kind);
        }
    }
}
