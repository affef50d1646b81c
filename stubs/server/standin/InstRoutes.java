package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in platform routes of the installer screens (data/inst.json) whose answers nest their
 * records deeper than the generic list/get routes shape them, or store them under other names than
 * the request sends.
 */
public final class InstRoutes {
    private InstRoutes() {
    }

    /** /sac/getSensingList: the SAC's sensors as {"resultCode":"0","Data":{"count","toatlPage","data":[…]}}. */
    public static Object sacSensors(PlatformServer.Received req, PlatformServer server) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.collection("instSacSensors")) {
            JsonObject r = e.getAsJsonObject();
            if (req.value("sacuuid").equals(r.get("sacuuid").getAsString())) {
                rows.add(r.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", rows.size());
        data.addProperty("toatlPage", 1);
        data.add("data", rows);
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "0");
        o.add("Data", data);
        return o;
    }

    /** /sac/addSensor: stores the sensor under its serial number as seq; a seq already on the SAC answers resultCode "1". */
    public static Object addSacSensor(PlatformServer.Received req, PlatformServer server) {
        JsonObject o = new JsonObject();
        JsonArray all = server.collection("instSacSensors");
        synchronized (all) {
            for (JsonElement e : all) {
                JsonObject r = e.getAsJsonObject();
                if (req.value("sacuuid").equals(r.get("sacuuid").getAsString())
                        && PlatformServer.same(r.get("seq"), req.value("sensorSerialNumber"))) {
                    o.addProperty("resultCode", "1");
                    return o;
                }
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("sacuuid", req.value("sacuuid"));
            rec.addProperty("seq", Integer.parseInt(req.value("sensorSerialNumber")));
            rec.addProperty("seqStatus", Integer.parseInt(req.value("sensorStatus")));
            rec.addProperty("operator", req.value("operator"));
            all.add(rec);
        }
        o.addProperty("resultCode", "0");
        return o;
    }

    /** /shield/addShield: stores the device (type from shiType) and answers its new shiUUID. */
    public static Object addShield(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = server.collection("instShields");
        JsonObject rec = new JsonObject();
        synchronized (all) {
            rec.addProperty("shiuuid", "SH" + (all.size() + 1));
            rec.addProperty("shino", req.value("shiNo"));
            rec.addProperty("shitype", Integer.parseInt(req.value("shiType")));
            rec.addProperty("companyid", req.value("companyId"));
            rec.addProperty("baseno", req.value("baseNo"));
            rec.addProperty("shiplace", req.value("shiPlace"));
            rec.addProperty("wifiname", req.value("wifiName"));
            rec.addProperty("mac", req.value("mac"));
            rec.addProperty("creater", req.value("creater"));
            rec.addProperty("createtime", 1765950000000L);
            rec.addProperty("lastreporttime", 1765950000000L);
            all.add(rec);
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "0");
        o.addProperty("shiUUID", rec.get("shiuuid").getAsString());
        return o;
    }

    /** /shield/getShieldInfoList: the company's devices of one type as {"resultCode","datas":{"shieldInfoCount","shieldInfoList"}}. */
    public static Object shieldList(PlatformServer.Received req, PlatformServer server) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.collection("instShields")) {
            JsonObject r = e.getAsJsonObject();
            if (req.value("companyId").equals(r.get("companyid").getAsString())
                    && PlatformServer.same(r.get("shitype"), req.value("shiType"))) {
                rows.add(r.deepCopy());
            }
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("shieldInfoCount", rows.size());
        datas.add("shieldInfoList", rows);
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "0");
        o.add("datas", datas);
        return o;
    }

    /** /shield/getShieldInfo: one device with its users as {"resultCode","datas":{"shieldInfo":[…],"userInfo":[…],"reportInfo":[]}}. */
    public static Object shieldInfo(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        JsonArray info = new JsonArray();
        for (JsonElement e : server.collection("instShields")) {
            if (req.value("shiUUID").equals(e.getAsJsonObject().get("shiuuid").getAsString())) {
                info.add(e.deepCopy());
            }
        }
        if (info.size() == 0) {
            throw new PlatformServer.Fault("B-40400", "record not found");
        }
        JsonArray users = new JsonArray();
        for (JsonElement e : server.collection("instShieldUsers")) {
            if (req.value("shiUUID").equals(e.getAsJsonObject().get("shiUUID").getAsString())) {
                JsonObject u = new JsonObject();
                u.add("username", e.getAsJsonObject().get("userName"));
                u.add("userno", e.getAsJsonObject().get("userNo"));
                users.add(u);
            }
        }
        JsonObject datas = new JsonObject();
        datas.add("shieldInfo", info);
        datas.add("userInfo", users);
        datas.add("reportInfo", new JsonArray());
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "0");
        o.add("datas", datas);
        return o;
    }

    /** /base/addBaseInfo: resultCode "1" when the base is stored, "0" when its basenum is already there. */
    public static Object addBase(PlatformServer.Received req, PlatformServer server) {
        JsonObject o = new JsonObject();
        JsonArray all = server.collection("instBases");
        synchronized (all) {
            for (JsonElement e : all) {
                if (req.value("basenum").equals(e.getAsJsonObject().get("basenum").getAsString())) {
                    o.addProperty("resultCode", "0");
                    return o;
                }
            }
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"basename", "basenum", "companyid", "operator", "longitude", "latitude", "baseaddr", "basearea", "doorname", "typeid"}) {
                rec.addProperty(k, req.value(k));
            }
            all.add(rec);
        }
        o.addProperty("resultCode", "1");
        return o;
    }

    /** /base/addBasedoor: adds the door named in doorList to the base's doors (instDoors). */
    public static Object addBaseDoor(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = server.collection("instDoors");
        synchronized (all) {
            JsonObject rec = new JsonObject();
            rec.addProperty("baseNo", req.value("baseNo"));
            rec.addProperty("doorId", "D" + (all.size() + 1));
            rec.addProperty("doorName", req.value("doorList"));
            all.add(rec);
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "0");
        return o;
    }

    /** /sac/addSacInfo: resultCode "0" when the SAC is bound to the base, "2" when its number is already bound. */
    public static Object bindSac(PlatformServer.Received req, PlatformServer server) {
        JsonObject o = new JsonObject();
        JsonArray all = server.collection("instSacs");
        synchronized (all) {
            for (JsonElement e : all) {
                if (req.value("sacno").equals(e.getAsJsonObject().get("sacno").getAsString())) {
                    o.addProperty("resultCode", "2");
                    return o;
                }
            }
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"sacno", "baseno", "companyid", "account", "maxchannel"}) {
                rec.addProperty(k, req.value(k));
            }
            all.add(rec);
        }
        o.addProperty("resultCode", "0");
        return o;
    }
}
