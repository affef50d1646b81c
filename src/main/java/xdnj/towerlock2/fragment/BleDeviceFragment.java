/*
 * Scans for nearby Bluetooth LE devices through BleModule, shows them in a swipe-refreshable list
 * filtered by the host activity's "TAG" extra, and hands the tapped device to a follow-up screen.
 * initData starts a one-second counter thread, registers with EventBus, starts the scan and binds
 * the adapter to the shared list. leScanCallback fills that list with name/UUID maps and, for some
 * keys, a lockno entry. Tapping a row stores it in mMap, bleName and lockType and asks BleModule
 * to connect; a "setLisSuc" event from "BleModule" then stops the scan, routes by tag and finishes
 * the host activity.
 */
package xdnj.towerlock2.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.InstalWorkers.InstallLockNewActivity;
import xdnj.towerlock2.InstalWorkers.cmcc.CmccDeviceManagerActivity;
import xdnj.towerlock2.InstalWorkers.znyl.ZnylKeyDeviceManagerActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.OpenDoorRecordActivity1;
import xdnj.towerlock2.activity.SceneLockActivity;
import xdnj.towerlock2.activity.WriteAuthorizationActivity;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.MyMapBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.ScanBleHolder;
import xdnj.towerlock2.home.InstallLockActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/**
 * 描述 蓝牙搜索锁界面
 */

public class BleDeviceFragment extends BaseFragment {
    private ListView lvBleDevice;
    private SwipeRefreshLayout srlBleDevice;
    private View view;
    /**
     * Singleton; initData reassigns it to the same getInstance result.
     */
    BleModule bleModule = BleModule.getInstance();
    /**
     * Row of the last tapped item, read after the connection succeeds by openDoorRecord and
     * ScanUnlockConnect.
     */
    Map<String, Object> mMap;
    Boolean isScanning = false;
    /**
     * Adapter's backing data; each entry holds "name" and "UUID", plus "lockno" when a lock number
     * was decoded, and names are kept unique through containsMapKey.
     */
    List<Map<String, String>> list = new ArrayList<>();
    ScanBleHolder scanBleHolder;
    private String time;
    /**
     * Mode from the host activity's "TAG" extra; it picks the scan filter in leScanCallback and
     * the follow-up in onMoonEvent.
     */
    String tag;
    MyBaseAdapter myBaseAdapter;
    /**
     * Lock number of the tapped row, null unless the scan callback stored a "lockno" for it.
     */
    private String znylLockId;
    /**
     * When non-null in mode "2", only a non-lock device whose name equals this value is listed.
     */
    String bleLockId;
    String bleName;
    /**
     * 28 or 29 in mode "5", otherwise BleModule's connection type; passed on as a string.
     */
    int lockType;



    /**
     * Seconds counted by the background thread since initData; the refresh listener compares it
     * with refreshTime to limit how often a rescan runs.
     */
    int timing = 0;
    int refreshTime = 0;
    /**
     * Loop flag of the counter thread; cleared in onDestroyView so the thread ends after its
     * current one-second sleep.
     */
    boolean scanning = true;
    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.fragment_ble_device, null);
        lvBleDevice = (ListView) view.findViewById(R.id.lv_ble_device);
        srlBleDevice = (SwipeRefreshLayout) view.findViewById(R.id.srl_ble_device);
        srlBleDevice.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srlBleDevice.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        srlBleDevice.setEnabled(true);

        return view;
    }

    @Override
    public void initData() {
        super.initData();

        // Counter thread: sleeps one second per pass and increments timing until scanning turns
        // false.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (scanning) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    timing++;
                    LogUtils.e(String.valueOf(timing));
                }
            }
        });
        thread.start();
        EventBus.getDefault().register(this);
        // Must be read before results arrive, since leScanCallback and onMoonEvent both branch on
        // it.
        tag = (String) activity.getIntent().getSerializableExtra("TAG");


        bleModule = BleModule.getInstance();

        ScanBleDevice();


        scanBleHolder = new ScanBleHolder();
        // The adapter creates a new ScanBleHolder for each row it builds.
        myBaseAdapter = new MyBaseAdapter<Map<String, String>>(list) {
            @Override
            public BaseHolder getHolder() {
                return new ScanBleHolder();
            }
        };

        lvBleDevice.setAdapter(myBaseAdapter);

        srlBleDevice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(timing+"   "+refreshTime);
                // Worked case: timing 12 and refreshTime 5 give 7 > 5, so the list is rebuilt and
                // refreshTime becomes 12; a pull at timing 15 gives 3 and only hides the spinner.
                // With refreshTime starting at 0, the first rescan needs timing of at least 6.
                if (timing -refreshTime >5){
                    refreshTime = timing;
                    LogUtils.e("下拉刷新");
                    // The running scan is stopped before the list is cleared and a new scan
                    // started, so the list is rebuilt only from fresh results.
                    BleModule.getInstance().stopScan(leScanCallback);
                    list.clear();
                    myBaseAdapter.notifyDataSetChanged();
                    ScanBleDevice();
                }else {
                    srlBleDevice.setRefreshing(false);
                }

            }
        });



        lvBleDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog stays up until onMoonEvent dismisses it on a successful connection.
                LoadingDialog.show(activity, "");
                mMap = (Map<String, Object>) myBaseAdapter.getItem(position);
                znylLockId = (String) mMap.get("lockno");
                if ("5".equals(tag)) {
                    //如果是获取钥匙列表，则设置设备类型并连接
                    if (mMap.get("name").toString().toCharArray()[7] == '0') {
                        // Index 7 is the eighth character of the advertised name: '0' selects type
                        // 28, any other character 29.
                        lockType = 28;
                    } else {
                        lockType = 29;
                    }
                    bleName = mMap.get("name").toString();
                    bleModule.connect(mMap.get("UUID").toString(), mMap.get("name").toString());
                } else {
                    // Outside mode "5" the type comes from BleModule rather than from the name.
                    lockType = bleModule.getConnectionType();
                    bleName = mMap.get("name").toString();
                    bleModule.connect(mMap.get("UUID").toString(), mMap.get("name").toString());
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    //蓝牙扫描
    private void ScanBleDevice() {
        // Hides the spinner at once; results then arrive asynchronously through leScanCallback.
        srlBleDevice.setRefreshing(false);
        bleModule.scan(leScanCallback);
    }

    //搜索蓝牙设备的回调
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        //回调
        @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi,
                             byte[] scanRecord) {


            // One map per advertisement; a map whose name is already listed is dropped, so the
            // first UUID seen for a name stays.
            Map<String, String> map = new HashMap<String, String>();
            //解析对应的name

            final String name = device.getName();

            map.put("name", name);
            map.put("UUID", device.getAddress());
            //用来查看所有蓝牙信号强度
            LogUtils.e(name + " :   " + String.valueOf(rssi));
            //如果是钥匙列表
            if ("5".equals(tag)) {
                // Mode "5" accepts lock names and CMCC key names without the checkIsBle test used
                // by the other modes.
                if (RegexUtils.checkIsBleLock(name) || RegexUtils.checkIsCmccBleKey(name)) {
                    // In key-list mode duplicates are found by name, as in the other modes,
                    // through containsMapKey.
                    if (!containsMapKey(list, map.get("name"))) {
                        list.add(map);
                    }
                }
                myBaseAdapter.notifyDataSetChanged();
                Log.i("scanlog123","蓝牙钥匙");
            } else {

                // 检查是否是蓝牙设备并添加到列表
                if (RegexUtils.checkIsBle(name)) {

                    //如果获取蓝牙列表
                    if ("3".equals(tag)) {
                        if (RegexUtils.checkIsBleLock(name) || RegexUtils.checkIsCmccBleKey(name)) {
                            //确保列表不出现重复蓝牙设备
                            if (!containsMapKey(list, map.get("name"))) {
                                list.add(map);
                            }
                        }
                        myBaseAdapter.notifyDataSetChanged();
                        // Returning here means mode "3" never reaches the lock number decoding
                        // below.
                        return;
                        //如果不是获取蓝牙列表
                    } else {
                        // Lock names are always listed; other checkIsBle devices are limited to
                        // bleLockId in mode "2" when it is set, and listed freely otherwise.
                        if (RegexUtils.checkIsBleLock(name)) {
                            //确保列表不出现重复蓝牙设备
                            if (!containsMapKey(list, map.get("name"))) {
                                list.add(map);
                            }
                            //tag为2且指定了锁号时只添加该锁
                        } else if (tag.equals("2") && bleLockId != null) {
                            if (device.getName().equals(bleLockId)) {
                                if (!containsMapKey(list, map.get("name"))) {
                                    list.add(map);
                                }
                            }
                        } else {
                            //确保列表不出现重复蓝牙设备
                            if (!containsMapKey(list, map.get("name"))) {
                                list.add(map);
                            }
                        }
                        myBaseAdapter.notifyDataSetChanged();
                    }
                }
            }
            //如果是智能钥匙
            if (RegexUtils.checkIsZnylKey(name)) {
                //提取设备广播当中的对应锁号
                LogUtils.e(Utils.bytesToHexString(scanRecord));
                // Four bytes copied from offset 25 of the raw scan record are hex-encoded into the
                // lock number.
                byte[] id = new byte[4];
                //25是锁号在广播当中对应的位置
                System.arraycopy(scanRecord, 25, id, 0, 4);
                LogUtils.e("lockno = " + Utils.bytesToHexString(id));
                //判断锁号是否存在蓝牙列表，如果存在在原先的键值对当中添加锁号
                final String lockno = Utils.bytesToHexString(id);
                //如果锁号不为FFFFFFFF和00000000
                if (!"FFFFFFFF".equals(Utils.bytesToHexString(id)) && !"00000000".equals(Utils.bytesToHexString(id))) {
                    // Updates the matching row in place, so a key filtered out of the list above
                    // gets no lock number.
                    for (Map<String, String> map1 : list) {
                        if (map1.get("name").equals(name)) {
                            LogUtils.e("updata ------ lockno");
                            map1.put("lockno", lockno);
                        }
                    }
                }
            }

        }
    };

    /**
     * Delivered on the main thread, so the dialog, the scan and the intents are handled on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Only the connection success event from BleModule triggers routing; other events are
        // ignored.
        if ("BleModule".equals(messageEvent.getTag()) && "setLisSuc".equals(messageEvent.getMessage())) {
            LoadingDialog.dimiss();
            bleModule.stopScan(leScanCallback);
            isScanning = false;
            //0-SceneUnlock  1-DisConnect  2-ScanUnlockConnect 3-PreAuthConnect  4-installConnectBle 5表示查看开门日志
            switch (tag) {
                case "0":
                    SceneUnlockConnect();
                    break;
                case "1":
                    DisConnect();
                    break;
                case "2":
                    ScanUnlockConnect();
                    break;
                case "3":
                    preAuthConnect();
                    break;
                case "4":
                    installConnectBle();
                    break;
                case "5":
                    openDoorRecord();
                default:
                    break;
            }
            // The host activity closes after every routing branch, including modes that only post
            // an event.
            activity.finish();

        }
    }
    private void openDoorRecord() {
        // mMap is wrapped in MyMapBean so the whole row can travel in a Bundle as a Serializable
        // extra.
        MyMapBean myHashMap = new MyMapBean();
        myHashMap.setHashMap(mMap);
        Intent intent = new Intent(activity,OpenDoorRecordActivity1.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mMap",myHashMap);
        intent.putExtras(bundle);
        intent.putExtra("blename",bleName);
        startActivity(intent);
    }

    //意外开锁连接
    private void SceneUnlockConnect() {
        Intent intent = new Intent();
        intent.setClass(activity,SceneLockActivity.class);
        intent.putExtra("LOCKTYPE",String.valueOf(lockType));
        intent.putExtra("BLENAME",bleName);
        startActivity(intent);
    }

    private void DisConnect() {
        Intent intent = new Intent();
        // The key type is taken from the name: CMCC keys and smart keys get their own device
        // managers, and every other device opens InstallLockActivity.
        if (RegexUtils.checkIsCmccBleKey(bleName)){
            //移动蓝牙钥匙获取取设备列表
            intent.setClass(activity, CmccDeviceManagerActivity.class);
            intent.putExtra("BLENAME",bleName);
            startActivity(intent);
        }else if (RegexUtils.checkIsZnylKey(bleName)){
            //智能云锁蓝牙钥匙获取取设备列表
            intent.setClass(activity, ZnylKeyDeviceManagerActivity.class);
            intent.putExtra("BLENAME",bleName);
            intent.putExtra("LOCKSN",znylLockId);
            startActivity(intent);
        }else {
            intent.setClass(activity, InstallLockActivity.class);

            intent.putExtra("LOCKTYPE",String.valueOf(lockType));
            intent.putExtra("BLENAME",bleName);
            //参数写入SharePreference中
            SharePrefrenceUtils.getInstance().setBleName(bleName);
            SharePrefrenceUtils.getInstance().setLockType(String.valueOf(lockType));
            intent.putExtra("LOCK",1);
            startActivity(intent);
        }
    }

    private void ScanUnlockConnect() {
        // Sends the tapped device name back over EventBus with tag "ScanBleActivity" instead of
        // starting a screen.
        EventBus.getDefault().post(new MessageEvent("ScanBleActivity",mMap.get("name").toString()));
    }

    private void preAuthConnect() {
        Intent intent = new Intent();
        intent.putExtra("bleName",bleName);
        intent.setClass(activity, WriteAuthorizationActivity.class);
        startActivity(intent);
    }
    private void installConnectBle(){
        Intent intent = new Intent();
        intent.putExtra("BLENAME",bleName);
        intent.putExtra("znylLockno",znylLockId);
        // The name and lock number return to the caller as an activity result under
        // InstallLockNewActivity.RESULT_CODE.
        activity.setResult(InstallLockNewActivity.RESULT_CODE,intent);
        activity.finish();
    }
    /**
     * 检查该map是否在列表中存在
     *
     * @param list 列表
     * @param key  主键
     * @return true存在 false没有
     */
    private boolean containsMapKey(List<Map<String, String>> list, String key) {
        // Linear search over the "name" of each row; it returns true on the first equal name.
        boolean isHave = false;
        for (Map<String, String> map : list) {
            String keyString = map.get("name");
            if (keyString.equals(key)) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away so onMoonEvent no longer fires, and clears
        // scanning to end the counter thread.
        EventBus.getDefault().unregister(this);
        scanning = false;
        super.onDestroyView();
    }

}
