package xdnj.towerlock2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.greendao.Auth;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Unlocks with an authorisation given to me. The Auth comes as the Parcelable "AUTH" inside the
 * bundle "BUNDLE". Unlocking scans for the Bluetooth lock named by the auth (its bluetooth id is
 * kept in lockStatus), connects, and once BleModule reports the link ready ("setLisSuc") sends
 * the open command with the auth's lock id and key. The lock's reply to command 3 decides success
 * or failure, which is shown and saved as an open log.
 */
public class YjAuthUnlockActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton left;
    private TextView center;
    private TextView txBaseName;
    private TextView txDoorName;
    private TextView txLockId;
    private TextView txAuthTime;
    private TextView txUnlockState;
    private Button btUnlock;

    private Auth auth;
    private BleOperate bleOperate = new BleOperate();
    /** Set when the wanted lock is found, so repeated scan results connect only once. */
    private boolean isConnecting;

    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
            if (!isConnecting && auth.getLockStatus().equals(bluetoothDevice.getName())) {
                isConnecting = true;
                BleModule.getInstance().stopScan(leScanCallback);
                BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_yj_auth_unlock;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        auth = bundle.getParcelable("AUTH");
    }

    @Override
    public void initView() {
        left = (ImageButton) findViewById(R.id.left);
        center = (TextView) findViewById(R.id.center);
        txBaseName = (TextView) findViewById(R.id.tx_base_name);
        txDoorName = (TextView) findViewById(R.id.tx_door_name);
        txLockId = (TextView) findViewById(R.id.tx_lock_id);
        txAuthTime = (TextView) findViewById(R.id.tx_auth_time);
        txUnlockState = (TextView) findViewById(R.id.tx_unlock_state);
        btUnlock = (Button) findViewById(R.id.bt_unlock);

        center.setText(getString(R.string.auth_unlock));
        // Area authorisations carry no base; their area name is shown instead.
        txBaseName.setText(auth.getBasename() != null ? auth.getBasename() : auth.getAreaName());
        txDoorName.setText(auth.getDoorname());
        txLockId.setText(auth.getLockid());
        if (auth.getBegintime() != null && auth.getEndtime() != null) {
            txAuthTime.setText(auth.getBegintime() + " " + getString(R.string.to) + auth.getEndtime());
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        btUnlock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_unlock:
                unlock();
                break;
            default:
                break;
        }
    }

    private void unlock() {
        if (!BleModule.getInstance().isBluetoothEnabled()) {
            BleModule.getInstance().initBluetooth();
            ToastUtils.show(this, getString(R.string.please_open_ble));
            return;
        }
        if (auth.getLockStatus() == null || "".equals(auth.getLockStatus())) {
            ToastUtils.show(this, getString(R.string.the_door_hasnot_ble_discrib));
            return;
        }
        isConnecting = false;
        txUnlockState.setText(getString(R.string.connect_bluetooth));
        BleModule.getInstance().disconnect();
        if (BleModule.getInstance().isScanning()) {
            BleModule.getInstance().stopScan(leScanCallback);
        }
        BleModule.getInstance().scan(leScanCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (!"BleModule".equals(messageEvent.getTag())) {
            return;
        }
        if ("setLisSuc".equals(messageEvent.getMessage())) {
            bleOperate.unLock(BleModule.getInstance().getConnectionType(), auth.getLockid(), auth.getAuthcode());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        try {
            map = new Gson().fromJson(messageEvent.getMessage().toString(), map.getClass());
        } catch (RuntimeException e) {
            return;
        }
        if (map == null || !"3".equals(String.valueOf(map.get("cmd")))) {
            return;
        }
        if ("true".equals(String.valueOf(map.get("status")))) {
            txUnlockState.setText(getString(R.string.unlock_success));
            saveOpenLog("1");
        } else {
            txUnlockState.setText(getString(R.string.unlock_failed));
            saveOpenLog("0");
        }
    }

    /**
     * Records the attempt: openResult 1 for success and 0 for failure, open type 1 (Bluetooth).
     */
    private void saveOpenLog(String openResult) {
        String port = "openLog/saveOpenLog";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("openResult", openResult);
        requestParam.putInt("openType", 1);
        requestParam.putStr("applyType", auth.getApplytype());
        requestParam.putStr("authid", auth.getAuthid());
        requestParam.putStr("openTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        requestParam.putStr("lockId", auth.getRealLockId() != null ? auth.getRealLockId() : auth.getLockid());
        requestParam.putStr("baseNo", auth.getBaseid());
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
            }

            @Override
            public void onError(Response response, String errorMsg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        BleModule.getInstance().stopScan(leScanCallback);
        BleModule.getInstance().disconnect();
        super.onDestroy();
    }
}
