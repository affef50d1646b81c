/*
 * Holds a paged reply that lists bases: a resultCode plus a Data block with page and record counts
 * and a list of BaseList entries. Each entry carries the base number, base name, area name, base
 * num and area code as strings. These classes only store and return values, with no checks and no
 * conversion.
 */
package xdnj.towerlock2.activity.Ssu.SsuBean;

import java.util.List;

public class GetBaseforSsuBean {

    /**
     * The field has the same name as its type, Data; Java resolves which one is meant by context.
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
     * Data and BaseList are non-static inner classes, so each instance holds a reference to an
     * enclosing instance and can't be created without one.
     */
    public class Data {

        /**
         * Both counts read 0 until they are set, and nothing ties them to the size of baseList.
         */
        private int pageCount;
        private int recordCount;
        /**
         * Null until setBaseList runs. The getter returns this same list, so edits made through it
         * change the bean.
         */
        private List<BaseList> baseList;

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

        public List<BaseList> getBaseList() {
            return baseList;
        }

        public void setBaseList(List<BaseList> baseList) {
            this.baseList = baseList;
        }

        public class BaseList {
            private String baseno;
            private String basename;
            private String areaname;
            private String basenum;
            private String areacode;

            public String getBaseno() {
                return baseno;
            }

            public void setBaseno(String baseno) {
                this.baseno = baseno;
            }
            public void setBasename(String basename) {
                this.basename = basename;
            }
            public String getBasename() {
                return basename;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }
            public String getAreaname() {
                return areaname;
            }

            public void setBasenum(String basenum) {
                this.basenum = basenum;
            }
            public String getBasenum() {
                return basenum;
            }

            public void setAreacode(String areacode) {
                this.areacode = areacode;
            }
            public String getAreacode() {
                return areacode;
            }
        }
    }
}
