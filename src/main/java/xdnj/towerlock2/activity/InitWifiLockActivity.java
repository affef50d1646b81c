/*
 * Binds a Wi-Fi lock to a door in several steps. The user picks an area and then a base on two
 * result-returning screens, then taps one of the door buttons built from the server's door list;
 * that tap asks the server for a lock id and number. OK starts Wi-Fi initialisation of the device
 * named from the mac extra. Device replies arrive as EventBus events, and onMoonEvent chains them
 * until a successful "11" reply registers the lock through addLockInfo. The selection fields are
 * shared by all callbacks, and every change of area, base or door clears lockId, so OK is refused
 * until a new id is issued.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;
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
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.wifi.WifiOperate;

/**
 * Screen that binds a Wi-Fi lock to a door: the user picks an area, then a base, then a door. The
 * server issues a lock number for that door, the device is initialised over Wi-Fi and takes that
 * number, and the lock is registered on the server once the device confirms.
 */
public class InitWifiLockActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_qrcode)
    TextView txQrcode;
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
    @BindView(R.id.tx_lock_type)
    TextView txLockType;
    @BindView(R.id.rl_lock_type)
    RelativeLayout rlLockType;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    /**
     * The mac extra is used for the reconnect and notify calls and, through wifiMac2DeviceName, as
     * the device name for initialisation and the bleId stored on the server.
     */
    private String mac;
    /**
     * areaBean starts as an empty bean rather than null, while hasArea records whether a real area
     * result has arrived.
     */
    AreaListBean.ListBean areaBean = new AreaListBean.ListBean();
    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();
    boolean hasArea = false;
    /**
     * A result counts only if both codes match: 19 with 20 for an area, and 20 with 22 for a base.
     */
    public static int SELECTAREA_REQUEST_CODE = 19;
    public static int SELECTAREA_RESULT_CODE = 20;
    public static int SELECTBASE_REQUEST_CODE = 20;
    public static int SELECTBASE_RESULT_CODE = 22;
    private String baseNo;
    private String areaNo;
    private DoorListBean doorListBean;
    private RadioButton rb;
    private String doorId;
    /**
     * lockId is set only by a createLockId reply that is not refused, and it is cleared on every
     * area, base or door change; OK tests it before doing anything.
     */
    private String lockId;
    private String nKey;
    /**
     * The stored account is read once, when the activity object is built, and is used only when
     * the intent carries no "account" extra.
     */
    private String newAccount = SharePrefrenceUtils.getInstance().getAccount();
    private String account;
    private String lockNo;
    private WifiOperate wifiOperate;
    /**
     * scanTimes counts reconnect attempts made by searchWifiDeviceRunnable, which loops while it
     * is below 5. A successful "51" reply sets it to 10, which ends the loop and skips the loop's
     * final dismiss.
     */
    private int scanTimes = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_enter_lock_id;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        txLockType.setText(getString(R.string.wifi_lock));
        mac = (String) getIntent().getSerializableExtra("mac");
        // If there is no "account" extra, the stored account is used; otherwise the extra replaces
        // it for every request and for the selection screens.
        account = getIntent().getSerializableExtra("account") == null ? newAccount : (String) getIntent().getSerializableExtra("account");

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.left, R.id.ll_select_area, R.id.ll_select_base, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_select_area:
                Intent intent = new Intent();
                intent.setClass(this, SelectAreaActivity.class);
                intent.putExtra("account", account);
                startActivityForResult(intent, SELECTAREA_REQUEST_CODE);
                break;
            case R.id.ll_select_base:
                // The base list is chosen within an area, so this branch does nothing but show a
                // toast until an area result has been received.
                if (!hasArea) {
                    ToastUtils.show(this, getString(R.string.please_select_base));
                    return;
                }
                Intent intent2 = new Intent();
                Bundle bundle = new Bundle();
                // The area number travels inside a bundle under "AREANO", and the account travels
                // as a plain extra.
                bundle.putString("AREANO", areaBean.getAreaNo());
                intent2.putExtras(bundle);
                intent2.putExtra("account", account);
                intent2.setClass(this, SelectBaseActivity.class);
                startActivityForResult(intent2, SELECTBASE_REQUEST_CODE);
                break;
            case R.id.bt_ok:
                // Without a lock id issued for the tapped door, nothing is sent to the lock.
                if (lockId == null) {
                    ToastUtils.show(this, getString(R.string.please_select_door));
                    return;
                }
                // Each tap creates a fresh WifiOperate, and the follow-up commands in onMoonEvent
                // go through whichever instance this field holds at that moment.
                wifiOperate = new WifiOperate();
                wifiOperate.wifiInitDevice(RegexUtils.wifiMac2DeviceName(mac), "12345678", "XDYS1234");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new area invalidates everything below it: baseNo, the door buttons, the base label and
        // any issued lock id are all reset.
        if (requestCode == SELECTAREA_REQUEST_CODE && resultCode == SELECTAREA_RESULT_CODE) {
            hasArea = true;
            areaBean = null;
            Bundle bundle = new Bundle();
            bundle = data.getBundleExtra("AREA");
            areaBean = (AreaListBean.ListBean) bundle.getParcelable("AREA");
            txSelectArea.setText((areaBean.getAreaName()));
            fblFilterPrice.removeAllViews();
            baseNo = null;
            txSelectBase.setText(getString(R.string.please_select_base));
            txLockId.setText("");
            lockId = null;
        }
        // A new base reloads its doors and drops any lock id issued under the previous base, so
        // the user has to tap a door again.
        if (requestCode == SELECTBASE_REQUEST_CODE && resultCode == SELECTBASE_RESULT_CODE) {
            Bundle bundle = new Bundle();
            bundle = data.getBundleExtra("BASE");
            baseBean = (BaseListBean.ListBean) bundle.getParcelable("BASE");
            // baseNo must be set before getDoorData, because that request reads it.
            baseNo = baseBean.getBaseNo();
            txSelectBase.setText((baseBean.getBaseName()));
            getDoorData();
            lockId = null;
            txLockId.setText("");
        }
    }

    private void getDoorData() {
        String port = "workorder/myBaseDoorList";
        RequestParam param = new RequestParam();
        param.putStr("baseNo", baseNo);
        // Each request shows the loading dialog in onRequestBefore, and each of the three outcome
        // callbacks dismisses it.
        OkHttpHelper.getInstance().get(port, param.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InitWifiLockActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                // The click listeners index into this parsed list, so each button maps to the door
                // at its own position.
                doorListBean = gson.fromJson(data, DoorListBean.class);

                // Clearing the buttons first means that reloading the same base replaces the door
                // buttons instead of adding them twice.
                fblFilterPrice.removeAllViews();
                for (int i = 0; i < doorListBean.getList().size(); i++) {
                    rb = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);
                    // Each button is 80 by 33 dp, converted to pixels. The margins and padding of
                    // 10 are passed as raw pixels.
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                            DpToPxUtils.dpToPx(InitWifiLockActivity.this, 80), DpToPxUtils.dpToPx(InitWifiLockActivity.this, 33)
                    );
                    lp.setMargins(10, 10, 10, 10);
                    rb.setLayoutParams(lp);
                    rb.setText(doorListBean.getList().get(i).getDoorName());
                    rb.setTextSize(16.0f);
                    rb.setButtonDrawable(android.R.color.transparent);
                    rb.setGravity(Gravity.CENTER);
                    rb.setPadding(10, 10, 10, 10);
                    rb.setTextColor(getResources().getColorStateList(R.color.word_color_selector));
                    // setBackground exists only from API 16, so on older versions the selector
                    // background is not applied.
                    if (Build.VERSION.SDK_INT >= 16) {
                        rb.setBackground(getResources().getDrawable(R.drawable.radio_group_selector));
                    }
                    fblFilterPrice.addView(rb);
                    // finalI captures the loop index so that each listener reads its own door, for
                    // example the third button reads entry 2.
                    final int finalI = i;
                    rb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The lock section appears only after a door is tapped. Clearing
                            // lockId before the request means a refused reply leaves OK blocked.
                            llLock.setVisibility(View.VISIBLE);
                            doorId = doorListBean.getList().get(finalI).getDoorId();

                            // An earlier door's lock id is dropped, so a refused request leaves none.
                            lockId = null;
                            txLockId.setText("");
                            createLockId(doorId);
                        }
                    });
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * The POST sends the base, the door, the area number and the account; the reply decides
     * whether this door gets a lock id.
     */
    private void createLockId(final String doorId) {
        String port = "lock/createLockIdV250";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("doorId", doorId);
        requestParam.putStr("userArea", areaBean.getAreaNo());
        requestParam.putStr("account", account);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InitWifiLockActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String, String> map = new HashMap<>();
                // The reply is read as a flat map, and resultCode is compared as a string. "2" and
                // "0" show refusal toasts and leave lockId null. Any other value, including a
                // missing code, takes lockNo, lockId and nKey from the reply and shows the lock
                // number.
                map = new Gson().fromJson(data, map.getClass());
                if ("2".equals(map.get("resultCode"))) {
                    ToastUtils.show(InitWifiLockActivity.this, getString(R.string.the_door_binded_ble_lock));

                } else if ("0".equals(map.get("resultCode"))) {
                    ToastUtils.show(InitWifiLockActivity.this, getString(R.string.the_door_has_more_lockid));

                } else {
                    lockNo = map.get("lockNo");
                    lockId = map.get("lockId");
                    nKey = map.get("nKey");
                    txLockId.setText(getString(R.string.lock_id) + lockNo);
                }


            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * EventBus delivers this on the main thread, so the handler can update views and the dialog
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        LogUtils.e(messageEvent.getTag().toString());
        // Events with any other tag are only logged.
        if (messageEvent.getTag() == "WIFI") {
            if (messageEvent.getMessage().equals("WifiDataErr")) {
                //此处为wifi连接失败，进行多次重复连接尝试
                LoadingDialog.show(this, "");
                // The retry loop runs on its own thread so that its 5-second sleeps do not block
                // the UI, and the dialog shown here stays up while it runs.
                new Thread(searchWifiDeviceRunnable).start();

            } else {


                Map<String, String> params = new HashMap<>();
                params = new HashMap<String, String>();
                Gson gson = new Gson();
                // Every other WIFI message is parsed as a JSON object, and its cmd and status
                // values are compared as strings.
                params = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);

                // A successful "51" reply stops further reconnect attempts and notifies the device
                // with the loginKey it returned.
                if ("51".equals(params.get("cmd")) && "true".equals(params.get("status"))) {
                    scanTimes = 10;
                    wifiOperate.wifiNotifyDevice(mac, params.get("loginKey"));
                }
                // A successful "31" reply repeats the same initialisation call that OK makes.
                if ("31".equals(params.get("cmd")) && "true".equals(params.get("status"))) {
                    wifiOperate.wifiInitDevice(RegexUtils.wifiMac2DeviceName(mac), "12345678", "XDYS1234");
                }

                // A successful "2" reply writes the lock number made for the door to the lock, and
                // only a successful "11" reply then registers the lock on the server. A failed "2"
                // reply just shows a toast.
                if ("2".equals(params.get("cmd")) && "true".equals(params.get("status"))) {
                    wifiOperate.wifiResetLockId(lockNo);
                } else if ("2".equals(params.get("cmd")) && "false".equals(params.get("status"))) {
                    ToastUtils.show(this, getString(R.string.enter_failed));

                }
                if ("11".equals(params.get("cmd")) && "true".equals(params.get("status"))) {
                    // This dialog is dismissed first, because addLockInfo shows its own dialog
                    // when its request starts.
                    LoadingDialog.dimiss();
                    addLockInfo();
                }
            }

        }
    }

    /**
     * The server registration sends the selections, the issued lockId and lockNo, the company id
     * from preferences, the device name as bleId, and lockModle 3.
     */
    private void addLockInfo() {
        String port = "lock/addLockInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("userArea", areaBean.getAreaNo());
        requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("doorId", doorId);
        requestParam.putStr("lockId", lockId);
        requestParam.putStr("lockNo", lockNo);
        requestParam.putStr("bleId", RegexUtils.wifiMac2DeviceName(mac));
        requestParam.putInt("lockModle", 3);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InitWifiLockActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                ToastUtils.show(InitWifiLockActivity.this, getString(R.string.bind_success));
                // The screen closes 500 ms after the success toast, from the Timer's own thread.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InitWifiLockActivity.this.finish();

                    }
                }, 500);


            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                // On a server error the message is shown and the screen stays open.
                ToastUtils.show(InitWifiLockActivity.this, errorMsg);
            }
        });
    }

    //多次重连wifi获取连接数据
    Runnable searchWifiDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 0, this makes up to five connection attempts 5 s apart, about 25 s in
            // total. A "51" reply that sets the count to 10 ends the loop after the current sleep.
            while (scanTimes < 5) {
                wifiOperate.wifiConnectDevice(mac);
                scanTimes++;
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps going and its count still rises.
                    e.printStackTrace();
                }
            }
            // Without a "51" reply (which sets scanTimes to 10) the dialog shown for WifiDataErr
            // is closed once the attempts are used up.
            if (scanTimes < 10) {
                // The dismiss is posted to the UI thread because this code runs on the worker
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dimiss();
                    }
                });
            }
        }
    };
}
