/*
 * Drives startup as an ordered list of Runnable steps built in onCreate and run one at a time
 * through BaseTaskActivity.postTask. Each step or its callback posts onSuccessStep or onErrorStep,
 * which advance the shared step index and post the next step; a step that posts neither stops the
 * run. A step value below STEP_FIRST means idle.
 */
package app.startup;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.y0_2;

import app.account.auth.CombineNotifyDialogFragment;
import app.alfred.ui.NewVersionTask;
import app.autounlock.AutoUnlockMapActivity;
import app.invite.AcceptSharingDialog;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.DeviceShareIn;
import com.elrifen.home.util.PermissionChecker;
import com.elrifen.home.util.SharedPrefs;

import java.util.ArrayList;

public abstract class StartupActivity extends AutoUnlockMapActivity implements AcceptSharingDialog.AcceptSharingView.DecisionListener, CombineNotifyDialogFragment.CombineNotifyDialog.CombineNotifyListener {

    public static final int STEP_FIRST = 0;
    public int step;
    public long startTime;

    //step list
    public ArrayList steps;
    public final y0_2 retryCallback = new y0_2(this, 11);
    public final SuccessStep onSuccessStep = new SuccessStep();
    public final ErrorStep onErrorStep = new ErrorStep();

    //permission checker
    public PermissionChecker lifecycleMonitor;
    public NewVersionTask updateTask;

    //特殊的步骤
    public int resumeStep = 0;
    public int invitationStep = 0;
    public int updateStep = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, so the extra is already on the intent when the superclass's
        // onCreate runs.
        getIntent().putExtra("SkipCheck", true);

        // Starting at -1 makes addStep return each step's list index: 0 for the first, 1 for the
        // second.
        step = STEP_FIRST - 1;
        steps = new ArrayList();

        addStep(new SetupStep(this, 0));
        addStep(new PermissionStep(this, 0));

        addStep(new SetupStep(this, 1));
        addStep(new AccountCombineStep(this, 1));

        //refresh case: start to refresh devices list
        addStep(new PermissionStep(this, 1));
        // check third party keyboard
        addStep(new SetupStep(this, 2));
        //onResume Case:
        resumeStep = addStep(new AccountCombineStep(this, 2));
        // Counting from 0, resumeStep is 6, invitationStep 7 and updateStep 8; after the last add,
        // step holds 10.
        invitationStep = addStep(new PermissionStep(this, 2));
        updateStep = addStep(new SetupStep(this, 3));

        addStep(new AccountCombineStep(this, 3));
        addStep(new AccountCombineStep(this, 0));

        lifecycleMonitor = new PermissionChecker(this, retryCallback);

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResumeFromBackground() {
        trace("############# onResumeFromBackground #############");
        // As step still holds 10 after onCreate, this returns until something sets it below
        // STEP_FIRST, such as the final step.
        if(step >= STEP_FIRST) {
            warn("Initialling, skip!!");
            return;
        }

        step = resumeStep;
        startTime = SystemClock.elapsedRealtime();
        runCurrentStep();
    }

    public final void runCurrentStep() {
        trace("### Step%d processing ... [TS: %dms]"
                , step
                , SystemClock.elapsedRealtime() - startTime
        );
        BaseTaskActivity.postTask((Runnable) steps.get(step));
    }

    /**
     * Both post shared runnables, so the step index is read when they run, not when posted.
     */
    public final void postErrorStep(){
        BaseTaskActivity.postTask(onErrorStep);
    }

    public final void postSuccessStep(){
        BaseTaskActivity.postTask(onSuccessStep);
    }

    public final int addStep(Runnable r) {
        steps.add(r);
        return ++step;
    }

    final class SuccessStep implements Runnable {

        @Override
        public void run() {
            trace("### Step%d on success. [TS: %dms]"
                    , step
                    , SystemClock.elapsedRealtime() - startTime
            );
            // tryShowInvitation() Case!!!
            if (step == invitationStep) {
                warn("############# We find some new invitations, interrupt in Step%d #############", step);
                trace("############# onEndInit #############");
                // Success here means an invitation dialog was shown, so steps 8 to 10 are skipped
                // and the run goes idle.
                step = STEP_FIRST - 1;
            }
            else if (step == updateStep) {
                warn("############# We got an app update info, interrupt in Step%d #############", step);
                trace("############# onEndInit #############");
                // Likewise an update dialog was shown, so the account-combine and end steps are
                // skipped.
                step = STEP_FIRST - 1;
            }
            else {
                ++step;
                runCurrentStep();
            }
        }
    }

    final class ErrorStep implements Runnable {

        @Override
        public void run() {
            warn("### Step%d on error! [TS: %dms]"
                    , step
                    , SystemClock.elapsedRealtime() - startTime
            );
            // Errors never stop the run; callbacks use them for nothing to show, e.g. no
            // invitation at 7 moves on to the update check at 8.
            ++step;
            runCurrentStep();
        }
    }

    public final boolean tryShowInvitation() {
        for(DeviceShareIn dsi : DeviceShareHelper.waitingShares) {
            // The first share not marked true under alfred-invitations gets a dialog and returns
            // true at once, so one call shows at most one dialog.
            if(!SharedPrefs.getFrom("alfred-invitations", dsi.getDeviceID(), Boolean.FALSE)) {
                AcceptSharingDialog dialog = new AcceptSharingDialog(this, dsi, this);
                dialog.showDialog();
                return true;
            }
        }
        return false;
    }
}
