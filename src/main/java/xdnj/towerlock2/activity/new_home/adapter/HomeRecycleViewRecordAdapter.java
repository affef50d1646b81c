/*
 * Shows HomeJsonBean records in a RecyclerView, one row each, with the record's base name and its
 * createtime formatted by DateUtil.stampToDate. A type fixed at construction picks one of five
 * icons and the type number passed back on taps. Tapping a row's go frame reports (type, position)
 * to the registered OnItemClickListner. All five cases bind the title and date the same way; only
 * the icon and the reported number differ.
 */
package xdnj.towerlock2.activity.new_home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.new_home.bean.HomeJsonBean;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.utils.DateUtil;

public class HomeRecycleViewRecordAdapter extends BaseRecyclerViewAdapter {

    List<HomeJsonBean> datas;
    /**
     * Set once in the constructor. Values 0 to 4 each pick a case in bindData, and any other value
     * leaves the row's text, image and tap handler unbound.
     */
    int type;

    public HomeRecycleViewRecordAdapter(Context context, List<HomeJsonBean> datas, int layoutId , int type) {
        super(context, datas, layoutId);
        this.type = type;
        // Kept as a typed list so bindData can call HomeJsonBean getters without casting its data
        // argument.
        this.datas = datas;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, Object data, final int position) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView details = (TextView) holder.getView(R.id.tv_details);
        ImageView ivBg = (ImageView) holder.getView(R.id.iv_bg);
        FrameLayout fr_go = (FrameLayout) holder.getView(R.id.fr_go);

        // As an example, an adapter built with type 2 draws icon_home_cbbj on every row, and a tap
        // on row 5 reports (2, 5).
        switch (type) {
            case 0:
                title.setText(datas.get(position).getBasename());
                // createtime goes through Long.valueOf before stampToDate, so the date shown
                // depends on it holding a valid whole-number timestamp.
                details.setText(DateUtil.stampToDate(Long.valueOf(datas.get(position).getCreatetime())));
                ivBg.setImageResource(R.drawable.icon_home_kmjl);
                fr_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each case passes a fixed number equal to its case label, so the listener
                        // gets the same value as the constructor's type along with the row's
                        // bind-time position.
                        onItemClickListner.onItemClickListner(0,position);
                    }
                });
                break;
            case 1:
                title.setText(datas.get(position).getBasename());
                details.setText(DateUtil.stampToDate(Long.valueOf(datas.get(position).getCreatetime())));
                ivBg.setImageResource(R.drawable.icon_home_jkbj);
                fr_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListner.onItemClickListner(1,position);
                    }
                });
                break;
            case 2:
                title.setText(datas.get(position).getBasename());
                details.setText(DateUtil.stampToDate(Long.valueOf(datas.get(position).getCreatetime())));
                ivBg.setImageResource(R.drawable.icon_home_cbbj);
                fr_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListner.onItemClickListner(2,position);
                    }
                });
                break;
            case 3:
                title.setText(datas.get(position).getBasename());
                details.setText(DateUtil.stampToDate(Long.valueOf(datas.get(position).getCreatetime())));
                ivBg.setImageResource(R.drawable.wxsb);
                fr_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListner.onItemClickListner(3,position);
                    }
                });
                break;
            case 4:
                title.setText(datas.get(position).getBasename());
                details.setText(DateUtil.stampToDate(Long.valueOf(datas.get(position).getCreatetime())));
                ivBg.setImageResource(R.drawable.icon_home_xzsb);
                fr_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListner.onItemClickListner(4,position);
                    }
                });
                break;
        }
    }


    public interface OnItemClickListner {
        void onItemClickListner(int type , int position);
    }

    /**
     * The field is public, so it can also be assigned directly. Either way, it must be set before
     * the first tap, since each handler calls it without checking it first.
     */
    public OnItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

}
