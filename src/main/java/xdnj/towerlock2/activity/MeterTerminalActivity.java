/*
 * Screen for binding, unbinding or changing a meter-reading terminal. initData reads the scanned
 * or entered string from the intent extra "result" and picks an init path by the markers inside
 * it: list_chage, CHAGE_METER_DETAILS, CHAGE_NB or BIND_. A plain id instead triggers a server
 * lookup, and its answer decides whether the screen offers binding or shows the existing binding.
 * These paths set shared state that the save button reads: bindOrUnbind, bleTitle, the change
 * flags, area and base numbers, and the Bluetooth label stored in preferences. Area and base come
 * back from picker activities through onActivityResult. requestMeterType fills the type lists that
 * the type dialog offers. Leaving through back or the left button empties the cached values in
 * preferences.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

import xdnj.towerlock2.InstalWorkers.SelectAreaByAccountActivity;
import xdnj.towerlock2.InstalWorkers.SelectMonitorDeviceBaseActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MeterMachinBean;
import xdnj.towerlock2.bean.MeterTypeNewBean;
import xdnj.towerlock2.bean.MeterUbindBean;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.view.PopupMenu;

/**
 * 抄表终端
 */
public class MeterTerminalActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.meter_terminal_id)
    TextView meterTerminalId;
    @BindView(R.id.tx_terminal_id)
    TextView txTerminalId;
    @BindView(R.id.saoma)
    ImageView saoma;
    @BindView(R.id.ble_identification)
    TextView bleIdentification;
    @BindView(R.id.ed_enter_current)
    TextView edEnterCurrent;
    @BindView(R.id.select_item)
    RelativeLayout selectItem;
    @BindView(R.id.ble_identificationnb)
    TextView bleIdentificationnb;
    @BindView(R.id.ed_enter_nb)
    EditText edEnterNb;
    @BindView(R.id.select_NB)
    RelativeLayout selectNB;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.rl_district)
    RelativeLayout rlDistrict;
    @BindView(R.id.machine_room)
    TextView machineRoom;
    @BindView(R.id.rl_machine)
    RelativeLayout rlMachine;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_one_button)
    LinearLayout llOneButton;//一个按钮时显示的线性布局
    @BindView(R.id.unbind)
    TextView unbind;//解除绑定
    @BindView(R.id.chage)
    TextView chage;//更改终端设备
    @BindView(R.id.chagenb)
    TextView chagenb;//更改nb
    @BindView(R.id.ll_two_button)
    LinearLayout llTwoButton;//两个按钮时显示的线性布局
    @BindView(R.id.tx_enter_type)
    TextView txEnterType;//终端类型
    @BindView(R.id.rl_meter_types)
    RelativeLayout rlMeterType;//选择终端类型
    //所选分区实体类
    AreaListBean.ListBean areaBean = new AreaListBean.ListBean();
    //所选变电站实体类
    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();
    /**
     * Built again each time the right button reaches onClick; that build also installs the toggle
     * listener on the button.
     */
    private PopupMenu mPopupMenu;
    private CustomDialog customDialog;
    /**
     * Area and base values start from preferences (see getDataMethord) and are replaced by the
     * picker results. A fresh bind requires both areaNo and baseNo to be non-empty.
     */
    private String areaName;
    private String baseName;
    private String baseNo;
    /**
     * Filled by the server lookup for an already-bound terminal. Unbinding reads the UUID back
     * from preferences, not from this field.
     */
    private String terminaluuid;
    /**
     * Only set on the change-NB path, from the terminal number cached in preferences.
     */
    private String terminalno;

    /**
     * Request and result codes for the area picker; onActivityResult accepts area data only when
     * both match.
     */
    public static int REQUEST_CODE = 1;
    public static int RESULT_CODE = 2;
    private String areaNo;
    private Intent intent;
    private String bluetoothlogo;//蓝牙标识
    private String nb;
    private String result;//二维码的扫描结果
    private int lockType;//锁具类型
    /**
     * Set by the list-change path. Together with CHAGE_METER_DETAILS and isChage, it sends the
     * save button to the meter manager screen instead of binding here.
     */
    private boolean list_chage;
    private String bindOrUnbind;//是绑定还是解绑
    /**
     * Request and result codes for the base picker.
     */
    public static int SELECTBASE_REQUEST_CODE = 3;
    public static int SELECTBASE_RESULT_CODE = 4;
    public static int CHAGE_REQUEST_CODE = 5;
    public static int CHAGE_RESULT_CODE = 6;
    private String baseNum;
    private int CONNECT_ADN_END_TIME = 500;
    private boolean unBind = false;
    private boolean isChage = false;
    private boolean CHAGE_METER_DETAILS = false;
    /**
     * Type names and type entries kept at matching indexes: the dialog shows typeList, and the
     * tapped position is looked up in terminalList.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    List<MeterTypeNewBean.TerminalTypeListBean> terminalList = new ArrayList<>();
    /**
     * Stays null until a type is picked in the dialog, and save refuses to continue while it is
     * null.
     */
    private String terminaltypeid;
    private String nbsimno;
    /**
     * The intent's TAG extra. A value containing "item" makes a bound terminal show the two-button
     * change layout.
     */
    private String tag;
    private String companyid;
    private BleOperate bleOperate;
    private String basenum;
    private String installationAccount;
    /**
     * Bluetooth name prefixes: DTU- for terminal numbers starting with 25 or 26, EMDTU- for all
     * others. bleTitle holds the one chosen and starts as EMDTU-.
     */
    private  final String DTU_TITLE = "DTU-" ;
    private  final String  EMDTU_TITLE ="EMDTU-";
    private String bleTitle = EMDTU_TITLE;

    @Override
    public int getLayout() {
        // The view binder resolves the @BindView fields above against the ids in this layout.
        return R.layout.activity_meter_terminal;
    }

    @Override
    public void initView() {
        // initListener registers this same handler on btnOk again, so both registrations lead to
        // onClick.
        btnOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        bleOperate = new BleOperate();
        installationAccount = SharePrefrenceUtils.getInstance().getInstallationAccount();
        // Role type 3 uses the installation company id and every other role uses the account's
        // own. The lookup, bind and unbind requests all send this value.
        if ("3".equals(SharePrefrenceUtils.getInstance().getRoleType())){
            companyid = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        }else {
            companyid = SharePrefrenceUtils.getInstance().getCompanyid();
        }

        //获取二维码上的信息
        result = String.valueOf(getIntent().getExtras().get("result"));
        tag = String.valueOf(getIntent().getExtras().get("TAG"));
        // getDataMethord runs first so every path can show the cached names. Dispatch takes the
        // first matching marker: list_chage, then CHAGE_METER_DETAILS, then the exact text
        // CHAGE_NB, then BIND_. Anything else is treated as a bare terminal id and checked against
        // the server.
        if (result != null) {
            //读取保存的分区、变电站等数据
            getDataMethord();
            //二维码扫描结果为：终端id+list_chage
            if (result.contains("list_chage")) {
                rightClick();
            } else if (result.contains("CHAGE_METER_DETAILS")) {
                meterListItemClickMethord();
            } else if (result.equals("CHAGE_NB")) {
                chageNb();
            } else if (result.contains("BIND_")) {
                //重新绑定
                chageMeterId();
            } else {
                //判断是否绑定的方法
                examineMeterMachinMethod(companyid, result);
                //设置蓝牙标识
                meterListRightInit();
            }

            // Any result containing NB, such as CHAGE_NB, hides the scan button, locks the type
            // row and shows the cached NB, terminal number and type name. This runs after the
            // branch above, so it overrides what that branch showed.
            if (result.contains("NB")){
                saoma.setVisibility(View.GONE);
                txTerminalId.setText(terminalno);
                rlMeterType.setEnabled(false);
                rlMeterType.setClickable(false);
                edEnterNb.setText(SharePrefrenceUtils.getInstance().getNB());
                txEnterType.setText(SharePrefrenceUtils.getInstance().getTerminalName());
                txEnterType.setEnabled(false);
                txEnterType.setClickable(false);
            }else if (result.contains("BIND_")) {
                // BIND_ is five characters, so this drops the last five. For example, 12345BIND_
                // (length 10) shows 12345.
                txTerminalId.setText(result.substring(0, result.length() - 5));
            } else {
                // On the list_chage and CHAGE_METER_DETAILS paths the marker was already removed
                // from result, so the bare id is shown.
                txTerminalId.setText(result);
            }
        }

        // The unbind option is visible only when the delete-device limit is exactly "0".
        if ("0".equals(SharePrefrenceUtils.getInstance().getDeleteDeviceLimit())){
            unbind.setVisibility(View.VISIBLE);
        }else unbind.setVisibility(View.GONE);

    }

    /**
     * Copies cached area, base and NB values from preferences. A null entry is skipped, leaving
     * the field as it was, which is null at start.
     */
    private void getDataMethord() {
        if (SharePrefrenceUtils.getInstance().getAreaName() != null) {
            areaName = SharePrefrenceUtils.getInstance().getAreaName();
        }
        if (SharePrefrenceUtils.getInstance().getBaseName() != null) {
            baseName = SharePrefrenceUtils.getInstance().getBaseName();
        }
        if (SharePrefrenceUtils.getInstance().getNB() != null) {
            nb = SharePrefrenceUtils.getInstance().getNB();
        }
        if (SharePrefrenceUtils.getInstance().getBaseNos() != null) {
            baseNo = SharePrefrenceUtils.getInstance().getBaseNos();
        }
        if (SharePrefrenceUtils.getInstance().getAreaNo() != null) {
            areaNo = SharePrefrenceUtils.getInstance().getAreaNo();
        }
    }

    //扫描结果带list_chage时的初始化
    private void rightClick() {
        // Area and base cannot be changed on this path; the cached names are shown instead.
        rlDistrict.setEnabled(false);
        rlMachine.setEnabled(false);
        // The marker is removed from result itself, so the id that save later sends as meterId is
        // bare.
        result = result.replace("list_chage", "");
        meterListMethordInit();
        edEnterNb.setText(nb);
        area.setText(areaName);
        machineRoom.setText(baseName);
        saoma.setVisibility(View.VISIBLE);

    }

    //重新绑定
    private void chageMeterId() {
        // Marks the scan button for a new bind. result still ends in BIND_ here;
        // meterListRightInit removes it for the display and label, and the bind request removes it
        // again.
        bindOrUnbind = "BIND_";
        saoma.setVisibility(View.VISIBLE);
        llOneButton.setVisibility(View.VISIBLE);
        requestMeterType();
        //判断所选变电站和所选分区是否为空
        if (baseName.equals("")) {
            machineRoom.setText(getString(R.string.please_select_base));
        } else machineRoom.setText(baseName);
        if (areaName.equals("")) {
            area.setText(getString(R.string.please_select_area));
        } else area.setText(areaName);
        //设置蓝牙标识
        meterListRightInit();
    }

    //处理抄表列表item点击事件
    private void meterListItemClickMethord() {
        // Path for changing the terminal shown in a list item: it sets the Bluetooth label, locks
        // area and base, and loads the type list.
        center.setText(getString(R.string.Change_meter));
        result = result.replace("CHAGE_METER_DETAILS", "");
        //根据终端编号前两位判断蓝牙标识前缀
        if (result.substring(0,2).equals("25") || result.substring(0,2).equals("26")){
            bleTitle = DTU_TITLE;
        }else{
            bleTitle = EMDTU_TITLE;
        }
        // If result is exactly the prefix, it is used as the label unchanged; otherwise the prefix
        // is put in front. The label is saved to preferences, where save and the popup menu read
        // it back.
        if (result.equals(bleTitle)) {
            edEnterCurrent.setText(result);
            SharePrefrenceUtils.getInstance().setBluetoothLogo(result);
        } else {
            bluetoothlogo = result;
            edEnterCurrent.setText(bleTitle + result);
            SharePrefrenceUtils.getInstance().setBluetoothLogo(bleTitle + result);
        }
        bindOrUnbind = "BIND_";
        rlDistrict.setEnabled(false);
        rlMachine.setEnabled(false);
        // This flag makes save go to the meter manager screen instead of sending a bind request.
        CHAGE_METER_DETAILS = true;
        machineRoom.setText(baseName);
        area.setText(areaName);


        requestMeterType();
    }

    private void chageNb() {
        // On this path the prefix is chosen from the terminal number cached in preferences,
        // because result holds only the marker.
        terminalno = SharePrefrenceUtils.getInstance().getTerminalno();
        if (terminalno.substring(0,2).equals("25") || "26".equals(terminalno.substring(0, 2))){
            bleTitle = DTU_TITLE;
        }else{
            bleTitle = EMDTU_TITLE;
        }

        if (result.equals(bleTitle)) {
            edEnterCurrent.setText(result);
            SharePrefrenceUtils.getInstance().setBluetoothLogo(result);
        } else {
            bluetoothlogo = terminalno;
            edEnterCurrent.setText(bleTitle + terminalno);
            SharePrefrenceUtils.getInstance().setBluetoothLogo(bleTitle + terminalno);
        }

        bindOrUnbind = "BIND_";
        rlDistrict.setEnabled(false);
        rlMachine.setEnabled(false);
        // The NB field cannot take focus, so it is read-only here; the chagenb button opens the
        // number-entry screen instead.
        edEnterNb.setFocusable(false);
        edEnterNb.setFocusableInTouchMode(false);
        // The single save row is swapped for the row with unbind, change terminal and change NB.
        llOneButton.setVisibility(View.GONE);
        llTwoButton.setVisibility(View.VISIBLE);
        center.setText(getString(R.string.Change_meter));
        edEnterNb.setText(nbsimno);
        machineRoom.setText(baseName);
        area.setText(areaName);
        txTerminalId.setText(terminalno);
        requestMeterType();

    }

    //抄表列表右侧点击时的初始化方法
    private void meterListRightInit() {
        // Sets the title and the Bluetooth label for a bare or BIND_-suffixed terminal id.
        center.setText(getString(R.string.meter_reading_terminal));

        //根据终端编号前两位判断蓝牙标识前缀
        if (result.substring(0,2).equals("25") || result.substring(0,2).equals("26")){
            bleTitle = DTU_TITLE;
        }else{
            bleTitle = EMDTU_TITLE;
        }

        // A trailing BIND_ is cut before the label is built. For example, scanning 12345BIND_
        // shows 12345 and saves EMDTU-12345.
        if (result.equals(bleTitle)) {
            if (result.contains("BIND_")) {
                result = result.substring(0, result.length() - 5);
                txTerminalId.setText(result);
            }
            edEnterCurrent.setText(result);
            SharePrefrenceUtils.getInstance().setBluetoothLogo(result);
        } else {
            bluetoothlogo = result;
            if (bluetoothlogo.contains("BIND_")) {
                bluetoothlogo = bluetoothlogo.substring(0, bluetoothlogo.length() - 5);
                txTerminalId.setText(bluetoothlogo);
            }
            edEnterCurrent.setText(bleTitle + bluetoothlogo);
            SharePrefrenceUtils.getInstance().setBluetoothLogo(bleTitle + bluetoothlogo);
        }

    }

    //初始化抄表列表数据
    private void meterListMethordInit() {
        // Works on a copy with the marker removed, so result is not changed here; rightClick has
        // already stripped it.
        bindOrUnbind = "BIND_";
        String resultNews = result.replace("list_chage", "");
        center.setText(getString(R.string.Change_meter));
        list_chage = true;
        saoma.setVisibility(View.VISIBLE);
        llOneButton.setVisibility(View.VISIBLE);
        // The type list is requested before the label is set below, and its response arrives
        // asynchronously.
        requestMeterType();

        //根据终端编号前两位判断蓝牙标识前缀
        if ("25".equals(resultNews.substring(0,2)) || "26".equals(resultNews.substring(0,2))){
            bleTitle = DTU_TITLE;
        }else{
            bleTitle = EMDTU_TITLE;
        }

        if (resultNews.equals(bleTitle)) {
            edEnterCurrent.setText(resultNews);
            SharePrefrenceUtils.getInstance().setBluetoothLogo(resultNews);
        } else {
            bluetoothlogo = resultNews;
            edEnterCurrent.setText(bleTitle + resultNews);
            SharePrefrenceUtils.getInstance().setBluetoothLogo(bleTitle + resultNews);
        }

    }

    //判断是否绑定的方法
    private void examineMeterMachinMethod(String companyid, final String terminalno) {
        // Asks the server whether terminalno is already bound for the company. The reply's isHave
        // field picks the layout, and any other value leaves the screen unchanged.
        String url = "elemeter/getTerminalInfoByTno";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        requestParam.putStr("terminalno", terminalno);

        // Parameters are sent through toEncryptStr. The loading dialog opens before the request,
        // and the failure, success and error callbacks each close it.
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
               LoadingDialog.show(MeterTerminalActivity.this, "");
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
                MeterMachinBean meterMachinBean = gson.fromJson(data, MeterMachinBean.class);
                    // A value of 2 means unbound: scanning and the bind button are offered, and
                    // the type list is loaded for selection.
                    if (meterMachinBean.getIsHave().equals("2")) {
                        bindOrUnbind = "BIND_";
                        //获取终端类型列表
                        requestMeterType();
                        saoma.setVisibility(View.VISIBLE);
                        setViewChageMethod(2, "", "");
                    } else if (meterMachinBean.getIsHave().equals("1")) {
                        saoma.setVisibility(View.GONE);
                        MeterMachinBean.TerminalInfoBean terminalInfo = meterMachinBean.getTerminalInfo();
                        String areaname = terminalInfo.getAreaname();
                        String basename = terminalInfo.getBasename();
                        MeterTerminalActivity.this.baseNo = terminalInfo.getBaseno();
                        basenum = terminalInfo.getBasenum();
                        terminaluuid = terminalInfo.getTerminaluuid();
                        String nbsimno = terminalInfo.getNbsimno();
                        edEnterNb.setText(nbsimno);
                        edEnterNb.setFocusable(false);
                        edEnterNb.setFocusableInTouchMode(false);
                        txEnterType.setText(terminalInfo.getTerminaltypename());
                        SharePrefrenceUtils.getInstance().setUUID(terminaluuid);
                        setViewChageMethod(1, areaname, basename);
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
    public void initListener() {
        // right gets this activity as its listener here. showPopupwindowMeterMethod later replaces
        // it, and setViewChageMethod(2) sets it back.
        rlDistrict.setOnClickListener(this);
        rlMachine.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        left.setOnClickListener(this);
        chage.setOnClickListener(this);
        chagenb.setOnClickListener(this);
        unbind.setOnClickListener(this);
        right.setOnClickListener(this);
        rlMeterType.setOnClickListener(this);
        saoma.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Area picker result: stores the area name and number and resets the base text to its
        // prompt; baseNo is not changed here.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE && data != null) {
            Bundle bundle = data.getBundleExtra("AREA");
            AreaListBean.ListBean listBean = bundle.getParcelable("AREA");
            //所选分区名称
            areaName = listBean.getAreaName();
            //所选分区编号
            areaNo = listBean.getAreaNo();
            area.setText(areaName);
            machineRoom.setText(getString(R.string.please_select_base));
        }

        // Base picker result: the name, number and basenum all come from the returned Parcelable.
        if (requestCode == SELECTBASE_REQUEST_CODE && resultCode == SELECTBASE_RESULT_CODE && data != null) {
            Bundle bundle = data.getBundleExtra("BASE");
            baseBean = bundle.getParcelable("BASE");
            baseName = baseBean.getBaseName();
            machineRoom.setText(baseBean.getBaseName());
            baseNo = baseBean.getBaseNo();
            baseNum = baseBean.getBasenum();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left:
                // The cached selections in preferences are emptied on leaving, the same as in
                // onBackPressed.
                finish();
                clear();
                break;
            //更多
            case R.id.right:
                showPopupwindowMeterMethod();
                break;

            //所属分区
            case R.id.rl_district:
                // The picker gets the installation account and num 3, and its result comes back
                // under REQUEST_CODE.
                intent = new Intent();
                intent.putExtra("account",installationAccount);
                intent.putExtra("num", 3);
                intent.setClass(this, SelectAreaByAccountActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;

            //所属变电站
            case R.id.rl_machine:
                // The base picker needs an area first, and the chosen areaNo is passed to it.
                if (areaName == null || "".equals(areaName)) {
                    ToastUtils.show(this, getString(R.string.please_select_area));
                    return;
                }
                intent.setClass(this, SelectMonitorDeviceBaseActivity.class);
                intent.putExtra("areaNo", areaNo);
                intent.putExtra("num", 3);
                intent.putExtra("account",installationAccount);
                startActivityForResult(intent, SELECTBASE_REQUEST_CODE);
                break;

            //解除绑定
            case R.id.unbind:
                showDialogs(getString(R.string.ubind_meter),getString(R.string.point));
                break;

            //更换抄表终端，先扫二维码（更换终端）
            case R.id.chage:
                // Opens the scanner with TAG CHAGE_METER_DETAILS to start the change-terminal
                // flow; unlike the scan button, this screen stays open.
                intent.putExtra("TAG", "CHAGE_METER_DETAILS");
                intent.setClass(this, CaptureActivity.class);
                startActivity(intent);
                break;

            //更换nb，输入号码
            case R.id.chagenb:
                intent.putExtra("TAG", "NB");
                intent.setClass(this, InputNumberActivity.class);
                startActivity(intent);
                finish();
                break;

            //选择终端类型
            case R.id.rl_meter_types:
                showTypeDialog();
                break;

            //保存
            case R.id.btn_ok:
                // Save checks the NB first and then the type, and stops at the first missing value
                // with a toast.
                nbsimno = edEnterNb.getText().toString().trim();
                if ("".equals(nbsimno)){
                    ToastUtils.show(this,getString(R.string._enter_NB));
                    return;
                }

                if (terminaltypeid == null){
                    ToastUtils.show(this,getString(R.string.selected_meter_type));
                    return;
                }
                //更换时跳转到抄表管理，否则绑定
                if (isChage || list_chage || CHAGE_METER_DETAILS) {
                    intent.setClass(this, MeterManagerNewActivity.class);
                    intent.putExtra("chage", true);
                    intent.putExtra("baseNo", baseNo);
                    intent.putExtra("nbsimno", nbsimno);
                    intent.putExtra("terminaltypeid", terminaltypeid);
                    intent.putExtra("bluetoothlogo",SharePrefrenceUtils.getInstance().getBluetoothLogo());
                    intent.putExtra("meterId", result);
                    startActivity(intent);
                    finish();
                } else {

                    if (areaNo == null || "".equals(areaNo)) {
                        ToastUtils.show(this, getString(R.string.please_select_area));
                        return;
                    }
                    if (baseNo == null || "".equals(baseNo)) {
                        ToastUtils.show(this, getString(R.string.please_select_base));
                        return;
                    }
                    bindingMeterMethod();
                }

                break;
            //扫码（绑定或重新绑定）
            case R.id.saoma:
                // The scanner receives the current bindOrUnbind marker as its TAG, and this screen
                // finishes.
                intent.putExtra("TAG", bindOrUnbind);
                intent.setClass(this, CaptureActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    //请求终端类型列表
    private void requestMeterType() {
        // Fetches all terminal types. No parameters are added, so the request carries only what
        // toEncryptStr builds from an empty RequestParam.
        String url = "elemeter/getTerminalTypeList";
        RequestParam requestParam = new RequestParam();
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterTerminalActivity.this,"");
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
                MeterTypeNewBean meterTypeBean = gson.fromJson(data, MeterTypeNewBean.class);
                // The code is matched with contains("0"). Both lists are cleared and refilled
                // together, so an index in one always matches the other.
                if (meterTypeBean.getResultCode().contains("0")){

                    terminalList.clear();
                    typeList.clear();
                     List<MeterTypeNewBean.TerminalTypeListBean> terminalTypeList = meterTypeBean.getTerminalTypeList();
                     terminalList.addAll(terminalTypeList);
                    for (int i = 0; i <terminalTypeList.size() ; i++) {
                        String terminaltypename = terminalTypeList.get(i).getTerminaltypename();
                        typeList.add(terminaltypename);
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

    /**
     * position indexes both lists. If the types have not loaded yet, typeList is empty and the
     * dialog shows no rows.
     */
    private void showTypeDialog() {
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txEnterType.setText(typeList.get(position));
                terminaltypeid = terminalList.get(position).getTerminaltypeid();
                // A null name falls back to the prompt text, but terminaltypeid is still taken
                // from the entry at that position.
                if (typeList.get(position) == null){
                    txEnterType.setText(getString(R.string.selected_meter_type));
                }

            }
        }, typeList);
    }

    /**
     * The dialog is not shown while the activity is finishing, but it is returned either way.
     */
    private SelectDialog showDialog(final SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!isFinishing()) dialog.show();
        return dialog;
    }

    /**
     * Confirmation for unbinding: yes runs the delete request and then closes the dialog, and no
     * just closes it.
     */
    private void showDialogs(String msg,String string) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(string);
        customDialog.setMessage(msg);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                unBindMeterMethod();
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog .show();
    }

    //解除绑定方法
    private void unBindMeterMethod() {
        // Deletes by the UUID cached in preferences, which the lookup or a successful bind stored
        // there.
        String url = "elemeter/deleteTerminal";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        requestParam.putStr("terminaluuid", SharePrefrenceUtils.getInstance().getUUID());

        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterTerminalActivity.this,"");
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
                ResultCodeBean resultCodeBean = gson.fromJson(data,ResultCodeBean.class);
                String resultCode = resultCodeBean.getResultCode();
                // Codes are matched with contains, in this order, so a code containing both 0 and
                // 3 counts as success. After success the terminal is looked up again and the
                // screen is redrawn from the server's answer. Codes without 0, 3 or 4 show
                // nothing.
                if (resultCode.contains("0")){
                    examineMeterMachinMethod(companyid,result);
                    ToastUtils.show(MeterTerminalActivity.this,getString(R.string.success));
                }else if(resultCode.contains("3")){
                    ToastUtils.show(MeterTerminalActivity.this,"调度删除抄表失败");
                }else if(resultCode.contains("4")){
                    ToastUtils.show(MeterTerminalActivity.this,"删除抄表相关数据失败");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });

    }

    //绑定一个抄表
    private void bindingMeterMethod() {
        // Sends the terminal number with every BIND_ removed, along with the chosen base, the
        // Bluetooth label from preferences, the NB and the type id.
        String url = "elemeter/addTerminal";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        requestParam.putStr("terminalno", result.replace("BIND_", ""));
        requestParam.putStr("baseno", baseNo);
        String bluetoothLogo = SharePrefrenceUtils.getInstance().getBluetoothLogo();

        requestParam.putStr("bluetoothlogo", bluetoothLogo);
        requestParam.putStr("nbsimno", nbsimno);
        requestParam.putStr("terminaltypeid", terminaltypeid);

        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterTerminalActivity.this,"");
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
                MeterUbindBean meterUbindBean = gson.fromJson(data, MeterUbindBean.class);
                if (meterUbindBean != null) {
                    // Result 0 stores the new UUID for a later unbind and switches to the bound
                    // layout, using the area and base names chosen on this screen. Result 1 shows
                    // a failure toast, and other values do nothing.
                    if (meterUbindBean.getResult().equals("0")) {
                        MeterUbindBean.TerminalInfoBean terminalInfo = meterUbindBean.getTerminalInfo();
                        String terminaluuid = terminalInfo.getTerminaluuid();
                        SharePrefrenceUtils.getInstance().setUUID(terminaluuid);
                        saoma.setVisibility(View.GONE);
                        ToastUtils.show(MeterTerminalActivity.this,getString(R.string.bind_success));
                        edEnterNb.setFocusable(false);
                        edEnterNb.setFocusableInTouchMode(false);
                        setViewChageMethod(1, areaName, baseName);
                    }
                    if (meterUbindBean.getResult().equals("1")) {
                        ToastUtils.show(MeterTerminalActivity.this,getString(R.string.failed));
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * num 1 gives the bound layout and num 2 the unbound one; any other value changes nothing. The
     * names passed in are used only for num 1.
     */
    private void setViewChageMethod(int num, String areName, String baseName) {
        if (num == 1) {
            // After binding, the scan button starts the change-details flow instead of a new bind.
            bindOrUnbind = "CHAGE_METER_DETAILS";
            // On the list-change path only the two-button row is hidden; everything else keeps
            // what rightClick set.
            if (list_chage) {
                llTwoButton.setVisibility(View.GONE);
            } else {
                // A TAG containing item shows the change and unbind row, locks the type row and
                // shows the more menu. Otherwise both button rows are hidden, and only the more
                // menu is left.
                if (tag != null && tag.contains("item")){
                    area.setText(areName);
                    rlMeterType.setEnabled(false);
                    rlMeterType.setClickable(false);
                    machineRoom.setText(baseName);
                    llOneButton.setVisibility(View.GONE);
                    llTwoButton.setVisibility(View.VISIBLE);
                    rlDistrict.setEnabled(false);
                    rlMachine.setEnabled(false);
                    right.setVisibility(View.VISIBLE);
                    edEnterNb.setText(SharePrefrenceUtils.getInstance().getNB());
                    right.setImageResource(R.drawable.gengduo3);
                } else {
                    area.setText(areName);
                    machineRoom.setText(baseName);
                    llOneButton.setVisibility(View.GONE);
                    llTwoButton.setVisibility(View.GONE);
                    rlDistrict.setEnabled(false);
                    rlMachine.setEnabled(false);
                    right.setVisibility(View.VISIBLE);
                    right.setImageResource(R.drawable.gengduo3);
                }
            }
        } else if (num == 2) {
            area.setText(getString(R.string.please_select_area));
            machineRoom.setText(getString(R.string.please_select_base));
            llOneButton.setVisibility(View.VISIBLE);
            llTwoButton.setVisibility(View.GONE);
            btnOk.setText(getString(R.string.bind_));
            rlDistrict.setEnabled(true);
            rlMachine.setEnabled(true);
            right.setVisibility(View.GONE);
            // Puts back this activity's handler on right, which the popup setup may have replaced.
            right.setOnClickListener(this);
            right.setImageResource(R.drawable.gengduo3);
        }

    }

    /**
     * measure(0, 0) measures the menu with no size limits, so its width can be read before the
     * menu is shown.
     */
    private void showPopupwindowMeterMethod() {
        View menuLayout = getLayoutInflater().inflate(R.layout.toolbar_menu_terminal, null);
        menuLayout.measure(0, 0);
        float menuWidth = menuLayout.getMeasuredWidth();
        mPopupMenu = new PopupMenu(((ViewGroup) menuLayout));
        mPopupMenu.setMenuItemBackgroundColor(0xFFFFFFFF);
        mPopupMenu.setMenuItemHoverBackgroundColor(0x22000000);
        mPopupMenu.setOnMenuItemSelectedListener(new PopupMenu.OnMenuItemSelectedListener() {

            @Override
            public void onMenuItemSelected(int positon, View menuItem) {
                // Position 0 opens the meter manager for this terminal with chage set to false.
                // Positions 1 and 2 only show a coming-soon toast.
                if (positon == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("meterId",result);
                        intent.putExtra("bluetoothlogo",SharePrefrenceUtils.getInstance().getBluetoothLogo());
                        intent.putExtra("baseNo",baseNo);
                        intent.putExtra("chage", false);
                        intent.setClass(MeterTerminalActivity.this, MeterManagerNewActivity.class);
                        startActivity(intent);
                }
                if (positon == 1) {
                    ToastUtils.show(MeterTerminalActivity.this,getString(R.string.coming_soon));
                }
                if (positon == 2) {
                    ToastUtils.show(MeterTerminalActivity.this,getString(R.string.coming_soon));
                }
            }

        });
        // Replaces the right button's click listener, so from then on taps show or hide this popup
        // instead of reaching onClick.
        final View menu = findViewById(R.id.right);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupMenu.isShowing()) mPopupMenu.dismiss();
                else {
                    // The x offset is the button width minus the menu width. For example, a 48 px
                    // button and a 200 px menu give -152.
                    mPopupMenu.show(menu,
                            (int) (menu.getWidth() - 0 - menuWidth), 0);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen and empties the same cached values as the left button does.
        super.onBackPressed();
        clear();
    }

    /**
     * Sets the area, base, NB, UUID and terminal number in preferences to empty strings. The
     * Bluetooth label and terminal name are left unchanged.
     */
    private void clear(){
        SharePrefrenceUtils.getInstance().setAreaName("");
        SharePrefrenceUtils.getInstance().setAreaNo("");
        SharePrefrenceUtils.getInstance().setBaseName("");
        SharePrefrenceUtils.getInstance().setBaseNos("");
        SharePrefrenceUtils.getInstance().setNB("");
        SharePrefrenceUtils.getInstance().setUUID("");
        SharePrefrenceUtils.getInstance().setTerminalno("");
    }
}
