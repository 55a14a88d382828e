/*
 * Shows one camera's alarm list in a selectable edit mode, so the user can download or delete
 * several alarms at once. The screen is opened for a result with a device id, a date, a selected
 * time and a filter. initData reads these and loads the first page through AlertDataHelper.
 * Scrolling to the end loads further pages of ten. The cdate and ctime fields act as a cursor that
 * each successful page moves forward. Deleting goes through AlertApiUnit after a confirm dialog,
 * and then the screen finishes with a refresh flag for the caller.
 */
package net.jalvinex.wansviewplus.main.alert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.elrifen.library.model.AlarmBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertEditCommonAdapter;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.EndlessRecyclerOnScrollListener;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class AlertEditCommonActivity extends BaseTittleActivity {
    /**
     * Key under which the shared progress dialog is shown and dismissed, both for the first page
     * and for deletion.
     */
    private static final String LOADING = "LOADING";

    private RecyclerView rv_alarm_list;

    private String deviceId;
    private String cdate;
    private String selectedTime;
    private static SimpleDateFormat videoNameSdf = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'", Locale.US);

    private AlertEditCommonAdapter alertEditAdapter;
    private TextView tv_selectAll;
    private ImageView iv_download;
    private ImageView iv_delete;

    /**
     * Paging flags. isLoading starts true, so scroll events are ignored until the first request
     * has answered.
     */
    private boolean hasMore = true;
    private boolean isLoading = true;
    /**
     * Reported back to the caller as the "refresh" extra. Only a successful delete sets it to
     * true.
     */
    private boolean needRefresh = false;
    private int count = 0;

    private AlertDataHelper alertDataHelper;
    private AlertApiUnit alertApiUnit;

    private String filter = null;

    private FrameLayout fl_load;
    private FrameLayout fl_end;

    private CommonBottomDialog commonBottomDialog;

    /**
     * Launches with request code 0. The caller gets RESULT_OK and a boolean "refresh" extra when
     * this screen closes.
     */
    public static void start(Activity activity, String deviceId, String cdate, String selectedTime, String filter) {
        Intent alertIntent = new Intent(activity, AlertEditCommonActivity.class);
        alertIntent.putExtra("deviceId", deviceId);
        alertIntent.putExtra("cdate", cdate);
        alertIntent.putExtra("selectedTime", selectedTime);
        alertIntent.putExtra("filter", filter);
        activity.startActivityForResult(alertIntent, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_edit_common;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            cdate = getIntent().getStringExtra("cdate");
            selectedTime = getIntent().getStringExtra("selectedTime");
            filter = getIntent().getStringExtra("filter");
            alertEditAdapter.setSelectedTime(selectedTime);
            // Sets the starting point of the cursor from the passed date before the first load.
            ctime = DateUtil.getCtime(cdate);
            if (!TextUtils.isEmpty(deviceId)) {
                Camera mCamera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (mCamera != null) {
                    // Delete is hidden for shared cameras, so only cameras the user owns can have
                    // alarms deleted here. If the camera is not in the cache, the button keeps its
                    // layout visibility.
                    iv_delete.setVisibility(mCamera.isShare() ? View.GONE : View.VISIBLE);
                }
            }
            alertApiUnit = new AlertApiUnit(this);
            alertDataHelper = new AlertDataHelper();
            alertDataHelper.setFilter(filter);
            getAlarmList(true);
        }
    }

    @Override
    public void initListener() {
        tv_selectAll.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        rv_alarm_list.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                // Does nothing while a request is in flight. When no more pages exist, it shows
                // the end footer, and only once the list holds more than one page of ten items.
                super.onLoadNextPage(view);
                if (!isLoading) {
                    if (hasMore) {
                        getAlarmList(false);
                    } else {
                        if (alertEditAdapter.getItemCount() > 10) {
                            changeFootState(2);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittle(R.string.me_edit);
        getToolbar().setRightText(R.string.common_cancel);
        getToolbar().setRightTextColor(getResources().getColor(R.color.white));
        
        rv_alarm_list = (RecyclerView) findViewById(R.id.rv_alarm_list);
        tv_selectAll = (TextView) findViewById(R.id.tv_selectAll);
        iv_download = (ImageView) findViewById(R.id.iv_download);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        fl_load = (FrameLayout) findViewById(R.id.fl_load);
        fl_end = (FrameLayout) findViewById(R.id.fl_end);

        alertEditAdapter = new AlertEditCommonAdapter(this);
        rv_alarm_list.setAdapter(alertEditAdapter);
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(this));
        rv_alarm_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            // The first row gets 24dp above and below, and every later row gets 24dp below. This
            // gives a top margin plus an even 24dp gap between rows.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (rv_alarm_list.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, DisplayUtil.dip2Pix(AlertEditCommonActivity.this, 24), 0, DisplayUtil.dip2Pix(AlertEditCommonActivity.this, 24));
                } else {
                    outRect.set(0, 0, 0, DisplayUtil.dip2Pix(AlertEditCommonActivity.this, 24));
                }
            }
        });
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            // The toolbar's right-hand cancel text closes the screen the same way as the back key,
            // so the refresh flag is still returned.
            case R.id.rl_right:
                onBackPressed();
                break;
            case R.id.tv_selectAll:
                // isSelectAll mirrors what was last asked of the adapter. Each tap flips both the
                // selection and the button label.
                if (!isSelectAll) {
                    alertEditAdapter.selectedAll();
                    isSelectAll = true;
                    tv_selectAll.setText(R.string.me_unselect_all);
                } else {
                    alertEditAdapter.cancelSelectedAll();
                    isSelectAll = false;
                    tv_selectAll.setText(R.string.me_select_all);
                }
                break;
            case R.id.iv_download:
                try {
                    if (alertEditAdapter == null) {
                        return;
                    }
                    // A null list quietly ends the click, while an empty list tells the user to
                    // choose something first.
                    List<AlarmEditBean> selectedAlarms = alertEditAdapter.getAllSelectedItems();
                    if (selectedAlarms == null) {
                        return;
                    }
                    if (selectedAlarms.size() == 0) {
                        MessageUtil.single(R.string.me_download_choose_download);
                        return;
                    }
                    MessageUtil.single(R.string.play_down_video_tip);
                    // One download task is started per selected alarm. The last argument is true
                    // when the first av entry's url contains ".m3u8?". A failed item is logged
                    // and skipped, so the rest still start.
                    for (AlarmEditBean selectedAlarm : selectedAlarms) {
                        try {
                            TaskDownloadManager.getInstance().startDownloadTs(selectedAlarm, selectedAlarm.cts + selectedAlarm.cts,
                                    selectedAlarm.avs.get(0) != null && selectedAlarm.avs.get(0).url.contains(".m3u8?"));
                        } catch (Exception e) {
                            Log.w("AlertEditCommon", "download start failed", e);
                        }
                    }
                } catch (Exception e) {
                    Log.w("AlertEditCommon", "download failed", e);
                }
                break;
            case R.id.iv_delete:
                if (alertEditAdapter == null) {
                    return;
                }
                List<String> selectedAlarms = alertEditAdapter.getAllSelectedCts();
                if (selectedAlarms == null) {
                    return;
                }
                // Deletion is never done directly. It always passes through the confirm dialog,
                // which calls doDelete.
                if (selectedAlarms.size() == 0) {
                    MessageUtil.show(R.string.me_download_choose_delete);
                } else {
                    showBottomDialog();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("refresh", needRefresh);
        setResult(RESULT_OK, intent);
        finish();
    }

    private String ctime;
    /**
     * Shared between clicks. It is not reset when the adapter's data changes.
     */
    boolean isSelectAll = false;

    /**
     * resetPull true asks for the first page starting from cdate/ctime and shows the blocking
     * progress dialog, unless it is already showing. false asks the helper for the next ten and
     * shows only the footer loader. Both paths set isLoading, so the scroll listener cannot start
     * a second request meanwhile.
     */
    private void getAlarmList(boolean resetPull) {
        isLoading = true;
        if (resetPull) {
            if (!progressDialogManager.containsDialog(LOADING) || !progressDialogManager.getDialog(LOADING).isShowing()) {
                progressDialogManager.showDialog(LOADING, this);
            }
        }
        if (!resetPull) {
            changeFootState(1);
        }
        if (resetPull) {
            // The fourth argument is 1 when cdate equals today's date in the app's stored time
            // zone, and 0 otherwise. The fifth argument is always 1.
            alertDataHelper.getAlarmListCommon(deviceId, cdate, ctime, TextUtils.equals(cdate, DateUtil.getCurrentCDate(this, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone))) ? 1 : 0, 1, new OkgoCommonListener<List<AlarmBean>>() {
                @Override
                public void onSuccess(List<AlarmBean> data) {
                    progressDialogManager.dimissDialog(LOADING, 0);
                    changeFootState(0);
                    isLoading = false;
                    if (data != null && data.size() > 0) {
                        alertEditAdapter.addData(data);
                        // A full page means more may follow. For example, 10 items keeps paging
                        // on, while 7 items sets hasMore false and stops further requests.
                        hasMore = data.size() == 10;
                        // The cursor moves to the cdate and ctime of the bean taken from this
                        // page, so the next request continues after it. An empty or null page
                        // leaves both the cursor and hasMore unchanged.
                        cdate = ((AlarmBean) android.support.v4.media.session.a_2.elementFromEnd(data, 1)).cdate;
                        ctime = ((AlarmBean) android.support.v4.media.session.a_2.elementFromEnd(data, 1)).ctime;
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    progressDialogManager.dimissDialog(LOADING, 0);
                    isLoading = false;
                    changeFootState(0);
                    // On this code hasMore is forced true and the server's message is shown, so a
                    // later scroll can retry. Other failure codes leave hasMore as it was.
                    if (code == 429) {//刷的太快
                        hasMore = true;
                        MessageUtil.snackbar(getContentView(), msg);
                    }
                }
            });
        } else {
            // Page size ten matches the hasMore test below. Changing one without the other would
            // end paging early or never end it.
            alertDataHelper.loadMore(10, new OkgoCommonListener<List<AlarmBean>>() {
                @Override
                public void onSuccess(List<AlarmBean> data) {
                    progressDialogManager.dimissDialog(LOADING, 0);
                    changeFootState(0);
                    isLoading = false;
                    if (data != null && data.size() > 0) {
                        alertEditAdapter.addData(data);
                        hasMore = data.size() == 10;
                        cdate = ((AlarmBean) android.support.v4.media.session.a_2.elementFromEnd(data, 1)).cdate;
                        ctime = ((AlarmBean) android.support.v4.media.session.a_2.elementFromEnd(data, 1)).ctime;
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    progressDialogManager.dimissDialog(LOADING, 0);
                    isLoading = false;
                    changeFootState(0);
                    if (code == 429) {//刷的太快
                        hasMore = true;
                        MessageUtil.snackbar(getContentView(), msg);
                    }
                }
            });
        }
    }

    /**
     * 0 hides both the loader and the end footer, 1 shows the loader and hides the end footer, and
     * 2 shows the end footer and hides the loader. Any other value changes nothing.
     */
    public void changeFootState(int state) {
        switch (state) {
            case 0:
                fl_load.setVisibility(View.GONE);
                break;
            case 1:
                fl_load.setVisibility(View.VISIBLE);
                break;
            case 2:
                fl_load.setVisibility(View.GONE);
                fl_end.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        fl_end.setVisibility(View.GONE);
    }

    /**
     * The selected cts list is read again here, at confirm time, not at the moment the delete
     * button was pressed.
     */
    private void doDelete() {
        progressDialogManager.showDialog(LOADING, this);
        alertApiUnit.deleteAlarmsCommon(deviceId, cdate, alertEditAdapter.getAllSelectedCts(), new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.show(R.string.common_success);
                // On success, the flag is set before onBackPressed, so the caller receives
                // refresh=true. An AlarmPushEvent(0) is posted for other listeners, and then the
                // screen closes. A failure only shows the server's message and keeps the selection
                // as it is.
                needRefresh = true;
                EventBus.getDefault().post(new AlarmPushEvent(0));
                onBackPressed();
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.show(msg);
            }
        });
    }

    private void showBottomDialog() {
        // The dialog is built once and reused on later presses. Its confirm listener always runs
        // doDelete.
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(AlertEditCommonActivity.this);

            commonBottomDialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
            commonBottomDialog.setDialogClickListener(new CommonBottomDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    doDelete();
                }
            });
        }
        commonBottomDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // alertDataHelper exists only if initData got an intent, hence the null check before
        // deInit.
        if (alertDataHelper != null) {
            alertDataHelper.deInit();
        }
    }
}
