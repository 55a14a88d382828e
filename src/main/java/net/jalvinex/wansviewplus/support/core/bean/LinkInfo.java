package net.jalvinex.wansviewplus.support.core.bean;

/**
 * The state of one P2P channel to a device (a gateway's channel serves its cameras too).
 */
public class LinkInfo {

    private final String deviceId;
    private MessageCallback connectCallback;
    /** 0 connecting, 1 connected, 2 failed. */
    private int status;
    private boolean valid = true;
    private int connectType;

    public LinkInfo(String deviceId, MessageCallback connectCallback) {
        this.deviceId = deviceId;
        this.connectCallback = connectCallback;
    }

    /** Starts the link over: connecting again, valid, with the given callback. */
    public void reset(MessageCallback connectCallback) {
        this.connectCallback = connectCallback;
        this.status = 0;
        this.valid = true;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public MessageCallback getConnectCallback() {
        return connectCallback;
    }

    public void setConnectCallback(MessageCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    /** Told when the channel to a device comes up or cannot be made. */
    public interface MessageCallback {
        void onConnectSuccess(String deviceId, int connectType);

        void onConnectFail(String deviceId, int errorCode);
    }
}
