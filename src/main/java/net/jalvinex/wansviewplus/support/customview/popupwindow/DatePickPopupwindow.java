package net.jalvinex.wansviewplus.support.customview.popupwindow;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.databinding.DialogDatePickBinding;
import net.jalvinex.wansviewplus.support.utils.DateUtil;

/**
 * Drops down below the date title a row of the last seven days (ending today in the device's
 * time zone). Only the most recent `days` of them can be picked; a light marks the days that
 * hold recordings, and the picked day is shown in bold. Picking a day closes the popup and hands
 * its cdate (yyyyMMdd) to the OnPopClickListener.
 */
public class DatePickPopupwindow extends PopupWindow {
    private static final int SLOTS = 7;

    private final DialogDatePickBinding binding;
    private final TextView[] dates;
    private final TextView[] weekdays;
    private final ImageView[] lights;
    private final List<String> cdates = new ArrayList<>();
    private final int days;
    private String selectDate;
    private OnPopClickListener popClickListener;

    public DatePickPopupwindow(Context context, String cdate, String tzValue) {
        this(context, cdate, tzValue, SLOTS);
    }

    public DatePickPopupwindow(Context context, String cdate, String tzValue, int days) {
        super(context);
        this.days = days;
        this.selectDate = cdate;
        binding = DialogDatePickBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        dates = new TextView[]{binding.tvDate1, binding.tvDate2, binding.tvDate3, binding.tvDate4,
                binding.tvDate5, binding.tvDate6, binding.tvDate7};
        weekdays = new TextView[]{binding.tvDay1, binding.tvDay2, binding.tvDay3, binding.tvDay4,
                binding.tvDay5, binding.tvDay6, binding.tvDay7};
        lights = new ImageView[]{binding.ivLight1, binding.ivLight2, binding.ivLight3, binding.ivLight4,
                binding.ivLight5, binding.ivLight6, binding.ivLight7};

        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(f.parse(DateUtil.getCurrentCDate(context, tzValue)));
        } catch (ParseException ignored) {
        }
        day.add(Calendar.DAY_OF_MONTH, -(SLOTS - 1));
        String firstMonth = DateUtil.DATES[day.get(Calendar.MONTH)];
        for (int i = 0; i < SLOTS; i++) {
            String c = f.format(day.getTime());
            cdates.add(c);
            dates[i].setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            weekdays[i].setText(DateUtil.DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
            boolean pickable = i >= SLOTS - days;
            dates[i].setEnabled(pickable);
            dates[i].setAlpha(pickable ? 1f : 0.3f);
            final int index = i;
            dates[i].setOnClickListener(v -> onPick(index));
            lights[i].setVisibility(View.INVISIBLE);
            if (i < SLOTS - 1) day.add(Calendar.DAY_OF_MONTH, 1);
        }
        String lastMonth = DateUtil.DATES[day.get(Calendar.MONTH)];
        binding.tvMonthLeft.setText(firstMonth);
        binding.tvMonthMid.setText(firstMonth.equals(lastMonth) ? "" : "|");
        binding.tvMonthRight.setText(firstMonth.equals(lastMonth) ? "" : lastMonth);
        showSelected();
    }

    private void onPick(int index) {
        selectDate = cdates.get(index);
        showSelected();
        dismiss();
        if (popClickListener != null) popClickListener.onClick(selectDate);
    }

    private void showSelected() {
        for (int i = 0; i < SLOTS; i++) {
            dates[i].setTypeface(null, cdates.get(i).equals(selectDate) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setPopClickListener(OnPopClickListener listener) {
        this.popClickListener = listener;
    }

    /** The days (cdate) that hold recordings. */
    public void setRecord(List<String> records) {
        for (int i = 0; i < SLOTS; i++) {
            lights[i].setVisibility(records != null && records.contains(cdates.get(i)) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setSelectDate(String cdate) {
        selectDate = cdate;
        showSelected();
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnPopClickListener {
        void onClick(String cdate);
    }
}
