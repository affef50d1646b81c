/*
 * Lets an installer register a monitoring device. initData reads the device id from the launching
 * intent and derives a type code and label from its first two characters. The user then picks an
 * area, a base inside that area and a scanned Wi-Fi network before submitting. Area and base come
 * back from two picker activities through onActivityResult, and each new area clears the chosen
 * base. addDevice checks the address and base, then sends everything with
 * InstallWokerApi.addShield. When the result code is not "1", it opens EleShieldDetailActivity
 * with the returned uuid and closes this screen.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.SelectMonitorDeviceBaseActivity;
import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.discover.SelectAreaActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/***
 * 防漏电力盾添加
 */
public class EleShieldAddActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tv_device_id)
    TextView tvDeviceId;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tx_select_area)
    TextView txSelectArea;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.tx_select_base)
    TextView txSelectBase;
    @BindView(R.id.ll_select_base)
    LinearLayout llSelectBase;
    @BindView(R.id.tx_base_door)
    TextView txBaseAddress;
    @BindView(R.id.et_base_address)
    EditText etbaseAddress;
    @BindView(R.id.tx_operator)
    TextView txOperator;
    @BindView(R.id.tx_select_operator)
    TextView txSelectOperator;
    @BindView(R.id.ll_select_wifi)
    RelativeLayout llSelectWifi;
    @BindView(R.id.tv_wif_pwd)
    TextView tvWifPwd;
    @BindView(R.id.et_wifi_pwd)
    EditText etWifiPwd;
    @BindView(R.id.bt_ok)
    Button btOk;
    /**
     * id and deviceType come from initData; deviceType is set only for prefixes 01 to 06. areaNo
     * and baseNo come from the picker results and stay null until a choice is made.
     */
    String id, deviceType,areaNo,baseNo;
    /**
     * Both beans start empty rather than null, so they hold an object before any picker has
     * returned.
     */
    AreaListBean.ListBean areaBean = new AreaListBean.ListBean();
    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();
    /**
     * wifiname and wifiMac are the SSID and BSSID of the row picked in the dialog, and both stay
     * null if none was picked. wifiPwd is read from the password field when the form is submitted.
     */
    String wifiMac,wifiname,wifiPwd;
    /**
     * SELECTBASE_REQUEST_CODE has the same value, 20, as SELECTAREA_RESULT_CODE. This does not
     * matter, because each check in onActivityResult pairs a request code with its own result
     * code.
     */
    public static int SELECTAREA_REQUEST_CODE=19;
    public static int SELECTAREA_RESULT_CODE=20;
    public static int SELECTBASE_REQUEST_CODE=20;
    public static int SELECTBASE_RESULT_CODE=22;


    @Override
    public int getLayout() {
        return R.layout.activity_ele_shield_add;
    }

    @Override
    public void initView() {
        center.setText("添加设备");
        // id is set only in initData; if this ran before it, the label would read "null".
        tvDeviceId.setText("设备ID:  " + id);
    }

    @Override
    public void initData() {
        // The extra is cast to String and must have at least two characters, because substring(0,
        // 2) below needs them.
        id = (String) getIntent().getSerializableExtra("id");
        // 设备ID前两位决定设备类型
        String tip = id.substring(0, 2);
        // An id starting "05" gives deviceType "1", "06" gives "2", and "01" to "04" all give "3".
        // Any other prefix leaves both deviceType and the type label unchanged.
        switch (tip) {
            case "01":
                deviceType = "3";
                tvDeviceType.setText("设备类型: 防漏电力盾");
                break;
            case "02":
                deviceType = "3";
                tvDeviceType.setText("设备类型: 防漏电力盾");
                break;
            case "03":
                deviceType = "3";
                tvDeviceType.setText("设备类型: 防漏电力盾");
                break;
            case "04":
                deviceType = "3";
                tvDeviceType.setText("设备类型: 防漏电力盾");
                break;
            case "05":
                deviceType = "1";
                tvDeviceType.setText("设备类型: 电压防控");
                break;
            case "06":
                deviceType = "2";
                tvDeviceType.setText("设备类型: 电弧插座");
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.left, R.id.ll_select_area, R.id.ll_select_base, R.id.ll_select_wifi, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_select_area://手动选择区域
                Intent intent1 = new Intent();
                intent1.setClass(this, SelectAreaActivity.class);
                // The area picker is given the installation account read from shared preferences.
                intent1.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                startActivityForResult(intent1, SELECTAREA_REQUEST_CODE);
                break;
            case R.id.ll_select_base:
                Intent intent = new Intent();
                intent.setClass(this, SelectMonitorDeviceBaseActivity.class);
                // areaNo is passed as is, so if no area has been picked yet, the base picker
                // receives null.
                intent.putExtra("areaNo", areaNo);
                intent.putExtra("num", 1);
                intent.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                startActivityForResult(intent, SELECTBASE_REQUEST_CODE);
                break;
            case R.id.ll_select_wifi:
                showMyDialog();
                break;
            case R.id.bt_ok:
                addDevice();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new area resets the base label and the picked base, so a base must be chosen again.
        if (requestCode == SELECTAREA_REQUEST_CODE && resultCode == SELECTAREA_RESULT_CODE) {
            txSelectBase.setText(getString(R.string.please_select_base));
            baseNo = null;
            baseBean = new BaseListBean.ListBean();
            // The picked bean arrives as a Parcelable inside a Bundle extra, and both are keyed
            // "AREA". data must be non-null whenever the codes match.
            areaBean = data.getBundleExtra("AREA").getParcelable("AREA");
            txSelectArea.setText(areaBean.getAreaName());
            areaNo = areaBean.getAreaNo();
        }
        if (requestCode == SELECTBASE_REQUEST_CODE && resultCode == SELECTBASE_RESULT_CODE) {
            baseBean = data.getBundleExtra("BASE").getParcelable("BASE");
            txSelectBase.setText(baseBean.getBaseName());
            baseNo = baseBean.getBaseNo();
        }
    }
    /**
     * 添加设备
     */
    private void addDevice(){
        // The password is trimmed but the address is not, so an address made only of spaces counts
        // as filled in.
        wifiPwd = etWifiPwd.getText().toString().trim();
        String address = etbaseAddress.getText().toString();
        if(address==null||"".equals(address)){
            ToastUtils.show(this,"请输入安装地址");
            return;
        }
        // baseNo is reset whenever a new area is picked, so this check also stops a submit after
        // an area change that was not followed by a new base.
        if(baseNo==null){
            ToastUtils.show(this,"请选择点位");
            return;
        }
        // The company id and account come from shared preferences. wifiMac and wifiname may still
        // be null if no network was picked.
        InstallWokerApi.addShield(SharePrefrenceUtils.getInstance().getInstallationCompanyid(), id, deviceType,baseNo,etbaseAddress.getText().toString(),SharePrefrenceUtils.getInstance().getAccount(),wifiMac,wifiname,wifiPwd,
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        // Shown before the request starts; each callback below closes it again
                        // with dimiss.
                        LoadingDialog.show(EleShieldAddActivity.this,"");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // Failures and errors only close the loading dialog here (OkHttpHelper shows
                        // the message), and the form stays filled for another try.
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String o) {
                        LoadingDialog.dimiss();
                        // Parsed with Gson. A result code of "1" shows the failure toast, and any
                        // other value, including a missing code, is taken as success.
                        AddShieldBean addShieldBean = new Gson().fromJson(o, AddShieldBean.class);
                        if ("1".equals(addShieldBean.getResultCode())) {
                            ToastUtils.show(EleShieldAddActivity.this, "添加失败");
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(EleShieldAddActivity.this, EleShieldDetailActivity.class);
                            intent.putExtra("uuid", addShieldBean.getShiUUID());
                            startActivity(intent);
                            // finish removes the form from the back stack, so going back from the
                            // detail screen does not return to it.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                    }
                });
    }
    /**
     * Reads the most recent results the WifiManager already holds and does not start a new scan.
     */
    public List<ScanResult> getWifiList() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanWifiList = wifiManager.getScanResults();
        List<ScanResult> wifiList = new ArrayList<>();
        if (scanWifiList != null && scanWifiList.size() > 0) {
            HashMap<String, Integer> signalStrength = new HashMap<String, Integer>();
            for (int i = 0; i < scanWifiList.size(); i++) {
                ScanResult scanResult = scanWifiList.get(i);
                // Entries with an empty SSID, such as hidden networks, are skipped.
                if (!scanResult.SSID.isEmpty()) {
                    // Networks are keyed by SSID plus capabilities, and the first one in scan
                    // order is kept. For example, two access points both named "Office" with the
                    // same security give one row, and that first entry's BSSID later becomes
                    // wifiMac.
                    String key = scanResult.SSID + " " + scanResult.capabilities;
                    if (!signalStrength.containsKey(key)) {
                        signalStrength.put(key, i);
                        wifiList.add(scanResult);
                    }
                }
            }
        }
        return wifiList;
    }
    /**
     * Shared by showMyDialog and its item listener. It is cleared and refilled each time the
     * dialog opens, and row positions index straight into it.
     */
    List<Map<String, String>> listData = new ArrayList<>();
    private void showMyDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.dialog);
        // Back and outside touches do not close the dialog; only the cancel_xx image or tapping a
        // row closes it.
        dialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_wifi_list, null);
        ListView list = (ListView) view.findViewById(R.id.list_company);
        ImageView myCancel = (ImageView) view.findViewById(R.id.cancel_xx);
        dialog.setView(view);
        final AlertDialog f = dialog.show();
        Window dialogWindow = f.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dims the screen behind the dialog to 30 percent.
        lp.dimAmount = 0.3f;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        list.setScrollbarFadingEnabled(true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped row's SSID and BSSID and shows the SSID. The password field is
                // not changed.
                txSelectOperator.setText(listData.get(position).get("wifi"));
                wifiname = listData.get(position).get("wifi");
                wifiMac = listData.get(position).get("bssid");
                f.cancel();
            }
        });

        myCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f.cancel();
            }
        });

        // The dialog is already on screen at this point; its rows appear once the adapter below is
        // set.
        List<ScanResult> wifiList = getWifiList();
        listData.clear();
        Map<String, String> map;
        for (ScanResult scanResult : wifiList) {
            map = new HashMap<>();
            map.put("wifi", scanResult.SSID);
            map.put("bssid", scanResult.BSSID);
            listData.add(map);
        }
        // Only the "wifi" key (the SSID) is displayed. The "bssid" key stays in each map so the
        // click handler can read it.
        SimpleAdapter sim = new SimpleAdapter(this, listData, android.R.layout.simple_list_item_1,
                new String[]{"wifi"}, new int[]{android.R.id.text1});
        list.setAdapter(sim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView stay null until this call binds them to the activity's
        // current content view.
        ButterKnife.bind(this);
    }
}
