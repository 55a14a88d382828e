/*
 * Builds and drives a panel that lists the doorbell alarm records of one camera for a single
 * chosen day. The constructor resolves the camera and its time zone to pick the starting day.
 * getView() inflates the layout and wires the date picker, list adapter and dialogs. initData() or
 * updateAlarmList() then fetch records through AlertApiUnit. Fields cdate and ctime hold the
 * selected day, which every request, delete and detail screen shares. getView() must run before
 * initData(), updateAlarmList() or any callback, because they all use the views it assigns.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.AlertDetailCommonActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.adapter.AlertListBatteryAdapter;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.AlertEditDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.customview.popupwindow.DatePickPopupwindow;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import app.prisavio.CommonUtils;

import android.animation.ObjectAnimator;

public class DynamicBellView {
    /**
     * Key under which the progress dialog is shown and later dismissed in doDelete; both calls
     * must use the same key or the dialog stays open.
     */
    private static final String LOADING = "LOADING";
    private Camera camera;
    private Context context;
    public View view;
    private SwipeRefreshLayout layout_refresh;
    private NestedScrollView ll_content;
    private RecyclerView rv_alarm_list;
    private LinearLayout ll_date;
    private ImageView iv_more;
    private TextView tv_date;
    private LinearLayout ll_empty;
    private DatePickPopupwindow datePickPopupwindow;
    private AlertEditDialog itemMoreDialog;
    private String oid;
    private Button btn_show_more;

    private AlertApiUnit alertApiUnit;

    /**
     * Selected day as used in every API call and detail launch. ctime is always derived from it by
     * DateUtil.getCtime, so the two must be updated together.
     */
    private String cdate;
    private String ctime;
    private AlertListBatteryAdapter alertListAdapter;

    private CommonBottomDialog commonBottomDialog;
    private static SimpleDateFormat videoNameSdf = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'", Locale.US);

    /**
     * Resolves the camera from oid and dereferences it at once, so oid must match a known camera.
     * The starting day is today in the camera's time zone, or in the phone's time zone when the
     * camera has no time config. That same zone goes to the date picker, along with 7 or 3
     * depending on camera.isCloudInService().
     */
    public DynamicBellView(Context context, String oid) {
        this.context = context;
        this.oid = oid;
        camera = CommonUtils.findCamera(oid);
        alertApiUnit = new AlertApiUnit(context);
        // 按设备时区计算当前日期，设备未配置时区时使用本机时区
        if (camera.getTimeConfig() == null) {
            cdate = DateUtil.getCurrentCDate(context, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone));
            ctime = DateUtil.getCtime(cdate);
            datePickPopupwindow = new DatePickPopupwindow(context, cdate, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone), camera.isCloudInService() ? 7 : 3);
        } else {
            cdate = DateUtil.getCurrentCDate(context, camera.getTimeConfig().getTzValue());
            ctime = DateUtil.getCtime(cdate);
            datePickPopupwindow = new DatePickPopupwindow(context, cdate, camera.getTimeConfig().getTzValue(), camera.isCloudInService() ? 7 : 3);
        }
    }

    /**
     * Deletes one alarm by wrapping groupId and cts in single-item lists, while a modal progress
     * dialog is shown. On success the row at position is removed from the adapter without
     * reloading, so position must still point to the same row.
     */
    private void doDelete(int position, String groupId, String cts) {
        ProgressDialogManager.getDialogManager().showDialog(LOADING, context);
        alertApiUnit.deleteBellAlarms(oid, cdate, Arrays.asList(groupId), Arrays.asList(cts),
                new OkgoCommonListener<Object>() {
                    @Override
                    public void onFail(int errorCode, String error) {
                        ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);
                        MessageUtil.snackbar(ll_content, error);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);
                        MessageUtil.snackbar(ll_content, R.string.common_success);
                        alertListAdapter.delete(position);
                        // Extra step taken only when the removed row was the first one in the
                        // list.
                        if (position == 0) {
                            EventBus.getDefault().post(new AlarmPushEvent(0));
                        }
                    }
                });
    }

    /**
     * Shows the picker anchored to the date bar and rotates the arrow icon from 0 to 90 degrees
     * over 500 ms; onDismiss turns it back.
     */
    private void openDatePicker(View view) {
        datePickPopupwindow.show(ll_date);

        ObjectAnimator quitPropertyAnimation = ObjectAnimator.ofFloat(iv_more, "rotation", 0, 90);
        quitPropertyAnimation.setDuration(500);
        quitPropertyAnimation.start();
    }

    /**
     * Multiple or single cameras open the battery detail screen and all others open the plain one;
     * both receive the currently selected day.
     */
    private void openAlertDetail(View view) {
        if (camera.isMultipleCamera() || camera.isSingleCamera()) {
            BatteryReplayActivity.startWithDate(context, oid, cdate);
        } else {
            AlertDetailCommonActivity.startWithDate(context, oid, cdate);
        }
    }

    private void onDismiss() {
        ObjectAnimator quitPropertyAnimation = ObjectAnimator.ofFloat(iv_more, "rotation", 90, 0);
        quitPropertyAnimation.setDuration(500);
        quitPropertyAnimation.start();
    }

    /**
     * Called by the picker. Switching the day resets ctime from the new date and reloads the list,
     * which replaces whatever the adapter showed.
     */
    private void onDateSelected(String date) {
        cdate = date;
        tv_date.setText(DateUtil.getFormatDate(cdate));
        ctime = DateUtil.getCtime(cdate);
        alertListAdapter.setVideo(true);
        loadAlarmList();
    }

    /**
     * Fetches the alarms of cdate and either fills the adapter or, when the response is null or
     * empty, swaps the content for the empty placeholder. A failure only stops the spinner, so the
     * previous list and visibility stay as they were.
     */
    private void loadAlarmList() {
        if (!layout_refresh.isRefreshing()) {
            layout_refresh.setRefreshing(true);
        }
        // The fourth argument is 1 only when cdate equals today computed in the phone's time zone,
        // not the camera's, and 0 otherwise.
        alertApiUnit.getBellAlarmsList(oid, cdate, ctime, TextUtils.equals(cdate, DateUtil.getCurrentCDate(context, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone))) ? 1 : 0, 5, new OkgoCommonListener<AlarmBellListBean>() {
            @Override
            public void onFail(int errorCode, String error) {
                layout_refresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(AlarmBellListBean response) {
                layout_refresh.setRefreshing(false);
                if (response != null && response.alarms != null && response.alarms.size() != 0) {
                    ll_empty.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    alertListAdapter.setData(response.alarms);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The dialog is built once and reused. Its click listener is replaced on every call, so
     * confirming deletes the row most recently asked for.
     */
    private void showBottomDialog(int position, String groupId, String cts) {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(context);
            commonBottomDialog.setTittle(context.getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
        }
        commonBottomDialog.setDialogClickListener(() -> doDelete(position, groupId, cts));
        commonBottomDialog.show();
    }

    /**
     * Must be called before initData or updateAlarmList, because it assigns every view field and
     * the adapter they use. Calling it again inflates a fresh view and rebinds the fields to it.
     */
    public View getView() {
        view = View.inflate(context, R.layout.view_dynamic, null);
        layout_refresh = view.findViewById(R.id.layout_refresh);
        layout_refresh.setColorSchemeResources(R.color.afColorPrimary);
        // Pull-to-refresh is disabled, so the spinner only appears when code sets refreshing.
        layout_refresh.setEnabled(false);
        ll_date = view.findViewById(R.id.ll_date);
        ll_empty = view.findViewById(R.id.ll_empty);
        ll_content = view.findViewById(R.id.ll_content);
        rv_alarm_list = view.findViewById(R.id.rv_alarm_list);
        iv_more = view.findViewById(R.id.iv_more);
        tv_date = view.findViewById(R.id.tv_date);
        btn_show_more = view.findViewById(R.id.btn_show_more);


        tv_date.setText(DateUtil.getFormatDate(cdate));

        alertListAdapter = new AlertListBatteryAdapter(context);
        alertListAdapter.setVideo(true);
        rv_alarm_list.setAdapter(alertListAdapter);
        // Adds 24 dp below every row, converted to pixels for the current display.
        rv_alarm_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // left top right bottom
                outRect.set(0, 0, 0, DisplayUtil.dip2Pix(context, 24));
            }
        });
        rv_alarm_list.setNestedScrollingEnabled(true);
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(context));

        ll_date.setOnClickListener(this::openDatePicker);
        btn_show_more.setOnClickListener(this::openAlertDetail);
        // Dismissing the picker turns the arrow back, and picking a date reloads the list.
        datePickPopupwindow.setOnDismissListener(this::onDismiss);
        datePickPopupwindow.setPopClickListener(this::onDateSelected);
        alertListAdapter.setListener(new AlertListBatteryAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                if (camera.isMultipleCamera() || camera.isSingleCamera()) {
                    BatteryReplayActivity.startWithDate(context, oid, cdate);
                } else {
                    AlertDetailCommonActivity.startWithDate(context, oid, cdate);
                }
            }

            @Override
            public void OnItemMore(int position, String alarmId, String groupId, String cts) {
                // The edit dialog is created lazily and reused. Its listener is reset on each tap,
                // so delete and download act on the row just tapped.
                if (itemMoreDialog == null) {
                    itemMoreDialog = new AlertEditDialog(context);
                }
                // The delete option is hidden for shared cameras; download stays available.
                itemMoreDialog.setShowDelete(!camera.isShare());
                itemMoreDialog.setDialogClickListener(new AlertEditDialog.OnDialogClickListener() {
                    @Override
                    public void onDelete() {
                        showBottomDialog(position, groupId, cts);
                    }

                    @Override
                    public void onDownload() {
                        AlarmBellBean alarmBellBean = alertListAdapter.getItem(position);
                        TaskDownloadManager.getInstance().startDownloadTs(alarmBellBean, alarmBellBean.cts + alarmBellBean.cts);
                    }
                });
                // Prevents showing the same dialog a second time on quick repeated taps.
                if (!itemMoreDialog.isShowing()) {
                    itemMoreDialog.show();
                }
            }
        });
        return view;
    }

    /**
     * Loads the days that have records into the picker first, then the alarms of cdate. If the
     * calendar fails or comes back empty, no list request is made and only the spinner is stopped.
     */
    public void initData() {

        layout_refresh.setRefreshing(true);
        alertApiUnit.getAlarmsCalendar(oid, new OkgoCommonListener<List<String>>() {
            @Override
            public void onFail(int errorCode, String error) {
                layout_refresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<String> dates) {
                if (dates != null && dates.size() > 0) {
                    datePickPopupwindow.setRecord(dates);
                    Collections.sort(dates, new CalendarDateComparator(1));
                    loadAlarmList();
                    // Marks the current day in the picker after the list request has been started.
                    datePickPopupwindow.setSelectDate(cdate);
                } else {
                    layout_refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Refetches the list only when the selected day is still today in the camera's time zone,
     * falling back to the phone's zone, and spins only while that request is out. For example,
     * after the picker has set cdate to an earlier day, no request is sent and no spinner shown.
     */
    public void updateAlarmList() {
        // 设备未配置时区时使用本机时区
        String tzValue = camera.getTimeConfig() == null
                ? String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone)
                : camera.getTimeConfig().getTzValue();
        if (TextUtils.equals(DateUtil.getCurrentCDate(context, tzValue), cdate)) {
            layout_refresh.setRefreshing(true);
            alertApiUnit.getBellAlarmsList(oid, cdate, ctime, TextUtils.equals(cdate, DateUtil.getCurrentCDate(context, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone))) ? 1 : 0, 5, new OkgoCommonListener<AlarmBellListBean>() {
                @Override
                public void onFail(int errorCode, String error) {
                    layout_refresh.setRefreshing(false);
                }

                @Override
                public void onSuccess(AlarmBellListBean response) {
                    layout_refresh.setRefreshing(false);
                    // Same handling as loadAlarmList: a null or empty response shows the empty
                    // placeholder and hides the content.
                    if (response != null && response.alarms != null && response.alarms.size() != 0) {
                        ll_empty.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                        alertListAdapter.setData(response.alarms);
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
