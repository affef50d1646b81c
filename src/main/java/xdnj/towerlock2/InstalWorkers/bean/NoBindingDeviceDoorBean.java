package xdnj.towerlock2.InstalWorkers.bean;

import java.util.List;

/**
 * /ScanBingdingDevice/noBindingDeviceDoor: resultCode "1" with the base's doors a monitor device
 * may be bound to, "0" the base is already bound.
 */
public class NoBindingDeviceDoorBean {
    private String resultCode;
    private List<BaseDoorListBean> baseDoorList;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<BaseDoorListBean> getBaseDoorList() {
        return baseDoorList;
    }

    public void setBaseDoorList(List<BaseDoorListBean> baseDoorList) {
        this.baseDoorList = baseDoorList;
    }

    public static class BaseDoorListBean {
        private String doorId;
        private String doorName;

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
    }
}
