package standin;

import static standin.ActalRoutes.field;
import static standin.ActalRoutes.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in platform routes (data/devices.json) of the meter, energy and installer device screens:
 * reading terminals and their meters, EMCUs, monitors and their cameras' photos, cameras, SACs and
 * their air conditioners, SPCs and their sensors, power shields, well lids, and a base's devices.
 * Each reads and writes the collections the other data files keep for the same records
 * (readingTerminals, terminalMeters, instCameras, instSacs, sacControlled, instSpcs, spcSensors,
 * spcKtSensors, instShields, instSensors, pictures…), so what one screen writes another reads.
 * Monitors are devices the platform commands: a photo command is answered as a plain stand-in
 * monitor would, with a grey placeholder picture.
 */
public final class DeviceRoutes {
    /** A 16x16 grey PNG: what the stand-in monitor's camera takes. */
    static final String GREY = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mOYRyJgGNUwqmH4agAA/YvaEHqgOgQAAAAASUVORK5CYII=";

    private DeviceRoutes() {
    }

    static JsonObject code(String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(field, value);
        return o;
    }

    /** Removes the records of a collection whose field equals value; false if there were none. */
    static boolean remove(PlatformServer server, String collection, String field, String value) {
        boolean hit = false;
        JsonArray all = server.collection(collection);
        synchronized (all) {
            for (Iterator<JsonElement> it = all.iterator(); it.hasNext(); ) {
                if (value.equals(field(it.next(), field)) && !value.isEmpty()) {
                    it.remove();
                    hit = true;
                }
            }
        }
        return hit;
    }

    /** The first of the record's fields that it has, null if none. */
    static JsonElement any(JsonObject r, String... names) {
        for (String n : names) {
            if (r.has(n)) return r.get(n);
        }
        return null;
    }

    /** Copies the request values named (request name, record name pairs) that were sent onto the record. */
    static void copy(PlatformServer.Received req, JsonObject rec, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (req.values.has(pairs[i])) rec.add(pairs[i + 1], req.values.get(pairs[i]).deepCopy());
        }
    }

    // ---------------------------------------------------------------- reading terminals and meters

    /** The terminal's base: the base record by the terminal's baseno, or the terminal itself (it keeps basename). */
    static JsonObject terminalBase(PlatformServer server, JsonObject terminal) {
        JsonObject base = ActalRoutes.base(server, field(terminal, "baseno"));
        return base != null ? base : terminal;
    }

    /** The terminal as routes answer it: its base's name, number and area (code and name) from the base record, where there is one. */
    static JsonObject terminalRow(PlatformServer server, JsonObject terminal) {
        JsonObject row = terminal.deepCopy();
        JsonObject base = ActalRoutes.base(server, field(terminal, "baseno"));
        if (base == null) return row;
        row.addProperty("basename", field(base, "baseName", "basename"));
        row.addProperty("basenum", field(base, "basenum", "baseNum"));
        row.addProperty("areacode", field(base, "areaCode", "areacode"));
        row.addProperty("areaname", ActalRoutes.areaName(server, base));
        return row;
    }

    /**
     * elemeter/getTerminalList: one page (pageNo from 1) of company companyId's terminals, each as
     * terminalRow answers it, qvalue searching base name, base number and terminal number, under terminalList.
     */
    public static Object terminals(PlatformServer.Received req, PlatformServer server) {
        List<JsonObject> hits = new ArrayList<>();
        String q = req.value("qvalue");
        for (JsonElement e : server.collection("readingTerminals")) {
            JsonObject row = terminalRow(server, e.getAsJsonObject());
            if (!req.value("companyId").isEmpty() && !req.value("companyId").equals(field(row, "companyId"))) continue;
            if (!q.isEmpty() && !field(row, "basename").contains(q) && !field(row, "basenum").contains(q) && !field(row, "terminalno").contains(q)) continue;
            hits.add(row);
        }
        int size = number(req, "pageSize", 10);
        int no = number(req, "pageNo", 1);
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (no - 1) * size); i < Math.min(hits.size(), no * size); i++) page.add(hits.get(i));
        JsonObject o = new JsonObject();
        o.add("terminalList", page);
        return o;
    }

    /**
     * elemeter/getTerminalInfoByTno: isHave "2" for a number no terminal has (readingTerminals),
     * "3" when another company's terminal has it, else "1" with the terminal as terminalInfo (its
     * type's name from the type list, its base's area).
     */
    public static Object terminalByNo(PlatformServer.Received req, PlatformServer server) {
        JsonObject t = ActalRoutes.first(server, "readingTerminals", "terminalno", req.value("terminalno"));
        if (t == null) return code("isHave", "2");
        String company = field(t, "companyId", "companyid");
        if (!company.isEmpty() && !req.value("companyid").isEmpty() && !company.equals(req.value("companyid"))) return code("isHave", "3");
        JsonObject info = terminalRow(server, t);
        if (field(info, "terminaltypename").isEmpty()) {
            JsonObject types = server.routes.get("elemeter/getTerminalTypeList");
            for (JsonElement type : types == null ? new JsonArray() : types.getAsJsonObject("data").getAsJsonArray("terminalTypeList")) {
                if (field(type, "terminaltypeid").equals(field(t, "terminaltypeid"))) info.add("terminaltypename", type.getAsJsonObject().get("terminaltypename"));
            }
        }
        if (field(info, "areaname").isEmpty()) info.addProperty("areaname", field(terminalBase(server, t), "areaName", "areaname"));
        JsonObject o = code("isHave", "1");
        o.add("terminalInfo", info);
        return o;
    }

    /** elemeter/checkEleDeviceIsHave: resultCode "1" when a terminal has the number terminalno, else "0" (free). */
    public static Object terminalTaken(PlatformServer.Received req, PlatformServer server) {
        return code("resultCode", ActalRoutes.first(server, "readingTerminals", "terminalno", req.value("terminalno")) == null ? "0" : "1");
    }

    /** elemeter/checkIsHaveEle: resultCode "1" when a meter has the number eleno, else "0". */
    public static Object meterTaken(PlatformServer.Received req, PlatformServer server) {
        return code("resultCode", JobRoutes.meters(server, req.value("eleno")).isEmpty() ? "0" : "1");
    }

    /** elemeter/updateTerminalNbsimnoByTerminaluuid: the terminal terminaluuid gets the NB card nbsimno; result "0", "1" if unknown. */
    public static Object terminalNb(PlatformServer.Received req, PlatformServer server) {
        JsonObject t = ActalRoutes.first(server, "readingTerminals", "terminaluuid", req.value("terminaluuid"));
        if (t == null) return code("result", "1");
        t.addProperty("nbsimno", req.value("nbsimno"));
        return code("result", "0");
    }

    /**
     * elemeter/updateTerminal: the terminal terminaluuid is replaced by the device terminalno (its
     * Bluetooth name and NB card with it); its meters follow. result "0"; resultCode "1" when
     * another terminal has that number.
     */
    public static Object updateTerminal(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        JsonObject t = ActalRoutes.first(server, "readingTerminals", "terminaluuid", req.value("terminaluuid"));
        if (t == null) throw new PlatformServer.Fault("B-40400", "terminal not found");
        JsonObject other = ActalRoutes.first(server, "readingTerminals", "terminalno", req.value("terminalno"));
        if (other != null && other != t) return code("resultCode", "1");
        copy(req, t, "terminalno", "terminalno", "bluetoothlogo", "bluetoothlogo", "nbsimno", "nbsimno");
        for (JsonObject m : JobRoutes.where(server, "terminalMeters", "terminaluuid", req.value("terminaluuid"))) {
            m.addProperty("terminalno", req.value("terminalno"));
        }
        return code("result", "0");
    }

    /** elemeter/deleteTerminal: removes the terminal terminaluuid and the meters on it; resultCode "0". */
    public static Object deleteTerminal(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        if (!remove(server, "readingTerminals", "terminaluuid", req.value("terminaluuid"))) throw new PlatformServer.Fault("B-40400", "terminal not found");
        remove(server, "terminalMeters", "terminaluuid", req.value("terminaluuid"));
        return code("resultCode", "0");
    }

    /** elemeter/deleteEle: removes the meter eleid from its terminal; resultCode "0", "1" if unknown. */
    public static Object deleteMeter(PlatformServer.Received req, PlatformServer server) {
        return code("resultCode", remove(server, "terminalMeters", "eleid", req.value("eleid")) ? "0" : "1");
    }

    /**
     * elemeter/updateEle: the meter eleid is replaced by the meter eleno (address, vendor, type,
     * spec with their names, current and readings as sent); result "0", "1" when another meter has that number.
     */
    public static Object updateMeter(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        JsonObject m = ActalRoutes.first(server, "terminalMeters", "eleid", req.value("eleid"));
        if (m == null) throw new PlatformServer.Fault("B-40400", "meter not found");
        for (JsonObject other : JobRoutes.meters(server, req.value("eleno"))) {
            if (other != m) return code("result", "1");
        }
        copy(req, m, "eleno", "eleno", "eleaddr", "eleaddr", "vendorid", "vendorid", "eletypeid", "eletype", "elespecid", "elespec",
                "current", "current", "oldelevalue", "oldelevalue", "newelevalue", "newelevalue", "zywlelenum", "zywlelenum");
        MeterRoutes.names(server, m);
        return code("result", "0");
    }

    /**
     * elemeter/getEmcuMeterListPage: the company's EMCUs (terminalMeters with an emcutype), eleno if
     * sent, each with its terminal's base, pageSize a page from pageNo 1, under eleList.
     */
    public static Object emcuPage(PlatformServer.Received req, PlatformServer server) {
        return MeterRoutes.eleList(req, server, true, m -> {
            JsonObject row = m.deepCopy();
            JsonObject t = ActalRoutes.first(server, "readingTerminals", "terminaluuid", field(row, "terminaluuid"));
            if (t != null) {
                row.addProperty("baseNo", field(t, "baseno"));
                row.addProperty("baseName", field(terminalBase(server, t), "baseName", "basename"));
            }
            return row;
        });
    }

    /** elemeter/getDefaultElePrice: the signed-in user's company's default price (elePrices); resultCode "2" if it has none. */
    public static Object defaultPrice(PlatformServer.Received req, PlatformServer server) {
        String company = req.user == null ? "" : field(req.user.get("userInfo"), "companyId");
        JsonObject p = ActalRoutes.first(server, "elePrices", "companyId", company);
        if (p == null) return code("resultCode", "2");
        JsonObject o = code("resultCode", "0");
        o.add("price", p.get("price"));
        return o;
    }

    /** bindingammeter/bindingAmmeter: binds the GD meter gdElemeterUuid (gdMeters) to the meter eleId (gdMeterBindings); resultCode "1" if unknown. */
    public static Object bindGdMeter(PlatformServer.Received req, PlatformServer server) {
        JsonObject gd = ActalRoutes.first(server, "gdMeters", "elemeterUuid", req.value("gdElemeterUuid"));
        if (gd == null) return code("resultCode", "1");
        JsonObject rec = new JsonObject();
        copy(req, rec, "gdElemeterUuid", "gdElemeterUuid", "eleId", "eleId", "baseNo", "baseNo");
        rec.add("gdElemeterNo", gd.get("elemeterNo"));
        server.collection("gdMeterBindings").add(rec);
        return code("resultCode", "0");
    }

    // ---------------------------------------------------------------- a base's devices

    /** Adds to rows a copy of each record, its fields renamed by the (record name, answer name) pairs. */
    static void rows(JsonArray rows, List<JsonObject> records, String... pairs) {
        for (JsonObject r : records) {
            JsonObject row = new JsonObject();
            for (int i = 0; i < pairs.length; i += 2) {
                if (r.has(pairs[i])) row.add(pairs[i + 1], r.get(pairs[i]).deepCopy());
            }
            rows.add(row);
        }
    }

    /**
     * base/getDeviceByBaseno: the base's devices as BaseDevicesActivity reads them, each kind from
     * its collection: doors with a lock (instDoors; a door record keeps the cylinder's id under
     * lockNo, which the lock is opened with), monitors bound to its doors (instMonitorBinds),
     * reading terminals (readingTerminals), the meters and EMCUs on those terminals
     * (terminalMeters), SPCs on them (instSpcs), well lids (instSensors), SACs (instSacs),
     * energy-saving devices (ecs), power shields (instShields) and gateways (gateways).
     */
    public static Object baseDevices(PlatformServer.Received req, PlatformServer server) {
        String no = req.value("baseNo");
        JsonObject list = new JsonObject();
        JsonArray doors = new JsonArray();
        for (JsonObject d : JobRoutes.where(server, "instDoors", "baseNo", no)) {
            if (field(d, "lockNo").isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.add("doorId", d.get("doorId"));
            row.add("doorName", d.get("doorName"));
            row.add("lockId", d.get("lockNo"));
            row.add("lockNo", d.get("lockNo"));
            row.add("lockmodle", any(d, "lockModle", "lockmodle"));
            row.add("nkey", any(d, "nKey", "nkey"));
            row.add("bluetooth_id", any(d, "bleId", "bluetoothId", "bluetooth_id"));
            doors.add(row);
        }
        list.add("doorList", doors);
        JsonArray gateways = new JsonArray();
        for (JsonObject g : JobRoutes.where(server, "gateways", "baseno", no)) gateways.add(g.deepCopy());
        list.add("gatewayList", gateways);
        JsonArray amus = new JsonArray();
        for (JsonObject b : JobRoutes.where(server, "instMonitorBinds", "baseNo", no)) {
            JsonObject row = code("deviceno", field(b, "deviceId"));
            for (JsonElement page : server.collection("instMonitorPages")) {
                for (JsonElement m : page.getAsJsonObject().getAsJsonObject("pageData").getAsJsonArray("data")) {
                    if (field(m, "deviceno").equals(field(b, "deviceId"))) row.add("deviceid", m.getAsJsonObject().get("deviceId"));
                }
            }
            amus.add(row);
        }
        list.add("amuList", amus);
        List<JsonObject> terminals = JobRoutes.where(server, "readingTerminals", "baseno", no);
        JsonArray terminalRows = new JsonArray();
        rows(terminalRows, terminals, "terminalno", "terminalno", "terminaluuid", "terminaluuid", "terminaltypeid", "terminaltype");
        list.add("terminalList", terminalRows);
        JsonArray meters = new JsonArray();
        JsonArray spcs = new JsonArray();
        for (JsonObject t : terminals) {
            String uuid = field(t, "terminaluuid");
            rows(meters, JobRoutes.where(server, "terminalMeters", "terminaluuid", uuid), "eleid", "eleid", "eleno", "eleno", "emcutype", "eletype", "terminaluuid", "terminaluuid");
            rows(spcs, JobRoutes.where(server, "instSpcs", "terminaluuid", uuid), "spcuuid", "spcuuid", "spcno", "spcno");
        }
        list.add("elemeterList", meters);
        list.add("spcList", spcs);
        JsonArray sensors = new JsonArray();
        rows(sensors, JobRoutes.where(server, "instSensors", "baseNo", no), "sensorNo", "sensorno", "sensorNo", "sensoruuid");
        list.add("sensorList", sensors);
        JsonArray sacs = new JsonArray();
        rows(sacs, JobRoutes.where(server, "instSacs", "baseno", no), "sacno", "sacno", "sacuuid", "sacuuid");
        list.add("sacList", sacs);
        JsonArray ecs = new JsonArray();
        rows(ecs, JobRoutes.where(server, "ecs", "baseNo", no), "ECno", "ecno", "ECuuid", "ecuuid", "ecType", "ectype");
        list.add("energyConservationList", ecs);
        JsonArray shields = new JsonArray();
        rows(shields, JobRoutes.where(server, "instShields", "baseno", no), "shino", "shino", "shiuuid", "shiuuid", "shitype", "shitype");
        list.add("shieldList", shields);
        JsonObject o = code("resultCode", "0");
        o.add("list", list);
        return o;
    }

    // ---------------------------------------------------------------- monitors and cameras

    /**
     * deviceDoor/sendCommand: the monitor deviceId (instMonitorPages) is sent commandType for
     * channel seq (kept in monitorCommands); for "2" its camera takes a photo (a placeholder kept in
     * pictures and monitorPhotos). resultCode "0", "1" for a monitor the platform does not have.
     */
    public static Object monitorCommand(PlatformServer.Received req, PlatformServer server) {
        if (JobRoutes.monitor(server, req.value("deviceId")) == null) return code("resultCode", "1");
        JsonObject cmd = new JsonObject();
        copy(req, cmd, "deviceId", "deviceId", "commandType", "commandType", "seq", "seq");
        server.collection("monitorCommands").add(cmd);
        if ("2".equals(req.value("commandType"))) {
            for (String name : JobRoutes.keepPictures(server, "monitor/" + req.value("deviceId") + "-", GREY)) {
                JsonObject photo = new JsonObject();
                photo.addProperty("deviceId", req.value("deviceId"));
                photo.addProperty("cameraId", req.value("seq"));
                photo.addProperty("allFilename", name);
                server.collection("monitorPhotos").add(photo);
            }
        }
        return code("resultCode", "0");
    }

    /** deviceDoor/selectDevicePhoto: the photos of the monitor's camera (monitorPhotos), pageSize a page, as {"pageData":{"data":[…]}}. */
    public static Object monitorPhotos(PlatformServer.Received req, PlatformServer server) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : JobRoutes.where(server, "monitorPhotos", "deviceId", req.value("deviceId"))) {
            if (req.value("cameraId").equals(field(p, "cameraId"))) hits.add(p);
        }
        int size = number(req, "pageSize", 50);
        int no = number(req, "pageNo", 1);
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (no - 1) * size); i < Math.min(hits.size(), no * size); i++) data.add(hits.get(i).deepCopy());
        JsonObject page = new JsonObject();
        page.add("data", data);
        JsonObject o = code("resultCode", "0");
        o.add("pageData", page);
        return o;
    }

    /**
     * CameraInfo/upCameraInfo: the camera camerauuid (instCameras) takes the values sent;
     * resultCode "0", "1" if unknown or another camera of its company has that cameraid.
     */
    public static Object updateCamera(PlatformServer.Received req, PlatformServer server) {
        JsonObject c = ActalRoutes.first(server, "instCameras", "camerauuid", req.value("camerauuid"));
        if (c == null) return code("resultCode", "1");
        for (JsonObject other : JobRoutes.where(server, "instCameras", "cameraid", req.value("cameraid"))) {
            if (other != c && field(other, "companyid").equals(field(c, "companyid"))) return code("resultCode", "1");
        }
        for (String k : new String[]{"cameraid", "caipaddr", "caaccount", "capwd", "camodel", "capower", "caport"}) copy(req, c, k, k);
        return code("resultCode", "0");
    }

    /** CameraInfo/delCameraInfo: removes the camera camerauuid; resultCode "0", "1" if unknown. */
    public static Object deleteCamera(PlatformServer.Received req, PlatformServer server) {
        return code("resultCode", remove(server, "instCameras", "camerauuid", req.value("camerauuid")) ? "0" : "1");
    }

    // ---------------------------------------------------------------- SACs

    /** The SAC sacuuid (instSacs), null if none. */
    static JsonObject sac(PlatformServer server, String sacuuid) {
        return ActalRoutes.first(server, "instSacs", "sacuuid", sacuuid);
    }

    /** sac/updateSacUsedChannel: the SAC sacuuid now uses usedchannel DO channels; resultCode "0", "1" if unknown. */
    public static Object sacChannels(PlatformServer.Received req, PlatformServer server) {
        JsonObject s = sac(server, req.value("sacuuid"));
        if (s == null) return code("resultCode", "1");
        s.add("usedchannel", req.values.get("usedchannel"));
        return code("resultCode", "0");
    }

    /** sac/deleteSacInfo: removes the SAC sacuuid; resultCode "0", "1" if unknown. */
    public static Object deleteSac(PlatformServer.Received req, PlatformServer server) {
        return code("resultCode", remove(server, "instSacs", "sacuuid", req.value("sacuuid")) ? "0" : "1");
    }

    /**
     * sac/addControlled: adds the air conditioner contNo on DO channel contChannelId of the SAC
     * (sacControlled) under a new contUuid; resultCode "2" when the SAC has that number, "1" when
     * one of its wind sensor numbers is taken there.
     */
    public static Object addSacControlled(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = server.collection("sacControlled");
        JsonObject rec = new JsonObject();
        synchronized (all) {
            for (JsonObject c : JobRoutes.where(server, "sacControlled", "sacuuid", req.value("sacuuid"))) {
                if (req.value("contNo").equals(field(c, "contNo"))) return code("resultCode", "2");
                for (String seq : new String[]{req.value("inWindSeq"), req.value("outWindSeq")}) {
                    if (!seq.isEmpty() && (seq.equals(field(c, "inWindSeq")) || seq.equals(field(c, "outWindSeq")))) return code("resultCode", "1");
                }
            }
            rec.addProperty("contUuid", PlatformServer.nextId(all, "contUuid", "K"));
            copy(req, rec, "sacuuid", "sacuuid", "contNo", "contNo", "contType", "conttype", "contChannelId", "contchannelid",
                    "inWindSeq", "inWindSeq", "outWindSeq", "outWindSeq");
            all.add(rec);
        }
        JsonObject o = code("resultCode", "0");
        o.add("contUuid", rec.get("contUuid"));
        return o;
    }

    /** Keeps the "@"-separated pictures of form field image as the controlled device's img ("a,b"); answered raw. */
    static Object controlledImage(PlatformServer.Received req, PlatformServer server, String collection, String uuidField) {
        JsonObject c = ActalRoutes.first(server, collection, "contUuid", req.value(uuidField));
        if (c == null) return code("resultCode", "1");
        List<String> names = JobRoutes.keepPictures(server, "controlled/" + req.value(uuidField) + "-", req.value("image"));
        c.addProperty("img", String.join(",", names));
        return code("resultCode", "0");
    }

    /** sac/addControlledImage (form contUuid, contNo, image): the SAC air conditioner's pictures. */
    public static Object sacControlledImage(PlatformServer.Received req, PlatformServer server) {
        return controlledImage(req, server, "sacControlled", "contUuid");
    }

    // ---------------------------------------------------------------- SPCs

    /** The wind sensor numbers (in, out, side; "0" for none) of an air conditioner record of spcKtSensors. */
    static String[] windSeqs(JsonObject kt) {
        String[] seqs = {field(kt, "inwindseq"), field(kt, "outwindseq"), field(kt, "sidewindseq")};
        for (int i = 0; i < seqs.length; i++) seqs[i] = seqs[i].isEmpty() ? "0" : seqs[i];
        return seqs;
    }

    /** Whether seq is a sensor number on the terminal: a temperature sensor (spcSensors) or a wind sensor (spcKtSensors). */
    static boolean seqTaken(PlatformServer server, String terminaluuid, String seq) {
        for (JsonObject s : JobRoutes.where(server, "spcSensors", "terminaluuid", terminaluuid)) {
            if (seq.equals(field(s, "seq"))) return true;
        }
        for (JsonObject k : JobRoutes.where(server, "spcKtSensors", "terminaluuid", terminaluuid)) {
            for (String w : windSeqs(k)) {
                if (seq.equals(w)) return true;
            }
        }
        return false;
    }

    /**
     * spc/addSpcControlled: adds the air conditioner contNo on the SPC spcUUID with its wind sensors
     * (in, out, side; "#" for none), unactivated, to spcKtSensors under a new contUUID; resultCode
     * "1" when the SPC has that number, "2" when a sensor number is taken on its terminal.
     */
    public static Object addSpcControlled(PlatformServer.Received req, PlatformServer server) {
        JsonObject spc = ActalRoutes.first(server, "instSpcs", "spcuuid", req.value("spcUUID"));
        String terminal = field(spc, "terminaluuid");
        JsonArray all = server.collection("spcKtSensors");
        JsonObject rec = new JsonObject();
        synchronized (all) {
            for (JsonObject k : JobRoutes.where(server, "spcKtSensors", "spcuuid", req.value("spcUUID"))) {
                if (req.value("contNo").equals(field(k, "contno"))) return code("resultCode", "1");
            }
            rec.addProperty("contUuid", PlatformServer.nextId(all, "contUuid", "K"));
            rec.addProperty("spcuuid", req.value("spcUUID"));
            rec.addProperty("terminaluuid", terminal);
            copy(req, rec, "contNo", "contno", "contType", "conttype", "contChannelId", "contchannelid");
            for (String w : new String[]{"in", "out", "side"}) {
                String seq = req.value(w + "WindSeq");
                if ("#".equals(seq) || seq.isEmpty()) {
                    rec.addProperty(w + "windseq", 0);
                    continue;
                }
                if (seqTaken(server, terminal, seq)) return code("resultCode", "2");
                rec.addProperty(w + "windseq", Integer.parseInt(seq));
                rec.addProperty(w + "windSeqStaus", 0);
            }
            all.add(rec);
        }
        JsonObject o = code("resultCode", "0");
        o.add("contUUID", rec.get("contUuid"));
        return o;
    }

    /** spc/addControlledImage (form contUUID, contNo, image): the SPC air conditioner's pictures. */
    public static Object spcControlledImage(PlatformServer.Received req, PlatformServer server) {
        return controlledImage(req, server, "spcKtSensors", "contUUID");
    }

    /** spc/addSpcSensor: adds the temperature sensor seq (unactivated) on the SPC and its terminal (spcSensors); resultCode "1" if the number is taken. */
    public static Object addSpcSensor(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = server.collection("spcSensors");
        synchronized (all) {
            if (seqTaken(server, req.value("terminaluuid"), req.value("seq"))) return code("resultCode", "1");
            JsonObject rec = new JsonObject();
            copy(req, rec, "spcuuid", "spcuuid", "terminaluuid", "terminaluuid", "contchannelid", "contchannelid");
            rec.addProperty("seq", Integer.parseInt(req.value("seq")));
            rec.addProperty("sentype", Integer.parseInt(req.value("sentype")));
            rec.addProperty("seqstatus", 0);
            all.add(rec);
        }
        return code("resultCode", "0");
    }

    /**
     * spc/activeSpcSensor: the SPC's sensors seq ("a,b") are activated with the serial numbers sn
     * ("x,y", in the same order): temperature sensors (spcSensors) and air conditioners' wind
     * sensors (spcKtSensors). resultCode "0", "1" if a number is not on the SPC.
     */
    public static Object activateSpcSensors(PlatformServer.Received req, PlatformServer server) {
        String[] seqs = req.value("seq").split(",");
        String[] sns = req.value("sn").split(",");
        for (int i = 0; i < seqs.length; i++) {
            String sn = i < sns.length ? sns[i] : "";
            boolean hit = false;
            for (JsonObject s : JobRoutes.where(server, "spcSensors", "spcuuid", req.value("spcuuid"))) {
                if (seqs[i].equals(field(s, "seq"))) {
                    s.addProperty("seqstatus", 1);
                    s.addProperty("sn", sn);
                    hit = true;
                }
            }
            for (JsonObject k : JobRoutes.where(server, "spcKtSensors", "spcuuid", req.value("spcuuid"))) {
                String[] w = windSeqs(k);
                String[] names = {"inwind", "outwind", "sidewind"};
                for (int j = 0; j < w.length; j++) {
                    if (!seqs[i].equals(w[j])) continue;
                    k.addProperty(names[j] + "SeqStaus", 1);
                    k.addProperty(names[j] + "SeqSN", sn);
                    hit = true;
                }
            }
            if (!hit) return code("resultCode", "1");
        }
        return code("resultCode", "0");
    }

    /** spc/selectSpc: the SPC whose number is spcNo (instSpcs) as {"resultCode":"0","Data":{…}}; "1" if none. */
    public static Object spcByNo(PlatformServer.Received req, PlatformServer server) {
        JsonObject spc = ActalRoutes.first(server, "instSpcs", "spcno", req.value("spcNo"));
        if (spc == null) return code("resultCode", "1");
        JsonObject o = code("resultCode", "0");
        o.add("Data", spc.deepCopy());
        return o;
    }

    /** The SPC's temperature sensors as spc/selectSpcInfo answers them under spcSensor. */
    static JsonArray spcSensorRows(PlatformServer server, String spcuuid) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : JobRoutes.where(server, "spcSensors", "spcuuid", spcuuid)) rows.add(s.deepCopy());
        return rows;
    }

    /** The SPC's air conditioners (spcKtSensors) as spc/selectSpcInfo answers them under spcControlledInfo. */
    static JsonArray spcControlledRows(PlatformServer server, String spcuuid) {
        JsonArray rows = new JsonArray();
        rows(rows, JobRoutes.where(server, "spcKtSensors", "spcuuid", spcuuid), "contno", "contNo", "conttype", "contType",
                "contchannelid", "contchannelId", "inwindseq", "inwindSeq", "outwindseq", "outwindSeq", "sidewindseq", "sidewindSeq");
        return rows;
    }

    // ---------------------------------------------------------------- shields and well lids

    /** shield/deleteShild: removes the device shiUUID (instShields) and its users (instShieldUsers); resultCode "0", "1" if unknown. */
    public static Object deleteShield(PlatformServer.Received req, PlatformServer server) {
        if (!remove(server, "instShields", "shiuuid", req.value("shiUUID"))) return code("resultCode", "1");
        remove(server, "instShieldUsers", "shiUUID", req.value("shiUUID"));
        return code("resultCode", "0");
    }

    /**
     * sensor/releasedSensorData: the settings sent (threshold, heartbeat, alarm interval, angle,
     * protection, restart, sensitivity…) go to the well lid sensorno (instSensors); resultCode "0",
     * "1" for a lid the platform does not have.
     */
    public static Object wellLidSettings(PlatformServer.Received req, PlatformServer server) {
        JsonObject lid = ActalRoutes.first(server, "instSensors", "sensorNo", req.value("sensorno"));
        if (lid == null) return code("resultCode", "1");
        JsonObject settings = req.values.deepCopy();
        settings.remove("account");
        settings.remove("sensorno");
        lid.add("settings", settings);
        return code("resultCode", "0");
    }
}
