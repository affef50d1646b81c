/*
 * Lists nearby Bluetooth LE devices and connects to the one the user taps. The scan callback fills
 * scanDeviceMap, keyed by address. A background poll loop turns that map into name and address
 * rows once a second and posts them to handler, which copies them into list on the main thread.
 * isScanning, shared by these parts, ends the polling. EventBus messages appear as toasts.
 */
package xdnj.towerlock2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.bletooth.BleDeviceInfo;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.common.MessageEvent;

public class BleActivity extends AppCompatActivity {
    private BluetoothDevice device;
    /**
     * Written by mLeScanCallback and read by the poll thread; a device seen twice at one address
     * keeps one entry, holding the latest rssi.
     */
    Map<String, BleDeviceInfo> scanDeviceMap = new Hashtable<>();
    /**
     * The adapter's backing rows; they are changed only in handleMessage, on the main thread.
     */
    List<Map<String,String>> list = new ArrayList<>();
    Map<String,String> map = new HashMap<>();
    SimpleAdapter simpleAdapter;
    boolean isScanning = true;
    BleModule bleModule = BleModule.getInstance();

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble);
        EventBus.getDefault().register(this);

        final Button bt = (Button) findViewById(R.id.bt);
        final Button into = (Button) findViewById(R.id.into);

        final ListView lv = (ListView) findViewById(R.id.list);
        final SimpleAdapter simpleAdapter = new SimpleAdapter(this, list, R.layout.ble_item_layout, new String[]{"name"},
                new int[]{R.id.tx});
        if (Build.VERSION.SDK_INT >= 18) {

            Log.e("app3c------","初始化");
        }

        simpleAdapter.notifyDataSetChanged();
        lv.setAdapter(simpleAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each row holds a name key and a UUID key, and the poll loop stores the device
                // address under UUID.
                Map<String, Object> mMap = (Map<String, Object>) simpleAdapter.getItem(i);
                bleModule.connect(mMap.get("UUID").toString(), mMap.get("name").toString());
                // Clearing isScanning ends the poll loop after its current round, so the rows stop
                // changing once a device is chosen.
                bleModule.stopScan(mLeScanCallback);
                isScanning = false;
            }
        });
        final Runnable poll = new Runnable() {
            @Override
            public void run() {
                while (isScanning) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // This message carries no obj, so handleMessage only refreshes the view and
                    // leaves list unchanged.
                    Message msg1 = new Message();
                    msg1.what = 1;
                    handler.sendMessage(msg1);
                    // A fresh list is built each round and handed over whole, so the poll thread
                    // never writes to list itself.
                    List<Map<String,String>> newList = new ArrayList<>();
                    for (Map.Entry<String, BleDeviceInfo> entry : scanDeviceMap.entrySet()) {
                        Map<String,String> map = new HashMap<>();
                        map.put("name",entry.getValue().getBluetoothDevice().getName());
                        map.put("UUID",entry.getValue().getBluetoothDevice().getAddress());
                        newList.add(map);
                    }
                    // Checked again because a tap or the round limit may have stopped scanning
                    // during the sleep; this round's rows are then dropped.
                    if (isScanning){
                    Log.e("app3c----------list", newList.toString());
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = newList;
                        handler.sendMessage(msg);
                    }
                    // i starts at 0 and is reset by each press of bt; after the eleventh round it
                    // reaches 11, so polling stops about eleven seconds after onCreate or the
                    // latest press of bt.
                    i++;
                    // stop scanning after about ten rounds
                    if (i>10) {
                        bleModule.stopScan(mLeScanCallback);
                        isScanning = false;
                    }
                }
            }
        };
        Thread t1 = new Thread(poll);

        // Assigned before t1.start below, because the poll loop reads handler every round.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        Log.e("app3c=========", "aaaaaaaaaaaaaaaaaaaaa");
                        // Only a message with obj replaces the rows.
                        if (msg.obj != null) {
                            list.clear();
                            list.addAll((List<Map<String, String>>) msg.obj);
                        }
                        simpleAdapter.notifyDataSetChanged();
                        lv.setAdapter(simpleAdapter);
                        break;
                }
            }

        };
        t1.start();
        // Starts a scan and zeroes the round counter; a new poll thread is started only after the
        // old loop has ended, so a press during polling just extends the current loop.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bleModule.scan(mLeScanCallback);
                i = 0;
                if (!isScanning) {
                    isScanning = true;
                    new Thread(poll).start();
                }
            }
        });
        into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new BleOperate().unLock(28,"0020170802000008FFFFFFFFFFFFFFF0","XDYS1234");
            }
        });

    }
    /**
     * Called for each advertisement during a scan started by bt; it logs the address, rssi and hex
     * record, then stores the device.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.e("app3c------",device.getAddress().toString() + "       " + String.valueOf(rssi)
                    + "       " + Utils.bytesToHexString(scanRecord));
            scanDeviceMap.put(device.getAddress(), new BleDeviceInfo(device, rssi));

        }
    };
    /**
     * Round counter that the poll thread increments and bt's click handler zeroes.
     */
    int i = 0;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        Toast.makeText(this, messageEvent.getMessage().toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops holding and calling this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);

    }
}
