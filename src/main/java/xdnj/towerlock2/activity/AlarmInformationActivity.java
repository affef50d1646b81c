/*
 * Shows the details of one alarm. initView reads a mode number, base number, door id and lock
 * state from the launching intent, and every onResume posts these to the server and fills the text
 * rows from the JSON reply. The mode, held in num, decides which intent extras are required,
 * whether the bottom button row starts hidden and how the reply is parsed; in mode 1 the reply
 * also decides whether btn_ok may open the linked work order.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.LookPicAdpter;
import xdnj.towerlock2.bean.AlarmMessageBean;
import xdnj.towerlock2.bean.MyBaseAlarmDetailsBean;
import xdnj.towerlock2.bean.MyDetailsData;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.Utils;

public class AlarmInformationActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.baojin_time)
    TextView baojinTime;
    @BindView(R.id.rl_10)
    RelativeLayout rl10;
    @BindView(R.id.rl_11)
    RelativeLayout rl11;
    @BindView(R.id.bj_jizhan_num)
    TextView bjJizhanNum;
    @BindView(R.id.jizhan_name)
    TextView jizhanName;
    @BindView(R.id.jizhan_men)
    TextView jizhanMen;
    @BindView(R.id.suoxin_id)
    TextView suoxinId;
    @BindView(R.id.suoxin_xh)
    TextView suoxinXh;
    @BindView(R.id.suoshu_quyu)
    TextView suoshuQuyu;
    @BindView(R.id.menci_zhuangtai)
    TextView menciZhuangtai;
    @BindView(R.id.shesuo_status)
    TextView shesuoStatus;
    @BindView(R.id.rl_12)
    LinearLayout rl12;
    @BindView(R.id.recly2)
    RecyclerView recly2;
    @BindView(R.id.rl_13)
    RelativeLayout rl13;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.jifangmen)
    TextView jifangmen;
    @BindView(R.id.linear_button)
    LinearLayout linearButton;
    @BindView(R.id.jz_name)
    TextView jzName;
    @BindView(R.id.rl_mc)
    RelativeLayout rlMc;
    /**
     * Display mode taken from the VISIBLE extra. Only modes 1, 3, 4 and 5 get extra handling in
     * initView, and only mode 1 parses the reply twice and enables btn_ok.
     */
    private int num;
    private Handler handler;
    private String doorId;//锁信唯一标识
    private String selectedDoorId;//锁信唯一标识
    private List<MyBaseAlarmDetailsBean> list = new ArrayList<>();
    private ArrayList<MyBaseAlarmDetailsBean> jsonObjects = new ArrayList<>();
    private LookPicAdpter lookPicAdpter;
    private String alarmId;
    private List<AlarmMessageBean.AlarmListBean> alarmList;
    private String baseNo;
    private MyBaseAlarmDetailsBean baseAlarmDetailsBean;
    private MyDetailsData myDetailsData;
    /**
     * Set only in mode 1 when the reply's dealWith is 0, and passed as ORDER_NO when btn_ok is
     * tapped; it is null until then.
     */
    private String workOrderId;
    private String homeDoorId;
    private String myDoorId;
    /**
     * Lock state sent with every detail request; initView shows how each mode reads it.
     */
    private int lockstaus;
    private int homeLockstaus;
    /**
     * The magnet row's text colours from the layout. They are saved in onCreate so that an "off"
     * reply can undo the red set by an earlier "on" reply.
     */
    private ColorStateList menciDefaultColors;

    @Override
    public int getLayout() {
        return R.layout.activity_alarm_information;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.alarm_message));
        btnOk.setText(getString(R.string.go_handle));

        // VISIBLE must be present as an int, because unboxing a missing value throws
        // NullPointerException. The same holds for lockstaus in modes 1 and 4.
        Bundle extras = getIntent().getExtras();
        num = (int) extras.get("VISIBLE");
        baseNo = (String) extras.get("baseNo");
        // Any other mode leaves myDoorId null, which makes setLoadData call the pump-alarm
        // endpoint instead.
        if (num == 1) {
            myDoorId = (String) extras.get("doorId");
            lockstaus = (int) extras.get("lockstaus");
        } else if (num == 4) {
            // Mode 4 hides the button row from the start, and the reply handling never shows it
            // again, because only mode 1 changes its visibility.
            linearButton.setVisibility(View.GONE);
            myDoorId = (String) extras.get("doorId");
            lockstaus = (int) extras.get("lockstaus");
        } else if (num == 3) {
            myDoorId = (String) extras.get("doorId");
            // MachineRoomDetailsActivity sends no lockstaus; it stays 0.
            lockstaus = extras.getInt("lockstaus");
            linearButton.setVisibility(View.GONE);
        } else if (num == 5) {
            myDoorId = (String) extras.get("doorId");
            // String.valueOf accepts the extra as either a number or a string: Integer 2 and "2"
            // both give 2. A missing extra becomes "null", and parseInt then throws
            // NumberFormatException.
            String lockstaus1 = String.valueOf(extras.get("lockstaus"));
          lockstaus = Integer.parseInt(lockstaus1);
            linearButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the details each time the activity comes
        // back to the foreground.
        setLoadData();

    }
    /**
     * 加载告警详情
     */
    private void setLoadData() {
        // Door alarms use this endpoint. A null myDoorId switches the request to the pump-alarm
        // endpoint; this happens in any mode other than 1, 3, 4 and 5, or when the doorId extra is
        // absent.
        String port="base/getAlarmDetail";
        RequestParam requestParam = new RequestParam();
        if (myDoorId==null){
            port="base/getPumpAlarmDetail";
        }
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("doorId",myDoorId);
        requestParam.putInt("lockstaus",lockstaus);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // The dialog opened here is closed in each of the three outcome callbacks below.
                LoadingDialog.show(AlarmInformationActivity.this, "");
            }
            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure only closes the dialog, so no message is shown and the views
                // keep their previous values.
                LoadingDialog.dimiss();
            }
            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                // Mode 1 first parses the reply as MyBaseAlarmDetailsBean. The pass after this
                // block still runs in mode 1, so its text values overwrite the ones set here.
                if (num == 1) {
                    final Gson gson = new Gson();
                    baseAlarmDetailsBean = gson.fromJson(data, MyBaseAlarmDetailsBean.class);
                    if (baseAlarmDetailsBean != null) {

                        String alarmTime = Utils.checkEmpty(baseAlarmDetailsBean.getCreateTime());
                        // Drops the last two characters of the time, so a 21-character string
                        // keeps its first 19. A value shorter than two characters makes substring
                        // throw.
                        baojinTime.setText(alarmTime.substring(0,alarmTime.length()-2));
                        jizhanMen.setText(Utils.checkEmpty(baseAlarmDetailsBean.getDoorName()));
                        bjJizhanNum.setText(Utils.checkEmpty(baseAlarmDetailsBean.getBasenum()));
                        jizhanName.setText(Utils.checkEmpty(baseAlarmDetailsBean.getBaseName()));
                        suoxinId.setText(Utils.checkEmpty(baseAlarmDetailsBean.getLockId()));
                        suoxinXh.setText(Utils.checkEmpty(baseAlarmDetailsBean.getLockType()));
                        suoshuQuyu.setText(Utils.checkEmpty(baseAlarmDetailsBean.getAreaName()));
                        // A missing dealWith leaves the button row as initView left it, and a
                        // non-numeric value makes parseInt throw.
                        String dealNewWith = baseAlarmDetailsBean.getDealWith();
                        if (dealNewWith != null) {
                            int dealWith = Integer.parseInt(Utils.checkEmpty(baseAlarmDetailsBean.getDealWith()));
                            // 0 shows the row holding btn_ok and keeps the work order id for the
                            // click handler; any other number hides the row.
                            if (dealWith == 0) {
                                linearButton.setVisibility(View.VISIBLE);
                                workOrderId = Utils.checkEmpty(baseAlarmDetailsBean.getWorkOrderId());
                            } else {
                                linearButton.setVisibility(View.GONE);
                            }
                        }

                        // A null field hides its whole row, but the checks below still write "on"
                        // into it, since null is not "0".
                        if (baseAlarmDetailsBean.getMagnetometer() == null){
                            rlMc.setVisibility(View.GONE);
                        }
                        if (baseAlarmDetailsBean.getLatchcondition() == null){
                            rl12.setVisibility(View.GONE);
                        }

                        // Only the exact string "0" counts as off. Any other value, null included,
                        // shows "on" in red.
                        if ("0".equals(baseAlarmDetailsBean.getMagnetometer())) {
                            menciZhuangtai.setText(getString(R.string.off));
                        } else {
                            menciZhuangtai.setTextColor(ContextCompat.getColor(AlarmInformationActivity.this, R.color.color_text_red));
                            menciZhuangtai.setText(getString(R.string.on));

                        }
                        // The latch row follows the same rule: only "0" is off.
                        if ("0".equals(baseAlarmDetailsBean.getLatchcondition())) {
                            shesuoStatus.setText(getString(R.string.off));
                        } else {
                            shesuoStatus.setTextColor(ContextCompat.getColor(AlarmInformationActivity.this, R.color.color_text_red));
                            shesuoStatus.setText(getString(R.string.on));

                        }

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AlarmInformationActivity.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recly2.setLayoutManager(mLayoutManager);
                        recly2.setHasFixedSize(true);
                        recly2.setAdapter(lookPicAdpter);


                    }
                }

                // Runs in every mode, mode 1 included. Unlike the mode 1 block, it never changes
                // the button row and never hides rows for missing fields.
                final Gson gson = new Gson();
                myDetailsData = gson.fromJson(data, MyDetailsData.class);
                if (myDetailsData != null) {
                    String createTime = Utils.checkEmpty(myDetailsData.getCreateTime());
                    baojinTime.setText(createTime.substring(0,createTime.length()-2));
                    jizhanMen.setText(Utils.checkEmpty(myDetailsData.getDoorName()));
                    bjJizhanNum.setText(Utils.checkEmpty(myDetailsData.getBasenum()));
                    jizhanName.setText(Utils.checkEmpty(myDetailsData.getBaseName()));
                    suoxinId.setText(Utils.checkEmpty(myDetailsData.getLockId()));
                    // A missing lock type shows the fixed label "CL" instead of going through
                    // checkEmpty.
                    if (myDetailsData.getLockType() ==null){
                        suoxinXh.setText("CL");
                    }else {
                        suoxinXh.setText(Utils.checkEmpty(myDetailsData.getLockType()));
                    }

                    suoshuQuyu.setText(Utils.checkEmpty(myDetailsData.getAreaName()));
                    if ("0".equals(myDetailsData.getMagnetometer())) {
                        // Restores the layout colours saved in onCreate. Each onResume reloads,
                        // and an earlier "on" reply may have turned this text red.
                        menciZhuangtai.setTextColor(menciDefaultColors);
                        menciZhuangtai.setText(getString(R.string.off));
                    } else {
                        menciZhuangtai.setTextColor(ContextCompat.getColor(AlarmInformationActivity.this,R.color.color_text_red));
                        menciZhuangtai.setText(getString(R.string.on));
                    }

                    if ("0".equals(myDetailsData.getLatchcondition())) {
                        shesuoStatus.setText(getString(R.string.off));
                    } else {
                        shesuoStatus.setTextColor(ContextCompat.getColor(AlarmInformationActivity.this,R.color.color_text_red));
                        shesuoStatus.setText(getString(R.string.on));
                    }

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AlarmInformationActivity.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recly2.setLayoutManager(mLayoutManager);
                        recly2.setHasFixedSize(true);
                        recly2.setAdapter(lookPicAdpter);

                }



            }
            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                // The server's error message is shown to the user as it arrives, after the dialog
                // has closed.
                ToastUtils.show(AlarmInformationActivity.this, errorMsg);
                Log.i("123", errorMsg);
            }
        });
        }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * 转去处理
     */
    private void gotohandle() {
        // Only a mode 1 reply fills baseAlarmDetailsBean, so this method must run after such a
        // reply has been parsed; before that the bean is null.
        if (baseAlarmDetailsBean.getLockId() != null) {
            if (num == 1) {
                String port="openLog/disposeWaringMessage";
                RequestParam requestParam = new RequestParam();
                requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
                // The server is given the alarm as the bean's id under the key "id", while
                // chageState sends an "alarmid" key instead.
                requestParam.putStr("id", String.valueOf(baseAlarmDetailsBean.getId()));
                OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(AlarmInformationActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        // Uses the application context because the activity finishes right after
                        // this, and the toast outlives it.
                        ToastUtils.show(MyApplication.getInstances().getApplicationContext(), getString(R.string.alter_success));
                        finish();
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(AlarmInformationActivity.this, errorMsg);

                    }
                });
            }
        }


    }

    @OnClick({R.id.left, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.btn_ok:
                // btn_ok does nothing outside mode 1. In mode 1 it opens the work order whose id
                // the last reply supplied; that id is null if dealWith was not 0.
                if (num == 1) {
                    Intent intent = new Intent(AlarmInformationActivity.this, MyWorkOrderWeiJieDanActivity.class);
                    intent.putExtra("ORDER_NO", workOrderId);
                    // FINISH 1 goes along to the work-order screen, and this screen then closes
                    // itself so that back does not return here.
                    intent.putExtra("FINISH", 1);
                    startActivity(intent);
                    finish();
                }
                break;

        }
    }

    /**
     * 转去处理
     */
    private void chageState() {
        // Only mode 4 acts here. alarmId must have been set; otherwise the user sees the
        // data-exception toast and nothing is sent.
        if (num==4){
            if (alarmId!=null){ String port="openLog/disposeWaringMessage";
                RequestParam requestParam = new RequestParam();
                requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
                requestParam.putStr("alarmid",alarmId);
                OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(AlarmInformationActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(MyApplication.getInstances().getApplicationContext(), getString(R.string.alter_success));
                        finish();
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(AlarmInformationActivity.this, errorMsg);

                    }
                });}else {
                ToastUtils.show(this,getString(R.string.data_exception));
            }

        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before reading menciZhuangtai. The colours are saved before onResume,
        // which Android calls after onCreate, starts the first load.
        ButterKnife.bind(this);
        menciDefaultColors = menciZhuangtai.getTextColors();
    }
}
