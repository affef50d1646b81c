/*
 * Binds one housing (community) row per CommunityInfoListBean: its cell id and name, a site type
 * label and a life status label. Both labels are chosen from string codes. Two buttons report back
 * through OnItemClickListener. Bind sends the item's comuuid and details sends the whole bean,
 * each with the row position.
 */
package xdnj.towerlock2.installworkers2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.installworkers2.network.HousingListBean;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;

public class HousingListAdapter extends BaseRecyclerViewAdapter<HousingListBean.DataBean.CommunityInfoListBean> {

    OnItemClickListener onItemClickListner;

    Context context;

    public HousingListAdapter(Context context, List<HousingListBean.DataBean.CommunityInfoListBean> datas, int layoutId) {
        super(context, datas, layoutId);

        this.context = context;

    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final HousingListBean.DataBean.CommunityInfoListBean data, final int position) {


        TextView tvHousingNo = (TextView) holder.getView(R.id.tv_housing_no);
        TextView tvHousingName = (TextView) holder.getView(R.id.tv_housing_name);
        TextView tvHousingType = (TextView) holder.getView(R.id.tv_housing_type);
        TextView tvHousingStatus = (TextView) holder.getView(R.id.tv_housing_status);
        final Button btDetails = (Button) holder.getView(R.id.bt_details);
        final Button btBind = (Button) holder.getView(R.id.bt_bind);

        tvHousingNo.setText(data.getCellid());
        tvHousingName.setText(data.getCellname());
        // Comparing from the literal side keeps a null site type from throwing. Null and any code
        // other than 1 or 2 get the same fallback label.
        if ("1".equals(data.getSitebasetype())){
            tvHousingType.setText("宏站");
        }else if ("2".equals(data.getSitebasetype())){
            tvHousingType.setText("室分");
        }else {
            tvHousingType.setText("未知");
        }

        // Starting empty means a null status shows blank text. A non-null unrecognised code, for
        // example "7", shows the fallback label from the default branch.
        String life="";
        if (data.getLifestatus()!=null){
            switch (data.getLifestatus()){
                case "1":
                    life = "在网";
                    break;
                case "2":
                    life = "工程";
                    break;
                case "3":
                    life = "临时退网";
                    break;
                case "4":
                    life = "预退网";
                    break;
                case "5":
                    life = "2-工程";
                    break;
                case "6":
                    life = "1-现网";
                    break;
                default:
                    life = "未知";
                    break;
            }
        }
        tvHousingStatus.setText(life);

        // The listener must be set before a tap, since it is called without a check.
        btBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the comuuid leaves with a bind tap, not the rest of the item.
                onItemClickListner.onBindItemClickListner(position,data.getComuuid());
            }
        });
        btDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the bean itself, so the receiver needs no lookup by position.
                onItemClickListner.onDetailsItemListener(position,data);
            }
        });
    }




    /**
     * Replaces the listener for all rows, since the handlers read the field at click time.
     */
    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListener {

        void onBindItemClickListner(int position, String comuuid);

        void onDetailsItemListener(int position, HousingListBean.DataBean.CommunityInfoListBean data);
    }
}
