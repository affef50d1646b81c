/*
 * Installs a DTU terminal at a base station: it either binds a new terminal by its number or shows
 * one that is already bound, then connects to the terminal over BLE and writes its report
 * intervals. initData fills the screen from intent extras and picks a mode from the "id" extra.
 * With no id it enables input and loads the terminal types; with an id it queries the server for
 * the stored terminal and connects. A bind click validates the input, posts addTerminal, and on
 * result "0" locks the form and starts the BLE scan. Connection progress comes back as
 * MessageEvent objects tagged "BleModule". The "setLisSuc" message fetches the intervals and sends
 * them after 500 ms through BleOperate. Leaving through the back key or the left title button
 * clears the saved search values in preferences.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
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
import xdnj.towerlock2.bean.EchointervalBean;
import xdnj.towerlock2.bean.MeterMachinBean;
import xdnj.towerlock2.bean.MeterTypeNewBean;
import xdnj.towerlock2.bean.MeterUbindBean;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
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
 * A single onClick handler serves every registered view and dispatches on the view id.
 */
public class DTUBindDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tv_base_name)
    TextView tvBaseName;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_base_no)
    TextView tvBaseNo;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    /**
     * Name of the BLE device to match during the scan. connectAndInit copies it from
     * edEnterCurrent, and eleInit later receives it to address the terminal.
     */
    String bleName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.meter_terminal_id)
    TextView meterTerminalId;
    @BindView(R.id.tx_terminal_id)
    EditText txTerminalId;
    @BindView(R.id.saoma)
    ImageView saoma;
    @BindView(R.id.ble_identification)
    TextView bleIdentification;
    @BindView(R.id.ed_enter_current)
    TextView edEnterCurrent;
    @BindView(R.id.select_item)
    RelativeLayout selectItem;
    @BindView(R.id.meter_type)
    TextView meterType;
    @BindView(R.id.tx_enter_type)
    TextView txEnterType;
    @BindView(R.id.rl_meter_types)
    RelativeLayout rlMeterTypes;
    @BindView(R.id.ble_identificationnb)
    TextView bleIdentificationnb;
    @BindView(R.id.ed_enter_nb)
    EditText edEnterNb;
    @BindView(R.id.iv_bind)
    ImageView ivBind;
    @BindView(R.id.unbind)
    TextView unbind;
    @BindView(R.id.chage)
    TextView chage;
    @BindView(R.id.chagenb)
    TextView chagenb;
    @BindView(R.id.ll_two_button)
    LinearLayout llTwoButton;
    @BindView(R.id.bt_sensor)
    Button btSensor;
    @BindView(R.id.bt_test)
    Button btTest;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    private BleOperate bleOperate;
    private CustomDialog customDialog;
    /**
     * onActivityResult accepts a scanner result only when both the request code and the result
     * code match these values.
     */
    public static int GET_DTU_ID__REQUEST_CODE = 1, GET_DTU_ID__RESULT_CODE = 2;

    AreaListBean.ListBean areaBean = new AreaListBean.ListBean();
    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();

    private int CONNECT_ADN_END_TIME = 500;
    private Intent intent;
    String no;
    private int lockType;
    private PopupMenu mPopupMenu;
    private String companyid;
    private String bindOrUnbind;
    private String areaNo;
    private String baseNo;
    private String areaName;
    private String baseName;
    private String baseNum;
    private String basenum;
    /*当前终端蓝牙名*/
    private String bluetoothlogo;
    /*当前选择的终端类型id*/
    private String terminaltypeid;
    private boolean unBind = false;
    private String installationAccount;
    /**
     * typeList holds display names and terminalList holds the full entries. Both are filled in the
     * same order from one response, so a dialog position indexes both lists.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    List<MeterTypeNewBean.TerminalTypeListBean> terminalList = new ArrayList<>();
    private String nbsimno;
    private String DTUNo;

    /**
     * The BLE name is this prefix plus the ten-digit terminal number; for example, 2612345678
     * becomes "DTU-2612345678".
     */
    final private String DTU_TITLE = "DTU-";
    final private String EMDTU_TITLE = "EMDTU-";
    private String bleTitle = EMDTU_TITLE;

    @Override
    public int getLayout() {
        return R.layout.activity_dtubind_details;
    }

    @Override
    public void initView() {
        center.setText("安装DTU");

    }

    @Override
    public void initData() {
        baseNum = (String) getIntent().getSerializableExtra("base_num");
        baseNo = (String) getIntent().getSerializableExtra("base_no");
        areaName = (String) getIntent().getSerializableExtra("area_name");
        baseName = (String) getIntent().getSerializableExtra("base_name");
        no = (String) getIntent().getSerializableExtra("no");
        tvArea.setText(areaName);
        tvBaseName.setText(baseName);
        tvBaseNo.setText(baseNum);
        bleOperate = new BleOperate();
        installationAccount = SharePrefrenceUtils.getInstance().getInstallationAccount();
        // Role type "3" takes the installation company id and every other role takes the ordinary
        // company id. This companyid is what the bind and unbind requests send.
        if ("3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
            companyid = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        } else {
            companyid = SharePrefrenceUtils.getInstance().getCompanyid();
        }
        // The "id" extra chooses the mode: null means a new binding, and any value means the
        // terminal is already bound.
        DTUNo = (String) getIntent().getExtras().get("id");
        if (DTUNo == null) {
            // New-binding mode shows the scan button in the title bar and enables the inputs. It
            // also loads the terminal types so that the type dialog has entries to offer.
            right.setImageResource(R.drawable.saoma);
            right.setVisibility(View.VISIBLE);
            ivBind.setImageResource(R.drawable.icon_devices_bangding);
            ivBind.setEnabled(true);
            rlMeterTypes.setEnabled(true);
            edEnterNb.setEnabled(true);
            edEnterNb.setEnabled(true);
            requestMeterType();
        } else {
            // Bound mode hides the scanner, disables every input and shows the bound icon. The
            // lookup that follows sends the "no" extra with the installation company id, not
            // DTUNo.
            right.setVisibility(View.GONE);
            ivBind.setEnabled(false);
            rlMeterTypes.setEnabled(false);
            edEnterNb.setEnabled(false);
            edEnterNb.setEnabled(false);
            txTerminalId.setEnabled(false);
            txTerminalId.setClickable(false);
            ivBind.setImageResource(R.drawable.icon_devices_bangdinghou);
            //已绑定  从服务器查询终端信息
            examineMeterMachinMethod(SharePrefrenceUtils.getInstance().getInstallationCompanyid(), no);
        }
    }

    /**
     * 按终端编号查询终端信息。
     *
     * @param companyid  公司ID
     * @param terminalno 设备NO
     */
    private void examineMeterMachinMethod(String companyid, String terminalno) {
        // On isHave "1" the fields are filled from the stored terminal, including edEnterCurrent
        // as "DTU-" plus its number, and only then is connectAndInit called. That order matters
        // because connectAndInit reads the BLE name from edEnterCurrent. Any other isHave value
        // leaves the screen unchanged and starts no connection.
        String url = "elemeter/getTerminalInfoByTno";
        RequestParam re = new RequestParam();
        re.putStr("companyid", companyid);
        re.putStr("terminalno", terminalno);
        // onRequestBefore shows the loading dialog, and each of the other three callbacks
        // dismisses it.
        OkHttpHelper.getInstance().post(url, re.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(DTUBindDetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String result) {
                LoadingDialog.dimiss();
                LogUtils.e(result);
                Gson gson = new Gson();
                MeterMachinBean meterMachinBean = gson.fromJson(result, MeterMachinBean.class);
                if (meterMachinBean.getIsHave().equals("1")) {
                    txTerminalId.setText(meterMachinBean.getTerminalInfo().getTerminalno());
                    edEnterCurrent.setText(DTU_TITLE + meterMachinBean.getTerminalInfo().getTerminalno());
                    txEnterType.setText(meterMachinBean.getTerminalInfo().getTerminaltypename());
                    edEnterNb.setText(meterMachinBean.getTerminalInfo().getNbsimno());
                    connectAndInit();
                }
            }

            @Override
            public void onError(Response response, String msg) {
                LoadingDialog.dimiss();
                if (msg != null) {
                    LogUtils.e(msg);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // The activity handles all of these clicks itself through onClick.
        ivBind.setOnClickListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        chage.setOnClickListener(this);
        chagenb.setOnClickListener(this);
        unbind.setOnClickListener(this);
        right.setOnClickListener(this);
        rlMeterTypes.setOnClickListener(this);
        saoma.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned id is written to DTUNo, to the number field and, with the prefix, to the BLE
        // name; for example, id 2512345678 gives bluetoothlogo "DTU-2512345678". A cancelled scan
        // returns a different result code, and a null data intent is also rejected, so the form is
        // left untouched.
        if ((requestCode == GET_DTU_ID__REQUEST_CODE) && (resultCode == GET_DTU_ID__RESULT_CODE) && (data != null)) {
            DTUNo = (String) data.getSerializableExtra("id");
            txTerminalId.setText(DTUNo);
            edEnterCurrent.setText(DTU_TITLE + DTUNo);
            bluetoothlogo = DTU_TITLE + DTUNo;
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh Intent is created on every click, and only the right-button case uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.left:
                // The left title button finishes the screen and then clears the saved search
                // values, the same as pressing back.
                finish();
                clear();
                break;
            case R.id.right:
                // The scanner opens with the tag "DEVICE_DTU_BIND", and its answer arrives in
                // onActivityResult under GET_DTU_ID__REQUEST_CODE.
                intent = intent.setClass(this, CaptureActivity.class);
                intent.putExtra("TAG", "DEVICE_DTU_BIND");
                startActivityForResult(intent, GET_DTU_ID__REQUEST_CODE);
                break;
            case R.id.rl_meter_types://选择表的类型
                showTypeDialog();
                break;
            case R.id.iv_bind:
                // The checks run in this order: the NB number must be non-empty, a type must be
                // selected, then the terminal number is checked. Each failure shows a toast and
                // breaks out without sending anything.
                nbsimno = edEnterNb.getText().toString().trim();
                if ("".equals(nbsimno)) {
                    ToastUtils.show(this, getString(R.string._enter_NB));
                    break;
                }
                if (terminaltypeid == null) {
                    ToastUtils.show(this, getString(R.string.selected_meter_type));
                    break;
                }
                //判断input输入内容是否符合规范
                DTUNo = txTerminalId.getText().toString().trim();
                if (DTUNo == null || "".equals(DTUNo)) {
                    ToastUtils.show(DTUBindDetailsActivity.this, getString(R.string.please_enter_right_no));
                    break;
                }
                // The length check runs before the prefix check, so substring(0, 2) always has two
                // characters to read. For example, "261234" fails here, "2712345678" fails the
                // prefix check and "2612345678" passes both.
                if (DTUNo.length() != 10) {
                    ToastUtils.show(DTUBindDetailsActivity.this, getString(R.string.please_enter_right_no));
                    break;
                }
                if (!"26".equals(DTUNo.substring(0, 2)) && !"25".equals(DTUNo.substring(0, 2))) {
                    ToastUtils.show(DTUBindDetailsActivity.this, getString(R.string.please_enter_right_no));
                    break;
                }
                // The BLE name is set before the request so that connectAndInit, called after a
                // successful bind, scans for this terminal.
                edEnterCurrent.setText(DTU_TITLE + DTUNo);
                bluetoothlogo = DTU_TITLE + DTUNo;
                bindingMeterMethod();
                break;
        }
    }

    /**
     * 调取终端类型列表
     */
    private void requestMeterType() {
        // Sends no parameters. On a result code containing "0" both lists are cleared and
        // refilled, so repeated calls do not pile up duplicate types.
        String url = "elemeter/getTerminalTypeList";
        RequestParam re = new RequestParam();
        OkHttpHelper.getInstance().post(url, re.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(DTUBindDetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String result) {
                LoadingDialog.dimiss();
                LogUtils.e(result);
                Gson gson = new Gson();
                MeterTypeNewBean meterTypeBean = gson.fromJson(result, MeterTypeNewBean.class);
                if (meterTypeBean.getResultCode().contains("0")) {
                    terminalList.clear();
                    typeList.clear();
                    List<MeterTypeNewBean.TerminalTypeListBean> terminalTypeList = meterTypeBean.getTerminalTypeList();
                    terminalList.addAll(terminalTypeList);
                    for (int i = 0; i < terminalTypeList.size(); i++) {
                        String terminaltypename = terminalTypeList.get(i).getTerminaltypename();
                        typeList.add(terminaltypename);
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                LoadingDialog.dimiss();
                if (msg != null) {
                    LogUtils.e(msg);
                }
            }
        });
    }

    /**
     * 选择终端类型
     */
    private void showTypeDialog() {
        // The chosen position sets both the label and terminaltypeid, and the bind check needs
        // terminaltypeid. If the types have not loaded, the dialog gets an empty list.
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txEnterType.setText(typeList.get(position));
                terminaltypeid = terminalList.get(position).getTerminaltypeid();
                // An entry with a null name shows the select-type prompt instead.
                if (typeList.get(position) == null) {
                    txEnterType.setText(getString(R.string.selected_meter_type));
                }
            }
        }, typeList);
    }


    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is shown only while the activity is not finishing, but it is returned in both
        // cases.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 显示自定义Dialog
     */
    private void showDialogs(String message, String title) {
        // Confirm dialog: "ok" runs unBindMeterMethod and then dismisses, while "cancel" only
        // dismisses. The listeners read the customDialog field, so a later call replaces the
        // dialog they close.
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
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
        customDialog.show();

    }

    /**
     * 解除绑定终端
     */
    private void unBindMeterMethod() {
        // Identifies the terminal by the UUID saved in preferences rather than by DTUNo. clear()
        // empties that UUID.
        String url = "elemeter/deleteTerminal";
        RequestParam re = new RequestParam();
        re.putStr("companyid", companyid);
        re.putStr("terminaluuid", SharePrefrenceUtils.getInstance().getUUID());
        OkHttpHelper.getInstance().post(url, re.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(DTUBindDetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String result) {
                LoadingDialog.dimiss();
                LogUtils.e(result);
                Gson gson = new Gson();
                ResultCodeBean resultCodeBean = gson.fromJson(result, ResultCodeBean.class);
                String resultCode = resultCodeBean.getResultCode();
                // The codes are tested in the order "0", "3", "4" using contains, so the first
                // digit found decides the toast; for example, "30" counts as success. A code
                // containing none of these shows nothing.
                if (resultCode.contains("0")) {
                    ToastUtils.show(DTUBindDetailsActivity.this, getString(R.string.success));
                } else if (resultCode.contains("3")) {
                    ToastUtils.show(DTUBindDetailsActivity.this, getString(R.string.Delete_failed) + "3");
                } else if (resultCode.contains("4")) {
                    ToastUtils.show(DTUBindDetailsActivity.this, getString(R.string.Delete_failed) + "4");
                }
            }

            @Override
            public void onError(Response response, String msg) {
                LoadingDialog.dimiss();
            }
        });

    }

    /**
     * 绑定终端
     */
    private void bindingMeterMethod() {
        // Sends the values that the bind click validated, together with baseNo from the intent. A
        // null response bean is ignored, and any result other than "0" or "1" changes nothing on
        // screen.
        String url = "elemeter/addTerminal";
        RequestParam re = new RequestParam();
        re.putStr("companyid", companyid);
        re.putStr("terminalno", DTUNo);
        re.putStr("baseno", baseNo);
        re.putStr("bluetoothlogo", bluetoothlogo);
        re.putStr("nbsimno", nbsimno);
        re.putStr("terminaltypeid", terminaltypeid);
        OkHttpHelper.getInstance().post(url, re.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(DTUBindDetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String result) {
                LoadingDialog.dimiss();
                LogUtils.e(result);
                Gson gson = new Gson();
                MeterUbindBean meterUbindBean = gson.fromJson(result, MeterUbindBean.class);
                if (meterUbindBean != null) {
                    if (meterUbindBean.getResult().equals("0")) {
                        // After success the scanner is hidden and the bind button and inputs stop
                        // taking input, so the same terminal cannot be submitted twice.
                        right.setVisibility(View.GONE);
                        ivBind.setClickable(false);
                        txTerminalId.setEnabled(false);
                        txTerminalId.setClickable(false);
                        rlMeterTypes.setClickable(false);
                        edEnterNb.setClickable(false);
                        edEnterNb.setEnabled(false);
                        ivBind.setImageResource(R.drawable.icon_devices_bangdinghou);
                        // DTUNo is re-read from the field before connecting, and connectAndInit
                        // takes its name from edEnterCurrent, which the bind click already set.
                        DTUNo = txTerminalId.getText().toString().trim();
                        connectAndInit();//扫描并连接终端蓝牙
                    }
                    if (meterUbindBean.getResult().equals("1")) {
                        ToastUtils.show(DTUBindDetailsActivity.this, getString(R.string.failed));
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                LoadingDialog.dimiss();
            }
        });
    }


    private void connectAndInit() {
        // The loading dialog stays up until onMoonEvent dismisses it on the next event.
        LoadingDialog.show(this, getString(R.string.conncting_ble_lock));
        bleName = edEnterCurrent.getText().toString();
        // The LeScanCallback API is used only from API level 18; below that no scan starts.
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            BleModule.getInstance().scan(new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    // Devices that advertise no name are skipped. Only an exact match with
                    // bleName, such as "DTU-2612345678", is connected.
                    if (device.getName() == null)
                        return;
                    if (device.getName().equals(bleName)) {
                        BleModule.getInstance().connect(device.getAddress(),
                                device.getName());
                        // The scan stops with the same callback object right after the first
                        // match, so a given name gets a single connect call.
                        BleModule.getInstance().stopScan(this);
                    }

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        LoadingDialog.dimiss();
        if ("BleModule".equals(messageEvent.getTag())) {
            if (messageEvent.getMessage().equals("setLisSuc")) {
                getEchointerval();//获取上报间隔后初始化终端
            }
            Gson gson = new Gson();
            Map<String, String> map2 = new HashMap<String, String>();
            map2 = gson.fromJson(messageEvent.getMessage().toString(), map2.getClass());
            String cmd = map2.get("cmd");
            String status = map2.get("status");
            if ("29".equals(cmd) && "true".equals(status)) {
                ToastUtils.show(this, getString(R.string.Initialization_success));
            }
        }
    }

    //获取服务器数据初始化终端
    private void getEchointerval() {
        // Takes the account and company from the installation settings. On success it waits 500 ms
        // before sending the intervals to the terminal.
        String url = "companyInfo/getTerminalParamByCompanyid";
        RequestParam re = new RequestParam();
        re.putStr("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
        re.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        OkHttpHelper.getInstance().post(url, re.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(DTUBindDetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String result) {
                EchointervalBean echointervalBean = new Gson().fromJson(result, EchointervalBean.class);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer's own thread, not the main thread. Cancelling the
                        // timer after the single run lets that thread end.
                        bleOperate.eleInit(bleName, "DEVICE_PASSWORD", int2String(echointervalBean.getNormalechointerval()), int2String(echointervalBean.getLowechointerval()));
                        timer.cancel();
                    }
                }, 500);
            }

            @Override
            public void onError(Response response, String msg) {
                LoadingDialog.dimiss();
            }
        });
    }

    //不足四位时以0补齐
    private String int2String(Integer d) {
        // Left-pads with zeros to four characters: 5 gives "0005", 30 gives "0030" and 300 gives
        // "0300". A value of four or more characters, such as 12345, is returned unchanged.
        String s = String.valueOf(d);
        int l = s.length();
        switch (l) {
            case 3:
                s = "0" + s;
                break;
            case 2:
                s = "00" + s;
                break;
            case 1:
                s = "000" + s;
                break;
            default:
                break;
        }
        return s;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the saved values are cleared afterwards.
        super.onBackPressed();
        clear();
    }

    /*清空保存的搜索数据*/
    private void clear() {
        // These entries include the UUID read by unBindMeterMethod. Each is reset to an empty
        // string rather than removed.
        SharePrefrenceUtils.getInstance().setAreaName("");
        SharePrefrenceUtils.getInstance().setAreaNo("");
        SharePrefrenceUtils.getInstance().setBaseName("");
        SharePrefrenceUtils.getInstance().setBaseNos("");
        SharePrefrenceUtils.getInstance().setNB("");
        SharePrefrenceUtils.getInstance().setUUID("");
        SharePrefrenceUtils.getInstance().setTerminalno("");
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
