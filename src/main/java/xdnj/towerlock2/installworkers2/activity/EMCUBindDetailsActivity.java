/*
 * Lets an installer bind an EMCU meter to a DTU at a base station, or inspect one that is already
 * bound. Intent extras set the mode: with no "id" the screen loads the station's DTU list and
 * collects DTU, port, meter type and meter number, then posts elemeter/addEle. A successful add
 * stores the returned id in emcuUUid and switches to the bound view. That view fetches device
 * details, fills the readings and load lists, then scans Bluetooth LE for a device named "EMCU-"
 * plus the meter number and connects to it. EventBus messages from BleModule then report the
 * connection and command results. emcuUUid, emcuId, dtuUUid, portseq and emcuType are shared by
 * the click handlers, network callbacks and Bluetooth events.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.bean.MeterListBean;
import xdnj.towerlock2.bean.MeterNewBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.common.widgets.ListViewForScrollView;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.installworkers2.adapter.EmcuLoadListAdapter;
import xdnj.towerlock2.installworkers2.dialog.AddEmcuLoadDialog;
import xdnj.towerlock2.installworkers2.network.GetEmcuByTerminalnoBean;
import xdnj.towerlock2.installworkers2.network.InstallWoker2Api;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 功能：绑定EMCU
 */

public class EMCUBindDetailsActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields in onCreate; they are null before that and after the
     * generated unbinder clears them.
     */
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tv_base_name)
    TextView tvBaseName;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_base_no)
    TextView tvBaseNo;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.tx_base_door)
    TextView txBaseDoor;
    @BindView(R.id.tx_dtu)
    TextView txDtu;
    @BindView(R.id.ll_select_dtu)
    RelativeLayout llSelectDtu;
    @BindView(R.id.tx_emcu_no)
    TextView txEmcuNo;
    @BindView(R.id.et_emcu_no)
    EditText etEmcuNo;
    @BindView(R.id.iv_bind)
    ImageView ivBind;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_crrut_ele)
    TextView tvCrrutEle;
    @BindView(R.id.tv_history_ele)
    TextView tvHistoryEle;
    @BindView(R.id.tv_stutas)
    TextView tvStutas;
    @BindView(R.id.tv_relay_stutas)
    TextView tvRelayStutas;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lv_upload_info)
    ListViewForScrollView lvUploadInfo;
    @BindView(R.id.lv_load_info)
    ListViewForScrollView lvLoadInfo;
    @BindView(R.id.ll_device_info)
    LinearLayout llDeviceInfo;
    @BindView(R.id.iv_add_load)
    ImageView ivAddLoad;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.tx_emcu_type1)
    TextView txEmcuType1;
    @BindView(R.id.tv_emcu_type)
    TextView tvEmcuType;
    @BindView(R.id.ll_select_emcu_type)
    RelativeLayout llSelectEmcuType;
    @BindView(R.id.tx_select_dtu_port)
    TextView txSelectDtuPort;
    @BindView(R.id.tx_dtu_port)
    TextView txDtuPort;
    @BindView(R.id.ll_select_dtu_port)
    RelativeLayout llSelectDtuPort;


    /**
     * Filled by requestMeterData; its terminal list must stay index-aligned with dtuNames for the
     * DTU picker.
     */
    MeterListBean meterListBean;
    /**
     * Empty until the DTU list arrives, and the DTU picker refuses to open while it is empty.
     */
    List<String> dtuNames = new ArrayList<>();
    /**
     * isAdd is decided once in initData from the "id" extra and is not reset after a successful
     * add. Because of that, a meter bound on this screen still gets the Bluetooth init command
     * when the connection succeeds.
     */
    boolean isAdd = true,isChange = false;
    private SimpleAdapter datasAdapter;
    private SimpleAdapter loadAdapter;
    /**
     * The scan screen is started with request code 1, and its result is used only when it comes
     * back with result code 2.
     */
    public static int GET_DTU_ID__REQUEST_CODE = 1;
    public static int GET_DTU_ID__RESULT_CODE = 2;
    /**
     * emcuUUid is the server id of the bound meter and is null in add mode. emcuId is the meter
     * number typed, scanned or loaded from the server. dtuUUid and dtuId come from the DTU picker.
     */
    String baseNum,baseNo,areaName,baseName,emcuUUid,dtuUUid,dtuId,emcuId;
    private GetEmcuByTerminalnoBean getEmcuByTerminalnoBean;
    /**
     * Zero means no type has been chosen. The picker stores position plus one, so the DC meter is
     * 1 and the current meter is 2, and showView reads those two codes back.
     */
    int emcuType = 0; //电表类型

    @Override
    public int getLayout() {
        return R.layout.activity_emcubind_details;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.emcu_install));
    }

    @Override
    public void initListener() {

    }

    /**
     * Set by showView to "EMCU-" plus the meter number; the scan callback compares advertised
     * names against it, so it must be set before scanning starts.
     */
    String emcuBleName;

    /**
     * Reads the station labels and the optional meter id from the intent extras. A missing "id"
     * puts the screen in add mode.
     */
    @Override
    public void initData() {
        baseNum = (String) getIntent().getSerializableExtra("base_num");
        baseNo=(String) getIntent().getSerializableExtra("base_no");
        areaName=(String) getIntent().getSerializableExtra("area_name");
        baseName=(String) getIntent().getSerializableExtra("base_name");
        emcuUUid = (String) getIntent().getSerializableExtra("id");
        if (emcuUUid == null) {
            isAdd = true;
        } else {
            isAdd = false;
        }
        tvArea.setText(areaName );
        tvBaseName.setText(baseName);
        tvBaseNo.setText(baseNum);

    }
    /**
     * Runs on every return to the screen, so the active view and its network request are refreshed
     * each time. For example, coming back from the scan screen in add mode reloads the DTU list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // After a successful add, emcuUUid is set, so later resumes show the bound state even
        // though isAdd is still true.
        if (isAdd && emcuUUid == null) {
            bindingView();

        } else {
            bindedView();

        }
    }
    /**
     * 已绑定的状态
     */
    private void bindedView() {
        // getDeviceInfo fills the views asynchronously, and the lines below only lock the inputs
        // and show the device panel and confirm button.
        getDeviceInfo();
        llDeviceInfo.setVisibility(View.VISIBLE);
        llSelectDtu.setEnabled(false);
        ivBind.setImageResource(R.drawable.icon_devices_bangdinghou);
        ivBind.setEnabled(false);
        right.setVisibility(View.GONE);
        etEmcuNo.setEnabled(false);
        etEmcuNo.setEnabled(false);
        llSelectEmcuType.setEnabled(false);
        btOk.setVisibility(View.VISIBLE);
        llSelectDtuPort.setEnabled(false);
    }
    /**
     * 绑定状态
     */
    private void bindingView() {
        // Requests the DTU list for this station number; until it arrives the DTU picker shows the
        // "please add DTU" toast.
        requestMeterData(baseNum);
        llDeviceInfo.setVisibility(View.GONE);
        llSelectDtu.setClickable(true);
        ivBind.setImageResource(R.drawable.icon_devices_bangding);
        ivBind.setClickable(true);
        right.setImageResource(R.drawable.saoma);
        right.setVisibility(View.VISIBLE);
        etEmcuNo.setEnabled(true);
        etEmcuNo.setClickable(true);
        btOk.setVisibility(View.GONE);
        llSelectDtuPort.setEnabled(true);
    }
    /**
     * 重新绑定的状态
     */
    private void changingView() {
        // Like the bound state, but the bind button and the meter number field stay enabled.
        llDeviceInfo.setVisibility(View.VISIBLE);
        llSelectDtu.setEnabled(false);
        ivBind.setImageResource(R.drawable.icon_devices_bangdinghou);
        ivBind.setEnabled(true);
        right.setVisibility(View.GONE);
        etEmcuNo.setEnabled(true);
        etEmcuNo.setEnabled(true);
        llSelectEmcuType.setEnabled(false);
        btOk.setVisibility(View.VISIBLE);
    }

    /**
     * Single click handler for all eight clickable views; the generated binder forwards each click
     * here with the clicked view.
     */
    @OnClick({R.id.left, R.id.right, R.id.ll_select_dtu, R.id.bt_ok,R.id.iv_bind,R.id.ll_select_emcu_type,R.id.iv_add_load,R.id.ll_select_dtu_port})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                Intent intent = new Intent();
                intent = intent.setClass(this, CaptureActivity.class);
                intent.putExtra("TAG", "EMCU_ADD");
                // The scan result arrives in onActivityResult, which fills the meter number field.
                startActivityForResult(intent,  GET_DTU_ID__REQUEST_CODE);
                break;
            case R.id.bt_ok:
                // The confirm button is visible only in the bound states. emcuId there comes from
                // showView, so the test command uses the server's meter number.
                bleOperate.emcuTest(emcuId);
                break;
            case R.id.iv_bind:
                // The trimmed field text is captured just before validation, so a number typed
                // after scanning replaces the scanned one.
                emcuId = etEmcuNo.getText().toString().trim();
                addEmcu();
                break;
            case R.id.ll_select_dtu://选择DTU
                if(dtuNames.size() == 0){
                    ToastUtils.show(this,getString(R.string.please_add_dtu));
                    return;
                }
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long i) {
                        // Position indexes dtuNames and the terminal list together, which
                        // requestMeterData keeps in the same order.
                        dtuId = dtuNames.get(position);
                        txDtu.setText(dtuId);
                        dtuUUid = meterListBean.getTerminalList().get(position).getTerminaluuid();
                    }
                }, dtuNames);
                break;
            case R.id.ll_select_dtu_port://端口
                List<String> nums = new ArrayList<>();
                // Offers ports "1" to "8"; choosing the third entry sets portseq to 3.
                for(int i = 1;i < 9;i++){
                    nums.add(String.valueOf(i));
                }
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long i) {
                        txDtuPort.setText(nums.get(position));
                        portseq = Integer.parseInt(nums.get(position));
                    }
                }, nums);
                break;
            case R.id.ll_select_emcu_type://选择EMCU电表类型
                final List<String> types = new ArrayList<>();
                types.add(getString(R.string.dc_meter));
                types.add(getString(R.string.current_meter));
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long i) {
                        tvEmcuType.setText(types.get(position));
                        // Position 0 gives 1 and position 1 gives 2, so emcuType is non-zero once
                        // any type is picked.
                        emcuType = position+1;
                    }
                }, types);
                break;
            case R.id.iv_add_load://添加负载
                // The dialog is given the bound meter's id, and its refresh callback reloads the
                // device info so a new load appears in the list.
                AddEmcuLoadDialog.show(this, emcuUUid, new AddEmcuLoadDialog.OnClickListner() {
                    @Override
                    public void onRefresh() {
                        getDeviceInfo();
                    }
                });
                break;

        }
    }
    /**
     * Checks the inputs in order and shows a toast for the first one missing: DTU, meter number,
     * meter type, then port. Only when all four are set does it post the add request.
     */
    private void addEmcu() {
        if(dtuUUid == null){
            ToastUtils.show(this,getString(R.string.please_select_dtu));
        }else if(emcuId == null || "".equals(emcuId)){
            ToastUtils.show(this,getString(R.string.please_get_device_no));
        }else if(emcuType == 0){
            ToastUtils.show(this,getString(R.string.please_select_meter_type));
        }else if(portseq == 0){
            ToastUtils.show(this,"请选择DTU端口号");
        }
        else{
            // The meter number is sent both as eleno and as eleaddr. Vendor, type, spec and
            // readings are fixed values, and only DTU, company, port and EMCU type vary.
            String url = "elemeter/addEle";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
            requestParam.putStr("terminaluuid", dtuUUid);
            requestParam.putStr("eleno",emcuId);
            requestParam.putStr("eleaddr",emcuId);
            requestParam.putInt("vendorid", 1);
            requestParam.putInt("eletype", 4);
            requestParam.putInt("elespec", 4);
            requestParam.putDouble("current",0.00);
            requestParam.putDouble("oldelevalue", 0.00);
            requestParam.putDouble("newelevalue", 0.00);
            requestParam.putStr("zywlelenum",null);
            requestParam.putStr("amplify",String.valueOf(1));
            requestParam.putInt("portseq",portseq);
            requestParam.putInt("emcutype",emcuType);

            // The parameters are sent through toEncryptStr, and the loading dialog spans the
            // request because every callback path dismisses it.
            OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(EMCUBindDetailsActivity.this,"");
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
                    // Any response that contains the text "errorCode" is reported with the
                    // meters_most message and is not parsed.
                    boolean errorCode = data.contains("errorCode");
                    if (errorCode) {
                        ToastUtils.show(EMCUBindDetailsActivity.this,getString(R.string.meters_most));
                    } else {
                        MeterNewBean meterNewBean = gson.fromJson(data, MeterNewBean.class);
                        if (meterNewBean != null) {
                            if ("0".equals(meterNewBean.getResultCode())) {
                                ToastUtils.show(EMCUBindDetailsActivity.this, getString(R.string.add_success));
                                // The server's new id becomes emcuUUid, which getDeviceInfo uses
                                // and which makes onResume keep the bound state.
                                emcuUUid = meterNewBean.getEleid();
                                bindedView();

                            } else {
                                ToastUtils.show(EMCUBindDetailsActivity.this, getString(R.string.add_failure));
                            }

                        }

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
    }

    /**
     * Loads the bound meter's details by emcuUUid; on result code "0" showView fills the screen,
     * otherwise a failure toast appears.
     */
    private void getDeviceInfo() {//获取EMCU设备信息
        InstallWoker2Api.getEmcuByTerminalno(emcuUUid, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(EMCUBindDetailsActivity.this,"");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                getEmcuByTerminalnoBean = new Gson().fromJson(data, GetEmcuByTerminalnoBean.class);
                if("0".equals(getEmcuByTerminalnoBean.getResultCode())){
                    showView();
                }else {
                    ToastUtils.show(EMCUBindDetailsActivity.this,"获取数据失败");
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }
    /**
     * Fills the read-only panel from the response, then starts the Bluetooth scan. This runs after
     * every successful device-info load, including the reload after adding a load.
     */
    private void showView() {
        // Keeps the server's meter number for the test command and for the Bluetooth name built
        // below.
        emcuId = getEmcuByTerminalnoBean.getList().getEleno();
        tvCrrutEle.setText(String.valueOf(getEmcuByTerminalnoBean.getList().getElereading()));
        etEmcuNo.setText(String.valueOf(getEmcuByTerminalnoBean.getList().getEleno()));
        txDtu.setText(String.valueOf(getEmcuByTerminalnoBean.getList().getTerminalno()));
        txDtuPort.setText(String.valueOf(getEmcuByTerminalnoBean.getList().getEmcuportseq()));
        // Only codes 1 and 2 set the type label; any other code leaves it unchanged.
        if(getEmcuByTerminalnoBean.getList().getEmcutype()== 1){
            tvEmcuType.setText(getString(R.string.dc_meter));
        }else if(getEmcuByTerminalnoBean.getList().getEmcutype()== 2){
            tvEmcuType.setText(getString(R.string.current_meter));
        }
        // A null usage value shows an empty string instead of the text "null".
        tvHistoryEle.setText(getEmcuByTerminalnoBean.getList().getEleused() == null ?"":String.valueOf(getEmcuByTerminalnoBean.getList().getEleused()));
        switch (getEmcuByTerminalnoBean.getList().getEleStatus()){
            case 1:
                tvStutas.setText("");
                break;
            case 9:
                tvStutas.setText("");
                break;
        }
        // The reading list gets an adapter only when there are reports, so an empty response
        // leaves the previous adapter in place.
        if(getEmcuByTerminalnoBean.getList().getReportRmation() != null && getEmcuByTerminalnoBean.getList().getReportRmation().size() > 0) {
            // The map keys name, value and date are bound in that order to the views tv_datas_id,
            // tv_datas_name and tv_datas_value.
            datasAdapter = new SimpleAdapter(this, bean2List(getEmcuByTerminalnoBean.getList().getReportRmation()), R.layout.item_emcu_datas_list, new String[]{"name", "value","date"}, new int[]{R.id.tv_datas_id, R.id.tv_datas_name, R.id.tv_datas_value});
            lvUploadInfo.setAdapter(datasAdapter);
            datasAdapter.notifyDataSetChanged();
        }
        if(getEmcuByTerminalnoBean.getList().getDeviceInformation().size() > 0) {
            final EmcuLoadListAdapter emcuLoadListAdapter = new EmcuLoadListAdapter(getEmcuByTerminalnoBean.getList().getDeviceInformation(),this);
            // Tapping a load opens BindHousingActivity with that load's loaduuid under the extra
            // "uuid".
            emcuLoadListAdapter.setItemOnClickListener(new EmcuLoadListAdapter.ItemListener() {
                @Override
                public void setOnClickListener(int position) {
                    Intent intent = new Intent();
                    intent.putExtra("uuid",getEmcuByTerminalnoBean.getList().getDeviceInformation().get(position).getLoaduuid());
                    intent.setClass(EMCUBindDetailsActivity.this,BindHousingActivity.class);
                    startActivity(intent);
                }
            });
            lvLoadInfo.setAdapter(emcuLoadListAdapter);
            emcuLoadListAdapter.notifyDataSetChanged();

        }
        // For example, meter number 123 gives the Bluetooth name "EMCU-123". The loading dialog
        // stays up until the connection event dismisses it.
        emcuBleName = "EMCU-"+getEmcuByTerminalnoBean.getList().getEleno();
        LoadingDialog.show(this,"正在连接蓝牙"+emcuBleName);
        BleModule.getInstance().scan(leScanCallback);
    }
    /**
     * Turns report beans into rows for SimpleAdapter and skips null beans. Data types 1 to 7
     * choose a localized label; any other type leaves "name" unset, so that row's label view is
     * left empty.
     */
    private List<Map<String, Object>> bean2List(List<GetEmcuByTerminalnoBean.ListBean.ReportRmationBean> data) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (GetEmcuByTerminalnoBean.ListBean.ReportRmationBean bean : data) {
            Map<String, Object> map = new HashMap<>();
            if (bean != null) {
                switch (bean.getDatatype()){
                    case 1:
                        map.put("name",getString(R.string.relay_type));
                        break;
                    case 2:
                        map.put("name",getString(R.string.Voltage));
                        break;
                    case 3:
                        map.put("name",getString(R.string.rated_current));
                        break;
                    case 4:
                        map.put("name",getString(R.string.powerW));
                        break;
                    case 5:
                        map.put("name",getString(R.string.With_electricity));
                        break;
                    case 6:
                        map.put("name",getString(R.string.power_factor));
                        break;
                    case 7:
                        map.put("name",getString(R.string.rate));
                        break;
                }
                // Report time is formatted with DateUtil.stampToDate before display.
                map.put("value", bean.getDatevalue());
                map.put("date", DateUtil.stampToDate(bean.getReporttime()));
                list.add(map);
            }
        }
        return list;
    }
    /**
     * Builds one row per non-null load bean with name, type, model, voltage and power values,
     * using String.valueOf for the last three.
     */
    private List<Map<String, Object>> bean2List2(List<GetEmcuByTerminalnoBean.ListBean.DeviceInformationBean> data) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (GetEmcuByTerminalnoBean.ListBean.DeviceInformationBean bean : data) {
            Map<String, Object> map = new HashMap<>();
            if (bean != null) {

                map.put("name", bean.getDevicename());
                map.put("type", bean.getTypename());
                map.put("model", String.valueOf(bean.getModelname()));
                map.put("voltage", String.valueOf(bean.getVoltage()));
                map.put("power", String.valueOf(bean.getPower()));
                list.add(map);
            }
        }
        return list;
    }

    /**
     * 请求数据
     */
    private void requestMeterData(String qvalue) {
        // Asks for the first page of 20 terminals matching qvalue, for the company and account
        // saved in preferences.
        String url = "elemeter/getTerminalList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId",SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
        requestParam.putStr("qvalue",qvalue);
        requestParam.putInt("pageNo",1);
        requestParam.putInt("pageSize",20);

        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // Rebuilding dtuNames from scratch keeps it the same length and order as
                // getTerminalList, which the picker's position lookup depends on.
                meterListBean = new Gson().fromJson(data, MeterListBean.class);
                dtuNames = new ArrayList<>();
                for (int i = 0; i < meterListBean.getTerminalList().size(); i++) {
                    dtuNames.add(meterListBean.getTerminalList().get(i).getTerminalno());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Builds the selection dialog but shows it only while the activity is not finishing. The
     * dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, a scan returning result code 2 with extra "id" = "A1" sets emcuId to "A1"
        // and shows it in the number field. Other codes, or a null intent, change nothing.
        if (requestCode == GET_DTU_ID__REQUEST_CODE && resultCode == GET_DTU_ID__RESULT_CODE) {
            if (data != null) {
                emcuId = (String) data.getSerializableExtra("id");
                etEmcuNo.setText(emcuId);
            }
        }
    }
    /**
     * Zero means no port chosen, and addEmcu rejects it; the port picker sets it to a value from 1
     * to 8.
     */
    int portseq = 0; //dtu端口号
    //--------------------蓝牙操作---------------------------------
    BleOperate bleOperate = new BleOperate();
    /**
     * Stops scanning as soon as a device with the exact expected name appears, so the connect call
     * runs once and is not repeated for later advertisements.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (emcuBleName.equals(device.getName())) {
                BleModule.getInstance().stopScan(leScanCallback);
                BleModule.getInstance().connect(device.getAddress(), device.getName());
            }
        }
    };

    /**
     * Views are bound right after super.onCreate; field access before this point sees null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Runs on the main thread, so the toasts and dialog changes inside are made on the UI thread.
     * Only events tagged "BleModule" are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getTag() == "BleModule") {
            if (messageEvent.getMessage().equals("setLisSuc")) { //连接成功
                LoadingDialog.dimiss();
                ToastUtils.show(this, getString(R.string.ble_connect_success));
                // Only in add mode is the init command sent, 500 ms after connecting, on the
                // Timer's thread. Cancelling the timer inside the task ends its thread after that
                // single run.
                if (isAdd) {
                    final Timer timer1 = new Timer();
                    timer1.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            bleOperate.emcuInit(emcuId);
                            timer1.cancel();
                        }
                    }, 500);
                }
            } else {
                Map<String, String> map = new HashMap<>();
                Gson gson = new Gson();
                // Any other message is parsed as a JSON object with "status" and "cmd". A "true"
                // status shows a toast for command "0x1D" or "0x25" and ignores other commands,
                // while any other status shows the failure toast.
                map = gson.fromJson(messageEvent.getMessage().toString(), map.getClass());
                if (map.get("status").equals("true")) {
                    switch (map.get("cmd")) {
                        case "0x1D":
                            ToastUtils.show(this, getString(R.string.init_success));
                            break;
                        case "0x25":
                            ToastUtils.show(this, getString(R.string.success));
                            break;
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.failed));
                }
            }
        }
    }
}
