/*
 * Hosts the live view and the recorded-video replay screens for one battery camera, chosen by the
 * deviceId extra, and can also ring an incoming visitor call. initView binds the views first.
 * initData then reads the intent, looks up the Camera in the application device cache and attaches
 * either the live fragment or the replay fragment. initListener wires the back button, the
 * settings button and the replay tab header. Taps on the bottom bar switch between the pages held
 * in fragments, tracked by position and lastPosition, and pass the tab index on to the live
 * fragment. Public getters and full()/exitFull() let other code change the layout around the
 * video.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elrifen.home.util.SharedPrefs;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import app.prisavio.CommonUtils;
import app.device.list.OverlayPermissionPrompt;

import java.util.ArrayList;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BaseReplayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BatteryPlayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BatteryReplayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.ChildReplayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.VisitorCallView;

public class BatteryPlayActivity extends BaseTittleActivity {
    private FrameLayout layout_top, fl_back, fragment, layout_bottom;
    private VisitorCallView visitorCallView;
    private String deviceId;
    private BottomNavigationBar navigationBar;
    /**
     * Pages in switch order. Index 0 is always the live play fragment. Index 1 exists only for
     * owned cameras and is the replay fragment. The tab handlers map tab indices onto these page
     * indices.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private BatteryPlayFragment batteryPlayFragment;
    private TextView tv_tittle;
    /**
     * position is the page now shown (0 live, 1 replay) and is read by onBackPressed and
     * onConfigurationChanged. lastPosition is the page shown before the latest tab switch; its
     * fragment goes into the next transaction when it differs.
     */
    private int lastPosition = 0;
    private int position;
    private TabLayout tl_tittle;
    /**
     * Read from the intent. When true, initData starts the ringtone, the call overlay and the
     * countdown.
     */
    public boolean isCall = false;
    /**
     * Launch mode from the intent. 0 opens the live page with the bottom bar. 1 opens straight on
     * replay with the bar and bottom layout hidden. exitFull restores layout_bottom only for 0.
     */
    private int type;
    private FrameLayout fl_setting;
    private View view_dot;
    private LinearLayout ll_download, ll_delete;
    private Button btn_download, btn_delete_day, btn_delete;
    private MediaPlayer mMediaPlayer;
    /**
     * full() sets this to landscape and exitFull() sets it back to portrait. onBackPressed reads
     * it to decide whether back leaves fullscreen or leaves the screen.
     */
    public int Orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private Camera camera;
    private BaseReplayFragment replayFragment;
    /**
     * Countdown for an unanswered call. It is null unless isCall was set.
     */
    private TimeCount timeCount;

    /**
     * Opens the live page with no call: type 0 and isCall false.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, BatteryPlayActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", 0);
        intent.putExtra("isCall", false);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not an Activity start this screen, which
     * Android requires outside an Activity context.
     */
    public static void start(Context context, String deviceId, int type, boolean isCall) {
        Intent intent = new Intent(context, BatteryPlayActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isCall", isCall);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean hasTittle() {
        return false;
    }

    /**
     * Precondition: initView has bound the views, since tv_tittle, view_dot and the bottom bar are
     * used here. The cache must also hold a Camera for deviceId, because camera is dereferenced
     * without a check.
     */
    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            type = getIntent().getIntExtra("type",0);
            isCall = getIntent().getBooleanExtra("isCall", false);
        }
        MainApplication.getApplication().removeCallService();
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // Shared cameras get only the live fragment and no firmware dot, so fragments has size 1
        // and the replay page is never reachable.
        if (camera.isShare()) {
            batteryPlayFragment = BatteryPlayFragment.newInstall(deviceId);
            fragments.add(batteryPlayFragment);
            tv_tittle.setText(DeviceInfoDictionary.getNameByDevice(camera));
            initNavigationBar();
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mTransaction = CommonUtils.newTransaction(mFragmentManager,mFragmentManager);
            mTransaction.setCustomAnimations(R.anim.slide_open_enter,R.anim.slide_open_exit,R.anim.slide_close_enter,R.anim.slide_close_exit);
            mTransaction.replace(R.id.view_fragment, batteryPlayFragment,"batteryPlay");
            mTransaction.commit();
            view_dot.setVisibility(View.GONE);
        } else {
            batteryPlayFragment = BatteryPlayFragment.newInstall(deviceId);
            fragments.add(batteryPlayFragment);
            // deviceType 16 selects BatteryReplayFragment; every other value uses
            // ChildReplayFragment.
            if (camera.deviceType == 16) {
                replayFragment = BatteryReplayFragment.newInstall(deviceId);
            } else {
                replayFragment = ChildReplayFragment.Companion.newInstance(deviceId);
            }
            fragments.add(replayFragment);
            // For type 0 the live page is attached under the tag batteryPlay, the same tag the tab
            // handler uses later. A type other than 0 or 1 attaches no fragment at all.
            if (type==0) {
                lastPosition = 0;
                position = 0;
                tv_tittle.setText(DeviceInfoDictionary.getNameByDevice(camera));
                tv_tittle.setVisibility(View.VISIBLE);
                tl_tittle.setVisibility(View.GONE);
                initNavigationBar();
                FragmentManager mFragmentManager = getSupportFragmentManager();
                FragmentTransaction mTransaction = CommonUtils.newTransaction(mFragmentManager,mFragmentManager);
                mTransaction.setCustomAnimations(R.anim.slide_open_enter,R.anim.slide_open_exit,R.anim.slide_close_enter,R.anim.slide_close_exit);
                mTransaction.replace(R.id.view_fragment, batteryPlayFragment,"batteryPlay");
                mTransaction.commit();
            }else if (type==1){
                // type 1 starts on the replay page. The bottom bar is never filled here. Settings
                // and the bottom action layout are hidden, and the replay fragment is told not to
                // show its bottom.
                lastPosition = 1;
                position = 1;
                tv_tittle.setVisibility(View.GONE);
                tl_tittle.setVisibility(View.VISIBLE);
                navigationBar.setVisibility(View.GONE);
                fl_setting.setVisibility(View.INVISIBLE);
                layout_bottom.setVisibility(View.INVISIBLE);
                replayFragment.setShowBottom(false);

                FragmentManager mFragmentManager = getSupportFragmentManager();
                FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
                mTransaction.setCustomAnimations(R.anim.slide_open_enter,R.anim.slide_open_exit,R.anim.slide_close_enter,R.anim.slide_close_exit);
                mTransaction.replace(R.id.view_fragment, replayFragment,"batteryReplay");
                mTransaction.commit();
            }
            // The dot flags a firmware update, and only owned cameras get it.
            if (camera.hasFwNewVersion()) {//fw-version
                view_dot.setVisibility(View.VISIBLE);
            } else {
                view_dot.setVisibility(View.GONE);
            }
        }
        // Incoming call: the ringtone loops until the user declines, accepts or the countdown
        // ends.
        if (isCall) {
            startRingCall();
            visitorCallView.setTextDeviceName(DeviceInfoDictionary.getNameByDevice(camera));
            // Decline stops the ring, cancels the countdown and closes the screen.
            // TimeCount.onFinish calls this same callback.
            visitorCallView.setDecline(() -> {
                stopRingCall();
                if (timeCount != null) {
                    timeCount.cancel();
                }
                finish();
                return null;
            });
            // Accept keeps the screen open and hands the call to the live fragment's play view.
            // batteryPlayFragment is always set by this point, because both branches above create
            // it.
            visitorCallView.setAccept(() -> {
                stopRingCall();
                if (timeCount != null) {
                    timeCount.cancel();
                }
                batteryPlayFragment.cameraPlayView.doAccept();
                return null;
            });
            visitorCallView.setVisibility(View.VISIBLE);
            // 61 000 ms with 1 000 ms ticks gives about 61 per-second label updates, then an
            // automatic decline.
            timeCount = new TimeCount(61 * 1000, 1000);
            timeCount.start();// 计时器
        } else {
            visitorCallView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_play;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public void initView() {
        // Only binds views; nothing is set up here, so initData and initListener can use every
        // field.
        super.initView();
        fragment = findViewById(R.id.view_fragment);
        visitorCallView =findViewById(R.id.visitorCallView);
        navigationBar = findViewById(R.id.bottom_bar);
        tv_tittle = findViewById(R.id.tv_tittle);
        tl_tittle = findViewById(R.id.tl_tittle);
        layout_top = findViewById(R.id.layout_top);
        fl_back = findViewById(R.id.fl_back);
        fl_setting = findViewById(R.id.fl_setting);
        view_dot = findViewById(R.id.view_dot);
        ll_download = findViewById(R.id.ll_download);
        ll_delete = findViewById(R.id.ll_delete);
        btn_download = findViewById(R.id.btn_download);
        btn_delete_day = findViewById(R.id.btn_delete_day);
        btn_delete = findViewById(R.id.btn_delete);
        layout_bottom = findViewById(R.id.layout_bottom);
    }

    @Override
    public void initListener() {
        super.initListener();
        fl_back.setOnClickListener(v -> finish());
        // Shared cameras open the share settings screen; owned ones open the battery camera
        // settings.
        fl_setting.setOnClickListener(v -> {
            if (camera.isShare()) {
                DeviceSettingShareActivity.start(this, deviceId);
            } else {
                BatteryCameraSettingActivity.start(this, deviceId, false);
            }
        });
        // Reads deviceId, so this depends on initData having already read the intent.
        initTabLayout();
    }

    /**
     * Builds the replay page header. The cloud tab is always added. The TF card tab is added only
     * for owned cameras that report card support. A missing Camera is tolerated here: with null,
     * no TF tab is added and the dot is hidden.
     */
    private void initTabLayout() {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        tl_tittle.addTab(tl_tittle.newTab().setText(getResources().getString(R.string.play_replay_top_cloud)));
        if (camera != null && camera.supportTfCard() && !camera.isShare()) {
            tl_tittle.addTab(tl_tittle.newTab().setText(getResources().getString(R.string.play_replay_top_TFCard)));
        }
        if (camera != null && camera.hasFwNewVersion() && !camera.isShare()) {
            view_dot.setVisibility(View.VISIBLE);
        }else {
            view_dot.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the bottom bar. Items are added in order, and that order fixes the tab indices the
     * listeners below receive. Shared cameras get two tabs (voice change, alert); owned cameras
     * get four (unlock, voice change, alert, replay). This runs only for shared cameras or for
     * type 0.
     */
    private void initNavigationBar() {
        navigationBar.setMode(1);
        navigationBar.setBackgroundStyle(1);
        navigationBar.clearAll();
        if (camera.isShare()) {
            BottomNavigationBar navigationBar = this.navigationBar;
            com.ashokvarma.bottomnavigation.BottomNavigationItem unlockItem = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.ic_voice_change_white, getString(R.string.play_voice_change));
            unlockItem.setInactiveIconResource(R.mipmap.ic_voice_change_mid_blue);
            navigationBar.addItem(unlockItem);
            BottomNavigationBar navigationBar2 = this.navigationBar;
            com.ashokvarma.bottomnavigation.BottomNavigationItem alert = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
            alert.setInactiveIconResource(R.mipmap.ic_inbox_mid);
            navigationBar2.addItem(alert);

            BottomNavigationBar navigationBar3 = this.navigationBar;
            navigationBar3.setActiveColor(R.color.white);
            navigationBar3.setInActiveColor(R.color.afTextUnchecked);
            navigationBar3.setBarBackgroundColor(R.color.afBackgroundToolbar);
            navigationBar3.setFirstSelectedPosition(0);
            navigationBar3.initialise();

            navigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {

                @Override
                public void onTabSelected(int position) {
                    // Shared tabs are renumbered to the owned layout before reaching the live
                    // fragment. Tab 0 voice change becomes 1 and tab 1 alert becomes 2, matching
                    // where the same items sit in the four-tab bar.
                    position = position == 0 ? 1 : 2;
                    if (batteryPlayFragment == null) {
                        return;
                    }
                    batteryPlayFragment.changeChildView(position);
                }

                @Override
                public void onTabUnselected(int position) {

                }

                @Override
                public void onTabReselected(int position) {

                }
            });

        } else {
            BottomNavigationBar navigationBar = this.navigationBar;
            com.ashokvarma.bottomnavigation.BottomNavigationItem unlockItem = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.ic_unlock_white, getString(R.string.dialog_unlock));
            unlockItem.setInactiveIconResource(R.mipmap.ic_unlock_blue);
            navigationBar.addItem(unlockItem);
            BottomNavigationBar navigationBar2 = this.navigationBar;
            com.ashokvarma.bottomnavigation.BottomNavigationItem unlockItem2 = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.ic_voice_change_white, getString(R.string.play_voice_change));
            unlockItem2.setInactiveIconResource(R.mipmap.ic_voice_change_mid_blue);
            navigationBar2.addItem(unlockItem2);
            BottomNavigationBar navigationBar3 = this.navigationBar;
            com.ashokvarma.bottomnavigation.BottomNavigationItem alert = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
            alert.setInactiveIconResource(R.mipmap.ic_inbox_mid);
            navigationBar3.addItem(alert);
            BottomNavigationBar navigationBar4 = this.navigationBar;
            com.ashokvarma.bottomnavigation.BottomNavigationItem onlineBars = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.ic_replay_color, getString(R.string.play_tab_Replay));
            onlineBars.setInactiveIconResource(R.mipmap.ic_replay_mid);
            navigationBar4.addItem(onlineBars);

            // Local copy captured by the listener below; it shadows the camera field.
            final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);

            BottomNavigationBar navigationBar5 = this.navigationBar;
            navigationBar5.setActiveColor(R.color.white);
            navigationBar5.setInActiveColor(R.color.afTextUnchecked);
            navigationBar5.setBarBackgroundColor(R.color.afBackgroundToolbar);
            navigationBar5.setFirstSelectedPosition(0);
            navigationBar5.initialise();

            navigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {

                @Override
                public void onTabSelected(int position) {
                    if (camera.isShare()) {
                        if (batteryPlayFragment == null) {
                            return;
                        }
                        batteryPlayFragment.changeChildView(position);
                    } else {
                        // the play fragment receives the tab index as selected, not the mapped page index
                        int tabIndex = position;
                        // Maps tab index to page index. 0 unlock, 1 voice change and 2 alert all
                        // show live page 0; 3 replay shows page 1. Example: tapping alert gives
                        // tabIndex 2 and page 0, and later leads to changeChildView(2).
                        if (position == 1 || position == 2) {
                            position = 0;
                        } else if (position == 3) {
                            position = 1;
                        }
                        // The size check stops a page index from running past the list.
                        if (fragments != null && position < fragments.size()) {
                            FragmentManager mFragmentManager = getSupportFragmentManager();
                            FragmentTransaction mTransaction = CommonUtils.newTransaction(mFragmentManager,mFragmentManager);
                            mTransaction.setCustomAnimations(R.anim.slide_open_enter,R.anim.slide_open_exit,R.anim.slide_close_enter,R.anim.slide_close_exit);
                            Fragment fragment = fragments.get(position);
                            // A fragment already added is reused rather than added twice. A new
                            // one is added under batteryPlay or batteryReplay, so its tag matches
                            // the one initData used; otherwise it falls back to the class's simple
                            // name.
                            if (fragment.isAdded()) {
                                mTransaction.show(fragment);
                            } else {

                                String className = fragment.getClass().getSimpleName();
                                if (fragment == batteryPlayFragment) {
                                    className = "batteryPlay";
                                } else if (fragment == replayFragment) {
                                    className = "batteryReplay";
                                }
                                mTransaction.add(R.id.view_fragment, fragment, className);
                            }
                            // The previous page's fragment joins the transaction only when it
                            // differs from the new page. -1 is treated as no previous page.
                            if (lastPosition != -1) {
                                if (lastPosition != position) {
                                    mTransaction.hide(fragments.get(lastPosition));
                                }
                            }
                            // Updated before the commit, so the next tap compares against this
                            // page.
                            lastPosition = position;
                            mTransaction.commit();
                        }
                        // Stored for onBackPressed and onConfigurationChanged.
                        BatteryPlayActivity.this.position = position;
                        if (batteryPlayFragment != null) {
                            if (lastPosition != position) {
                                batteryPlayFragment.onHiddenChanged(false);
                            }
                        }
                        // Only the live page reaches changeChildView, and it gets the raw tab
                        // index. The replay page switches the header to the tab layout and returns
                        // early. Any other page index returns without changes.
                        if (position == 0) {
                            tv_tittle.setText(DeviceInfoDictionary.getNameById(deviceId));
                            tv_tittle.setVisibility(View.VISIBLE);
                            tl_tittle.setVisibility(View.GONE);
                            fl_setting.setVisibility(View.VISIBLE);
                            if (batteryPlayFragment == null) {
                                return;
                            }
                        } else if (position == 1) {
                            tv_tittle.setVisibility(View.GONE);
                            fl_setting.setVisibility(View.INVISIBLE);
                            tl_tittle.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            return;
                        }
                        batteryPlayFragment.changeChildView(tabIndex);
                    }
                }

                @Override
                public void onTabUnselected(int position) {

                }

                @Override
                public void onTabReselected(int position) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In landscape, back leaves fullscreen on whichever page is shown. In portrait on the replay
     * page, if the bottom bar is hidden but the bottom action layout is shown, back goes to
     * replayFragment.onBack instead of closing. Otherwise the screen closes normally.
     */
    @Override
    public void onBackPressed() {
        if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (position == 0) {
                batteryPlayFragment.exitFullscreen();
            } else {
                replayFragment.exitFullscreen();
            }
        } else {
            if (position != 0 && !navigationBar.isShown() && layout_bottom.isShown()) {
                replayFragment.onBack();

            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Exposed so code outside the activity can show, hide or wire the bottom action layout and its
     * download and delete buttons.
     */
    public FrameLayout getLayout_bottom() {
        return layout_bottom;
    }

    public FrameLayout getFl_setting() {
        return fl_setting;
    }

    public BottomNavigationBar getNavigationBar() {
        return navigationBar;
    }

    public Button getBtn_download() {
        return btn_download;
    }

    public Button getBtn_delete_day() {
        return btn_delete_day;
    }

    public Button getBtn_delete() {
        return btn_delete;
    }

    public LinearLayout getLl_download() {
        return ll_download;
    }

    public LinearLayout getLl_delete() {
        return ll_delete;
    }

    public TextView getTv_tittle() {
        return tv_tittle;
    }


    public TabLayout getTabLayout() {
        return tl_tittle;
    }

    /**
     * Doorbell and ring devices on Android 10 (Q) and later ask for the draw-over-other-apps
     * permission. canDraw is true when that permission is missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (camera != null) {
            boolean needOnAboveSystemLayer = camera.isDoorbell() || camera.isRing();
            boolean canDraw = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && !Settings.canDrawOverlays(this);
            if (needOnAboveSystemLayer && canDraw) {
                // A flag stored under deviceId in the alfred-manage-overlay prefs limits the
                // prompt to one showing per device, even if the permission is still not granted
                // afterwards.
                Boolean hasAlert = SharedPrefs.getFrom("alfred-manage-overlay", deviceId, Boolean.FALSE);
                if (hasAlert) {
                    return;
                }
                SharedPrefs.putTo("alfred-manage-overlay", deviceId, Boolean.TRUE);
                new OverlayPermissionPrompt(this).showDialog();
            }
        }
    }

    /**
     * Hides everything around the video and records landscape, so back leaves fullscreen first. It
     * does not rotate the screen itself.
     */
    public void full() {
        layout_top.setVisibility(View.GONE);
        navigationBar.setVisibility(View.GONE);
        layout_bottom.setVisibility(View.GONE);
        Orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Restores the header and bottom bar. A replay-only launch of an owned camera keeps the bottom
     * bar hidden, and layout_bottom comes back only for type 0.
     */
    public void exitFull() {
        layout_top.setVisibility(View.VISIBLE);
        if (type != 1 || camera.isShare()) {
            navigationBar.setVisibility(View.VISIBLE);
        }
        if (type == 0) {
            layout_bottom.setVisibility(View.VISIBLE);
        }
        Orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Only the live page resizes on rotation; the replay fragment is not notified here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (batteryPlayFragment != null && position == 0) {
            batteryPlayFragment.changeSize();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRingCall();
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera != null && camera.isSingleCamera()) {
            MainApplication.getApplication().getCameraChannelHelper().disconnect(deviceId,true);
        }
    }

    /**
     * 倒计时
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Time ran out. This takes the same path as pressing decline, so the ring stops and the
         * screen closes.
         */
        @Override
        public void onFinish() {
            visitorCallView.getDecline().invoke();
        }

        /**
         * Shows whole seconds left, rounded down. For example, 30 500 ms remaining is formatted as
         * 30 into home_visitor_call_time.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            visitorCallView.setTextDeclineTime(String.format(getResources().getString(R.string.home_visitor_call_time), String.valueOf(millisUntilFinished / 1000)));
        }
    }

    /**
     * Plays the default ringtone on the ring stream, looping until stopRingCall. The stream type
     * is set before prepare, the order MediaPlayer requires.
     */
    private void startRingCall() {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(this, notification);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            Log.e("BatteryPlayActivity", "ringtone could not be played", e);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * The null check and the cleared field make repeated calls harmless, since onDestroy can
     * follow a decline or an accept.
     */
    private void stopRingCall() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
