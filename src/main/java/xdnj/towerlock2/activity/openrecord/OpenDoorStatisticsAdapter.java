/*
 * Renders open-door count rows. The base adapter receives the context, the shared list and the row
 * layout, and bindData fills three text views for each row with the base name, the base type name
 * and the success count.
 */
package xdnj.towerlock2.activity.openrecord;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.openrecord.bean.OpenDoorCountBean;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;

public class OpenDoorStatisticsAdapter extends BaseRecyclerViewAdapter<OpenDoorCountBean.ListBean> {

    /**
     * Overwritten on every bindData call, so these hold only the views of the row bound most
     * recently.
     */
    private TextView tx1;
    private TextView tx2;
    private TextView tx3;

    private Context context;

    public OpenDoorStatisticsAdapter(Context context, List<OpenDoorCountBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }


    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, OpenDoorCountBean.ListBean data, int position) {
        tx1 = (TextView) holder.getView(R.id.tx_1);
        tx2 = (TextView) holder.getView(R.id.tx_2);
        tx3 = (TextView) holder.getView(R.id.tx_3);

        tx1.setText(data.getBasename());
        tx2.setText(data.getBasetpename());
        // The count is turned into text with String.valueOf before it is passed to setText.
        tx3.setText(String.valueOf(data.getSuccesscount()));
    }
}
