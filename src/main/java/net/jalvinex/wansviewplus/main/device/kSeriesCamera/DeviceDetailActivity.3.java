/*
 * Shows a camera's cloud recordings on a replay timeline and lets the user delete stored segments,
 * either those overlapping the selected time window or the whole loaded list. Both delete paths
 * send a first and a last segment to storageApiUnit.deleteGroups, together with the camera's cloud
 * storage URL, access key and time zone. On success they rebuild or clear the timeline, and if
 * video is playing they stop it and reset the play icons and cover. The records list and the
 * currentStartTime/currentEndTime window are shared state that delete reads, so they must be
 * filled before it runs. The class also snapshots the live player for the device preview and
 * animates a captured image shrinking away over the top content frame.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;

import app.prisavio.CommonUtils;
import org.greenrobot.eventbus.EventBus;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.StorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.AngleView;
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared dialog manager; every delete call shows and dismisses its dialog under the same
     * "LOADING" tag.
     */
    protected ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();

    /**
     * Being static, this value is shared by every instance of the activity in the process.
     */
    private static int recordSecond = 0;

    private TextView tv_middle_date;

    private Camera camera;
    /**
     * Recording segments with tsStart/tsEnd bounds; delete scans all of them, while deleteWholeDay
     * takes its bounds from the entries at the ends of the list.
     */
    private List<GroupListBean.GroupInfo> records;
    private ReplayTimeAxisView replay_time;
    private Button btn_cloud_buy, btn_cloud_buy_direct;
    private List<CloudStorageOrderBean.CloudStorageOrder> orders = new ArrayList<>();

    private List<String> recordDates;

      private PopupWindow pop_quality, pop_speed;

    private TextView tv_record_time, tv_tf_error;
     private RadioButton rb_100, rb_full;




    private TabLayout tl_tittle;
    private FrameLayout fl_content_top;
     /**
      * Bound to the main looper, so showSnackSingle runs on the UI thread whichever thread sends
      * the message; msg.obj must be a String or the cast throws.
      */
     private Handler snackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showSnackSingle((String) msg.obj);
        }
    };

    private int currentReplayMode = 2;
    private AngleView angleView;



    /**
     * Stops audio only when both the video view and its media object exist; otherwise nothing
     * happens.
     */
    private void TurnOffPlayAudio(){
        if (layout_video != null && layout_video.getCustomMedia() != null) {
            layout_video.getCustomMedia().stopAudio();
        }
    }

    /**
     * Finds the first and the last segment that overlap the window [currentStartTime,
     * currentEndTime], with inclusive edges, and asks the server to delete the span between them.
     * Example: window 100–200 with segments [50,120], [150,180] and [210,300] gives startInfo
     * [50,120] and endInfo [150,180]. Whole segments are passed, so the request covers 50 to 180
     * rather than exactly the window. An empty or null list, or no overlap, sends nothing.
     */
    private void delete() {
        if (records != null && records.size() > 0) {
            GroupListBean.GroupInfo startInfo = null, endInfo = null;
            // Makes sure startInfo is taken only from the first overlapping segment, while endInfo
            // keeps moving to the latest one.
            boolean isFirst = false;
            for (GroupListBean.GroupInfo info : records) {
                long startTs = info.tsStart;
                if (info.tsEnd >= currentStartTime && startTs <= currentEndTime) {
                    if (!isFirst) {
                        isFirst = true;
                        startInfo = info;
                    }
                    endInfo = info;
                }
            }

            if (startInfo != null) {
                // endInfo is always set whenever startInfo is; a span whose first start and last
                // end fall on different days is refused before any request is made.
                if (!DateUtil.isSameDay(startInfo.tsStart, endInfo.tsEnd )) {
                    MessageUtil.snackbar(rootView, R.string.play_delete_too_long);
                    return;
                }

                progressDialogManager.showDialog("LOADING", this, 250000);

                //删除存储分段
                storageApiUnit.deleteGroups(camera.getCloudStorUrl(), deviceId,
                        camera.accessKey,
                        camera.getTimeConfig().getTzName(),
                        camera.getTimeConfig().getTzValue(), startInfo, endInfo,
                        new OkgoCommonListener<Object>() {
                            @Override
                            public void onSuccess(Object response) {
                                progressDialogManager.dimissDialog("LOADING", 0);
                                refreshUI(1, 1);
                                MessageUtil.snackbar(rootView, R.string.common_success);

                                // Rebuilds the timeline from the segments that do not straddle
                                // either window edge and do not sit strictly inside the window.
                                // With window 100–200: [50,120] is dropped, [150,180] is dropped
                                // and [210,300] is kept. The comparisons are strict.
                                List<Pair<Long, Long>> recorderList = new ArrayList<>();
                                for (GroupListBean.GroupInfo info : records) {
                                    if ((info.tsStart  < currentStartTime && info
                                            .tsEnd  > currentStartTime)
                                            || (info.tsStart  < currentEndTime && info
                                            .tsEnd  > currentEndTime)
                                            || (info.tsStart  > currentStartTime && info
                                            .tsEnd < currentEndTime)) {

                                    } else {
                                        // Segment bounds are divided by 1000 before they go to the
                                        // timeline.
                                        recorderList.add(new Pair<Long, Long>(info.tsStart / 1000, info.tsEnd / 1000));
                                    }
                                }
                                replay_time.setRecordList(recorderList);

                                // Playback is stopped only if something is playing; needAdjust is
                                // set back to true and the default cover is shown again.
                                if (getLayoutVideo(DeviceDetailActivity.this) != null
                                        && getLayoutVideo(DeviceDetailActivity.this).isPlaying()) {
                                    getLayoutVideo(DeviceDetailActivity.this).stop();
                                    getIvMiddlePlay(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_normal);
                                    getIvPlayLandscape(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_color);
                                    needAdjust = true;
                                    setLocation(DeviceDetailActivity.this, null);
                                    setIsFirstPlay(DeviceDetailActivity.this);
                                    getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                    getIvCover(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_device_default);
                                }
                            }

                            @Override
                            public void onFail(int error, String message) {
                                // The dialog is also dismissed and the UI refreshed on failure, so
                                // the spinner never outlives the request.
                                progressDialogManager.dimissDialog("LOADING", 0);
                                refreshUI(1, 1);
                                MessageUtil.snackbar(rootView, message);
                            }
                        });
            }
        }
    }

    /**
     * Deletes from the first record to the entry that CommonUtils.getFromEnd returns for -1.
     * Unlike delete, it makes no same-day check and no window test.
     */
    private void deleteWholeDay() {
        if (records != null && records.size() > 0) {
            GroupListBean.GroupInfo startInfo = records.get(0);
            GroupListBean.GroupInfo endInfo = (GroupListBean.GroupInfo) CommonUtils.getFromEnd(records, -1);

            if (startInfo != null && endInfo != null) {
                ProgressDialogManager.getDialogManager().showDialog("LOADING", this, 250000);

                //删除存储分段
                storageApiUnit.deleteGroups(camera.getCloudStorUrl(), deviceId,
                        camera.accessKey,
                        camera.getTimeConfig().getTzName(),
                        camera.getTimeConfig().getTzValue(), startInfo, endInfo,
                        new OkgoCommonListener<Object>() {
                            @Override
                            public void onSuccess(Object response) {
                                ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                                refreshUI(1, 1);
                                MessageUtil.snackbar(rootView, R.string.common_success);

                                // Passing null clears every mark from the timeline, because the
                                // whole list was deleted.
                                replay_time.setRecordList(null);
                                if (getLayoutVideo(DeviceDetailActivity.this) != null
                                        && getLayoutVideo(DeviceDetailActivity.this).isPlaying()) {
                                    getLayoutVideo(DeviceDetailActivity.this).stop();
                                    getIvMiddlePlay(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_normal);
                                    getIvPlayLandscape(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_color);
                                    needAdjust = true;
                                    setLocation(DeviceDetailActivity.this, null);
                                    setIsFirstPlay(DeviceDetailActivity.this);
                                    getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                    getIvCover(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_device_default);
                                }

                            }

                            @Override
                            public void onFail(int error, String message) {
                                ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                                refreshUI(1, 1);
                                MessageUtil.snackbar(rootView, message);
                            }
                        });
            }
        }


    }

    /**
     * Captures a frame only when the media object exists and the player state is 3. Once more than
     * two stored images exist for this cid, they are reset first. The snapshot is then taken at
     * 1280x720.
     */
    private void GetImageForReview() {
        if (layout_video.getCustomMedia() != null && layout_video.getPlayerState() == 3) {
            if (CameraUtil.getRealImageNum(virtualCamera.cid) > 2) {
                CameraUtil.resetRealTimeImage(virtualCamera.cid);
            }
            layout_video.getCustomMedia().takeSnapShot(MainApplication.fileIO.getRealTimePictureDirectory(virtualCamera.cid),
                    1280, 720);
            try {
                // Blocks the calling thread for 100 ms between the snapshot and renameImage. The
                // caught InterruptedException is ignored, which leaves the thread's interrupt
                // status cleared.
                Thread.sleep(100);
            } catch (InterruptedException e) {

            }
            CameraUtil.renameImage(virtualCamera.cid);
            // Posts a DeviceRefreshEvent so listeners for this deviceId can reload the new preview
            // image.
            EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
        }
    }

    /**
     * Overlays the decoded image on fl_content_top and shrinks it to nothing over 700 ms.
     */
    private void addAnimationEffect(String localUrl){
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(localUrl));
        Rect rect = new Rect();
        fl_content_top.getGlobalVisibleRect(rect);
        // Width is rect.right and height is the visible height. Example: a rect from (0,200) to
        // (1080,808) gives 1080x608.
        DragLayout.LayoutParams layoutParams  = new DragLayout.LayoutParams(rect.right, rect.bottom -rect.top);
        fl_content_top.addView(imageView, layoutParams);

        AnimationSet set = new AnimationSet(true);
        // Scales both axes from 1 to 0 around pivot (0,0), so the image collapses toward its
        // top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.0f,//X轴的初始值 ， x轴缩放后的值
                1.0f, 0.0f,//Y轴的初始值 ， y轴缩放后的值
                0.0f,  //缩放的中心位置，x轴缩放的位置
                0.0f  //缩放的中心位置，y轴缩放的位置
        );
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(700);
        // setFillBefore applies the starting transformation before the animation begins.
        set.setFillBefore(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted rather than done inside the callback, so it runs after
                // onAnimationEnd returns. Without it, every capture would leave an extra image
                // view in the frame.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getFlContentTop(DeviceDetailActivity.this).removeView(imageView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        imageView.startAnimation(set);
    }


     private int AudioPlaySample;
     private DeviceApiUnit deviceApiUnit;
    private TextView tv_quality, tv_speed;

    /**
     * Holds the timeline mode; it starts at 0.
     */
    private int timelineMode;
    private PtzHandler ptzHandler;


    private TextView tv_cloud_note_title, tv_cloud_note_content;

    private CloudStorageApiUnit cloudStorageApiUnit;


    private TextView tv_cloud_introduction;

    private StorageApiUnit storageApiUnit;

    private long touchTime;
    private VideoView4to3 layout_video;
    /**
     * Start of the time window that delete compares with each segment's tsStart/tsEnd, in the same
     * units.
     */
    private long currentStartTime;
    /**
     * End of the same window; delete treats it as inclusive.
     */
    private long currentEndTime;
    private long currentDateTime;

    private String deviceId;

    private FrameLayout rootView;
    private VirtualCamera virtualCamera;
    /**
     * Reset to true after a delete stops playback, together with setLocation(…, null) and
     * setIsFirstPlay.
     */
    public boolean needAdjust = true;
    /**
     * Starts at 0 until it is assigned.
     */
    private int cloudStroKeepDays = 0;

    private int currentMode;
}
