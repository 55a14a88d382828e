/*
 * Lets the user pick battery-camera recording groups for one day, then download them or delete
 * them, from either cloud storage (type 0) or the local TF store (type 1). The launch extras
 * choose a storage unit, and the group list is fetched through it. The list is sorted newest first
 * and handed to BatteryCloudEditAdapter, which holds the selection. Deletions run through
 * CommonBottomDialog confirmation, and on success they set needRefresh. On back, that flag and the
 * selected date go back to the caller. Every network step shares one progress dialog keyed by
 * LOADING.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter.BatteryCloudEditAdapter;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.LocalStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.StorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class BatteryEditActivity extends BaseTittleActivity {
    /**
     * Key for the single progress dialog that all requests here show and dismiss, so a chained
     * request can keep the dialog already on screen instead of opening a second one.
     */
    private static final String LOADING = "LOADING";
    private RecyclerView rv_alarm_list;
    private TextView tv_selectAll;
    private ImageView iv_download;
    private ImageView iv_delete;
    private StorageApiUnit storageApiUnit;
    private BatteryCloudEditAdapter batteryCloudEditAdapter;
    private String deviceId;
    private String cdate;
    private String selectedTime;
    private FrameLayout fl_load;
    private FrameLayout fl_end;
    private boolean hasMore = true;
    private boolean isLoading = true;
    /**
     * Set only after a successful delete; onBackPressed returns it as the "refresh" extra.
     */
    private boolean needRefresh = false;
    private Camera camera;
    private AlertApiUnit alertApiUnit;
    private CommonBottomDialog commonBottomDialog;
    private CloudStorageApiUnit cloudStorageApiUnit;
    private LocalStorageApiUnit localStorageApiUnit;
    /**
     * 0 selects cloud storage with alarm deletion, 1 selects the local TF store; the value is read
     * from the launch intent and defaults to 0.
     */
    private int type;

    /**
     * Static accessors like this one let the anonymous listeners and decorations below reach
     * private members of a given instance.
     */
    public static BatteryCloudEditAdapter getCloudEditAdapter(BatteryEditActivity batteryEditActivity) {
        return batteryEditActivity.batteryCloudEditAdapter;
    }

    public static FrameLayout getEndFootLayout(BatteryEditActivity batteryEditActivity) {
        return batteryEditActivity.fl_end;
    }

    public static RecyclerView getAlarmListView(BatteryEditActivity batteryEditActivity) {
        return batteryEditActivity.rv_alarm_list;
    }

    public static int getEditType(BatteryEditActivity batteryEditActivity) {
        return batteryEditActivity.type;
    }

    /**
     * After a successful delete, this makes the next back press report refresh=true.
     */
    public static void markRefreshNeeded(BatteryEditActivity batteryEditActivity) {
        batteryEditActivity.needRefresh = true;
    }

    public static void invokeDelete(BatteryEditActivity batteryEditActivity) {
        batteryEditActivity.doDelete();
    }

    public static void invokeDeleteBatteryTf(BatteryEditActivity batteryEditActivity) {
        batteryEditActivity.doDeleteBatteryTf();
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_edit;
    }

    /**
     * Uses batteryCloudEditAdapter, so initView must already have created it. Type 0 fetches
     * groups at once, while type 1 first calls getCloudCalendar, whose success then calls
     * getReplay. Any other type value sets no storage unit and loads nothing.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            cdate = getIntent().getStringExtra("cdate");
            selectedTime = getIntent().getStringExtra("selectedTime");
            type = getIntent().getIntExtra("type", 0);
            batteryCloudEditAdapter.setSelectedTime(selectedTime);
            if (type == 0) {
                storageApiUnit = new CloudStorageApiUnit(this);
                alertApiUnit = new AlertApiUnit(this);
                getReplay();
            } else if (type == 1) {
                storageApiUnit = new LocalStorageApiUnit(this);
                getCloudCalendar();
            }
        }
    }

    /**
     * 删除选中的告警及云存储分组
     */
    private void doDelete() {
        // Only reached through the confirm dialog, which opens only when at least one cts is
        // selected, so list.get(0) expects a non-empty selection.
        progressDialogManager.showDialog(LOADING, this);
        List<GroupListBean.GroupInfo> list = batteryCloudEditAdapter.getAllSelectedItems();
        GroupListBean.GroupInfo groupInfo = list.get(0);
        // The alarm delete and the cloud group delete are sent together without waiting for each
        // other. A successful alarm delete does nothing, so the dialog is closed by the group
        // delete result or by an alarm failure, whichever comes first.
        alertApiUnit.deleteBellAlarms(deviceId, groupInfo.createLocalDate,
                batteryCloudEditAdapter.getAllSelectedGroupIds(), batteryCloudEditAdapter.getAllSelectedCts(), new OkgoCommonListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                    }

                    @Override
                    public void onFail(int errno, String msg) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                        MessageUtil.show(msg);
                    }
                });

        // Collects every selected groupId, but the date and zone passed with them are taken from
        // the first selected item only.
        List<String> groupIds = new ArrayList<>();
        for (GroupListBean.GroupInfo info : list) {
            groupIds.add(info.groupId);
        }
        String[] groups = groupIds.toArray(new String[0]);
        // cloudStorageApiUnit and camera are both set in getReplay, which therefore has to have
        // run before a delete.
        cloudStorageApiUnit.deleteGroup(camera.getCloudStorUrl(), deviceId,
                camera.accessKey, groupInfo.createLocalDate, groupInfo.tzName, groups, new OkgoCommonListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                        MessageUtil.show(R.string.common_success);
                        markRefreshNeeded(BatteryEditActivity.this);
                        batteryCloudEditAdapter.delete();
                        // After a confirmed cloud deletion, this hands an AlarmPushEvent(0) to
                        // EventBus.getDefault().post.
                        EventBus.getDefault().post(new AlarmPushEvent(0));
                    }

                    @Override
                    public void onFail(int errno, String msg) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                        MessageUtil.snackbar(getEndFootLayout(BatteryEditActivity.this), msg);
                    }
                });
    }

    private void doDeleteBatteryTf() {
        // Created lazily, on first TF delete, separately from storageApiUnit.
        if (localStorageApiUnit == null) {
            localStorageApiUnit = new LocalStorageApiUnit(this);
        }
        List<GroupListBean.GroupInfo> list = batteryCloudEditAdapter.getAllSelectedItems();
        // With nothing selected, the list is only redrawn and no request or dialog is started.
        if (list == null || list.size() <= 0) {
            batteryCloudEditAdapter.notifyDataSetChanged();
            return;
        }
        progressDialogManager.showDialog(LOADING, this);
        // Time zone name and value for the whole batch come from the first selected item; the full
        // item list is sent.
        localStorageApiUnit.deleteTfGroupBattery(deviceId, camera.accessKey, list.get(0).tzName, list.get(0).tzValue, list, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.show(R.string.common_success);
                markRefreshNeeded(BatteryEditActivity.this);
                batteryCloudEditAdapter.delete();
            }

            @Override
            public void onFail(int errno, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.show(msg);
            }
        });
    }

    private void getCloudCalendar() {
        // Opens the dialog with a 250000 timeout unless one with this key is already showing, so
        // no duplicate is stacked.
        if (!progressDialogManager.containsDialog(LOADING) || !progressDialogManager.getDialog(LOADING).isShowing()) {
            progressDialogManager.showDialog(LOADING, this, 250000);
        }
        if (camera == null) {
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        // The returned date list is ignored: success just moves on to getReplay, which finds the
        // dialog still showing and keeps it. Only failure dismisses it here.
        storageApiUnit.getCloudCalendar(camera.getCloudStorUrl(), deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), new OkgoCommonListener<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                getReplay();
            }

            @Override
            public void onFail(int errno, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
            }
        });
    }

    @Override
    public void initListener() {
        tv_selectAll.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
    }

    @Override
    public void initView() {
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittle(R.string.me_edit);
        getToolbar().setRightText(R.string.common_cancel);
        getToolbar().setRightTextColor(getResources().getColor(R.color.white));

        rv_alarm_list = findViewById(R.id.rv_alarm_list);
        tv_selectAll = findViewById(R.id.tv_selectAll);
        iv_download = findViewById(R.id.iv_download);
        iv_delete = findViewById(R.id.iv_delete);
        fl_load = findViewById(R.id.fl_load);
        fl_end = findViewById(R.id.fl_end);

        batteryCloudEditAdapter = new BatteryCloudEditAdapter(this);
        rv_alarm_list.setAdapter(batteryCloudEditAdapter);
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(this));
        // Adds 24dp below every row and another 24dp above the first row, so the first item has
        // space on both sides and the rest are separated by 24dp.
        rv_alarm_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = getAlarmListView(BatteryEditActivity.this).getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, DisplayUtil.dip2Pix(BatteryEditActivity.this, 24), 0, DisplayUtil.dip2Pix(BatteryEditActivity.this, 24));
                } else {
                    outRect.set(0, 0, 0, DisplayUtil.dip2Pix(BatteryEditActivity.this, 24));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_CANCELED; callers have to read the "refresh" and "date"
        // extras rather than the result code.
        Intent intent = new Intent();
        intent.putExtra("refresh", needRefresh);
        intent.putExtra("date", selectedTime);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            // The toolbar's right "cancel" action leaves through the same path as back, so the
            // refresh flag is still returned.
            case R.id.rl_right:
                onBackPressed();
                break;
            case R.id.tv_selectAll:
                batteryCloudEditAdapter.selectedAll();
                break;
            case R.id.iv_download:
                if (batteryCloudEditAdapter == null) {
                    return;
                }
                List<GroupListBean.GroupInfo> itemsInfoList = batteryCloudEditAdapter.getAllSelectedItems();
                if (itemsInfoList == null) {
                    return;
                }
                if (itemsInfoList.size() != 0) {
                    for (GroupListBean.GroupInfo item : itemsInfoList) {
                        // Each selected item becomes its own one-element download task, so the
                        // first and last elements are the same item. The id joins its tsStart and
                        // tsEnd as text: for example, tsStart 1000 and tsEnd 2000 give "10002000".
                        List<GroupListBean.GroupInfo> childList = new ArrayList<>();
                        childList.add(item);
                        long startT = childList.get(0).tsStart;
                        long endT = childList.get(childList.size() - 1).tsEnd;
                        String id = startT + "" + endT;
                        TaskDownloadManager.getInstance().startDownload(childList, id, 0, 0);
                    }
                } else {
                    MessageUtil.show(R.string.me_download_choose_download);
                }
                break;
            case R.id.iv_delete:
                if (batteryCloudEditAdapter == null) {
                    return;
                }
                // Whether the delete dialog may open is decided by the selected cts list, while
                // the delete methods themselves read the selected items.
                List<String> list = batteryCloudEditAdapter.getAllSelectedCts();
                if (list == null) {
                    return;
                }
                if (list.size() != 0) {
                    showBottomDialog();
                } else {
                    MessageUtil.show(R.string.me_download_choose_delete);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Built once and reused. The confirm handler reads the type when pressed, choosing the cloud
     * delete for type 0 and the TF delete otherwise.
     */
    private void showBottomDialog() {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
            commonBottomDialog.setDialogClickListener(new CommonBottomDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    if (getEditType(BatteryEditActivity.this) == 0) {
                        invokeDelete(BatteryEditActivity.this);
                    } else {
                        invokeDeleteBatteryTf(BatteryEditActivity.this);
                    }
                }
            });
        }
        commonBottomDialog.show();
    }

    /**
     * Extra keys here must match those read in initData. Request code 0 sends the result from
     * onBackPressed back to activity.
     */
    public static void start(Activity activity, String deviceId, String cdate, String selectedTime, int type) {
        Intent intent = new Intent(activity, BatteryEditActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("cdate", cdate);
        intent.putExtra("selectedTime", selectedTime);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 获取所选日期的分组列表
     */
    public void getReplay() {
        // The camera is looked up from the application's device cache by deviceId on first use and
        // kept. Later calls and the delete methods reuse it.
        if (camera == null) {
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        Calendar calendar = Calendar.getInstance();
        // Expects selectedTime as eight digits: year, month, day. Any other length skips the
        // request entirely and leaves any dialog already shown as it is.
        if (!TextUtils.isEmpty(selectedTime) && selectedTime.length() == 8) {
            // The month is decremented because Calendar months count from zero, so digits "03"
            // give month 2.
            calendar.set(Integer.parseInt(selectedTime.substring(0, 4)), Integer.parseInt(selectedTime.substring(4, 6)) - 1, Integer.parseInt(selectedTime.substring(6, 8)));
            // The calendar fields are set to the start of the selected day, and the camera's zone
            // is assigned before the time is read.
            calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long time = calendar.getTimeInMillis();
            if (!progressDialogManager.containsDialog(LOADING) || !progressDialogManager.getDialog(LOADING).isShowing()) {
                progressDialogManager.showDialog(LOADING, this, 250000);
            }
            // Created here although storageApiUnit does the fetching, because doDelete uses this
            // cloud unit for removing groups.
            if (cloudStorageApiUnit == null) {
                cloudStorageApiUnit = new CloudStorageApiUnit(this);
            }
            // Requests groups between DateUtil.getTimesmorning and getTimesnight of that time in
            // the camera's zone, with the zone value passed alongside.
            storageApiUnit.getGroupList(camera.getCloudStorUrl(), deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), DateUtil.getTimesmorning(time, camera.getTimeConfig().getTzName()), DateUtil.getTimesnight(time, camera.getTimeConfig().getTzName()), new OkgoCommonListener<GroupListBean>() {
                @Override
                public void onSuccess(GroupListBean response) {
                    progressDialogManager.dimissDialog(LOADING, 0);
                    // An empty or missing group list adds nothing to the adapter; the dialog is
                    // closed either way.
                    if (response != null && response.groups != null && response.groups.size() > 0) {
                        List<GroupListBean.GroupInfo> mGroupList = response.groups;
                        ArrayList<GroupListBean.GroupInfo> groupInfoArrayList = new ArrayList<>(mGroupList);
                        // newest first
                        Collections.sort(groupInfoArrayList, new Comparator<GroupListBean.GroupInfo>() {
                            @Override
                            public int compare(GroupListBean.GroupInfo o1, GroupListBean.GroupInfo o2) {
                                // Descending by tsStart: for o1.tsStart 100 and o2.tsStart 200 it
                                // returns 1, so the 200 group is placed first. Equal starts keep
                                // their relative order, since the sort is stable.
                                return o1.tsStart < o2.tsStart ? 1 : (o1.tsStart > o2.tsStart ? -1 : 0);
                            }
                        });
                        getCloudEditAdapter(BatteryEditActivity.this).addData(groupInfoArrayList);
                    }
                }

                @Override
                public void onFail(int errno, String msg) {
                    progressDialogManager.dimissDialog(LOADING, 0);
                }
            });
        }
    }

    /**
     * State 0 hides both footers, 1 shows the loading footer, 2 shows the end footer; any other
     * value leaves them unchanged.
     */
    public void changeFootState(int state) {
        switch (state) {
            case 0:
                fl_load.setVisibility(View.GONE);
                fl_end.setVisibility(View.GONE);
                break;
            case 1:
                fl_load.setVisibility(View.VISIBLE);
                fl_end.setVisibility(View.GONE);
                break;
            case 2:
                fl_load.setVisibility(View.GONE);
                fl_end.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
