package xdnj.towerlock2.bean;

import java.util.List;

public class MeterTypeNewBean {
    private String resultCode;
    private List<TerminalTypeListBean> terminalTypeList;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<TerminalTypeListBean> getTerminalTypeList() {
        return terminalTypeList;
    }

    public void setTerminalTypeList(List<TerminalTypeListBean> terminalTypeList) {
        this.terminalTypeList = terminalTypeList;
    }

    public static class TerminalTypeListBean {
        private String terminaltypeid;
        private String terminaltypename;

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
    }
}
