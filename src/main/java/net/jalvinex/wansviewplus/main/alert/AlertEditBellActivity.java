/*
 * Lets the user pick bell alarm entries for one device and date, then download or delete them.
 * initView builds the list and footer views, and initData reads the intent extras and loads the
 * first page. initListener wires the buttons and a scroll listener that loads further pages of 10.
 * The paging fields cdate, ctime, hasMore and isLoading are shared by getAlarmList and that scroll
 * callback. A successful delete sets needRefresh and closes the screen, and onBackPressed always
 * hands that flag back to the activity that called start().
 */
package net.jalvinex.wansviewplus.main.alert;

import app.netcallback.FileCallback;
import app.net2.HttpResult;
import org.greenrobot.eventbus.EventBus;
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

import account.AccountManager;

import com.elrifen.home.core.net.okgo.request.GetRequest;
import com.elrifen.home.util.MiscUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertEditBellAdapter;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellListBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBellBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.EndlessRecyclerOnScrollListener;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import config.AppConfig;

public class AlertEditBellActivity extends BaseTittleActivity {
    /**
     * Key for the one progress dialog that is shown and dismissed from several places.
     */
    private final static String LOADING = "LOADING";
    private RecyclerView rv_alarm_list;
    private AlertEditBellAdapter alertEditAdapter;
    private TextView tv_selectAll;
    private ImageView iv_download, iv_delete;
    private AlertApiUnit alertApiUnit;
    /**
     * cdate and ctime are the paging position sent with every list request; they start from the
     * intent and are overwritten from each non-empty page that comes back.
     */
    private String deviceId, cdate, ctime, selectedTime;
    private boolean hasMore = true;
    /**
     * Starts true so the scroll listener asks for no page before the first request from initData
     * has finished.
     */
    private boolean isLoading = true;
    /**
     * Returned as the "refresh" extra; only a successful delete sets it.
     */
    private boolean needRefresh = false;
    /**
     * Appended to image file names so several downloads made in the same second still get distinct
     * names.
     */
    private int count = 0;
    /**
     * Produces file-name stems with literal h, m and s markers; Locale.US keeps the digits ASCII
     * whatever the device locale.
     */
    private static SimpleDateFormat videoNameSdf = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'", Locale.US);
    // 是否全选
    boolean isSelectAll = false;

    private CommonBottomDialog commonBottomDialog;
    private FrameLayout fl_load, fl_end;
    @Override
    public void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            cdate = getIntent().getStringExtra("cdate");
            selectedTime = getIntent().getStringExtra("selectedTime");
            alertEditAdapter.setSelectedTime(selectedTime);
            // The first ctime is derived from cdate before any request is sent.
            ctime = DateUtil.getCtime(cdate);
            if (!TextUtils.isEmpty(deviceId)) {
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera != null) {
                    iv_delete.setVisibility(camera.isShare() ? View.GONE : View.VISIBLE);
                }
            }
            alertApiUnit = new AlertApiUnit(this);
            // true shows the progress dialog instead of the footer spinner for this first page.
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
                super.onLoadNextPage(view);
                // Ignores the scroll while a request is in flight; once there are no more pages it
                // shows the end footer, and only when more than 10 items are shown.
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

        rv_alarm_list = findViewById(R.id.rv_alarm_list);
        tv_selectAll = findViewById(R.id.tv_selectAll);
        iv_download = findViewById(R.id.iv_download);
        iv_delete = findViewById(R.id.iv_delete);
        fl_load = findViewById(R.id.fl_load);
        fl_end = findViewById(R.id.fl_end);
        alertEditAdapter = new AlertEditBellAdapter(this);
        rv_alarm_list.setAdapter(alertEditAdapter);
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(this));

        // The first item gets 24dp above and below and every other item only 24dp below, so the
        // list opens with a 24dp margin and all gaps are 24dp.
        rv_alarm_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (rv_alarm_list.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, DisplayUtil.dip2Pix(AlertEditBellActivity.this, 24), 0, DisplayUtil.dip2Pix(AlertEditBellActivity.this, 24));
                } else {
                    outRect.set(0, 0, 0, DisplayUtil.dip2Pix(AlertEditBellActivity.this, 24));
                }
            }
        });
    }

    private void doDelete() {
        progressDialogManager.showDialog(LOADING, this);
        // Sends the adapter's selected group ids and cts values; cdate here is the field as last
        // moved by paging, not necessarily the date passed in.
        alertApiUnit.deleteBellAlarms(deviceId, cdate, alertEditAdapter.getAllSelectedGroupIds(), alertEditAdapter.getAllSelectedCts(), new OkgoCommonListener<Object>() {
            @Override
            public void onFail(int returnCode, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.show(msg);
            }

            @Override
            public void onSuccess(Object bean) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.show(R.string.common_success);
                //edit成功后告诉前个页面刷新页面
                needRefresh = true;
                EventBus.getDefault().post(new AlarmPushEvent(0));
                onBackPressed();
            }
        });
    }

    private void getAlarmList(boolean isShowProgress) {
        // Set before the request so the scroll listener does not start a second, overlapping load.
        isLoading = true;
        if (isShowProgress) {
            // Shows the dialog only when it is not already visible, so repeated calls never stack
            // dialogs.
            if (!progressDialogManager.containsDialog(LOADING) ||
                    !progressDialogManager.getDialog(LOADING).isShowing()) {
                progressDialogManager.showDialog(LOADING, this);
            }
        }
        if (!isShowProgress) {
            changeFootState(1);
        }
        // The fourth argument is 1 when cdate equals today's date in the user's time zone,
        // otherwise 0; the page size is 10.
        alertApiUnit.getBellAlarmsList(deviceId, cdate, ctime, TextUtils.equals(cdate, DateUtil.getCurrentCDate(this, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone))) ? 1 : 0, 10, new OkgoCommonListener<AlarmBellListBean>() {
            @Override
            public void onSuccess(AlarmBellListBean bean) {
                progressDialogManager.dimissDialog(LOADING, 0);
                changeFootState(0);
                isLoading = false;
                if (bean != null) {
                    if (bean.alarms != null && bean.alarms.size() > 0) {
                        alertEditAdapter.addData(bean.alarms);
                        // Only a full page means more may follow: 10 items keeps paging on, while
                        // 7 items stops it. An empty or null page leaves hasMore and the cursor as
                        // they were.
                        hasMore = bean.alarms.size() == 10;
                        cdate = ((AlarmBellBean) android.support.v4.media.session.a_2.elementFromEnd(bean.alarms, 1)).createLocalDate;
                        ctime = ((AlarmBellBean) android.support.v4.media.session.a_2.elementFromEnd(bean.alarms, 1)).createLocalTime;
                    }
                }
            }

            @Override
            public void onFail(int returnCode, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                isLoading = false;
                changeFootState(0);
                // On 429 hasMore is forced true so scrolling can retry, and the message is shown;
                // other failures are silent and leave hasMore unchanged.
                if (returnCode == 429) {
                    hasMore = true;
                    MessageUtil.snackbar(getContentView(), msg);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK; the caller must read "refresh" to learn whether anything was
        // deleted.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("refresh", needRefresh);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_edit_bell;
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        // The toolbar right view closes the screen through the same path as back, so the refresh
        // flag is still returned.
        if (id == R.id.rl_right) {
            onBackPressed();
        } else if (id == R.id.tv_selectAll) {
            // isSelectAll and the button label flip together, so the next tap does the opposite
            // action.
            if (!isSelectAll) {
                alertEditAdapter.selectedAll();
                isSelectAll = true;
                tv_selectAll.setText(R.string.me_unselect_all);
            } else {
                alertEditAdapter.cancelSelectedAll();
                isSelectAll = false;
                tv_selectAll.setText(R.string.me_select_all);
            }
        } else if (id == R.id.iv_download) {
            try {
                if (alertEditAdapter == null) {
                    return;
                }
                List<AlarmEditBellBean> selectedList = alertEditAdapter.getAllSelectedItems();
                if (selectedList == null) {
                    return;
                }
                if (selectedList.size() == 0) {
                    MessageUtil.single(R.string.me_download_choose_download);
                    return;
                }
                MessageUtil.single(R.string.play_downloading);
                // Items whose segments is not "0" and that have an m3u8Url are handed to
                // TaskDownloadManager; all others save their intraPicture image as a PNG in the
                // current user's image directory.
                for (AlarmEditBellBean item : selectedList) {
                    try {
                    //下载
                    if (!TextUtils.equals(item.segments, "0") && !TextUtils.isEmpty(item.m3u8Url)) {
                        //下载ts
                        TaskDownloadManager.getInstance().startDownloadTs(item, item.cts + item.cts);
                    } else {
                        //下载图片
                        Date date = new Date(System.currentTimeMillis());
                        // The name is the formatted time followed by count, and count then
                        // increments, so the third download in one second ends in 2 and the next
                        // in 3.
                        String device_name = MiscUtils.formatWithLocale("%s%d", videoNameSdf.format(date), count++);//唯一
                        GetRequest get = (GetRequest) AppConfig.okGo.get(item.intraPicture).tag(this);
                        get.execute(new FileCallback(MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername()), device_name + ".png") {
                            @Override
                            public void onSuccess(HttpResult<File> response) {
                            }
                        });
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {

            }
        } else if (id == R.id.iv_delete) {
            if (alertEditAdapter == null) {
                return;
            }
            // The delete check uses the selected cts list, the same list that doDelete sends.
            List<String> selectedList = alertEditAdapter.getAllSelectedCts();
            if (selectedList == null) {
                return;
            }
            if (selectedList.size() == 0) {
                MessageUtil.show(R.string.me_download_choose_delete);
                return;
            }
            showBottomDialog();
        }
    }

    private void showBottomDialog() {
        // The dialog is built once and reused; confirming it runs doDelete, which needs
        // alertApiUnit from initData.
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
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

    /**
     * Starts the screen with request code 0, and the result comes back through onBackPressed.
     */
    public static void start(Activity context, String deviceId, String cdate, String selectedTime) {
        Intent intent = new Intent(context, AlertEditBellActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("cdate", cdate);
        intent.putExtra("selectedTime", selectedTime);
        context.startActivityForResult(intent, 0);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    /**
     * 0 hides both footers, 1 shows only the loading footer and 2 shows only the end footer; any
     * other value leaves them as they are.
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
        }
    }
}
