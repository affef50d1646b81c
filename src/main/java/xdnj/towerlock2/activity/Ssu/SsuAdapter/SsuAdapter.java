/*
 * Fills recycler rows from JsonBean items: the area name, base number, terminal number and base
 * name go into four text views, and a delete button and the row layout are wired to one click
 * listener. That listener is set through setOnItemClickListner and shared by all rows, so it must
 * be in place before any row can be tapped.
 */
package xdnj.towerlock2.activity.Ssu.SsuAdapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.energyconservation.Adapter.EnergyListAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;

public class SsuAdapter extends BaseRecyclerViewAdapter<JsonBean> {

    /**
     * Typed to EnergyListAdapter's listener, so callers pass that interface. It stays null until
     * setOnItemClickListner runs.
     */
    public EnergyListAdapter.OnItemClickListner onItemClickListner ;
    Context con;
    public SsuAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        con=context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBean data, final int position) {
        // Views are looked up by id on each bind, so the row layout passed to the constructor must
        // contain all six ids.
        Button del_energy = holder.getView(R.id.del_ssu);
        LinearLayout lin_gotoener=holder.getView(R.id.lin_ssu);
        TextView tx_meterid=holder.getView(R.id.tx_Ssuid);
        TextView tx_energy_chaobiaoId=holder.getView(R.id.tx_ssu_chaobiaoId);
        TextView txenergybaseNum=holder.getView(R.id.txssubaseNum);
        TextView txbaseenergyName=holder.getView(R.id.txbasessuName);
        tx_energy_chaobiaoId.setText( data.getAreaName());
        txenergybaseNum.setText( data.getBasenum());
        tx_meterid.setText(   data.getTerminalno());
        txbaseenergyName.setText( data.getBaseName());



        // The delete button calls onUbindListner and the row layout calls onItemClickListner, so
        // the two taps on one row reach different callbacks.
        del_energy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound; the caller finds the item
                // in its own list.
                onItemClickListner.onUbindListner(position);
            }
        });
        lin_gotoener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onItemClickListner(position);
            }
        });

    }

    /**
     * Replaces any earlier listener, because every row reads this single field when it is tapped.
     */
    public void setOnItemClickListner(EnergyListAdapter.OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
    public interface OnItemClickListner{
        void onItemClickListner(int position);
        void onUbindListner(int position);
    }
}
