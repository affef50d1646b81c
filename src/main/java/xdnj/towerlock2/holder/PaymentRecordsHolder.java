/*
 * Shows one electricity payment record. The record is taken from a list given to the constructor
 * and indexed by the position passed to refreshView, not from appInfo. initView inflates
 * payment_redords_item and caches the seven text views. refreshView then writes the account, user
 * name, pay time, meter number, amount and current reading for that position. The pay time and the
 * amount are shown with their last two characters removed.
 */
package xdnj.towerlock2.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.PaymentRecordsBean;
import xdnj.towerlock2.utils.UiUtils;

public class PaymentRecordsHolder extends BaseHolder<List<PaymentRecordsBean.ElepaymentListBean>> {
    private Context context;
    private List<PaymentRecordsBean.ElepaymentListBean> materManagementBeen;

    private TextView account;
    private TextView name;
    private TextView electrics;
    private TextView meterId;
    private TextView money;
    private TextView time;
    private TextView payTime;

    /**
     * The list is kept by reference, so position must be a valid index into it whenever
     * refreshView runs.
     */
    public PaymentRecordsHolder(Context context, List<PaymentRecordsBean.ElepaymentListBean> materManagementBeen) {
        this.context = context;
    this.materManagementBeen = materManagementBeen;
    }

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.payment_redords_item, null);
        account = view.findViewById(R.id.tx_account);
        name = view.findViewById(R.id.tx_name);
        electrics = view.findViewById(R.id.tx_electrics);
        money = view.findViewById(R.id.tx_money);
        meterId = view.findViewById(R.id.meter_ids);
        time = view.findViewById(R.id.times);
        payTime = view.findViewById(R.id.pay_time);
        return view;
    }


    @Override
    public void refreshView(int position) {
        account.setText(materManagementBeen.get(position).getOtherAccount());
        name.setText(materManagementBeen.get(position).getUsername());
        String time1 = materManagementBeen.get(position).getPaytime();
        // A pay time of length 10 shows its first 8 characters. The same trimmed value also fills
        // payTime below.
        time.setText(time1.substring(0,time1.length()-2));
        // The meter label text comes from the constructor's context resources, not from UiUtils's
        // context.
        meterId.setText(context.getResources().getString(R.string.electricity_id)+ materManagementBeen.get(position).getEleno());
        String mon = materManagementBeen.get(position).getPayamount();
        // Dropping two characters turns an amount "1234" into "12". The value needs at least two
        // characters.
        String monnoew = mon.substring(0,mon.length()-2);
        money.setText(monnoew);
        electrics.setText(materManagementBeen.get(position).getElecurrent());
        String paytime = materManagementBeen.get(position).getPaytime();
        payTime.setText(paytime.substring(0, paytime.length() - 2));
    }
}
