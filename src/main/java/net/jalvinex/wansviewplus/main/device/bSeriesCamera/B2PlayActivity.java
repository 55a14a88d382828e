/*
 * Opens a live player screen for one camera whose id arrives in the intent, with the Camera looked
 * up from the application's device cache. onCreate stacks a 48dp title bar over the content in a
 * FrameLayout and binds views. It then calls init(), which builds the play view, the unlock page,
 * the bell page and a two-item bottom bar, and then initView(), which places them; that order must
 * hold. Subscribed events for hang-up, device refresh, alarms, network and window changes are
 * forwarded to the play view, the bell view or the channel helper. Title buttons close the screen,
 * open settings, or fetch a share link and pass it to the system chooser.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraPlayView;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraUnlockView;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.DynamicBellView;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.ShareBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.event.AlarmPushEvent;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.event.HangUpEvent;
import net.jalvinex.wansviewplus.support.event.NetWorkChangeEvent;
import net.jalvinex.wansviewplus.support.event.WindowChangeEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * an activity that plays a b series camera
 */
public class B2PlayActivity extends PermissionBaseActivity {

    /**
     * The annotated fields are set by B2PlayActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are null before that and after its unbind.
     */
    @BindView(R.id.fl_back)
    FrameLayout mBack;
    @BindView(R.id.view_dot)
    View mViewDot;
    @BindView(R.id.fl_setting)
    FrameLayout mSetting;
    @BindView(R.id.fl_share)
    FrameLayout mShare;
    @BindView(R.id.tv_tittle)
    TextView mTittle;
    @BindView(R.id.layout_top)
    FrameLayout mLayoutTop;
    @BindView(R.id.play_root_group)
    LinearLayout mRoot;

    /**
     * Read from the intent in init and passed to the CameraPlayView constructor; false when the
     * extra is absent.
     */
    private boolean isCall = false;

    private String deviceId;
    /**
     * When the cache has no entry for deviceId, init returns early and none of the views or the
     * bottom bar are created.
     */
    private Camera camera;
    private BottomNavigationBar bottomNavigationBar;
    private CameraUnlockView cameraUnlockView;
    /**
     * The view taken from dynamicView and placed in the content frame as the second page;
     * dynamicView is kept so alarm events can refresh its list.
     */
    private View dynamicBellView;
    private DynamicBellView dynamicView;

    /**
     * Starts the screen with isCall false.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, B2PlayActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isCall",false);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument start, but the caller chooses isCall, which init passes on to
     * CameraPlayView.
     */
    public static void start(Context context, String deviceId, boolean isCall) {
        Intent intent = new Intent(context, B2PlayActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isCall",isCall);
        context.startActivity(intent);
    }

    /**
     * 类成员内部类方法调用外部类方法
     * @param context B2PlayActivity
     */
    public static CameraUnlockView getCameraUnlockView(B2PlayActivity context){
        return context.cameraUnlockView;
    }

    /**
     * Counterpart of getCameraUnlockView for the second page, used by the tab listener in
     * initView.
     */
    public static View getDynamicBellView(B2PlayActivity context){
        return context.dynamicBellView;
    }

    /**
     * Lets the play view's checkPermissions callback reach the private permissions method.
     */
    public static void invokePermissions(B2PlayActivity context){
        context.permissions();
    }

    public static void invokeShowOrHide(B2PlayActivity b2PlayActivity, boolean visible){
        b2PlayActivity.showOrHide(visible);
    }

    /**
     * Shows a progress dialog keyed "SHARE", requests a share link for deviceId, and closes the
     * dialog with that same key on both success and failure.
     */
    private void doShare(){
        progressDialogManager.showDialog("SHARE",this);
        new UserApiUnit(this).share(deviceId, new OkgoCommonListener<ShareBean>() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                progressDialogManager.dimissDialog("SHARE",0);
                // A null bean or an empty link only closes the dialog: no chooser and no message
                // appear.
                if(shareBean!=null&&!TextUtils.isEmpty(shareBean.shareurl)){
                    WLog.d(TAG,"share");
                    // Sends the link as plain text through the system chooser, so the user picks
                    // the app that receives it.
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.putExtra(Intent.EXTRA_TEXT, shareBean.shareurl);
                    textIntent.setType("text/plain");
                    startActivity(Intent.createChooser(textIntent, "share"));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dimissDialog("SHARE", 0);
                // The failure message from the listener is shown as a snackbar on the root layout.
                MessageUtil.snackbar(mRoot, msg);
            }
        });
    }

    /**
     * Reads the extras, resolves the Camera, then creates the play view, unlock view, bell view
     * and bottom bar; each creation is guarded by a null check, so a repeated call keeps the
     * existing objects.
     */
    private void init(){
        if(getIntent()!=null){
            deviceId = getIntent().getStringExtra("deviceId");
            isCall = getIntent().getBooleanExtra("isCall",false);
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        if(camera==null) return;
        if(cameraPlayView==null){
            cameraPlayView = new CameraPlayView(this, camera, isCall);
            cameraUnlockView = new CameraUnlockView(deviceId,this);
            // Paired with the cameraUnlockView.onDestroy call in this activity's onDestroy.
            cameraUnlockView.onCreate();
            dynamicView = new DynamicBellView(this,deviceId);
            if(dynamicBellView==null){
                dynamicBellView = dynamicView.getView();
                // initData runs only when the bell view is taken for the first time.
                dynamicView.initData();
            }
        }
        if(bottomNavigationBar==null){
            bottomNavigationBar = new BottomNavigationBar(this, null);
            bottomNavigationBar.setMode(1);
            bottomNavigationBar.setBackgroundStyle(1);

            // Items are added in order, so this one becomes position 0 and the alert item position
            // 1 in onTabSelected.
            BottomNavigationItem unlockItem =new BottomNavigationItem(
                    R.mipmap.ic_unlock_white,getString(R.string.dialog_unlock));
            unlockItem.setInactiveIconResource(R.mipmap.ic_unlock_blue);
            bottomNavigationBar.addItem(unlockItem);

            BottomNavigationItem alertItem = new BottomNavigationItem(
                    R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
            alertItem.setInactiveIconResource(R.mipmap.ic_inbox_mid);
            bottomNavigationBar.addItem(alertItem);

            bottomNavigationBar.setBarBackgroundColor(R.color.afBackgroundToolbar);
            bottomNavigationBar.setActiveColor(R.color.white);
            bottomNavigationBar.setInActiveColor(R.color.afTextUnchecked);
            bottomNavigationBar.setFirstSelectedPosition(0);
            bottomNavigationBar.initialise();
        }
    }

    /**
     * Puts the play view, a frame and the 56dp bottom bar into mRoot at indices 0, 1 and 2. The
     * frame has height 0 and weight 1, so it takes whatever height the other two leave.
     */
    private void initView() {
        FrameLayout flGroup = new FrameLayout(this);

        LinearLayout.LayoutParams cameraPlayGroupParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1);
        FrameLayout.LayoutParams flNaviParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2Pix(this,56));
        mRoot.addView(cameraPlayView.getView(), 0);
        mRoot.addView(flGroup, 1, cameraPlayGroupParams);
        mRoot.addView(bottomNavigationBar, 2, flNaviParams);

        ViewGroup.LayoutParams groupParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both pages fill the frame and overlap, so visibility alone decides which one shows; the
        // unlock page starts visible to match the first tab.
        flGroup.addView(cameraUnlockView, 0, groupParams);
        flGroup.addView(dynamicBellView, 1, groupParams);
        cameraUnlockView.setVisibility(View.VISIBLE);
        dynamicBellView.setVisibility(View.GONE);

        // Position 0 shows the unlock page and 1 shows the bell page; any other position changes
        // nothing.
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener(){
            @Override
            public void onTabSelected(int position) {
                if(position==0){
                    getCameraUnlockView(B2PlayActivity.this).setVisibility(View.VISIBLE);
                    getDynamicBellView(B2PlayActivity.this).setVisibility(View.GONE);
                }else if(position==1){
                    getCameraUnlockView(B2PlayActivity.this).setVisibility(View.GONE);
                    getDynamicBellView(B2PlayActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });

        // The title falls back to the raw device id when the camera has no name.
        if (!TextUtils.isEmpty(camera.getCameraName())) {
            mTittle.setText(camera.getCameraName());
        } else {
            mTittle.setText(camera.deviceId);
        }
        if (camera.hasFwNewVersion()) {
            mViewDot.setVisibility(View.VISIBLE);
        } else {
            mViewDot.setVisibility(View.GONE);
        }
        // Shared cameras hide the share button; otherwise it keeps its visibility from the layout.
        if (camera.isShare()) {
            mShare.setVisibility(View.GONE);
        }
        cameraPlayView.setOnCallback(new CameraPlayView.OnCallback() {

            @Override
            public void onFull() {
                invokeShowOrHide(B2PlayActivity.this,false);
            }

            @Override
            public void onExitFull() {
                invokeShowOrHide(B2PlayActivity.this, true);
            }

            @Override
            public void onTimeChangeReplay() {

            }

            @Override
            public void checkPermissions() {
                invokePermissions(B2PlayActivity.this);
            }
        });

        // Height over width is compared with 16/9 exactly. For example, 1080x1920 gives 1920/1080,
        // which equals 16.0/9.0 in double arithmetic, so false is passed. 1080x2340 gives about
        // 2.17, and landscape 1920x1080 gives 0.5625, so both pass true.
        DisplayMetrics dm = new DisplayMetrics();
        // 获取一般手机的屏幕大小
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double wh = (double) dm.heightPixels / dm.widthPixels;
        try {
            if (wh == 16.0 / 9.0) {
                cameraPlayView.setGroupTopHideOrShow(false);
            } else {
                cameraPlayView.setGroupTopHideOrShow(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks for RECORD_AUDIO. Allowing does nothing more here. Rejecting shows a toast, and when
     * the listener's flag is true it also opens the app's detail settings and finishes this
     * screen.
     */
    private void permissions(){
        checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                new PermissionBaseActivity.OnPermissionResultListener() {
                    @Override
                    public void onAllow() {

                    }

                    @Override
                    public void onReject(boolean b) {
                        Toast.makeText(B2PlayActivity.this,R.string.permission_denied,Toast.LENGTH_SHORT).show();
                        if (b) {
                            toAppDetailSetting();
                            finish();
                        }
                    }
                });
    }

    /**
     * The 48dp margin matches the title bar height set in onCreate, so the content sits just below
     * the title when the title is shown and fills the top when it is gone.
     */
    private void showOrHide(boolean visible){
        if (visible) {
            tittleView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2Pix(this,48);
        } else {
            tittleView.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.topMargin = 0;
        }
    }

    private CameraPlayView cameraPlayView;

    private View tittleView;
    private View contentView;

    /**
     * The content is added at index 0 with a 48dp top margin, and the title is added first but
     * ends up drawn above it; the root replaces any layout file as the activity's content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.Theme_Alfred_Dark);
        MainApplication.getApplication().pushActivity(this);

        FrameLayout rootView = new FrameLayout(this);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);

        // Paired with the EventBus.b().n call at the start of onDestroy.
        EventBus.getDefault().register(B2PlayActivity.this);

        tittleView = LayoutInflater.from(this).inflate(R.layout.activity_device_detail_tittle, null);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2Pix(this,48));
        rootView.addView(tittleView, layoutParams1);
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_b2_play, null);
        FrameLayout.LayoutParams layoutParamsC = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamsC.topMargin = DisplayUtil.dip2Pix(this,48);
        rootView.addView(contentView, 0, layoutParamsC);
        setContentView(rootView);

        // Must follow setContentView, because the binding searches the window's decor view; init
        // and initView then rely on mRoot and the title fields.
        ButterKnife.bind(this);

        init();
        if (camera == null) {
            finish();
            return;
        }
        initView();
    }

    /**
     * Back first leaves fullscreen and closes the screen only when the player is not fullscreen;
     * with no play view, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (cameraPlayView == null) {
            return;
        }
        // orientation 0 means the player is in fullscreen
        if (cameraPlayView.getOrientation() == 0) {
            cameraPlayView.exitFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Acts only when the event's device id or sub-device id matches this camera's id, then passes
     * the event's enable flag to hangup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallBusy(HangUpEvent event) {
        if (event == null) {
            return;
        }
        if (!camera.deviceId.equals(event.getDeviceId())&& !camera.deviceId.equals(event.getSubDeviceId())) {
            return;
        }
        WLog.e(TAG,"---HangUpEvent---"+event.getEnable());
        cameraPlayView.hangup(event.getEnable());
    }

    /**
     * Lets the cover image resize its surface to the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        cameraPlayView.getCoverImage().changeSurfaceSize();
    }

    /**
     * Tears down in order: the event bus call, the unlock view, the play view reference, the
     * channel for deviceId when the camera is single, and finally the removal of the activity
     * pushed in onCreate.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(B2PlayActivity.this);
        super.onDestroy();
        if(cameraUnlockView!=null){
            cameraUnlockView.onDestroy();
        }
        cameraPlayView = null;
        if(camera != null && camera.isSingleCamera()) {
            MainApplication.getApplication().getCameraChannelHelper().disconnect(deviceId, true);
        }
        MainApplication.getApplication().removeActivity(this);
    }

    /**
     * For this device only, loads the background from realtime_picture.jpg in the device's
     * real-time picture directory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRefresh(DeviceRefreshEvent event) {
        if (event == null) {
            return;
        }
        if (!TextUtils.equals(deviceId, event.deviceId)) {
            return;
        }

        cameraPlayView.setBlurBgFromUri(MainApplication.fileIO.getRealTimePictureDirectory(event.deviceId)+"/realtime_picture.jpg");

    }

    /**
     * Every alarm push refreshes the alert list, whatever device sent it, once the bell view has
     * been built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmPushEvent event) {
        if (dynamicView != null && dynamicView.view != null)
            dynamicView.updateAlarmList();
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {

    }

    /**
     * Only a disconnect stops the media; other network states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetWorkChangeEvent event) {
        if (event == null) {
            return;
        }
        if (event.state == NetworkInfo.State.DISCONNECTED) {
            if (cameraPlayView != null) {
                cameraPlayView.onMediaStop();
            }
        }
    }

    /**
     * Pause and resume are forwarded to the play view when it exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (cameraPlayView != null) {
            cameraPlayView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraPlayView != null) {
            cameraPlayView.onResume();
        }
    }

    @OnClick({R.id.fl_back, R.id.fl_setting, R.id.fl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // Shared cameras open the share settings screen, and owned cameras open the battery
            // camera settings with false as the third argument.
            case R.id.fl_setting:
                if (camera.isShare()) {
                    DeviceSettingShareActivity.start(this,deviceId);
                } else {
                    BatteryCameraSettingActivity.start(this,deviceId,false);
                }
                break;
            case R.id.fl_share:
                doShare();
                break;
        }
    }

    /**
     * Any window change event, whatever it carries, disconnects the channel for a single camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWindowChange(WindowChangeEvent event) {
        if(camera.isSingleCamera()) {
            MainApplication.getApplication().getCameraChannelHelper().disconnect(deviceId,true);
        }
    }
}
