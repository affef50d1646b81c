/*
 * Binds each JsonBean to a row with its base name, base number and address. Taps on the item_
 * layout pass the view and the bound position to the listener set through setOnItemClickListner.
 * The ripple hook is left empty, so rows get no ripple from this adapter.
 */
package xdnj.towerlock2.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;

public class MeterManagerNewAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    protected OnItemClickListner onItemClickListner;
    private Context context;

    public MeterManagerNewAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }


    @Override
    protected void bindData(final BaseRecyclerViewHolder holder, JsonBean data, final int position) {
        RelativeLayout item_click = holder.getView(R.id.item_);
        TextView tx_base_Naem = holder.getView(R.id.weizhi);
        TextView tx_base_Number = holder.getView(R.id.lanya_id);
        TextView tx_base_address = holder.getView(R.id.xiangxi_weizhi);

        // Values are set as returned, with no null or format handling.
        tx_base_Naem.setText(data.getBaseName());
        tx_base_Number.setText(data.getBaseNo());
        tx_base_address.setText(data.getBaseAddress());
        // The listener field is read when a tap happens, not at bind time, so a listener set after
        // rows are bound still receives taps; it must be non-null by the first tap.
        item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onItemClickListner(v, position);
            }
        });
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onItemClickListner(View v, int position);

    }

}
