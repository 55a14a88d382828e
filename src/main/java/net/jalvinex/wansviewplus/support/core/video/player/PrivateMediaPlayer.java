/*
 * Plays a camera's live stream received through the p2p AppAPI, and also records it to MP4, takes
 * JPEG snapshots and runs two-way talk. onAV puts raw packets in m_fifoRaw. ThreadDecode turns
 * video into YUV frames in m_fifoFrmVideo and audio into PCM in m_fifoFrmAudio. ThreadPlayVideo
 * paces frames to MyRender by device timestamps, and ThreadPlayAudio holds audio to that video
 * clock and feeds audioQueue, which ThreadHandleAudio drains into the AudioTrack. The same
 * ThreadHandleAudio encodes microphone PCM that ThreadTalk puts in mTalkFifo and sends it to the
 * device. registerCallback must run before any packets or replies reach onAV and onMsg, and every
 * packet starts with a 48-byte AV_HEAD.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.p2p.AV_HEAD;
import com.p2p.AppAPI;
import com.p2p.MSG_CHG_VIDEO_QUALITY_REQ;
import com.p2p.MSG_DEV_PARAM_SET;
import com.p2p.MSG_PTZ_REQ;
import com.p2p.MSG_SUBDEV_WAKEUP;
import com.p2p.MSG_TALK_START_RESP;
import com.p2p.MSG_VIDEO_START;
import com.utility.SE_AudioCodec;
import com.utility.SE_MP4;
import com.utility.SE_VideoCodec;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import app.prisavio.CommonUtils;
import net.jalvinex.soundtouch.SoundTouch;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.VoiceType;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.QueueByCustom;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.core.video.FIFO;
import net.jalvinex.wansviewplus.support.core.video.IAVListener;
import net.jalvinex.wansviewplus.support.core.video.MyRender;
import net.jalvinex.wansviewplus.support.event.HangUpEvent;
import net.jalvinex.wansviewplus.support.event.SubDevWakeUpTimeoutEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DigitalUtils;
import net.jalvinex.wansviewplus.support.utils.Md5Utils;

/**
 * Receives media through onAV and control replies through onMsg once registerCallback has run.
 * Worker threads are created lazily and share the FIFOs, audioQueue and this object's monitor. The
 * monitor's wait/notify hands PCM from ThreadPlayAudio to ThreadHandleAudio.
 */
public class PrivateMediaPlayer implements CallbackService.IMsg, CallbackService.IAV{
    private final String TAG = getClass().getSimpleName();
    private final String TALK_TAG = "Talk_Test";
    private final String AUDIO_TAG = "Audio_Test";

    /**
     * Each worker reference is null while that worker is not running. The start methods create a
     * worker only when its reference is null, and the stop methods join the thread and then set
     * the reference back to null, so a later start creates a new thread.
     */
    private ThreadPlayAudio m_threadPlayAudio = null;
    private ThreadPlayVideo m_threadPlayVideo = null;
    private ThreadDecode m_threadDecode = null;
    private FIFO m_fifoFrmVideo = new FIFO();//存放解码后的yuv
    private FIFO m_fifoFrmAudio = new FIFO();//存放解码后的PCM
    private FIFO m_fifoRaw = new FIFO();//存放原始视频流


    /**
     * Filled from the device's parameter message (type 149) in onMsg. Its audio sample rate is
     * used for the MP4 audio track in startRecord and for the AAC header added to recorded audio
     * frames.
     */
    private MSG_DEV_PARAM_SET m_objDevParamSet = new MSG_DEV_PARAM_SET();
    /**
     * Decoded picture size, written by the decode thread when the decoder reports a new width. The
     * start methods reset it to 0, and takeSnapShot refuses to run while either value is below 1.
     */
    int m_nWidthVideo = 0;
    int m_nHeighVideo = 0;
    /**
     * Second width used by the decoder. Frames take the resize-gating branch only while this is
     * non-zero and differs from m_nWidthVideo.
     */
    int m_preWidthVideo = 0;
    // 同步用：视频时钟
    long m_nVideoClock = 0;
    // Record
    int m_ppHandleMP4[] = new int[1]; // 初始化为-1
    // 记录MP4的时候，是否忽略NoKey视频帧
    private boolean m_bRecMP4_1stIFrame = false;//是否已收到关键帧

    private AudioTrack m_AudioTrack = null;

    private final Context context;
    private String deviceId;
    private String subDevID;

    private boolean enableAec = true;

    private AudioManager audioManager;

    /**
     * Reused for every packet in onAV so that the sub-device ID and code type can be read without
     * creating a header per packet.
     */
    private AV_HEAD m_objAVHeadTmp = null;
    // 3：播放中，5：已停止
    private volatile int state = 5;


    /**
     * Cleared for good by the wake-up timeout message (148). After that, wake-up responses (145)
     * no longer start the master video stream.
     */
    private boolean wakeUpValid = true;


    private final static int NOSYNC_THRESHOLD = 10 * 1000;
    private final static int SYNC_THRESHOLD = 10;

    /**
     * The handle starts at -1 so that stopRecord and the decoder treat recording as closed until
     * startRecord succeeds.
     */
    public PrivateMediaPlayer(String deviceId, String subDevID) {
        this.context = MainApplication.getApplication();
        this.deviceId = deviceId;
        this.subDevID = subDevID;
        m_ppHandleMP4[0] = -1;
        //变声
        soundTouch                    = new SoundTouch(0, 1, 8000, 2, (float) 1, (float) 1);
    }

    public void setEnableAec(boolean enableAec) {
        this.enableAec = enableAec;
    }



    public void setM_myRender(MyRender m_myRender) {
        this.m_myRender = m_myRender;
    }

    private MyRender m_myRender = null;



    public long fabs_long(long llVal) {
        if (llVal < 0)
            return (-llVal);
        return llVal;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    /*****************************************************************************
     * 播放线程
     *****************************************************************************/
    public class ThreadPlayVideo extends Thread {
        /**
         * Source of decoded frames, each being a 48-byte header followed by YUV data.
         */
        private FIFO fifoVideo;
        /**
         * Pair of anchor times matched to n1stPTS_dev. Each frame's playback delay is measured
         * against the first frame's device time and the local time when that frame was shown.
         */
        long n1stTick_Local = 0;
        long nCurTick_local = 0;
        long n1stPTS_dev = 0;
        long nLastPTS_dev = 0;
        long nRenderTime_ms = 0;
        int nFrameGap_ms = 0;
        int nFPSOfVideo = 0;//帧率

        boolean bPlaying = false;
        AV_HEAD objAVHead = new AV_HEAD();

        public ThreadPlayVideo(FIFO fifo) {
            fifoVideo = fifo;
        }

        /**
         * Renders one frame and then sleeps so that local elapsed time follows device elapsed
         * time. Frames with no payload after the header, or that arrive after bPlaying is cleared,
         * are dropped.
         */
        private void doPlay(byte buf[]) {
            objAVHead.setData(buf);
            final int nSize = buf.length - 48;
            if ((nSize <= 0) || (!bPlaying))
                return;

            // The frame gap is fixed from the first frame's FPS. An FPS of 0 or less falls back to
            // 15, which gives 1000 / 15 = 66 ms between frames.
            if (nFrameGap_ms == 0) {
                nFPSOfVideo = objAVHead.getFPSOfVideo();
                if (nFPSOfVideo <= 0)
                    nFPSOfVideo = 15;
                nFrameGap_ms = 1000 / nFPSOfVideo;
            }
            if (nFPSOfVideo == 0) {
                nFPSOfVideo = 15;
            }
            // Publishes the time just after this frame for the audio thread, which reads it
            // through getVideoClock. For example, timestamp 10000 with a 66 ms gap gives 10066.
            m_nVideoClock = objAVHead.getTimestamp() + nFrameGap_ms;

            int nCodeType = objAVHead.getCodeType();
            // Only code types 2 and 3 are rendered and paced. Frames of any other type are
            // consumed without effect.
            if ((nCodeType == 2)
                    || (nCodeType == 3)) {
                //记录渲染耗时
                nRenderTime_ms = System.currentTimeMillis();
                if (m_myRender != null) {
                    m_myRender.writeSample(buf, 48, m_nWidthVideo, m_nHeighVideo);
                }
                nRenderTime_ms = System.currentTimeMillis() - nRenderTime_ms;
                if (nRenderTime_ms < 0) {
                    nRenderTime_ms = 0;
                }

                long lDevTick = objAVHead.getTimestamp();//记录第一帧发送的时间和收到的时间
                long lLocalTick = System.currentTimeMillis();
                nCurTick_local = lLocalTick;
                // The first frame, or a reset anchor of 0, ties device time to local time.
                if (((n1stPTS_dev == 0) || (n1stTick_Local == 0))) {
                    n1stPTS_dev = lDevTick;
                    n1stTick_Local = lLocalTick;
                }

                {
                    // 避免时间不同步的问题
                    if (lLocalTick < n1stTick_Local) {
                        // Re-anchors if the local clock has gone backwards since the anchor was
                        // taken.
                        n1stPTS_dev = lDevTick;
                        n1stTick_Local = lLocalTick;
                    }

                    // Re-anchors if the device timestamps restart below the anchor, for example
                    // after a stream change.
                    if (lDevTick < n1stPTS_dev) {
                        n1stPTS_dev = lDevTick;
                        n1stTick_Local = lLocalTick;
                    }
                }

                // This is how far the device is ahead of the local clock. For example, a device
                // delta of 1000 ms against a local delta of 900 ms gives a 100 ms sleep.
                long lSleepMsec = ((lDevTick - n1stPTS_dev) - (lLocalTick - n1stTick_Local));
                // With at least one second of frames queued, the sleep is shortened by the render
                // time plus half a gap so that playback catches up. For example, 100 − (10 + 33) =
                // 57 ms.
                if (fifoVideo.getNum() >= nFPSOfVideo) {
                    lSleepMsec -= (nRenderTime_ms + nFrameGap_ms / 2);
                }

                // Only delays between 10 and 500 ms are slept. Larger gaps are played straight
                // through instead of stalling the thread.
                if ((lSleepMsec > SYNC_THRESHOLD) && (lSleepMsec < 500)) {
                    try {
                        Thread.sleep(lSleepMsec);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }

        // 估算当前正在显示的视频时钟
        public long getVideoClock() {
            // Estimates the frame on screen by subtracting the queued frames from the last clock.
            // For example, 10066 − 3 × 66 = 9868. A 60 ms gap is assumed before the first frame
            // has set one.
            int nGap = nFrameGap_ms;
            if (nGap == 0) {
                nGap = 60;
            }
            return (m_nVideoClock - fifoVideo.getNum() * nGap);
        }

        @Override
        public void run() {
            // Marks the player as playing (state 3) before the loop starts and as stopped (state
            // 5) after it ends. It sends listeners the final frame size on exit.
            System.gc();
            super.run();
            bPlaying = true;
            state = 3;

            WLog.d(TAG, "----ThreadPlayVideo is going...");
            while (bPlaying) {
                if (fifoVideo.isEmpty()) {
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
                byte buf[] = fifoVideo.removeHead();
                if (buf == null)
                    continue;
                doPlay(buf);
            }
            WLog.d("Play___Test","=======play_stop=========");
            updateAVListenerFrameInfo(m_nWidthVideo, m_nHeighVideo);
            state = 5;
            WLog.d(TAG, "====ThreadPlayVideo exit.");
        }

        /**
         * Clears the flag, waits for run to finish its current frame and exit, and then drops all
         * queued frames so that a new thread does not start from old ones.
         */
        public void stopPlay() {
            bPlaying = false;
            state = 5;
            if (isAlive()) {
                try {
                    this.join();
                } catch (InterruptedException e) {
                }
            }

            while (!fifoVideo.isEmpty())
                fifoVideo.removeHead();
        }
    }

    long m_nCurDevTimeStamp_video = 0;
    long m_n1stDevTimeStamp_video = 0;

    /* 音频播放 begin */
    private volatile boolean m_bRecording = false;//是否正在录制

    public boolean isRecording() {
        return m_bRecording;
    }

    /**
     * Takes decoded PCM frames, drops audio that has fallen too far behind the video clock, and
     * moves the rest into audioQueue for ThreadHandleAudio to write to the AudioTrack.
     */
    public class ThreadPlayAudio extends Thread {
        private FIFO fifoAudio;
        AV_HEAD objAVHead = new AV_HEAD();
        boolean bPlaying = false;
        long nVideoClock_ref = 0;
        // 当前的，以及前一个声音的时间戳（设备侧）
        long nLastPTS_dev = 0;

        long nFrameTimer = 0;
        long nFrameLastDelay = 60;

        int nBytesPerSec = 0;
        int nSizeOfOneAudioFrame = 0;

        public ThreadPlayAudio(FIFO fifo) {
            fifoAudio = fifo;
        }

        /**
         * Stops and releases the shared AudioTrack only if initAudioDev succeeded, then allows it
         * to be initialised again.
         */
        public synchronized void deinitAudioDev() {
            if (m_bInitAudio) {
                if (m_AudioTrack != null) {
                    AudioTrack track = m_AudioTrack;
                    synchronized (track) {
                        m_AudioTrack = null;
                        track.stop();
                        track.release();
                    }
                }
                m_bInitAudio = false;
            }
        }

        /**
         * Returns false if the track already exists, if the platform rejects the format, or if
         * creating or starting the track throws. It returns true only when a new track was set up.
         * A channel count other than 2 means mono, and a bit depth other than 16 means 8-bit.
         */
        public synchronized boolean initAudioDev(int nSampleRate, int nChnNum, int nAudioDataBit) {
            if (m_bInitAudio)
                return false;

            boolean bOK = true;
            int nMinBufSize = 0;
            // This do/while(false) block exists only so that any failure can break out to the
            // single bOK check.
            do {
                int nAndroidAudioChnNum = AudioFormat.CHANNEL_OUT_MONO;
                if (nChnNum == 2)
                    nAndroidAudioChnNum = AudioFormat.CHANNEL_OUT_STEREO;

                int nAndroidAudioDataBit = AudioFormat.ENCODING_PCM_8BIT;
                if (nAudioDataBit == 16)
                    nAndroidAudioDataBit = AudioFormat.ENCODING_PCM_16BIT;

                nMinBufSize = AudioTrack.getMinBufferSize(nSampleRate, nAndroidAudioChnNum, nAndroidAudioDataBit);
                if (nMinBufSize == AudioTrack.ERROR_BAD_VALUE) {
                    bOK = false;
                    break;
                }
                if (nMinBufSize == AudioTrack.ERROR) {
                    bOK = false;
                    break;
                }

                try {
                    // With AEC enabled the track plays on the voice-call stream, so the
                    // communication audio mode set by initAecStreamType applies to it. Otherwise
                    // it plays on the music stream.
                    m_AudioTrack = new AudioTrack(enableAec ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC,
                            nSampleRate,
                            nAndroidAudioChnNum,
                            nAndroidAudioDataBit,
                            nMinBufSize, AudioTrack.MODE_STREAM);
                    if (m_AudioTrack != null)
                        m_AudioTrack.play();
                    initAecStreamType();
                } catch (Exception e) {
                    bOK = false;
                    break;
                }
            } while (false);
            if (!bOK) {
                return false;
            }

            m_bInitAudio = true;
            return true;
        }

        @Override
        public void run() {
            // Clears both FIFOs at start so that frames decoded before this thread existed are not
            // played.
            fifoAudio.removeAll();
            mAudioFifo.removeAll();
            boolean bFirstFrame = true;
            int nFrameDuration = 0;//一帧音频数据播放所需的时间
            bPlaying = true;
            m_isAudioStart = true;

            int version = SE_AudioCodec.SEAudio_GetSdkVer(null, 0);
            WLog.d(TAG, "----ThreadPlayAudio is going..., SEAudio_GetSdkVer v" + Integer.toHexString(version));
            while (bPlaying) {
                if (fifoAudio.isEmpty()) {
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }

                byte buf[] = fifoAudio.removeHead();
                if (buf == null)
                    continue;
                int nSize = buf.length - 48;
                // The first frame decides the output format: its sample rate (at least 8000), its
                // channel count and its bit depth open the AudioTrack.
                if (bFirstFrame) {
                    objAVHead.setData(buf);
                    int nSampleRate = objAVHead.getAudioSampleRate();
                    if (nSampleRate < 8000) {
                        nSampleRate = 8000;
                    }
                    if (nBytesPerSec == 0) {
                        // Assumes 16-bit mono. For example, 8000 Hz gives 16000 bytes per second.
                        nBytesPerSec = nSampleRate * 1 * 2;
                    }

                    if (nSizeOfOneAudioFrame == 0) {
                        nSizeOfOneAudioFrame = nSize;
                    }
                    if (initAudioDev(nSampleRate, objAVHead.getAudioChn(), objAVHead.getAudioDataBit())) {
                        if (m_AudioTrack != null)
                            m_AudioTrack.play();
                    }

                    bFirstFrame = false;
                    // Playing time of one frame. For example, a 640-byte frame at 16000 bytes per
                    // second gives 640 × 1000 / 16000 = 40 ms.
                    nFrameDuration = ((nSizeOfOneAudioFrame * 1000) / nBytesPerSec);
                } else {
                    objAVHead.setData(buf);
                }

                final long llDelayMin = 0;
                final long llDelayMax = 1000;

                long lStamp = objAVHead.getTimestamp();
                long llSystemTime = System.currentTimeMillis();
                if (nFrameTimer == 0) {
                    nFrameTimer = llSystemTime;
                }
                if (nLastPTS_dev == 0) {
                    nLastPTS_dev = lStamp;
                }
                // Gap between device timestamps. A gap below 0 or of 1000 ms or more is replaced
                // by the previous gap, which starts at 60 ms.
                long delay = lStamp - nLastPTS_dev;
                // (delay < 0) || (delay >= 1000)：时间差无效
                if (delay < llDelayMin || delay >= llDelayMax)
                    delay = nFrameLastDelay;
                nLastPTS_dev = lStamp;
                nFrameLastDelay = delay;

                if (m_threadPlayVideo != null) {
                    nVideoClock_ref = m_threadPlayVideo.getVideoClock();
                }

                // 音频落后于视频且积压过多时，清空音频缓存
                if (lStamp - nVideoClock_ref < 0 && fifoAudio.getNum() >= 16) {
                    fifoAudio.removeAll();
                    continue;
                }

                byte bytAudioData[] = new byte[nSize];
                System.arraycopy(buf, 48, bytAudioData, 0, bytAudioData.length);
                // Frames that would overflow audioQueue are dropped. notify always runs so that
                // ThreadHandleAudio, which may be waiting for 640 bytes on this monitor, checks
                // the queue again.
                synchronized (PrivateMediaPlayer.this) {
                    if (audioQueue.QueueLeft() >= bytAudioData.length) {
                        audioQueue.EnQueue(bytAudioData, bytAudioData.length);
                    }
                    PrivateMediaPlayer.this.notify();
                }

                // 启动音频处理线程
                synchronized (PrivateMediaPlayer.this) {
                    if (m_threadHandleAudio == null || !m_threadHandleAudio.isAlive()) {
                        m_threadHandleAudio = new ThreadHandleAudio(mAudioFifo, mTalkFifo);
                        m_threadHandleAudio.start();
                    }
                }
            }

            // Restores the normal audio mode (a no-op when AEC is off) and releases the track. The
            // final notify wakes a ThreadHandleAudio that is blocked waiting for data.
            chooseAudioMode(context, AudioManager.MODE_NORMAL);
            deinitAudioDev();
            m_isAudioStart = false;
            synchronized (PrivateMediaPlayer.this) {
                PrivateMediaPlayer.this.notify();
            }
            WLog.d(TAG, "====ThreadPlayAudio exit");
        }

        /**
         * Clears the flags, joins the thread, and empties the decoded-PCM FIFO.
         */
        public void stopPlay() {
            bPlaying = false;
            m_isAudioStart = false;
            if (isAlive()) {
                try {
                    this.join();
                } catch (InterruptedException e) {
                }
            }

            while (!fifoAudio.isEmpty())
                fifoAudio.removeHead();
        }
    }

    /* 音频播放 end */

    private void updateAVListenerMsg(int nMsg, byte abyData[], int nDataLen, int nExtra) {
        // Listeners are called while the list is locked, so a listener that registers or
        // unregisters from another thread waits until dispatch ends.
        synchronized (m_listener) {
            for (int i = 0; i < m_listener.size(); i++)
                m_listener.get(i).updateMsg(this, nMsg, abyData, nDataLen, nExtra);
        }
    }

    private void updateAVListenerFrameInfo(int nWidth, int nHeight) {
        synchronized (m_listener) {
            for (int i = 0; i < m_listener.size(); i++)
                m_listener.get(i).updateFrameInfo(this, nWidth, nHeight);
        }
    }

    /**
     * Video threads start only if the video start request returned a non-negative result. The
     * audio thread also needs an audio request result of 0 or more. Each thread is created once,
     * and repeated calls from onAV do nothing.
     */
    private void startPlayThread(boolean isAudio) {
        if (videoRet >= 0) {
            if (m_threadDecode == null) {
                m_threadDecode = new ThreadDecode(m_fifoRaw, m_fifoFrmVideo, m_fifoFrmAudio);
                m_threadDecode.start();
            }
            if (m_threadPlayVideo == null) {
                m_threadPlayVideo = new ThreadPlayVideo(m_fifoFrmVideo);
                m_threadPlayVideo.start();
            }
        }
        if (isAudio && audioRet >= 0) {
            if (m_threadPlayAudio == null) {
                m_threadPlayAudio = new ThreadPlayAudio(m_fifoFrmAudio);
                m_threadPlayAudio.start();
            }
        }
    }

    /*
     * API begin
     */

    public void registerCallback() {
        // Until this runs, onAV and onMsg receive nothing. unregisterCallback does not stop
        // running threads.
        CallbackService.regIAV(this);
        CallbackService.regIMsg(this);
    }

    public void unregisterCallback() {
        CallbackService.unregIAV(this);
        CallbackService.unregIMsg(this);
    }

    /**
     * Sends two stop requests, then stops the decoder before the player because the decoder feeds
     * the player's FIFO. Audio playback is left running.
     */
    public void stopVideo() {
        //关闭线程
        AppAPI.APP_send(deviceId, subDevID, 258, null, 0, 127);
        AppAPI.APP_send(deviceId, subDevID, 146, null, 0, 127);

        if (m_threadDecode != null) {
            m_threadDecode.stopDecode();
            m_threadDecode = null;
        }
        if (m_threadPlayVideo != null) {
            m_threadPlayVideo.stopPlay();
            m_threadPlayVideo = null;
        }
    }

    /**
     * Without a sub-device ID the main device's stream is requested directly, and audio is
     * requested unless bOnlyVideo is set. With a sub-device, only a wake-up is sent here, and
     * video starts later when onMsg receives the wake-up response.
     */
    public void startPlay(int nStreamType, boolean bOnlyVideo) {
        // The results are kept in videoRet and audioRet, which startPlayThread checks before it
        // starts any thread.
        if (TextUtils.isEmpty(subDevID)) {
            m_nWidthVideo = 0;
            m_nHeighVideo = 0;
            byte[] strSubDevID = MSG_VIDEO_START.getBytes(nStreamType);
            videoRet = AppAPI.APP_send(deviceId, subDevID, 256, strSubDevID, strSubDevID.length, 127);
            audioRet = -1;
            if (!bOnlyVideo) {
                audioRet = AppAPI.APP_send(deviceId, subDevID, 260, null, 0, 127);
            }
        }else {
            startVideoSub();
            if (!bOnlyVideo) {
                startAudio();
            }
        }
    }

    /*
     * API end
     */



    public void ptzCtrl(int nCmd, int nSpeed) {
        // Sends the PTZ request built from the command and speed. The send result is ignored.
        byte strPTZReq[] = MSG_PTZ_REQ.getBytes(nCmd, nSpeed);
        AppAPI.APP_send(deviceId, subDevID, 272, strPTZReq, strPTZReq.length, 127);

    }

    public int getnSampleRate() {
        return nSampleRate;
    }



    /**
     * Captures microphone PCM and queues it in mTalkFifo in blocks of nMinBufSize bytes. Encoding
     * and sending happen in ThreadHandleAudio.
     */
    public class ThreadTalk extends Thread {
        private int SAMPLE_RATE_IN_HZ = 8000;
        private int nMinBufSize = 640;

        private int nReadBytes = 0;

        byte inBuf[] = null;

        public ThreadTalk() {
        }

        @Override
        public void run() {
            // The capture rate comes from the device's talk-start response, with 8000 Hz used when
            // it reports 0.
            SAMPLE_RATE_IN_HZ = m_objTalkStartResp.getSampleRate();
            if (SAMPLE_RATE_IN_HZ == 0) {
                SAMPLE_RATE_IN_HZ = 8000;
            }

            m_AudioRecord = new AudioRecord(
                    enableAec ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, nMinBufSize);

            // The buffer is three blocks long, but each read fills only the first 640 bytes.
            inBuf = new byte[nMinBufSize * 3];

            m_AudioRecord.startRecording();
            bSpeaking = true;
            m_isTalkStart = true;

            mTalkFifo.removeAll();
            while (bSpeaking) {
                Arrays.fill(inBuf, (byte) 0);

                // A negative result is an AudioRecord error code, and the loop backs off 16 ms
                // before trying again.
                nReadBytes = m_AudioRecord.read(inBuf, 0, nMinBufSize);//会阻塞，获得PCM 数据
                if (nReadBytes < 0) {
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {

                    }
                    continue;
                }
                //数据写入 容器
                mTalkFifo.addLast(inBuf, nMinBufSize);

                // Makes sure an encoder and sender thread exists for the queued microphone data.
                synchronized (PrivateMediaPlayer.this) {
                    if (m_threadHandleAudio == null || !m_threadHandleAudio.isAlive()) {
                        m_threadHandleAudio = new ThreadHandleAudio(mAudioFifo, mTalkFifo);
                        m_threadHandleAudio.start();
                    }
                }

                if (!bSpeaking) {
                    break;
                }
            }

            // Clears the talk flag first so that ThreadHandleAudio stops taking talk data, then
            // releases the recorder.
            m_isTalkStart = false;

            if (m_AudioRecord != null) {
                m_AudioRecord.stop();
                m_AudioRecord.release();
                m_AudioRecord = null;
            }

            WLog.d(TAG, "====ThreadTalk exit");
        }

        /**
         * Clears the flags, waits a fixed 800 ms and then joins, so the caller blocks for at least
         * 800 ms.
         */
        public void stopThread() {
            bSpeaking = false;//停止发送
            m_isTalkStart = false;

            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {

            }
            try {
                if (isAlive()) {
                    try {
                        this.join();
                    } catch (InterruptedException e) {
                    }
                }
            } catch (NullPointerException e) {

            }
        }
    }

    /**
     * 解码线程
     */
    public class ThreadDecode extends Thread {
        public static final int MAX_BUF_AUDIO = 3328;
        public static final int MAX_FRAMEBUF = 5529728;
        /**
         * Raw packets come in here, and decoded video and audio go out to the two frame FIFOs.
         */
        private FIFO fifoRawData;
        private FIFO fifoFrameVideo;
        private FIFO fifoFrameAudio;

        int ppHandleH264[] = new int[1];
        int ppHandleAudio[] = new int[1];

        int out_yuv420Size[] = new int[1];
        int out_width[] = new int[1];
        int out_heigh[] = new int[1];
        /**
         * Shared output buffer. Bytes 0–47 receive the packet's AV_HEAD and the decoder writes YUV
         * after them, so each queued frame is header plus picture.
         */
        byte out_yuv420[] = new byte[MAX_FRAMEBUF];

        byte bytRecvAudio[] = new byte[2048];
        byte bytPCM[] = new byte[MAX_BUF_AUDIO];
        int in_outLenAudio[] = new int[1];

        byte bytAACDataRecording[] = new byte[2048];

        AV_HEAD objAVHead = new AV_HEAD();

        boolean bDecoding = false;

        public ThreadDecode(FIFO fifoRawData, FIFO fifoFrameV, FIFO fifoFrameA) {
            this.fifoRawData = fifoRawData;
            this.fifoFrameVideo = fifoFrameV;
            this.fifoFrameAudio = fifoFrameA;
        }

        /**
         * Sends each raw packet to the MP4 recorder and/or the decoder by code type: 2 and 3 are
         * treated as video and 259 as audio. Other types are ignored.
         */
        private void doDecodeRawData(final byte[] buf) {
            objAVHead.setData(buf);
            final int nSize = objAVHead.getSize();
            final int nCodeType = objAVHead.getCodeType();
            // Rejects packets whose stated payload size is negative or larger than the bytes
            // actually present after the 48-byte header.
            if (nSize < 0 || nSize > buf.length - 48) {
                return;
            }

            if ((nCodeType == 2)
                    || (nCodeType == 3)) {
                // Record
                synchronized (m_ppHandleMP4) {
                do {
                    // Nothing is written unless recording is on and an MP4 handle is open.
                    if (!m_bRecording)
                        break;
                    if (m_ppHandleMP4[0] < 0)
                        break;
                    // A header flag of 0 marks a key frame. Recording starts at the first one so
                    // that the file does not begin with frames that cannot be decoded.
                    if (!m_bRecMP4_1stIFrame) {
                        if (objAVHead.getFlag() == 0) {
                            m_bRecMP4_1stIFrame = true;
                        }
                    }
                    if (!m_bRecMP4_1stIFrame)
                        break;

                    if (m_ppHandleMP4[0] < 0) {
                        break;
                    }
                    int nKeyFrame = 0;
                    if (objAVHead.getFlag() == 0)
                        nKeyFrame = 1;
                    int nRec = SE_MP4.SEMP4_AddVideoFrame(m_ppHandleMP4[0], buf,
                            48, nSize, objAVHead.getTimestamp(), nKeyFrame);
                    WLog.d(TAG, "SE_MP4.SEMP4_AddVideoFrame, nRec=" + nRec + "," + "bKey=" + nKeyFrame + ", nTimestamp=" + objAVHead.getTimestamp());
                    break;
                } while (true);
                }

                do {
                    // Decodes only when a decoder has been created for the current videoType.
                    if (ppHandleH264[0] <= -1) {
                        break;
                    }
                    // After start or a quality change, frames are skipped until a key frame (flag
                    // 0) arrives.
                    if (bFirstFrame_video && (objAVHead.getFlag() != 0)) {
                        break;
                    }
                    bFirstFrame_video = false;

                    // Copies the packet header in front of the YUV so that the player can read
                    // timestamp and FPS from the frame.
                    System.arraycopy(buf, 0, out_yuv420, 0, 48);

                    int nTmpSize = nSize;
                    while (nTmpSize > 0) {
                        // Tells the codec how much room it may write into, and resets that value
                        // before every call.
                        out_yuv420Size[0] = MAX_FRAMEBUF;
                        int nRet = SE_VideoCodec.SEVideo_Decode2YUV(ppHandleH264[0], buf, 48, nTmpSize,
                                out_yuv420, 48, out_yuv420Size,
                                out_width, out_heigh);
                        if (nRet < 0) {
                            break;
                        }
                        if (!bDecoding) {
                            break;
                        }

                        // On a width change the size is stored and listeners are told, but this
                        // frame is not queued. The break leaves the loop, so the next frame is the
                        // first one shown at the new size.
                        if (out_width[0] > 0) {
                            if (!(m_nWidthVideo == out_width[0])) {
                                WLog.d(TAG, "m_nWidthVideo=" + m_nWidthVideo + ",objAVHead.getVideoWidth()=" + objAVHead.getVideoWidth());
                                m_nWidthVideo = out_width[0];
                                m_nHeighVideo = out_heigh[0];
                                updateAVListenerFrameInfo(m_nWidthVideo, m_nHeighVideo);
                                break;
                            }
                        }
                        // While the two widths differ, non-key frames are not queued. A key frame
                        // records the new width and is queued.
                        if (m_preWidthVideo != 0 && m_preWidthVideo != m_nWidthVideo) {
                            int nFlag = objAVHead.getFlag();
                            if (nFlag != 0) {
                                continue;
                            }
                            m_preWidthVideo = m_nWidthVideo;
                            fifoFrameVideo.addLast(out_yuv420, 48 + m_preWidthVideo * m_nHeighVideo * 3 / 2);
                        } else {
                            // Queues header plus I420 data. For example, 640 × 360 gives 48 + 640
                            // × 360 × 3 / 2 = 345648 bytes.
                            fifoFrameVideo.addLast(out_yuv420, 48 + m_nWidthVideo * m_nHeighVideo * 3 / 2);
                        }
                        nTmpSize = 0;//如果一次能够播放成功，那么就不需要循环
                    }
                    break;
                } while (true);
            }
            else if (nCodeType == 259) {
                //audio
                synchronized (m_ppHandleMP4) {
                do {
                    //Record
                    if (m_bRecording
                            && (m_ppHandleMP4[0] >= 0)
                            && m_bRecMP4_1stIFrame) {
                        // Adds an AAC header using the device's sample rate, and records the audio
                        // frame only when that step returns a positive length. Audio is held back
                        // until the first video key frame.
                        int nRec = SE_MP4.SEMP4_AppendAACHead(m_ppHandleMP4[0], bytAACDataRecording, m_objDevParamSet.getAudioSampleRate(), buf, 48, nSize);
                        if (nRec > 0) {
                            nRec = SE_MP4.SEMP4_AddAudioFrame(m_ppHandleMP4[0], bytAACDataRecording, 0, nRec, objAVHead.getTimestamp());
                            WLog.d(TAG, "    SE_MP4.SEMP4_AddAudioFrame, nRec=" + nRec + ", Timestamp=" + objAVHead.getTimestamp());
                        }
                    }
                } while (false);
                }

                //DEC Audio---
                do {
                    // Creates the audio decoder if it is missing.
                    if (ppHandleAudio[0] == -1) {
                        SE_AudioCodec.SEAudio_Create((short) 4, ppHandleAudio);
                    }
                    in_outLenAudio[0] = MAX_BUF_AUDIO;
                    // The payload is copied after a 7-byte gap in a 2048-byte buffer, so payloads
                    // over 2041 bytes are skipped.
                    if (nSize > bytRecvAudio.length - 7) {
                        break;
                    }
                    System.arraycopy(buf, 48, bytRecvAudio, 7, nSize);
                    int nRet = SE_AudioCodec.SEAudio_Decode2(ppHandleAudio[0], 0, 8000, bytRecvAudio, 0, nSize, bytPCM, 48, in_outLenAudio);
                    if (nRet < 0) {
                        break;
                    }
                    if (in_outLenAudio[0] <= 0) {
                        break;
                    }
                    // PCM is decoded at offset 48 and the packet header is then copied in front,
                    // so that the audio player can read the timestamp and format.
                    System.arraycopy(buf, 0, bytPCM, 0, 48);

                    fifoFrameAudio.addLast(bytPCM, 48 + in_outLenAudio[0]);
                } while (false);
            }
        }

        @Override
        public void run() {
            // Handles start at -1, meaning none. The audio decoder is created once at start, and
            // the video decoder is created on the first loop pass.
            System.gc();
            super.run();

            ppHandleH264[0] = -1;
            ppHandleAudio[0] = -1;
            SE_AudioCodec.SEAudio_Create((short) 4, ppHandleAudio);
            in_outLenAudio[0] = MAX_BUF_AUDIO;
            fifoRawData.removeAll();
            bDecoding = true;
            WLog.d(TAG, "----ThreadDecode is going...");
            int nVideoTypeRec = 0;
            // nVideoTypeRec starts at 0, so the first pass always builds the video decoder. Later
            // changes to videoType from onAV destroy and rebuild it.
            while (bDecoding) {
                // 码流类型变化时重建视频解码器
                if (nVideoTypeRec != videoType) {
                    nVideoTypeRec = videoType;
                    SE_VideoCodec.SEVideo_Destroy(ppHandleH264);
                    SE_VideoCodec.SEVideo_Create(videoType, ppHandleH264);
                }
                if (fifoRawData.isEmpty() ) {
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
                byte buf[] = fifoRawData.removeHead();
                if (buf == null)
                    continue;

                doDecodeRawData(buf);
            }
            // Both decoders are destroyed here.
            if (ppHandleH264[0] > -1) {
                SE_VideoCodec.SEVideo_Destroy(ppHandleH264);
                ppHandleH264[0] = -1;
            }
            if (ppHandleAudio[0] > -1) {
                SE_AudioCodec.SEAudio_Destroy(ppHandleAudio);
                ppHandleAudio[0] = -1;
            }
            WLog.d(TAG, "====ThreadDecode exit.");
        }

        /**
         * Clears the flag, joins, and then drops raw packets that were not decoded.
         */
        public void stopDecode() {
            bDecoding = false;
            if (isAlive()) {
                try {
                    this.join();
                } catch (InterruptedException e) {
                }
            }

            while (!fifoRawData.isEmpty())
                fifoRawData.removeHead();
        }
    }

    /**
     * Does nothing unless AEC is enabled. When it is enabled, it switches the system audio mode
     * and turns the speakerphone on so that voice-call audio comes out of the loudspeaker.
     */
    private void chooseAudioMode(Context context, int mode) {
        if (!enableAec) {
            return;
        }
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (!enableAec) {
            audioManager.setMode(AudioManager.MODE_CURRENT);
        } else {
            audioManager.setMode(mode);
        }
        if (enableAec) {
            audioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * Puts the device into communication mode when an AEC track is created, and ThreadPlayAudio
     * returns it to normal mode on exit.
     */
    private void initAecStreamType() {
        if (!enableAec) {
            return;
        }
        chooseAudioMode(context, AudioManager.MODE_IN_COMMUNICATION);
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Needs a running video player and a non-empty path. On success the decoder starts writing
     * frames at the next key frame.
     */
    public boolean startRecord(final String filepath) {
        if (m_threadPlayVideo == null) {
            return false;
        }
        if (TextUtils.isEmpty(filepath))
            return false;

        int nSampleRate = m_objDevParamSet.getAudioSampleRate();
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // A rotation of 360 is used, or 270 when the cached camera is video-locked, which matches
        // the −90° that takeSnapShot applies.
        int nRotate = 360 + (camera != null && camera.isVideoLock() ? -90 : 0);
        // Maps videoType back to the stream's code type: videoType 2 came from code 3 and
        // videoType 1 from code 2.
        int nVideoType = videoType == 2 ? 3 : 2;
        int nRet = SE_MP4.SEMP4_Open(m_ppHandleMP4, filepath, 0, 0,
                nVideoType, nSampleRate, 1, 259, nRotate);
        WLog.d(TAG, "SE_MP4.SEMP4_Open=" + nRet + ",m_ppHandleMP4[0]=" + m_ppHandleMP4[0] + ",strFilename=" + filepath + ",rotate=" + nRotate);
        if (nRet >= 0) {
            m_bRecMP4_1stIFrame = false;
            m_bRecording = true;
            return true;
        }
        return false;
    }

    /**
     * m_isSpeaking records that talk was requested. m_isAudioStart and m_isTalkStart tell
     * ThreadHandleAudio which of its halves should run.
     */
    private boolean m_isSpeaking = false, m_isAudioStart = false;
    private boolean m_isTalkStart = false;

    /**
     * Guards initAudioDev and deinitAudioDev so that only one AudioTrack is created at a time.
     */
    boolean m_bInitAudio = false;

    /**
     * Turns recording off before closing the file so that the decoder stops adding frames. It
     * always returns true, even when no file was open.
     */
    public boolean stopRecord() {
        boolean bOn = false;
        synchronized (m_ppHandleMP4) {
            m_bRecording = bOn;

            if (m_ppHandleMP4[0] >= 0) {
                SE_MP4.SEMP4_Close(m_ppHandleMP4);
                m_ppHandleMP4[0] = -1;
                m_bRecMP4_1stIFrame = bOn;
            } else
                m_bRecMP4_1stIFrame = bOn;
        }
        return true;
    }
    // record end

    private LinkedList<IAVListener> m_listener = new LinkedList<IAVListener>();

    /**
     * Null and duplicate listeners are ignored.
     */
    public void regAVListener(IAVListener i) {
        synchronized (m_listener) {
            if (i != null && !m_listener.contains(i))
                m_listener.addLast(i);
        }
    }

    /**
     * Removes only the first entry that is the same object, compared by identity rather than
     * equals.
     */
    public void unregAVListener(IAVListener i) {
        synchronized (m_listener) {
            if (i == null || m_listener.isEmpty())
                return;

            for (int j = 0; j < m_listener.size(); j++) {
                if (m_listener.get(j) != i)
                    continue;
                m_listener.remove(j);
                break;
            }
        }
    }

    /**
     * True until the first video key frame is decoded, and set true again by changeQuality so that
     * decoding restarts at a key frame.
     */
    private boolean bFirstFrame_video = true;

    /*
     * CallbackService.IMsg begin
     */
    @Override
    public void onMsg(String strSrcID, int nDataType, byte[] abyData, int nDataLen, String strDevID,
                      int nSubDevID, int nSeq) {
        // Messages not handled here are forwarded to every registered IAVListener, with the
        // sequence number as the extra value.
        switch (nDataType) {
            case 145: // E_MSG_SUBDEV_WAKEUP_RESP
                WLog.d(TAG,"E_MSG_SUBDEV_WAKEUP_RESP:" + Thread.currentThread().getName() + "\t" +
                        Thread.currentThread().getId());
                // Video from a sub-device is requested only after the wake-up answer arrives, and
                // it uses stream type 5.
                if (wakeUpValid) {
                    startVideoMaster(5);
                }
                break;
            case 148: // E_MSG_SUBDEV_WAKEUP_TIMEOUT
                WLog.d(TAG,"E_MSG_SUBDEV_WAKEUP_TIMEOUT");
                // Posts a bus event so that the UI can react.
                wakeUpValid = false;
                EventBus.getDefault().post(new SubDevWakeUpTimeoutEvent(strDevID));
                break;
            // 305 and 306 both post a HangUpEvent, true for 305 and false for 306. 306 also ends
            // local talk without sending the stop message to the device.
            case 305:
                EventBus.getDefault().post(new HangUpEvent(strSrcID, strDevID, true));
                break;
            case 306:
                EventBus.getDefault().post(new HangUpEvent(strSrcID, strDevID, false));
                if (m_isSpeaking) {
                    stopTalk(false);
                }
                break;
            case 149: // E_MSG_DEV_PARAM_SET
                // Stores the parameters that the recorder later reads.
                m_objDevParamSet.setData(abyData);
                WLog.d(TAG, "E_MSG_DEV_PARAM_SET, SampleRate=" + m_objDevParamSet.getAudioSampleRate() + ", AudioDataBit=" + m_objDevParamSet.getAudioDataBit());
                break;
            case 265: { // 对讲开始的应答
                // An empty reply means talk could not start, so no capture thread is created.
                if (abyData == null || nDataLen <= 0) {
                    WLog.d(TAG, "CamObj::onMsg] Talk failed");
                    break;
                }

                Camera mCamera = CommonUtils.findCamera(strDevID);
                // For a camera whose deviceType is 6, abyData is not parsed. A new
                // MSG_TALK_START_RESP replaces the previous one, and if talk was requested and no
                // talk thread exists, capture starts at once. The result-code check below is
                // skipped.
                if (mCamera != null && mCamera.deviceType == 6) {
                    m_objTalkStartResp = new MSG_TALK_START_RESP();
                    if (m_threadTalk != null || !m_isSpeaking) {
                        return;
                    } else {
                        m_threadTalk = new ThreadTalk();
                        m_threadTalk.start();
                        return;
                    }
                }

                m_objTalkStartResp.setData(abyData);

                WLog.d(TAG, "CamObj::onMsg] talk try：" + m_objTalkStartResp.toString());
                // The first payload byte is the result. 0 starts capture, 1 is only logged, and
                // other values do nothing.
                byte respRet = abyData[0];
                switch (respRet) {
                    case 0://succeed
                        int nCodecType = m_objTalkStartResp.getCodecType();
                        int nSampleRate = m_objTalkStartResp.getSampleRate();
                        WLog.d(TAG, "CamObj::onMsg] talk success...," + "n CodecType=0x" +
                                Integer.toHexString(nCodecType) + ", SampleRate=" + nSampleRate
                        );

                        // Capture starts only if startTalk was called and no capture thread
                        // exists, so a late reply after stopTalk is ignored.
                        if (m_threadTalk != null || !m_isSpeaking)
                            return;

                        m_threadTalk = new ThreadTalk();
                        m_threadTalk.start();
                        break;
                    case 1:
                        WLog.d(TAG, "CamObj::onMsg] Other is talking...");

                        break;
                }
                break;
            }
            default:
                WLog.d(TAG, "type:" + nDataType);
                updateAVListenerMsg(nDataType, abyData, nDataLen, nSeq);
                break;
        }
    }


    /*
     * CallbackService.IMsg end
     */

    /*
     * CallbackService.IAV begin
     */
    public class ThreadHandleAudio extends Thread {
        /**
         * Two inputs that this thread serves in turn: PCM for playback comes through audioQueue,
         * and microphone PCM comes through talkFifo.
         */
        private FIFO audioFifo;
        private FIFO talkFifo;
        private boolean isRunning;
        private boolean hasTalkInit;

        /**
         * 640 bytes is one block of 320 16-bit samples, which is the size ThreadTalk queues and
         * the size copied when no voice change is applied.
         */
        private int nMinBufSize = 20 * 32;
        private int nReadBytes = 0;
        private int nSizeAssembled = 0;
        private int nRet = 0;

        /**
         * Bytes held in bytsTmp between assembleData calls. It carries leftover microphone data
         * from one block to the next.
         */
        private int nBufDataSize = 0;

        private int ppHandleToSpeak[] = new int[1];
        private int data_size[] = new int[1];
        private byte data[] = new byte[1024];
        private byte inBuf2[] = new byte[1480];
        private byte inBuf3[] = null;
        private byte bytsTmp[] = null;

        AV_HEAD objAudioHead = new AV_HEAD();


        public ThreadHandleAudio(FIFO audioFifo, FIFO talkFifo) {
            this.audioFifo = audioFifo;
            this.talkFifo = talkFifo;
        }

        /**
         * Builds a packet in buf with a 48-byte AV_HEAD (current local time, payload length, and
         * the format set in run) followed by len bytes of src. It returns len + 48.
         */
        public int assembleAudioPacket(byte buf[], byte src[], int len) {
            objAudioHead.setTimestamp(System.currentTimeMillis());
            objAudioHead.setSize(len);
            byte bytHead[] = objAudioHead.toBytes();
            System.arraycopy(bytHead, 0, buf, 0, 48);
            System.arraycopy(src, 0, buf, 48, len);
            int nSendSize = len + 48;
            return nSendSize;
        }

        /**
         * Appends src to buf and gives back exactly size_Assemble bytes once enough have built up,
         * shifting the rest forward. With 640-byte reads and 1280-byte blocks, the first call
         * returns 0 and the second returns 1280, leaving 0. It returns -1 if a copy throws.
         */
        public int assembleData(byte buf[], byte src[], int nReadBytes, byte dst[], int size_Assemble) {
            try {
                if (nReadBytes > 0) {
                    System.arraycopy(src, 0, buf, nBufDataSize, nReadBytes);//原始数组，原始数组开始下标，目标数组数组，目标数组开始下标，要复制的数组
                    nBufDataSize = (nBufDataSize + nReadBytes);
                }
                if (nBufDataSize >= size_Assemble) {
                    System.arraycopy(buf, 0, dst, 0, size_Assemble);
                    nBufDataSize = (nBufDataSize - size_Assemble);
                    System.arraycopy(buf, size_Assemble, buf, 0, nBufDataSize);
                } else
                    size_Assemble = 0;
                return size_Assemble;
            } catch (Exception e) {
                WLog.d(TAG, "adpcm nSizeAssembled] excep " + e.getMessage());
            }
            return -1;
        }

        /**
         * 变声
         *
         * @return 返回的是变声后的长度
         */
        public int handleVoice(byte[] src, byte[] dest) {
            // SoundTouch may hold samples back, so the result can be 0 or shorter than the input.
            // Exceptions give 0, which skips sending this block.
            int ret = 0;
            Arrays.fill(dest, (byte) 0);
            try {
                soundTouch.putBytes(src);

                ret = soundTouch.getBytes(dest);
            } catch (Exception e) {

            }
            return ret;
        }

        @Override
        public void run() {
            // Both FIFOs are cleared at start. The outgoing header always declares one channel,
            // 16-bit, 8000 Hz and codec 258, whatever encoder is chosen later.
            isRunning = true;
            audioFifo.removeAll();
            talkFifo.removeAll();
            ppHandleToSpeak[0] = -1;
            inBuf3 = new byte[nMinBufSize * 3];
            bytsTmp = new byte[nMinBufSize * 8];
            objAudioHead.setAudioChn(1);
            objAudioHead.setAudioDataBit(16);
            objAudioHead.setAudioSampleRate(8000);
            objAudioHead.setCodecType(258);

            while (isRunning) {
                // Playback half: it blocks on this object's monitor until audioQueue holds at
                // least 640 bytes, then writes exactly 640 bytes to the track. At 16000 bytes per
                // second that is 40 ms.
                if (m_AudioTrack != null && m_isAudioStart) {
                    byte bytAudioData[];
                    synchronized (PrivateMediaPlayer.this) {
                        // Woken by ThreadPlayAudio's notify after each enqueue and on its exit.
                        // The loop checks the queue length again, so spurious wakeups do no harm.
                        while (640 > audioQueue.GetQueueLength() && isRunning && m_isAudioStart) {
                            try {
                                PrivateMediaPlayer.this.wait();
                            } catch (InterruptedException e) {
                            }
                        }
                        bytAudioData = audioQueue.PopQueue(640);
                    }

                    AudioTrack track = m_AudioTrack;
                    if (bytAudioData != null && track != null) {
                        synchronized (track) {
                            if (track == m_AudioTrack)
                                track.write(bytAudioData, 0, bytAudioData.length);
                        }
                    }

                }
                // Talk half: it runs only while a recorder exists and capture is active. An empty
                // FIFO sleeps 16 ms and goes back to the top of the loop.
                if (m_AudioRecord != null && m_isTalkStart) {
                    if (talkFifo.isEmpty()) {
                        try {
                            Thread.sleep(16);
                            continue;
                        } catch (InterruptedException e) {
                        }
                    } else {
                        // The encoder is picked once per talk session from the talk-start
                        // response: codec 0 is treated as 258, and 258 and 259 create different
                        // codec types.
                        if (!hasTalkInit) {
                            hasTalkInit = true;
                            int nCodecType = m_objTalkStartResp.getCodecType();
                            int nSampleRate = m_objTalkStartResp.getSampleRate();
                            nCodecType = nCodecType == 0 ? 258 : nCodecType;
                            nSampleRate = nSampleRate == 0 ? 8000 : nSampleRate;
                            switch (nCodecType) {
                                case 258:
                                    SE_AudioCodec.SEAudio_Create((short) 3, ppHandleToSpeak);
                                    break;
                                case 259:
                                    SE_AudioCodec.SEAudio_Create((short) 4, ppHandleToSpeak);
                                    break;
                            }
                            WLog.d(TALK_TAG, "talk_init:" + nSampleRate + "\t" + nCodecType);
                        }

                        byte talkData[] = talkFifo.removeHead();

                        if (talkData != null && talkData.length != 0) {
                            WLog.d(TALK_TAG, "talkData:" + talkData.length + "\t" + talkData[0] + "\t" + talkData[1] + "\t" + talkData[2] + "\t" + talkData[3]);

                            Arrays.fill(inBuf3, (byte) 0);

                            // With a voice effect on, the output length comes from SoundTouch.
                            // Otherwise one 640-byte block is copied as is.
                            if (changeSound) {
                                nReadBytes = handleVoice(talkData, inBuf3);
                                WLog.d(TALK_TAG, "changeSound:" + nReadBytes);
                            } else {
                                nReadBytes = nMinBufSize;
                                System.arraycopy(talkData, 0, inBuf3, 0, nReadBytes);
                            }

                            if (nReadBytes > 0) {
                                // The first pass adds the new samples. Later passes add nothing
                                // and only drain whole 1280-byte blocks already held. The loop
                                // stops when no full block remains or a send fails.
                                while (true) {
                                    data_size[0] = data.length;
                                    nSizeAssembled = assembleData(bytsTmp, inBuf3, nReadBytes, inBuf2, 1280);

                                    WLog.d(TALK_TAG, "nSizeAssembled=" + nSizeAssembled + ",nBufDataSize=" + nBufDataSize);
                                    nReadBytes = 0;
                                    if (nSizeAssembled > 0) {
                                        SE_AudioCodec.SEAudio_Encode(ppHandleToSpeak[0], inBuf2, nSizeAssembled, data, data_size);
                                        nSizeAssembled = assembleAudioPacket(inBuf2, data, data_size[0]);
                                        nRet = AppAPI.APP_send(deviceId, subDevID, 266, inBuf2, nSizeAssembled, 127);
                                        WLog.d(TALK_TAG, "nSendSize=" + nSizeAssembled + ", data_size=" + data_size[0] + ", APP_send(.)=" + nRet);
                                        // After a successful send the loop tries for another full
                                        // block. A failed send leaves the rest of the data in
                                        // bytsTmp for the next read.
                                        if (nRet >= 0) {
                                            continue;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }

                } else {
                    // Outside a talk session the encoder choice is forgotten, so the next session
                    // reads the talk-start response again.
                    hasTalkInit = false;
                    // With playback stopped as well there is nothing to do: wait instead of spinning.
                    if (m_AudioTrack == null || !m_isAudioStart) {
                        try {
                            Thread.sleep(16);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
            isRunning = false;
            // Flushes the voice changer and frees the talk encoder when the thread ends.
            soundTouch.finish();
            soundTouch.clearBuffer();
            if (ppHandleToSpeak[0] > -1) {
                SE_AudioCodec.SEAudio_Destroy(ppHandleToSpeak);
                ppHandleToSpeak[0] = -1;
            }
        }

        /**
         * Only clears the flag. A thread waiting for playback data exits after its next notify.
         */
        public void stopRun() {
            isRunning = false;
        }
    }

    /**
     * Unlike startPlay, this starts the audio player directly after a successful request, without
     * the audioRet check in startPlayThread.
     */
    public int startAudio() {
        int nRet = AppAPI.APP_send(deviceId, subDevID, 260, null, 0, 127);
        if (nRet >= 0) {
            if (m_threadPlayAudio == null) {
                m_threadPlayAudio = new ThreadPlayAudio(m_fifoFrmAudio);
                m_threadPlayAudio.start();
            }
        }
        return nRet;
    }

    /**
     * Sends the stop request, then joins the audio player. That player's exit releases the
     * AudioTrack and wakes ThreadHandleAudio.
     */
    public void stopAudio() {
        //关闭线程
        AppAPI.APP_send(deviceId, subDevID, 262, null, 0, 127);
        if (m_threadPlayAudio != null) {
            m_threadPlayAudio.stopPlay();
            m_threadPlayAudio = null;
        }

    }

    /**
     * Only sends the request (logged as E_MSG_TALK_START) and marks talk as wanted. Capture starts
     * when onMsg receives reply 265.
     */
    public void startTalk() {
        int ret = AppAPI.APP_send(deviceId, subDevID, 264, null, 0, 127);
        WLog.d(TAG, "E_MSG_TALK_START," + ret);
        m_isSpeaking = true;
    }

    /**
     * isSendMsg is false when the device itself ended the call, as in the 306 case in onMsg. The
     * stop blocks for at least 800 ms.
     */
    public void stopTalk(boolean isSendMsg) {
        if (isSendMsg) {
            int ret = AppAPI.APP_send(deviceId, subDevID, 268, null, 0, 127);
            WLog.d(TAG, "E_MSG_TALK_STOP," + ret);
        }
        m_isSpeaking = false;
        if (m_threadTalk != null) {
            m_threadTalk.stopThread();
            m_threadTalk = null;
        }
    }

    /**
     * Only data type 127 is handled. Packets for another device, or for another sub-device when
     * subDevID is set, are dropped before they are queued.
     */
    @Override
    public void onAV(String strDevID, byte[] abyData, int nOffset, int nLength, int nDataType) {
        if (TextUtils.isEmpty(strDevID)) {
            return;
        }
        if (nDataType == 127) {
            if (m_objAVHeadTmp == null) {
                m_objAVHeadTmp = new AV_HEAD();
            }
            m_objAVHeadTmp.setData(abyData);
            if (TextUtils.isEmpty(subDevID)) {
                if (!TextUtils.equals(strDevID, deviceId)) {
                    return;
                }
            }else if (!TextUtils.equals(subDevID, m_objAVHeadTmp.sSubDevID)) {
                return;
            }

            int nCodeType = m_objAVHeadTmp.getCodeType();
            // Code type 2 selects decoder type 1 and code type 3 selects decoder type 2. The
            // decode thread rebuilds its decoder when this changes. Any video packet also starts
            // the worker threads if they are missing.
            if (nCodeType == 2) {
                videoType = 1;
                WLog.d(TAG,"getCodeType: "+videoType);
                startPlayThread(true);
            } else if (nCodeType == 3) {
                videoType = 2;
                WLog.d(TAG,"getCodeType: "+videoType);
                startPlayThread(true);
            }
            m_objAVHeadTmp.getCodeType();
            // Every accepted packet goes to the decoder's raw FIFO, whatever its type. The third
            // argument is the packet length (CallbackService.IAV calls it nLen).
            m_fifoRaw.addLast(abyData, nOffset);
        }
    }

    /**
     * mAudioFifo is only cleared here, while mTalkFifo carries microphone blocks from ThreadTalk
     * to ThreadHandleAudio.
     */
    private FIFO mAudioFifo = new FIFO();
    private FIFO mTalkFifo = new FIFO();
    private AudioRecord m_AudioRecord = null;

    private ThreadTalk m_threadTalk = null;
    private ThreadHandleAudio m_threadHandleAudio = null;

    /**
     * Replaced by each talk-start reply. Both talk threads read its sample rate and codec.
     */
    private MSG_TALK_START_RESP m_objTalkStartResp = new MSG_TALK_START_RESP();
    /*
     * CallbackService.IAV end
     */

//photo snap START:
    public boolean takeSnapShot(String strFilename, int nType, int nConnID) {
        // Needs a decoded size of at least 1×1. It grabs the current frame from the renderer,
        // converts it to NV21, compresses it at quality 75, rotates it −90° for video-locked
        // cameras, and writes the JPEG. It returns whether compression succeeded, even if writing
        // the file then failed.
        if (m_nWidthVideo < 1)
            return false;
        if (m_nHeighVideo < 1)
            return false;

        final int nYUVSize = (m_nWidthVideo * m_nHeighVideo * 3 / 2);
        // Gives up early if the whole heap limit is smaller than one I420 frame.
        if (Runtime.getRuntime().maxMemory() < nYUVSize)
            return false;

        byte yuv420[] = new byte[nYUVSize];
        // A negative result means the renderer could not provide a frame.
        int nVideoSize = m_myRender.getSnapshot(yuv420);
        if (nVideoSize < 0)
            return false;

        // JPG处理时，会占用一个中间变量，提前进行检查
        if (Runtime.getRuntime().maxMemory() < nYUVSize)
            return false;

        // Reorders the chroma in place, because YuvImage accepts NV21 but not planar I420.
        yuv420_nv21(yuv420, m_nWidthVideo, m_nHeighVideo);

        YuvImage yuv = new YuvImage(yuv420, ImageFormat.NV21, m_nWidthVideo, m_nHeighVideo, null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        final int nQuality = 75;
        boolean bToJpg = yuv.compressToJpeg(new Rect(0, 0, m_nWidthVideo, m_nHeighVideo), nQuality, os);
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // Video-locked cameras are saved rotated −90°, the same turn startRecord gives recordings.
        if (camera != null && camera.isVideoLock()) {
            os = rotate(os);
        }
        WLog.d(TAG, "snap, bToJpg=" + bToJpg);
        if (bToJpg) {
            FileOutputStream fos = null;
            boolean bCatched = false;
            try {
                fos = new FileOutputStream(strFilename);
                fos.write(os.toByteArray());
                fos.flush();
                fos.close();
            } catch (Exception e) {
                bCatched = true;
                WLog.d(TAG, "snap(.): " + e.getMessage());
            } finally {
                if (bCatched) {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                } else {
                    WLog.d(TAG, "API_Snapshot(.): OK");
                }
            }
        }
        return bToJpg;
    }

    /**
     * Decodes the JPEG, rotates it −90° about its corner with filtering, and re-encodes it at
     * quality 100, so the saved file is compressed twice.
     */
    private ByteArrayOutputStream rotate(ByteArrayOutputStream os) {
        Bitmap bmp = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length);
        Matrix matrix = new Matrix();
        matrix.preRotate(-90);
        Bitmap newBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        os = new ByteArrayOutputStream();
        newBmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
        newBmp.recycle();
        return os;
    }

    /**
     * Turns planar I420 (Y, then U, then V) into NV21 (Y, then interleaved V/U). For example, at
     * 4×2, len is 8 and each chroma plane has 2 bytes, so bytes 8–11 become V0 U0 V1 U1.
     */
    private void yuv420_nv21(byte yuv_420[], int nW, int nH) {
        final int len = nW * nH;
        byte bytY[] = new byte[len];
        byte bytV[] = new byte[len / 4];
        byte bytU[] = new byte[len / 4];

        System.arraycopy(yuv_420, len, bytU, 0, bytU.length);
        System.arraycopy(yuv_420, len + bytU.length, bytV, 0, bytV.length);
        for (int ii = 0; ii < bytY.length / 4; ii++) {
            yuv_420[len + 2 * ii] = bytV[ii];
            yuv_420[len + 2 * ii + 1] = bytU[ii];
        }
    }

    /*******************video*************************/

    public void changeQuality(int nQuality) {

        // After a successful request the decoder skips frames until the next key frame, since
        // frames from the old quality can no longer be decoded.
        byte strChgQualityReq[] = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(nQuality);
        int nRet = AppAPI.APP_send(deviceId, subDevID, 270,
                strChgQualityReq, strChgQualityReq.length, 127);
        if (nRet > -1) {
            bFirstFrame_video = true;
        }

    }

    /**
     * VOICE_ORIGIN only turns the effect off and leaves SoundTouch's settings unchanged. The other
     * two set tempo, pitch and rate on the shared instance, which ThreadHandleAudio applies to
     * microphone data.
     */
    public void changeSound(VoiceType type) {
        SoundTouch soundTouch = this.soundTouch;

        switch (type) {
            case VOICE_ORIGIN:
                changeSound = false;
                break;
            case VOICE_UNCLE:
                soundTouch.setTempoChange((float) -0.4);
                soundTouch.setPitchSemi(-6);
                soundTouch.setRateChange(1);
                changeSound = true;
                break;
            case VOICE_FUNNY:
                soundTouch.setTempoChange((float) 0.5);
                soundTouch.setPitchSemi(12);
                soundTouch.setRateChange((float) -0.7);
                changeSound = true;
                break;
        }
    }

    /**
     * Looks the camera up by deviceId and then by subDevID, and sends a wake-up request. The
     * reply, 145 or 148 in onMsg, decides whether video starts.
     */
    private int startVideoSub() {
        m_nWidthVideo = 0;
        m_nHeighVideo = 0;

        Camera mCamera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(mCamera == null)
        {
            mCamera = MainApplication.getApplication().getDeviceCache().get(subDevID);
        }
        // The wake-up password is derived from "seconds:seconds:accessKey". Md5Utils.toLong gives
        // a number whose decimal digits are passed to hex2byte, and the same seconds value goes
        // into the message twice.
        long ltmp = System.currentTimeMillis() / 1000;
        String srcPw = ltmp+":"+ltmp+":"+mCamera.accessKey;
        String srcMD5 = ""+ Md5Utils.toLong(srcPw);
        byte[] password = DigitalUtils.hex2byte(srcMD5);
        byte[] subDevIDStart = MSG_SUBDEV_WAKEUP.getBytes(password,ltmp,ltmp);
        // 唤醒子设备
        return AppAPI.APP_send(deviceId, subDevID, 144, subDevIDStart, subDevIDStart.length, 127);
    }
    /**
     * Called after a sub-device wakes up. It clears the frame size and sets videoRet from the send
     * result, so startPlayThread starts video threads only if this request succeeded.
     */
    private int startVideoMaster(int nStreamType) {
        int nRet = -1;
        videoRet = -1;
        m_nWidthVideo = 0;
        m_preWidthVideo = 0;
        m_nHeighVideo = 0;
        byte[] strSubDevID = MSG_VIDEO_START.getBytes(nStreamType);

        nRet = AppAPI.APP_send(deviceId, subDevID, 256, strSubDevID, strSubDevID.length, 127);
        videoRet = nRet;
        return nRet;
    }

    /**
     * PCM byte queue shared by ThreadPlayAudio (writer) and ThreadHandleAudio (reader). Both
     * access it only while holding this object's monitor.
     */
    public QueueByCustom audioQueue = new QueueByCustom();

    private boolean changeSound;

    /**
     * Results of the last start requests. −1 means not requested or failed, which stops
     * startPlayThread from creating those threads.
     */
    int videoRet = -1;
    int audioRet = -1;

    private int nSampleRate = 0;

    /**
     * Decoder type passed to SE_VideoCodec: 1 for code type 2 and 2 for code type 3. onAV writes
     * it and ThreadDecode reads it.
     */
    short videoType = 1;

    private SoundTouch soundTouch;

    /**
     * Loop flag for ThreadTalk's capture loop. It is volatile because stopThread clears it from
     * another thread.
     */
    volatile boolean bSpeaking = false;
}
