/*
 * Fills one unlock-record row from the inherited appInfo: open time, base number, door name, out
 * time, user, account, unlock method and result. initView inflates open_door_record_item and
 * caches the views that refreshView writes, so it must run first. The agent row rl16 is hidden
 * when the agent account is null. The details link hands the whole record to the inherited
 * myCallBack through gotoDetails.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.OpenRecordBean;
import xdnj.towerlock2.utils.UiUtils;
import xdnj.towerlock2.utils.Utils;

public class OpenRecordHolder extends BaseHolder<OpenRecordBean.ListBean> {

    TextView unclockTime;
    TextView agentAccount;
    TextView jifangNumber;
    TextView unclockStyle;
    TextView keyId;
    TextView unlockResult;
    TextView unlockAccount;
    TextView unlockUserName;
    TextView txDetails;
    TextView jFNames;
    RelativeLayout rl16;

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.open_door_record_item, null);
        unclockTime = view.findViewById(R.id.unclock_time);
        jifangNumber = view.findViewById(R.id.jifang_number);
        unclockStyle = view.findViewById(R.id.unclock_style);
        keyId = view.findViewById(R.id.key_id);
        unlockResult = view.findViewById(R.id.unlock_result);
        unlockAccount = view.findViewById(R.id.unlock_account);
        unlockUserName = view.findViewById(R.id.unlock_user_name);
        txDetails = view.findViewById(R.id.tx_details);
        jFNames = view.findViewById(R.id.jifang_names);
        agentAccount = view.findViewById(R.id.agentAccount);
        rl16 = view.findViewById(R.id.rl_16);
        return view;
    }

    @Override
    public void refreshView(int position) {
        // Both branches set rl16's visibility, so a reused row does not keep the state left by an
        // earlier record.
        if (appInfo.getAgentAccount() == null) {
            rl16.setVisibility(View.GONE);
        } else {
            rl16.setVisibility(View.VISIBLE);
            agentAccount.setText(appInfo.getAgentAccount());
        }
        // The open time drops its last two characters, so "123456" shows "1234". It is not passed
        // through checkEmpty, so it needs a non-null value at least two characters long.
        unclockTime.setText(appInfo.getOpenTime().substring(0, appInfo.getOpenTime().length() - 2));
        jifangNumber.setText(appInfo.getBasenum());
        jFNames.setText(appInfo.getDoorName());
        // The out time goes through checkEmpty, so null or empty clears keyId. Otherwise
        // it is trimmed by two characters.
        String open = Utils.checkEmpty(appInfo.getOutTime());
        if (!open.equals("")) {
            keyId.setText(open.substring(0, open.length() - 2));
        } else {
            keyId.setText("");
        }
        unlockUserName.setText(Utils.checkEmpty(appInfo.getUserName()));
        unlockAccount.setText(Utils.checkEmpty(appInfo.getAccount()));
        // Open types "1", "4" and "3" pick the Bluetooth key, long-range and app unlock labels.
        // The three checks are separate ifs, but the values exclude each other, so at most one
        // applies. Any other type leaves the previous text.
        if ("1".equals(appInfo.getOpenType())) {
            unclockStyle.setText(MyApplication.getInstances().getString(R.string.ble_key_unlock));
        }if ("4".equals(appInfo.getOpenType())) {
            unclockStyle.setText(MyApplication.getInstances().getString(R.string.long_range_unlock));
        }if ("3".equals(appInfo.getOpenType())) {
            unclockStyle.setText(MyApplication.getInstances().getString(R.string.app_unlock));
        }
        // Only result 1 counts as success; every other value shows the failure text.
        if (appInfo.getOpenResult() == 1) {
            unlockResult.setText(MyApplication.getInstances().getString(R.string.unlock_success));
        } else {
            unlockResult.setText(MyApplication.getInstances().getString(R.string.unlock_failed));
        }
        // A new listener is attached on every refresh. It reads appInfo when clicked, so it passes
        // the record bound at that time.
        txDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoDetails(appInfo);
            }
        });
    }

    /**
     * The record reaches startHolderCallBack2 typed as Object, so the receiver has to cast it back
     * to OpenRecordBean.ListBean to read its fields.
     */
    private void gotoDetails(Object myBack) {
        myCallBack.startHolderCallBack2(myBack);
    }
}
