/*
 * Shows one camera's alarm records for a single day: a filterable, paged list at the bottom and a
 * player at the top that shows the selected record's cover image and plays its video clip.
 * initData resolves the camera from the device cache and sets the day (cdate) and the paging
 * cursor (ctime). getAlarmCalendar then gives the date picker the days that have records and
 * chains into getAlarmList(true), which fills the adapter, selects an item and prepares the
 * player. Scrolling to the end fetches further pages of 10 through loadMore, moving cdate and
 * ctime to the last record returned. Two handlers drive timing: mHandler ticks the progress bar
 * once a second after a clip loads, and controlHandler shows the landscape overlay and hides it
 * again after 5 seconds. The flags isFirst, isPlaying, isLoading and hasMore are read and changed
 * by both the click handlers and the network callbacks.
 */
package net.jalvinex.wansviewplus.main.alert;

import net.jalvinex.wansviewplus.main.alert.videolock.VLAlertDetailDismissDispatcher;
import android.animation.ObjectAnimator;
import app.netcallback.FileCallback;
import app.net2.HttpResult;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;
import app.prisavio.CommonUtils;
import app.alfred.ui.BottomMenuDialog;

import com.elrifen.home.core.net.okgo.request.GetRequest;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.library.model.AlarmBean;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertListDetailCommonAdapter;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.BaseCloudActivity;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.EndlessRecyclerOnScrollListener;
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.dialog.AlertEditDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.AlertNoRightDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.popupwindow.DatePickPopupwindow;
import net.jalvinex.wansviewplus.support.customview.video.VideoView16to9;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.NetworkUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import config.AppConfig;

public class AlertDetailCommonActivity extends BaseTittleActivity implements VideoView16to9.OnChangeListener, VideoView16to9.OnVideoTouchListener, Handler.Callback{
    /**
     * SHOW_PROGRESS and ON_LOADED go through mHandler to handleMessage below. HIDE_OVERLAY and
     * SHOW_OVERLAY go through controlHandler. The two handlers have separate queues, so clearing
     * one queue never drops the other's messages.
     */
    private static final int SHOW_PROGRESS = 0;
    private static final int ON_LOADED = 1;
    public static final int HIDE_OVERLAY = 2;
    public static final int SHOW_OVERLAY = 3;

    /**
     * Key of the shared progress dialog in progressDialogManager. Every showDialog made with this
     * key is paired with a dimissDialog in both the success and failure callbacks, so a failed
     * request never leaves the dialog on screen.
     */
    private static final String LOADING = "LOADING";
    /**
     * Builds the file names for downloaded images. For example, a clock time of 14:05:09 ends in
     * "-14h05m09s". Locale.US keeps the digits ASCII whatever the device locale is.
     */
    private static SimpleDateFormat videoNameSdf = new SimpleDateFormat(
            "yyyy-MM-dd-HH'h'mm'm'ss's'", Locale.US);
    private AlertApiUnit alertApiUnit;
    private AlertDataHelper alertDataHelper;
    private Camera camera;
    private String deviceId;

    private RelativeLayout rl_play_content;
    private LinearLayout ll_date;
    private LinearLayout ll_filter;
    private TextView tv_date;
    private ImageView iv_date_arrow;
    private TextView tv_filter;
    private AlertListDetailCommonAdapter adapter;
    private ImageView iv_filter_arrow;
    private LinearLayout ll_filter_content;
    private LinearLayout ll_content;
    private LinearLayout ll_empty;
    private LinearLayout ll_loading;
    private LinearLayout layout_fullscreen;
    private ImageView iv_screenshot;
    private ImageView iv_fullscreen_snapshot;
    private ImageView iv_fullscreen_voice;
    private ImageView iv_sound;
    private ImageView iv_play_pause;
    private ImageView iv_fullscreen_play;
    private ImageView16To9 iv_cover;
    private VideoView16to9 pv_video;
    private ImageView iv_fullscreen;
    private ProgressBar pb_time;
    private RecyclerView rv_alarm_list;
    private FrameLayout fl_load;
    private FrameLayout fl_end;
    private LinearLayout ll_no_wifi;
    private ImageView iv_no_wifi_close;

    private TextView tv_watch;

    /**
     * cdate is the day string sent to the API. ctime is the paging cursor: it starts at
     * DateUtil.getCtime(cdate), and after every non-empty page it becomes the ctime of the last
     * record returned, so the next request continues from there.
     */
    private String cdate;
    private String ctime;
    private DatePickPopupwindow datePickPopupwindow;
    private Handler mHandler;

    /**
     * Each of these dialogs is created on first use and then reused.
     */
    private AlertEditDialog itemMoreDialog;
    private BottomMenuDialog moreMenu;
    private AlertNoRightDialog alertNoRightDialog;

    /**
     * videoUrl is what the play button starts when isFirst is true. picUrl holds the cover image
     * of the selected record.
     */
    private String videoUrl;
    private String picUrl;

    /**
     * The default minimum gap for throttled controls (mute). lastClickTime holds the time of the
     * last accepted press, in milliseconds.
     */
    private int operateInterval = 700;//强制操作限制时间（毫秒）
    private long lastClickTime = 0;

    /**
     * time is the number of one-second ticks since the clip loaded. length is the assumed clip
     * length in seconds. The progress shown is time/length*100, so after 6 ticks the bar shows
     * round(6/13*100) = 46.
     */
    private double time;
    private double length = 13;

    private int AudioPlaySample;
    /**
     * Tracks the orientation this screen last requested. Only in landscape do button presses and
     * touches restart the 5-second overlay auto-hide.
     */
    public int Orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * hasMore stays true while the last page came back full (10 items). isLoading stops the scroll
     * listener from starting a second page request while one is in flight.
     */
    private boolean hasMore = true;
    private boolean isLandScape = false;
    private List<AlarmBean> alarmList;
    private boolean isLoading = true;
    private CommonBottomDialog commonBottomDialog;
    private boolean isPlaying;
    /**
     * While isFirst is true the player has no prepared source, so the play button must call
     * onMediaPlay (initPlayer plus play) instead of resuming.
     */
    private boolean isFirst = true;
    /**
     * Counts calls to showNoWifiTips. After the first call the banner never appears again for this
     * activity instance.
     */
    private int show_no_wifi_num = 0;//记录显示次数

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_detail_common;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        if(getIntent()!=null){
            // The camera comes from the app's device cache, keyed by the deviceId extra. An
            // unknown id ends the activity here, before any adapter or picker wiring. initListener
            // checks the same null and does nothing in that case.
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            String date = getIntent().getStringExtra("cdate");
            if(camera == null){
                MessageUtil.single(R.string.common_error);
                finish();
                return;
            }
            getToolbar().setTittle(DeviceInfoDictionary.getNameByDevice(camera));
            // Without a camera time config, the phone-side time zone from the main local info
            // decides "today" and the picker's zone. Otherwise the camera's own time zone value is
            // used. The last picker argument is 7 when cloud service is active and 3 otherwise.
            if (camera.getTimeConfig() == null) {
                cdate = TextUtils.isEmpty(date) ? DateUtil.getCurrentCDate(this,String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone)) : date;
                // Records the start-of-day cursor. The list callbacks compare ctime against this
                // same value to decide whether to select the first record or one specific record.
                ctime = DateUtil.getCtime(cdate);
                tv_date.setText(DateUtil.getFormatDate(cdate));
                datePickPopupwindow = new DatePickPopupwindow(this, cdate,String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone),
                        camera.isCloudInService() ? 7 : 3);
            } else {
                cdate = TextUtils.isEmpty(date) ? DateUtil.getCurrentCDate(this,camera.getTimeConfig().getTzValue()) : date;
                ctime = DateUtil.getCtime(cdate);
                tv_date.setText(DateUtil.getFormatDate(cdate));
                datePickPopupwindow = new DatePickPopupwindow(this, cdate,camera.getTimeConfig().getTzValue(),
                        camera.isCloudInService() ? 7 : 3);
            }

            //初始化过滤回放
            ArrayList<BottomMenuDialog.MenuItem> items = new ArrayList<>();
            // Each entry runs filterData with its type. The humanoid and face entries are added
            // only when the camera supports them, and the cancel entry only dismisses the menu.
            items.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.alert_all_active), this::filterAllClick));
            items.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.alert_motion_event), this::filterAlertClick));
            if (camera.isSupportHumanoid()) {
                items.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.alert_humanoid), this::filterHumanoidClick));
            }
            if (camera.isSupportFace()) {
                items.add(new BottomMenuDialog.MenuItem("Face", this::filterFaceClick));
            }
            items.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.home_visitor_call), this::filterVisitorClick));
            items.add(new BottomMenuDialog.MenuItem(MiscUtils.getStringRes(R.string.common_cancel), this::dismissMoreMenu));
            moreMenu = new BottomMenuDialog(this, items);
            // Runs on every dismissal of the menu, including the one that follows picking a
            // filter.
            moreMenu.setOnDismissListener(new VLAlertDetailDismissDispatcher(this, 2));
            // Opening the details marks this device's alarms as read in the shared count cache.
            MainApplication.getApplication().getAlarmCountCache().setDeviceUnread(deviceId,false);
            alertApiUnit = new AlertApiUnit(this);
            alertDataHelper = new AlertDataHelper();
            // This activity is the handler's callback, so SHOW_PROGRESS and ON_LOADED reach
            // handleMessage below on the main thread.
            mHandler = new Handler(this);
            // Starts the load chain: calendar first, then the first page. refreshUI(2) hides both
            // the content and the empty view until a response decides which one to show.
            getAlarmCalendar();
            refreshUI(2);
        }
    }

    @Override
    public void initListener() {
        // Matches the early finish in initData. On that path datePickPopupwindow and moreMenu were
        // never created, so no wiring can be done.
        if(camera == null){
            return;
        }
        ll_filter.setOnClickListener(this);
        ll_date.setOnClickListener(this);

        pv_video.setOnChangeListener(this);

        iv_play_pause.setOnClickListener(this);
        iv_fullscreen_play.setOnClickListener(this);
        iv_fullscreen.setOnClickListener(this);
        tv_watch.setOnClickListener(this);

        iv_screenshot.setOnClickListener(this);
        iv_fullscreen_snapshot.setOnClickListener(this);
        iv_sound.setOnClickListener(this);
        pv_video.setOnVideoTouchListener(this);
        iv_fullscreen_voice.setOnClickListener(this);

        iv_no_wifi_close.setOnClickListener(this);

        adapter.setListener(new AlertListDetailCommonAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position,String imgUrl,String video_url) {
                // Tapping an item stops the current clip, which resets isFirst and the progress
                // bar, and shows the item's image. It then stores the new URL and starts it right
                // away. isFirst is cleared so the next play press pauses or resumes this clip
                // instead of preparing it again.
                picUrl = imgUrl;
                onMediaStop();
                iv_cover.setImageUrl(AlertDetailCommonActivity.this, imgUrl);
                refreshPlayState(2);
                videoUrl = video_url;
                isFirst = false;
                onMediaPlay(videoUrl);
                showNoWifiTips();
            }

            @Override
            public void OnItemMore(int position, String imgUrl, String videoUrl,String cts) {
                // The edit dialog is created once. Delete is offered only for cameras that are not
                // shared (isShare false), and the click listener is replaced on every open so it
                // acts on this item's position.
                if (itemMoreDialog == null) {
                    itemMoreDialog = new AlertEditDialog(AlertDetailCommonActivity.this);
                }
                itemMoreDialog.setShowDelete(!camera.isShare());
                itemMoreDialog.setDialogClickListener(new AlertEditDialog.OnDialogClickListener() {
                    @Override
                    public void onDownload() {
                        AlarmBean alarmBean = adapter.getItem(position);
                        // An empty video URL means the record has only an image. That image is
                        // downloaded into the image directory under a name built from the current
                        // time. Otherwise the record is handed to the download manager, with a
                        // flag that is true when the first av URL contains ".m3u8?".
                        if (TextUtils.isEmpty(videoUrl)) {
                            //图片
                            MessageUtil.singleLong(getString(R.string.play_down_photo_tip));
                            // 设置保存图片的名称
                            final Date now = new Date(System.currentTimeMillis());
                            final String filename = videoNameSdf.format(now);

                            ((GetRequest) AppConfig.okGo.get(imgUrl).tag(this))
                                    .execute(new FileCallback(CommonUtils.getImageDirectory(MainApplication.fileIO), filename + ".png") {
                                        @Override
                                        public void onSuccess(HttpResult<File> fileResponse) {

                                        }
                                    });
                        } else {
                            // 视频
                            TaskDownloadManager.getInstance().startDownloadTs(alarmBean, alarmBean.cts + alarmBean.cts,alarmBean.avs.get(0)!=null&&alarmBean.avs.get(0).url.contains(".m3u8?"));
                        }
                    }

                    @Override
                    public void onDelete() {
                        // Delete asks for confirmation first. The position and cts are captured
                        // now and passed on to doDelete once the user confirms.
                        showBottomDialog(position,cts);
                    }
                });

                if (!itemMoreDialog.isShowing()) {
                    itemMoreDialog.show();
                }
            }
        });
        rv_alarm_list.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // A next page is requested only when no load is running and the last page was
                // full. When nothing is left and the list holds more than 10 items,
                // changeFootState(2) shows the end footer.
                if (!isLoading) {
                    if (hasMore) {
                        // 加载更多
                        getAlarmList(false);
                    } else {
                        if (adapter.getItemCount() > 10) {
                            // 已显示全部告警
                            changeFootState(2);
                        }
                    }
                }
            }
        });
        bindDatePickListeners();
    }

    private void bindDatePickListeners() {
        datePickPopupwindow.setPopClickListener(new DatePickPopupwindow.OnPopClickListener() {
            @Override
            public void onClick(String date) {
                // An empty pick is ignored. Otherwise playback stops, the cursor resets to the
                // start of the new day, the list is cleared and hidden, and the first page for
                // that day is fetched.
                if (TextUtils.isEmpty(date)) {
                    return;
                }
                onMediaStop();

                tv_date.setText(DateUtil.getFormatDate(date));
                cdate = date;
                ctime = DateUtil.getCtime(cdate);
                adapter.clear();
                refreshUI(2);
                getAlarmList(true);
            }
        });

        // Runs on every dismissal of the picker, whether or not a date was chosen.
        datePickPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator oa = ObjectAnimator.ofFloat(iv_date_arrow, "rotation", -180f, -90f, 0f);
                oa.setDuration(500L);
                oa.start();
            }
        });

    }

    @Override
    public void initView() {
        // The right toolbar icon is the edit entry, handled as R.id.fl_right in onClickView.
        // refreshUI hides it while the empty state is shown.
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setRightImg(R.drawable.icon_edit_white,View.VISIBLE);
        ll_date = findViewById(R.id.ll_date);
        tv_date = findViewById(R.id.tv_date);
        iv_date_arrow = findViewById(R.id.iv_date_arrow);
        ll_filter = findViewById(R.id.ll_filter);
        ll_filter_content = findViewById(R.id.ll_filter_content);
        tv_filter = findViewById(R.id.tv_filter);
        iv_filter_arrow = findViewById(R.id.iv_filter_arrow);
        rl_play_content = findViewById(R.id.rl_play_content);
        ll_content = findViewById(R.id.ll_content);
        layout_fullscreen = findViewById(R.id.layout_fullscreen);
        ll_empty = findViewById(R.id.ll_empty);
        pv_video = findViewById(R.id.pv_video);
        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        iv_sound = findViewById(R.id.iv_sound);
        iv_fullscreen_voice = findViewById(R.id.iv_fullscreen_voice);
        iv_screenshot = findViewById(R.id.iv_screenshot);
        iv_fullscreen_snapshot = findViewById(R.id.iv_fullscreen_snapshot);
        iv_play_pause = findViewById(R.id.iv_play_pause);
        iv_fullscreen_play = findViewById(R.id.iv_fullscreen_play);
        pb_time = findViewById(R.id.pb_time);
        rv_alarm_list = findViewById(R.id.rv_alarm_list);
        ll_loading = findViewById(R.id.ll_loading);
        iv_cover = findViewById(R.id.iv_cover);
        fl_load = findViewById(R.id.fl_load);
        fl_end = findViewById(R.id.fl_end);
        tv_watch = findViewById(R.id.tv_watch);
        adapter = new AlertListDetailCommonAdapter(this);
        rv_alarm_list.setAdapter(adapter);
        // The first item gets 24dp above and below it, and every other item gets 24dp below only.
        // Every gap between items is therefore 24dp, with an extra 24dp at the top of the list.
        rv_alarm_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (rv_alarm_list.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, DisplayUtil.dip2Pix(AlertDetailCommonActivity.this, 24), 0, DisplayUtil.dip2Pix(AlertDetailCommonActivity.this, 24));
                } else {
                    outRect.set(0, 0, 0, DisplayUtil.dip2Pix(AlertDetailCommonActivity.this, 24));
                }
            }

        });
        rv_alarm_list.setNestedScrollingEnabled(false);
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(this));

        ll_no_wifi = findViewById(R.id.ll_no_wifi);
        iv_no_wifi_close = findViewById(R.id.iv_no_wifi_close);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying refresh=true restarts the current day from its first record. The
        // cursor is reset and the list cleared, then the calendar and the first page are fetched
        // again.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("refresh", false)) {
                ctime = DateUtil.getCtime(cdate);
                adapter.clear();
                getAlarmCalendar();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves landscape first. Only a back press in portrait closes the screen.
        if(isLandScape){
            exitFullScreen();
        } else{
            finish();
        }
    }

    @Override
    public void onBufferChanged(float percent) {
        // The loading spinner stays visible until the player reports that buffering has reached
        // 100.
        ll_loading.setVisibility(percent>=100? View.GONE:View.VISIBLE);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_date:
                // The picker is anchored to the date row. Its dismiss listener set in initListener
                // handles the arrow on close.
                datePickPopupwindow.show(ll_date);
                ObjectAnimator down = ObjectAnimator.ofFloat(iv_date_arrow, "rotation", 0f, -90f, -180f);
                down.setDuration(500L);
                down.start();
                break;
            case R.id.ll_filter:
                // The menu is shown only when it is not already open, so repeated taps do not
                // stack dialogs.
                if (!moreMenu.isShowing()) {
                    moreMenu.show();
                }
                ObjectAnimator open = ObjectAnimator.ofFloat(iv_filter_arrow, "rotation", 0f, -90f, -180f);
                open.setDuration(500L);
                open.start();
                break;
            // Stops playback before leaving. The edit screen receives the device, the day, the
            // selected item's ctime and the current filter.
            case R.id.fl_right:
                onMediaStop();
                AlertEditCommonActivity.start(this, deviceId, cdate, adapter == null || adapter.getCurrentSelected() == null ? "" : adapter.getCurrentSelected().ctime,alertDataHelper.getFilter());
                break;
            case R.id.iv_fullscreen:
                if (isLandScape) {
                    exitFullScreen();
                } else {
                    fullScreen();
                }
                break;
            case R.id.iv_play_pause:
            case R.id.iv_fullscreen_play:
                // In landscape every control press clears pending overlay messages and restarts
                // the 5-second hide timer, so the overlay stays up while it is being used.
                if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlHandler.removeCallbacksAndMessages(null);
                    controlHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
                }
                // The button has three states. The first press after a stop or end prepares and
                // plays videoUrl. Later presses toggle between pause and resume according to
                // isPlaying. onMediaPlay returns without playing when videoUrl is empty.
                if(isFirst){
                    isFirst = false;
                    onMediaPlay(videoUrl);
                } else if(isPlaying){
                    onMediaPause();
                } else {
                    onMediaStart();
                }
                showNoWifiTips();
                break;
            case R.id.tv_watch:
                showNoRightDialog();
                break;
            case R.id.iv_screenshot:
            case R.id.iv_fullscreen_snapshot:
                if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlHandler.removeCallbacksAndMessages(null);
                    controlHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
                }
                // Snapshots use a 2000 ms gap instead of the default 700 ms, so a snapshot is
                // taken at most once every 2 seconds while the camera is online and the player is
                // in state 3.
                if (!cannotOperateWhenOfflineOrNoplay(false, 2000)) {
                    snapshot();
                }
                break;
            case R.id.iv_sound:
            case R.id.iv_fullscreen_voice:
                if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlHandler.removeCallbacksAndMessages(null);
                    controlHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
                }
                // Uses the default 700 ms throttle. When the press is blocked, the method returns
                // after the snackbar has been shown.
                if(cannotOperateWhenOfflineOrNoplay()){
                    return;
                }
                if (pv_video != null) {
                    // The portrait and fullscreen speaker icons are changed together so both
                    // buttons always show the same state.
                    if (pv_video.isMute()) {
                        iv_sound.setImageResource(R.mipmap.ic_speaker_on_normal);
                        iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                        pv_video.setMute(false);
                    } else {
                        iv_sound.setImageResource(R.mipmap.ic_speaker_off_normal);
                        iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_off_dark);
                        pv_video.setMute(true);
                    }
                }
                break;
            default:
                // The no-Wi-Fi close button has no case of its own, so it is matched here by
                // comparing view references.
                if(v == iv_no_wifi_close){
                    ll_no_wifi.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After rotation, both the video surface and the cover image recompute their size for the
        // new screen dimensions.
        pv_video.changeSurfaceSize();
        iv_cover.changeSurfaceSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are null-checked because initData may have finished the activity before the helper
        // was created.
        if (alertDataHelper != null) {
            alertDataHelper.deInit();
        }
        if (pv_video != null) {
            pv_video.destroy();
        }
    }

    @Override
    public void onEnd() {
        // The clip has finished: icons and progress are reset, and isFirst is set so the next play
        // press prepares videoUrl again instead of resuming.
        refreshPlayState(2);
        isFirst = true;
        time = 0;
        pb_time.setProgress(0);
    }

    @Override
    public void onError() {
        MessageUtil.snackbar(getContentView(),R.string.app_error_network_error);
    }

    @Override
    public void onFirstBufferChanged(float percent) {

    }

    @Override
    public void onLoadComplet() {
        // Forwarded through mHandler so the ON_LOADED work runs on the main thread, whatever
        // thread the player calls back on.
        mHandler.sendEmptyMessage(ON_LOADED);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String date = intent.getStringExtra("cdate");
        deviceId = intent.getStringExtra("deviceId");
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(camera == null){
            MessageUtil.single(R.string.common_error);
            finish();
            return;
        }
        String tz = camera.getTimeConfig() == null ? String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone) : camera.getTimeConfig().getTzValue();
        cdate = TextUtils.isEmpty(date) ? DateUtil.getCurrentCDate(this,tz) : date;
        ctime = DateUtil.getCtime(cdate);
        tv_date.setText(DateUtil.getFormatDate(cdate));
        MainApplication.getApplication().getAlarmCountCache().setDeviceUnread(deviceId,false);
        adapter.clear();
        MainApplication.getApplication().getAlarmCountCache().setDeviceUnread(deviceId,false);

        datePickPopupwindow = new DatePickPopupwindow(this, cdate, tz,
                camera.isCloudInService() ? 7 : 3);
        bindDatePickListeners();
        alertApiUnit = new AlertApiUnit(this);
        if (alertDataHelper != null) {
            alertDataHelper.deInit();
        }
        alertDataHelper = new AlertDataHelper();
        mHandler = new Handler(this);
        getAlarmCalendar();
        refreshUI(2);
    }

    @Override
    public void onPause() {
        // Pauses before super.onPause so that leaving the screen stops the sound and the progress
        // ticks.
        onMediaPause();
        super.onPause();
    }

    @Override
    public void onTimeChange(long time) {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoTouch(MotionEvent ev) {
        // In landscape, a press toggles the overlay at once. A release or cancel restarts the
        // 5-second hide only if the overlay is showing. In portrait, any pending overlay message
        // is simply dropped.
        if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    controlHandler.removeCallbacksAndMessages(null);
                    if (layout_fullscreen.getVisibility() != View.VISIBLE) {
                        controlHandler.sendEmptyMessage(SHOW_OVERLAY);
                    } else {
                        controlHandler.sendEmptyMessage(HIDE_OVERLAY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    controlHandler.removeCallbacksAndMessages(null);
                    if (layout_fullscreen.getVisibility() == View.VISIBLE) {
                        controlHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
                    }
                    break;

            }

        } else {
            controlHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WLog.i("slide", "onWindowFocusChanged");
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Each tick uses the current value of time and then increments it, and a new tick is
            // posted 1 s later until refreshPlayState or refreshUI removes SHOW_PROGRESS. For
            // example, tick values 0, 1 and 12 show 0, 8 and 92. From 13 on, the bar is pinned at
            // 100.
            case SHOW_PROGRESS:
                WLog.d(TAG, "time:" + time + "\tlength:" + length);
                if (time >= length) {
                    pb_time.setProgress(100);
                } else {
                    pb_time.setProgress((int) Math.round(time++ / length * 100));
                }
                mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000L);
                break;
            case ON_LOADED:
                // The clip is ready: the tick counter restarts, ticking begins, and the spinner
                // and cover are hidden so the video surface shows.
                time = 0;
                pb_time.setProgress(0);
                pv_video.changeSurfaceSize();
                mHandler.sendEmptyMessage(SHOW_PROGRESS);
                ll_loading.setVisibility(View.GONE);
                iv_cover.setVisibility(View.INVISIBLE);
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    private boolean cannotOperateWhenOfflineOrNoplay() {
        // The convenience form: the time check applies with the default operateInterval, and an
        // accepted press updates lastClickTime.
        return cannotOperateWhenOfflineOrNoplay(false, operateInterval);
    }

    /**
     * Returns true, meaning blocked, with a snackbar when onlineStatus is not 2 or the player
     * state is not 3, or when less than interval ms have passed since lastClickTime. isRestrict
     * true skips the time check and leaves lastClickTime unchanged. Example with 700 ms: accepted
     * at 1000, then a press at 1500 is blocked (500 < 700) and one at 1700 passes.
     */
    private boolean cannotOperateWhenOfflineOrNoplay(boolean isRestrict, int interval) {
        if (camera.onlineStatus != 2) {
            MessageUtil.snackbar(ll_content, R.string.play_msg_offline);
            return true;
        }
        if (pv_video.getPlayerState() == 3) {
            if (isRestrict || System.currentTimeMillis() - lastClickTime >= interval) {
                if (!isRestrict) {
                    lastClickTime = System.currentTimeMillis();
                }
            } else {
                //禁止过快操作
                MessageUtil.snackbar(ll_content, R.string.play_msg_operation_frequent);
                return true;
            }
        } else {
            MessageUtil.snackbar(ll_content, R.string.play_msg_not_play);
            return true;
        }
        return false;
    }

    /**
     * Reverses fullScreen. Pending overlay messages are dropped before the overlay is hidden
     * without animation. The fullscreen toggle is then made visible again, because
     * hideOperatingArea also hides it.
     */
    private void exitFullScreen() {
        Orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        isLandScape = false;
        setToolBarVisible(true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        iv_fullscreen.setImageResource(R.mipmap.ic_full_screen_white);
        rv_alarm_list.setVisibility(View.VISIBLE);
        ll_filter_content.setVisibility(View.VISIBLE);
        controlHandler.removeCallbacksAndMessages(null);
        hideOperatingArea(false);
        iv_fullscreen.setVisibility(View.VISIBLE);
    }

    private void filterData(String video_type) {
        // A null or unrecognized type shows the "all" label and is still passed to setFilter as it
        // is.
        if (TextUtils.equals(video_type, "alert")) {
            tv_filter.setText(R.string.alert_motion_event);
        } else if (TextUtils.equals(video_type, "humanoid")) {
            tv_filter.setText(R.string.alert_humanoid);
        } else if (TextUtils.equals(video_type, "face")) {
            tv_filter.setText("Face");
        } else if (TextUtils.equals(video_type, "visitor")) {
            tv_filter.setText(R.string.home_visitor_call);
        } else {
            tv_filter.setText(R.string.alert_all_active);
        }
        // The filter is set before loadMore so the request for the first 10 records uses it. The
        // list is cleared only inside the success callback, so the old items stay visible until
        // the response arrives.
        alertDataHelper.setFilter(video_type);
        progressDialogManager.showDialog(LOADING,this);
        alertDataHelper.loadMore(10, new OkgoCommonListener<List<AlarmBean>>() {
            @Override
            public void onSuccess(List<AlarmBean> datas) {
                progressDialogManager.dimissDialog(LOADING,0);
                adapter.clear();
                changeFootState(0);
                isLoading = false;
                if (datas != null && datas.size() > 0) {
                    adapter.addData(datas);

                    // Only a full page of 10 counts as "maybe more". A page of 7 sets hasMore
                    // false, and later scrolls stop fetching.
                    hasMore = datas.size() == 10;
                    //如果此时选中的不是第一条数据
                    if (!TextUtils.equals(ctime, DateUtil.getCtime(cdate))) {
                        for (int j = 0; j < datas.size(); j++) {
                            if (TextUtils.equals(datas.get(j).ctime, ctime)) {
                                adapter.setSelector(j);
                                break;
                            }
                        }
                    } else {
                        adapter.setSelector(0);
                    }
                    // The cover comes from the image tagged "original" and the clip from the av
                    // tagged "video"; within each loop the last match wins. When avs has entries
                    // but none is tagged "video", neither refreshUI(1) nor refreshPlayState(1)
                    // runs here.
                    if(datas.get(0) != null){
                        if(datas.get(0).images!=null&&datas.get(0).images.size()>0){
                            for(AlarmBean.ItemInfoBean item: datas.get(0).images){
                                if(TextUtils.equals(item.tags,"original")){
                                    picUrl = item.url;
                                    iv_cover.setImageUrl(AlertDetailCommonActivity.this, item.url);
                                }
                            }
                        }
                        if(datas.get(0).avs!=null&&datas.get(0).avs.size()>0){
                            for(AlarmBean.ItemInfoBean item: datas.get(0).avs){
                                if(TextUtils.equals(item.tags,"video")){
                                    videoUrl = item.url;
                                    refreshUI(1);
                                    refreshPlayState(1);
                                }
                            }
                        } else {
                            refreshUI(1);
                            refreshPlayState(1);
                        }
                    }
                    // The cursor moves to the last record, so the next page continues after it.
                    cdate = datas.get(datas.size() - 1).cdate;
                    ctime = datas.get(datas.size() - 1).ctime;
                } else {
                    // Ends in the empty state. The refreshUI(1) just before it resets the player
                    // controls and the progress first.
                    refreshUI(1);
                    refreshUI(0);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dimissDialog(LOADING,0);
                isLoading = false;
                changeFootState(0);
                // A 429 keeps hasMore true so a later scroll can try again, and shows only the
                // server's message. Any other failure switches the screen to the empty state.
                if (code == 429) {
                    hasMore = true;
                    MessageUtil.snackbar(getContentView(), msg);
                } else {
                    refreshUI(0);
                }
            }
        }) ;
    }

    /**
     * Enters landscape with the screen kept on and the toolbar, list and filter row hidden. The
     * overlay is shown without animation, and its hide is scheduled 5 s later.
     */
    private void fullScreen() {
        Orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        isLandScape = true;
        setToolBarVisible(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        iv_fullscreen.setImageResource(R.mipmap.ic_small_screen_white);
        rv_alarm_list.setVisibility(View.GONE);
        ll_filter_content.setVisibility(View.GONE);
        showOperatingArea(false);
        controlHandler.removeCallbacksAndMessages(null);
        controlHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
    }

    private void getAlarmCalendar() {
        // The dialog shown here stays up through the chained first-page request, which reuses it
        // rather than opening a second one. On failure only the dialog is dismissed, and the
        // screen keeps its current state.
        progressDialogManager.showDialog(LOADING, this);
        alertApiUnit.getAlarmsCalendarCommon(deviceId, new OkgoCommonListener<List<String>>() {
            @Override
            public void onSuccess(List<String> o) {
                datePickPopupwindow.setRecord(o);
                // 获取详细列表
                getAlarmList(true);
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
            }
        });
    }

    /**
     * The parameter isFirst hides the field of the same name. Here it means the first page of a
     * day (true) or the next page (false). Loading starts with isLoading set, so the scroll
     * listener stays idle until a callback clears it.
     */
    private void getAlarmList(boolean isFirst) {
        isLoading = true;
        if (isFirst) {
            // The dialog is shown only if it is not already up, for example from getAlarmCalendar,
            // so two dialogs never stack.
            if(!progressDialogManager.containsDialog(LOADING) || !progressDialogManager.getDialog(LOADING).isShowing()){
                progressDialogManager.showDialog(LOADING, this);
            }
        } else {
            // 加载更多时不显示进度，改为footView显示
            changeFootState(1);
        }
        if(isFirst){
            // The fourth argument is 1 when cdate equals today in the phone-side time zone and 0
            // otherwise. The fifth is always 1. The callback primes the selection, the cover and
            // the clip in the same way as filterData.
            alertDataHelper.getAlarmListCommon(deviceId, cdate, ctime, TextUtils.equals(cdate, DateUtil.getCurrentCDate(this,
                    String.valueOf(MainApplication.getApplication().getMainLocalInfo().timeZone))) ? 1 : 0, 1, new OkgoCommonListener<List<AlarmBean>>() {
                @Override
                public void onSuccess(List<AlarmBean> datas) {
                    progressDialogManager.dimissDialog(LOADING, 0);
                    changeFootState(0);
                    isLoading = false;

                    //刷新列表
                    if (datas != null && datas.size() > 0) {
                        adapter.addData(datas);
                        hasMore = datas.size() == 10;

                        //如果此时选中的不是第一条数据
                        if (!TextUtils.equals(ctime, DateUtil.getCtime(cdate))) {
                            for (int j = 0; j < datas.size(); j++) {
                                if (TextUtils.equals(datas.get(j).ctime, ctime)) {
                                    adapter.setSelector(j);
                                    break;
                                }
                            }
                        } else {
                            adapter.setSelector(0);
                        }
                        if(datas.get(0) != null){
                            if(datas.get(0).images!=null&&datas.get(0).images.size()>0){
                                for(AlarmBean.ItemInfoBean item: datas.get(0).images){
                                    if(TextUtils.equals(item.tags,"original")){
                                        picUrl = item.url;
                                        iv_cover.setImageUrl(AlertDetailCommonActivity.this, item.url);
                                    }
                                }
                            }
                            if(datas.get(0).avs!=null&&datas.get(0).avs.size()>0){
                                for(AlarmBean.ItemInfoBean item: datas.get(0).avs){
                                    if(TextUtils.equals(item.tags,"video")){
                                        videoUrl = item.url;
                                        refreshUI(1);
                                        refreshPlayState(1);
                                    }
                                }
                            } else {
                                refreshUI(1);
                                refreshPlayState(1);
                            }
                        }
                        cdate = datas.get(datas.size() - 1).cdate;
                        ctime = datas.get(datas.size() - 1).ctime;
                    } else {
                        refreshUI(1);
                        refreshUI(0);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    progressDialogManager.dimissDialog(LOADING, 0);
                    isLoading = false;
                    changeFootState(0);
                    if (code == 429) {
                        hasMore = true;
                        MessageUtil.snackbar(getContentView(), msg);
                    } else {
                        refreshUI(0);
                    }
                }
            });
        } else {
            // A next page is appended, and the cursor moves to its last record. A zero-size page
            // leaves hasMore and the cursor as they were.
            alertDataHelper.loadMore(10, new OkgoCommonListener<List<AlarmBean>>() {
                @Override
                public void onSuccess(List<AlarmBean> datas) {
                    progressDialogManager.dimissDialog(LOADING, 0);
                    changeFootState(0);
                    isLoading = false;

                    //刷新列表
                    if (datas.size() > 0) {
                        adapter.addData(datas);
                        hasMore = datas.size() == 10;

                        cdate = datas.get(datas.size() - 1).cdate;
                        ctime = datas.get(datas.size() - 1).ctime;
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    progressDialogManager.dimissDialog(LOADING, 0);
                    isLoading = false;
                    changeFootState(0);
                    if (code == 429) {
                        hasMore = true;
                        MessageUtil.snackbar(getContentView(), msg);
                    } else {
                        // A failure other than 429, even on a later page, switches the whole
                        // screen to the empty state.
                        refreshUI(0);
                    }
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler controlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HIDE_OVERLAY:
                    hideOperatingArea(true);
                    break;
                case SHOW_OVERLAY:
                    showOperatingArea(true);
                    break;
            }
        }
    };

    /**
     * Hides the fullscreen control bar and the fullscreen toggle. The animation is attached to
     * both views but is started only when isAnimation is true; otherwise the views simply
     * disappear.
     */
    private void hideOperatingArea(boolean isAnimation){
        Animation animator = kotlinx.coroutines.internal.d_2.fadeAnimation(1f, 0f, 200L);
        ArrayList<View> views = new ArrayList<>();
        views.add(layout_fullscreen);
        views.add(iv_fullscreen);
        if (isAnimation) {
            animator.start();
        }
        for (View view : views) {
            view.setAnimation(animator);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Overlays the saved snapshot on the player area, sized to its visible rectangle (width
     * r.right, height bottom minus top). It then shrinks the image from full size to zero toward
     * its top-left corner (pivot 0,0) over 700 ms.
     */
    private void addAnimationEffect(String filePath) {
        final ImageView imageView = new ImageView(this);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        imageView.setImageBitmap(bitmap);
        Rect r = new Rect();
        rl_play_content.getGlobalVisibleRect(r);
        DragLayout.LayoutParams params = new DragLayout.LayoutParams(r.right, r.bottom - r.top);
        rl_play_content.addView(imageView, params);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1, 0, 1, 0, 0, 0));
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(700);
        set.setFillBefore(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is removed in a posted runnable, outside the animation callback, so the
                // parent is not changed while it is still dispatching the animation end.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        //下一个动画结束前删除动画View
                        rl_play_content.removeView(imageView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(set);
    }

    private void doDelete(final int position, String key) {
        progressDialogManager.showDialog(LOADING, this);
        // The cts key of the record is sent as a single-item list for the current day.
        alertApiUnit.deleteAlarmsCommon(deviceId,cdate, Arrays.asList(key), new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(ll_content, R.string.common_success);
                // The item is read before adapter.delete, because position refers to the list as
                // it was before the removal.
                AlarmBean alarmBean = adapter.getItem(position);
                if (alarmBean != null) {
                    alertDataHelper.delete(alarmBean);
                }
                adapter.delete(position);
                // When the last record is deleted, the cursor is reset and the calendar and first
                // page are fetched again, so the picker and the empty state reflect the server.
                if (adapter.getItemCount() == 0) {
                    ctime = DateUtil.getCtime(cdate);
                    adapter.clear();
                    getAlarmCalendar();
                }
                // Deleting the top record hands an AlarmPushEvent(0) to EventBus.
                if (position == 0) {
                    EventBus.getDefault().post(new AlarmPushEvent(0));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(ll_content, msg);
            }
        });
    }

    public static void start(Context context,  String deviceId) {
        CommonUtils.startActivityWithExtra(context, AlertDetailCommonActivity.class,"deviceId",deviceId);
    }

    /**
     * Unlike start, this sets the "cdate" extra, so initData opens that day instead of today.
     */
    public static void startWithDate(Context context,  String deviceId,String cdate) {
        Intent intent = new Intent(context, AlertDetailCommonActivity.class);
        intent.putExtra("deviceId",deviceId);
        intent.putExtra("cdate",cdate);
        context.startActivity(intent);
    }

    /**
     * 0 hides both footers, 1 shows the "loading more" footer, 2 shows the end footer. Any other
     * value changes nothing.
     */
    public void changeFootState(int type) {
        switch (type) {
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

    /**
     * Returns the path of the file whose name sorts last, ignoring case, by sorting in descending
     * order. It returns null when the directory is missing or empty. The comparison is lexical, so
     * "2_a.png" is picked over "10_b.png".
     */
    private String getLatestFile(String path) {
        File file = new File(path);
        File[] array = file.listFiles();
        if (array == null || array.length == 0) {
            return null;
        }

        List<File> list = new ArrayList<>(Arrays.asList(array));
        Collections.sort(list, new Comparator<File>() {
            public int compare(File file, File newFile) {
                return newFile.getName().compareToIgnoreCase(file.getName());
            }
        });
        return list.get(0).getAbsolutePath();
    }

    private void dismissMoreMenu(View v) {
        moreMenu.dismiss();
    }

    private void filterAllClick(View v) {
        // null means no filter. filterData shows the "all" label for it.
        filterData(null);
    }

    private void filterAlertClick(View v) {
        filterData("alert");
    }

    private void filterHumanoidClick(View v) {
        filterData("humanoid");
    }

    private void filterFaceClick(View v) {
        filterData("face");
    }

    private void filterVisitorClick(View v) {
        filterData("visitor");
    }

    /**
     * Wired in initData as the menu's dismiss listener, so it runs after a filter is chosen as
     * well as after cancel.
     */
    public static void invokeDismissRotateArrow(AlertDetailCommonActivity activity, DialogInterface dialog) {
        activity.resetFilterArrow(dialog);
    }

    private void resetFilterArrow(DialogInterface dialog) {
        ObjectAnimator open = ObjectAnimator.ofFloat(iv_filter_arrow, "rotation", -180f, -90f, 0f);
        open.setDuration(500L);
        open.start();
    }

    private void confirmDelete(int position, String cts) {
        // Called from the confirmation dialog's lambda. cts is the key that doDelete sends to the
        // server.
        doDelete(position, cts);
    }

    /**
     * Opens the cloud screen and finishes this one, so Back does not return to the detail screen.
     */
    private void returnToCloudAfterNoRight() {
        Intent intent = new Intent(this, BaseCloudActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Converts milliseconds to h/min/s. For 3,725,000 ms this gives 3725 s, which splits into 1 h,
     * 2 min and 5 s. Text form gives "1h02min" and clock form gives "1:02:05". A negative input
     * gets a leading "-", so -65,000 ms gives "-1:05" or "-1min". Text form drops the seconds once
     * there is at least a minute.
     */
    private String millisToString(long millis, boolean text) {
        boolean negative = millis < 0;
        millis = java.lang.Math.abs(millis);

        millis /= 1000;
        int sec = (int) (millis % 60);
        millis /= 60;
        int min = (int) (millis % 60);
        millis /= 60;
        int hours = (int) millis;

        // The "00" pattern pads minutes and seconds to two digits, for example 5 becomes "05".
        // Locale.US keeps the digits ASCII.
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        format.applyPattern("00");
        DecimalFormat format1 = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        format1.applyPattern("000");

        if (text) {
            if (hours > 0) {
                return (negative ? "-" : "") + hours + "h" + format.format(min) + "min";
            } else {
                if (min > 0) {
                    return (negative ? "-" : "") + min + "min";
                } else {
                    return (negative ? "-" : "") + sec + "s";
                }
            }
        } else {
            if (hours > 0) {
                return (negative ? "-" : "") + hours + ":" + format.format(min) + ":" + format.format(sec);
            } else {
                return (negative ? "-" : "") + min + ":" + format.format(sec);
            }
        }
    }

    private void onMediaPause() {
        if (pv_video != null) {
            // isPlaying is cleared even when nothing is playing. The play icons change and
            // progress ticks stop only if the player reports that it is playing.
            isPlaying = false;
            if(pv_video.isPlaying()){
                refreshPlayState(1);
                pv_video.pause();
            }
        }
    }

    private void onMediaPlay(String avId) {
        // A full start: the spinner shows, the stop icon appears and the source is prepared and
        // played. The progress bar begins only once onLoadComplet posts ON_LOADED.
        if (pv_video == null || TextUtils.isEmpty(avId)) {
            return;
        }
        ll_loading.setVisibility(View.VISIBLE);
        refreshPlayState(0);
        isPlaying = true;
        pv_video.initPlayer(avId);
        pv_video.play();
    }

    private void onMediaStart() {
        if (pv_video == null) {
            return;
        }
        // Resumes the prepared source without calling initPlayer, so this is valid only once
        // isFirst is false.
        isPlaying = true;
        pv_video.play();
        refreshPlayState(0);
    }

    private void onMediaStop() {
        if (pv_video == null) {
            return;
        }
        // isFirst is set so the next play press prepares videoUrl again. refreshPlayState(2)
        // resets the icons and progress before the player stops.
        isFirst = true;
        refreshPlayState(2);
        pv_video.stop();
    }

    /**
     * 0 shows the stop icons used while playing. 1 is paused: ticking stops and the play icons
     * show. 2 is stopped: it also resets the speaker icons, the progress bar and the tick counter.
     */
    private void refreshPlayState(int type) {
        switch (type) {
            case 0:
                iv_play_pause.setImageResource(R.mipmap.ic_stop_normal);
                iv_fullscreen_play.setImageResource(R.mipmap.ic_stop_dark);
                break;
            case 1:
                mHandler.removeMessages(SHOW_PROGRESS);
                mHandler.removeMessages(ON_LOADED);
                iv_play_pause.setImageResource(R.mipmap.ic_play_normal);
                iv_fullscreen_play.setImageResource(R.mipmap.ic_play_dark);
                break;
            case 2:
                mHandler.removeMessages(SHOW_PROGRESS);
                mHandler.removeMessages(ON_LOADED);
                iv_sound.setImageResource(R.mipmap.ic_speaker_on_normal);
                iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                iv_play_pause.setImageResource(R.mipmap.ic_play_normal);
                iv_fullscreen_play.setImageResource(R.mipmap.ic_play_dark);
                pb_time.setProgress(0);
                time = 0;
                break;
        }
    }
    
    private void refreshUI(int type) {
        // Pending ticks and load messages are cleared in every case, so a stale ON_LOADED cannot
        // hide the cover after the screen has changed state.
        mHandler.removeMessages(SHOW_PROGRESS);
        mHandler.removeMessages(ON_LOADED);
        switch (type) {
            case 0:
                // Empty state: the empty view shows, and the edit icon is hidden because there is
                // nothing to edit.
                ll_empty.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
                ll_loading.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                getToolbar().setRightImg(R.drawable.icon_edit_white, View.GONE);
                break;
            case 1:
                // Content state: all controls return to their idle icons and are enabled, progress
                // is reset, and the adapter is told video is available.
                ll_content.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                ll_loading.setVisibility(View.GONE);
                iv_cover.setVisibility(View.VISIBLE);
                getToolbar().setRightImg(R.drawable.icon_edit_white, View.VISIBLE);
                pb_time.setProgress(0);
                tv_watch.setVisibility(View.GONE);
                time = 0;
                pb_time.setVisibility(View.VISIBLE);
                iv_fullscreen.setVisibility(View.VISIBLE);
                iv_sound.setImageResource(R.mipmap.ic_speaker_on_normal);
                iv_fullscreen_voice.setImageResource(R.mipmap.ic_speaker_on_dark);
                iv_play_pause.setImageResource(R.mipmap.ic_play_normal);
                iv_fullscreen_play.setImageResource(R.mipmap.ic_play_dark);
                iv_screenshot.setImageResource(R.mipmap.ic_screenshots_normal);
                iv_fullscreen_snapshot.setImageResource(R.mipmap.ic_screenshots_dark);
                iv_sound.setEnabled(true);
                iv_fullscreen_voice.setEnabled(true);
                iv_play_pause.setEnabled(true);
                iv_fullscreen_play.setEnabled(true);
                iv_screenshot.setEnabled(true);
                iv_fullscreen_snapshot.setEnabled(true);
                adapter.setVideo(true);
                break;
            case 2:
                // Neutral state used while a new day is loading: neither the content nor the empty
                // view is shown.
                ll_content.setVisibility(View.GONE);
                ll_empty.setVisibility(View.GONE);
                ll_loading.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
                break;
        }
    }

    private  void showBottomDialog(int position, String cts){
        // The dialog is built once. Its listener is replaced on every call, so confirming always
        // deletes the most recently requested item.
        if(commonBottomDialog==null){
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
        }
        commonBottomDialog.setDialogClickListener(() -> confirmDelete(position,cts));
        commonBottomDialog.show();
    }

    /**
     * 无权限页面
     */
    private void showNoRightDialog() {
        // Created once. Its button opens the cloud screen and closes this activity.
        if (alertNoRightDialog == null) {
            alertNoRightDialog = new AlertNoRightDialog(this);
            alertNoRightDialog.setDialogClickListener(this::returnToCloudAfterNoRight);
        }
        if(!alertNoRightDialog.isShowing()){
            alertNoRightDialog.show();
        }
    }

    private void showNoWifiTips(){
        // Only the first call per activity can show the banner. The counter is incremented even
        // when nothing is shown, so a first call made while the network state is 1 uses up the
        // only chance.
        if(show_no_wifi_num>=1) return;
        SPUtil spUtil = SPUtil.getSPUtil(this, "ACCOUNT");
        // The preference key is built per user, "IS_CLOSE_NO_WIFI_TIPS_" plus the username, and it
        // defaults to TRUE when unset.
        boolean is_show = (Boolean) spUtil.get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", AccountManager.getInstance().getDecryptedUsername()),Boolean.TRUE);
        if (NetworkUtil.getNetworkState(this) != 1&& is_show){
            ll_no_wifi.setVisibility(View.VISIBLE);
            // The tick interval equals the duration, so onTick does nothing useful and onFinish
            // hides the banner after 8 seconds.
            new CountDownTimer(8000,8000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    ll_no_wifi.setVisibility(View.GONE);
                }
            }.start();
        }
        show_no_wifi_num++;
    }

    private void showOperatingArea(boolean isAnimation){
        Animation animator = kotlinx.coroutines.internal.d_2.fadeAnimation(0f, 1f, 200L);
        ArrayList<View> views = new ArrayList<>();
        // Both views are set to GONE and then VISIBLE with the animation attached. The animation
        // is started only when isAnimation is true.
        layout_fullscreen.setVisibility(View.GONE);
        iv_fullscreen.setVisibility(View.GONE);
        views.add(layout_fullscreen);
        views.add(iv_fullscreen);
        for (View view : views) {
            view.setAnimation(animator);
            view.setVisibility(View.VISIBLE);
        }
        if (isAnimation) {
            animator.start();
        }
    }

    private boolean snapshot() {
        // The image directory is created if it does not exist before the player state is checked.
        String dir = CommonUtils.getImageDirectory(MainApplication.fileIO);
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (pv_video.getPlayerState() != 3) {
            MessageUtil.snackbar(ll_content, R.string.play_first_tips);
            return true;
        }
        // The frame is captured at a fixed 1920x1080 into the per-user image directory. On
        // success, the newest file in CommonUtils' image directory is animated as feedback.
        String video_url = MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername());
        int width = 1920;
        int height = 1080;
        boolean isSuccess = pv_video.takeSnapShot(video_url, width, height);
        if (isSuccess) {
            WLog.d(TAG, "screenshot success");
            addAnimationEffect(getLatestFile(CommonUtils.getImageDirectory(MainApplication.fileIO)));
        } else {
            WLog.d(TAG, "screenshot failure");
        }
        return isSuccess;
    }
}
