/*
 * Lets the user pick an area, then a base, then one of that base's doors, runs an unlock on the
 * door's lock over WiFi or Bluetooth, and records the outcome on the server. Area and base come
 * back through onActivityResult from two picker activities; a chosen base triggers getDoorData,
 * which builds one radio button per door, and tapping a button sets lockId and reaLock. The OK
 * button sends the first lock command, picked by device name and connection type, and each lock
 * reply arrives as a MessageEvent in onMoonEvent, which sends the next command or calls
 * saveOpenLog. saveOpenLog then either reads the lock status, which ends in uploadLockStutas, or
 * opens OpenRecordAndStasusActivity directly.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.cmcckey.CmccBleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.discover.DoorListBean;
import xdnj.towerlock2.discover.SelectAreaActivity;
import xdnj.towerlock2.discover.SelectBaseActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.DpToPxUtils;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.MyDateUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.wifi.WifiOperate;

public class TestLockActivity extends BaseActivity {

    /**
     * onActivityResult acts only when both the request code passed to startActivityForResult and
     * the result code set by the picker match one of these pairs.
     */
    public static int SELECTAREA_REQUEST_CODE = 0x13;
    public static int SELECTAREA_RESULT_CODE = 0x14;
    public static int SELECTBASE_REQUEST_CODE = 0x14;
    public static int SELECTBASE_RESULT_CODE = 0x16;
    /**
     * Both flags are set together when an area comes back, so once an area is chosen the base
     * check in onViewClicked passes too; it is the null check on lockId that makes the user choose
     * a door.
     */
    boolean hasArea = false;
    boolean machineRoom = false;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_select_area)
    TextView txSelectArea;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.tx_select_base)
    TextView txSelectBase;
    @BindView(R.id.ll_select_base)
    LinearLayout llSelectBase;
    @BindView(R.id.fblFilterPrice1)
    FlexRadioGroup fblFilterPrice;
    @BindView(R.id.tx_lock_id)
    TextView txLockId;
    @BindView(R.id.bt_ok)
    Button btOk;
    /**
     * Set from the cmd 2 reply for connection type 31 and passed to setKeyAuth as its last
     * argument.
     */
    String convertKey;
    private String[] filterPrices = new String[0];
    /**
     * The tapped door's lock number (getLockNo); null until a door is tapped, and set back to null
     * whenever a new area or base is picked, which blocks the OK button again.
     */
    private String lockId;
    private String newAccount;
    /**
     * authType and applyType are never changed, so every open log is sent with these same two
     * values.
     */
    private String authType = "2";
    private String applyType = "1";
    private String baseNo;
    /**
     * Counts connect attempts made by searchWifiDeviceRunnable; volatile so the loop thread sees
     * changes made on the main thread. A write of 0 gives the loop five fresh attempts and a write
     * of 10 ends it, and all writes hold the activity's monitor.
     */
    private volatile int scanTimes = 0;
    private Thread searchWifiThread;
    private String deviceName;
    /**
     * Starts as an empty bean rather than null, so opening the base picker before any area is
     * chosen still calls getAreaNo on an object.
     */
    AreaListBean.ListBean areaBean = new AreaListBean.ListBean();
    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();
    BleOperate bleOperate = new BleOperate();
    CmccBleOperate cmccBleOperate = new CmccBleOperate();
    private int lockType;
    /**
     * The last parsed door list; the door buttons' listeners index into it by position, so it must
     * be the same list that built the buttons.
     */
    private DoorListBean doorListBean;
    private RadioButton rb;
    /**
     * Filled from a cmd 1 status reply and sent by uploadLockStutas; for types 28 and WiFi the
     * value is stripped of a trailing ".0", for type 30 it is cut to its first character.
     */
    String lockBoltStatus;
    String doorContactStatus;
    private String wifiMac;
    private WifiOperate wifiOperate = new WifiOperate();
    private String doorStatus;
    /**
     * The door's lock id (getLockId), kept apart from lockId (getLockNo); this is the value the
     * server receives as lockId in both saveOpenLog and uploadLockStutas.
     */
    private String reaLock;
    String logId;
    private String doorId;
    /**
     * Taken from the intent and used only by the connection type 32 unlock.
     */
    String random;
    private String baseName;

    @Override
    public int getLayout() {
        return R.layout.activity_test_lock;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.test_unlock));
        newAccount = (String) getIntent().getSerializableExtra("account");
        deviceName = (String) getIntent().getSerializableExtra("deviceName");
        wifiMac = RegexUtils.deviceName2WifiMac(deviceName);
        // Read again on each OK click, so saveOpenLog and the navigation extras use the value from
        // the most recent click.
        lockType = BleModule.getInstance().getConnectionType();//锁的类型

        random = (String) getIntent().getSerializableExtra("random");

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Single handler for every bound clickable view; it switches on the view id.
     */
    @OnClick({R.id.ll_select_area, R.id.ll_select_base, R.id.left, R.id.right, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();

                break;
            case R.id.bt_ok:
                // The checks run in the order area, base, door, so only the first missing choice
                // is reported.
                if (!hasArea) {
                    ToastUtils.show(this, getString(R.string.please_select_area));
                    return;
                }

                if (!machineRoom) {
                    ToastUtils.show(this, getString(R.string.please_select_base));
                    return;
                }
                if (lockId == null) {
                    ToastUtils.show(this, getString(R.string.the_base_door_unbind));
                    return;
                }
                // The dialog stays up until an event reply or a network callback dismisses it;
                // some paths, such as a type 29 reply with another cmd, never dismiss it.
                LoadingDialog.show(this, "");
                // WiFi devices are recognised by deviceName and skip the connection type switch
                // entirely; the replies come back with the "WIFI" tag.
                if (RegexUtils.isWifiDevice(deviceName)) {
                    wifiOperate.wifiAdjust("XDYS1234");
                } else {
                    lockType = BleModule.getInstance().getConnectionType();//锁的类型
                    // Each branch only sends the first command, and onMoonEvent continues the
                    // exchange: type 28 adjusts and unlocks on the cmd 9 reply, 29 unlocks at
                    // once, 30 sets the time and unlocks on cmd 33, 31 reads a key and sets key
                    // rights on cmd 2, and 32 unlocks at once. Any other connection type sends
                    // nothing and leaves the loading dialog showing.
                    switch (BleModule.getInstance().getConnectionType()) {
                        case 28:

                            bleOperate.adjust(lockType, "XDYS1234");
                            break;
                        case 29:
                            bleOperate.unLock(lockType, lockId, "XDYS1234");
                            break;
                        case 30:
                            // The current time is converted by ms2s before being sent with the
                            // default management key.
                            Long time1 = MyDateUtils.ms2s(System.currentTimeMillis());
                            bleOperate.cmccAdjustTime(time1, BleOperate.DEFUALT_MANAGE_KEY);

                            break;
                        case 31:

                            cmccBleOperate.readconverScreteKey();
                            break;
                        case 32:
                            // The literal is turned into a hex string of its bytes before being
                            // sent along with lockId and the random value from the intent.
                            bleOperate.znylOnlineUnlock(lockId, Utils.bytesToHexString("XDYS".getBytes()), random);
                            break;
                    }
                }
                break;
            case R.id.ll_select_area:
                Intent intent1 = new Intent();
                intent1.setClass(this, SelectAreaActivity.class);
                intent1.putExtra("account", newAccount);
                startActivityForResult(intent1, SELECTAREA_REQUEST_CODE);
                break;
            case R.id.ll_select_base:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // areaBean is the last picked area, or the empty initial bean if none was picked
                // yet.
                bundle.putString("AREANO", areaBean.getAreaNo());
                intent.putExtras(bundle);
                intent.putExtra("account", newAccount);
                intent.setClass(this, SelectBaseActivity.class);
                startActivityForResult(intent, SELECTBASE_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new area invalidates everything chosen under the old one, so base, door buttons and
        // lockId are cleared here.
        if (requestCode == SELECTAREA_REQUEST_CODE && resultCode == SELECTAREA_RESULT_CODE) {
            machineRoom = true;
            hasArea = true;
            areaBean = null;
            Bundle extras1 = new Bundle();
            // The picker returns the area as a Parcelable inside a Bundle stored under the same
            // "AREA" key.
            areaBean = (AreaListBean.ListBean) data.getBundleExtra("AREA").getParcelable("AREA");
            txSelectArea.setText(areaBean.getAreaName());
            fblFilterPrice.removeAllViews();
            baseNo = null;

            txSelectBase.setText(getString(R.string.please_select_base));
            txLockId.setText("");
            lockId = null;
        }
        // A new base starts loading its doors and clears any door chosen for the previous base.
        if (requestCode == SELECTBASE_REQUEST_CODE && resultCode == SELECTBASE_RESULT_CODE) {
            Bundle extras1 = new Bundle();
            baseBean = (BaseListBean.ListBean) data.getBundleExtra("BASE").getParcelable("BASE");
            baseNo = baseBean.getBaseNo();
            txSelectBase.setText(baseBean.getBaseName());
            getDoorData();
            lockId = null;
            txLockId.setText("");

        }
    }

    /**
     * Loads the doors of baseNo and replaces the radio buttons in fblFilterPrice with one per
     * door; the request parameters go through toEncryptStr.
     */
    private void getDoorData() {
        String port = "workorder/myBaseDoorList";
        RequestParam param = new RequestParam();
        param.putStr("baseNo", baseNo);

        OkHttpHelper.getInstance().get(port, param.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(TestLockActivity.this, "");

            }

            @Override
            public void onFailure(final Request request, final Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, final String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                LogUtils.e(data);
                doorListBean = gson.fromJson(data, DoorListBean.class);

                // Old buttons are removed before the loop, so each response fully replaces the
                // door list shown.
                fblFilterPrice.removeAllViews();
                for (int i = 0; i < doorListBean.getList().size(); i++) {
                    // rb is reused for every door; each listener captures finalI rather than rb,
                    // so it still knows which door it belongs to.
                    rb = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);
                    // Each button is 80 by 33 dp, converted to pixels, while the margins and
                    // padding of 10 are raw pixels.
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DpToPxUtils.dpToPx(TestLockActivity.this, 80),
                            DpToPxUtils.dpToPx(TestLockActivity.this, 33));
                    layoutParams.setMargins(10, 10, 10, 10);
                    rb.setLayoutParams(layoutParams);

                    rb.setText(doorListBean.getList().get(i).getDoorName());
                    rb.setTextSize(16);
                    rb.setButtonDrawable(android.R.color.transparent);
                    rb.setGravity(Gravity.CENTER);
                    rb.setPadding(10, 10, 10, 10);
                    rb.setTextColor(getResources().getColorStateList(R.color.word_color_selector));
                    // View.setBackground exists only from API 16, so on older devices the button
                    // keeps the background from item_label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rb.setBackground(getResources().getDrawable(R.drawable.radio_group_selector));
                    }
                    fblFilterPrice.addView(rb);
                    final int finalI = i;
                    rb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Both ids come from the same list entry: lockId is shown and used for
                            // the unlock commands, reaLock is sent to the server.
                            lockId = doorListBean.getList().get(finalI).getLockNo();
                            reaLock = doorListBean.getList().get(finalI).getLockId();
                            txLockId.setText("锁芯ID: " + lockId);
                        }
                    });
                }


            }

            @Override
            public void onError(Response response, final String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }


    /**
     * Receives lock replies on the main thread (ThreadMode.MAIN) and drives the next step of the
     * unlock exchange; messages with the "WIFI" tag and the "BleModule" tag are handled
     * separately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        LogUtils.e(messageEvent.getTag().toString());
        Map<String, String> map;

        // For the "WifiDataErr" message, the loading dialog is shown and scanTimes is reset to 0
        // before a new connect loop starts, or for the loop still running.
        if (messageEvent.getTag().equals("WIFI")) {
            if (messageEvent.getMessage().equals("WifiDataErr")) {
                LoadingDialog.show(this, "");
                synchronized (this) {
                    scanTimes = 0;
                }
                // A new thread starts only if none is alive; otherwise the running loop simply
                // gets five more attempts from the reset count.
                if (searchWifiThread == null || !searchWifiThread.isAlive()) {
                    searchWifiThread = new Thread(searchWifiDeviceRunnable);
                    searchWifiThread.start();
                }
                return;
            }

            // The reply is parsed into an untyped map, so JSON numbers come back as doubles, which
            // is why the status values below are stripped of ".0", for example 1 parsed as 1.0
            // becomes "1".
            map = new Gson().fromJson(messageEvent.getMessage().toString(), HashMap.class);
            // A successful cmd 51 reply ends the connect loop by pushing scanTimes past its limit
            // of 5, then sends the loginKey from the reply to the device.
            if ("51".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                synchronized (this) {
                    scanTimes = 10;
                }
                wifiOperate.wifiNotifyDevice(wifiMac, map.get("loginKey"));
            }

            if ("31".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                // A cmd 31 reply resends the same adjust call the OK button made.
                wifiOperate.wifiAdjust("XDYS1234");
            }
            if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                // After a successful cmd 9 reply the door's lockId is sent to open the lock.
                wifiOperate.wifiOpenLock(lockId, "XDYS1234");

            }

            if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {//本地开锁记录上传服务器
                LoadingDialog.dimiss();
                saveOpenLog("1");

            }
            // This if starts its own else-if chain, so a cmd 1 reply is checked only after the cmd
            // 3 failure test has failed.
            if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                LoadingDialog.dimiss();
                saveOpenLog("0");

            } else if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                lockBoltStatus = String.valueOf(map.get("DoorTstatus")).replace(".0", "");
                doorContactStatus = String.valueOf(map.get("DoorCstatus")).replace(".0", "");
                uploadLockStutas();

            } else if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
            }

        }


        // Branches on the module's current connection type, not on the lockType field.
        if (messageEvent.getTag() == "BleModule") {
            Gson gson = new Gson();
            map = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);
            switch (BleModule.getInstance().getConnectionType()) {
                case 28:
                    if ("21".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.lock_authentication_failed));
                        LoadingDialog.dimiss();

                    } else if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // For type 28 a successful adjust (cmd 9) is what triggers the unlock.
                        bleOperate.unLock(lockType, lockId, "XDYS1234");
                    } else if ("9".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.adjust_failed));
                        LoadingDialog.dimiss();

                    } else if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.unlock_success));
                        LoadingDialog.dimiss();
                        saveOpenLog("1");
                    } else if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.unlock_failed));
                        LoadingDialog.dimiss();
                        saveOpenLog("0");
                    } else if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        lockBoltStatus = String.valueOf(map.get("DoorTstatus")).replace(".0", "");
                        doorContactStatus = String.valueOf(map.get("DoorCstatus")).replace(".0", "");
                        // Status is uploaded only when the stored Bluetooth name lacks "ZNYL"; for
                        // such devices saveOpenLog skips the status read altogether.
                        if (!SharePrefrenceUtils.getInstance().getBleName().contains("ZNYL")) {
                            uploadLockStutas();
                        }

                    } else if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                    }

                    break;
                case 29:

                    if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.unlock_success));
                        LoadingDialog.dimiss();

                        saveOpenLog("1");
                    } else if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.unlock_failed));
                        LoadingDialog.dimiss();
                        saveOpenLog("0");
                    }

                    break;
                case 30:
                    // For type 30 a successful time set (cmd 33) triggers the unlock, which uses
                    // the current time in seconds and the default management key.
                    if ("33".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        Long time = MyDateUtils.ms2s(System.currentTimeMillis());
                        bleOperate.cmccUnlock("", "0000", lockId, time, BleOperate.DEFUALT_MANAGE_KEY);


                    } else if ("33".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.adjust_failed));
                        LoadingDialog.dimiss();
                    }

                    // This chain is separate from the cmd 33 check above, so both run for every
                    // type 30 reply.
                    if ("4".equals(map.get("cmd")) && "true".equals(map.get("status"))) {

                        saveOpenLog("1");
                    } else if ("4".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        saveOpenLog("0");
                    } else if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {

                        // Only the first character of each status string is kept, for example "1x"
                        // gives "1".
                        lockBoltStatus = map.get("lockBoltStatus").substring(0, 1);
                        doorContactStatus = map.get("doorContactStatus").substring(0, 1);

                        uploadLockStutas();
                    } else if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.obtain_lock));
                    }

                    break;
                case 31:
                    if ("4".equals(map.get("cmd")) && "true".equals(map.get("status"))) {

                        saveOpenLog("1");
                    } else if ("4".equals(map.get("cmd")) && "false".equals(map.get("status"))) {

                        saveOpenLog("0");
                    }

                    if ("16".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        LoadingDialog.dimiss();
                        // Unlike other paths, a cmd 16 reply only reports the outcome and does not
                        // save a log.
                        ToastUtils.show(this, "设置权限成功");
                    }
                    if ("16".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(this, "设置权限失败");
                    }

                    if ("2".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        Long time1 = MyDateUtils.ms2s(System.currentTimeMillis());
                        // The key is valid from one minute before now until 600 seconds after now
                        // (10 * 10 * 6), both as hex seconds; at 1000 s, start is 3ac (940) and
                        // end is 640 (1600).
                        String start = Long.toHexString(System.currentTimeMillis() / 1000-60);
                        String end = Long.toHexString((System.currentTimeMillis() / 1000) + (10 * 10 * 6));
                        convertKey = map.get("convertKey");
                        cmccBleOperate.setKeyAuth("11223344", start, end, lockId, "112233445566778899AABBCCDDEEFF00", convertKey);

                    } else if ("2".equals(map.get("cmd")) && "false".equals(map.get("status"))) {

                    }
                    break;
                case 32:

                    // A cmd 132 reply with status true counts as success only when result is "07";
                    // any other result logs a failure, and status false logs nothing.
                    if ("132".equals(map.get("cmd")) && "true".equals(map.get("status")) && "07".equals(map.get("result"))) {
                        LoadingDialog.dimiss();
                        saveOpenLog("1");
                    }
                    if ("132".equals(map.get("cmd")) && "true".equals(map.get("status")) && !"07".equals(map.get("result"))) {
                        LoadingDialog.dimiss();
                        saveOpenLog("0");
                    }
                    break;
            }
        }
    }


    /**
     * Sends one open record to the server with "1" or "0" as the outcome, then continues with the
     * next step for the lock type.
     */
    private void saveOpenLog(String openResult) {
        int openType;
        // openType is 3 for connection types 28 and 30 and for WiFi devices, and 1 for every other
        // type.
        if (lockType == 28 || lockType == 30 || RegexUtils.isWifiDevice(deviceName)) {
            openType = 3;
        } else {
            openType = 1;
        }

        String port = "openLog/iPersonnelSaveOpenLog";
        // The open time is the device's local time when the log is sent, not when the lock
        // replied.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new Date());
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", newAccount);
        requestParam.putStr("openResult", openResult);
        requestParam.putStr("agentAccount", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putInt("openType", openType);
        requestParam.putStr("applyType", applyType);
        requestParam.putStr("authType", authType);
        requestParam.putStr("openTime", date);
        // The server's lockId field receives reaLock, the door's lock id, not the lock number kept
        // in lockId.
        requestParam.putStr("lockId", reaLock);
        requestParam.putStr("baseNo", baseNo);

        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(final Request request, final Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, final String data) {
                Map<?, ?> map = new HashMap<>();
                Gson gson = new Gson();
                map = gson.fromJson(data, Map.class);
                // logId from the response is kept for the extras passed to
                // OpenRecordAndStasusActivity.
                logId = map.get("logId").toString();

                if (RegexUtils.isWifiDevice(deviceName)) {
                    // WiFi devices ask for lock info next; the cmd 1 reply then reaches
                    // uploadLockStutas through onMoonEvent.
                    wifiOperate.wifiGetLockInfo("XDYS1234");
                } else {
                    // Type 28 devices without "ZNYL" in deviceName read the lock status and type
                    // 30 asks for device data, and both replies lead to uploadLockStutas; all
                    // other cases open the record screen at once.
                    if (lockType == 28) {

                        if (!deviceName.contains("ZNYL")) {
                            bleOperate.readLockStatus();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("logId", logId);
                            intent.putExtra("lockType", lockType);
                            intent.putExtra("newAccount", newAccount);
                            intent.putExtra("realLock", reaLock);
                            intent.putExtra("deviceName", deviceName);
                            intent.setClass(TestLockActivity.this, OpenRecordAndStasusActivity.class);
                            startActivity(intent);
                        }


                    } else if (lockType == 30) {
                        bleOperate.cmccGetDevice();

                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("logId", logId);
                        intent.putExtra("lockType", lockType);
                        intent.putExtra("newAccount", newAccount);
                        intent.putExtra("realLock", reaLock);
                        intent.putExtra("deviceName", deviceName);
                        intent.setClass(TestLockActivity.this, OpenRecordAndStasusActivity.class);
                        startActivity(intent);
                    }
                }


            }

            @Override
            public void onError(Response response, final String errorMsg) {
                ToastUtils.show(TestLockActivity.this, errorMsg);

            }
        });
    }

    /**
     * Sends the bolt and door-contact status with reaLock and the account stored in shared
     * preferences, then opens OpenRecordAndStasusActivity on success.
     */
    private void uploadLockStutas() {
        String port = "lockStatusLog/addLockStatusLog";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("lockId", reaLock);
        requestParam.putStr("lockBoltStatus", lockBoltStatus);
        requestParam.putStr("doorContactStatus", doorContactStatus);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                ToastUtils.show(TestLockActivity.this, getString(R.string.upload_lock_stutas_success));
                Intent intent = new Intent();
                intent.putExtra("logId", logId);
                // Here lockType is added as a String extra, while saveOpenLog adds it as an int.
                intent.putExtra("lockType", String.valueOf(lockType));
                intent.putExtra("deviceName", deviceName);
                // Status, area and lock extras are added only for connection types 28 and 30 and
                // for WiFi devices.
                if (BleModule.getInstance().getConnectionType() == 28 || BleModule.getInstance().getConnectionType() == 30 || RegexUtils.isWifiDevice(deviceName)) {
                    intent.putExtra("lockId", lockId);
                    intent.putExtra("lockMeStatus", doorContactStatus);
                    intent.putExtra("lockboltStatus", lockBoltStatus);
                    intent.putExtra("area", txSelectArea.getText());
                    intent.putExtra("realLock", reaLock);
                }
                intent.putExtra("newAccount", newAccount);
                intent.setClass(TestLockActivity.this, OpenRecordAndStasusActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(TestLockActivity.this, errorMsg);

            }
        });
    }

    /**
     * Makes up to five connect attempts 5 seconds apart, about 25 seconds in total; it stops early
     * once onMoonEvent sets scanTimes to 10, and starts over when it is reset to 0.
     */
    Runnable searchWifiDeviceRunnable = new Runnable() {

        public void run() {
            while (scanTimes < 5) {
                wifiOperate.wifiConnectDevice(wifiMac);
                synchronized (TestLockActivity.this) {
                    scanTimes++;
                }
                try {
                    // An interrupt is only logged, so the loop keeps running until scanTimes
                    // reaches its limit.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering first stops onMoonEvent from being called on an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
