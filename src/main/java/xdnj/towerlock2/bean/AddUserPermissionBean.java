package xdnj.towerlock2.bean;

/**用户和基站绑定的LIst的实体类
 */

public class AddUserPermissionBean {
}
