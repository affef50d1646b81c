/*
 * Runs one on-site door-unlock session from a scanned QR record. initData splits the record into
 * base, door and lock identifiers, then unlock() either scans for the base's own Bluetooth lock by
 * its ID or falls back to the user's Bluetooth key. The scan callback connects to the matching
 * device, and BleModule posts events to onMoonEvent, which sends the first command for the
 * connection type and follows the JSON replies until unlockSuccess or unlockFailed runs. Meanwhile
 * a background runnable feeds percentages to the handler; isFinish, progressActive and count are
 * shared across these threads. The result is posted as an open log, whose returned logId opens
 * OffSiteTimeActivity and also keys the leave-base and picture uploads.
 */
package xdnj.towerlock2.activity;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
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
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Taps on the photo grid come back through onItemClick because the activity registers itself as
 * the adapter's item listener.
 */
public class UnlockingActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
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
    private UnlockingActivity instence;
    private CustomDialog customDialog;
    /**
     * Delay in milliseconds between the "setLisSuc" event and the first lock command that
     * onMoonEvent sends.
     */
    private int CONNECT_ADN_END_TIME = 500;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Placed between Base64 images in the picture upload body.
     */
    private static final String SEPARATOR = "@";
    /**
     * Position the photo grid reports for its add cell; onItemClick opens the camera/album chooser
     * for it and previews any other position.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Shared by unlockSuccess for the delayed status read; onDestroy cancels it so a pending read
     * stops with the activity.
     */
    Timer readLockStatusTimer = new Timer();
    private String lockBoltStatus;
    private String doorContactStatus;
    private String logId;
    private String doorId;
    private String realLockId;
    private String authType = "2";      //前台刷卡  2
    private String applyType = "1";     //基站标签(二维码）  1
    String baseName;
    String doorName;
    String lockId;         //用于判断门锁是否已被授权的字段
    String myBleKey; //用户用来连接控制蓝牙门锁的蓝牙钥匙
    String bleToothId; //基站绑定蓝牙锁的（广播蓝牙ID）
    String baseNo;       //杆塔上二维码読取到的引基站编码
    String basenum;
    String bleId;
    String managerKey; //物业管理员授权的蓝牙钥匙，物业管理员留此钥匙用来应对扫描不到门锁情况
    String nKey;
    private String random;
    BleOperate bleOperate = new BleOperate();
    /**
     * 0 until the scan callback accepts a device, then 1; connectAndUnlock resets it and its 3000
     * ms timeout tests it.
     */
    int bleConnectStatus = 0;
    /**
     * Once true, the progress runnable steps every 2 ms instead of 150 ms, so the bar runs to its
     * end almost at once.
     */
    Boolean isFinish = false;
    /**
     * Next percentage the progress runnable posts; connectAndUnlock resets it to 0 for each
     * attempt.
     */
    int count = 0;
    boolean isConnectBleLock = false; //true:按基站蓝牙锁ID连接门锁，false:按蓝牙钥匙连接
    boolean hasBleLock = false; //基站是否有蓝牙锁，false没有
    boolean isSelected = true;
    private int maxImgCount = 6;               //允许选择图片最大数
    ArrayList<ImageItem> images = null;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;
    private String imageBase64;
    /**
     * Collects the '@'-joined picture payload that uploadPictrues sends.
     */
    String newImagePathBase64 = "";
    private String path1;
    String userId = "0000";
    private List<String> myList;
    ImageFactory imageFactory = new ImageFactory();

    ImageView img_left;
    /**
     * Lets only the first successful type-32 cmd "1" reply of an attempt through; connectAndUnlock
     * sets it again.
     */
    private boolean znylIsFirstData = true;
    /**
     * Cleared by the scan timeout so the progress loop ends before reaching 100.
     */
    Boolean progressActive = true;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With no result the loop takes 100 steps × 150 ms ≈ 15 s. If isFinish turns true at
            // count 40, the remaining 60 steps take about 120 ms. The sleeps run on this worker
            // thread, and the handler moves each value to the main thread.
            while (count < 100 && progressActive) {
                try {
                    if (isFinish) {
                        Thread.sleep(2);
                    } else {
                        Thread.sleep(150);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The message's what field carries the percentage; the handler shows values below
                // 99 and treats 99 as the end.
                Message message = new Message();
                message.what = count;
                handler.sendMessage(message);
                count++;
            }
        }
    };
    Handler handler;
    ScanningLockEntity scanningLockEntity;  //查询锁信息
    ScanLockEntity scanLockEntity;  // 查询锁的详情信息
    /**
     * 28 when the lock-ID scan matches, otherwise read from BleModule; passed into the bleOperate
     * commands.
     */
    int lockType;
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            // The mode flag picks which advertised name counts as a match: the base's lock ID or
            // the user's key.
            if (isConnectBleLock) {
                // In lock-ID mode the name must equal bleToothId from the QR record; scanning
                // stops at once and the connect follows 200 ms later.
                if (bleToothId.equals(bluetoothDevice.getName())) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            //根据扫码后截取的蓝牙ID，相同才去连接，否则不去连接
                            BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
                        }
                    }, 200);
                    BleModule.getInstance().stopScan(leScanCallback);
                    bleConnectStatus = 1;
                    // Lock-ID matches fix the type to 28 rather than asking BleModule.
                    lockType = 28;
                }
            } else {
                // Key mode also requires bleConnectStatus 0, so the first matching advertisement
                // stops the scan and any later match before then is ignored.
                if (myBleKey.equals(bluetoothDevice.getName()) && bleConnectStatus == 0) {
                    BleModule.getInstance().stopScan(leScanCallback);
                    bleConnectStatus = 1;
                    lockType = BleModule.getInstance().getConnectionType();
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The connect runs 3000 ms after the match on a timer thread.
                            BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
                        }
                    }, 3000);
                }
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_unlocking;
    }

    @Override
    public void initView() {
        // initWidget creates selImageList and the adapter, which onActivityResult and onItemClick
        // rely on.
        initImagePicker();
        initWidget();

        // These texts come from fields that initData fills from the QR record.
        txJfname.setText(baseName);
        txJfNo.setText(basenum);
        txJfmen.setText(doorName);

        center.setText(getString(R.string.saomakaisuo));

        // The unlock button starts hidden; the first attempt comes from initData's own unlock()
        // call.
        btUnlock.setVisibility(View.GONE);

        // The title bar's left button finishes the activity.
        img_left = (ImageView) titleBar.findViewById(R.id.left);
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Puts the screen in its unlock state: the leave-base tip, button and photo grid are
        // hidden.
        openLock();
    }

    /*
   * 选择图片
   * */
    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings persist; onItemClick later narrows
        // the select limit to the slots still free.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void initData() {
        // The launching intent must carry a ScanLockEntity parcelable; it supplies nKey, BKey and
        // the QR text.
        scanLockEntity = getIntent().getExtras().getParcelable("ScanLockEntity");
        nKey = scanLockEntity.getNKey();
        Log.e("xdnj", scanLockEntity.getEwmContext());
        String EwmContext = scanLockEntity.getEwmContext();
        // "A---B---C---D---E---F---G---H" yields baseNo A, baseName B, doorId C, doorName D,
        // realLockId E, bleToothId F, basenum G, lockId H and an empty myBleKey.
        String[] data = EwmContext.split("---");
        // This log reads indices 0 to 7, so the QR text must hold at least eight "---" fields
        // before the guarded reads below.
        Log.e("xdnj",
                data[0]
                        + data[1]
                        + data[2]
                        + data[3]
                        + data[4]
                        + data[5]
                        + data[6]
                        + data[7]);
        // The manager key signs the type 30 and 31 commands in onMoonEvent.
        managerKey = scanLockEntity.getBKey();
        baseNo = data[0];
        doorName = data[3];
        baseName = data[1];
        doorId = data[2];
        realLockId = data[4];
        basenum = data[6];


        lockId = data[7];
        // A ninth field is optional; without it myBleKey is empty and the key fallback in
        // showMyDialoges only shows a toast.
        try {
            myBleKey = data[8];
        } catch (ArrayIndexOutOfBoundsException e) {
            myBleKey = "";
        }
        // Stored even when empty, replacing any earlier key.
        SharePrefrenceUtils.getInstance().setBluetoothKey(myBleKey);
        try {
            bleToothId = data[5];
        } catch (ArrayIndexOutOfBoundsException e) {
            bleToothId = "";
        }
        // The literal "null" counts as no lock ID; unlock() sets hasBleLock true only for a usable
        // bleToothId.
        if ("null".equals(bleToothId) || "".equals(bleToothId)) { //以蓝牙ID为判断标准
            hasBleLock = false;
        }

        // Created before unlock() because the progress thread and the scan timeout post to it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 256 is the scan-timeout message from connectAndUnlock: the progress dialog
                // closes and the user is offered the Bluetooth-key retry.
                if (msg.what == 256) {
                    ProgressBarDiaLog.dimiss();
                    showMyDialoges(getString(R.string.cannot_search_ble_lock_open_ble_key_connect_discrib), getString(R.string.point));
                }
                // This branch tests msg.what, so only the last progress message (99) reaches the
                // finish branch.
                if (msg.what < 99 || msg.what == 256) {
                    ProgressBarDiaLog.setInterpolator(1);
                    ProgressBarDiaLog.setText(getString(R.string.is_unlocking) + String.valueOf(msg.what) + "%");
                } else {
                    // After the last progress step the dialog shows the finish text, warns when
                    // BleModule has no connection, and closes 1000 ms later.
                    ProgressBarDiaLog.setInterpolator(10);
                    ProgressBarDiaLog.setText(getString(R.string.unlock_finish));
                    if (!BleModule.getInstance().isConnected()) {
                        ToastUtils.show(UnlockingActivity.this, getString(R.string.cannot_search_the_ble_key_of_you));
                    }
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
        unlock();
    }


    /**
     * Hands the logId and identifiers to OffSiteTimeActivity and finishes this activity, so the
     * session continues on that screen.
     */
    private void startMyActivity(String logId) {
        Intent intent = new Intent();
        intent.putExtra("logId", logId);
        intent.putExtra("baseNo", baseNo);
        intent.putExtra("basenum", basenum);
        intent.putExtra("baseName", baseName);
        intent.putExtra("lockName", doorName);
        intent.putExtra("doorId", doorId);
        intent.putExtra("lockId", lockId);
        intent.putExtra("realLockId", realLockId);
        intent.setClass(UnlockingActivity.this, OffSiteTimeActivity.class);
        startActivity(intent);
        UnlockingActivity.this.finish();
    }

    /**
     * Shown after the lock-ID scan times out; OK retries with the user's key only when the QR
     * record carried one.
     */
    private void showMyDialoges(String discrib, String point) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(point);
        customDialog.setMessage(discrib);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if (myBleKey != null && !"".equals(myBleKey)) {     //如基站的二维码包含蓝牙钥匙字段，尝试用蓝牙钥匙去开锁
                    // connectAndUnlock sets isConnectBleLock again from hasBleLock; the timeout
                    // already cleared hasBleLock, so the retry scans for myBleKey.
                    isConnectBleLock = false;
                    connectAndUnlock();
                    customDialog.dismiss();
                } else {
                    ToastUtils.show(UnlockingActivity.this, getString(R.string.you_has_not_ble_key));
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

    private void connectAndUnlock() {
        // Per-attempt state is reset so a retry starts at 0% with the first-reply flag set.
        znylIsFirstData = true;
        count = 0;
        isFinish = false;
        progressActive = true;
        if (hasBleLock) {
            isConnectBleLock = true;
        } else {
            isConnectBleLock = false;
        }
        LoadingDialog.dimiss();
        // The progress dialog's maximum matches the 0 to 99 range of the progress loop.
        ProgressBarDiaLog.show(UnlockingActivity.this, 100);
        new Thread(runnable).start();
        bleConnectStatus = 0;
        // Any current connection and scan are dropped first, so leScanCallback is the only
        // callback running.
        BleModule.getInstance().disconnect();
        if (BleModule.getInstance().isScanning()) {
            BleModule.getInstance().stopScan(leScanCallback);
        }
        BleModule.getInstance().scan(leScanCallback);
        // Only lock-ID mode has a timeout here; key mode scans without one.
        if (isConnectBleLock) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // If nothing matched within 3000 ms, the progress loop is stopped and message
                    // 256 reaches the handler; clearing hasBleLock makes the offered retry use key
                    // mode.
                    if (bleConnectStatus == 0) {
                        hasBleLock = false;
                        progressActive = false;
                        Message message = new Message();
                        message.what = 256;
                        handler.sendMessage(message);
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * The ViewBinder routes all four ids here.
     */
    @OnClick({R.id.bt_leave_base1, R.id.tx_ble, R.id.bt_unlock, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                UnlockingActivity.this.finish();
                break;
            case R.id.bt_unlock:
                // Reruns the whole unlock flow, including the Bluetooth-enabled check.
                unlock();
                break;
            case R.id.bt_leave_base1:
                // Asks the lock for bolt and door status; the reply arrives in onMoonEvent as cmd
                // "1", which then uploads it.
                bleOperate.readLockStatus();
                break;
            case R.id.tx_ble:
                // Opens the device scan screen with TAG "2" and the current bleId.
                Intent intent = new Intent();
                intent.putExtra("TAG", "2");
                intent.putExtra("BLEID", bleId);
                intent.setClass(UnlockingActivity.this, DisBleScanActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void uploadPictrues() {
        if (selImageList != null) {
            for (int i = 0; i < selImageList.size(); i++) {
                path1 = selImageList.get(i).path;
                // Each picture is reduced by imageFactory.ratio with 240 and 400 before Base64
                // encoding.
                Bitmap bitmap = imageFactory.ratio(path1, 240, 400);
                imageBase64 = Base64.bitmapToBase64(bitmap);
                // The separator goes only between items: images A, B, C give "A@B@C".
                if (i < selImageList.size() - 1) {
                    String newImageBase64 = imageBase64 + SEPARATOR;
                    newImagePathBase64 = newImagePathBase64 + newImageBase64;
                } else {
                    newImagePathBase64 = newImagePathBase64 + imageBase64;
                }
            }
            // The joined images are posted with the account and logId; the callbacks take no
            // action.
            String port = "openLog/pictureUploadInterfaceIos";
            OkHttpHelper.getInstance().post_upLoadPic(port, SharePrefrenceUtils.getInstance().getAccount(),
                    logId, newImagePathBase64, new BaseCallback() {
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

    private void unlock() {
        // With Bluetooth off, the method asks BleModule to enable it, shows a toast and stops; the
        // user retries with bt_unlock.
        if (!BleModule.getInstance().isBluetoothEnabled()) {
            BleModule.getInstance().initBluetooth();
            ToastUtils.show(this, getString(R.string.please_open_ble));
        } else {
            // The same empty and "null" checks as initData decide between the lock-ID scan and the
            // key prompt.
            if (bleToothId != null && !"".equals(bleToothId) && !"null".equals(bleToothId)) {
                hasBleLock = true;
                connectAndUnlock();
            } else {
                // Without a base lock ID, OK in this dialog clears hasBleLock and connects with
                // the user's key.
                showMyDialogs(getString(R.string.the_door_hasnot_ble_discrib), getString(R.string.point));
            }
        }
    }

    private void showMyDialogs(String discrib, String point) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(point);
        customDialog.setMessage(discrib);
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
    protected void onDestroy() {
        // Closes the progress dialog and cancels pending status reads before the activity goes
        // away.
        ProgressBarDiaLog.dimiss();
        readLockStatusTimer.cancel();
        super.onDestroy();
    }

    /**
     * EventBus delivers on the main thread; only events tagged "BleModule" are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if ("BleModule".equals(messageEvent.getTag())) {
            // "setLisSuc" starts the command chain: after 500 ms the first command for the
            // connection type is sent.
            if (messageEvent.getMessage().equals("setLisSuc")) {
                final Timer timer = new Timer();
                // lockType is captured now, while the switch inside the timer reads the connection
                // type again when it fires.
                lockType = BleModule.getInstance().getConnectionType();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        switch (BleModule.getInstance().getConnectionType()) {
                            case 28:
                                bleOperate.adjust(lockType, nKey); //杆塔蓝牙锁
                                break;
                            case 29:
                                bleOperate.unLock(lockType, lockId, nKey);
                                break;
                            case 30:  //时间戳
                                // ms2s turns the current time into seconds for the time-based
                                // commands.
                                Long time1 = MyDateUtils.ms2s(System.currentTimeMillis());
                                bleOperate.cmccAdjustTime(time1, managerKey);
                                break;
                            case 31: //标准授权码
                                // The auth info is userId followed by lockId, for example "0000"
                                // plus lockId.
                                String authInfo = userId + lockId;
                                Long time = MyDateUtils.ms2s(System.currentTimeMillis());
                                bleOperate.cmccUnlock(authInfo, userId, lockId, time, managerKey);
                                break;
                            case 32:
                                bleOperate.znylGetRandom();
                                break;
                            default:
                                bleOperate.unLock(lockType, lockId, nKey);
                                break;
                        }
                    }
                }, CONNECT_ADN_END_TIME);
                // Returning here keeps "setLisSuc" from being parsed as JSON below.
                return;
            }

            Map<String, String> map = new HashMap<>();
            Gson gson = new Gson();
            // Gson fills the raw map; JSON numbers come back as Double, which is why the status
            // values below drop ".0".
            map = gson.fromJson(messageEvent.getMessage().toString(), map.getClass());
            // Replies are routed by the current connection type, then by the cmd and status
            // strings.
            switch (BleModule.getInstance().getConnectionType()) {
                // Type 28 chain: a cmd "9" true reply after the time adjust sends unLock; cmd "3"
                // carries the unlock result; cmd "1" carries the status from the delayed read.
                case 28:
                    //调整时间回调
                    if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        //给蓝牙门锁传lockId去开门
                        if (bleToothId.contains("")) {
                            // The unlock sent after a successful time adjust carries realLockId.
                            bleOperate.unLock(lockType, realLockId, nKey);
                        } else {
                            bleOperate.unLock(lockType, lockId, nKey);
                        }
                    } else if ("9".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        // Failures set isFinish so the progress bar finishes quickly.
                        isFinish = true;
                        //调整时间失败
                        ToastUtils.show(this, getString(R.string.adjust_failed));
                    } else if ("21".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        isFinish = true;
                        ToastUtils.show(this, getString(R.string.lock_authentication_failed));
                        isFinish = true;
                    } else if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        //开锁成功回调
                        unlockSuccess();
                    }
                    if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        //开锁失败回调
                        unlockFailed();
                    }
                    if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // A bolt status of 1.0 becomes "1.0" and then "1" before upload.
                        lockBoltStatus = String.valueOf(map.get("DoorTstatus")).replace(".0", "");
                        doorContactStatus = String.valueOf(map.get("DoorCstatus")).replace(".0", "");
                        uploadLockStutas();
                    }
                    if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, "获取门锁状态失败");
                    }
                    break;
                case 29:
                    if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        unlockSuccess();
                    }
                    if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        //开锁失败回调
                        unlockFailed();
                    }
                    break;
                case 30:
                    // Type 30 chain: cmd "33" true sends cmccUnlock with user "1111" and empty
                    // auth info; cmd "4" carries the result.
                    if ("33".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        Long time = MyDateUtils.ms2s(System.currentTimeMillis());
                        bleOperate.cmccUnlock("", "1111", lockId, time, managerKey);
                    } else if ("33".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        isFinish = true;
                        ToastUtils.show(this, getString(R.string.adjust_failed));
                    }
                    if ("4".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        unlockSuccess();
                    }
                    if ("4".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        unlockFailed();
                    }
                    if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // Only the first character of each status string is kept.
                        lockBoltStatus = map.get("lockBoltStatus").substring(0, 1);
                        doorContactStatus = map.get("doorContactStatus").substring(0, 1);
                        uploadLockStutas();
                    }
                    if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, "获取门锁状态失败");
                    }
                    break;
                case 31:
                    if ("4".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        unlockSuccess();
                    }
                    if ("4".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        unlockFailed();
                    }
                    break;
                case 32:
                    //第一步回调
                    if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // Keeps characters 12 to 27, sixteen in all, so the reply must be at least
                        // 28 characters; they feed znylLogin.
                        random = map.get("random").substring(12, 28);
                        bleOperate.znylLogin(random);
                    }
                    //第二步回调
                    if ("8".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(this, "登陆成功");
                        SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");//设置日期格式
                        df.format(System.currentTimeMillis());
                        df.format(System.currentTimeMillis() + 5 * 60 * 1000);
                    }
                    //第三步,密码下发回调
                    if ("1".equals(map.get("cmd")) && "true".equals(map.get("status")) && znylIsFirstData) {
                        // The first successful cmd "1" clears the flag, so later ones in the same
                        // attempt skip this block until connectAndUnlock resets it.
                        if (znylIsFirstData) {
                            znylIsFirstData = false;
                        } else {
                            isFinish = true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shared success path for every connection type: speeds the progress bar, schedules any
     * follow-up read, and logs result "1".
     */
    public void unlockSuccess() {
        ToastUtils.show(this, getString(R.string.unlock_success));
        isFinish = true;
        if (BleModule.getInstance().getConnectionType() == 28) {
            // For type 28 the status read runs 10000 ms later on the shared timer; its reply is
            // the cmd "1" case.
            readLockStatusTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    bleOperate.readLockStatus();
                }
            }, 10000);
        }
        if (BleModule.getInstance().getConnectionType() == 30) { //开门成功后读取设备信息
            // Type 30 reads device info after 10000 ms on its own Timer, apart from
            // readLockStatusTimer.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    bleOperate.cmccGetDevice();
                }
            }, 10000);
        }
        // Logging the result also leads to OffSiteTimeActivity once the server returns a logId.
        saveOpenLog("1");
    }

    /**
     * Failure also logs, with result "0", so the same navigation can follow.
     */
    public void unlockFailed() {
        isFinish = true;
        ToastUtils.show(this, getString(R.string.unlock_failed));
        saveOpenLog("0");
    }

    private void saveOpenLog(String openResult) {
        int openType;
        // Types 28 and 30 log open type 3, all others 1, using the codes listed below.
        if (BleModule.getInstance().getConnectionType() == 28
                || BleModule.getInstance().getConnectionType() == 30) {
            openType = 3;
        } else {
            openType = 1;
        }
        String port = "openLog/saveOpenLog"; //开门
        // This pattern has four spaces between date and time, unlike the single space in
        // leaveBase.
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd    HH:mm:ss");
        String date = sDateFormat.format(new Date());

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("openResult", openResult); //成功 1 失败 0
        requestParam.putInt("openType", openType); //门锁开门类型 0扫描 1蓝牙 2远程 3已开锁
        requestParam.putStr("applyType", applyType); //申请类型 1：巡检，2：告警
        requestParam.putStr("authType", authType);   //授权类型 1：扫描，2：刷卡
        requestParam.putStr("openTime", date);
        // The log is keyed by realLockId (field 4 of the QR record), not lockId (field 7).
        requestParam.putStr("lockId", realLockId);

        requestParam.putStr("baseNo", baseNo);
        // onError closes the progress and loading dialogs. onFailure closes the loading dialog.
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
                Gson gson = new Gson();
                Map<String, Object> map = new HashMap<>();
                map = gson.fromJson(data, map.getClass());
                // The response must contain logId; it is kept for leaveBase and the picture
                // upload.
                logId = map.get("logId").toString();
                startMyActivity(logId);
                ProgressBarDiaLog.dimiss();
                // The delayed call only starts the activity when this one is not finishing, and
                // startMyActivity above already called finish(), so it does not open the screen a
                // second time.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (logId != null && !isFinishing())
                            startMyActivity(logId);
                    }
                }, 1000);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ProgressBarDiaLog.dimiss();
            }
        });
    }

    private void leaveBase() {
        // Leaving requires the logId from a saved open log; without it only a toast is shown.
        if (logId == null) {
            ToastUtils.show(this, getString(R.string.please_unlock_first));
        } else {
            SimpleDateFormat sDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String date = sDateFormat.format(new Date());
            String port = "openLog/updateOpenLog"; //离开基站时间
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
            requestParam.putStr("logId", logId);
            requestParam.putStr("leaveTime", date);
            OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    // The loading dialog shows before the request and closes on failure or
                    // success.
                    LoadingDialog.show(UnlockingActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    ToastUtils.show(UnlockingActivity.this, getString(R.string.leave_base_info_upload_success));
                    // The activity finishes 500 ms later, while the picture upload starts at once
                    // with the same logId.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                    if (selImageList != null) {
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

    /*上传锁舌状态、门磁状态*/
    private void uploadLockStutas() {
        // Sends the bolt and door status set by the last cmd "1" reply, keyed by realLockId, and
        // reports the outcome in a toast.
        String port = "lockStatusLog/addLockStatusLog";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("lockId", realLockId);
        requestParam.putStr("lockBoltStatus", lockBoltStatus);
        requestParam.putStr("doorContactStatus", doorContactStatus);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                ToastUtils.show(UnlockingActivity.this, getString(R.string.upload_lock_stutas_success));
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(UnlockingActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 with REQUEST_CODE_SELECT appends the returned items to the current
        // selection.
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
                if (images.size() == 0) {
                    selImageList.clear();
                    newImagePathBase64 = "";
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);
                } else {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    private void initWidget() {
        // selImageList is passed to the adapter, and setImages is called after each change in
        // onActivityResult.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three columns, so the six-image limit fills at most two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Unlock state: the leave-base tip, button and photo grid are hidden.
     */
    private void openLock() {
        leaveTip.setVisibility(View.GONE);
        instence = this;
        btLeaveBase.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Leave-base state: the tip, leave button and photo grid show, the unlock button hides, and
     * lljifang stops taking clicks.
     */
    private void uploadDataPullOut() {
        leaveTip.setVisibility(View.VISIBLE);
        btLeaveBase.setVisibility(View.VISIBLE);
        btUnlock.setVisibility(View.GONE);
        instence = this;
        recyclerView.setVisibility(View.VISIBLE);
        lljifang.setClickable(false);
    }

    /**
     * Asks for confirmation before leaving with the message about having no images.
     */
    private void showMyDialog() {
        showLeaveDialog(getString(R.string.no_image_leave_base_discrib), getString(R.string.point));
    }

    private void showLeaveDialog(String discrib, String point) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(point);
        customDialog.setMessage(discrib);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Confirming runs leaveBase, which needs a logId.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and connects clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add cell (IMAGE_ITEM_ADD) opens the source chooser; any other position opens the
        // preview at that index.
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.photograph));
                names.add(getString(R.string.photo_album));
                SelectDialog.SelectDialogListener listener = new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        switch (position) {
                            // The limit is the number of free slots: with 2 images chosen, 6 − 2 =
                            // 4.
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(UnlockingActivity.this, ImageGridActivity.class);
                                intent.putExtra("num", 0);
                                // TAKE true opens the camera at once; both choices return under
                                // REQUEST_CODE_SELECT.
                                intent.putExtra("TAKE", true); // 直接调用相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(UnlockingActivity.this, ImageGridActivity.class);
                                intent1.putExtra("num", 0);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;

                            default:
                                break;
                        }
                    }
                };
                showDialog(listener, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current images and the tapped index; its result
                // replaces the selection in onActivityResult.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

}
