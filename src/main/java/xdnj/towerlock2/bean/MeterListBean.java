package xdnj.towerlock2.bean;

import java.util.List;

public class MeterListBean {
    private List<TerminalListBean> terminalList;

    public List<TerminalListBean> getTerminalList() {
        return terminalList;
    }

    public void setTerminalList(List<TerminalListBean> terminalList) {
        this.terminalList = terminalList;
    }

    public static class TerminalListBean {
        private String areacode;
        private String areaname;
        private String basename;
        private String baseno;
        private String basenum;
        private String nbsimno;
        private String terminalno;
        private String terminaltypeid;
        private String terminaltypename;
        private String terminaluuid;

        public String getAreacode() {
            return areacode;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getBasename() {
            return basename;
        }

        public void setBasename(String basename) {
            this.basename = basename;
        }

        public String getBaseno() {
            return baseno;
        }

        public void setBaseno(String baseno) {
            this.baseno = baseno;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public String getNbsimno() {
            return nbsimno;
        }

        public void setNbsimno(String nbsimno) {
            this.nbsimno = nbsimno;
        }

        public String getTerminalno() {
            return terminalno;
        }

        public void setTerminalno(String terminalno) {
            this.terminalno = terminalno;
        }

        public String getTerminaltypeid() {
            return terminaltypeid;
        }

        public void setTerminaltypeid(String terminaltypeid) {
            this.terminaltypeid = terminaltypeid;
        }

        public String getTerminaltypename() {
            return terminaltypename;
        }

        public void setTerminaltypename(String terminaltypename) {
            this.terminaltypename = terminaltypename;
        }

        public String getTerminaluuid() {
            return terminaluuid;
        }

        public void setTerminaluuid(String terminaluuid) {
            this.terminaluuid = terminaluuid;
        }
    }
}
