/*
 * Binds one electricity meter entry: site name, energy used and remaining, meter number, terminal
 * number, and the latest power-off and recovery times. A tap anywhere on the row is passed, with
 * the row position, to a ClickListener that the owner sets through setClickListener. The Context
 * given to the constructor supplies the label placed before the meter number.
 */
package xdnj.towerlock2.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MeterManageBean;
import xdnj.towerlock2.utils.UiUtils;
import xdnj.towerlock2.utils.Utils;

public class MeterManagementHolder extends BaseHolder<MeterManageBean.EleListBean>{

    private TextView txMeterId;
    private RelativeLayout rlMeter;
    private Context context;
    private TextView haveElectricity;
    private TextView dumpEnergy;
    private TextView machineName;
    /**
     * Own copy of the row position, since BaseHolder's field of the same name is private.
     */
    private int position;
    public MeterManagementHolder(Context context) {
       this.context=context;
    }
    private        TextView meterId;
    private TextView txPowerOffTime;
    private TextView txPowerOntime;
    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.meter_managemente_item, null);
        rlMeter = (RelativeLayout) view.findViewById(R.id.rl_meter);
        txMeterId = (TextView) view.findViewById(R.id.tx_meterid);
        machineName = (TextView) view.findViewById(R.id.machine_name);
        haveElectricity = (TextView) view.findViewById(R.id.have_electricity);
        dumpEnergy = (TextView) view.findViewById(R.id.dump_energy);
        meterId = (TextView) view.findViewById(R.id.meterid);
        txPowerOffTime = (TextView) view.findViewById(R.id.tx_power_off_time);
        txPowerOntime = (TextView) view.findViewById(R.id.tx_power_on_time);
        return view;
    }

    @Override
    public void refreshView(final int position) {
        this.position=position;
        // Each nullable field is written only when present, so a null value leaves whatever text
        // the view already had.
        if (appInfo.getBaseName()!=null){
            machineName.setText(appInfo.getBaseName());
        }
        if (appInfo.getEleused()!=null){

            haveElectricity.setText(appInfo.getEleused());
        }
        if (appInfo.getEleremaining()!= null){
            dumpEnergy.setText(appInfo.getEleremaining());
        }
        if (appInfo.getEleno() !=null){
            // The localized electricity_id label is prefixed to the meter number.
            meterId.setText(context.getString(R.string.electricity_id)+appInfo.getEleno());
        }
        if (appInfo.getTerminalno()!= null){
            txMeterId.setText(appInfo.getTerminalno());
        }
        txPowerOffTime.setText(Utils.checkEmpty(appInfo.getNewReporttime()));
        txPowerOntime.setText(Utils.checkEmpty(appInfo.getNewRrecoverytime()));
        rlMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler calls clickListener without a null check, so it must be set before
                // the first tap. The position passed is the one captured when the row was bound.
                clickListener.onClickListener(position);
            }
        });
    }
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void onClickListener(int position);
    }
}
