/*
 * Renders one authorization request for review: applicant account, site, lock, door, company, kind
 * of authorization, task text, creation date and status. The status text and the visibility of the
 * pass/refuse row follow the auth result. A request whose end date has passed is relabelled and
 * loses its buttons whatever its result. The holder itself listens to both buttons and forwards
 * the bound bean, with true for pass or false for refuse, through
 * myCallBack1.startHolderCallBack3.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.AuthorizationManagementBean;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.UiUtils;

public class AuthorizationMangementHolder extends BaseHolder<AuthorizationManagementBean.ListBean> implements View.OnClickListener {
    private TextView accountNumber2;
    private TextView jifangNum2;
    private TextView keyId1;
    private TextView jifangDoor2;
    private TextView belongCompany;
    private TextView applyForShouQuan;
    private TextView shouQuanType;
    private TextView renwuContent;
    private TextView applyForTime;
    private Button pass;
    private Button refuse;
    /**
     * Holds the pass and refuse buttons; it ends up visible only while a request is pending and
     * not expired.
     */
    private LinearLayout ll_13;
    private TextView ispass;
    private TextView baseName;

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.weihu_layout, null);
        shouQuanType = (TextView) view.findViewById(R.id.shouquan_type);
        ispass = (TextView) view.findViewById(R.id.ispass);
        accountNumber2 = (TextView) view.findViewById(R.id.account_number2);
        jifangNum2 = (TextView) view.findViewById(R.id.jifang_num2);
        jifangDoor2 = (TextView) view.findViewById(R.id.jifang_door2);
        keyId1 = (TextView) view.findViewById(R.id.key_id1);
        belongCompany = (TextView) view.findViewById(R.id.belong_company);
        applyForShouQuan = (TextView) view.findViewById(R.id.apply_for_shouquan);
        renwuContent = (TextView) view.findViewById(R.id.renwu_content);
        applyForTime = (TextView) view.findViewById(R.id.apply_for_time);
        pass = (Button) view.findViewById(R.id.pass);
        refuse = (Button) view.findViewById(R.id.refuse);
        ll_13 = (LinearLayout) view.findViewById(R.id.ll_13);
        baseName = (TextView) view.findViewById(R.id.base_name);
        return view;
    }

    @Override
    public void refreshView(int position) {
        applyForShouQuan.setText(MyApplication.getInstances().getString(R.string.manual_auth));
        accountNumber2.setText(appInfo.getOtherAccount());
        jifangNum2.setText(appInfo.getBasenum());
        keyId1.setText(appInfo.getLockId());
        jifangDoor2.setText(appInfo.getDoorName());
        belongCompany.setText(appInfo.getCompanyName());
        // Auth type codes "0" to "3" select the count, time, weekly or on-site label; any other
        // value leaves the label as it was.
        if ("0".equals(appInfo.getAuthType())) {
            shouQuanType.setText(MyApplication.getInstances().getString(R.string.count_auth));
        }
        if ("1".equals(appInfo.getAuthType())) {
            shouQuanType.setText(MyApplication.getInstances().getString(R.string.time_auth));
        }
        if ("2".equals(appInfo.getAuthType())) {
            shouQuanType.setText(MyApplication.getInstances().getString(R.string.week_auth));
        }
        if ("3".equals(appInfo.getAuthType())) {
            shouQuanType.setText(MyApplication.getInstances().getString(R.string.xianchangkaisuo));
        }
        // Only a null task content gets the pre-auth text; a non-null value is shown as is.
        if (appInfo.getTaskContent() == null) {
            renwuContent.setText(MyApplication.getInstances().getString(R.string.pre_auth_unlock));
        } else {
            renwuContent.setText(String.valueOf(appInfo.getTaskContent()));
        }
        applyForTime.setText(String.valueOf(appInfo.getCreateDate()));
        // equals is called on getAuthResult itself, so it must not be null. "2" is the only
        // pending state and the only one that shows the buttons.
        if (appInfo.getAuthResult().equals(String.valueOf(0))) {
            ispass.setText(MyApplication.getInstances().getString(R.string.refused));
            ll_13.setVisibility(View.GONE);
        }
        if (appInfo.getAuthResult().equals(String.valueOf(1))) {
            ispass.setText(MyApplication.getInstances().getString(R.string.pass));
            ll_13.setVisibility(View.GONE);
        }
        if (appInfo.getAuthResult().equals(String.valueOf(2))) {
            ispass.setText(MyApplication.getInstances().getString(R.string.authing));
            ll_13.setVisibility(View.VISIBLE);
        }

        // Runs after the result checks, so it overrides them. For example, a pending result "2"
        // with an end date already past still ends with the hard-coded timeout label and the
        // buttons hidden. The end date is converted by DateUtil.getcurrentTimeMillis2 and compared
        // with the current epoch milliseconds.
        Long currentTime = Long.valueOf(System.currentTimeMillis());
        if (currentTime > DateUtil.getcurrentTimeMillis2(appInfo.getEndDate())) {
            ispass.setText("已超时");
            ll_13.setVisibility(View.GONE);
        }
        // Both buttons share this holder as their listener; onClick tells them apart by view id.
        pass.setOnClickListener(this);
        refuse.setOnClickListener(this);
        baseName.setText(appInfo.getBaseName());
    }

    public void myHolderCallBack1(Object o,Boolean ispass) {
        myCallBack1.startHolderCallBack3(o,ispass);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pass:
               // The whole bean is passed, not just an id, so the receiver gets every field of the
               // request along with the decision.
               myHolderCallBack1(appInfo,true);
                break;
            case R.id.refuse:
                myHolderCallBack1(appInfo,false);
                break;
            default:
                break;
        }
    }
}
