/*
 * Backs a ListView of load devices reported for an EMCU, one row per DeviceInformationBean,
 * showing model, name, power, type, voltage and housing. Rows inflate once and keep their child
 * views in a ViewHolder stored as the view's tag. Recycled rows skip the lookups. A row whose cell
 * name is null shows a blue bind label that reports its position to ItemListener. A row that has a
 * cell name shows that name in black.
 */
package xdnj.towerlock2.installworkers2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.installworkers2.network.GetEmcuByTerminalnoBean;

public class EmcuLoadListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this default with the caller's list. The adapter reads that list
     * directly, so it must not be null and changes to it show on the next refresh.
     */
    List<GetEmcuByTerminalnoBean.ListBean.DeviceInformationBean> list = new ArrayList<>();
    ItemListener itemListener;


    public EmcuLoadListAdapter(List<GetEmcuByTerminalnoBean.ListBean.DeviceInformationBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list is reordered.
        return position;
    }

    public void setItemOnClickListener(ItemListener itemOnClickListener) {
        this.itemListener = itemOnClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A null convertView means no reusable row, so one is inflated and its views are cached.
        // Otherwise the cached holder is taken back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_emcu_load_list, null);
            viewHolder.tvModel = (TextView) convertView.findViewById(R.id.tv_model);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvPower = (TextView) convertView.findViewById(R.id.tv_power);
            viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tvVoltage = (TextView) convertView.findViewById(R.id.tv_voltage);
            viewHolder.tvHousing = (TextView) convertView.findViewById(R.id.tv_housing);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvModel.setText(list.get(position).getModelname());
        viewHolder.tvName.setText(list.get(position).getDevicename());

        // String.valueOf turns each value into text, whatever its type.
        viewHolder.tvPower.setText(String.valueOf(list.get(position).getPower()));
        viewHolder.tvType.setText(String.valueOf(list.get(position).getTypename()));
        viewHolder.tvVoltage.setText(String.valueOf(list.get(position).getVoltage()));

        // A null cell name marks a device not yet bound to a housing. Only then does the housing
        // text act as a button.
        if (list.get(position).getCellname() == null) {
            viewHolder.tvHousing.setText("去绑定");
            viewHolder.tvHousing.setTextColor(context.getResources().getColor(R.color.color_blue));
            viewHolder.tvHousing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes just the position. The caller looks up the item in its own list.
                    itemListener.setOnClickListener(position);
                }
            });
        } else {
            // a recycled row may still carry the bind listener of an unbound item
            viewHolder.tvHousing.setOnClickListener(null);
            viewHolder.tvHousing.setText(list.get(position).getCellname());
            viewHolder.tvHousing.setTextColor(context.getResources().getColor(R.color.text_black));

        }

        return convertView;
    }

    /**
     * Called with the position of a row whose bind label was tapped. It must be set before such a
     * tap, since the handler calls it without a check.
     */
    public interface ItemListener {
        void setOnClickListener(int position);


    }

    class ViewHolder {

        TextView tvModel;
        TextView tvName;
        TextView tvPower;
        TextView tvType;
        TextView tvVoltage;
        TextView tvHousing;

    }
}
