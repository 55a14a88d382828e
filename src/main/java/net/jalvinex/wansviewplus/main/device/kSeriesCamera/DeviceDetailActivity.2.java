/*
 * Device detail screen for one camera that shows live video and turns user input into camera
 * commands. The steering listener records each direction press and checks that the camera is
 * online and the player is in state 3 before it posts a direction code to the PTZ handler.
 * Refusals reach the user as snack text through snackHandler. Several loops run by reposting on
 * handlers: audio start retries every 100 ms, the playing-state monitor runs every 500 ms, and the
 * device-info refresh runs every 5 s. The press time and the needKeep flag are shared between
 * press and release callbacks, and static accessors let callbacks reach private state through an
 * instance.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.elrifen.home.core.net.okgo.request.PostRequest;
import com.elrifen.home.model.ResponseBean;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.netcallback.JsonCallback;
import app.netconfig.HttpClients;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.tools.TimeLock;
import net.jalvinex.wansviewplus.support.utils.ConnectivityUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net2.a_2;

/**
 * The activity is itself the listener for clicks, video changes, link messages, video touches and
 * pull-to-refresh, so every one of those callbacks arrives on this instance.
 */
public class DeviceDetailActivity extends PermissionBaseActivity
		implements
		View.OnClickListener,
		VideoChangeLitener,
		LinkInfo.MessageCallback,
		VideoView4to3.OnVideoTouchListener,
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Built from the runtime class, so a subclass logs under its own simple name.
	 */
	protected final String TAG = getClass().getSimpleName();
	private VideoView4to3 layout_video;
	private Camera camera;
	private CommonDialog offlineDialog;
	/**
	 * Time of the last operation accepted by the throttle in cannotOperateWhenOfflineOrNoplay;
	 * starting at 0 lets the first click through.
	 */
	private long lastClickTime = 0l;
	/**
	 * Set to true on every direction press; cleared instead of sending a stop when a release comes
	 * too soon after the press on a private-live camera.
	 */
	private boolean needKeep = true;
	private FrameLayout rootView;

	// onlineStatus 1 means the device is offline; player state 3 means the video is playing
	private CloudDirectionLayout.OnSteerListener directionControlerListener = new CloudDirectionLayout.OnSteerListener() {
		@Override
		public boolean canDrag() {
			return getCamera(DeviceDetailActivity.this).onlineStatus != 1
					&& getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3;
		}

		@Override
		public void onBottomTouch() {
			setNeedKeep(DeviceDetailActivity.this, true);
			setTouchTime(DeviceDetailActivity.this, System.currentTimeMillis());
			// Queues are cleared before the checks run, so even a refused press cancels the
			// delayed message scheduled by an earlier touch leave.
			getTimerHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
			getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
			if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_offline);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
				return;
			}
			if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() != 3) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_not_play);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
				return;
			}
			getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(11);
		}

		@Override
		public void onInterrupt() {
			getSnackHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(0);
			Message msg = new Message();
			msg.obj = getResources().getString(R.string.play_msg_not_play);
			getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
		}

		@Override
		public void onLeftTouch() {
			setNeedKeep(DeviceDetailActivity.this, true);
			setTouchTime(DeviceDetailActivity.this, System.currentTimeMillis());
			getTimerHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
			getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
			if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_offline);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
				return;
			}
			if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() != 3) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_not_play);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
				return;
			}
			getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(8);
		}

		@Override
		public void onRightTouch() {
			setNeedKeep(DeviceDetailActivity.this, true);
			setTouchTime(DeviceDetailActivity.this, System.currentTimeMillis());
			getTimerHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
			getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
			if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_offline);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
				return;
			}
			if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() != 3) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_not_play);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
				return;
			}
			getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(9);
		}

		@Override
		public void onStop() {
			if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_offline);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
				return;
			}
			if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3) {
				boolean isC018 = getCamera(DeviceDetailActivity.this).capability.isSupportPrivateLive();
				// a stop arriving within 500 ms of the last press only clears the keep flag
				if (isC018) {
					long currentTime = System.currentTimeMillis();
					// The stop must come strictly after the press. For example, a press at 1000 ms
					// and a stop at 1300 ms give 300 < 500, so only needKeep is cleared and no
					// stop code is sent; a stop at 1600 ms falls through and sends 0.
					if (currentTime > getTouchTime(DeviceDetailActivity.this)
							&& currentTime - getTouchTime(DeviceDetailActivity.this) < 500) {
						setNeedKeep(DeviceDetailActivity.this, false);
						return;
					}
				}
				// Dropping queued PTZ messages first makes the stop code the next message the
				// handler processes.
				getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
				getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(0);
			} else {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_not_play);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
			}
		}

		@Override
		public void onTopTouch() {
			setNeedKeep(DeviceDetailActivity.this, true);
			setTouchTime(DeviceDetailActivity.this, System.currentTimeMillis());
			getTimerHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
			getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
			if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_offline);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
				return;
			}
			if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() != 3) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_not_play);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
				return;
			}
			getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(10);
		}

		@Override
		public void onTouchDown() {
			if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_offline);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
				return;
			}
			if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() != 3) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_not_play);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
			}
		}

		@Override
		public void onTouchLeave() {
			// The delayed message 11 is queued before any check, so it is scheduled even when the
			// camera is offline or not playing; the next direction press cancels it.
			getTimerHandler(DeviceDetailActivity.this).sendEmptyMessageDelayed(11, 5000);

			if (getCamera(DeviceDetailActivity.this).onlineStatus == 1) {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_offline);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
				return;
			}

			if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3) {
				boolean isC018 = getCamera(DeviceDetailActivity.this).capability.isSupportPrivateLive();
				if (isC018) {
					long currentTime = System.currentTimeMillis();
					if (currentTime > getTouchTime(DeviceDetailActivity.this)
							&& currentTime - getTouchTime(DeviceDetailActivity.this) < 500) {
						setNeedKeep(DeviceDetailActivity.this, false);
						return;
					}
				}

				getPtzHandler(DeviceDetailActivity.this).removeCallbacksAndMessages(null);
				getPtzHandler(DeviceDetailActivity.this).sendEmptyMessage(0);
			} else {
				Message msg = new Message();
				msg.obj = getResources().getString(R.string.play_msg_not_play);
				getSnackHandler(DeviceDetailActivity.this).sendMessage(msg);
			}
		}
	};

	private View.OnTouchListener ptzTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (getLayoutVideo(DeviceDetailActivity.this).getCustomMedia() == null) {
					return false;
				}
				switch (v.getId()) {
				case R.id.iv_focus_add:
					getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().focus(true);
					break;
				case R.id.iv_focus_subtract:
					getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().focus(false);
					break;
				case R.id.iv_zoom_add:
					getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().zoom(true);
					break;
				case R.id.iv_zoom_subtract:
					getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().zoom(false);
					break;
				default:
					break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().focusAndZoomStop();
			}
			return true;
		}
	};

	// retries every 100 ms until the player is ready to start audio
	private Runnable PlayVlcAudioRunnable = new Runnable() {
		@Override
		public void run() {
			setAudioSampleRate(DeviceDetailActivity.this,
					getLayoutVideo(DeviceDetailActivity.this).getCustomMedia().GetAudioSampleRate());
			if (getCurrentStatus(DeviceDetailActivity.this) == 0) {
				boolean canPlay;
				// With the microphone set to "1", audio starts only while playing and when one of
				// these holds: the camera or capability is missing, private live is supported, or
				// the sample rate is nonzero. For example, playing with no private live and rate 0
				// leads to another try in 100 ms.
				if (TextUtils.equals(getCamera(DeviceDetailActivity.this).audioConfig.micEnable, "1")) {
					canPlay = getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3
							&& (getCamera(DeviceDetailActivity.this) == null
							|| getCamera(DeviceDetailActivity.this).capability == null
							|| getCamera(DeviceDetailActivity.this).capability.isSupportPrivateLive()
							|| getAudioSampleRate(DeviceDetailActivity.this) != 0);
				} else {
					canPlay = getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3;
				}
				if (canPlay) {
					getLayoutVideo(DeviceDetailActivity.this).getCustomMedia()
							.initAudioPlay(getVirtualCamera(DeviceDetailActivity.this).isMute);
					return;
				}
			} else {
				// Any status other than 0 or 1 ends the loop without rescheduling.
				if (getCurrentStatus(DeviceDetailActivity.this) != 1) {
					return;
				}
				if (getLayoutVideo(DeviceDetailActivity.this).getPlayerState() == 3
						&& getAudioSampleRate(DeviceDetailActivity.this) != 0) {
					getLayoutVideo(DeviceDetailActivity.this).getCustomMedia()
							.initAudioPlay(getVirtualCamera(DeviceDetailActivity.this).isMute);
					return;
				}
			}
			// Reached only when audio did not start, so the runnable reposts itself until a start
			// succeeds or the status changes.
			getAudioHandler(DeviceDetailActivity.this).postDelayed(this, 100L);
		}
	};

	private Runnable playingStateMonitorRunnable = new Runnable() {
		@Override
		public void run() {
			// Without a network connection the runnable returns before reposting, so the monitor
			// loop ends on that pass.
			if (!ConnectivityUtil.isConnected(MainApplication.getApplication())) {
				String tag = TAG;
				return;
			}
			int playerState = getLayoutVideo(DeviceDetailActivity.this).getPlayerState();
			// A player state of -1 is treated as 0 and can never match the playing value 3.
			int state = playerState == -1 ? 0 : playerState;
			// While the status is 0 and the player reports 3, the video state is reset to 0 on
			// every pass, and onVideoPlaying fires only if the view also says it is playing now.
			if (getCurrentStatus(DeviceDetailActivity.this) == 0 && state == 3) {
				setVideoState(DeviceDetailActivity.this, 0);
				if (getLayoutVideo(DeviceDetailActivity.this).isNowPlaying()) {
					onVideoPlaying(DeviceDetailActivity.this);
				}
			}
			getMonitorHandler(DeviceDetailActivity.this).postDelayed(this, 500L);
		}
	};

	/**
	 * Bound to the main looper so the snack is shown on the UI thread whatever thread posted the
	 * message; msg.obj must be a String.
	 */
	private Handler snackHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			showSnack(DeviceDetailActivity.this, (String) msg.obj);
		}
	};

	private int retryTime = 1;

	/**
	 * Default form: an ordinary click throttled at 700 ms.
	 */
	private boolean cannotOperateWhenOfflineOrNoplay() {
		return cannotOperateWhenOfflineOrNoplay(false, 700);
	}

	/**
	 * Returns true when the operation must be refused. Passing action = true skips the throttle
	 * and leaves lastClickTime alone. Example: last click at 1000 ms, now 1500 ms, interval 700
	 * gives 500 < 700, so a "too frequent" snack is shown and true is returned; at 1800 ms it
	 * returns false and stores 1800.
	 */
	private boolean cannotOperateWhenOfflineOrNoplay(boolean action, int interval) {
		if (!layout_video.isVideoOut()) {
			MessageUtil.snackbar(rootView, R.string.play_msg_not_play);
			return true;
		} else {
			if (action || System.currentTimeMillis() - lastClickTime >= interval) {
				if (!action) {
					lastClickTime = System.currentTimeMillis();
				}
				return false;
			} else {
				MessageUtil.snackbar(rootView, R.string.play_msg_operation_frequent);
				return true;
			}
		}
	}

	public boolean needAdjust = true;

	/**
	 * Acts only if the status is still 0 and the activity is alive: it marks the video state 3,
	 * forces audio off and reports that playback failed.
	 */
	Runnable cannotPlayRunnable = new Runnable() {

		@Override
		public void run() {
			if (getCurrentStatus(DeviceDetailActivity.this) != 0 || isDestroyed())
				return;
			setVideoState(DeviceDetailActivity.this, 3);
			forceOffAudio();
			onCannotPlay(DeviceDetailActivity.this);
		}
	};
	public int lastSecond = 0;
	TimeLock timeLock = new TimeLock();
	private boolean hasBuffering = false;
	private long lastStopTime = 0;

	// polls the device info every 5 s until the device reports status 1 or 2
	private Handler onOffRefreshHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what != 20)
				return;
			Camera c = MainApplication.getApplication().getDeviceCache().get(getDeviceId(DeviceDetailActivity.this));
			if (c == null) {
				return;
			}
			// The body holds one device entry with its did, an empty scopes array and the share
			// flag; a JSONException is swallowed, so the request goes out with whatever was built.
			JSONObject reqObject = new JSONObject();
			JSONArray deviceArr = new JSONArray();
			try {
				JSONObject deviceItem = new JSONObject();
				deviceItem.put("did", getDeviceId(DeviceDetailActivity.this));
				deviceItem.put("scopes", new JSONArray());
				deviceItem.put("isShare", c.isShare());
				deviceArr.put(deviceItem);
				reqObject.put("devices", deviceArr);
			} catch (JSONException e) {
			}
			final String finalDeviceId = getDeviceId(DeviceDetailActivity.this);
			((PostRequest) ((PostRequest) HttpClients.newPostRequest(c.getGatewayUrl() + ApiConstant.URL_CAM_GW_GET_DEVICE_INFO, true).tag(this))
					.upJson(ApiConstant.getReqBody(reqObject, null)))
					.execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {

						@Override
						public void onError(a_2<ResponseBean<DevicesInfosBean>> httpResult) {
							super.onError(httpResult);
							Message msg = new Message();
							msg.what = 20;
							msg.obj = finalDeviceId;
							DeviceDetailActivity.getOnOffRefreshHandler(DeviceDetailActivity.this).sendMessageDelayed(msg, 5000L);
						}

						@Override
						public void onSuccess(a_2<ResponseBean<DevicesInfosBean>> httpResult) {
							Message msg;
							ResponseBean response = httpResult.a;
							// A null result or an empty info list ends polling; status "1" or "2"
							// refreshes the state and also ends it; any other status or an
							// unsuccessful response reschedules.
							if (response.isSuccess()) {
								DevicesInfosBean devicesInfosBean = (DevicesInfosBean) response.result;
								if (devicesInfosBean == null) {
									return;
								}
								List<DevicesInfosBean.DeviceInfoBean> infos = devicesInfosBean.infos;
								if (infos == null || infos.size() <= 0) {
									return;
								}
								// The fetched info replaces the cache entry and the camera is read
								// back from the cache, so the name, PTZ controls and play mode are
								// refreshed from the stored copy before the DeviceRefreshEvent is
								// posted.
								if (TextUtils.equals(devicesInfosBean.infos.get(0).info.base.onlineStatus, "1")) {
									MainApplication.getApplication().getDeviceCache().add(devicesInfosBean.infos.get(0).info);
									DeviceDetailActivity.setCamera(DeviceDetailActivity.this,
											MainApplication.getApplication().getDeviceCache()
													.get(DeviceDetailActivity.getDeviceId(DeviceDetailActivity.this)));
									DeviceDetailActivity.setCameraName(DeviceDetailActivity.this);
									DeviceDetailActivity.refreshPTZ(DeviceDetailActivity.this);
									if (DeviceDetailActivity.getCurrentStatus(DeviceDetailActivity.this) == 0) {
										DeviceDetailActivity.updatePlayMode(DeviceDetailActivity.this);
									}
									EventBus.getDefault().post(new DeviceRefreshEvent(finalDeviceId));
									return;
								}
								if (TextUtils.equals(devicesInfosBean.infos.get(0).info.base.onlineStatus, "2")) {
									MainApplication.getApplication().getDeviceCache().add(devicesInfosBean.infos.get(0).info);
									DeviceDetailActivity.setCamera(DeviceDetailActivity.this,
											MainApplication.getApplication().getDeviceCache()
													.get(DeviceDetailActivity.getDeviceId(DeviceDetailActivity.this)));
									DeviceDetailActivity.setCameraName(DeviceDetailActivity.this);
									DeviceDetailActivity.refreshPTZ(DeviceDetailActivity.this);
									if (DeviceDetailActivity.getCurrentStatus(DeviceDetailActivity.this) == 0) {
										DeviceDetailActivity.updatePlayMode(DeviceDetailActivity.this);
									}
									EventBus.getDefault().post(new DeviceRefreshEvent(finalDeviceId));
									return;
								}
								// Reached for any status other than "1" or "2"; it shares the 5 s
								// reschedule with the unsuccessful-response branch.
								msg = new Message();
							} else {
								msg = new Message();
							}
							msg.what = 20;
							msg.obj = finalDeviceId;
							DeviceDetailActivity.getOnOffRefreshHandler(DeviceDetailActivity.this).sendMessageDelayed(msg, 5000L);
						}
					});
		}
	};

	/**
	 * These static accessors take the activity as a parameter and read or call its private members
	 * for code that holds only an instance.
	 */
	public static CommonDialog getOfflineDialog(DeviceDetailActivity deviceDetailActivity) {
		return deviceDetailActivity.offlineDialog;
	}

	public static boolean getNeedKeep(DeviceDetailActivity deviceDetailActivity) {
		return deviceDetailActivity.needKeep;
	}

	public static void loadCloudCalendar(DeviceDetailActivity deviceDetailActivity) {
		deviceDetailActivity.getCloudCalendar();
	}

	public static GroupListBean.GroupInfo getM3u8GroupInfo(DeviceDetailActivity deviceDetailActivity, long second) {
		return deviceDetailActivity.getCurrentM3u8Info(second);
	}

	public static void invokeBufferChange(DeviceDetailActivity deviceDetailActivity) {
		deviceDetailActivity.handleBufferChange();
	}

	public static Handler getOnOffRefreshHandler(DeviceDetailActivity deviceDetailActivity) {
		return deviceDetailActivity.onOffRefreshHandler;
	}

	/**
	 * Passes the given device time unchanged to getReplay.
	 */
	public static void startReplayAt(DeviceDetailActivity deviceDetailActivity, long deviceTime1) {
		deviceDetailActivity.getReplay(deviceTime1);
	}

}
