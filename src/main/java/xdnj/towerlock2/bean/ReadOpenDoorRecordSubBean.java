/*
 * Parses a JSON object holding an account and a list of entries; Gson builds each list element as
 * an OpenLogListBean from the field's declared generic type.
 */
package xdnj.towerlock2.bean;

import com.google.gson.Gson;

import java.util.List;

public class ReadOpenDoorRecordSubBean {

    public static ReadOpenDoorRecordSubBean objectFromData(String str) {

        return new Gson().fromJson(str, ReadOpenDoorRecordSubBean.class);
    }

    public String account;
    public List<OpenLogListBean> openLogList;

    public static class OpenLogListBean {

        public static OpenLogListBean objectFromData(String str) {

            return new Gson().fromJson(str, OpenLogListBean.class);
        }

        public String openTime;
        public String lockId;
        public String remark;
        /**
         * Typed String, so Gson accepts either a JSON string or a number here and keeps it as
         * text.
         */
        public String openResult;
    }
}
