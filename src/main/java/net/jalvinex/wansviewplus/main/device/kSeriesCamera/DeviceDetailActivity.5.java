/*
 * Runs the screen for one camera: it shows live or replay video and a bottom panel whose tabs
 * depend on whether the camera is shared and has PTZ. initBottomBar builds the tab set, puts the
 * first panel into ll_bottom_view, and installs a listener that swaps the panel on each tab
 * change. hideOperatingArea hides the on-video controls for the current mode once the screen is
 * not in portrait. currentMode (0 live, 1 replay) and Orientation are read by both paths and must
 * be set before either runs. The static accessors expose private fields to code holding only an
 * activity reference.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.DynamicView;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.PTZView;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.tools.WLog;

/**
 * The many listener interfaces make this activity the single receiver for clicks, video changes,
 * link messages, video touches and pull-to-refresh.
 */
public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {

    private String deviceId;
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    private BottomNavigationBar bottomNavigationBar;
    /**
     * 0 selects the live controls and 1 the replay controls; any other value makes
     * hideOperatingArea hide nothing.
     */
    private int currentMode;

    private Camera camera;

    private RelativeLayout rl_live_portrait,rl_live_top,rl_replay_portrait;
    private LinearLayout ll_live_fullscreen,ll_replay_fullscreen;
    private LinearLayout ll_bottom_view;
    private CloudDirectionLayout cdl_fullscreen;
    /**
     * Created while the activity is constructed, so it posts to the Looper of that thread,
     * normally the main thread.
     */
    private Handler hPlayVlcAudioHandler =  new Handler();

    /**
     * Public so other code can switch it; it starts in portrait, where hideOperatingArea does
     * nothing.
     */
    public int Orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Written only through setCurrentStartTime in the code here.
     */
    private long currentStartTime;
    /**
     * When false, initBottomBar returns without adding tabs or a panel.
     */
    private boolean isShowBottom = true;

    /**
     * In portrait it returns at once. With a live mode and reverse-landscape or another
     * non-landscape value, only rl_live_portrait is hidden, because the top bar, fullscreen bar
     * and direction pad are added only for exact SCREEN_ORIENTATION_LANDSCAPE. The same animation
     * object is shared by all hidden views.
     */
    private void hideOperatingArea(boolean isAnimator) {

        if (Orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return;
        }

        Animation anim = kotlinx.coroutines.internal.d_2.a(1f, 0f, 200L);

        List<View> operatingView = new ArrayList<>();
        if (currentMode == 0) {//live
            operatingView.add(rl_live_portrait);

            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                operatingView.add(rl_live_top);
                operatingView.add(ll_live_fullscreen);
                operatingView.add(cdl_fullscreen);
            }

        } else if (currentMode == 1) {//replay
            operatingView.add(rl_replay_portrait);

            if (Orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                operatingView.add(ll_replay_fullscreen);
                operatingView.add(rl_live_top);
            }
        }

        // Without isAnimator the animation is still attached to each view but is not started here,
        // so the views just go GONE.
        if (isAnimator) {
            anim.start();
        }
        for (View view : operatingView) {
            view.setAnimation(anim);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Static getter that hands out the audio handler of the given activity; the activity must be
     * non-null.
     */
    public static Handler getPlayVlcAudioHandler(DeviceDetailActivity activity) {
        return activity.hPlayVlcAudioHandler;
    }

    /**
     * Static setter for currentStartTime on the given activity.
     */
    public static void setCurrentStartTime(DeviceDetailActivity activity, long time) {
        activity.currentStartTime = time;
    }

    /**
     * Needs camera, bottomNavigationBar and ll_bottom_view set first. Tab order decides the
     * positions the listeners test. A shared camera with PTZ gets Console(0) and Inbox(1). A
     * shared camera without PTZ gets no tabs, only the dynamic panel. An owned camera gets
     * Console(0), View(1), Inbox(2), Replay(3) with PTZ, or Inbox(0), Replay(1) without.
     */
    private void initBottomBar() {
        if (isShowBottom) {
            if (camera.isShare()) {
                if (camera.hasPtz()) {
                    bottomNavigationBar.a = 1;
                    bottomNavigationBar.b = 1;
                    bottomNavigationBar.b();

                    BottomNavigationItem consoleItem = new BottomNavigationItem(R.mipmap.ic_console_color_, getString(R.string.play_tab_Console));
                    consoleItem.b = R.mipmap.ic_console_mid;
                    consoleItem.c = true;
                    bottomNavigationBar.d.add(consoleItem);
                    BottomNavigationItem inboxItem = new BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
                    inboxItem.b = R.mipmap.ic_inbox_mid;
                    inboxItem.c = true;
                    bottomNavigationBar.d.add(inboxItem);
                    bottomNavigationBar.f(R.color.afBackgroundToolbar);
                    bottomNavigationBar.e(R.color.white);
                    bottomNavigationBar.g(R.color.afTextUnchecked);
                    bottomNavigationBar.g = 0;
                    bottomNavigationBar.c();

                    // Shared-camera listener: position 0 rebuilds a fresh PTZ panel each time,
                    // position 1 reuses the activity's DynamicView and reloads its data; both call
                    // setLayoutState(…, 0, 2).
                    bottomNavigationBar.h = new BottomNavigationBar.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(int position) {
                            WLog.i(TAG,"onTabSelected  :"+position);
                            // The old panel is removed first so only one panel sits in the bottom
                            // area.
                            getLlBottomView(DeviceDetailActivity.this).removeAllViews();
                            View view = null;
                            if (position == 0) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = new PTZView(DeviceDetailActivity.this, getCamera(DeviceDetailActivity.this).isSupportFocus(), getCamera(DeviceDetailActivity.this).isSupportZoom(), getPtzTouchListener(DeviceDetailActivity.this), getDirectionControlerListener(DeviceDetailActivity.this)).getView();
                            } else if (position == 1) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = getDynamicView(DeviceDetailActivity.this).getView();
                                getDynamicView(DeviceDetailActivity.this).initData();
                            }

                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            if (view != null)
                                getLlBottomView(DeviceDetailActivity.this).addView(view, params);
                        }

                        @Override
                        public void onTabUnselected(int position) {
                        }

                        @Override
                        public void onTabReselected(int position) {
                        }
                    };

                    // The Console panel is added directly so the bottom area is filled before any
                    // tab is selected.
                    View PTZ = new PTZView(this, camera.isSupportFocus(), camera.isSupportZoom(), ptzTouchListener, directionControlerListener).getView();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_bottom_view.addView(PTZ, params);
                } else {
                    // A shared camera without PTZ gets a new local DynamicView with no tabs; this
                    // instance is separate from the one the listeners fetch.
                    DynamicView dynamicView = new DynamicView(this,camera.deviceId);
                    View view = dynamicView.getView();
                    dynamicView.initData();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_bottom_view.addView(view, params);
                }
            } else {
                // Owned cameras always get Inbox and Replay tabs; Console and View are placed
                // before them only when the camera has PTZ.
                bottomNavigationBar.a = 1;
                bottomNavigationBar.b = 1;
                bottomNavigationBar.b();

                if (camera.hasPtz()) {
                    BottomNavigationItem consoleItem = new BottomNavigationItem(R.mipmap.ic_console_color_, getString(R.string.play_tab_Console));
                    consoleItem.b = R.mipmap.ic_console_mid;
                    consoleItem.c = true;
                    bottomNavigationBar.d.add(consoleItem);
                    BottomNavigationItem viewAngleItem = new BottomNavigationItem(R.mipmap.ic_viewangle_color, getString(R.string.play_tab_View));
                    viewAngleItem.b = R.mipmap.ic_viewangle_mid;
                    viewAngleItem.c = true;
                    bottomNavigationBar.d.add(viewAngleItem);
                    bottomNavigationBar.c();
                }
                BottomNavigationItem inboxItem = new BottomNavigationItem(R.mipmap.ic_inbox_color, getString(R.string.alert_nav));
                inboxItem.b = R.mipmap.ic_inbox_mid;
                inboxItem.c = true;
                bottomNavigationBar.d.add(inboxItem);
                BottomNavigationItem replayItem = new BottomNavigationItem(R.mipmap.ic_replay_color, getString(R.string.play_tab_Replay));
                replayItem.b = R.mipmap.ic_replay_mid;
                replayItem.c = true;
                bottomNavigationBar.d.add(replayItem);
                bottomNavigationBar.f(R.color.afBackgroundToolbar);
                bottomNavigationBar.e(R.color.white);
                bottomNavigationBar.g(R.color.afTextUnchecked);
                bottomNavigationBar.g = 0;
                bottomNavigationBar.c();

                // The listener re-checks hasPtz on every selection to map the position to a tab,
                // because the same position means different tabs in the two layouts. Example:
                // position 1 is View with PTZ but Replay without.
                bottomNavigationBar.h = new BottomNavigationBar.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        WLog.i(TAG,"onTabSelected  :"+position);
                        getLlBottomView(DeviceDetailActivity.this).removeAllViews();
                        View view = null;
                        if (getCamera(DeviceDetailActivity.this).hasPtz()) {
                            if (position == 0) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = new PTZView(DeviceDetailActivity.this, getCamera(DeviceDetailActivity.this).isSupportFocus(), getCamera(DeviceDetailActivity.this).isSupportZoom(), getPtzTouchListener(DeviceDetailActivity.this), getDirectionControlerListener(DeviceDetailActivity.this)).getView();
                            } else if (position == 1) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = getAngleView(DeviceDetailActivity.this).getView();
                            } else if (position == 2) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = getDynamicView(DeviceDetailActivity.this).getView();
                                getDynamicView(DeviceDetailActivity.this).initData();
                            } else if (position == 3) {
                                // The playing duration is uploaded before replay mode is entered
                                // with setLayoutState(…, 1, 1).
                                uploadPlayingDuration(DeviceDetailActivity.this);
                                WLog.i(TAG, "upLoadPlayingDurationTime:" + position);
                                setLayoutState(DeviceDetailActivity.this, 1, 1);
                            }
                        } else {
                            // No PTZ: position 0 is Inbox, position 1 is Replay.
                            if (position == 0) {
                                setLayoutState(DeviceDetailActivity.this, 0, 2);
                                view = getDynamicView(DeviceDetailActivity.this).getView();
                                getDynamicView(DeviceDetailActivity.this).initData();
                            } else if (position == 1) {
                                // Replay sets no view, so after removeAllViews the bottom area
                                // stays empty.
                                setLayoutState(DeviceDetailActivity.this, 1, 1);
                            }
                        }

                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // A null view, as for Replay, leaves the panel empty instead of adding
                        // anything.
                        if (view != null)
                            getLlBottomView(DeviceDetailActivity.this).addView(view, params);
                    }

                    @Override
                    public void onTabUnselected(int position) {
                    }

                    @Override
                    public void onTabReselected(int position) {
                    }
                };

                // The first tab's panel is placed directly to match the default tab: PTZ for
                // Console, dynamic view for Inbox.
                if (camera.hasPtz()) {
                    View PTZ = new PTZView(this, camera.isSupportFocus(), camera.isSupportZoom(), ptzTouchListener, directionControlerListener).getView();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_bottom_view.addView(PTZ, params);
                    // In replay mode the bar is pointed at index 3, the Replay tab in the PTZ
                    // layout.
                    if (currentMode == 1) {
                        bottomNavigationBar.d(3, false, false);
                    }
                } else {
                    DynamicView dynamicView = new DynamicView(this, camera.deviceId);
                    View view = dynamicView.getView();
                    dynamicView.initData();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_bottom_view.addView(view, params);
                    // Without PTZ the Replay tab is index 1, so replay mode passes 1 here instead
                    // of 3.
                    if (currentMode == 1) {
                        bottomNavigationBar.d(1, false, false);
                    }
                }
            }
        }


    }
}
