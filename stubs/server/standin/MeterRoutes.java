package standin;

import static standin.ActalRoutes.field;
import static standin.ActalRoutes.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in platform routes of the meter screens over the one meter collection, terminalMeters:
 * the company's meter list (MeterManagementActivity), a base's meters (usage report, payments,
 * meter inspection) and a meter's usage report, computed from the readings the meter keeps
 * ("readings": [{"time": "yyyy-MM-dd", "reading"}], oldest first). A meter is at the base of its
 * reading terminal (readingTerminals, by terminaluuid), else at its own baseno.
 */
public final class MeterRoutes {
    static final String METERS = "terminalMeters";

    private MeterRoutes() {
    }

    /** The meter's terminal (readingTerminals), null if it has none. */
    static JsonObject terminal(PlatformServer server, JsonObject m) {
        return ActalRoutes.first(server, "readingTerminals", "terminaluuid", field(m, "terminaluuid"));
    }

    /** The meter's base number: its terminal's, else its own. */
    static String baseNo(PlatformServer server, JsonObject m) {
        String no = field(terminal(server, m), "baseno");
        return no.isEmpty() ? field(m, "baseno", "baseNo") : no;
    }

    /** The meter as the lists answer it: without its readings, with its terminal's number and its base's number and name. */
    static JsonObject row(PlatformServer server, JsonObject m) {
        JsonObject row = m.deepCopy();
        row.remove("readings");
        JsonObject t = terminal(server, m);
        String no = baseNo(server, m);
        JsonObject base = t != null ? DeviceRoutes.terminalBase(server, t) : ActalRoutes.base(server, no);
        if (t != null) row.addProperty("terminalno", field(t, "terminalno"));
        row.addProperty("baseNo", no);
        row.addProperty("baseName", field(base, "baseName", "basename"));
        return row;
    }

    /**
     * What elemeter/addEle keeps beside the values sent: the port (portseq if sent, else the lowest
     * of 1-4 no meter of the terminal holds, as AddMeterNewActivity picks it; 0 with no terminal), the type, model and
     * vendor names from the catalogues the app picked them from, the company's default price, the
     * install time, no energy used yet, no software version or signal strength reported yet, and the first reading (oldelevalue).
     */
    static void kept(PlatformServer server, JsonObject rec) {
        int port = 0;
        if (rec.has("emcuportseq")) {
            port = rec.get("emcuportseq").getAsInt();
        } else if (!field(rec, "terminaluuid").isEmpty()) {
            List<String> used = new ArrayList<>();
            for (JsonObject m : JobRoutes.where(server, METERS, "terminaluuid", field(rec, "terminaluuid"))) used.add(field(m, "serialportseq"));
            for (int p = 4; p >= 1; p--) if (!used.contains(String.valueOf(p))) port = p;
        }
        rec.addProperty("serialportseq", port);
        names(server, rec);
        rec.addProperty("price", field(ActalRoutes.first(server, "elePrices", "companyId", field(rec, "companyid")), "price"));
        rec.addProperty("createTime", ActalRoutes.timestamp(""));
        rec.addProperty("eleused", "0");
        rec.addProperty("eleremaining", "0");
        rec.addProperty("eleAllused", 0);
        rec.addProperty("softver", ""); // not reported by the meter yet
        rec.addProperty("signalintensity", "");
        JsonObject first = new JsonObject();
        first.addProperty("time", ActalRoutes.timestamp("").substring(0, 10));
        first.addProperty("reading", field(rec, "oldelevalue").isEmpty() ? "0" : field(rec, "oldelevalue"));
        JsonArray readings = new JsonArray();
        readings.add(first);
        rec.add("readings", readings);
    }

    /**
     * elemeter/bindBaseVendorEleMeter: binds the meter to base baseno (with its terminal's number
     * as sent) under a new eleid, with what kept adds; resultCode "4" (meter exists) if a meter has its number.
     */
    public static Object bind(PlatformServer.Received req, PlatformServer server) {
        JsonArray all = server.collection(METERS);
        synchronized (all) {
            if (!JobRoutes.meters(server, req.value("eleno")).isEmpty()) return DeviceRoutes.code("resultCode", "4");
            JsonObject rec = req.values.deepCopy();
            rec.addProperty("eleid", PlatformServer.nextId(all, "eleid", "E"));
            kept(server, rec);
            all.add(rec);
        }
        return DeviceRoutes.code("resultCode", "0");
    }

    /**
     * elemeter/getVendorListByBaseno(2): the vendors of base baseno, each the company's vendor
     * (companyVendors) its baseVendors record names, as {id, vendorname, isBind} under vendorList.
     */
    public static Object vendors(PlatformServer.Received req, PlatformServer server) {
        JsonArray list = new JsonArray();
        for (JsonObject link : JobRoutes.where(server, "baseVendors", "baseno", req.value("baseno"))) {
            JsonObject v = ActalRoutes.first(server, "companyVendors", "id", field(link, "vendorid"));
            if (v == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", Integer.parseInt(field(v, "id")));
            row.add("vendorname", v.get("vendorname"));
            row.add("isBind", link.get("isBind"));
            list.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("vendorList", list);
        return o;
    }

    /** Sets the meter's type, model and vendor names from its eletype (eleTypes), elespec (eleSpecs) and vendorid (companyVendors). */
    static void names(PlatformServer server, JsonObject m) {
        m.addProperty("eleTypeName", field(ActalRoutes.first(server, "eleTypes", "id", field(m, "eletype")), "eletype"));
        m.addProperty("eleSpecName", field(ActalRoutes.first(server, "eleSpecs", "temid", field(m, "elespec")), "modelname"));
        m.addProperty("vendorName", field(ActalRoutes.first(server, "companyVendors", "id", field(m, "vendorid")), "vendorname"));
    }

    /**
     * elemeter/getEleMeterListPage: the company's meters (not its EMCUs, which carry an emcutype),
     * eleno if sent, each with its base and terminal, pageSize a page from pageNo 1, under eleList.
     */
    public static Object page(PlatformServer.Received req, PlatformServer server) {
        return eleList(req, server, false, m -> row(server, m));
    }

    /**
     * The company's EMCUs (emcus) or its other meters, eleno if sent, pageSize a page from pageNo 1,
     * each as row makes it, under eleList with resultCode "0", pageNo, pageSize, recordCount and pageCount.
     */
    static JsonObject eleList(PlatformServer.Received req, PlatformServer server, boolean emcus, Function<JsonObject, JsonObject> row) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : server.collection(METERS)) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("emcutype") != emcus || !req.value("companyid").equals(field(m, "companyid"))) continue;
            if (!req.value("eleno").isEmpty() && !req.value("eleno").equals(field(m, "eleno"))) continue;
            hits.add(m);
        }
        int size = number(req, "pageSize", 10);
        int no = number(req, "pageNo", 1);
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (no - 1) * size); i < Math.min(hits.size(), no * size); i++) page.add(row.apply(hits.get(i)));
        JsonObject o = DeviceRoutes.code("resultCode", "0");
        o.addProperty("pageNo", no);
        o.addProperty("pageSize", size);
        o.addProperty("recordCount", hits.size());
        o.addProperty("pageCount", (hits.size() + size - 1) / size);
        o.add("eleList", page);
        return o;
    }

    /** elemeter/getEleListByTerminalno: the meters of terminal terminaluuid, each with its base, under elemeterInfoList. */
    public static Object onTerminal(PlatformServer.Received req, PlatformServer server) {
        JsonArray out = new JsonArray();
        for (JsonObject m : JobRoutes.where(server, METERS, "terminaluuid", req.value("terminaluuid"))) {
            if (!req.value("terminaluuid").isEmpty()) out.add(row(server, m));
        }
        JsonObject o = new JsonObject();
        o.add("elemeterInfoList", out);
        return o;
    }

    /** The meters at base baseNo (not its EMCUs, which carry an emcutype), each as row makes it. */
    static JsonArray atBase(PlatformServer server, String baseNo) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.collection(METERS)) {
            if (e.getAsJsonObject().has("emcutype")) continue;
            if (!baseNo.isEmpty() && baseNo.equals(baseNo(server, e.getAsJsonObject()))) out.add(row(server, e.getAsJsonObject()));
        }
        return out;
    }

    /** elemeter/getBaseEleInfoByCompanyId: company companyId's bases (machineRooms) that have a meter, under baseList. */
    public static Object bases(PlatformServer.Received req, PlatformServer server) {
        JsonArray out = new JsonArray();
        for (JsonElement b : ActalRoutes.companyBases(req, server, "")) {
            if (atBase(server, field(b, "baseNo")).size() > 0) out.add(b.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("baseList", out);
        return o;
    }

    /**
     * elemeter/addElemeaterImg (plain form account, eleno, img: "@"-separated pictures): keeps the
     * inspection in eleInspections, as the history (getElemeterImgeByEleno, HistoryRecordsAdapter)
     * reads it, under a new id and uploadmark: the meter's number, when (createtime, milliseconds),
     * who (uploadperson the account, username its user's name), the meter's base and its area, and
     * the pictures sent (imgpath "a,b", the names userInfo/detailApp answers). B-40400 for an unknown meter.
     */
    public static Object inspect(PlatformServer.Received req, PlatformServer server) throws PlatformServer.Fault {
        List<JsonObject> found = JobRoutes.meters(server, req.value("eleno"));
        if (found.isEmpty()) throw new PlatformServer.Fault("B-40400", "meter not found");
        JsonObject base = ActalRoutes.base(server, baseNo(server, found.get(0)));
        JsonArray all = server.collection("eleInspections");
        synchronized (all) {
            JsonObject r = new JsonObject();
            r.addProperty("eleno", field(found.get(0), "eleno"));
            r.addProperty("id", Long.parseLong(PlatformServer.nextId(all, "id", "")));
            r.addProperty("uploadmark", PlatformServer.nextId(all, "uploadmark", "U"));
            r.addProperty("createtime", System.currentTimeMillis());
            r.addProperty("basename", field(base, "baseName", "basename"));
            r.addProperty("areaname", ActalRoutes.areaName(server, base));
            r.addProperty("imgpath", String.join(",", JobRoutes.keepPictures(server, "inspection/" + field(r, "uploadmark") + "-", req.value("img"))));
            r.addProperty("uploadperson", req.value("account"));
            r.addProperty("username", field(ActalRoutes.person(server, req.value("account")), "userName"));
            all.add(r);
        }
        return DeviceRoutes.code("resultCode", "0");
    }

    /** elemeter/getEleMeterListByBaseno: the meters at base baseno, under eleList. */
    public static Object byBase(PlatformServer.Received req, PlatformServer server) {
        JsonObject o = new JsonObject();
        o.add("eleList", atBase(server, req.value("baseno")));
        return o;
    }

    /** elemeter/getElemeterByBasenoList: the meters at base baseno, under list. */
    public static Object byBaseList(PlatformServer.Received req, PlatformServer server) {
        JsonObject o = new JsonObject();
        o.add("list", atBase(server, req.value("baseno")));
        return o;
    }

    /**
     * elemeter/getEleReportDataByEleid: the meter's use from its readings, one row per day (type 1),
     * week (2, showDate its Monday) or year (3), each the rise of the reading since the one before,
     * oldest first, pageSize a page from pageNo 1, under reportList.
     */
    public static Object report(PlatformServer.Received req, PlatformServer server) {
        JsonObject m = ActalRoutes.first(server, METERS, "eleid", req.value("eleid"));
        Map<String, BigDecimal> use = new LinkedHashMap<>();
        JsonArray readings = m != null && m.has("readings") ? m.getAsJsonArray("readings") : new JsonArray();
        for (int i = 1; i < readings.size(); i++) {
            LocalDate day = LocalDate.parse(field(readings.get(i), "time").substring(0, 10));
            String key = "2".equals(req.value("type")) ? day.with(DayOfWeek.MONDAY).toString()
                    : "3".equals(req.value("type")) ? String.valueOf(day.getYear()) : day.toString();
            BigDecimal rise = new BigDecimal(field(readings.get(i), "reading")).subtract(new BigDecimal(field(readings.get(i - 1), "reading")));
            use.merge(key, rise, BigDecimal::add);
        }
        List<String> keys = new ArrayList<>(use.keySet());
        int size = number(req, "pageSize", 10);
        int no = number(req, "pageNo", 1);
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, (no - 1) * size); i < Math.min(keys.size(), no * size); i++) {
            JsonObject r = new JsonObject();
            r.addProperty("showDate", keys.get(i));
            r.addProperty("count", use.get(keys.get(i)).stripTrailingZeros().toPlainString());
            rows.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("reportList", rows);
        return o;
    }
}
