/*
 * Shows one base name per row from a list of JsonBean and reports taps on the row's container as a
 * row position. The listener is set through OnBaseItemClick, which takes the BaseListAdapter
 * callback type rather than the interface nested here.
 */
package xdnj.towerlock2.activity.energyconservation.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.electricinspection.BaseListAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;

public class BasebyAreaAdapter  extends BaseRecyclerViewAdapter<JsonBean> {

    private Context context;
    private TextView basename;
    RelativeLayout rl_item_baselist;
    public BasebyAreaAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBean data, final int position) {
        // basename and rl_item_baselist are overwritten on every bind, so they only ever point at
        // the most recently bound row.
        basename = (TextView) holder.getView(R.id.lanya_id_baselist);
        rl_item_baselist = (RelativeLayout) holder.getView(R.id.rl_item_baselist);
        basename.setText(data.getBaseName());
        // The handler calls onBaseItemClick with no null check, so a callback must be registered
        // before any row can be tapped.
        rl_item_baselist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBaseItemClick.onItemClick(position);
            }
        });
    }
    private BaseListAdapter.OnBaseItemClick onBaseItemClick;
    public void OnBaseItemClick(BaseListAdapter.OnBaseItemClick onBaseItemClick) {
        this.onBaseItemClick = onBaseItemClick;

    }
    public interface  OnBaseItemClick{

        void onItemClick(int position);
    }
}
