/*
 * Shows one device's alarms for one day in a selectable list and lets the user download or delete
 * the selected ones. initView builds the views and the adapter. initData reads the launch extras,
 * sets up the adapter and loads the first page. initListener wires the clicks and endless
 * scrolling. Pages of ten come from AlertApiUnit, and cdate/ctime act as a cursor that each page
 * moves forward, while isLoading and hasMore decide whether scrolling may fetch again. Leaving
 * always returns RESULT_OK with a "refresh" flag telling the caller whether anything was deleted.
 */
package net.jalvinex.wansviewplus.main.alert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.media.session.a_2;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;
import org.greenrobot.eventbus.EventBus;
import app.netcallback.FileCallback;
import app.net2.HttpResult;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.library.model.AlarmBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertEditAdapter;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.EndlessRecyclerOnScrollListener;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import config.AppConfig;

public class AlertEditActivity extends BaseTittleActivity {
    private FrameLayout fl_load;
    private FrameLayout fl_end;
    private RecyclerView rv_alarm_list;
    private AlertEditAdapter alertEditAdapter;
    private ImageView iv_delete;
    private TextView tv_selectAll;
    private ImageView iv_download;
    /**
     * deviceId and cdate identify the list being edited; cdate together with ctime is also the
     * paging cursor sent with every request.
     */
    private String deviceId;
    private String cdate;
    private String selectedTime;
    private String ctime;
    private boolean isVideo;
    /**
     * hasMore starts true so the first scroll to the bottom may fetch; isLoading starts true so
     * scrolling is ignored until the first request has answered.
     */
    private boolean hasMore = true;
    private boolean isLoading = true;
    /**
     * Set only after a successful delete and handed back to the caller in onBackPressed.
     */
    private boolean needRefresh = false;
    private CommonBottomDialog commonBottomDialog;
    private static final String LOADING = "LOADING";
    private AlertApiUnit alertApiUnit;
    /**
     * Formats a timestamp with literal h, m and s markers after the hour, minute and second
     * fields; Locale.US keeps the digits ASCII whatever the device language.
     */
    private static SimpleDateFormat videoNameSdf = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'", Locale.US);
    /**
     * Appended to every image file name so that several downloads made within the same second
     * still get distinct names.
     */
    private int count = 0;

    boolean isSelectAll = false;

    /**
     * Launches with request code 0; the caller reads the boolean "refresh" extra from the result
     * to know whether to reload.
     */
    public static void start(Activity ctx, String deviceId, String cdate,
                             String selectedTime, boolean isVideo) {
        Intent intent = new Intent(ctx, AlertEditActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("cdate", cdate);
        intent.putExtra("selectedTime", selectedTime);
        intent.putExtra("isVideo", isVideo);
        ctx.startActivityForResult(intent, 0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_edit;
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
            isVideo = getIntent().getBooleanExtra("isVideo", false);
            // The adapter must know the selected time and media type before the first page is
            // added; this relies on initView having already created alertEditAdapter and
            // iv_delete.
            alertEditAdapter.setSelectedTime(selectedTime);
            alertEditAdapter.setVideo(isVideo);
            // The starting cursor time is derived from cdate; later pages replace both values from
            // the server's answer.
            ctime = DateUtil.getCtime(cdate);

            if (!TextUtils.isEmpty(deviceId)) {
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera != null) {
                    // The delete button is hidden when the cached camera reports isShare(); if the
                    // camera is not cached, the layout's own visibility stays.
                    iv_delete.setVisibility(camera.isShare() ? View.GONE : View.VISIBLE);
                }
            }
            alertApiUnit = new AlertApiUnit(this);
            // The first load passes true, so it shows the blocking progress dialog rather than the
            // footer spinner.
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
                // The isLoading guard stops overlapping requests while one page is in flight; once
                // hasMore is false, a list longer than ten items shows the end footer.
                if (!isLoading) {
                    if (hasMore) {
                        getAlarmList(false);
                    } else {
                        if(alertEditAdapter.getItemCount()>10){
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
        fl_load = findViewById(R.id.fl_load);
        fl_end = findViewById(R.id.fl_end);
        alertEditAdapter = new AlertEditAdapter(this);
        rv_alarm_list.setAdapter(alertEditAdapter);
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(this));
        rv_alarm_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets 24dp above and below, every other row 24dp below only, so all
                // gaps, including the top edge, are 24dp.
                if (rv_alarm_list.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, DisplayUtil.dip2Pix(AlertEditActivity.this, 24), 0, DisplayUtil.dip2Pix(AlertEditActivity.this, 24));
                } else {
                    outRect.set(0, 0, 0, DisplayUtil.dip2Pix(AlertEditActivity.this, 24));
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Reached from the back key, from the toolbar's right text (rl_right) and after a
        // successful delete, so each path reports needRefresh the same way.
        Intent intent = new Intent();
        intent.putExtra("refresh", needRefresh);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                onBackPressed();
                break;
            case R.id.tv_selectAll:
                // isSelectAll only tracks the button's own toggle state; the adapter holds the
                // real selection, and the label flips to offer the opposite action.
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
                    // A null selection aborts silently; an empty one shows a hint instead of
                    // starting downloads.
                    List<AlarmEditBean> alarmBeans = alertEditAdapter.getAllSelectedItems();
                    if (alarmBeans == null) {
                        return;
                    }
                    if (alarmBeans.size() == 0) {
                        MessageUtil.single(R.string.me_download_choose_download);
                        return;
                    }

                    // The tip is shown once for the whole batch; each item's download then runs
                    // asynchronously.
                    MessageUtil.single(isVideo ? R.string.play_down_video_tip : R.string.play_down_photo_tip);
                    for (AlarmEditBean itemData : alarmBeans) {
                        try {
                        // The third argument is true when the first stream URL contains ".m3u8?".
                        if (isVideo) {
                            //保存录像
                            TaskDownloadManager
                                    .getInstance()
                                    .startDownloadTs(itemData, itemData.cts + itemData.cts, itemData.avs.get(0) != null && itemData.avs.get(0).url.contains(".m3u8?"));
                        } else {
                            //保存图片
                            Date date = new Date(System.currentTimeMillis());
                            // The name is the formatted current time followed by the running
                            // counter, so with count at 3 the file ends in "3.png".
                            String fileName = MiscUtils.formatWithLocale("%s%d", videoNameSdf.format(date), count++);
                            // Each image request is tagged with this activity, and the file is
                            // written into the image directory belonging to the decrypted account
                            // name.
                            AppConfig.okGo.get(itemData.images.get(0).url)
                                    .tag(this)
                                    .execute(new FileCallback(MainApplication.fileIO
                                            .getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername()),
                                            fileName + ".png") {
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
                break;
            case R.id.iv_delete:
                if (alertEditAdapter == null) {
                    return;
                }
                // Only a non-empty selection opens the confirmation dialog; the actual deletion
                // waits until the user confirms there.
                List<String> alarmCts = alertEditAdapter.getAllSelectedCts();
                if (alarmCts == null) {
                    return;
                }
                if (alarmCts.size() == 0) {
                    MessageUtil.show(R.string.me_download_choose_delete);
                    return;
                }
                showBottomDialog();
                break;
        }
    }

    /**
     * Reads the selected cts again at confirm time, so any selection change made after the dialog
     * opened is honoured. On success it flags a refresh, posts AlarmPushEvent(0) and closes the
     * screen; on failure it stays open and shows the server's message.
     */
    private void doDelete() {
        progressDialogManager.showDialog(LOADING, this);
        alertApiUnit.deleteAlarms(deviceId, cdate, alertEditAdapter.getAllSelectedCts(), new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.show(R.string.common_success);
                needRefresh = true;
                EventBus.getDefault().post(new AlarmPushEvent(0));
                onBackPressed();
            }

            @Override
            public void onFail(int errorCode, String message) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.show(message);
            }
        });

    }

    /**
     * 获取报警列表
     ***/
    private void getAlarmList(boolean showLoading) {
        // Set before the request so the scroll listener will not start a second one until a
        // callback clears it.
        isLoading = true;
        // The dialog is shown only when none is registered under LOADING or the registered one is
        // not visible, so repeated first loads never stack dialogs.
        if (showLoading && (!progressDialogManager.containsDialog(LOADING) || !progressDialogManager.getDialog(LOADING).isShowing())) {
            progressDialogManager.showDialog(LOADING, this);
        }
        // Later pages show the inline loading footer (state 1) instead of the dialog.
        if (!showLoading) changeFootState(1);
        // The fourth argument is 1 when cdate equals today's date in the main device's time zone,
        // the fifth is 1 only for the first load, and 10 is the page size.
        alertApiUnit.getAlarmsList(deviceId, cdate, ctime, TextUtils.equals(cdate, DateUtil.getCurrentCDate(this, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone))) ? 1 : 0, showLoading ? 1 : 0, 10, new OkgoCommonListener<AlarmListBean>() {
            @Override
            public void onSuccess(AlarmListBean alarmListBean) {
                progressDialogManager.dimissDialog(LOADING, 0);
                changeFootState(0);
                isLoading = false;
                if (null != alarmListBean) {
                    if (alarmListBean.alarms != null && alarmListBean.alarms.size() > 0) {
                        alertEditAdapter.addData(alarmListBean.alarms);
                        // A full page of 10 means more may follow; a short page such as 7 ends
                        // paging. A null or empty result changes neither hasMore nor the cursor.
                        hasMore = alarmListBean.alarms.size() == 10;
                        // The next request continues from the cdate and ctime of the alarm that
                        // ListUtils.get returns for index 1 of this page.
                        cdate = ((AlarmBean) a_2.elementFromEnd(alarmListBean.alarms, 1)).cdate;
                        ctime = ((AlarmBean) a_2.elementFromEnd(alarmListBean.alarms, 1)).ctime;
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                progressDialogManager.dimissDialog(LOADING, 0);
                isLoading = false;
                changeFootState(0);
                // On a 429 the cursor is kept, hasMore stays true so scrolling can retry, and the
                // message appears in a snackbar; other errors only clear the footer.
                if (errorCode == 429) {
                    hasMore = true;
                    MessageUtil.snackbar(getContentView(), message);
                }
            }
        });
    }

    /**
     * 0 hides both footers, 1 shows the loading footer, and 2 shows the end footer; any other
     * value leaves them as they are.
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

    private void showBottomDialog() {
        // The dialog is built once and reused, so its title, colours and confirm action are fixed
        // on first use.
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

}
