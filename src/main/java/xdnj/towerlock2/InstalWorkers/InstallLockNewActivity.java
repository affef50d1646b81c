/*
 * Runs the lock-installation screen. The user picks a device on a scan screen, and the returned
 * name decides which action rows are shown and which lockType is recorded. Each action sends a
 * command through BleOperate, CmccBleOperate or WifiOperate, queries the server through
 * OkHttpHelper, or opens a follow-up screen such as EnterLockIdActivity. Device replies arrive as
 * EventBus MessageEvents; onMoonEvent parses them and dispatches on the connection type and on
 * "cmd"/"status", sometimes chaining into another server call or device command. Fields such as
 * bleName, lockType, mac, secret, isResetLock and lockIsExit carry state from a click to the later
 * reply, so the click must come before the event it expects.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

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
import xdnj.towerlock2.activity.ScanDeviceActivity;
import xdnj.towerlock2.activity.UnuserEventBusBaseActivity;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.cmcckey.CmccBleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.discover.EnterLockIdActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.wifi.WifiOperate;

/**
 * Receives device replies only while started: onStart registers it with EventBus and onStop
 * unregisters it. Because of this, replies that arrive while a child screen such as
 * EnterLockIdActivity is in front are not handled here.
 */
public class InstallLockNewActivity extends UnuserEventBusBaseActivity {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_sn)
    TextView txSn;
    @BindView(R.id.ll_test_unlock)
    LinearLayout llTestUnlock;
    @BindView(R.id.ll_init_nkey)
    LinearLayout llInitNkey;
    @BindView(R.id.ll_select_ble)
    LinearLayout llSelectBle;
    @BindView(R.id.ll_enter_lockid)
    LinearLayout llEnterLockid;
    @BindView(R.id.tx_select_ble)
    TextView txSelectBle;
    @BindView(R.id.iv_electric)
    ImageView ivElectric;
    @BindView(R.id.tx_electric)
    TextView txElectric;
    @BindView(R.id.ll_electric)
    LinearLayout llElectric;
    @BindView(R.id.ll_ble_adjust)
    LinearLayout llBleAdjust;
    /**
     * Created anew by wifiInitSecret on each call. The retry runnable and the cmd "51" wifi reply
     * both call through whatever instance was stored last.
     */
    WifiOperate wifiOperate;
    /**
     * Held in a field so that both dialog button listeners can dismiss the same dialog they belong
     * to.
     */
    private CustomDialog customDialog;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.tx_device_manager)
    TextView txDeviceManager;
    @BindView(R.id.ll_device_manager)
    LinearLayout llDeviceManager;
    @BindView(R.id.ll_install_manager)
    LinearLayout llInstallManager;
    @BindView(R.id.ll_add_base)
    LinearLayout llAddBase;
    @BindView(R.id.ll_sn)
    LinearLayout llSn;
    @BindView(R.id.ll_reset_lock)
    LinearLayout llResetLock;
    @BindView(R.id.ll_reset_key)
    LinearLayout llResetKey;
    @BindView(R.id.ll_init_blekey)
    LinearLayout llInitBlekey;
    @BindView(R.id.ll_clear_auth)
    LinearLayout llClearAuth;
    /**
     * onActivityResult acts only when the request code is this value and the result code equals
     * RESULT_CODE. The scan screen therefore has to return exactly 52 for a selection to take
     * effect.
     */
    public static int REQUEST_CODE = 51;
    public static int RESULT_CODE = 52;
    /**
     * Sends commands to the connected device for the non-CMCC paths: init, battery, adjust, random
     * and login.
     */
    BleOperate bleOperate = new BleOperate();
    private String account;
    private String companyid;
    /**
     * Sent as the "Tag" extra to MachineRoomAllActivity so that screen can tell which caller
     * opened it.
     */
    private String from = "InstallLockNewActivity";
    /**
     * Counts wifi connect attempts for searchWifiDeviceRunnable. A "WifiDataErr" event sets it to
     * 0, and a cmd "51" reply sets it to 10 so the loop stops once its current sleep ends. Writes
     * are synchronized on the activity; volatile lets the worker thread see them.
     */
    private volatile int scanTimes = 0;
    /**
     * Kept so that a "WifiDataErr" event starts a new retry thread only when no earlier one is
     * still alive.
     */
    private Thread searchWifiThread;
    /**
     * Set from the picked device name in onActivityResult (42, 29, 30 or 28) and reset to 0 when a
     * new scan starts. initNkey overwrites it with the live connection type. It is sent as an
     * extra to the lock-id and test screens and saved to preferences.
     */
    private int lockType;
    /**
     * Derived from bleName by initWifiLock. The wifi connect, notify and init calls all address
     * the device through it.
     */
    private String mac;
    private String bleName;
    /**
     * Filled from the server's "secretKey" by lockIsExit or wifiLockIsExit. A later cmd "31" wifi
     * reply reuses it in wifiInitSecret.
     */
    private String secret;
    /**
     * Set from the cmd "9" reply and passed to TestLockActivity. It stays null until such a reply
     * arrives.
     */
    String random;
    /**
     * Comes from the scan result or from a cmd "4" reply. When it is null, the enter-lock-id
     * action for connection type 32 only asks the user to insert the key.
     */
    String znylLockno;
    CmccBleOperate cmccBleOperate = new CmccBleOperate();
    /**
     * Decides what a cmd "15" reply does. When true, it fetches the lock key from the server and
     * resets the lock. When false, it opens lock-id entry if the cylinder is uninitialised. Each
     * of the two clicks that call readLockInfo sets it first.
     */
    boolean isResetLock = true;
    /**
     * Saved from the cmd "15" reply so that getNoBindLockBKey's callback can pass it to resetLock
     * after the network round trip.
     */
    String lockSn;
    /**
     * Set by the lockIsExit() server reply. When true, a later cmd "2" success only toasts and
     * does not open EnterLockIdActivity.
     */
    boolean lockIsExit = false;

    @Override
    public int getLayout() {
        return R.layout.activity_install_lock_new;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.install_lock));
        // The battery row stays hidden until a device matching checkIsBleLock is picked.
        llElectric.setVisibility(View.GONE);
        txRight.setText(getString(R.string.add_base));
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // Both extras must be present. A missing one makes toString() throw NullPointerException
        // while the screen is starting.
        account = intent.getSerializableExtra("account").toString();
        companyid = intent.getSerializableExtra("companyid").toString();

    }

    @Override
    protected void onStart() {
        // Registered on every start because onStop unregisters, so events resume when this screen
        // returns to the front.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    // Retries connecting to the wifi device up to five times, five seconds apart
    Runnable searchWifiDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            // The counter is checked only after each 5-second sleep. After a reset to 0, attempts
            // run at 0, 5, 10, 15 and 20 seconds, and the loop exits when the count reaches 5.
            while (scanTimes < 5) {
                wifiOperate.wifiConnectDevice(mac);
                // Locks the same monitor as the resets in onMoonEvent, so an increment and a reset
                // cannot interleave.
                synchronized (InstallLockNewActivity.this) {
                    scanTimes++;
                }
                try {
                    // An interrupt is only logged; the loop keeps running until the count check
                    // fails.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void initListener() {

    }

    private void initNkey() {
        // A wifi device name bypasses the BLE connection entirely. All other devices are handled
        // by the current BleModule connection type.
        if (RegexUtils.isWifiDevice(bleName)) {
            initWifiLock();
        } else {
            // Overwrites the name-derived lockType with the live connection type, so the extras
            // and preferences below match the actual connection.
            lockType = BleModule.getInstance().getConnectionType();
            switch (BleModule.getInstance().getConnectionType()) {
                // Type 28 asks the server first and initialises with the returned or default
                // secret. Type 29 initialises directly. Types 30 and 31 open EnterLockIdActivity
                // with "name" 4. Any other type does nothing.
                case 28:
                    lockIsExit();
                    break;
                case 29:
                    bleOperate.initLockKey();
                    break;
                case 30:
                    Intent intent = new Intent();
                    intent.putExtra("LOCK_TYPE", lockType);
                    intent.putExtra("BLEID", bleName);
                    intent.putExtra("account", account);
                    intent.putExtra("name", 4);
                    SharePrefrenceUtils.getInstance().setLockType(String.valueOf(lockType));
                    SharePrefrenceUtils.getInstance().setBleName(bleName);
                    intent.setClass(this, EnterLockIdActivity.class);
                    startActivity(intent);
                    break;
                case 31:
                    Intent intent1 = new Intent();
                    intent1.putExtra("LOCK_TYPE", lockType);
                    intent1.putExtra("BLEID", bleName);
                    intent1.putExtra("account", account);
                    intent1.putExtra("name", 4);
                    SharePrefrenceUtils.getInstance().setBleName(bleName);
                    SharePrefrenceUtils.getInstance().setLockType(String.valueOf(lockType));
                    intent1.setClass(this, EnterLockIdActivity.class);
                    startActivity(intent1);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        LogUtils.e(messageEvent.getTag().toString());
        // BleModule messages are JSON objects whose "cmd" and "status" strings choose the
        // reaction. The branch is picked by the current connection type, not by lockType.
        if (messageEvent.getTag() == "BleModule") {
            Map<String, String> map = new HashMap<>();
            Gson gson = new Gson();
            // Values compare equal to the string literals below only when the JSON holds them as
            // strings. A JSON number would be parsed as a Double and match no branch.
            map = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);
            switch (BleModule.getInstance().getConnectionType()) {
                // For this type, each command has a true/false pair in one else-if chain, so
                // exactly one reaction runs per message.
                case 31: {
                    if ("19".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.adjust_success));
                    } else if ("19".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.adjust_failed));
                    } else if ("17".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.clear_auth_success));
                    } else if ("17".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.clear_auth_failed));
                    } else if ("-52".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(InstallLockNewActivity.this, "重置成功");
                    } else if ("-52".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(InstallLockNewActivity.this, "重置失败");
                    } else if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // A successful cmd "3" registers the key with the server through addKey.
                        // It sends the fixed bkey and the "keyLeaveFactoryKey" value from the
                        // reply.
                        addKey(bleName, "112233445566778899AABBCCDDEEFF00", map.get("keyLeaveFactoryKey"));
                    } else if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.init_failed));
                    } else if ("15".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        LoadingDialog.dimiss();
                        if (isResetLock) {
                            lockSn = map.get("lockSn");
                            // Only the cylinder serial goes to the server. The lock serial waits
                            // in lockSn for the callback's resetLock call.
                            getNoBindLockBKey(map.get("lockCylinderSn"));
                        } else {
                            // An "initStutas" of "0" opens lock-id entry with LOCK_TYPE 31 and the
                            // lock serial. Any other value toasts that this cylinder is already
                            // initialised.
                            if ("0".equals(map.get("initStutas"))) {
                                Intent intent1 = new Intent();
                                intent1.putExtra("LOCK_TYPE", 31);
                                intent1.putExtra("BLEID", bleName);
                                intent1.putExtra("account", account);
                                intent1.putExtra("lockSn", map.get("lockSn"));
                                intent1.putExtra("name", 4);
                                intent1.setClass(this, EnterLockIdActivity.class);
                                startActivity(intent1);
                            } else {
                                ToastUtils.show(InstallLockNewActivity.this, "此锁芯已被初始化");
                            }
                        }

                    } else if ("15".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.failed));
                    } else if ("20".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.failed));
                    } else if ("20".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // A successful cmd "20" continues by deleting the key record on the
                        // server. The cmd "21" pair below only reports the result.
                        deleteKey();
                    } else if ("21".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.success));
                    } else if ("21".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.failed));

                    }

                }
                break;
                case 32: {
                    if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // Keeps the 16 characters from index 12 to 27 of the reply's random. A
                        // shorter value throws StringIndexOutOfBoundsException. The kept part is
                        // used for login and later passed to TestLockActivity.
                        random = map.get("random").substring(12, 28);
                        LogUtils.e(random);
                        bleOperate.znylLogin(random);
                    }
                    if ("8".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                    }
                    if ("4".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // Storing the lock id here is what lets the enter-lock-id click proceed to
                        // getLockByLockNo.
                        znylLockno = map.get("lockId");
                    }
                    if ("5".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.adjust_success));
                    }
                }
                break;
                default: {
                    // The default branch uses independent ifs, so a single message can match the
                    // cmd "2", "6" and "12" checks separately.
                    if ("2".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.init_success));
                        if (lockIsExit == false) {
                            // Type 29 gets no lock-id step after init. Other types open
                            // EnterLockIdActivity only when the server reported the cylinder as
                            // unused.
                            if (BleModule.getInstance().getConnectionType() != 29) {
                                Intent intent = new Intent();
                                intent.putExtra("LOCK_TYPE", lockType);
                                intent.putExtra("BLEID", bleName);
                                intent.putExtra("account", account);
                                intent.putExtra("name", 4);
                                SharePrefrenceUtils.getInstance().setLockType(String.valueOf(lockType));
                                SharePrefrenceUtils.getInstance().setBleName(bleName);
                                intent.setClass(this, EnterLockIdActivity.class);
                                startActivity(intent);
                            }
                        }

                    } else if ("2".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.init_failed));
                    }
                    if ("6".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // Throws if "battery" is missing or not numeric. The icon thresholds are
                        // exclusive upper bounds: 4.9 gives electric_0, 30 gives electric_50, and
                        // exactly 75 gives electric_100.
                        double battery = Double.parseDouble(map.get("battery"));
                        // Double formatting always shows a fraction, so a reported 30 is displayed
                        // as " 30.0%".
                        txElectric.setText(" " + battery + "%");
                        if (battery < 5) {
                            ivElectric.setImageResource(R.drawable.electric_0);
                        } else if (battery < 25) {
                            ivElectric.setImageResource(R.drawable.electric_25);
                        } else if (battery < 50) {
                            ivElectric.setImageResource(R.drawable.electric_50);
                        } else if (battery < 75) {
                            ivElectric.setImageResource(R.drawable.electric_75);
                        } else {
                            ivElectric.setImageResource(R.drawable.electric_100);
                        }


                    }
                    if ("12".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.adjust_success));
                    }
                }
                break;

            }
        }
        if ("WIFI".equals(messageEvent.getTag())) {
            // This plain-string message is not JSON. It starts the connect retries, or restarts
            // the count of a retry loop that is already running.
            if (messageEvent.getMessage().equals("WifiDataErr")) {
                LoadingDialog.show(this, "");
                synchronized (this) {
                    scanTimes = 0;
                }
                // A thread that is still alive simply continues from the reset count, so at most
                // one retry loop runs at a time.
                if (searchWifiThread == null || !searchWifiThread.isAlive()) {
                    searchWifiThread = new Thread(searchWifiDeviceRunnable);
                    searchWifiThread.start();
                }
            } else {
                Map<String, String> map = new HashMap<>();
                Gson gson = new Gson();
                map = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);
                if ("2".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                    ToastUtils.show(InstallLockNewActivity.this, getString(R.string.init_success));
                } else if ("2".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                    ToastUtils.show(InstallLockNewActivity.this, getString(R.string.init_failed));
                }
                if ("51".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                    synchronized (this) {
                        // Any value of 5 or more ends the retry loop after its current sleep. 10
                        // makes the stop explicit.
                        scanTimes = 10;
                    }
                    // Answers the device with the "loginKey" it supplied, using the mac from
                    // initWifiLock.
                    wifiOperate.wifiNotifyDevice(mac, map.get("loginKey"));
                }
                if ("31".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                    LoadingDialog.dimiss();
                    // Re-sends the init with the secret stored by wifiLockIsExit, so it relies on
                    // that server check having run first.
                    wifiInitSecret(secret, mac);
                }
            }
        }
    }

    /**
     * Removes the key record for the current bleName, using the account saved in preferences. It
     * runs after a successful cmd "20" and reports the outcome as a toast.
     */
    private void deleteKey() {
        String port = "key/deleteKey";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InstallLockNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                // resultCode must be the string "0" to count as success. Any other value,
                // including a missing one, shows the failure toast.
                Map<String, String> map = gson.fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    ToastUtils.show(InstallLockNewActivity.this, getString(R.string.success));
                } else {
                    ToastUtils.show(InstallLockNewActivity.this, getString(R.string.failed));
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Asks the server for the key of an unbound lock cylinder. On code "0" it sends resetLock to
     * the key with the lockSn stored from the cmd "15" reply. Codes "1" to "3" toast the reason.
     */
    private void getNoBindLockBKey(String lockNo) {
        String port = "lock/getNoBindLockBKey";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("lockNo", lockNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InstallLockNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, String> map = new HashMap<>();
                Gson gson = new Gson();
                map = gson.fromJson(data, Map.class);
                // A string switch throws NullPointerException when the reply has no resultCode.
                // Codes outside 0–3 do nothing.
                switch (map.get("resultCode")) {
                    case "0":
                        String lockBkey = map.get("lockBkey");
                        cmccBleOperate.resetLock(lockSn, lockBkey);
                        // After the reset command is sent, the loading dialog stays open and
                        // prompts the user to insert the key into the cylinder.
                        LoadingDialog.show(InstallLockNewActivity.this, "请将钥匙插入锁芯初始化");
                        break;
                    case "1":
                        ToastUtils.show(InstallLockNewActivity.this, getString(R.string.failed));
                        break;
                    case "2":
                        ToastUtils.show(InstallLockNewActivity.this, "锁芯不存在");
                        break;
                    case "3":
                        ToastUtils.show(InstallLockNewActivity.this, "锁芯已绑定");
                        break;
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Registers or updates the key for bleName on the server. It is called from the cmd "3"
     * success path with a fixed bkey and the nkey read from the device.
     */
    private void addKey(String bleName, String bkey, String nkey) {
        String port = "key/saveOrUpdateKey";
        RequestParam requestParam = new RequestParam();
        // Uses the account passed to this screen, whereas deleteKey and the other lookups use the
        // one saved in preferences.
        requestParam.putStr("account", account);
        requestParam.putStr("bkey", bkey);
        requestParam.putStr("nkey", nkey);
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InstallLockNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // Only resultCode "0" shows success; any other reply shows failure.
                Gson gson = new Gson();
                Map<String, String> map = gson.fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    ToastUtils.show(InstallLockNewActivity.this, getString(R.string.success));
                } else {
                    ToastUtils.show(InstallLockNewActivity.this, getString(R.string.failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Runs for connection type 28 before initialising. The server's "isUsed" decides between the
     * lock's stored secret and a fixed default, and sets lockIsExit for the later cmd "2" reply.
     */
    private void lockIsExit() {
        //校验锁芯是否已绑定钥匙，
        String port = "key/validateLockIdIsExit";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InstallLockNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                Map<String, String> map = new HashMap<String, String>();
                map = gson.fromJson(data, Map.class);
                String isUsed = map.get("isUsed");
                if ("1".equals(isUsed)) {
                    secret = map.get("secretKey");
                    initSecret(secret);
                    lockIsExit = true;
                } else {
                    lockIsExit = false;
                    // For an unused cylinder, the flag is cleared so that the cmd "2" success
                    // continues to lock-id entry.
                    initSecret("XDYS1234");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * The device answers with a cmd "2" event, which onMoonEvent handles in its default branch.
     */
    private void initSecret(String secret) {
        bleOperate.initBleLockKey(secret);
    }

    @Override
    protected void onDestroy() {
        // Also unregisters here, matching the registration made in onStart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a selection returned by the scan screen started from the select-BLE row.
        // The "BLENAME" extra must be present, or toString() throws.
        if (REQUEST_CODE == requestCode && RESULT_CODE == resultCode) {
            bleName = data.getSerializableExtra("BLENAME").toString();
            SharePrefrenceUtils.getInstance().setBleName(bleName);
            txSelectBle.setText(getString(R.string.connect_bluetooth) + bleName);
            // The name checks run in order and the first match wins: wifi, then znyl key, then BLE
            // lock, then CMCC key, and anything else falls back to lockType 28.
            if (RegexUtils.isWifiDevice(bleName)) {
                lockType = 42;
                llInitNkey.setVisibility(View.VISIBLE);
                llTestUnlock.setVisibility(View.VISIBLE);
                llElectric.setVisibility(View.GONE);
                llEnterLockid.setVisibility(View.GONE);
                llBleAdjust.setVisibility(View.GONE);
            } else if (RegexUtils.checkIsZnylKey(bleName)) {
                // May be null if the scan screen gave none. In that case enter-lock-id waits for a
                // cmd "4" reply before it can proceed.
                znylLockno = (String) data.getSerializableExtra("znylLockno");
                llEnterLockid.setVisibility(View.VISIBLE);
                llBleAdjust.setVisibility(View.VISIBLE);
                llSn.setVisibility(View.VISIBLE);
                txSn.setText(znylLockno);
                llInitNkey.setVisibility(View.GONE);

                // After a 200 ms delay, a one-shot timer requests a random from the key. The cmd
                // "9" reply then logs in with it. The timer cancels itself so its thread ends.
                final java.util.Timer timer1 = new java.util.Timer();
                timer1.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer1.cancel();
                        bleOperate.znylGetRandom();
                    }
                }, 200);
            } else if (RegexUtils.checkIsBleLock(bleName)) {
                llElectric.setVisibility(View.VISIBLE);
                // After a 200 ms delay, a one-shot timer requests the battery level. The cmd "6"
                // reply fills the battery row shown just above.
                final java.util.Timer timer = new java.util.Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        bleOperate.getElectric();
                    }
                }, 200);
                lockType = 29;
                llEnterLockid.setVisibility(View.VISIBLE);
                llInitNkey.setVisibility(View.VISIBLE);
                llBleAdjust.setVisibility(View.VISIBLE);
                llTestUnlock.setVisibility(View.VISIBLE);
            } else if (RegexUtils.checkIsCmccBleKey(bleName)) {
                // Only this branch shows the reset-lock, reset-key, init-key and clear-auth rows.
                // Those rows drive the CmccBleOperate calls.
                lockType = 30;
                llInitNkey.setVisibility(View.GONE);
                llEnterLockid.setVisibility(View.VISIBLE);
                llBleAdjust.setVisibility(View.VISIBLE);
                llTestUnlock.setVisibility(View.VISIBLE);
                llResetKey.setVisibility(View.VISIBLE);
                llResetLock.setVisibility(View.VISIBLE);
                llInitBlekey.setVisibility(View.VISIBLE);
                llClearAuth.setVisibility(View.VISIBLE);
            } else {
                // The fallback hides the lock-id and adjust rows, so for type 28 lock-id entry
                // happens only through init.
                llInitNkey.setVisibility(View.VISIBLE);
                llTestUnlock.setVisibility(View.VISIBLE);
                llElectric.setVisibility(View.GONE);
                lockType = 28;
                llEnterLockid.setVisibility(View.GONE);
                llBleAdjust.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches all row and title-bar clicks. Most BLE actions first check BleModule.isConnected
     * and return early with a toast if it is false.
     */
    @OnClick({R.id.left, R.id.tx_right, R.id.ll_select_ble, R.id.ll_init_nkey, R.id.ll_enter_lockid, R.id.ll_test_unlock, R.id.ll_ble_adjust, R.id.ll_add_base
            , R.id.ll_reset_lock, R.id.ll_reset_key, R.id.ll_init_blekey, R.id.ll_clear_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_init_blekey:
                bleKeyIsExit();
                break;
            case R.id.ll_clear_auth:
                // Sends a fixed value together with the key serial derived from the device name.
                // The result arrives as a cmd "17" event.
                cmccBleOperate.clearKeyAuth("11223344", RegexUtils.cmccBleKeyName2KeySn(bleName));
                break;
            case R.id.ll_reset_key:
                getNoBindKeyNKey(bleName);
                break;
            case R.id.ll_reset_lock:
                // Must be set before readLockInfo so that the cmd "15" reply takes the reset path.
                isResetLock = true;
                cmccBleOperate.readLockInfo();
                break;
            case R.id.ll_select_ble:
                txSelectBle.setText(getString(R.string.connect_bluetooth));
                // lockType stays 0 if the scan screen returns without a matching result code.
                lockType = 0;
                Intent intent1 = new Intent();
                intent1.setClass(this, ScanDeviceActivity.class);
                intent1.putExtra("TAG", 4 + "");
                // The result returns through onActivityResult with REQUEST_CODE.
                startActivityForResult(intent1, REQUEST_CODE);
                llElectric.setVisibility(View.GONE);
                break;
            case R.id.ll_init_nkey:
                // The wifi path skips the BLE connection check because it talks to the device
                // through WifiOperate.
                if (lockType == 42) {
                    initWifiLock();
                } else {
                    if (!BleModule.getInstance().isConnected()) {
                        ToastUtils.show(this, getString(R.string.please_first_connect_ble));
                        return;
                    }
                    initNkey();
                }
                break;
            case R.id.ll_enter_lockid:
                if (!BleModule.getInstance().isConnected()) {
                    ToastUtils.show(this, getString(R.string.please_first_connect_ble));
                    return;
                }
                // For type 31, readLockInfo with isResetLock false makes the cmd "15" reply decide
                // whether to open lock-id entry. The dialog prompts the user to insert the key
                // into the cylinder.
                if (BleModule.getInstance().getConnectionType() == 31) {
                    isResetLock = false;
                    cmccBleOperate.readLockInfo();
                    LoadingDialog.show(this, "将钥匙插入锁芯获取锁芯状态");
                } else if (BleModule.getInstance().getConnectionType() == 32) {
                    if (znylLockno == null) {
                        ToastUtils.show(this, getString(R.string.insert_the_key));
                    } else {
                        getLockByLockNo();
                    }
                } else {
                    // Other types go straight to lock-id entry with "name" 3 and the companyid,
                    // unlike the "name" 4 used after initialisation.
                    Intent intent = new Intent();
                    intent.setClass(this, EnterLockIdActivity.class);
                    intent.putExtra("account", account);
                    intent.putExtra("companyid", companyid);
                    intent.putExtra("LOCK_TYPE", lockType);
                    intent.putExtra("BLEID", bleName);
                    intent.putExtra("name", 3);
                    SharePrefrenceUtils.getInstance().setLockType(String.valueOf(lockType));
                    SharePrefrenceUtils.getInstance().setBleName(bleName);
                    startActivity(intent);
                }
                break;
            case R.id.ll_test_unlock:
                // A wifi device may be tested without a BLE connection. random is still null
                // unless a cmd "9" reply has arrived.
                if (!BleModule.getInstance().isConnected() && !RegexUtils.isWifiDevice(bleName)) {
                    ToastUtils.show(this, getString(R.string.please_first_connect_ble));
                    return;
                }
                Intent intent3 = new Intent();
                intent3.setClass(this, TestLockActivity.class);
                intent3.putExtra("random", random);
                intent3.putExtra("account", account);
                intent3.putExtra("lockType", lockType);
                intent3.putExtra("companyid", companyid);
                intent3.putExtra("deviceName", bleName);
                startActivity(intent3);
                break;
            case R.id.ll_ble_adjust:
                if (BleModule.getInstance().getConnectionType() == 31) {
                    // Sends the current Unix time in seconds as lowercase hex. For example,
                    // 1700000000 becomes "6553f100".
                    cmccBleOperate.adjust(Long.toHexString(System.currentTimeMillis() / 1000));
                } else if (BleModule.getInstance().getConnectionType() == 32) {
                    bleOperate.znylAdjust();
                } else {
                    if (!BleModule.getInstance().isConnected()) {
                        ToastUtils.show(this, getString(R.string.please_first_connect_ble));
                        return;
                    }
                    // The connection check sits only on this branch. Types 31 and 32 imply a live
                    // connection, since the type is read from the connected BleModule.
                    bleOperate.adjust(29, "XDYS1234");
                }
                break;
            // The add-base row and the title-bar text open the same MachineRoomAllActivity with
            // identical extras.
            case R.id.ll_add_base:
                Intent intent2 = new Intent();
                intent2.setClass(this, MachineRoomAllActivity.class);
                intent2.putExtra("account", account);
                intent2.putExtra("companyid", companyid);
                intent2.putExtra("Tag", from);
                startActivity(intent2);
                break;
            case R.id.tx_right:
                Intent intent5 = new Intent();
                intent5.setClass(this, MachineRoomAllActivity.class);
                intent5.putExtra("account", account);
                intent5.putExtra("companyid", companyid);
                intent5.putExtra("Tag", from);
                startActivity(intent5);
                break;
        }
    }

    /**
     * Checks the znyl lock number against the installation company stored in preferences. Code "0"
     * opens lock-id entry with LOCK_TYPE 31 and that number. Any other code toasts that the
     * cylinder already exists.
     */
    private void getLockByLockNo() {
        String port = "/lock/getLockByLockNo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("lockNo", znylLockno);
        requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InstallLockNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, String> map = new HashMap<>();
                Gson gson = new Gson();
                map = gson.fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {

                    Intent intent = new Intent();
                    intent.putExtra("LOCK_TYPE", 31);
                    intent.putExtra("account", SharePrefrenceUtils.getInstance().getAccount());
                    intent.putExtra("znylLockno", znylLockno);
                    intent.setClass(InstallLockNewActivity.this, EnterLockIdActivity.class);
                    startActivity(intent);

                } else {
                    ToastUtils.show(InstallLockNewActivity.this, "此锁芯已存在");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Fetches the unbound key's nkey and sends resetBleKey to the key. Codes "2" and "3" toast
     * that the key does not exist or is already distributed; other codes toast failure.
     */
    private void getNoBindKeyNKey(String bleName) {
        String port = "key/getNoBindNKey";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InstallLockNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, String> map = new HashMap<>();
                Gson gson = new Gson();
                map = gson.fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    String keyNkey = map.get("keyNkey");
                    // Commas are removed before the value goes to the device, so "AB,CD" becomes
                    // "ABCD". A missing keyNkey throws NullPointerException here.
                    if (keyNkey.contains(",")) {
                        keyNkey = keyNkey.replace(",", "");
                    }
                    cmccBleOperate.resetBleKey(RegexUtils.cmccBleKeyName2KeySn(bleName), keyNkey);
                } else if ("2".equals(map.get("resultCode"))) {
                    ToastUtils.show(InstallLockNewActivity.this, "钥匙不存在");
                } else if ("3".equals(map.get("resultCode"))) {
                    ToastUtils.show(InstallLockNewActivity.this, "钥匙已分发");
                } else {
                    ToastUtils.show(InstallLockNewActivity.this, getString(R.string.failed));
                }


            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Shows the settings dialog with the given title and the R.string.point text as its message.
     */
    private void AskForPermission(String string) {
        showDialogs(string, getString(R.string.point));
    }

    //移动蓝牙钥匙是否存在
    public void bleKeyIsExit() {
        // On code "1" it toasts that the key already exists. On code "0" it initialises the key
        // with its serial and a fixed value. Other codes give no feedback.
        String port = "key/getBlueToothBkeyByAccount";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InstallLockNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, String> map = new HashMap<>();
                Gson gson = new Gson();
                map = gson.fromJson(data, Map.class);
                if ("1".equals(map.get("resultCode"))) {
                    ToastUtils.show(InstallLockNewActivity.this, "钥匙已存在");
                } else if ("0".equals(map.get("resultCode"))) {
                    cmccBleOperate.initBleKey(RegexUtils.cmccBleKeyName2KeySn(bleName), "112233445566778899AABBCCDDEEFF00");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                // Unlike the other requests, an error here also shows the server's error text.
                ToastUtils.show(InstallLockNewActivity.this, errorMsg);
            }
        });
    }

    /**
     * Builds a two-button dialog. The confirm button opens this app's system details settings
     * page, and both buttons dismiss the dialog.
     */
    private void showDialogs(String title, String string) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(string);
        customDialog.setYesOnclickListener(getResources().getString(R.string.setting),
                new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The "package:" scheme with this app's package name targets the settings
                        // page of this app only.
                        Uri uri = Uri.parse("package:" + InstallLockNewActivity.this.getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                        customDialog.dismiss();
                    }
                });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel),
                new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
        customDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate. It binds every @BindView field and the @OnClick handler
        // to the inflated views.
        ButterKnife.bind(this);
    }

    /**
     * The mac is stored in the field first, because the retry runnable and the wifi reply handlers
     * read it later.
     */
    public void initWifiLock() {
        mac = RegexUtils.deviceName2WifiMac(bleName);
        wifiLockIsExit(mac);
    }

    private void wifiLockIsExit(String mac) {
        //校验锁芯是否已被绑定
        String port = "key/validateLockIdIsExit";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InstallLockNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                Map<String, String> map = new HashMap<String, String>();
                map = gson.fromJson(data, Map.class);
                // A used cylinder needs a non-empty secretKey to initialise. An unused one hands
                // the mac and account to InitWifiLockActivity instead.
                String isUsed = map.get("isUsed");
                if ("1".equals(isUsed)) {
                    secret = map.get("secretKey");
                    if (secret == null || secret.equals("")) {
                        ToastUtils.show(InstallLockNewActivity.this, "NKey不存在");
                    } else {
                        wifiInitSecret(secret, mac);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mac", mac);
                    intent.putExtra("account", account);
                    intent.setClass(InstallLockNewActivity.this, InitWifiLockActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Pairs with the registration in onStart, so events stop while the screen is hidden.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Replaces any earlier WifiOperate. It converts the mac back to a device name and passes it
     * with a fixed string and the secret, and the device's result arrives as a WIFI event.
     */
    private void wifiInitSecret(String secret, String mac) {
        wifiOperate = new WifiOperate();
        wifiOperate.wifiInitDevice(RegexUtils.wifiMac2DeviceName(mac), "xdYSLiNK1996", secret);
    }
}
