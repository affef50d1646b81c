/*
 * Scans for Bluetooth LE devices, lists those whose name passes RegexUtils.checkIsBle, and
 * connects through the shared BleModule to the row the user taps. Any existing connection is
 * dropped before scanning starts. When the module posts its success event, the subscriber stops
 * the scan, posts the tapped device's name under this activity's tag and closes the screen. The
 * scan callback fills list, the tap sets mMap, and the subscriber reads mMap, so the tap must come
 * before the success event.
 */
package xdnj.towerlock2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bletooth.BleDeviceInfo;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.ScanBleHolder;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.RegexUtils;

public class ScanBleActivity extends AppCompatActivity {

    /**
     * Sent as the tag of the MessageEvent posted on success, so receivers can tell that the name
     * came from this screen.
     */
    private String tag = "ScanBleActivity";
    BleModule bleModule = BleModule.getInstance();
    /**
     * True from onCreate until the scan is stopped, either by the success event or by onDestroy.
     */
    Boolean isScanning = false;

    ListView lv;
    SimpleAdapter simpleAdapter;
    MyBaseAdapter<Map<String, String>> listAdapter;
    /**
     * Backs the list adapter; each entry has the keys name, UUID (the device address) and
     * isOfMine.
     */
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    Map<String, BleDeviceInfo> scanDeviceMap = new Hashtable<String, BleDeviceInfo>();
    /**
     * The row last tapped; onMoonEvent reads its name.
     */
    Map<String, Object> mMap;
    Handler handler;
    Thread thread;
    int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_ble);
        // Registered before any row can be tapped, so the module's success event reaches
        // onMoonEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (bleModule.isConnected()) {
            bleModule.disconnect();
        }
        isScanning = true;
        lv = (ListView) findViewById(R.id.lv);
        bleModule.scan(leScanCallback);
        lv.setAdapter(listAdapter = new MyBaseAdapter<Map<String, String>>(list) {
            @Override
            public BaseHolder<Map<String, String>> getHolder() {
                return new ScanBleHolder();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mMap = (Map) listAdapter.getItem(position);
                // The UUID entry holds the device address, which is passed to connect with the
                // name.
                bleModule.connect(mMap.get("UUID").toString(), mMap.get("name").toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Skips stopScan when the success event has already stopped the scan.
        if (isScanning) {
            bleModule.stopScan(leScanCallback);
            isScanning = false;
        }
        super.onDestroy();
    }

    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", device.getName());
            map.put("UUID", device.getAddress());
            map.put("isOfMine", "FALSE");
            // HashMap equality compares all three entries, so a device reported again with the
            // same name and address is added once. A device whose name checkIsBle rejects is never
            // listed.
            if (!list.contains(map) && RegexUtils.checkIsBle(device.getName())) {
                list.add(map);
                listAdapter.notifyDataSetChanged();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Requires a tapped row, because mMap supplies the name that is posted before the screen
        // finishes.
        if (messageEvent.getTag() == "BleModule" && messageEvent.getMessage() == "setLisSuc") {
            bleModule.stopScan(leScanCallback);
            isScanning = false;
            LogUtils.e("name-------" + mMap.get("name").toString());
            EventBus.getDefault().post(new MessageEvent(tag, mMap.get("name").toString()));
            finish();
        }
    }

}
