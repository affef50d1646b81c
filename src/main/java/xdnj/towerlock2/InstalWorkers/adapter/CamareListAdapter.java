/*
 * Fills each recycler row from a CamareListBean.ListBean, showing its camodel, caipaddr, basename,
 * basenum and cameraid. Taps on the row layout, the unbind button and the edit button become calls
 * on one OnItemClickListner, each with the row's position. setOnItemClickListner must be called
 * before any tap, because every click handler calls the listener without a null check. The
 * showDelete flag is fixed at construction and decides whether rows show the unbind button.
 */
package xdnj.towerlock2.InstalWorkers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.InstalWorkers.api.CamareListBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;

public class CamareListAdapter extends BaseRecyclerViewAdapter<CamareListBean.ListBean> {


    public CamareListAdapter(Context context, List<CamareListBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }
    /**
     * Defaults to true. Java runs this initializer before the body of the four-argument
     * constructor, so that constructor's assignment wins, while the three-argument constructor
     * leaves it true.
     */
    boolean showDelete = true;
    public CamareListAdapter(Context context, List<CamareListBean.ListBean> datas, int layoutId, boolean showDelete) {
        super(context, datas, layoutId);
        this.showDelete = showDelete;
    }
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, CamareListBean.ListBean data, final int position) {
        TextView txMachineName = (TextView) holder.getView(R.id.txMachineName);
        TextView txMachineNum = (TextView) holder.getView(R.id.txMachineNum);
        Button unbind = (Button) holder.getView(R.id.unbind);
        // Visibility is set in both directions on every bind, so a reused row view always matches
        // showDelete.
        unbind.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        Button edit = (Button) holder.getView(R.id.bt_edit);
        TextView nb_num = (TextView) holder.getView(R.id.nb_num);
        TextView tx_meterid = (TextView) holder.getView(R.id.tx_meterid);
        RelativeLayout rl_meter = (RelativeLayout) holder.getView(R.id.rl_meter);
        TextView dtu_type = (TextView) holder.getView(R.id.dtu_type);
        dtu_type.setText(data.getCamodel());
        nb_num.setText(data.getCaipaddr());
        txMachineName.setText(data.getBasename());
        txMachineNum.setText(data.getBasenum());
        // cameraid is a String, so String.valueOf passes it through unchanged, and a null id is
        // shown as the text "null" rather than throwing.
        tx_meterid.setText(String.valueOf(data.getCameraid()));

        unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured at bind time, so the listener gets the
                // index this row had when it was last bound.
                onItemClickListner.onDeleteListner(v, position);
            }
        });
        rl_meter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onItemClickListner(v, position);
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onEditListner(v, position);
            }
        });
    }

    /**
     * Three callbacks, one for each tappable area: the row layout, the unbind button and the edit
     * button.
     */
    public interface OnItemClickListner {
        void onItemClickListner(View v, int position);
        void onDeleteListner(View v, int position);

        void onEditListner(View v, int position);
    }

    public OnItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
