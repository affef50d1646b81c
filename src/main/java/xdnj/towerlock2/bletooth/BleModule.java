/*
 * Runs one Bluetooth Low Energy session for the app: it scans, picks a device protocol from the
 * advertised name, connects through BluetoothLeClass, finds the write and notify characteristics,
 * and splits outgoing commands into small packets. connect sets connectionType from the name. Once
 * services are discovered, the notify characteristic is found and notifications are switched on
 * 100 ms later. Each characteristicWriteValue(WriteBean) call builds a new protocol handler for
 * connectionType, lets it encode the command, looks up the write characteristic and sends the
 * first packet; onCharacteristicWrite then sends each later packet from the shared remainder
 * writeValue. Incoming bytes go to the handler, whose results come back through mWriteDataListener
 * and are posted on EventBus tagged "BleModule".
 */
package xdnj.towerlock2.bletooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bletooth.cmcckey.CmccDatahandle;
import xdnj.towerlock2.bletooth.dtu01.Dtu01DataHandle;
import xdnj.towerlock2.bletooth.electricityMeter.EleMsgDataHandle;
import xdnj.towerlock2.bletooth.emcu.EmcuDataHandle;
import xdnj.towerlock2.bletooth.sac.SACDataHandle;
import xdnj.towerlock2.bletooth.sdlock.MsgDataHandle;
import xdnj.towerlock2.bletooth.spc.SPCDataHandle;
import xdnj.towerlock2.bletooth.welllid.WelllidDataHandle;
import xdnj.towerlock2.bletooth.znyl.ZnylMsgDataHandler;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Calls from the app and the GATT and Timer callbacks share this state; the packet chain depends
 * on writeValue, alyWriteValue and cmccMsgIndex being updated in the order the write confirmations
 * arrive.
 */
public class BleModule implements IBleNew{
    /**
     * Created lazily by getInstance with the application context, so it lives for the whole
     * process rather than any one screen.
     */
    private static BleModule mBlemoduleInstance;
    private static String TAG = "app3c";
    private BluetoothLeClass mBLE;
    private BleDataHandle mReceiveDataHandle = null;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Only reflects calls made in this class; mReceiver does not clear it when the adapter turns
     * off.
     */
    private Boolean isScanning = false;
    private Boolean isConnect = false;
    /**
     * Protocol code chosen by connect from the device name. 0 means no recognized device and also
     * serves as the not-connected flag for isConnected and getMac. It is reset to 0 by disconnect,
     * by the disconnect callback and at the start of every connect.
     */
    private int connectionType;
    private Runnable stopScanTimer;
    /**
     * Timeout of the latest scan(LeScanCallback), kept so that a new scan cancels the earlier 15 s
     * stop before it schedules its own.
     */
    private Timer scanTimer;
    /**
     * Address passed to the last connect; getMac hides it while connectionType is 0.
     */
    private String mac;
    private String tag = "BleModule";
    private Context mContext;
    /**
     * Name given to connect; disconnect clears it, but the GATT disconnect callback leaves it in
     * place.
     */
    private String connectedBleName;

    /**
     * Returns "" when no protocol was recognized or after any disconnect, even though mac may
     * still hold the last address.
     */
    public String getMac() {
        return connectionType == 0 ? "" : mac;
    }

    public int getConnectionType() {
        return connectionType;
    }

    /**
     * Protocol codes stored in connectionType. connect maps name prefixes to them,
     * requiredAgreement turns each into a handler class, and requiredWriteCharacteristic turns
     * each into a service and characteristic pair.
     */
    public static final int BLUETOOTH_DTU = 34;//dtu
    public static final int BLUETOOTH_TYPE_CMIOT_L = 30;//B机
    public static final int BLUETOOTH_TYPE_CMIOT_K = 31;//A机
    public static final int BLUETOOTH_EMDTU = 33;//电表
    public static final int BLUETOOTH_TYPE_MCM = 35;//井盖监测仪
    public static final int BLUETOOTH_TYPE_ZNYL_K = 32;//智能泳衣,注意这里是大写的K
    public static final int BLUETOOTH_TYPE_SD = 28;
    public static final int BLUETOOTH_TYPE_SDK = 29;
    public static final int BLUETOOTH_TYPE_CL = 27;
    public static final int BLUETOOTH_TYPE_NCL = 43;
    public static final int BLUETOOTH_TYPE_SAC = 37;
    public static final int BLUETOOTH_TYPE_SPC = 38;
    public static final int BLUETOOTH_TYPE_EMCU = 39;
    public static final long CMD_SEND_TIME = 5000;
    public static final int CMD_RESEND_NUM = 2;
    private Runnable errWriteRun;

    /**
     * Private so that only getInstance creates the object; the context is used for system
     * services, the receiver registration, strings and toasts.
     */
    private BleModule(Context context) {
        this.mContext = context;
    }

    /**
     * Double-checked lazy creation under the class lock. The first caller needs MyApplication
     * already set up, because its application context is captured here for the life of the
     * process.
     */
    public static BleModule getInstance() {
        if (mBlemoduleInstance == null) {
            synchronized (BleModule.class) {
                if (mBlemoduleInstance == null) {
                    mBlemoduleInstance = new BleModule(MyApplication.getInstances().getApplicationContext());
                }
            }

        }
        return mBlemoduleInstance;
    }


    /**
     * @return 蓝牙是否已打开
     */
    @Override
    public boolean isBluetoothEnabled() {
        // Needs mBluetoothAdapter, so initBluetooth must have run; every scan entry point and
        // connect check this first.
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * Assigned only on API 21 and later; the ScanCallback overloads of scan and stopScan use it.
     */
    BluetoothLeScanner bluetoothLeScanner;

    /**
     * 初始化蓝牙，获取蓝牙管理和适配器，监听蓝牙状态，如果未打开就打开蓝牙
     */
    @Override
    public void initBluetooth() {
        // Must run before any scan, connect or write, because it creates the adapter reference and
        // mBLE that they use. Each call registers mReceiver again and replaces mBLE, and the scan
        // methods call it again whenever Bluetooth is off.
        BluetoothManager bluetoothManager = null;
        if (Build.VERSION.SDK_INT >= 18) {
            bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= 18) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver only logs on and off transitions; see mReceiver.
        mContext.registerReceiver(mReceiver, filter);

        //If the cell phone is not open Bluetooth, open it
        if (mBluetoothAdapter.isEnabled()) {
            Toast.makeText(mContext, mContext.getString(R.string.Bluetooth_is_on), Toast.LENGTH_SHORT).show();
        } else {
            // enable() returns before the radio is on, so isBluetoothEnabled can still be false
            // right after this call.
            mBluetoothAdapter.enable();
        }
        mBLE = new BluetoothLeClass(mContext);
        // A failed initialize is only logged; the listeners are attached and the scanner fetched
        // either way.
        if (!mBLE.initialize()) {
            Log.e(TAG, "Unable to initialize Bluetooth");
        }
        mBLE.setOnServiceDiscoverListener(mOnServiceDiscover);
        mBLE.setOnDataAvailableListener(mOnDataAvailable);
        mBLE.setOnDisconnectListener(mOnDisconnectListener);
        if (Build.VERSION.SDK_INT >= 21) {
            bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
    }


    /**
     * 蓝牙扫描
     */
    @Override
    public void scan(final BluetoothAdapter.LeScanCallback cb) {
        // When the radio is off, this call does not scan. It shows a prompt and re-runs
        // initBluetooth, which tries to enable the radio, so the caller has to start the scan
        // again later.
        if (!isBluetoothEnabled()) {
            Toast.makeText(mContext, mContext.getString(R.string.open_bluetooth), Toast.LENGTH_SHORT).show();
            initBluetooth();
        } else {
            if (isScanning) {
                stopScan(cb);
            }

            // Replacing the pending timeout keeps an earlier scan's 15 s timer from stopping this
            // new scan early.
            if (scanTimer != null) {
                scanTimer.cancel();
            }
            scanTimer = new Timer();
            scanTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    stopScan(cb);
                }
            }, 1000 * 15);

            //Disconnect Bluetooth connection
            disconnect();
            isScanning = true;
            if (Build.VERSION.SDK_INT >= 18) {
                mBluetoothAdapter.startLeScan(cb);
            }
        }
    }

    /**
     * Same flow as scan(LeScanCallback) but through BluetoothLeScanner and with no timeout, so the
     * caller must call stopScan(ScanCallback) itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void scan(ScanCallback scanCallback) {
        if (!isBluetoothEnabled()) {
            Toast.makeText(mContext, "请打开蓝牙", Toast.LENGTH_SHORT).show();
            initBluetooth();
        } else {
            if (isScanning) {
                stopScan(scanCallback);
            }

            //Disconnect Bluetooth connection
            disconnect();
            isScanning = true;
            if (Build.VERSION.SDK_INT >= 18) {
                bluetoothLeScanner.startScan(scanCallback);
            }
        }
    }


    /**
     * Stops only the scan started with this same callback object; isScanning is cleared whether or
     * not such a scan was running.
     */
    public void stopScan(ScanCallback scanCallback) {
        if (Build.VERSION.SDK_INT >= 21) {
            bluetoothLeScanner.stopScan(scanCallback);
        }
        isScanning = false;
    }

    /**
     * Scans without dropping the current connection and stops after 30 s. The timer is local and
     * not stored in scanTimer, so a later scan does not cancel it, and it still calls stopScan for
     * this callback when it fires.
     */
    public void scanrecord(final BluetoothAdapter.LeScanCallback cb) {
        if (!isBluetoothEnabled()) {
            Toast.makeText(mContext, mContext.getString(R.string.open_bluetooth), Toast.LENGTH_SHORT).show();
            initBluetooth();
        } else {
            if (isScanning) {
                stopScan(cb);
            }
            /*创建定时任务，设置超时时间*/
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    stopScan(cb);
                }
            }, 1000 * 30);

            isScanning = true;
            if (Build.VERSION.SDK_INT >= 18) {
                mBluetoothAdapter.startLeScan(cb);
            }
        }
    }

    /**
     * Like scan(LeScanCallback) but with no timeout; the scan runs until stopScan is called with
     * the same callback.
     */
    public void scanWithoutStop(final BluetoothAdapter.LeScanCallback cb) {
        LogUtils.e("开始扫描蓝牙");
        if (!isBluetoothEnabled()) {
            Toast.makeText(mContext, mContext.getString(R.string.open_bluetooth), Toast.LENGTH_SHORT).show();
            initBluetooth();
        } else {
            if (isScanning) {
                stopScan(cb);
            }

            //Disconnect Bluetooth connection
            disconnect();
            isScanning = true;
            if (Build.VERSION.SDK_INT >= 18) {
                mBluetoothAdapter.startLeScan(cb);
            }
        }
    }

    /**
     * 停止蓝牙扫描
     */
    @Override
    public void stopScan(BluetoothAdapter.LeScanCallback cb) {
        // Also posts a "stopScan" event. The 15 s and 30 s timers call this method too, so
        // listeners also learn when a timed scan ends.
        LogUtils.e("停止扫描蓝牙");
        EventBus.getDefault().post(new MessageEvent(tag, "stopScan"));
        if (Build.VERSION.SDK_INT >= 18) {
            mBluetoothAdapter.stopLeScan(cb);
        }
        isScanning = false;
    }

    /**
     * @return 蓝牙是否正在扫描
     */
    @Override
    public boolean isScanning() {
        return isScanning;
    }

    /**
     * 蓝牙连接
     *
     * @param address 设备地址
     */
    @Override
    public void connect(String address, String deviceName) {
        // The protocol is fixed here from the name before the link is up, so isConnected reports
        // true as soon as a prefix is recognized. An unrecognized name leaves connectionType at 0,
        // and characteristicWriteValue then refuses every command with a toast even if the link
        // comes up.
        LogUtils.e("已连接的蓝牙--------------" + deviceName);
        mac = address;
        connectedBleName = deviceName;
        if (!isBluetoothEnabled()) {
            Toast.makeText(mContext, mContext.getString(R.string.Bluetooth_initialization), Toast.LENGTH_SHORT).show();
        } else {
            connectionType = 0;

            // Padding with eight spaces lets substring(0, 4) and charAt(7) work on short names; a
            // null name becomes all spaces and matches no case. Example: "XDYS0001" pads to
            // "XDYS0001        ", the prefix is "XDYS" and charAt(7) is '1', so connectionType
            // becomes BLUETOOTH_TYPE_SDK.
            String paddedName = (deviceName == null ? "" : deviceName) + "        ";
            //解析出设备
            switch (paddedName.substring(0, 4)) {
                case "XDYS"://阳光健身房
                    if (paddedName.charAt(7) == '0')
                        connectionType = BLUETOOTH_TYPE_SD;
                    if (paddedName.charAt(7) == '1')
                        connectionType = BLUETOOTH_TYPE_SDK;
                    break;
                case "SDTT"://太阳能路灯
                    if (paddedName.charAt(7) == '0')
                        connectionType = BLUETOOTH_TYPE_SD;
                    if (paddedName.charAt(7) == '1')
                        connectionType = BLUETOOTH_TYPE_SDK;
                    break;
                // A 12-character name selects ZNYL_K; otherwise a '0' at index 7 selects SD. The
                // '1' check after that runs in both cases and also yields ZNYL_K. deviceName is
                // non-null here, because a null name cannot produce the "ZNYL" prefix.
                case "ZNYL"://智能泳衣
                    //12位蓝牙名称
                    if (deviceName.length() == 12) {
                        connectionType = BLUETOOTH_TYPE_ZNYL_K;
                    } else if (paddedName.charAt(7) == '0') {//其他长度的蓝牙名称或者路灯蓝牙
                        connectionType = BLUETOOTH_TYPE_SD;
                    }
                    if (paddedName.charAt(7) == '1')
                        connectionType = BLUETOOTH_TYPE_ZNYL_K;
                    break;
                case "CMIO"://B机和K机
                    // Index 6 decides the variant. For example "CMIOT-K" has 'K' at index 6 and
                    // gives BLUETOOTH_TYPE_CMIOT_K; any letter other than L or K leaves
                    // connectionType at 0.
                    String cmiotType= String.valueOf(paddedName.charAt(6));
                    switch (cmiotType){
                        case "L":
                            connectionType = BLUETOOTH_TYPE_CMIOT_L;
                            break;
                        case "K":
                            connectionType = BLUETOOTH_TYPE_CMIOT_K;
                            break;
                    }
                    break;
                case "EMDT"://电表
                    connectionType = BLUETOOTH_EMDTU;
                    break;
                case "DTU-"://dtu
                    connectionType = BLUETOOTH_DTU;
                    break;
                case "MCM-"://井盖监测
                    connectionType = BLUETOOTH_TYPE_MCM;
                    break;
                case "SAC-":// 路灯盛安
                    connectionType = BLUETOOTH_TYPE_SAC;
                    break;
                case "EMCU":// 电表
                    connectionType = BLUETOOTH_TYPE_EMCU;
                    break;
                case "SPC-":// 路灯桑普
                    connectionType = BLUETOOTH_TYPE_SPC;
                    break;
                default:
                    break;
            }

            // The previous GATT is closed before connecting, so only one link is open. The outcome
            // arrives later through the listeners set in initBluetooth.
            mBLE.close();
            mBLE.connect(address);
        }

    }

    /**
     * 关闭蓝牙连接
     */
    @Override
    public void disconnect() {
        // Clears the protocol first so that isConnected is false at once; the GATT disconnect
        // callback later clears the characteristic and the handler.
        connectionType = 0;
        mac = "";
        mBLE.disconnect();
        connectedBleName = null;
    }

    public String getConnectedBleName() {
        return connectedBleName;
    }

    /**
     * @return 蓝牙是否已连接
     */
    @Override
    public boolean isConnected() {
        // Based only on connectionType, not on the GATT state. It stays true from connect onward,
        // for recognized names, until disconnect or the disconnect callback runs.
        return connectionType == 0 ? false : true;
    }

    /**
     * 通道打开后 设置通知监听
     */
    @Override
    public void setNotification() {
        // Runs on a Timer thread 100 ms after service discovery and needs the
        // mNotifyCharacteristic found by requiredNotifyUUID.
        Log.e("app3c", "------>blueTooth：设置通知监听...");
        if (displayGattServices() != 1)
            Log.e("app3c", "------>blueTooth：设置消息通知监听失败！");
    }

    /**
     * 写入蓝牙消息
     *
     * @param writeBean 蓝牙消息
     */
    @Override
    public void writeValueForCharacteristic(WriteBean writeBean) {
        // Only logs the key and passes the bean on; the refusal when no protocol is known happens
        // in characteristicWriteValue.
        Log.e("app3c", "writeBeab----------->" + writeBean.getbKey());
        //灯控模块
        characteristicWriteValue(writeBean);
    }



    //根据消息类型写入消息
    public void characteristicWriteValue(WriteBean writeBean) {
        // Entry point for one command. It resets the bytes written so far and the retry counter,
        // rebuilds the protocol handler, lets it encode the command, and resolves the write
        // characteristic before sending the first packet; onCharacteristicWrite sends the rest. If
        // the handler encodes null, the call ends without writing.
        if (!isConnected()) {
            ToastUtils.show(MyApplication.getInstances().getApplicationContext(), mContext.getString(R.string.bluetooth_disconnected));
        } else {
            alyWriteValue = null;
            errWriteNum = 0;
            // A new handler is created for each command, so replies can only be parsed after at
            // least one command on this connection; until then onCharacteristicRead has no handler
            // to pass data to.
            requiredAgreement();
            currWriteValue = mReceiveDataHandle.displayWriteValue(writeBean);
            if (currWriteValue == null) return;
            Log.e("app3c", "组织写入消息成功！");

            // Looked up again for every command, because the disconnect callback clears
            // mWriteCharacteristic and the protocol may have changed since the last connect.
            if (requiredWriteCharacteristic() != 1)
                Log.e("app3c", "加载通道失败！");
            else {
                //这些协议按20字节分包，每包写入成功后再写下一包
                if (mReceiveDataHandle instanceof xdnj.towerlock2.bletooth.sdlock.MsgDataHandle
                        || mReceiveDataHandle instanceof xdnj.towerlock2.bletooth.sdklock.MsgDataHandle
                        || mReceiveDataHandle instanceof EleMsgDataHandle
                        || mReceiveDataHandle instanceof Dtu01DataHandle
                        || mReceiveDataHandle instanceof WelllidDataHandle
                        || mReceiveDataHandle instanceof ZnylMsgDataHandler
                        ||mReceiveDataHandle instanceof SACDataHandle
                        ||mReceiveDataHandle instanceof SPCDataHandle
                        ||mReceiveDataHandle instanceof EmcuDataHandle
                        )//太阳能或井盖监测仪
                    writeSData(currWriteValue);
                else if (mReceiveDataHandle instanceof CmccDatahandle || mReceiveDataHandle instanceof xdnj.towerlock2.bletooth.cmcc.CmccDatahandle) {
                    // Both CMCC handler classes use the numbered packet format of writeCmccData.
                    writeCmccData(currWriteValue);
                } else {
                    //流灯模块
                    writeOData(currWriteValue);
                }
            }
        }
    }

    /**
     * 向蓝牙写入消息
     *
     * @param value 蓝牙消息
     */
    public void characteristicWriteValue(byte[] value) {
        //这些协议按20字节分包，每包写入成功后再写下一包
        if (mReceiveDataHandle instanceof xdnj.towerlock2.bletooth.sdlock.MsgDataHandle
                || mReceiveDataHandle instanceof xdnj.towerlock2.bletooth.sdklock.MsgDataHandle
                || mReceiveDataHandle instanceof EleMsgDataHandle
                || mReceiveDataHandle instanceof Dtu01DataHandle
                || mReceiveDataHandle instanceof WelllidDataHandle
                || mReceiveDataHandle instanceof ZnylMsgDataHandler
                ||mReceiveDataHandle instanceof SACDataHandle
                ||mReceiveDataHandle instanceof SPCDataHandle
                ||mReceiveDataHandle instanceof EmcuDataHandle
        )//太阳能或井盖监测仪
            writeSData(value);
        else if (mReceiveDataHandle instanceof CmccDatahandle || mReceiveDataHandle instanceof xdnj.towerlock2.bletooth.cmcc.CmccDatahandle) {
            // This overload is the continuation that onCharacteristicWrite calls with the
            // remainder. It checks the same handler types as the WriteBean overload, so every
            // packet of a message goes through the same writer.
            writeCmccData(value);
        } else {
            //流灯模块
            writeOData(value);
        }
    }

    /**
     * 数据写入蓝牙的方式
     */
    private void writeSData(byte[] msg) {
        // Sends at most 20 bytes and keeps the rest in writeValue; onCharacteristicWrite sends the
        // next part once this packet is confirmed. The first assignment is always replaced in both
        // branches below.
        if (writeValue == null) {
            writeValue = msg;
        }
        byte[] tmpWrite;
        // Example: a 45-byte message goes out as 20, then 20, then 5 bytes. After the 5-byte
        // packet writeValue is null, so the next confirmation ends the chain.
        if (msg.length > 20) {
            tmpWrite = new byte[20];
            System.arraycopy(msg, 0, tmpWrite, 0, 20);

            byte[] tmpData;
            tmpData = new byte[msg.length - 20];
            System.arraycopy(msg, 20, tmpData, 0, msg.length - 20);
            writeValue = tmpData;

        } else {
            tmpWrite = new byte[msg.length];
            System.arraycopy(msg, 0, tmpWrite, 0, msg.length);
            writeValue = null;
        }
        // Without a characteristic the remainder is already stored but nothing is written, so no
        // confirmation arrives to send the next packet.
        if (mWriteCharacteristic == null) {
            Log.e(TAG, "获取写入通道失败！");
        } else {
            if (Build.VERSION.SDK_INT >= 18)
                mWriteCharacteristic.setValue(tmpWrite);
            mBLE.writeCharacteristic(mWriteCharacteristic);
        }
    }

    //当前写入包的序号
    int cmccMsgIndex = 0;

    /**
     * 中国移动蓝牙写数据方式
     */
    private void writeCmccData(byte[] msg) {
        // Each packet starts with cmccMsgIndex as one byte and carries up to 19 payload bytes.
        // Example: 40 bytes go out as [0, bytes 0–18], then [1, bytes 19–37], then [2, bytes
        // 38–39]. The index advances in onCharacteristicWrite after each confirmed write and
        // returns to 0 after the last packet.
        if (writeValue == null) {
            writeValue = msg;
        }
        byte[] tmpWrite;
        // A message of exactly 19 bytes still fits into one 20-byte packet and leaves no
        // remainder.
        if (msg.length > 19) {
            tmpWrite = new byte[20];
            System.arraycopy(new byte[]{(byte) cmccMsgIndex}, 0, tmpWrite, 0, 1);
            System.arraycopy(msg, 0, tmpWrite, 1, 19);

            byte[] tmpData;
            tmpData = new byte[msg.length - 19];
            System.arraycopy(msg, 19, tmpData, 0, msg.length - 19);
            writeValue = tmpData;

        } else {
            tmpWrite = new byte[msg.length + 1];
            System.arraycopy(new byte[]{(byte) cmccMsgIndex}, 0, tmpWrite, 0, 1);
            System.arraycopy(msg, 0, tmpWrite, 1, msg.length);
            writeValue = null;
        }
        if (mWriteCharacteristic == null) {
            Log.e(TAG, "获取写入通道失败！");
        } else {
            if (Build.VERSION.SDK_INT >= 18)
                mWriteCharacteristic.setValue(tmpWrite);
            mBLE.writeCharacteristic(mWriteCharacteristic);
        }
    }

    /**
     * Packet counter for writeHNata; it is set back to 0 when a message ends and when a new
     * message starts.
     */
    private int writeCode = 0;

    //每次写20个字节，最后一次写需要算上前面多少条
    private void writeHNata(byte[] msg) {
        // Numbers packets only when a message is split. The first split packet carries 1 and each
        // later one the next count, followed by 19 payload bytes. An unsplit message of up to 20
        // bytes goes out bare. The last packet of a split message is 20 bytes long, with its
        // unused tail left as zeros. Example: 30 bytes give [1, bytes 0–18], and, when called
        // again with the remainder, [2, bytes 19–29, eight zeros].
        if (writeValue == null) {
            writeValue = msg;
            writeCode = 0;
        }
        byte[] tmpWrite;
        if (msg.length > 20) {//大于20，需要拆包写入
            writeCode++;
            tmpWrite = new byte[20];
            tmpWrite[0] = (byte) writeCode;
            System.arraycopy(msg, 0, tmpWrite, 1, 19);

            byte[] tmpData;
            tmpData = new byte[msg.length - 19];
            System.arraycopy(msg, 19, tmpData, 0, msg.length - 19);
            writeValue = tmpData;
        } else {
            if (writeCode == 0) {
                tmpWrite = new byte[msg.length];
                System.arraycopy(msg, 0, tmpWrite, 0, msg.length);
            } else {
                writeCode++;
                tmpWrite = new byte[20];
                tmpWrite[0] = (byte) writeCode;
                System.arraycopy(msg, 0, tmpWrite, 1, msg.length);
            }
            writeValue = null;
            writeCode = 0;
        }
        if (mWriteCharacteristic == null) {
            Log.e(TAG, "获取写入通道失败！");
        } else {
            if (Build.VERSION.SDK_INT >= 18)
                mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            if (Build.VERSION.SDK_INT >= 18)
                mWriteCharacteristic.setValue(tmpWrite);
            mBLE.writeCharacteristic(mWriteCharacteristic);
        }
    }

    /**
     * 按照20字节为限，拆包依次发送数据，数据拆了之后拼起来就是原来的数据。
     */
    private void writeOData(byte[] msg) {
        // Unlike the other writers, this one sends every slice in a single loop. It sleeps 10 ms
        // between writes instead of waiting for each confirmation, so it blocks the caller about
        // 10 ms per packet. Example: 45 bytes go out as slices of 20, 20 and 5 starting at offsets
        // 0, 20 and 40.
        byte[] data;
        int index = 0;
        while (msg.length > index) {
            int l;
            if (msg.length - index > 20) {
                l = 20;
            } else {
                l = msg.length - index;
            }
            data = new byte[l];
            System.arraycopy(msg, index, data, 0, l);
            // Without a write characteristic, the loop stops before the first slice and nothing is
            // sent.
            if (mWriteCharacteristic != null) {
                if (Build.VERSION.SDK_INT >= 18) {
                    mWriteCharacteristic.setValue(data);
                }
                mBLE.writeCharacteristic(mWriteCharacteristic);

                Log.e("app3c", "---->characteristic write:" + Utils.bytesToHexString(data));
                index = index + l;
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "获取写入通道失败！");
                break;
            }
        }
    }

    @Override
    public void clean() {
    }

    //接收判断de蓝牙状态
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only logs the adapter turning on or off; scanning and connection state are not
            // changed here.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        if (isScanning) {
                        }
                        Log.e("app3c-------", "蓝牙关闭");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.e("app3c-------", "蓝牙开启");
                        break;
                }
            }
        }
    };

    /**
     * Runs once services are discovered. It finds the notify characteristic for connectionType,
     * then turns notifications on 100 ms later from a Timer thread. The lookup's result code is
     * only logged; a failed lookup shows up later when displayGattServices finds
     * mNotifyCharacteristic null.
     */
    private BluetoothLeClass.OnServiceDiscoverListener mOnServiceDiscover = new BluetoothLeClass.OnServiceDiscoverListener() {
        @Override
        public void onServiceDiscover(BluetoothGatt gatt) {
            int result = requiredNotifyUUID();
            //接通后会调用，result返回1为成功获取接收通道
            isConnect = true;
            Log.e(TAG, "--------->BlueTooth:蓝牙连接成功！ " + result);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    setNotification();
                }
            }, 100);
        }
    };

    /**
     * 连接断开回调，清空连接状态并关闭gatt
     */
    private BluetoothLeClass.OnDisconnectListener mOnDisconnectListener = new BluetoothLeClass.OnDisconnectListener() {
        @Override
        public void onDisconnect(BluetoothGatt gatt) {
            // Clears the state built by discovery and writes, so the next command rebuilds its
            // handler and its characteristic. mac and connectedBleName are kept, but getMac still
            // returns "" because connectionType is 0.
            connectionType = 0;
            isConnect = false;
            mWriteCharacteristic = null;
            mReceiveDataHandle = null;
            cmccMsgIndex = 0;
            if (Build.VERSION.SDK_INT >= 18) {
                // The GATT is closed here, so the next connect has to open a new one.
                gatt.close();
            }


        }
    };

    /**
     * Receives both incoming device data and write confirmations from BluetoothLeClass.
     */
    private BluetoothLeClass.OnDataAvailableListener mOnDataAvailable = new BluetoothLeClass.OnDataAvailableListener() {
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {

            if (Build.VERSION.SDK_INT >= 18)
                Log.e(TAG, "------->characteristic read:" + Utils.bytesToHexString(characteristic.getValue()));
            if (errWriteRun != null) {
            }

            // Data that arrives with no handler, before the first command or after a disconnect,
            // is dropped. The handler reports parsed results through mWriteDataListener.
            if (Build.VERSION.SDK_INT >= 18 && mReceiveDataHandle != null)
                mReceiveDataHandle.responseResolve(characteristic.getValue());

        }

        //写成功回调
        //发送多条通知是改这里
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic) {
            // Counts every confirmed write for every protocol, not only CMCC. It is reset to 0
            // when no remainder is left or the link drops, so the first CMCC packet of the next
            // message carries index 0.
            cmccMsgIndex++;
            if (Build.VERSION.SDK_INT >= 18)
                Log.e(TAG, "---->characteristic write-suc:" + Utils.bytesToHexString(characteristic.getValue()));

            //本次写入的数据
            byte[] value = new byte[0];
            // Below API 18 value stays empty, so the accumulation below adds nothing.
            if (Build.VERSION.SDK_INT >= 18)
                value = characteristic.getValue();

            //每次写入的时候需要重新组合一下特征值
            if (alyWriteValue == null) {
                alyWriteValue = new byte[value.length];
                System.arraycopy(value, 0, alyWriteValue, 0, value.length);

            } else {//有多次写数据时执行
                byte[] tmpValue = new byte[value.length + alyWriteValue.length];
                Log.e(TAG, "tmpValue-len:" + tmpValue.length);
                System.arraycopy(alyWriteValue, 0, tmpValue, 0, alyWriteValue.length);
                System.arraycopy(value, 0, tmpValue, alyWriteValue.length, value.length);
                alyWriteValue = tmpValue;


                Log.e(TAG, "currWriteValue:" + Utils.bytesToHexString(currWriteValue));
                Log.e(TAG, "alyWriteValue:" + Utils.bytesToHexString(alyWriteValue));
                if (currWriteValue.length == alyWriteValue.length) {
                }
            }


            // A remainder means more packets are due, and the byte[] overload picks the writer
            // again from mReceiveDataHandle. For CMIOT K, CMIOT L and SD the next packet goes out
            // 200 ms later on a new Timer that cancels itself after running; other protocols send
            // it directly from this callback.
            if (writeValue != null) {
                //写完后,这里还要延时发送，否则发不过去
                if (connectionType == BLUETOOTH_TYPE_CMIOT_K || connectionType == BLUETOOTH_TYPE_CMIOT_L || connectionType == BLUETOOTH_TYPE_SD) {
                    final Timer chunkTimer = new Timer();
                    chunkTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            chunkTimer.cancel();
                            characteristicWriteValue(writeValue);
                        }
                    }, 200);
                } else {
                    characteristicWriteValue(writeValue);
                }


            } else {
                cmccMsgIndex = 0;
            }
        }
    };

    /**
     * 写入蓝牙通道
     */
    private BluetoothGattCharacteristic mWriteCharacteristic;//发送控制码射通道
    /**
     * Set on service discovery by requiredNotifyUUID and not cleared by the disconnect callback;
     * displayGattServices enables notifications on it.
     */
    private BluetoothGattCharacteristic mNotifyCharacteristic;//接收返回码射通道
    /**
     * Bytes confirmed as written for the current command; see onCharacteristicWrite.
     */
    private byte[] alyWriteValue = null;
    /**
     * The full encoded command from the handler, used for logging next to alyWriteValue.
     */
    private byte[] currWriteValue = null;
    /**
     * Reset to 0 at the start of each command.
     */
    private int errWriteNum = 0;
    //剩余待写入的数据
    private byte[] writeValue = null;

    //此处为协议选择
    private void requiredAgreement() {
        // Drops the previous handler and builds a new one for connectionType, passing it
        // mWriteDataListener for results and this module. A code with no case here, such as 0,
        // leaves mReceiveDataHandle null.
        if (mReceiveDataHandle != null)
            mReceiveDataHandle = null;
        switch (connectionType) {
            case BLUETOOTH_DTU:
                mReceiveDataHandle = new Dtu01DataHandle(mWriteDataListener, this);
                break;
            case BLUETOOTH_TYPE_SD:
                //通过太阳能格式灯
                mReceiveDataHandle = new MsgDataHandle(mWriteDataListener, this);
                break;
            case BLUETOOTH_TYPE_SDK:
                //通过太阳能格式灯
                mReceiveDataHandle = new xdnj.towerlock2.bletooth.sdklock.MsgDataHandle(mWriteDataListener, this);
                break;
            case BLUETOOTH_TYPE_CMIOT_K:
                //通过CMIOT中移物联网设备
                mReceiveDataHandle = new CmccDatahandle(mWriteDataListener, this);
                break;
            case BLUETOOTH_TYPE_CMIOT_L:
                //通过CMIOT中移物联网设备
                mReceiveDataHandle = new xdnj.towerlock2.bletooth.cmcc.CmccDatahandle(mWriteDataListener, this);
                break;
            case BLUETOOTH_EMDTU:
                mReceiveDataHandle = new EleMsgDataHandle(mWriteDataListener, this);
                break;
            case BLUETOOTH_TYPE_SPC:
                mReceiveDataHandle = new SPCDataHandle(mWriteDataListener, this);
                break;
            case BLUETOOTH_TYPE_SAC:
                mReceiveDataHandle = new SACDataHandle(mWriteDataListener, this);
                break;
            case BLUETOOTH_TYPE_MCM:
                mReceiveDataHandle = new WelllidDataHandle(mWriteDataListener, this);
                break;
            case BLUETOOTH_TYPE_ZNYL_K:
                mReceiveDataHandle = new ZnylMsgDataHandler(mWriteDataListener, this);
                break;
            case BLUETOOTH_TYPE_EMCU:
                mReceiveDataHandle = new EmcuDataHandle(mWriteDataListener, this);
                break;
            default:
                break;
        }
        Log.e("app3c", "--------->BlueTooth:加载通信协议成功");
    }

    //获取写入通道
    private int requiredWriteCharacteristic() {
        // Returns 1 when the characteristic is found, -7 when the service list is null or nothing
        // matches, and -6 when the list is empty. Most protocols share SERVICE_UUID with
        // WRITE_CHARACTER; CMIOT uses the CMCC pair, ZNYL its own pair and CL the old pair. Every
        // case except CL and the default switches the characteristic to write-without-response.
        int result = 1;
        List<BluetoothGattService> services = mBLE.getSupportedGattServices();
        if (services == null) {
            result = -7;
        } else if (services.size() > 0) {
            // Cleared first so that a failed lookup cannot leave another protocol's characteristic
            // in place.
            if (mWriteCharacteristic != null)
                mWriteCharacteristic = null;
            switch (connectionType) {
                case BLUETOOTH_TYPE_SD://切记，如果Build.VERSION.SDK_INT<18，需要切换非路灯模式
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.SERVICE_UUID.toString(), BleUUID.WRITE_CHARACTER.toString());
                    LogUtils.e(BleUUID.WRITE_CHARACTER.toString());
                    if (Build.VERSION.SDK_INT >= 18 && mWriteCharacteristic != null)
                        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                case BLUETOOTH_TYPE_SDK:
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.SERVICE_UUID.toString(), BleUUID.WRITE_CHARACTER.toString());
                    LogUtils.e(BleUUID.WRITE_CHARACTER.toString());
                    if (Build.VERSION.SDK_INT >= 18 && mWriteCharacteristic != null)
                        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                case BLUETOOTH_TYPE_CMIOT_K:
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.CMCC_SERVICE_UUID.toString(), BleUUID.CMCC_WRITE_CHARACTER.toString());
                    LogUtils.e(BleUUID.CMCC_WRITE_CHARACTER.toString());
                    if (Build.VERSION.SDK_INT >= 18 && mWriteCharacteristic != null)
                        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                case BLUETOOTH_TYPE_CMIOT_L:
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.CMCC_SERVICE_UUID.toString(), BleUUID.CMCC_WRITE_CHARACTER.toString());
                    LogUtils.e(BleUUID.CMCC_WRITE_CHARACTER.toString());
                    if (Build.VERSION.SDK_INT >= 18 && mWriteCharacteristic != null)
                        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                case BLUETOOTH_TYPE_CL:
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.OLD_SERVICE_UUID.toString(), BleUUID.OLD_WN_CHARACTER.toString());
                    break;
                case BLUETOOTH_EMDTU:
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.SERVICE_UUID.toString(), BleUUID.WRITE_CHARACTER.toString());
                    LogUtils.e(BleUUID.WRITE_CHARACTER.toString());
                    if (Build.VERSION.SDK_INT >= 18 && mWriteCharacteristic != null)
                        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                case BLUETOOTH_TYPE_SPC:
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.SERVICE_UUID.toString(), BleUUID.WRITE_CHARACTER.toString());
                    LogUtils.e(BleUUID.WRITE_CHARACTER.toString());
                    if (Build.VERSION.SDK_INT >= 18 && mWriteCharacteristic != null)
                        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                case BLUETOOTH_TYPE_SAC:
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.SERVICE_UUID.toString(), BleUUID.WRITE_CHARACTER.toString());
                    LogUtils.e(BleUUID.WRITE_CHARACTER.toString());
                    if (Build.VERSION.SDK_INT >= 18 && mWriteCharacteristic != null)
                        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                case BLUETOOTH_DTU://流明模块
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.SERVICE_UUID.toString(), BleUUID.WRITE_CHARACTER.toString());
                    LogUtils.e(BleUUID.WRITE_CHARACTER.toString());
                    if (Build.VERSION.SDK_INT >= 18 && mWriteCharacteristic != null)
                        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                case BLUETOOTH_TYPE_MCM:
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.SERVICE_UUID.toString(), BleUUID.WRITE_CHARACTER.toString());
                    LogUtils.e(BleUUID.WRITE_CHARACTER.toString());
                    if (Build.VERSION.SDK_INT >= 18 && mWriteCharacteristic != null)
                        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                case BLUETOOTH_TYPE_ZNYL_K:
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.ZNYL_SERVICE_UUID.toString(), BleUUID.ZNYL_WRITE_UUID.toString());
                    LogUtils.e(BleUUID.WRITE_CHARACTER.toString());
                    if (Build.VERSION.SDK_INT >= 18 && mWriteCharacteristic != null)
                        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                case BLUETOOTH_TYPE_EMCU://电表
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.SERVICE_UUID.toString(), BleUUID.WRITE_CHARACTER.toString());
                    LogUtils.e(BleUUID.WRITE_CHARACTER.toString());
                    if (Build.VERSION.SDK_INT >= 18 && mWriteCharacteristic != null)
                        mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                default:
                    mWriteCharacteristic = getCharacteristic(services, BleUUID.SERVICE_UUID.toString(), BleUUID.WRITE_CHARACTER.toString());
                    break;
            }
            Log.e("app3c", "--------->BlueTooth:加载写入通道成功");
            // The lookup also restarts the written-bytes accumulator for the new command.
            alyWriteValue = null;
            if (mWriteCharacteristic == null)
                result = -7;
        } else
            result = -6;

        return result;
    }

    //获取接收通道UUID others service uuid:f000ffc0-0451-4000-b000-000000000000
    // mnotify chract uuid:f000ffc1-0451-4000-b000-000000000000
    private int requiredNotifyUUID() {
        // Returns 1 when found, -7 when nothing matches and -6 for an empty service list. Both
        // CMIOT variants use the CMCC notify characteristic, ZNYL uses its read characteristic,
        // and everything else uses the common notify characteristic.
        int result = 1;
        List<BluetoothGattService> services = mBLE.getSupportedGattServices();
        if (services.size() > 0) {
            switch (connectionType) {
                case BLUETOOTH_TYPE_CMIOT_L:
                    mNotifyCharacteristic = getCharacteristic(services, BleUUID.CMCC_SERVICE_UUID.toString(), BleUUID.CMCC_NOTIFY_CHARACTER.toString());
                    break;
                case BLUETOOTH_TYPE_CMIOT_K:
                    mNotifyCharacteristic = getCharacteristic(services, BleUUID.CMCC_SERVICE_UUID.toString(), BleUUID.CMCC_NOTIFY_CHARACTER.toString());
                    break;
                case 1000:
                    //老项目
                    mNotifyCharacteristic = getCharacteristic(services, BleUUID.OLD_SERVICE_UUID.toString(), BleUUID.OLD_WN_CHARACTER.toString());
                    break;
                case BLUETOOTH_TYPE_ZNYL_K:
                    //新智能泳衣
                    mNotifyCharacteristic = getCharacteristic(services, BleUUID.ZNYL_SERVICE_UUID.toString(), BleUUID.ZNYL_READ_UUID.toString());
                    break;
                default:
                    //常用UUID
                    mNotifyCharacteristic = getCharacteristic(services, BleUUID.SERVICE_UUID.toString(), BleUUID.NOTIFY_CHARACTER.toString());
                    break;
            }

            if (mNotifyCharacteristic == null)
                result = -7;

        } else
            result = -6;
        return result;
    }

    /**
     * 通道打开后 设置通知监听
     */
    private int displayGattServices() {
        // Writes ENABLE_NOTIFICATION_VALUE to every descriptor of the notify characteristic, then
        // enables notification delivery, posts "setLisSuc" and shows the connected toast. Returns
        // 0 after a toast when no notify characteristic was found, otherwise 1.
        List<BluetoothGattDescriptor> gattDescriptors = null;
        int result = 1;
        if (Build.VERSION.SDK_INT >= 18) {
            if (mNotifyCharacteristic == null) {
                ToastUtils.show(MyApplication.getInstances().getApplicationContext(), "获取通道失败");
                return 0;
            }
            gattDescriptors = mNotifyCharacteristic.getDescriptors();
        }

        // SetNofify
        for (BluetoothGattDescriptor gattDescriptor : gattDescriptors) {
            if (Build.VERSION.SDK_INT >= 18)
                gattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBLE.writeDescriptor(gattDescriptor);
        }

        // Both steps are needed: the descriptor write asks the device to send notifications, and
        // setCharacteristicNotification makes Android pass them to the data callback.
        mBLE.setCharacteristicNotification(mNotifyCharacteristic, true);
        Log.e("app3c", "-------->BlueTooth:设置消息通知监听成功！");
        EventBus.getDefault().post(new MessageEvent(tag, "setLisSuc"));
        ToastUtils.show(MyApplication.getInstances().getApplicationContext(), MyApplication.getInstances().getApplicationContext().getResources().getString(R.string.ble_connect_success));
        return result;
    }


    /**
     * 返回解析完成的数据,根据监听返回数据，不用自己去调取
     */
    private BleReceiveDataListener mWriteDataListener = new BleReceiveDataListener() {
        // Adds status "true" to the handler's result object itself and posts it tagged
        // "BleModule".
        @Override
        public void successOp(JSONObject ret) {
            try {
                ret.put("status", "true");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new MessageEvent(tag, ret));
            Log.e("app3c", "success:" + ret.toString());
        }

        @Override
        public void successOp() {
            // Completion without data is posted as the string "1".
            Log.e("app3c", "success");
            EventBus.getDefault().post(new MessageEvent(tag, "1"));
        }

        @Override
        public void failOp(JSONObject ret, String errMsg) {
            // Marks status "false" and posts the same event shape as success; errMsg is only
            // logged, not posted.
            try {
                ret.put("status", "false");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new MessageEvent(tag, ret));
            Log.e("app3c", "errMsg:" + errMsg);
        }
    };

    /**
     * Checks every service whose UUID string equals serviceuuid and every characteristic inside
     * it. The loop does not break, so the last match wins, and null is returned when nothing
     * matches or the list is null. Callers pass toString() of their UUIDs so the strings compare
     * in the same form as getUuid().toString().
     */
    private BluetoothGattCharacteristic getCharacteristic(
            List<BluetoothGattService> gattServices,
            String serviceuuid, String charuuid) {
        BluetoothGattCharacteristic characteristic = null;
        if (gattServices != null) {
            for (BluetoothGattService gattService : gattServices) {
                if (Build.VERSION.SDK_INT >= 18) {
                    LogUtils.e("service uuid: " + gattService.getUuid().toString());
                    if (!gattService.getUuid().toString().equals(serviceuuid))
                        continue;
                    Log.e(TAG, "-->service uuid:" + gattService.getUuid());
                    List<BluetoothGattCharacteristic> gattCharacteristics = null;
                    if (Build.VERSION.SDK_INT >= 18)
                        gattCharacteristics = gattService.getCharacteristics();
                    for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        LogUtils.e("readCharacteristic uuid: " + gattService.getUuid().toString());
                        if (!gattCharacteristic.getUuid().toString()
                                .equals(charuuid))
                            continue;
                        Log.e(TAG, "---->readCharacteristic uuid:" + gattCharacteristic.getUuid());
                        characteristic = gattCharacteristic;
                    }
                }
            }
        }
        return characteristic;
    }


}
