/*
 * Shows the details of one electric meter and links to its power-off alarm history and to a
 * battery screen. initData reads the intent extras. When num is 1, each value arrives as a
 * separate extra and is written straight into the views. Otherwise a serialized bean plus a
 * position select one meter row. initView then attaches click handlers, posts a lookup for the
 * meter number and, in the list case, fills the views from the selected row. The fields num,
 * eleList, position, eleno, elenoss, terminalno and baseNo carry state from initData to initView
 * and onClick, so initData must run first.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MeterManageBean;
import xdnj.towerlock2.bean.MeterManagerNewBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.Utils;

/**
 * 电表信息
 */

public class ElectricMeterDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.meters_id)
    TextView metersId;
    @BindView(R.id.tx_meter_model)
    TextView txMeterModel;
    @BindView(R.id.tx_meter_type)
    TextView txMeterType;
    @BindView(R.id.tx_electricity)
    TextView txElectricity;
    @BindView(R.id.tx_installation_time)
    TextView txInstallationTime;
    @BindView(R.id.tx_machine_name)
    TextView txMachineName;
    @BindView(R.id.tx_operator)
    TextView txOperator;
    @BindView(R.id.tx_price)
    TextView txPrice;
    @BindView(R.id.tx_dump_energy)
    TextView txDumpEnergy;
    @BindView(R.id.tx_upload_time)
    TextView txUploadTime;
    @BindView(R.id.rl_install)
    RelativeLayout rlInstall;
    @BindView(R.id.tx_meterId)
    TextView txMeterId;
    @BindView(R.id.tx_Have_electricity)
    TextView txHaveElectricity;
    @BindView(R.id.tx_current_electricity)
    TextView txCurrentElectricity;
    @BindView(R.id.tx_power_off_time)
    TextView txPowerOffTime;
    @BindView(R.id.tx_power_on_time)
    TextView txPowerOnTime;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.meter_id)
    TextView meterId;
    @BindView(R.id.Have_electricity)
    TextView HaveElectricity;
    @BindView(R.id.current_electricity)
    TextView currentElectricity;
    @BindView(R.id.bt_check_alarm_history)
    Button btCheckAlarmHistory;
    @BindView(R.id.bt_check_all)
    Button btCheckAll;
    /**
     * Mode chosen by the caller through the num extra: 1 means separate extras, 2 means a
     * MeterManageBean, and any other value means a MeterManagerNewBean.
     */
    private int num;
    private MeterManagerNewBean meterNewManageBean;
    private MeterManageBean meterManageBean;
    /**
     * Rows of the list the screen was opened from. In mode 2 they are converted from
     * MeterManageBean rows, so both list modes share one row type.
     */
    private List<MeterManagerNewBean.ElemeterInfoListBean> eleList;
    private List<MeterManageBean.EleListBean> eleList1;
    /**
     * Index into eleList of the meter shown. It is read from the position extra outside mode 1.
     */
    private int position;
    /**
     * Terminal number passed on to the alarm history screen.
     */
    String terminalno;
    /**
     * Base number passed to the battery screen. When it is null outside mode 1, both buttons are
     * hidden.
     */
    String baseNo;
    @BindView(R.id.tx_softver)
    TextView txSoftver;
    @BindView(R.id.rl_softver)
    RelativeLayout rlSoftver;
    @BindView(R.id.tx_sign)
    TextView txSign;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.tx_account)
    TextView txAccount;
    @BindView(R.id.rl_a_count)
    RelativeLayout rlACount;
    @BindView(R.id.tx_b_count)
    TextView txBCount;
    @BindView(R.id.rl_b_count)
    RelativeLayout rlBCount;
    @BindView(R.id.tx_c_count)
    TextView txCCount;
    @BindView(R.id.rl_c_count)
    RelativeLayout rlCCount;
    /**
     * Meter number sent as the eleid parameter of the lookup request.
     */
    private String eleno;
    private String eleid;
    /**
     * Meter number sent to the alarm history screen. initData sets it in mode 1; initView sets it
     * from the selected row otherwise.
     */
    String elenoss;

    @Override
    public int getLayout() {
        return R.layout.activity_electric_meter_details;
    }

    /**
     * In mode 1 the views were already filled by initData, so only the list case fills them here.
     */
    @Override
    public void initView() {

        center.setText(getString(R.string._Meter_data));
        left.setOnClickListener(this);
        btCheckAlarmHistory.setOnClickListener(this);
        btCheckAll.setOnClickListener(this);

        // The reply to this request is only logged, so the fields below come from the intent data,
        // not from the server.
        meterDetails();

        if (num != 1) {
            // A missing or empty list leaves every view at its layout default.
            if (eleList != null && eleList.size() != 0) {
                // The install time row is hidden in the list case; txInstallationTime is filled
                // only in mode 1.
                rlInstall.setVisibility(View.GONE);
                // A position outside the list throws IndexOutOfBoundsException.
                MeterManagerNewBean.ElemeterInfoListBean eleListBean = eleList.get(position);

                metersId.setText(getString(R.string.electricity_id) + eleListBean.getEleno());
                // Keeps the row's meter number for the alarm history button.
                elenoss = eleListBean.getEleno();
                txMeterModel.setText(eleListBean.getEleTypeName());
                txMeterType.setText(eleListBean.getEleSpecName());
                txDumpEnergy.setText(String.valueOf(eleListBean.getEleremaining()) + getString(R.string.degrees));
                txElectricity.setText(eleListBean.getCurrent() + "(A)");
                txMachineName.setText(eleListBean.getBaseName());
                txPrice.setText(eleListBean.getPrice());
                txOperator.setText(eleListBean.getVendorName());
                txMeterId.setText(eleListBean.getTerminalno());
                txHaveElectricity.setText(String.valueOf(eleListBean.getEleAllused()) + getString(R.string.degrees));
                txCurrentElectricity.setText(String.valueOf(eleListBean.getEleused()) + getString(R.string.degrees));

                // A missing report date shows the No_reporting_time text instead of an empty
                // field.
                if (eleListBean.getReportdate() == null) {
                    txUploadTime.setText(getString(R.string.No_reporting_time));
                } else {
                    txUploadTime.setText(eleListBean.getReportdate());
                }

                String A_Count = eleListBean.getAcountf();
                String B_Count = eleListBean.getBcountf();
                String C_Count = eleListBean.getCcountf();
                String softver = eleListBean.getSoftver();
                String sign = eleListBean.getSignalintensity();

                // A, B and C counts that are null or the literal text "null" show "--" instead.
                if (A_Count == null || "null".equals(A_Count)) {
                    txAccount.setText("--");
                } else {
                    txAccount.setText(A_Count);
                }

                if (B_Count == null || "null".equals(B_Count)) {
                    txBCount.setText("--");
                } else {
                    txBCount.setText(B_Count);
                }

                if (C_Count == null || "null".equals(C_Count)) {
                    txCCount.setText("--");
                } else {
                    txCCount.setText(C_Count);
                }

                txSoftver.setText(Utils.checkEmpty(softver));
                txSign.setText(Utils.checkEmpty(sign));


                // Power-off and power-on times are not read from the row, so both show "--" in the
                // list case.
                txPowerOffTime.setText("--");
                txPowerOnTime.setText("--");
            }
        }
    }

    /**
     * Posts the company id from shared preferences and the meter number to elemeter/getEleByEleid,
     * with the parameters encoded by toEncryptStr. The loading dialog opens before the request and
     * closes on failure, on error and on success, so none of these paths leaves it on screen.
     */
    private void meterDetails() {

        String url = "elemeter/getEleByEleid";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        // eleno is assigned only in initData, so it is null here if initData has not run.
        requestParam.putStr("eleid", eleno);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(ElectricMeterDetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // The reply body is only logged. Nothing is parsed from it or shown.
                LogUtils.e("电表++++++++++++++++" + data);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }


    @Override
    public void initData() {
        // getExtras returns null when no extras were sent, and the bundle reads below would then
        // throw NullPointerException.
        Bundle bundle = getIntent().getExtras();
        // The cast unboxes an Integer, so a missing num extra throws NullPointerException.
        num = (int) bundle.get("num");
        if (num == 1) {
            // String.valueOf turns a missing extra into the text "null", which is why the checks
            // below compare against that literal.
            eleno = String.valueOf(bundle.get("eleno"));
            elenoss = eleno;
            String eleTypeName = String.valueOf(bundle.get("eleTypeName"));
            String eleSpecName = String.valueOf(bundle.get("eleSpecName"));
            String eleremaining = String.valueOf(bundle.get("eleremaining"));
            String current = String.valueOf(bundle.get("current"));
            String reportdate = String.valueOf(bundle.get("reportdate"));
            String baseName = String.valueOf(bundle.get("baseName"));
            String price = String.valueOf(bundle.get("price"));
            String vendorName = String.valueOf(bundle.get("vendorName"));
            String eleused = String.valueOf(bundle.get("eleused"));
            String createTime = String.valueOf(bundle.get("createTime"));
            String eleAllused = String.valueOf(bundle.get("eleAllused"));
            terminalno = String.valueOf(bundle.get("terminalno"));
            String newRrecoverytime = String.valueOf(bundle.get("newRrecoverytime"));
            String newReporttime = String.valueOf(bundle.get("newReporttime"));
            baseNo = String.valueOf(bundle.get("baseNo"));
            String A_Count = String.valueOf(bundle.get("A_Count"));
            String B_Count = String.valueOf(bundle.get("B_Count"));
            String C_Count = String.valueOf(bundle.get("C_Count"));
            String softver = String.valueOf(bundle.get("softver"));
            String sign = String.valueOf(bundle.get("sign"));

            if (A_Count == null || "null".equals(A_Count)) {
                txAccount.setText("--");
            } else {
                txAccount.setText(A_Count);
            }

            if (B_Count == null || "null".equals(B_Count)) {
                txBCount.setText("--");
            } else {
                txBCount.setText(B_Count);
            }

            if (C_Count == null || "null".equals(C_Count)) {
                txCCount.setText("--");
            } else {
                txCCount.setText(C_Count);
            }
            txSoftver.setText(Utils.checkEmpty(softver));
            txSign.setText(Utils.checkEmpty(sign));

            // Power-off and power-on times are formatted by DateUtil.stampToDate. Empty or missing
            // values show "--".
            if (newReporttime == null || "".equals(newReporttime) || "null".equals(newReporttime)) {
                txPowerOffTime.setText("--");
            } else {
                txPowerOffTime.setText(DateUtil.stampToDate(newReporttime));
            }

            if (newRrecoverytime == null || "".equals(newRrecoverytime) || "null".equals(newRrecoverytime)) {
                txPowerOnTime.setText("--");
            } else {
                txPowerOnTime.setText(DateUtil.stampToDate(newRrecoverytime));
            }

            txHaveElectricity.setText(eleAllused + getString(R.string.degrees));
            txCurrentElectricity.setText(eleused + getString(R.string.degrees));
            metersId.setText(getString(R.string.electricity_id) + eleno);
            txMeterModel.setText(eleTypeName);
            txMeterType.setText(eleSpecName);
            txDumpEnergy.setText(eleremaining + getString(R.string.degrees));
            txElectricity.setText(current + "(A)");
            // Drops the last two characters of the creation time. A 10-character value shows only
            // its first 8, and a value shorter than 2 characters throws
            // StringIndexOutOfBoundsException.
            txInstallationTime.setText(createTime.substring(0, createTime.length() - 2));
            txMachineName.setText(baseName);
            txPrice.setText(price);
            txOperator.setText(vendorName);

            txMeterId.setText(terminalno);
            // reportdate is never null after String.valueOf, so only the literal "null" selects
            // the No_reporting_time text.
            if (reportdate.equals("null")) {
                txUploadTime.setText(getString(R.string.No_reporting_time));
            } else {
                txUploadTime.setText(reportdate);
            }
        } else {
            // Without a base number, neither the alarm history button nor the battery button is
            // shown.
            if (baseNo == null) {
                btCheckAlarmHistory.setVisibility(View.GONE);
                btCheckAll.setVisibility(View.GONE);
            }
            // Like num, position must be present as an int extra, or the unboxing cast throws.
            position = (int) bundle.get("position");
            if (num == 2) {
                // MeterManagementNewActivity sends a MeterManageBean; its rows carry the same fields.
                meterManageBean = (MeterManageBean) bundle.getSerializable("serializable");
                // Gson converts the rows by writing them to JSON and reading them back as the
                // other type. Fields match by their JSON names; a field the target type lacks is
                // dropped, and a field only the target has keeps its default.
                eleList = new Gson().fromJson(new Gson().toJson(meterManageBean.getEleList()), new TypeToken<List<MeterManagerNewBean.ElemeterInfoListBean>>() {}.getType());
            } else {
                meterNewManageBean = (MeterManagerNewBean) bundle.getSerializable("serializable");
                eleList = meterNewManageBean.getElemeterInfoList();
            }
            // The selected row's meter number becomes eleno for the request in meterDetails.
            // initView later sets elenoss from the same row.
            eleno = eleList.get(position).getEleno();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Dispatches by view id: back closes the screen, bt_check_all opens the battery screen, and
     * bt_check_alarm_history opens the power-off alarm screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_check_all:
                Bundle bundle = new Bundle();
                Intent intent1 = new Intent(ElectricMeterDetailsActivity.this, BatteryLeftBatteryActivity.class);
                // If baseNo is null, the extra is stored as null.
                bundle.putString("baseNo", baseNo);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.bt_check_alarm_history:
                Intent intent = new Intent();
                // terminalno is only set when num == 1.
                intent.putExtra("terminalNo", terminalno);
                // elenoss holds the meter number chosen in initData or initView.
                intent.putExtra("elenoss", elenoss);
                intent.setClass(ElectricMeterDetailsActivity.this, ElePowerOffAlarmActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills every @BindView field through the generated ViewBinder. Before this call those
        // fields are null.
        ButterKnife.bind(this);
    }
}
