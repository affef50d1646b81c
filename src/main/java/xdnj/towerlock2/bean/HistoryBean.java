/*
 * Models a page of records that carry repair content and status. The outer object holds query and
 * paging values: a company id, page number, page size, start and end index and a repair status.
 * Its data field holds the records for that page. Each DataBean describes one record with its
 * area, base, door, lock type, creator, modifier, order number, content, status, number and
 * picture. Nothing computes or checks the paging values; they are stored and returned as given.
 */
package xdnj.towerlock2.bean;

import java.util.List;

public class HistoryBean {

    /**
     * qvalue and checkapp are typed Object, so their runtime type depends on whatever filled them.
     * A caller must test it with instanceof before casting.
     */
    private Object qvalue;
    private String companyId;
    private Object checkapp;
    /**
     * The four paging ints default to 0 when never set, so a 0 cannot be told apart from a missing
     * value. The bean enforces no relation among startIndex, endIndex, pageNo and pageSize.
     */
    private int startIndex;
    private int pageNo;
    private int endIndex;
    private int pageSize;
    /**
     * This repairstatus is a separate field from DataBean.repairStatus. The two differ in case and
     * are never synchronized.
     */
    private int repairstatus;
    /**
     * Null until set. getData returns the stored list itself, so changes made through it show in
     * this bean.
     */
    private List<DataBean> data;

    public Object getQvalue() {
        return qvalue;
    }

    public void setQvalue(Object qvalue) {
        this.qvalue = qvalue;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Object getCheckapp() {
        return checkapp;
    }

    public void setCheckapp(Object checkapp) {
        this.checkapp = checkapp;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getRepairstatus() {
        return repairstatus;
    }

    public void setRepairstatus(int repairstatus) {
        this.repairstatus = repairstatus;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so records can be created without a HistoryBean. Each field is a plain
     * value with no derived state.
     */
    public static class DataBean {

        private String areaName;
        private String baseName;
        private String baseNo;
        private String basenum;
        private String creater;
        private String creatertime;
        private String desc;
        private String devicerepairtypeConcent;
        private String doorId;
        private String doorName;
        /**
         * id, locktype and repairStatus are ints and read 0 when unset. Identifiers such as
         * repairno, orderno, doorId and baseNo are strings and read null.
         */
        private int id;
        private int locktype;
        private String modifier;
        /**
         * modifytime and receiver are typed Object, like the outer qvalue, so their type must be
         * checked before use. creatertime is a String.
         */
        private Object modifytime;
        private String orderno;
        private Object receiver;
        private String repairContent;
        private int repairStatus;
        private String repairno;
        /**
         * repairpic is stored as one String; the bean neither splits nor parses it.
         */
        private String repairpic;
        private String otherAccount;

        public String getOtherAccount() {
            return otherAccount;
        }

        public void setOtherAccount(String otherAccount) {
            this.otherAccount = otherAccount;
        }

        public String getDevicerepairtypeConcent() {
            return devicerepairtypeConcent;
        }

        public void setDevicerepairtypeConcent(String devicerepairtypeConcent) {
            this.devicerepairtypeConcent = devicerepairtypeConcent;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public String getBaseNo() {
            return baseNo;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getCreatertime() {
            return creatertime;
        }

        public void setCreatertime(String creatertime) {
            this.creatertime = creatertime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDoorId() {
            return doorId;
        }

        public void setDoorId(String doorId) {
            this.doorId = doorId;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLocktype() {
            return locktype;
        }

        public void setLocktype(int locktype) {
            this.locktype = locktype;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public Object getModifytime() {
            return modifytime;
        }

        public void setModifytime(Object modifytime) {
            this.modifytime = modifytime;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public Object getReceiver() {
            return receiver;
        }

        public void setReceiver(Object receiver) {
            this.receiver = receiver;
        }

        public String getRepairContent() {
            return repairContent;
        }

        public void setRepairContent(String repairContent) {
            this.repairContent = repairContent;
        }

        public int getRepairStatus() {
            return repairStatus;
        }

        public void setRepairStatus(int repairStatus) {
            this.repairStatus = repairStatus;
        }

        public String getRepairno() {
            return repairno;
        }

        public void setRepairno(String repairno) {
            this.repairno = repairno;
        }

        public String getRepairpic() {
            return repairpic;
        }

        public void setRepairpic(String repairpic) {
            this.repairpic = repairpic;
        }
    }
}
