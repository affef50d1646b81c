/*
 * Binds each shield record to a list row showing base name, base number, shield number, area and
 * place. A flag fixed at construction decides whether every row's delete button is visible, and
 * both the delete button and the row's rl_meter area report the row position to the
 * OnItemClickListener set through setOnItemClickListner.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;

public class EleShieldListAdapter extends BaseRecyclerViewAdapter<GetShieldListBean.DatasBean.ShieldInfoListBean> {
    OnItemClickListener onItemClickListner;
    /**
     * True shows the delete button on every row, false hides it on every row.
     */
    boolean deleteOnclick;
    public EleShieldListAdapter(Context context, List<GetShieldListBean.DatasBean.ShieldInfoListBean> dataBeenList, int layoutId,boolean deleteOnclick) {
        super(context, dataBeenList, layoutId);
        this.deleteOnclick=deleteOnclick;
    }

    /**
     * Left empty, so this hook adds nothing to the holder.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder viewHolder) {
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, GetShieldListBean.DatasBean.ShieldInfoListBean shieldItem, final int position) {
        TextView tvBaseName = holder.getView(R.id.tv_base_name);
        TextView tvBaseNum = holder.getView(R.id.tv_base_num);
        Button btDelete = holder.getView(R.id.bt_delete);
        TextView txMeterid = holder.getView(R.id.tx_meterid);
        RelativeLayout rlMeter = holder.getView(R.id.rl_meter);
        TextView tvArea = holder.getView(R.id.tv_area);
        tvBaseName.setText(shieldItem.getBaseName());
        tvBaseNum.setText(shieldItem.getBasenum());
        txMeterid.setText(shieldItem.getShino());
        tvArea.setText(shieldItem.getAreaname());
        TextView tvAddress = holder.getView(R.id.tv_address);
        tvAddress.setText(shieldItem.getShiplace());
        if(deleteOnclick){
            btDelete.setVisibility(View.VISIBLE);
        }else {
            btDelete.setVisibility(View.GONE);
        }
        // Attached even when the button is hidden; the position is captured at bind time, so the
        // callback gets the index the row had when last bound.
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnItemClickListner must have been called before any click, since both
                // handlers call the listener without a null check.
                onItemClickListner.onDeleteItemListener(position);
            }
        });
        rlMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListner.onItemClickListner(position);
            }
        });
    }
    public void setOnItemClickListner(OnItemClickListener onItemClickListner){
        this.onItemClickListner=onItemClickListner;
    }
    /**
     * Both callbacks receive the adapter position of the clicked row.
     */
    public interface OnItemClickListener {
        void onItemClickListner(int position);

        void onDeleteItemListener(int position);
    }
}
