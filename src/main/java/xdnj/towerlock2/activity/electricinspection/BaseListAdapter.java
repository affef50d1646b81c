/*
 * Puts each JsonBean's base name into the row's text view and reports row taps to an
 * OnBaseItemClick callback by position, using the same layout ids as getBaseforSsuAdapter. The
 * callback is set through the OnBaseItemClick method and kept in one shared field, so it must be
 * set before rows are tapped.
 */
package xdnj.towerlock2.activity.electricinspection;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;

public class BaseListAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    private OnBaseItemClick onBaseItemClick;
    private Context context;
    /**
     * Overwritten on each bind, so it only points at the last bound row's views.
     */
    private TextView basename;
    RelativeLayout rl_item_baselist;


    public BaseListAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBean data, final int position) {
        basename = holder.getView(R.id.lanya_id_baselist);
        rl_item_baselist = holder.getView(R.id.rl_item_baselist);
        basename.setText(data.getBaseName());
        rl_item_baselist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position passed in when this row was bound.
                onBaseItemClick.onItemClick(position);
            }
        });


    }

    /**
     * This setter shares the interface's name; Java keeps the two apart by context.
     */
    public void OnBaseItemClick(OnBaseItemClick onBaseItemClick) {
        this.onBaseItemClick = onBaseItemClick;
    }

    public interface OnBaseItemClick {
        void onItemClick(int pos);
    }


}
