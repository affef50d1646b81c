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
}
