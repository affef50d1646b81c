package xdnj.towerlock2.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.NotNull;

@Entity(
        nameInDb = "authh_table",
        indexes = {
                @Index(value = "infoid", unique = true)
        }
)
public class Auth implements Parcelable
{
    @Id(autoincrement = true)
    private Long    id;//主键

    private Integer infoid;

    private String  account; // 用户账户

    private String  name; // 授权人姓名

    private String  authid; // 授权ID

    private String  baseid; // 基站ID

    private String  basename; // 基站名称

    private String  lockid; // 直连锁(电子锁)ID

    private String  doorname; // 门锁名称

    private String  authmode; // 授权模式

    private String  applytype; // 申请类型

    private String  status; // 授权状态 0：删除 ；1：有效 ；2机械锁独有-添加授权 ;3 机械锁-授权删除

    private String  rate; // 授权采集速率

    private String  begintime; // 授权开始时间

    private String  endtime; // 授权结束时间

    private String  authcode; // 授权码（设备序列号）

    private String  opennum; // 开锁次数

    private String  osmode; // 操作模式

    private String  createtime; // 授权创建时间

    private String  areaName;//所在区域

    private String lockStatus;//电磁锁初始化状态

    private String doorContactStatus;

    private String lockBoltStatus;

    private String roleName;//开锁权限负责人权限名称

    private String  realLockId; // 实际锁Id(存储在数据库中的锁Id)

    private String description;//动环门锁模式-操作描述

    private String operationTimeStr;//动环门锁模式-角色人员操作到达时间（多久前）

    private String  locktype; // 锁类型

    private String  baseNo; // 设备ID

    private String  paldid; // 预案ID

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getOperationTimeStr()
    {
        return operationTimeStr;
    }

    public void setOperationTimeStr(String operationTimeStr)
    {
        this.operationTimeStr = operationTimeStr;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    public String getDoorContactStatus()
    {
        return doorContactStatus;
    }

    public void setDoorContactStatus(String doorContactStatus)
    {
        this.doorContactStatus = doorContactStatus;
    }

    public String getLockBoltStatus()
    {
        return lockBoltStatus;
    }

    public void setLockBoltStatus(String lockBoltStatus)
    {
        this.lockBoltStatus = lockBoltStatus;
    }

    public String getLockStatus()
    {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus)
    {
        this.lockStatus = lockStatus;
    }

    public String getLocktype()
    {
        return locktype;
    }

    public void setLocktype(String locktype)
    {
        this.locktype = locktype;
    }

    public String getBaseNo()
    {
        return baseNo;
    }

    public void setBaseNo(String baseNo)
    {
        this.baseNo = baseNo;
    }

    public String getAreaName()
    {
        return areaName;
    }

    public void setAreaName(String areaName)
    {
        this.areaName = areaName;
    }

    public String getCreatetime()
    {
        return createtime;
    }

    public void setCreatetime(String createtime)
    {
        this.createtime = createtime;
    }

    public String getOsmode()
    {
        return osmode;
    }

    public void setOsmode(String osmode)
    {
        this.osmode = osmode;
    }

    public String getOpennum()
    {
        return opennum;
    }

    public void setOpennum(String opennum)
    {
        this.opennum = opennum;
    }

    public String getAuthcode()
    {
        return authcode;
    }

    public void setAuthcode(String authcode)
    {
        this.authcode = authcode;
    }

    public String getEndtime()
    {
        return endtime;
    }

    public void setEndtime(String endtime)
    {
        this.endtime = endtime;
    }

    public String getBegintime()
    {
        return begintime;
    }

    public void setBegintime(String begintime)
    {
        this.begintime = begintime;
    }

    public String getRate()
    {
        return rate;
    }

    public void setRate(String rate)
    {
        this.rate = rate;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getApplytype()
    {
        return applytype;
    }

    public void setApplytype(String applytype)
    {
        this.applytype = applytype;
    }

    public String getAuthmode()
    {
        return authmode;
    }

    public void setAuthmode(String authmode)
    {
        this.authmode = authmode;
    }

    public String getDoorname()
    {
        return doorname;
    }

    public void setDoorname(String doorname)
    {
        this.doorname = doorname;
    }

    public String getLockid()
    {
        return lockid;
    }

    public void setLockid(String lockid)
    {
        this.lockid = lockid;
    }

    public String getBasename()
    {
        return basename;
    }

    public void setBasename(String basename)
    {
        this.basename = basename;
    }

    public String getBaseid()
    {
        return baseid;
    }

    public void setBaseid(String baseid)
    {
        this.baseid = baseid;
    }

    public String getAuthid()
    {
        return authid;
    }

    public void setAuthid(String authid)
    {
        this.authid = authid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getAccount()
    {
        return account;
    }

    public void setAccount(String account)
    {
        this.account = account;
    }

    public Integer getInfoid()
    {
        return infoid;
    }

    public void setInfoid(Integer infoid)
    {
        this.infoid = infoid;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.id);
        dest.writeValue(this.infoid);
        dest.writeString(this.account);
        dest.writeString(this.name);
        dest.writeString(this.authid);
        dest.writeString(this.baseid);
        dest.writeString(this.basename);
        dest.writeString(this.lockid);
        dest.writeString(this.doorname);
        dest.writeString(this.authmode);
        dest.writeString(this.applytype);
        dest.writeString(this.status);
        dest.writeString(this.rate);
        dest.writeString(this.begintime);
        dest.writeString(this.endtime);
        dest.writeString(this.authcode);
        dest.writeString(this.opennum);
        dest.writeString(this.osmode);
        dest.writeString(this.createtime);
        dest.writeString(this.areaName);
        dest.writeString(this.lockStatus);
        dest.writeString(this.doorContactStatus);
        dest.writeString(this.lockBoltStatus);
        dest.writeString(this.roleName);
        dest.writeString(this.realLockId);
        dest.writeString(this.description);
        dest.writeString(this.operationTimeStr);
        dest.writeString(this.locktype);
        dest.writeString(this.baseNo);
        dest.writeString(this.getPaldid());
    }

    public String getRealLockId()
    {
        return realLockId;
    }

    public void setRealLockId(String realLockId)
    {
        this.realLockId = realLockId;
    }

    public String getPaldid()
    {
        return paldid;
    }

    public void setPaldid(String paldid)
    {
        this.paldid = paldid;
    }

    public Auth()
    {
    }

    protected Auth(Parcel in)
    {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.infoid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.account = in.readString();
        this.name = in.readString();
        this.authid = in.readString();
        this.baseid = in.readString();
        this.basename = in.readString();
        this.lockid = in.readString();
        this.doorname = in.readString();
        this.authmode = in.readString();
        this.applytype = in.readString();
        this.status = in.readString();
        this.rate = in.readString();
        this.begintime = in.readString();
        this.endtime = in.readString();
        this.authcode = in.readString();
        this.opennum = in.readString();
        this.osmode = in.readString();
        this.createtime = in.readString();
        this.areaName = in.readString();
        this.lockStatus = in.readString();
        this.doorContactStatus = in.readString();
        this.lockBoltStatus = in.readString();
        this.roleName = in.readString();
        this.realLockId = in.readString();
        this.description = in.readString();
        this.operationTimeStr = in.readString();
        this.locktype = in.readString();
        this.baseNo = in.readString();
        this.paldid = in.readString();
    }

    @Generated(hash = 1790993173)
    public Auth(Long id, Integer infoid, String account, String name,
            String authid, String baseid, String basename, String lockid,
            String doorname, String authmode, String applytype, String status,
            String rate, String begintime, String endtime, String authcode,
            String opennum, String osmode, String createtime, String areaName,
            String lockStatus, String doorContactStatus, String lockBoltStatus,
            String roleName, String realLockId, String description,
            String operationTimeStr, String locktype, String baseNo,
            String paldid) {
        this.id = id;
        this.infoid = infoid;
        this.account = account;
        this.name = name;
        this.authid = authid;
        this.baseid = baseid;
        this.basename = basename;
        this.lockid = lockid;
        this.doorname = doorname;
        this.authmode = authmode;
        this.applytype = applytype;
        this.status = status;
        this.rate = rate;
        this.begintime = begintime;
        this.endtime = endtime;
        this.authcode = authcode;
        this.opennum = opennum;
        this.osmode = osmode;
        this.createtime = createtime;
        this.areaName = areaName;
        this.lockStatus = lockStatus;
        this.doorContactStatus = doorContactStatus;
        this.lockBoltStatus = lockBoltStatus;
        this.roleName = roleName;
        this.realLockId = realLockId;
        this.description = description;
        this.operationTimeStr = operationTimeStr;
        this.locktype = locktype;
        this.baseNo = baseNo;
        this.paldid = paldid;
    }

    public static final Parcelable.Creator<Auth> CREATOR = new Parcelable
            .Creator<Auth>() {
        @Override
        public Auth createFromParcel(Parcel source)
        {
            return new Auth(source);
        }

        @Override
        public Auth[] newArray(int size)
        {
            return new Auth[size];
        }
    };
}
