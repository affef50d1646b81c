package xdnj.towerlock2.bean;

public class GetLockTypeBean {
}
