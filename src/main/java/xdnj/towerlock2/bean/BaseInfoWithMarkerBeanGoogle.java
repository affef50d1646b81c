package xdnj.towerlock2.bean;

import com.google.android.gms.maps.model.Marker;

/**站址信息和标注信息的混合bean*/

public class BaseInfoWithMarkerBeanGoogle {
    /**站址信息*/
    public newMapdatabean.BaseList mapListBean;
    /**标注信息*/
    public com.google.android.gms.maps.model.Marker marker;
}
