/*
 * Builds and drives an alarm-list panel for one camera. The constructor finds the camera and picks
 * the current date in the camera's time zone, or in the app's local zone when the camera has no
 * time config. getView inflates and wires the widgets. initData then fetches the dates that have
 * alarms and loads the list for the selected date. The selected date, cdate, and its derived ctime
 * are shared state: every list request, delete and detail launch uses them, and only
 * onDateSelected replaces them. getView must run before initData, updateAlarmList or any callback,
 * because those use the widget fields it assigns.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs;

import app.prisavio.CommonUtils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.elrifen.home.core.net.okgo.request.GetRequest;
import com.elrifen.library.model.AlarmBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.AlertDetailCommonActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.adapter.AlertListAdapter;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CalendarDateComparator;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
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
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import app.netcallback.FileCallback;

import app.net2.HttpResult;

import android.animation.ObjectAnimator;

import config.AppConfig;

public class DynamicView {
    private Context context;
    public View view;
    /**
     * Key under which the same progress dialog is both shown and dismissed in doDelete, so the two
     * calls must use the same value.
     */
    private static final String LOADING = "LOADING";
    private SwipeRefreshLayout layout_refresh;
    private LinearLayout ll_date;
    private LinearLayout ll_empty;
    private NestedScrollView ll_content;
    private RecyclerView rv_alarm_list;
    private ImageView iv_more;
    private Button btn_show_more;
    private TextView tv_date;
    private AlertListAdapter alertListAdapter;
    private CommonBottomDialog commonBottomDialog;
    private String oid;
    private Camera camera;
    private AlertApiUnit alertApiUnit;
    /**
     * Selected alarm date and the time value DateUtil derives from it. They are always set
     * together, first in the constructor and then in onDateSelected.
     */
    private String cdate, ctime;
    /**
     * Picker built with the starting date and time zone. initData later gives it the dates that
     * have alarms, and it reports picks back through onDateSelected.
     */
    private DatePickPopupwindow datePickPopupwindow;
    /**
     * Static formatter for names of downloaded images, with literal h, m and s after the hour,
     * minute and second fields.
     */
    private static SimpleDateFormat videoNameSdf = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'", Locale.US);
    /**
     * Created on first use and then reused. Its click listener is replaced every time a row's menu
     * opens.
     */
    private AlertEditDialog itemMoreDialog;//删除/下载弹窗

    /**
     * Throws on the getTimeConfig call if findCamera gives no camera for oid, since the camera is
     * used without a null check.
     */
    public DynamicView(Context context, String oid) {
        this.context = context;
        this.oid = oid;
        camera = CommonUtils.findCamera(oid);
        alertApiUnit = new AlertApiUnit(context);
        // Without a camera time config, the app's local zone value drives both the starting date
        // and the picker. Otherwise the camera's tz value does.
        if (camera.getTimeConfig() == null) {
            cdate = DateUtil.getCurrentCDate(context, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone));
            ctime = DateUtil.getCtime(cdate);
            datePickPopupwindow = new DatePickPopupwindow(context, cdate, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone));
        } else {
            cdate = DateUtil.getCurrentCDate(context, camera.getTimeConfig().getTzValue());
            ctime = DateUtil.getCtime(cdate);
            datePickPopupwindow = new DatePickPopupwindow(context, cdate, camera.getTimeConfig().getTzValue());
        }
    }

    /**
     * Inflates a fresh layout on each call and reassigns every widget field, so earlier views stop
     * receiving updates.
     */
    public View getView() {
        view = View.inflate(context, R.layout.view_dynamic, null);
        layout_refresh = view.findViewById(R.id.layout_refresh);
        layout_refresh.setColorSchemeResources(R.color.afColorPrimary);
        // Swipe-to-refresh is disabled, so the spinner only turns on when initData, loadAlarmList
        // or updateAlarmList set it.
        layout_refresh.setEnabled(false);
        ll_date = view.findViewById(R.id.ll_date);
        ll_empty = view.findViewById(R.id.ll_empty);
        ll_content = view.findViewById(R.id.ll_content);
        rv_alarm_list = view.findViewById(R.id.rv_alarm_list);
        iv_more = view.findViewById(R.id.iv_more);
        tv_date = view.findViewById(R.id.tv_date);
        btn_show_more = view.findViewById(R.id.btn_show_more);

        tv_date.setText(DateUtil.getFormatDate(cdate));
        alertListAdapter = new AlertListAdapter(context);
        // Video is enabled only for a camera that is not shared, and only when either the account
        // preference under the matching cloud key is true or cdate is within two days in the
        // camera's zone (the phone's zone when it has no time config). A shared camera always
        // gets false.
        alertListAdapter.setVideo(!camera.isShare() && ((boolean) SPUtil.getSPUtil(context, "ACCOUNT").get(kotlinx.coroutines.internal.d_2.userKey(new StringBuilder(camera.isSingleCamera() ? "ACCOUNT_HAS_B_CLOUD_" : "ACCOUNT_HAS_CLOUD_")), false) || DateUtil.isWithinTwoDays(cdate, camera.getTimeConfig() == null ? null : camera.getTimeConfig().getTzName())));
        rv_alarm_list.setAdapter(alertListAdapter);
        rv_alarm_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 24dp gap below every alarm row.
                outRect.set(0, 0, 0, DisplayUtil.dip2Pix(context, 24));
            }
        });
        rv_alarm_list.setNestedScrollingEnabled(true);
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(context));
        // The date row opens the picker. The picker's dismiss rotates the arrow back, and a picked
        // date reloads the list.
        ll_date.setOnClickListener(this::showDatePicker);
        btn_show_more.setOnClickListener(this::openAlertDetailFromClick);
        datePickPopupwindow.setOnDismissListener(this::collapseMoreIcon);
        datePickPopupwindow.setPopClickListener(this::onDateSelected);
        alertListAdapter.setListener(new AlertListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The tapped position is not passed on. Battery-type cameras (multiple or single)
                // open the battery detail screen for cdate, and all others open the standard one.
                if (camera.isMultipleCamera() || camera.isSingleCamera()) {
                    BatteryReplayActivity.startWithDate(context, oid, cdate);
                } else {
                    AlertDetailCommonActivity.startWithDate(context, oid, cdate);
                }
            }

            @Override
            public void OnItemMore(final int position, String s, final String cts) {
                if (itemMoreDialog == null) {
                    itemMoreDialog = new AlertEditDialog(context);
                }
                // Shared cameras see no delete option in the menu.
                itemMoreDialog.setShowDelete(!camera.isShare());
                // Replaced on every menu open so the delete and download actions capture this
                // row's position and cts, not an earlier row's.
                itemMoreDialog.setDialogClickListener(new AlertEditDialog.OnDialogClickListener() {
                    @Override
                    public void onDelete() {
                        promptDelete(position, cts);
                    }

                    @Override
                    public void onDownload() {
                        AlarmBean item = alertListAdapter.getItem(position);
                        // For a shared camera, only the first image of the alarm is fetched over
                        // HTTP into the image directory, named from the current time plus ".png".
                        // Other cameras hand the whole item to TaskDownloadManager.
                        if (null != camera && camera.isShare()) {
                            MessageUtil.single(R.string.play_downloading);
                            Date date = new Date(System.currentTimeMillis());
                            String video_name = videoNameSdf.format(date);
                            ((GetRequest) AppConfig.okGo.get(item.images.get(0).url)
                                    .tag(this))
                                    .execute(new FileCallback(CommonUtils.getImageDirectory(MainApplication.fileIO), kotlinx.coroutines.internal.d_2.concat(video_name, ".png")) {
                                        @Override
                                        public void onSuccess(HttpResult<File> result) {
                                        }
                                    });
                        } else {
                            TaskDownloadManager.getInstance().startDownloadTs(item, item.cts + item.cts, false);
                        }
                    }
                });
                // Prevents showing the dialog again while it is already visible.
                if (!itemMoreDialog.isShowing())
                    itemMoreDialog.show();
            }
        });
        return view;
    }

    /**
     * Forwards directly to doDelete once the user has confirmed in promptDelete.
     */
    private void deleteAlarm(int position, String cts) {
        doDelete(position, cts);
    }

    /**
     * Deletes one alarm by wrapping its cts in a single-item list for the selected date. Both
     * outcomes dismiss the LOADING dialog. On success the row at position is removed. When the
     * removed row was the first one (position 0), an AlarmPushEvent(0) is passed to EventBus.getDefault().post. On
     * failure the server message is shown in a snackbar.
     */
    private void doDelete(int position, String cts) {
        ProgressDialogManager.getDialogManager().showDialog(LOADING, context);
        alertApiUnit.deleteAlarms(oid, cdate, Arrays.asList(cts), new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);
                MessageUtil.snackbar(ll_content, R.string.common_success);
                alertListAdapter.delete(position);
                if (position == 0) {
                    EventBus.getDefault().post(new AlarmPushEvent(0));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);
                MessageUtil.snackbar(ll_content, msg);
            }
        });
    }

    /**
     * The dialog's title and colours are set only once, when it is first built. The confirm
     * listener is rebound on every call, so confirming deletes the latest position and cts.
     */
    private void promptDelete(int position, String cts) {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(context);
            commonBottomDialog.setTittle(context.getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
        }
        commonBottomDialog.setDialogClickListener(() -> deleteAlarm(position, cts));
        commonBottomDialog.show();
    }

    /**
     * Turns the spinner on, then asks for the dates that have alarms. When the list is not empty,
     * the picker records it, the list is sorted with CalendarDateComparator(4), the alarms for
     * cdate are loaded and cdate is marked selected. An empty result or a failure only stops the
     * spinner and leaves the current list unchanged.
     */
    public void initData() {
        layout_refresh.setRefreshing(true);
        alertApiUnit.getAlarmsCalendar(oid, new OkgoCommonListener<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                if (response != null && response.size() > 0) {
                    datePickPopupwindow.setRecord(response);
                    Collections.sort(response, new CalendarDateComparator(4));
                    loadAlarmList();
                    datePickPopupwindow.setSelectDate(cdate);
                } else {
                    layout_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                layout_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Shows the picker under the date row and turns the arrow from 0 to 90 degrees over 500 ms.
     * collapseMoreIcon reverses this when the picker closes.
     */
    private void showDatePicker(View view) {
        datePickPopupwindow.show(ll_date);
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_more, "rotation", 0, 90);
        animator.setDuration(500);
        animator.start();
    }

    private void openAlertDetailFromClick(View view) {
        if (camera.isMultipleCamera() || camera.isSingleCamera()) {
            BatteryReplayActivity.startWithDate(context, oid, cdate);
        } else {
            AlertDetailCommonActivity.startWithDate(context, oid, cdate);
        }
    }

    private void collapseMoreIcon() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_more, "rotation", 90, 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * The video flag is recomputed here because its within-two-days test depends on the newly
     * picked date.
     */
    private void onDateSelected(String date) {
        cdate = date;
        tv_date.setText(DateUtil.getFormatDate(cdate));
        ctime = DateUtil.getCtime(cdate);
        alertListAdapter.setVideo(!camera.isShare() && ((boolean) SPUtil.getSPUtil(context, "ACCOUNT").get(kotlinx.coroutines.internal.d_2.userKey(new StringBuilder(camera.isSingleCamera() ? "ACCOUNT_HAS_B_CLOUD_" : "ACCOUNT_HAS_CLOUD_")), false) || DateUtil.isWithinTwoDays(cdate, camera.getTimeConfig() == null ? null : camera.getTimeConfig().getTzName())));
        loadAlarmList();
    }

    /**
     * Turns the spinner on only if it is off, since initData has already started it on the first
     * load.
     */
    private void loadAlarmList() {
        if(!layout_refresh.isRefreshing()) {
            layout_refresh.setRefreshing(true);
        }
        // The flag argument is 1 when cdate equals today in the app's local zone, otherwise 0.
        // This request passes 0 and 5 for the next two arguments, where updateAlarmList passes 1
        // and 5.
        alertApiUnit.getAlarmsList(oid, cdate, ctime, TextUtils.equals(cdate, DateUtil.getCurrentCDate(context, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone))) ? 1 : 0, 0, 5, new OkgoCommonListener<AlarmListBean>() {
            @Override
            public void onSuccess(AlarmListBean response) {
                layout_refresh.setRefreshing(false);
                // A null response, null alarms or an empty list shows the empty view. A non-empty
                // list shows the content and replaces the adapter data. A failure only stops the
                // spinner, so the previous content stays.
                if (null != response && (null != response.alarms)) {
                    if (response.alarms.size() != 0) {
                        ll_empty.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                        alertListAdapter.setData(response.alarms);
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                    }
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                layout_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Reloads only when cdate is today in the camera's own zone (the local zone when the camera
     * has no time config), which may differ from the local one used for the flag argument. Past
     * dates are not requested again.
     */
    public void updateAlarmList() {
        String tz = camera.getTimeConfig() == null ? String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone) : camera.getTimeConfig().getTzValue();
        if (TextUtils.equals(DateUtil.getCurrentCDate(context, tz), cdate)) {
            layout_refresh.setRefreshing(true);
            alertApiUnit.getAlarmsList(oid, cdate, ctime, TextUtils.equals(cdate, DateUtil.getCurrentCDate(context, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone))) ? 1 : 0, 1, 5, new OkgoCommonListener<AlarmListBean>() {
                @Override
                public void onSuccess(AlarmListBean response) {
                    layout_refresh.setRefreshing(false);
                    if (null != response && (null != response.alarms)) {
                        if (response.alarms.size() != 0) {
                            ll_empty.setVisibility(View.GONE);
                            ll_content.setVisibility(View.VISIBLE);
                            alertListAdapter.setData(response.alarms);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            ll_content.setVisibility(View.GONE);
                        }
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(int statusCode, String msg) {
                    layout_refresh.setRefreshing(false);
                }
            });

        }
    }

    /**
     * Target of ClickDispatcher (kind 2).
     */
    public static void showDatePicker(DynamicView dynamicView, View view) {
        dynamicView.showDatePicker(view);
    }

    /**
     * Target of app.prisavio.ClickDispatcher (kind 23).
     */
    public static void openAlertDetailFromClick(DynamicView dynamicView, View view) {
        dynamicView.openAlertDetailFromClick(view);
    }
}
