package xdnj.towerlock2.activity.AdditionalEquipment.bean;

import java.util.List;

public class AdditionEquipmentlistBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private long createtime;
        private String baseName;
        private String devicetype;
        private String id;
        private String account;
        private String username;

        public long getCreatetime() {
            return createtime;
        }

        public String getBaseName() {
            return baseName;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getUsername() {
            return username;
        }
    }
}
