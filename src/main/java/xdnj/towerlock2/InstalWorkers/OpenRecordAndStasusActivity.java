/*
 * Screen that shows a single unlock log entry and, for some locks, the door sensor and bolt state.
 * initData reads the log id, account and device name from the launching intent and starts the
 * request in getData. It then uses the device name or the Bluetooth connection type to decide
 * whether to read the status extras and show the door-status block. The request callback parses
 * the reply into OpenLogBean and fills the text views, mapping coded open types, results and
 * status flags to string resources. The callback's door-status part reads lockType, lockId and the
 * status strings, which initData assigns only after getData is called, so what it shows depends on
 * those fields being set when the reply is handled.
 */
package xdnj.towerlock2.InstalWorkers;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.bean.OpenLogBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 开门记录和状态
 */

public class OpenRecordAndStasusActivity extends BaseActivity {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.unclock_time)
    TextView unclockTime; //开门时间
    @BindView(R.id.jifang_number)
    TextView jifangNumber;//基站编号
    @BindView(R.id.tx_base_door)
    TextView txBaseDoor;
    @BindView(R.id.unclock_style)
    TextView unclockStyle; //开门方式
    @BindView(R.id.unlock_result)
    TextView unlockResult; //开门结果
    @BindView(R.id.unlock_account)
    TextView unlockAccount; //开门账号
    @BindView(R.id.unlock_user_name)
    TextView unlockUserName;//开门用户
    @BindView(R.id.key_id)
    TextView keyId;
    @BindView(R.id.tx_lock_id)
    TextView txLockId;
    @BindView(R.id.tx_lock_type)
    TextView txLockType;
    @BindView(R.id.tx_of_area)
    TextView txOfArea;
    @BindView(R.id.tx_time)
    TextView txTime;
    @BindView(R.id.tx_door_stutas)
    TextView txDoorStutas;
    @BindView(R.id.tx_door_ci_stutas)
    TextView txDoorCiStutas;
    @BindView(R.id.tx_lock_bolt_stutas)
    TextView txLockBoltStutas;
    @BindView(R.id.ll_door_status)
    LinearLayout llDoorStatus;
    @BindView(R.id.agentAccount2)
    TextView agentAccount2;
    @BindView(R.id.rl_18)
    RelativeLayout rl18;

    private String logId;
    private String newAccount;
    /**
     * Stays 0 unless the Bluetooth branch of initData sets it. For Wi-Fi devices the callback
     * therefore relies on its isWifiDevice check instead.
     */
    private int lockType;
    private String deviceName;
    /**
     * lockMeStatus, lockboltStatus and lockId come from intent extras and are used only by the
     * door-status section of the callback.
     */
    private String lockMeStatus;
    private String lockboltStatus;
    private String area;
    private String lockId;
    private String realLock;
    private String doorStatus;
    /**
     * Holds the last parsed reply and is replaced on each successful response.
     */
    private OpenLogBean openLogBean;

    @Override
    public int getLayout() {
        return R.layout.activity_open_record_and_stasus;
    }

    @Override
    public void initView() {
        // The left header button acts as back and closes this screen.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        center.setText(getString(R.string.unlock_record));
        // Each extra is read as a Serializable and cast, so it must have been put as a String; an
        // absent extra gives null.
        logId = (String) getIntent().getSerializableExtra("logId");
        newAccount = (String) getIntent().getSerializableExtra("newAccount");
        deviceName = (String) getIntent().getSerializableExtra("deviceName");
        // The request starts before the status extras and lockType below are read. onSuccess uses
        // those fields, so they must already be assigned when the reply is handled.
        getData();
        // Devices that RegexUtils classes as Wi-Fi skip the Bluetooth check and always load the
        // status extras and show the block.
        if (RegexUtils.isWifiDevice(deviceName)) {
            lockMeStatus = (String) getIntent().getSerializableExtra("lockMeStatus");
            lockboltStatus = (String) getIntent().getSerializableExtra("lockboltStatus");
            area = (String) getIntent().getSerializableExtra("area");
            lockId = (String) getIntent().getSerializableExtra("lockId");
            realLock = (String) getIntent().getSerializableExtra("realLock");
            llDoorStatus.setVisibility(View.VISIBLE);
        } else {
            // The connection type comes from the shared BleModule singleton. Only 0x1c and 0x1e
            // load the status extras and show the block; every other value hides it.
            lockType = BleModule.getInstance().getConnectionType();
            switch (BleModule.getInstance().getConnectionType()) {
                case 0x1c:
                    lockMeStatus = (String) getIntent().getSerializableExtra("lockMeStatus");
                    lockboltStatus = (String) getIntent().getSerializableExtra("lockboltStatus");
                    area = (String) getIntent().getSerializableExtra("area");
                    lockId = (String) getIntent().getSerializableExtra("lockId");
                    realLock = (String) getIntent().getSerializableExtra("realLock");
                    llDoorStatus.setVisibility(View.VISIBLE);
                    break;
                case 0x1e:
                    lockMeStatus = (String) getIntent().getSerializableExtra("lockMeStatus");
                    lockboltStatus = (String) getIntent().getSerializableExtra("lockboltStatus");
                    area = (String) getIntent().getSerializableExtra("area");
                    lockId = (String) getIntent().getSerializableExtra("lockId");
                    realLock = (String) getIntent().getSerializableExtra("realLock");
                    llDoorStatus.setVisibility(View.VISIBLE);
                    break;
                default:
                    llDoorStatus.setVisibility(View.GONE);
                    break;
            }
            //ZNYL 设备不展示门状态
            if (deviceName != null) {
                // This runs after the switch, so it overrides a VISIBLE set there. The test is a
                // substring match, so any name containing ZNYL hides the block.
                if (deviceName.contains("ZNYL")) {
                    llDoorStatus.setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public void initListener() {

    }

    private void getData() {
        // Only account and logId are sent. RequestParam turns them into a single string with
        // toEncryptStr before the post.
        String port = "openLog/getOpenLockInfoImage";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", newAccount);
        requestParam.putStr("logId", logId);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // A loading dialog covers the request, and the failure, error and success paths
                // each dismiss it.
                LoadingDialog.show(OpenRecordAndStasusActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // Every view below is filled through getOpenLogmesg of this parsed reply.
                openLogBean = new Gson().fromJson(data, OpenLogBean.class);

                unclockTime.setText(openLogBean.getOpenLogmesg().getOpenTime());
                txBaseDoor.setText(openLogBean.getOpenLogmesg().getDoorName());
                // The open type arrives as a string code: "1", "3" and "4" pick the Bluetooth-key,
                // app and remote-unlock strings. Any other code leaves the view's text unchanged.
                switch (openLogBean.getOpenLogmesg().getOpenType()) {
                    case "1":
                        unclockStyle.setText(getString(R.string.ble_key_unlock));
                        break;
                    case "4":
                        unclockStyle.setText(getString(R.string.Remote_unlock));
                        break;
                    case "3":
                        unclockStyle.setText(getString(R.string.app_unlock));
                        break;
                }

                // The result is an int: 0 shows failed and 1 shows success. Any other value leaves
                // the text as it was.
                switch (openLogBean.getOpenLogmesg().getOpenResult()) {
                    case 0:
                        unlockResult.setText(getString(R.string.unlock_failed));
                        break;
                    case 1://成功
                        unlockResult.setText(getString(R.string.unlock_success));
                        break;
                }
                jifangNumber.setText(openLogBean.getOpenLogmesg().getBasenum());
                unlockAccount.setText(openLogBean.getOpenLogmesg().getOtherAccount());
                unlockUserName.setText(openLogBean.getOpenLogmesg().getUserName());
                // The agent row appears only when the log carries an agent account; null hides the
                // whole row.
                if (openLogBean.getOpenLogmesg().getAgentAccount() == null) {
                    rl18.setVisibility(View.GONE);
                } else {
                    rl18.setVisibility(View.VISIBLE);
                    agentAccount2.setText(openLogBean.getOpenLogmesg().getAgentAccount());
                }
                // The key id view is filled from getOutTime of the log.
                keyId.setText(openLogBean.getOpenLogmesg().getOutTime());
                // This compares the whole device name, unlike the substring test in initData. Only
                // a name exactly equal to ZNYL is skipped here, and other names containing ZNYL go
                // on to the lock-type test.
                if (!"ZNYL".equals(deviceName)) {
                    // This is the same condition that made initData load the status extras, and
                    // lockType is the value saved there.
                    if (lockType == 0x1c || lockType == 0x1e || RegexUtils.isWifiDevice(deviceName)) {
                        txLockId.setText(lockId);
                        // Both flags must be non-null. If either is null, the status, time, area
                        // and type views keep their layout text, though the lock id above is still
                        // set.
                        if (lockMeStatus != null && lockboltStatus != null) {
                            // The flags are strings. "1" is shown in red as on, "0" as off, and
                            // anything else as unknown; the bolt flag below uses the same mapping.
                            switch (lockMeStatus) {
                                case "1":
                                    txDoorCiStutas.setTextColor(ContextCompat.getColor(OpenRecordAndStasusActivity.this, R.color.color_text_red));
                                    txDoorCiStutas.setText(getString(R.string.on));
                                    break;
                                case "0":
                                    txDoorCiStutas.setText(getString(R.string.off));
                                    break;
                                default:
                                    txDoorCiStutas.setText(getString(R.string.unknown));
                                    break;
                            }
                            switch (lockboltStatus) {
                                case "1":
                                    txLockBoltStutas.setTextColor(ContextCompat.getColor(OpenRecordAndStasusActivity.this, R.color.color_text_red));
                                    txLockBoltStutas.setText(getString(R.string.on));
                                    break;
                                case "0":
                                    txLockBoltStutas.setText(getString(R.string.off));
                                    break;
                                default:
                                    txLockBoltStutas.setText(getString(R.string.unknown));
                                    break;
                            }
                            txTime.setText(openLogBean.getOpenLogmesg().getOpenTime());
                            txOfArea.setText(openLogBean.getOpenLogmesg().getRegionFullName());
                            // The lock type label is a fixed string, not taken from the reply.
                            txLockType.setText("CL");

                            // The overall door state is alarm when either flag is "1". For
                            // example, sensor "0" with bolt "1" gives a red alarm, while any other
                            // pair, including unknown values, shows normal.
                            if ("1".equals(lockboltStatus) || "1".equals(lockMeStatus)) {//触发报警
                                txDoorStutas.setTextColor(ContextCompat.getColor(OpenRecordAndStasusActivity.this, R.color.color_text_red));
                                txDoorStutas.setText(getString(R.string.alarm));
                            } else {
                                txDoorStutas.setText(getString(R.string.normal));
                            }

                        }

                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(OpenRecordAndStasusActivity.this, errorMsg);
            }
        });


    }


}
