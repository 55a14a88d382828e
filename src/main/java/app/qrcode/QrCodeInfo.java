/*
 * What a device's QR code tells: its id, firmware version, model and type, and the vendor,
 * product id and device name the pairing screens check and show.
 */
package app.qrcode;

import com.elrifen.home.model.DeviceType;

public final class QrCodeInfo {
    public String deviceId;
    public String version;
    public String model;
    public DeviceType deviceType;
    public String vendor;
    public String productId;
    public String deviceName;
}
