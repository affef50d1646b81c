/*
 * Lists the electricity meters attached to one terminal and drives that terminal over Bluetooth
 * LE. It scans for the device whose name equals the bluetoothlogo extra, connects, and keeps a
 * countdown dialog up until a "setLisSuc" event arrives. Device replies come in as EventBus
 * MessageEvents holding JSON; BleModule's connection type picks one of two handlers, which act on
 * the cmd and status fields. In change mode (chage true) the device is initialised with intervals
 * fetched from the server, then reaches elemeter/updateTerminal either after one eleEnterEleId per
 * meter, counted by forEnterNum, or directly, and the list is reloaded. Add, view, change and
 * delete actions open other screens or call the server, and their results reload the list.
 */
package xdnj.towerlock2.activity;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quick.core.ui.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.gzNewAddBase.NewAddBaseApi.NewAddBaseApi;
import xdnj.towerlock2.activity.gzNewAddBase.NewAddmeter;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.EchointervalBean;
import xdnj.towerlock2.bean.MeterManagerNewBean;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.MeterManangerHolder;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.view.CountDownNewProgress;
import xdnj.towerlock2.view.PopupMenu;

public class MeterManagerNewActivity extends BaseActivity implements View.OnClickListener, MeterManangerHolder.setDeleteClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.meter_terminal_id)
    TextView meterTerminalId;
    @BindView(R.id.tx_terminal_id)
    TextView txTerminalId;
    @BindView(R.id.tx_sign)
    TextView txSign;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.relativeLayout3)
    RelativeLayout relativeLayout3;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.add_meter)
    Button addMeter;
    @BindView(R.id.is_bind)
    RelativeLayout isBind;
    @BindView(R.id.meter_listview)
    ListView listView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_button)
    RelativeLayout llButton;
    @BindView(R.id.select_connect_type)
    LinearLayout selectConnectType;
    @BindView(R.id.tx_connect_type)
    TextView txConnectType;
    @BindView(R.id.add_meternew)
    Button add_meternew;
    /**
     * Backing list handed to ListBeanMyBaseAdapter; it is cleared and refilled in place on each
     * non-empty load so the adapter keeps the same list object.
     */
    private List<MeterManagerNewBean.ElemeterInfoListBean> elemeterInfoListBeen = new ArrayList<>();
    /**
     * Last parsed list response, read by the change-mode handlers, lookClick and chageClick; it
     * stays null until the first load returns.
     */
    private MeterManagerNewBean meterManagerNewBean;
    private ListBeanMyBaseAdapter listBeanMyBaseAdapter;
    private String meterId;
    private String baseNo;
    private String bluetoothLogo;
    private List<Integer> forList = new ArrayList<>();
    private String nbsimno;
    /**
     * Serial-port sequence numbers of the loaded meters, passed to the add and change screens; add
     * paths that start fresh replace its contents with a single 0.
     */
    ArrayList<Integer> integerList = new ArrayList<>();
    /**
     * initData sets this to 1 so the first "setLisSuc" event closes the connect dialog and starts
     * loading; every path that opens an add or change screen sets it back to 0, so later
     * "setLisSuc" events skip that step.
     */
    private int status = 0;
    /**
     * True means change mode; only then is nbsimno read and sent with the update request.
     */
    private Boolean chage;
    private PopupMenu mPopupMenu;
    private CustomDialog customDialog;
    private AlertDialog.Builder bluetoothDialog;
    private AlertDialog alertDialog;
    private CountDownNewProgress countdownProgress;
    private boolean isClick = false;
    private int i = 0; //用于判断是否是第一次onResume()
    /**
     * Index of the next meter to enter on the device in change mode; it starts at 0 and each
     * successful cmd 28 reply advances it.
     */
    private int forEnterNum = 0;
    private String terminaltypeid;
    private BleOperate bleOperate;
    List<String> modelList;
    int connectTypePosition;

    @Override
    public int getLayout() {
        return R.layout.activity_meter_manager_new;
    }

    @Override
    public void initData() {
        modelList = new ArrayList<String>() {{
            add(getString(R.string.one_net));
            add(getString(R.string.ip));
        }};
        status = 1;
        bleOperate = new BleOperate();
        Bundle extras = getIntent().getExtras();
        meterId = String.valueOf(extras.get("meterId"));
        baseNo = String.valueOf(extras.get("baseNo"));
        bluetoothLogo = String.valueOf(extras.get("bluetoothlogo"));
        // The "chage" extra is cast to Boolean and unboxed below, so it must be present.
        chage = (Boolean) extras.get("chage");
        if (chage) {
            nbsimno = String.valueOf(extras.get("nbsimno"));
        }
        // Outside change mode the list loads right away, without waiting for the Bluetooth
        // connection; "setLisSuc" loads it again.
        if (!chage) {
            requestMeterData(meterId, false, 0);
        }
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.ammeter_manager));
        txTerminalId.setText(bluetoothLogo);
        swiperefreshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The scan starts inside this call before the dialog appears, so a quick match can connect
        // while the countdown is still running.
        showBluetoothDialogView();
        // The adapter wraps elemeterInfoListBeen, so later loads only need notifyDataSetChanged.
        listBeanMyBaseAdapter = new ListBeanMyBaseAdapter();
        listView.setAdapter(listBeanMyBaseAdapter);
    }

    /**
     * Starts the scan, then shows a full-screen dialog that a touch outside cannot close and runs
     * its countdown. The finish callback is empty, so the dialog stays up after the countdown ends
     * until onMoonEvent dismisses it on "setLisSuc".
     */
    private void showBluetoothDialogView() {
        connectBluetooth();
        bluetoothDialog = new AlertDialog.Builder(this, R.style.Dialog_FullScreen);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.bluetooth_view, null);
        countdownProgress = (CountDownNewProgress) dialogView.findViewById(R.id.countdownProgress);
        bluetoothDialog.setView(dialogView);
        alertDialog = bluetoothDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        bluetoothDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        countdownProgress.startCountDownTime(new CountDownNewProgress.OnCountdownFinishListener() {
            @Override
            public void countdownFinished() {
            }
        });
    }

    private void connectBluetooth() {
        // ScanCallback is a level-21 API; below that level no scan is started here.
        if (Build.VERSION.SDK_INT >= 21) {
            BleModule.getInstance().scan(new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult results) {
                    super.onScanResult(callbackType, results);
                    // Only a device whose advertised name equals bluetoothLogo is connected.
                    // Scanning stops at the first match, so later results for the same device do
                    // not call connect again.
                    if (bluetoothLogo != null && !"".equals(bluetoothLogo)) {
                        if (bluetoothLogo.equals(results.getDevice().getName())) {
                            BleModule.getInstance().connect(results.getDevice().getAddress(), results.getDevice().getName());
                            BleModule.getInstance().stopScan(this);
                        }
                    }

                }
            });
        }

    }

    /**
     * Runs on the main thread and closes any loading dialog before anything else, so each device
     * reply also ends a pending "uploading" wait.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        LoadingDialog.dimiss();
        if ("BleModule".equals(messageEvent.getTag())) {
            // The status == 1 guard keeps this one-time setup from rerunning after the user has
            // gone to another screen.
            if (messageEvent.getMessage().equals("setLisSuc") && status == 1) {
                alertDialog.dismiss();
                // With connection type 33 the connect-type selector is hidden; it stays visible
                // for other types.
                if (BleModule.getInstance().getConnectionType() == 33) {
                    selectConnectType.setVisibility(View.GONE);
                }
                // Change mode first initialises the device through getEchointerval; otherwise the
                // meter list is loaded for this terminal.
                if (chage) {
                    getEchointerval();
                } else {
                    requestMeterData(meterId, false, 0);
                }
            }
            Gson gson = new Gson();
            Map<String, String> map = new HashMap<>();
            // The message is read as a JSON object into a map, and the handlers compare its cmd,
            // status and sign entries as strings.
            Map<String, String> map1 = gson.fromJson(messageEvent.getMessage().toString(), map.getClass());
            // Connection types other than 33 and 34 fall through, so their replies are ignored.
            switch (BleModule.getInstance().getConnectionType()){
                case 33:
                    handleEMDTUDevice(map1);
                    break;
                case 34:
                    handleDTUDevice(map1);

                    break;
            }

        }

    }

    /**
     * Handles replies for connection type 33. A successful cmd 29 marks the device initialised,
     * cmd 31 reports signal strength, and cmd 28 advances change-mode meter entry.
     */
    private void handleEMDTUDevice(Map<String, String> map1) {


        if ("29".equals(map1.get("cmd")) && "true".equals(map1.get("status"))) {
            inputSuccess();
        }
        if ("31".equals(map1.get("cmd")) && "true".equals(map1.get("status"))) {
            LoadingDialog.dimiss();
            ToastUtils.show(this, getString(R.string.Data_upload_success) + "sign:" + map1.get("sign"));
            // Worked values: sign 500 gives level 1, 2500 gives level 2, 3500 gives level 3, and
            // 4200 falls to level 0.
            int sign = Integer.parseInt(map1.get("sign"));
            if (sign < 1000) {
                showSign(1);
            } else if (sign > 1000 && sign < 3000) {
                showSign(2);
            } else if (sign > 3000 && sign < 4000) {
                showSign(3);
            } else {
                showSign(0);
            }
        }

        // Entry replies act only in change mode; outside it they just show the toast.
        if ("28".equals(map1.get("cmd")) && "true".equals(map1.get("status"))) {
            ToastUtils.show(this, getString(R.string.Successful_entry));
            if (chage) {
                // With a single meter its entry is already done, so the change request goes out at
                // once.
                if (meterManagerNewBean.getElemeterInfoList().size() > 0 && meterManagerNewBean.getElemeterInfoList().size() > 1) {
                    // Worked count for 3 meters. The first success sets the index to 1 and sends
                    // meter 1. The second sets it to 2 and sends meter 2. The third reaches 3,
                    // equal to the size, and sends the change request.
                    forEnterNum++;
                    if (forEnterNum == meterManagerNewBean.getElemeterInfoList().size()) {
                        chageMeterMethord();
                    } else {
                        List<MeterManagerNewBean.ElemeterInfoListBean> elemeterInfoList = meterManagerNewBean.getElemeterInfoList();
                        String seqno = String.valueOf(elemeterInfoList.get(forEnterNum).getSerialportseq());
                        // The sequence number is sent with a leading "0", so sequence 2 becomes
                        // "02".
                        String s = "0" + seqno;
                        bleOperate.eleEnterEleId("XDYS1234", s, elemeterInfoList.get(forEnterNum).getEleno());
                    }
                } else {
                    chageMeterMethord();
                }
            }
        }


    }

    /**
     * Handles replies for connection type 34 with the same cmd and status matching. It adds cmd
     * 36, which shows the device's values, and cmd 37 failure, which reports a failed connect-type
     * setting.
     */
    private void handleDTUDevice(Map<String, String> map) {
        LogUtils.e("DTU res---:"+map.toString());
        if ("36".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
            // cmd and status are removed so the toast shows only the remaining key-value pairs the
            // device sent.
            map.remove("cmd");
            map.remove("status");
            ToastUtil.toastLong(this,map.toString());
        }
         // A failed cmd 37 reply, sent after onViewClicked asks for the connect type, writes the
         // failure into the connect-type label.
         if ("37".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
            txConnectType.setText(getString(R.string.setting_failure));
        }
        if ("31".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
            ToastUtils.show(this, map.get("sign"));
            int sign = Integer.parseInt(map.get("sign"));
            if (sign < 1000) {
                showSign(1);
            } else if (sign > 1000 && sign < 3000) {
                showSign(2);
            } else if (sign > 3000 && sign < 4000) {
                showSign(3);
            } else {
                showSign(0);
            }
        }
        if ("31".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
            ToastUtils.show(this, getString(R.string.upload_failed));
        }
        // Unlike the type 33 path, a successful init here sends the change request straight away
        // instead of reloading and entering meters first.
        if ("29".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
            ToastUtils.show(this, getString(R.string.Initialization_success));
            right.setVisibility(View.GONE);
            isBind.setVisibility(View.VISIBLE);
            llButton.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            if (chage) {
                chageMeterMethord();
            }
        }
        // Same per-meter counting as handleEMDTUDevice: each success advances forEnterNum until it
        // equals the list size.
        if ("28".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
            ToastUtils.show(this, getString(R.string.Successful_entry));
            if (chage) {
                if (meterManagerNewBean.getElemeterInfoList().size() > 0 && meterManagerNewBean.getElemeterInfoList().size() > 1) {
                    forEnterNum++;
                    if (forEnterNum == meterManagerNewBean.getElemeterInfoList().size()) {
                        chageMeterMethord();
                    } else {
                        List<MeterManagerNewBean.ElemeterInfoListBean> elemeterInfoList = meterManagerNewBean.getElemeterInfoList();
                        String seqno = String.valueOf(elemeterInfoList.get(forEnterNum).getSerialportseq());
                        String s = "0" + seqno;
                        bleOperate.eleEnterEleId("XDYS1234", s, elemeterInfoList.get(forEnterNum).getEleno());
                    }
                } else {
                    chageMeterMethord();
                }
            }
        }
    }

    /**
     * 更换电表方法
     */
    private void chageMeterMethord() {
        // The terminal is identified by the shared-preference UUID together with meterId as
        // terminalno, and the request body is encrypted before posting.
        String uuId = SharePrefrenceUtils.getInstance().getUUID();
        String url = "elemeter/updateTerminal";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        requestParam.putStr("terminaluuid", uuId);
        requestParam.putStr("terminalno", meterId);
        requestParam.putStr("bluetoothlogo", this.bluetoothLogo);
        String bluetoothLogo = SharePrefrenceUtils.getInstance().getBluetoothLogo();
        requestParam.putStr("bluetoothlogo", bluetoothLogo);
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("nbsimno", nbsimno);
        if (uuId != null) {
            LogUtils.e("更换时的UUID------：" + uuId);
        }
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterManagerNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                // In change mode the loading dialog stays up here when the change succeeds; the
                // reload that follows closes it when it starts.
                if (!chage) {
                    LoadingDialog.dimiss();
                }
                LogUtils.e(data);
                Gson gson = new Gson();
                ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);
                // Any reply other than result "0", including one that fails to parse, closes the
                // loading dialog here.
                boolean changed = resultCodeBean != null && "0".equals(resultCodeBean.getResult());
                if (!changed) {
                    LoadingDialog.dimiss();
                }
                if (resultCodeBean != null && resultCodeBean.getResult().equals("0")) {
                    ToastUtils.show(MeterManagerNewActivity.this, getString(R.string.Successful));
                    // Leaving change mode before the reload makes it use isRequest 1, so the
                    // reload neither enters meters again nor re-initialises the device, whether
                    // the list comes back full or empty.
                    chage = false;
                    requestMeterData(meterId, chage, 1);
                }
                if (resultCodeBean != null) {
                    // resultCode "1" shows the replacement message, whatever result was.
                    if (resultCodeBean.getResultCode() != null && resultCodeBean.getResultCode().equals("1")) {
                        ToastUtils.show(MeterManagerNewActivity.this, getString(R.string.Replacement));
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
     * 初始化成功
     */
    private void inputSuccess() {
        // Switches the screen to the "initialised, no meters" state: list, add button and bottom
        // bar hidden, bind panel shown.
        ToastUtils.show(this, getString(R.string.Initialization_success));
        right.setVisibility(View.GONE);
        isBind.setVisibility(View.VISIBLE);
        llButton.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        if (chage) {
            // In change mode the list is reloaded with isRequest 0 using the terminal number saved
            // in shared preferences. A non-empty list then sends the meter at forEnterNum, and the
            // cmd 28 replies carry the rest.
            requestMeterData(SharePrefrenceUtils.getInstance().getTerminalno(), chage, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because initData and the Bluetooth callback already load the
        // list. Later resumes, such as returning from the add or change screens, reload using the
        // current chage.
        if (i != 0) {
            requestMeterData(meterId, chage, 0);
        }
        i++;
    }

    /**
     * 获取数据初始化
     */
    private void requestMeterData(String meterId, boolean chage, int isRequest) {
        // Any dialog still open is closed before onRequestBefore shows a new one, so two loading
        // dialogs never stack.
        LoadingDialog.dimiss();
        String companyId = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        String url = "elemeter/getEleListByTerminalno";
        RequestParam requestParam = new RequestParam();
        // The list is looked up by company id and terminal uuid from shared preferences.
        requestParam.putStr("companyid", companyId);
        String uuId = SharePrefrenceUtils.getInstance().getUUID();
        requestParam.putStr("terminaluuid", uuId);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterManagerNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                swiperefreshlayout.setRefreshing(false);
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                swiperefreshlayout.setRefreshing(false);
                meterManagerNewBean = gson.fromJson(data, MeterManagerNewBean.class);
                // Cleared before the empty check, so an empty result leaves no stale sequence
                // numbers for the add screens.
                integerList.clear();
                // A non-empty list refills the backing list and shows the list, the bottom bar and
                // the right menu button, hiding the bind panel.
                if (meterManagerNewBean != null && meterManagerNewBean.getElemeterInfoList().size() != 0) {
                    swiperefreshlayout.setEnabled(true);
                    for (int i = 0; i < meterManagerNewBean.getElemeterInfoList().size(); i++) {
                        int serialportseq = meterManagerNewBean.getElemeterInfoList().get(i).getSerialportseq();
                        integerList.add(serialportseq);
                    }
                    forList.clear();
                    elemeterInfoListBeen.clear();
                    elemeterInfoListBeen.addAll(meterManagerNewBean.getElemeterInfoList());
                    forList.add(meterManagerNewBean.getElemeterInfoList().size());
                    right.setVisibility(View.VISIBLE);
                    isBind.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    llButton.setVisibility(View.VISIBLE);
                    // Only a first-stage change-mode load starts meter entry; reloads with
                    // isRequest 1 and normal loads just display.
                    if (isRequest == 0 && chage) {
                        if (meterManagerNewBean.getElemeterInfoList().size() > 0) {
                            List<MeterManagerNewBean.ElemeterInfoListBean> elemeterInfoList = meterManagerNewBean.getElemeterInfoList();
                            String seqno = String.valueOf(elemeterInfoList.get(forEnterNum).getSerialportseq());
                            String s = "0" + seqno;
                            bleOperate.eleEnterEleId("XDYS1234", s, elemeterInfoList.get(forEnterNum).getEleno());
                        }
                    }
                } else {
                    swiperefreshlayout.setEnabled(false);
                    if (isRequest == 0) {
                        if (chage) {
                            chageMeterMethord();//更换
                        } else {
                            getEchointerval();
                        }
                    }
                }
                // The adapter redraws from elemeterInfoListBeen; on an empty result that list is
                // left as it was.
                listBeanMyBaseAdapter.notifyDataSetChanged();
                LoadingDialog.dimiss();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                }
            }
        });
    }

    /**
     * 获取采集间隔
     */
    private void getEchointerval() {
        // Fetches the company's normal and low collection intervals, then sends eleInit with both
        // as four-digit strings.
        String post = "companyInfo/getTerminalParamByCompanyid";
        RequestParam param = new RequestParam();
        param.putStr("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
        String companyid = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        param.putStr("companyid", companyid);
        OkHttpHelper.getInstance().post(post, param.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterManagerNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                if (!chage) {
                    LoadingDialog.dimiss();
                }
                Gson gson = new Gson();
                final EchointervalBean echointervalBean = gson.fromJson(data, EchointervalBean.class);
                final Timer timer = new Timer();
                // eleInit runs once, 500 ms later on the Timer's background thread. The finally
                // block cancels the timer even if eleInit throws, so its thread does not linger.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            bleOperate.eleInit(bluetoothLogo, "XDYS1234", int2String(echointervalBean.getNormalechointerval()), int2String(echointervalBean.getLowechointerval()));
                        } finally {
                            timer.cancel();
                        }
                    }
                }, 500);
                // The screen shows the bind panel while the device is being initialised; a
                // successful cmd 29 reply keeps this state.
                listView.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
                isBind.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * 整数转字符串，不足四位时左侧补0
     */
    private String int2String(Integer d) {
        // Worked values: 5 becomes "0005", 42 "0042", 120 "0120"; four or more characters are
        // returned unchanged, so 12345 stays "12345".
        String i1 = String.valueOf(d);
        int length = i1.length();
        switch (length) {
            case 1:
                i1 = "000" + i1;
                break;
            case 2:
                i1 = "00" + i1;
                break;
            case 3:
                i1 = "0" + i1;
                break;
        }
        return i1;
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        // After the first tap, AddMeterMethodnew replaces this listener with one that toggles the
        // popup menu.
        right.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        add_meternew.setOnClickListener(this);
        addMeter.setOnClickListener(this);
        // Pull-to-refresh always loads outside change mode with isRequest 0, so an empty result
        // triggers device initialisation through getEchointerval.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestMeterData(meterId, false, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                AddMeterMethodnew(true);
                break;
            case R.id.btn_ok:
                // The loading dialog shown here is closed by the next MessageEvent, since
                // onMoonEvent dismisses it first.
                isClick = true;
                LoadingDialog.show(MeterManagerNewActivity.this, getString(R.string.Uploading_data));
                connectBluetooths();
                break;
            case R.id.add_meter:
                // Passing false resets integerList to [0] before the add screen opens.
                AddMeterMethod(false);
                break;
            case R.id.add_meternew:
                // NewAddmeter opens only when both resultCode and isBindBase are "0". Either other
                // reply shows a toast and no screen opens.
                NewAddBaseApi.handleGetIsBindBase(baseNo, new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(MeterManagerNewActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        LogUtils.e("++++++++++++是否绑定++++++++++++" + data);
                        Gson gson = new Gson();
                        ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);
                        if (resultCodeBean.getResultCode().equals("0")) {
                            if (resultCodeBean.getIsBindBase().equals("0")) {
                                status = 0;
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                integerList.clear();
                                integerList.add(0);
                                bundle.putIntegerArrayList("list", integerList);
                                bundle.putString("meterId", meterId);
                                bundle.putString("baseNo", baseNo);
                                bundle.putString("bluetoothlogo", bluetoothLogo);
                                bundle.putString("chage", "no");
                                intent.putExtras(bundle);
                                chage = false;
                                intent.setClass(MeterManagerNewActivity.this, NewAddmeter.class);
                                startActivity(intent);
                            } else {
                                ToastUtils.show(MeterManagerNewActivity.this, "该点位未和报账点绑定");
                            }
                        } else {
                            ToastUtils.show(MeterManagerNewActivity.this, "查询和报账点是否绑定失败，请联系开发人员");
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                    }
                });

                break;
        }
    }

    /**
     * Builds a popup menu under the right button. Item 0 opens AddMeterNewActivity. Item 1 runs
     * the same binding check as add_meternew and opens NewAddmeter. isHave true passes the current
     * sequence list; false resets it to [0].
     */
    private void AddMeterMethodnew(final boolean isHave) {
        View menuLayout = getLayoutInflater().inflate(R.layout.add_etermanager_layout, null);
        // Measuring with unspecified specs gives the menu's natural width, which is used below to
        // right-align it.
        menuLayout.measure(0, 0);
        mPopupMenu = new PopupMenu((ViewGroup) menuLayout);
        mPopupMenu.setMenuItemBackgroundColor(Color.WHITE);
        mPopupMenu.setMenuItemHoverBackgroundColor(0x22000000);
        mPopupMenu.setOnMenuItemSelectedListener(new PopupMenu.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(int positon, View menuItem) {
                if (positon == 0) {
                    status = 0;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (isHave) {
                        bundle.putIntegerArrayList("list", integerList);
                    } else {
                        integerList.clear();
                        integerList.add(0);
                        bundle.putIntegerArrayList("list", integerList);
                    }
                    bundle.putString("meterId", meterId);
                    bundle.putString("baseNo", baseNo);
                    bundle.putString("bluetoothlogo", bluetoothLogo);
                    bundle.putString("chage", "no");
                    intent.putExtras(bundle);
                    chage = false;
                    intent.setClass(MeterManagerNewActivity.this, AddMeterNewActivity.class);
                    startActivity(intent);
                }
                if (positon == 1) {
                    NewAddBaseApi.handleGetIsBindBase(baseNo, new BaseCallback() {
                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(MeterManagerNewActivity.this, "");
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dimiss();
                        }

                        @Override
                        public void onSuccess(Response response, String data) {
                            LoadingDialog.dimiss();
                            LogUtils.e("++++++++++++是否绑定++++++++++++" + data);
                            Gson gson = new Gson();
                            ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);
                            if (resultCodeBean.getResultCode().equals("0")) {
                                if (resultCodeBean.getIsBindBase().equals("0")) {
                                    status = 0;
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    if (isHave) {
                                        bundle.putIntegerArrayList("list", integerList);
                                    } else {
                                        integerList.clear();
                                        integerList.add(0);
                                        bundle.putIntegerArrayList("list", integerList);
                                    }
                                    bundle.putString("meterId", meterId);
                                    bundle.putString("baseNo", baseNo);
                                    bundle.putString("bluetoothlogo", bluetoothLogo);
                                    bundle.putString("chage", "no");
                                    intent.putExtras(bundle);
                                    chage = false;
                                    intent.setClass(MeterManagerNewActivity.this, NewAddmeter.class);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show(MeterManagerNewActivity.this, "该点位未和报账点绑定");
                                }
                            } else {
                                ToastUtils.show(MeterManagerNewActivity.this, "查询和报账点是否绑定失败，请联系开发人员");
                            }
                        }

                        @Override
                        public void onError(Response response, String errorMsg) {
                            LoadingDialog.dimiss();
                        }
                    });
                }
            }
        });
        // The x offset is button width minus menu width, so the menu's right edge lines up with
        // the button's: a 120 px button and a 300 px menu give -180.
        final float menuWidth = menuLayout.getMeasuredWidth();
        final View menu = findViewById(R.id.right);
        // Replaces the right button's listener, so later taps toggle this menu instead of
        // inflating a new one.
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mPopupMenu.isShowing()) {
                    mPopupMenu.dismiss();
                } else {
                    mPopupMenu.show(menu, (int) (menu.getWidth() - 0 - menuWidth), 0);
                }

            }
        });
        // Shown at once so the tap that created the menu also opens it.
        mPopupMenu.show(menu, (int) (menu.getWidth() - 0 - menuWidth), 0);
    }


    private void connectBluetooths() {
        // Connection type 0 sends nothing, so no test command goes out until the device has
        // reported a type.
        if (BleModule.getInstance().getConnectionType() != 0) {
            bleOperate.eleTest(meterId);
        }
    }

    /**
     * Opens the add screen outside change mode; with isHave false it passes the list [0].
     */
    private void AddMeterMethod(boolean isHave) {
        status = 0;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (isHave) {
            bundle.putIntegerArrayList("list", integerList);
        } else {
            integerList.clear();
            integerList.add(0);
            bundle.putIntegerArrayList("list", integerList);
        }
        bundle.putString("meterId", meterId);
        bundle.putString("baseNo", baseNo);
        bundle.putString("bluetoothlogo", bluetoothLogo);
        bundle.putString("chage", "no");
        intent.putExtras(bundle);
        chage = false;
        intent.setClass(this, AddMeterNewActivity.class);
        startActivity(intent);
    }

    /**
     * Asks for confirmation, then deletes the meter at this row of the backing list, sending its
     * eleid (not its eleno).
     */
    @Override
    public void deleteClick(final int position) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(getString(R.string.point));
        customDialog.setMessage(getString(R.string.Can_not_be_deleted_after_deletion_whether_to_delete_the_entry));
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                String eleno = elemeterInfoListBeen.get(position).getEleid();
                // The dialog is dismissed after the delete request is started, and the reply
                // arrives later through the callback.
                ubindMeterMethord(eleno);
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
     * 删除电表
     */
    private void ubindMeterMethord(String eleno) {
        String url = "elemeter/deleteEle";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        requestParam.putStr("eleid", eleno);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterManagerNewActivity.this, "");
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
                // On success the list is reloaded outside change mode with isRequest 0, so
                // deleting the last meter leads to an empty list and a device re-initialisation.
                if (resultCodeBean.getResultCode() != null) {
                    if (resultCodeBean.getResultCode().equals("0")) {
                        requestMeterData(meterId, false, 0);
                        LogUtils.e(getString(R.string.delete_success));
                    } else {
                        LogUtils.e(getString(R.string.failed));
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

    @Override
    public void lookClick(int position) {
        // Clearing change mode here means a reload on return from the details screen only displays
        // the list.
        chage = false;
        listBeanMyBaseAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The details screen receives the whole last response plus the row position, with num set
        // to 3.
        bundle.putSerializable("serializable", meterManagerNewBean);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        intent.putExtra("num", 3);
        intent.setClass(this, ElectricMeterDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the add screen in "yes" mode with the full response and the chosen position. This
     * activity's own chage is cleared, so its resume reload does not start device entry.
     */
    @Override
    public void chageClick(int position) {
        status = 0;
        chage = false;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("list", integerList);
        bundle.putString("meterId", meterId);
        bundle.putString("baseNo", baseNo);
        bundle.putString("bluetoothlogo", bluetoothLogo);
        bundle.putString("chage", "yes");
        bundle.putSerializable("chageList", meterManagerNewBean);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        intent.setClass(this, AddMeterNewActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and the select_connect_type click handler through
        // MeterManagerNewActivity$$ViewBinder; a required id missing from the content view throws
        // here.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.select_connect_type)
    public void onViewClicked() {
        bleOperate.getConnectType(meterId);
    }

    private SelectDialog showDialog(final SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is only shown while the activity is not finishing, because showing a window
        // for a finishing activity can fail; it is returned either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Adapter over elemeterInfoListBeen. Each row holder sends its delete, look and change taps
     * back to this activity through setDeleteClickListener.
     */
    private class ListBeanMyBaseAdapter extends MyBaseAdapter<MeterManagerNewBean.ElemeterInfoListBean> {

        public ListBeanMyBaseAdapter() {
            super(elemeterInfoListBeen);
        }

        @Override
        public BaseHolder getHolder() {
            MeterManangerHolder meterManangerHolder = new MeterManangerHolder();
            meterManangerHolder.setDeleteButtonListener(MeterManagerNewActivity.this);
            return meterManangerHolder;
        }
    }

    /**
     * 显示信号强度
     */
    private void showSign(int i) {
        txSign.setVisibility(View.VISIBLE);
        ivSign.setVisibility(View.VISIBLE);
        switch (i) {
            case 0:
                ivSign.setBackgroundResource(R.drawable.ele_sign_level0);
                txSign.setText(getString(R.string.none));
                txSign.setTextColor(getResources().getColor(R.color.color_text_red));
                break;
            case 1:
                ivSign.setBackgroundResource(R.drawable.ele_sign_level1);
                txSign.setText(getString(R.string.low));
                txSign.setTextColor(getResources().getColor(R.color.color_text_red));
                break;
            case 2:
                ivSign.setBackgroundResource(R.drawable.ele_sign_level2);
                txSign.setText(getString(R.string.medium));
                break;
            case 3:
                ivSign.setBackgroundResource(R.drawable.ele_sign_level3);
                txSign.setText(getString(R.string.hign));
                break;
        }
    }
}
