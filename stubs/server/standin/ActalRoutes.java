package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Routes of the activity screens whose answers nest their records one level deeper than the generic
 * list/get routes shape them, or whose records join what other collections hold (the base and door
 * of an opening, the user of a payment). Each reads and writes collections of the data files.
 */
public final class ActalRoutes {
    private ActalRoutes() {
    }

    /** The records of a collection whose fields equal the given request values (empty ones match all). */
    static JsonArray select(PlatformServer.Received req, PlatformServer server, String collection, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.collection(collection)) {
            JsonObject r = e.getAsJsonObject();
            boolean ok = true;
            for (String f : fields) {
                String want = req.value(f);
                if (!want.isEmpty() && (!r.has(f) || !want.equals(r.get(f).getAsString()))) ok = false;
            }
            if (ok) out.add(r.deepCopy());
        }
        return out;
    }

    /** key/getKeyList: the company's keys as {"Data":{"pageCount","recordCount","keyAll":[…]}}. */
    public static Object keyList(PlatformServer.Received req, PlatformServer server) {
        JsonArray keys = select(req, server, "companyKeys", "companyid");
        JsonObject data = new JsonObject();
        data.addProperty("pageCount", 1);
        data.addProperty("recordCount", keys.size());
        data.add("keyAll", keys);
        JsonObject o = new JsonObject();
        o.add("Data", data);
        o.addProperty("resultCode", "0");
        return o;
    }

    /** The records of a collection whose field (right of '=') equals the request value (left; empty matches all). */
    static JsonArray where(PlatformServer.Received req, PlatformServer server, String collection, String... pairs) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.collection(collection)) {
            JsonObject r = e.getAsJsonObject();
            boolean ok = true;
            for (String pair : pairs) {
                String[] p = pair.split("=");
                String want = req.value(p[0]);
                String field = p.length > 1 ? p[1] : p[0];
                if (!want.isEmpty() && (!r.has(field) || !want.equals(r.get(field).getAsString()))) ok = false;
            }
            if (ok) out.add(r);
        }
        return out;
    }

    /** One page (pageNo from 1, pageSize) as {"Data":{"pageCount","recordCount",name:[…]},"resultCode":"0"}. */
    static JsonObject dataPage(PlatformServer.Received req, JsonArray all, String name) {
        int size = number(req, "pageSize", 10);
        int no = Math.max(1, number(req, "pageNo", 1));
        JsonArray page = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) page.add(all.get(i).deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("pageCount", (all.size() + size - 1) / size);
        data.addProperty("recordCount", all.size());
        data.add(name, page);
        JsonObject o = new JsonObject();
        o.add("Data", data);
        o.addProperty("resultCode", "0");
        return o;
    }

    /** The number sent under name (a whole number, though sent as "2.0"), dflt when none was sent. */
    static int number(PlatformServer.Received req, String name, int dflt) {
        return req.value(name).isEmpty() ? dflt : (int) Double.parseDouble(req.value(name));
    }

    static JsonObject code(String resultCode) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", resultCode);
        return o;
    }

    /** temperatureDevice/getTemperatureDeviceByCompanyId: the company's SSUs, qvalue matching base name or number. */
    public static Object ssuList(PlatformServer.Received req, PlatformServer server) {
        JsonArray out = new JsonArray();
        String q = req.value("qvalue");
        for (JsonElement e : where(req, server, "ssus", "companyId")) {
            JsonObject r = withBase(server, e.getAsJsonObject());
            if (q.isEmpty() || field(r, "basename").contains(q) || field(r, "basenum").contains(q)) out.add(r);
        }
        return dataPage(req, out, "temperatureDeviceAll");
    }

    /** temperatureDevice/getNotTemperatureDeviceBase: the company's bases (machineRooms) in areaCode that have no SSU yet, qvalue matching name or number. */
    public static Object ssuFreeBases(PlatformServer.Received req, PlatformServer server) {
        JsonArray out = new JsonArray();
        String q = req.value("qvalue");
        for (JsonElement e : companyBases(req, server, req.value("areaCode"))) {
            if (!named(e, q)) continue;
            if (first(server, "ssus", "baseno", field(e, "baseNo")) == null) out.add(ssuBase(server, e));
        }
        return dataPage(req, out, "baseList");
    }

    /** temperatureDevice/addTemperatureDevice: binds device tmpDeviceNo to base baseNo (machineRooms; "1": already bound, no number or no such base). */
    public static Object ssuAdd(PlatformServer.Received req, PlatformServer server) {
        if (where(req, server, "ssus", "tmpDeviceNo=tmpdeviceno").size() > 0) return code("1");
        if (first(server, "machineRooms", "baseNo", req.value("baseNo")) == null) return code("1");
        JsonObject r = new JsonObject();
        r.addProperty("companyId", req.value("companyId"));
        r.addProperty("tmpdeviceno", req.value("tmpDeviceNo"));
        r.addProperty("baseno", req.value("baseNo"));
        r.addProperty("creatertime", System.currentTimeMillis());
        r.addProperty("creater", field(req.user, "account"));
        server.collection("ssus").add(r);
        return code("0");
    }

    /** The SSU record with its base's name, number and area as machineRooms holds them (a copy). */
    static JsonObject withBase(PlatformServer server, JsonObject ssu) {
        JsonObject r = ssu.deepCopy();
        JsonObject base = first(server, "machineRooms", "baseNo", field(ssu, "baseno"));
        if (base != null) for (java.util.Map.Entry<String, JsonElement> f : ssuBase(server, base).entrySet()) r.add(f.getKey(), f.getValue());
        return r;
    }

    /** A base (machineRooms) in the SSU screens' fields: baseno, basename, basenum, areacode, areaname (companyAreas). */
    static JsonObject ssuBase(PlatformServer server, JsonElement base) {
        JsonObject o = new JsonObject();
        o.addProperty("baseno", field(base, "baseNo"));
        o.addProperty("basename", field(base, "baseName"));
        o.addProperty("basenum", field(base, "basenum"));
        o.addProperty("areacode", field(base, "areaCode"));
        o.addProperty("areaname", areaName(server, base.getAsJsonObject()));
        return o;
    }

    /** temperatureDevice/getTemperatureDeviceByTmpdeviceno: {"temperatureDevice":{…},"resultCode":"0"}, "2" if unknown or empty. */
    public static Object ssuByNo(PlatformServer.Received req, PlatformServer server) {
        JsonArray found = req.value("tmpDeviceNo").isEmpty() ? new JsonArray() : where(req, server, "ssus", "tmpDeviceNo=tmpdeviceno");
        if (found.size() == 0) return code("2");
        JsonObject r = withBase(server, found.get(0).getAsJsonObject());
        JsonObject d = new JsonObject();
        d.add("tmpDeviceNo", r.get("tmpdeviceno"));
        d.add("baseNo", r.get("baseno"));
        d.add("baseName", r.get("basename"));
        d.add("baseNum", r.get("basenum"));
        d.add("areaName", r.get("areaname"));
        d.add("areaCode", r.get("areacode"));
        d.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(r.get("creatertime").getAsLong())));
        JsonObject o = code("0");
        o.add("temperatureDevice", d);
        return o;
    }

    /** temperatureDevice/deleteTemperatureDevice: unbinds the device ("1" if unknown). */
    public static Object ssuDelete(PlatformServer.Received req, PlatformServer server) {
        JsonArray found = where(req, server, "ssus", "tmpDeviceNo=tmpdeviceno");
        if (found.size() == 0) return code("1");
        server.collection("ssus").remove(found.get(0));
        return code("0");
    }

    /** energyconservation/validateECisBind: {"isBind":"0","energyConservationInfoByECNo":{…}} for a bound PPC, else isBind "1". */
    public static Object ecValidate(PlatformServer.Received req, PlatformServer server) {
        JsonArray found = where(req, server, "ecs", "ECNo=ECno");
        JsonObject o = code("0");
        o.addProperty("isBind", found.size() > 0 ? "0" : "1");
        if (found.size() > 0) o.add("energyConservationInfoByECNo", found.get(0).deepCopy());
        return o;
    }

    /** energyconservation/addEnergyConservation: binds PPC ECNo to base baseNo ("3": already bound, "2": no base). */
    public static Object ecAdd(PlatformServer.Received req, PlatformServer server) {
        if (where(req, server, "ecs", "ECNo=ECno").size() > 0) return code("3");
        if (req.value("baseNo").isEmpty()) return code("2");
        JsonObject r = new JsonObject();
        r.addProperty("companyId", req.value("companyId"));
        r.addProperty("ECno", req.value("ECNo"));
        r.addProperty("ECuuid", "ecu-" + req.value("ECNo"));
        r.addProperty("baseNo", req.value("baseNo"));
        r.addProperty("terminaluuid", req.value("terminaluuid"));
        r.addProperty("channelNum", number(req, "channelNum", 0));
        r.addProperty("ecType", number(req, "ecType", 1));
        r.addProperty("moduleType", number(req, "moduleType", 1));
        // the base as the lookup holds it, the terminal (and its area, where the base record has none) as the base picker offered it
        JsonObject base = base(server, req.value("baseNo"));
        JsonObject terminal = first(server, "readingTerminals", "terminaluuid", req.value("terminaluuid"));
        r.addProperty("baseName", field(base, "baseName", "basename"));
        r.addProperty("baseNum", field(base, "baseNum", "basenum"));
        r.addProperty("areaName", base == null ? field(terminal, "areaName", "areaname") : areaName(server, base));
        r.addProperty("terminalno", field(terminal, "terminalno", "terminalNo"));
        server.collection("ecs").add(r);
        return code("0");
    }

    /**
     * loaddevice/addLoadDeviceInfo: keeps the load on channel portseq of the PPC or EMCU ecuuid under a new
     * loaduuid, with the names of its type (loadTypes) and model (loadModels); resultCode "1".
     */
    public static Object addLoad(PlatformServer.Received req, PlatformServer server) {
        JsonObject r = new JsonObject();
        r.addProperty("companyid", req.value("companyid"));
        r.addProperty("ecuuid", req.value("ecuuid"));
        load(req, server, r);
        JsonArray loads = server.collection("loads");
        synchronized (loads) {
            r.addProperty("loaduuid", PlatformServer.nextId(loads, "loaduuid", ""));
            loads.add(r);
        }
        return code("1");
    }

    /** loaddevice/updateLoadDeviceInfo: the load loaduuid of ecuuid takes the values sent, with its type and model names; resultCode "0". */
    public static Object updateLoad(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        for (JsonElement e : where(req, server, "loads", "loaduuid", "ecuuid")) {
            load(req, server, e.getAsJsonObject());
            return code("0");
        }
        throw new PlatformServer.Fault("B-40400", "record not found");
    }

    /** Puts a load's sent values on r, with the names of its type (loadTypes) and model (loadModels). */
    private static void load(PlatformServer.Received req, PlatformServer server, JsonObject r) {
        for (String k : new String[]{"devicename", "power", "voltage"}) r.addProperty(k, req.value(k));
        for (String k : new String[]{"portseq", "typeid", "modelid"}) r.addProperty(k, number(req, k, 0));
        r.addProperty("typename", field(first(server, "loadTypes", "typeid", req.value("typeid")), "typename"));
        JsonObject model = null;
        for (JsonElement m : where(req, server, "loadModels", "typeid", "modelid")) model = m.getAsJsonObject();
        r.addProperty("modelname", field(model, "modelname"));
    }

    /** energyconservation/deleteEC: unbinds PPC ECNo ("1" if unknown). */
    public static Object ecDelete(PlatformServer.Received req, PlatformServer server) {
        JsonArray found = where(req, server, "ecs", "ECNo=ECno");
        if (found.size() == 0) return code("1");
        server.collection("ecs").remove(found.get(0));
        return code("0");
    }

    // ---------------------------------------------------------------- look-ups shared by the routes below

    /**
     * The collections a base number is looked up in: machineRooms keeps every base once (name, number,
     * area, position, authMode; its doors are in instDoors), and every base route lists, shows, adds and
     * moves bases there (the SSU and meter routes too).
     */
    static final String[] BASES = {"machineRooms"};

    /** The first of the record's fields that has a value, "" if none (or no record). */
    static String field(JsonElement r, String... names) {
        for (String n : names) {
            if (r != null && r.getAsJsonObject().has(n) && !PlatformServer.text(r.getAsJsonObject().get(n)).isEmpty()) {
                return PlatformServer.text(r.getAsJsonObject().get(n));
            }
        }
        return "";
    }

    /** The first record of a collection whose field equals value (live), or null. */
    static JsonObject first(PlatformServer server, String collection, String field, String value) {
        for (JsonElement e : server.collection(collection)) {
            if (!value.isEmpty() && value.equals(field(e, field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The base with this number in the pickers' collections, or null. */
    static JsonObject base(PlatformServer server, String baseNo) {
        for (String c : BASES) {
            for (JsonElement e : server.collection(c)) {
                if (!baseNo.isEmpty() && baseNo.equals(field(e, "baseNo", "baseno"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name of the base's area (companyAreas by its company and areaCode), else the name the base keeps. */
    static String areaName(PlatformServer server, JsonObject base) {
        for (JsonElement a : server.collection("companyAreas")) {
            if (field(a, "areaCode").equals(field(base, "areaCode")) && field(a, "companyId").equals(field(base, "companyid", "companyId"))) return field(a, "areaName");
        }
        return field(base, "areaName", "areaname");
    }

    /** The base's doors: those its records list (doorList or list) and the door records (instDoors), each door once. */
    static JsonArray doors(PlatformServer server, String baseNo) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement d : allDoors(server, baseNo)) {
            if (seen.add(field(d, "doorId"))) out.add(d.deepCopy());
        }
        return out;
    }

    /** Every door entry of the base in every collection (a door may stand in several). */
    static JsonArray allDoors(PlatformServer server, String baseNo) {
        JsonArray all = new JsonArray();
        for (String c : BASES) {
            for (JsonElement e : server.collection(c)) {
                if (!baseNo.equals(field(e, "baseNo", "baseno"))) continue;
                for (String k : new String[]{"doorList", "list"}) {
                    if (e.getAsJsonObject().has(k) && e.getAsJsonObject().get(k).isJsonArray()) all.addAll(e.getAsJsonObject().getAsJsonArray(k));
                }
            }
        }
        for (JsonElement e : server.collection("instDoors")) {
            if (baseNo.equals(field(e, "baseNo"))) all.add(e);
        }
        return all;
    }

    /** The user with this account: a signed-in user's details, else a company user; null if none. */
    static JsonObject person(PlatformServer server, String account) {
        JsonObject u = server.user(account);
        if (u != null && u.has("userInfo")) return u.getAsJsonObject("userInfo");
        JsonObject c = first(server, "mzCompanyUsers", "account", account);
        return c != null ? c : first(server, "instUsers", "account", account);
    }

    /** The company of user account: companyId, or companyid as the users added by installers hold it. */
    static String company(PlatformServer server, String account) {
        return field(person(server, account), "companyId", "companyid");
    }

    /** A time the app sent ("yyyy-MM-dd HH:mm:ss", some screens with more spaces; now if empty) as the platform answers it: "yyyy-MM-dd HH:mm:ss.0". */
    static String timestamp(String sent) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sent.trim().isEmpty() ? new Date() : in.parse(sent.trim().replaceAll("\\s+", " "));
            return in.format(d) + ".0";
        } catch (ParseException e) {
            return sent;
        }
    }

    // ---------------------------------------------------------------- open logs (collection openLogs)

    /**
     * openLog/saveOpenLog and openLog/iPersonnelSaveOpenLog: keeps the opening under a new logId, with
     * the base and door it names (by baseNo and the lock's id) and the user of its account; answers the record.
     */
    public static Object saveOpenLog(PlatformServer.Received req, PlatformServer server) {
        JsonObject r = req.values.deepCopy();
        String baseNo = req.value("baseNo");
        JsonObject base = base(server, baseNo);
        r.addProperty("baseName", field(base, "baseName", "basename"));
        r.addProperty("basenum", field(base, "basenum", "baseNum"));
        for (JsonElement d : allDoors(server, baseNo)) {
            String lock = req.value("lockId");
            if (!lock.isEmpty() && (lock.equals(field(d, "lockId")) || lock.equals(field(d, "lockNo")))) {
                r.addProperty("doorId", field(d, "doorId"));
                r.addProperty("doorName", field(d, "doorName"));
            }
        }
        r.addProperty("openTime", timestamp(req.value("openTime")));
        r.addProperty("openType", req.value("openType"));
        r.addProperty("openResult", "1".equals(req.value("openResult")) ? 1 : 0);
        JsonObject user = person(server, req.value("account"));
        r.addProperty("userName", field(user, "userName"));
        r.addProperty("otherAccount", field(user, "otherAccount"));
        JsonArray files = new JsonArray();
        files.add("");
        r.add("filename", files);
        JsonArray logs = server.collection("openLogs");
        synchronized (logs) {
            r.addProperty("logId", PlatformServer.nextId(logs, "logId", ""));
            logs.add(r);
        }
        return r.deepCopy();
    }

    /** openLog/searchOpenLogNoOutTimeByAccount: the account's successful openings not yet left, under openListByAccount. */
    public static Object openVisits(PlatformServer.Received req, PlatformServer server) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.collection("openLogs")) {
            if (req.value("account").equals(field(e, "account")) && field(e, "outTime").isEmpty() && "1".equals(field(e, "openResult"))) {
                out.add(e.deepCopy());
            }
        }
        JsonObject o = code("1");
        o.add("openListByAccount", out);
        return o;
    }

    /** openLog/updateOpenLog: the visit logId is left at leaveTime (with the reason given, if any). */
    public static Object leaveOpenLog(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        JsonObject r = first(server, "openLogs", "logId", req.value("logId"));
        if (r == null) throw new PlatformServer.Fault("B-40400", "record not found");
        r.addProperty("outTime", timestamp(req.value("leaveTime")));
        if (!req.value("openReason").isEmpty()) r.addProperty("openReason", req.value("openReason"));
        return code("0");
    }

    // ---------------------------------------------------------------- bases

    /** The bases (machineRooms, live) of the company sent (companyid or companyId, else the account's) in area (all if empty). */
    static JsonArray companyBases(PlatformServer.Received req, PlatformServer server, String area) {
        String company = req.value("companyid").isEmpty() ? req.value("companyId") : req.value("companyid");
        if (company.isEmpty()) company = company(server, req.value("account"));
        JsonArray out = new JsonArray();
        for (JsonElement e : server.collection("machineRooms")) {
            if (company.equals(field(e, "companyid")) && (area.isEmpty() || area.equals(field(e, "areaCode")))) out.add(e);
        }
        return out;
    }

    /** Whether the base's name or number holds q (any base for an empty q). */
    static boolean named(JsonElement base, String q) {
        return q.isEmpty() || field(base, "baseName").contains(q) || field(base, "basenum").contains(q);
    }

    /**
     * base/getBaseListByCompanyidAndAccountAndAreacode: one page (pageNo from 1) of the company's bases,
     * qvalue searching name and number, devicecount/elemetercount 1 keeping bases with monitors/meters,
     * each with its doors (instDoors) under doorList, their lockId the lock's own (lockNo) where kept, as {"baseList":[…]}.
     */
    public static Object baseList(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = new JsonArray();
        String q = req.value("qvalue");
        for (JsonElement e : companyBases(req, server, "")) {
            if (!named(e, q)) continue;
            if ("1".equals(req.value("devicecount")) && number(field(e, "devicecount")) <= 0) continue;
            if ("1".equals(req.value("elemetercount")) && number(field(e, "elemetercount")) <= 0) continue;
            JsonObject b = e.getAsJsonObject().deepCopy();
            JsonArray doors = doors(server, field(e, "baseNo"));
            for (JsonElement d : doors) d.getAsJsonObject().addProperty("lockId", field(d, "lockNo", "lockId")); // the lock's own id, as SceneLockActivity matches it
            b.add("doorList", doors);
            all.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("baseList", page(req, all));
        return o;
    }

    /** One page (pageNo from 1, pageSize) of the records. */
    private static JsonArray page(PlatformServer.Received req, JsonArray all) {
        int size = Math.max(1, number(req, "pageSize", 10));
        int no = Math.max(1, number(req, "pageNo", 1));
        JsonArray page = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) page.add(all.get(i));
        return page;
    }

    /** o with one page of the records under key, and recordCount, pageCount, pageNo and pageSize. */
    private static JsonObject paged(PlatformServer.Received req, JsonObject o, String key, JsonArray all) {
        int size = Math.max(1, number(req, "pageSize", 10));
        o.add(key, page(req, all));
        o.addProperty("recordCount", all.size());
        o.addProperty("pageCount", (all.size() + size - 1) / size);
        o.addProperty("pageNo", Math.max(1, number(req, "pageNo", 1)));
        o.addProperty("pageSize", size);
        return o;
    }

    private static double number(String text) {
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    /**
     * energyconservation/getBaseECByAreaCode: one page of the company's bases in area areaCode, qvalue
     * searching name and number, each with its area's name and the first reading terminal (readingTerminals)
     * at it, as {"baseInfoList":[…],"recordCount","pageCount","pageNo","pageSize"}.
     */
    public static Object ecBases(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = new JsonArray();
        String q = req.value("qvalue");
        for (JsonElement e : companyBases(req, server, req.value("areaCode"))) {
            if (!named(e, q)) continue;
            JsonObject b = new JsonObject();
            b.addProperty("baseNo", field(e, "baseNo"));
            b.addProperty("baseName", field(e, "baseName"));
            b.addProperty("baseNum", field(e, "basenum"));
            b.addProperty("BaseAddr", field(e, "baseAddr"));
            b.addProperty("areaName", areaName(server, e.getAsJsonObject()));
            JsonObject terminal = first(server, "readingTerminals", "baseno", field(e, "baseNo"));
            b.addProperty("terminalNo", field(terminal, "terminalno"));
            b.addProperty("terminaluuid", field(terminal, "terminaluuid"));
            all.add(b);
        }
        return paged(req, new JsonObject(), "baseInfoList", all);
    }

    /** base/getBaseList: the bases of the account's company with their authMode and their person (userName) as operator, under list. */
    public static Object accountBases(PlatformServer.Received req, PlatformServer server) {
        JsonArray list = companyBases(req, server, "").deepCopy();
        for (JsonElement b : list) b.getAsJsonObject().addProperty("operator", field(b, "userName"));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** workorder/myBaseListAll: one page (pageNo, pageSize) of the account's company's bases in areaNo (all its areas if none), qvalue searching name and number, under list. */
    public static Object areaBases(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = new JsonArray();
        for (JsonElement e : companyBases(req, server, req.value("areaNo"))) {
            if (named(e, req.value("qvalue"))) all.add(e.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("list", page(req, all));
        return o;
    }

    /** workorder/myAreaList: the areas the bases of the account's company are in (names from companyAreas), under list. */
    public static Object accountAreas(PlatformServer.Received req, PlatformServer server) {
        JsonArray areas = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement b : companyBases(req, server, "")) {
            String code = field(b, "areaCode");
            if (code.isEmpty() || !seen.add(code)) continue;
            JsonObject a = new JsonObject();
            a.addProperty("areaNo", code);
            String name = areaName(server, b.getAsJsonObject());
            a.addProperty("areaName", name.isEmpty() ? code : name);
            areas.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("list", areas);
        return o;
    }

    /**
     * base/getMapAlarmBaseInfoList: one page of the company's bases in the area sent (areaCode, else
     * currentAreaCode; all if none), baseName searching name and number, isElectric "1" keeping the bases
     * with a meter (MeterRoutes.atBase), as
     * {"baseList":[…],"recordCount","numCount","pageCount","pageNo","pageSize","resultCode"}.
     */
    public static Object mapBases(PlatformServer.Received req, PlatformServer server) {
        String area = req.value("areaCode").isEmpty() ? req.value("currentAreaCode") : req.value("areaCode");
        JsonArray all = new JsonArray();
        String q = req.value("baseName");
        for (JsonElement e : companyBases(req, server, area)) {
            if (!named(e, q)) continue;
            if ("1".equals(req.value("isElectric")) && MeterRoutes.atBase(server, field(e, "baseNo")).size() == 0) continue;
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("baseArea", field(e, "areaCode"));
            b.addProperty("baseNum", field(e, "basenum"));
            all.add(b);
        }
        JsonObject o = code("0");
        o.addProperty("numCount", all.size());
        return paged(req, o, "baseList", all);
    }

    /**
     * base/getBaseInfoDetail: the base as the detail screen reads it, {"baseNo","resultCode":"0",
     * "baseInfoDetail":{…},"doorLockAlarmInfo":[its doors, lockModle 0 where none is kept]}; B-40400 for an unknown base.
     */
    public static Object baseInfoDetail(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        JsonObject b = base(server, req.value("baseNo"));
        if (b == null) throw new PlatformServer.Fault("B-40400", "record not found");
        JsonObject d = new JsonObject();
        d.addProperty("baseNum", field(b, "basenum", "baseNum"));
        d.addProperty("baseName", field(b, "baseName", "basename"));
        for (String k : new String[]{"baseAddr", "baseLatitude", "baseLongitude", "baseTypeName", "authMode"}) d.addProperty(k, field(b, k));
        d.addProperty("baseArea", field(b, "areaCode"));
        d.addProperty("userName", field(b, "userName"));
        d.addProperty("lastTime", 0);
        JsonObject o = code("0");
        o.addProperty("baseNo", req.value("baseNo"));
        o.add("baseInfoDetail", d);
        JsonArray doors = doors(server, req.value("baseNo"));
        for (JsonElement door : doors) {
            if (field(door, "lockModle").isEmpty()) door.getAsJsonObject().addProperty("lockModle", 0); // the screen reads a number
        }
        o.add("doorLockAlarmInfo", doors);
        return o;
    }

    /**
     * base/addBaseInfo: keeps the base (machineRooms) under the next base number, its door (doorname)
     * in instDoors and the company's vendors picked (operator, comma-separated ids) as its vendors
     * (baseVendors), answered as {"resultCode":"1","baseNo":…}; "0" when a base has that basenum.
     */
    public static Object addBase(PlatformServer.Received req, PlatformServer server) {
        JsonArray bases = server.collection("machineRooms");
        synchronized (server.collections) {
            if (req.value("basenum").isEmpty() || first(server, "machineRooms", "basenum", req.value("basenum")) != null) return code("0");
            JsonObject r = new JsonObject();
            r.addProperty("companyid", req.value("companyid"));
            r.addProperty("baseNo", PlatformServer.nextId(bases, "baseNo", "B"));
            r.addProperty("baseName", req.value("basename"));
            r.addProperty("basenum", req.value("basenum"));
            r.addProperty("baseAddr", req.value("baseaddr"));
            r.addProperty("baseLatitude", req.value("latitude"));
            r.addProperty("baseLongitude", req.value("longitude"));
            r.addProperty("authMode", "2");
            r.addProperty("devicecount", "0");
            r.addProperty("elemetercount", "0");
            r.addProperty("areaCode", req.value("basearea"));
            r.addProperty("userName", field(person(server, req.value("account")), "userName"));
            r.addProperty("typeid", req.value("typeid"));
            r.addProperty("baseTypeName", field(first(server, "baseTypes", "typeid", req.value("typeid")), "typename"));
            bases.add(r);
            JsonArray doors = server.collection("instDoors");
            for (String name : req.value("doorname").split(",")) {
                if (name.trim().isEmpty()) continue;
                JsonObject d = new JsonObject();
                d.add("baseNo", r.get("baseNo"));
                d.addProperty("doorId", PlatformServer.nextId(doors, "doorId", "D"));
                d.addProperty("doorName", name.trim());
                doors.add(d);
            }
            for (String id : req.value("operator").split(",")) {
                JsonObject v = first(server, "companyVendors", "id", id.trim());
                if (v == null || !req.value("companyid").equals(field(v, "companyid"))) continue;
                JsonObject link = new JsonObject();
                link.add("baseno", r.get("baseNo"));
                link.addProperty("vendorid", Integer.parseInt(id.trim()));
                link.addProperty("isBind", "1");
                server.collection("baseVendors").add(link);
            }
            JsonObject o = code("1");
            o.add("baseNo", r.get("baseNo"));
            return o;
        }
    }

    /** base/getBaseDetail: the base (machineRooms) with its authMode and its doors under "list" (B-40400 for an unknown base). */
    public static Object baseDetail(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        JsonObject b = base(server, req.value("baseNo"));
        if (b == null) throw new PlatformServer.Fault("B-40400", "record not found");
        JsonObject o = b.deepCopy();
        o.remove("doorList");
        o.addProperty("baseNo", req.value("baseNo"));
        o.addProperty("baseName", field(b, "baseName", "basename"));
        o.addProperty("basenum", field(b, "basenum", "baseNum"));
        o.add("list", doors(server, req.value("baseNo")));
        return o;
    }

    /** baseResource/addBaseResource: adds the resource to the base under a new resourceno, or edits the one resourceNo names. */
    public static Object addResource(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = server.collection("baseResources");
        synchronized (all) {
            JsonObject r = first(server, "baseResources", "resourceNo", req.value("resourceNo"));
            if (r == null && !req.value("resourceNo").isEmpty()) return code("0");
            if (r == null) {
                r = new JsonObject();
                String no = PlatformServer.nextId(all, "resourceno", "R");
                r.addProperty("resourceno", no);
                r.addProperty("resourceNo", no);
                r.addProperty("baseNo", req.value("baseNo"));
                r.add("list", new JsonArray());
                all.add(r);
            }
            r.addProperty("name", req.value("name"));
            r.addProperty("resourcename", req.value("name"));
            r.addProperty("amount", Integer.parseInt(req.value("amount")));
            r.addProperty("resourcestate", Integer.parseInt(req.value("resourcestate")));
            JsonObject o = code("1");
            o.add("resourceno", r.get("resourceno"));
            return o;
        }
    }

    /**
     * baseResource/addBaseResourceInfoImg (plain form, raw answer): the resource's pictures become the
     * kept imgUrls ('@'-separated) and one new file for each base64Code picture ('@'-separated).
     */
    public static Object resourcePictures(PlatformServer.Received req, PlatformServer server) {
        JsonObject r = first(server, "baseResources", "resourceNo", req.value("resourceNo"));
        if (r == null) return code("0");
        JsonArray pics = new JsonArray();
        for (String url : req.value("imgUrls").split("@")) {
            if (!url.isEmpty()) pics.add(picture(url));
        }
        for (String b64 : req.value("base64Code").split("@")) {
            if (!b64.isEmpty()) pics.add(picture("resource/" + req.value("resourceNo") + "-" + Integer.toHexString(b64.hashCode()) + ".jpg"));
        }
        r.add("list", pics);
        return code("1");
    }

    private static JsonObject picture(String path) {
        JsonObject p = new JsonObject();
        p.addProperty("resourcepic", path);
        return p;
    }

    // ---------------------------------------------------------------- users, payments, repairs, meters

    /** Company companyId and the companies under it (instCompanies whose PID is a listed one), the company first. */
    static List<String> companyTree(PlatformServer server, String companyId) {
        List<String> ids = new ArrayList<>();
        if (first(server, "instCompanies", "companyId", companyId) != null) ids.add(companyId);
        for (int i = 0; i < ids.size(); i++) {
            for (JsonElement c : server.collection("instCompanies")) {
                if (ids.get(i).equals(field(c, "PID")) && !ids.contains(field(c, "companyId"))) ids.add(field(c, "companyId"));
            }
        }
        return ids;
    }

    /** companyInfo/getAllCompanyInfoBycompanyId: company companyId (else the account's, as the H5 company page sends) and those under it, each with its areas (companyAreas). */
    public static Object companyInfo(PlatformServer.Received req, PlatformServer server) {
        JsonArray list = new JsonArray();
        String company = req.value("companyId").isEmpty() ? company(server, req.value("account")) : req.value("companyId");
        for (String id : companyTree(server, company)) {
            JsonObject c = new JsonObject();
            c.addProperty("companyId", id);
            c.addProperty("companyName", field(first(server, "instCompanies", "companyId", id), "companyName"));
            String parent = field(first(server, "instCompanies", "companyId", id), "PID");
            c.addProperty("PID", parent.isEmpty() ? "0" : parent);
            JsonArray areas = new JsonArray();
            for (JsonElement a : server.collection("companyAreas")) {
                if (!id.equals(field(a, "companyId"))) continue;
                JsonObject area = new JsonObject();
                area.addProperty("areaCode", field(a, "areaCode"));
                area.addProperty("areaName", field(a, "areaName"));
                area.addProperty("id", areas.size() + 1);
                areas.add(area);
            }
            c.add("companyAreaInfo", areas);
            list.add(c);
        }
        JsonObject o = code("1");
        o.add("companyAreaInfoList", list);
        return o;
    }

    /**
     * userInfo/getAllUserList: the users of company companyid and of the companies under it (the
     * company users of mzCompanyUsers and instUsers, then the platform's users by their company),
     * each account once and each person (otherAccount, the login a person signs in with to any of
     * their companies) once, under their account in the first company listed, as {account, userName, otherAccount, companyId}.
     */
    public static Object companyUsers(PlatformServer.Received req, PlatformServer server) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.collection("mzCompanyUsers")) all.add(e.getAsJsonObject());
        for (JsonElement e : server.collection("instUsers")) all.add(e.getAsJsonObject());
        for (JsonObject u : server.users) {
            JsonObject info = u.has("userInfo") ? u.getAsJsonObject("userInfo").deepCopy() : new JsonObject();
            info.add("account", u.get("account"));
            all.add(info);
        }
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        List<String> people = new ArrayList<>();
        for (String company : companyTree(server, req.value("companyid"))) {
            for (JsonObject u : all) {
                String person = field(u, "otherAccount");
                if (!company.equals(field(u, "companyId", "companyid")) || seen.contains(field(u, "account"))
                        || !person.isEmpty() && people.contains(person)) continue;
                seen.add(field(u, "account"));
                people.add(person);
                JsonObject r = new JsonObject();
                for (String k : new String[]{"account", "userName", "otherAccount"}) r.addProperty(k, field(u, k));
                r.addProperty("companyId", company);
                out.add(r);
            }
        }
        return out;
    }

    /** userInfo/addUser: adds the company user under the typed number with the chosen role ("1": the number is taken). */
    public static Object addUser(PlatformServer.Received req, PlatformServer server) {
        JsonArray users = server.collection("mzCompanyUsers");
        synchronized (users) {
            if (first(server, "mzCompanyUsers", "account", req.value("account")) != null) return code("1");
            JsonObject u = new JsonObject();
            u.addProperty("companyId", req.value("companyId"));
            for (String k : new String[]{"account", "otherAccount", "mobile"}) u.addProperty(k, req.value("account"));
            u.addProperty("userName", req.value("userName"));
            role(server, u, req.value("roleId"));
            users.add(u);
        }
        return code("0");
    }

    /** userInfo/updateUserRole: gives the user with this account the chosen role and the name typed. */
    public static Object updateUserRole(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        JsonObject u = first(server, "mzCompanyUsers", "account", req.value("account"));
        if (u == null) throw new PlatformServer.Fault("B-40400", "record not found");
        if (!req.value("userName").isEmpty()) u.addProperty("userName", req.value("userName"));
        if (!req.value("roleId").isEmpty()) role(server, u, req.value("roleId"));
        return code("0");
    }

    private static void role(PlatformServer server, JsonObject user, String roleId) {
        user.addProperty("userRole", roleId);
        user.addProperty("roleName", field(first(server, "companyRoles", "roleId", roleId), "roleName"));
    }

    /**
     * elemeter/addElePayment: records the payment on meter eleid with the amount as the platform
     * answers it, two characters longer than shown (PaymentRecordsHolder cuts them): "200.0",
     * "123.4500"; "2" for an amount that is no number, "3" for an unknown meter.
     */
    public static Object addPayment(PlatformServer.Received req, PlatformServer server) {
        String amount;
        try {
            amount = new BigDecimal(req.value("payamount").trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return code("2");
        }
        amount += amount.contains(".") ? "00" : ".0";
        JsonObject meter = first(server, MeterRoutes.METERS, "eleid", req.value("eleid"));
        if (meter == null) return code("3");
        JsonObject p = new JsonObject();
        p.addProperty("companyid", req.value("companyid"));
        p.addProperty("eleno", field(meter, "eleno"));
        p.addProperty("elecurrent", field(meter, "eleused"));
        p.addProperty("payamount", amount);
        p.addProperty("paytime", timestamp(""));
        JsonObject user = person(server, req.value("account"));
        p.addProperty("username", field(user, "userName"));
        p.addProperty("otherAccount", field(user, "otherAccount"));
        server.collection("mzElePayments").add(p);
        return code("0");
    }

    /**
     * RepaieInfo/addGetRepairDetailInfo: keeps the report, untreated, under a new order number with
     * its base, door and the faults ticked (repairno "11,13,"), answered as {"resultCode":"1","orderno"}.
     */
    public static Object addRepair(PlatformServer.Received req, PlatformServer server) {
        JsonObject r = new JsonObject();
        String baseNo = req.value("baseNo");
        JsonObject base = base(server, baseNo);
        r.addProperty("baseNo", baseNo);
        r.addProperty("baseName", field(base, "baseName", "basename"));
        r.addProperty("basenum", field(base, "basenum", "baseNum"));
        r.addProperty("doorId", req.value("doorId"));
        r.addProperty("doorName", "");
        for (JsonElement d : doors(server, baseNo)) {
            if (req.value("doorId").equals(field(d, "doorId"))) r.addProperty("doorName", field(d, "doorName"));
        }
        r.addProperty("locktype", req.value("lockType").matches("\\d+") ? Integer.parseInt(req.value("lockType")) : 0);
        StringBuilder content = new StringBuilder();
        for (JsonElement type : server.collection("repairTypes")) {
            if (!req.value("devicerepairtype").equals(field(type, "devicerepairtype"))) continue;
            r.addProperty("devicerepairtypeConcent", field(type, "concent"));
            for (JsonElement fault : type.getAsJsonObject().getAsJsonArray("repairsInfoList")) {
                if (("," + req.value("repairno")).contains("," + field(fault, "repairno") + ",")) {
                    content.append(content.length() > 0 ? "," : "").append(field(fault, "repaircontent"));
                }
            }
        }
        r.addProperty("repairno", req.value("repairno"));
        r.addProperty("repairContent", content.toString());
        r.addProperty("creatertime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.addProperty("otherAccount", field(person(server, req.value("account")), "otherAccount"));
        r.addProperty("repairStatus", 1);
        JsonArray all = server.collection("fragRepairs");
        synchronized (all) {
            r.addProperty("id", Integer.parseInt(PlatformServer.nextId(all, "id", "")));
            r.addProperty("orderno", PlatformServer.nextId(all, "orderno", "R"));
            all.add(r);
        }
        JsonObject o = code("1");
        o.add("orderno", r.get("orderno"));
        return o;
    }

    /** elemeter/eleAlarmHistoricalDetails: one page of the terminal's power cuts, with their number and total minutes. */
    public static Object outages(PlatformServer.Received req, PlatformServer server) {
        JsonArray cuts = new JsonArray();
        long minutes = 0;
        for (JsonElement e : server.collection("eleAlarmHistories")) {
            if (!req.value("terminalNo").equals(field(e, "terminalNo"))) continue;
            cuts.add(e);
            minutes += Long.parseLong(field(e, "powerOutageTime"));
        }
        JsonObject o = dataPage(req, cuts, "eleAlarmHistorical").getAsJsonObject("Data");
        JsonObject out = new JsonObject();
        out.addProperty("timesCount", String.valueOf(cuts.size()));
        out.addProperty("timeCount", String.valueOf(minutes));
        out.add("eleAlarmHistorical", o.get("eleAlarmHistorical"));
        return out;
    }
}
