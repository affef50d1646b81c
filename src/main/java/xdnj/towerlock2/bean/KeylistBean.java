/*
 * Models a paged key listing as three nested levels. The outer object holds a result code and one
 * Data, Data holds page and record counts and a list of KeyAll, and each KeyAll holds the strings
 * and numeric id of one key. Data and KeyAll are inner, non-static classes, so each instance is
 * tied to an enclosing instance and must be created from one, e.g. bean.new Data(). All members
 * are plain setters and getters with no checks.
 */
package xdnj.towerlock2.bean;

import java.util.List;

public class KeylistBean {

    /**
     * The field shares its name with its type. Java reads Data as the class where a type is
     * expected and as this field in expressions, and the setter writes this.Data because its
     * parameter has the same name.
     */
    private Data Data;
    /**
     * Kept as a String, so a code is compared as text, not as a number.
     */
    private String resultCode;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public Data getData() {
        return Data;
    }

    public String getResultCode() {
        return resultCode;
    }

    public class Data {

        /**
         * Both ints default to 0 when never set, which reads the same as a real zero count.
         */
        private int pageCount;
        private int recordCount;
        /**
         * Null until setKeyAll runs; getKeyAll returns the stored list itself, not a copy.
         */
        private List<KeyAll> keyAll;

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public void setKeyAll(List<KeyAll> keyAll) {
            this.keyAll = keyAll;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public List<KeyAll> getKeyAll() {
            return keyAll;
        }

        /**
         * Inner class of Data, so creating one needs a Data instance, e.g. data.new KeyAll(),
         * which in turn needs a KeylistBean.
         */
        public class KeyAll {

            private String bKey;
            private String bluetoothId;
            private String companyid;
            private String creater;
            /**
             * The only numeric field: it defaults to 0 when never set, while every String field
             * defaults to null.
             */
            private int id;
            private String keyId;
            private String keyName;
            private String keyNo;
            private String keyState;
            private String keyType;
            private String modifier;
            private String nKey;
            private String os;
            private String remark;
            private String status;
            private String tag;

            public void setBKey(String bKey) {
                this.bKey = bKey;
            }

            public void setBluetoothId(String bluetoothId) {
                this.bluetoothId = bluetoothId;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKeyId(String keyId) {
                this.keyId = keyId;
            }

            public void setKeyName(String keyName) {
                this.keyName = keyName;
            }

            public void setKeyNo(String keyNo) {
                this.keyNo = keyNo;
            }

            public void setKeyState(String keyState) {
                this.keyState = keyState;
            }

            public void setKeyType(String keyType) {
                this.keyType = keyType;
            }

            public void setModifier(String modifier) {
                this.modifier = modifier;
            }

            public void setNKey(String nKey) {
                this.nKey = nKey;
            }

            public void setOs(String os) {
                this.os = os;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getBKey() {
                return bKey;
            }

            public String getBluetoothId() {
                return bluetoothId;
            }

            public String getCompanyid() {
                return companyid;
            }

            public String getCreater() {
                return creater;
            }

            public int getId() {
                return id;
            }

            public String getKeyId() {
                return keyId;
            }

            public String getKeyName() {
                return keyName;
            }

            public String getKeyNo() {
                return keyNo;
            }

            public String getKeyState() {
                return keyState;
            }

            public String getKeyType() {
                return keyType;
            }

            public String getModifier() {
                return modifier;
            }

            public String getNKey() {
                return nKey;
            }

            public String getOs() {
                return os;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }

            public String getTag() {
                return tag;
            }
        }
    }
}
