/*
 * Fills each recycler row from a MonitorListBean.PageDataBean.DataBean with the last heartbeat
 * time, device number, base name, base number and device id. Taps on the row layout and on the
 * unbind button are forwarded to one OnItemClickListner with the row position. Unlike
 * CamareListAdapter, there is no edit-button callback. setOnItemClickListner must be called before
 * any tap, as both click handlers call the listener without a null check.
 */
package xdnj.towerlock2.InstalWorkers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.InstalWorkers.api.MonitorListBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.utils.DateUtil;

public class MonitorListAdapter extends BaseRecyclerViewAdapter<MonitorListBean.PageDataBean.DataBean> {


    /**
     * This constructor leaves showDelete true, so rows built through it show the unbind button.
     */
    public MonitorListAdapter(Context context, List<MonitorListBean.PageDataBean.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }
    /**
     * Initialized before the four-argument constructor body runs, so only that constructor can
     * turn it off.
     */
    boolean showDelete = true;
    public MonitorListAdapter(Context context, List<MonitorListBean.PageDataBean.DataBean> datas, int layoutId, boolean showDelete) {
        super(context, datas, layoutId);
        this.showDelete = showDelete;
    }
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, MonitorListBean.PageDataBean.DataBean data, final int position) {
        TextView txMachineName = (TextView) holder.getView(R.id.txMachineName);
        TextView txMachineNum = (TextView) holder.getView(R.id.txMachineNum);
        Button unbind = (Button) holder.getView(R.id.unbind);
        TextView nb_num = (TextView) holder.getView(R.id.nb_num);
        TextView tx_meterid = (TextView) holder.getView(R.id.tx_meterid);
        RelativeLayout rl_meter = (RelativeLayout) holder.getView(R.id.rl_meter);
        TextView dtu_type = (TextView) holder.getView(R.id.dtu_type);
        // The heartbeat timestamp is passed through DateUtil.stampToDate before it is shown.
        dtu_type.setText(DateUtil.stampToDate(data.getLastheartbeatdate()));
        nb_num.setText(data.getDeviceno());
        txMachineName.setText(data.getBaseName());
        txMachineNum.setText(data.getBasenum());
        tx_meterid.setText(String.valueOf(data.getDeviceId()));

        unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the row is bound, so the callback gets the index from the
                // latest bind.
                onItemClickListner.onDeleteListner(v, position);
            }
        });
        rl_meter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onItemClickListner(v, position);
            }
        });
        // Runs after the listeners are attached. With showDelete false the unbind button is
        // hidden, though its click listener stays set.
        if (!showDelete) {
            unbind.setVisibility(View.GONE);
        }
    }

    /**
     * Two callbacks: one for the row layout and one for the unbind button.
     */
    public interface OnItemClickListner {
        void onItemClickListner(View v, int position);
        void onDeleteListner(View v, int position);

    }

    public OnItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
