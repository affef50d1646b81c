/*
 * Binds a BaseNewListBean.BaseListBean to the same jifang_item layout used for the site list:
 * name, number and address.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.BaseNewListBean;
import xdnj.towerlock2.utils.UiUtils;

public class BaseListHolder extends BaseHolder<BaseNewListBean.BaseListBean>{
    TextView baseName;
    TextView baseNo;
    TextView baseAddress;
    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.jifang_item, null);
        baseName = (TextView) view.findViewById(R.id.weizhi);
        baseNo = (TextView) view.findViewById(R.id.lanya_id);
        baseAddress = (TextView) view.findViewById(R.id.xiangxi_weizhi);
        return view;
    }

    /**
     * All three views are set on every call, so a recycled row keeps nothing from the item it
     * showed before.
     */
    @Override
    public void refreshView(int position) {

        baseName.setText(appInfo.getBaseName());
        baseNo.setText(appInfo.getBasenum());
        baseAddress.setText(appInfo.getBaseAddr());
    }
}
