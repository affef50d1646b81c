/*
 * Binds each open-door record JsonBean to a row showing base name and number, door name, out time,
 * user name and account, unlock type and result, and handler type. getVisible decides for each row
 * whether the agent-account block is shown. Taps on the title area rl_title pass the view and the
 * bound position to the listener set through setOnItemClickListner.
 */
package xdnj.towerlock2.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.Utils;

public class OpenDoorRecordAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    /**
     * Null until the setter runs, and called without a check on tap.
     */
    protected OnItemClickListner onItemClickListner;

    public OpenDoorRecordAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(final BaseRecyclerViewHolder holder, JsonBean data, final int position) {
        TextView unclock_time = holder.getView(R.id.unclock_time);
        TextView jifang_number = holder.getView(R.id.jifang_number);
        TextView unclock_style = holder.getView(R.id.unclock_style);
        TextView key_id = holder.getView(R.id.key_id);
        TextView unlock_result = holder.getView(R.id.unlock_result);
        TextView unlock_account = holder.getView(R.id.unlock_account);
        TextView unlock_user_name = holder.getView(R.id.unlock_user_name);
        TextView tx_details = holder.getView(R.id.tx_details);
        TextView jifang_names = holder.getView(R.id.jifang_names);
        TextView agentAccount = holder.getView(R.id.agentAccount);
        RelativeLayout rl_16 = holder.getView(R.id.rl_16);
        RelativeLayout rl_title = holder.getView(R.id.rl_title);
        TextView badtype=  holder.getView(R.id.tx_base_type);
        // The handler type fills tx_base_type.
        badtype.setText(data.getHandlerType());

        // agentAccount is only filled when the block is shown. Visibility is set in both branches,
        // so each bind decides it afresh for a reused row.
        if (data.getVisible()){
            rl_16.setVisibility(View.VISIBLE);
            agentAccount.setText(data.getAgentAccount());

        }else {
            rl_16.setVisibility(View.GONE);
        }
        // The view with id unclock_time receives the base name, and jifang_number receives the
        // base number.
        unclock_time.setText(data.getBaseName());
        jifang_number.setText(data.getBaseNo());
        jifang_names.setText(data.getDoorName());
        String via_time1 = Utils.checkEmpty(data.getOutTime());
        // An empty out-time clears key_id, so a reused row does not show a previous
        // record's value.
        if (!via_time1.equals("")) {
            key_id.setText(via_time1);
        } else {
            key_id.setText("");
        }
        // User name and account go through Utils.checkEmpty, as the out time does. Unlock type and
        // result are set as returned.
        unlock_user_name.setText(Utils.checkEmpty(data.getUserName()));
        unlock_account.setText(Utils.checkEmpty(data.getAccount()));
        unclock_style.setText(data.getOpenDoorLockType());
        unlock_result.setText(data.getOpenResult());
        // Only the title area is clickable; the rest of the row has no listener from this adapter.
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onItemClickListner(v,position);
            }
        });
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner=onItemClickListner;
    }
    public interface OnItemClickListner{
        void onItemClickListner(View v,int position);
    }
}
