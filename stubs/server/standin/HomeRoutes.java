package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in platform routes (data/start.json) of the home screen, its badges and the H5 statistics
 * page: each section and count is read from the collections the other screens write (openLogs,
 * startAlarms, fragRepairs, newEquipments, workOrders, approvalAuths, machineRooms), so what the
 * user does (an unlock, a repair report, taking a work order, deciding an application) shows there.
 */
public final class HomeRoutes {
    /** How many of its newest records a home section shows: two rows of its two-column grid. */
    static final int LATEST = 4;

    private HomeRoutes() {
    }

    /** A home row: the record's id, its time in milliseconds under timeName, its base's name. */
    private static JsonObject row(String id, String timeName, long time, String baseName) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty(timeName, time);
        r.addProperty("baseName", baseName);
        return r;
    }

    /** The LATEST newest of the rows (time under timeName). */
    private static JsonArray newest(List<JsonObject> rows, String timeName) {
        rows.sort((a, b) -> Long.compare(b.get(timeName).getAsLong(), a.get(timeName).getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject r : rows.subList(0, Math.min(LATEST, rows.size()))) out.add(r);
        return out;
    }

    /** How many records of the collection the account has (with field equal to value, when one is given). */
    private static int count(PlatformServer s, String collection, String account, String field, String value) {
        int n = 0;
        for (JsonObject r : JobRoutes.where(s, collection, "account", account)) {
            if (field == null || PlatformServer.same(r.get(field), value)) n++;
        }
        return n;
    }

    /**
     * home/getUserHomeData: the account's newest openings (openLogs: openLog), its monitor alarms
     * (startAlarms of alarmType "1": device) and meter terminal alarms (alarmType "0": terminal), the
     * repair reports of its user (fragRepairs by otherAccount: repairis, id the order number), and the
     * company's new equipment (newEquipments by companyId, as its list screen reads them).
     */
    public static Object homeData(PlatformServer.Received req, PlatformServer s) {
        String account = req.value("account");
        List<JsonObject> opens = new ArrayList<>();
        for (JsonObject l : JobRoutes.where(s, "openLogs", "account", account)) {
            opens.add(row(ActalRoutes.field(l, "logId"), "openTime", LockRoutes.millis(ActalRoutes.field(l, "openTime")), ActalRoutes.field(l, "baseName")));
        }
        List<JsonObject> monitor = new ArrayList<>();
        List<JsonObject> terminal = new ArrayList<>();
        for (JsonObject a : JobRoutes.where(s, "startAlarms", "account", account)) {
            JsonObject r = row(ActalRoutes.field(a, "id"), "createtime", Long.parseLong(ActalRoutes.field(a, "createtime")), ActalRoutes.field(a, "baseName"));
            if ("1".equals(ActalRoutes.field(a, "alarmType"))) monitor.add(r);
            if ("0".equals(ActalRoutes.field(a, "alarmType"))) terminal.add(r);
        }
        List<JsonObject> repairs = new ArrayList<>();
        String user = ActalRoutes.field(ActalRoutes.person(s, account), "otherAccount");
        for (JsonObject r : JobRoutes.where(s, "fragRepairs", "otherAccount", user)) {
            repairs.add(row(ActalRoutes.field(r, "orderno"), "creatertime", LockRoutes.millis(ActalRoutes.field(r, "creatertime")), ActalRoutes.field(r, "baseName")));
        }
        List<JsonObject> added = new ArrayList<>();
        for (JsonObject e : JobRoutes.where(s, "newEquipments", "companyid", req.value("companyId"))) added.add(e.deepCopy());
        JsonObject o = ActalRoutes.code("1");
        o.add("openLog", newest(opens, "openTime"));
        o.add("device", newest(monitor, "createtime"));
        o.add("terminal", newest(terminal, "createtime"));
        o.add("repairis", newest(repairs, "creatertime"));
        o.add("newEquipment", newest(added, "createtime"));
        return o;
    }

    /**
     * userInfo/getMessageNum: the account's work orders waiting to be taken (workOrders of status "0":
     * the work-order tab's badge), its alarms (count), and the authorisation applications waiting for
     * it to decide (approvalAuths of authResult "2": the mine tab's badge).
     */
    public static Object messageNum(PlatformServer.Received req, PlatformServer s) {
        String account = req.value("account");
        JsonObject o = new JsonObject();
        o.addProperty("workorder", count(s, "workOrders", account, "status", "0"));
        o.addProperty("count", count(s, "startAlarms", account, null, null));
        o.addProperty("authorize", count(s, "approvalAuths", account, "authResult", "2"));
        return o;
    }

    /** alarm/getBasealarmByAccountNoworkorder: the account's alarms (startAlarms; none has a work order). */
    public static Object alarmCount(PlatformServer.Received req, PlatformServer s) {
        JsonObject o = new JsonObject();
        o.addProperty("count", count(s, "startAlarms", req.value("account"), null, null));
        return o;
    }

    /**
     * statistics/getPersonalStatistics: the account's bases (its company's, as base/getBaseList lists
     * them), openings (openLogs), alarms (startAlarms) and work orders of every status (workOrders).
     */
    public static Object personalStatistics(PlatformServer.Received req, PlatformServer s) {
        String account = req.value("account");
        JsonObject o = new JsonObject();
        o.addProperty("baseCount", ActalRoutes.companyBases(req, s, "").size());
        o.addProperty("openCount", count(s, "openLogs", account, null, null));
        o.addProperty("alarmCount", count(s, "startAlarms", account, null, null));
        o.addProperty("workorderCount", count(s, "workOrders", account, null, null));
        return o;
    }
}
