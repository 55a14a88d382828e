/*
 * Pairing view that also exposes the device subtype and reads or sends raw byte payloads.
 */
package app.binding.wifilock;

import app.prisavio.PairingView;

import com.elrifen.home.model.DeviceSubType;

public interface DeviceBridge
        extends PairingView {

    DeviceSubType getDeviceSubType();

    byte[] getPayload();

    void sendPayload(byte[] payload);
}
