/*
 * Lets the user record an electricity payment for a meter. Tapping the meter row opens
 * MeterMachineRoomActivity for a result. When it returns a base number and name, the screen shows
 * the name, reveals the meter and button sections, and posts the base number with the company id
 * to fetch that base's meters. The reply fills meterIdList and the parallel names list and shows
 * the summed usage. Picking a name in SelectDialog sets eleid and shows that meter's usage.
 * Confirming posts eleid, the typed amount, the account and the company id, shows a toast for the
 * returned code and closes the screen.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.BatteryMeterIdBean;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class AddPaymentRecordsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;

    @BindView(R.id.chage_machine_room)
    TextView chageMachineRoom;
    @BindView(R.id.rl_meter)
    RelativeLayout rlMeter;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tx_meters_id)
    TextView txMetersId;
    @BindView(R.id.chage_user)
    ImageView chageUser;
    @BindView(R.id.select_item)
    RelativeLayout selectItem;
    @BindView(R.id.tx_electricity)
    TextView txElectricity;
    @BindView(R.id.ed_device_state)
    EditText etDeviceState;
    @BindView(R.id.ll_add_meter_base)
    LinearLayout llAddMeterBase;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;

    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();

    /**
     * Request code given to startActivityForResult for choosing a base. onActivityResult reacts
     * only when this and SELECTBASE_RESULT_CODE both match.
     */
    public static int SELECTBASE_REQUEST_CODE = 20;
    public static int SELECTBASE_RESULT_CODE = 22;
    //存储得到的电表编号,以及用电量
    List<BatteryMeterIdBean.EleListBean> meterIdList = new ArrayList<>();
    /**
     * Meter numbers in the same order as meterIdList, so a dialog position indexes both lists.
     * Stays null until the first meter reply arrives.
     */
    private ArrayList<String> names;
    private double maxNum = 0;
    /**
     * Id of the chosen meter. It is reset to null on each new meter list, and btn_ok refuses to
     * submit while it is null or empty.
     */
    private String eleid;
    private String areaName;
    private String areaNo;
    private String baseNum;
    /**
     * Trimmed text of the amount field, captured in onClick just before requestAddPayRecords reads
     * it.
     */
    private String payamount;

    @Override
    public int getLayout() {
        return R.layout.activity_add_payment_records;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.Add_payment_record));
        chageMachineRoom.setText(getString(R.string.please_select_base));

    }

    @Override
    public void initData() {

    }


    @Override
    public void initListener() {
        left.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        rlMeter.setOnClickListener(this);
        txElectricity.setOnClickListener(this);
        etDeviceState.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code must equal SELECTBASE_RESULT_CODE (22) rather than the platform's
        // RESULT_OK, and the null check on data protects the extras read below.
        if (requestCode == SELECTBASE_REQUEST_CODE && resultCode == SELECTBASE_RESULT_CODE && data != null) {
            Bundle extras = data.getExtras();
            String baseNo = (String) extras.get("baseNo");
            String baseName = (String) extras.get("baseName");
            chageMachineRoom.setText(baseName);
            rlMeter.setBackgroundColor(getResources().getColor(R.color.background));
            llAddMeterBase.setVisibility(View.VISIBLE);
            rlBtn.setVisibility(View.VISIBLE);
            // The meter picker row becomes clickable only after a base is chosen. If it is tapped
            // before the meter reply lands, showDialog skips showing because names is still null.
            selectItem.setOnClickListener(this);
            //返回即请求对应基站的电表用量
            requestGetEleMeterListByBaseno(baseNo);

        }
    }

    /**
     * 根据基站号得到对应的电表编号
     *
     * @param baseNo
     */
    private void requestGetEleMeterListByBaseno(String baseNo) {
        final String url = "elemeter/getEleMeterListByBaseno";
        final String companyid = SharePrefrenceUtils.getInstance().getCompanyid();
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("baseno", baseNo);
        requestParam.putStr("companyid", companyid);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                // The loading dialog is shown before the request and dismissed in each of the
                // three outcome callbacks.
                LoadingDialog.show(AddPaymentRecordsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                BatteryMeterIdBean batteryMeterIdBean = gson.fromJson(data, BatteryMeterIdBean.class);
                List<BatteryMeterIdBean.EleListBean> eleList = batteryMeterIdBean.getEleList();
                // A reply without eleList leaves the previous lists, selection and texts
                // untouched.
                if (eleList != null) {
                    // Clearing eleid and the meter text forces a new meter choice for this base
                    // before anything can be submitted.
                    eleid = null;
                    txMetersId.setText("");
                    meterIdList.clear();
                    meterIdList.addAll(eleList);
                    names = new ArrayList<String>();
                    // Sums eleused over all meters, skipping null values. For example, 12.5, null
                    // and 7.5 give 20.0. A non-numeric value makes parseDouble throw
                    // NumberFormatException.
                    double maxNum = 0;
                    for (int i = 0; i < meterIdList.size(); i++) {
                        String eleused = eleList.get(i).getEleused();
                        if (eleused != null) {
                            maxNum += Double.parseDouble(eleList.get(i).getEleused());
                            LogUtils.e(String.valueOf(maxNum));
                        }
                        String eleno = meterIdList.get(i).getEleno();
                        names.add(eleno);
                    }
                    // Shows the base total until a single meter is picked, when onItemClick
                    // replaces it with that meter's own usage.
                    txElectricity.setText(String.valueOf(maxNum));
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                this.finish();
                break;
            case R.id.select_item:
                //选择电表编号
                showMyDialog();
                break;
            case R.id.btn_ok:
                // Submission needs both a picked meter (eleid neither null nor empty) and a
                // non-blank amount. Each missing piece gets its own toast, and no request is sent.
                if (!"".equals(eleid) && eleid != null) {
                    //添加电费充值
                    if ("".equals(etDeviceState.getText().toString().trim())) {
                        ToastUtils.show(this,getString(R.string.enter_payment_amount));
                        return;
                    } else {
                        payamount = etDeviceState.getText().toString().trim();
                    }
                    requestAddPayRecords();
                }else {
                    ToastUtils.show(this,getString(R.string.Select_meter_ID));
                }

                break;
            case R.id.rl_meter:
                // The picker's answer comes back through onActivityResult with
                // SELECTBASE_REQUEST_CODE.
                Intent intent = new Intent();
                //设置跳转的activity
                intent.setClass(this, MeterMachineRoomActivity.class);
                intent.putExtra("num", 1);
                startActivityForResult(intent, SELECTBASE_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    private void requestAddPayRecords() {
        String url = "elemeter/addElePayment";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("eleid", eleid);
        requestParam.putStr("payamount", payamount);
        requestParam.putStr("account",SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("companyid",SharePrefrenceUtils.getInstance().getCompanyid());
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddPaymentRecordsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);
                // The result code is matched by substring in the order 0, 1, 2, 3, 4, and the
                // first digit it contains picks the toast. A code containing none of them shows no
                // toast.
                if (resultCodeBean != null && resultCodeBean.getResultCode().contains("0")) {
                    //添加成功
                    ToastUtils.show(AddPaymentRecordsActivity.this, getResources().getString(R.string.success));
                }else if (resultCodeBean != null) {
                    if (resultCodeBean.getResultCode().contains("1")){
                        ToastUtils.show(AddPaymentRecordsActivity.this,getResources().getString(R.string.system_error));
                    }else if (resultCodeBean.getResultCode().contains("2")){
                        ToastUtils.show(AddPaymentRecordsActivity.this,getResources().getString(R.string.input_errors));
                    }else if (resultCodeBean.getResultCode().contains("3")){
                        ToastUtils.show(AddPaymentRecordsActivity.this,getResources().getString(R.string.meter_not_exist));
                    }else if (resultCodeBean.getResultCode().contains("4")){
                        ToastUtils.show(AddPaymentRecordsActivity.this,getResources().getString(R.string.User_not_exist));
                    }
                }
                // The activity closes after any parsed reply, whether it reported success or an
                // error code. Network failures and server errors keep it open so the user can
                // retry.
                AddPaymentRecordsActivity.this.finish();

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                    ToastUtils.show(AddPaymentRecordsActivity.this, errorMsg);
                }

            }
        });
    }

    private void showMyDialog() {
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes names and meterIdList alike because the same loop filled both.
                String eleno = names.get(position);
                txMetersId.setText(String.valueOf(eleno));
                eleid = meterIdList.get(position).getEleid();
                txElectricity.setText(meterIdList.get(position).getEleused());



            }
        }, names);

    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {

        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // With no names yet, meaning no meter reply has arrived, or with the activity finishing,
        // the dialog is built but not shown. showMyDialog ignores the returned instance.
        if (names == null || isFinishing()) {
            return dialog;
        }
        dialog.show();

        return dialog;
    }

}
