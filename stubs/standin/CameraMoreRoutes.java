/*
 * Part of the cloud stand-in (not the real service): the routes for alerts (lists, details, edits), cloud storage plans and orders (no payment is ever taken), system messages and FAQ.
 * Each route keeps its state in this object, for as long as the server runs.
 *
 * The app-startup reply names this server as the app's portals (alarm survey and system
 * messages, storage plans and orders, FAQ and agreement pages). A camera's alarms are served on
 * its EMC address (dev-config names this server), one list per device id, put there by
 * {@link #addAlarm}, to the accounts that have the camera (CameraRoutes.has); the alarm survey
 * gives the newest of each of the account's devices at the EMC addresses asked, a lock's from its
 * inbox messages; /media/* gives an alarm's clip and picture. Plans are the catalog below; an
 * order is made unpaid (status "0") and no route ever pays it, so it never becomes active.
 * Requests that act for an account must be signed in (AccountRoutes.uid); others are refused.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraMoreRoutes {
    /** Refusals the storage portal gives. */
    public static final int NO_PLAN = 3001, NO_ORDER = 3002, ORDER_STATE = 3003, NO_TRIAL = 3004, NO_MESSAGE = 3005;
    /** The device types whose alarm paths carry the type (/v1/{type}/alarms-list ...). */
    private static final int[] DEVICE_TYPES = {1, 3, 6, 8, 16};

    private final CloudServer server;
    /** Plans on sale: the standard ones (device type 1) and the battery ones (6 and 16). */
    private final List<JsonObject> plans = new ArrayList<>();
    /** account uid -> its orders, oldest first */
    private final Map<String, List<JsonObject>> orders = new ConcurrentHashMap<>();
    /** System messages, oldest first */
    private final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    /** device id -> its alarms */
    private final Map<String, List<JsonObject>> alarms = new ConcurrentHashMap<>();

    CameraMoreRoutes(CloudServer server) {
        this.server = server;
        catalog();
        server.route("/api/v1/app-startup", call -> startup());

        server.route("/v1/plan-list-ext", this::planList);
        server.route("/v1/plan-list", this::planList);
        server.route("/v1/order-reqnew", call -> newOrder(call, "paypal"));
        server.route("/v1/order-reqnew-chn", call -> newOrder(call, data(call).has("payType") ? str(data(call), "payType") : "alipay"));
        server.route("/v1/trial-order-reqnew-chn", this::newTrialOrder);
        server.route("/v1/order-list", this::orderList);
        server.route("/v1/order-list-ex", this::orderList);
        server.route("/v1/order-cancel", this::cancelOrder);
        server.route("/v1/order-remove", this::removeOrder);
        server.route("/v1/order-rel-device", this::relateDevices);
        server.route("/v1/order-unrel-device", this::unrelateDevice);
        server.route("/v1/transaction-list", this::transactions);

        server.route("/v1/sysmsg-list", call -> {
            if (account(call) == null) {
                return AccountRoutes.refused();
            }
            JsonArray list = new JsonArray();
            for (int i = messages.size() - 1; i >= 0; i--) {
                list.add(messages.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("messages", list);
            return CloudServer.ok(result.toString());
        });
        server.route("/v1/sysmsg-status", call -> account(call) == null ? AccountRoutes.refused() : CloudServer.ok("{}"));
        server.route("/v1/sysmsg-gotone", call -> {
            if (account(call) == null) {
                return AccountRoutes.refused();
            }
            String id = str(data(call), "msgid");
            for (JsonObject message : messages) {
                if (message.get("_id").getAsString().equals(id)) {
                    JsonObject result = new JsonObject();
                    result.add("message", message);
                    return CloudServer.ok(result.toString());
                }
            }
            return CloudServer.fail(NO_MESSAGE, "No such message");
        });

        server.route("/v1/alarms-list", this::alarmList);
        server.route("/v1/alarms-calendar", this::alarmCalendar);
        server.route("/v1/alarms-remove", this::alarmRemove);
        for (int type : DEVICE_TYPES) {
            server.route("/v1/" + type + "/alarms-list", this::alarmList);
            server.route("/v1/" + type + "/alarms-calendar", this::alarmCalendar);
            server.route("/v1/" + type + "/alarms-remove", this::alarmRemove);
        }
        server.route("/v1/alarms-survey", this::alarmSurvey);
        server.route("/media/*", this::media);
    }

    // ------------------------------------------------------------------ for tests and other routes

    /**
     * Records an alarm of a camera, as the camera's upload leaves it: cdate yyyyMMdd, ctime
     * yyyyMMddHHmmss; cts (the key a delete names) is the ctime. It carries the doorbell/battery
     * form too (createLocalDate/Time, type = triggerSource, its clip group, picture and clip).
     * Returns the stored alarm.
     */
    public JsonObject addAlarm(String deviceId, String ctime, String category, String triggerSource, String... cognitives) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("did", deviceId);
        alarm.addProperty("cdate", ctime.substring(0, 8));
        alarm.addProperty("ctime", ctime);
        alarm.addProperty("cts", ctime);
        alarm.addProperty("category", category);
        alarm.addProperty("triggerSource", triggerSource);
        alarm.addProperty("tsStart", 0);
        alarm.addProperty("duration", 13);
        alarm.add("avs", links(server.base() + "/media/" + deviceId + "/" + ctime + ".mp4", "video"));
        alarm.add("images", links(server.base() + "/media/" + deviceId + "/" + ctime + ".jpg", "original"));
        alarm.addProperty("createLocalDate", ctime.substring(0, 8));
        alarm.addProperty("createLocalTime", ctime);
        alarm.addProperty("type", triggerSource);
        alarm.addProperty("groupId", UUID.randomUUID().toString().replace("-", ""));
        alarm.addProperty("segments", "1");
        alarm.addProperty("intraPicture", server.base() + "/media/" + deviceId + "/" + ctime + ".jpg");
        alarm.addProperty("m3u8Url", server.base() + "/media/" + deviceId + "/" + ctime + ".mp4");
        JsonArray types = new JsonArray();
        for (String type : cognitives) {
            JsonObject cognitive = new JsonObject();
            cognitive.addProperty("type", type);
            types.add(cognitive);
        }
        alarm.add("cognitives", types);
        alarms.computeIfAbsent(deviceId, k -> new CopyOnWriteArrayList<>()).add(alarm);
        return alarm;
    }

    /** The alarms the cloud keeps for a device. */
    public List<JsonObject> alarms(String deviceId) {
        return alarms.getOrDefault(deviceId, new ArrayList<>());
    }

    /** Posts a system message; action is null or {url, tags} ("app" or "web"). */
    public JsonObject addMessage(String title, String content, String actUrl, String actTags) {
        JsonObject message = new JsonObject();
        message.addProperty("_id", UUID.randomUUID().toString());
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("cts", System.currentTimeMillis());
        message.add("images", new JsonArray());
        message.add("acts", actUrl == null ? new JsonArray() : links(actUrl, actTags));
        messages.add(message);
        return message;
    }

    /**
     * Puts an order in an account's history as the cloud keeps one that was bought before: status
     * "1" active, "2" unsubscribed, "3" expired, valid between the two times (ms), with the payment
     * taken at its start. Returns it.
     */
    public JsonObject addOrder(String uid, String planId, String unit, String status, long validTsStart, long validTsEnd) {
        JsonObject plan = plan(planId);
        JsonObject order = order(uid, plan, plan.getAsJsonObject(unit), "subscription", "paypal", 0);
        order.addProperty("status", status);
        order.addProperty("validTsStart", validTsStart);
        order.addProperty("validTsEnd", validTsEnd);
        JsonObject price = plan.getAsJsonObject(unit).getAsJsonObject("price");
        JsonObject paid = new JsonObject();
        paid.add("amountCurrency", price.get("currency"));
        paid.add("amountValue", price.get("curAmount"));
        paid.addProperty("transactionTs", validTsStart);
        order.getAsJsonArray("transactions").add(paid);
        return order;
    }

    /** The orders of an account (by uid), oldest first. */
    public List<JsonObject> orders(String uid) {
        return orders.getOrDefault(uid, new ArrayList<>());
    }

    // ------------------------------------------------------------------ routes

    private String startup() {
        String base = server.base();
        JsonObject config = new JsonObject();
        config.addProperty("capUrl", base);
        config.addProperty("emcPortalUrl", base);
        config.addProperty("storePortalUrl", base);
        config.addProperty("agreementUrl", base + "/pages/agreement");
        config.addProperty("privacyUrl", base + "/pages/privacy");
        config.addProperty("cloudStorAgreementUrl", base + "/pages/cloud-agreement");
        config.addProperty("faqUrl", base + "/pages/faq");
        JsonObject result = new JsonObject();
        result.add("appConfig", config);
        return CloudServer.ok(result.toString());
    }

    private String planList(CloudServer.Call call) {
        AccountRoutes.Account account = account(call);
        if (account == null) {
            return AccountRoutes.refused();
        }
        JsonArray types = data(call).has("deviceTypes") ? data(call).getAsJsonArray("deviceTypes") : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonObject plan : plans) {
            if (types.contains(plan.get("deviceType"))) {
                list.add(plan);
            }
        }
        int usedTrials = 0;
        for (JsonObject order : orders(account.uid)) {
            usedTrials += order.get("trial").getAsInt();
        }
        JsonObject result = new JsonObject();
        result.addProperty("usedTrials", usedTrials);
        result.addProperty("totalTrials", 1);
        result.add("plans", list);
        return CloudServer.ok(result.toString());
    }

    /** An order of a plan's package, unpaid; the reply tells where to pay it (payMode). */
    private String newOrder(CloudServer.Call call, String payMode) {
        AccountRoutes.Account account = account(call);
        if (account == null) {
            return AccountRoutes.refused();
        }
        JsonObject data = data(call);
        JsonObject plan = plan(str(data, "planId"));
        JsonObject pack = data.has("package") && data.get("package").isJsonObject() ? data.getAsJsonObject("package") : null;
        JsonObject offered = plan == null || pack == null || !pack.has("unit") ? null
                : plan.has(pack.get("unit").getAsString()) ? plan.getAsJsonObject(pack.get("unit").getAsString()) : null;
        if (offered == null || !offered.get("serviceMonths").equals(pack.get("serviceMonths"))) {
            return CloudServer.fail(NO_PLAN, "No such plan");
        }
        int trial = data.has("trial") ? data.get("trial").getAsInt() : 0;
        if (trial == 1 && usedTrial(account)) {
            return CloudServer.fail(NO_TRIAL, "Trial already used");
        }
        JsonObject order = order(account.uid, plan, offered, buyMode(pack, payMode), payMode, trial);
        JsonObject result = new JsonObject();
        result.addProperty("payMode", payMode);
        if ("paypal".equals(payMode)) {
            JsonObject paypal = new JsonObject();
            paypal.addProperty("approvalUrl", server.base() + "/pay/paypal?orderId=" + order.get("_id").getAsString());
            result.add("paypal", paypal);
        } else {
            JsonObject alipay = new JsonObject();
            alipay.addProperty("orderString", "out_trade_no=" + order.get("_id").getAsString()
                    + "&total_amount=" + offered.getAsJsonObject("price").get("curAmount").getAsString());
            result.add(payMode, alipay);
        }
        return CloudServer.ok(result.toString());
    }

    /** The one free trial: the basic standard plan, for the trial days. */
    private String newTrialOrder(CloudServer.Call call) {
        AccountRoutes.Account account = account(call);
        if (account == null) {
            return AccountRoutes.refused();
        }
        if (usedTrial(account)) {
            return CloudServer.fail(NO_TRIAL, "Trial already used");
        }
        JsonObject plan = plans.get(0);
        JsonObject order = order(account.uid, plan, plan.getAsJsonObject("monthly"), "prepay", str(data(call), "payMode"), 1);
        JsonObject alipay = new JsonObject();
        alipay.addProperty("orderString", "out_trade_no=" + order.get("_id").getAsString() + "&total_amount=0.99");
        JsonObject result = new JsonObject();
        result.add("alipay", alipay);
        return CloudServer.ok(result.toString());
    }

    /** The account's orders in the states asked (status) for the device types asked (deviceTypes). */
    private String orderList(CloudServer.Call call) {
        AccountRoutes.Account account = account(call);
        if (account == null) {
            return AccountRoutes.refused();
        }
        JsonObject data = data(call);
        JsonArray types = data.has("deviceTypes") ? data.getAsJsonArray("deviceTypes") : null;
        JsonArray states = data.has("status") ? data.getAsJsonArray("status") : null;
        JsonArray list = new JsonArray();
        JsonArray relDids = new JsonArray();
        for (JsonObject order : orders(account.uid)) {
            boolean ofType = types == null || types.size() == 0;
            for (JsonElement type : order.getAsJsonArray("supportDevTypes")) {
                ofType = ofType || types.contains(new com.google.gson.JsonPrimitive(type.getAsInt()));
            }
            if (ofType && (states == null || states.size() == 0 || states.contains(new com.google.gson.JsonPrimitive(order.get("status").getAsInt())))) {
                list.add(order);
                for (JsonElement device : order.getAsJsonArray("devices")) {
                    relDids.add(device.getAsJsonObject().get("did"));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("orders", list);
        result.add("relDids", relDids);
        return CloudServer.ok(result.toString());
    }

    /** Ends the renewal of an active subscription: it stays valid to its end, then expires. */
    private String cancelOrder(CloudServer.Call call) {
        AccountRoutes.Account account = account(call);
        if (account == null) {
            return AccountRoutes.refused();
        }
        JsonObject order = order(account, str(data(call), "orderId"));
        if (order == null) {
            return CloudServer.fail(NO_ORDER, "No such order");
        }
        if (!"1".equals(order.get("status").getAsString())) {
            return CloudServer.fail(ORDER_STATE, "Order is not an active subscription");
        }
        order.addProperty("status", "2");
        return updated(order);
    }

    /** Removes an order from the account's history; an order still in use stays. */
    private String removeOrder(CloudServer.Call call) {
        AccountRoutes.Account account = account(call);
        if (account == null) {
            return AccountRoutes.refused();
        }
        JsonObject order = order(account, str(data(call), "orderId"));
        if (order == null) {
            return CloudServer.fail(NO_ORDER, "No such order");
        }
        if (inUse(order)) {
            return CloudServer.fail(ORDER_STATE, "Order is in use");
        }
        orders(account.uid).remove(order);
        return updated(order);
    }

    /** Puts cameras under a valid order, up to its device limit. */
    private String relateDevices(CloudServer.Call call) {
        AccountRoutes.Account account = account(call);
        if (account == null) {
            return AccountRoutes.refused();
        }
        JsonObject data = data(call);
        JsonObject order = order(account, str(data, "orderId"));
        if (order == null) {
            return CloudServer.fail(NO_ORDER, "No such order");
        }
        JsonArray devices = order.getAsJsonArray("devices");
        JsonArray dids = data.has("dids") ? data.getAsJsonArray("dids") : new JsonArray();
        if (!inUse(order) || devices.size() + dids.size() > Integer.parseInt(order.get("limitDevices").getAsString())) {
            return CloudServer.fail(ORDER_STATE, "Order can not take these devices");
        }
        for (JsonElement did : dids) {
            JsonObject device = new JsonObject();
            device.add("did", did);
            devices.add(device);
        }
        return CloudServer.ok("{}");
    }

    private String unrelateDevice(CloudServer.Call call) {
        AccountRoutes.Account account = account(call);
        if (account == null) {
            return AccountRoutes.refused();
        }
        JsonObject order = order(account, str(data(call), "orderId"));
        if (order == null) {
            return CloudServer.fail(NO_ORDER, "No such order");
        }
        String did = str(data(call), "did");
        for (Iterator<JsonElement> it = order.getAsJsonArray("devices").iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("did").getAsString().equals(did)) {
                it.remove();
                return CloudServer.ok("{}");
            }
        }
        return CloudServer.fail(ORDER_STATE, "Device not under this order");
    }

    /** The payments taken for an order, newest first, before lastTs (0: from the newest). */
    private String transactions(CloudServer.Call call) {
        AccountRoutes.Account account = account(call);
        if (account == null) {
            return AccountRoutes.refused();
        }
        JsonObject data = data(call);
        JsonObject order = order(account, str(data, "orderId"));
        if (order == null) {
            return CloudServer.fail(NO_ORDER, "No such order");
        }
        long lastTs = data.has("lastTs") ? data.get("lastTs").getAsLong() : 0;
        int limit = data.has("limit") ? data.get("limit").getAsInt() : 20;
        JsonArray page = new JsonArray();
        JsonArray paid = order.getAsJsonArray("transactions");
        for (int i = paid.size() - 1; i >= 0 && page.size() < limit; i--) {
            long ts = paid.get(i).getAsJsonObject().get("transactionTs").getAsLong();
            if (lastTs == 0 || ts < lastTs) {
                page.add(paid.get(i));
            }
        }
        return CloudServer.ok(page.toString());
    }

    /** A day's alarms of a device, newest first, older than ctime, at most limit (-1: all). */
    private String alarmList(CloudServer.Call call) {
        String refused = refuseDevice(call);
        if (refused != null) {
            return refused;
        }
        JsonObject data = data(call);
        String cdate = str(data, "cdate");
        String ctime = str(data, "ctime");
        int limit = data.has("limit") ? data.get("limit").getAsInt() : -1;
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject alarm : alarms(str(data, "deviceId"))) {
            if (alarm.get("cdate").getAsString().equals(cdate)
                    && (ctime == null || alarm.get("ctime").getAsString().compareTo(ctime) < 0)) {
                day.add(alarm);
            }
        }
        day.sort((a, b) -> b.get("ctime").getAsString().compareTo(a.get("ctime").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject alarm : day) {
            if (limit >= 0 && list.size() >= limit) {
                break;
            }
            list.add(alarm);
        }
        JsonObject result = new JsonObject();
        result.add("alarms", list);
        return CloudServer.ok(result.toString());
    }

    /** The days on which a device has alarms, newest first. */
    private String alarmCalendar(CloudServer.Call call) {
        String refused = refuseDevice(call);
        if (refused != null) {
            return refused;
        }
        List<String> days = new ArrayList<>();
        for (JsonObject alarm : alarms(str(data(call), "deviceId"))) {
            String cdate = alarm.get("cdate").getAsString();
            if (!days.contains(cdate)) {
                days.add(cdate);
            }
        }
        days.sort((a, b) -> b.compareTo(a));
        JsonObject result = new JsonObject();
        result.add("cdates", new Gson().toJsonTree(days));
        return CloudServer.ok(result.toString());
    }

    /** Deletes a day's alarms named by their cts, or (doorbell form) by their clip group. */
    private String alarmRemove(CloudServer.Call call) {
        String refused = refuseDevice(call);
        if (refused != null) {
            return refused;
        }
        JsonObject data = data(call);
        String cdate = str(data, "cdate");
        JsonArray ctss = data.has("ctss") ? data.getAsJsonArray("ctss") : new JsonArray();
        List<JsonObject> list = alarms(str(data, "deviceId"));
        JsonArray groupIds = data.has("groupIds") ? data.getAsJsonArray("groupIds") : new JsonArray();
        list.removeIf(alarm -> alarm.get("cdate").getAsString().equals(cdate)
                && (ctss.contains(alarm.get("cts")) || groupIds.contains(alarm.get("groupId"))));
        return CloudServer.ok("{}");
    }

    /**
     * The newest alarm of each of the account's devices whose EMC address (CameraRoutes.devEmcUrl)
     * is among those asked about (devEmcUrls): a camera's alarm, or the newest inbox message of a
     * lock or safe box (DeviceRoutes), which names its device as did.
     */
    private String alarmSurvey(CloudServer.Call call) {
        AccountRoutes.Account account = account(call);
        if (account == null) {
            return AccountRoutes.refused();
        }
        JsonArray urls = data(call).has("devEmcUrls") ? data(call).getAsJsonArray("devEmcUrls") : new JsonArray();
        JsonArray list = new JsonArray();
        for (DeviceRoutes.Device device : server.devices.devicesOf(account.uid)) {
            if (!urls.contains(new com.google.gson.JsonPrimitive(server.cameras.devEmcUrl(device.deviceId)))) {
                continue;
            }
            List<JsonObject> kept = new ArrayList<>(alarms(device.deviceId));
            for (JsonObject message : server.devices.messages(device.deviceId)) {
                JsonObject alarm = message.deepCopy();
                alarm.addProperty("did", device.deviceId);
                kept.add(alarm);
            }
            JsonObject newest = null;
            for (JsonObject alarm : kept) {
                if (newest == null || alarm.get("ctime").getAsString().compareTo(newest.get("ctime").getAsString()) > 0) {
                    newest = alarm;
                }
            }
            if (newest != null) {
                list.add(newest);
            }
        }
        JsonObject result = new JsonObject();
        result.add("alarms", list);
        return CloudServer.ok(result.toString());
    }

    /**
     * The clip or picture an alarm names (/media/{did}/{ctime}.mp4|.jpg): text standing for its
     * bytes; an unknown one is refused.
     */
    private String media(CloudServer.Call call) {
        String[] parts = call.path.split("/");
        if (parts.length == 4) {
            String ctime = parts[3].replaceFirst("\\.(mp4|jpg)$", "");
            for (JsonObject alarm : alarms(parts[2])) {
                if (alarm.get("ctime").getAsString().equals(ctime) && !ctime.equals(parts[3])) {
                    return (parts[3].endsWith(".mp4") ? "clip" : "picture") + " of " + parts[2] + " at " + ctime;
                }
            }
        }
        return CloudServer.fail(404, "No such media");
    }

    // ------------------------------------------------------------------ helpers

    /** The signed-in account the request comes from (its token and signature check out), or null. */
    private AccountRoutes.Account account(CloudServer.Call call) {
        String uid = server.accounts.uid(call);
        return uid == null ? null : server.accounts.byUid(uid);
    }

    /** A refusal unless the request is signed in and names a camera of the account, else null. */
    private String refuseDevice(CloudServer.Call call) {
        AccountRoutes.Account account = account(call);
        if (account == null) {
            return AccountRoutes.refused();
        }
        // a video lock's alarms are asked by its lock serial (deviceId, lsn) with the camera as vsn
        String camera = data(call).has("vsn") ? str(data(call), "vsn") : str(data(call), "deviceId");
        // a video lock's alarms are deleted by its lock serial alone (deviceId)
        for (DeviceRoutes.Device device : server.devices.devicesOf(account.uid)) {
            JsonObject details = server.cameras.details(device.deviceId);
            if (details != null && details.has("lsn") && details.get("lsn").getAsString().equals(camera)) {
                camera = device.deviceId;
            }
        }
        return server.cameras.has(account.uid, camera) ? null
                : CloudServer.fail(CameraRoutes.NO_DEVICE, "No such device");
    }

    private static JsonObject data(CloudServer.Call call) {
        JsonObject json = call.json();
        return json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : new JsonObject();
    }

    private static String str(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    private static JsonArray links(String url, String tags) {
        JsonObject link = new JsonObject();
        link.addProperty("url", url);
        link.addProperty("tags", tags);
        JsonArray list = new JsonArray();
        list.add(link);
        return list;
    }

    private JsonObject plan(String id) {
        for (JsonObject plan : plans) {
            if (plan.get("_id").getAsString().equals(id)) {
                return plan;
            }
        }
        return null;
    }

    private JsonObject order(AccountRoutes.Account account, String id) {
        for (JsonObject order : orders(account.uid)) {
            if (order.get("_id").getAsString().equals(id)) {
                return order;
            }
        }
        return null;
    }

    private boolean usedTrial(AccountRoutes.Account account) {
        for (JsonObject order : orders(account.uid)) {
            if (order.get("trial").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /** Active or unsubscribed, and not yet ended. */
    private static boolean inUse(JsonObject order) {
        String status = order.get("status").getAsString();
        return ("1".equals(status) || "2".equals(status)) && order.get("validTsEnd").getAsLong() > System.currentTimeMillis();
    }

    /** The buy mode the app chose for the package (its first), else payMode. */
    private static String buyMode(JsonObject pack, String payMode) {
        JsonArray modes = pack.has("buyModes") && pack.get("buyModes").isJsonArray() ? pack.getAsJsonArray("buyModes") : null;
        return modes == null || modes.size() == 0 ? payMode : modes.get(0).getAsString();
    }

    /** A new unpaid order of a plan's package (status "0": waiting for payment). */
    private JsonObject order(String uid, JsonObject plan, JsonObject pack, String buyMode, String payMode, int trial) {
        JsonObject order = new JsonObject();
        order.addProperty("_id", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("status", "0");
        order.addProperty("type", plan.get("deviceType").getAsInt() == 1 ? 1 : 3);
        order.addProperty("level", plan.get("level").getAsString());
        order.addProperty("cycleDays", plan.get("cycleDays").getAsString());
        order.addProperty("limitDevices", plan.get("limitDevices").getAsString());
        order.addProperty("payMode", payMode);
        order.addProperty("trial", trial);
        order.addProperty("trialPeriod", trial == 1 ? plan.get("trialDays").getAsString() : "0");
        order.addProperty("validTsStart", 0);
        order.addProperty("validTsEnd", 0);
        JsonObject product = pack.getAsJsonObject("plan").deepCopy();
        product.addProperty("buyMode", buyMode);
        order.add("product", product);
        JsonArray types = new JsonArray();
        if (plan.get("deviceType").getAsInt() == 1) {
            types.add("1");
        } else {
            types.add("6");
            types.add("16");
        }
        order.add("supportDevTypes", types);
        order.add("devices", new JsonArray());
        order.add("transactions", new JsonArray());
        orders.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(order);
        return order;
    }

    private static String updated(JsonObject order) {
        JsonObject result = new JsonObject();
        result.addProperty("value", order.get("_id").getAsString());
        return CloudServer.ok(result.toString());
    }

    /** Three levels for each kind; prices per month, quarter and year. */
    private void catalog() {
        String[][] levels = {{"1", "7", "1", "2.99"}, {"2", "30", "2", "4.99"}, {"3", "30", "4", "9.99"}};
        int[] deviceTypes = {1, 6, 16};
        for (int deviceType : deviceTypes) {
            for (String[] level : levels) {
                JsonObject plan = new JsonObject();
                plan.addProperty("_id", "plan-" + deviceType + "-" + level[0]);
                plan.addProperty("deviceType", deviceType);
                plan.addProperty("level", level[0]);
                plan.addProperty("cycleDays", level[1]);
                plan.addProperty("limitDevices", level[2]);
                plan.addProperty("trialDays", "15");
                double monthly = Double.parseDouble(level[3]);
                plan.add("monthly", pack("monthly", 1, monthly));
                plan.add("quarterly", pack("quarterly", 3, monthly * 3 * 0.9));
                plan.add("yearly", pack("yearly", 12, monthly * 12 * 0.8));
                plans.add(plan);
            }
        }
    }

    private static JsonObject pack(String unit, int months, double amount) {
        JsonObject price = new JsonObject();
        price.addProperty("currency", "USD");
        price.addProperty("curAmount", String.format(java.util.Locale.US, "%.2f", amount));
        price.addProperty("oriAmount", String.format(java.util.Locale.US, "%.2f", amount));
        JsonArray refs = new JsonArray();
        for (String type : new String[]{"infinite-" + unit, "fixed-" + unit}) {
            JsonObject ref = new JsonObject();
            ref.addProperty("type", type);
            refs.add(ref);
        }
        JsonObject product = new JsonObject();
        product.addProperty("unit", unit);
        product.add("price", price);
        product.add("refs", refs);
        JsonArray modes = new JsonArray();
        modes.add("subscription");
        modes.add("prepay");
        JsonObject pack = new JsonObject();
        pack.addProperty("unit", unit);
        pack.addProperty("serviceMonths", String.valueOf(months));
        pack.add("price", price);
        pack.add("plan", product);
        pack.add("buyModes", modes);
        return pack;
    }
}
