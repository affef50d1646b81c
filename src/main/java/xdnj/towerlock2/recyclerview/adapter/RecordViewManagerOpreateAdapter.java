/*
 * Binds each operation record JsonBean to a display-only row: user phone number, user name, role,
 * operation time and description. Each value is set as returned, with no null or format handling.
 * The ripple hook is empty and no click listener is attached.
 */
package xdnj.towerlock2.recyclerview.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;

public class RecordViewManagerOpreateAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    public RecordViewManagerOpreateAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBean data, int position) {
        TextView user_zhanghao = holder.getView(R.id.user_zhanghao);
        TextView manager_name = holder.getView(R.id.manager_name);
        TextView jue_se = holder.getView(R.id.jue_se);
        TextView time4 = holder.getView(R.id.time4);
        TextView miao_shu = holder.getView(R.id.miao_shu);

        // The phone number getter is used for the user_zhanghao view.
        user_zhanghao.setText(data.getUserPhoneNun());
        manager_name.setText(data.getUserName());
        jue_se.setText(data.getRole());
        time4.setText(data.getOpenDoorTime());
        miao_shu.setText(data.getDescribe());
    }
}
