/*
 * Fills each meter row with base number, terminal number, meter number and base name from a
 * JsonBean, and sends taps to one OnItemClickListner with the row position. A tap on the row body
 * goes to onItemClickListner, and a tap on the delete button goes to onUbindListner. The
 * four-argument constructor can hide the delete button, while the three-argument one keeps it
 * shown.
 */
package xdnj.towerlock2.activity.energyconservation.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;

public class EnergyListAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    Context con;
    /**
     * Defaults to true, so only the four-argument constructor can turn the delete button off.
     */
    boolean showDelete=true;
    public EnergyListAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        con=context;
    }
    public EnergyListAdapter(Context context, List<JsonBean> datas, int layoutId,boolean showDelete) {
        super(context, datas, layoutId);
        con=context;
        this.showDelete=showDelete;
    }
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBean data, final int position) {
       Button del_energy=(Button) holder.getView(R.id.del_energy);
        LinearLayout lin_gotoener=(LinearLayout) holder.getView(R.id.lin_gotoener);
        TextView tx_meterid=(TextView) holder.getView(R.id.tx_meterid);
        TextView tx_energy_chaobiaoId=(TextView) holder.getView(R.id.tx_energy_chaobiaoId);
        TextView txenergybaseNum=(TextView) holder.getView(R.id.txenergybaseNum);
        TextView txbaseenergyName=(TextView) holder.getView(R.id.txbaseenergyName);
        // Visibility is set in both branches because RecyclerView reuses row views, and a reused
        // view would otherwise keep whatever state its previous row left.
        if(!showDelete){
            del_energy.setVisibility(View.GONE);
        }else {
            del_energy.setVisibility(View.VISIBLE);
            del_energy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListner.onUbindListner(position);
                }
            });
        }

        txenergybaseNum.setText(data.getBasenum());
        tx_energy_chaobiaoId.setText(data.getTerminalno());
        tx_meterid.setText(data.getECno());
        txbaseenergyName.setText(data.getBaseName());
        lin_gotoener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onItemClickListner(position);
            }
        });
    }
    /**
     * Both click handlers call this without a null check, so set it before rows can be tapped.
     */
    public OnItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * onUbindListner only fires while showDelete is true, since the delete button is otherwise
     * gone.
     */
    public interface OnItemClickListner {
        void onItemClickListner(int position);
        void onUbindListner(int position);
    }
}
