/*
 * Binds each authorisation record JsonBean to a row: user phone number, account number, door name,
 * lock id, application time, task content, task type and result. The auth type decides whether the
 * account, door and lock-core values and their label views appear. No click listener is attached
 * and the ripple hook is empty, so rows are display only.
 */
package xdnj.towerlock2.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;

public class RecordViewManagerAccreditAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    public RecordViewManagerAccreditAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
    @Override
    protected void bindData(final BaseRecyclerViewHolder holder, JsonBean data, final int position) {
        // The label views are looked up together with their values so both can be hidden or shown
        // together.
        final TextView account_number1text = holder.getView(R.id.account_number1text);
        final TextView jifang_door1text = holder.getView(R.id.jifang_door1text);
        final TextView suoxin_id1text = holder.getView(R.id.suoxin_id1text);




        final TextView account_number1 = holder.getView(R.id.account_number1);
        TextView user_num2 = holder.getView(R.id.user_num2);
        final TextView jifang_door1 = holder.getView(R.id.jifang_door1);
        final TextView suoxin_id1 = holder.getView(R.id.suoxin_id1);
        TextView time3 = holder.getView(R.id.time3);
        TextView content1 = holder.getView(R.id.content1);
        TextView renwu_leixing = holder.getView(R.id.renwu_leixing);
        TextView result = holder.getView(R.id.result);

        // Values are set before the visibility check, so hidden fields still hold the current
        // item's text.
        user_num2.setText(data.getUserPhoneNun());
        account_number1.setText(data.getBasenum());
        jifang_door1.setText(data.getDoorName());
        suoxin_id1.setText(data.getLockId());



           // Hides the account, door and lock-core fields and their labels when the auth type is
           // "20", and shows them again for any other type so a reused row is restored.
           if (!"10".equals(data.getAuthType()) && "20".equals(data.getAuthType())){
               suoxin_id1text.setVisibility(View.GONE);
               jifang_door1text.setVisibility(View.GONE);
               account_number1text.setVisibility(View.GONE);
               account_number1.setVisibility(View.GONE);
               jifang_door1.setVisibility(View.GONE);
               suoxin_id1.setVisibility(View.GONE);
           } else {
               suoxin_id1text.setVisibility(View.VISIBLE);
               jifang_door1text.setVisibility(View.VISIBLE);
               account_number1text.setVisibility(View.VISIBLE);
               account_number1.setVisibility(View.VISIBLE);
               jifang_door1.setVisibility(View.VISIBLE);
               suoxin_id1.setVisibility(View.VISIBLE);

           }


            // A non-null application time is turned into text, and its last two characters are cut
            // off; for example "abcdef" becomes "abcd". The text must have at least two
            // characters. Null clears the view, so a reused row shows no old time.
            if (data.getApplayAuthTime()!=null){
                String via_time5 = String.valueOf(data.getApplayAuthTime());
                via_time5 = via_time5.substring(0, via_time5.length() - 2);
                time3.setText(via_time5);
            }else {
                time3.setText("");
            }
        // String.valueOf shows any non-null task content as its text; null clears the view.
        if (data.getTaskContent()!=null){
            content1.setText(String.valueOf(data.getTaskContent()));
        }else {
            content1.setText("");
        }

        // Task type and result are set as returned.
        renwu_leixing.setText(data.getTaskType());
        result.setText(data.getAuthResult());

    }
}
