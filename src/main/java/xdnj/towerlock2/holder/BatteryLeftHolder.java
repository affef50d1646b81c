/*
 * Shows one battery report row with its date and count. The data comes from the ReportListBean
 * list given to the constructor, indexed by the row position; the bound appInfo is never read.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.BatteryLeftBean;
import xdnj.towerlock2.utils.UiUtils;

public class BatteryLeftHolder extends BaseHolder<List<BatteryLeftBean>> {

    private List<BatteryLeftBean.ReportListBean> managementBean;
    private TextView time;
    private TextView electricity;

    public BatteryLeftHolder(List<BatteryLeftBean.ReportListBean> materManagementBeen) {
        managementBean = materManagementBeen;
    }

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.battery_left_item, null);
        time = (TextView) view.findViewById(R.id.tx_time);
        electricity = (TextView) view.findViewById(R.id.tx_electricity);
        return view;
    }

    @Override
    public void refreshView(int position) {

        // position must be a valid index into that list, or get throws.
        time.setText(managementBean.get(position).getShowDate());
        // String.valueOf turns the count into text, so setText shows it as content and never takes
        // it for a string resource id.
        electricity.setText(String.valueOf(managementBean.get(position).getCount()));
    }
}
