/*
 * Scans for Bluetooth LE devices and lists those whose names pass filters chosen by the "TAG"
 * extra. Tapping a row connects to that device and records its name, map and lock type. Once
 * BleModule posts a "BleModule"/"setLisSuc" event, the activity stops scanning, routes on the tag
 * to the next screen or result, and finishes. The scan callback and the adapter share one list, so
 * every accepted device shows up after notifyDataSetChanged. The fields set on tap (mMap, bleName,
 * lockType) are read later by the routing methods, so a tap must come before the event.
 */
package xdnj.towerlock2.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.OpenDoorRecordActivity1;
import xdnj.towerlock2.activity.SceneLockActivity;
import xdnj.towerlock2.activity.WriteAuthorizationActivity;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.MyMapBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.ScanBleHolder;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class DisBleScanActivity extends BaseActivity {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;

    @BindView(R.id.lv)
    ListView lv;

    ScanBleHolder scanBleHolder;
    MyBaseAdapter myBaseAdapter;
    /**
     * Shared BleModule singleton; the connection it holds is used by the screens this activity
     * routes to.
     */
    BleModule bleModule = BleModule.getInstance();
    Boolean isScanning = false;
    /**
     * Row map of the last tapped device; openDoorRecord and ScanUnlockConnect read it after the
     * connect event.
     */
    Map<String, Object> mMap;
    /**
     * Route selector from the "TAG" extra; it chooses the scan filter and the routing in
     * onMoonEvent.
     */
    String tag;
    String bleLockId;
    /**
     * For tag "5" this comes from the device name; for other tags it comes from
     * BleModule.getConnectionType().
     */
    int lockType;
    String bleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the scan ensures the callback no longer updates the list or adapter after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
        bleModule.stopScan(leScanCallback);
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_dis_ble_scan;
    }

    @Override
    public void initView() {
        // This local variable shadows the bound field of the same name but refers to the same
        // view.
        TextView center = (TextView) findViewById(R.id.center);
        center.setText(getString(R.string.connect_bluetooth));
        // Both extras are read with getSerializableExtra and cast to String, so a missing extra
        // gives null.
        tag = (String) getIntent().getSerializableExtra("TAG");
        bleLockId = (String) getIntent().getSerializableExtra("BLEID");
        // Any existing connection is dropped before scanning, so the next tap's connect call
        // starts without one.
        if (bleModule.isConnected()) {
            bleModule.disconnect();
        }
        isScanning = true;
        lv = (ListView) findViewById(R.id.lv);
        bleModule.scan(leScanCallback);
        scanBleHolder = new ScanBleHolder();
        // The adapter wraps the same list the scan callback fills, and each row gets a fresh
        // ScanBleHolder.
        myBaseAdapter = new MyBaseAdapter<Map<String, String>>(list) {
            @Override
            public BaseHolder getHolder() {
                return new ScanBleHolder();
            }
        };
        lv.setAdapter(myBaseAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loading dialog stays up until onMoonEvent receives the success event.
                LoadingDialog.show(DisBleScanActivity.this, "");
                if ("5".equals(tag)) {
                    mMap = (Map<String, Object>) myBaseAdapter.getItem(position);
                    // The eighth character of the device name sets the lock type: '0' gives 28 and
                    // anything else gives 29. The name must have at least eight characters.
                    if (mMap.get("name").toString().toCharArray()[7] == '0') {
                        lockType = 28;
                    } else {
                        lockType = 29;
                    }
                    bleName = mMap.get("name").toString();
                    // Connects by the device address stored under the "UUID" key, passing the name
                    // as well.
                    bleModule.connect(mMap.get("UUID").toString(), mMap.get("name").toString());
                    Log.i("liunan----->","连接成功");
                } else {
                    mMap = (Map<String, Object>) myBaseAdapter.getItem(position);
                    lockType = bleModule.getConnectionType();
                    bleName = mMap.get("name").toString();
                    bleModule.connect(mMap.get("UUID").toString(), mMap.get("name").toString());
                }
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
     * Each entry maps "name" to the device name and "UUID" to its address.
     */
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // A new map is built for every advertisement; HashMap equality compares entries, so
            // list.contains keeps a device with the same name and address from being added twice.
            Map<String, String> map = new HashMap<String, String>();
            String name = device.getName();
            map.put("name", name);
            map.put("UUID", device.getAddress());
            // Tag "5" skips the checkIsBle test and accepts only names that pass the lock or CMCC
            // key check.
            if ("5".equals(tag)) {
                if (RegexUtils.checkIsBleLock(name)||RegexUtils.checkIsCmccBleKey(name)) {
                    if (!list.contains(map))
                        list.add(map);
                }
                myBaseAdapter.notifyDataSetChanged();
                Log.i("liunan123","蓝牙钥匙");
            } else {
                // Every other tag first requires checkIsBle; tag "3" then applies the same
                // lock/CMCC filter as tag "5".
                if (RegexUtils.checkIsBle(name)) {
                    if ("3".equals(tag)) {
                        if (RegexUtils.checkIsBleLock(name) || RegexUtils.checkIsCmccBleKey(name)) {
                            if (!list.contains(map)) {
                                list.add(map);
                            }
                        }
                        myBaseAdapter.notifyDataSetChanged();
                    } else {
                        // For the remaining tags, lock names are always added. For tag "2" with a
                        // BLEID, another name is added only if it equals that id; in every other
                        // case the device is added.
                        if (RegexUtils.checkIsBleLock(name)) {
                            if (!list.contains(map))
                                list.add(map);
                        } else {
                            if (tag.equals("2") && bleLockId != null) {
                                if (device.getName().equals(bleLockId)) {
                                    if (!list.contains(map)) {
                                        list.add(map);
                                    }
                                }
                            } else {
                                if (!list.contains(map)) {
                                    list.add(map);
                                }
                            }
                        }
                        myBaseAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    /**
     * Runs on the main thread and acts only on the BleModule "setLisSuc" message; all other events
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if ("BleModule".equals(messageEvent.getTag()) && "setLisSuc".equals(messageEvent.getMessage())) {
            LoadingDialog.dimiss();
            bleModule.stopScan(leScanCallback);
            isScanning = false;
            // A tag outside "0"–"5" routes nowhere, but the activity still finishes.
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
                    break;
            }
            finish();

        }
    }

    /**
     * mMap is wrapped in MyMapBean so it can travel as a Serializable bundle extra, with the
     * device name sent alongside.
     */
    private void openDoorRecord() {
        MyMapBean myHashMap = new MyMapBean();
        myHashMap.setHashMap(mMap);
        Intent intent = new Intent(this, OpenDoorRecordActivity1.class);
        Bundle bundle = new Bundle();
        //送入一个map对象
        bundle.putSerializable("mMap", myHashMap);
        intent.putExtras(bundle);
        intent.putExtra("blename", bleName);
        startActivity(intent);
    }

    private void SceneUnlockConnect() {
        Intent intent = new Intent();
        intent.setClass(this, SceneLockActivity.class);
        intent.putExtra("LOCKTYPE", String.valueOf(lockType));
        intent.putExtra("BLENAME", bleName);
        startActivity(intent);
    }

    /**
     * The device name picks the screen: CMCC keys first, then Znyl keys, and anything else goes to
     * InstallLockActivity. That last path also saves the lock type and name in preferences.
     */
    private void DisConnect() {
        Intent intent = new Intent();
        if (RegexUtils.checkIsCmccBleKey(bleName)) {
            intent.setClass(this, CmccDeviceManagerActivity.class);
            intent.putExtra("BLENAME", bleName);
            startActivity(intent);
        } else if (RegexUtils.checkIsZnylKey(bleName)) {
            intent.setClass(this, ZnylKeyDeviceManagerActivity.class);
            intent.putExtra("BLENAME", bleName);
            startActivity(intent);
        } else {
            intent.setClass(this, InstallLockActivity.class);
            intent.putExtra("LOCKTYPE", String.valueOf(lockType));
            intent.putExtra("BLENAME", bleName);
            intent.putExtra("LOCK", 1);
            SharePrefrenceUtils.getInstance().setLockType(String.valueOf(lockType));
            SharePrefrenceUtils.getInstance().setBleName(bleName);
            startActivity(intent);
        }
    }

    private void ScanUnlockConnect() {
        // Tag "2" starts no activity; it posts the tapped device's name on EventBus under the tag
        // "ScanBleActivity".
        EventBus.getDefault().post(new MessageEvent("ScanBleActivity", mMap.get("name").toString()));
    }

    private void preAuthConnect() {
        Intent intent = new Intent();
        intent.putExtra("bleName", bleName);
        intent.setClass(this, WriteAuthorizationActivity.class);
        startActivity(intent);
    }

    private void installConnectBle() {
        Intent intent = new Intent();
        intent.putExtra("BLENAME", bleName);
        // Tag "4" returns the device name to the caller as a result with
        // InstallLockNewActivity.RESULT_CODE.
        setResult(InstallLockNewActivity.RESULT_CODE, intent);
        finish();
    }


    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }

}
