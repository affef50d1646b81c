/*
 * Binds each JsonBean to a meter terminal row showing terminal type, NB number, base name and
 * number, and meter id. Four controls report to one OnItemClickListner: the unbind button, the
 * change-DTU button, the change-NB button and the rl_meter area. Each callback gets the tapped
 * view and the position captured at bind time. The showDelete flag given at construction decides
 * whether the unbind button appears on every row.
 */
package xdnj.towerlock2.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;

public class MeterTerminalListAdapter extends BaseRecyclerViewAdapter<JsonBean> {


    /**
     * Read on each tap and called without a null check, so it must be set before any control can
     * be tapped.
     */
    public OnItemClickListner onItemClickListner;
    /**
     * Set once in the constructor; applies to all rows alike.
     */
    boolean showDelete = false;

    public MeterTerminalListAdapter(Context context, List<JsonBean> datas, int layoutId, boolean showDelete) {
        super(context, datas, layoutId);
        this.showDelete = showDelete;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBean data, final int position) {
        TextView txMachineName = holder.getView(R.id.txMachineName);
        TextView txMachineNum = holder.getView(R.id.txMachineNum);
        Button btnUnbunding = holder.getView(R.id.unbind);
        Button btnChage = holder.getView(R.id.chage);
        Button chage_nb = holder.getView(R.id.chage_nb);
        TextView nb_num = holder.getView(R.id.nb_num);
        TextView tx_meterid = holder.getView(R.id.tx_meterid);
        RelativeLayout rlMeter = holder.getView(R.id.rl_meter);
        TextView meterType = holder.getView(R.id.meter_type);
        TextView dtu_type = holder.getView(R.id.dtu_type);


        // dtu_type and meterType both show getTerminaltypename.
        dtu_type.setText(data.getTerminaltypename());
        nb_num.setText(data.getNbNum());
        txMachineName.setText(data.getBaseName());
        // The base number comes from getMeterListBaseNo.
        txMachineNum.setText(data.getMeterListBaseNo());
        tx_meterid.setText(data.getMeterId());
        meterType.setText(data.getTerminaltypename());

        // Both branches set visibility, so a reused row always matches the flag. GONE also removes
        // the button from the layout and stops it from receiving taps.
        if (showDelete) {
            btnUnbunding.setVisibility(View.VISIBLE);
        } else {
            btnUnbunding.setVisibility(View.GONE);

        }

        // The unbind listener is attached even when the button is gone; it can only fire when
        // showDelete made it visible.
        btnUnbunding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListner.onUbindListner(view, position);
            }
        });

        btnChage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onChageEMDTUListner(v, position);
            }
        });


        chage_nb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onChageNBListner(v, position);
            }
        });
        rlMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onItemClickListner(v, position);
            }
        });
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Which method runs depends on the control tapped; an implementer must provide all four.
     */
    public interface OnItemClickListner {
        void onChageNBListner(View v, int position);

        void onChageEMDTUListner(View v, int position);

        void onUbindListner(View v, int position);

        void onItemClickListner(View v, int position);
    }
}
