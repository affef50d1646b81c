/*
 * Gson target for a shield detail response: a resultCode plus datas holding three lists of users,
 * report readings and device info. As with the list bean, Gson maps JSON keys to field names, so
 * the exact spelling matters. ShieldInfoBean uses createTime where the list bean uses createtime,
 * and each must match its own response. Field types also differ from the list bean: lastreporttime
 * is a String here, and several report fields are Object, which take whatever Gson's default
 * mapping gives the JSON value.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import java.util.List;

public class ShieldDetailsInfoBean {

    /**
     * Null when the response has no datas key, so callers must check before reading the lists.
     */
    private DatasBean datas;
    /**
     * Top-level status string with the same shape as in the list bean.
     */
    private String resultCode;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public static class DatasBean {

        /**
         * Nested status, separate from the outer resultCode.
         */
        private String resultCode;
        /**
         * A list even though a detail concerns one device; each entry is one user record.
         */
        private List<UserInfoBean> userInfo;
        /**
         * One entry per reported reading, with its type code, type name and value.
         */
        private List<ReportInfoBean> reportInfo;
        /**
         * Also a list, so readers must pick an element, usually the first, and handle an empty or
         * null list.
         */
        private List<ShieldInfoBean> shieldInfo;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public List<UserInfoBean> getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(List<UserInfoBean> userInfo) {
            this.userInfo = userInfo;
        }

        public List<ReportInfoBean> getReportInfo() {
            return reportInfo;
        }

        public void setReportInfo(List<ReportInfoBean> reportInfo) {
            this.reportInfo = reportInfo;
        }

        public List<ShieldInfoBean> getShieldInfo() {
            return shieldInfo;
        }

        public void setShieldInfo(List<ShieldInfoBean> shieldInfo) {
            this.shieldInfo = shieldInfo;
        }

        /**
         * A user record with number, name and creation time.
         */
        public static class UserInfoBean {
            /**
             * A primitive long, defaulting to 0 when the key is absent.
             */
            private long createtime;
            private String username;
            private String userno;

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getUserno() {
                return userno;
            }

            public void setUserno(String userno) {
                this.userno = userno;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

        }

        /**
         * Device details plus the site and company fields below the divider comment.
         */
        public static class ShieldInfoBean {

            private String areaname;
            /**
             * A String here, unlike the long in the list bean. Gson's String adapter accepts a
             * JSON number, so a value of 1500 arrives as "1500".
             */
            private String lastreporttime;
            /**
             * Coordinates are kept as text, so any numeric use needs parsing, and a missing key
             * gives null.
             */
            private String latitude;
            private String longitude;
            private String shino;
            private String wifiname;

            //-------------------------基站信息，公司信息---------------------------
            private String shiplace;
            /**
             * Camel-case key, unlike createtime in the list bean; only a JSON key spelled
             * createTime fills it.
             */
            private long createTime;
            private String creater;
            private String baseAddr;
            private String baseName;
            private String baseType;
            private String operator;
            private String basenum;
            /**
             * A primitive int, so a missing key leaves 0.
             */
            private int shitype;
            private String otheraccount;

            public String getWifiname() {
                return wifiname;
            }

            public void setWifiname(String wifiname) {
                this.wifiname = wifiname;
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public String getLastreporttime() {
                return lastreporttime;
            }

            public void setLastreporttime(String lastreporttime) {
                this.lastreporttime = lastreporttime;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getShiplace() {
                return shiplace;
            }

            public void setShiplace(String shiplace) {
                this.shiplace = shiplace;
            }

            public String getOtheraccount() {
                return otheraccount;
            }

            public void setOtheraccount(String otheraccount) {
                this.otheraccount = otheraccount;
            }

            public int getShitype() {
                return shitype;
            }

            public void setShitype(int shitype) {
                this.shitype = shitype;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public String getBaseType() {
                return baseType;
            }

            public void setBaseType(String baseType) {
                this.baseType = baseType;
            }

            public String getShino() {
                return shino;
            }

            public void setShino(String shino) {
                this.shino = shino;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getCreater() {
                return creater;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }

            public String getBasenum() {
                return basenum;
            }

            public void setBasenum(String basenum) {
                this.basenum = basenum;
            }

            public String getBaseAddr() {
                return baseAddr;
            }

            public void setBaseAddr(String baseAddr) {
                this.baseAddr = baseAddr;
            }

            public String getBaseName() {
                return baseName;
            }

            public void setBaseName(String baseName) {
                this.baseName = baseName;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

        }

        /**
         * One reported reading: dataType codes the kind of reading, and dataValue holds its value
         * as text.
         */
        public static class ReportInfoBean {

            /**
             * A primitive int, so a missing key reads as type 0.
             */
            private int dataType;
            private String dataTypeName;
            /**
             * Kept as a String, so numeric readings must be parsed by the caller.
             */
            private String dataValue;
            /**
             * Declared as Object, so Gson's default mapping decides the runtime type: a JSON
             * number becomes a Double, so 7 arrives as 7.0; a string stays a String; and an object
             * becomes a map.
             */
            private Object id;
            /**
             * Same Object mapping as id, so a numeric timestamp arrives as a Double and must be
             * converted before use as a long.
             */
            private Object reportTime;
            private Object shieldNo;
            private Object shieldType;

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public String getDataTypeName() {
                return dataTypeName;
            }

            public void setDataTypeName(String dataTypeName) {
                this.dataTypeName = dataTypeName;
            }

            public String getDataValue() {
                return dataValue;
            }

            public void setDataValue(String dataValue) {
                this.dataValue = dataValue;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getReportTime() {
                return reportTime;
            }

            public void setReportTime(Object reportTime) {
                this.reportTime = reportTime;
            }

            public Object getShieldNo() {
                return shieldNo;
            }

            public void setShieldNo(Object shieldNo) {
                this.shieldNo = shieldNo;
            }

            public Object getShieldType() {
                return shieldType;
            }

            public void setShieldType(Object shieldType) {
                this.shieldType = shieldType;
            }
        }
    }
}
