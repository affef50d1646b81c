package xdnj.towerlock2.greendao.work;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A local record of an installer's work on a base or door (photos taken after the work, as
 * comma-joined Base64), kept per account.
 */
@Entity
public class WorkRecord {
    @Id(autoincrement = true)
    private Long id;
    private String account;
    private String doorId;
    private String baseNo;
    private String deviceType;
    private String afterPic;//作业后照片
    private String creatTime;//创建时间

    @Generated(hash = 1120961227)
    public WorkRecord(Long id, String account, String doorId, String baseNo, String deviceType, String afterPic, String creatTime) {
        this.id = id;
        this.account = account;
        this.doorId = doorId;
        this.baseNo = baseNo;
        this.deviceType = deviceType;
        this.afterPic = afterPic;
        this.creatTime = creatTime;
    }

    @Generated(hash = 1390718530)
    public WorkRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDoorId() {
        return this.doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public String getBaseNo() {
        return this.baseNo;
    }

    public void setBaseNo(String baseNo) {
        this.baseNo = baseNo;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAfterPic() {
        return this.afterPic;
    }

    public void setAfterPic(String afterPic) {
        this.afterPic = afterPic;
    }

    public String getCreatTime() {
        return this.creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }
}
