/*
 * Binds one authorization-request record to a row of the request list. initView inflates the row
 * and caches its views, and refreshView copies the record's text fields into them. refreshView
 * also turns the numeric apply type and auth result codes into localized labels.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.ShouQuanJiLuBean;
import xdnj.towerlock2.utils.UiUtils;

public class MyAuthorizationRecordHolder extends BaseHolder<ShouQuanJiLuBean.DataBean> {
    private TextView uerNumBer;
    private TextView accountNumber;
    private TextView jifangDoor;
    private View view;
    private TextView suoxinId1;
    private TextView time3;
    private TextView content1;
    private TextView renwuLeixing;
    private TextView result;
    private LinearLayout llBaseNo;
    private LinearLayout llBaseDoor;
    private LinearLayout llLockid;

    @Override
    public View initView() {
        view = View.inflate(UiUtils.getContext(), R.layout.shouquan_jilu_item, null);
        accountNumber = (TextView) view.findViewById(R.id.account_number1);
        uerNumBer = (TextView) view.findViewById(R.id.user_num2);
        jifangDoor = (TextView) view.findViewById(R.id.jifang_door1);
        suoxinId1 = (TextView) view.findViewById(R.id.suoxin_id1);
        time3 = (TextView) view.findViewById(R.id.time3);
        content1 = (TextView) view.findViewById(R.id.content1);
        renwuLeixing = (TextView) view.findViewById(R.id.renwu_leixing);
        result = (TextView) view.findViewById(R.id.result);
        llBaseNo = (LinearLayout) view.findViewById(R.id.ll_base_no);
        llLockid = (LinearLayout) view.findViewById(R.id.ll_lockid);
        llBaseDoor = (LinearLayout) view.findViewById(R.id.ll_base_door);
        return view;
    }

    @Override
    public void refreshView(int position) {
        uerNumBer.setText(appInfo.getMobile());
        accountNumber.setText(appInfo.getBasenum());
        jifangDoor.setText(appInfo.getDoorName());
        suoxinId1.setText(appInfo.getLockId());

        // A null time or content clears the text, so the row never shows a stale value or the word
        // "null".
        if (appInfo.getApplyTime() != null) {
            time3.setText(String.valueOf(appInfo.getApplyTime()));
        } else {
            time3.setText("");
        }

        if (appInfo.getTaskContent() != null) {
            content1.setText(String.valueOf(appInfo.getTaskContent()));
        } else {
            content1.setText("");
        }

        // Apply type 1 shows the site-authorization label and 2 the pre-authorization label. Any
        // other number leaves the label unchanged, and non-numeric text makes parsing throw
        // NumberFormatException.
        if (appInfo.getApplyType() != null) {
            if (Integer.parseInt(appInfo.getApplyType()) == 1) {
                renwuLeixing.setText(MyApplication.getInstances().getString(R.string.site_auth));
            }

            if (Integer.valueOf(appInfo.getApplyType()) == 2) {
                renwuLeixing.setText(MyApplication.getInstances().getString(R.string.pre_auth));
            }
        }


        // Result codes 0 to 3 map to refused, passed, in progress and timed out. The code is
        // converted again for each check, and any other value leaves the label's earlier text in
        // place.
        if (Integer.valueOf(appInfo.getAuthResult()) == 0) {
            result.setText(MyApplication.getInstances().getString(R.string.refused));
        }

        if (Integer.valueOf(appInfo.getAuthResult()) == 1) {
            result.setText(MyApplication.getInstances().getString(R.string.passed));

        }

        if (Integer.valueOf(appInfo.getAuthResult()) == 2) {
            result.setText(MyApplication.getInstances().getString(R.string.authing));

        }

        if (Integer.valueOf(appInfo.getAuthResult()) == 3) {
            result.setText(MyApplication.getInstances().getString(R.string.time_out));

        }
    }
}
