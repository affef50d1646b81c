/*
 * Drives a device-management screen for a lock identified by an SN. On open it shows the SN from
 * the intent and, 500 ms later, asks the Bluetooth helper for a random value. MessageEvents on the
 * main thread carry a JSON map keyed by cmd and status: cmd 9 supplies the random value and
 * triggers a login a second later, cmd 4 replaces the lock number, and cmd 5 confirms an
 * adjustment. The buttons start init, reset or adjust; init first checks the lock number with the
 * server and, if accepted, opens EnterLockIdActivity.
 */
package xdnj.towerlock2.InstalWorkers.znyl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.discover.EnterLockIdActivity;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class ZnylKeyDeviceManagerActivity extends BaseActivity {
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
    @BindView(R.id.ll_electric)
    LinearLayout llElectric;
    @BindView(R.id.tx_select_ble)
    TextView txSelectBle;
    @BindView(R.id.ll_init_lock)
    LinearLayout llInitLock;
    @BindView(R.id.ll_adjust_blekey)
    LinearLayout llAdjustBlekey;
    @BindView(R.id.tx_sn)
    TextView txSn;
    @BindView(R.id.ll_clear_auth)
    LinearLayout ll_clear_auth;

    /**
     * A single helper serves every Bluetooth call on this screen, including the calls made from
     * timer threads.
     */
    BleOperate bleOperate = new BleOperate();
    String userId = "11223344";
    /**
     * Set from the LOCKSN extra or from a later cmd 4 event; while it is null, the init button
     * refuses to proceed.
     */
    String znylLockno;
    /**
     * Written on the main thread by a cmd 9 event and read by the delayed login task.
     */
    String random;


    @Override
    public int getLayout() {
        return R.layout.activity_znyl_key_device_manager;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.device_manager));
        Intent intent = getIntent();
        // An absent extra yields null, and the label then shows a fixed message instead of the SN.
        znylLockno = (String) intent.getSerializableExtra("LOCKSN");
        if (znylLockno == null) {
            txSn.setText("未获取到锁芯");
        } else {
            txSn.setText("锁芯SN：" + znylLockno);
        }
        // A one-shot timer: calling cancel inside run ends the timer's thread after the single
        // call. The request runs on that thread, not on the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                bleOperate.znylGetRandom();
                timer.cancel();
            }
        }, 500);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        // The message's toString is parsed as a JSON object into a HashMap. Every check below
        // compares strings, so cmd and status must arrive as JSON strings to match.
        map = gson.fromJson(messageEvent.getMessage().toString(), map.getClass());
        if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
            // Keeps characters 12 through 27, sixteen in all. For a 32-character value the first
            // twelve and last four are dropped; a value shorter than 28 characters throws
            // StringIndexOutOfBoundsException.
            random = map.get("random").substring(12, 28);
            LogUtils.e(random);
            final Timer timer = new Timer();
            // The login is sent 1000 ms later on a timer thread, using the random value just
            // stored.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    bleOperate.znylLogin(random);
                    timer.cancel();
                }
            }, 1000);
        }
        if ("8".equals(map.get("cmd")) && "true".equals(map.get("status"))) {

        }
        if ("4".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
            // Only the field changes here, which lets the init button pass its null check.
            znylLockno = map.get("lockId");
        }

        if ("5".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
            ToastUtils.show(this, getString(R.string.adjust_success));
        }

    }

    /**
     * One handler serves all four clickable views; the ViewBinder calls it through debounced
     * listeners.
     */
    @OnClick({R.id.left, R.id.ll_init_lock, R.id.ll_clear_auth, R.id.ll_adjust_blekey})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_init_lock:
                // Without a lock number the server check is skipped and the user is prompted to
                // insert the key.
                if (znylLockno == null) {
                    ToastUtils.show(this, getString(R.string.insert_the_key));
                    return;
                } else {
                    getLockByLockNo();
                }
                break;
            case R.id.ll_clear_auth:
                bleOperate.znylResetLockKey();
                break;
            case R.id.ll_adjust_blekey:
                bleOperate.znylAdjust();
                break;
        }
    }

    private void getLockByLockNo() {
        String port = "/lock/getLockByLockNo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("lockNo", znylLockno);
        // The company id comes from shared preferences, and the whole body is sent through
        // toEncryptStr.
        requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());

        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                Gson gson = new Gson();
                // Parsed as a raw Map, so only a JSON string "0" matches; a numeric 0 or an absent
                // resultCode takes the else branch and shows the toast.
                Map<String, String> map = gson.fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    Intent intent = new Intent();
                    // Extras passed on: lock type 31, the saved account and the current lock
                    // number.
                    intent.putExtra("LOCK_TYPE", 31);
                    intent.putExtra("account",
                            SharePrefrenceUtils.getInstance().getAccount());
                    intent.putExtra("znylLockno", znylLockno);
                    intent.setClass(ZnylKeyDeviceManagerActivity.this,
                            EnterLockIdActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtils.show(ZnylKeyDeviceManagerActivity.this,"此锁芯已存在");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });
    }

}
