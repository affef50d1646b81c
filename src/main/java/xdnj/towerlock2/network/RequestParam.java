package xdnj.towerlock2.network;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.LinkedHashMap;

import xdnj.towerlock2.utils.AES;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/**
 * The values of one request. toString() gives them as a JSON object; toEncryptStr() gives that
 * JSON AES-encrypted with the login token, as the encrypted calls send it in requestData.
 */
public class RequestParam {
    private HashMap<String, Object> map = new LinkedHashMap<>();

    public void putStr(String key, String value) {
        map.put(key, value);
    }

    public void putInt(String key, Integer value) {
        map.put(key, value);
    }

    public void putDouble(String key, double value) {
        map.put(key, value);
    }

    public void putObject(String key, Object value) {
        map.put(key, value);
    }

    public void putArray(String key, JSONArray array) {
        map.put(key, new JsonParser().parse(array.toString()));
    }

    public HashMap<String, Object> getMap() {
        return map;
    }

    public String toEncryptStr() {
        return AES.encrypt(toString(), SharePrefrenceUtils.getInstance().getToken());
    }

    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(map);
    }
}
