/*
 * Runs the device-management screen for the Bluetooth key named by the "BLENAME" extra. Each row
 * tap either sends a Bluetooth command through one of two operate helpers or first asks the server
 * about the key. The key's replies arrive later as MessageEvents tagged "BleModule" and are
 * handled in onMoonEvent. That handler reads each reply's "cmd" and "status" and turns it into a
 * toast, a follow-up server call (addKey, deleteKey, getNoBindLockBKey) or a jump to
 * EnterLockIdActivity. Every server call posts an encrypted RequestParam through OkHttpHelper,
 * shows the loading dialog before the request, dismisses it in every callback and reads
 * "resultCode" from the Gson-parsed body. The lock reset spans three steps that share state: the
 * click sets isResetLock, the cmd 15 reply stores lockSn, and the server's lock key then drives
 * resetLock.
 */
package xdnj.towerlock2.InstalWorkers.cmcc;

import android.content.Intent;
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

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.cmcckey.CmccBleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.discover.EnterLockIdActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.MyDateUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class CmccDeviceManagerActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.iv_electric)
    ImageView ivElectric;
    @BindView(R.id.tx_electric)
    TextView txElectric;
    @BindView(R.id.tx_select_ble)
    TextView txSelectBle;
    @BindView(R.id.ll_init_lock)
    LinearLayout llInitLock;
    @BindView(R.id.ll_init_blekey)
    LinearLayout llInitBlekey;
    @BindView(R.id.ll_reset_lock)
    LinearLayout llResetLock;
    @BindView(R.id.ll_reset_key)
    LinearLayout llResetKey;
    @BindView(R.id.ll_restore)
    LinearLayout llRestore;
    @BindView(R.id.ll_adjust)
    LinearLayout llAdjust;
    @BindView(R.id.ll_clear_auth)
    LinearLayout llClearAuth;
    @BindView(R.id.ll_electric)
    LinearLayout llElectric;


    /**
     * Bluetooth name passed in as the "BLENAME" extra; it is sent as bluetoothId to every key
     * endpoint and saved with setBleName before EnterLockIdActivity opens.
     */
    private String bleName;
    /**
     * Serial derived from bleName in initData; it is passed to clearKeyAuth, resetBleLock,
     * initBleKey and resetBleKey, so it stays null if bleName is null.
     */
    private String bleSnCode;

    /**
     * This helper handles the connection type 30 init path, restore and cmccAdjustTime; the second
     * helper below sends every other command, including readLockInfo, adjust and the reset
     * commands.
     */
    BleOperate bleOperate = new BleOperate();
    CmccBleOperate cmccBleOperate = new CmccBleOperate();

    @Override
    public int getLayout() {
        return R.layout.activity_cmcc_device_manager;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.device_manager));
    }

    @Override
    public void initData() {
        bleName = (String) getIntent().getSerializableExtra("BLENAME");
        // substring(8, 19) keeps the 11 characters at indices 8 to 18, so the name must be at
        // least 19 characters long; e.g. if those characters are "AB-CD-EF-GH", the serial becomes
        // "ABCDEFGH".
        if (bleName != null) {
            // serial code is taken from the device name with the dashes removed
            bleSnCode = bleName.substring(8, 19).replace("-", "");
        }
        // The character at index 6 decides which rows apply: 'L' hides adjust, clear-auth,
        // key-init and lock-reset, while any other character hides only restore.
        if ('L' == bleName.charAt(6)) {
            llAdjust.setVisibility(View.GONE);
            llClearAuth.setVisibility(View.GONE);
            llInitBlekey.setVisibility(View.GONE);
            llResetLock.setVisibility(View.GONE);
        } else {
            llRestore.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a loading dialog left showing when this screen comes back to the front, such as
        // the prompt shown on lock init before the reply opened EnterLockIdActivity.
        LoadingDialog.dimiss();
    }

    @OnClick({R.id.left, R.id.ll_init_lock, R.id.ll_init_blekey, R.id.ll_adjust, R.id.ll_clear_auth, R.id.ll_restore, R.id.ll_reset_lock, R.id.ll_reset_key})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_init_lock:
                // Connection type 30 initialises through the first helper's cmccGetDevice. Any
                // other type reads lock-cylinder info first, and clearing isResetLock makes the
                // cmd 15 reply lead to lock-ID entry rather than a reset.
                if (BleModule.getInstance().getConnectionType() == 30) {
                    bleOperate.cmccGetDevice();
                } else {
                    isResetLock = false;
                    cmccBleOperate.readLockInfo();
                    // This prompt stays up until the cmd 15 reply dismisses it, or until onResume
                    // runs.
                    LoadingDialog.show(this, "将钥匙插入锁芯获取锁芯状态");
                }
                break;
            case R.id.ll_init_blekey:
                // Asks the server first; initBleKey is sent only when the server answers that the
                // key is absent.
                bleKeyIsExit();
                break;
            case R.id.ll_adjust:
                // The argument is the current Unix time in seconds as lowercase hex; e.g.
                // 1700000000 seconds becomes "6553f100". Its reply arrives as cmd 19.
                cmccBleOperate.adjust(Long.toHexString(System.currentTimeMillis() / 1000));
                break;
            case R.id.ll_clear_auth:
                cmccBleOperate.clearKeyAuth("11223344", bleSnCode);
                break;
            case R.id.ll_restore:
                bleOperate.cmccRestore();
                break;
            case R.id.ll_reset_key:
                cmccBleOperate.resetBleLock(bleSnCode, "0F0E0D0C0B0A09080706050403020100");
                break;
            case R.id.ll_reset_lock:
                // Sends the same readLockInfo command as lock init; only this flag makes the cmd
                // 15 handler fetch the lock key and reset instead of opening lock-ID entry.
                isResetLock = true;
                cmccBleOperate.readLockInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Routes the shared cmd 15 reply: true after a reset-lock tap, false after the lock-init tap.
     * It persists between taps until the next tap sets it again.
     */
    boolean isResetLock = false;

    /**
     * Looks up the stored key for bleName. On "1" it sends cmccAdjustTime with the current time,
     * converted by MyDateUtils.ms2s, and the returned bKey. On "0" it reports the key missing, and
     * any other code only dismisses the dialog.
     */
    public void adjustDate() {
        String port = "key/getBlueToothBkeyByAccount";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(CmccDeviceManagerActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, Object> map = new HashMap<>();
                // Gson turns JSON numbers into Double in an untyped Map, so these string
                // comparisons match only when resultCode arrives as a JSON string.
                map = (new Gson()).fromJson(data, Map.class);
                if ("1".equals(map.get("resultCode"))) {
                    Long time = MyDateUtils.ms2s(System.currentTimeMillis());
                    bleOperate.cmccAdjustTime(time, (String) map.get("bKey"));

                } else if ("0".equals(map.get("resultCode"))) {
                    ToastUtils.show(CmccDeviceManagerActivity.this, getString(R.string.key_unexit));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(CmccDeviceManagerActivity.this, errorMsg);
            }
        });

    }

    /**
     * Uses the same lookup as adjustDate but as an existence check. "1" means the server already
     * holds a key for bleName and only a toast is shown; "0" sends initBleKey with the serial and
     * a fixed key string, whose cmd 3 reply then leads to addKey.
     */
    public void bleKeyIsExit() {
        String port = "key/getBlueToothBkeyByAccount";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(CmccDeviceManagerActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, Object> map = new HashMap<>();
                map = (new Gson()).fromJson(data, Map.class);
                if ("1".equals(map.get("resultCode"))) {
                    ToastUtils.show(CmccDeviceManagerActivity.this, "钥匙已存在");

                } else if ("0".equals(map.get("resultCode"))) {
                    cmccBleOperate.initBleKey(bleSnCode, "112233445566778899AABBCCDDEEFF00");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(CmccDeviceManagerActivity.this, errorMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        LogUtils.e(messageEvent.getTag().toString());
        if (messageEvent.getTag() == "BleModule") {
            HashMap<String, Object> map = new HashMap<>();
            Gson gson = new Gson();
            // The event message is JSON, and every field below is compared as a string value, so a
            // field sent as a JSON number or boolean matches no branch.
            map = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);
            // The cmd 1 check is a separate if, not part of the else-if chain below. initStatus
            // "0" opens lock-ID entry, and "1" only reports that the key is already initialised.
            if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                LoadingDialog.dimiss();
                if ("0".equals(map.get("initStatus"))) {
                    Intent intent = new Intent();
                    // This path passes the current connection type as LOCK_TYPE, while the cmd 15
                    // path passes 31; both save lock type "29".
                    intent.putExtra("LOCK_TYPE", BleModule.getInstance().getConnectionType());
                    intent.putExtra("BLEID", bleName);
                    intent.putExtra("account", SharePrefrenceUtils.getInstance().getAccount());
                    intent.putExtra("name", 4);
                    intent.putExtra("lockSn", (String) map.get("lockSnCode"));
                    SharePrefrenceUtils.getInstance().setLockType("29");
                    SharePrefrenceUtils.getInstance().setBleName(bleName);
                    intent.setClass(this, EnterLockIdActivity.class);
                    startActivity(intent);
                } else if ("1".equals(map.get("initStatus"))) {
                    ToastUtils.show(this, "钥匙已初始化");
                }
            }
            // Each cmd in this chain has a true arm and a false arm; any other cmd or status value
            // falls through with no effect.
            if ("19".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                //校时成功
                ToastUtils.show(this, getString(R.string.adjust_success));
            } else if ("19".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                ToastUtils.show(this, getString(R.string.adjust_failed));
            } else if ("17".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                //清除权限成功
                ToastUtils.show(this, getString(R.string.clear_auth_success));
            } else if ("17".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                ToastUtils.show(this, getString(R.string.clear_auth_failed));
            } else if ("7".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                ToastUtils.show(this, "重置成功");
            } else if ("7".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                ToastUtils.show(this, "重置失败");
            } else if ("-52".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                ToastUtils.show(this, "重置成功");
            } else if ("-52".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                ToastUtils.show(this, "重置失败");
            } else if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                //初始化成功
                addKey(bleName, "112233445566778899AABBCCDDEEFF00", (String) map.get("keyLeaveFactoryKey"));
            } else if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                //初始化失败
                ToastUtils.show(this, getString(R.string.init_failed));
            } else if ("15".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                //获取锁芯信息回复
                LoadingDialog.dimiss();
                // A reset keeps the reply's lockSn and asks the server for the lock key using
                // lockCylinderSn. An init instead opens lock-ID entry if the cylinder is
                // uninitialised.
                if (isResetLock) {
                    // Must be stored before getNoBindLockBKey runs, because that method's success
                    // callback reads this field for resetLock.
                    lockSn = ((String) map.get("lockSn"));
                    getNoBindLockBKey((String) map.get("lockCylinderSn"));
                } else {
                    // "0" means the cylinder is not yet initialised; any other value, including a
                    // missing field, shows the already-initialised toast.
                    if ("0".equals(map.get("initStutas"))) {
                        Intent intent = new Intent();
                        intent.putExtra("LOCK_TYPE", 31);
                        intent.putExtra("account", SharePrefrenceUtils.getInstance().getAccount());
                        intent.putExtra("lockSn", (String) map.get("lockSn"));
                        SharePrefrenceUtils.getInstance().setLockType("29");
                        SharePrefrenceUtils.getInstance().setBleName(bleName);
                        intent.setClass(this, EnterLockIdActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(this, "此锁芯已被初始化");
                    }
                }
            } else if ("15".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                // This dismisses the prompt shown on lock init, so the user is not left waiting
                // after the key reports a failed read.
                LoadingDialog.dimiss();
                ToastUtils.show(this, getString(R.string.failed));
            } else if ("20".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                //重置钥匙加服务器
                deleteKey();
            } else if ("20".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                //重置钥匙加
                LoadingDialog.dimiss();
                ToastUtils.show(this, getString(R.string.failed));
            } else if ("21".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                //重置锁加成功
                LoadingDialog.dimiss();
                ToastUtils.show(this, getString(R.string.success));
            } else if ("21".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                //重置锁加锁加失败
                LoadingDialog.dimiss();
                ToastUtils.show(this, getString(R.string.failed));
            }
        }
    }

    /**
     * Called after the key reports a successful cmd 20 reset; it removes the key record for
     * bleName. Only resultCode "0" counts as success, and onError dismisses the dialog without a
     * toast.
     */
    private void deleteKey() {
        String port = "key/deleteKey";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(CmccDeviceManagerActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, Object> map = (new Gson()).fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    ToastUtils.show(CmccDeviceManagerActivity.this, getString(R.string.success));
                } else {
                    ToastUtils.show(CmccDeviceManagerActivity.this, getString(R.string.failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

            }
        });
    }

    /**
     * Saves the key after a successful init (cmd 3). Only resultCode "0" counts as success.
     */
    private void addKey(String bleName, String bkey, String nkey) {
        // bkey is the fixed string that bleKeyIsExit passed to initBleKey, and nkey is the
        // keyLeaveFactoryKey from the cmd 3 reply; both are saved with the account and
        // bluetoothId.
        String port = "key/saveOrUpdateKey";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("bkey", bkey);
        requestParam.putStr("nkey", nkey);
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(CmccDeviceManagerActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, Object> map = (new Gson()).fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    ToastUtils.show(CmccDeviceManagerActivity.this, getString(R.string.init_success));
                } else {
                    ToastUtils.show(CmccDeviceManagerActivity.this, getString(R.string.failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Unlike bleKeyIsExit, an error here only closes the dialog and shows no message.
                LoadingDialog.dimiss();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further events reach this screen as it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; until this runs, those view fields
        // are null.
        ButterKnife.bind(this);
    }

    /**
     * Asks for the nkey of a key not yet bound to bleName. "0" sends resetBleKey with that nkey,
     * "2" means the key is missing, "3" means it has already been distributed, and anything else
     * reports failure.
     */
    private void getNoBindKeyNKey(String bleName) {
        String port = "key/getNoBindNKey";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("bluetoothId", bleName);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(CmccDeviceManagerActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, Object> map = new HashMap<>();
                map = (new Gson()).fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    // Commas are stripped before the value is sent to the key, e.g. "AB,CD,EF"
                    // becomes "ABCDEF"; a "0" reply must carry keyNkey.
                    String keyNkey = (String) map.get("keyNkey");
                    if (keyNkey.contains(",")) {
                        keyNkey = keyNkey.replace(",", "");
                    }
                    cmccBleOperate.resetBleKey(bleSnCode, keyNkey);
                } else if ("2".equals(map.get("resultCode"))) {
                    ToastUtils.show(CmccDeviceManagerActivity.this, "钥匙不存在");
                } else if ("3".equals(map.get("resultCode"))) {
                    ToastUtils.show(CmccDeviceManagerActivity.this, "钥匙已分发");
                } else {
                    ToastUtils.show(CmccDeviceManagerActivity.this, getString(R.string.failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Lock serial from the latest cmd 15 reply in reset mode; it is read later by the
     * getNoBindLockBKey success callback.
     */
    String lockSn;

    /**
     * lockNo is the lockCylinderSn from the cmd 15 reply, and the returned lockBkey is paired with
     * the saved lockSn to reset the cylinder.
     */
    private void getNoBindLockBKey(String lockNo) {
        String port = "lock/getNoBindLockBKey";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("lockNo", lockNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(CmccDeviceManagerActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, Object> map = new HashMap<>();
                map = (new Gson()).fromJson(data, Map.class);
                switch ((String) map.get("resultCode")) {
                    case "0":
                        String lockBkey = (String) map.get("lockBkey");
                        // The new prompt stays up until the cmd 21 reply dismisses it, or until
                        // onResume runs.
                        cmccBleOperate.resetLock(lockSn, lockBkey);
                        LoadingDialog.show(CmccDeviceManagerActivity.this, "请将钥匙插入锁芯初始化");
                        break;
                    case "1":
                        ToastUtils.show(CmccDeviceManagerActivity.this, getString(R.string.failed));
                        break;
                    case "2":
                        ToastUtils.show(CmccDeviceManagerActivity.this, "锁芯不存在");
                        break;
                    case "3":
                        ToastUtils.show(CmccDeviceManagerActivity.this, "锁芯已绑定");
                        break;
                    // Any other resultCode only dismisses the dialog, giving the user no message.
                    default:
                        break;
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }
}
