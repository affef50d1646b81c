/*
 * Screen for requesting pre-authorization of doors for a chosen user. The user picks an area and a
 * base in child activities, and the base's doors are loaded as checkable labels whose state fills
 * doorList. A user pick fills account, and a mode dialog switches between a dated period, a daily
 * time window with week days, and an open count. Picker callbacks and checkbox listeners write
 * shared fields (beginDate, endDate, rates, doorList, account). The OK button reads the count and
 * week days, and apply validates those fields by mode before sending one batch request. When the
 * request succeeds, the screen shows how many authorizations succeeded and closes itself.
 */
package xdnj.towerlock2.activity.preauth;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.FlexRadioGroup.DensityUtils;
import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.InstalWorkers.SelectUserActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.preauth.api.PreAuthApi;
import xdnj.towerlock2.activity.preauth.bean.BatchAuthorityBean;
import xdnj.towerlock2.bean.HomeMachineRoomBean;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.discover.SelectAreaActivity;
import xdnj.towerlock2.discover.SelectBaseActivity;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.DpToPxUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class PreAuthApplyActivity extends BaseActivity {

    /**
     * Set only from the user-selection result; apply refuses to submit while it is still null.
     */
    String account;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_select_area)
    TextView txSelectArea;
    @BindView(R.id.iv_go1)
    ImageView ivGo1;
    @BindView(R.id.ll_select_area)
    RelativeLayout llSelectArea;
    @BindView(R.id.tx_select_base)
    TextView txSelectBase;
    @BindView(R.id.ll_select_base)
    RelativeLayout llSelectBase;
    @BindView(R.id.fblFilterPrice1)
    FlexRadioGroup fblFilterPrice1;
    @BindView(R.id.tx_authedor)
    TextView txAuthedor;
    @BindView(R.id.rl_select_user)
    RelativeLayout rlSelectUser;
    @BindView(R.id.tx_auth_type)
    TextView txAuthType;
    @BindView(R.id.rl_auth_type)
    RelativeLayout rlAuthType;
    @BindView(R.id.tx_start_time)
    TextView txStartTime;
    @BindView(R.id.rl_select_start_time)
    RelativeLayout rlSelectStartTime;
    @BindView(R.id.tx_end_time)
    TextView txEndTime;
    @BindView(R.id.rl_select_end_time)
    RelativeLayout rlSelectEndTime;
    @BindView(R.id.ll_time_picker)
    LinearLayout llTimePicker;
    @BindView(R.id.ll_enter_auth_count)
    LinearLayout llEnterAuthCount;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.tx_auth_type_title)
    TextView txAuthTypeTitle;
    @BindView(R.id.tx_pre_user)
    TextView txPreUser;
    @BindView(R.id.et_auth_count)
    EditText etAuthCount;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox3)
    CheckBox checkbox3;
    @BindView(R.id.checkbox4)
    CheckBox checkbox4;
    @BindView(R.id.checkbox5)
    CheckBox checkbox5;
    @BindView(R.id.checkbox6)
    CheckBox checkbox6;
    @BindView(R.id.checkbox7)
    CheckBox checkbox7;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    private CheckBox rb;
    /**
     * Filled by datePicker in full date-time form for mode 1 or by timePicker as a time of day for
     * mode 2, and reset to null whenever the mode row is tapped.
     */
    String beginDate ;
    String endDate ;
    /**
     * Taken from the count field on each OK press and sent with the request whatever mode is
     * active.
     */
    String openNum ;
    String authTimeType = "1" ;//Authorization type(1:Specified time period 2:Specified period 3:Specified times)
    /**
     * Comma-joined week-day numbers built from rates on each OK press; apply requires it to be
     * non-empty only in mode 2.
     */
    String rate ;
    /**
     * Last door list loaded for the chosen base; the door checkbox listeners read door and lock
     * ids from it by index at the moment they fire.
     */
    HomeMachineRoomBean doorsBean;

    /**
     * onActivityResult acts only when both the request code and the result code match one of the
     * pairs below; any other combination, such as a pick that returned without a result, is
     * ignored.
     */
    public static int SELECTAREA_REQUEST_CODE = 19;
    public static int SELECTAREA_RESULT_CODE = 20;
    public static int SELECTBASE_REQUEST_CODE = 20;
    public static int SELECTBASE_RESULT_CODE = 22;
    public static int SELECTUSER_REQUEST_CODE = 39;
    public static int SELECTUSER_RESULT_CODE = 40;
    /**
     * Week-day strings "1" to "7", kept in the order the boxes were checked.
     */
    ArrayList rates = new ArrayList();
    /**
     * One map per checked door with keys baseNo, doorId and lockId; apply sends the list as it is
     * and refuses to send an empty one.
     */
    List<Map<String ,String > > doorList = new ArrayList<>();
    /**
     * Replaced by the area returned from SelectAreaActivity; its area number is passed to the base
     * picker.
     */
    AreaListBean.ListBean areaBean = new AreaListBean.ListBean();
    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();
    private String[] filterPrices = {};
    /**
     * Replaced by the parsed server reply on a successful submit.
     */
    BatchAuthorityBean batchAuthorityBean = new BatchAuthorityBean();
    @Override
    public int getLayout() {
        return R.layout.activity_pre_auth_apply;
    }

    /**
     * The mode label starts as time authorization, matching the initial authTimeType of "1".
     */
    @Override
    public void initView() {
        center.setText(getString(R.string.pre_auth));
        txAuthType.setText(getString(R.string.time_auth));
        createRadioButton(filterPrices,fblFilterPrice1);
        selRates();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

        /**
         * Adds one inflated radio label per string to the group, each a quarter of the screen
         * width minus a 60 dp margin.
         */
        private void createRadioButton(String[] filters,FlexRadioGroup fg ) {
            float margin = DensityUtils.dp2px(this, 60.0F);
            float width = DensityUtils.getWidth(this);
            for (String fillter : filters) {
                RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);
                rb.setText(fillter);
                // The cast applies to the difference before the integer division. For example, a
                // 1080 px screen at 3 px per dp gives (1080 - 180) / 4 = 225 px per label, so four
                // labels fill a row.
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams((int) (width - margin) / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(lp);
                fg.addView(rb);
            }
        }

    /**
     * Single handler for all eight clickable views, dispatched by view id.
     */
    @OnClick({R.id.left, R.id.ll_select_area, R.id.ll_select_base,R.id.rl_select_user, R.id.rl_auth_type, R.id.rl_select_start_time, R.id.rl_select_end_time, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_ok:
                // The count and the week-day string are read on every OK press, whatever the mode,
                // and both are passed on to the request.
                openNum = etAuthCount.getText().toString().trim();
                if (rates != null) {
                    // Strips the list's brackets and spaces, so checking Wednesday and then Monday
                    // turns "[3, 1]" into "3,1", while no checked days gives "".
                    rate = rates.toString().replace("[", "").replace("]", "").replace(" ", "");
                }
                apply();
                break;
            case R.id.ll_select_area:
                // The chosen area comes back through onActivityResult under
                // SELECTAREA_REQUEST_CODE.
                Intent intent1 = new Intent();
                intent1.setClass(this, SelectAreaActivity.class);
                intent1.putExtra("account", SharePrefrenceUtils.getInstance().getAccount());
                startActivityForResult(intent1, SELECTAREA_REQUEST_CODE);
                break;
            case R.id.ll_select_base:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The current area's number scopes the base list. Before any area is picked,
                // areaBean is still the instance created when the activity was built.
                bundle.putString("AREANO", areaBean.getAreaNo());
                intent.putExtras(bundle);
                intent.putExtra("account",SharePrefrenceUtils.getInstance().getAccount());
                intent.setClass(this, SelectBaseActivity.class);
                startActivityForResult(intent, SELECTBASE_REQUEST_CODE);
                break;
            case R.id.rl_select_user:
                Intent intent2 = new Intent();
                // The user list is scoped by the logged-in user's company id.
                intent2.putExtra("id", SharePrefrenceUtils.getInstance().getCompanyid());
                intent2.setClass(this, SelectUserActivity.class);
                startActivityForResult(intent2, SELECTUSER_REQUEST_CODE);
                break;
            case R.id.rl_auth_type:
                // Dates from the previous mode are dropped, because mode 1 stores full date-times
                // and mode 2 stores times of day, and a stale value of the wrong form would reach
                // apply.
                beginDate = null;
                endDate = null;
                txStartTime.setHint(getString(R.string.Please_select_start_date));
                txEndTime.setHint(getString(R.string.Please_select_end_date));
                selectType();
                break;
            case R.id.rl_select_start_time:
                // Mode 2 asks only for a time of day, and the other modes ask for a full date and
                // time; the first argument 1 marks the start field and 2 the end field.
                if("2".equals(authTimeType)){
                    timePicker(1,getString(R.string.Please_select_start_date));
                }else {
                    datePicker(1, getString(R.string.Please_select_start_date));
                }
                break;
            case R.id.rl_select_end_time:
                if("2".equals(authTimeType)){
                    timePicker(2, getString(R.string.Please_select_end_date));
                }else {
                    datePicker(2, getString(R.string.Please_select_end_date));
                }
                break;
        }
    }
    /**
     * Wires the seven week checkboxes to rates. Each box adds its number when checked and
     * removes it when unchecked. Because the listener fires only on a state change, toggling a box
     * back and forth leaves at most one copy of its number.
     */
    private void selRates() {
        checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rates.add("1");
                } else {
                    rates.remove("1");
                }
            }
        });
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rates.add("2");
                } else {
                    rates.remove("2");
                }
            }
        });
        checkbox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rates.add("3");
                } else {
                    rates.remove("3");
                }
            }
        });
        checkbox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rates.add("4");
                } else {
                    rates.remove("4");
                }
            }
        });
        checkbox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rates.add("5");
                } else {
                    rates.remove("5");
                }
            }
        });
        checkbox6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rates.add("6");
                } else {
                    rates.remove("6");
                }
            }
        });
        checkbox7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rates.add("7");
                } else {
                    rates.remove("7");
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new area invalidates the base and its doors, so the base text is cleared and both
        // doorList and the door labels are emptied. Removing the views fires no check listeners,
        // which is why doorList must be cleared explicitly.
        if (requestCode == SELECTAREA_REQUEST_CODE && resultCode == SELECTAREA_RESULT_CODE) {
            areaBean = data.getBundleExtra("AREA").getParcelable("AREA");
            txSelectArea.setText(areaBean.getAreaName());
            txSelectBase.setHint(getString(R.string.please_select_base));
            txSelectBase.setText("");
            doorList.clear();
            fblFilterPrice1.removeAllViews();
        } else if (requestCode == SELECTBASE_REQUEST_CODE && resultCode == SELECTBASE_RESULT_CODE) {
            // A new base replaces the doors: old labels and entries are removed before getBaseDoor
            // adds the new ones.
            baseBean = data.getBundleExtra("BASE").getParcelable("BASE");
            txSelectBase.setText(baseBean.getBaseName());
            fblFilterPrice1.removeAllViews();
            doorList.clear();
            getBaseDoor(baseBean.getBaseNo());

        }else if (requestCode == SELECTUSER_REQUEST_CODE && resultCode == SELECTUSER_RESULT_CODE) {
            // The chosen user's account is what apply sends; the user name is only displayed.
            account = data.getSerializableExtra("account").toString();
            txPreUser.setText(data.getSerializableExtra("userName").toString());
        }

    }
    /**
     * Shows a full date-and-time picker and stores the choice in beginDate when time is 1,
     * otherwise in endDate. apply parses these strings with the pattern yyyy-MM-dd HH:mm:ss, so
     * DateUtil.getYMDHMS output must keep that form.
     */
    private void datePicker(final int time,String title) {
        //控制时间范围(如果不设置范围，则使用默认时间1900-2100年)
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        Calendar limitEndDate = Calendar.getInstance();
        // The upper bound is one year from now (a fixed 2025-02-01 had passed, leaving only
        // "now" to pick). The range starts now, so past moments cannot be chosen.
        limitEndDate.add(Calendar.YEAR, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(time == 1){
                    beginDate = DateUtil.getYMDHMS(date);
                    txStartTime.setText(beginDate);
                }else {
                    endDate = DateUtil.getYMDHMS(date);
                    txEndTime.setText(endDate);
                }

            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(16)
                .setTitleSize(19)
                .setTitleText(title)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.color_blue))
                .setSubmitColor(getResources().getColor(R.color.color_blue))
                .setCancelColor(getResources().getColor(R.color.color_blue))
                .setTitleBgColor(getResources().getColor(R.color.color_white))
                .setBgColor(getResources().getColor(R.color.color_white))
                .setRangDate(startDate,limitEndDate)
                .setLabel(getString(R.string.year), getString(R.string.month_p), getString(R.string.day_p), getString(R.string.hour), getString(R.string.minute), getString(R.string.second))
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .build();


        pvTime.show();
    }
    /**
     * Shows an hours, minutes and seconds picker for mode 2 and stores DateUtil.getHourS output in
     * beginDate when time is 1, otherwise in endDate. No range is set on the builder, so every
     * time of day can be chosen.
     */
    private void timePicker(final int time,String title) {
        Calendar startTime = Calendar.getInstance();
        Calendar  endTime = Calendar.getInstance();
        endTime.set(2025, 1, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(time == 1){
                    beginDate = DateUtil.getHourS(date);
                    txStartTime.setText(beginDate);
                }else {
                    endDate = DateUtil.getHourS(date);
                    txEndTime.setText(endDate);
                }

            }
        })
                .setType(new boolean[]{false,false, false, true, true, true})
                .setCancelText("Cancel")
                .setSubmitText("OK")
                .setContentTextSize(16)
                .setTitleSize(19)
                .setTitleText(title)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.color_blue))
                .setSubmitColor(getResources().getColor(R.color.color_blue))
                .setCancelColor(getResources().getColor(R.color.color_blue))
                .setTitleBgColor(getResources().getColor(R.color.color_white))
                .setBgColor(getResources().getColor(R.color.color_white))
                .setLabel(getString(R.string.year), getString(R.string.month_p), getString(R.string.day_p), getString(R.string.hour), getString(R.string.minute), getString(R.string.second))
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .build();
        // Opens the wheels at the current time.
        pvTime.setDate(startTime);
        pvTime.show();
    }
    /**
     * Checks run in a fixed order: doors, then user, then the rules of the current mode. The first
     * failure shows a message and returns without sending anything.
     */
    public void apply() {

        if (doorList == null ||doorList.size() == 0) {
            ToastUtils.show(this, getString(R.string.please_select_door));
            return;
        }
        if(account == null){
            ToastUtils.show(this, getString(R.string.please_select_auth_user));
            return;
        }
        // The request type differs from the stored mode only in count mode, changed at the end of
        // the mode-3 checks.
        String sendType = authTimeType;

                    // Mode 1 needs both dates, a start and end on the same date as judged by
                    // DateUtil.isSameDate, and an order that DateUtil.compare accepts.
                    if ("1".equals(authTimeType)) {
                        if(beginDate == null || endDate == null){
                        ToastUtils.show(this, getString(R.string.Please_select_date));
                        return;
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date begin = null;
                        Date end = null;

                            try {
                                begin = sdf.parse(beginDate);
                                end = sdf.parse(endDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        if (!DateUtil.isSameDate(begin,end)) {
                            ToastUtils.show(this, getString(R.string.date_must_a_day));
                            return;
                        }
                        if(!DateUtil.compare(beginDate, endDate)){
                            ToastUtils.show(this, getString(R.string.start_date_must_before_end_time));
                            return;
                        }
                    }
                    // Mode 2 needs both times, at least one week day and an order DateUtil.compare
                    // accepts; the two times need not share a date because they carry none.
                    if ("2".equals(authTimeType)) {
                        if(beginDate == null || endDate == null){
                            ToastUtils.show(this, getString(R.string.Please_select_date));
                            return;
                        }
                        if(rate == null || "".equals(rate)){
                            ToastUtils.show(this, getString(R.string.please_select_hz));
                            return;
                        }
                        if(!DateUtil.compare(beginDate, endDate)){
                            ToastUtils.show(this, getString(R.string.start_date_must_before_end_time));
                            return;
                        }
                    }
                    // Mode 3 needs a whole number from 2 to 255 inclusive. For example, "1", "300"
                    // and "abc" are refused, the last because it parses to -1.
                    if ("3".equals(authTimeType)) {
                        if(openNum == null || "".equals(openNum)){
                            ToastUtils.show(this, getString(R.string.enter_auth_times));
                            return;
                        }
                        int count;
                        try {
                            count = Integer.parseInt(openNum);
                        } catch (NumberFormatException e) {
                            count = -1;
                        }
                        if(count > 255 || count < 2){
                            ToastUtils.show(this, getString(R.string.auth_times_between_225));
                            return;
                        }
                        // Count mode is sent as "0"; the field keeps "3".
                        sendType = "0";
                    }
            // The loading dialog opens when the request starts and closes on every outcome.
            // Failures and error replies show nothing more and leave the screen open for another
            // try.
            PreAuthApi.batchAuthority(account, sendType, beginDate, endDate,rate,openNum, doorList,new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(PreAuthApplyActivity.this,"");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    Gson gson = new Gson();
                    // Counts the results whose authResult is "1". For example, three results
                    // marked "1", "0" and "1" produce a message reporting 2 successes.
                    batchAuthorityBean = gson.fromJson(data, BatchAuthorityBean.class);
                    int authAccount =0;
                    for(BatchAuthorityBean.AuthorizeResultsBean bean : batchAuthorityBean.getAuthorizeResults()){
                        if("1".equals(bean.getAuthResult())){
                            authAccount++;
                        }
                    }
                    ToastUtils.show(PreAuthApplyActivity.this, getString(R.string.you_have)+String.valueOf(authAccount)+getString(R.string.auth_success_p));
                    // Closes the screen 500 ms after the message, from the timer's own thread. The
                    // timer is then cancelled so that thread ends.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                            timer.cancel();
                        }
                    },500);
                }
                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                }
            });
    }


    /**
     * Offers the three modes in a dialog and shows the matching inputs: the date row for mode 1,
     * the date row plus week days for mode 2, and the count field alone for mode 3.
     */
    private void selectType(){
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.time_auth));
        list.add(getString(R.string.week_auth));
        list.add(getString(R.string.count_auth));
        showDialogshow(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txAuthType.setText(list.get(position));
                // List position 0, 1 or 2 becomes mode "1", "2" or "3". Week-day checks and the
                // typed count are not cleared here and still travel with the next request.
                authTimeType = String.valueOf(position+1);
                switch (authTimeType){
                    case "1":
                        llTimePicker.setVisibility(View.VISIBLE);
                        llEnterAuthCount.setVisibility(View.GONE);
                        llWeek.setVisibility(View.GONE);
                        break;
                    case "2":
                        llTimePicker.setVisibility(View.VISIBLE);
                        llEnterAuthCount.setVisibility(View.GONE);
                        llWeek.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        llTimePicker.setVisibility(View.GONE);
                        llWeek.setVisibility(View.GONE);
                        llEnterAuthCount.setVisibility(View.VISIBLE);
                        break;
                }
            }
        },list);
    }
    //弹出选择dialog
    private SelectDialog showDialogshow(SelectDialog.SelectDialogListener listener,List<String > list) {
        // The dialog is returned even when it is not shown.
        SelectDialog dialog = new SelectDialog(PreAuthApplyActivity.this, R.style.transparentFrameWindowStyle, listener, list);
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // that case is skipped.
        if (!PreAuthApplyActivity.this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    /**
     * Loads the doors of one base and adds a checkable label for each; the caller has already
     * emptied the label group and doorList.
     */
    private void getBaseDoor(final String baseNo){

        // Doors are fetched with the logged-in account, not with the account chosen for
        // authorization.
        PreAuthApi.getBaseDoor(SharePrefrenceUtils.getInstance().getAccount(),baseNo,new BaseCallback(){
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(PreAuthApplyActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                // Replaces doorsBean, which the listeners below read when a label is toggled.
                doorsBean= gson.fromJson(data,HomeMachineRoomBean.class);
                for(int i = 0;i<doorsBean.getList().size();i++){
                    rb = (CheckBox) getLayoutInflater().inflate(R.layout.item_checkbox, null);
                    FlexboxLayout.LayoutParams layoutParams  = new FlexboxLayout.LayoutParams(DpToPxUtils.dpToPx(PreAuthApplyActivity.this,-2),DpToPxUtils.dpToPx( PreAuthApplyActivity.this,33));
                    layoutParams.setMargins(10,10,10,10);
                    rb.setLayoutParams(layoutParams);
                    rb.setText(doorsBean.getList().get(i).getDoorName());
                    rb.setTextSize(16);
                    // Hides the standard check mark, so the label shows its state only through its
                    // background and text color.
                    rb.setButtonDrawable(android.R.color.transparent);
                    rb.setGravity(Gravity.CENTER);
                    rb.setPadding(10,10,10,10);
                    rb.setTextColor(getResources().getColorStateList(R.color.word_color_selector));
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        rb.setBackground(getResources().getDrawable(R.drawable.radio_group_selector));
                    }
                    fblFilterPrice1.addView(rb);
                    // The listener needs the door's index after the loop moves on; the shared rb
                    // field is reassigned on the next pass and is not used inside the listener.
                    final int finalI = i;
                    rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // A new map with the same three entries is built on every toggle, so
                            // the map added when a door is checked equals the one built when it is
                            // unchecked.
                            Map<String,String> map = new HashMap<>();
                            map.put("baseNo",baseNo);
                            map.put("doorId",doorsBean.getList().get(finalI).getDoorId());
                            map.put("lockId",doorsBean.getList().get(finalI).getLockId());
                            if (isChecked) {
                                doorList.add(map);
                            }else{
                                // removes the entry with the same door data, not the door's position
                                doorList.remove(map);
                            }
                        }
                    });
            }
            }
           @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }
}
