/*
 * Lets the user choose how a shared key is scheduled: always (type 1), weekly on chosen weekdays
 * between two times (type 2), or for one period between two date-times (type 3). The host passes
 * the current Schedule through newInstance and must implement ScheduleUI, which receives weekday
 * changes. onMyCreateView seeds the header states, weekly times and period dates from that
 * schedule, then builds the four wheel pickers, whose listener objects receive this fragment and
 * work on its public fields. buildSchedule turns the activated header and those fields back into a
 * new Schedule, so the fields hold the live selection between view creation and that call.
 */
package com.elrifen.home.ui.sharedkey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elrifen.home.base.BaseFragment;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.TallLabelView;
import com.philips.home.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import wheel.WheelDialog;
import pickerconfig.PickerOptions;
import sharedkey.DurationChangeListener;
import sharedkey.DurationWheelOpener;
import sharedkey.EndDateClickListener;
import sharedkey.EndDateSetListener;
import sharedkey.EndTimeClickListener;
import sharedkey.RepeatClickListener;
import sharedkey.ScheduleTimeListener;
import sharedkey.StartDateClickListener;
import sharedkey.StartDateSetListener;
import sharedkey.StartTimeClickListener;
import sharedkey.StartTimeSetListener;
import sharedkey.StartTimeWheelOpener;
import app.alfred.ui.WeekdaysAdapter;

public final class SharedKeyScheduleFragment extends BaseFragment implements WeekdaysAdapter.WeekdaysChangeListener {
    /**
     * Argument keys; the three flags decide whether each section's cover is hidden.
     */
    private static final String SCHEDULE      = "Schedule";
    private static final String FLG_ALWAYS    = "SupportAlways";
    private static final String FLG_WEEKLY    = "SupportWeekly";
    private static final String FLG_PERIOD    = "SupportPeriod";

    /**
     * Contract for the host; onMyAttach rejects any context that does not implement it.
     */
    public interface ScheduleUI {
        void updateWeekdays(boolean[] weekdays, boolean enabled);
    }
    public ScheduleUI scheduleUi;

    public View rootView;
    public Date today;
    public TallLabelView  foreverHeader;
    public TallLabelView  weeklyHeader;
    public ConstraintLayout weeklyContent;

    public WeekdaysAdapter weeklyAdapter;

    public GrandeLabelView weeklyStartLabel;
    /**
     * Weekly start time, 9:00 by default; restored in onMyCreateView and read by buildSchedule.
     */
    public int weeklyStartHour   = 9;
    public int weeklyStartMinute = 0;
    public GrandeLabelView weeklyEndLabel;
    /**
     * Weekly end time, 15:00 by default, kept the same way as the start time.
     */
    public int weeklyEndHour   = 15;
    public int weeklyEndMinute = 0;

    public TallLabelView  periodHeader;
    public ConstraintLayout periodContent;

    public GrandeLabelView periodStartLabel;
    public TextView periodStartText;
    public GrandeLabelView periodEndLabel;
    public TextView periodEndText;

    public Schedule schedule;
    /**
     * Period bounds as absolute times; buildSchedule turns them into epoch seconds.
     */
    public Date     periodStart;
    public Date     periodEnd;

    /**
     * Both formats get the schedule's time zone in onMyCreateView, so every date printed or parsed
     * here is in that zone rather than the device's.
     */
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat dateTimeFormat;

    public List<List<Integer>> pickerOptionGroups;
    public WheelDialog<Integer> weeklyStartPicker;
    public WheelDialog<Integer> weeklyEndPicker;
    public WheelDialog<String>  periodStartPicker;
    public WheelDialog<String>  periodEndPicker;

    //loading drop down with date for next year
    public Date           defaultStart;
    /**
     * Entry i is i days after today, for i from 0 to 364, and dayLabels holds its label at the
     * same index; that index is the first wheel of both period pickers.
     */
    public ArrayList<Date> dayDates;
    public ArrayList<String> dayLabels;
    public List<Integer> hourValues;
    /**
     * Every section flag is set to true, so all three covers end up hidden.
     */
    public static SharedKeyScheduleFragment newInstance(Schedule schedule) {
        Bundle args = new Bundle();
        args.putSerializable(SCHEDULE, schedule);
        args.putBoolean(FLG_ALWAYS, true);
        args.putBoolean(FLG_WEEKLY, true);
        args.putBoolean(FLG_PERIOD, true);
        SharedKeyScheduleFragment fragment = new SharedKeyScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SharedKeyScheduleFragment() { }

    @Override
    public final void onMyAttach(Context context) {
        // Attach runs before create, and scheduleUi must be set before onWeekdaysChanged or
        // updateScheduleType can use it.
        if (context instanceof ScheduleUI) {
            scheduleUi = (ScheduleUI) context;
        } else {
            String template = "%s must implement ScheduleUI";
            throw new ClassCastException(MiscUtils.formatWithLocale(
                    template, context.toString()));
        }
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // onMyCreateView reads the schedule's time zone and type without null checks, so missing
        // input has to fail here instead.
        if (args == null) {
            throw new IllegalArgumentException("Missing input argument!");
        }
        schedule = (Schedule) args.getSerializable(SCHEDULE);
        if (schedule == null) {
            throw new IllegalArgumentException("Missing input Schedule!");
        }
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shared_key_schedule, container, false);
        // today is fixed once per view creation; the default period times and the whole day list
        // are measured from it.
        today = new Date();
        dateFormat    = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormat.setTimeZone(schedule.getTimeZone());
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm", Locale.US);
        dateTimeFormat.setTimeZone(schedule.getTimeZone());

        foreverHeader = rootView.findViewById(R.id.lyt_shared_key_schedule_forever_header);
        foreverHeader.setOnClickListener(new StartDateClickListener(this));
        // Schedule type 1 activates this header, 2 the weekly one and 3 the period one; with any
        // other type none of them is activated.
        foreverHeader.getTail().setActivated(schedule.getType() == 1);
        Bundle args = getArguments();
        if (args != null) {
            ConstraintLayout cover = rootView.findViewById(R.id.view_shared_key_schedule_forever_cover);
            // A cover is shown only when its flag is false; with the arguments from newInstance it
            // is set to GONE.
            cover.setVisibility(args.getBoolean(FLG_ALWAYS, true) ? View.GONE : View.VISIBLE);
        }

        weeklyHeader = rootView.findViewById(R.id.lyt_shared_key_schedule_weekly_header);
        weeklyHeader.setOnClickListener(new EndDateClickListener(this));
        weeklyHeader.getTail().setActivated(schedule.getType() == 2);
        weeklyContent = rootView.findViewById(R.id.lyt_shared_key_schedule_weekly_content);
        weeklyContent.setVisibility(
                weeklyHeader.getTail().isActivated() ? View.VISIBLE : View.GONE);
        boolean[] weekdays = {false, false, false, false, false, false, false};
        // Defaults are restored on every view creation, so a recreated view shows the schedule's
        // times or these, never earlier edits.
        weeklyStartHour = 9;
        weeklyStartMinute = 0;
        weeklyEndHour = 15;
        weeklyEndMinute = 0;
        if (weeklyHeader.getTail().isActivated()) {
            try {
                weekdays = schedule.getWeekdays();
                // Weekly start and end are "H:M" strings, so "08:30" gives 8 and 30. A failure is
                // swallowed part way: a bad end keeps the parsed start and the default 15:00 end.
                String[] parts = schedule.getStart().split(":");
                weeklyStartHour = Integer.parseInt(parts[0]);
                weeklyStartMinute = Integer.parseInt(parts[1]);
                parts = schedule.getEnd().split(":");
                weeklyEndHour = Integer.parseInt(parts[0]);
                weeklyEndMinute = Integer.parseInt(parts[1]);
            } catch (Exception ignored) {
            }
        }
        // The adapter's selected array is what buildSchedule and updateScheduleType later read as
        // the chosen weekdays.
        weeklyAdapter = new WeekdaysAdapter(getActivity(), weekdays, this);
        RecyclerView recyclerView = rootView.findViewById(R.id.lyt_shared_key_schedule_weekdays);
        // A single row laid out horizontally, so the weekday items sit side by side.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView.setAdapter(weeklyAdapter);

        weeklyStartLabel = rootView.findViewById(R.id.lyt_shared_key_schedule_weekly_start);
        weeklyStartLabel.setDescription(
                MiscUtils.getFormattedString(
                        R.string.shared_key_schedule_time_tmpl, weeklyStartHour, weeklyStartMinute));
        weeklyStartLabel.setOnClickListener(new StartTimeWheelOpener(this));

        weeklyEndLabel = rootView.findViewById(R.id.lyt_shared_key_schedule_weekly_end);
        weeklyEndLabel.setDescription(
                MiscUtils.getFormattedString(
                        R.string.shared_key_schedule_time_tmpl, weeklyEndHour, weeklyEndMinute));
        weeklyEndLabel.setOnClickListener(new DurationWheelOpener(this));

        // The start picker has an hour wheel and a minute wheel separated by ":"; its selection
        // and wheel callbacks go to listener objects holding this fragment.
        PickerOptions weeklyStartOptions = new PickerOptions();
        weeklyStartOptions.context = getActivity();
        weeklyStartOptions.selectListener = new ScheduleTimeListener(this);
        weeklyStartOptions.layoutRes = R.layout.pickerview_schedule_period;
        weeklyStartOptions.wheelListener = new StartTimeOnlyPicker(this);
        weeklyStartOptions.textSize = 20;
        weeklyStartOptions.normalTextColor = MiscUtils.resolveColor(R.color.afTextBlackPrimary);
        weeklyStartOptions.lineColor = Color.parseColor("#696969");
        weeklyStartOptions.label1 = ":";
        weeklyStartOptions.label2 = null;
        weeklyStartOptions.label3 = null;
        weeklyStartOptions.cancelable = true;
        weeklyStartPicker = new WheelDialog<>(weeklyStartOptions);

        // Same setup for the end time, with its own selection and wheel listeners.
        PickerOptions weeklyEndOptions = new PickerOptions();
        weeklyEndOptions.context = getActivity();
        weeklyEndOptions.selectListener = new DurationChangeListener(this);
        weeklyEndOptions.layoutRes = R.layout.pickerview_schedule_period;
        weeklyEndOptions.wheelListener = new EndTimeOnlyPicker(this);
        weeklyEndOptions.textSize = 20;
        weeklyEndOptions.normalTextColor = MiscUtils.resolveColor(R.color.afTextBlackPrimary);
        weeklyEndOptions.lineColor = Color.parseColor("#696969");
        weeklyEndOptions.label1 = ":";
        weeklyEndOptions.label2 = null;
        weeklyEndOptions.label3 = null;
        weeklyEndOptions.cancelable = true;
        weeklyEndPicker = new WheelDialog<>(weeklyEndOptions);

        if (args != null) {
            ConstraintLayout cover = rootView.findViewById(R.id.view_shared_key_schedule_weekly_cover);
            cover.setVisibility(args.getBoolean(FLG_WEEKLY, true) ? View.GONE : View.VISIBLE);
        }

        periodHeader = rootView.findViewById(R.id.lyt_shared_key_schedule_period_header);
        periodHeader.setOnClickListener(new RepeatClickListener(this));
        periodHeader.getTail().setActivated(schedule.getType() == 3);
        periodContent = rootView.findViewById(R.id.lyt_shared_key_schedule_period_content);
        periodContent.setVisibility(periodHeader.getTail().isActivated() ? View.VISIBLE : View.GONE);

        try {
            // The default period is today 09:00 to 15:00 in the schedule's zone, built by
            // formatting today's date and parsing it back with the time appended.
            String todayFmt = dateFormat.format(today);
            String startStr = MiscUtils.formatWithLocale("%s, %02d:%02d", todayFmt, 9, 0);
            periodStart = dateTimeFormat.parse(startStr);
            String endStr = MiscUtils.formatWithLocale("%s, %02d:%02d", todayFmt, 15, 0);
            periodEnd = dateTimeFormat.parse(endStr);
            if (periodHeader.getTail().isActivated()) {
                // For a period schedule, start and end are epoch seconds, so "60" becomes 60000
                // ms; only ParseException is caught here.
                periodStart = new Date(Long.parseLong(schedule.getStart()) * 1000);
                periodEnd = new Date(Long.parseLong(schedule.getEnd()) * 1000);
            }
        } catch (ParseException ignored) {
        }
        periodStartLabel = rootView.findViewById(R.id.lyt_shared_key_schedule_period_start);
        periodStartLabel.setDescription(dateTimeFormat.format(periodStart));
        periodStartLabel.setOnClickListener(new EndTimeClickListener(this));
        periodEndLabel = rootView.findViewById(R.id.lyt_shared_key_schedule_period_end);
        periodEndLabel.setDescription(dateTimeFormat.format(periodEnd));
        periodEndLabel.setOnClickListener(new StartTimeClickListener(this));

        dayDates  = new ArrayList<>();
        // Index 0 is today with the common_today text; the loop then adds the following 364 days,
        // one per step.
        dayDates.add(today);
        dayLabels = new ArrayList<>();
        dayLabels.add(MiscUtils.getStringRes(R.string.common_today));
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        cal.add(Calendar.DATE, 1);
        for (int i = 1; i < 365; i ++) {
            dayDates.add(cal.getTime());
            long millis = cal.getTimeInMillis();
            // 524304: date-only format flags for the day labels
            dayLabels.add(MiscUtils.formatDateRange(millis, schedule.getTimeZone(), 524304).toString());
            cal.add(Calendar.DATE, 1);
        }
        // Each wheel index equals its value (index 7 is hour 7), so selected indices can go
        // straight to parsePeriodDate.
        List<String> hours = new ArrayList<>();
        for (int i = 0; i <= 23; i ++) {
            hours.add(String.valueOf(i));
        }
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i ++) {
            minutes.add(String.valueOf(i));
        }

        // Three wheels, for day label, hour and minute, all cyclic, with ":" between hour and
        // minute.
        PickerOptions periodStartOptions = new PickerOptions();
        periodStartOptions.context = getActivity();
        periodStartOptions.selectListener = new EndDateSetListener(this);
        periodStartOptions.timePickerListener = new ScheduleTimeListener(this);
        periodStartOptions.layoutRes = R.layout.pickerview_schedule_period;
        periodStartOptions.wheelListener = new ScheduleStartPicker(this);
        periodStartOptions.textSize = 20;
        periodStartOptions.normalTextColor = MiscUtils.resolveColor(R.color.afTextBlackPrimary);
        periodStartOptions.lineColor = Color.parseColor("#696969");
        periodStartOptions.label1 = "";
        periodStartOptions.label2 = ":";
        periodStartOptions.label3 = null;
        periodStartOptions.cancelable = true;
        periodStartOptions.cyclic1 = true;
        periodStartOptions.cyclic2 = true;
        periodStartOptions.cyclic3 = true;
        periodStartPicker = new WheelDialog<>(periodStartOptions);
        periodStartPicker.setData(dayLabels, hours, minutes);

        // Mirrors the start picker with the end listeners and the same day, hour and minute data.
        PickerOptions periodEndOptions = new PickerOptions();
        periodEndOptions.context = getActivity();
        periodEndOptions.selectListener = new StartDateSetListener(this);
        periodEndOptions.timePickerListener = new StartTimeSetListener(this);
        periodEndOptions.layoutRes = R.layout.pickerview_schedule_period;
        periodEndOptions.wheelListener = new ScheduleEndPicker(this);
        periodEndOptions.textSize = 20;
        periodEndOptions.normalTextColor = MiscUtils.resolveColor(R.color.afTextBlackPrimary);
        periodEndOptions.lineColor = Color.parseColor("#696969");
        periodEndOptions.label1 = "";
        periodEndOptions.label2 = ":";
        periodEndOptions.label3 = null;
        periodEndOptions.cancelable = true;
        periodEndOptions.cyclic1 = true;
        periodEndOptions.cyclic2 = true;
        periodEndOptions.cyclic3 = true;
        periodEndPicker = new WheelDialog<>(periodEndOptions);
        periodEndPicker.setData(dayLabels, hours, minutes);

        if (args != null) {
            ConstraintLayout cover = rootView.findViewById(R.id.view_shared_key_schedule_temp_cover);
            cover.setVisibility(args.getBoolean(FLG_PERIOD, true) ? View.GONE : View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public final void onWeekdaysChanged(boolean[] value) {
        scheduleUi.updateWeekdays(value, true);
    }

    // Combines the day at dayIndex with the given time; null if it cannot be parsed.
    public static Date parsePeriodDate(SharedKeyScheduleFragment fragment, int dayIndex, int hour, int minute) {
        Date date = null;
        try {
            // dayIndex must be from 0 to 364, and dayDates must already be filled by
            // onMyCreateView; index 2, hour 7, minute 5 gives the day two days after today at
            // 07:05 in the schedule's zone.
            String text = MiscUtils.formatWithLocale("%s, %02d:%02d",
                    fragment.dateFormat.format(fragment.dayDates.get(dayIndex)), hour, minute);
            date = fragment.dateTimeFormat.parse(text);
        } catch (ParseException ignored) {
        }
        return date;
    }

    /**
     * Sets all three headers from the arguments without making sure only one is true;
     * buildSchedule gives weekly priority. It also passes the host the current weekdays and
     * whether they are enabled.
     */
    public static void updateScheduleType(SharedKeyScheduleFragment fragment, boolean forever, boolean weekly, boolean period) {
        fragment.foreverHeader.getTail().setActivated(forever);
        fragment.weeklyHeader.getTail().setActivated(weekly);
        fragment.weeklyContent.setVisibility(weekly ? View.VISIBLE : View.GONE);
        fragment.scheduleUi.updateWeekdays(fragment.weeklyAdapter.selected, weekly);
        fragment.periodHeader.getTail().setActivated(period);
        fragment.periodContent.setVisibility(period ? View.VISIBLE : View.GONE);
    }

    /**
     * Weekly is checked before period, so if both headers are activated the weekly schedule wins.
     * If neither is, the result carries only the time zone, with no id, type, start or end set
     * here.
     */
    public final Schedule buildSchedule() {
        Schedule result = new Schedule(schedule.getTimeZone());
        if (weeklyHeader.getTail().isActivated()) {
            result.setId(schedule.getId());
            result.setType(2);
            result.setWeekdays(weeklyAdapter.selected);
            result.setStart(MiscUtils.getFormattedString(R.string.shared_key_schedule_time_tmpl, weeklyStartHour, weeklyStartMinute));
            result.setEnd(MiscUtils.getFormattedString(R.string.shared_key_schedule_time_tmpl, weeklyEndHour, weeklyEndMinute));
        } else if (periodHeader.getTail().isActivated()) {
            result.setId(schedule.getId());
            result.setType(3);
            // Millisecond times are divided down to whole seconds and the rest is dropped, so
            // 90500 ms becomes "90".
            result.setStart(String.valueOf(periodStart.getTime() / 1000));
            result.setEnd(String.valueOf(periodEnd.getTime() / 1000));
        }
        return result;
    }

}
