/*
 * Carries the result of a lookup by terminal number: a String result code and one ListBean
 * describing an electricity meter port on that terminal. ListBean holds the meter's numbers, type,
 * status and readings, plus two lists. ReportRmationBean entries are timed values with a type
 * code; DeviceInformationBean entries add device, model, cell and type names, along with power,
 * voltage and a port sequence. Nothing here parses or validates values, and text fields stay text.
 */
package xdnj.towerlock2.installworkers2.network;

import java.util.List;

public class GetEmcuByTerminalnoBean {

    /**
     * Kept as a String, so checks against a code need equals; it is null if never set.
     */
    private String resultCode;
    /**
     * Despite its name this is a single object, not a collection, and it is null until setList is
     * called.
     */
    private ListBean list;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Boxed, so a missing port number stays null, whereas emcutype and eleStatus are ints that
         * read 0 when unset.
         */
        private Integer emcuportseq;//电表端口序号
        private String terminalno;
        private int emcutype;
        private int eleStatus;
        private String eleid;
        private String terminaluuid;
        /**
         * elereading and eleused are boxed Doubles and may be null; using either in double
         * arithmetic without a null check throws NullPointerException.
         */
        private Double elereading;
        private Double eleused;
        private String eleno;
        /**
         * Both lists are null until set, and getters return the stored list itself, so a caller's
         * changes show up in this bean.
         */
        private List<ReportRmationBean> reportRmation;
        private List<DeviceInformationBean> deviceInformation;

        public Integer getEmcuportseq() {
            return emcuportseq;
        }

        public void setEmcuportseq(Integer emcuportseq) {
            this.emcuportseq = emcuportseq;
        }

        public int getEmcutype() {
            return emcutype;
        }

        public void setEmcutype(int emcutype) {
            this.emcutype = emcutype;
        }

        public String getTerminalno() {
            return terminalno;
        }

        public void setTerminalno(String terminalno) {
            this.terminalno = terminalno;
        }

        public String getTerminaluuid() {
            return terminaluuid;
        }

        public void setTerminaluuid(String terminaluuid) {
            this.terminaluuid = terminaluuid;
        }

        public Double getElereading() {
            return elereading;
        }

        public void setElereading(Double elereading) {
            this.elereading = elereading;
        }

        public Double getEleused() {
            return eleused;
        }

        public void setEleused(Double eleused) {
            this.eleused = eleused;
        }

        public int getEleStatus() {
            return eleStatus;
        }

        public void setEleStatus(int eleStatus) {
            this.eleStatus = eleStatus;
        }

        public String getEleid() {
            return eleid;
        }

        public void setEleid(String eleid) {
            this.eleid = eleid;
        }

        public String getEleno() {
            return eleno;
        }

        public void setEleno(String eleno) {
            this.eleno = eleno;
        }

        public List<ReportRmationBean> getReportRmation() {
            return reportRmation;
        }

        public void setReportRmation(List<ReportRmationBean> reportRmation) {
            this.reportRmation = reportRmation;
        }

        public List<DeviceInformationBean> getDeviceInformation() {
            return deviceInformation;
        }

        public void setDeviceInformation(List<DeviceInformationBean> deviceInformation) {
            this.deviceInformation = deviceInformation;
        }

        /**
         * datevalue is stored as text next to an int datatype code; nothing here converts the text
         * according to that code.
         */
        public static class ReportRmationBean {
            private String datevalue;
            private int datatype;
            /**
             * reporttime is a primitive long, so a missing time reads 0; the code does not fix its
             * unit.
             */
            private long reporttime;

            public int getDatatype() {
                return datatype;
            }

            public void setDatatype(int datatype) {
                this.datatype = datatype;
            }

            public String getDatevalue() {
                return datevalue;
            }

            public void setDatevalue(String datevalue) {
                this.datevalue = datevalue;
            }

            public long getReporttime() {
                return reporttime;
            }

            public void setReporttime(long reporttime) {
                this.reporttime = reporttime;
            }
        }

        /**
         * Repeats terminalno, datatype, datevalue and reporttime from ListBean and
         * ReportRmationBean, so each entry carries its own terminal, typed value and time without
         * reference to the parent.
         */
        public static class DeviceInformationBean {
            private String terminalno;
            /**
             * powerfailure is a String rather than a boolean, so its meaning depends entirely on
             * the text the sender puts in it.
             */
            private String powerfailure;
            private String devicename;
            private String loaduuid;
            private String modelname;
            private String cellname;
            private String typename;
            private int datatype;
            private String datevalue;
            /**
             * power and voltage are nullable Doubles, whereas portseq and reporttime are
             * primitives that read 0 when absent.
             */
            private Double power;
            private Double voltage;
            private long reporttime;
            private int portseq;

            public String getCellname() {
                return cellname;
            }

            public void setCellname(String cellname) {
                this.cellname = cellname;
            }

            public String getModelname() {
                return modelname;
            }

            public void setModelname(String modelname) {
                this.modelname = modelname;
            }

            public String getLoaduuid() {
                return loaduuid;
            }

            public void setLoaduuid(String loaduuid) {
                this.loaduuid = loaduuid;
            }

            public String getTerminalno() {
                return terminalno;
            }

            public void setTerminalno(String terminalno) {
                this.terminalno = terminalno;
            }

            public String getPowerfailure() {
                return powerfailure;
            }

            public void setPowerfailure(String powerfailure) {
                this.powerfailure = powerfailure;
            }

            public int getDatatype() {
                return datatype;
            }

            public void setDatatype(int datatype) {
                this.datatype = datatype;
            }

            public String getDatevalue() {
                return datevalue;
            }

            public void setDatevalue(String datevalue) {
                this.datevalue = datevalue;
            }

            public String getDevicename() {
                return devicename;
            }

            public void setDevicename(String devicename) {
                this.devicename = devicename;
            }

            public Double getPower() {
                return power;
            }

            public void setPower(Double power) {
                this.power = power;
            }

            public long getReporttime() {
                return reporttime;
            }

            public void setReporttime(long reporttime) {
                this.reporttime = reporttime;
            }

            public int getPortseq() {
                return portseq;
            }

            public void setPortseq(int portseq) {
                this.portseq = portseq;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public Double getVoltage() {
                return voltage;
            }

            public void setVoltage(Double voltage) {
                this.voltage = voltage;
            }
        }
    }
}
