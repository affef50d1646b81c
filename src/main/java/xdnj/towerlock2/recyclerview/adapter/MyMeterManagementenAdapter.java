/*
 * Binds each JsonBean to an electricity meter row: base name, used and remaining energy, meter
 * ids, and the last power-off and power-on times. Non-empty time stamps are turned into text by
 * DateUtil.stampToDate, and empty ones show "--". Taps on rl_meter report only the position to the
 * ClickListener set through setClickListener.
 */
package xdnj.towerlock2.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.DateUtil;

public class MyMeterManagementenAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    private ClickListener clickListener;
    /**
     * These view fields are overwritten on each bindData call, so they hold only the views of the
     * row bound most recently; the click handler does not use them.
     */
    private RelativeLayout rlMeter;
    private TextView txMeterId;
    private TextView machineName;
    private TextView haveElectricity;
    private TextView dumpEnergy;
    private TextView meterId;
    private TextView txPowerOffTime;
    private TextView txPowerOntime;
    /**
     * Stored from the constructor.
     */
    private Context context;
    private int  position;

    public MyMeterManagementenAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBean data, final int position) {
        rlMeter = holder.getView(R.id.rl_meter);
        txMeterId = holder.getView(R.id.tx_meterid);
        machineName = holder.getView(R.id.machine_name);
        haveElectricity = holder.getView(R.id.have_electricity);
        dumpEnergy = holder.getView(R.id.dump_energy);
        meterId = holder.getView(R.id.meterid);
        txPowerOffTime = holder.getView(R.id.tx_power_off_time);
        txPowerOntime = holder.getView(R.id.tx_power_on_time);


        machineName.setText(data.getBaseName());
        haveElectricity.setText(data.getEleused());
        dumpEnergy.setText(data.getDumpEle());
        meterId.setText(data.getEleId());
        // A null or empty report time shows "--" and is never passed to stampToDate; any other
        // value is formatted.
        if (data.getNewReporttime()==null||"".equals(data.getNewReporttime())){
            txPowerOffTime.setText("--");
        }else {
            txPowerOffTime.setText(DateUtil.stampToDate(data.getNewReporttime()));
        }
        // The recovery time follows the same rule and fills the power-on label.
        if (data.getNewRrecoverytime()==null||"".equals(data.getNewRrecoverytime())){
            txPowerOntime.setText("--");
        }else {
            txPowerOntime.setText(DateUtil.stampToDate(data.getNewRrecoverytime()));
        }
        txMeterId.setText(data.getTerminalno());
        // position here is the bindData parameter, which hides the field of the same name.
        // clickListener is read on each tap and must be set first.
        rlMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickListener(position);
            }
        });
    }



    public void setClickListener(ClickListener clickListener){
        this.clickListener=clickListener;
    }
    public interface ClickListener{
        void onClickListener(int position);
    }
}
