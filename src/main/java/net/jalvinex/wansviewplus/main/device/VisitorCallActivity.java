/*
 * Shows an incoming doorbell call from a device, with the device name, an avatar image, a looping
 * ringtone and a countdown. initData reads the device id and avatar from the intent, starts the
 * avatar load through the handler, starts ringing and starts a 61-second timer. Accepting opens
 * BatteryPlayActivity, but if the cached camera is asleep the device info is fetched first and the
 * sleep state checked again. Declining, timing out or accepting all go through doFinish, which
 * stops the timer and the ringtone, before the activity finishes.
 */
package net.jalvinex.wansviewplus.main.device;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Arrays;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.glide.GlideApp;

import org.greenrobot.eventbus.EventBus;

import app.alfred.ui.WaitingProgressHolder;

public class VisitorCallActivity extends BaseTittleActivity {

    private ImageView iv_accept, iv_decline, iv_thumbnail;

    private TextView tv_name, tv_time;

    private String deviceId, avatar;

    private static final int REFRESH = 1;

    private TimeCount timeCount;

    private WaitingProgressHolder waitProgressDialog;

    private MediaPlayer mMediaPlayer;

    /**
     * Bound to the looper of the thread that builds the activity. REFRESH loads the avatar, and a
     * failed load of an avatar address posts REFRESH again, so loading repeats until it succeeds
     * or the activity is destroyed.
     */
    private Handler mHandler = new Handler(Looper.myLooper()){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case REFRESH:
                    // Stops the retry loop once the activity is destroyed, so Glide is not started
                    // on a dead activity.
                    if (!isDestroyed()) {
                        loadAvatar();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_call;
    }

    @Override
    public boolean hasTittle() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            avatar = getIntent().getStringExtra("avatar");
        }

        // Removes the call service as soon as the call screen has its data.
        MainApplication.getApplication().removeCallService();

        // The name comes from the device id in the intent; a missing extra leaves deviceId null.
        tv_name.setText(DeviceInfoDictionary.getNameById(deviceId));

        Message message = mHandler.obtainMessage(REFRESH);
        mHandler.sendMessage(message);

        startRingCall();

        // 61 s in total with a tick each second; onTick shows whole seconds left, and onFinish
        // ends the call.
        timeCount = new TimeCount(61000, 1000);
        timeCount.start();

    }

    @Override
    public void initView() {
        iv_thumbnail = findViewById(R.id.iv_thumbnail);
        iv_accept = findViewById(R.id.iv_accept);
        iv_decline = findViewById(R.id.iv_decline);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);

        waitProgressDialog = new WaitingProgressHolder(this);
    }

    @Override
    public void initListener() {
        iv_accept.setOnClickListener(this);
        iv_decline.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_accept) {
            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            // A sleeping doorbell triggers a device-info fetch before the live view opens; awake
            // or uncached cameras are accepted at once.
            if (camera != null && camera.isDoorBellSleep()) {
                updateDeviceInfo(camera.getGatewayUrl(), camera.deviceId);
            } else {
                doAccept();
            }
        } else if (viewId == R.id.iv_decline) {
            doFinish();
            finish();
        }
    }

    private void doAccept() {
        // Ringing and the countdown stop before the live view starts, so the timer cannot finish
        // this activity later.
        doFinish();
        BatteryPlayActivity.start(VisitorCallActivity.this, deviceId, 0, true);
        finish();
    }

    @Override
    public void onDestroy() {
        // A screen closed by back or by the system stops the ringtone and the countdown too.
        doFinish();
        super.onDestroy();
    }

    private void doFinish() {
        // Can be called more than once: the timer cancel repeats harmlessly, and stopRingCall does
        // nothing after the player is cleared.
        if (timeCount != null) {
            timeCount.cancel();
        }
        stopRingCall();
    }

    private void loadAvatar() {
        GlideApp.with(this)
                .load(avatar)
                .placeholder(R.mipmap.ic_device_default)
                .error(R.mipmap.ic_device_default)
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Retries by posting REFRESH again instead of calling loadAvatar directly,
                        // so the retry runs on a later handler turn. Without an avatar address
                        // the load fails at once every time, so there is nothing to retry.
                        if (!TextUtils.isEmpty(avatar)) {
                            Message message = mHandler.obtainMessage(REFRESH);
                            mHandler.sendMessage(message);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide also deliver the image to the target.
                        iv_thumbnail.setImageDrawable(resource);
                        return false;
                    }
                })
                .into(iv_thumbnail);
    }

    public class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            doFinish();
            finish();
        }

        @Override
        public void onTick(long l) {
            // Integer division drops the fraction, so 60500 ms left shows as 60.
            tv_time.setText(String.format(getResources().getString(R.string.home_visitor_call_time), String.valueOf(l / 1000)));
        }
    }

    public static void start(Context context, String deviceId, String avatar) {
        Intent intent = new Intent(context, VisitorCallActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }

    private void startRingCall(){
        // Uses the system's default ringtone on the ring stream, looping until stopRingCall runs.
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(this, alert);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
        } catch (Exception e) {
            // Without a ringtone that opens and prepares, the call shows without ringing.
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        mMediaPlayer.start();
    }

    private void stopRingCall(){
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            // Clearing the field marks the player as stopped, which keeps a later doFinish from
            // stopping it twice.
            mMediaPlayer = null;
        }
    }

    /**
     * ip receives the camera's gateway URL. Success and failure both check the cache again to
     * decide between declining and accepting.
     */
    private void updateDeviceInfo(String ip, final String deviceId) {
        waitProgressDialog.showDialog();
        new DeviceApiUnit(this).getDeviceInfoWithError(ip, Arrays.asList(deviceId), new OkgoCommonListener<DevicesInfosBean>() {

            @Override
            public void onSuccess(DevicesInfosBean devicesInfosBean) {
                waitProgressDialog.dismissDialog();
                // Posted only on success, so other screens refresh this device from the new info.
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                Camera curCamera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (curCamera != null && curCamera.isDoorBellSleep()) {
                    MessageUtil.single(R.string.home_sleep_tips);
                    doFinish();
                    finish();
                } else {
                    doAccept();
                }
            }

            @Override
            public void onFail(int i, String msg) {
                waitProgressDialog.dismissDialog();
                MessageUtil.single(msg);
                Camera curCamera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                // Even after a failed fetch the cached state decides: still asleep ends the call
                // with a tip, otherwise the call is accepted.
                if (curCamera != null && curCamera.isDoorBellSleep()) {
                    MessageUtil.single(R.string.home_sleep_tips);
                    doFinish();
                    finish();
                } else {
                    doAccept();
                }
            }
        });
    }

}
