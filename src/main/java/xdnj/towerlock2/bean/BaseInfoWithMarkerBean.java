/*
 * Pairs a base record with its map Marker; the nested class does the same for BaseNewListBean
 * records.
 */
package xdnj.towerlock2.bean;

import com.amap.api.maps.model.Marker;

/**站址信息和标注信息的混合bean*/

public class BaseInfoWithMarkerBean {
    /**站址信息*/
    public newMapdatabean.BaseList mapListBean;
    /**标注信息*/
    public Marker marker;

    public static class BaseInfoWithNewMarkerBean {
        /**站址信息*/
        public BaseNewListBean.BaseListBean mapListBean;
        /**标注信息*/
        public com.amap.api.maps.model.Marker marker;
    }
}
