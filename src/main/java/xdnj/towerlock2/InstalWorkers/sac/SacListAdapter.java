/*
 * Binds each JsonBean to an item_sac_list row showing base name, base number, area and SAC id, and
 * routes the row's two clicks to one OnItemClickListener. The delete flag passed to the
 * constructor decides whether the change button is visible. A click on that button reports a
 * delete, while a click on rl_id reports an item click, both with the bound position.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;

public class SacListAdapter extends BaseRecyclerViewAdapter<JsonBean> {
   /**
    * Must be set with setOnItemClickListner before any row is clicked, since the click handlers
    * call it directly.
    */
   OnItemClickListener onItemClickListner;
   boolean delete = false;
    public SacListAdapter(Context context, List<JsonBean> datas, int layoutId,boolean delete) {
        super(context, datas, layoutId);
        this.delete = delete ;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }


    @Override
    protected void bindData(BaseRecyclerViewHolder holder,final JsonBean data,final int position) {
        TextView baseName = (TextView) holder.getView(R.id.base_name);
        TextView baseNum = (TextView) holder.getView(R.id.base_no);
        Button change = (Button) holder.getView(R.id.change);
        TextView sacId = (TextView) holder.getView(R.id.tx_sac);
        RelativeLayout rlId = (RelativeLayout) holder.getView(R.id.rl_id);
        TextView areaName = (TextView) holder.getView(R.id.area);
        baseName.setText(data.getBaseName());
        baseNum.setText(data.getBasenum());
        areaName.setText(data.getAreaName());
        sacId.setText(data.getMeterId());
        if (delete){
            change.setVisibility(View.VISIBLE);
        }else {
            change.setVisibility(View.GONE);
        }
        // The listener is attached whether or not the button is visible. position is captured at
        // bind time, so it stays correct only while rows are rebound after each list change, as
        // notifyDataSetChanged does.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onDeleteItemListener(position);
            }
        });
        rlId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onItemClickListner(position);
            }
        });
    }
    public void setOnItemClickListner(OnItemClickListener onItemClickListner){
        this.onItemClickListner = onItemClickListner;
    }
    /**
     * Implemented by SacListActivity: the first method receives row clicks and the second receives
     * delete-button clicks.
     */
    public interface OnItemClickListener {
         void onItemClickListner(int position);
         void onDeleteItemListener(int position);
    }
}
