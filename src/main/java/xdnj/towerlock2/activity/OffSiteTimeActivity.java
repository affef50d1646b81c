/*
 * Drives the on-site visit screen after a lock is opened: it shows elapsed time, lock and device
 * names and battery, lets the user attach work photos, and handles the leave action. The leave tap
 * sets isClickLeaveBase and asks the lock for its bolt and door-contact state over BLE, a CMCC
 * link or Wi-Fi. The reply arrives as an EventBus MessageEvent in onMoonEvent, which calls
 * uploadLockStutas; that upload's success calls leaveBase while the flag is still set. leaveBase
 * posts the leave time and reason, then opens a leave-photo dialog whose upload finishes the
 * activity. Fields filled by initData (mode, lockModel, deviceName, nkey, time) steer every later
 * branch.
 */
package xdnj.towerlock2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.math.BigDecimal;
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

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.imageloader.GlideImageLoader;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.loading.ScanBleDialog;
import xdnj.towerlock2.loading.SelectPicDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.Base64;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.CustomNewDialog;
import xdnj.towerlock2.utils.ImageFactory;
import xdnj.towerlock2.utils.ImageMakerUtils;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.PositionUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.TimeThread;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.view.CountDownProgress;
import xdnj.towerlock2.wifi.SocketModule;
import xdnj.towerlock2.wifi.WifiOperate;

/**
 * Acts as its own click listener, photo-grid item listener and location listener; onMoonEvent
 * receives lock replies on the main thread.
 */
public class OffSiteTimeActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, AMapLocationListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.timer_item)
    TextView timer;
    @BindView(R.id.countdownProgress)
    CountDownProgress countdownProgress;
    @BindView(R.id.recycler_image)
    RecyclerView recyclerImage;
    /**
     * Request codes for the picker and the preview; onActivityResult tells them apart together
     * with the picker's result code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Adapter position reported for the add tile, which opens the photo dialog instead of the
     * preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int TIMER = 1;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Before each picker launch, the selection limit is set to the cap minus the photos already
     * chosen of that kind.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    private int maxImgWorkCount = 3;               //允许选择图片最大数

    private String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    ArrayList<ImageItem> images = null;
    private String nkey;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private String lockId;
    private String logId;
    private String baseName;
    private String baseNo;
    private String basenum;
    private String lockName;
    private String doorId;
    private static final int TAKE_PICTURE = 0x000000;
    String newImagePathBase64 = "";
    private String imageBase64;
    ImageFactory imageFactory = new ImageFactory();
    private String path1;
    private boolean isUnlockComplate = false;
    private List<String> listBeanArrayList1 = new ArrayList<>();
    String manualAuthId = null;
    /**
     * Set from the leave tap until leaveBase succeeds. While it is set, a status reply whose bolt
     * is not "0" blocks leaving, and a successful status upload goes on to leaveBase.
     */
    private boolean isClickLeaveBase = false;
    private String wifiMac;
    private String mode;
    /**
     * Attempt counter for searchWifiDeviceRunnable; it is reset to 0 to restart the search and set
     * to 10 to stop it once a login key arrives.
     */
    int scanTimes = 0;
    WifiOperate wifiOperate = new WifiOperate();
    private String deviceName;
    /**
     * Battery text shown for connection type 29; initData replaces it with the "power" extra, and
     * a cmd 6 reply replaces it with the measured value plus "%".
     */
    private String power = "100";
    @BindView(R.id.tx_lock_name)
    TextView txLockName;
    @BindView(R.id.tx_device_name)
    TextView txDeviceName;
    private String realLockId;
    /**
     * Start time in milliseconds from the "times" extra. When it is non-null the elapsed clock is
     * driven by runnable; otherwise TimeThread drives it.
     */
    private Long time = null;
    @BindView(R.id.tx_power)
    TextView txPower;
    /**
     * Connection type captured in initView; getLockStutas branches on this snapshot, while
     * onMoonEvent and the timers read the current type.
     */
    private int lockType;
    private BleOperate bleOperate;
    private ArrayList<ImageItem> workImages = new ArrayList<>();
    @BindView(R.id.ll_device_power)
    LinearLayout llDevicePower;
    private String lockModel;
    private Timer readLockStutasTimer;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    /**
     * Coordinates rounded to two decimals by onLocationChanged and stamped onto photos; both stay
     * empty until the first fix.
     */
    String lat = "";
    String lng = "";
    @BindView(R.id.et_open_aim)
    EditText etOpenAim;

    private String formatMiss;
    private long between;
    Handler handler1;
    /**
     * Latest door-contact and bolt values from the lock, kept as strings and sent by
     * uploadLockStutas; a bolt value of "0" is the one that allows leaving.
     */
    String doorContactStatus;
    String lockBoltStatus;
    private CustomDialog customDialog;
    private SceneLockNewActivity instence;
    private CustomNewDialog customNewDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_off_site_time;
    }

    /**
     * Shows the leave photos (selImageList) in a three-column grid; the work-photo flow later
     * swaps the adapter's list to selWorkImageList via setImages.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerImage.setHasFixedSize(true);
        recyclerImage.setAdapter(adapter);
    }

    /**
     * Configures the shared ImagePicker singleton; the select limit set here is overwritten before
     * each picker launch.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度
        imagePicker.setFocusHeight(800);                      //裁剪框的高度
        imagePicker.setOutPutX(1000);                         //保存文件的宽度
        imagePicker.setOutPutY(1000);                         //保存文件的高度
    }

    @Override
    public void initView() {
        bleOperate = new BleOperate();
        txDeviceName.setText(getString(R.string.device_id) + " " + deviceName);
        // Model "4" locks get their battery from getElectric, so their text is left alone here.
        // Wi-Fi mode and connection type 28 show 100%, and type 29 shows the power extra as given.
        if (!"4".equals(lockModel)) {
            if ("1".equals(mode)) {
                txPower.setText(getString(R.string.energy) + ": " + "100%");
            } else {
                switch (BleModule.getInstance().getConnectionType()) {
                    case 28:
                        txPower.setText(getString(R.string.energy) + ": " + "100%");
                        break;
                    case 29:
                        txPower.setText(getString(R.string.energy) + ": " + power);
                        break;
                    default:
                        break;
                }
            }
        }
        lockType = BleModule.getInstance().getConnectionType();
        readLockStutasTimer = new Timer();
        // A one-shot status read 10 s after opening, since no period is given. isClickLeaveBase is
        // normally still false then, so the reply only uploads the status.
        readLockStutasTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                switch (BleModule.getInstance().getConnectionType()) {
                    case 28:
                        if (!"4".equals(lockModel)) {
                            bleOperate.readLockStatus();
                        }
                        break;
                    case 30:
                        bleOperate.cmccGetDevice();
                        break;
                    default:
                        if ("1".equals(mode)) {
                            // Uses a fresh WifiOperate rather than the field; its reply still
                            // arrives through onMoonEvent under the WIFI tag.
                            new WifiOperate().wifiGetLockInfo(nkey);
                        }
                        break;
                }
            }
        }, 1000 * 10);
        initImagePicker();
        initWidget();
        timeThread = new TimeThread(timer);
        // With a start time, the clock shows the time elapsed since it and runnable refreshes it
        // each second; without one, TimeThread drives the timer view on its own thread.
        if (time != null) {
            formatMiss = FormatMiss(time);
            timer.setText(formatMiss);
            handler.postDelayed(runnable, 1000);
        } else {
            new Thread(timeThread).start();
        }
        // The countdown's finish callback is empty, so it has no effect on the leave button, which
        // setBtnOkCountDown unlocks.
        countdownProgress.startCountDownTime(new CountDownProgress.OnCountdownFinishListener() {
            @Override
            public void countdownFinished() {

            }
        });
    }


    /**
     * Returns the elapsed HH:mm:ss since time, a millisecond epoch value; both sides are cut to
     * whole seconds before subtracting, and the difference is also stored in between. Example:
     * 3725 s elapsed gives 1 h, 2 min and 5 s, so "01:02:05". Hours are taken modulo one day, so
     * 25 h shows as "01:00:00".
     */
    public String FormatMiss(Long time) {
        String hour, minute, second;
        between = System.currentTimeMillis() / 1000 - time / 1000;
        long day = between / (24 * 3600);
        hour = between % (24 * 3600) / 3600 + "";
        minute = between % 3600 / 60 + "";
        second = between % 60 + "";
        return fomatData(Long.parseLong(hour)) + ":" + fomatData(Long.parseLong(minute)) + ":" + fomatData(Long.parseLong(second));

    }

    /**
     * Pads the value to at least two digits: 5 becomes "05", while 123 stays "123".
     */
    private String fomatData(long Lon) {
        return String.format("%02d", Lon);
    }

    @Override
    public void initData() {
        center.setText(getString(R.string.lock_use));
        left.setImageResource(R.drawable.finishs);
        right.setImageResource(R.drawable.shangbao);
        Bundle extras = getIntent().getExtras();
        logId = (String) extras.get("logId");
        baseNo = (String) extras.get("baseNo");
        basenum = (String) extras.get("basenum");
        baseName = (String) extras.get("baseName");
        lockName = (String) extras.get("lockName");
        doorId = (String) extras.get("doorId");
        lockId = (String) extras.get("lockId");
        realLockId = (String) extras.get("realLockId");
        txLockName.setText(baseName + "   " + lockName);
        mode = (String) extras.get("mode");
        deviceName = (String) extras.get("deviceName");
        nkey = (String) extras.get("nkey");
        wifiMac = RegexUtils.deviceName2WifiMac(deviceName);
        power = (String) extras.get("power");
        lockModel = (String) extras.get("lockModel");
        // A "times" extra marks a visit with a known start: the power row and the report button
        // are hidden, and leaveBase later posts an xdnj- event.
        if (extras.get("times") != null) {
            time = (long) extras.get("times");
            llDevicePower.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        }
        // The report button passes doorId on to the report screen, so it is hidden when there is
        // none.
        if (doorId == null) {
            right.setVisibility(View.GONE);
        }

        bleOperate = new BleOperate();
        // Model "4" locks ask for their battery 500 ms in, except over connection type 30; the cmd
        // 6 reply in onMoonEvent shows and uploads it.
        if (lockModel != null && lockModel.contains("4") && BleModule.getInstance().getConnectionType() != 30) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    bleOperate.getElectric();
                }
            }, 500);
        }
        // The leave button stays disabled until the countdown reaches zero.
        setBtnOkCountDown();

    }


    @Override
    public void initListener() {
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }


    /**
     * Picker results for both photo kinds land here. picContentType, set just before the picker is
     * launched, decides whether new items are work photos or leave photos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                if (picContentType == 0) {
                    // Work photos are appended to selWorkImageList, which then becomes the
                    // adapter's list. Only the first item of the new batch is uploaded at once.
                    workImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (workImages != null) {
                        selWorkImageList.addAll(workImages);
                        adapter.setImages(selWorkImageList);
                        uploadWorkPictrues(workImages.get(0));
                    }
                } else {
                    // Leave photos go both to the leave dialog and to selImageList, which
                    // uploadPictrues reads.
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        SelectPicDialog.addPic(images);
                        selImageList.addAll(images);
                    }
                }
            }
            // Asks PositionUtils for the position again after every picker result; lat and lng
            // change only in onLocationChanged.
            new PositionUtils(this).getPosition();
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the list left after deletions, and it replaces selImageList
                // wholesale. The joined Base64 string is reset so that old encodings are not sent
                // again.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                newImagePathBase64 = "";
                if (images.size() != 0) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);

                } else {
                    selImageList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        timeThread.stop();
        countdownProgress.onStop();
        readLockStutasTimer.cancel();
        handler.removeCallbacks(runnable);
        SocketModule.getInstance().close();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                // Opens the maintenance report with the visit's base and door details; the lock
                // model goes under the key "lockModle".
                Intent intent2 = new Intent();
                intent2.putExtra("activity", "SceneLockNewActivity");
                intent2.putExtra("baseNo", baseNo);
                intent2.putExtra("basenum", basenum);
                intent2.putExtra("baseName", baseName);
                intent2.putExtra("lockName", lockName);
                intent2.putExtra("doorId", doorId);
                intent2.putExtra("lockModle", lockModel);
                intent2.setClass(this, MaintenanceReportActivity.class);
                startActivity(intent2);
                break;
            case R.id.btn_ok:
                // Setting the flag before the status read makes the reply first gate leaving and
                // then trigger leaveBase.
                isClickLeaveBase = true;
                getLockStutas();
                break;
        }
    }

    /**
     * Chooses how to learn the lock state before leaving: model "4" uses a BLE advertisement scan,
     * Wi-Fi mode uses wifiGetLockInfo, and other cases use the connection type captured in
     * initView. Each route ends in leaveBase, either directly or through onMoonEvent and
     * uploadLockStutas.
     */
    private void getLockStutas() {
        if (lockModel != null && lockModel.contains("4")) {
            ScanBleDialog.show(this);
            // The scan dialog is dismissed after 15 s whether or not the device was seen; the scan
            // itself stops only on a match or on the next tap.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ScanBleDialog.dimiss();
                    timer.cancel();
                }
            }, 1000 * 15);
            // Below API 18 the scan is skipped, and the Wi-Fi or connection-type branch runs
            // instead.
            if (Build.VERSION.SDK_INT >= 18) {
                // A callback left from an earlier tap is stopped first, so it cannot call
                // leaveBase alongside the new one.
                if (leScanCallback != null) {
                    BleModule.getInstance().stopScan(leScanCallback);
                }
                leScanCallback = new BluetoothAdapter.LeScanCallback() {
                    @Override
                    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                        // Only advertisements carrying this visit's device name count, and
                        // deviceName must be non-null here.
                        if (deviceName.equals(device.getName())) {
                            LogUtils.e(Utils.bytesToHexString(scanRecord));
                            // When bytes 5 and 6 carry the two marker values, the code leaves only
                            // if byte 8 is not -1 and the third character of its binary string is
                            // '0'. Any other advertisement from this device leaves at once.
                            if (scanRecord[5] == Utils.hexStringToBytes("54")[0]&&scanRecord[6] == Utils.hexStringToBytes("52")[0]) {
                                byte[] b1 = {scanRecord[8]};
                                if (b1[0] != -1 && '0' == Utils.bytes2BinaryStr(b1).charAt(2)) {
                                    ScanBleDialog.dimiss();
                                    // Passing this callback to stopScan ends the same scan it
                                    // belongs to.
                                    BleModule.getInstance().stopScan(this);
                                    leaveBase();
                                }
                            }else {
                                ScanBleDialog.dimiss();
                                BleModule.getInstance().stopScan(this);
                                leaveBase();
                            }
                        }
                    }
                };
                BleModule.getInstance().scan(leScanCallback);
                return;
            }
        }

        // In Wi-Fi mode, the reply comes back under the WIFI tag in onMoonEvent, which dismisses
        // this loading dialog.
        if (mode != null && mode.equals("1")) {
            LoadingDialog.show(this, "");
            wifiOperate.wifiGetLockInfo(nkey);
        } else {
            switch (lockType) {
                case 28:
                    // When BLE is not connected, the user may still leave without a status upload
                    // after confirming.
                    if (!BleModule.getInstance().isConnected()) {
                        showUnConnectedDialogs(getString(R.string.disconnect_ble_confirm_door_off), getString(R.string.point));
                        return;
                    }
                    bleOperate.readLockStatus();
                    break;
                case 30:
                    // Replies for type 30 are uploaded without the bolt being checked.
                    bleOperate.cmccGetDevice();
                    break;
                default:
                    // Other connection types have no status read and leave directly.
                    leaveBase();
                    break;
            }
        }
    }

    /**
     * Confirming leaves without any lock status, while cancelling keeps the user on the visit.
     */
    private void showUnConnectedDialogs(String message, String title) {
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

    private void showMyDialog() {
        showMyDialogs(getString(R.string.no_image_leave_base_discrib), getString(R.string.point));

    }

    /**
     * Asks the user to confirm leaving with no photo; confirming restarts getLockStutas from the
     * top.
     */
    private void showMyDialogs(String message, String title) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                getLockStutas();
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

    /**
     * Posts the leave time (device clock, yyyy-MM-dd HH:mm:ss) and the typed reason against logId.
     * On success it opens the leave-photo dialog and reads the lock state once more.
     */
    private void leaveBase() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new Date());
        String url = "openLog/updateOpenLog";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("logId", logId);
        requestParam.putStr("leaveTime", date);
        requestParam.putStr("openReason", etOpenAim.getText().toString());
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(OffSiteTimeActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                // The flag is cleared only on success; after a failure or error it stays set, so a
                // later status reply can still lead back here.
                isClickLeaveBase = false;
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Timer timer = new Timer();
                timer.cancel();
                // Visits that have a start time broadcast an xdnj- event with the message "1" to
                // other EventBus subscribers.
                if (time != null) {
                    EventBus.getDefault().post(new MessageEvent("xdnj-","1"));
                }
                // The dialog's add item opens the picker for leave photos, limited to what remains
                // of maxImgCount; with 1 already chosen, the limit is 2.
                SelectPicDialog.show(OffSiteTimeActivity.this, new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        picContentType = 1;
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(OffSiteTimeActivity.this, ImageGridActivity.class);
                        intent.putExtra("num", 0);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    }
                });
                // The dialog button uploads only when at least one leave photo is chosen;
                // otherwise it shows a prompt.
                SelectPicDialog.setBtnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selImageList != null && selImageList.size() != 0) {
                            uploadPictrues();
                        } else {
                            ToastUtils.show(OffSiteTimeActivity.this, getString(R.string.please_select_image));
                        }
                    }
                });
                // The lock status is queried again; the visit is closed, so the reply is only
                // reported (onMoonEvent), without leaving again.
                if (BleModule.getInstance().getConnectionType() == 30) {
                    bleOperate.cmccGetDevice();
                } else if (mode != null && mode.equals("1")) {
                    LoadingDialog.show(OffSiteTimeActivity.this, "");
                    wifiOperate.wifiGetLockInfo(nkey);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(OffSiteTimeActivity.this, errorMsg);
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Scales each leave photo with ImageFactory.ratio(path, 360, 600), stamps it, encodes it to
     * Base64 and appends it to newImagePathBase64, joined by SEPARATOR. Three photos a, b and c
     * give "a@b@c". Whatever the outcome, the dialogs close and the activity finishes.
     */
    private void uploadPictrues() {
        LoadingDialog.show(this, "");
        for (int i = 0; i < selImageList.size(); i++) {
            path1 = selImageList.get(i).path;
            Bitmap bitmap = imageFactory.ratio(path1, 360, 600);
            // HH is the 0-23 hour, so a photo taken at 00:30 is stamped 00:30. Each stamp (time,
            // then names, then coordinates) is drawn onto the bitmap returned by the previous
            // step.
            Bitmap makerBitmap = ImageMakerUtils.drawTextToLeftBottom(this, bitmap, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), 11, getResources().getColor(R.color.color_gray1), 15, 30);
            Bitmap makerTimeBitmap = ImageMakerUtils.drawTextToLeftBottom(this, makerBitmap, baseName + "  " + lockName, 13, getResources().getColor(R.color.color_gray1), 15, 15);
            Bitmap makerPositionBitMap = ImageMakerUtils.drawTextToLeftTop(this, makerTimeBitmap, getString(R.string.lng) + lng + "    " + getString(R.string.lat) + lat, 13, getResources().getColor(R.color.color_gray1), 15, 15);
            imageBase64 = Base64.bitmapToBase64(makerPositionBitMap);
            // The separator goes after every item except the last.
            if (i < selImageList.size() - 1) {
                String newImageBase64 = imageBase64 + SEPARATOR;
                newImagePathBase64 += newImageBase64;
            } else {
                newImagePathBase64 += imageBase64;
            }
        }

        String url = "openLog/pictureUploadInterfaceIos";
        // Sent once after the loop, as a single string holding all the photos.
        OkHttpHelper.getInstance().post_upLoadPic(url, SharePrefrenceUtils.getInstance().getAccount(), logId, newImagePathBase64, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                SelectPicDialog.dimiss();
                finish();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                SelectPicDialog.dimiss();
                finish();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                SelectPicDialog.dimiss();
                finish();
            }
        });
    }

    /**
     * Stamps and uploads one work photo to the same endpoint as the leave photos, with smaller
     * text. Unlike uploadPictrues, it keeps the activity open, and it only closes the loading
     * dialog whatever the outcome.
     */
    private void uploadWorkPictrues(ImageItem imageItem) {
        LoadingDialog.show(this, "");
        path1 = imageItem.path;
        Bitmap bitmap = imageFactory.ratio(path1, 360, 600);
        Bitmap makerBitmap = ImageMakerUtils.drawTextToLeftBottom(this, bitmap, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), 10, getResources().getColor(R.color.color_gray1), 15, 30);
        Bitmap makerTimeBitmap = ImageMakerUtils.drawTextToLeftBottom(this, makerBitmap, baseName + "  " + lockName, 11, getResources().getColor(R.color.color_gray1), 15, 15);
        Bitmap makerPositionBitMap = ImageMakerUtils.drawTextToLeftTop(this, makerTimeBitmap, getString(R.string.lng) + lng + "    " + getString(R.string.lat) + lat, 8, getResources().getColor(R.color.color_gray1), 10, 10);
        workImageBase64 = Base64.bitmapToBase64(makerPositionBitMap);
        String url = "openLog/pictureUploadInterfaceIos";
        OkHttpHelper.getInstance().post_upLoadPic(url, SharePrefrenceUtils.getInstance().getAccount(), logId, workImageBase64, new BaseCallback() {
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
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Joins the Base64 images sent in one upload.
     */
    private static final String SEPARATOR = "@";
    /**
     * Countdown seconds for the leave button, shared with the counting thread in
     * setBtnOkCountDown; it ends at -1.
     */
    int second = 10;

    /**
     * Created together with the activity; it carries the elapsed-clock runnable, which onDestroy
     * removes.
     */
    Handler handler = new Handler();
    /**
     * Reschedules itself every second while time is set, so it keeps running until onDestroy
     * removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time != null) {
                formatMiss = FormatMiss(time);
                timer.setText(formatMiss);
                handler.postDelayed(this, 1000);
            }
        }
    };

    //拍照种类，0工作图片上传，1离岗图片上传
    int picContentType = 0;

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.photograph));
                showDialog(
                        new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                switch (position) {
                                    case 0:
                                        // Choosing the photo option marks the next picker result
                                        // as a work photo and limits selection to maxImgWorkCount
                                        // minus the work photos already held, for example 3 - 1 =
                                        // 2.
                                        new PositionUtils(OffSiteTimeActivity.this).getPosition();
                                        picContentType = 0;
                                        ImagePicker.getInstance().setSelectLimit(maxImgWorkCount - selWorkImageList.size());
                                        Intent intent = new Intent(OffSiteTimeActivity.this, ImageGridActivity.class);
                                        intent.putExtra("num", 0);
                                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        },
                        names);
                break;
            default:
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Every work photo picked during the visit, kept apart from selImageList, which holds the
     * leave photos.
     */
    private ArrayList<ImageItem> selWorkImageList = new ArrayList<>();
    private String workImageBase64;
    String newWorkImagePathBase64 = "";

    /**
     * Shows the dialog only while the activity is not finishing, but always returns it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        LogUtils.e(messageEvent.getTag().toString());
        if (messageEvent.getTag().equals("WIFI")) {
            // On a Wi-Fi data error, the device search restarts from attempt 0 on a new thread.
            if (messageEvent.getMessage().equals("WifiDataErr")) {
                scanTimes = 0;
                new Thread(searchWifiDeviceRunnable).start();
            } else {
                Gson gson = new Gson();
                Map<String, String> map = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);
                //获取门锁状态
                if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                    // Gson turns a numeric 0 into 0.0, which reads "0.0"; stripping ".0" gives
                    // "0".
                    lockBoltStatus = String.valueOf(map.get("DoorTstatus")).replace(".0", "");
                    doorContactStatus = String.valueOf(map.get("DoorCstatus")).replace(".0", "");
                    LoadingDialog.dimiss();
                    // As over BLE (case 28): leaving needs bolt status "0".
                    if (isClickLeaveBase && !"0".equals(lockBoltStatus)) {
                        showDoorIsOpenDialogs(getString(R.string.door_open_can_not_left), getString(R.string.point));
                    } else {
                        uploadLockStutas();
                    }
                }
                if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                    LoadingDialog.dimiss();
                    ToastUtils.show(this, "获取门锁状态失败");
                }
                //上报登录key
                if ("51".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                    // Setting scanTimes to 10 ends the search loop after its current sleep; the
                    // device is then notified with the login key.
                    scanTimes = 10;
                    wifiOperate.wifiNotifyDevice(wifiMac, map.get("loginKey"));
                }
                // A successful cmd 31 triggers a fresh lock-info read, whose reply comes back
                // through here again.
                if ("31".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                    LoadingDialog.dimiss();
                    wifiOperate.wifiGetLockInfo(nkey);
                }
            }
        }

        if (messageEvent.getTag() == "BleModule") {
            Gson gson = new Gson();
            Map<String, String> map = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);
            switch (BleModule.getInstance().getConnectionType()) {
                case 28:
                    //获取门锁状态
                    if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        lockBoltStatus = String.valueOf(map.get("DoorTstatus")).replace(".0", "");
                        doorContactStatus = String.valueOf(map.get("DoorCstatus")).replace(".0", "");

                        // A bolt value other than "0" blocks only a leave tap; background reads
                        // upload any state.
                        if (isClickLeaveBase) {
                            if ("0".equals(lockBoltStatus)) {
                                uploadLockStutas();
                            } else {
                                showDoorIsOpenDialogs(getString(R.string.door_open_can_not_left), getString(R.string.point));
                            }
                        } else {
                            uploadLockStutas();
                        }

                    }

                    // For example, a battery of 87 is parsed to 87.0 and shown as "87.0%". Model
                    // "4" locks upload the value and are disconnected afterwards.
                    if ("6".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        double battery = Double.valueOf(map.get("battery"));
                        power = String.valueOf(battery) + "%";
                        txPower.setText(getString(R.string.energy) + ": " + power);
                        updataLockBattery(battery);
                        if ("4".equals(lockModel)) {
                            BleModule.getInstance().disconnect();
                        }
                    }
                    //获取门锁状态-失败
                    if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, "获取门锁状态失败");
                    }
                    break;
                case 30:
                    //获取门锁状态
                    if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // Type 30 statuses are strings of which only the first character is kept,
                        // and the bolt is not checked before uploading.
                        lockBoltStatus = map.get("lockBoltStatus").substring(0, 1);
                        doorContactStatus = map.get("doorContactStatus").substring(0, 1);

                        uploadLockStutas();
                    }
                    //获取门锁状态-失败
                    if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, "获取门锁状态失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Warns that the door is open; the only button just closes the dialog, and isClickLeaveBase
     * stays set.
     */
    private void showDoorIsOpenDialogs(String message, String title) {

        customNewDialog = new CustomNewDialog(this);
        customNewDialog.setTitle(title);
        customNewDialog.setMessage(message);
        customNewDialog.setYesOnclickListener(getString(R.string.ok), new CustomNewDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customNewDialog.dismiss();
            }
        });
        customNewDialog.show();
    }


    /**
     * Posts the latest bolt and door-contact values for realLockId. Leave taps and background
     * reads share this path, and on success it goes on to leaveBase only while isClickLeaveBase is
     * set.
     */
    private void uploadLockStutas() {
        String url = "lockStatusLog/addLockStatusLog";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("lockId", realLockId);
        requestParam.putStr("lockBoltStatus", lockBoltStatus);
        requestParam.putStr("doorContactStatus", doorContactStatus);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(OffSiteTimeActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                ToastUtils.show(OffSiteTimeActivity.this, getString(R.string.upload_lock_stutas_success));

                if (isClickLeaveBase) {
                    leaveBase();
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(OffSiteTimeActivity.this, errorMsg);
            }
        });
    }

    /**
     * Calls wifiConnectDevice up to five times, 5 s apart, on its own thread; onMoonEvent shares
     * scanTimes and stops the loop early by setting it to 10.
     */
    Runnable searchWifiDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            while (scanTimes < 5) {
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

    @Override
    public void onBackPressed() {

    }

    /**
     * Created in initView around the timer view and stopped in onDestroy.
     */
    TimeThread timeThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through the generated ViewBinder; the views stay null until
        // this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Rounds half up to two decimals, so 30.12567 becomes 30.13.
        BigDecimal Lat = new BigDecimal(aMapLocation.getLatitude());
        BigDecimal Lng = new BigDecimal(aMapLocation.getLongitude());
        lat = String.valueOf(Lat.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        lng = String.valueOf(Lng.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    private void updataLockBattery(double battery) {
        // Only model "4" locks upload a battery value, sent as a fraction (87.0 becomes 0.87), and
        // the reply is ignored. lockModel must be non-null here.
        if (lockModel.equals("4")) {
            String url = "/lock/AddLockLockBattery";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("lockid", realLockId);
            requestParam.putDouble("battery", battery / 100);
            OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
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
     * Builds a rounded-rectangle background with 25 dp corners, filled with the given colour
     * resource, for the leave button.
     */
    private GradientDrawable shape(int resColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shape.setCornerRadius(com.lzy.imagepicker.util.Utils.dp2px(this, 25));
        shape.setColor(ContextCompat.getColor(this, resColor));
        return shape;
    }

    /**
     * Locks the leave button during the countdown. A background thread sleeps one second, sends
     * the current count and then decrements it, so the button reads "10s" down to "1s" and unlocks
     * when 0 arrives, about 11 s in.
     */
    private void setBtnOkCountDown() {
        btnOk.setEnabled(false);
        if (Build.VERSION.SDK_INT >= 16) {
            btnOk.setBackground(shape(R.color.color_gray));
        }
        Runnable runnable1 = new Runnable() {
            @Override
            public void run() {
                // second counts from 10 down to 0 inclusive, which makes 11 messages, and the loop
                // stops at -1.
                while (second > -1) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = new Message();
                    message.what = second;
                    handler1.sendMessage(message);
                    second--;
                }

            }
        };
        // Created on the thread that calls setBtnOkCountDown, so handleMessage runs there. It is
        // assigned before the thread starts, so the first message never finds it null.
        handler1 = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        btnOk.setEnabled(true);
                        // setBackground exists only from API 16, so older devices keep their
                        // current background.
                        if (Build.VERSION.SDK_INT >= 16) {
                            btnOk.setBackground(shape(R.color.color_blue));
                        }
                        btnOk.setText(getString(R.string.leave_base));
                        break;
                    default:
                        btnOk.setText(String.valueOf(msg.what) + "s");
                        break;
                }
            }
        };
        new Thread(runnable1).start();
    }
}
