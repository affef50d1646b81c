package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the platform's key-distribution and lock-registry answers used by the frag screens
 * (fragment/key, home/InstallLockActivity), whose choice of records depends on more than field
 * equality. Records come from the collections of data/frag.json.
 */
public final class FragRoutes {
    private FragRoutes() {
    }

    /**
     * key/getUserBindKeyList: the company's users with their keys as {"count","dataList"}. type 1 is
     * every user, 2 those with a bound key (a bluetoothId), 3 those without; param matches part of
     * the user name or account.
     */
    public static Object userBindKeyList(PlatformServer.Received req, PlatformServer server) {
        String type = req.value("type");
        String param = req.value("param");
        JsonArray out = new JsonArray();
        for (JsonElement e : server.collection("fragUserKeys")) {
            JsonObject r = e.getAsJsonObject();
            boolean bound = r.has("bluetoothId") && !r.get("bluetoothId").isJsonNull();
            if (!req.value("companyid").isEmpty() && !req.value("companyid").equals(r.get("companyid").getAsString())) continue;
            if (type.startsWith("2") && !bound || type.startsWith("3") && bound) continue;
            if (!param.isEmpty() && !r.get("userName").getAsString().contains(param)
                    && !r.get("otherAccount").getAsString().contains(param)) continue;
            out.add(r.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", out.size());
        o.add("dataList", out);
        return o;
    }

    /**
     * key/addUserBindKey: gives the user with this account the key bluetoothid (keyState 1); resultCode
     * "1" if there is no such user, "3" if the user has a key, "2" if another user has this key.
     */
    public static Object bindUserKey(PlatformServer.Received req, PlatformServer server) {
        String key = req.value("bluetoothid");
        JsonObject user = null;
        boolean taken = false;
        for (JsonElement e : server.collection("fragUserKeys")) {
            JsonObject r = e.getAsJsonObject();
            if (req.value("account").equals(r.get("account").getAsString())) user = r;
            taken |= r.has("bluetoothId") && key.equals(r.get("bluetoothId").getAsString());
        }
        String code = user == null ? "1" : user.has("bluetoothId") ? "3" : taken ? "2" : "0";
        if ("0".equals(code)) {
            user.addProperty("bluetoothId", key);
            user.addProperty("keyState", 1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        return o;
    }

    /** key/deleteUserBindKey: takes the key off the user with this account; resultCode "1" if none has one. */
    public static Object deleteUserBindKey(PlatformServer.Received req, PlatformServer server) {
        String code = "1";
        for (JsonElement e : server.collection("fragUserKeys")) {
            JsonObject r = e.getAsJsonObject();
            if (req.value("account").equals(r.get("account").getAsString()) && r.has("bluetoothId")) {
                r.remove("bluetoothId");
                r.addProperty("keyState", 0);
                code = "0";
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        return o;
    }

    /** key/validateLockIdIsExit: isUsed "1" with the lock's secretKey when the lock is registered, else isUsed "0". */
    public static Object validateLockIdIsExit(PlatformServer.Received req, PlatformServer server) {
        JsonObject o = new JsonObject();
        o.addProperty("isUsed", "0");
        for (JsonElement e : server.collection("fragRegisteredLocks")) {
            JsonObject r = e.getAsJsonObject();
            if (req.value("bluetoothId").equals(r.get("bluetoothId").getAsString())) {
                o.addProperty("isUsed", "1");
                o.add("secretKey", r.get("secretKey"));
            }
        }
        return o;
    }
}
