/*
 * Manages a single lock on one screen. Depending on lockType it reads the battery level, offers
 * adjust, rename, key-reset and lock-id entry, and runs key initialization over Bluetooth or
 * Wi-Fi. A tap on the init row asks the server whether the lock id is already registered, then
 * sends a key to the lock. The lock answers later with a MessageEvent on EventBus, which
 * onMoonEvent handles. The fields lockIsExit, secret, mac and scanTimes carry state between the
 * server callbacks, the event handler and the Wi-Fi retry thread. Events are received only while
 * registered, from onStart/onResume until onPause.
 */
package xdnj.towerlock2.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.InitWifiLockActivity;
import xdnj.towerlock2.activity.UnuserEventBusBaseActivity;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.discover.BleRenameActivity;
import xdnj.towerlock2.discover.EnterLockIdActivity;
import xdnj.towerlock2.discover.SetBKeyActivity;
import xdnj.towerlock2.discover.SetNkeyActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.wifi.SocketModule;
import xdnj.towerlock2.wifi.WifiOperate;

public class InstallLockActivity extends UnuserEventBusBaseActivity {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_enterlockid)
    TextView txEnterlockid;
    @BindView(R.id.ll_enterlockid)
    LinearLayout llEnterlockid;
    @BindView(R.id.tx_blekey_rename)
    LinearLayout txBlekeyRename;
    @BindView(R.id.tx_blekey_adjust)
    LinearLayout txBlekeyAdjust;
    @BindView(R.id.iv_electric)
    ImageView ivElectric;
    @BindView(R.id.tx_electric)
    TextView txElectric;
    @BindView(R.id.ll_electric)
    LinearLayout llElectric;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_reset_bkey)
    LinearLayout txResetBkey;
    @BindView(R.id.tx_reset_nket)
    LinearLayout txResetNket;
    /**
     * Read from the BLENAME extra through String.valueOf, so a missing extra becomes the text
     * "null" rather than null. It is sent to the server as bluetoothId and passed on to the
     * lock-id and rename screens.
     */
    private String bleName;
    /**
     * Taken from the mac extra. RegexUtils.wifiMac2DeviceName converts it before it reaches the
     * server or wifiInitDevice.
     */
    private String mac;
    /**
     * The server returns this secret key for a registered lock. It is kept so that a successful
     * cmd 31 Wi-Fi event can send it to the device again.
     */
    private String secret;
    private int lockType;
    private int num;

    /**
     * Only wifiInitSecret assigns this, so the Wi-Fi event handler and searchWifiDeviceRunnable
     * use whichever instance was created last.
     */
    WifiOperate wifiOperate;
    BleOperate bleOperate = new BleOperate();

    /**
     * Counts attempts made by searchWifiDeviceRunnable. It is written on the main thread and read
     * on the retry thread, hence volatile. Any value of 5 or more stops the loop.
     */
    private volatile int scanTimes = 0;
    /**
     * lockIsExit() sets this from the server's isUsed answer. A successful Bluetooth cmd 2 event
     * then opens the lock-id entry screen only when this is false.
     */
    private boolean lockIsExit = false; //锁是否已经初始化
    @BindView(R.id.tx_init_nkey)
    LinearLayout txInitNkey;

    @Override
    public int getLayout() {
        return R.layout.activity_install_lock;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.device_manager));
        // The lockType extra takes priority; without it, the type of the current Bluetooth
        // connection is used. The unboxing cast expects the extra to be an Integer.
        if (getIntent().getSerializableExtra("lockType") == null) {
            lockType = BleModule.getInstance().getConnectionType();
        } else {
            lockType = (int) getIntent().getSerializableExtra("lockType");
        }
        // Type 29 keeps every row and asks the lock for its battery level, and the reply arrives
        // as a cmd 6 event. The 200 ms delay runs on the Timer's own thread. Cancelling the timer
        // inside the task lets that thread end after the single run.
        if (lockType == 29) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    bleOperate.getElectric();
                    timer.cancel();
                }
            }, 200);
        } else if (lockType == 28) {
            // Type 28 hides the battery, rename, adjust, B-key reset and lock-id rows, leaving
            // init and N-key reset. Type 42 also hides N-key reset, so only init remains. Any
            // other type shows all rows but reads no battery.
            llElectric.setVisibility(View.GONE);
            txBlekeyRename.setVisibility(View.GONE);
            txBlekeyAdjust.setVisibility(View.GONE);
            txResetBkey.setVisibility(View.GONE);
            llEnterlockid.setVisibility(View.GONE);
        } else if (lockType == 42) {
            llElectric.setVisibility(View.GONE);
            txBlekeyRename.setVisibility(View.GONE);
            txBlekeyAdjust.setVisibility(View.GONE);
            txResetBkey.setVisibility(View.GONE);
            llEnterlockid.setVisibility(View.GONE);
            txResetNket.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check prevents registering twice. On a fresh start onStart has already registered,
        // and after a stop onStart registers again. Only a pause followed by a resume without a
        // stop registers here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A stored isFinish value of "finish" closes this screen whenever it returns to the
        // foreground.
        if (SharePrefrenceUtils.getInstance().getIsFinish().equals("finish")) {
            finish();
        }
    }

    @Override
    public void initData() {
        new ArrayList<>();
        Intent intent = getIntent();
        bleName = String.valueOf(intent.getSerializableExtra("BLENAME"));
        mac = intent.getStringExtra("mac");
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.left, R.id.tx_init_nkey, R.id.ll_enterlockid, R.id.tx_blekey_adjust, R.id.tx_blekey_rename, R.id.tx_reset_bkey, R.id.tx_reset_nket})
    public void onViewClicked(View view) {
        // Every click bound by the generated binder arrives here, and the view id selects the
        // action.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tx_init_nkey:
                // Type 42 goes through the Wi-Fi flow keyed by mac. Every other type goes through
                // the Bluetooth server check keyed by bleName.
                if (lockType == 42) {//wifi锁
                    initWifiLock();
                } else {
                    lockIsExit();
                }
                break;
            case R.id.ll_enterlockid:
                Intent intent = new Intent()
                        .setClass(InstallLockActivity.this, EnterLockIdActivity.class);
                String account = SharePrefrenceUtils.getInstance().getAccount();
                intent.putExtra("account", account);
                intent.putExtra("BLEID", bleName);
                intent.putExtra("LOCK_TYPE", lockType);
                // The lock type and name are saved to shared preferences as well as being passed
                // as extras.
                SharePrefrenceUtils.getInstance().setLockType(String.valueOf(lockType));
                SharePrefrenceUtils.getInstance().setBleName(bleName);
                startActivity(intent);
                break;
            case R.id.tx_blekey_adjust:
                // Only type 29 sends an adjust command, and the lock's cmd 12 reply reports
                // success or failure.
                if (lockType == 29) {
                    bleOperate.adjust(lockType, "<DEFAULT_LOCK_KEY>");
                } else {
                    ToastUtils.show(InstallLockActivity.this, getString(R.string.ble_lock_unsupport_adjust));
                }
                break;
            case R.id.tx_blekey_rename:
                Intent intent1 = new Intent();
                intent1.setClass(this, BleRenameActivity.class);
                intent1.putExtra("BLENAME", bleName);
                startActivity(intent1);
                break;
            case R.id.tx_reset_bkey:
                startActivity(new Intent().setClass(InstallLockActivity.this, SetBKeyActivity.class));
                break;
            case R.id.tx_reset_nket:
                Intent intent2 = new Intent()
                        .setClass(InstallLockActivity.this, SetNkeyActivity.class);
                String account2 = SharePrefrenceUtils.getInstance().getAccount();
                intent2.putExtra("account", account2);
                startActivity(intent2);
                break;
        }
    }

    //初始化nKey
    private void initNkey() {

        // Connection type 28 goes through the server check in lockIsExit. Any other type sends
        // initLockKey straight to the lock without asking the server.
        if (BleModule.getInstance().getConnectionType() == 28) {
            lockIsExit();
        } else {
            bleOperate.initLockKey();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        LogUtils.e(messageEvent.getTag().toString());
        if ("BleModule".equals(messageEvent.getTag())) {
            Map<String, String> json = new HashMap<>();
            Gson gson = new Gson();
            // Gson parses into a raw map, so values keep their JSON types. The string comparisons
            // below match only when cmd and status arrive as JSON strings.
            json = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);
            if ("2".equals(json.get("cmd")) && "true".equals(json.get("status"))) {
                // If the server did not know the lock and the connection is not type 29, the flow
                // continues to the lock-id entry screen. Otherwise only a toast is shown.
                if (!lockIsExit && BleModule.getInstance().getConnectionType() != 29) {//未初始化
                    ToastUtils.show(InstallLockActivity.this, "初始化成功");
                    Intent intent = new Intent();
                    // LOCK_TYPE is fixed at 28 here, while the separate lockType extra carries the
                    // actual type.
                    intent.putExtra("LOCK_TYPE", 28);
                    intent.putExtra("BLEID", bleName);
                    intent.putExtra("name", 1);
                    String account = SharePrefrenceUtils.getInstance().getAccount();
                    intent.putExtra("account", account);
                    Log.i("InstallLock", SharePrefrenceUtils.getInstance().getAccount());
                    intent.putExtra("lockType", lockType);
                    SharePrefrenceUtils.getInstance().setLockType(String.valueOf(lockType));
                    SharePrefrenceUtils.getInstance().setBleName(bleName);
                    intent.setClass(InstallLockActivity.this, EnterLockIdActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(InstallLockActivity.this, getString(R.string.init_successAndexistence));
                }
            } else if ("2".equals(json.get("cmd")) && "false".equals(json.get("status"))) {
                ToastUtils.show(InstallLockActivity.this, getString(R.string.init_failed));
            } else if ("12".equals(json.get("cmd")) && "true".equals(json.get("status"))) {
                ToastUtils.show(InstallLockActivity.this, getString(R.string.adjust_success));
            } else if ("12".equals(json.get("cmd")) && "false".equals(json.get("status"))) {
                ToastUtils.show(InstallLockActivity.this, getString(R.string.adjust_failed));
            }
            // Battery replies are checked outside the chain above, so they are handled even when
            // an earlier branch matched. For example, battery "30" shows " 30.0%". It fails < 5
            // and < 25 but passes < 50, so it gets the electric_50 icon.
            if ("6".equals(json.get("cmd")) && "true".equals(json.get("status"))) {
                double electric = Double.parseDouble(json.get("battery"));
                txElectric.setText(" " + electric + "%");
                if (electric < 5) {
                    ivElectric.setImageResource(R.drawable.electric_0);
                } else if (electric < 25) {
                    ivElectric.setImageResource(R.drawable.electric_25);
                } else if (electric < 50) {
                    ivElectric.setImageResource(R.drawable.electric_50);
                } else if (electric < 75) {
                    ivElectric.setImageResource(R.drawable.electric_75);
                } else {
                    ivElectric.setImageResource(R.drawable.electric_100);
                }
            }
        }
        else if ("WIFI".equals(messageEvent.getTag())) {
            // A Wi-Fi data error restarts connection attempts: scanTimes goes back to 0 and a new
            // thread calls wifiConnectDevice up to five times.
            if (messageEvent.getMessage().equals("WifiDataErr")) {///wifi错误重新发送指令
                LoadingDialog.show(InstallLockActivity.this, "");
                scanTimes = 0;//重发登陆
                new Thread(searchWifiDeviceRunnable).start();
            } else {
                Map<String, String> json = new HashMap<>();
                Gson gson = new Gson();
                json = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);
                if ("2".equals(json.get("cmd")) && "true".equals(json.get("status"))) {
                    ToastUtils.show(InstallLockActivity.this, getString(R.string.init_successAndexistence));
                } else if ("2".equals(json.get("cmd")) && "false".equals(json.get("status"))) {
                    ToastUtils.show(InstallLockActivity.this, getString(R.string.init_failed));
                }
                // Setting scanTimes to 10 makes a running retry loop stop at its next check. The
                // device is then notified with the returned loginKey.
                if ("51".equals(json.get("cmd")) && "true".equals(json.get("status"))) {////wifi直接设置秘钥成功，不进行扫描设备操作
                    scanTimes = 10;
                    wifiOperate.wifiNotifyDevice(mac, json.get("loginKey"));
                }
                // cmd 31 success closes the loading dialog and sends the stored secret to the
                // device again through a fresh WifiOperate.
                if ("31".equals(json.get("cmd")) && "true".equals(json.get("status"))) {
                    LoadingDialog.dimiss();
                    wifiInitSecret(secret, mac);
                }
            }
        }
    }

    /**
     * Checks with the server whether a Bluetooth lock is registered. The answer arrives
     * asynchronously in the callback, which sets lockIsExit and secret before any key is sent, so
     * the later cmd 2 event sees the matching lockIsExit. Every outcome dismisses the loading
     * dialog.
     */
    private void lockIsExit() {
        String port = "key/validateLockIdIsExit";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InstallLockActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                Map<String, String> json = new HashMap<>();
                json = gson.fromJson(data, Map.class);
                // For a registered lock, its stored secret is sent, but a null or empty secret
                // only shows a toast and sends nothing. For an unregistered lock, the fixed key
                // string below is sent instead.
                if ("1".equals(json.get("isUsed"))) {
                    lockIsExit = true;
                    secret = json.get("secretKey");
                    if (secret == null || secret.equals("")) {
                        ToastUtils.show(InstallLockActivity.this, "NKey不存在");
                    } else {
                        initSecret(secret);
                    }
                } else {
                    lockIsExit = false;
                    initSecret("<DEFAULT_LOCK_KEY>");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    private void initSecret(String secret) {//初始化秘钥
        bleOperate.initBleLockKey(secret);////发送秘钥
    }

    @Override
    protected void onPause() {
        // Because of this, lock replies that arrive while another screen is in front are not
        // handled here.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        // Closes the shared Wi-Fi socket every time this screen is destroyed, whether or not the
        // Wi-Fi flow ran.
        SocketModule.getInstance().close();
        super.onDestroy();
    }


    /**
     * Runs on a plain thread started from the event handler. Starting from 0 it makes five
     * attempts five seconds apart, about 25 seconds in total. An interrupt only cuts one sleep
     * short and the loop carries on.
     */
    Runnable searchWifiDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            while (scanTimes < 5) {
                wifiOperate.wifiConnectDevice(mac);
                scanTimes++;
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /////////////////////////////////wifi锁初始化流程
    public void initWifiLock() {
        wifiLockIsExit(mac);
    }

    /**
     * Uses the same server endpoint as lockIsExit, keyed by the device name derived from mac, and
     * it leaves lockIsExit untouched. An unregistered lock opens InitWifiLockActivity with mac
     * instead of sending a key.
     */
    private void wifiLockIsExit(final String mac) {//验证wifi锁
        String port = "key/validateLockIdIsExit";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("bluetoothId", RegexUtils.wifiMac2DeviceName(mac));
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InstallLockActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                Map<String, String> json = new HashMap<>();
                json = gson.fromJson(data, Map.class);
                if ("1".equals(json.get("isUsed"))) {
                    secret = json.get("secretKey");
                    if (secret == null || secret.equals("")) {
                        ToastUtils.show(InstallLockActivity.this, "NKey不存在");
                    } else {
                        wifiInitSecret(secret, mac);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mac", mac);
                    intent.setClass(InstallLockActivity.this, InitWifiLockActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    ////wifi设置秘钥给设备
    private void wifiInitSecret(String secret, String mac) {
        // Every call replaces any earlier WifiOperate, so the retry runnable and later events use
        // this instance.
        wifiOperate = new WifiOperate();
        wifiOperate.wifiInitDevice(RegexUtils.wifiMac2DeviceName(mac), "<DEVICE_PASSWORD>", secret);
    }
    ///////////////////////////////wifi锁初始化流程结束！！！！！！！！！！
}
