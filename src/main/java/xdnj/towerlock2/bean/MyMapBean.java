package xdnj.towerlock2.bean;

import java.io.Serializable;
import java.util.Map;

public class MyMapBean implements Serializable {
    private Map<String,Object> hashMap;

    public Map<String,Object> getHashMap() {
        return hashMap;
    }

    public void setHashMap(Map<String,Object> hashMap) {
        this.hashMap = hashMap;
    }
}
