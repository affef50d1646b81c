/*
 * Fills a RecyclerView from a list of strings. Each row shows its string as the title and a
 * background image chosen by its position. Taps on the row's container go to the registered
 * OnItemClickListner along with the tapped view and the position.
 */
package xdnj.towerlock2.activity.new_home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;

public class HomeRecycleViewAdapter extends BaseRecyclerViewAdapter {

    List<String> datas;

    public HomeRecycleViewAdapter(Context context, List<?> datas, int layoutId) {
        super(context, datas, layoutId);
        // This cast is unchecked, so the list must hold Strings. Any other element type fails with
        // a ClassCastException when bindData reads it.
        this.datas = (List<String>) datas;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, Object data, final int position) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        // The title is read from the datas field rather than the data argument; both come from the
        // same list passed to the constructor.
        title.setText(datas.get(position));
        ImageView ivBg = (ImageView) holder.getView(R.id.iv_bg);

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_all);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setOnItemClickListner must be called before
                // any row is tapped.
                onItemClickListner.onItemClickListner(v, position);
            }
        });

        // Only positions 0 to 4 set an image. A later row keeps whatever image its recycled view
        // last held, or the layout's default if the view is new.
        switch (position) {
            case 0:
                ivBg.setImageResource(R.drawable.icon_home_zhcb);
                break;
            case 1:
                ivBg.setImageResource(R.drawable.icon_home_zhjn);
                break;
            case 2:
                ivBg.setImageResource(R.drawable.icon_home_znjk);
                break;
            case 3:
                ivBg.setImageResource(R.drawable.icon_home_znmj);
                break;
            case 4:
                ivBg.setImageResource(R.drawable.hoem_backgroud_eleshailed);
                break;
        }
    }


    public interface OnItemClickListner {
        void onItemClickListner(View view, int position);
    }

    public OnItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
