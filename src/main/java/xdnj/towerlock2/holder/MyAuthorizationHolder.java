/*
 * Binds one Auth record to an authorization list row. initView inflates the row layout and caches
 * its child views in fields, and refreshView needs those fields set. refreshView first hides every
 * optional row, then shows the rows, labels and icons that match the record's authmode code.
 * Clicks on the key icon, delete button and share icon all go to the inherited callback with the
 * record and an action code of 0, 1 or 2, so the receiving code tells the actions apart by that
 * number.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class MyAuthorizationHolder extends BaseHolder<Auth> {

    TextView textWeizhi;

    /**
     * Shown only for modes 0, 1 and 2; every area and pre-authorization mode leaves it hidden.
     */
    RelativeLayout rlBaseDoor;

    RelativeLayout rlBaseNo;

    /**
     * Delete button, made visible for every record and reported as action 1.
     */
    ImageButton ivShanchu;

    RelativeLayout rl1;

    TextView jifangNum;

    TextView jifangMen;

    TextView shouquanMoshi;

    TextView shouquanEndtime;

    TextView txAuthNum;

    Button shuru;

    /**
     * Key icon, reported as action 0; visible only in modes 0, 1 and 2.
     */
    ImageView yaoshi;

    Button kaisuo;

    /**
     * Open-count row, shown only for modes 0, 10 and 20.
     */
    LinearLayout llAuthNum;

    TextView shouquanStarttime;

    TextView txAuthCreattime;

    LinearLayout llAuthCreattime;
    /**
     * Start and end time row, shown for modes 1, 2, 3, 11, 12, 21 and 22.
     */
    LinearLayout llAuthAuthtime;

    /**
     * Rate row, shown only for modes 2, 12 and 22.
     */
    LinearLayout llAuthRata;

    TextView txAuthRata;

    /**
     * Never shown by this holder, because refreshView hides it on every call.
     */
    CheckBox cbSelect;


    /**
     * Share icon, reported as action 2; mode 3 and every pre-authorization mode leave it hidden.
     */
    ImageView ivWxShare;

    @Override
    public View initView() {
        // Inflated with the application context and no parent, so the row has no layout params
        // until its container attaches it.
        View view = View.inflate(UiUtils.getContext(), R.layout.shouquan_item, null);
        textWeizhi = (TextView) view.findViewById(R.id.text_weizhi1);
        rlBaseDoor = (RelativeLayout) view.findViewById(R.id.rl_base_door);
        rlBaseNo = (RelativeLayout) view.findViewById(R.id.rl_base_no);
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
        ivWxShare = (ImageView) view.findViewById(R.id.iv_wx_share);
        return view;
    }

    @Override
    public void refreshView(final int position) {


        // Hide every optional view first so each mode only has to show what it needs; any view a
        // case does not touch stays hidden.
        rlBaseNo.setVisibility(View.GONE);
        rlBaseDoor.setVisibility(View.GONE);
        llAuthNum.setVisibility(View.GONE);
        llAuthAuthtime.setVisibility(View.GONE);
        llAuthRata.setVisibility(View.GONE);
        yaoshi.setVisibility(View.GONE);

        ivWxShare.setVisibility(View.GONE);

        // The delete button is shown and the select box hidden whatever the mode.
        ivShanchu.setVisibility(View.VISIBLE);
        cbSelect.setVisibility(View.GONE);
        if (ivShanchu.getVisibility() == View.VISIBLE) {
            cbSelect.setVisibility(View.GONE);
        }
        // Base number and door name are filled for every mode, even when their rows end up hidden.
        jifangNum.setText(Utils.checkEmpty(appInfo.getBaseNo()));
        jifangMen.setText(Utils.checkEmpty(appInfo.getDoorname()));

        // Drops the last two characters of the creation time, so a 10-character value shows its
        // first 8. An empty value leaves the label's earlier text in place, and a non-empty value
        // must have at least two characters for substring to work.
        String createTime = Utils.checkEmpty(appInfo.getCreatetime());
        if (!createTime.equals("")) {
            txAuthCreattime.setText(createTime.substring(0, createTime.length() - 2));
        }

        // Switching on a String throws NullPointerException when authmode is null. A code with no
        // case keeps the hidden defaults above and leaves the mode label's earlier text unchanged.
        switch (appInfo.getAuthmode()) {
            // Count mode shows the site rows, the open count and the key icon. The share icon
            // appears only when osmode is exactly "true".
            case "0"://次数授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.count_auth));
                rlBaseNo.setVisibility(View.VISIBLE);
                rlBaseDoor.setVisibility(View.VISIBLE);
                llAuthNum.setVisibility(View.VISIBLE);
                txAuthNum.setText(Utils.checkEmpty(appInfo.getOpennum()));

                llAuthAuthtime.setVisibility(View.GONE);
                llAuthRata.setVisibility(View.GONE);

                yaoshi.setVisibility(View.VISIBLE);
                textWeizhi.setText(Utils.checkEmpty(appInfo.getBasename()));

                if ("true".equals(appInfo.getOsmode())) {
                    ivWxShare.setVisibility(View.VISIBLE);
                } else {
                    ivWxShare.setVisibility(View.GONE);
                }
                break;

            // Time mode shows the site rows, the start and end time and the key icon.
            case "1"://时间授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.time_auth));
                rlBaseNo.setVisibility(View.VISIBLE);
                rlBaseDoor.setVisibility(View.VISIBLE);
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthRata.setVisibility(View.GONE);

                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                // The localized "to" text is joined directly to the end time, with no separator
                // added here.
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getString(R.string.to) + appInfo.getEndtime()));

                yaoshi.setVisibility(View.VISIBLE);

                appInfo.setOsmode("true1");
                if ("true1".equals(appInfo.getOsmode())) {
                    ivWxShare.setVisibility(View.VISIBLE);
                } else {
                    ivWxShare.setVisibility(View.GONE);
                }
                textWeizhi.setText(Utils.checkEmpty(appInfo.getBasename()));
                break;

            // Cycle mode shows the site rows, the rate, the time range and the key icon, with
            // sharing gated on osmode as in count mode.
            case "2"://周期授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.week_auth));

                rlBaseNo.setVisibility(View.VISIBLE);
                rlBaseDoor.setVisibility(View.VISIBLE);

                llAuthRata.setVisibility(View.VISIBLE);
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthNum.setVisibility(View.GONE);

                txAuthRata.setText(Utils.checkEmpty(appInfo.getRate()));
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getString(R.string.to) + appInfo.getEndtime()));

                yaoshi.setVisibility(View.VISIBLE);
                textWeizhi.setText(Utils.checkEmpty(appInfo.getBasename()));
                if ("true".equals(appInfo.getOsmode())) {

                    ivWxShare.setVisibility(View.VISIBLE);
                } else {

                    ivWxShare.setVisibility(View.GONE);
                }
                break;
            // Area mode leaves the site rows, key icon and share icon hidden, and shows the area
            // name instead of the base name.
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

            // In the pre-authorization codes, 10, 11 and 12 are company modes and 20, 21 and 22
            // area modes. The last digit picks count (0), time (1) or cycle (2). All six hide the
            // site rows, key icon and share icon and show the area name.
            case "10"://企业次数预授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.company_count_pre_auth));
                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);
                llAuthNum.setVisibility(View.VISIBLE);
                txAuthNum.setText(Utils.checkEmpty(appInfo.getOpennum()));
                llAuthAuthtime.setVisibility(View.GONE);
                llAuthRata.setVisibility(View.GONE);
                yaoshi.setVisibility(View.GONE);
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                ivWxShare.setVisibility(View.GONE);
                break;
            case "11"://企业时间预授权

                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.company_time_pre_auth));
                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthRata.setVisibility(View.GONE);
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getString(R.string.to) + appInfo.getEndtime()));
                yaoshi.setVisibility(View.GONE);
                ivWxShare.setVisibility(View.GONE);
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                break;
            case "12"://企业周期预授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.company_week_pre_auth));

                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);

                llAuthRata.setVisibility(View.VISIBLE);
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthNum.setVisibility(View.GONE);

                txAuthRata.setText(Utils.checkEmpty(appInfo.getRate()));
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getString(R.string.to) + appInfo.getEndtime()));

                yaoshi.setVisibility(View.GONE);
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                ivWxShare.setVisibility(View.GONE);
                break;
            case "20"://区域次数预授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.area_count_pre_auth));
                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);
                llAuthNum.setVisibility(View.VISIBLE);
                txAuthNum.setText(Utils.checkEmpty(appInfo.getOpennum()));
                llAuthAuthtime.setVisibility(View.GONE);
                llAuthRata.setVisibility(View.GONE);

                yaoshi.setVisibility(View.GONE);
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));

                ivWxShare.setVisibility(View.GONE);
                break;
            case "21"://区域时间预授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.area_time_pre_auth));
                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthRata.setVisibility(View.GONE);
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getString(R.string.to) + appInfo.getEndtime()));
                yaoshi.setVisibility(View.GONE);
                ivWxShare.setVisibility(View.GONE);
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                break;
            case "22"://区域周期预授权
                shouquanMoshi.setText(MyApplication.getInstances().getString(R.string.area_week_pre_auth));

                rlBaseNo.setVisibility(View.GONE);
                rlBaseDoor.setVisibility(View.GONE);

                llAuthRata.setVisibility(View.VISIBLE);
                llAuthAuthtime.setVisibility(View.VISIBLE);
                llAuthNum.setVisibility(View.GONE);

                txAuthRata.setText(Utils.checkEmpty(appInfo.getRate()));
                shouquanStarttime.setText(Utils.checkEmpty(appInfo.getBegintime()));
                shouquanEndtime.setText(Utils.checkEmpty(MyApplication.getInstances().getString(R.string.to) + appInfo.getEndtime()));

                yaoshi.setVisibility(View.GONE);
                textWeizhi.setText(Utils.checkEmpty(appInfo.getAreaName()));
                ivWxShare.setVisibility(View.GONE);
                break;
        }

        // Listeners are set again on every refresh. Each reads the appInfo field when clicked
        // rather than a captured copy, so a click reports the record the holder holds at that
        // moment.
        yaoshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myHolderCallBack(appInfo, 0);
            }
        });

        ivShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myHolderCallBack(appInfo, 1);
            }
        });

        ivWxShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                myHolderCallBack(appInfo, 2);

            }
        });




    }

    /**
     * Passes the record and action code to the callback inherited from BaseHolder; myCallBack must
     * be set before any icon is clicked.
     */
    private void myHolderCallBack(Auth info, int posi) {
        myCallBack.startHolderAndPositionCallBack(info, posi);
    }
}
