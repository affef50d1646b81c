package xdnj.towerlock2.activity.openrecord.bean;

import java.util.List;

/**
 * One page of per-base open counts for an account: each row holds the base's name and type, the
 * base's successful opens and the account's total of successful opens.
 */
public class OpenDoorCountBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String basename;
        private String basetpename;
        private int successcount;
        private int successopencount;

        public String getBasename() {
            return basename;
        }

        public void setBasename(String basename) {
            this.basename = basename;
        }

        public String getBasetpename() {
            return basetpename;
        }

        public void setBasetpename(String basetpename) {
            this.basetpename = basetpename;
        }

        public int getSuccesscount() {
            return successcount;
        }

        public void setSuccesscount(int successcount) {
            this.successcount = successcount;
        }

        public int getSuccessopencount() {
            return successopencount;
        }

        public void setSuccessopencount(int successopencount) {
            this.successopencount = successopencount;
        }
    }
}
