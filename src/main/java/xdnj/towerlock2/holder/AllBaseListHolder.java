/*
 * Fills a jifang_item row with a site's name, number and address taken from an
 * AllBaseListBean.ListBean.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.AllBaseListBean;
import xdnj.towerlock2.utils.UiUtils;

public class AllBaseListHolder extends BaseHolder<AllBaseListBean.ListBean>{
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
