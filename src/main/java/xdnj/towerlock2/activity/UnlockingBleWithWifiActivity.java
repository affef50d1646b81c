/*
 * Drives one lock-opening session from scanned code content: initData splits the content, then
 * either opens a Wi-Fi hotspot and asks the device to connect, or scans for the lock's own
 * Bluetooth name or the user's Bluetooth key. Device replies arrive as EventBus MessageEvents that
 * onMoonEvent parses as JSON maps and answers with the next command for the current connection
 * type, until an unlock reply calls unlockSuccess or unlockFailed. A background runnable posts
 * percentage messages to handler for the progress dialog, sharing count, isFinish and
 * progressRunning with the event and timer code. Each result is posted as an open log, and a
 * returned logId moves the user on to OffSiteTimeActivity.
 */
package xdnj.towerlock2.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.cmcckey.CmccBleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.greendao.AuthdbHelper;
import xdnj.towerlock2.home.DisBleScanActivity;
import xdnj.towerlock2.home.ScanLockEntity;
import xdnj.towerlock2.home.ScanningLockEntity;
import xdnj.towerlock2.imageloader.GlideImageLoader;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.loading.ProgressBarDiaLog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.Base64;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.ImageFactory;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.MyDateUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.wifi.SocketModule;
import xdnj.towerlock2.wifi.WifiOperate;
import xdnj.towerlock2.wifi.XDWifiManager;

@RuntimePermissions
public class UnlockingBleWithWifiActivity extends BaseActivity  implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    private String doorId;
    private String authId;
    private String random;
    String baseNo;
    String basenum;
    String baseName;
    String doorName;
    String bleId;
    String nKey;
    String lockId;
    private String realLockId;
    String myBleKey;
    String bleToothId;
    String managerKey;
    private String logId;
    private String path1;
    /**
     * authType and applyType are sent unchanged with every open log in saveOpenLog.
     */
    private String authType ="2";
    private String applyType ="1";
    /**
     * Delay in milliseconds between the "setLisSuc" event and the first command sent to the
     * connected device.
     */
    private int CONNECT_ADN_END_TIME =500;
    private String lockBoltStatus;
    private String doorContactStatus;
    /**
     * Lock type passed to BleOperate commands; set to 28 when the scan matched the lock itself,
     * otherwise read from BleModule's connection type.
     */
    int lockType;
    /**
     * Created only in bleUnlock; the progress runnable and the 5 s timeout in connectAndUnlock
     * post to it.
     */
    Handler handler;
    private String imageBase64;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.tx_jfname)
    TextView txJfname;
    @BindView(R.id.lljifang)
    LinearLayout lljifang;
    @BindView(R.id.tx_jfNo)
    TextView txJfNo;
    @BindView(R.id.tx_jfmen)
    TextView txJfmen;
    @BindView(R.id.lljifangNo)
    LinearLayout lljifangNo;
    @BindView(R.id.tx_authcode)
    TextView txAuthcode;
    @BindView(R.id.ll_authcode)
    LinearLayout llAuthcode;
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
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.bt_leave_base1)
    Button btLeaveBase;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.leave_tip)
    LinearLayout leaveTip;
    ScanLockEntity scanLockEntity;
    ScanningLockEntity scanningLockEntity;
    private UnlockingBleWithWifiActivity instence;
    // 适配器
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Upper bound on chosen photos; the picker limit is recomputed each time as this minus the
     * photos already chosen.
     */
    private int maxImgCount = 6;               //允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    ArrayList<ImageItem> images = null;
    /**
     * Collects Base64 photos joined by "@" in uploadPictrues; it is reset only when the preview
     * returns an empty list.
     */
    String newImagePathBase64 = "";
    /**
     * Prefixed to lockId to form the sign key for connection type 31.
     */
    String userId = "0000";
    ImageFactory imageFactory = new ImageFactory();

    /**
     * Position the adapter reports for its add tile; onItemClick treats it as a request for more
     * photos and any other position as a preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    ImageView img_left;
    private static final String SEPARATOR = "@"; //分隔符
    /**
     * For connection type 32 the first cmd 1 reply is let through and only a later one ends the
     * progress; this flag tells them apart and is reset per attempt.
     */
    private boolean znylIsFirstData =true;

    /**
     * "1" for the Wi-Fi path and "0" for Bluetooth; passed on as mode to the next screen.
     */
    private String unlockMode = "0";
    /**
     * Battery text passed on as power; it stays "100%" unless a successful type 29 battery reply
     * replaces it.
     */
    private String power = "100%";
    private String lockModel = "0";
    boolean isSelected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through the generated binder.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_unlocking;
    }

    @Override
    public void initView() {
        //初始化图片选择器
        initImagePicker();
        // initWidget creates selImageList and adapter, which onActivityResult and onItemClick rely
        // on.
        initWidget();//初始化照片选择器的显示Activity
        txJfname.setText(baseName);
        txJfNo.setText(basenum);
        txJfmen.setText(doorName);
        center.setText(getString(R.string.saomakaisuo));
        // Unlocking starts by itself from initData, so the manual unlock button is hidden.
        btUnlock.setVisibility(View.GONE);
        img_left = (ImageView) titleBar.findViewById(R.id.left);
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hides the leave-site tip, leave button and photo grid until uploadDataPullOut shows
        // them.
        openLock();
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings stay in place for any later use of
        // the same instance.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //图片加载
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不进行裁剪
        imagePicker.setSaveRectangle(true);                   //保存矩形
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * isConnectBleLock picks the scan target in leScanCallback: true means the lock's own
     * Bluetooth name, false means the user's key name. hasBleLock records whether the lock has its
     * own name and also chooses deviceName for the next screen.
     */
    boolean isConnectBleLock =false;
    boolean hasBleLock=false;

    @Override
    public void initData() {
        // The TCP server is started for every session, the Bluetooth path included.
        SocketModule.getInstance().createTcpServer();
        //从intent获取数据
        Bundle extras = getIntent().getExtras();
        scanLockEntity = extras.getParcelable("ScanLockEntity");
        nKey = scanLockEntity.getNKey();
        Log.e("xdnj",scanLockEntity.getEwmContext());
        // Indexes 0 to 9 are read from the "---" split, and the log line and lockModel read them
        // without a guard, so the content needs at least ten fields.
        data = scanLockEntity.getEwmContext().split("---");
        Log.e("xdnj",data[0]+ data[1]+ data[2]+ data[3]+ data[4]+ data[5]+ data[6]+ data[7]+ data[8]);
        managerKey= scanLockEntity.getBKey();
        baseNo= data[0];
        baseName= data[1];
        doorId= data[2];
        doorName= data[3];
        realLockId= data[4];
        basenum= data[6];
        lockId=data[7];
        lockModel= data[9];
        try {
            myBleKey =data[8];
        }catch (ArrayIndexOutOfBoundsException e){
            myBleKey = "";
        }
        try {
            bleToothId = data[5];

        }catch (ArrayIndexOutOfBoundsException e){
            bleToothId = "";
        }
        //判断是不是wifi类型
        if(RegexUtils.isWifiDevice(bleToothId)){
            unlockMode = "1";
            wifiUnlock();
        }else{
            unlockMode ="0";
            bleUnlock();
        }
        // authId is read after the unlock flow has started; it is used later in unlockSuccess,
        // once a device reply has arrived.
        authId = (String) getIntent().getSerializableExtra("AUTHID");
    }

    String[] data;

    /**
     * 蓝牙解锁
     */
    private void bleUnlock() {
        // Saved so that startMyActivity can read the key name back from preferences.
        SharePrefrenceUtils.getInstance().setBluetoothKey(myBleKey);
        // A missing device name arrives as "null" or "", and both mean the lock has no Bluetooth
        // of its own.
        if ("null".equals(bleToothId)||"".equals(bleToothId)){
            hasBleLock =false;
        }

        // The handler is bound to the thread that runs bleUnlock, so handleMessage runs there
        // while the messages come from the progress and timer threads.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 256 comes only from the 5 s timeout in connectAndUnlock, when the lock's own
                // name was not found. It offers to fall back to the user's key, except for lock
                // model "4", which only warns when the key is not connected.
                if (msg.what == 256 ){
                    ProgressBarDiaLog.dimiss();
                    if (!"4".equals(lockModel)){
                        showMyDialoges(getString(R.string.cannot_search_ble_lock_open_ble_key_connect_discrib),getString(R.string.point));
                    }else {
                        if (!BleModule.getInstance().isConnected()){
                            ToastUtils.show(UnlockingBleWithWifiActivity.this,getString(R.string.cannot_search_the_ble_key_of_you));
                        }
                    }

                }
                // This branches on msg.what, so only the last progress message (99) shows the
                // finish text and closes the dialog 1 s later. A 256 message shows progress.
                if (msg.what < 99 || msg.what == 256) {
                    ProgressBarDiaLog.setInterpolator(1);
                    ProgressBarDiaLog.setText(getString(R.string.is_unlocking)+String.valueOf(msg.what) + "%");
                } else {
                    ProgressBarDiaLog. setInterpolator(10);
                    ProgressBarDiaLog. setText(getString(R.string.unlock_finish));
                    if (!BleModule.getInstance().isConnected()){
                        ToastUtils.show(UnlockingBleWithWifiActivity.this,getString(R.string.cannot_search_the_ble_key_of_you));
                    }
                    // The finish text stays up for one second before the dialog closes.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            ProgressBarDiaLog.dimiss();
                        }
                    }, 1000);
                }
            }
        };

        // handler must exist before this call, because connectAndUnlock starts the progress thread
        // that posts to it.
        unlock();
    }

    /**
     * Reloads myBleKey from preferences, where bleUnlock stored it, before choosing deviceName:
     * the lock's name when hasBleLock, otherwise the key's. The screen finishes after starting
     * OffSiteTimeActivity, so back does not return here.
     */
    private void startMyActivity(String logId) {
        myBleKey = SharePrefrenceUtils.getInstance().getMyBlueToothKey();
        Intent intent = new Intent();
        intent.putExtra("logId", logId);
        intent.putExtra("baseNo", baseNo);
        intent.putExtra("basenum", basenum);
        intent.putExtra("baseName", baseName);
        intent.putExtra("lockName", doorName);
        intent.putExtra("doorId", doorId);
        intent.putExtra("lockId", lockId);
        intent.putExtra("realLockId", realLockId);
        intent.putExtra("mode",unlockMode);
        intent.putExtra("deviceName",hasBleLock ? bleToothId :myBleKey);
        intent.putExtra("nkey", nKey);
        intent.putExtra("power", power);
        intent.putExtra("lockModel", lockModel);
        intent.setClass(this, OffSiteTimeActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Shown after the lock's own Bluetooth was not found; Yes retries through the user's key,
     * which needs a non-empty myBleKey.
     */
    private void showMyDialoges(String message,String title) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if (myBleKey== null || "".equals(myBleKey)) {
                    ToastUtils.show( UnlockingBleWithWifiActivity.this,getString(R.string.you_has_not_ble_key));
                    customDialog.dismiss();
                } else {
                    // connectAndUnlock recomputes isConnectBleLock from hasBleLock, which the
                    // timeout has already set to false, so the retry scans for the key.
                    isConnectBleLock =false;
                    connectAndUnlock();
                    customDialog.dismiss();
                }
            }

        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Sends one message per step with what equal to count, from 0 up to 99, then stops;
     * progressRunning set to false ends it early. Each step sleeps 150 ms until isFinish is set
     * and 2 ms after, so an unfinished run takes about 15 s, while a result at count 40 runs the
     * remaining 60 steps in about 0.12 s.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            while (count < 100 && progressRunning) {
                // 每次循环让进度条前进1%
                try {
                    if (isFinish) {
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
    /**
     * progressRunning, count and isFinish are read by the progress thread and written from the
     * main thread and timer threads; connectAndUnlock resets them at the start of each attempt.
     */
    Boolean progressRunning =true;
    /**
     * A dedicated timer, so that onDestroy can cancel the delayed lock-status read scheduled in
     * unlockSuccess.
     */
    Timer readLockStatusTimer = new Timer();
    BleOperate bleOperate = new BleOperate();
    /**
     * 0 until a scan result matches the target device, then 1; the 5 s timeout and the key branch
     * of the scan callback both test it.
     */
    int bleConnectStatus = 0;
    int count = 0;
    Boolean isFinish = false;
    /**
     * Starts one attempt: it resets per-attempt state, shows the progress dialog, starts a new
     * progress thread, drops any current Bluetooth link and restarts the scan with leScanCallback.
     * Connecting happens later in the scan callback, and commands start on the "setLisSuc" event
     * in onMoonEvent.
     */
    private void connectAndUnlock() {
        znylIsFirstData =true;
        count =0;
        isFinish = false;
        progressRunning =true;
        if(hasBleLock){
            isConnectBleLock =true;
        }else {
            isConnectBleLock =false;
        }
        LoadingDialog.dimiss();
        ProgressBarDiaLog.show(this, 100);
        new Thread(runnable).start();
        bleConnectStatus = 0;
        BleModule.getInstance().disconnect();
        // A running scan is stopped first so that a single scan with this callback is active.
        if(BleModule.getInstance().isScanning()){
            BleModule.getInstance().stopScan(leScanCallback);
        }
        BleModule.getInstance().scan(leScanCallback);
        // Only the search for the lock itself has a timeout: if no scan result matched within 5 s,
        // progress stops and message 256 offers the key fallback.
        if(isConnectBleLock){
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (bleConnectStatus == 0) {
                        hasBleLock = false;
                        progressRunning = false;
                        Message message = new Message();
                        message.what = 256;
                        handler.sendMessage(message);
                    }
                }
            }, 5000);
        }
    }
    /**
     * Runs for each scan result. After a match it stops scanning, sets bleConnectStatus and
     * connects from a timer thread, 1 s later for the lock and 3 s later for the key.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            //判断是否是有蓝牙的门锁先连接蓝牙的锁,
            if(isConnectBleLock){
                // 找到相应的门锁设备
                if (bleToothId.equals(bluetoothDevice.getName())) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
                        }
                    }, 1000);
                    BleModule.getInstance().stopScan(leScanCallback);
                    bleConnectStatus = 1;
                    lockType = 28;
                }
            }else{
                // 没有蓝牙的锁开锁时先找到自己的钥匙
                if (myBleKey.equals(bluetoothDevice.getName()) && bleConnectStatus == 0) {
                    BleModule.getInstance().stopScan(leScanCallback);
                    bleConnectStatus = 1;
                    lockType = BleModule.getInstance().getConnectionType();
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
                        }
                    }, 3000);
                }
            }
        }
    };
    /**
     * Also reached through the generated binder's debounced listeners.
     */
    @OnClick({R.id.tx_ble, R.id.bt_unlock, R.id.left,R.id.bt_leave_base1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_unlock:
                unlock();
                break;
            case R.id.bt_leave_base1:
                // Only requests the lock status; the cmd 1 reply is handled in onMoonEvent, which
                // may upload it.
                bleOperate.readLockStatus();
                break;
            case R.id.tx_ble:
                Intent intent = new Intent();
                intent.putExtra("TAG", "2");
                intent.putExtra("BLEID", bleId);
                intent.setClass(this, DisBleScanActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Each selected photo is scaled through imageFactory.ratio with 240 and 400, Base64-encoded
     * and appended with "@" between entries, so three photos give "a@b@c". The joined string goes
     * with the account and logId to the picture upload endpoint, and the callback ignores every
     * outcome.
     */
    private void uploadPictrues() {
        if (selImageList != null) {
            //从集合中获图片的路径
            for (int i = 0; i < selImageList.size(); i++) {
                path1 = selImageList.get(i).path;
                //生成Bitmap 压缩宽高
                Bitmap bitmap = imageFactory.ratio(path1, 240, 400);
                //生成Base64的字符串
                imageBase64 = Base64.bitmapToBase64(bitmap);
                //以@分割每个字符串
                if (i < selImageList.size() - 1) {
                    String newImageBase64 = imageBase64 + SEPARATOR;
                    newImagePathBase64 += newImageBase64;
                } else {
                    newImagePathBase64 += imageBase64;
                }
            }
            String port = "openLog/pictureUploadInterfaceIos";
            OkHttpHelper.getInstance().post_upLoadPic(port,
                    SharePrefrenceUtils.getInstance().getAccount(),
                    logId,
                    newImagePathBase64,
                    new BaseCallback() {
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
    }

    /**
     * Needs Bluetooth on: when it is off, this asks the module to start Bluetooth, shows a toast
     * and returns without scanning. With a lock device name it searches for the lock; otherwise it
     * first asks whether to use the key.
     */
    private void unlock() {
        if(!BleModule.getInstance().isBluetoothEnabled()){
            BleModule.getInstance().initBluetooth();
            ToastUtils.show(this,getString(R.string.please_open_ble));
        }else {
            if (bleToothId != null && !"".equals(bleToothId) && !"null".equals(bleToothId)) {
                hasBleLock =true;
                connectAndUnlock();
            } else {
                showMyDialogs(getString(R.string.the_door_hasnot_ble_discrib), getString(R.string.point));

            }
        }
    }
    /**
     * Yes clears hasBleLock so that connectAndUnlock scans for the user's key instead of the lock.
     */
    private void showMyDialogs(String message,String title) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                hasBleLock = false;
                connectAndUnlock();
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling readLockStatusTimer stops the delayed status read if the screen is destroyed
        // before it runs.
        ProgressBarDiaLog.dimiss();
        EventBus.getDefault().unregister(this);
        readLockStatusTimer.cancel();
        super.onDestroy();
    }
    /**
     * Runs on the main thread. Tag "WIFI" carries hotspot replies; tag "BleModule" carries
     * connection notices or JSON replies, whose "cmd" and "status" strings pick the next step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if(messageEvent.getTag().equals("WIFI")){
            // Gson fills the untyped HashMap with Doubles for JSON numbers, which is why numeric
            // statuses are trimmed of ".0" further down.
            Map<String,String > map =new Gson().fromJson(messageEvent.getMessage().toString(), HashMap.class);
            // Wi-Fi order: cmd 51 means the device was found, and login follows with its loginKey;
            // 31 means logged in, and adjust follows with nKey; 9 means adjusted, and the open
            // command for lockId follows; 3 gives the result. Setting scanTimes to 10, which is
            // not below 8, ends searchWifiDeviceRunnable's loop after its current sleep.
            if("51".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                scanTimes =10;
                wifiOperate.wifiNotifyDevice(wifiMac,map.get("loginKey"));
            }
            if("31".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                LoadingDialog.setText("正在开锁...");
                wifiOperate.wifiAdjust(nKey);
            }
            if("9".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                wifiOperate.wifiOpenLock(lockId,nKey);
            }
            if("3".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                unlockSuccess();
            }
            if("3".equals(map.get("cmd"))&&"false".equals(map.get("status"))){
                unlockFailed();
            }
        }
        if (messageEvent.getTag() == "BleModule") {
            // A connect failure raises the retry dialog only while count is between 2 and 99;
            // outside that range it falls through to the checks below.
            if (messageEvent.getMessage().equals("connectFailed") && count < 100 && count >1) {
                showConnectFailedDialog(getString(R.string.point), getString(R.string.ble_break_point));
            }else{
                // "setLisSuc" triggers the first command after CONNECT_ADN_END_TIME, 500 ms,
                // chosen by connection type: 28 adjust, 29 battery read, 30 cmcc adjust with the
                // current time in seconds, 31 cmcc unlock, 32 random request, anything else a
                // direct unlock. The return skips reply parsing for this event.
                if (messageEvent.getMessage().equals("setLisSuc")) {
                    Timer timer = new Timer();
                    lockType = BleModule.getInstance().getConnectionType();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            switch (BleModule.getInstance().getConnectionType()){
                                case 28 :
                                    bleOperate.adjust(lockType,nKey);
                                    break;
                                case 29:
                                    bleOperate.getElectric();
                                    break;
                                case 30:
                                    Long keyTime = MyDateUtils.ms2s(System.currentTimeMillis());
                                    CmccBleOperate cmccBleOperate = new CmccBleOperate();
                                    cmccBleOperate.bleLockAdjust(String.valueOf(MyDateUtils.ms2s(System.currentTimeMillis())));
                                    break;
                                case 31:
                                    // The type 31 sign key is userId followed by lockId, so "0000"
                                    // and "L1" give "0000L1".
                                    String str = userId + lockId;
                                    String signKey =str ;
                                    Long time = MyDateUtils.ms2s(System.currentTimeMillis());
                                    bleOperate.cmccUnlock(signKey, userId, lockId, time, managerKey);
                                    break;
                                case 32: //门钥
                                    bleOperate.znylGetRandom();
                                    break;
                                default:
                                    bleOperate.unLock(lockType,lockId,nKey);
                            }
                        }
                    }, CONNECT_ADN_END_TIME);
                    return;
                }
                //通用部分
                Map<String,String > map =new Gson().fromJson(messageEvent.getMessage().toString(), HashMap.class);
                // Replies are handled by BleModule's current connection type, not by lockType. For
                // each type a successful adjust or battery reply triggers the unlock, and the
                // unlock reply (cmd 3 for 28 and 29, cmd 4 for 30 and 31, cmd 140 for 32) reports
                // the result.
                switch (BleModule.getInstance().getConnectionType()){
                    case 28:
                        if("9".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            if(bleToothId.contains("")){
                                bleOperate.unLock(lockType,realLockId,nKey);
                            }else{
                                bleOperate.unLock(lockType,lockId,nKey);
                            }
                        }else if("9".equals(map.get("cmd"))&&"false".equals(map.get("status"))){
                            isFinish = true;
                            ToastUtils.show(this,getString(R.string.adjust_failed));
                        }else if("21".equals(map.get("cmd"))&&"false".equals(map.get("status"))){
                            isFinish = true;
                            ToastUtils.show(this,getString(R.string.lock_authentication_failed));
                            isFinish = true;
                        }
                        if("3".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            unlockSuccess();
                        }
                        if("3".equals(map.get("cmd"))&&"false".equals(map.get("status"))){
                            unlockFailed();
                        }
                        if("1".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            // A numeric status that Gson read as 1.0 prints as "1.0", and
                            // replace(".0", "") turns it back into "1". The upload is skipped when
                            // lockModel contains "4".
                            lockBoltStatus = (String.valueOf(map.get("DoorTstatus")).replace(".0",""));
                            doorContactStatus = (String.valueOf(map.get("DoorCstatus")).replace(".0",""));
                            if(!lockModel.contains("4")){
                                uploadLockStutas();
                            }
                        }
                        if("1".equals(map.get("cmd"))&&"false".equals(map.get("status"))){
                            ToastUtils.show(this,"获取门锁状态失败");
                        }
                        break;
                    case 29:
                        if("3".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            unlockSuccess();
                        }
                        if("3".equals(map.get("cmd"))&&"false".equals(map.get("status"))){
                            unlockFailed();
                        }
                        if("6".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            // A battery string "85" parses to 85.0, so power becomes "85.0%". The
                            // unlock follows whether the battery read succeeded or failed.
                            double battery = Double.parseDouble(map.get("battery"));
                            power = String.valueOf(battery)+"%";
                            bleOperate.unLock(lockType,lockId,nKey);
                        }
                        if("6".equals(map.get("cmd"))&&"false".equals(map.get("status"))){
                            bleOperate.unLock(lockType,lockId,nKey);
                        }
                        break;
                    case 30:
                        if("6".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            CmccBleOperate cmccBleOperate = new CmccBleOperate();
                            cmccBleOperate.unlock(lockId);
                        }else if("6".equals(map.get("cmd"))&&"false".equals(map.get("status"))){
                            isFinish = true;
                            ToastUtils.show( this,getString(R.string.adjust_failed));
                        }
                        if("4".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            unlockSuccess();
                        }
                        if("4".equals(map.get("cmd"))&&"false".equals(map.get("status"))){
                            unlockFailed();
                        }
                        if("1".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            // Only the first character of each status string is kept.
                            lockBoltStatus = (map.get("lockBoltStatus")).substring(0,1);
                            doorContactStatus = (map.get("doorContactStatus")).substring(0,1);
                            if(!lockModel.contains("4")){
                                uploadLockStutas();
                            }
                        }
                        if("1".equals(map.get("cmd"))&&"false".equals(map.get("status"))){
                            ToastUtils.show(this,"获取门锁状态失败");
                        }
                        break;
                    case 31:
                        if("4".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            unlockSuccess();
                        }
                        if("4".equals(map.get("cmd"))&&"false".equals(map.get("status"))){
                            unlockFailed();
                        }
                        break;
                    case 32:
                        if("9".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            // Characters 12 to 27 of the random field, 16 in all, become the value
                            // passed to login and later to the online unlock, so the field must be
                            // at least 28 characters long.
                            random = (map.get("random")).substring(12,28);
                            bleOperate.znylLogin(random);
                        }
                        if("8".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            ToastUtils.show(this, "登陆成功");
                            SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");
                            String startTime = df.format(System.currentTimeMillis());
                            String endTime = df.format(System.currentTimeMillis() + 1000 * 5 * 60);
                            String startTime1 = Utils.bytesToHexString("XDYS".getBytes());
                            bleOperate.znylOnlineUnlock(lockId, startTime1, random);
                        }
                        // For type 32 the unlock reply is cmd 140, where result "07" means success
                        // and any other result means failure.
                        if ("140".equals(map.get("cmd")) && "true".equals(map.get("status")) && "07".equals(map.get("result"))) {
                            unlockSuccess();
                        }
                        if ("140".equals(map.get("cmd")) && "true".equals(map.get("status")) && !"07".equals(map.get("result"))) {
                            unlockFailed();
                        }
                        if("1".equals(map.get("cmd"))&&"true".equals(map.get("status"))){
                            // The first cmd 1 reply after connecting is ignored; a later one sets
                            // isFinish, which runs the progress thread quickly to its end.
                            if(znylIsFirstData){
                                znylIsFirstData  = false;
                            }else {
                                isFinish = true;
                            }
                        }
                        break;
                }
            }
        }

    }

    /**
     * Ends the progress, restarts scanning if the link has dropped, and lets the user retry the
     * whole attempt through connectAndUnlock.
     */
    private void showConnectFailedDialog (String title , String msg) {
        ProgressBarDiaLog.dimiss();
        isFinish = true;
        if (!BleModule.getInstance().isConnected()) {
            BleModule.getInstance().scan(leScanCallback);
        }
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(msg);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                connectAndUnlock();
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                //连接失败
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private String wifiMac;
    /**
     * The used authorization is removed from the local database, the progress is told to finish,
     * follow-up reads are scheduled, and the result is logged. Type 28 reads the lock status after
     * 10 s on the cancellable timer; type 30 calls cmccGetDevice after 10 s on its own timer.
     * Their replies arrive in the cmd 1 branches of onMoonEvent.
     */
    public void unlockSuccess() {
        if(authId!= null){
            AuthdbHelper.getInstance().delByAuthid(authId);
        }
        ToastUtils.show(this, getString(R.string.unlock_success));
        isFinish = true;
        if (BleModule.getInstance().getConnectionType() ==28) {
            readLockStatusTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    bleOperate.readLockStatus();
                }
            }, 10000);
        }
        if(BleModule.getInstance().getConnectionType()==30){
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    bleOperate.cmccGetDevice();
                }
            }, 10000);
        }
        saveOpenLog("1");
    }

    /**
     * Logs the failure with openResult "0"; it still leads to startMyActivity if the server
     * returns a logId.
     */
    public void unlockFailed() {
        isFinish = true;
        ToastUtils.show(UnlockingBleWithWifiActivity.this, getString(R.string.unlock_failed));
        saveOpenLog("0");
    }
    private CustomDialog customDialog;


    /**
     * 上传开门记录
     */
    private void saveOpenLog(String openResult) {
        // openType is 3 for connection types 28 and 30 and for a Wi-Fi device name, and 1
        // otherwise.
        int openType ;
        if(BleModule.getInstance().getConnectionType()==28
                ||BleModule.getInstance().getConnectionType()==30
                ||RegexUtils.isWifiDevice(bleToothId)){
            openType = 3;
        }else {
            openType = 1;
        }
        String port = "openLog/saveOpenLog";
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
        String date = sDateFormat.format(new Date());
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("openResult", openResult);  //1:成功，0：失败
        requestParam.putInt("openType", openType);
        requestParam.putStr("applyType", applyType);
        requestParam.putStr("authType", authType);
        requestParam.putStr("openTime", date);          //开门时间
        requestParam.putStr("lockId", realLockId);
        requestParam.putStr("baseNo", baseNo);
        // The parameters travel as one encrypted string from RequestParam.toEncryptStr.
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
                Map<String, String> dataModel = new HashMap<String, String>();
                Gson gson = new Gson();
                dataModel = gson.fromJson(data, Map.class);
                // The response must contain logId, because toString on a missing value throws.
                // startMyActivity then runs now; the 1 s timer skips it once the screen is finishing.
                logId = dataModel.get("logId").toString();
                startMyActivity(logId);
                ProgressBarDiaLog.dimiss();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if(logId != null && !isFinishing()){
                            startMyActivity(logId);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ProgressBarDiaLog.dimiss();
            }
        });
    }

    /**
     * Needs a logId from a saved open log. On success it finishes the screen after 500 ms and, if
     * photos were chosen, uploads them against that logId.
     */
    private void leaveBase() {
        if (logId == null) {
            ToastUtils.show(this, getString(R.string.please_unlock_first));
        } else {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sDateFormat.format(new Date());
            String port = "openLog/updateOpenLog";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
            requestParam.putStr("logId", logId);
            requestParam.putStr("leaveTime", date);
            OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(UnlockingBleWithWifiActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    ToastUtils.show(UnlockingBleWithWifiActivity.this, getString(R.string.leave_base_info_upload_success));
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                    if (selImageList!= null) {
                        uploadPictrues();
                    }
                    LogUtils.e(data);
                }

                @Override
                public void onError(Response response, String errorMsg) {

                }
            });
        }

    }
    //上传门锁状态
    private void uploadLockStutas() {
        // Sends the lockBoltStatus and doorContactStatus last parsed in onMoonEvent, keyed by
        // realLockId; only a successful upload shows a toast.
        String port = "lockStatusLog/addLockStatusLog";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account",SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("lockId",realLockId);
        requestParam.putStr("lockBoltStatus",lockBoltStatus);
        requestParam.putStr("doorContactStatus",doorContactStatus);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }
            @Override
            public void onFailure(Request request, Exception e) {
            }
            @Override
            public void onSuccess(Response response, String data) {
                ToastUtils.show(UnlockingBleWithWifiActivity.this,getString(R.string.upload_lock_stutas_success));
            }
            @Override
            public void onError(Response response, String errorMsg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permissions dispatcher sees every result first.
        UnlockingBleWithWifiActivityPermissionsDispatcher.onActivityResult(this, requestCode);

        // Result code 1004 brings new picks, which are appended to the selection; 1005 comes back
        // from the preview with the remaining list, which replaces the selection, and an empty
        // list also clears the encoded photo string.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images.size() != 0) { //从上个界面返回时图片数量不为零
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
    /**
     * 初始化图片选择器Activity
     */
    private void initWidget() {
        // Three-column grid; the adapter is given selImageList, and onActivityResult pushes later
        // changes through setImages.
        selImageList = new ArrayList<>();

        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
    /**
     * 隐藏离站提示、离站按钮和照片列表
     */
    private void openLock() {
        leaveTip.setVisibility(View.GONE);
        instence = this;
        btLeaveBase.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 开锁后拔出基站的界面
     */
    private void uploadDataPullOut() {
        // Reverses openLock: it shows the leave tip, leave button and photo grid and hides the
        // unlock button.
        leaveTip.setVisibility(View.VISIBLE);
        btLeaveBase.setVisibility(View.VISIBLE);
        btUnlock.setVisibility(View.GONE);
        instence = this;
        recyclerView.setVisibility(View.VISIBLE);
        lljifang.setClickable(false);
    }

    /**
     * 未拍照确定离开弹框
     */
    private void showMyDialog() {
        // Confirms leaving without photos; Yes calls leaveBase.
        showLeaveDialog(getString(R.string.no_image_leave_base_discrib),getString(R.string.point));
    }
    private void showLeaveDialog(String message,String title) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                leaveBase();
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
    @Override
    public void onItemClick(View view, int position) {
        // With 2 photos already chosen, the camera or the album opens with a limit of 4 more. Any
        // other position opens the preview with the current list and the tapped index, and its
        // result comes back under REQUEST_CODE_PREVIEW.
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.photograph));
                names.add(getString(R.string.photo_album));
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: { // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(UnlockingBleWithWifiActivity.this, ImageGridActivity.class);
                                intent.putExtra("num", 0);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            }
                            case 1: {
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(UnlockingBleWithWifiActivity.this, ImageGridActivity.class);
                                intent1.putExtra("num", 0);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }
    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * scanTimes counts device connect requests in searchWifiDeviceRunnable, and isOpenHost records
     * that the hotspot has come up.
     */
    WifiOperate wifiOperate = new WifiOperate();
    XDWifiManager xdWifiManager = new XDWifiManager();
    SocketModule socketModule = SocketModule.getInstance();
    private int scanTimes = 0;
    boolean isOpenHost = false;

    /*
    *开启hotpot
     */
    private void openHost() {
        // Derives the device MAC from its name, then makes sure the "XDYSLINK" hotspot is on
        // before searching. If the hotspot had to be created, a timer thread waits 3 s and then
        // loops on xdWifiManager.isOpenHost until it reports true, and only then starts the
        // search.
        scanTimes = 0;
        wifiMac = RegexUtils.deviceName2WifiMac(bleToothId);
        LoadingDialog.show_wifi_anim(this, "正在等待设备连接");
        if (!XDWifiManager.isWifiApOpen(this, "XDYSLINK")) {
            xdWifiManager.createWifi(this, "XDYSLINK");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                                                 @Override
                                                 public void run() {
                                                     while (!isOpenHost) {
                                                         if (xdWifiManager.isOpenHost()) {
                                                             isOpenHost = true;
                                                             new Thread(searchWifiDeviceRunnable).start();
                                                         }
                                                     }
                                                 }
            }, 3000);
        } else {
            new Thread(searchWifiDeviceRunnable).start();
        }
    }

    /**
     * Asks the device to connect every 5 s, at most 8 times, so about 40 s in all; a cmd 51 reply
     * sets scanTimes to 10 to stop it sooner.
     */
    Runnable searchWifiDeviceRunnable = new Runnable() {

        @Override
        public void run() {
            while (scanTimes < 8) {
                // 搜索WiFi
                wifiOperate.wifiConnectDevice(wifiMac);
                scanTimes++;
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    };


    /**
     * Wi-Fi 开门
     */
    private void wifiUnlock() {
        // The dispatcher checks WRITE_SETTINGS and calls showWifi once it is granted, so the
        // hotspot is opened only through this check.
        UnlockingBleWithWifiActivityPermissionsDispatcher.showWifiWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.WRITE_SETTINGS)
    void showWifi() {
        openHost();
    }

    @OnShowRationale(Manifest.permission.WRITE_SETTINGS)
    void showRationaleForWifi(final PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_SETTINGS)
    void onWifiDenied() {
        ToastUtils.show(this, getString(R.string.you_refused_the_function_unuse));
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_SETTINGS)
    void onWifiNeverAskAgain() {

    }

}
