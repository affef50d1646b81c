package xdnj.towerlock2.activity.gzNewAddBase.bean;

import java.util.List;

public class ReportingBaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String baseName;
        private String gdBaseNo;
        private String baseNum;

        public String getBaseName() {
            return baseName;
        }

        public String getGdBaseNo() {
            return gdBaseNo;
        }

        public String getBaseNum() {
            return baseNum;
        }
    }
}
