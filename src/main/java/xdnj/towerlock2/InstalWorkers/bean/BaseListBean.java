package xdnj.towerlock2.InstalWorkers.bean;

/**
 * 设备列表 基类
 */

public class BaseListBean {
    }
