/*
 * Scans for Bluetooth LE devices and lists every device by name, with no name filter. A tap
 * derives a lock type from the eighth character of the name and connects to that device. When the
 * module posts its success event, the subscriber stops scanning, opens SceneLockActivity with the
 * lock type and device name as extras, and finishes. Any existing connection is dropped before
 * scanning starts, and onDestroy stops a scan that is still running.
 */
package xdnj.towerlock2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bletooth.BleDeviceInfo;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.utils.LogUtils;

public class SceneSearchBle extends BaseActivity {

    BleModule bleModule = BleModule.getInstance();
    Boolean isScanning = false;

    ListView lv;
    SimpleAdapter simpleAdapter;
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    Map<String, BleDeviceInfo> scanDeviceMap = new Hashtable<String, BleDeviceInfo>();
    Map<String, Object> mMap;
    Handler handler;
    Thread thread;
    int i = 0;
    /**
     * Either 28 or 29, set on tap and sent to SceneLockActivity as a string extra.
     */
    int lockType;
    String bleName;

    @Override
    public int getLayout() {
        return R.layout.activity_scene_search_ble;
    }

    @Override
    public void initView() {
        if (bleModule.isConnected()) {
            bleModule.disconnect();
        }
        isScanning = true;
        lv = (ListView) findViewById(R.id.lv);
        // Shows each entry's name in R.id.tx of ble_item_layout; entries also carry the device
        // address under UUID.
        simpleAdapter = new SimpleAdapter(SceneSearchBle.this, list, R.layout.ble_item_layout, new String[]{"name"}, new int[]{R.id.tx});
        bleModule.scan(leScanCallback);
        lv.setAdapter(simpleAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mMap = (Map<String, Object>) simpleAdapter.getItem(position);
                //设备名第8个字符决定锁类型
                Object name = mMap.get("name");
                // A null name or one shorter than 8 characters cannot yield a lock type, so the
                // tap is ignored and no connection is made.
                if (name == null || name.toString().length() < 8) {
                    return;
                }
                // Index 7 is the eighth character. "ABCDEFG0" gives '0' and type 28; "ABCDEFG1",
                // or any other character there, gives 29.
                char n = name.toString().toCharArray()[7];
                if (n == '0') {
                    lockType = 28;
                } else {
                    lockType = 29;
                }
                bleName = mMap.get("name").toString();
                bleModule.connect(mMap.get("UUID").toString(), mMap.get("name").toString());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", device.getName());
            map.put("UUID", device.getAddress());
            // Map equality on name and address lists each device once. A device whose name is null
            // is still added, with a null name entry.
            if (!list.contains(map)) {
                list.add(map);
                simpleAdapter.notifyDataSetChanged();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Relies on a prior tap having set mMap, lockType and bleName.
        if (messageEvent.getTag() == "BleModule" && messageEvent.getMessage() == "setLisSuc") {
            bleModule.stopScan(leScanCallback);
            isScanning = false;
            LogUtils.e("name-------" + mMap.get("name").toString());
            Intent intent = new Intent().setClass(this, SceneLockActivity.class);
            intent.putExtra("LOCKTYPE", String.valueOf(lockType));
            intent.putExtra("BLENAME", bleName);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Skips stopScan when the success event has already stopped the scan.
        if (isScanning) {
            bleModule.stopScan(leScanCallback);
            isScanning = false;
        }
        super.onDestroy();
    }
}
