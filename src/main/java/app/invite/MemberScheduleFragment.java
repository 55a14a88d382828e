/*
 * Hosts a SharedKeyScheduleFragment for editing a member's schedule and passes the built result to
 * the host's EditScheduleUI on confirm. onMyCreate reads the "Schedule" argument, and
 * onMyCreateView uses it afterwards. The child reports weekday changes back through
 * updateWeekdays, which decides whether confirm is enabled.
 */
package app.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.model.Weekday;
import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;
import com.philips.home.R;

public final class MemberScheduleFragment extends BaseTaskFragment implements SharedKeyScheduleFragment.ScheduleUI {
    public Schedule schedule;

    public SharedKeyScheduleFragment scheduleFragment;

    public Button confirmButton;

    public EditScheduleUI listener;

    /**
     * Fragments are recreated through this no-argument constructor, which is why the schedule
     * arrives in the arguments bundle.
     */
    public MemberScheduleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onMyAttach(Context context) {
        if (context instanceof EditScheduleUI) {
            listener = (EditScheduleUI) context;
        } else {
            throw new ClassCastException(context + " must implement EditScheduleUI");
        }
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        Bundle data = getArguments();
        // A missing bundle and a missing Schedule entry both fail at creation, rather than later
        // as a null schedule.
        if (data == null) {
            throw new IllegalArgumentException("Missing input argument!");
        }

        schedule = (Schedule) data.getSerializable("Schedule");
        if (schedule == null) {
            throw new IllegalArgumentException("Missing input Schedule!");
        }
    }

    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_schedule, container, false);
        // The child is built from the same schedule and placed in view_member_schedule through the
        // child fragment manager, so its lifecycle follows this fragment's.
        scheduleFragment = SharedKeyScheduleFragment.newInstance(schedule);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.view_member_schedule, scheduleFragment, (String) null);
        transaction.commit();

        confirmButton = view.findViewById(R.id.btn_member_schedule_confirm);
        // buildSchedule is called at click time, so the saved schedule includes the child's latest
        // edits.
        confirmButton.setOnClickListener(v -> listener.saveSchedule(scheduleFragment.buildSchedule()));
        return view;
    }

    @Override
    public void updateWeekdays(boolean[] weekdays, boolean isSelectingRange) {
        // Outside range selection, confirm is always enabled. During range selection, the button
        // follows Weekday.isIllegal for the chosen days.
        if (isSelectingRange) {
            confirmButton.setEnabled(Weekday.isIllegal(weekdays));
        } else {
            confirmButton.setEnabled(true);
        }
    }
}
