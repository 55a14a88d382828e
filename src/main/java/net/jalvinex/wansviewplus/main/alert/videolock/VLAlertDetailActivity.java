/*
 * Shows one device's video-lock alarms as a paged list grouped under date headers, loaded from the
 * cloud through AlertApiUnit. initData resolves the camera from the device cache, derives the
 * starting cdate and ctime, builds the date and filter menus, then fetches the calendar of days
 * with records, which chains into the first page request. Filter picks, date picks,
 * pull-to-refresh and load-more all end in getAlarmList, and they share the cursor fields (cdate,
 * ctime, lastTime, headDate, timescale, category, subType) plus the isRefresh flag that tells the
 * response to drop old rows. The per-item menu deletes an alarm or downloads its image or video.
 */
package net.jalvinex.wansviewplus.main.alert.videolock;

import android.content.DialogInterface;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.elrifen.home.util.MiscUtils;
import com.elrifen.library.model.AlarmBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.AlertEditDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.popupwindow.DatePickPopupwindow;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.AlarmDeleteEvent;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import app.prisavio.CommonUtils;
import app.netcallback.FileCallback;
import app.net2.HttpResult;
import app.alfred.ui.BottomMenuDialog;
import app.alfred.ui.HeaderStickyDecoration;
import app.alfred.ui.LoadMoreScrollListener;

import config.AppConfig;

public class VLAlertDetailActivity extends BaseTittleActivity {
    /**
     * Key into the application's device cache, taken from the "deviceId" extra; every API call is
     * made for this device.
     */
    private String deviceId;
    private Camera camera;
    private ImageView iv_filter_arrow;
    private TextView tv_filter;

    private TextView tv_date;
    private ImageView iv_date_arrow;

    private LinearLayout ll_filter;
    private LinearLayout ll_date;

    private SwipeRefreshLayout srl_message_refresh;
    private RecyclerView rv_message_list;

    /**
     * Starts true so onLoadMore does nothing until the first page response arrives; only the
     * success branch of getAlarmList sets it to false.
     */
    private boolean isLoading = true;
    /**
     * Set by every action that restarts the list; the next list response, success or failure,
     * clears the accumulated rows once and resets it.
     */
    private boolean isRefresh = false;
    /**
     * Date range sent with each list request: 0 after "all dates", 1 after a single day is picked,
     * 3 or 30 from the relative date items.
     */
    private int timescale = 0;
    private AlertApiUnit alertApiUnit;
    private BottomMenuDialog moreMenu;
    private BottomMenuDialog dateMenu;
    private ImageView iv_arrow;
    private TextView tv_watch;
    private LinearLayout ll_filter_content;
    /**
     * Day and time cursor for the query; ctime is always derived from cdate through
     * DateUtil.getCtime and is the start point whenever lastTime is empty.
     */
    private String cdate, ctime;
    /**
     * Last date picked in the calendar; used as defaults when the calendar result lacks an extra.
     */
    private int showYear, showMonth, showDay;
    /**
     * Starting cdate and ctime, restored by the relative date items so they always query from the
     * initial day.
     */
    private String initCDate, initCTime;
    private CommonBottomDialog commonBottomDialog;
    /**
     * Alarm the user last acted on through the more menu or play; read later by the delete and
     * download callbacks and by alarmDelete.
     */
    private AlarmBean bean;
    private DatePickPopupwindow datePickPopupwindow;
    /**
     * Days that have alarms, as returned by the calendar request; null until that request
     * succeeds, and passed on to CalendarActivity.
     */
    private List<String> recordDates;
    /**
     * Filter values set by filterData; an empty string sends no filter on that field.
     */
    private String category = "";
    private String subType = "";
    private List<String> selectDate = new ArrayList<>();

    /**
     * Key of the single loading dialog that the calendar, list and delete requests all show and
     * dismiss through progressDialogManager.
     */
    private static final String LOADING = "LOADING";

    /**
     * Rows accumulated across pages, including the synthetic header rows; addHeadItem appends to
     * it and hands this same list to the adapter.
     */
    private final List<AlarmBean> alarmBeanList = new ArrayList<>();
    /**
     * ctime of the last alarm on the most recent page, used as the paging cursor; empty means the
     * next request starts from ctime.
     */
    private String lastTime = "";
    /**
     * cdate of the last header row inserted, kept across pages so a page that continues the same
     * day gets no second header.
     */
    private String headDate = "";
    private VLAlertAdapter adapter;
    private AlertEditDialog itemMoreDialog;
    /**
     * Names downloaded image files after the current time as year-month-day-HHhMMmSSs, with the
     * letters h, m and s written literally.
     */
    private static SimpleDateFormat videoNameSdf = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'",
            Locale.US);

    /**
     * Passes only deviceId, so initData finds no "cdate" extra and starts from the current day;
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, VLAlertDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * When a delete event's cts equals the selected alarm's cts, that alarm is removed from
     * alarmBeanList and the adapter, as doDelete does, and the selection is cleared.
     */
    @Subscribe
    public void alarmDelete(AlarmDeleteEvent event) {
        if (TextUtils.equals(event.cts, bean.cts)) {
            alarmBeanList.remove(bean);
            adapter.removeAlert(bean);
            bean = null;
        }
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_lock_alert;
    }

    /**
     * Every later step needs the camera, so an unknown deviceId shows an error and finishes before
     * any menu or request is set up.
     */
    @Override
    public void initData() {
        super.initData();
        deviceId = getIntent().getStringExtra("deviceId");
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            MessageUtil.single(R.string.common_error);
            finish();
            return;
        }
        getToolbar().setTittle(camera.aliasName);
        String tmpCdate = getIntent().getStringExtra("cdate");

        // With no camera time configuration, the local time zone from the main local info stands
        // in for the camera's time zone, both for today's cdate and for the date picker.
        if (camera.getTimeConfig() == null){
            cdate = TextUtils.isEmpty(tmpCdate) ?
                    DateUtil.getCurrentCDate(this, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone)) : tmpCdate;
            // The picker covers 7 days when cloud service is active and 3 days otherwise.
            datePickPopupwindow = new DatePickPopupwindow(this, cdate, String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone), camera.isCloudInService() ? 7 : 3);
        }else {
            cdate = TextUtils.isEmpty(tmpCdate) ?
                    DateUtil.getCurrentCDate(this, camera.getTimeConfig().getTzValue()) : tmpCdate;
            datePickPopupwindow = new DatePickPopupwindow(this, cdate, camera.getTimeConfig().getTzValue(), camera.isCloudInService() ? 7 : 3);
        }
        selectDate.add(cdate);
        ctime = DateUtil.getCtime(cdate);
        initCDate = cdate;
        initCTime = ctime;

        // The menus are built only after the camera is known, because the filter items depend on
        // what the camera supports.
        initDateItem();
        initFilterItem();
        // alertApiUnit must exist before getAlarmCalendar, which uses it at once.
        alertApiUnit = new AlertApiUnit(this);
        getAlarmCalendar();
    }

    @Override
    public void initListener() {
        super.initListener();
        ll_filter.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        // Routes the adapter's per-item callbacks to the more menu and the player.
        adapter.setOnItemClick(new VLAlertAdapter.OnItemClick() {
            @Override
            public void onMoreClick(AlarmBean bean) {
                // Stored in the field so the dialog callbacks, which are created once, always act
                // on the alarm last opened.
                VLAlertDetailActivity.this.bean = bean;
                if (VLAlertDetailActivity.this.bean != null) {
                    // The dialog is created lazily only once, so its delete visibility is fixed
                    // from the share state at the first open; shared devices get no delete option.
                    if (itemMoreDialog == null) {
                        itemMoreDialog = new AlertEditDialog(VLAlertDetailActivity.this);
                        itemMoreDialog.setShowDelete(!camera.isShare());
                        itemMoreDialog.setDialogClickListener(new AlertEditDialog.OnDialogClickListener() {
                            @Override
                            public void onDelete() {
                                showBottomDialog(VLAlertDetailActivity.this.bean);
                            }

                            @Override
                            public void onDownload() {
                                // Uses the first image's URL, so the alarm is expected to carry at
                                // least one image.
                                ArrayList<AlarmBean.ItemInfoBean> list =
                                        VLAlertDetailActivity.this.bean.getImages();
                                String url = list.get(0).url;

                                // On a shared device only the image is saved, into the image
                                // directory as a .png named after the current time.
                                if (camera != null
                                        && camera.isShare()) {
                                    MessageUtil.singleLong(getString(R.string.play_down_photo_tip));
                                    Date date = new Date(System.currentTimeMillis());
                                    String fileName = videoNameSdf.format(date);
                                    AppConfig.okGo.get(url)
                                            .tag(this)
                                            .execute(new FileCallback(CommonUtils.getImageDirectory(MainApplication.fileIO), fileName + ".png") {

                                                @Override
                                                public void onSuccess(HttpResult<File> result) {
                                                }

                                            });
                                } else {

                                    // On an owned device the video is downloaded when the account
                                    // flag, read under a key built by a helper with false as the
                                    // default, is set, or when the alarm's cdate falls within two
                                    // days in the camera's time zone (the phone's when the camera
                                    // has no time configuration); otherwise only the image is saved.
                                    boolean hasBCloud = (Boolean) SPUtil.getSPUtil(VLAlertDetailActivity.this, "ACCOUNT")
                                            .get(kotlinx.coroutines.internal.d_2.userKey(new StringBuilder("ACCOUNT_HAS_B_CLOUD_")),
                                                    Boolean.FALSE);
                                    if (hasBCloud ||
                                            DateUtil.isWithinTwoDays(VLAlertDetailActivity.this.bean.cdate, cameraTzName())) {
                                        // did is filled in from the camera before the alarm goes
                                        // to the download manager.
                                        VLAlertDetailActivity.this.bean.did = camera.deviceId;

                                        // The last argument is true when the first video entry's
                                        // URL contains ".m3u8?", telling the manager which stream
                                        // kind it is.
                                        TaskDownloadManager.getInstance().startDownloadTs(VLAlertDetailActivity.this.bean,
                                                VLAlertDetailActivity.this.bean.cts + VLAlertDetailActivity.this.bean.cts,
                                                VLAlertDetailActivity.this.bean.avs.get(0) != null && VLAlertDetailActivity.this.bean.avs.get(0).url.contains(".m3u8?"));

                                    } else {
                                        MessageUtil.singleLong(getString(R.string.play_down_photo_tip));
                                        Date date = new Date(System.currentTimeMillis());
                                        String fileName = videoNameSdf.format(date);
                                        AppConfig.okGo.get(url)
                                                .tag(this)
                                                .execute(new FileCallback(CommonUtils.getImageDirectory(MainApplication
                                                        .fileIO), fileName + ".png") {

                                                    @Override
                                                    public void onSuccess(HttpResult<File> result) {
                                                    }

                                                });
                                    }

                                }
                            }
                        });
                    }

                    // Only shown when not already visible, so repeated taps do not stack the
                    // dialog.
                    if (!itemMoreDialog.isShowing())

                        itemMoreDialog.show();
                }
            }

            @Override
            public void onPlayClick(AlarmBean bean) {
                VLAlertDetailActivity.this.bean = bean;
                VLAlertPlayActivity.start(VLAlertDetailActivity.this,
                        VLAlertDetailActivity.this.bean, VLAlertDetailActivity.this.bean.did, VLAlertDetailActivity.this.bean.cdate);
            }
        });
        datePickPopupwindow.setPopClickListener(new DatePickPopupwindow.OnPopClickListener() {
            @Override
            public void onClick(String cdate) {

            }
        });
        // Turns the date arrow back from -180 to 0 degrees over 500 ms when the picker closes.
        datePickPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(
                        iv_date_arrow,
                        "rotation",
                        -180f,
                        -90f,
                        0f);
                animator.setDuration(500).start();
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setTittleCalendar("");
        getToolbar().setRightImg(R.drawable.icon_edit_white, View.GONE);
        // Balanced by the matching call on EventBus.getDefault() in onDestroy.
        EventBus.getDefault().register(this);

        iv_filter_arrow = (ImageView) findViewById(R.id.iv_filter_arrow);
        tv_filter = (TextView) findViewById(R.id.tv_filter);

        ll_filter = (LinearLayout) findViewById(R.id.ll_filter);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);

        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_date_arrow = (ImageView) findViewById(R.id.iv_date_arrow);

        srl_message_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_message_refresh);
        // Pull-to-refresh resets the paging cursors and empties the adapter, then refetches the
        // calendar, which chains into getAlarmList(true); timescale and the filters are kept.
        srl_message_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_message_refresh.setRefreshing(true);
                isRefresh = true;
                headDate = "";
                lastTime = "";
                adapter.clear();
                getAlarmCalendar();
            }
        });
        rv_message_list = (RecyclerView) findViewById(R.id.rv_message_list);
        rv_message_list.setItemAnimator(new DefaultItemAnimator());
        // Loads the next page when the list reaches the bottom, continuing from lastTime.
        rv_message_list.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                //list滚动到底部时，如果没有更多内容，下面逻辑就不执行了
                if (adapter.getLoadingState() == 2) {
                    return;
                }
                // Blocks paging until the first page response has arrived.
                if (isLoading) {
                    return;
                }
                // State 1 shows the loading footer while the request runs; the response sets it to
                // 0 when more may follow or to 2 when the list is done.
                adapter.setLoadingState(1);
                adapter.notifyDataSetChanged();
                getAlarmList(false);
            }
        });
        // The adapter is built here, and the sticky header decoration reads its header rows, which
        // is why addHeadItem inserts them.
        adapter = new VLAlertAdapter(this);
        rv_message_list.setLayoutManager(new LinearLayoutManager(this));
        rv_message_list.setAdapter(adapter);
        rv_message_list.addItemDecoration(new HeaderStickyDecoration(adapter));
    }

    /**
     * Request code 10 is the CalendarActivity opened from the date menu; missing extras fall back
     * to the last picked date, and future days are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10) {
            if (data == null) {
                return;
            }
            int year = data.getIntExtra("year", showYear);
            int month = data.getIntExtra("month", showMonth);
            int day = data.getIntExtra("day", showDay);

            if (DateUtil.isFutureDay(year, month, day)) {
                return;
            }

            pickDate(year, month, day);
        }
    }

    /**
     * Opens the matching bottom menu if it is not already showing and turns its arrow from 0 to
     * -180 degrees; the menus' dismiss listeners turn it back.
     */
    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        ObjectAnimator animator;
        switch (v.getId()) {
            case R.id.ll_filter:
                if (!moreMenu.isShowing()) {
                    moreMenu.show();
                }
                animator = ObjectAnimator.ofFloat(
                        iv_filter_arrow,
                        "rotation",
                        0f,
                        -90f,
                        -180f);
                //set the duration in ms
                animator.setDuration(500);
                animator.start();
                break;
            case R.id.ll_date:
                if (!dateMenu.isShowing()) {
                    dateMenu.show();
                }
                animator = ObjectAnimator.ofFloat(
                        iv_date_arrow,
                        "rotation",
                        0f,
                        -90f,
                        -180f);
                //set the duration in ms
                animator.setDuration(500);
                animator.start();
                break;
            default:
                break;
        }
    }

    /**
     * Paired with the EventBus.getDefault().register(this) call made in initView, so the two calls bracket the
     * activity's lifetime.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(VLAlertDetailActivity.this);
    }

    /**
     * Rebuilds the day cursor, the date label, the API unit and the date picker for the new
     * intent, marks the device's alarms as read, empties the list and refetches the calendar.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String tmpCdate = getIntent().getStringExtra("cdate");
        deviceId = getIntent().getStringExtra("deviceId");
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // As in initData, the local time zone from the main local info stands in for the camera's
        // when it has no time configuration, for the current day and the picker.
        String tz = camera.getTimeConfig() == null ? String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone) : camera.getTimeConfig().getTzValue();
        cdate = cdate = TextUtils.isEmpty(tmpCdate) ?
                DateUtil.getCurrentCDate(this, tz) : tmpCdate;
        ctime = DateUtil.getCtime(cdate);
        initCDate = cdate;
        initCTime = ctime;
        tv_date.setText(DateUtil.getFormatDate(cdate));

        MainApplication.getApplication().getAlarmCountCache().setDeviceUnread(deviceId, false);
        isRefresh = true;
        headDate = "";
        lastTime = "";
        adapter.clear();
        MainApplication.getApplication().getAlarmCountCache().setDeviceUnread(deviceId, false);
        alertApiUnit = new AlertApiUnit(this);

        datePickPopupwindow = new DatePickPopupwindow(this, cdate, tz, camera.isCloudInService() ? 7 : 3);
        getAlarmCalendar();
    }

    /**
     * Maps a menu key to category and subType, for example "alert" sets category "50" with no
     * subType and "humanoid" sets subType "11" with no category; null (all events) clears both.
     * The cursors are then reset and the first page is reloaded with isRefresh set.
     */
    private void filterData(String type) {
        if (TextUtils.equals(type, "alert")) {
            tv_filter.setText(R.string.alert_motion_event);
            category = "50";
            subType = "";
        } else if (TextUtils.equals(type, "humanoid")) {
            tv_filter.setText(R.string.alert_humanoid);
            category = "";
            subType = "11";
        } else if (TextUtils.equals(type, "face")) {
            tv_filter.setText("Face");

        } else if (TextUtils.equals(type, "visitor")) {
            tv_filter.setText(R.string.home_visitor_call);
            category = "60";
            subType = "";
        } else if (TextUtils.equals(type, "lock alert")) {
            tv_filter.setText(R.string.alert_lock_alert);
            category = "40";
            subType = "";
        } else if (TextUtils.equals(type, "log")) {
            tv_filter.setText(R.string.alert_lock_log);
            category = "80";
            subType = "";
        } else {
            tv_filter.setText(R.string.alert_all_active);
            category = "";
            subType = "";
        }
        isRefresh = true;
        headDate = "";
        lastTime = "";
        getAlarmList(true);
    }

    /**
     * Shows the loading dialog, stores the days that have records, then loads the first page; on
     * failure it only dismisses the dialog, so no list request is made.
     */
    private void getAlarmCalendar() {
        progressDialogManager.showDialog(LOADING, VLAlertDetailActivity.this);
        alertApiUnit.getAlarmsCalendar(deviceId, new OkgoCommonListener<List<String>>() {

            @Override
            public void onSuccess(List<String> responseData) {
                recordDates = responseData;
                getAlarmList(true);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dimissDialog(LOADING, 0);
            }
        });
    }

    /**
     * Reuses the loading dialog when one is already showing, so a request chained from
     * getAlarmCalendar keeps a single dialog open.
     */
    private void getAlarmList(final boolean loadLatest) {
        if (!progressDialogManager.containsDialog(LOADING) || !progressDialogManager.getDialog(LOADING).isShowing()) {
            progressDialogManager.showDialog(LOADING, VLAlertDetailActivity.this);
        }

        // Arguments in order: device, day, start time (lastTime, or ctime on a fresh load), 1 when
        // cdate equals today in the local time zone, 1 for a latest load, a page size of 10,
        // timescale, category and subType.
        alertApiUnit.getAlarmsVideoLockList(deviceId, cdate,
                TextUtils.isEmpty(lastTime) ? ctime : lastTime,
                TextUtils.equals(cdate, DateUtil.getCurrentCDate(VLAlertDetailActivity.this,
                        String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone))) ? 1 : 0,
                loadLatest ? 1 : 0, 10, String.valueOf(timescale), category,
                subType, new OkgoCommonListener<AlarmListBean>() {

                    @Override
                    public void onSuccess(AlarmListBean responseData) {
                        srl_message_refresh.setRefreshing(false);
                        isLoading = false;
                        // Old rows are dropped only when the response arrives, so the previous
                        // list stays visible during the request.
                        if (isRefresh) {
                            adapter.clear();
                            alarmBeanList.clear();
                            isRefresh = false;
                        }

                        progressDialogManager.dimissDialog(LOADING, -1);
                        // A non-empty page is appended; for example 10 alarms leave the state at 0
                        // so more can load, while 7 alarms set it to 2. An empty list marks the
                        // end, and a null list clears the adapter data.
                        if (responseData.alarms != null && responseData.alarms.size() > 0) {
                            adapter.setAlarmData(addHeadItem(responseData.alarms));
                            // fewer than a full page means there is nothing more to load
                            adapter.setLoadingState(responseData.alarms.size() < 10 ? 2 : 0);
                        } else if (responseData.alarms != null) {
                            adapter.setLoadingState(2);
                        } else {
                            adapter.setAlarmData(null);
                        }
                    }

                    // On failure the adapter is emptied even without a refresh, and isLoading is
                    // left as it was.
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        progressDialogManager.dimissDialog(LOADING, -1);
                        adapter.clear();
                        if (isRefresh) {
                            alarmBeanList.clear();
                            isRefresh = false;
                        }
                    }
                }
                );
    }

    /**
     * Walks the page and inserts a header row whenever an alarm's cdate differs from headDate. For
     * example, with headDate "A" and a page dated A, A, B, the rows become A, A, header B, B.
     * lastTime takes the last alarm's ctime for the next page, and the whole accumulated list is
     * returned, not just this page.
     */
    private List<AlarmBean> addHeadItem(final List<AlarmBean> alarms) {
        for (int i = 0; i < alarms.size(); i++) {
            final AlarmBean bean = alarms.get(i);
            if (!TextUtils.equals(headDate, bean.cdate)) {
                AlarmBean headBean = new AlarmBean();
                headBean.isHead = true;
                headBean.cdate = bean.cdate;
                alarmBeanList.add(headBean);
                headDate = bean.cdate;
            }
            this.alarmBeanList.add(bean);
            if (i == alarms.size() - 1) {
                lastTime = bean.ctime;
            }
        }

        return this.alarmBeanList;
    }

    /** The camera's time zone ID, or the phone's when the camera has no time configuration. */
    private String cameraTzName() {
        if (camera.getTimeConfig() == null) {
            return TimeZone.getDefault().getID();
        }
        return camera.getTimeConfig().getTzName();
    }

    /**
     * Builds midnight of the picked day in the camera's time zone (the phone's when the camera has
     * no time configuration), turns it into cdate and ctime, switches to single-day mode with
     * timescale 1, and reloads from the start of that day.
     */
    private void pickDate(final int year, final int month, final int day) {
        showYear = year;
        showMonth = month;
        showDay = day;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        calendar.setTimeZone(TimeZone.getTimeZone(cameraTzName()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Single-day range; the relative date items set other values.
        timescale = 1;
        cdate = DateUtil.getCDate(calendar.getTimeInMillis());
        ctime = DateUtil.getCtime(cdate);
        lastTime = "";
        isRefresh = true;
        tv_date.setText(DateUtil.getFormatDate(DateUtil.getCDate(calendar.getTimeInMillis())));
        getAlarmList(true);
    }

    /**
     * The humanoid and face items are added only when the camera supports them; the others are
     * always present, and cancel simply dismisses the menu.
     */
    private void initFilterItem() {
        List<BottomMenuDialog.MenuItem> filterItems = new ArrayList<BottomMenuDialog.MenuItem>();
        filterItems.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.alert_all_active),
                new VLAlertDetailClickDispatcherA(this, 2)));
        filterItems.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.alert_motion_event),
                new VLAlertDetailClickDispatcherB(this, 2)));

        if (camera.isSupportHumanoid()) {
            filterItems.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.alert_humanoid), new VLAlertDetailClickDispatcherC(this, 1)));
        }

        if (camera.isSupportFace()) {
            filterItems.add(new BottomMenuDialog.MenuItem("Face", new VLAlertDetailClickDispatcherA(this, 3)));
        }

        filterItems.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.home_visitor_call),
                new VLAlertDetailClickDispatcherB(this, 3)));
        filterItems.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.alert_lock_alert),
                new VLAlertDetailClickDispatcherC(this, 2)));
        filterItems.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.alert_lock_log),
                new VLAlertDetailClickDispatcherA(this, 4)));

        filterItems.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.common_cancel),
                new VLAlertDetailClickDispatcherB(this, 4)));

        moreMenu = new BottomMenuDialog(this, filterItems);
        // Turns the filter arrow back to 0 degrees whenever the menu closes, whether by a choice
        // or by cancel.
        moreMenu.setOnDismissListener(new VLAlertDetailDismissDispatcher(this, 1));
    }

    static void dispatchFilterAllClick(VLAlertDetailActivity activity, View v) {
        activity.filterData(null);
    }

    static void dispatchFilterAlertClick(VLAlertDetailActivity activity, View v) {
        activity.filterData("alert");
    }

    static void dispatchFilterHumanoidClick(VLAlertDetailActivity activity, View v) {
        activity.filterData("humanoid");
    }

    static void dispatchFilterFaceClick(VLAlertDetailActivity activity, View v) {
        activity.filterData("face");
    }

    static void dispatchFilterVisitorClick(VLAlertDetailActivity activity, View v) {
        activity.filterData("visitor");
    }

    static void dispatchFilterLockAlertClick(VLAlertDetailActivity activity, View v) {
        activity.filterData("lock alert");
    }

    static void dispatchFilterLogClick(VLAlertDetailActivity activity, View v) {
        activity.filterData("log");
    }

    static void dispatchFilterMenuCancel(VLAlertDetailActivity activity, View v) {
        activity.moreMenu.dismiss();
    }

    static void dispatchFilterMenuDismiss(VLAlertDetailActivity activity, DialogInterface dialog) {
        ObjectAnimator.ofFloat(
                activity.iv_filter_arrow,
                "rotation",
                -180f,
                -90f,
                0f).setDuration(500).start();
    }

    /**
     * The first item opens CalendarActivity with request code 10, which onActivityResult handles;
     * the others query from the initial day with a range of 3, 30 or 0 (all dates).
     */
    private void initDateItem() {
        List<BottomMenuDialog.MenuItem> dateItems = new ArrayList<BottomMenuDialog.MenuItem>();
        dateItems.add(new BottomMenuDialog.MenuItem(getString(R.string.share_bluetooth_time_save_time_tip),
                new VLAlertDetailClickDispatcherA(this, 0)));
        dateItems.add(new BottomMenuDialog.MenuItem(getString(R.string.alert_in_3_days),
                new VLAlertDetailClickDispatcherC(this, 0)));
        dateItems.add(new BottomMenuDialog.MenuItem(getString(R.string.alert_in_1_month),
                new VLAlertDetailClickDispatcherB(this, 0)));
        dateItems.add(new BottomMenuDialog.MenuItem(getString(R.string.alert_all_dates),
                new VLAlertDetailClickDispatcherA(this, 1)));
        dateItems.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.common_cancel),
                new VLAlertDetailClickDispatcherB(this, 1)));

        dateMenu = new BottomMenuDialog(this, dateItems);
        dateMenu.setOnDismissListener(new VLAlertDetailDismissDispatcher(this, 0));
    }

    static void dispatchDateItemClick1(VLAlertDetailActivity activity, View v) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("tzName", activity.cameraTzName());
        intent.putExtra("keepDays", 0);
        // The record dates are copied into an ArrayList because the intent extra needs
        // one; null is passed when the calendar request has not succeeded.
        intent.putStringArrayListExtra("recordDates", activity.recordDates == null ? null : new ArrayList<>(activity.recordDates));
        activity.startActivityForResult(intent, 10);
    }

    static void dispatchThreeDaysClick(VLAlertDetailActivity activity, View v) {
        activity.tv_date.setText(activity.getString(R.string.alert_in_3_days));
        activity.cdate = activity.initCDate;
        activity.ctime = activity.initCTime;
        activity.headDate = "";
        activity.lastTime = "";
        activity.timescale = 3;
        activity.isRefresh = true;
        activity.getAlarmList(true);
    }

    static void dispatchDateItemClick2(VLAlertDetailActivity activity, View v) {
        activity.tv_date.setText(activity.getString(R.string.alert_in_1_month));
        activity.cdate = activity.initCDate;
        activity.ctime = activity.initCTime;
        activity.headDate = "";
        activity.lastTime = "";
        activity.isRefresh = true;
        activity.timescale = 30;
        activity.getAlarmList(true);
    }

    static void dispatchAllDatesClick(VLAlertDetailActivity activity, View v) {
        activity.tv_date.setText(activity.getString(R.string.alert_all_dates));
        activity.cdate = activity.initCDate;
        activity.ctime = activity.initCTime;
        activity.headDate = "";
        activity.lastTime = "";
        activity.isRefresh = true;
        activity.timescale = 0;
        activity.getAlarmList(true);
    }

    static void dispatchDateMenuCancel(VLAlertDetailActivity activity, View v) {
        activity.dateMenu.dismiss();
    }

    static void dispatchDateMenuDismiss(VLAlertDetailActivity activity, DialogInterface dialog) {
        ObjectAnimator.ofFloat(
                activity.iv_date_arrow,
                "rotation",
                -180f,
                -90f,
                0f).setDuration(500).start();
    }

    /**
     * The dialog is built once, but its listener is replaced on every call so that confirming
     * deletes the alarm passed this time.
     */
    private void showBottomDialog(final AlarmBean bean) {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
        }
        commonBottomDialog.setDialogClickListener(() -> doDelete(bean));
        commonBottomDialog.show();
    }

    /**
     * Deletes one alarm by its cdate, emType and cts. On success it is removed from both
     * alarmBeanList and the adapter, and when the list is left empty ctime is reset to the start
     * of cdate and the calendar is refetched, which reloads the list.
     */
    private void doDelete(final AlarmBean bean) {
        progressDialogManager.showDialog(LOADING, VLAlertDetailActivity.this);
        alertApiUnit.deleteVlAlarms(deviceId, bean.cdate, bean.emType, Arrays.asList(bean.cts),
                new OkgoCommonListener<Object>() {


                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                        MessageUtil.snackbar(srl_message_refresh, errorMsg);
                    }


                    @Override
                    public void onSuccess(Object responseData) {
                        progressDialogManager.dimissDialog(LOADING, 0);
                        MessageUtil.snackbar(srl_message_refresh, R.string.common_success);
                        alarmBeanList.remove(bean);
                        adapter.removeAlert(bean);

                        if (adapter.getItemCount() == 0) {
                            ctime = DateUtil.getCtime(cdate);
                            getAlarmCalendar();
                        }
                    }
                });
    }

}
