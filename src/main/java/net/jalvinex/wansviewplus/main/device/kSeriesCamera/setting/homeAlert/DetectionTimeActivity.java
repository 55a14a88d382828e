/*
 * Edits when a camera watches for motion. Policy "1" watches all day; policies "2" and "3" are two
 * periods, each with a start and end time ("HH:mm") and the week days (1 = Monday ... 7 = Sunday)
 * it applies on. The caller passes a MoveMonitorBean under "MoveMonitorBean" with request code 0;
 * leaving the screen returns the edited bean under the same key with RESULT_OK.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;

public class DetectionTimeActivity extends BaseTittleActivity {
    /**
     * The same key carries the bean in, through start, and back out in the result, through
     * onBackPressed.
     */
    public static final String EXTRA_BEAN = "MoveMonitorBean";

    private MoveMonitorBean monitorBean;
    private LinearLayout container;

    public static void start(Activity activity, MoveMonitorBean monitorBean) {
        Intent intent = new Intent(activity, DetectionTimeActivity.class);
        intent.putExtra(EXTRA_BEAN, monitorBean);
        // Request code 0 is what the caller's onActivityResult receives with this result.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        ScrollView scrollView = new ScrollView(this);
        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is converted to pixels so the padding looks the same on any screen density.
        int padding = DisplayUtil.dip2Pix(this, 16);
        container.setPadding(padding, padding, padding, padding);
        scrollView.addView(container);
        return scrollView;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.set_detection_time));
    }

    @Override
    public void initData() {
        // Edits are made on this bean and reach the caller only through the result set in
        // onBackPressed.
        monitorBean = (MoveMonitorBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        // With no bean or no policies the screen closes without setting a result.
        if (monitorBean == null || monitorBean.policies == null) {
            finish();
            return;
        }
        // Rows are added in the order of the policies list.
        for (MoveMonitorBean.Policy policy : monitorBean.policies) {
            addPolicyRow(policy);
        }
    }

    private void addPolicyRow(final MoveMonitorBean.Policy policy) {
        final CheckBox enableBox = new CheckBox(this);
        // "1" is labelled all day, "2" is period 1, and any other number is labelled period 2.
        enableBox.setText(TextUtils.equals(policy.no, "1") ? R.string.set_all_day
                : TextUtils.equals(policy.no, "2") ? R.string.set_time_period_1 : R.string.set_time_period_2);
        // Only an enable value of 1 starts checked; any other value starts unchecked.
        enableBox.setChecked(policy.enable == 1);
        container.addView(enableBox);
        // The all-day policy gets only its checkbox. The return skips the time text and the day
        // boxes.
        if (TextUtils.equals(policy.no, "1")) {
            enableBox.setOnCheckedChangeListener((button, checked) -> policy.enable = checked ? 1 : 0);
            return;
        }

        final TextView timeText = new TextView(this);
        timeText.setText(policy.startTime + " - " + policy.endTime);
        timeText.setOnClickListener(v -> pickTime(policy, timeText));
        container.addView(timeText);

        LinearLayout days = new LinearLayout(this);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        // A null day list is replaced on the bean itself, so the day listeners below always have a
        // list to change.
        if (policy.weekDays == null) {
            policy.weekDays = new ArrayList<>();
        }
        for (int day = 1; day <= 7; day++) {
            final int weekDay = day;
            // The index maps this class's Monday-first days onto Calendar numbering. Day 1 gives 1
            // % 7 + 1 = 2 (Monday), day 6 gives 7 (Saturday), and day 7 gives 0 + 1 = 1 (Sunday).
            CheckBox dayBox = new CheckBox(this);
            // getShortWeekdays is indexed from Calendar.SUNDAY (1); day 7 is Sunday here.
            dayBox.setText(names[day % 7 + 1]);
            dayBox.setChecked(policy.weekDays.contains(weekDay));
            dayBox.setOnCheckedChangeListener((button, checked) -> {
                // Integer.valueOf selects remove(Object), not remove by index. Removing first and
                // adding only when checked keeps a day from being stored twice.
                policy.weekDays.remove(Integer.valueOf(weekDay));
                if (checked) {
                    policy.weekDays.add(weekDay);
                }
            });
            // Width 0 with weight 1 splits the row into seven equal columns.
            days.addView(dayBox, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(days);
        // The enable listener for a period is attached once its day boxes are built. Each period
        // updates its own policy.
        enableBox.setOnCheckedChangeListener((button, checked) -> policy.enable = checked ? 1 : 0);
    }

    /**
     * Asks for the start time, then the end time, and writes both as "HH:mm".
     */
    private void pickTime(final MoveMonitorBean.Policy policy, final TextView timeText) {
        // The pickers open on the stored times. A value that cannot be parsed opens at 00:00.
        int[] start = parse(policy.startTime);
        // The end picker opens only after a start time has been set. Both pickers use 24-hour mode
        // (the final true).
        new TimePickerDialog(this, (view, hour, minute) -> {
            // Locale.US keeps the digits ASCII and two-wide. For example, hour 7 and minute 5 give
            // "07:05".
            policy.startTime = String.format(Locale.US, "%02d:%02d", hour, minute);
            int[] end = parse(policy.endTime);
            new TimePickerDialog(this, (view2, endHour, endMinute) -> {
                policy.endTime = String.format(Locale.US, "%02d:%02d", endHour, endMinute);
                timeText.setText(policy.startTime + " - " + policy.endTime);
            }, end[0], end[1], true).show();
        }, start[0], start[1], true).show();
    }

    /**
     * "08:30" gives {8, 30}. A null string, a missing colon or a non-number is caught and gives
     * {0, 0}.
     */
    private static int[] parse(String time) {
        try {
            String[] parts = time.split(":");
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    @Override
    public void onBackPressed() {
        // The bean is returned with RESULT_OK whenever the screen is left by back, edited or not.
        Intent data = new Intent();
        data.putExtra(EXTRA_BEAN, monitorBean);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
