package standin;

import static standin.ActalRoutes.code;
import static standin.ActalRoutes.number;
import static standin.PlatformServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * Stand-in platform routes (data/jobs.json) of endpoints the screens call that no other data file
 * routes: answers that join several collections, nest deeper than the generic routes shape them,
 * make ids, or keep uploaded pictures. Each reads and writes the collections the other data files
 * keep for the same records (bases, doors, alarms, locks, keys, meters, open logs, repairs,
 * monitors, cameras, shields, SACs), so what one screen writes another reads.
 */
public final class JobRoutes {
    /** Collections that hold open logs, under logId. */
    static final String[] OPEN_LOGS = {"openLogs"};

    private JobRoutes() {
    }

    /** The records of a collection whose field equals the value. */
    static List<JsonObject> where(PlatformServer server, String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.collection(collection)) {
            if (PlatformServer.same(e.getAsJsonObject().get(field), value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ---------------------------------------------------------------- bases

    /**
     * base/updateBaseinfoBybaseNo: moves base baseNo to longitude/latitude in every record that
     * keeps its position (baseLongitude/baseLatitude, also inside baseInfoDetail, or
     * longitude/latitude), and answers the stored position.
     */
    public static Object updateBase(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        String no = req.value("baseNo");
        boolean moved = false;
        synchronized (server.collections) {
            for (JsonArray c : server.collections.values()) {
                for (JsonElement e : c) {
                    JsonObject r = e.getAsJsonObject();
                    if (no.isEmpty() || !no.equals(text(r.get("baseNo"))) && !no.equals(text(r.get("baseno")))) continue;
                    JsonObject at = r.has("baseInfoDetail") ? r.getAsJsonObject("baseInfoDetail") : r;
                    for (String[] f : new String[][]{{"baseLongitude", "baseLatitude"}, {"longitude", "latitude"}}) {
                        if (at.has(f[0])) {
                            at.addProperty(f[0], req.value("longitude"));
                            at.addProperty(f[1], req.value("latitude"));
                            moved = true;
                        }
                    }
                }
            }
        }
        if (!moved) throw new PlatformServer.Fault("B-40400", "base not found");
        JsonObject o = code("1");
        o.addProperty("baseNo", no);
        o.addProperty("baseLongitude", req.value("longitude"));
        o.addProperty("baseLatitude", req.value("latitude"));
        return o;
    }

    /** base/queryWaringBaseDetail: the base's doors (instDoors), each with its alarms (alarms) as warningList. */
    public static Object alarmedBase(PlatformServer.Received req, PlatformServer server) {
        String no = req.value("baseNo");
        JsonArray doors = new JsonArray();
        for (JsonObject d : where(server, "instDoors", "baseNo", no)) {
            JsonObject door = d.deepCopy();
            JsonArray warnings = new JsonArray();
            for (JsonObject a : where(server, "alarms", "baseno", no)) {
                if (PlatformServer.same(a.get("doorid"), text(d.get("doorId")))) warnings.add(a.deepCopy());
            }
            door.add("warningList", warnings);
            doors.add(door);
        }
        JsonObject o = new JsonObject();
        o.add("baseList", doors);
        return o;
    }

    /**
     * bindingpoint/bindingPoint: binds base baseNo to the reporting point gdBaseNo (one gzBindings
     * record per base, a new point replacing the old); resultCode "0", "1" when no point was sent or
     * the base is unknown.
     */
    public static Object bindPoint(PlatformServer.Received req, PlatformServer server) {
        if (req.value("gdBaseNo").isEmpty() || ActalRoutes.base(server, req.value("baseNo")) == null) return code("1");
        JsonArray all = server.collection("gzBindings");
        synchronized (all) {
            for (JsonObject old : where(server, "gzBindings", "baseNo", req.value("baseNo"))) all.remove(old);
            JsonObject b = new JsonObject();
            for (String k : new String[]{"baseNo", "gdBaseNo", "platid", "creater"}) b.addProperty(k, req.value(k));
            all.add(b);
        }
        return code("0");
    }

    /**
     * bindingammeter/bindingEle: binds the GD meter gdElemeterNo to the meter eleId of base baseNo
     * (gdMeterBindings); resultCode "0", "3" when the base is bound to no reporting point (gzBindings).
     */
    public static Object bindGdEle(PlatformServer.Received req, PlatformServer server) {
        if (where(server, "gzBindings", "baseNo", req.value("baseNo")).isEmpty()) return code("3");
        JsonObject b = new JsonObject();
        for (String k : new String[]{"gdElemeterNo", "eleId", "baseNo"}) b.addProperty(k, req.value(k));
        server.collection("gdMeterBindings").add(b);
        return code("0");
    }

    /** base/handleGetIsBindBase: isBindBase "0" when the base is bound to a reporting point (gzBindings), else "1". */
    public static Object baseBound(PlatformServer.Received req, PlatformServer server) {
        JsonObject o = code("0");
        o.addProperty("isBindBase", where(server, "gzBindings", "baseNo", req.value("baseNo")).isEmpty() ? "1" : "0");
        return o;
    }

    // ---------------------------------------------------------------- unlock and leave

    /**
     * lock/openLockSelectByBarCodeV250: the door whose QR code is barcode (doorCodes names the door,
     * its fields are the door's in instDoors and its base's), as the unlock screen reads it: keys, lock
     * type and ewmContext "baseNo---baseName---doorId---doorName---realLockId (the lock number)---
     * bluetoothId---basenum---lockId---keyName---lockModle"; resultCode "0" for an unknown code.
     */
    public static Object doorByCode(PlatformServer.Received req, PlatformServer server) {
        JsonObject d = LockRoutes.codedDoor(server, req.value("barcode"));
        if (d == null) return code("0");
        JsonObject base = LockRoutes.base(server, ActalRoutes.field(d, "baseNo"));
        String ewm = String.join("---", ActalRoutes.field(d, "baseNo"), ActalRoutes.field(base, "baseName", "basename"),
                ActalRoutes.field(d, "doorId"), ActalRoutes.field(d, "doorName"), ActalRoutes.field(d, "lockNo"),
                ActalRoutes.field(d, "bluetoothId", "bleId"), ActalRoutes.field(base, "basenum", "baseNum"),
                ActalRoutes.field(d, "lockId"), "", ActalRoutes.field(d, "lockModle"));
        JsonObject o = code("1");
        o.add("nKey", d.get("nKey"));
        o.add("bKey", d.get("bKey"));
        o.addProperty("lockType", ActalRoutes.field(d, "lockModle"));
        o.addProperty("ewmContext", ewm);
        return o;
    }

    /** Keeps each "@"-separated picture of base64Code under a new file name; returns the names. */
    static List<String> keepPictures(PlatformServer server, String prefix, String base64Code) {
        List<String> names = new ArrayList<>();
        JsonArray pictures = server.collection("pictures");
        synchronized (pictures) {
            for (String part : base64Code.split("@")) {
                if (part.trim().isEmpty()) continue;
                JsonObject p = new JsonObject();
                p.addProperty("fileUrl", prefix + (pictures.size() + 1) + ".jpg");
                p.addProperty("base64", part);
                pictures.add(p);
                names.add(text(p.get("fileUrl")));
            }
        }
        return names;
    }

    /**
     * openLog/pictureUploadInterfaceIos (form account, companyId, logId, base64Code): keeps the
     * pictures and adds their names to the open log's filename ("a,b" in its first entry, as
     * OpenDoorRecordDetailActivity reads it). Answered raw.
     */
    public static Object openLogPictures(PlatformServer.Received req, PlatformServer server) {
        List<String> names = keepPictures(server, "open/" + req.value("logId") + "-", req.value("base64Code"));
        synchronized (server.collections) {
            for (String c : OPEN_LOGS) {
                for (JsonObject log : where(server, c, "logId", req.value("logId"))) {
                    List<String> all = new ArrayList<>();
                    if (log.has("filename") && log.getAsJsonArray("filename").size() > 0 && !text(log.getAsJsonArray("filename").get(0)).isEmpty()) {
                        all.add(text(log.getAsJsonArray("filename").get(0)));
                    }
                    all.addAll(names);
                    JsonArray filename = new JsonArray();
                    filename.add(String.join(",", all));
                    log.add("filename", filename);
                }
            }
        }
        return code(names.isEmpty() ? "0" : "1");
    }

    /** Collections that keep locks, under lockId and lockNo: the platform's locks, the doors' locks, registered barcodes. */
    static final String[] LOCKS = {"instLocks", "instDoors", "lockBarcodes"};

    /** lock/AddLockLockBattery: sets the battery (a fraction) of lock lockid (its lockId or lockNo) wherever it is kept. */
    public static Object lockBattery(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        List<JsonObject> locks = new ArrayList<>();
        for (String c : LOCKS) {
            locks.addAll(where(server, c, "lockId", req.value("lockid")));
            locks.addAll(where(server, c, "lockNo", req.value("lockid")));
        }
        if (locks.isEmpty()) throw new PlatformServer.Fault("B-40400", "lock not found");
        for (JsonObject l : locks) l.add("battery", req.values.get("battery"));
        return code("0");
    }

    /** key/getBlueToothBkeyByAccount: resultCode "1" with the bKey stored for the key bluetoothId (instKeys), "0" if none. */
    public static Object keyBkey(PlatformServer.Received req, PlatformServer server) {
        JsonObject key = null;
        for (JsonObject k : where(server, "instKeys", "bluetoothId", req.value("bluetoothId"))) {
            if (PlatformServer.same(k.get("account"), req.value("account"))) key = k;
        }
        if (key == null) return code("0");
        JsonObject o = code("1");
        o.add("bKey", key.get("bkey"));
        o.add("nKey", key.get("nkey"));
        return o;
    }

    /** lock/getLockByLockNo: resultCode "0" while no lock of the company has the cylinder's lockNo (instLocks), else "1". */
    public static Object lockByNo(PlatformServer.Received req, PlatformServer server) {
        for (JsonObject l : where(server, "instLocks", "lockNo", req.value("lockNo"))) {
            if (!l.has("companyId") || PlatformServer.same(l.get("companyId"), req.value("companyId"))) return code("1");
        }
        return code("0");
    }

    // ---------------------------------------------------------------- meters and repairs

    /** The meters whose eleno (or eleid) is one of the values. */
    static List<JsonObject> meters(PlatformServer server, String... values) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.collection(MeterRoutes.METERS)) {
            JsonObject m = e.getAsJsonObject();
            for (String v : values) {
                if (!v.isEmpty() && (v.equals(text(m.get("eleno"))) || v.equals(text(m.get("eleid"))))) {
                    out.add(m);
                    break;
                }
            }
        }
        return out;
    }

    /** elemeter/checkEleIsHave: resultCode "1" when a meter has the scanned number (22-character codes hold it at 9..20), else "0". */
    public static Object meterExists(PlatformServer.Received req, PlatformServer server) {
        String code = req.value("eleno");
        String inner = code.length() == 22 ? code.substring(9, 21) : code;
        return code(meters(server, code, inner).isEmpty() ? "0" : "1");
    }

    /** elemeter/getEleByEleid: the meter whose eleid (or eleno) is eleid, as {"resultCode":"0","ele":{…}}. */
    public static Object meter(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        List<JsonObject> found = meters(server, req.value("eleid"));
        if (found.isEmpty()) throw new PlatformServer.Fault("B-40400", "meter not found");
        JsonObject o = code("0");
        o.add("ele", found.get(0).deepCopy());
        return o;
    }

    /**
     * RepaieInfo/repairPictureUploadInterface (plain form account, Orderno, companyId, base64Code):
     * keeps the picture and makes it the report's repairpic (fragRepairs, by orderno). Answered raw.
     */
    public static Object repairPicture(PlatformServer.Received req, PlatformServer server) {
        List<String> names = keepPictures(server, "repair/" + req.value("Orderno") + "-", req.value("base64Code"));
        if (names.isEmpty()) return code("0");
        for (JsonObject r : where(server, "fragRepairs", "orderno", req.value("Orderno"))) {
            r.addProperty("repairpic", names.get(0));
        }
        return code("1");
    }

    /** userInfo/detailApp?fileUrl=…: the kept picture's bytes (pictures); HTTP 404 for a name not kept. */
    public static Object picture(PlatformServer.Received req, PlatformServer server) {
        for (JsonObject p : where(server, "pictures", "fileUrl", req.value("fileUrl"))) {
            return Base64.getMimeDecoder().decode(text(p.get("base64")));
        }
        return PlatformServer.NOT_FOUND;
    }

    // ---------------------------------------------------------------- installers

    /** The monitor of that deviceId in the companies' monitor pages (instMonitorPages), null if none. */
    static JsonObject monitor(PlatformServer server, String deviceId) {
        for (JsonElement page : server.collection("instMonitorPages")) {
            for (JsonElement m : page.getAsJsonObject().getAsJsonObject("pageData").getAsJsonArray("data")) {
                if (PlatformServer.same(m.getAsJsonObject().get("deviceId"), deviceId)) return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The doors of a base as the monitor binding screen lists them (instNoBindDoors). */
    static List<JsonObject> monitorDoors(PlatformServer server, String baseNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : where(server, "instNoBindDoors", "baseNo", baseNo)) {
            for (JsonElement d : b.getAsJsonArray("baseDoorList")) out.add(d.getAsJsonObject());
        }
        return out;
    }

    /** The door ids that device (its number) is bound to (instMonitorBinds), with the base of the last binding. */
    static List<String> boundDoors(PlatformServer server, String deviceno, JsonObject[] bind) {
        List<String> out = new ArrayList<>();
        for (JsonObject b : where(server, "instMonitorBinds", "deviceId", deviceno)) {
            bind[0] = b;
            for (String d : text(b.get("doorIds")).split(",")) out.add(d);
        }
        return out;
    }

    /**
     * deviceDoor/deviceDetails: monitor deviceId as {"resultCode":"0","deviceBase":{…},
     * "deviceAttribute":{…},"deviceDoorList":[the doors it is bound to]}.
     */
    public static Object monitorDetails(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        JsonObject m = monitor(server, req.value("deviceId"));
        if (m == null) throw new PlatformServer.Fault("B-40400", "device not found");
        JsonObject base = new JsonObject();
        base.add("deviceId", m.get("deviceId"));
        base.add("deviceno", m.get("deviceno"));
        base.add("basename", m.get("baseName"));
        base.add("basenum", m.get("basenum"));
        JsonObject attr = new JsonObject();
        attr.addProperty("deviceid", text(m.get("deviceId")));
        attr.add("deviceno", m.get("deviceno"));
        if (m.has("lastheartbeatdate")) {
            attr.addProperty("lastheartbeatdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.get("lastheartbeatdate").getAsLong())));
        }
        for (String k : new String[]{"waterout", "amerastatus", "temperatureAlarm", "powermode", "transType"}) {
            if (m.has(k)) attr.add(k, m.get(k));
        }
        JsonObject[] bind = new JsonObject[1];
        List<String> ids = boundDoors(server, text(m.get("deviceno")), bind);
        JsonArray doors = new JsonArray();
        if (bind[0] != null) {
            for (JsonObject d : monitorDoors(server, text(bind[0].get("baseNo")))) {
                if (!ids.contains(text(d.get("doorId")))) continue;
                JsonObject door = d.deepCopy();
                door.add("deviceId", m.get("deviceId"));
                door.add("deviceno", m.get("deviceno"));
                door.add("baseNo", bind[0].get("baseNo"));
                door.add("baseName", bind[0].get("baseName"));
                doors.add(door);
            }
        }
        JsonObject o = code("0");
        o.add("deviceBase", base);
        o.add("deviceAttribute", attr);
        o.add("deviceDoorList", doors);
        return o;
    }

    /**
     * ScanBingdingDevice/selectBaseByDeviceId: for a monitor already bound (instMonitorBinds),
     * resultCode "0" with its base and the base's doors, bindingStatus "1" on the bound ones;
     * resultCode "1" for a monitor not bound yet.
     */
    public static Object monitorBase(PlatformServer.Received req, PlatformServer server) {
        JsonObject[] bind = new JsonObject[1];
        List<String> ids = boundDoors(server, req.value("deviceId"), bind);
        if (bind[0] == null) return code("1");
        JsonArray doors = new JsonArray();
        for (JsonObject d : monitorDoors(server, text(bind[0].get("baseNo")))) {
            JsonObject door = d.deepCopy();
            door.addProperty("bindingStatus", ids.contains(text(d.get("doorId"))) ? "1" : "0");
            doors.add(door);
        }
        JsonObject base = new JsonObject();
        base.add("basename", bind[0].get("baseName"));
        base.add("baseno", bind[0].get("baseNo"));
        base.add("basenum", bind[0].get("baseNum"));
        base.add("baseDoorList", doors);
        JsonObject o = code("0");
        o.add("deviceBase", base);
        return o;
    }

    /** The company's monitors (its instMonitorPages record's pageData.data), live; when it has none, empty, or a new record if make. */
    static JsonArray monitors(PlatformServer server, String companyId, boolean make) {
        for (JsonElement page : server.collection("instMonitorPages")) {
            if (PlatformServer.same(page.getAsJsonObject().get("companyId"), companyId)) {
                return page.getAsJsonObject().getAsJsonObject("pageData").getAsJsonArray("data");
            }
        }
        if (!make) return new JsonArray();
        JsonObject page = new JsonObject();
        page.addProperty("companyId", companyId);
        page.add("pageData", new JsonObject());
        page.getAsJsonObject("pageData").add("data", new JsonArray());
        server.collection("instMonitorPages").add(page);
        return page.getAsJsonObject("pageData").getAsJsonArray("data");
    }

    /** deviceDoor/getList: the company's monitors, qValue matching part of the number or the base's name or number, pageSize a page, as {"pageData":{"data":[…]}}. */
    public static Object monitorList(PlatformServer.Received req, PlatformServer server) {
        String q = req.value("qValue").trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : monitors(server, req.value("companyId"), false)) {
            JsonObject m = e.getAsJsonObject();
            if (q.isEmpty() || text(m.get("deviceno")).contains(q) || text(m.get("baseName")).contains(q) || text(m.get("basenum")).contains(q)) hits.add(m);
        }
        int size = number(req, "pageSize", 10);
        int no = Math.max(1, number(req, "pageNo", 1));
        JsonArray data = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(hits.size(), no * size); i++) data.add(hits.get(i).deepCopy());
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.addProperty("total", hits.size());
        JsonObject o = new JsonObject();
        o.add("pageData", page);
        return o;
    }

    /**
     * ScanBingdingDevice/scanBindingDevice: binds monitor deviceId (its number) to the doors doorIds of
     * base baseNo (instMonitorBinds); a monitor the company does not have yet joins its monitors under a
     * new deviceId, online (NB, real-time power mode, no alarm). The monitor shows the base as the base lookup holds it. resultCode "1".
     */
    public static Object bindMonitor(PlatformServer.Received req, PlatformServer server) {
        JsonObject bind = new JsonObject();
        for (String k : new String[]{"deviceId", "baseNo", "baseNum", "baseName", "doorIds", "scene", "selectAccount"}) bind.addProperty(k, req.value(k));
        server.collection("instMonitorBinds").add(bind);
        String account = req.value("selectAccount").isEmpty() && req.user != null ? text(req.user.get("account")) : req.value("selectAccount");
        JsonArray all = monitors(server, ActalRoutes.company(server, account), true);
        synchronized (all) {
            JsonObject m = null;
            long max = 0;
            for (JsonElement page : server.collection("instMonitorPages")) {
                for (JsonElement e : page.getAsJsonObject().getAsJsonObject("pageData").getAsJsonArray("data")) {
                    if (m == null && req.value("deviceId").equals(text(e.getAsJsonObject().get("deviceno")))) m = e.getAsJsonObject();
                    max = Math.max(max, e.getAsJsonObject().get("deviceId").getAsLong());
                }
            }
            if (m == null) {
                m = new JsonObject();
                m.addProperty("deviceId", max + 1);
                m.addProperty("deviceno", req.value("deviceId"));
                m.addProperty("lastheartbeatdate", System.currentTimeMillis());
                m.addProperty("waterout", req.value("scene"));
                m.addProperty("amerastatus", "1");
                m.addProperty("temperatureAlarm", "0");
                m.addProperty("powermode", "0");
                m.addProperty("transType", 2);
                all.add(m);
            }
            JsonObject base = ActalRoutes.base(server, req.value("baseNo"));
            m.addProperty("baseNo", req.value("baseNo"));
            m.addProperty("baseName", base == null ? req.value("baseName") : ActalRoutes.field(base, "baseName", "basename"));
            m.addProperty("basenum", base == null ? req.value("baseNum") : ActalRoutes.field(base, "basenum", "baseNum"));
        }
        return code("1");
    }

    /** deviceDoor/deleteDevice: removes the company's monitor deviceId with its door bindings; resultCode "0", "1" if unknown. */
    public static Object deleteMonitor(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = monitors(server, req.value("companyId"), false);
        synchronized (all) {
            for (JsonElement e : all) {
                if (!PlatformServer.same(e.getAsJsonObject().get("deviceId"), req.value("deviceId"))) continue;
                all.remove(e);
                for (JsonObject b : where(server, "instMonitorBinds", "deviceId", text(e.getAsJsonObject().get("deviceno")))) {
                    server.collection("instMonitorBinds").remove(b);
                }
                return code("0");
            }
        }
        return code("1");
    }

    /**
     * CameraInfo/addCameraInfo: adds the camera to the company's cameras (instCameras) under a new
     * camerauuid, named after its base; resultCode "1" when the company has that cameraid already.
     */
    public static Object addCamera(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = server.collection("instCameras");
        synchronized (all) {
            long max = 0;
            for (JsonElement e : all) {
                JsonObject c = e.getAsJsonObject();
                if (PlatformServer.same(c.get("companyid"), req.value("companyid")) && PlatformServer.same(c.get("cameraid"), req.value("cameraid"))) {
                    return code("1");
                }
                String uuid = text(c.get("camerauuid"));
                if (uuid.matches("C\\d+")) max = Math.max(max, Long.parseLong(uuid.substring(1)));
            }
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"companyid", "baseno", "cameraid", "caipaddr", "caaccount", "capwd", "camodel", "capower", "caport"}) {
                rec.addProperty(k, req.value(k));
            }
            rec.addProperty("camerauuid", "C" + (max + 1));
            JsonObject base = ActalRoutes.base(server, req.value("baseno"));
            if (base != null) {
                rec.add("basename", base.get("baseName"));
                rec.add("basenum", base.get("basenum"));
            }
            all.add(rec);
        }
        return code("0");
    }

    /** shield/selectShield: resultCode "0" with the shield's shiuuid as Data when shiNo is registered (instShields), else "1". */
    public static Object shieldByNo(PlatformServer.Received req, PlatformServer server) {
        List<JsonObject> found = where(server, "instShields", "shino", req.value("shiNo"));
        if (found.isEmpty()) return code("1");
        JsonObject o = code("0");
        o.add("Data", found.get(0).get("shiuuid"));
        return o;
    }

    /**
     * sac/getSacList: the company's SACs (instSacs), sacno if sent, basevalue matching part of the
     * SAC number or its base's name or number, 20 a page, as {"resultCode":"0","Data":{"count","list"}}.
     * A SAC without a sacuuid gets one here; base name and number come from the base records, the area's name from its base.
     */
    public static Object sacList(PlatformServer.Received req, PlatformServer server) {
        String q = req.value("basevalue");
        List<JsonObject> hits = new ArrayList<>();
        JsonArray all = server.collection("instSacs");
        synchronized (all) {
            for (int i = 0; i < all.size(); i++) {
                JsonObject s = all.get(i).getAsJsonObject();
                if (!s.has("sacuuid")) s.addProperty("sacuuid", "S" + (i + 1));
                JsonObject base = ActalRoutes.base(server, text(s.get("baseno")));
                if (base != null && !s.has("basename")) {
                    s.add("basename", base.get("baseName"));
                    s.add("basenum", base.get("basenum"));
                }
                if (base != null) s.addProperty("areaname", ActalRoutes.areaName(server, base));
                if (!req.value("companyid").isEmpty() && !PlatformServer.same(s.get("companyid"), req.value("companyid"))) continue;
                if (!req.value("sacno").isEmpty() && !PlatformServer.same(s.get("sacno"), req.value("sacno"))) continue;
                if (!q.isEmpty() && !(text(s.get("sacno")) + "\n" + text(s.get("basename")) + "\n" + text(s.get("basenum"))).contains(q)) continue;
                hits.add(s);
            }
        }
        int no = number(req, "pageNo", 1);
        JsonArray page = new JsonArray();
        for (int i = (no - 1) * 20; i < Math.min(hits.size(), no * 20); i++) page.add(hits.get(i).deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("count", hits.size());
        data.add("list", page);
        JsonObject o = code("0");
        o.add("Data", data);
        return o;
    }

    /** sac/getAirconditionList: the air conditioners on the SAC's DO channel (sacControlled) as {"resultCode":"0","Data":{"count","toatlPage","data"}}. */
    public static Object sacAirconditioners(PlatformServer.Received req, PlatformServer server) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : where(server, "sacControlled", "sacuuid", req.value("sacuuid"))) {
            if (PlatformServer.same(c.get("contchannelid"), req.value("contChannelId"))) rows.add(c.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", rows.size());
        data.addProperty("toatlPage", 1);
        data.add("data", rows);
        JsonObject o = code("0");
        o.add("Data", data);
        return o;
    }

    /**
     * spc/getSpcSensorMaxSeq: the highest sensor number on the terminal, -1 if none: of type "1"
     * its temperature sensors (spcSensors, numbered from 129), of "2" its air conditioners' wind
     * sensors (spcKtSensors, from 192).
     */
    public static Object spcMaxSeq(PlatformServer.Received req, PlatformServer server) {
        int max = -1;
        boolean wind = "2".equals(req.value("type"));
        for (JsonObject s : where(server, wind ? "spcKtSensors" : "spcSensors", "terminaluuid", req.value("terminaluuid"))) {
            for (String seq : wind ? DeviceRoutes.windSeqs(s) : new String[]{text(s.get("seq"))}) max = Math.max(max, Integer.parseInt(seq));
        }
        JsonObject data = new JsonObject();
        data.addProperty("maxSeq", max);
        JsonObject o = code("0");
        o.add("data", data);
        return o;
    }

    /** spc/getSpcSensorList: the SPC's sensors (spcSensors) and air-conditioner sensors (spcKtSensors) as ActiveSpcSensorActivity reads them. */
    public static Object spcSensors(PlatformServer.Received req, PlatformServer server) {
        JsonArray snw = new JsonArray();
        for (JsonObject s : where(server, "spcSensors", "spcuuid", req.value("spcuuid"))) snw.add(s.deepCopy());
        JsonArray kt = new JsonArray();
        for (JsonObject s : where(server, "spcKtSensors", "spcuuid", req.value("spcuuid"))) kt.add(s.deepCopy());
        JsonObject data = code("0");
        data.add("snwSensorList", snw);
        data.add("ktSensorList", kt);
        JsonObject o = code("0");
        o.add("Data", data);
        return o;
    }
}
