/*
 * Shows one base name in an item_select_area row. The name comes from the list of
 * NoBindMainchRoomBean entries given to the constructor, at the position passed to refreshView.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.NoBindMainchRoomBean;
import xdnj.towerlock2.utils.UiUtils;

public class SelectMonitorNewHolder extends BaseHolder<NoBindMainchRoomBean.BaseInfoListBean> {

    private TextView area;
    private List<NoBindMainchRoomBean.BaseInfoListBean> list;

    public SelectMonitorNewHolder(List<NoBindMainchRoomBean.BaseInfoListBean> list) {
            this.list = list;


    }

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.item_select_area,null);
        area = (TextView) view.findViewById(R.id.tx_area);
        return view;
    }

    @Override
    public void refreshView(int position) {
        // This is the same lookup as SelectMonitorHolder with a different element type, so
        // position must be a valid index into this list.
        area.setText(list.get(position).getBaseName());
    }
}
