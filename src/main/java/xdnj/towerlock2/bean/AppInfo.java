package xdnj.towerlock2.bean;

/**一次性请求的内容的bean  包含了蓝牙设备信息*/

public class AppInfo {

    /**所有的设备ID*/
    public String bluetoothNum;

}
