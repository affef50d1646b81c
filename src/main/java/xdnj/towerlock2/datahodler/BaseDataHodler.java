/*
 * Keeps one MapBean in a single shared instance reached through getInstance; any caller may read
 * or replace it, and it starts null.
 */
package xdnj.towerlock2.datahodler;

import xdnj.towerlock2.bean.MapBean;

public class BaseDataHodler {

    private static final BaseDataHodler holder = new BaseDataHodler();
    private MapBean data;

    public MapBean getData() {
        return data;
    }

    public void setData(MapBean data) {
        this.data = data;
    }

    public static BaseDataHodler getInstance() {
        return holder;
    }
}
