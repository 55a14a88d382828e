/*
 * Builds the replay source tabs for a camera detail screen and copies the camera's settings into a
 * VirtualCamera. initTab always adds a cloud tab, and adds a TF card tab and a selection listener
 * only when the camera reports TF card support. That listener switches the replay mode and storage
 * API unit, then installs a cloud or LAN callback that later decides which panel is shown. Cloud
 * state 0 and a ready TF card (status 2) run the same reset of cover, play icons, first-play flag,
 * needAdjust and time axis. Set camera before initTab, or the TF tab is skipped, and before
 * initVirtualCamera, which reads it throughout.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.Collection;
import java.util.TimeZone;

import account.AccountManager;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.LocalStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

public class DeviceDetailActivity extends PermissionBaseActivity implements View.OnClickListener, VideoChangeLitener, LinkInfo.MessageCallback, VideoView4to3.OnVideoTouchListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Tab bar holding the cloud tab and, when the card is supported, the TF card tab; its labels
     * also serve as the keys that identify which tab was selected.
     */
    private TabLayout tl_tittle;
    /**
     * Built by initVirtualCamera from the fields of camera; it stays null until that method runs.
     */
    private VirtualCamera virtualCamera;
    /**
     * Source of the TF card support flag, time zone, card status and every setting copied into
     * virtualCamera; several paths dereference it without a null check.
     */
    private Camera camera;

    /**
     * Shared first-play flag, read and written through the static isFirst and setIsFirst
     * accessors; both reset paths set it back to true.
     */
    private boolean isFirst = true;
    // 回看是否需要调整
    public boolean needAdjust = true;
		
    /**
     * Adds the tab(s) and styles the first one bold at size 14 so it looks selected before any
     * selection event arrives.
     */
    private void initTab() {
        tl_tittle.addTab(tl_tittle.newTab().setText(getResources().getString(R.string.play_replay_top_cloud)));
        // Reaches the tab's TextView by walking the TabLayout's view tree: child 0 is the tab
        // strip, each tab view is a LinearLayout, and its child at index 1 is the label; any other
        // layout throws ClassCastException here.
        TextView btn = (TextView) ((LinearLayout) ((LinearLayout) tl_tittle.getChildAt(0)).getChildAt(tl_tittle.getTabAt(0).getPosition())).getChildAt(1);
        btn.setTextSize(14);
        btn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // With no camera or no card support, only the cloud tab exists and no listener is
        // registered, so none of the mode switching below runs from this method.
        if(camera != null && camera.supportTfCard()){
            tl_tittle.addTab(tl_tittle.newTab().setText(getResources().getString(R.string.play_replay_top_TFCard)));
            tl_tittle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Location and first-play state are reset before the mode changes, so the new
                    // source does not start from the previous tab's position.
                    DeviceDetailActivity.setLocation(DeviceDetailActivity.this, null);
                    DeviceDetailActivity.setIsFirstPlay(DeviceDetailActivity.this);

                    // Same view-tree walk as at the top of the method, here used to bold the newly
                    // selected tab; onTabUnselected undoes it for the old one.
                    TextView text = (TextView) ((LinearLayout) ((LinearLayout) DeviceDetailActivity.getTitleTabLayout(DeviceDetailActivity.this).getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                    text.setTextSize(14);
                    text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // The tab is identified by comparing its text with the string resource, so the
                    // label passed to newTab and the one compared here must come from the same
                    // resource.
                    if (TextUtils.equals(tab.getText(), getResources().getString(R.string.play_replay_top_cloud))) {
                        // The cloud tab pairs mode 2 with a CloudStorageApiUnit; the callback
                        // below checks for mode 2 to tell whether the cloud tab is still active.
                        DeviceDetailActivity.setCurrentReplayMode(DeviceDetailActivity.this, 2);
                        DeviceDetailActivity.setStorageApiUnit(DeviceDetailActivity.this, new CloudStorageApiUnit(DeviceDetailActivity.this));
                        DeviceDetailActivity.setCloudCallback(DeviceDetailActivity.this, new DeviceDetailActivity.OnCloudCallback() {
                            @Override
                            public void onState(int state) {
                                // The callback acts only while play state is 1 and mode is still
                                // 2; a result that arrives after the user switched to the TF tab
                                // (mode 3) is dropped.
                                if (DeviceDetailActivity.getPlayState(DeviceDetailActivity.this) == 1 && DeviceDetailActivity.getCurrentReplayMode(DeviceDetailActivity.this) == 2) {
                                    // State 0 shows the replay content and resets playback to
                                    // today; state 1 shows the cloud-empty panel; state 2 shows
                                    // the not-joined panel; any other value changes nothing.
                                    if (state == 0) {
                                        DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                        DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudNotJoinLayout(DeviceDetailActivity.this).setVisibility(View.GONE);

                                        DeviceDetailActivity.setPanelState(DeviceDetailActivity.this, 1, 1);
                                        DeviceDetailActivity.getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                        DeviceDetailActivity.getIvCover(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_device_default);
                                        DeviceDetailActivity.getReplayLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        // Cover, play icons and cloud state are reset together, so
                                        // a stale frame or pause icon from the previous source is
                                        // not left on screen.
                                        DeviceDetailActivity.resetCloudState(DeviceDetailActivity.this);

                                        DeviceDetailActivity.getIvMiddlePlay(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_normal);
                                        DeviceDetailActivity.getIvPlayLandscape(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_color);

                                        DeviceDetailActivity.setIsFirst(DeviceDetailActivity.this, true);
                                        needAdjust = true;
                                        // Calendar starts at now and is moved to the camera's
                                        // zone, so year, month and day are the camera's local
                                        // date; for example, 23:30 UTC is already the next day in
                                        // a zone at UTC+2.
                                        Calendar calendar = Calendar.getInstance();
                                        // TimeZone.getTimeZone returns GMT for an unrecognised ID,
                                        // so a bad tzName yields a GMT date rather than an
                                        // exception.
                                        TimeZone tz = TimeZone.getTimeZone(DeviceDetailActivity.getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName());
                                        calendar.setTimeZone(tz);
                                        DeviceDetailActivity.setShowYear(DeviceDetailActivity.this, calendar.get(Calendar.YEAR));
                                        // Calendar.MONTH is zero-based, so January is stored as 0.
                                        DeviceDetailActivity.setShowMonth(DeviceDetailActivity.this, calendar.get(Calendar.MONTH));
                                        DeviceDetailActivity.setShowDay(DeviceDetailActivity.this, calendar.get(Calendar.DAY_OF_MONTH));
                                        DeviceDetailActivity.getReplayItems(DeviceDetailActivity.this).clear();
                                        // Scale goes back to 1.0 and the cleared items leave the
                                        // axis empty until loadCloudCalendar fills it again.
                                        DeviceDetailActivity.setTimeAxisScale(DeviceDetailActivity.this, 1.0f);
                                        // The axis midpoint comes from DateUtil.getTimesmorning,
                                        // which receives the current time and the camera's zone
                                        // name.
                                        DeviceDetailActivity.getReplayTimeAxis(DeviceDetailActivity.this).setMidTimeStamp(DateUtil.getTimesmorning(calendar.getTimeInMillis(), DeviceDetailActivity.getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName()));
                                        DeviceDetailActivity.getDateText(DeviceDetailActivity.this).setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
                                        DeviceDetailActivity.loadCloudCalendar(DeviceDetailActivity.this);
                                    } else if (state == 1) {
                                        DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudEmptyLayout(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                        DeviceDetailActivity.getCloudNotJoinLayout(DeviceDetailActivity.this).setVisibility(View.GONE);

                                        // Per-account flag read from the ACCOUNT preferences under
                                        // a key built from the decrypted username; it defaults to
                                        // false, which selects the expired-plan variant.
                                        if ((Boolean) SPUtil.getSPUtil(DeviceDetailActivity.this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.getInstance().getDecryptedUsername()), false)) {
                                            DeviceDetailActivity.getTrialButton(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getCloudTitleText(DeviceDetailActivity.this).setText(R.string.cloud_storage_experience);
                                            // The price is a fixed literal placed into the
                                            // localized free-trial format string.
                                            DeviceDetailActivity.getSubscribeButton(DeviceDetailActivity.this).setText(String.format(getString(R.string.cloud_storage_free_trial_cn), "0.99"));
                                            // Both tags hold true in the trial variant so click
                                            // handling can tell it apart; the else branch sets
                                            // only the learn-more tag to false.
                                            DeviceDetailActivity.getLearnMoreText(DeviceDetailActivity.this).setTag(true);
                                            DeviceDetailActivity.getSubscribeButton(DeviceDetailActivity.this).setTag(true);
                                        } else {
                                            DeviceDetailActivity.getCloudTitleText(DeviceDetailActivity.this).setText(R.string.cloud_storage_plan_expired);
                                            DeviceDetailActivity.getSubscribeButton(DeviceDetailActivity.this).setText(R.string.cloud_storage_re_subscribe);
                                            DeviceDetailActivity.getLearnMoreText(DeviceDetailActivity.this).setTag(false);
                                        }
                                        // Learn-more and empty-message text are set for both
                                        // variants, after the branch.
                                        DeviceDetailActivity.getLearnMoreText(DeviceDetailActivity.this).setText(R.string.cloud_storage_learn_more);
                                        DeviceDetailActivity.getCloudEmptyText(DeviceDetailActivity.this).setText(R.string.cloud_storage_empty);
                                    } else if (state == 2) {
                                        DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudNotJoinLayout(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    } else if (TextUtils.equals(tab.getText(), getResources().getString(R.string.play_replay_top_TFCard))) {
                        // The TF tab pairs mode 3 with a LocalStorageApiUnit; any cloud callback
                        // still pending is then ignored by its mode 2 check.
                        DeviceDetailActivity.setCurrentReplayMode(DeviceDetailActivity.this, 3);
                        DeviceDetailActivity.setStorageApiUnit(DeviceDetailActivity.this, new LocalStorageApiUnit(DeviceDetailActivity.this));
                        DeviceDetailActivity.setLanCallback(DeviceDetailActivity.this, new DeviceDetailActivity.OnLanCallback() {
                            @Override
                            public void isLan(boolean isLan) {
                                // All view changes are posted to the UI thread, so isLan may be
                                // called from any thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isLan) {
                                            // unknown or missing card state falls back to the "unusual" message
                                            int tfStatusText = R.string.play_TFCard_unusual;
                                            // Without a camera or a card config, the default text
                                            // stays and the status panel is shown below.
                                            if (DeviceDetailActivity.getCamera(DeviceDetailActivity.this) != null && DeviceDetailActivity.getCamera(DeviceDetailActivity.this).tfcardConfig != null) {
                                                int status = DeviceDetailActivity.getCamera(DeviceDetailActivity.this).tfcardConfig.status;
                                                // Status mapping: 1 not inserted, 2 ready, 4
                                                // deleting, 5 formatting, 6 unsupported file system;
                                                // 3 and any other value keep the unusual text.
                                                if (status == 1) {
                                                    tfStatusText = R.string.play_TFCard_not_inserted;
                                                } else if (status == 2) {
                                                    // A ready card runs the same reset as cloud state 0,
                                                    // including loadCloudCalendar, instead of showing
                                                    // the status panel.
                                                    DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                                    DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                                    DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                                    DeviceDetailActivity.getCloudEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                                    DeviceDetailActivity.getCloudNotJoinLayout(DeviceDetailActivity.this).setVisibility(View.GONE);

                                                    DeviceDetailActivity.setPanelState(DeviceDetailActivity.this, 1, 1);
                                                    DeviceDetailActivity.getIvCover(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                                    DeviceDetailActivity.getIvCover(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_device_default);
                                                    DeviceDetailActivity.getReplayLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                                    DeviceDetailActivity.resetCloudState(DeviceDetailActivity.this);

                                                    DeviceDetailActivity.getIvMiddlePlay(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_normal);
                                                    DeviceDetailActivity.getIvPlayLandscape(DeviceDetailActivity.this).setImageResource(R.mipmap.ic_play_color);

                                                    DeviceDetailActivity.setIsFirst(DeviceDetailActivity.this, true);
                                                    needAdjust = true;
                                                    Calendar calendar = Calendar.getInstance();
                                                    TimeZone tz = TimeZone.getTimeZone(DeviceDetailActivity.getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName());
                                                    calendar.setTimeZone(tz);
                                                    DeviceDetailActivity.setShowYear(DeviceDetailActivity.this, calendar.get(Calendar.YEAR));
                                                    DeviceDetailActivity.setShowMonth(DeviceDetailActivity.this, calendar.get(Calendar.MONTH));
                                                    DeviceDetailActivity.setShowDay(DeviceDetailActivity.this, calendar.get(Calendar.DAY_OF_MONTH));
                                                    DeviceDetailActivity.getReplayItems(DeviceDetailActivity.this).clear();
                                                    DeviceDetailActivity.setTimeAxisScale(DeviceDetailActivity.this, 1.0f);
                                                    DeviceDetailActivity.getReplayTimeAxis(DeviceDetailActivity.this).setMidTimeStamp(DateUtil.getTimesmorning(calendar.getTimeInMillis(), DeviceDetailActivity.getCamera(DeviceDetailActivity.this).getTimeConfig().getTzName()));
                                                    DeviceDetailActivity.getDateText(DeviceDetailActivity.this).setText(DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis())));
                                                    DeviceDetailActivity.loadCloudCalendar(DeviceDetailActivity.this);
                                                    // Returning skips the status panel and the two hide
                                                    // calls after the branch; both cloud layouts were
                                                    // already hidden just above.
                                                    return;
                                                } else if (status == 4) {
                                                    tfStatusText = R.string.play_TFCard_deleting;
                                                } else if (status == 5) {
                                                    tfStatusText = R.string.play_TFCard_formating;
                                                } else if (status == 6) {
                                                    tfStatusText = R.string.play_TFCard_file_system_not_supported;
                                                }
                                            }
                                            // Reached for every card state except 2: content is
                                            // hidden and the status panel shows the chosen text.
                                            DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                            DeviceDetailActivity.getTfStatusText(DeviceDetailActivity.this).setText(tfStatusText);
                                            DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        } else {
                                            // Off the LAN, only the not-LAN panel is shown,
                                            // whatever the card status is.
                                            DeviceDetailActivity.getLayoutContent(DeviceDetailActivity.this).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                            DeviceDetailActivity.getTfNotLanLayout(DeviceDetailActivity.this).setVisibility(View.VISIBLE);
                                        }
                                        // Both cloud panels are hidden on every TF path that gets
                                        // here, so panels from the cloud tab do not stay visible.
                                        DeviceDetailActivity.getCloudEmptyLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                        DeviceDetailActivity.getCloudNotJoinLayout(DeviceDetailActivity.this).setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    }
                    // If the video view already holds custom media, playCustomMedia is called
                    // again after the mode and API unit have changed.
                    if (DeviceDetailActivity.getLayoutVideo(DeviceDetailActivity.this).getCustomMedia() != null) {
                        DeviceDetailActivity.playCustomMedia(DeviceDetailActivity.this);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Resets the old tab's label to normal weight at the same size, so only the
                    // selected tab is bold.
                    TextView btn = (TextView) ((LinearLayout) ((LinearLayout) DeviceDetailActivity.getTitleTabLayout(DeviceDetailActivity.this).getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                    btn.setTextSize(14);
                    btn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // Reselecting the current tab does nothing; the mode and callbacks stay as they
                // are.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    /**
     * 初始化虚拟摄像机
     */
    private void initVirtualCamera() {
        // Every field below dereferences camera and its sub-configs; any exception stops the
        // copying there, and fields assigned before it keep their values.
        try {
            virtualCamera = new VirtualCamera(this);
            // Eight slots indexed by view angle; unless the camera reports exactly eight angles,
            // all slots stay null.
            String[] viewSettings = new String[8];
            if (camera.getViewAnglesConfig() != null && camera.getViewAnglesConfig().viewAngles.size() == 8) {
                for (ViewAnglesBean.ViewAngle va :
                        camera.getViewAnglesConfig().viewAngles) {
                    int viewAngle = va.viewAngle;
                    // Angles 1 to 8 become indices 0 to 7, so angle 8 goes into slot 7; angle 0
                    // also maps to slot 0, and the later of two entries for the same slot wins.
                    if (viewAngle > 0) viewAngle--;
                    viewSettings[viewAngle] = va.url;
                }
            }
            virtualCamera.viewSettingList = viewSettings;
            virtualCamera.streamPolicies = camera.livePolicy;
            virtualCamera.cid = camera.deviceId;
            virtualCamera.progress = camera.pictureConfig.brightness;
            virtualCamera.nightmode = camera.nightMode;
            virtualCamera.gwMac = camera.networkConfig.wlanMac;
            virtualCamera.rmtAddr = camera.networkConfig.wanIp;
            // Auto tracking is on for any nonzero autoTrack value.
            virtualCamera.isAutoTrace = (camera.capability.autoTrack != 0);
            virtualCamera.volume = camera.audioConfig.speakerVolume;
            virtualCamera.ethMac = camera.networkConfig.ethMac;
            virtualCamera.state = camera.onlineStatus;
            virtualCamera.localDirectProbeUrl = camera.networkConfig.localDirectProbeUrl;
            virtualCamera.localIp = camera.networkConfig.localIp;
            virtualCamera.wanIp = camera.remoteAddr;
            virtualCamera.capabilityBean = camera.capability;

            //设置清晰度
            int maxQuality = 1;
            Collection<Integer> qualities = camera.capability.getVideoQualities().values();
            for (int i : qualities) {
                if (i > maxQuality) {
                    maxQuality = i;
                }
            }
            // A quality saved for this user and device in the DEVICE preferences wins; maxQuality
            // is used only when nothing has been saved.
            virtualCamera.mQuality = (Integer) SPUtil.getSPUtil(this, "DEVICE").get(String.format("DEVICE_QUALITY_%1$s_%2$s", AccountManager.getInstance().getDecryptedUsername(), camera.deviceId), maxQuality);
        } catch (Exception e) {

        }
    }

    /**
     * Implemented in the cloud tab branch, where states 0, 1 and 2 choose the visible panel.
     */
    public interface OnCloudCallback {
        void onState(int state);
    }

    /**
     * Implemented in the TF tab branch: true checks the card status, false shows the not-LAN
     * panel.
     */
    public interface OnLanCallback {
        void isLan(boolean isLan);
    }

    /**
     * Static read of the first-play flag, so code holding only the activity reference can read it.
     */
    public static boolean isFirst(DeviceDetailActivity activity) {
        return activity.isFirst;
    }

    /**
     * Static write of the first-play flag; both reset paths in the tab listener set it to true.
     */
    public static void setIsFirst(DeviceDetailActivity activity,boolean isFirst) {
        activity.isFirst = isFirst;
    }
}
