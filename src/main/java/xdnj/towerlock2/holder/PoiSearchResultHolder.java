/*
 * Shows a search result's name and address. initView inflates item_poi_result and caches the two
 * text views, and refreshView copies both strings from the inherited appInfo.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.machineroom.bean.PoiResultBean;
import xdnj.towerlock2.utils.UiUtils;

public class PoiSearchResultHolder extends BaseHolder<PoiResultBean> {


    private TextView tvAddress;
    private TextView tvName;
    private View view;

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.item_poi_result,null);
        tvAddress = (TextView) view.findViewById(R.id.tx_address);
        tvName = (TextView) view.findViewById(R.id.tx_name);
        return view;
    }

    @Override
    public void refreshView(int position) {
        // position is not used; the row shows whatever appInfo holds.
        tvName.setText(appInfo.getName());
        tvAddress.setText(appInfo.getAddress());
    }
}
