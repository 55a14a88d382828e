/*
 * Part of the cloud stand-in (not the real service): the routes for the cameras' cloud side:
 * device configs, camera details and settings, commands, sharing of cameras.
 * Each route keeps its state in this object, for as long as the server runs.
 *
 * Served here: /v1/dev-config (the service addresses of an account's devices, every kind: this
 * server is each device's gateway, EMC and storage server, its EMC at an address naming the
 * device), /v1/fetch-infos (a camera's details, and the details other routes give a home-list
 * device by {@link #putDetails}), the camera gateway (the settings the app saves there, the
 * commands it sends a camera, its saved views and the upload of their pictures to an address on
 * this server), the sharing of cameras by invitation, and the device models' abilities
 * (/v1/modeability, {@link #addModel}).
 * A camera is put in an account by {@link #addCamera}, which binds it in DeviceRoutes too (the
 * device list, renames and unbinding are DeviceRoutes'); its details are the JSON object
 * fetch-infos answers, which the settings routes change. Requests act for the signed-in account
 * (AccountRoutes.uid) and only on that account's cameras: settings and shares only by the owner,
 * and a camera that is offline takes no setting or command. Alarm lists, storage plans and orders
 * are CameraMoreRoutes'.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class CameraRoutes {
    /** Refusals of the camera gateway and of sharing. */
    public static final int NO_DEVICE = 2001, DEVICE_OFFLINE = 2002, NOT_OWNER = 2003, NO_INVITE = 2004,
            OWN_DEVICE = 2005, NO_VIEW_ANGLE = 2006, NO_FREE_VIEW_ANGLE = 2007, NO_UPLOAD = 2008, NO_ORDER = 3002,
            ORDER_STATE = 3003;
    /** How long an invitation can be taken up. */
    private static final long INVITE_VALID_MS = 24 * 3600 * 1000L;

    /** One camera as the cloud keeps it. */
    public static final class Cam {
        public final String deviceId;
        public final String owner;
        /** The details fetch-infos gives (Camera's fields: aliasName, base, the config sections). */
        public final JsonObject details = new JsonObject();
        /** Invitations the owner made: {inviteCode, createTs, validTs, status "0" open / "1" taken, slaveUid, slaveName, url}. */
        public final List<JsonObject> invites = new CopyOnWriteArrayList<>();
        /** Accounts the camera is shared with (uid). */
        public final List<String> guests = new CopyOnWriteArrayList<>();
        /** The commands the camera was sent, in order ("restart", "ptz-control {action}" ...). */
        public final List<String> commands = new CopyOnWriteArrayList<>();

        Cam(String deviceId, String owner) {
            this.deviceId = deviceId;
            this.owner = owner;
        }

        public boolean online() {
            JsonObject base = details.getAsJsonObject("base");
            return base != null && "2".equals(base.get("onlineStatus").getAsString());
        }
    }

    private final CloudServer server;
    private final Map<String, Cam> cameras = new ConcurrentHashMap<>();
    /** The device models the cloud knows (model abilities: mode, imode, umode, resUrl, version); their count is the catalog's version. */
    private final List<JsonObject> models = new CopyOnWriteArrayList<>();
    /** upload address path -> the picture put there (none yet: empty) */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** device id -> details of a home-list device that is no camera (see {@link #putDetails}) */
    private final Map<String, JsonObject> deviceDetails = new ConcurrentHashMap<>();

    CameraRoutes(CloudServer server) {
        this.server = server;
        server.route("/v1/dev-config", this::devConfig);
        server.route("/v1/fetch-infos", this::fetchInfos);
        server.route("/v1/alias-name", call -> homeDevice(call) != null ? homeDeviceChange(call, "aliasName", "aliasName") : setting(call, (cam, data) -> {
            cam.details.add("aliasName", data.get("aliasName"));
            return null;
        }));
        server.route("/v1/action-detect-config", call -> setting(call, (cam, data) -> merge(cam, "actionDetectConfig", data.getAsJsonObject("actionDetectConfig"))));
        server.route("/v1/alarm-sound", call -> setting(call, (cam, data) -> merge(cam, "alarmSoundConfig", data)));
        server.route("/v1/guest-ring-sound", call -> setting(call, (cam, data) -> merge(cam, "guestRingSoundConfig", data)));
        server.route("/v1/hibernate-config", call -> setting(call, (cam, data) -> merge(cam, "hibernateConfig", data)));
        server.route("/v1/pir-config", call -> setting(call, (cam, data) -> merge(cam, "pirConfig", data)));
        server.route("/v1/pelco-config", call -> setting(call, (cam, data) -> merge(cam, "pelcoConfig", data)));
        server.route("/v1/onvif-config", call -> setting(call, (cam, data) -> merge(cam, "onvifConfig", data)));
        server.route("/v1/local-account-config", call -> setting(call, (cam, data) -> merge(cam, "localAccountConfig", data)));
        server.route("/v1/lighting-freq-config", call -> setting(call, (cam, data) -> merge(cam, "lightingFreqConfig", data)));
        server.route("/v1/upgrade-confirm", call -> homeDevice(call) != null ? homeDeviceChange(call, "fwVersion", "version") : setting(call, (cam, data) -> {
            JsonObject next = cam.details.getAsJsonObject("newFwversion");
            if (next == null || !next.get("version").getAsString().equals(str(data, "version"))) {
                return CloudServer.fail(NO_DEVICE, "No such firmware version for the device");
            }
            cam.commands.add("upgrade-confirm " + str(data, "version"));
            return null;
        }));
        server.route("/v1/cloud-stor-plan", call -> setting(call, this::cloudPlan));
        // the camera takes a picture now; the answer is where it can be fetched
        server.route("/v1/snapshot", call -> setting(call, (cam, data) -> {
            cam.commands.add("snapshot");
            return CloudServer.ok("\"" + server.base() + "/snapshot/" + cam.deviceId + ".jpg\"");
        }));
        server.route("/snapshot/*", call -> {
            call.picture = snapshot();
            return "";
        });
        for (String command : new String[]{"restart", "reset", "tfcard-format", "wakeup", "vlock-cmd", "ptz-control",
                "lens-control", "view-angle-turn"}) {
            server.route("/v1/" + command, call -> setting(call, (cam, data) -> {
                data.remove("deviceId");
                cam.commands.add(data.size() == 0 ? command : command + " " + data);
                return null;
            }));
        }
        // the camera's saved views (details' viewAnglesConfig.viewAngles [{viewAngle, url, name}])
        server.route("/v1/view-angle-removal", call -> setting(call, (cam, data) -> {
            JsonObject angle = viewAngle(cam, data);
            if (angle == null) {
                return CloudServer.fail(NO_VIEW_ANGLE, "No such view");
            }
            // its position is free again
            angle.addProperty("url", "");
            angle.remove("name");
            return null;
        }));
        server.route("/v1/view-angle-config", call -> setting(call, (cam, data) -> {
            JsonObject angle = viewAngle(cam, data);
            if (angle == null) {
                return CloudServer.fail(NO_VIEW_ANGLE, "No such view");
            }
            angle.add("name", data.get("name"));
            return null;
        }));
        // a file of the camera (a view's picture) is put at an upload address on this server
        server.route("/v1/upload-token", call -> setting(call, (cam, data) -> {
            String path = "/uploads/" + cam.deviceId + "/" + token() + ".jpg";
            uploads.put(path, new byte[0]);
            JsonObject result = new JsonObject();
            result.addProperty("url", server.base() + path);
            return CloudServer.ok(result.toString());
        }));
        server.route("/uploads/*", call -> {
            if (!uploads.containsKey(call.path)) {
                return CloudServer.fail(NO_UPLOAD, "No such upload address");
            }
            if ("PUT".equals(call.method)) {
                uploads.put(call.path, call.bytes);
            } else {
                call.picture = uploads.get(call.path);
            }
            return "";
        });
        // the picture put there becomes the view in the first free position, counted as the app counts
        server.route("/v1/upload-notify", call -> setting(call, (cam, data) -> {
            String url = str(data, "url");
            byte[] picture = url == null ? null : uploads.get(url.substring(server.base().length()));
            if (!"cam-viewangle".equals(str(data, "type")) || picture == null || picture.length == 0) {
                return CloudServer.fail(NO_UPLOAD, "Nothing was put at that address");
            }
            if (!cam.details.has("viewAnglesConfig")) {
                cam.details.add("viewAnglesConfig", new JsonObject());
            }
            JsonObject config = cam.details.getAsJsonObject("viewAnglesConfig");
            if (!config.has("viewAngles")) {
                config.add("viewAngles", new JsonArray());
            }
            JsonArray angles = config.getAsJsonArray("viewAngles");
            // the camera lists its positions 1 to 4, a free one with an empty url
            if (angles.size() == 0) {
                for (int n = 1; n <= 4; n++) {
                    JsonObject position = new JsonObject();
                    position.addProperty("viewAngle", n);
                    position.addProperty("url", "");
                    angles.add(position);
                }
            }
            JsonObject free = null;
            for (JsonElement e : angles) {
                String saved = str(e.getAsJsonObject(), "url");
                if (saved == null || saved.isEmpty()) {
                    free = e.getAsJsonObject();
                    break;
                }
            }
            if (free == null || free.get("viewAngle").getAsInt() > 4) {
                return CloudServer.fail(NO_FREE_VIEW_ANGLE, "All positions are in use");
            }
            free.addProperty("url", url);
            return null;
        }));
        server.route("/v1/sub-pairing-mode", call -> {
            Cam cam = owned(call);
            if (cam == null) {
                return refusal(call);
            }
            if (!cam.online()) {
                return CloudServer.fail(DEVICE_OFFLINE, "Device offline");
            }
            cam.commands.add("sub-pairing-mode");
            return CloudServer.ok("\"success\"");
        });
        server.route("/v1/live-sec-token", call -> {
            Cam cam = visible(call);
            if (cam == null) {
                return refusal(call);
            }
            if (!cam.online()) {
                return CloudServer.fail(DEVICE_OFFLINE, "Device offline");
            }
            cam.commands.add("live-sec-token quality " + str(data(call), "quality"));
            JsonObject stream = new JsonObject();
            stream.addProperty("localUrl", "rtsp://127.0.0.1:554/live/" + cam.deviceId + "?token=" + token());
            JsonObject result = new JsonObject();
            result.add("stream", stream);
            return CloudServer.ok(result.toString());
        });
        server.route("/v1/modeability", call -> {
            JsonObject result = new JsonObject();
            String version = String.valueOf(models.size());
            result.addProperty("version", version);
            JsonArray abilities = new JsonArray();
            if (!version.equals(str(data(call), "version"))) {
                models.forEach(abilities::add);
            }
            result.add("abilities", abilities);
            return CloudServer.ok(result.toString());
        });
        server.route("/v3/share-camera", this::share);
        server.route("/v3/delete-share-entry", this::deleteInvite);
        server.route("/v3/delete-share-all", this::deleteAllInvites);
        server.route("/v3/bind-invite-camera", this::takeInvite);
        server.route("/v1/remove-share-rel", this::removeGuest);
    }

    // ------------------------------------------------------------------ for tests and other routes

    /**
     * Puts a camera in the account uid (its owner) and gives it its details: type (1 camera, 3 video
     * lock, 6 door ring, 8 gateway, 16 doorbell), name, model, online or not (its clock starts in
     * UTC, timeConfig). Returns the details,
     * the live object fetch-infos answers from.
     */
    public JsonObject addCamera(String uid, String deviceId, int deviceType, String alias, String mode, boolean online) {
        server.devices.add(uid, deviceType, deviceId, alias, mode);
        Cam cam = new Cam(deviceId, uid);
        cam.details.addProperty("deviceId", deviceId);
        cam.details.addProperty("deviceType", deviceType);
        cam.details.addProperty("aliasName", alias);
        cam.details.addProperty("deviceMode", mode);
        cam.details.addProperty("vsn", deviceId);
        cam.details.addProperty("accessKey", token());
        JsonObject base = new JsonObject();
        base.addProperty("onlineStatus", online ? "2" : "1");
        base.addProperty("fwVersion", "1.0.0");
        cam.details.add("base", base);
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        time.addProperty("tzValue", "+00:00");
        cam.details.add("timeConfig", time);
        cameras.put(deviceId, cam);
        return cam.details;
    }

    public Cam camera(String deviceId) {
        return cameras.get(deviceId);
    }

    /** The details of a camera (the live object fetch-infos answers from), or null. */
    public JsonObject details(String deviceId) {
        Cam cam = cameras.get(deviceId);
        return cam == null ? null : cam.details;
    }

    /**
     * Gives a device of the home list that is no camera (gateway, safe box, airer ...) the details
     * /v1/fetch-infos answers for it (asked by deviceId); the object is kept live, not copied.
     */
    public void putDetails(String deviceId, JsonObject details) {
        deviceDetails.put(deviceId, details);
    }

    /**
     * Adds a device model to the cloud's model abilities (/v1/modeability, which the app keeps in
     * TelvoRioManager): its model number, develop model (an older number standing for it) and
     * update model. Each model added makes a new catalog version.
     */
    public void addModel(String mode, String imode, String umode) {
        JsonObject model = new JsonObject();
        model.addProperty("mode", mode);
        model.addProperty("imode", imode);
        model.addProperty("umode", umode);
        model.addProperty("resUrl", server.base() + "/models/" + imode + ".zip");
        model.addProperty("version", String.valueOf(models.size() + 1));
        models.add(model);
    }

    /** Whether the account owns the camera (still bound) or has it shared. */
    public boolean has(String uid, String deviceId) {
        Cam cam = cameras.get(deviceId);
        return cam != null && uid != null && server.devices.find(deviceId) != null
                && (uid.equals(cam.owner) || cam.guests.contains(uid));
    }

    /** The guest uid leaves a camera shared with it (its invitation goes); false when it had none. */
    public boolean quit(String uid, String deviceId) {
        Cam cam = cameras.get(deviceId);
        if (cam == null || !cam.guests.remove(uid)) {
            return false;
        }
        cam.invites.removeIf(invite -> invite.has("slaveUid") && uid.equals(invite.get("slaveUid").getAsString()));
        return true;
    }

    /** The invitations of the cameras uid owns, as the device list gives them: [{deviceId, invites:[...]}]. */
    public JsonArray invites(String uid) {
        JsonArray list = new JsonArray();
        for (Cam cam : cameras.values()) {
            if (cam.owner.equals(uid) && !cam.invites.isEmpty()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("deviceId", cam.deviceId);
                JsonArray invites = new JsonArray();
                cam.invites.forEach(invites::add);
                entry.add("invites", invites);
                list.add(entry);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ routes

    private interface Change {
        /** Changes the camera; returns a refusal or a reply of its own, or null when done. */
        String apply(Cam cam, JsonObject data);
    }

    /** Service addresses of the requested devices the account has; this server serves each. */
    private String devConfig(CloudServer.Call call) {
        String uid = server.accounts.uid(call);
        if (uid == null) {
            return AccountRoutes.refused();
        }
        JsonObject data = data(call);
        JsonArray configs = new JsonArray();
        if (data.has("devices") && data.get("devices").isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray("devices")) {
                JsonObject device = e.getAsJsonObject();
                String deviceId = str(device, "deviceId");
                if (deviceId == null || server.devices.devicesOf(uid).stream().noneMatch(d -> d.deviceId.equals(deviceId))) {
                    continue;
                }
                JsonObject config = new JsonObject();
                config.addProperty("deviceId", deviceId);
                config.add("deviceType", device.get("deviceType"));
                config.addProperty("region", "US");
                String base = server.base();
                for (String name : new String[]{"gatewayUrl", "devGatewayUrl", "tunnelUrl", "cloudStorUrl",
                        "devCloudStorUrl", "emcUrl", "appKeepAliveUrl", "devKeepAliveUrl"}) {
                    config.addProperty(name, base);
                }
                config.addProperty("devEmcUrl", devEmcUrl(deviceId));
                // the lock module of a Wi-Fi or video lock is reached through the same gateway
                JsonObject lockModule = new JsonObject();
                lockModule.addProperty("deviceType", 2);
                lockModule.addProperty("appGatewayUrl", base);
                JsonArray subDevConfigs = new JsonArray();
                subDevConfigs.add(lockModule);
                config.add("subDevConfigs", subDevConfigs);
                configs.add(config);
            }
        }
        JsonObject result = new JsonObject();
        result.add("devConfigs", configs);
        return CloudServer.ok(result.toString());
    }

    /** The address a device reports its events to (its EMC, on this server), which names it. */
    String devEmcUrl(String deviceId) {
        return server.base() + "/emc/" + deviceId;
    }

    /** The details of the requested cameras the account has (owned or shared). */
    private String fetchInfos(CloudServer.Call call) {
        String uid = server.accounts.uid(call);
        if (uid == null) {
            return AccountRoutes.refused();
        }
        JsonObject data = data(call);
        JsonArray infos = new JsonArray();
        if (data.has("devices") && data.get("devices").isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray("devices")) {
                // cameras are named by did, the home list's other devices by deviceId
                String deviceId = str(e.getAsJsonObject(), "deviceId");
                JsonObject other = deviceId == null ? null : deviceDetails.get(deviceId);
                if (other != null && server.devices.devicesOf(uid).stream().anyMatch(d -> d.deviceId.equals(deviceId))) {
                    JsonObject info = other.deepCopy();
                    info.addProperty("deviceId", deviceId);
                    infos.add(info);
                    continue;
                }
                Cam cam = cameras.get(String.valueOf(str(e.getAsJsonObject(), "did")));
                if (cam == null || !has(uid, cam.deviceId)) {
                    continue;
                }
                JsonObject info = new JsonObject();
                info.addProperty("deviceId", cam.deviceId);
                info.addProperty("deviceType", cam.details.get("deviceType").getAsString());
                info.add("vsn", cam.details.get("vsn"));
                info.add("info", cam.details);
                if (cam.details.get("deviceType").getAsInt() == 3) {
                    // a video lock's camera part is read from "ring"
                    info.add("ring", cam.details);
                }
                infos.add(info);
            }
        }
        JsonObject result = new JsonObject();
        result.add("infos", infos);
        return CloudServer.ok(result.toString());
    }

    /**
     * A change of the owner's camera (named in meta.deviceId); an offline camera takes none. The
     * change answers a refusal, a whole reply of its own, or null for the plain success.
     */
    private String setting(CloudServer.Call call, Change change) {
        Cam cam = owned(call);
        if (cam == null) {
            return refusal(call);
        }
        if (!cam.online()) {
            return CloudServer.fail(DEVICE_OFFLINE, "Device offline");
        }
        String reply = change.apply(cam, data(call));
        return reply != null ? reply : CloudServer.ok("{}");
    }

    /** Keeps the camera's recordings in the cloud under an order of the owner that is in use. */
    private String cloudPlan(Cam cam, JsonObject data) {
        String orderId = str(data, "orderId");
        JsonObject order = null;
        for (JsonObject o : server.cameraMore.orders(cam.owner)) {
            if (o.get("_id").getAsString().equals(orderId)) {
                order = o;
            }
        }
        if (order == null) {
            return CloudServer.fail(NO_ORDER, "No such order");
        }
        String status = order.get("status").getAsString();
        if (!("1".equals(status) || "2".equals(status)) || order.get("validTsEnd").getAsLong() <= System.currentTimeMillis()) {
            return CloudServer.fail(ORDER_STATE, "The order is not in use");
        }
        JsonObject config = new JsonObject();
        config.addProperty("enable", "1");
        config.addProperty("orderId", orderId);
        config.add("timeRange", data.get("timeRange"));
        cam.details.add("cloudStorConfig", config);
        return null;
    }

    private String share(CloudServer.Call call) {
        Cam cam = ownedByData(call);
        if (cam == null) {
            return refusal(call);
        }
        JsonObject invite = new JsonObject();
        String code = token().substring(0, 8).toUpperCase();
        long now = System.currentTimeMillis();
        invite.addProperty("inviteCode", code);
        invite.addProperty("createTs", String.valueOf(now));
        invite.addProperty("validTs", String.valueOf(now + INVITE_VALID_MS));
        invite.addProperty("status", "0");
        invite.addProperty("url", server.base() + "/invite/" + code);
        cam.invites.add(invite);
        JsonObject result = new JsonObject();
        result.addProperty("shareurl", invite.get("url").getAsString());
        return CloudServer.ok(result.toString());
    }

    private String deleteInvite(CloudServer.Call call) {
        Cam cam = ownedByData(call);
        if (cam == null) {
            return refusal(call);
        }
        JsonObject invite = invite(cam, str(data(call), "inviteCode"));
        if (invite == null) {
            return CloudServer.fail(NO_INVITE, "No such invitation");
        }
        cam.invites.remove(invite);
        if (invite.has("slaveUid")) {
            cam.guests.remove(invite.get("slaveUid").getAsString());
        }
        return CloudServer.ok("{}");
    }

    private String deleteAllInvites(CloudServer.Call call) {
        Cam cam = ownedByData(call);
        if (cam == null) {
            return refusal(call);
        }
        for (JsonObject invite : cam.invites) {
            if (invite.has("slaveUid")) {
                cam.guests.remove(invite.get("slaveUid").getAsString());
            }
        }
        cam.invites.clear();
        return CloudServer.ok("\"" + cam.deviceId + "\"");
    }

    /** Another account takes up an open invitation and so gets the camera shared. */
    private String takeInvite(CloudServer.Call call) {
        String uid = server.accounts.uid(call);
        if (uid == null) {
            return AccountRoutes.refused();
        }
        String code = str(data(call), "inviteCode");
        for (Cam cam : cameras.values()) {
            JsonObject invite = invite(cam, code);
            if (invite == null) {
                continue;
            }
            if (cam.owner.equals(uid)) {
                return CloudServer.fail(OWN_DEVICE, "The device is yours");
            }
            if (!"0".equals(invite.get("status").getAsString())
                    || Long.parseLong(invite.get("validTs").getAsString()) < System.currentTimeMillis()) {
                return CloudServer.fail(NO_INVITE, "The invitation is used or expired");
            }
            AccountRoutes.Account guest = server.accounts.byUid(uid);
            invite.addProperty("status", "1");
            invite.addProperty("slaveUid", uid);
            invite.addProperty("slaveName", guest == null ? "" : guest.alias);
            cam.guests.add(uid);
            JsonObject result = new JsonObject();
            result.addProperty("deviceId", cam.deviceId);
            return CloudServer.ok(result.toString());
        }
        return CloudServer.fail(NO_INVITE, "No such invitation");
    }

    /** The owner withdraws the camera from a guest (on the camera's EMC server). */
    private String removeGuest(CloudServer.Call call) {
        Cam cam = ownedByData(call);
        if (cam == null) {
            return refusal(call);
        }
        String guest = str(data(call), "slaveUid");
        if (guest == null || !quit(guest, cam.deviceId)) {
            return CloudServer.fail(NO_INVITE, "The device is not shared with that account");
        }
        return CloudServer.ok("{}");
    }

    // ------------------------------------------------------------------ helpers

    /** The camera meta.deviceId names, when the signed-in account owns it. */
    private Cam owned(CloudServer.Call call) {
        String uid = server.accounts.uid(call);
        Cam cam = cameras.get(String.valueOf(meta(call, "deviceId")));
        return uid != null && cam != null && cam.owner.equals(uid) ? cam : null;
    }

    /** The home-list device (no camera) that data.deviceId names, or null. */
    private DeviceRoutes.Device homeDevice(CloudServer.Call call) {
        String deviceId = str(data(call), "deviceId");
        return deviceId == null || cameras.containsKey(deviceId) ? null : server.devices.find(deviceId);
    }

    /** A home device's owner sets one of its details (a gateway's or airer's name, firmware version). */
    private String homeDeviceChange(CloudServer.Call call, String detail, String field) {
        DeviceRoutes.Device device = homeDevice(call);
        String uid = server.accounts.uid(call);
        if (uid == null || !device.owner.equals(uid)) {
            return refusal(call);
        }
        String value = str(data(call), field);
        if ("aliasName".equals(detail)) {
            device.alias = value;
        }
        deviceDetails.computeIfAbsent(device.deviceId, id -> new JsonObject()).addProperty(detail, value);
        return CloudServer.ok("{}");
    }

    /** The camera data.deviceId names, when the signed-in account owns it. */
    private Cam ownedByData(CloudServer.Call call) {
        String uid = server.accounts.uid(call);
        Cam cam = cameras.get(String.valueOf(str(data(call), "deviceId")));
        return uid != null && cam != null && cam.owner.equals(uid) ? cam : null;
    }

    /** The camera meta.deviceId names, when the signed-in account owns it or has it shared. */
    private Cam visible(CloudServer.Call call) {
        String uid = server.accounts.uid(call);
        Cam cam = cameras.get(String.valueOf(meta(call, "deviceId")));
        return cam != null && has(uid, cam.deviceId) ? cam : null;
    }

    /** Why a request on a camera was refused: not signed in, no such camera, or not the owner. */
    private String refusal(CloudServer.Call call) {
        String uid = server.accounts.uid(call);
        if (uid == null) {
            return AccountRoutes.refused();
        }
        String deviceId = meta(call, "deviceId") != null ? meta(call, "deviceId") : str(data(call), "deviceId");
        return has(uid, deviceId) ? CloudServer.fail(NOT_OWNER, "Only the owner can do that")
                : CloudServer.fail(NO_DEVICE, "No such device");
    }

    /** The camera's saved view that data.viewAngle numbers, or null. */
    private static JsonObject viewAngle(Cam cam, JsonObject data) {
        JsonObject config = cam.details.getAsJsonObject("viewAnglesConfig");
        if (config != null && config.has("viewAngles")) {
            for (JsonElement e : config.getAsJsonArray("viewAngles")) {
                if (e.getAsJsonObject().get("viewAngle").getAsString().equals(str(data, "viewAngle"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject invite(Cam cam, String code) {
        for (JsonObject invite : cam.invites) {
            if (invite.get("inviteCode").getAsString().equals(code)) {
                return invite;
            }
        }
        return null;
    }

    /** Puts the fields of values (the request's data) into the camera's config section name. */
    private static String merge(Cam cam, String name, JsonObject values) {
        JsonObject section = cam.details.has(name) ? cam.details.getAsJsonObject(name) : new JsonObject();
        if (values != null) {
            for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                if (!e.getKey().equals("deviceId")) {
                    section.add(e.getKey(), e.getValue());
                }
            }
        }
        cam.details.add(name, section);
        return null;
    }

    private static JsonObject data(CloudServer.Call call) {
        JsonObject json = call.json();
        return json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : new JsonObject();
    }

    private static String meta(CloudServer.Call call, String name) {
        JsonObject json = call.json();
        return json.has("meta") && json.get("meta").isJsonObject() ? str(json.getAsJsonObject("meta"), name) : null;
    }

    private static String str(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A camera's snapshot: a small JPEG picture of one grey. */
    private static byte[] snapshot() throws IOException {
        BufferedImage picture = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int[] grey = new int[160 * 90];
        Arrays.fill(grey, 0x808080);
        picture.setRGB(0, 0, 160, 90, grey, 0, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", out);
        return out.toByteArray();
    }
}
