package xdnj.towerlock2.activity.new_home.bean;

import java.util.List;

/**
 * 首页轮播图：resultCode为"0"时list中是图片地址
 */
public class AppPicBean {
    private String resultCode;
    private List<ListBean> list;

    public String getResultCode() {
        return resultCode;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String aboutimgurl;

        public String getAboutimgurl() {
            return aboutimgurl;
        }
    }
}
