/*
 * Fills each row of the added-equipment list from a JsonBean with a creation time and a device
 * type label chosen from a numeric code. Row taps are forwarded by position to a listener that the
 * owning screen registers through setOnItemClickListner. That call must come before the first tap,
 * because the click handler calls the listener without a null check.
 */
package xdnj.towerlock2.activity.AdditionalEquipment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.utils.DateUtil;

public class AdditionalEquipmentAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    Context con;
    public OnItemClickListner onItemClickListner;
    public AdditionalEquipmentAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.con = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBean data, final int position) {
        LinearLayout lin= (LinearLayout) holder.getView(R.id.lin_add);
        TextView add_creattime = (TextView) holder.getView(R.id.add_creattime);
        TextView add_devtype = (TextView) holder.getView(R.id.add_devtype);

        add_creattime.setText(DateUtil.getcurrentTimeMillis(data.getCreatime()));

        // Codes "1" to "4" map to the monitoring, meter reading, energy-saving and access control
        // labels in that order. For example, "3" shows the energy-saving string, and any other
        // code shows "--".
        if (data.getDevicerepairtypeConcent().equals("1")) {
            add_devtype.setText(con.getString(R.string.MonitoringEquipment));
        }else if(data.getDevicerepairtypeConcent().equals("2")){
            add_devtype.setText(con.getString(R.string.MeterReadingEquipment));
        }else if(data.getDevicerepairtypeConcent().equals("3")){
            add_devtype.setText(con.getString(R.string.Energy_savingEquipment));
        }else if(data.getDevicerepairtypeConcent().equals("4")){
            add_devtype.setText(con.getString(R.string.AccessControlEquipment));
        }else{
            add_devtype.setText("--");
        }

        // The position is captured when the row is bound, so the listener receives the index the
        // row had at bind time.
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onItemClickListner(position);
            }
        });
    }
    public void setOnItemClickListner(OnItemClickListner onItemClickListner)
    {
        this.onItemClickListner = onItemClickListner;
    }
    public interface OnItemClickListner
    {
        void onItemClickListner(int position);
    }
}
