/*
 * Binds a list of JsonBean entries into a RecyclerView through BaseRecyclerViewAdapter, setting
 * each row's base-name text. Taps on the row's container are reported to a callback along with the
 * row position captured at bind time. The stored callback is of type
 * BaseListAdapter.OnBaseItemClick and is registered through the method OnBaseItemClick. The nested
 * OnBaseItemClick interface declared here has the same method shape.
 */
package xdnj.towerlock2.activity.gzNewAddBase.adapter;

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

public class ReportingBaseAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    private Context context;
    /**
     * These two fields are overwritten on every bind, so they only ever hold the views of the row
     * bound most recently.
     */
    private TextView basename;
    RelativeLayout rl_item_baselist;

    public ReportingBaseAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context=context;
    }

    /**
     * Left empty, so this hook does no extra setup on the holder.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBean data, final int position) {
        basename=holder.getView(R.id.lanya_id_baselist);
        rl_item_baselist=holder.getView(R.id.rl_item_baselist);
        basename.setText(data.getBaseName());
        rl_item_baselist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read when the tap happens, so it must be registered through
                // OnBaseItemClick before then.
                onBaseItemClick.onItemClick(position);
            }
        });
    }
    private BaseListAdapter.OnBaseItemClick onBaseItemClick;

    public void OnBaseItemClick(BaseListAdapter.OnBaseItemClick onBaseItemClick) {
        this.onBaseItemClick = onBaseItemClick;
    }

    /*
   * 基站点击事件,传入位置
   * */
    public interface OnBaseItemClick {
        void onItemClick(int position);
    }
}
