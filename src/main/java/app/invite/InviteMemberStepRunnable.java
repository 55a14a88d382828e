/*
 * Runs one step of the invite-member flow on InviteMemberActivity. Step 0 shows the member
 * chooser, reusing the fragment already stored in chooseMemberFragment. Any later step shows a
 * schedule editor for a cached BLE lock. For other device types, or a missing lock, it saves a
 * schedule in the phone's default time zone directly and moves currentStep back one.
 */
package app.invite;

import android.os.Bundle;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.ui.share.InviteMemberActivity;

import java.util.TimeZone;

public final class InviteMemberStepRunnable implements InviteMemberActivity.StepTask {
    private final int step;
    private final InviteMemberActivity activity;

    public InviteMemberStepRunnable(InviteMemberActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (step) {
            case 0:
                // The fragment is created once and kept on the activity, so returning to step 0
                // shows the same instance.
                if (activity.chooseMemberFragment == null) {
                    activity.chooseMemberFragment = new InviteChooseMemberFragment();
                }
                activity.showStepFragment(activity.chooseMemberFragment);
                break;
            default:
                switch (activity.deviceType) {
                    case BLE_LOCK: {
                        ObvaRia lock = (ObvaRia) DelegatingDeviceManager.getInstance()
                                .findDevice(activity.deviceType, activity.deviceId);
                        if (lock == null) {
                            activity.error("Missing local cache data of %s \"%s\"!!!", activity.deviceType, activity.deviceId);
                            // This break leaves only the inner switch, so a missing lock falls
                            // through to the default-zone save below, as other device types do.
                            break;
                        }
                        // let the user edit a schedule in the lock's time zone
                        Schedule schedule = new Schedule(lock.getExt().getTimeZone());
                        // The schedule reaches the fragment as a Serializable argument under the
                        // key Schedule.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Schedule", schedule);
                        MemberScheduleFragment fragment = new MemberScheduleFragment();
                        fragment.setArguments(bundle);
                        activity.currentFragmentListener = fragment;
                        activity.showStepFragment(fragment);
                        // return skips the direct save below; the fragment is kept in
                        // activity.currentFragmentListener.
                        return;
                    }
                    default:
                        break;
                }
                activity.saveSchedule(new Schedule(TimeZone.getDefault()));
                // currentStep is decreased by one after the direct save, since no step screen was
                // shown for it.
                activity.currentStep--;
                break;
        }
    }
}
