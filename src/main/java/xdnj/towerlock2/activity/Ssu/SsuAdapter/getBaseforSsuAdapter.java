/*
 * Shows each JsonBean's base name in a row and forwards row taps to an OnBaseItemClick callback as
 * the tapped position. The callback is registered through the OnBaseItemClick method and shared by
 * all rows, so it must be set before rows can be tapped.
 */
package xdnj.towerlock2.activity.Ssu.SsuAdapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;

public class getBaseforSsuAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    private OnBaseItemClick onBaseItemClick;
    private Context context;
    /**
     * Reassigned on each bind, so it holds the views of the most recently bound row, not of any
     * fixed row.
     */
    private TextView basename;
    RelativeLayout rl_item_baselist;

    public getBaseforSsuAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context=context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBean data, final int position) {
        basename = holder.getView(R.id.lanya_id_baselist);
        rl_item_baselist=holder.getView(R.id.rl_item_baselist);
        basename.setText(data.getBaseName());
        rl_item_baselist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position given at bind time.
                onBaseItemClick.onItemClick(position);
            }
        });


    }





    /**
     * This setter shares the interface's name; Java tells the two apart by context.
     */
    public void OnBaseItemClick(OnBaseItemClick onBaseItemClick) {
        this.onBaseItemClick = onBaseItemClick;
    }
    public interface  OnBaseItemClick{
        void onItemClick(int pos);
    }

}
