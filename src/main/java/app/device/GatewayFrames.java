/*
 * Static helpers for gateway traffic. They build the fixed 20-byte command frame that CommandTask
 * and LockCodeTask send, parse the gateway config JSON with Gson, and read device identity from
 * scanned QR text in either a line-based or an '&'-separated form. Both parsers return null rather
 * than throwing when the input is unusable.
 */
package app.device;

import android.text.TextUtils;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.GatewayConfigResponseBean;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;

import appinfo.LocalInfoHolder;
import app.qrcode.QrCodeInfo;

@SuppressWarnings("ResultOfMethodCallIgnored")
public final class GatewayFrames extends BaseTaskObject {

    /**
     * codes must be at most 16 bytes, since they are copied from index 4 of a 20-byte array and
     * longer input makes System.arraycopy throw. Bytes 0 and 1 are always zero.
     */
    public static byte[] buildRequestFrame2(byte codeType, byte[] codes) {
        MiscUtils.formatWithLocale("buildRequestFrame(0x%02X, \"%s\")", codeType, MiscUtils.toHexString(codes));

        // Frame layout: [2] payload checksum, [3] command type, payload from [4]
        final byte[] result = new byte[20];
        Arrays.fill(result, (byte) 0x00);

        System.arraycopy(codes, 0, result, 4, codes.length);

        byte checksum = 0x00;
        for (byte code : codes) {
            // Byte addition wraps modulo 256: codes 0x80 and 0x90 sum to 0x110, which is stored as
            // 0x10.
            checksum += code;
        }

        result[2] = checksum;
        result[3] = codeType;

        MiscUtils.toHexString(result);

        return result;
    }

    public static GatewayConfigResponseBean parseGatewayConfig(String json) {
        try {
            final GatewayConfigResponseBean responseBean = new Gson().fromJson(json, GatewayConfigResponseBean.class);
            // The throw below is caught by the same try, so a null parse, a missing result or
            // malformed JSON all end in a null return.
            if (responseBean == null || responseBean.getResult() == null) {
                throw new JsonSyntaxException(MiscUtils.formatWithLocale("Json parse to %s failed!!!", "GatewayConfigResponseBean"));
            }
            return responseBean;
        } catch (Exception e) {
            return null;
        }
    }

    public static QrCodeInfo parseDeviceInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        final QrCodeInfo qrCodeInfo = new QrCodeInfo();

        // Line-based "key=value" format
        final String[] lines = data.split("\\n");
        for (String line : lines) {
            // Each key is matched on its own, so a later line with the same key overwrites an
            // earlier one.
            if (line.startsWith("did=")) {
                qrCodeInfo.deviceId = line.substring("did=".length());
            }
            if (line.startsWith("V=")) {
                qrCodeInfo.version = line.substring("V=".length());
            }
            if (line.startsWith("M=")) {
                qrCodeInfo.model = line.substring("M=".length());
            }
        }

        // Fall back to the '&'-separated format carrying an ESN
        if (TextUtils.isEmpty((String) qrCodeInfo.deviceId) || TextUtils.isEmpty((String) qrCodeInfo.version)) {
            final String[] parts = data.split("&");
            for (final String part : parts) {
                // Only the first ESN part is used, and it replaces any did value; that happens
                // when the lines gave an id but no version.
                if (part.startsWith("ESN=")) {
                    qrCodeInfo.deviceId = part.substring("ESN=".length());
                    qrCodeInfo.deviceType = DeviceType.BLE_GATEWAY;
                    break;
                }
            }

            if (TextUtils.isEmpty((String) qrCodeInfo.deviceId)) {
                return null;
            }

            if (TextUtils.isEmpty((String) qrCodeInfo.version)) {
                qrCodeInfo.version = LocalInfoHolder.DEFAULT_VERSION;
            }
        }

        return qrCodeInfo;
    }

}
