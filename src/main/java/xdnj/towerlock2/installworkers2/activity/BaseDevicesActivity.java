/*
 * Lists the devices at one base site and lets the installer test them, open their detail screens
 * or add new ones. Each resume fetches the site's device lists from the server and flattens them
 * into one list tagged with numeric device types. The RecyclerView adapter is then rebuilt from
 * that list. A row's test action stores the chosen device and its two result views in fields, then
 * starts a Bluetooth LE scan and connect through BleModule or sends server commands. Bluetooth
 * replies arrive as MessageEvents in onMoonEvent, which sends follow-up commands and writes
 * results into those stored views.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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

import xdnj.towerlock2.InstalWorkers.ShowTakePicActivity;
import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.installworkers2.adapter.BaseDevicesListAdapter;
import xdnj.towerlock2.installworkers2.dialog.AddDeviceDialog;
import xdnj.towerlock2.installworkers2.network.DeviceListHandleBean;
import xdnj.towerlock2.installworkers2.network.GetDeviceByBaseNoBean;
import xdnj.towerlock2.installworkers2.network.InstallWoker2Api;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Receives the adapter's row actions (test, go, change), because initRecyclerView registers this
 * activity as the adapter's item listener.
 */
public class BaseDevicesActivity extends BaseActivity implements BaseDevicesListAdapter.OnItemClickListener {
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
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    /**
     * The site details are copied from the launching intent in initData and passed on to the add
     * dialog and the detail screens. baseNo is the key used to fetch the device list.
     */
    String areaName;
    String baseName;
    String baseNum;
    /**
     * Replaced on every successful fetch. The item callbacks read rows from it by adapter
     * position, so it must be the same list the adapter shows.
     */
    DeviceListHandleBean deviceListHandleBean;
    BaseDevicesListAdapter baseDevicesListAdapter;
    String baseNo;

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        // Both header buttons share this handler. Left closes the screen, and right opens the
        // add-device dialog with the site details from the intent.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                AddDeviceDialog.show(this, baseNum, baseName,areaName,baseNo);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_base_devices;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.device_install));
        right.setVisibility(View.VISIBLE);
        right.setImageResource(R.drawable.add);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the list in line with the server whenever the screen
        // returns to the foreground, for example after a detail screen closes. It costs one
        // request and a new adapter each time.
        getDeviceList();
    }

    @Override
    public void initData() {
        // Extras are read as Serializable and cast to String. Note that baseNum, not baseNo, goes
        // into the site-number view.
        baseNum = (String) getIntent().getSerializableExtra("base_num");
        baseNo = (String) getIntent().getSerializableExtra("base_no");
        areaName = (String) getIntent().getSerializableExtra("area_name");
        baseName = (String) getIntent().getSerializableExtra("base_name");
        tvArea.setText(areaName);
        tvBaseName.setText(baseName);
        tvBaseNo.setText(baseNum);
    }

    @Override
    public void initListener() {

    }

    /**
     * Must run only after deviceListHandleBean is set, because the adapter is built directly on
     * its device list. Each call replaces the previous adapter and layout manager.
     */
    private void initRecyclerView() {
        baseDevicesListAdapter = new BaseDevicesListAdapter(this,
                deviceListHandleBean.getDevice(),
                R.layout.item_base_devices_list,
                false);
        rvDevices.setAdapter(baseDevicesListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDevices.setLayoutManager(layoutManager);
        rvDevices.setItemAnimator(new DefaultItemAnimator());
        //设置item的点击事件
        baseDevicesListAdapter.setOnItemClickListner(this);
    }

    @Override
    public void onTestItemClickListner(int position, final int deviceType, String id, TextView tv1, TextView tv2) {
        // On the scanning paths this dialog stays open until a Bluetooth reply reaches
        // onMoonEvent. For type 3 the server callbacks close it.
        LoadingDialog.show(this, getString(R.string.conncting_ble_lock));
        boolean isConnectBle = false;
        String blePre = "";
        tvresult1 = tv1;
        tvresult2 = tv2;
        this.deviceType = deviceType;
        switch (deviceType) {
            case 1:
                isConnectBle = false;
                // Only lock models 2 and 4 use a stored Bluetooth name. For example, lockmodle 4
                // with a bluetooth_id scans for that exact name. Any other model sets bleName to
                // null, and the scan accepts the first device whose name passes checkXdBleKey.
                lockId = deviceListHandleBean.getDevice().get(position).getLockId();
                lockType = deviceListHandleBean.getDevice().get(position).getLockmodle();
                if (lockType == 4 || lockType == 2) {
                    bleName = deviceListHandleBean.getDevice().get(position).getBluetooth_id();
                } else {
                    bleName = null;
                }
                nKey = deviceListHandleBean.getDevice().get(position).getNkey();

                LogUtils.e("lockID:" + lockId + "\n" +
                        "lockType:" + String.valueOf(lockType) + "\n" +
                        "bleName:" + bleName + "\n");
                // Below API 18 no scan starts, and this branch leaves the loading dialog open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    BleModule.getInstance().scan(new BluetoothAdapter.LeScanCallback() {
                        @Override
                        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
                            // The callback passes itself to stopScan on the first matching device,
                            // ending its own scan after it starts the connect.
                            if (null == bleName) {
                                if (RegexUtils.checkXdBleKey(bluetoothDevice.getName())) {
                                    BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
                                    BleModule.getInstance().stopScan(this);
                                }
                            } else {
                                if (bluetoothDevice.getName() != null && bluetoothDevice.getName().equals(bleName)) {
                                    BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
                                    BleModule.getInstance().stopScan(this);
                                }
                            }
                        }
                    });
                }
                break;
            case 3:
                isConnectBle = false;
                // Both commands go out with the device uuid and the AMU sequence, which
                // getDeviceList stored in the lock-model field. Each command's callback shows and
                // closes the loading dialog on its own.
                takePicture(deviceListHandleBean.getDevice().get(position).getDeviceUuid(),
                String.valueOf(deviceListHandleBean.getDevice().get(position).getLockmodle()));
                amuUnlock(deviceListHandleBean.getDevice().get(position).getDeviceUuid(),
                        String.valueOf(deviceListHandleBean.getDevice().get(position).getLockmodle()));
                break;
            case 5:
                // Type 5 is the only type that connects over Bluetooth here. The prefix plus the
                // id form the advertised name, so id 123 gives "DTU-123".
                blePre = "DTU-";
                isConnectBle = true;

                break;
            case 6:
                blePre = "EMCU-";
                isConnectBle = false;


                break;
            case 7:
                blePre = "SAC-";
                isConnectBle = false;
                break;
            case 10:
                blePre = "SPC-";
                isConnectBle = false;
                break;
        }
        // Recorded for every type. After a connection, the delayed command sends this id for types
        // 5 and 7.
        currutSelectDeviceId = id;
        // 连接蓝牙设备
        if (isConnectBle) {
            bleName = blePre + id;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                BleModule.getInstance().scan(new BluetoothAdapter.LeScanCallback() {
                    @Override
                    public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
                        // bleName is on the left, so a device that advertises no name just fails
                        // the match.
                        if (bleName.equals(bluetoothDevice.getName())) {
                            BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
                            BleModule.getInstance().stopScan(this);
                        }
                    }
                });
            }
        } else if (deviceType != 1 && deviceType != 3) {
            LoadingDialog.dimiss();
        }
    }

    /**
     * These fields are shared between onTestItemClickListner and onMoonEvent. Each new test
     * overwrites them, so Bluetooth results go to the most recently tapped row.
     */
    TextView tvresult1;
    TextView tvresult2;
    /**
     * One BleOperate instance sends every command issued after a connection.
     */
    BleOperate bleOperate = new BleOperate();
    String bleName;
    String nKey;
    String lockId;
    int lockType;
    int deviceType;
    String currutSelectDeviceId;

    @Override
    public void onGoItemListener(int position, final int deviceType, String id) {
        Intent intent = new Intent();
        switch (deviceType) {
            case 5:
                intent.setClass(this, DTUBindDetailsActivity.class);
                intent.putExtra("base_no", baseNo);
                intent.putExtra("base_name", baseName);
                intent.putExtra("area_name", areaName);
                intent.putExtra("base_num", baseNum);
                intent.putExtra("id", deviceListHandleBean.getDevice().get(position).getDeviceUuid());
                intent.putExtra("no", deviceListHandleBean.getDevice().get(position).getDeviceNo());
                startActivity(intent);
                break;
            case 6:
                intent.setClass(this, EMCUBindDetailsActivity.class);
                intent.putExtra("base_no", baseNo);
                intent.putExtra("base_name", baseName);
                intent.putExtra("area_name", areaName);
                intent.putExtra("base_num", baseNum);
                intent.putExtra("id", deviceListHandleBean.getDevice().get(position).getDeviceUuid());
                startActivity(intent);
                break;
            case 11:
                intent.setClass(this, SPCBindDetailsActivity.class);
                intent.putExtra("base_no", baseNo);
                intent.putExtra("base_name", baseName);
                intent.putExtra("area_name", areaName);
                intent.putExtra("base_num", baseNum);
                intent.putExtra("id", deviceListHandleBean.getDevice().get(position).getDeviceUuid());
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onChangeItemListener(int position, int deviceType, String id) {
        switch (deviceType) {
            case 6:
                Intent intent = new Intent();
                intent.setClass(this, EMCUBindDetailsActivity.class);
                intent.putExtra("base_no", baseNo);
                intent.putExtra("base_name", baseName);
                intent.putExtra("area_name", areaName);
                intent.putExtra("base_num", baseNum);
                intent.putExtra("id", deviceListHandleBean.getDevice().get(position).getDeviceUuid());
                intent.putExtra("tag", "change");
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {

        if (messageEvent.getTag() == "BleModule") {
            //蓝牙连接
            if (messageEvent.getMessage().equals("setLisSuc")) {

                ToastUtils.show(this, getString(R.string.ble_connect_success));
                // The Timer waits 500 ms and then runs the command on its own background thread.
                // Calling cancel inside run ends that thread after this single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        switch (deviceType) {
                            case 1:
                                // Lock models 2 and 4 first send adjust with 28. The case-28
                                // branch below unlocks once a cmd 9 reply reports status true.
                                // Other models unlock straight away with 29.
                                if (lockType == 2 || lockType == 4) {
                                    bleOperate.adjust(28, nKey);
                                } else {
                                    bleOperate.unLock(29, lockId, nKey);//开锁
                                }
                                break;
                            case 5:
                                bleOperate.eleTest(currutSelectDeviceId);
                                break;
                            case 7:
                                bleOperate.sacInstallTest(currutSelectDeviceId);

                                break;
                        }
                        timer.cancel();
                    }
                }, 500);
                return;
            }
            Map<String, String> map = new HashMap<String, String>();
            Gson gson = new Gson();
            // The map type comes from a HashMap instance, so Gson fills a plain map. The loading
            // dialog closes for every such reply, and a status of "true" shows a generic success
            // toast before the branch-specific handling.
            map = gson.fromJson(messageEvent.getMessage().toString(), map.getClass());
            LoadingDialog.dimiss();
            if ("true".equals(map.get("status"))) {
                ToastUtils.show(this, getString(R.string.success));
            }

            // Case 28 handles the adjust-then-unlock sequence and writes its unlock result to the
            // second result view. Case 29 writes a direct unlock result to the first. For example,
            // a cmd 3, status false reply under 28 sets tvresult2 to the unlock-failed text and
            // saves "0".
            switch (BleModule.getInstance().getConnectionType()) {
                case 28:
                    if ("21".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.lock_authentication_failed));

                    } else if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // Passes the lock model as the first argument, where the direct path in
                        // the timer passes 29.
                        bleOperate.unLock(lockType, lockId, nKey);
                    } else if ("9".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.adjust_failed));
                        saveOpenLog("0");
                    } else if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.unlock_success));
                        LoadingDialog.dimiss();
                        tvresult2.setText(getString(R.string.unlock_success));
                        saveOpenLog("1");
                    } else if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.unlock_failed));
                        LoadingDialog.dimiss();
                        tvresult2.setText(getString(R.string.unlock_failed));
                        saveOpenLog("0");
                    } else if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {

                    } else if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {

                    }
                    break;
                case 29:
                    if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.unlock_success));
                        LoadingDialog.dimiss();
                        tvresult1.setText(getString(R.string.unlock_success));
                        saveOpenLog("1");
                    } else if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.unlock_failed));
                        LoadingDialog.dimiss();
                        tvresult1.setText(getString(R.string.unlock_failed));
                        saveOpenLog("0");
                    }
                    break;
                case 34:
                    // On success the raw sign is shown in a toast, and the parsed integer goes
                    // into the second view, so a sign of "007" displays as 7. Any other reply
                    // marks both views as failed.
                    if ("31".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(this, map.get("sign"));
                        int sign = Integer.parseInt(map.get("sign"));
                        tvresult1.setText(getString(R.string.upload_success));
                        tvresult2.setText(String.valueOf(sign));
                    } else {
                        tvresult1.setText(getString(R.string.upload_failed));
                        tvresult2.setText(getString(R.string.failed));
                    }
                    break;
                case 37:
                    if ("31".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        tvresult1.setText(getString(R.string.upload_success));

                    } else {
                        tvresult1.setText(getString(R.string.upload_failed));

                    }
                    break;
            }
        }


    }

    /**
     * @param openResult 保存开门记录
     */
    private void saveOpenLog(String openResult) {


    }


    /**
     * Fetches the site's devices by baseNo and shows the loading dialog around the request. On
     * success it rebuilds the list and the adapter. On failure or error the previous list stays on
     * screen.
     */
    private void getDeviceList() {
        InstallWoker2Api.getDeviceLsit(baseNo,
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(BaseDevicesActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        // The lists are appended in a fixed order: door, gateway, AMU, terminal,
                        // elemeter, SPC, sensor, SAC, energy-conservation and shield. They get the
                        // type codes 1, 2, 3, 5, 6, 11, 10, 7, 8 and 9 in that order, and adapter
                        // positions follow the same order.
                        deviceListHandleBean = new DeviceListHandleBean();
                        List<DeviceListHandleBean.DeviceBean> lb = new ArrayList<>();
                        Gson gson = new Gson();
                        GetDeviceByBaseNoBean getDeviceByBaseNoBean = gson.fromJson(data, GetDeviceByBaseNoBean.class);
                        // Every list getter is dereferenced, so the response must carry all ten
                        // lists, though any of them may be empty.
                        if (getDeviceByBaseNoBean.getList().getDoorList().size() > 0) {
                            for (GetDeviceByBaseNoBean.ListBean.DoorListBean listBean : getDeviceByBaseNoBean.getList().getDoorList()) {
                                DeviceListHandleBean.DeviceBean dv = new DeviceListHandleBean.DeviceBean();
                                dv.setDeviceType(1);
                                dv.setBluetooth_id(listBean.getBluetooth_id());
                                dv.setDoorId(listBean.getDoorId());
                                dv.setDoorName(listBean.getDoorName());
                                dv.setLockId(listBean.getLockId());

                                // Door rows keep the lock id, model, Bluetooth name and nKey,
                                // which onTestItemClickListner reads when the row is tested.
                                dv.setLockmodle(listBean.getLockmodle());
                                dv.setLockNo(listBean.getLockNo());
                                dv.setNkey(listBean.getNkey());
                                lb.add(dv);
                            }
                        }
                        if (getDeviceByBaseNoBean.getList().getGatewayList().size() > 0) {

                            for (GetDeviceByBaseNoBean.ListBean.GatewayListBean listBean : getDeviceByBaseNoBean.getList().getGatewayList()) {
                                DeviceListHandleBean.DeviceBean dv = new DeviceListHandleBean.DeviceBean();
                                dv.setDeviceType(2);
                                dv.setDeviceNo(listBean.getGatewayuuid());
                                dv.setDeviceUuid(listBean.getGatewayuuid());
                                lb.add(dv);
                            }
                        }
                        if (getDeviceByBaseNoBean.getList().getAmuList().size() > 0) {

                            for (GetDeviceByBaseNoBean.ListBean.AmuListBean listBean : getDeviceByBaseNoBean.getList().getAmuList()) {
                                DeviceListHandleBean.DeviceBean dv = new DeviceListHandleBean.DeviceBean();
                                dv.setDeviceType(3);
                                dv.setDeviceNo(listBean.getDeviceno());
                                dv.setDeviceUuid(String.valueOf(listBean.getDeviceid()));
                                // The AMU sequence is stored in the lock-model field, and the test
                                // path turns it back into the seq string for the server commands.
                                dv.setLockmodle(listBean.getSeq());
                                lb.add(dv);
                            }
                        }
                        if (getDeviceByBaseNoBean.getList().getTerminalList().size() > 0) {

                            for (GetDeviceByBaseNoBean.ListBean.TerminalListBean listBean : getDeviceByBaseNoBean.getList().getTerminalList()) {
                                DeviceListHandleBean.DeviceBean dv = new DeviceListHandleBean.DeviceBean();
                                dv.setDeviceType(5);
                                dv.setDeviceNo(listBean.getTerminalno());
                                dv.setDeviceUuid(listBean.getTerminaluuid());
                                lb.add(dv);
                            }
                        }
                        if (getDeviceByBaseNoBean.getList().getElemeterList().size() > 0) {

                            for (GetDeviceByBaseNoBean.ListBean.ElemeterListBean listBean : getDeviceByBaseNoBean.getList().getElemeterList()) {
                                DeviceListHandleBean.DeviceBean dv = new DeviceListHandleBean.DeviceBean();
                                dv.setDeviceType(6);
                                dv.setDeviceNo(listBean.getEleno());
                                dv.setDeviceUuid(listBean.getEleid());
                                lb.add(dv);
                            }
                        }
                        if (getDeviceByBaseNoBean.getList().getSpcList().size() > 0) {

                            for (GetDeviceByBaseNoBean.ListBean.SpcListBean listBean : getDeviceByBaseNoBean.getList().getSpcList()) {
                                DeviceListHandleBean.DeviceBean dv = new DeviceListHandleBean.DeviceBean();
                                dv.setDeviceType(11);
                                dv.setDeviceNo(listBean.getSpcno());
                                dv.setDeviceUuid(listBean.getSpcuuid());
                                lb.add(dv);
                            }
                        }
                        if (getDeviceByBaseNoBean.getList().getSensorList().size() > 0) {

                            for (GetDeviceByBaseNoBean.ListBean.SensorListBean listBean : getDeviceByBaseNoBean.getList().getSensorList()) {
                                DeviceListHandleBean.DeviceBean dv = new DeviceListHandleBean.DeviceBean();
                                dv.setDeviceType(10);
                                dv.setDeviceNo(listBean.getSensorno());
                                dv.setDeviceUuid(listBean.getSensoruuid());
                                lb.add(dv);
                            }
                        }
                        if (getDeviceByBaseNoBean.getList().getSacList().size() > 0) {

                            for (GetDeviceByBaseNoBean.ListBean.SacListBean listBean : getDeviceByBaseNoBean.getList().getSacList()) {
                                DeviceListHandleBean.DeviceBean dv = new DeviceListHandleBean.DeviceBean();
                                dv.setDeviceType(7);
                                dv.setDeviceNo(listBean.getSacno());
                                dv.setDeviceUuid(listBean.getSacuuid());
                                lb.add(dv);
                            }
                        }
                        if (getDeviceByBaseNoBean.getList().getEnergyConservationList().size() > 0) {

                            for (GetDeviceByBaseNoBean.ListBean.EnergyConservationListBean listBean : getDeviceByBaseNoBean.getList().getEnergyConservationList()) {
                                DeviceListHandleBean.DeviceBean dv = new DeviceListHandleBean.DeviceBean();
                                dv.setDeviceType(8);
                                dv.setDeviceNo(listBean.getEcno());
                                dv.setDeviceUuid(listBean.getEcuuid());
                                lb.add(dv);
                            }
                        }
                        if (getDeviceByBaseNoBean.getList().getShieldList().size() > 0) {

                            for (GetDeviceByBaseNoBean.ListBean.ShieldListBean listBean : getDeviceByBaseNoBean.getList().getShieldList()) {
                                DeviceListHandleBean.DeviceBean dv = new DeviceListHandleBean.DeviceBean();
                                dv.setDeviceType(9);
                                dv.setDeviceNo(listBean.getShino());
                                dv.setDeviceUuid(listBean.getShiuuid());
                                lb.add(dv);
                            }
                        }
                        deviceListHandleBean.setDevice(lb);
                        initRecyclerView();
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                    }
                });
    }

    /**
     * Sends command "1" for the given uuid and seq through the server API. A JSON reply with
     * resultCode "0" means the command was accepted, and anything else shows the failure toast.
     */
    public void amuUnlock(String uuid, final String seq) {
        InstallWokerApi.sendCommandApi(
                "1",
                seq,
                uuid,
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(BaseDevicesActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        Gson gson = new Gson();
                        Map<String, String> resultMap = gson.fromJson(data, Map.class);
                        if ("0".equals(resultMap.get("resultCode"))) {
                            ToastUtils.show(BaseDevicesActivity.this, getString(R.string.The_command_has_been_sent));
                        } else {
                            ToastUtils.show(BaseDevicesActivity.this, getString(R.string.Command_failed_to_send));
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                    }
                });
    }

    /**
     * Opens the picture viewer, passing the uuid as deviceId and the seq as cameraId.
     */
    public void photoCheck(String uuid, String id) {
        Intent intent = new Intent();
        intent.putExtra("deviceId",uuid);
        intent.putExtra("cameraId",id);
        intent.setClass(this, ShowTakePicActivity.class);
        startActivity(intent);

    }

    /**
     * Sends command "2" the same way amuUnlock does. When the command is accepted, the first
     * result view becomes a blue link whose tap calls photoCheck with the same uuid and seq.
     */
    public void takePicture(final String uuid, final String seq) {
        InstallWokerApi.sendCommandApi(
                "2",
                seq,
                uuid,
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(BaseDevicesActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        Gson gson = new Gson();
                        Map<String, String> resultMap = gson.fromJson(data, Map.class);
                        if ("0".equals(resultMap.get("resultCode"))) {
                            ToastUtils.show(BaseDevicesActivity.this, getString(R.string.The_command_has_been_sent));
                            tvresult1.setText(getString(R.string.check));
                            tvresult1.setTextColor(getResources().getColor(R.color.color_blue));
                            // uuid and seq are final parameters, so the link keeps the values of
                            // this request even after later tests change the shared fields.
                            tvresult1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    photoCheck(uuid,seq);
                                }
                            });
                        } else {
                            ToastUtils.show(BaseDevicesActivity.this, getString(R.string.Command_failed_to_send));
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                    }
                });
    }
}
