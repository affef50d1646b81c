/*
 * Eagerly created singleton that keeps a reference to one list of newMapdatabean.BaseList so that
 * several callers can share it. getData returns null until setData has been called.
 */
package xdnj.towerlock2.holder;

import java.util.List;

import xdnj.towerlock2.bean.newMapdatabean;

//使用单例模式保存数据
public class BaseData3Hodler {
    private static final BaseData3Hodler holder = new BaseData3Hodler();
    private List<newMapdatabean.BaseList> data;

    public List<newMapdatabean.BaseList> getData() {
        return data;
    }

    public void setData(List<newMapdatabean.BaseList> data) {
        this.data = data;
    }

    public static BaseData3Hodler getInstance() {
        return holder;
    }
}
