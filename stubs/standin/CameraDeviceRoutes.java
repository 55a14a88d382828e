/*
 * Part of the cloud stand-in (not the real service): the routes for the camera device screens: camera settings, add-camera binding, replay lists and sharing of cameras.
 * Each route keeps its state in this object, for as long as the server runs.
 *
 * Served here: the cloud recordings of a camera on its storage server (the day calendar, a day's
 * clip groups, removing clips: /v1/group-calendar, /v1/group-list, /v1/remove-groups,
 * /v1/group-remove and the /v1/{deviceType}/... forms of the battery cameras and video locks), and
 * the settings of the camera screens that CameraRoutes does not keep (night vision, microphone and
 * speaker, time zone, movement-detection times). A camera's recordings are what it uploaded: tests
 * put them in with {@link #addRecording}. Requests act for the signed-in account
 * (AccountRoutes.uid) on cameras it has (CameraRoutes.has) and must carry the camera's access key;
 * settings only by the owner and only while the camera is online. The time-zone catalog the app
 * offers for devices (/v1/timezones) is served here too: whole-hour zones, tzValue in hours.
 * A gateway's owner sets its time zone with /v1/time-config too; its details then hold it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraDeviceRoutes {
    /** The time zones of the catalog: zone id and its English district name. */
    private static final String[][] ZONES = {{"America/Los_Angeles", "Los Angeles"}, {"America/New_York", "New York"},
            {"UTC", "Coordinated Universal Time"}, {"Europe/London", "London"}, {"Europe/Berlin", "Berlin"},
            {"Europe/Moscow", "Moscow"}, {"Asia/Shanghai", "Beijing"}, {"Asia/Tokyo", "Tokyo"},
            {"Australia/Brisbane", "Brisbane"}};
    private static final String ZONES_VERSION = "1";

    /** Refusal of a request without the camera's access key. */
    public static final int BAD_ACCESS_KEY = 2101;

    private final CloudServer server;
    /** device id -> its recorded clip groups {groupId, tsStart, tsEnd (seconds), createLocalDate, tzName, tzValue, did, m3u8Url}. */
    private final Map<String, List<JsonObject>> recordings = new ConcurrentHashMap<>();

    CameraDeviceRoutes(CloudServer server) {
        this.server = server;
        server.route("/v1/group-calendar", this::calendar);
        server.route("/v1/group-list", this::groups);
        server.route("/v1/remove-groups", this::removeGroups);
        server.route("/v1/group-remove", this::removeGroupIds);
        for (int type : new int[]{3, 6, 16}) {
            server.route("/v1/" + type + "/group-calendar-ex", this::calendar);
            server.route("/v1/" + type + "/group-list-ex", this::groups);
            server.route("/v1/" + type + "/remove-groups", this::removeGroups);
        }
        server.route("/v1/timezones", this::timeZones);
        server.route("/v1/night-vision-config", call -> setting(call, (cam, data) -> cam.details.add("nightMode", data.get("mode"))));
        server.route("/v1/audio-config", call -> setting(call, (cam, data) -> merge(cam.details, "audioConfig", data)));
        server.route("/v1/time-config", call -> server.pairing.details.containsKey(String.valueOf(str(data(call), "deviceId")))
                ? gatewayTimeZone(call) : setting(call, (cam, data) -> merge(cam.details, "timeConfig", data)));
    }

    // ------------------------------------------------------------------ for tests and other routes

    /** A clip the camera recorded to the cloud, from startMs to endMs; returns its group id. */
    public String addRecording(String deviceId, long startMs, long endMs) {
        JsonObject details = server.cameras.details(deviceId);
        String tzName = details.has("timeConfig") ? details.getAsJsonObject("timeConfig").get("tzName").getAsString() : "UTC";
        JsonObject group = new JsonObject();
        String groupId = UUID.randomUUID().toString().replace("-", "");
        group.addProperty("groupId", groupId);
        group.addProperty("did", deviceId);
        group.addProperty("tsStart", startMs / 1000);
        group.addProperty("tsEnd", endMs / 1000);
        group.addProperty("tzName", tzName);
        group.addProperty("createLocalDate", day(startMs / 1000, ZoneId.of(tzName)));
        group.addProperty("m3u8Url", server.base() + "/record/" + deviceId + "/" + groupId + ".m3u8");
        recordings.computeIfAbsent(deviceId, id -> new CopyOnWriteArrayList<>()).add(group);
        return groupId;
    }

    /** The clip groups the cloud keeps for the camera. */
    public List<JsonObject> recordings(String deviceId) {
        return recordings.computeIfAbsent(deviceId, id -> new CopyOnWriteArrayList<>());
    }

    // ------------------------------------------------------------------ routes

    private interface Change {
        void apply(CameraRoutes.Cam cam, JsonObject data);
    }

    /** The days (yyyyMMdd, in the zone of tzValue) that hold recordings, newest first. */
    private String calendar(CloudServer.Call call) {
        JsonObject data = data(call);
        String refused = refusal(call, data);
        if (refused != null) {
            return refused;
        }
        ZoneId zone = zone(str(data, "tzValue"));
        List<String> days = new ArrayList<>();
        for (JsonObject group : recordings(str(data, "deviceId"))) {
            String day = day(group.get("tsStart").getAsLong(), zone);
            if (!days.contains(day)) {
                days.add(day);
            }
        }
        days.sort((a, b) -> b.compareTo(a));
        JsonArray cdates = new JsonArray();
        days.forEach(cdates::add);
        JsonObject result = new JsonObject();
        result.add("cdates", cdates);
        return CloudServer.ok(result.toString());
    }

    /** The clip groups that start from dayStartTs to dayEndTs (seconds), oldest first. */
    private String groups(CloudServer.Call call) {
        JsonObject data = data(call);
        String refused = refusal(call, data);
        if (refused != null) {
            return refused;
        }
        long from = data.get("dayStartTs").getAsLong();
        long to = data.get("dayEndTs").getAsLong();
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject group : recordings(str(data, "deviceId"))) {
            long start = group.get("tsStart").getAsLong();
            if (start >= from && start <= to) {
                JsonObject copy = group.deepCopy();
                copy.addProperty("tzValue", str(data, "tzValue"));
                day.add(copy);
            }
        }
        day.sort((a, b) -> Long.compare(a.get("tsStart").getAsLong(), b.get("tsStart").getAsLong()));
        JsonArray list = new JsonArray();
        day.forEach(list::add);
        JsonObject result = new JsonObject();
        result.add("groups", list);
        return CloudServer.ok(result.toString());
    }

    /** Removes the clip groups that lie from tsStart to tsEnd (seconds); only the owner removes. */
    private String removeGroups(CloudServer.Call call) {
        JsonObject data = data(call);
        String refused = ownerRefusal(call, data);
        if (refused != null) {
            return refused;
        }
        long from = data.get("tsStart").getAsLong();
        long to = data.get("tsEnd").getAsLong();
        recordings(str(data, "deviceId")).removeIf(group -> group.get("tsStart").getAsLong() >= from
                && group.get("tsEnd").getAsLong() <= to);
        return CloudServer.ok("{}");
    }

    /** Removes the clip groups named in groupIds; only the owner removes. */
    private String removeGroupIds(CloudServer.Call call) {
        JsonObject data = data(call);
        String refused = ownerRefusal(call, data);
        if (refused != null) {
            return refused;
        }
        JsonArray ids = data.has("groupIds") ? data.getAsJsonArray("groupIds") : new JsonArray();
        recordings(str(data, "deviceId")).removeIf(group -> ids.contains(group.get("groupId")));
        return CloudServer.ok("{}");
    }

    /**
     * The time-zone catalog (its version only when the app holds that version already); the app
     * asks before sign-in too, unsigned.
     */
    private String timeZones(CloudServer.Call call) {
        JsonObject result = new JsonObject();
        result.addProperty("version", ZONES_VERSION);
        if (!ZONES_VERSION.equals(AccountRoutes.data(call, "version"))) {
            JsonArray zones = new JsonArray();
            JsonArray districts = new JsonArray();
            for (String[] zone : ZONES) {
                int seconds = ZoneId.of(zone[0]).getRules().getStandardOffset(Instant.now()).getTotalSeconds();
                String utc = "UTC" + ZoneOffset.ofTotalSeconds(seconds).getId().replace("Z", "+00:00");
                JsonObject bean = new JsonObject();
                bean.addProperty("tzName", zone[0]);
                bean.addProperty("tzUTC", utc);
                bean.addProperty("tzGMT", utc.replace("UTC", "GMT"));
                bean.addProperty("tzValue", seconds / 3600);
                bean.addProperty("tzString", zone[0]);
                zones.add(bean);
                JsonObject district = new JsonObject();
                district.addProperty("tzName", zone[0]);
                district.addProperty("tzUtc", utc);
                district.addProperty("en", zone[1]);
                districts.add(district);
            }
            result.add("timezones", zones);
            result.add("districts", districts);
        }
        return CloudServer.ok(result.toString());
    }

    /** A setting the owner saves on the camera (named in meta.deviceId) while it is online. */
    private String setting(CloudServer.Call call, Change change) {
        String uid = server.accounts.uid(call);
        if (uid == null) {
            return AccountRoutes.refused();
        }
        String deviceId = meta(call, "deviceId");
        CameraRoutes.Cam cam = deviceId == null ? null : server.cameras.camera(deviceId);
        if (cam == null || !server.cameras.has(uid, deviceId)) {
            return CloudServer.fail(CameraRoutes.NO_DEVICE, "No such device");
        }
        if (!cam.owner.equals(uid)) {
            return CloudServer.fail(CameraRoutes.NOT_OWNER, "Only the owner can do that");
        }
        if (!cam.online()) {
            return CloudServer.fail(CameraRoutes.DEVICE_OFFLINE, "Device offline");
        }
        change.apply(cam, data(call));
        return CloudServer.ok("{}");
    }

    /**
     * The owner sets the time zone of a gateway (data.deviceId) while it is online; its details
     * then hold it as the app reads them: tzName, tzValue and the district as englishName.
     */
    private String gatewayTimeZone(CloudServer.Call call) {
        String uid = server.accounts.uid(call);
        if (uid == null) {
            return AccountRoutes.refused();
        }
        JsonObject data = data(call);
        DeviceRoutes.Device gateway = server.devices.find(str(data, "deviceId"));
        if (gateway == null || !gateway.owner.equals(uid)) {
            return CloudServer.fail(gateway == null ? CameraRoutes.NO_DEVICE : CameraRoutes.NOT_OWNER, "Not your device");
        }
        if (server.pairing.status(gateway.deviceId).get("onlineStatus").getAsInt() != 2) {
            return CloudServer.fail(CameraRoutes.DEVICE_OFFLINE, "Device offline");
        }
        JsonObject time = new JsonObject();
        time.add("tzName", data.get("tzName"));
        time.add("tzValue", data.get("tzValue"));
        time.add("englishName", data.get("tzDistrict"));
        server.pairing.details.get(gateway.deviceId).add("timeConfig", time);
        return CloudServer.ok("{}");
    }

    // ------------------------------------------------------------------ helpers

    /** Why a request on the recordings of data.deviceId is refused, or null. */
    private String refusal(CloudServer.Call call, JsonObject data) {
        String uid = server.accounts.uid(call);
        if (uid == null) {
            return AccountRoutes.refused();
        }
        String deviceId = str(data, "deviceId");
        if (deviceId == null || !server.cameras.has(uid, deviceId)) {
            return CloudServer.fail(CameraRoutes.NO_DEVICE, "No such device");
        }
        JsonElement key = server.cameras.details(deviceId).get("accessKey");
        if (key == null || !key.getAsString().equals(str(data, "accessKey"))) {
            return CloudServer.fail(BAD_ACCESS_KEY, "Wrong access key");
        }
        return null;
    }

    private String ownerRefusal(CloudServer.Call call, JsonObject data) {
        String refused = refusal(call, data);
        if (refused == null && !server.cameras.camera(str(data, "deviceId")).owner.equals(server.accounts.uid(call))) {
            return CloudServer.fail(CameraRoutes.NOT_OWNER, "Only the owner can do that");
        }
        return refused;
    }

    /** The zone of a tzValue such as "+01:00" or "GMT+8" (UTC when there is none). */
    private static ZoneId zone(String tzValue) {
        if (tzValue == null || tzValue.isEmpty()) {
            return ZoneOffset.UTC;
        }
        String v = tzValue.trim().replace("GMT", "").replace("UTC", "");
        return v.isEmpty() ? ZoneOffset.UTC : ZoneOffset.of(v);
    }

    private static String day(long seconds, ZoneId zone) {
        return DateTimeFormatter.ofPattern("yyyyMMdd").format(Instant.ofEpochSecond(seconds).atZone(zone));
    }

    private static void merge(JsonObject details, String name, JsonObject values) {
        JsonObject section = details.has(name) ? details.getAsJsonObject(name) : new JsonObject();
        values.entrySet().forEach(e -> section.add(e.getKey(), e.getValue()));
        details.add(name, section);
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
}
