/*
 * An airer (clothes-drying) rack with its own Wi-Fi module: it moves up and down and runs
 * lighting, disinfection and drying functions, some on a timer. Its functions, firmware and
 * records go through its remote server; status reports update the rack's state.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;
import com.philips.home.R;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import app.device.api.AbstractDeviceApi;
import app.http.response.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rack passes itself as the type argument of CommonDevice, so setDetails and the copy
 * constructor receive an Airer.
 */
public class Airer extends CommonDevice<Airer> {
    /**
     * This is the comma-separated list of function names the rack supports, read by isSupport.
     */
    @SerializedName("ability")
    private String ability;
    @SerializedName("hwVersion")
    private String hardwareVer;
    /**
     * This names the rack's Wi-Fi module and is used as the device ID in its update request. When
     * it is empty, buildWlanCheckUpdateRequest returns null.
     */
    @SerializedName("wsn")
    private String wlanID;
    @SerializedName("wfwVersion")
    private String wlanFirmwareVer;
    @SerializedName("whwVersion")
    private String wlanHardwareVer;
    /**
     * This is a time zone ID. getTimeZone falls back to the phone's default when it is empty.
     */
    @SerializedName("timezone")
    private String timeZone;

    /**
     * Fields marked transient are skipped by Gson, so they hold only runtime state. This one is
     * the latest status report: changeAirerState replaces it whole, and the setters below edit it
     * field by field.
     */
    private transient AirerRackStatus state = new AirerRackStatus();
    /**
     * These two flags hold whether a newer firmware exists and whether that has been asked yet.
     * The copy constructor carries both forward.
     */
    private transient boolean newVersion;
    private transient boolean queriedNewVersion;
    /**
     * These hold the results of the last update check. When set, their version goes into the next
     * check request in place of the reported firmware version.
     */
    private transient UpdateCheckResultBean deviceVersion;
    private transient UpdateCheckResultBean wlanVersion;
    /**
     * buildServer creates this from gatewayServerURL and leaves it null when that URL is empty, so
     * callers of getRemoteServer must handle null.
     */
    private transient RemoteServer server;

    /**
     * When src is not null, the status and both update flags come from src, so they are not reset
     * when the rack is rebuilt from new device and general data.
     */
    public Airer(Airer src, DeviceBean device, DeviceGeneralBean general) {
        super(src, device, general);
        if (src != null) {
            // This assignment shares src's status object rather than copying it. Setter calls on
            // either instance show in both until one of them gets a new report.
            this.state = src.state;
            this.newVersion = src.newVersion;
            this.queriedNewVersion = src.queriedNewVersion;
        }
    }

    /**
     * The rack's cloud API: its functions, firmware, records, and the common device calls.
     */
    public static class RemoteServer extends AbstractDeviceApi {
        public RemoteServer(DeviceType deviceType, String deviceId, String baseUrl) {
            super(deviceType, deviceId, baseUrl);
        }

        /**
         * Runs one function ("motor", "drying", ...) with its argument (minutes, or the motor
         * direction).
         */
        public void sendFunction(int seq, String function, int arg, ResponseCallback callback) {
            // The catch only satisfies the checked exception. If a put failed, the request would
            // still be sent with the fields added so far.
            JSONObject body = new JSONObject();
            try {
                body.put("deviceId", deviceId);
                body.put("seqId", seq);
                body.put("function", function);
                body.put("arg", arg);
            } catch (JSONException ignored) {
            }
            requestAsync("/v1/function", body, callback);
        }

        /**
         * This asks for one page of the rack's records, passing the page number exactly as given.
         */
        public void fetchRecords(int page, ResponseCallback<DeviceRecordResponse> callback) {
            JSONObject body = new JSONObject();
            try {
                body.put("deviceId", deviceId);
                body.put("page", page);
            } catch (JSONException ignored) {
            }
            requestAsync("/v1/records", body, callback);
        }

        /**
         * Every non-null request goes into one "devices" array. That lets the rack and its Wi-Fi
         * module be checked in one call, e.g. with buildDeviceCheckUpdateRequest() and
         * buildWlanCheckUpdateRequest(), where the latter may be null.
         */
        public void checkUpdate(ResponseCallback callback, UpdateRequestBean... requests) {
            requestAsync("/v1/query-fw", buildDevices(requests), callback);
        }

        public void update(ResponseCallback callback, UpdateRequestBean... requests) {
            // The body holds the same devices array as checkUpdate, plus the rack's own ID and
            // type at top level.
            JSONObject body = buildDevices(requests);
            try {
                body.put("deviceId", deviceId);
                body.put("type", deviceType.toValue());
            } catch (JSONException ignored) {
            }
            requestAsync("/v2/upgrade-confirm", body, callback);
        }

        /**
         * Null requests are left out.
         */
        private static JSONObject buildDevices(UpdateRequestBean... requests) {
            JSONObject body = new JSONObject();
            try {
                JSONArray devices = new JSONArray();
                // A null item is skipped instead of throwing, so the result of
                // buildWlanCheckUpdateRequest can be passed in unchecked.
                for (UpdateRequestBean item : requests) {
                    if (item == null) {
                        continue;
                    }
                    JSONObject device = new JSONObject();
                    device.put("deviceId", item.getDeviceID());
                    device.put("type", item.getDeviceType().toValue());
                    device.put("mode", item.getModel());
                    device.put("version", item.getVersion());
                    devices.put(device);
                }
                // If no requests are given, or all are null, "devices" is sent as an empty array.
                body.put("devices", devices);
            } catch (JSONException ignored) {
            }
            return body;
        }
    }

    @Override
    public void setDetails(Airer src) {
        // Only the detail fields are copied after the common ones. The status, the update flags
        // and the version results stay as they were.
        super.setDetails(src);
        this.ability = src.ability;
        this.hardwareVer = src.hardwareVer;
        this.wlanID = src.wlanID;
        this.wlanFirmwareVer = src.wlanFirmwareVer;
        this.wlanHardwareVer = src.wlanHardwareVer;
        this.timeZone = src.timeZone;
    }

    @Override
    protected void buildServer() {
        // Callers should call this again after gatewayServerURL changes; until then
        // getRemoteServer returns the old server, or null.
        server = TextUtils.isEmpty(gatewayServerURL) ? null : new RemoteServer(getType(), getDeviceID(), gatewayServerURL);
    }

    @Override
    public RemoteServer getRemoteServer() {
        return server;
    }

    /**
     * Applies a status report and says whether anything changed.
     */
    public boolean changeAirerState(AirerRackStatus status) {
        // A report with online status 0 counts as offline. Any other value is used as given.
        int onlineStatus = status.getOnlineStatus() == 0 ? STATUS_OFFLINE : status.getOnlineStatus();
        // All twelve rack fields and the online status are compared. This must happen before
        // setStatus and the state swap, because both overwrite the values being compared.
        boolean changed = getStatus() != onlineStatus || state.motor != status.motor || state.position != status.position
                || state.lighting != status.lighting || state.lightingTimer != status.lightingTimer
                || state.disinfect != status.disinfect || state.disinfectTimer != status.disinfectTimer
                || state.drying != status.drying || state.dryingTimer != status.dryingTimer
                || state.dryingAir != status.dryingAir || state.dryingAirTimer != status.dryingAirTimer
                || state.drying3D != status.drying3D || state.dryingSun != status.dryingSun;
        setStatus(onlineStatus);
        // The report object itself becomes the state, so later setters on this rack modify that
        // same object.
        state = status;
        return changed;
    }

    /**
     * The firmware version comes from the last update check if there is one, otherwise from the
     * reported firmware version.
     */
    public UpdateRequestBean buildDeviceCheckUpdateRequest() {
        return new UpdateRequestBean(getDeviceID(), getType(), getModel(),
                deviceVersion != null ? deviceVersion.getVersion() : getFirmwareVer());
    }

    /**
     * Null when the rack's Wi-Fi module is not known.
     */
    public UpdateRequestBean buildWlanCheckUpdateRequest() {
        // With no module identifier, no request can be built. checkUpdate and update skip the
        // null.
        if (TextUtils.isEmpty(wlanID)) {
            return null;
        }
        return new UpdateRequestBean(wlanID, getType(), getModel(),
                wlanVersion != null ? wlanVersion.getVersion() : wlanFirmwareVer);
    }

    public String getHardwareVer() {
        return hardwareVer;
    }

    public String getWlanID() {
        return wlanID;
    }

    public String getWlanFirmwareVer() {
        return wlanFirmwareVer;
    }

    public String getWlanHardwareVer() {
        return wlanHardwareVer;
    }

    public TimeZone getTimeZone() {
        // An ID that TimeZone cannot parse gives GMT, not the default zone.
        return TextUtils.isEmpty(timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
    }

    public boolean hasNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public boolean hasQueriedNewVersion() {
        return queriedNewVersion;
    }

    public void setQueriedNewVersion(boolean queriedNewVersion) {
        this.queriedNewVersion = queriedNewVersion;
    }

    public void setDeviceVersion(UpdateCheckResultBean deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setWlanVersion(UpdateCheckResultBean wlanVersion) {
        this.wlanVersion = wlanVersion;
    }

    public int getMotor() {
        return state.motor;
    }

    public void setMotor(int motor) {
        state.motor = motor;
    }

    /**
     * Motor values: 0 means paused, 1 up, 2 down. Any other nonzero value counts as running but as
     * neither up nor down.
     */
    public boolean isRunning() {
        return state.motor != 0;
    }

    public boolean isRunningUp() {
        return state.motor == 1;
    }

    public boolean isRunningDown() {
        return state.motor == 2;
    }

    /**
     * Position 0 means between the ends, so both isTopPosition and isBottomPosition are false.
     */
    public boolean isTopPosition() {
        return state.position == 1;
    }

    public boolean isBottomPosition() {
        return state.position == 2;
    }

    /**
     * The check splits ability on commas and needs an exact match; spaces are kept. For example,
     * "illumination,drying" supports "drying", but "illumination, drying" does not.
     */
    private boolean isSupport(String function) {
        if (TextUtils.isEmpty(ability)) {
            return false;
        }
        List<String> functions = Arrays.asList(ability.split(","));
        return functions.contains(function);
    }

    public boolean isSupportLighting() {
        return isSupport("illumination");
    }

    public boolean isSupportDisinfection() {
        return isSupport("disinfect");
    }

    public boolean isSupportMiteKilling() {
        return isSupport("miteKilling");
    }

    public boolean isSupportDrying() {
        return isSupport("drying");
    }

    public boolean isSupportDryingAir() {
        return isSupport("airDry");
    }

    public boolean isSupportDrying3D() {
        return isSupport("thirdAir");
    }

    public boolean isSupportDryingSun() {
        return isSupport("synDrying");
    }

    /**
     * Each function flag reads as on only when it is exactly 1. The setters write 1 or 0 into the
     * current status object, which the next changeAirerState replaces.
     */
    public boolean isLighting() {
        return state.lighting == 1;
    }

    public void setLighting(boolean on) {
        state.lighting = on ? 1 : 0;
    }

    public boolean isDisinfecting() {
        return state.disinfect == 1;
    }

    public void setDisinfect(boolean on) {
        state.disinfect = on ? 1 : 0;
    }

    public boolean isDrying() {
        return state.drying == 1;
    }

    public void setDrying(boolean on) {
        state.drying = on ? 1 : 0;
    }

    public boolean isDryingAir() {
        return state.dryingAir == 1;
    }

    public void setDryingAir(boolean on) {
        state.dryingAir = on ? 1 : 0;
    }

    public boolean isDrying3D() {
        return state.drying3D == 1;
    }

    public void setDrying3D(boolean on) {
        state.drying3D = on ? 1 : 0;
    }

    public boolean isDryingSun() {
        return state.dryingSun == 1;
    }

    public void setDryingSun(boolean on) {
        state.dryingSun = on ? 1 : 0;
    }

    /**
     * This fills the timer template with the minutes left. For example, a dryingTimer of 30 fills
     * in 30.
     */
    private static String printTimer(int minutes) {
        return MiscUtils.getFormattedString(R.string.airer_timer_tmpl, minutes);
    }

    public String printLightingTimer() {
        return printTimer(state.lightingTimer);
    }

    public String printDisinfectingTimer() {
        return printTimer(state.disinfectTimer);
    }

    public String printDryingTimer() {
        return printTimer(state.dryingTimer);
    }

    public String printDryingAirTimer() {
        return printTimer(state.dryingAirTimer);
    }

    /**
     * The functions running now, for the device list; empty when none runs.
     */
    public String printFunctionTask() {
        // Names are added in a fixed order: lighting, disinfect, drying, air drying, 3D, sun. For
        // example, lighting and drying running give their two names joined by ", ".
        StringBuilder text = new StringBuilder();
        appendTask(text, isLighting(), R.string.airer_function_lighting);
        appendTask(text, isDisinfecting(), R.string.airer_function_disinfect);
        appendTask(text, isDrying(), R.string.airer_function_drying);
        appendTask(text, isDryingAir(), R.string.airer_function_drying_air);
        appendTask(text, isDrying3D(), R.string.airer_function_drying_3d);
        appendTask(text, isDryingSun(), R.string.airer_function_drying_sun);
        return text.toString();
    }

    private static void appendTask(StringBuilder text, boolean running, int name) {
        if (running) {
            // The separator goes only before the second and later names, so the text never starts
            // with a comma.
            text.append(text.length() == 0 ? "" : ", ").append(MiscUtils.getStringRes(name));
        }
    }

    /**
     * Signal bars for the rack's Wi-Fi: -85 to -71 dBm one bar, -70 to -56 two, above that three,
     * none for no reading or when offline.
     */
    public int showWifiSignal() {
        // An offline rack reads as 0, which falls through to the no-signal icon.
        int signal = isOnline() ? getWifiSignal() : 0;
        // The signal must be in -85..-1. For example, -60 gives two bars, -71 one bar, and -90 or
        // 0 no bars.
        if (signal < 0 && signal >= -85) {
            if (signal < -70) {
                return R.drawable.icon_signal_1;
            }
            if (signal < -55) {
                return R.drawable.icon_signal_2;
            }
            return R.drawable.icon_signal_3;
        }
        return R.drawable.icon_signal_0;
    }
}
