/*
 * Picks how to start a live stream for a VirtualCamera by working through a queue of play methods.
 * The queue always starts with LAN, followed by P2P_RELAY when the camera's stream policies allow
 * p2p or relay. getUrlAndPlay looks at the head of the queue. LAN probes the camera's local
 * address, then requests a stream token of type 1. P2P_RELAY requests a token of type 3 directly.
 * Any failure calls tryNextPolicy, which drops the head and tries again. An empty queue ends with
 * listener.onCannotPlay, and a stream ends with onPlay. The queue is shared state changed from
 * network callbacks, and reset rebuilds it for a new attempt.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean;
import net.jalvinex.wansviewplus.support.core.bean.LiveSrcBean;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.NetworkUtil;

public class PoliceHelper {
    private PoliceControlListener listener;
    private VirtualCamera virtualCamera;
    private Context context;
    private static final String TAG = "PoliceHelper";
    private DeviceApiUnit deviceApiUnit;
    /**
     * The head is the method currently being tried. It is removed only in tryNextPolicy.
     */
    public Queue<Integer> playPolices;
    /**
     * Method code reported to the listener through onPlay when a stream is obtained.
     */
    private int playedRequestType;
    public String url;
    private Handler handler;

    public PoliceHelper(Context context, VirtualCamera virtualCamera, PoliceControlListener listener) {
        this.virtualCamera = virtualCamera;
        this.context = context;
        this.listener = listener;
        deviceApiUnit = new DeviceApiUnit(context);
        initPolicies();
    }

    /**
     * peek leaves the head in the queue so a later tryNextPolicy can remove it.
     */
    public void getUrlAndPlay() {
        if (playPolices == null) {
            initPolicies();
        }
        try {
            int playOrder = playPolices.peek();
            // LAN is tried only under the network condition below and when the camera's wanIp
            // equals ApiConstant.wanIp. Otherwise control falls through to the next policy.
            if (playOrder == PlayMethod.LAN) {
                playedRequestType = PlayMethod.LAN;
                // network state 1: on the same network as the camera's WAN address
                if (NetworkUtil.getNetworkState(context) == 1 && TextUtils.equals(virtualCamera.wanIp, ApiConstant.wanIp)) {
                    pingLocal();
                    return;
                }
            } else if (playOrder == PlayMethod.P2P_RELAY) {
                playedRequestType = PlayMethod.P2P_RELAY;
                getLiveSec(3);
                return;
            }
            // if some condition failed ,and then to play next
            tryNextPolicy();
        } catch (Exception e) {

        }
    }

    /**
     * A successful probe of the camera's local direct probe URL leads to a token request of type
     * 1. A failed probe moves on to the next policy.
     */
    private void pingLocal() {
        deviceApiUnit.doLanProbe(virtualCamera.localDirectProbeUrl, virtualCamera.cid, 500L, new OkgoCommonListener<LanProbeBean>() {
            @Override
            public void onSuccess(LanProbeBean response) {
                getLiveSec(1);
            }

            @Override
            public void onFail(int code, String msg) {
                tryNextPolicy();
            }
        });

    }

    /**
     * A quality of 0 is sent as 1, while any other value passes through unchanged (2 stays 2). A
     * failure, or a response without a stream, shows an error code of "700" plus reqType, such as
     * 7003 for relay, and moves on. onPlay is sent only for types 1 and 3, the only ones passed
     * here.
     */
    private void getLiveSec(final int reqType) {
        int quality = virtualCamera.mQuality == 0 ? 1 : virtualCamera.mQuality;
        deviceApiUnit.getLiveSrcToken(virtualCamera.cid, reqType, quality, new OkgoCommonListener<LiveSrcBean>() {
            @Override
            public void onSuccess(LiveSrcBean response) {
                if (response == null || response.stream == null) {
                    MessageUtil.single(context.getResources().getString(R.string.play_connected_failed) + "(700" + reqType + ")");
                    tryNextPolicy();
                } else {
                    if (reqType == 1 || reqType == 3) {
                        listener.onPlay(playedRequestType, response.stream.localUrl);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                MessageUtil.single(context.getResources().getString(R.string.play_connected_failed) + "(700" + reqType + ")");
                tryNextPolicy();
            }
        });
    }

    /**
     * P2P_RELAY is added at most once because of the contains check. p2p=1 with relay=1 gives
     * [LAN, P2P_RELAY], and both at 0 gives [LAN] only.
     */
    private void initPolicies() {
        playPolices = new LinkedList<>();
        playPolices.offer(PlayMethod.LAN);
        if (virtualCamera != null && virtualCamera.streamPolicies != null) {
            if (virtualCamera.streamPolicies.p2p == 1 && !playPolices.contains(PlayMethod.P2P_RELAY)) {
                playPolices.offer(PlayMethod.P2P_RELAY);
            }
            if (virtualCamera.streamPolicies.relay == 1 && !playPolices.contains(PlayMethod.P2P_RELAY)) {
                playPolices.offer(PlayMethod.P2P_RELAY);
            }
        }
    }

    /**
     * Clears pending handler callbacks and rebuilds the queue, so the next getUrlAndPlay starts
     * again at LAN.
     */
    public void reset() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        initPolicies();
    }

    /**
     * For the queue [LAN, P2P_RELAY]: a LAN failure leaves [P2P_RELAY] and retries, then a relay
     * failure leaves [] and calls onCannotPlay. Calling this on an already empty queue makes
     * remove throw NoSuchElementException, which also ends in onCannotPlay.
     */
    public void tryNextPolicy() {
        try {
            playPolices.remove();
            if (playPolices.size() > 0) {
                getUrlAndPlay();
            } else {
                listener.onCannotPlay();
            }
        } catch (NoSuchElementException ee) {
            listener.onCannotPlay();
        } catch (Exception e) {

        }
    }

    /**
     * onPlay receives the method code and the stream's local URL. onCannotPlay follows once every
     * queued method has failed.
     */
    public interface PoliceControlListener {
        void onPlay(int requestType, String url);

        void onCannotPlay();
    }
}
