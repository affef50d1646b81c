package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Routes of the actAL screens whose answers nest their records one level deeper than the generic
 * list/get routes shape them. Each reads the records from a collection of data/actal.json.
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
        int size = req.value("pageSize").isEmpty() ? 10 : (int) Double.parseDouble(req.value("pageSize"));
        int no = req.value("pageNo").isEmpty() ? 1 : Math.max(1, (int) Double.parseDouble(req.value("pageNo")));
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
            JsonObject r = e.getAsJsonObject();
            if (q.isEmpty() || r.get("basename").getAsString().contains(q) || r.get("basenum").getAsString().contains(q)) out.add(r);
        }
        return dataPage(req, out, "temperatureDeviceAll");
    }

    /** temperatureDevice/getNotTemperatureDeviceBase: the area's bases that have no SSU yet. */
    public static Object ssuFreeBases(PlatformServer.Received req, PlatformServer server) {
        JsonArray out = new JsonArray();
        for (JsonElement e : where(req, server, "ssuBases", "companyId", "areaCode=areacode")) {
            boolean taken = false;
            for (JsonElement s : server.collection("ssus")) {
                taken |= s.getAsJsonObject().get("baseno").equals(e.getAsJsonObject().get("baseno"));
            }
            if (!taken) out.add(e);
        }
        return dataPage(req, out, "baseList");
    }

    /** temperatureDevice/addTemperatureDevice: binds device tmpDeviceNo to base baseNo ("1": already bound or no such base). */
    public static Object ssuAdd(PlatformServer.Received req, PlatformServer server) {
        if (where(req, server, "ssus", "tmpDeviceNo=tmpdeviceno").size() > 0) return code("1");
        JsonArray base = where(req, server, "ssuBases", "baseNo=baseno");
        if (req.value("baseNo").isEmpty() || base.size() == 0) return code("1");
        JsonObject r = base.get(0).getAsJsonObject().deepCopy();
        r.addProperty("tmpdeviceno", req.value("tmpDeviceNo"));
        r.addProperty("companyId", req.value("companyId"));
        r.addProperty("creatertime", 1765000000000L);
        server.collection("ssus").add(r);
        return code("0");
    }

    /** temperatureDevice/getTemperatureDeviceByTmpdeviceno: {"temperatureDevice":{…},"resultCode":"0"}, "2" if unknown. */
    public static Object ssuByNo(PlatformServer.Received req, PlatformServer server) {
        JsonArray found = where(req, server, "ssus", "tmpDeviceNo=tmpdeviceno");
        if (found.size() == 0) return code("2");
        JsonObject r = found.get(0).getAsJsonObject();
        JsonObject d = new JsonObject();
        d.add("tmpDeviceNo", r.get("tmpdeviceno"));
        d.add("baseNo", r.get("baseno"));
        d.add("baseName", r.get("basename"));
        d.add("baseNum", r.get("basenum"));
        d.add("areaName", r.get("areaname"));
        d.add("areaCode", r.get("areacode"));
        d.addProperty("createTime", "2026-12-06 13:46:40");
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

    /** base/addBaseInfo: adds the base under a new base number, answered as {"resultCode":"1","baseNo":…} ("0" for a taken basenum). */
    public static Object addBase(PlatformServer.Received req, PlatformServer server) {
        JsonArray bases = server.collection("addedBases");
        if (where(req, server, "addedBases", "basenum").size() > 0 && !req.value("basenum").isEmpty()) return code("0");
        JsonObject r = req.values.deepCopy();
        r.addProperty("baseNo", "B" + (100 + bases.size()));
        bases.add(r);
        JsonObject o = code("1");
        o.add("baseNo", r.get("baseNo"));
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
        r.addProperty("channelNum", req.value("channelNum").isEmpty() ? 0 : (int) Double.parseDouble(req.value("channelNum")));
        server.collection("ecs").add(r);
        return code("0");
    }

    /** energyconservation/deleteEC: unbinds PPC ECNo ("1" if unknown). */
    public static Object ecDelete(PlatformServer.Received req, PlatformServer server) {
        JsonArray found = where(req, server, "ecs", "ECNo=ECno");
        if (found.size() == 0) return code("1");
        server.collection("ecs").remove(found.get(0));
        return code("0");
    }
}
