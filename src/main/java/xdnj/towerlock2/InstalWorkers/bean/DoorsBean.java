/*
 * Holds a list of door entries, each carrying two key strings, a door name and id, a lock id and
 * number, a result code and message, and a selection flag. Both classes are plain get/set holders
 * with no checks or conversion: values come back exactly as they were set. The outer list is only
 * reachable through getList and setList, and each entry is changed in place through its own
 * setters.
 */
package xdnj.towerlock2.InstalWorkers.bean;

import java.util.List;

/**
 * 添加设备查询出来的柜门列表
 */

public class DoorsBean {
    /**
     * Stays null until setList is called. getList returns this same reference, so adding to or
     * removing from the returned list changes the bean's own list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * bKey : null
         * nKey : FFFFFFFF
         * doorName : 柜子1
         * resultCode : true
         * lockId : 3b37904ac0274788aa49f08abedda33d
         * resultMsg : null
         * lockNo : 02000001
         * doorId : c8e0fbfe82ec437b9a061c78f30cb383
         * isSelected : false
         */

        private Object bKey;
        private String nKey;
        private String doorName;
        private String resultCode;
        private String lockId;
        private String resultMsg;
        private String lockNo;
        private String doorId;
        /**
         * A primitive, so it starts as false for every new entry until setSelected(true) is
         * called.
         */
        private boolean isSelected;//这个是用来在 加锁的时候 标记哪些是选中了的

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        /**
         * bKey is typed Object, so a caller must cast the result; any value, including null, is
         * kept unchanged.
         */
        public Object getBKey() {
            return bKey;
        }

        public void setBKey(Object bKey) {
            this.bKey = bKey;
        }

        public String getNKey() {
            return nKey;
        }

        public void setNKey(String nKey) {
            this.nKey = nKey;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        /**
         * resultCode is a String here, so a true/false value is kept as text and compared as text,
         * not read as a boolean.
         */
        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getLockNo() {
            return lockNo;
        }

        public void setLockNo(String lockNo) {
            this.lockNo = lockNo;
        }

        public String getDoorId() {
            return doorId;
        }

        public void setDoorId(String doorId) {
            this.doorId = doorId;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        public void setResultMsg(String resultMsg) {
            this.resultMsg = resultMsg;
        }
    }
}
