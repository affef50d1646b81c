package standin;

import static standin.DeviceRoutes.code;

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
            JsonObject base = ActalRoutes.base(server, req.value("baseNo"));
            rec.addProperty("baseName", ActalRoutes.field(base, "baseName", "basename"));
            rec.addProperty("basenum", ActalRoutes.field(base, "basenum", "baseNum"));
            rec.addProperty("areaname", ActalRoutes.areaName(server, base));
            rec.addProperty("baseAddr", ActalRoutes.field(base, "baseAddr", "BaseAddr", "baseaddr"));
            rec.addProperty("createtime", System.currentTimeMillis());
            rec.add("createTime", rec.get("createtime")); // the list reads createtime, the details createTime
            rec.add("lastreporttime", rec.get("createtime"));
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

    /** /shield/selectUserInfo: the shield user with phone userNo as {"resultCode":"0","userInfo":{"username","userpwd"}}; "1" for a phone not yet a user. */
    public static Object shieldUser(PlatformServer.Received req, PlatformServer server) {
        JsonObject u = ActalRoutes.first(server, "instShieldUsers", "userNo", req.value("userNo"));
        if (u == null) return code("resultCode", "1");
        JsonObject info = new JsonObject();
        info.addProperty("username", ActalRoutes.field(u, "userName"));
        info.addProperty("userpwd", ActalRoutes.field(u, "userPwd"));
        JsonObject o = code("resultCode", "0");
        o.add("userInfo", info);
        return o;
    }

    /** /base/addBasedoor: adds the door named in doorList to the base's doors (instDoors). */
    public static Object addBaseDoor(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = server.collection("instDoors");
        synchronized (all) {
            JsonObject rec = new JsonObject();
            rec.addProperty("baseNo", req.value("baseNo"));
            rec.addProperty("doorId", PlatformServer.nextId(all, "doorId", "D"));
            rec.addProperty("doorName", req.value("doorList"));
            all.add(rec);
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "0");
        return o;
    }

    /** /sac/addSacInfo: resultCode "0" when the SAC is bound to the base (installed now, cteatertime), "2" when its number is already bound. */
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
            rec.addProperty("cteatertime", LockRoutes.now());
            all.add(rec);
        }
        o.addProperty("resultCode", "0");
        return o;
    }

    /**
     * /sac/getBaseNo: one page (pageNo, pageSize) of the company's bases (machineRooms) in areacode that no SAC
     * (instSacs) is bound to, basevalue matching name or number, as {"data":[{baseno, basename, basenum}],…}.
     */
    public static Object noSacBases(PlatformServer.Received req, PlatformServer server) {
        JsonArray free = new JsonArray();
        String q = req.value("basevalue");
        for (JsonElement b : ActalRoutes.companyBases(req, server, req.value("areacode"))) {
            String no = ActalRoutes.field(b, "baseNo");
            if (!ActalRoutes.named(b, q)) continue;
            if (ActalRoutes.first(server, "instSacs", "baseno", no) != null) continue;
            JsonObject r = new JsonObject();
            r.addProperty("baseno", no);
            r.addProperty("basename", ActalRoutes.field(b, "baseName"));
            r.addProperty("basenum", ActalRoutes.field(b, "basenum"));
            free.add(r);
        }
        return ActalRoutes.dataPage(req, free, "data").get("Data");
    }

    /** The number of the terminal (DTU) with this uuid, "" if unknown. */
    private static String terminalNo(PlatformServer server, String uuid) {
        return ActalRoutes.field(ActalRoutes.first(server, "readingTerminals", "terminaluuid", uuid), "terminalno");
    }

    /** elemeter/addTerminal: adds the DTU to the base under a new terminaluuid, answered as {"result":"0","terminalInfo":{…}}; "1" if its number is taken. */
    public static Object addTerminal(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = server.collection("readingTerminals");
        JsonObject rec = new JsonObject();
        synchronized (all) {
            if (ActalRoutes.first(server, "readingTerminals", "terminalno", req.value("terminalno")) != null) return code("result", "1");
            JsonObject base = ActalRoutes.base(server, req.value("baseno"));
            rec.addProperty("companyId", req.value("companyid"));
            rec.addProperty("terminaluuid", PlatformServer.nextId(all, "terminaluuid", "T"));
            for (String k : new String[]{"terminalno", "baseno", "nbsimno", "terminaltypeid", "bluetoothlogo"}) rec.addProperty(k, req.value(k));
            rec.addProperty("basename", ActalRoutes.field(base, "baseName", "basename"));
            rec.addProperty("basenum", ActalRoutes.field(base, "basenum", "baseNum"));
            all.add(rec);
        }
        JsonObject o = code("result", "0");
        o.add("terminalInfo", rec.deepCopy());
        return o;
    }

    /** sensor/AddSensor: binds well lid sensorNo to the base; resultCode 2 if the base has a lid, 1 if the lid is bound elsewhere. */
    public static Object addSensor(PlatformServer.Received req, PlatformServer server) {
        JsonObject o = new JsonObject();
        JsonArray all = server.collection("instSensors");
        synchronized (all) {
            for (JsonElement e : all) {
                int code = req.value("baseNo").equals(ActalRoutes.field(e, "baseNo")) ? 2
                        : req.value("sensorNo").equals(ActalRoutes.field(e, "sensorNo")) ? 1 : 0;
                if (code != 0) {
                    o.addProperty("resultCode", code);
                    return o;
                }
            }
            JsonObject base = ActalRoutes.base(server, req.value("baseNo"));
            JsonObject rec = new JsonObject();
            rec.addProperty("sensorNo", req.value("sensorNo"));
            rec.addProperty("baseNo", req.value("baseNo"));
            rec.addProperty("companyId", req.value("companyId"));
            rec.addProperty("baseName", ActalRoutes.field(base, "baseName", "basename"));
            rec.addProperty("areaName", ActalRoutes.areaName(server, base));
            rec.addProperty("createtime", System.currentTimeMillis());
            all.add(rec);
        }
        o.addProperty("resultCode", 0);
        return o;
    }

    /** sensor/HandleGetSensor: the bound well lid sensorNo as {"resultCode":0,"sensor":{…}}; resultCode 2 if there is none. */
    public static Object sensor(PlatformServer.Received req, PlatformServer server) {
        JsonObject o = new JsonObject();
        JsonObject lid = ActalRoutes.first(server, "instSensors", "sensorNo", req.value("sensorNo"));
        o.addProperty("resultCode", lid == null ? 2 : 0);
        if (lid != null) o.add("sensor", lid.deepCopy());
        return o;
    }

    /** /spc/addSpc: adds the SPC on the DTU's port under a new spcUUID; resultCode "1" if its number is already added. */
    public static Object addSpc(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = server.collection("instSpcs");
        JsonObject rec = new JsonObject();
        synchronized (all) {
            if (ActalRoutes.first(server, "instSpcs", "spcno", req.value("spcNo")) != null) return code("resultCode", "1");
            rec.addProperty("spcuuid", PlatformServer.nextId(all, "spcuuid", "P"));
            rec.addProperty("spcno", req.value("spcNo"));
            rec.addProperty("companyid", req.value("companyId"));
            rec.addProperty("terminaluuid", req.value("terminalUUID"));
            rec.addProperty("terminalno", terminalNo(server, req.value("terminalUUID")));
            rec.addProperty("maxchannel", Integer.parseInt(req.value("maxChannel")));
            rec.addProperty("portseq", Integer.parseInt(req.value("portSeq")));
            rec.addProperty("transtype", 0);
            rec.addProperty("equipmentStatus", "1"); // offline until it reports
            rec.addProperty("otheraccount", req.value("creater"));
            rec.addProperty("creatertime", System.currentTimeMillis());
            rec.add("lastreporttime", rec.get("creatertime"));
            all.add(rec);
        }
        JsonObject o = code("resultCode", "0");
        o.add("spcUUID", rec.get("spcuuid"));
        return o;
    }

    /** /spc/selectSpcInfo: the SPC with its air conditioners and sensors as {"resultCode":"0","Data":{"spcInfo":[…],"spcControlledInfo":[…],"spcSensor":[…]}}; "1" if unknown. */
    public static Object spcInfo(PlatformServer.Received req, PlatformServer server) {
        JsonObject spc = ActalRoutes.first(server, "instSpcs", "spcuuid", req.value("spcUUID"));
        if (spc == null) return code("resultCode", "1");
        JsonObject data = new JsonObject();
        JsonArray info = new JsonArray();
        info.add(spc.deepCopy());
        data.add("spcInfo", info);
        data.add("spcControlledInfo", DeviceRoutes.spcControlledRows(server, req.value("spcUUID")));
        data.add("spcSensor", DeviceRoutes.spcSensorRows(server, req.value("spcUUID")));
        JsonObject o = code("resultCode", "0");
        o.add("Data", data);
        return o;
    }

    /**
     * elemeter/addEle: adds the meter (or EMCU, with its port and type) to the terminal terminaluuid
     * under a new eleid, with what MeterRoutes.kept adds; result/resultCode "1" if its number is already added.
     */
    public static Object addEle(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = server.collection("terminalMeters");
        JsonObject rec = req.values.deepCopy();
        synchronized (all) {
            if (ActalRoutes.first(server, "terminalMeters", "eleno", req.value("eleno")) != null) {
                JsonObject o = code("result", "1");
                o.addProperty("resultCode", "1");
                return o;
            }
            rec.addProperty("eleid", PlatformServer.nextId(all, "eleid", "E"));
            rec.addProperty("terminalno", terminalNo(server, req.value("terminaluuid")));
            if (rec.has("portseq")) rec.add("emcuportseq", rec.remove("portseq"));
            MeterRoutes.kept(server, rec);
            rec.addProperty("eleStatus", 1);
            rec.add("reportRmation", new JsonArray());
            rec.add("deviceInformation", new JsonArray());
            all.add(rec);
        }
        JsonObject o = code("result", "0");
        o.addProperty("resultCode", "0");
        o.add("eleid", rec.get("eleid"));
        return o;
    }

    /**
     * elemeter/getEmcuByEleid: the meter as {"resultCode":"0","eleid","list":{…}}, its loads (loads whose
     * ecuuid is the eleid, each with the cell bound to it, if any) under deviceInformation; "1" if unknown.
     */
    public static Object emcu(PlatformServer.Received req, PlatformServer server) {
        JsonObject ele = ActalRoutes.first(server, "terminalMeters", "eleid", req.value("eleid"));
        if (ele == null) return code("resultCode", "1");
        JsonObject list = ele.deepCopy();
        JsonArray loads = new JsonArray();
        for (JsonElement e : server.collection("loads")) {
            if (!req.value("eleid").equals(ActalRoutes.field(e, "ecuuid"))) continue;
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("terminalno", ActalRoutes.field(ele, "terminalno"));
            String cell = cellName(server, ActalRoutes.field(e, "loaduuid"));
            if (!cell.isEmpty()) l.addProperty("cellname", cell); // none: the row offers binding
            loads.add(l);
        }
        list.add("deviceInformation", loads);
        if (!list.has("reportRmation")) list.add("reportRmation", new JsonArray());
        JsonObject o = code("resultCode", "0");
        o.addProperty("eleid", req.value("eleid"));
        o.add("list", list);
        return o;
    }

    /** The name of the cell (community) the load is bound to (instCommunityBinds), "" if none. */
    private static String cellName(PlatformServer server, String loadUuid) {
        String com = ActalRoutes.field(ActalRoutes.first(server, "instCommunityBinds", "loadUUID", loadUuid), "comUUID");
        for (JsonElement page : server.collection("instHousingPages")) {
            for (JsonElement c : page.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("communityInfoList")) {
                if (!com.isEmpty() && com.equals(ActalRoutes.field(c, "comuuid"))) return ActalRoutes.field(c, "cellname");
            }
        }
        return "";
    }
}
