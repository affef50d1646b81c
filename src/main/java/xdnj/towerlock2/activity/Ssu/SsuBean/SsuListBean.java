/*
 * Holds a paged reply that lists devices: a resultCode plus a Data block with page and record
 * counts and a list of TemperatureDeviceAll entries. Each entry keeps base, area, creator and
 * device-number fields as strings and a creation time as a long. These classes only store and
 * return values, with no checks or conversions.
 */
package xdnj.towerlock2.activity.Ssu.SsuBean;

import java.util.List;

public class SsuListBean {


    /**
     * The field is named like its type, Data; Java tells them apart by context.
     */
    private Data Data;
    private String resultCode;

    public Data getData() {
        return Data;
    }

    public void setData(Data Data) {
        this.Data = Data;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * These classes are inner rather than static, so a Data needs an enclosing SsuListBean and a
     * TemperatureDeviceAll needs an enclosing Data.
     */
    public class Data {

        /**
         * Both counts read 0 until they are set, because ints default to zero. Nothing ties them
         * to the size of the list.
         */
        private int pageCount;
        private int recordCount;
        /**
         * Null until setTemperatureDeviceAll runs. The getter returns this list itself, not a
         * copy.
         */
        private List<TemperatureDeviceAll> temperatureDeviceAll;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public List<TemperatureDeviceAll> getTemperatureDeviceAll() {
            return temperatureDeviceAll;
        }

        public void setTemperatureDeviceAll(List<TemperatureDeviceAll> temperatureDeviceAll) {
            this.temperatureDeviceAll = temperatureDeviceAll;
        }

        public class TemperatureDeviceAll {

            private String basename;
            /**
             * Kept as a long, unlike the string time fields in SsubindBean, so moving a value
             * between the two beans needs a conversion.
             */
            private long creatertime;
            private String areaname;
            private String creater;
            private String basenum;
            /**
             * Holds the device number under an all-lower-case name, while SsubindBean stores it as
             * tmpDeviceNo.
             */
            private String tmpdeviceno;
            private String areacode;

            public String getBasename() {
                return basename;
            }
            public void setBasename(String basename) {
                this.basename = basename;
            }
            public long getCreatertime() {
                return creatertime;
            }
            public void setCreatertime(long creatertime) {
                this.creatertime = creatertime;
            }
            public String getAreaname() {
                return areaname;
            }
            public void setAreaname(String areaname) {
                this.areaname = areaname;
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

            public String getTmpdeviceno() {
                return tmpdeviceno;
            }

            public void setTmpdeviceno(String tmpdeviceno) {
                this.tmpdeviceno = tmpdeviceno;
            }

            public String getAreacode() {
                return areacode;
            }

            public void setAreacode(String areacode) {
                this.areacode = areacode;
            }
        }
    }
}
