/*
 * Builds a flat list of cells for a seven-column grid covering every month from the oldest
 * retained day to today. Each cell is bound as a month title, a blank spacer or a selectable day.
 * setData does all the layout math once. onBindViewHolder then only decides, from the date
 * captured at construction, whether a day is today, in the future or past retention, and wires
 * taps to the registered listener. All dates are computed in the time zone named by tz_name.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.CalendarDayBean;
import net.jalvinex.wansviewplus.support.customview.CalendarItemView;
import net.jalvinex.wansviewplus.support.utils.DateUtil;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CalendarDayBean> infos;

    private int currentYear;
    private int currentMonth;
    private int currentDay;

    /**
     * Number of days back from today that can be chosen. cacheMonth is how many months setData
     * lays out to reach that far.
     */
    private int cacheDay=30;
    private int cacheMonth;

    private List<String> recordDates;
    private String tz_name;

    public CalendarAdapter(Context context,String tz_name,int type,int cacheDay){
        // Type 0 (cloud) keeps the caller's retention. Any other type uses a fixed 2000 days.
        if (type==0){
            this.cacheDay=cacheDay;
        }else{
            this.cacheDay=2000;
        }
        this.context=context;
        this.tz_name=tz_name;
        inflater = LayoutInflater.from(context);
        infos = new ArrayList<>();
        // Today is read once here, so a calendar left open past midnight keeps the old date.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        currentDay = c.get(Calendar.DATE);
    }

    @Override
    public int getItemViewType(int position) {
        if (null != infos) {
            return infos.get(position).getType();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    public void setData(List<String> recordDates) {
        Calendar calendarToday = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
        Calendar calendarStart = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
        calendarStart.add(Calendar.DATE,-cacheDay);
        // This is the whole-month distance between today and the start date, plus one to include
        // both ends. With today on the 10th and 30 days back, the start falls in the previous
        // month: 0*12 + 1 + 1 = 2. Across a year boundary, January back to December gives 1*12 +
        // (0 - 11) + 1 = 2.
        cacheMonth = Math.abs((calendarToday.get(Calendar.YEAR)-calendarStart.get(Calendar.YEAR))*12+(calendarToday.get(Calendar.MONTH) - calendarStart.get(Calendar.MONTH))) + 1;
        // Counting i down emits the oldest month first and the current month last.
        for (int i = cacheMonth-1; i >=0; i--) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
            // Moving to the 1st before subtracting months keeps a late day such as the 31st from
            // rolling into the wrong month.
            c.set(Calendar.DATE, 1);
            c.add(Calendar.MONTH, -i);
            // Adds blank cells for the weekdays before the 1st. DAY_OF_WEEK counts from Sunday =
            // 1, so a Wednesday 1st gives 3 blanks.
            for (int j = 0; j < (c.get(Calendar.DAY_OF_WEEK) - 1); j++) {
                CalendarDayBean day = CalendarDayBean.getEmpty();
                infos.add(day);
            }
            CalendarDayBean day = CalendarDayBean.getTittle(c.get(Calendar.YEAR), (c.get(Calendar.MONTH)), 1);
            infos.add(day);
            // The title plus six blanks add seven cells after the leading blanks. With a Wednesday
            // 1st, the title lands in column 3 above the day. Three blanks end its row and three
            // more pad the next row, so day 1 also starts at column 3.
            for (int j =0;j<6; j++) {
                CalendarDayBean empty= CalendarDayBean.getEmpty();
                infos.add(empty);
            }
            for (int j = 0; j < c.getActualMaximum(Calendar.DATE); j++) {
                c.set(Calendar.DATE, j + 1);
                CalendarDayBean dayData = CalendarDayBean.getData(c.get(Calendar.YEAR), c.get(Calendar.MONTH), j + 1, false);
                try{
                    for (String recordDate : recordDates) {
                        // Record dates are read as yyyyMMdd with a one-based month, hence
                        // recordMonth - 1 in the comparison.
                        int recordYear = Integer.parseInt(recordDate.substring(0,4));
                        int recordMonth = Integer.parseInt(recordDate.substring(4,6));
                        int recordDay = Integer.parseInt(recordDate.substring(6,8));
                        if ((recordYear==c.get(Calendar.YEAR)) && ((recordMonth-1)==c.get(Calendar.MONTH)) && (recordDay==c.get(Calendar.DATE))){
                            dayData = CalendarDayBean.getData(c.get(Calendar.YEAR), c.get(Calendar.MONTH), j + 1, true);
                        }
                    }
                }catch (Exception e){
                    // A null list or a malformed date string ends the scan and leaves the day
                    // marked without a record.
                    dayData = CalendarDayBean.getData(c.get(Calendar.YEAR), c.get(Calendar.MONTH), j + 1, false);
                }
                infos.add(dayData);
            }
            // c now sits on the month's last day. Blanks fill the rest of that row, with none when
            // that day is a Saturday (7).
            for (int j =0;j< 7-c.get(Calendar.DAY_OF_WEEK); j++) {
                CalendarDayBean empty= CalendarDayBean.getEmpty();
                infos.add(empty);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int finalPosition = holder.getAdapterPosition();
        final CalendarDayBean calendarDayBean = infos.get(finalPosition);
        if (calendarDayBean.getType()!= CalendarDayBean.TYPE_EMPTY){
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
            calendar.set(calendarDayBean.getYear(),calendarDayBean.getMonth(),calendarDayBean.getDay());

            // DATES is indexed by the zero-based month.
            if (calendarDayBean.getType()==CalendarDayBean.TYPE_TITTLE){
                ((TittleHolder) holder).tv_date.setText(DateUtil.DATES[calendar.get(Calendar.MONTH)]);
            }else if(calendarDayBean.getType()==CalendarDayBean.TYPE_DATA){
                int year = calendarDayBean.getYear();
                int month = calendarDayBean.getMonth();
                int day = calendarDayBean.getDay();
                ((DataHolder) holder).calendar.draw(
                        String.valueOf(calendarDayBean.getDay()),
                        isFutureDay(year,month,day) ,
                        isInvalidDay(year,month,day),
                        isToday(year,month,day),
                        (calendar.get(Calendar.DAY_OF_WEEK)) == 1 || (calendar.get(Calendar.DAY_OF_WEEK) == 7),
                        calendarDayBean.isHasRecord()
                );
                // Future days and days older than the retention window cannot be picked.
                if (isFutureDay(year,month,day) || isInvalidDay(year,month,day)){
                    // A recycled holder may still carry the listener of a selectable day
                    ((DataHolder) holder).calendar.setOnClickListener(null);
                }else{
                    ((DataHolder) holder).calendar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener!=null)
                                listener.onClick(calendarDayBean.getYear(),calendarDayBean.getMonth(),calendarDayBean.getDay());
                        }
                    });
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Blank cells reuse the title layout but keep their own view type, so a recycled blank was
        // never a title, and onBindViewHolder leaves blanks untouched.
        if (viewType == CalendarDayBean.TYPE_TITTLE || viewType==CalendarDayBean.TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.item_calendar_tittle, parent, false);
            return new TittleHolder(view);
        } else if (viewType==CalendarDayBean.TYPE_DATA){
            View view = inflater.inflate(R.layout.item_calendar_data, parent, false);
            return new DataHolder(view);
        }
        return new TittleHolder(null);
    }

    private boolean isFutureDay(int year, int month, int day){
        // Only the current month can hold future days, since setData never lays out later months.
        return ((year==currentYear && month==currentMonth && currentDay<day));
    }

    private boolean isInvalidDay(int year, int month, int day){
        // The oldest selectable day is today minus (cacheDay - 1) days. With today the 20th and
        // cacheDay 7, day 13 is blocked while day 14 stays selectable. Earlier months are
        // compared the same way.
        Calendar first = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
        first.set(currentYear, currentMonth, currentDay);
        first.add(Calendar.DATE, 1 - cacheDay);
        int firstYear = first.get(Calendar.YEAR);
        int firstMonth = first.get(Calendar.MONTH);
        if (year != firstYear) return year < firstYear;
        if (month != firstMonth) return month < firstMonth;
        return day < first.get(Calendar.DATE);
    }

    private boolean isToday(int year, int month, int day){
        return (year==currentYear && month==currentMonth && currentDay==day);
    }

    /**
     * Only one listener is held, and a later call replaces it. It receives the tapped day with a
     * zero-based month.
     */
    public void setOnDateClickListener(OnDateClickListener listener){
        this.listener = listener;
    }

    private OnDateClickListener listener;
    public interface OnDateClickListener{
        void onClick(int year,int month,int day);
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        private CalendarItemView calendar;

        public DataHolder(View itemView) {
            super(itemView);
            calendar = itemView.findViewById(R.id.calendar);
        }
    }

    public class TittleHolder extends RecyclerView.ViewHolder {

        private TextView tv_date;

        public TittleHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
