/*
 * Binds each sensor record from SensorListBean to a row. Each row shows a coloured circle chosen
 * from its sequence number, the number itself, a description picked from its sequence and wind
 * fields, and a status text. All strings come from resources through the context stored at
 * construction.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;

public class SacSensorListAdapter extends BaseRecyclerViewAdapter<SensorListBean.DataBeanX.DataBean>{

    /**
     * Kept so bindData can resolve string resources for each row.
     */
    Context context;
    public SacSensorListAdapter(Context context, List<SensorListBean.DataBeanX.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    /**
     * Left empty, so this adapter adds nothing to the holder at this hook.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, SensorListBean.DataBeanX.DataBean data, int position) {
        ImageView iv = holder.getView(R.id.iv);
        TextView txNumber = holder.getView(R.id.tx_number);
        TextView txDiscription = holder.getView(R.id.tx_discription);
        TextView txStatus = holder.getView(R.id.tx_status);

        // The colour cycles every four: seq 6 gives 6 % 4 = 2, which is violet. A negative seq
        // gives a negative remainder and falls through to green.
        if (data.getSeq()%4 == 0){
            iv.setImageResource(R.drawable.icon_circle_red);
        }else if (data.getSeq()%4 == 1){
            iv.setImageResource(R.drawable.icon_circle_orange);
        }else if (data.getSeq()%4 == 2){
            iv.setImageResource(R.drawable.icon_circle_violet);
        }else {
            iv.setImageResource(R.drawable.icon_circle_green);
        }
        txNumber.setText(String.valueOf(data.getSeq()));
        if (data.getSeq() == 0){
            txDiscription.setText(context.getString(R.string.out_door_sensor));
        }
        else if ( data.getSeq() == 1)
            txDiscription.setText(context.getString(R.string.in_door_sensor));
        else {
            // Both checks run. If seq equals both inWindSeq and outWindSeq, the second setText
            // wins and the out label is shown.
            if (data.getSeq() == data.getInWindSeq()){
                txDiscription.setText(data.getContNo()+context.getString(R.string.in_winder));
            }
            if (data.getSeq() == data.getOutWindSeq()){
                txDiscription.setText(data.getContNo()+context.getString(R.string.out_winder));
            }
        }
        // Every row gets the same status text.
        txStatus.setText(context.getString(R.string.actived));
    }
}
