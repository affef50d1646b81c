/*
 * Runs an on-site unlock. The user picks a base in MachineRoomActivity and a lock from generated
 * radio buttons, then the server grants authorization: the automatic path when authMode is "2",
 * the manual path with a stored apply/status cycle when it is "1". connectAndUnlock then scans
 * over BLE, first for the lock's own bluetooth id and, after a 3-second timeout and a confirm
 * dialog, for the user's personal key. It connects and sends the unlock command once BleModule
 * reports its listener is set. BleModule's replies arrive as EventBus events in onMoonEvent, which
 * records the open log, switches the screen to leave mode and, for lock-side BLE, reports bolt and
 * contact status. Leaving stamps the log with a leave time, uploads the chosen photos as Base64
 * and closes the screen. A background thread and handler drive ProgressBarDiaLog and share count,
 * maxCount and isFinish with the BLE code.
 */
package xdnj.towerlock2.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.FlexRadioGroup.DensityUtils;
import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.bean.BaseListBean;
import xdnj.towerlock2.bean.UnlockAuthorityBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.greendao.Auth;
import xdnj.towerlock2.greendao.AuthdbHelper;
import xdnj.towerlock2.imageloader.GlideImageLoader;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.loading.ProgressBarDiaLog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.Base64;
import xdnj.towerlock2.utils.DpToPxUtils;
import xdnj.towerlock2.utils.ImageFactory;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.MyDateUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Implements the image adapter's click listener, so taps on the photo grid reach onItemClick.
 */
public class SceneLockActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.chage_jif)
    TextView chageJif;
    @BindView(R.id.xianchang_chage)
    ImageView xianchangChage;
    @BindView(R.id.lljifang)
    RelativeLayout lljifang;
    @BindView(R.id.tx_jfNo)
    TextView txJfNo;
    @BindView(R.id.lljifangNo)
    LinearLayout lljifangNo;
    @BindView(R.id.tx_ble_info)
    TextView txBleInfo;
    @BindView(R.id.tx_ble)
    TextView txBle;
    @BindView(R.id.im_search)
    ImageView imSearch;
    @BindView(R.id.llble)
    LinearLayout llble;
    @BindView(R.id.bt_unlock)
    Button btUnlock;
    @BindView(R.id.base_name)
    TextView baseName;
    @BindView(R.id.fbl_filter_price)
    FlexRadioGroup fblFilterPrice;
    @BindView(R.id.ll_base_info)
    LinearLayout llBaseInfo;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.bt_leave_base)
    Button btLeaveBase;
    @BindView(R.id.leave_tip)
    LinearLayout leaveTip;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SceneLockActivity instence;
    /**
     * Name of the user's personal BLE key, loaded from preferences in initData; the scan callback
     * compares advertised device names against it.
     */
    String myBleKey;
    private RadioButton rb;
    ////获取门锁信息
    private UnlockAuthorityBean unlockAuthorityBean;
    private String lockId;
    /**
     * Locks of the selected base; radio button i built in onActivityResult maps to element i.
     */
    private List<BaseListBean.ListBean.LockListBean> doorBeans;
    private String baseNo;
    private String authMode;
    /**
     * authType and applyType are fixed values sent with every authorization and open-log request.
     */
    private String authType = "2";
    private String applyType = "1";
    private String account = SharePrefrenceUtils.getInstance().getAccount();
    private String unlockId;
    private String unlockNkey;
    private String manageKey;
    private String filepath;

    /**
     * Local manual-authorization id for the current base and lock; after a successful unlock its
     * database record is deleted.
     */
    String manualAuthId = null;
    private BleOperate bleOperate;
    private String bleId;
    /**
     * 0 until a device is matched; 28 when the lock's own bluetooth was found, 31 for a personal
     * key that passes RegexUtils.checkIsCmccBleKey, 29 for any other personal key. It selects the
     * unlock command, the open type in the log and what happens on leaving.
     */
    private int lockType = 0;
    private String lockManageKey;
    private String lockName;
    /**
     * 0 while scanning, set to 1 by the scan callback once a matching device is found; the
     * 3-second fallback and the setLisSuc handling test it.
     */
    int bleConnectStatus = 0;
    /**
     * Progress step shared by the progress thread, which increments it, and the handler, which
     * shows it as a percentage.
     */
    int count = 1; //蓝牙链接计数器
    /**
     * When true, the progress thread sleeps 2 ms per step instead of 150 ms, so the dialog races
     * to its end.
     */
    Boolean isFinish = false;
    /**
     * Scan mode: true looks for the lock's bluetooth id, false for the personal key.
     */
    boolean isConnectBleLock = true;
    boolean hasBleLock = false; //判断是否有蓝牙锁
    private String loginUserAccount = SharePrefrenceUtils.getInstance().getAccount();
    /**
     * Bluetooth id of the lock picked in the radio group; empty or null means the lock has none.
     */
    String bleToothId;
    /**
     * Stays empty, so the createRadioButton call in initView adds no buttons; the real lock
     * buttons are built in onActivityResult.
     */
    private String[] filterPrices = new String[0];
    /**
     * Set by leaveBase; the lock-status replies then finish the screen after uploading photos.
     */
    private Boolean isClickLeaveBase = false;
    /**
     * Prefix of the authentication info sent to type-31 keys.
     */
    private String userId = "0000";
    /**
     * Number of progress steps: 100 for the lock-side scan and 200 after falling back to the
     * personal key, which halves the percentage speed.
     */
    int maxCount = 100;
    /**
     * Delay in ms between the setLisSuc event and sending the unlock command.
     */
    public static int timerTime = 100;

    /**
     * Maps a checked radio id to a doorBeans index by subtracting one, e.g. id 1 selects element
     * 0.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            lockId = doorBeans.get(checkedId - 1).getLockId();
            LogUtils.e(lockId);
        }
    };


    @Override
    public int getLayout() {
        return R.layout.activity_scene_lock;
    }

    @Override
    public void initView() {
        // initWidget and openLock read bound views such as recyclerView, so this must run after
        // view binding.
        initImagePicker();
        initWidget();
        openLock();
        createRadioButton(filterPrices, fblFilterPrice);
        center.setText(getString(R.string.xianchangkaisuo));
        baseName.setText(getString(R.string.please_select_base));

        // Receives progress ticks (what = count) from the progress thread and the 512 fallback
        // message from connectAndUnlock.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 512 equals the 0x200 posted by connectAndUnlock's 3-second timer when the lock's
                // own bluetooth was not found.
                if (msg.what == 512) {
                    ProgressBarDiaLog.dimiss();
                    // With no personal key there is nothing to fall back to. The dialog closes and
                    // isFinish lets any running progress thread finish at once.
                    if (myBleKey == null || "".equals(myBleKey)) {
                        ToastUtils.show(SceneLockActivity.this, getString(R.string.not_have_Bluetooth_key));
                        isFinish = true;
                        return;
                    } else {
                        // Offers the personal key. Confirming rescans in key mode, because the
                        // timer already set hasBleLock to false.
                        new AlertDialog.Builder(SceneLockActivity.this).setMessage(getString(R.string.not_bluetooth)).setIcon(android.R.drawable.ic_dialog_info).setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isConnectBleLock = false;
                                connectAndUnlock();
                            }
                        }).show();
                    }
                }

                // Every tick except the last (what == maxCount - 1), plus the 512 message, updates
                // the text from the count field.
                if (msg.what < maxCount - 1 || msg.what == 512) {
                    if (maxCount == 100) {
                        ProgressBarDiaLog.setInterpolator(2);
                        ProgressBarDiaLog.setText(getString(R.string.is_unlocking) + String.valueOf(count) + "%");
                    } else {
                        ProgressBarDiaLog.setInterpolator(1);
                        // With 200 steps the count is halved into a percent, e.g. count 120 shows
                        // 60%.
                        ProgressBarDiaLog.setText(getString(R.string.is_unlocking) + String.valueOf(count / 2) + "%");

                    }
                } else {
                    // Last tick: shows the finished text, warns if BleModule is not connected, and
                    // closes the dialog after one second through a self-cancelling Timer.
                    ProgressBarDiaLog.setInterpolator(10);
                    ProgressBarDiaLog.setText(getString(R.string.unlock_finish));

                    if (BleModule.getInstance().isConnected() == false) {

                        ToastUtils.show(SceneLockActivity.this, getString(R.string.cannot_search_ble_key));
                    }
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            ProgressBarDiaLog.dimiss();
                            timer.cancel();
                        }
                    }, 1000);

                }

            }
        };
    }

    /**
     * Fills the group with one button per string, each sized to a quarter of the screen width less
     * 60 dp. On a 1080 px screen with 60 dp = 180 px, each is (1080 - 180) / 4 = 225 px wide.
     */
    private void createRadioButton(String[] filters, FlexRadioGroup flexRadioGroup) {
        fblFilterPrice = flexRadioGroup;
        float margin_all = DensityUtils.dp2px(this, 60);
        float width = DensityUtils.getWidth(this);
        for (String filter : filters) {
            rb = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);
            rb.setText(filter);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams((int) (width - margin_all) / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(lp);
            flexRadioGroup.addView(rb);
        }
    }

    @Override
    public void initData() {
        myBleKey = SharePrefrenceUtils.getInstance().getMyBlueToothKey();
        unlockAuthorityBean = new UnlockAuthorityBean();
        bleOperate = new BleOperate();
        // BLENAME is read here but not used by the scan, which matches on bleToothId or myBleKey.
        bleId = (String) getIntent().getSerializableExtra("BLENAME");

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.center, R.id.left, R.id.lljifang, R.id.llble, R.id.bt_unlock, R.id.bt_leave_base})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_unlock:
                // With Bluetooth off, this asks BleModule to turn it on and stops; the user must
                // tap unlock again.
                if (!BleModule.getInstance().isBluetoothEnabled()) {
                    BleModule.getInstance().initBluetooth();

                    ToastUtils.show(this, getString(R.string.please_open_ble));
                } else {
                    // && binds tighter than ||: this goes on when lockId is null, or is 10
                    // characters and the key passes checkIsCmccBleKey, or is 32 characters and the
                    // key fails it. A 32-character lockId with a passing key shows key_does. A
                    // null lockId reaches getUnlockData, which reports the missing base or lock.
                    if (lockId == null || lockId.length() == 10 && RegexUtils.checkIsCmccBleKey(SharePrefrenceUtils.getInstance().getMyBlueToothKey())||
                            lockId.length() == 32 && RegexUtils.checkIsCmccBleKey(SharePrefrenceUtils.getInstance().getMyBlueToothKey()) == false) {
                        getUnlockData();
                    }else {
                        ToastUtils.show(this, getString(R.string.key_does));
                    }

                }

                break;
            case R.id.lljifang:
                Intent intent = new Intent();
                // Opens the base picker with REQUEST_CODE; its result arrives in onActivityResult
                // with RESULT_CODE.
                intent.putExtra("BLEID", "XDYS-1234567");
                intent.putExtra("num", 1);
                intent.setClass(this, MachineRoomActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;

            case R.id.bt_leave_base:
                // Leaving without photos needs a confirmation first; with photos it goes straight
                // to leaveBase.
                if (selImageList.size() == 0) {
                    showMyDialog();
                } else {
                    leaveBase();
                }
                break;
            default:
                break;
        }
    }

    public static int REQUEST_CODE = 16;
    /**
     * MachineRoomActivity's result code (1); the base-selection result is identified by this
     * result code.
     */
    public static int RESULT_CODE = 1;
    static final private int TAKE_PICTURE = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The base-picker branch is chosen by resultCode alone; it reads the parcelable under
        // "baseBean" inside the bundle extra of the same name.
        if (resultCode == RESULT_CODE) {
            Bundle bundle22 = new Bundle();
            bundle22 = data.getBundleExtra("baseBean");
            BaseListBean.ListBean baseBean = bundle22.getParcelable("baseBean");
            baseName.setText(baseBean.getBaseName());
            chageJif.setText(getString(R.string.changeBase));
            txJfNo.setText(baseBean.getBasenum());
            baseNo = baseBean.getBaseNo();
            // Clears the lock choice, so a lock from the previous base cannot pass getUnlockData.
            lockId = null;
            //鎖的信息
            doorBeans = baseBean.getLockList();
            authMode = baseBean.getAuthMode();
            // Removes the old base's buttons before building one 80 x 33 dp button per lock.
            fblFilterPrice.removeAllViews();
            // With an empty lock list the group stays empty and llBaseInfo keeps its previous
            // visibility.
            if (doorBeans.size() > 0) {
                llBaseInfo.setVisibility(View.VISIBLE);
                for (int i = 0; i < doorBeans.size(); i++) {
                    RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DpToPxUtils.dpToPx(this, 80), DpToPxUtils.dpToPx(this, 33));
                    layoutParams.setMargins(10, 10, 10, 10);
                    rb.setLayoutParams(layoutParams);
                    rb.setText(doorBeans.get(i).getLockName());
                    rb.setTextSize(16);
                    rb.setButtonDrawable(android.R.color.transparent);
                    rb.setGravity(Gravity.CENTER);
                    rb.setPadding(10, 10, 10, 10);
                    rb.setTextColor(getResources().getColorStateList(R.color.word_color_selector));
                    if (Build.VERSION.SDK_INT >= 16) {
                        rb.setBackground(getResources().getDrawable(R.drawable.radio_group_selector));
                    }
                    // Copied to a final local so each click handler reads its own lock.
                    final int index = i;

                    rb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a lock sets lockId and bleToothId from the same element.
                            // Setting isFinish also ends any running progress loop quickly.
                            isFinish = true;
                            lockId = doorBeans.get(index).getLockId();
                            bleToothId = doorBeans.get(index).getBluetoothId();
                            LogUtils.e(lockId);
                        }
                    });
                    fblFilterPrice.addView(rb);
                }
            }

        } else if (resultCode == 1004) {    //选择拍照或者从相册选择返回
            // 添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                requestNewCode = requestCode;
                // Picked images are appended, so repeated picks add up; the pick limit in
                // onItemClick keeps the total at or under maxImgCount.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1005) { //图片预览回来
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                requestNewCode = requestCode;
                // 预览删除返回
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // Preview returns the list left after deletions, which replaces the selection.
                // When it is empty, the Base64 buffer is reset as well.
                if (images.size() != 0) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);
                } else {
                    selImageList.clear();
                    newImagePathBase64 = "";
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);
                }
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        LogUtils.e(messageEvent.getTag().toString());
        // Only events tagged BleModule are handled; any other tag is only logged.
        if (messageEvent.getTag() == "BleModule") {
            // Once BleModule reports its listener is set and a device was matched, the unlock
            // command goes out after timerTime ms on a Timer thread.
            if (messageEvent.getMessage().equals("setLisSuc") && bleConnectStatus == 1) {
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Type-31 keys get auth info userId + lockId, e.g. "0000" followed by the
                        // lock id, the current time in seconds and the bKey from authorization.
                        if (lockType == 31) {
                            String authInfo = userId+lockId;
                            //单位为s
                            Long time = MyDateUtils.ms2s(System.currentTimeMillis());
                            bleOperate.cmccUnlock(authInfo,userId,lockId,time,manageKey);
                        } else {
                            // Other lock types get the lock type, the authorized lock id and the
                            // nKey.
                            bleOperate.unLock(lockType, unlockId, unlockNkey);
                        }

                    }
                }, timerTime);

            }
            // setLisSuc is a plain word, not JSON, so it must return before the Gson parse below.
            if ("setLisSuc".equals(messageEvent.getMessage())) {
                return;
            }
            Map map = new HashMap<String, Object>();
            Gson gson = new Gson();
            // Gson into a raw HashMap keeps JSON strings as String and turns numbers into Double.
            // The cmd and status checks therefore match only string values.
            map = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);

            // cmd 21 with status false means the lock rejected authentication.
            if ("21".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                ToastUtils.show(this, getString(R.string.lock_authentication_failed));
                isFinish = true;
            } else if ("3".equals(map.get("cmd")) && "true".equals(map.get("status")) || lockType == 31&& "4".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                // Success is cmd 3, or cmd 4 when lockType is 31; isFinish makes the progress
                // dialog run to its end.
                ToastUtils.show(this, getString(R.string.unlock_success));
                isFinish = true;
                LoadingDialog.dimiss();
                // A used manual authorization is removed, so the next visit to this lock applies
                // again.
                if (manualAuthId != null) {
                    AuthdbHelper.getInstance().delManualAuthByAuthid(manualAuthId);
                }
                // For the lock's own bluetooth, the status is read 10 s later; the cmd 1 reply
                // then uploads bolt and contact status.
                if (lockType == 28) {
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            bleOperate.readLockStatus();
                        }
                    }, 10000);
                }
                //成功打开门禁之后提交数据到后台
                uploadDataPullOut();
                saveOpenLog("1");
            } else if ("3".equals(map.get("cmd")) && "false".equals(map.get("status")) || lockType == 31&& "4".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                // A failed unlock also logs the attempt ("0") and switches to leave mode, so
                // leaveBase gets a logId either way.
                isFinish = true;
                ToastUtils.show(this, getString(R.string.unlock_failed));
                LoadingDialog.dimiss();
                saveOpenLog("0");
                uploadDataPullOut();

            } else if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                // Numeric statuses come through Gson as Double, so ".0" is stripped, e.g. 1.0
                // becomes "1".
                lockBoltStatus = String.valueOf(map.get("DoorTstatus")).replace(".0", "");
                doorContactStatus = String.valueOf(map.get("DoorCstatus")).replace(".0", "");
                uploadLockStutas();
            } else if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                // A failed status read after leaving still uploads photos and closes the screen.
                if (isClickLeaveBase == true) {
                    uploadPictrues();
                    finish();
                }
            }

        }
    }

    /**
     * Starting layout: the photo grid and leave controls are hidden and only the unlock button
     * shows.
     */
    private void openLock() {
        recyclerView.setVisibility(View.GONE);
        instence = this;
        leaveTip.setVisibility(View.GONE);
        btLeaveBase.setVisibility(View.GONE);
        btUnlock.setVisibility(View.VISIBLE);
    }

    /**
     * Leave mode after an unlock attempt. The base can no longer be changed, the unlock button is
     * hidden and the photo grid and leave controls appear.
     */
    private void uploadDataPullOut() {
        lljifang.setEnabled(false);
        recyclerView.setVisibility(View.VISIBLE);
        instence = this;
        xianchangChage.setVisibility(View.GONE);
        leaveTip.setVisibility(View.VISIBLE);
        btLeaveBase.setVisibility(View.VISIBLE);
        btUnlock.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    private void getUnlockData() {
        // A base counts as chosen only when the name is neither blank nor the placeholder set in
        // initView.
        if (baseName.getText().toString().trim() == null || "".equals(baseName.getText().toString().trim()) || getString(R.string.please_select_base).trim().equals(baseName.getText().toString().trim())) {
            ToastUtils.show(this, getString(R.string.please_select_base));
        } else if (lockId == null) {
            ToastUtils.show(this, getString(R.string.please_select_area));
        } else if ("1".equals(authMode)) {
            manualAuth();
        } else if ("2".equals(authMode)) {
            autoAuth();
        }
    }

    private void autoAuth() {
        String bleNo = null;
        if ((myBleKey == null || "".equals(myBleKey)) && (bleToothId == null || "".equals(bleToothId))) {
            ToastUtils.show(this, getString(R.string.not_have_Bluetooth_key));
        } else {
            // The personal key wins whenever it is set, since both inner branches use it;
            // bleToothId is sent only when there is no personal key.
            if (myBleKey != null && !"".equals(myBleKey)) {
                if (bleToothId != null && !"".equals(bleToothId)) {
                    bleNo = myBleKey;
                } else {
                    bleNo = myBleKey;
                }
            } else {
                bleNo = bleToothId;
            }
            String port = "userInfo/authority";
            RequestParam param = new RequestParam();
            param.putStr("lockId", lockId);
            param.putStr("loginUserAccount", loginUserAccount);
            param.putStr("account", account);
            param.putStr("bluetoothId", bleNo);
            param.putStr("authType", authType);
            param.putStr("applyType", applyType);
            param.putStr("baseNo", baseNo);
            // Parameters go through toEncryptStr. A failure only closes the loading dialog; an
            // error reply also shows its message.
            OkHttpHelper.getInstance().post(port, param.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(SceneLockActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String respone) {
                    Gson gson = new Gson();
                    // The granted lock id, nKey and bKey are kept for the BLE unlock command.
                    unlockAuthorityBean = gson.fromJson(respone, UnlockAuthorityBean.class);
                    unlockId = unlockAuthorityBean.getLockId();
                    unlockNkey = unlockAuthorityBean.getNKey();
                    manageKey = unlockAuthorityBean.getBKey();
                    ToastUtils.show(SceneLockActivity.this, "授权成功");
                    // A lock with its own bluetooth id is scanned for directly; otherwise a dialog
                    // offers the personal key and scans in key mode.
                    if (bleToothId != null && !"".equals(bleToothId)) {
                        hasBleLock = true;
                        connectAndUnlock();
                    } else {
                        new AlertDialog.Builder(SceneLockActivity.this).setMessage(getString(R.string.not_bluetooth)).setIcon(android.R.drawable.ic_dialog_info).setCancelable(true).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                hasBleLock = false;
                                connectAndUnlock();
                            }
                        }).show();
                    }
                }

                @Override
                public void onError(Response response, String error_msg) {
                    ToastUtils.show(SceneLockActivity.this, error_msg);
                    LoadingDialog.dimiss();
                }
            });
        }
    }

    private void connectAndUnlock() {
        LoadingDialog.dimiss();
        // Resets the progress state, so a progress thread that is still alive starts counting
        // again from zero.
        count = 0;
        isFinish = false;
        if (hasBleLock == true) {
            isConnectBleLock = true;
            maxCount = 100;
        } else {
            isConnectBleLock = false;
        }
        // The progress dialog opens here and is updated by the handler until the last tick.
        ProgressBarDiaLog.show(SceneLockActivity.this, 200);
        bleConnectStatus = 0;
        // At most one progress thread runs; a live one is reused, not duplicated.
        if (progressThread == null || !progressThread.isAlive()) {
            progressThread = new Thread(runnable);
            progressThread.start();
        }
        // Drops any previous connection and restarts scanning, so le sees a fresh scan.
        BleModule.getInstance().disconnect();
        if (BleModule.getInstance().isScanning()) {
            BleModule.getInstance().stopScan(le);
        }
        BleModule.getInstance().scan(le);
        // Only lock-side scans get the 3-second fallback check.
        if (isConnectBleLock == true) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // If no lock matched within 3 s, this switches to key mode with 200 steps and
                    // posts 0x200 (512) so the handler offers the personal key.
                    if (bleConnectStatus == 0) {
                        hasBleLock = false;
                        maxCount = 200;
                        Message message = new Message();
                        message.what = 0x200;
                        handler.sendMessage(message);
                    }
                }
            }, 3000);

        }
    }

    private void manualAuth() {
        String bleNo = null;
        if ((myBleKey == null || "".equals(myBleKey)) && (bleToothId == null || "".equals(bleToothId))) {
            ToastUtils.show(this, getString(R.string.not_have_Bluetooth_key));
        } else {
            if (myBleKey != null && !"".equals(myBleKey)) {
                if (bleToothId != null && !"".equals(bleToothId)) {
                    bleNo = myBleKey;
                } else {
                    bleNo = myBleKey;
                }
            } else {
                bleNo = bleToothId;
            }
            // The local database holds at most the id looked up by baseNo and lockId; null means
            // no pending application.
            manualAuthId = AuthdbHelper.getInstance().getManualAuthId(baseNo, lockId);
            if (manualAuthId == null) {
                // With no stored application, this applies and stores the returned authId with
                // status "2"; no unlock happens until the user taps unlock again.
                String manualAuthPort = "auth/manualAuth";
                RequestParam param1 = new RequestParam();
                param1.putStr("lockId", lockId);
                param1.putStr("account", account);
                param1.putStr("bluetoothId", bleNo);
                param1.putStr("authType", authType);
                param1.putStr("applyType", applyType);
                param1.putStr("baseNo", baseNo);
                OkHttpHelper.getInstance().post(manualAuthPort, param1.toEncryptStr(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(SceneLockActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String respone) {
                        LoadingDialog.dimiss();
                        Map<String, String> manualAuthMap = new HashMap<>();
                        Gson gson = new Gson();
                        manualAuthMap = gson.fromJson(respone, manualAuthMap.getClass());
                        //保存数据
                        Auth auth = new Auth();
                        auth.setAuthid(manualAuthMap.get("authId"));
                        auth.setLockid(manualAuthMap.get("lockId"));
                        auth.setStatus("2");
                        auth.setBaseNo(baseNo);
                        auth.setPaldid(SharePrefrenceUtils.getInstance().getPlatId());
                        List<Auth> authlist = new ArrayList<>();
                        authlist.add(auth);
                        AuthdbHelper.getInstance().add(authlist);
                        // The next unlock tap takes the status branch below, using the stored
                        // authId.
                        ToastUtils.show(SceneLockActivity.this, getString(R.string.auth_apply_success));
                    }

                    @Override
                    public void onError(Response response, String error_msg) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(SceneLockActivity.this, error_msg);
                    }
                });
            } else {
                // An application exists: its status decides whether to unlock, wait or apply
                // again.
                String stutasPort = "auth/getAuthStatus";
                RequestParam param1 = new RequestParam();
                param1.putStr("authId", manualAuthId);
                param1.putStr("bluetoothId", bleNo);
                OkHttpHelper.getInstance().post(stutasPort, param1.toEncryptStr(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(SceneLockActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String respone) {
                        LoadingDialog.dimiss();
                        Map<String, String> stutasMap = new HashMap<>();
                        Gson gson = new Gson();
                        stutasMap = gson.fromJson(respone, stutasMap.getClass());
                        switch (stutasMap.get("authResult")) {
                            case "0":
                                ToastUtils.show(SceneLockActivity.this, getString(R.string.refused_auth_again));
                                // "0" (refused) deletes the record, so the next tap applies again.
                                AuthdbHelper.getInstance().delManualAuthByAuthid(manualAuthId);
                                break;
                            case "1":
                                // "1" (granted): the server's lockId, nKey and bKey are used, and
                                // unlockId is set to that lockId.
                                lockId = stutasMap.get("lockId");
                                LoadingDialog.show(SceneLockActivity.this, "");
                                ToastUtils.show(SceneLockActivity.this, getString(R.string.auth_is_pass));
                                unlockNkey = stutasMap.get("nKey");
                                manageKey = stutasMap.get("bKey");
                                unlockId = lockId;
                                if (bleToothId != null && !"".equals(bleToothId)) {
                                    hasBleLock = true;
                                    connectAndUnlock();
                                } else {
                                    new AlertDialog.Builder(SceneLockActivity.this).setMessage(getString(R.string.cannot_search_the_ble_key_discrib)).setIcon(android.R.drawable.ic_dialog_info).setCancelable(true).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            hasBleLock = false;
                                            connectAndUnlock();
                                        }
                                    }).show();
                                }
                                break;
                            // "2" only shows a message and keeps the record, so the next tap asks
                            // again.
                            case "2":
                                ToastUtils.show(SceneLockActivity.this, getString(R.string.refused_auth_again1));
                                break;
                            // "3" (timed out) deletes the record, like a refusal.
                            case "3":
                                ToastUtils.show(SceneLockActivity.this, getString(R.string.auth_time_out_again));
                                AuthdbHelper.getInstance().delManualAuthByAuthid(manualAuthId);
                                break;

                        }
                    }

                    @Override
                    public void onError(Response response, String error_msg) {
                        LoadingDialog.dimiss();
                    }
                });
            }
        }
    }

    private String logId;
    /**
     * Scan callback shared by both scan modes; connectAndUnlock starts it and it stops itself on a
     * match.
     */
    BluetoothAdapter.LeScanCallback le = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            final BluetoothDevice bleDevice = bluetoothDevice;
            if (isConnectBleLock) {
                // A lock-side match connects at once and sets lockType 28.
                if ((bleToothId).equals(bluetoothDevice.getName())) {
                    BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
                    BleModule.getInstance().stopScan(le);
                    bleConnectStatus = 1;
                    lockType = 28;
                }
            } else {
                // In key mode only the first match counts, because bleConnectStatus is set to 1
                // here.
                if (bleConnectStatus == 0 && myBleKey.equals(bluetoothDevice.getName())) {
                    bleConnectStatus = 1;
                    // The lock type follows the personal key's format: 31 if it passes
                    // checkIsCmccBleKey, otherwise 29.
                    if (RegexUtils.checkIsCmccBleKey(myBleKey)) {
                        lockType = 31;
                    } else {
                        lockType = 29;
                    }
                    BleModule.getInstance().stopScan(le);
                    final Timer timer = new Timer();
                    // The key connection is made 3 s after the scan stops, on a Timer thread.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            BleModule.getInstance().connect(bleDevice.getAddress(), bleDevice.getName());
                        }
                    }, 3000);
                }
            }
        }
    };
    // 创建Runnable
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Counts from the current count to maxCount, posting each value to the handler.
            while (count < maxCount) {
                try {
                    // At 150 ms per step, 100 steps take about 15 s and 200 about 30 s. Once
                    // isFinish is set, the remaining steps pass in 2 ms each.
                    if (isFinish == true) {
                        Thread.sleep(2);
                    } else {
                        Thread.sleep(150);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = count;
                handler.sendMessage(message);
                count++;
            }
        }
    };
    Handler handler;
    private Thread progressThread;
    private String lockBoltStatus;
    private String doorContactStatus;

    //添加开锁记录
    private void saveOpenLog(String openResult) {
        // The open type is 3 for the lock's own bluetooth and 1 for a personal key.
        int openType;
        if (lockType == 28) {
            openType = 3;
        } else {
            openType = 1;
        }
        String port = "openLog/saveOpenLog";
        // Open time uses the device's local time in yyyy-MM-dd HH:mm:ss form.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new java.util.Date());
        RequestParam param = new RequestParam();
        param.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        param.putStr("openResult", openResult);
        param.putInt("openType", openType);
        param.putStr("applyType", applyType);
        param.putStr("authType", authType);
        param.putStr("openTime", date);
        param.putStr("lockId", lockId);
        param.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post(port, param.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String respone) {
                Log.i("applog1234", respone);
                Map saveOpenLogMap = new HashMap<>();
                Gson gson = new Gson();
                saveOpenLogMap = gson.fromJson(respone, Map.class);
                // The returned logId is needed by leaveBase and the photo upload; without it
                // leaving is refused.
                logId = saveOpenLogMap.get("logId").toString();
            }

            @Override
            public void onError(Response response, String error_msg) {
                ToastUtils.show(SceneLockActivity.this, error_msg);
            }
        });
    }

    private boolean selected = true;
    private int num = 0;

    private void leaveBase() {

        //上界面之前是否开过门
        if (logId == null) {
            ToastUtils.show(this, getString(R.string.please_unlock_first));
        } else {
            // Read by onMoonEvent and uploadLockStutas to decide whether a status reply should end
            // the visit.
            isClickLeaveBase = true;
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sDateFormat.format(new java.util.Date());
            String port = "openLog/updateOpenLog";
            RequestParam param = new RequestParam();
            param.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
            param.putStr("logId", logId);
            // The server's open log is updated with the leave time under the stored logId.
            param.putStr("leaveTime", date);
            OkHttpHelper.getInstance().post(port, param.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(SceneLockActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String respone) {
                    ToastUtils.show(SceneLockActivity.this, getString(R.string.leave_base_info_upload_success));
                    LoadingDialog.dimiss();
                    LogUtils.e(respone);
                    // For the lock's own bluetooth, leaving waits for the status read; the cmd 1
                    // reply then uploads photos and closes the screen.
                    if (lockType == 28) {
                        bleOperate.readLockStatus();

                    } else {
                        // Other types close the screen after 500 ms and start the photo upload; an
                        // upload success calls finish as well.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();

                            }
                        }, 500);
                        if (selImageList != null) {
                            uploadPictrues();
                        }
                    }
                }

                @Override
                public void onError(Response response, String error_msg) {
                    ToastUtils.show(SceneLockActivity.this, error_msg);
                    LoadingDialog.dimiss();

                }
            });
        }
    }
//    图片上传

    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes for the picker and preview screens, which return resultCode 1004 and 1005 to
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePickerAdapter adapter;
    private final static String SEPARATOR = "@";
    private String path1, imageBase64;
    /**
     * Path of the device's DCIM folder on external storage.
     */
    private String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    private int maxImgCount = 6;               //允许选择图片最大数
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    ArrayList<ImageItem> images = null;
    /**
     * Joined Base64 of the selected photos. uploadPictrues appends to it; only the empty-preview
     * result resets it.
     */
    String newImagePathBase64 = "";
    ImageFactory imageFactory = new ImageFactory();
    private int requestNewCode;

    /**
     * Sets up the shared ImagePicker: camera shown, no crop, 1000 x 1000 px output, and a limit of
     * maxImgCount that onItemClick later narrows.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                            //不允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                         //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }


    private void initWidget() {
        selImageList = new ArrayList<>();

        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three-column grid; the adapter shares the selImageList instance that onActivityResult
        // fills.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD (-1) is the grid's add cell; any other position opens preview.
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.photograph));          //拍照
                names.add(getString(R.string.photo_album));        //相册
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调用相机
                                // The limit is the free slots, e.g. 6 - 2 selected = 4.
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                final Intent intent = new Intent(SceneLockActivity.this, ImageGridActivity.class);
                                intent.putExtra("num",0);
                                intent.putExtra("TAKE", true);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1: //从相册选择
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                final Intent albumIntent = new Intent(SceneLockActivity.this, ImageGridActivity.class);
                                albumIntent.putExtra("num",0);
                                startActivityForResult(albumIntent, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(SceneLockActivity.this, ImagePreviewDelActivity.class);
                // Preview gets the adapter's list and the tapped position; deletions come back
                // with resultCode 1005.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // A finishing activity gets no dialog shown, but it is still returned.
        if (!(SceneLockActivity.this).isFinishing()) {
            //show dialog
            dialog.show();
        }
        return dialog;
    }

    /**
     * Confirms leaving without photos; OK runs leaveBase and Cancel does nothing.
     */
    private void showMyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.no_image_leave_base_discrib)).setIcon(android.R.drawable.ic_dialog_info).setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                leaveBase();
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    private void uploadPictrues() {
        for (int i = 0; i < selImageList.size(); i++) {
            path1 = selImageList.get(i).path;
            // Each photo is scaled by imageFactory.ratio(path, 240, 400) before encoding.
            Bitmap bitmap = imageFactory.ratio(path1, 240, 400);
            imageBase64 = Base64.bitmapToBase64(bitmap);
            // "@" goes between images but not after the last, e.g. three images give a@b@c.
            if (i < selImageList.size() - 1) {
                String newImageBase64 = imageBase64 + SEPARATOR;
                newImagePathBase64 = newImagePathBase64 + newImageBase64;

            } else {
                newImagePathBase64 = newImagePathBase64 + imageBase64;

            }
        }
        String port = "openLog/pictureUploadInterfaceIos";
        // Photos go up under the account and logId; success closes the screen.
        OkHttpHelper.getInstance().post_upLoadPic(port, SharePrefrenceUtils.getInstance().getAccount(), logId, newImagePathBase64, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.show(SceneLockActivity.this, e.toString());
            }

            @Override
            public void onSuccess(Response response, String respone) {
                Log.i("pictag", respone);
                finish();
            }

            @Override
            public void onError(Response response, String error_msg) {

            }
        });
    }

    /**
     * Sends the bolt and contact status parsed in onMoonEvent for the current lock.
     */
    private void uploadLockStutas() {
        String port = "lockStatusLog/addLockStatusLog";
        RequestParam param = new RequestParam();
        param.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        param.putStr("lockId", lockId);
        param.putStr("lockBoltStatus", lockBoltStatus);
        param.putStr("doorContactStatus", doorContactStatus);
        OkHttpHelper.getInstance().post(port, param.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SceneLockActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                ToastUtils.show(SceneLockActivity.this, getString(R.string.upload_lock_stutas_success));
                // If the user is leaving, the screen closes after 500 ms and the photos are
                // uploaded.
                if (isClickLeaveBase == true) {
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            finish();

                        }
                    }, 500);
                    uploadPictrues();
                }

            }

            @Override
            public void onError(Response response, String error_msg) {
                LoadingDialog.dimiss();
                ToastUtils.show(SceneLockActivity.this, error_msg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects onViewClicked to the views listed in @OnClick.
        ButterKnife.bind(this);
    }

}
