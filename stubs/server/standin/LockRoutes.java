package standin;

import static standin.ActalRoutes.code;
import static standin.ActalRoutes.number;
import static standin.PlatformServer.text;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in platform routes (data/locks.json) for locks, keys, authorisations, open logs and alarms.
 * They keep what the app sends in the collections the other data files read: doors (instDoors and
 * the bases' door lists), locks the platform made or registered (instLocks), lock barcodes
 * (lockBarcodes), keys (instKeys, fragUserKeys), authorisation applications (approvalAuths),
 * authorisations given (fragAuthsToMe) and their records (authRecords), openings (openLogs),
 * remote-unlock applications (remoteOpenLocks), a base's gateways (gateways) and alarms.
 */
public final class LockRoutes {
    /** The key the app writes into the locks it initialises; a door with no key of its own has it. */
    static final String DEFAULT_KEY = "XDYS1234";
    private static final Pattern LOCK_ID = Pattern.compile("L-?(\\d+)");
    private static final Pattern LOCK_NO = Pattern.compile("002017080200(\\d{4})F{15}0");

    private LockRoutes() {
    }

    /** Answers that the app reads as a quoted JSON text (it strips the quotes and backslashes). */
    private static String quoted(JsonObject o) {
        return new Gson().toJson(o);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The millisecond time of a "yyyy-MM-dd HH:mm:ss[.S]" text, 0 if none. */
    static long millis(String time) {
        try {
            return time.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- look-ups

    /** Every door entry of base baseNo: the bases' door lists and the door records. */
    private static List<JsonObject> doorEntries(PlatformServer s, String baseNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement d : ActalRoutes.allDoors(s, baseNo)) out.add(d.getAsJsonObject());
        return out;
    }

    /**
     * The door of base baseNo with this doorId (or, if doorId is empty, whose lock id or number is
     * lock), its fields merged from every entry of it (the first value of each field wins); null if none.
     */
    static JsonObject door(PlatformServer s, String baseNo, String doorId, String lock) {
        JsonObject door = null;
        for (JsonObject d : doorEntries(s, baseNo)) {
            boolean hit = doorId.isEmpty() ? !lock.isEmpty() && (lock.equals(ActalRoutes.field(d, "lockId")) || lock.equals(ActalRoutes.field(d, "lockNo")))
                    : doorId.equals(ActalRoutes.field(d, "doorId"));
            if (!hit) continue;
            if (door == null) door = new JsonObject();
            for (Map.Entry<String, JsonElement> f : d.entrySet()) {
                if (ActalRoutes.field(door, f.getKey()).isEmpty()) door.add(f.getKey(), f.getValue().deepCopy());
            }
        }
        if (door != null) door.addProperty("baseNo", baseNo);
        return door;
    }

    /** The base with this number, its fields merged from every picker's record of it; null if none. */
    static JsonObject base(PlatformServer s, String baseNo) {
        JsonObject base = null;
        for (String c : ActalRoutes.BASES) {
            for (JsonElement e : s.collection(c)) {
                if (baseNo.isEmpty() || !baseNo.equals(ActalRoutes.field(e, "baseNo", "baseno"))) continue;
                if (base == null) base = new JsonObject();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    if (f.getValue().isJsonPrimitive() && ActalRoutes.field(base, f.getKey()).isEmpty()) base.add(f.getKey(), f.getValue());
                }
            }
        }
        return base;
    }

    /**
     * The door whose QR code is barcode (doorCodes keeps only the code and its door's baseNo and
     * doorId), its fields read from the door (see door) with its keys; null for an unknown code.
     */
    static JsonObject codedDoor(PlatformServer s, String barcode) {
        JsonObject c = ActalRoutes.first(s, "doorCodes", "barcode", barcode);
        JsonObject d = c == null ? null : door(s, ActalRoutes.field(c, "baseNo"), ActalRoutes.field(c, "doorId"), "");
        if (d != null) keys(d, d);
        return d;
    }

    /** The door record (instDoors, live) of that base and door, null if none. */
    private static JsonObject doorRecord(PlatformServer s, String baseNo, String doorId) {
        for (JsonObject d : JobRoutes.where(s, "instDoors", "baseNo", baseNo)) {
            if (doorId.equals(ActalRoutes.field(d, "doorId"))) return d;
        }
        return null;
    }

    /** The door whose lock has this lock id or number, with its base number; null if none. */
    private static JsonObject doorOfLock(PlatformServer s, String lock) {
        List<String> bases = new ArrayList<>();
        for (JsonElement d : s.collection("instDoors")) bases.add(ActalRoutes.field(d, "baseNo"));
        for (String c : ActalRoutes.BASES) {
            for (JsonElement e : s.collection(c)) bases.add(ActalRoutes.field(e, "baseNo", "baseno"));
        }
        for (String b : bases) {
            JsonObject d = door(s, b, "", lock);
            if (d != null) return d;
        }
        return null;
    }

    /** The lock the platform keeps (instLocks, live) with this field value, null if none. */
    private static JsonObject lock(PlatformServer s, String field, String value) {
        return ActalRoutes.first(s, "instLocks", field, value);
    }

    /** The Bluetooth key the account holds (instKeys, else the company users' keys), "" if none. */
    private static String keyOf(PlatformServer s, String account) {
        String key = ActalRoutes.field(ActalRoutes.first(s, "instKeys", "account", account), "bluetoothId");
        return key.isEmpty() ? ActalRoutes.field(ActalRoutes.first(s, "fragUserKeys", "account", account), "bluetoothId") : key;
    }

    /** The user's details (companyId, otherAccount, userName, roleList…), an empty object if unknown. */
    private static JsonObject person(PlatformServer s, String account) {
        JsonObject p = ActalRoutes.person(s, account);
        return p == null ? new JsonObject() : p;
    }

    /** The lock keys of a door: its own, else the platform's default key. */
    private static void keys(JsonObject door, JsonObject into) {
        String n = ActalRoutes.field(door, "nKey", "nkey");
        String b = ActalRoutes.field(door, "bKey", "bkey");
        into.addProperty("nKey", n.isEmpty() ? DEFAULT_KEY : n);
        into.addProperty("bKey", b.isEmpty() ? DEFAULT_KEY : b);
    }

    /** An authorisation record as the record screens read it (authRecords). */
    private static void record(PlatformServer s, String account, String user, JsonObject door, String authType) {
        JsonObject base = base(s, ActalRoutes.field(door, "baseNo"));
        JsonObject r = new JsonObject();
        r.addProperty("account", account);
        r.addProperty("userPhoneNun", user);
        r.addProperty("baseName", ActalRoutes.field(base, "baseName", "basename"));
        r.addProperty("basenum", ActalRoutes.field(base, "basenum", "baseNum"));
        r.addProperty("doorName", ActalRoutes.field(door, "doorName"));
        r.addProperty("lockId", ActalRoutes.field(door, "lockId"));
        r.addProperty("authType", authType);
        r.addProperty("applayAuthTime", now() + ".0");
        r.addProperty("taskContent", "");
        r.addProperty("taskType", "");
        r.addProperty("authResult", "Approved");
        s.collection("authRecords").add(r);
    }

    // ---------------------------------------------------------------- authorisations

    /**
     * userInfo/authority: the keys of the lock lockId of base baseNo (lock number, lock id, nKey,
     * bKey) and the account's own Bluetooth key; the authorisation is kept among the account's
     * records. B-40400 when the base has no such lock.
     */
    public static Object authority(PlatformServer.Received req, PlatformServer s) throws PlatformServer.Fault {
        JsonObject door = door(s, req.value("baseNo"), "", req.value("lockId"));
        if (door == null) throw new PlatformServer.Fault("B-40400", "lock not found");
        String account = req.value("account");
        JsonObject o = new JsonObject();
        o.addProperty("authResult", "1");
        o.addProperty("lockNo", ActalRoutes.field(door, "lockNo"));
        o.addProperty("lockId", ActalRoutes.field(door, "lockId"));
        keys(door, o);
        o.addProperty("bluetoothId", keyOf(s, account));
        synchronized (s.collections) {
            String phone = ActalRoutes.field(person(s, account), "otherAccount");
            record(s, account, phone.isEmpty() ? account : phone, door, req.value("authType"));
        }
        return o;
    }

    /**
     * auth/manualAuth: applies for the lock lockId of base baseNo. The application (authResult "2",
     * open for a day) goes under a new authId to the users of the applicant's company who manage
     * authorisations (approvalAuths), where AuthorizationManagementActivity lists and decides it.
     */
    public static Object manualAuth(PlatformServer.Received req, PlatformServer s) throws PlatformServer.Fault {
        JsonObject door = door(s, req.value("baseNo"), "", req.value("lockId"));
        if (door == null) throw new PlatformServer.Fault("B-40400", "lock not found");
        JsonObject applicant = person(s, req.value("account"));
        String company = ActalRoutes.company(s, req.value("account"));
        List<String> approvers = new ArrayList<>();
        for (JsonObject u : s.users) {
            JsonObject info = u.has("userInfo") ? u.getAsJsonObject("userInfo") : new JsonObject();
            if (!company.equals(ActalRoutes.field(info, "companyId")) || !info.has("roleList")) continue;
            for (JsonElement role : info.getAsJsonArray("roleList")) {
                if ("authorizationManagement".equals(ActalRoutes.field(role, "menuUrl"))) approvers.add(text(u.get("account")));
            }
        }
        if (approvers.isEmpty()) throw new PlatformServer.Fault("B-40401", "no one approves for this company");
        JsonObject base = base(s, req.value("baseNo"));
        Date created = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray all = s.collection("approvalAuths");
        String authId;
        synchronized (all) {
            authId = PlatformServer.nextId(all, "authId", "A");
            for (String approver : approvers) {
                JsonObject a = new JsonObject();
                a.addProperty("account", approver);
                a.addProperty("authId", authId);
                a.addProperty("authResult", "2");
                a.addProperty("applicant", req.value("account"));
                a.addProperty("otherAccount", ActalRoutes.field(applicant, "otherAccount"));
                a.addProperty("baseNo", req.value("baseNo"));
                a.addProperty("baseName", ActalRoutes.field(base, "baseName", "basename"));
                a.addProperty("basenum", ActalRoutes.field(base, "basenum", "baseNum"));
                a.addProperty("doorName", ActalRoutes.field(door, "doorName"));
                a.addProperty("lockId", ActalRoutes.field(door, "lockId"));
                a.addProperty("companyName", ActalRoutes.field(applicant, "belongCompany"));
                a.addProperty("authType", req.value("authType"));
                a.addProperty("taskContent", "");
                a.addProperty("createDate", f.format(created));
                a.addProperty("endDate", f.format(new Date(created.getTime() + 86400000L)));
                all.add(a);
            }
        }
        JsonObject o = code("0");
        o.addProperty("authId", authId);
        o.addProperty("lockId", ActalRoutes.field(door, "lockId"));
        o.addProperty("lockNo", ActalRoutes.field(door, "lockNo"));
        return o;
    }

    /**
     * auth/getAuthStatus: the application authId as decided (authResult "0" refused, "1" approved
     * with the lock's number, id and keys, "2" pending, "3" not decided within its day).
     */
    public static Object authStatus(PlatformServer.Received req, PlatformServer s) throws PlatformServer.Fault {
        JsonObject a = ActalRoutes.first(s, "approvalAuths", "authId", req.value("authId"));
        if (a == null) throw new PlatformServer.Fault("B-40400", "application not found");
        String result = ActalRoutes.field(a, "authResult");
        if ("2".equals(result) && System.currentTimeMillis() > millis(ActalRoutes.field(a, "endDate"))) result = "3";
        JsonObject o = new JsonObject();
        o.addProperty("authResult", result);
        JsonObject door = door(s, ActalRoutes.field(a, "baseNo"), "", ActalRoutes.field(a, "lockId"));
        if ("1".equals(result) && door != null) {
            o.addProperty("lockNo", ActalRoutes.field(door, "lockNo"));
            o.addProperty("lockId", ActalRoutes.field(door, "lockId"));
            keys(door, o);
        }
        return o;
    }

    /**
     * userInfo/batchAuthority: gives user account each door of authorizes ({baseNo, doorId, lockId})
     * for the time kind sent (authTimeType "1" dates, "2" week days with daily times, "0" opening
     * count). Each door found becomes an authorisation of that user (fragAuthsToMe, as
     * AuthorizationTomeFragment lists them) and a record of the giver (authRecords); its
     * authorizeResults entry answers authResult "1", "0" for a door the platform does not know.
     */
    public static Object batchAuthority(PlatformServer.Received req, PlatformServer s) {
        String grantee = req.value("account");
        String giver = req.user == null ? "" : text(req.user.get("account"));
        String kind = req.value("authTimeType");
        JsonArray results = new JsonArray();
        JsonElement list = req.values.get("authorizes");
        JsonArray auths = s.collection("fragAuthsToMe");
        synchronized (s.collections) {
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                String baseNo = ActalRoutes.field(e, "baseNo");
                JsonObject door = door(s, baseNo, ActalRoutes.field(e, "doorId"), "");
                JsonObject r = new JsonObject();
                r.addProperty("baseNo", baseNo);
                r.addProperty("lockId", ActalRoutes.field(e, "lockId"));
                r.addProperty("authResult", door == null ? "0" : "1");
                results.add(r);
                if (door == null) continue;
                JsonObject base = base(s, baseNo);
                JsonObject a = new JsonObject();
                a.addProperty("account", grantee);
                a.addProperty("id", PlatformServer.nextId(auths, "id", ""));
                a.addProperty("authId", PlatformServer.nextId(auths, "authId", "A"));
                a.addProperty("authType", kind);
                a.addProperty("applyType", "1");
                a.addProperty("baseNo", baseNo);
                a.addProperty("baseName", ActalRoutes.field(base, "baseName", "basename"));
                a.addProperty("basenum", ActalRoutes.field(base, "basenum", "baseNum"));
                a.addProperty("doorName", ActalRoutes.field(door, "doorName"));
                a.addProperty("lockNo", ActalRoutes.field(door, "lockNo"));
                a.addProperty("lockId", ActalRoutes.field(door, "lockId"));
                a.addProperty("bluetoothId", ActalRoutes.field(door, "bluetoothId"));
                JsonObject k = new JsonObject();
                keys(door, k);
                a.add("nkey", k.get("nKey"));
                boolean week = "2".equals(kind);
                a.addProperty(week ? "beginTime" : "beginDate", req.value("beginDate"));
                a.addProperty(week ? "endTime" : "endDate", req.value("endDate"));
                a.addProperty("rate", req.value("rate"));
                a.addProperty("openNum", String.valueOf(ActalRoutes.number(req, "openNum", 0)));
                a.addProperty("authDate", now() + ".0");
                a.addProperty("companyName", ActalRoutes.field(person(s, giver), "belongCompany"));
                auths.add(a);
                r.add("authCode", a.get("authId"));
                r.addProperty("lockType", ActalRoutes.field(door, "lockModle"));
                r.add("nKey", k.get("nKey"));
                record(s, giver, grantee, door, kind);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("account", grantee);
        o.add("authorizeResults", results);
        return o;
    }

    /**
     * auth/getAuthListByAccount: the account's authorisations (fragAuthsToMe) the app does not hold
     * yet, those whose id is above id, the largest infoid it holds (AuthdbHelper.getNewId; ids
     * compared as numbers), as {"authList":[…],"areaAuthlist":[…]}: those with an areano are area
     * authorisations. Both kinds take their ids from the one sequence, so neither hides the other.
     */
    public static Object authsToMe(PlatformServer.Received req, PlatformServer s) {
        long held = ActalRoutes.number(req, "id", 0);
        JsonArray list = new JsonArray();
        JsonArray areas = new JsonArray();
        for (JsonObject a : JobRoutes.where(s, "fragAuthsToMe", "account", req.value("account"))) {
            if (Double.parseDouble(ActalRoutes.field(a, "id")) <= held) continue;
            (a.has("areano") ? areas : list).add(a.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("authList", list);
        o.add("areaAuthlist", areas);
        return o;
    }

    /** lock/uploadShareOpenLock: the account may share the authorisation authid it holds ("0"); B-40400 for one it does not hold. */
    public static Object shareAuth(PlatformServer.Received req, PlatformServer s) throws PlatformServer.Fault {
        for (JsonObject a : JobRoutes.where(s, "fragAuthsToMe", "authId", req.value("authid"))) {
            if (req.value("account").equals(ActalRoutes.field(a, "account"))) return code("0");
        }
        throw new PlatformServer.Fault("B-40400", "authorisation not found");
    }

    // ---------------------------------------------------------------- open logs (openLogs)

    /** An opening as the open-record lists read it (OpenDoorByBaseNoBean.ListBean). */
    private static JsonObject openRow(PlatformServer s, JsonObject log) {
        JsonObject base = base(s, ActalRoutes.field(log, "baseNo"));
        JsonObject r = new JsonObject();
        r.addProperty("opendooraccount", ActalRoutes.field(log, "account"));
        r.addProperty("baseno", ActalRoutes.field(log, "baseNo"));
        r.addProperty("basename", ActalRoutes.field(log, "baseName"));
        r.addProperty("doorid", ActalRoutes.field(log, "doorId"));
        r.addProperty("doorname", ActalRoutes.field(log, "doorName"));
        r.addProperty("logid", ActalRoutes.field(log, "logId"));
        r.addProperty("opentime", millis(ActalRoutes.field(log, "openTime")));
        if (!ActalRoutes.field(log, "outTime").isEmpty()) r.addProperty("outtime", millis(ActalRoutes.field(log, "outTime")));
        r.addProperty("openresult", "1".equals(ActalRoutes.field(log, "openResult")) ? 1 : 0);
        r.addProperty("opentype", ActalRoutes.field(log, "openType"));
        String type = ActalRoutes.field(base, "basetype", "baseType");
        if (type.matches("\\d+")) r.addProperty("basetype", Integer.parseInt(type));
        r.addProperty("basetypename", ActalRoutes.field(base, "basetypename", "baseTypeName"));
        return r;
    }

    /** One page (pageNo from 1) of the openings, newest first, as {"pageNo","pageSize","pageCount","List":[…]}. */
    private static JsonObject openPage(PlatformServer s, PlatformServer.Received req, List<JsonObject> logs) {
        logs.sort((a, b) -> Long.compare(millis(ActalRoutes.field(b, "openTime")), millis(ActalRoutes.field(a, "openTime"))));
        int size = number(req, "pageSize", 10);
        int no = Math.max(1, number(req, "pageNo", 1));
        JsonArray page = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(logs.size(), no * size); i++) page.add(openRow(s, logs.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("pageNo", no);
        o.addProperty("pageSize", size);
        o.addProperty("pageCount", (logs.size() + size - 1) / size);
        o.add("List", page);
        return o;
    }

    /** openLog/getOpenDoorByAccount: the account's openings, basename matching part of the base name. */
    public static Object openByAccount(PlatformServer.Received req, PlatformServer s) {
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject l : JobRoutes.where(s, "openLogs", "account", req.value("account"))) {
            if (ActalRoutes.field(l, "baseName").contains(req.value("basename"))) logs.add(l);
        }
        return openPage(s, req, logs);
    }

    /** openLog/getOpenDoorByBaseno: the openings of base baseno, of opentype and account when sent. */
    public static Object openByBase(PlatformServer.Received req, PlatformServer s) {
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject l : JobRoutes.where(s, "openLogs", "baseNo", req.value("baseno"))) {
            if (!req.value("opentype").isEmpty() && !req.value("opentype").equals(ActalRoutes.field(l, "openType"))) continue;
            if (!req.value("account").isEmpty() && !req.value("account").equals(ActalRoutes.field(l, "account"))) continue;
            logs.add(l);
        }
        return openPage(s, req, logs);
    }

    /**
     * openLog/getOpenDoorCountByAccount: the account's successful openings (of opentype when sent)
     * counted per base (OpenDoorCountBean: basename, basetpename, successcount), most first; each row
     * also holds the account's total (successopencount). One page (pageNo from 1) under "list".
     */
    public static Object openCounts(PlatformServer.Received req, PlatformServer s) {
        Map<String, JsonObject> bases = new LinkedHashMap<>();
        int total = 0;
        for (JsonObject l : JobRoutes.where(s, "openLogs", "account", req.value("account"))) {
            if (!"1".equals(ActalRoutes.field(l, "openResult"))) continue;
            if (!req.value("opentype").isEmpty() && !req.value("opentype").equals(ActalRoutes.field(l, "openType"))) continue;
            JsonObject r = bases.get(ActalRoutes.field(l, "baseNo"));
            if (r == null) {
                r = new JsonObject();
                r.addProperty("basename", ActalRoutes.field(l, "baseName"));
                r.addProperty("basetpename", ActalRoutes.field(base(s, ActalRoutes.field(l, "baseNo")), "basetypename", "baseTypeName"));
                r.addProperty("successcount", 0);
                bases.put(ActalRoutes.field(l, "baseNo"), r);
            }
            r.addProperty("successcount", r.get("successcount").getAsInt() + 1);
            total++;
        }
        List<JsonObject> rows = new ArrayList<>(bases.values());
        rows.sort((a, b) -> b.get("successcount").getAsInt() - a.get("successcount").getAsInt());
        int size = number(req, "pageSize", 10);
        int no = Math.max(1, number(req, "pageNo", 1));
        JsonArray page = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(rows.size(), no * size); i++) {
            rows.get(i).addProperty("successopencount", total);
            page.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", page);
        return o;
    }

    /**
     * openLog/saveOpenLogList: the openings read from a key (openLogList: lockId = the lock number,
     * openResult, remark, openTime yyyyMMddHHmmss) become the account's key openings (openType "1")
     * at the door of that lock; one already kept is not kept twice. resultCode "1" for an empty list.
     */
    public static Object saveOpenLogList(PlatformServer.Received req, PlatformServer s) {
        JsonElement list = req.values.get("openLogList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return code("1");
        String account = req.value("account");
        JsonObject user = person(s, account);
        JsonArray logs = s.collection("openLogs");
        synchronized (logs) {
            for (JsonElement e : list.getAsJsonArray()) {
                String time;
                try {
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyyMMddHHmmss").parse(ActalRoutes.field(e, "openTime"))) + ".0";
                } catch (ParseException ex) {
                    continue;
                }
                JsonObject door = doorOfLock(s, ActalRoutes.field(e, "lockId"));
                String lockNo = ActalRoutes.field(e, "lockId");
                boolean kept = false;
                for (JsonElement l : logs) {
                    kept |= account.equals(ActalRoutes.field(l, "account")) && lockNo.equals(ActalRoutes.field(l, "lockNo"))
                            && time.equals(ActalRoutes.field(l, "openTime"));
                }
                if (kept) continue;
                JsonObject base = base(s, ActalRoutes.field(door, "baseNo"));
                JsonObject r = new JsonObject();
                r.addProperty("account", account);
                r.addProperty("baseNo", ActalRoutes.field(door, "baseNo"));
                r.addProperty("baseName", ActalRoutes.field(base, "baseName", "basename"));
                r.addProperty("basenum", ActalRoutes.field(base, "basenum", "baseNum"));
                r.addProperty("doorId", ActalRoutes.field(door, "doorId"));
                r.addProperty("doorName", ActalRoutes.field(door, "doorName"));
                r.addProperty("lockId", ActalRoutes.field(door, "lockId"));
                r.addProperty("lockNo", lockNo);
                r.addProperty("lockSn", ActalRoutes.field(e, "lockSn"));
                r.addProperty("openTime", time);
                r.addProperty("openType", "1");
                r.addProperty("openResult", "1".equals(ActalRoutes.field(e, "openResult")) ? 1 : 0);
                r.addProperty("remark", ActalRoutes.field(e, "remark"));
                r.addProperty("userName", ActalRoutes.field(user, "userName"));
                r.addProperty("otherAccount", ActalRoutes.field(user, "otherAccount"));
                JsonArray files = new JsonArray();
                files.add("");
                r.add("filename", files);
                r.addProperty("logId", PlatformServer.nextId(logs, "logId", ""));
                logs.add(r);
            }
        }
        return code("0");
    }

    // ---------------------------------------------------------------- remote unlock

    /**
     * lock/getBaseAndDoorListHaveDeviceByAccount: the bases of the account's company (or the
     * account's own) that have a position and doors with a lock, each with those doors, as
     * {"resultCode":"1","baseList":[…]} in quoted text.
     */
    public static Object basesWithLocks(PlatformServer.Received req, PlatformServer s) {
        String account = req.value("account");
        String company = ActalRoutes.company(s, account);
        Map<String, JsonObject> bases = new LinkedHashMap<>();
        for (String c : ActalRoutes.BASES) {
            for (JsonElement e : s.collection(c)) {
                String no = ActalRoutes.field(e, "baseNo", "baseno");
                if (!bases.containsKey(no)) bases.put(no, base(s, no));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> b : bases.entrySet()) {
            JsonObject base = b.getValue();
            boolean mine = company.equals(ActalRoutes.field(base, "companyid", "companyId")) || account.equals(ActalRoutes.field(base, "account"));
            if (!mine || ActalRoutes.field(base, "baseLatitude").isEmpty() || ActalRoutes.field(base, "baseLongitude").isEmpty()) continue;
            JsonArray doors = new JsonArray();
            for (JsonElement d : ActalRoutes.doors(s, b.getKey())) {
                if (ActalRoutes.field(d, "lockId", "lockNo", "bluetoothId").isEmpty()) continue;
                JsonObject door = new JsonObject();
                door.addProperty("id", "0");
                door.addProperty("doorId", ActalRoutes.field(d, "doorId"));
                door.addProperty("doorName", ActalRoutes.field(d, "doorName"));
                doors.add(door);
            }
            if (doors.size() == 0) continue;
            JsonObject r = new JsonObject();
            r.addProperty("baseNo", b.getKey());
            r.addProperty("baseName", ActalRoutes.field(base, "baseName", "basename"));
            r.addProperty("basenum", ActalRoutes.field(base, "basenum", "baseNum"));
            r.addProperty("authMode", ActalRoutes.field(base, "authMode"));
            r.addProperty("baseLatitude", ActalRoutes.field(base, "baseLatitude"));
            r.addProperty("baseLongitude", ActalRoutes.field(base, "baseLongitude"));
            r.add("doorList", doors);
            out.add(r);
        }
        JsonObject o = code("1");
        o.add("baseList", out);
        return quoted(o);
    }

    /**
     * lock/RemoteMsgOpenLock: the account applies for a remote opening of door doorid of base
     * baseno with a photo (picBase64, kept in pictures). The application, auditing (verifystatus
     * 1), goes to remoteOpenLocks, which LongRangeApplyResultActivity lists. Quoted text
     * resultCode "1"; "2" while one for that door is auditing; "0" for an unknown door.
     */
    public static Object remoteOpen(PlatformServer.Received req, PlatformServer s) {
        String account = req.value("account");
        JsonObject door = door(s, req.value("baseno"), req.value("doorid"), "");
        if (door == null) return quoted(code("0"));
        JsonArray all = s.collection("remoteOpenLocks");
        synchronized (all) {
            for (JsonElement e : all) {
                if (account.equals(ActalRoutes.field(e, "account")) && req.value("baseno").equals(ActalRoutes.field(e, "baseNo"))
                        && req.value("doorid").equals(ActalRoutes.field(e, "doorId")) && "1".equals(ActalRoutes.field(e, "verifystatus"))) {
                    return quoted(code("2"));
                }
            }
            JsonObject base = base(s, req.value("baseno"));
            JsonObject r = new JsonObject();
            r.addProperty("account", account);
            r.addProperty("baseNo", req.value("baseno"));
            r.addProperty("doorId", req.value("doorid"));
            r.addProperty("basename", ActalRoutes.field(base, "baseName", "basename"));
            r.addProperty("basenum", ActalRoutes.field(base, "basenum", "baseNum"));
            r.addProperty("doorname", ActalRoutes.field(door, "doorName"));
            r.addProperty("latitude", ActalRoutes.field(base, "baseLatitude"));
            r.addProperty("longitude", ActalRoutes.field(base, "baseLongitude"));
            r.addProperty("createTime", now() + ".0");
            r.addProperty("verifystatus", 1);
            List<String> pics = JobRoutes.keepPictures(s, "remote/" + req.value("baseno") + "-" + req.value("doorid") + "-", req.value("picBase64"));
            if (!pics.isEmpty()) r.addProperty("url", pics.get(0));
            all.add(r);
        }
        return quoted(code("1"));
    }

    /**
     * lock/gatewayRemoteUnLock: opens door doorId of base baseNo through the gateway registered
     * for its lock (gateways): resultCode "0"; "2" for a door with no gateway, "1"
     * for a door the platform does not know.
     */
    public static Object gatewayUnlock(PlatformServer.Received req, PlatformServer s) {
        JsonObject door = door(s, req.value("baseNo"), req.value("doorId"), "");
        if (door == null) return code("1");
        for (JsonObject g : JobRoutes.where(s, "gateways", "baseno", req.value("baseNo"))) {
            String lock = ActalRoutes.field(g, "lockid");
            if (!lock.isEmpty() && (lock.equals(ActalRoutes.field(door, "lockNo")) || lock.equals(ActalRoutes.field(door, "lockId")))) {
                return code("0");
            }
        }
        return code("2");
    }

    // ---------------------------------------------------------------- lock registration

    /**
     * lock/createLockIdV250: a lock id and number for door doorId of base baseNo, made from the
     * highest the platform holds (L-0022, 0020170802000010FFFFFFFFFFFFFFF0 after …21 and …09),
     * kept as a lock of the platform (instLocks) until the lock is registered to the door;
     * resultCode "2" when a Bluetooth lock is registered to the door already.
     */
    public static Object createLockId(PlatformServer.Received req, PlatformServer s) throws PlatformServer.Fault {
        String baseNo = req.value("baseNo");
        JsonObject door = door(s, baseNo, req.value("doorId"), "");
        if (door == null) throw new PlatformServer.Fault("B-40400", "door not found");
        if (!ActalRoutes.field(door, "bleId").isEmpty()) return code("2");
        JsonArray locks = s.collection("instLocks");
        synchronized (s.collections) {
            long id = 0, no = 0;
            List<JsonElement> all = new ArrayList<>();
            for (Map.Entry<String, JsonArray> c : s.collections.entrySet()) {
                for (JsonElement e : c.getValue()) {
                    if (!e.isJsonObject()) continue;
                    all.add(e);
                    for (String k : new String[]{"doorList", "list", "doorLockAlarmInfo"}) {
                        if (e.getAsJsonObject().has(k) && e.getAsJsonObject().get(k).isJsonArray()) {
                            for (JsonElement d : e.getAsJsonObject().getAsJsonArray(k)) all.add(d);
                        }
                    }
                }
            }
            for (JsonElement l : all) {
                if (!l.isJsonObject()) continue;
                Matcher m = LOCK_ID.matcher(ActalRoutes.field(l, "lockId"));
                if (m.matches()) id = Math.max(id, Long.parseLong(m.group(1)));
                m = LOCK_NO.matcher(ActalRoutes.field(l, "lockNo"));
                if (m.matches()) no = Math.max(no, Long.parseLong(m.group(1)));
            }
            JsonObject lock = new JsonObject();
            lock.addProperty("lockId", String.format("L-%04d", id + 1));
            lock.addProperty("lockNo", String.format("002017080200%04dFFFFFFFFFFFFFFF0", no + 1));
            lock.addProperty("baseNo", baseNo);
            lock.addProperty("doorId", req.value("doorId"));
            lock.addProperty("companyId", ActalRoutes.company(s, req.value("account")));
            keys(new JsonObject(), lock);
            locks.add(lock);
            JsonObject o = code("1");
            for (String k : new String[]{"lockNo", "lockId", "nKey", "bKey"}) o.add(k, lock.get(k));
            return o;
        }
    }

    /**
     * lock/getLockIdAndNkeyByBarcode: the lock with this barcode (lockBarcodes, else the lock of the
     * door with this code, codedDoor): resultCode "1" with its id, number and keys, and, once it is bound, its
     * door (doorName, baseNo, baseName, Area, areaCode); resultCode "0" for an unknown code.
     */
    public static Object lockByBarcode(PlatformServer.Received req, PlatformServer s) {
        JsonObject l = ActalRoutes.first(s, "lockBarcodes", "barcode", req.value("barcode"));
        if (l == null) l = codedDoor(s, req.value("barcode"));
        if (l == null) return code("0");
        JsonObject o = code("1");
        o.addProperty("lockId", ActalRoutes.field(l, "lockId"));
        o.addProperty("lockNo", ActalRoutes.field(l, "lockNo", "realLockId"));
        o.addProperty("nkey", ActalRoutes.field(l, "nkey", "nKey"));
        o.addProperty("bKey", ActalRoutes.field(l, "bKey", "bkey"));
        JsonObject door = door(s, ActalRoutes.field(l, "baseNo"), ActalRoutes.field(l, "doorId"), "");
        if (door != null) {
            JsonObject base = base(s, ActalRoutes.field(l, "baseNo"));
            o.addProperty("doorName", ActalRoutes.field(door, "doorName"));
            o.addProperty("doorId", ActalRoutes.field(door, "doorId"));
            o.addProperty("baseNo", ActalRoutes.field(l, "baseNo"));
            o.addProperty("baseName", ActalRoutes.field(base, "baseName", "basename"));
            o.addProperty("Area", ActalRoutes.areaName(s, base));
            o.addProperty("areaCode", ActalRoutes.field(base, "areaCode", "areacode"));
        }
        return o;
    }

    /**
     * lock/addLockInfoXD: binds the lock with barcode barCode to door doorId of base baseNo (the
     * door takes its number and id, the lock its door): resultCode "1" with lockNo; "4" for a lock
     * bound already, "5" for a door with any lock (lockId, lockNo, bluetoothId, bleId or barcode), "0" for an unknown code or door.
     */
    public static Object bindByBarcode(PlatformServer.Received req, PlatformServer s) {
        synchronized (s.collections) {
            JsonObject l = ActalRoutes.first(s, "lockBarcodes", "barcode", req.value("barCode"));
            JsonObject door = doorRecord(s, req.value("baseNo"), req.value("doorId"));
            if (l == null || door == null) return code("0");
            if (!ActalRoutes.field(l, "doorId").isEmpty()) return code("4");
            if (!ActalRoutes.field(door, "lockId", "lockNo", "bluetoothId", "bleId", "barcode").isEmpty()) return code("5");
            l.addProperty("baseNo", req.value("baseNo"));
            l.addProperty("doorId", req.value("doorId"));
            door.add("lockNo", l.get("lockNo"));
            door.add("lockId", l.get("lockId"));
            door.addProperty("barcode", req.value("barCode"));
            door.addProperty("lockModle", req.value("lockModle"));
            JsonObject lock = new JsonObject();
            for (String k : new String[]{"lockId", "lockNo", "baseNo", "doorId", "barcode"}) lock.add(k, l.get(k));
            lock.addProperty("companyId", req.value("companyId"));
            s.collection("instLocks").add(lock);
            JsonObject o = code("1");
            o.add("lockNo", l.get("lockNo"));
            o.add("lockId", l.get("lockId"));
            return o;
        }
    }

    /** The lock of the platform with this lock id (instLocks, live), made from its door's lock if only a door has it; null if none. */
    private static JsonObject platformLock(PlatformServer s, String lockId) {
        JsonObject l = lock(s, "lockId", lockId);
        if (l != null || lockId.isEmpty()) return l;
        JsonObject door = doorOfLock(s, lockId);
        if (door == null) return null;
        l = new JsonObject();
        for (String k : new String[]{"lockId", "lockNo", "baseNo", "doorId"}) l.addProperty(k, ActalRoutes.field(door, k));
        s.collection("instLocks").add(l);
        return l;
    }

    /**
     * lock/setLockBKey: keeps the B key lockBkey a CMIOT cylinder (lockSn) reported for lock
     * lockId, also as its door's bKey (on each stored entry of the door): resultCode "0"; "2" for an unknown lock, "3" for a cylinder kept for another lock.
     */
    public static Object setLockBkey(PlatformServer.Received req, PlatformServer s) {
        synchronized (s.collections) {
            JsonObject l = platformLock(s, req.value("lockId"));
            if (l == null) return code("2");
            JsonObject other = lock(s, "lockSn", req.value("lockSn"));
            if (other != null && other != l) return code("3");
            l.addProperty("lockSn", req.value("lockSn"));
            l.addProperty("lockBkey", req.value("lockBkey"));
            JsonObject door = doorOfLock(s, req.value("lockId"));
            for (JsonObject d : door == null ? new ArrayList<JsonObject>() : doorEntries(s, ActalRoutes.field(door, "baseNo"))) {
                if (ActalRoutes.field(door, "doorId").equals(ActalRoutes.field(d, "doorId"))) d.addProperty("bKey", req.value("lockBkey")); // the key the lock's authorisations hand on
            }
            return code("0");
        }
    }

    /** lock/getNoBindLockBKey: the B key kept for the cylinder lockNo: resultCode "0" with lockBkey; "2" for an unknown cylinder, "1" for one without a key. */
    public static Object lockBkey(PlatformServer.Received req, PlatformServer s) {
        JsonObject l = lock(s, "lockNo", req.value("lockNo"));
        if (l == null) return code("2");
        if (ActalRoutes.field(l, "lockBkey").isEmpty()) return code("1");
        JsonObject o = code("0");
        o.add("lockBkey", l.get("lockBkey"));
        return o;
    }

    /**
     * lock/updateLockNo: the ZNYL cylinder lockNo becomes the number of lock lockid (its door's and
     * the platform's lock, company companyId), so the cylinder counts as registered. B-40400 for an unknown lock.
     */
    public static Object setCylinder(PlatformServer.Received req, PlatformServer s) throws PlatformServer.Fault {
        synchronized (s.collections) {
            JsonObject l = platformLock(s, req.value("lockid"));
            if (l == null) throw new PlatformServer.Fault("B-40400", "lock not found");
            l.addProperty("lockNo", req.value("lockNo"));
            l.addProperty("companyId", req.value("companyId"));
            for (JsonElement d : s.collection("instDoors")) {
                if (req.value("lockid").equals(ActalRoutes.field(d, "lockId"))) d.getAsJsonObject().addProperty("lockNo", req.value("lockNo"));
            }
            return code("0");
        }
    }

    /** lock/setLocknoByLockid: door doorid of base baseno takes the lock number lockno (and barcode); quoted text resultCode "0", "1" for an unknown door. */
    public static Object setDoorLockNo(PlatformServer.Received req, PlatformServer s) {
        synchronized (s.collections) {
            JsonObject door = doorRecord(s, req.value("baseno"), req.value("doorid"));
            if (door == null) return quoted(code("1"));
            door.addProperty("lockNo", req.value("lockno"));
            door.addProperty("barcode", req.value("barcode"));
            JsonObject l = platformLock(s, ActalRoutes.field(door, "lockId"));
            if (l != null) l.addProperty("lockNo", req.value("lockno"));
            return quoted(code("0"));
        }
    }

    /** lock/bindLockDoorBase: the platform's lock lockId goes to door doorId of base baseNo: resultCode "0"; B-40400 for an unknown lock or door. */
    public static Object bindLock(PlatformServer.Received req, PlatformServer s) throws PlatformServer.Fault {
        synchronized (s.collections) {
            JsonObject l = platformLock(s, req.value("lockId"));
            JsonObject door = doorRecord(s, req.value("baseNo"), req.value("doorId"));
            if (l == null || door == null) throw new PlatformServer.Fault("B-40400", "lock or door not found");
            l.addProperty("baseNo", req.value("baseNo"));
            l.addProperty("doorId", req.value("doorId"));
            door.add("lockId", l.get("lockId"));
            door.add("lockNo", l.get("lockNo"));
            return code("0");
        }
    }

    /**
     * lock/addLockGatewayInfo: registers the gateway (gatewayid, ipaddr, gatewayport, type) that
     * reaches lock lockid on base baseno, under a new gatewayuuid in gateways (the base's devices
     * list them): resultCode "0"; "1" when that gateway port is taken on the base.
     */
    public static Object addGateway(PlatformServer.Received req, PlatformServer s) {
        synchronized (s.collections) {
            JsonArray gateways = s.collection("gateways");
            long max = 0;
            for (JsonElement g : gateways) {
                Matcher m = Pattern.compile("GW(\\d+)").matcher(ActalRoutes.field(g, "gatewayuuid"));
                if (m.matches()) max = Math.max(max, Long.parseLong(m.group(1)));
            }
            for (JsonObject g : JobRoutes.where(s, "gateways", "baseno", req.value("baseno"))) {
                if (req.value("gatewayid").equals(ActalRoutes.field(g, "gatewayid")) && PlatformServer.same(g.get("gatewayport"), req.value("gatewayport"))) {
                    return code("1");
                }
            }
            JsonObject g = new JsonObject();
            g.addProperty("gatewayuuid", "GW" + (max + 1));
            g.addProperty("gatewaytype", Integer.parseInt(req.value("gatewaytype")));
            for (String k : new String[]{"baseno", "gatewayid", "ipaddr", "gatewayport", "lockid", "lockmac", "cameraip", "camerasn", "companyid", "creater"}) {
                g.addProperty(k, req.value(k));
            }
            gateways.add(g);
            return code("0");
        }
    }

    // ---------------------------------------------------------------- keys

    /** key/getNoBindNKey: the N key kept for key bluetoothId (instKeys): resultCode "0" with keyNkey; "2" for an unknown key, "3" for one given to a user. */
    public static Object keyNkey(PlatformServer.Received req, PlatformServer s) {
        JsonObject k = ActalRoutes.first(s, "instKeys", "bluetoothId", req.value("bluetoothId"));
        if (k == null) return code("2");
        if (ActalRoutes.first(s, "fragUserKeys", "bluetoothId", req.value("bluetoothId")) != null) return code("3");
        JsonObject o = code("0");
        o.addProperty("keyNkey", ActalRoutes.field(k, "nkey"));
        return o;
    }

    /** key/deleteKey: removes key bluetoothId (instKeys) after the key was reset: resultCode "0"; "1" for a key not kept. */
    public static Object deleteKey(PlatformServer.Received req, PlatformServer s) {
        JsonArray keys = s.collection("instKeys");
        synchronized (keys) {
            for (Iterator<JsonElement> it = keys.iterator(); it.hasNext(); ) {
                if (req.value("bluetoothId").equals(ActalRoutes.field(it.next(), "bluetoothId"))) {
                    it.remove();
                    return code("0");
                }
            }
        }
        return code("1");
    }

    // ---------------------------------------------------------------- alarms

    /** openLog/disposeWaringMessage: the alarm id (or alarmid) is handled (dealWith "1" in the alarm lists and details); B-40400 if none has it. */
    public static Object disposeAlarm(PlatformServer.Received req, PlatformServer s) throws PlatformServer.Fault {
        String id = req.value("id").isEmpty() ? req.value("alarmid") : req.value("id");
        boolean found = false;
        for (String c : new String[]{"alarmDetails", "alarms"}) {
            for (JsonObject a : JobRoutes.where(s, c, "id", id)) {
                a.addProperty("dealWith", "1");
                found = true;
            }
        }
        if (!found) throw new PlatformServer.Fault("B-40400", "alarm not found");
        return code("0");
    }
}
