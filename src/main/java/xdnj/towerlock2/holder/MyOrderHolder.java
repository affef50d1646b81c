/*
 * Builds and fills one work-order list row. initView inflates the work_ticket_item layout and
 * caches its text views, and refreshView later copies the order held in the inherited appInfo into
 * them. refreshView depends on initView having run first, because every view field it writes is
 * assigned there. The order status string picks both the label text and its color. The begin and
 * end dates are shown with their last two characters cut off.
 */
package xdnj.towerlock2.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MyOrderBean;
import xdnj.towerlock2.utils.UiUtils;
import xdnj.towerlock2.utils.Utils;

public class MyOrderHolder extends BaseHolder<MyOrderBean.ListBean> {

    TextView txOrderTitle;
    LinearLayout ll6;
    LinearLayout ll7;
    TextView isJiedan;
    TextView accountNumber;
    TextView startTime;
    TextView endTime;
    TextView jifangNum;
    TextView keyId;

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.work_ticket_item, null);
        txOrderTitle =  view.findViewById(R.id.tx_order_title);
        isJiedan = view.findViewById(R.id.is_jiedan);
        accountNumber = view.findViewById(R.id.account_number);
        jifangNum = view.findViewById(R.id.jifang_num);
        keyId = view.findViewById(R.id.key_id);
        startTime = view.findViewById(R.id.start_time);
        endTime = view.findViewById(R.id.end_time);
        return view;
    }

    @Override
    public void refreshView(int position) {
        txOrderTitle.setText(appInfo.getTitle()) ;

        String status = appInfo.getStatus();
        // A switch on a String compares values with equals, so a null status throws here. Values
        // other than "0" to "4" leave isJiedan with the text and color it already had, which shows
        // when the row is filled again for another order.
        switch (status){
            case "0" :
                // Only status "0" uses the red color. The other four listed statuses set
                // color_text_6, so a reused row does not keep red from an earlier order.
                isJiedan.setTextColor(ContextCompat.getColor(UiUtils.getContext(),R.color.color_text_red));
                isJiedan.setText(MyApplication.getInstances().getString(R.string.assigned));
                break;
            case "1" :
                isJiedan.setTextColor(ContextCompat.getColor(UiUtils.getContext(),R.color.color_text_6));
                isJiedan.setText(MyApplication.getInstances().getString(R.string.received));
                break;
            case "2" :
                isJiedan.setTextColor(ContextCompat.getColor(UiUtils.getContext(),R.color.color_text_6));
                isJiedan.setText(MyApplication.getInstances().getString(R.string.completed));
                break;
            case "3" :
                isJiedan.setTextColor(ContextCompat.getColor(UiUtils.getContext(),R.color.color_text_6));
                isJiedan.setText(MyApplication.getInstances().getString(R.string.refused));
                break;
            case "4" :
                isJiedan.setTextColor(ContextCompat.getColor(UiUtils.getContext(),R.color.color_text_6));
                isJiedan.setText(MyApplication.getInstances().getString(R.string.time_out));
                break;
            default:break;
        }

        accountNumber.setText(Utils.checkEmpty(appInfo.getCode()));
        jifangNum.setText(Utils.checkEmpty(appInfo.getBasenum()));
        // keyId shows the base name converted by String.valueOf. A null object reference gives the
        // text "null" here instead of an empty label.
        keyId.setText(String.valueOf(appInfo.getBaseName()));
        String sta = Utils.checkEmpty(appInfo.getBdate());
        // An empty begin date clears the label. Any other value has its last two
        // characters dropped (for example "abcdef" shows "abcd"), so it must be at least two
        // characters long.
        if (!sta.equals("")) {
            startTime.setText(sta.substring(0, sta.length() - 2));
        } else {
            startTime.setText("");
        }

        String end = appInfo.getEdate();
        // The end date is shown prefixed with R.string.to and trimmed by two characters like the
        // begin date. A null or empty end date clears endTime.
        if (end != null && !"".equals(end)) {
            endTime.setText(MyApplication.getInstances().getString(R.string.to) + end.substring(0, end.length() - 2));
        } else {
            endTime.setText("");
        }

    }
}
