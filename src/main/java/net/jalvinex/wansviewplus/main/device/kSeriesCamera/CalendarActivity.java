/*
 * Shows a month-by-month grid calendar of recording days and returns the day the user taps to the
 * caller as an activity result. start packs the time zone name, retention days, recording date
 * strings and a type into the intent. initData reads them back, builds a CalendarAdapter over them
 * and scrolls to the newest month. initData uses rv_calendar, which initView creates, so the view
 * setup has to run first.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.CalendarAdapter;
import net.jalvinex.wansviewplus.support.utils.DateUtil;

public class CalendarActivity extends BaseTittleActivity {

    public static final int TYPE_CLOUD=0;
    public static final int TYPE_TF=1;

    private RecyclerView rv_calendar;
    private CalendarAdapter calendarAdapter;
    private List<String> recordDates;
    private String tzName;
    private int type;
    private int keepDays;
    private LinearLayout week_layout;

    public static void start(Activity activity,String tzName, int keepDays, ArrayList<String> recordDates,int type){
        Intent intent = new Intent(activity,CalendarActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tzName", tzName);
        intent.putExtra("keepDays", keepDays);
        intent.putStringArrayListExtra("recordDates", recordDates);
        // The caller receives the result under request code 10, with year, month and day extras.
        activity.startActivityForResult(intent ,10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        if(getIntent()!=null){
            // Missing extras fall back to TYPE_TF and 30 days. For any type other than TYPE_CLOUD
            // the adapter ignores keepDays and offers 2000 days.
            type = getIntent().getIntExtra("type",TYPE_TF);
            tzName = getIntent().getStringExtra("tzName");
            keepDays = getIntent().getIntExtra("keepDays", 30);
            recordDates = getIntent().getStringArrayListExtra("recordDates");

            calendarAdapter = new CalendarAdapter(this,tzName,type,keepDays);
            rv_calendar.setAdapter(calendarAdapter);
            calendarAdapter.setData(recordDates);

            // The adapter lists months oldest first, so the last item belongs to the current
            // month.
            rv_calendar.scrollToPosition(calendarAdapter.getItemCount() - 1);
            calendarAdapter.setOnDateClickListener(new CalendarAdapter.OnDateClickListener() {
                @Override
                public void onClick(int year, int month, int day) {
                    Intent intent = new Intent();
                    // month is zero-based as in java.util.Calendar, so a tap on a March day
                    // returns 2.
                    intent.putExtra("year", year);
                    intent.putExtra("month", month);
                    intent.putExtra("day", day);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.play_calendar_tittle));
        getToolbar().setLeftImg(R.drawable.icon_back);
        week_layout=(LinearLayout)findViewById(R.id.week_layout);

        rv_calendar = (RecyclerView) findViewById(R.id.rv_calendar);
        // Seven columns, one per weekday, so each row of the adapter's cells lines up with the
        // week_layout headers.
        rv_calendar.setLayoutManager(new GridLayoutManager(this,7));
        if (week_layout.getChildCount()>0){
            for (int i = 0;i<week_layout.getChildCount();i++){
                TextView tvWeek =(TextView) week_layout.getChildAt(i);
                // Header labels come from DateUtil.DAYS by child index, so the layout must not
                // hold more children than that array has entries.
                tvWeek.setText(DateUtil.DAYS[i]);
            }
        }
    }
}
