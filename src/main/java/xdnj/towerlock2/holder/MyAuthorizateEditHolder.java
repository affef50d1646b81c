/*
 * Binds a stored Auth record to a selectable row in an edit list. initView inflates the item
 * layout once and caches every view. refreshView restores the checkbox from the record's osmode
 * string, hides the delete and button controls, and fills in base, door and creation time. It then
 * switches on the authmode code to pick the mode label, decide which of the count, rate and time
 * rows appear, and show either the base or the area name as location. Checking a row writes the
 * new state back into the same Auth and passes it to myHolderCallBack.
 */
package xdnj.towerlock2.holder;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.greendao.Auth;
import xdnj.towerlock2.utils.UiUtils;
import xdnj.towerlock2.utils.Utils;

public class MyAuthorizateEditHolder extends BaseHolder<Auth> {

    TextView jifangNum;//基站编号
    TextView jifangMen;//基站门编号
    TextView shouquanMoshi;//授权模式
    TextView txAuthCreattime;//创建时间
    /**
     * The ll* containers around each value are what refreshView shows or hides per mode; the
     * TextViews inside them only receive text.
     */
    LinearLayout llAuthCreattime;
    TextView txAuthNum;//次数
    LinearLayout llAuthNum;
    TextView txAuthRata;//频率
    LinearLayout llAuthRata;
    TextView shouquanStarttime,shouquanEndtime;//开始和结束时间
    LinearLayout llAuthAuthtime;
    /**
     * rlBaseNo and rlBaseDoor are hidden for every mode from 3 upward, and rlAuthNums is hidden
     * for the time-range modes 1, 11 and 21.
     */
    RelativeLayout rl1,rlBaseDoor,rlBaseNo,rlAuthNums;
    /**
     * Mirrors the Auth's osmode flag; its listener writes back into that same field.
     */
    CheckBox cbSelect;
    LinearLayout llButton;
    Button shuru;
    ImageButton ivShanchu;
    /**
     * Location text: the base name for modes 0, 1 and 2, and the area name for mode 3 and all the
     * 1x and 2x codes.
     */
    TextView textWeizhi;
    ImageView yaoshi;


    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.shouquan_item, null);
        textWeizhi = (TextView) view.findViewById(R.id.text_weizhi1);
        ivShanchu = (ImageButton) view.findViewById(R.id.iv_shanchu1);
        rl1 = (RelativeLayout) view.findViewById(R.id.rl_1);
        jifangNum = (TextView) view.findViewById(R.id.jifang_num);
        jifangMen = (TextView) view.findViewById(R.id.jifang_men);
        shouquanMoshi = (TextView) view.findViewById(R.id.shouquan_moshi);
        txAuthCreattime = (TextView) view.findViewById(R.id.tx_auth_creattime);
        llAuthCreattime = (LinearLayout) view.findViewById(R.id.ll_auth_creattime);
        txAuthNum = (TextView) view.findViewById(R.id.tx_auth_num);
        llAuthNum = (LinearLayout) view.findViewById(R.id.ll_auth_num);
        txAuthRata = (TextView) view.findViewById(R.id.tx_auth_rata);
        llAuthRata = (LinearLayout) view.findViewById(R.id.ll_auth_rata);
        shouquanStarttime = (TextView) view.findViewById(R.id.shouquan_starttime);
        shouquanEndtime = (TextView) view.findViewById(R.id.shouquan_endtime);
        llAuthAuthtime = (LinearLayout) view.findViewById(R.id.ll_auth_authtime);
        yaoshi = (ImageView) view.findViewById(R.id.kaisuo2);
        cbSelect = (CheckBox) view.findViewById(R.id.cb_select);
        llButton = (LinearLayout) view.findViewById(R.id.ll_button);
        rlBaseDoor=(RelativeLayout)view.findViewById(R.id.rl_base_door);
        rlBaseNo=(RelativeLayout)view.findViewById(R.id.rl_base_no);
        rlAuthNums=(RelativeLayout)view.findViewById(R.id.rl_auth_nums);
        return view;
    }


    @Override
    public void refreshView(int position) {
       // Detach the old listener first, because otherwise setChecked below would fire the listener
       // left from an earlier bind, rewrite osmode and trigger the callback with no user action.
       cbSelect.setOnCheckedChangeListener(null);
       // Selection is kept on the Auth as the string "true" or "false", so any other value,
       // including null, shows as unchecked.
       if("true".equals(appInfo.getOsmode())){
           cbSelect.setChecked(true);
       }else{
           cbSelect.setChecked(false);
       }
        Log.i("devlog123",String.valueOf(appInfo.getOsmode()));
        // The listener reads the holder's appInfo when it fires, which is the record from the most
        // recent refreshView.
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//绑定选项卡事件
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // String.valueOf stores exactly "true" or "false", the form the check above
                // compares against, so the state survives the row being rebound.
                appInfo.setOsmode(String.valueOf(isChecked));
                Log.i("devlog--->", "cbSelect");
                myHolderCallBack(appInfo,isChecked);
            }
        });
        // In this edit layout every row is selectable: the checkbox is shown, and the per-row
        // delete button and button bar are hidden.
        cbSelect.setVisibility(View.VISIBLE);
        ivShanchu.setVisibility(View.GONE);
        llButton.setVisibility(View.GONE);
        jifangMen.setText(Utils.checkEmpty(appInfo.getDoorname()));
        jifangNum.setText(Utils.checkEmpty(appInfo.getBaseNo()));
        // Drops the last two characters of the creation time before display; for example, a
        // 21-character value keeps characters 0 to 18. A null value, or one shorter than two
        // characters, throws here.
        txAuthCreattime.setText(Utils.checkEmpty(appInfo.getCreatetime().substring(0, appInfo.getCreatetime().length() - 2)));
        // authmode must be non-null, because a switch on a null String throws
        // NullPointerException. Codes 0–3 are per-base modes and show the base name. Codes 10–12
        // and 20–22 hide the base number and door rows and show the area name. Any other code
        // shows the base number and door rows and leaves the other rows as the previous bind left them.
        rlBaseNo.setVisibility(View.VISIBLE);
        rlBaseDoor.setVisibility(View.VISIBLE);
        // Each case sets the label from a string resource, then sets the visibility of the count
        // (llAuthNum), rate (llAuthRata) and time (llAuthAuthtime) rows and fills whichever are
        // shown.
        switch (appInfo.getAuthmode()) {
            // Count mode: of the three rows only the count row shows, filled from opennum;
            // rlAuthNums is not touched here.
            case "0"://次数授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.count_auth));
                llAuthNum.setVisibility(View.VISIBLE);
                txAuthNum.setText(Utils.checkEmpty(appInfo.getOpennum()));
                llAuthAuthtime.setVisibility(View.GONE);
                llAuthRata.setVisibility(View.GONE);
                textWeizhi.setText(Utils.checkEmpty(appInfo.getBasename()));
                break;
            // Time mode: shows the begin time and the end time, and also hides rlAuthNums.
            case "1"://时间授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.time_auth));
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthNum.setVisibility(View.GONE);
                llAuthRata.setVisibility(View.GONE);
                rlAuthNums.setVisibility(View.GONE);
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                // The "to" resource text is joined with the end time before Utils.checkEmpty is
                // called, so the check receives the joined string rather than the raw end time.
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getApplicationContext().getString(R.string.to) + appInfo.getEndtime()));
                textWeizhi.setText(Utils.checkEmpty(appInfo.getBasename()));
                break;
            // Periodic mode shows both the rate row and the time range, with the rate taken from
            // getRate.
            case "2"://周期授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.week_auth));
                llAuthRata.setVisibility(View.VISIBLE);
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthNum.setVisibility(View.GONE);
                txAuthRata.setText(Utils.checkEmpty(appInfo.getRate()));
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getApplicationContext().getString(R.string.to) + appInfo.getEndtime()));
                textWeizhi.setText(Utils.checkEmpty(appInfo.getBasename()));
                break;
            // Area mode keeps the time range but hides the base number and door rows and shows the
            // area name.
            case "3"://区域授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.area_auth));
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthRata.setVisibility(View.GONE);
                llAuthNum.setVisibility(View.GONE);
                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getApplicationContext().getString(R.string.to) + appInfo.getEndtime()));
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                break;
            // Company count pre-auth: llAuthNum is hidden and then shown, so the later VISIBLE
            // call wins and the count row appears as in case "0", with the area name as location.
            case "10"://企业次数预授权
                shouquanMoshi.setText(MyApplication.getInstances().getApplicationContext().getString(R.string.company_count_pre_auth));
                llAuthRata.setVisibility(View.GONE);
                llAuthNum.setVisibility(View.GONE);
                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);
                llAuthNum.setVisibility(View.VISIBLE);
                txAuthNum.setText(Utils.checkEmpty(appInfo.getOpennum()));
                llAuthAuthtime.setVisibility(View.GONE);
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                break;
            // Company time pre-auth repeats case "1", with the base rows hidden and the area name
            // as location.
            case "11"://企业时间预授权
                shouquanMoshi.setText(MyApplication.getInstances().getApplicationContext().getString(R.string.company_time_pre_auth));

                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthNum.setVisibility(View.GONE);
                llAuthRata.setVisibility(View.GONE);
                rlAuthNums.setVisibility(View.GONE);
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getApplicationContext().getString(R.string.to) + appInfo.getEndtime()));
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                break;
            // Company periodic pre-auth mirrors case "2", with the base rows hidden and the area
            // name as location.
            case "12"://企业周期预授权
                shouquanMoshi.setText(MyApplication.getInstances().getApplicationContext().getString(R.string.company_week_pre_auth));
                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);
                llAuthRata.setVisibility(View.VISIBLE);
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthNum.setVisibility(View.GONE);
                txAuthRata.setText(Utils.checkEmpty(appInfo.getRate()));
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getApplicationContext().getString(R.string.to) + appInfo.getEndtime()));
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                break;
            // Codes 20, 21 and 22 are laid out exactly like 10, 11 and 12 and differ only in the
            // label resource used.
            case "20":
                shouquanMoshi.setText(MyApplication.getInstances().getApplicationContext().getString(R.string.area_count_pre_auth));
                llAuthRata.setVisibility(View.GONE);
                llAuthNum.setVisibility(View.GONE);
                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);
                llAuthNum.setVisibility(View.VISIBLE);
                txAuthNum.setText(Utils.checkEmpty(appInfo.getOpennum()));
                llAuthAuthtime.setVisibility(View.GONE);
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                break;
            case "21":
                shouquanMoshi.setText(MyApplication.getInstances().getApplicationContext().getString(R.string.area_time_pre_auth));
                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthNum.setVisibility(View.GONE);
                llAuthRata.setVisibility(View.GONE);
                rlAuthNums.setVisibility(View.GONE);
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getApplicationContext().getString(R.string.to) + appInfo.getEndtime()));
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                break;
            case "22":
                shouquanMoshi.setText(MyApplication.getInstances().getApplicationContext().getString(R.string.area_week_pre_auth));
                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);
                llAuthRata.setVisibility(View.VISIBLE);
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthNum.setVisibility(View.GONE);
                txAuthRata.setText(Utils.checkEmpty(appInfo.getRate()));
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getApplicationContext().getString(R.string.to) + appInfo.getEndtime()));
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                break;
            default:
                break;
        }
    }
    /**
     * Passes the record and its new checked state to myCallBack.startHolderCallBack3; only the
     * checkbox listener calls this method.
     */
    private void myHolderCallBack(Auth auth, Boolean isChecked) {
        myCallBack.startHolderCallBack3(auth,isChecked);
    }

}
