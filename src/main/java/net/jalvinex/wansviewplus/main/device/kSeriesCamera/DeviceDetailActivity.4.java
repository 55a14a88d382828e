/*
 * Runs one camera's detail screen: live playback, cloud or local replay, sharing, clip download,
 * fullscreen switching, push-to-talk and hibernate switching. Replay data moves from
 * getCloudCalendar, which stores and sorts the record dates and then starts replay at the current
 * instant, to getReplay, which fetches one day's groups into records, sorts them by tsStart and
 * gives the timeline their ranges in seconds. download later picks from records the groups that
 * overlap currentStartTime..currentEndTime. Static accessors that take the activity let other code
 * read and write private state. fullscreen and exitFullscreen both clear mHandler and then queue
 * message 11 again after five seconds.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CalendarDateComparator;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.DynamicView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.PoliceHelper;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.LocalStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.StorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.ShareBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.DeviceOnOffEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * The activity itself receives clicks, video changes, link messages, video touches and
 * pull-to-refresh, so these callbacks reach this instance's state directly.
 */
public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener,
        LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    private String deviceId;
    private VirtualCamera virtualCamera;
    private Camera camera;

    /**
     * Starts at 2; other code replaces it through setCurrentReplayMode.
     */
    private int currentReplayMode = 2;

    /**
     * exitFullscreen writes Configuration.ORIENTATION_PORTRAIT here and fullscreen writes 0, so
     * readers should compare against those two values.
     */
    public int Orientation = Configuration.ORIENTATION_PORTRAIT; // 1代表竖屏  0代表横屏

    /**
     * In portrait the bottom bar shows when this is true or the download or delete row is visible,
     * and only for a camera that is not shared or has PTZ.
     */
    private boolean isShowBottom = true;
    private FrameLayout rootView;
    private View contentView;
    private VideoView4to3 layout_video;
    private FrameLayout layout_bottom;
    private ImageView iv_fullscreen;
    private ImageView iv_fullscreen_replay;
    private LinearLayout layout_content;
    private FrameLayout fl_content_middle;
    private FrameLayout fl_content_bottom;
    private FrameLayout fl_content_top;

    //云回滚视频
    private LinearLayout ll_delete;
    private LinearLayout ll_download;
    private DynamicView dynamicView;

    /**
     * While true, getReplay clears records before it queries, and the first response moves the
     * timeline to the last clip. Once false, getReplay skips the request when records already hold
     * a clip from the same day.
     */
    private boolean isFirst = true;//是否首次加载云录像
    /**
     * Collects groups across every loaded day and is kept sorted by tsStart ascending. Times are
     * milliseconds; the timeline gets them divided by 1000.
     */
    private List<GroupListBean.GroupInfo> records;// 当前查询的时间段的视频信息
    /**
     * download treats -1 here or in currentEndTime as a selection it cannot use and shows the
     * too-long message.
     */
    private long currentStartTime;//选中的视频开始时间
    private long currentEndTime;//选中的视频结束时间
    /**
     * Set to the tsStart of the clip chosen on first load, or set from outside through
     * setCurrentDateTime.
     */
    private long currentDateTime;
    private int cloudStroKeepDays = 0;//云回滚视频保存天数

    /**
     * When this is a LocalStorageApiUnit, download uses type 1 and the VLC local TF port;
     * otherwise it uses type 0 and port 0.
     */
    private StorageApiUnit storageApiUnit;

    /**
     * Dialogs are keyed by tag ("SHARE", "LOADING", "Wait"), and each dismissal must use the same
     * tag as the matching show.
     */
    protected ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();

    /**
     * Kept apart from mHandler, so the removeCallbacksAndMessages calls in the fullscreen methods
     * leave work posted here untouched.
     */
    private Handler hHandler = new Handler();

    private View tittleView;

    /**
     * These static pairs take the activity instance, so code outside the class can read or write
     * private fields without making them wider.
     */
    public static CloudDirectionLayout.OnSteerListener getDirectionControlerListener(DeviceDetailActivity activity) {
        return activity.directionControlerListener;
    }

    public static void setCloudStroKeepDays(DeviceDetailActivity activity, int cloudStroKeepDays) {
        activity.cloudStroKeepDays = cloudStroKeepDays;
    }

    public static DynamicView getDynamicView(DeviceDetailActivity activity) {
        return activity.dynamicView;
    }

    public static void setCurrentDateTime(DeviceDetailActivity activity, long currentDateTime) {
        activity.currentDateTime = currentDateTime;
    }

    public static FrameLayout getFlContentTop(DeviceDetailActivity activity) {
        return activity.fl_content_top;
    }

    public static void setCurrentEndTime(DeviceDetailActivity activity, long currentEndTime) {
        activity.currentEndTime = currentEndTime;
    }

    public static Handler getHandler(DeviceDetailActivity activity) {
        return activity.hHandler;
    }

    public static void setCurrentReplayMode(DeviceDetailActivity activity, int currentReplayMode) {
        activity.currentReplayMode = currentReplayMode;
    }

    /**
     * Shows the SHARE dialog, then asks the server for a share link for deviceId. Both callbacks
     * dismiss the dialog; failure shows the server message in a snackbar.
     */
    private void doShare(){
        progressDialogManager.showDialog("SHARE",this);
        UserApiUnit userApiUnit=new UserApiUnit(this);
        userApiUnit.share(deviceId, new OkgoCommonListener<ShareBean>() {
            @Override
            public void onSuccess(ShareBean response) {
                progressDialogManager.dimissDialog("SHARE",0);
                // A null response or an empty shareurl ends with no chooser and no message.
                // Otherwise the link goes out as text/plain through a chooser, so the app list
                // appears every time.
                if(response!=null&&!TextUtils.isEmpty(response.shareurl)) {
                    WLog.d(TAG,"share");
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, response.shareurl);
                    shareIntent.setType("text/plain");
                    //设置分享列表的标题，并且每次都显示分享列表
                    startActivity(Intent.createChooser(shareIntent, "share"));
                }
            }

            @Override
            public void onFail(int stateCode, String msg) {
                progressDialogManager.dimissDialog("SHARE",0);
                MessageUtil.snackbar(getRootLayout(DeviceDetailActivity.this),msg);
            }
        });
    }

    /**
     * Queues a download of every recorded group that overlaps the selected range, then refreshes
     * the UI. The early returns skip refreshUI.
     */
    private void download() {
        if (currentStartTime == -1 || currentEndTime == -1) {
            MessageUtil.snackbar(rootView, R.string.play_download_too_long);
            return;
        }
        // With no records loaded it returns without any message.
        if (records == null || records.size() <= 0) {
            return;
        }
        //已选择的片段
        final ArrayList<GroupListBean.GroupInfo> item = new ArrayList<>();
        //选择时长
        StringBuilder downTime = new StringBuilder();

        // Comparisons are strict. With groups 0..10, 10..20 and 20..30 and a selection of 5..25,
        // the first group holds the start, the second lies inside and the third holds the end, so
        // all three are queued. A group whose bounds exactly equal the selection matches none of
        // the three tests.
        for (GroupListBean.GroupInfo bean : records) {
            long start = bean.tsStart;
            long end = bean.tsEnd;
            if ((start < currentStartTime && end > currentStartTime)//时间包含选中的开始时间
                    || (start < currentEndTime && end > currentEndTime)//时间包含选中的结束时间
                    || (start > currentStartTime && end < currentEndTime)//选中时间包含时间
                    ) {
                item.add(bean);
            }
        }
        // A selection that touches no group shows the generic error, but refreshUI still runs
        // below.
        if (item.size() == 0) {
            MessageUtil.snackbar(rootView, R.string.common_error);
        } else {
            // Because records are sorted by tsStart, item is in ascending order. Its first start
            // and last end are joined with no separator, so 1000 and 2000 become "10002000", which
            // is passed as the download's second argument.
            downTime.append(item.get(0).tsStart);
            downTime.append(item.get(item.size() - 1).tsEnd);
            int downType = 0;
            int localTFPort = 0;
            // For local storage the player must be a VlcMedia, since its TF port is read through a
            // cast.
            if (storageApiUnit instanceof LocalStorageApiUnit) {
                downType = 1;
                localTFPort=((VlcMedia)layout_video.getCustomMedia()).getLocalTFPort();
            }
            TaskDownloadManager.getInstance().startDownload(item, downTime.toString(), downType,localTFPort);
        }
        // Runs after both the queued and the no-match branch.
        refreshUI(1, 1);
    }

    /**
     * Switches to immersive landscape with the screen kept on. The title bar, bottom bar and
     * middle and lower content areas are hidden, and only the video area and top overlay remain.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void fullscreen() {
        hideNavigationBar(getWindow().getDecorView());
        Orientation = 0;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).topMargin = 0;
        tittleView.setVisibility(View.GONE);
        layout_content.setVisibility(View.VISIBLE);
        layout_bottom.setVisibility(View.GONE);

        fl_content_top.setVisibility(View.VISIBLE);
        // Drops every pending message and runnable on mHandler before hiding the controls, so only
        // one delayed message 11 is pending afterwards.
        mHandler.removeCallbacksAndMessages(null);
        showOperatingArea(false);
        mHandler.sendEmptyMessageDelayed(11, 5000);
        iv_fullscreen.setImageResource(R.mipmap.ic_small_screen_white);
        iv_fullscreen_replay.setImageResource(R.mipmap.ic_small_screen_white);
        fl_content_middle.setVisibility(View.GONE);
        fl_content_bottom.setVisibility(View.GONE);
    }

    /**
     * Reverses fullscreen: portrait, system bars back, keep-screen-on and fullscreen flags
     * cleared, and 48dp of top margin left for the visible title bar.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void exitFullscreen() {
        showNavigationBar();
        Orientation = Configuration.ORIENTATION_PORTRAIT;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).topMargin = DisplayUtil.dip2Pix(this, 48);
        tittleView.setVisibility(View.VISIBLE);
        layout_content.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the bar's space. It becomes VISIBLE only for an unshared camera or one
        // with PTZ, and only when isShowBottom is set or the download or delete row is showing. A
        // shared camera without PTZ keeps it invisible even when isShowBottom is true.
        layout_bottom.setVisibility(View.INVISIBLE);
        if (!camera.isShare() || camera.hasPtz()) {
            if (isShowBottom || ll_download.getVisibility() == View.VISIBLE || ll_delete.getVisibility() == View.VISIBLE) {
                layout_bottom.setVisibility(View.VISIBLE);
            }
        }
        fl_content_top.setVisibility(View.VISIBLE);
        mHandler.removeCallbacksAndMessages(null);
        showOperatingArea(false);
        mHandler.sendEmptyMessageDelayed(11, 5000);
        iv_fullscreen.setImageResource(R.mipmap.ic_full_screen_white);
        iv_fullscreen_replay.setImageResource(R.mipmap.ic_full_screen_white);
        fl_content_middle.setVisibility(View.VISIBLE);
        fl_content_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * IMMERSIVE_STICKY lets a swipe bring the bars back briefly before they hide again. The
     * LAYOUT_* flags lay content out as if the bars were hidden, so the video does not resize when
     * they reappear.
     */
    private void hideNavigationBar(View decorView) {

        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    /**
     * Shows LOADING only if it is not already showing. Success does not dismiss it; failure only
     * dismisses it and shows no message.
     */
    private void getCloudCalendar() {
        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialog("LOADING", this, 250 * 1000);
        }
        storageApiUnit.getCloudCalendar(camera.getCloudStorUrl(), deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), new OkgoCommonListener<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                setRecordDates(DeviceDetailActivity.this,response);
                // Sorts the stored dates in place with CalendarDateComparator(3), then starts
                // replay.
                Collections.sort(getRecordDates(DeviceDetailActivity.this),new CalendarDateComparator(3));
                Calendar calendar = Calendar.getInstance();

                // Setting a time zone leaves getTimeInMillis unchanged, so replay starts at the
                // current instant. The camera's zone affects only calendar fields read from this
                // object.
                calendar.setTimeZone(TimeZone.getTimeZone(getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName()));
                startReplayAt(DeviceDetailActivity.this,calendar.getTimeInMillis());
            }

            @Override
            public void onFail(int stateCode, String msg) {
                progressDialogManager.dimissDialog("LOADING", 0);
            }
        });
    }

    /**
     * Loads one day of replay groups, bounded by getTimesmorning and getTimesnight in the camera's
     * zone, for the day that holds replayTime. Playback rate is reset to 1.0 first.
     */
    private void getReplay(long replayTime) {
        setRate(1.0f);
        if (isFirst) {
            records.clear();
        } else {
            // Acts as a cache: if any loaded group starts on the same day as replayTime, the day
            // is already in records, so it only dismisses LOADING and makes no request.
            for (GroupListBean.GroupInfo bean : records) {
                if (DateUtil.isSameDay(bean.tsStart, replayTime)) {
                    progressDialogManager.dimissDialog("LOADING", 0);
                    return;
                }
            }
        }

        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialog("LOADING", this, 250 * 1000);
        }
        storageApiUnit.getGroupList(camera.getCloudStorUrl(), deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), DateUtil.getTimesmorning(replayTime,camera.getTimeConfig().getTzName()), DateUtil.getTimesnight(replayTime,camera.getTimeConfig().getTzName()),
                new OkgoCommonListener<GroupListBean>() {

                    @Override
                    public void onSuccess(GroupListBean response) {
                        progressDialogManager.dimissDialog("LOADING", 0);
                        // Plays the enlarge animation only on the first response, success or
                        // failure, and then clears that flag.
                        if (getIsFirstShowAnim(DeviceDetailActivity.this)) {
                            getLavScale(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                            getLavScale(DeviceDetailActivity.this).setAnimation("enlarge.json");
                            if (!getLavScale(DeviceDetailActivity.this).e()) {
                                getLavScale(DeviceDetailActivity.this).f();
                            }
                            setIsFirstShowAnim(DeviceDetailActivity.this);
                        }
                        // New groups are added to records, which may already hold other days, and
                        // the whole list is sorted again. The comparator compares the longs
                        // directly instead of subtracting them, so a large gap cannot overflow the
                        // int result.
                        if (response != null && response.groups != null && response.groups.size() > 0) {
                            getRecords(DeviceDetailActivity.this).addAll(response.groups);
                            Collections.sort(getRecords(DeviceDetailActivity.this), new Comparator<GroupListBean.GroupInfo>() {
                                @Override
                                public int compare(GroupListBean.GroupInfo bean, GroupListBean.GroupInfo t1) {
                                    if (bean.tsStart > t1.tsStart) {
                                        return 1;
                                    } else if (bean.tsStart < t1.tsStart) {
                                        return -1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                            // The timeline gets every loaded day's ranges, converted from
                            // milliseconds to seconds, so a group of 90000..120000 becomes the
                            // pair 90..120.
                            List<Pair<Long, Long>> recordList = new ArrayList<>();
                            for (int i = 0; i < getRecords(DeviceDetailActivity.this).size(); i++) {
                                recordList.add(new Pair(((GroupListBean.GroupInfo) getRecords(DeviceDetailActivity.this).get(i)).tsStart / 1000,
                                        ((GroupListBean.GroupInfo) getRecords(DeviceDetailActivity.this).get(i)).tsEnd / 1000));
                                //首次进入界面时取最后一个视频片段的地址
                                if (i == getRecords(DeviceDetailActivity.this).size() - 1 && getIsFirst(DeviceDetailActivity.this)) {
                                    setIsFirst(DeviceDetailActivity.this, false);
                                    getReplayTimeAxisView(DeviceDetailActivity.this).setMidTimeStamp(response.groups.get(i).tsStart);
                                    setLastSlideStartTime(DeviceDetailActivity.this, response.groups.get(i).tsStart / 1000);
                                    setCurrentDateTime(DeviceDetailActivity.this,response.groups.get(i).tsStart);
                                    setLocation(DeviceDetailActivity.this,response.groups.get(i).m3u8Url);
                                    setIsFirstPlay(DeviceDetailActivity.this);
                                    getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                    getIvCover(DeviceDetailActivity.this).setImageUrl(DeviceDetailActivity.this,response.groups.get(i).intraPicture);
                                    if(getLayoutVideo(DeviceDetailActivity.this)!=null) {
                                        getLayoutVideo(DeviceDetailActivity.this).setBlurFromUrl(response.groups.get(i).intraPicture);
                                    }
                                }
                            }
                            getReplayTimeAxisView(DeviceDetailActivity.this).setRecordList(recordList);
                        } else {
                            if (getIsFirst(DeviceDetailActivity.this)) {
                                setIsFirst(DeviceDetailActivity.this, false);
                                setLocation(DeviceDetailActivity.this, null);
                                setIsFirstPlay(DeviceDetailActivity.this);
                                getReplayTimeAxisView(DeviceDetailActivity.this).setMidTimeStamp(DateUtil.getTimesmorning(replayTime,getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName()));
                                getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                getIvCover(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_device_default);
                            }
                            List<Pair<Long, Long>> recordList = new ArrayList<>();
                            getReplayTimeAxisView(DeviceDetailActivity.this).setRecordList(recordList);
                        }
                    }

                    // Failure leaves records and the timeline list unchanged and shows no message.
                    // Only the first load moves the timeline to the start of the day.
                    @Override
                    public void onFail(int stateCode, String msg) {
                        progressDialogManager.dimissDialog("LOADING", 0);
                        if (getIsFirstShowAnim(DeviceDetailActivity.this)) {
                            getLavScale(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                            getLavScale(DeviceDetailActivity.this).setAnimation("enlarge.json");
                            if (!getLavScale(DeviceDetailActivity.this).e()) {
                                getLavScale(DeviceDetailActivity.this).f();
                            }
                            setIsFirstShowAnim(DeviceDetailActivity.this);
                        }
                        if (getIsFirst(DeviceDetailActivity.this)) {
                            setIsFirst(DeviceDetailActivity.this, false);
                            getReplayTimeAxisView(DeviceDetailActivity.this).setMidTimeStamp(DateUtil.getTimesmorning(replayTime,getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName()));
                        }
                    }
                });
    }

    //获取以当前时戳开始的回放片段
    private GroupListBean.GroupInfo getCurrentM3u8Info(long currentTimeStamp) {
        // Needs an exact match in milliseconds and returns the first such group. It returns null
        // for a null or empty list or when no group starts at that moment.
        if (records != null && records.size() != 0) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).tsStart == currentTimeStamp) {
                    return records.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Push-to-talk. On press, playback is muted and speak is called; on release, the controls
     * timeout is queued again, speak is called once more and runnable 0 runs a second later. Every
     * event returns true, so moves and cancels are consumed without calling speak.
     */
    private boolean handlerSpeak(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(layout_video!=null&&layout_video.getCustomMedia()!=null) {
                layout_video.getCustomMedia().setMute(true);
            }
            speak();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mHandler.sendEmptyMessageDelayed(11, 5000);
            speak();
            new Handler().postDelayed(new DeviceDetailIndexedRunnable(this,0), 1000);
        }
        return true;
    }

    /**
     * "Latest" means the name that sorts last, ignoring case, not the newest modification time.
     * For "snap_001.jpg" and "snap_010.jpg" it returns the second. It returns null when the path
     * cannot be listed or holds no files.
     */
    private String getLatestFile(String path) {
        File file = new File(path);
        final File[] files = file.listFiles();

        if (files == null) {
            return null;
        }

        if (files.length == 0) {
            return null;
        }
        ArrayList<File> fileArrayList = new ArrayList<>(Arrays.asList(files));
        Collections.sort(fileArrayList, new Comparator<File>() {
            //按文件名倒序排序
            @Override
            public int compare(File o1, File o2) {

                return o2.getName().compareToIgnoreCase(o1.getName());
            }
        });

        return fileArrayList.get(0).getAbsolutePath();
    }

    /**
     * Makes sure the camera's temp folder exists, then asks the player for a 1920x1080 snapshot
     * there. An accepted request returns the path from getLatestFile, which may be null; a refused
     * one returns an empty string, so callers must handle both.
     */
    private String getVideoPic() {
        File file = new File(MainApplication.fileIO.getTempFilePath(virtualCamera.cid));
        if (!file.exists()) {
            file.mkdirs();
        }
        boolean isSendOk = layout_video.getCustomMedia().takeSnapShot(MainApplication.fileIO.getTempFilePath(virtualCamera.cid),1920,1080);

        if (isSendOk) {
            return getLatestFile(MainApplication.fileIO.getTempFilePath(virtualCamera.cid));
        } else {
            return "";
        }
    }

    /**
     * PoliceHelper finds the stream address for virtualCamera. Both callbacks act only while
     * getReplayStatus is 0, so a result that arrives during replay is ignored.
     */
    private void handleOldCameraPlay(final String deviceId){
        PoliceHelper policeHelper = new PoliceHelper(this,virtualCamera,new PoliceHelper.PoliceControlListener() {
            @Override
            public void onPlay(int type,String url) {
                if(getReplayStatus(DeviceDetailActivity.this)==0) {
                    setPlayMethod(DeviceDetailActivity.this,type);
                    getLayoutVideo(DeviceDetailActivity.this).changeSurfaceSize();
                    StringBuilder url1=new StringBuilder();
                    if(type==2){
                        url1.append("rtsp://127.0.0.1:").append(((VlcMedia)getLayoutVideo(DeviceDetailActivity.this).getCustomMedia()).getPort()).append("/live").append(url.split("live")[1]);
                    } else {
                        url1.append(url);
                    }
                    WLog.d("CameraChannelHelper","-----Play--old--deviceId:"+ deviceId+"\tmethod:"+type+"\turl:"+url1);
                    playUrl(DeviceDetailActivity.this, url1.toString());
                }
            }

            @Override
            public void onCannotPlay() {
                // Also checks isDestroyed, so a late failure does not touch a destroyed screen. It
                // marks the failure with code 3, turns audio off and runs the shared failure
                // handling.
                if(getReplayStatus(DeviceDetailActivity.this)==0&&!isDestroyed()) {
                    WLog.d("CameraChannelHelper","-----PlayFail--old--deviceId:"+ deviceId);
                    playFail(DeviceDetailActivity.this, 3);
                    forceOffAudio();
                    handlePlayFailure(DeviceDetailActivity.this);
                }
            }
        });
        policeHelper.getUrlAndPlay();
    }

    /**
     * Sends hibernate setting 0 for the camera behind the Wait dialog. Only on success is the
     * local hibernateConfig.enable set to 0 and a DeviceOnOffEvent with 1 passed to EventBus.getDefault().post.
     * Failure only dismisses the dialog and leaves local state as it was.
     */
    private void hibernateConfig() {
        progressDialogManager.showDialog("Wait", this);
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(this);
        deviceApiUnit.hibernateConfig(camera.deviceId, 0, new OkgoCommonListener<Object>() {

            @Override
            public void onFail(int stateCode, String msg) {
                progressDialogManager.dimissDialog("Wait", 0);
            }

            @Override
            public void onSuccess(Object response) {
                progressDialogManager.dimissDialog("Wait", 0);
                getCamera(DeviceDetailActivity.this).hibernateConfig.enable = 0;
                EventBus.getDefault().post(new DeviceOnOffEvent(getDeviceId(DeviceDetailActivity.this), 1));
            }
        });
    }
}
