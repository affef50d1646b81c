/*
 * Shows only the name of a MeterMachineRoomBean.BaseListBean, reusing the item_select_company
 * layout and its single tx_company text view.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MeterMachineRoomBean;
import xdnj.towerlock2.utils.UiUtils;

public class BaseListNewHolder extends BaseHolder<MeterMachineRoomBean.BaseListBean>{
    TextView baseName;
    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.item_select_company, null);
        baseName = (TextView) view.findViewById(R.id.tx_company);
        return view;
    }

    @Override
    public void refreshView(int position) {
        baseName.setText(appInfo.getBaseName());
    }
}
