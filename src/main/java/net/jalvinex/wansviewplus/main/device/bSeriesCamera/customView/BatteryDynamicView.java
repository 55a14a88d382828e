/*
 * Builds and drives a panel that lists a camera's cloud-stored recording groups for one day. The
 * constructor works out the current day and sets up a date picker. getView inflates and wires the
 * layout, and initData must come after it because the network callbacks write to the views that
 * getView finds. initData asks once for the days that have recordings, hands them to the picker,
 * then loads today's groups. Picking a day reloads the groups for that day, and the refresh
 * spinner, started at the calendar request, is cleared by whichever callback ends the chain.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter.CloudItemAdapter;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.StorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.popupwindow.DatePickPopupwindow;
import net.jalvinex.wansviewplus.support.utils.DateUtil;

import android.animation.ObjectAnimator;

public class BatteryDynamicView {
    private Context context;
    public View view;
    private StorageApiUnit storageApiUnit;
    private String oid;
    private boolean isFirst;
    private boolean isViewLoaded;
    private SwipeRefreshLayout layout_refresh;
    private LinearLayout ll_empty, ll_date, ll_content;
    private ImageView iv_more;
    private TextView tv_date;
    /**
     * Shared by the date label, the picker's starting day and pickDate, which parses it by fixed
     * character positions.
     */
    private String cdate;//yyyyMMdd
    private DatePickPopupwindow datePickPopupwindow;
    private List<String> recordDates;
    /**
     * Reused for every day's load: cleared before each group request, refilled only on a
     * successful non-empty reply, then handed to the adapter.
     */
    private List<GroupListBean.GroupInfo> records = new ArrayList<>();
    private CloudItemAdapter adapter;
    private RecyclerView view_recycler;
    private Camera camera;

    public BatteryDynamicView(Context context, String oid) {
        this.context = context;
        this.oid = oid;
        this.isFirst = true;
        this.isViewLoaded = false;
        camera = CommonUtils.findCamera(oid);
        storageApiUnit = new CloudStorageApiUnit(context);
        // Without a camera time config, the current day is taken in the app's local time zone
        // instead of the camera's.
        if (camera.getTimeConfig() == null) {
            cdate = DateUtil.getCurrentCDate(context, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone));
            datePickPopupwindow = new DatePickPopupwindow(context, cdate, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone), 3);
        } else {
            cdate = DateUtil.getCurrentCDate(context, camera.getTimeConfig().getTzValue());
            datePickPopupwindow = new DatePickPopupwindow(context, cdate, camera.getTimeConfig().getTzValue(), 3);
        }
    }


    private String cameraTzValue() {
        if (camera.getTimeConfig() == null) {
            return String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone);
        }
        return camera.getTimeConfig().getTzValue();
    }

    private String cameraTzName() {
        if (camera.getTimeConfig() == null) {
            return TimeZone.getDefault().getID();
        }
        return camera.getTimeConfig().getTzName();
    }

    private void getCloudCalendar() {
        // When dates exist, the spinner stays on through the follow-up group request; only the
        // empty and failure paths below turn it off here.
        layout_refresh.setRefreshing(true);
        storageApiUnit.getCloudCalendar(camera.getCloudStorUrl(), oid, camera.accessKey, cameraTzValue(), new OkgoCommonListener<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                // No days with recordings: only the empty notice is shown, and no group request is
                // made.
                if (response == null || response.size() <= 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    layout_refresh.setRefreshing(false);
                } else {
                    recordDates = response;
                    datePickPopupwindow.setRecord(recordDates);
                    // 对list进行排序
                    Collections.sort(recordDates, (first, second) -> first.compareTo(second));
                    // Loads the day of the current moment in the camera's time zone, not the day
                    // in cdate or the newest recorded date.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getTimeZone(cameraTzName()));
                    getReplay(calendar.getTimeInMillis());

                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // A failed calendar request hides both the empty notice and the content, so the
                // panel shows neither.
                layout_refresh.setRefreshing(false);
                ll_empty.setVisibility(View.GONE);
                ll_content.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Requests the groups between the start and end of the day containing time, with both bounds
     * computed by DateUtil in the camera's zone. Success with groups sorts them newest first and
     * clears the adapter's selection before handing them over. An empty reply or a failure shows
     * the empty notice instead.
     */
    private void getReplay(long time) {
        records.clear();
        storageApiUnit.getGroupList(camera.getCloudStorUrl(), oid, camera.accessKey, cameraTzValue(), DateUtil.getTimesmorning(time, cameraTzName()), DateUtil.getTimesnight(time, cameraTzName()), new OkgoCommonListener<GroupListBean>() {
            @Override
            public void onSuccess(GroupListBean response) {
                layout_refresh.setRefreshing(false);
                if (response == null || response.groups == null || response.groups.size() <= 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                } else {
                    records.addAll(response.groups);
                    Collections.sort(records, BatteryDynamicView::compareByTsStart);
                    ll_empty.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    adapter.setSelectedFalse();
                    adapter.setData(records);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                layout_refresh.setRefreshing(false);
                ll_empty.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);

            }

        });
    }

    // newest group first
    private static int compareByTsStart(GroupListBean.GroupInfo infoA, GroupListBean.GroupInfo infoB) {
        // A later start sorts earlier: with tsStart 100 for A and 200 for B this returns 1, so B
        // comes before A. Equal starts keep their relative order because Collections.sort is
        // stable.
        if (infoA.tsStart < infoB.tsStart) {
            return 1;
        } else if (infoA.tsStart > infoB.tsStart) {
            return -1;
        } else {
            return 0;
        }

    }

    private class DateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onDateClick(v);
        }
    }

    private class DatePopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            collapseArrow();
        }
    }

    /**
     * Opens the picker under the date row and flips the arrow to 180 degrees over 500 ms.
     * collapseArrow turns it back whenever the picker is dismissed, whatever closes it.
     */
    private void onDateClick(View view) {
        datePickPopupwindow.show(ll_date);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(iv_more, "rotationX", 0f, 180f);
        rotation.setDuration(500);
        rotation.start();
    }

    private void collapseArrow() {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(iv_more, "rotationX", 180f, 0f);
        rotation.setDuration(500);
        rotation.start();
    }

    private void onDatePicked(String cdate) {
        this.cdate = cdate;
        pickDate();
    }

    private void pickDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so the two digits at positions 4–5 are lowered by one; for
        // example, 07 becomes 6.
        calendar.set(Integer.valueOf(cdate.substring(0, 4)), Integer.valueOf(cdate.substring(4, 6)) - 1, Integer.valueOf(cdate.substring(6, 8)));
        calendar.setTimeZone(TimeZone.getTimeZone(cameraTzName()));
        // Clearing the time fields to midnight makes the label and the millis passed to getReplay
        // point at the start of the chosen day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        tv_date.setText(DateUtil.getFormatDate(DateUtil.getCDate(calendar.getTimeInMillis())));
        getReplay(calendar.getTimeInMillis());
    }

    public View getView() {
        isViewLoaded = true;
        view = View.inflate(context, R.layout.view_battery_dynamic, null);
        layout_refresh = view.findViewById(R.id.layout_refresh);
        layout_refresh.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh is off, so the spinner only shows when the code sets it.
        layout_refresh.setEnabled(false);
        ll_date = view.findViewById(R.id.ll_date);
        ll_empty = view.findViewById(R.id.ll_empty);
        ll_content = view.findViewById(R.id.ll_content);
        view_recycler = view.findViewById(R.id.view_recycler);
        adapter = new CloudItemAdapter(context);
        view_recycler.setLayoutManager(new LinearLayoutManager(context));
        view_recycler.setAdapter(adapter);
        iv_more = view.findViewById(R.id.iv_more);
        tv_date = view.findViewById(R.id.tv_date);
        ll_date.setOnClickListener(new DateClickListener());
        datePickPopupwindow.setOnDismissListener(new DatePopupDismissListener());
        // A picked day is stored in cdate, and its groups are reloaded at once.
        datePickPopupwindow.setPopClickListener(pickedDate -> onDatePicked(pickedDate));
        adapter.setItemOnClick(new CloudItemAdapter.ItemOnClick() {
            @Override
            public void onItemClick(GroupListBean.GroupInfo groupBean, int position) {
                // Every item opens the replay screen for this camera by its oid alone; the tapped
                // group and position are not passed on.
                BatteryReplayActivity.start(context, oid);
            }

            @Override
            public void onItemMore(int position, String fileKey, String method) {

            }
        });
        refreshView();
        return view;
    }

    public void initData() {
        // isFirst makes the calendar load happen once per instance; later calls do nothing, even
        // after a failed request.
        if (isFirst) {
            isFirst = false;
            getCloudCalendar();
        }
    }

    private void refreshView() {
        // On first inflation this shows the current day that the constructor chose.
        tv_date.setText(DateUtil.getFormatDate(cdate));
    }

    /**
     * Click and picker targets of ClickActionRouter (selector 1), ClickRouterSecondary (28) and
     * CallbackRouter: the date row, the content area and a picked day.
     */
    public static void onDeviceClick(BatteryDynamicView dynamicView, View view) {
        dynamicView.onDateClick(view);
    }

    public static void onContentClick(BatteryDynamicView dynamicView, View view) {
        BatteryReplayActivity.start(dynamicView.context, dynamicView.oid);
    }

    public static void onClickListener(BatteryDynamicView dynamicView, String date) {
        dynamicView.onDatePicked(date);
    }
}
