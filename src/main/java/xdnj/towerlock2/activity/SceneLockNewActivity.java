/*
 * Runs on-site unlocking of a base's door lock over Bluetooth LE. A location fix from AMap
 * (Chinese locale) or Google fused location filters the bases from BaseDataHodler to those within
 * 200 of the user. These are shown as expandable groups whose single child is a grid of doors
 * loaded from base/getBaseDetail. Tapping a door copies its lock identity into fields and obtains
 * keys by manual or automatic authorization. connectAndUnlock then starts a scan and a progress
 * thread, and BleModule replies arrive as EventBus events that step through a command sequence per
 * connection type before the outcome is logged.
 */
package xdnj.towerlock2.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.BaseNewListBean;
import xdnj.towerlock2.bean.HomeMachineRoomBean;
import xdnj.towerlock2.bean.MapBean;
import xdnj.towerlock2.bean.newMapdatabean;
import xdnj.towerlock2.bean.UnlockAuthorityBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.datahodler.BaseDataHodler;
import xdnj.towerlock2.greendao.Auth;
import xdnj.towerlock2.greendao.AuthdbHelper;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.loading.ProgressBarDiaLog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.Distance;
import xdnj.towerlock2.utils.GPSUtils;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.Gps;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.MyDateUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.UiUtils;

/**
 * 现场开锁
 */
public class
SceneLockNewActivity extends BaseActivity implements View.OnClickListener, LocationListener,
        AMapLocationListener, GoogleApiClient.ConnectionCallbacks, AdapterView.OnItemClickListener {
    /**
     * Delay in milliseconds between the "setLisSuc" event and sending the first command to the
     * lock, used as the Timer delay in onMoonEvent.
     */
    private int CONNECT_ADN_END_TIME = 500;
    /**
     * Arrow image of the group row inflated most recently; every getGroupView call replaces it.
     */
    private ImageView jiantou;
    private Context context;
    private List<BaseNewListBean.BaseListBean> list = new ArrayList<>();
    private String doorId;
    private HomeMachineRoomBean doorsBean;
    private BleOperate bleOperate;
    /**
     * Lock id as the server knows it (getLockId, or "lockId" in responses); sent as lockId in
     * authorization, status and open-log requests, while lockId below holds the lock number used
     * in the Bluetooth commands.
     */
    private String realLockId;
    /**
     * 锁类型，取自蓝牙模块的连接类型
     */
    private int lockType;
    /**
     * Lock number returned by authorization (getLockNo, or lockNo after manual auth) and passed to
     * bleOperate.unLock.
     */
    private String unlockId;
    /**
     * nKey from authorization, sent with the adjust and unLock commands.
     */
    private String unlockNkey;
    /**
     * 授权类型
     */

    private String authType = "2";
    /**
     * 申请类型
     */
    private String applyType = "1";
    /**
     * Both account fields are read from preferences once, when the activity object is constructed;
     * autoAuth sends them as account and loginUserAccount, and manualAuth sends account.
     */
    private String account = SharePrefrenceUtils.getInstance().getAccount();
    private String loginUserAccount = SharePrefrenceUtils.getInstance().getAccount();
    /**
     * Filled from the BLENAME extra, then overridden by BLEID when that extra is present.
     */
    private String bleId;
    private UnlockAuthorityBean unlockAuthorityBean;
    /**
     * Copied from the optional "account" extra in initData.
     */
    private String newAccount;

    /**
     * Bluetooth device name of the selected door's lock; in lock mode the scan callback connects
     * to a device reporting this name, and connectAndUnlock needs it non-empty to arm its 15 s
     * timeout.
     */
    String bleToothId;
    //手动授权id
    String manualAuthId = null;
    //蓝牙连接状态
    int bleConnectStatus = 0;
    /**
     * Progress step: reset to 0 by connectAndUnlock, sent as msg.what and incremented by the
     * progress thread, and also read by the handler to build the percentage text.
     */
    int count = 1;
    /**
     * Identity of the live progress thread; volatile so a worker sees when connectAndUnlock
     * installs a new thread, which makes the old loop stop.
     */
    private volatile Thread progressThread;
    /**
     * Main-thread handler created in initView; it receives progress steps from the worker thread
     * and the 512 message from the connection timeout.
     */
    Handler handler;
    /**
     * When true the progress thread sleeps 2 ms instead of 150 ms per step, so the bar runs out
     * quickly once a result or failure is in.
     */
    Boolean isFinish = false;
    //蓝牙锁连接模式
    boolean isConnectBleLock = true;
    //判断是否是有蓝牙锁的机房
    boolean hasBleLock = false;

    /**
     * Number of progress steps: 100 in key mode, 200 when connecting straight to a lock. With 200
     * the handler shows count / 2, so step 150 reads as 75%.
     */
    int maxCount = 100;
    //判断是否点击了离开机房
    private Boolean isClickLeaveBase = false;
    /**
     * Made visible when no base data exists or no base is within range; hidden once a nearby base
     * is found or a base is picked in MachineRoomActivity.
     */
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    private BaseNewListBean bases;
    private Location location;
    private GoogleApiClient googleApiClient;
    /**
     * True for a Chinese locale: selects AMap over Google location at start-up and GCJ-02
     * conversion in the Google callback.
     */
    private boolean zh;
    //获取我的经度
    private Double myLocationLongitude;
    //获取我的纬度
    private Double myLocationLatitude;
    /**
     * Dialog built anew by each showDialogs call; its button handlers dismiss whichever instance
     * this field holds.
     */
    private CustomDialog customDialog;
    /**
     * Prefix of the authInfo string and the user id sent in the type-31 unlock command.
     */
    private String userId = "0000";
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Set by both unlockSuccess and unlockFailed; afterwards door taps are ignored and
     * setItemClickListener no longer replaces the listener.
     */
    private boolean isUnlockComplate = false;
    /**
     * Distance from the user to the base last examined in initView, in the units
     * Distance.getDistance returns.
     */
    private double distance;

    /**
     * Lock number of the selected door (getLockNo, or lockNo after manual auth); used in CMCC
     * commands and the manual-auth lookup, and passed to OffSiteTimeActivity.
     */
    private String lockId;
    @BindView(R.id.left)
    ImageButton left;

    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.relative_all)
    RelativeLayout relativeAll;
    @BindView(R.id.change_machine_room)
    Button changeMachineRoom;
    @BindView(R.id.listview)
    ExpandableListView listview;
    /**
     * Name of the highlighted door, set in onBindViewHolder and passed on to the next screen.
     */
    private String lockName;
    private String baseName;
    /**
     * Base number sent in detail, authorization and log requests; set from MachineRoomActivity's
     * result and overwritten by the tapped door's base number.
     */
    private String baseNo;
    /**
     * Base number for display: from the picked base, then from the base detail response.
     */
    private String basenum;
    //机房编号
    private TextView bianhao;
    /**
     * Grid of the child row inflated last; setLoadData attaches the current door adapter to it.
     */
    private RecyclerView recly4;
    /**
     * logId from the openLog/saveOpenLog response, handed to OffSiteTimeActivity.
     */
    private String logId;
    /**
     * Holder created most recently by onCreateViewHolder.
     */
    private MyRecyclerViewAdapter.MyViewHolder holder;
    /**
     * Door grid adapter; getChildView can swap in a new instance, and setLoadData binds whichever
     * instance is current.
     */
    private MyRecyclerViewAdapter myRecyclerViewAdapter;

    @BindView(R.id.expandable_linearlayout)
    LinearLayout expandableLinearlayout;
    /**
     * Scratch list of base names rebuilt by every getGroupView call.
     */
    private List<String> listBeanArrayList1 = new ArrayList<String>();
    private ArrayList<String> xiangxiWeizhiList;
    //适配器
    private ExpandableListAdapter mAdapter;
    private ExpandableListView listnewview;
    /**
     * Bases from BaseDataHodler, the input to the distance filter in initView.
     */
    private List<newMapdatabean.BaseList> baseMachineList;
    private MapBean baseList;

    /**
     * Bases within 200 of the user; these are the list's groups unless a base was picked in
     * MachineRoomActivity.
     */
    private List<newMapdatabean.BaseList> someList = new ArrayList<newMapdatabean.BaseList>();
    private List<Double> doubleList;
    /**
     * bKey from authorization, passed to the CMCC time-adjust and unlock commands.
     */
    private String manageKey;
    /**
     * Door highlighting on tap stays on until unlockSuccess clears it.
     */
    private boolean isOpen = true;
    private ExpandableListView expandableListView;
    /**
     * Reset to true by connectAndUnlock; for connection type 32 the first successful cmd 1 reply
     * is skipped and the second sets isFinish.
     */
    private boolean znylIsFirstData = true;
    /**
     * 16 characters cut from a type-32 reply and sent back in znylLogin.
     */
    private String random;
    private int pageNo = 1;
    /**
     * When true, each child view inflated in nearby-list mode expands group 0.
     */
    private boolean isFirst = false;
    private boolean isClick = false;
    /**
     * Index of the nearby group whose details were last requested.
     */
    private int clickPosition = 0;
    private int requestCode;
    /**
     * Copy of requestCode that the adapter reads: 1 switches it to a single group titled with the
     * picked base.
     */
    private int resultNewCode;
    private String authMode;


    @Override
    public int getLayout() {
        return R.layout.activity_scene_lock_new;
    }

    /**
     * 获取 我的位置
     */
    @Override
    public void initView() {
        //判断区域
        GetLanguageUitil languageUitil = new GetLanguageUitil();
        // The locale decides the location source; its callback overwrites the coordinates whenever
        // a fix arrives.
        zh = languageUitil.isZh();
        if (zh) {
            getPosition();
        } else {
            getGooglePosition();
        }
        center.setText(getString(R.string.scene_unlock));
        left.setOnClickListener(this);
        txRight.setText(getString(R.string.more_base));
        txRight.setVisibility(View.VISIBLE);
        txRight.setOnClickListener(this);
        right.setVisibility(View.GONE);
        right.setOnClickListener(this);
        changeMachineRoom.setOnClickListener(this);
        listnewview = new ExpandableListView(this);
        mAdapter = new MyNewExpandableListViewAdapter();
        // Same view as the Butter Knife listview field (R.id.listview), looked up again here.
        expandableListView = (ExpandableListView) findViewById(R.id.listview);
        expandableListView.setOnItemClickListener(this);
        // The nearby list is only built when baseMachineList has been filled from BaseDataHodler.
        if (baseMachineList != null) {
            someList.clear();
            doubleList = new ArrayList<Double>();
            doubleList.clear();
            for (int i = 0; i < baseMachineList.size(); i++) {
                baseName = baseMachineList.get(i).getBaseName();
                String baseLongitude = baseMachineList.get(i).getBaseLongitude();
                String baseLatitude = baseMachineList.get(i).getBaseLatitude();
                // Without both coordinates a base goes into neither list.
                if (myLocationLongitude != null && myLocationLatitude != null) {
                    // Double.valueOf throws if a base's longitude or latitude string is null or
                    // not numeric.
                    distance = Distance.getDistance(Double.valueOf(baseLongitude), Double.valueOf(baseLatitude), myLocationLongitude, myLocationLatitude);
                    // Only bases within 200 become groups: a distance of exactly 200 is kept,
                    // while 200.5 only goes into doubleList.
                    if (distance > 200) {
                        doubleList.add(distance);
                    } else {
                        someList.add(baseMachineList.get(i));
                        framelayout.setVisibility(View.GONE);
                    }
                }
            }

            // With no base in range the framelayout view is shown instead of the groups.
            if (someList.size() != 0) {
                framelayout.setVisibility(View.GONE);

            } else {
                framelayout.setVisibility(View.VISIBLE);

            }
            // The door adapter exists before any details arrive; its item count is 0 while
            // doorsBean is null.
            myRecyclerViewAdapter = new MyRecyclerViewAdapter(SceneLockNewActivity.this);
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    LogUtils.e(String.valueOf(i));
                    // After a base was picked in MachineRoomActivity, tapping the group reloads
                    // that base (the field baseNo) rather than a nearby one.
                    if (requestCode == 1 && String.valueOf(requestCode) != null) {
                        setLoadData(baseNo);
                    } else {
                        if (someList != null) {
                            // Group i maps to someList index i, the same order getGroupView uses
                            // for its titles.
                            String baseNo = someList.get(i).getBaseNo();
                            int id = expandableListView.getId();
                            LogUtils.e(String.valueOf(id));
                            // Details are fetched only when a collapsed group is tapped; returning
                            // false below lets the list expand or collapse the group as usual.
                            if (!expandableListView.isGroupExpanded(i)) {
                                clickPosition = i;
                                baseName = someList.get(i).getBaseName();
                                setLoadData(baseNo);
                            }
                        }
                    }

                    return false;
                }
            });

            expandableListView.setAdapter(mAdapter);
        }
        // Messages carry either a progress step (0 up to maxCount - 1) or 512, the connection
        // timeout from connectAndUnlock.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // On timeout the progress dialog closes; with hasBleLock false only a toast is
                // shown, otherwise the direct-lock dialog is offered and the percentage update
                // below still runs.
                if (msg.what == 512) {
                    ProgressBarDiaLog.dimiss();
                    if (!hasBleLock) {
                        ToastUtils.show(SceneLockNewActivity.this, getString(R.string.the_door_no_ble_lock));
                        return;
                    }
                    showDialogs(getString(R.string.not_search_ble_key_describe), getString(R.string.point));


                }
                // maxCount - 1 is the last step the thread sends, so it marks completion: with
                // maxCount 100, steps 0 to 98 update the percentage and step 99 shows the finish
                // text.
                if (msg.what < maxCount - 1 || msg.what == 512) {
                    if (maxCount == 100) {
                        ProgressBarDiaLog.setInterpolator(2);
                        ProgressBarDiaLog.setText(getString(R.string.is_unlocking) + String.valueOf(count) + "%");
                    } else {
                        ProgressBarDiaLog.setInterpolator(1);
                        ProgressBarDiaLog.setText(getString(R.string.is_unlocking) + String.valueOf(count / 2) + "%");
                    }
                } else {
                    ProgressBarDiaLog.setInterpolator(10);
                    ProgressBarDiaLog.setText(getString(R.string.unlock_finish));
                    // A finished run with no live BleModule connection still shows the finish
                    // text, plus a toast that no lock was found.
                    if (!BleModule.getInstance().isConnected()) {
                        ToastUtils.show(SceneLockNewActivity.this, getString(R.string.not_search_ble_lock));
                    }
                    // The progress dialog stays up for 1000 ms after the finish text, then is
                    // dismissed from the timer's thread.
                    Timer timer = new Timer(); //延时1秒关闭进度框
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            ProgressBarDiaLog.dimiss();
                        }
                    }, 1000);
                }
            }
        };


    }

    /**
     * Asks whether to connect straight to the lock: OK sets hasBleLock, which makes
     * connectAndUnlock pick lock mode and 200 steps; Cancel only closes the dialog.
     */
    private void showDialogs(String notSearchBleKeyDescribe, String message) {
        customDialog = new CustomDialog(SceneLockNewActivity.this);
        customDialog.setTitle(notSearchBleKeyDescribe);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                isConnectBleLock = true;
                hasBleLock = true;
                connectAndUnlock(getString(R.string.conncting_ble_lock));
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
    protected void onStart() {
        super.onStart();
        // googleApiClient exists only for non-Chinese locales; connecting leads to onConnected,
        // which requests location updates.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * 注意关闭 防止耗材
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Disconnecting ends the fused location updates requested in onConnected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * 海外位置 定位
     */

    private void getGooglePosition() {
        // Only builds the client; onStart connects it.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * 国内定位
     */
    private void getPosition() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields stay null until ButterKnife.bind below has run.
        super.onCreate(savedInstanceState);
        //绑定黄油刀
        ButterKnife.bind(this);
    }

    /**
     * 显示右上角的设置按钮
     */
    private void uploadDataPullOut() {

        // Shown after a failed unlock; tapping it opens MaintenanceReportActivity with the current
        // base and door.
        right.setVisibility(View.VISIBLE);
        right.setImageResource(R.drawable.setting);
        instence = SceneLockNewActivity.this;

    }

    private SceneLockNewActivity instence;

    @Override
    public void initData() {
        // Bluetooth name of the user's key; in key mode the scan callback connects to the device
        // with this name, and connectAndUnlock reads it again before each attempt.
        myBleKey = SharePrefrenceUtils.getInstance().getMyBlueToothKey();
        bleOperate = new BleOperate();
        bleId = (String) getIntent().getSerializableExtra("BLENAME");
        // The activity must be started with extras; both coordinates below come from them.
        Bundle extras = getIntent().getExtras();
        if (extras.getSerializable("account") != null) {
            newAccount = extras.getSerializable("account").toString();

        }
        if (getIntent().getSerializableExtra("BLEID") != null) {
            bleId = getIntent().getSerializableExtra("BLEID").toString();
        }
        MapBean baseList = BaseDataHodler.getInstance().getData();
        // A missing coordinate extra becomes the string "null" and parseDouble throws
        // NumberFormatException.
        myLocationLongitude = Double.parseDouble(String.valueOf(extras.get("myLocationLongitude")));
        myLocationLatitude = Double.parseDouble(String.valueOf(extras.get("myLocationLatitude")));
        // Base data decides the first state of framelayout: hidden when a MapBean is present.
        if (baseList != null) {
            baseMachineList = baseList.getBaseList();
            framelayout.setVisibility(View.GONE);
        } else {
            framelayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

    }

    //我的蓝牙key
    String myBleKey;
    /**
     * Scan callback with two modes chosen by isConnectBleLock: lock mode matches the selected
     * lock's name, and key mode matches the user's key name.
     */
    BluetoothAdapter.LeScanCallback le = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            // Lock mode: a matching name triggers connect and stops the scan; lockType is forced
            // to 28 until onMoonEvent rereads it.
            if (isConnectBleLock) {
                if (bleToothId != null && bleToothId.equals(bluetoothDevice.getName())) {
                    BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
                    BleModule.getInstance().stopScan(le);
                    bleConnectStatus = 1;
                    lockType = 28;
                }
            } else if (bleConnectStatus == 0 && myBleKey.equals(bluetoothDevice.getName())) {
                bleConnectStatus = 1;
                // The connection type is read before connect runs, from whatever BleModule reports
                // at that moment.
                lockType = BleModule.getInstance().getConnectionType();
                BleModule.getInstance().stopScan(le);
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
                    }
                }, 3000);
            }


        }
    };

    /**
     * Progress worker started by connectAndUnlock; it feeds steps to handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stops at maxCount, or as soon as progressThread names another thread. At 150 ms per
            // step, 100 steps take about 15 s and 200 about 30 s; after isFinish each step takes 2
            // ms.
            while (count < maxCount && Thread.currentThread() == progressThread) {
                try {
                    if (isFinish) {
                        Thread.sleep(2);
                    } else {
                        Thread.sleep(150);
                    }
                } catch (
                        InterruptedException e)

                {
                    e.printStackTrace();
                }

                // Checked again after the sleep so a replaced thread sends no stray step.
                if (Thread.currentThread() != progressThread) {
                    break;
                }
                Message message = new Message();
                message.what = count;
                handler.sendMessage(message);
                count++;
            }
        }
    };

    /**
     * EventBus delivers on the main thread, so the toasts and view changes here need no handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final MessageEvent messageEvent) {
        LogUtils.e(messageEvent.getTag().toString());
        if (messageEvent.getTag() == "BleModule") {
            // Once the connection listener is set ("setLisSuc") after a scan match, the first
            // command for the connection type goes out after CONNECT_ADN_END_TIME: 28 adjust, 29
            // unLock, 30 cmccAdjustTime, 31 cmccUnlock, 32 znylGetRandom, and any other type
            // unLock.
            if (messageEvent.getMessage().equals("setLisSuc") && bleConnectStatus == 1) {
                Timer timer = new Timer();
                // lockType is refreshed from BleModule here, replacing the 28 forced by lock-mode
                // scanning.
                lockType = BleModule.getInstance().getConnectionType();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        //延时500ms 发送指令
                        switch (BleModule.getInstance().getConnectionType()) {
                            case 28:
                                bleOperate.adjust(lockType, unlockNkey);
                                break;
                            case 29:
                                bleOperate.unLock(lockType, unlockId, unlockNkey);
                                break;
                            case 30:
                                Long time1 = MyDateUtils.ms2s(System.currentTimeMillis());
                                bleOperate.cmccAdjustTime(time1, manageKey);
                                break;
                            case 31:
                                // authInfo joins userId and lockId, for example "0000" followed by
                                // the lock number.
                                String authInfo = userId + lockId;
                                Long time = MyDateUtils.ms2s(System.currentTimeMillis());
                                bleOperate.cmccUnlock(authInfo, userId, lockId, time, manageKey);
                                break;
                            case 32:
                                bleOperate.znylGetRandom();
                                break;

                            default:
                                bleOperate.unLock(lockType, unlockId, unlockNkey);
                                break;
                        }
                    }

                }, CONNECT_ADN_END_TIME);

            }

            // A "setLisSuc" message has no reply body, so handling stops after the command
            // scheduling above.
            if ("setLisSuc".equals(messageEvent.getMessage())) {
                return;
            }
            // Every other BleModule message is then read as a JSON
            // object with string "cmd" and "status" fields.
            Gson gson = new Gson();
            // Gson turns JSON numbers into Double inside the raw HashMap, so some values are not
            // Strings despite the declared type.
            Map<String, String> map = gson.fromJson(messageEvent.getMessage().toString(), HashMap.class);
            // Replies are routed by BleModule's current connection type, not by lockType.
            switch (BleModule.getInstance().getConnectionType()) {
                case 28:
                    // Type 28: a successful adjust (cmd 9) leads to unLock, using realLockId for
                    // ZNYL-named devices and unlockId otherwise; cmd 3 carries the unlock result.
                    if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        if (bleToothId.contains("ZNYL")) {
                            bleOperate.unLock(lockType, realLockId, unlockNkey);
                        } else {
                            bleOperate.unLock(lockType, unlockId, unlockNkey);
                        }
                    } else if ("9".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        // Failures set isFinish so the bar runs out fast; for example, 60
                        // remaining steps take about 120 ms.
                        isFinish = true;
                        ToastUtils.show(this, getString(R.string.adjust_failed));
                    } else if ("21".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        isFinish = true;
                        ToastUtils.show(this, getString(R.string.lock_authentication_failed));
                        isFinish = true;
                    }
                    if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        unlockSuccess();
                    }
                    if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        unlockFailed();
                    }

                    if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // Status values arrive as numbers: a Double 1 prints as "1.0" and becomes
                        // "1" after removing ".0".
                        lockBoltStatus = String.valueOf(map.get("DoorTstatus")).replace(".0", "");
                        doorContactStatus = String.valueOf(map.get("DoorCstatus")).replace(".0", "");
                        uploadLockStutas();
                    }
                    if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.obtain_lock));
                    }

                    break;
                case 29:
                    if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        unlockSuccess();
                    }
                    if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                        unlockFailed();
                    }
                    break;

                case 30:
                    // Type 30: a successful time adjust (cmd 33) sends cmccUnlock with an empty
                    // authInfo and user id "1111"; cmd 4 carries the unlock result.
                    if ("33".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        Long time = MyDateUtils.ms2s(System.currentTimeMillis());
                        bleOperate.cmccUnlock("", "1111", lockId, time, manageKey);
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

                        // Here the statuses are strings; only their first character is uploaded,
                        // and an empty string would throw.
                        lockBoltStatus = map.get("lockBoltStatus").substring(0, 1);
                        doorContactStatus = map.get("doorContactStatus").substring(0, 1);
                        uploadLockStutas();
                    }
                    if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {

                        ToastUtils.show(this, getString(R.string.obtain_lock));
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
                    if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        // Characters 12 to 27 of the random field (16 in all) go to znylLogin; a
                        // value shorter than 28 characters throws StringIndexOutOfBoundsException.
                        random = map.get("random").substring(12, 28);
                        bleOperate.znylLogin(random);
                    }
                    // A successful login (cmd 8) only shows a toast.
                    if ("8".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                        ToastUtils.show(this, getString(R.string.login_succed));
                        SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");//设置日期格式
                        df.format(System.currentTimeMillis());
                        df.format(System.currentTimeMillis() + 5 * 60 * 1000);
                    }
                    // The first successful cmd 1 reply after connecting is skipped; the next one
                    // sets isFinish.
                    if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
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
     * Handles a positive unlock reply: it freezes door selection and logs the result "1", and the
     * screen is left once saveOpenLog's response names a logId.
     */
    public void unlockSuccess() {
        isUnlockComplate = true;
        ToastUtils.show(this, getString(R.string.unlock_success));
        txRight.setVisibility(View.GONE);
        // Group taps now only toggle expansion and are consumed, so no base details are reloaded.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // 判断是否是展开状态
                if (expandableListView.isGroupExpanded(i)) {
                    expandableListView.collapseGroup(i);
                } else {
                    expandableListView.expandGroup(i);
                }
                return true; // true 表示此事件已经消费，不会触发单击事件
            }
        });
        expandableListView.setClickable(false);
        txRight.setVisibility(View.GONE);
        isOpen = false;
        isFinish = true;
        LoadingDialog.dimiss();
        // A manual authorization is removed from the local database once used, so the next unlock
        // on this lock must apply again.
        if (manualAuthId != null) {
            AuthdbHelper.getInstance().delManualAuthByAuthid(manualAuthId);
        }
        // For connection type 30 the device status is requested 10000 ms later; its cmd 1 reply is
        // uploaded by uploadLockStutas.
        if (BleModule.getInstance().getConnectionType() == 30) {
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
     * Passes the base, door and lock identity to OffSiteTimeActivity and finishes this screen, so
     * Back does not return here.
     */
    private void startMyActivity(String logId) {
        Intent intent = new Intent();
        intent.putExtra("logId", logId);
        intent.putExtra("baseNo", baseNo);
        intent.putExtra("basenum", basenum);
        intent.putExtra("baseName", baseName);
        intent.putExtra("lockName", lockName);
        intent.putExtra("doorId", doorId);
        intent.putExtra("lockId", lockId);
        intent.putExtra("realLockId", realLockId);
        intent.setClass(SceneLockNewActivity.this, OffSiteTimeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Handles a negative unlock reply: group taps are swallowed, the result "0" is logged and the
     * maintenance-report button appears. saveOpenLog's success handler opens OffSiteTimeActivity
     * for this result as well.
     */
    public void unlockFailed() {
        isUnlockComplate = true;
        txRight.setVisibility(View.GONE);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        isFinish = true;
        ToastUtils.show(this, getString(R.string.unlock_failed));
        LoadingDialog.dimiss();
        saveOpenLog("0");
        uploadDataPullOut();
    }


    private String doorContactStatus;
    private String lockBoltStatus;

    /**
     * Posts lockBoltStatus and doorContactStatus, which the cmd 1 handlers set right before
     * calling this.
     */
    private void uploadLockStutas() {
        String port = "lockStatusLog/addLockStatusLog";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("lockId", realLockId);
        requestParam.putStr("lockBoltStatus", lockBoltStatus);
        requestParam.putStr("doorContactStatus", doorContactStatus);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(),
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(SceneLockNewActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();

                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(SceneLockNewActivity.this, getString(R.string.upload_lock_stutas_success));
                        // A successful upload closes the activity after 500 ms only when
                        // isClickLeaveBase is set.
                        if (isClickLeaveBase) {
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        }

                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(SceneLockNewActivity.this, errorMsg);
                    }
                });
    }


    /**
     * 保存开锁日志
     *
     * @param openResult
     */
    private void saveOpenLog(String openResult) {
        // openType is 3 for connection types 28 and 30 and 1 otherwise; for example, a type-31
        // unlock logs openType 1.
        int openType = 1;
        if (BleModule.getInstance().getConnectionType() == 28 || BleModule.getInstance().getConnectionType() == 30) {
            openType = 3;
        }
        String port = "openLog/saveOpenLog";
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // openTime is local device time formatted as yyyy-MM-dd HH:mm:ss.
        String date = sDateFormat.format(new Date());
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("openResult", openResult);
        requestParam.putInt("openType", openType);
        requestParam.putStr("applyType", applyType);
        requestParam.putStr("authType", authType);
        requestParam.putStr("openTime", date);
        requestParam.putStr("lockId", realLockId);
        requestParam.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {

                Log.i("xdnj1234", data);
                Gson gson = new Gson();
                // The response must carry logId; without it toString throws before the next screen
                // opens.
                logId = gson.fromJson(data, Map.class).get("logId").toString();
                // The progress dialog is closed before leaving for OffSiteTimeActivity.
                ProgressBarDiaLog.dimiss();
                startMyActivity(logId);


            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(SceneLockNewActivity.this, errorMsg);
            }
        });
    }

    /**
     * 显示连接蓝牙锁进度
     *
     * @param tip
     */

    private void connectAndUnlock(String tip) {
        // Starts one connection attempt: it resets progress state and restarts scanning with le,
        // and in key mode it arms a 15 s timeout that can lead to the direct-lock dialog.
        myBleKey = SharePrefrenceUtils.getInstance().getMyBlueToothKey();
        znylIsFirstData = true;
        LoadingDialog.dimiss();
        // A new thread replaces progressThread; an older worker sees the change and stops at its
        // next check.
        progressThread = new Thread(runnable);
        // count must be reset before start, since the worker's loop condition reads it at once.
        count = 0;
        isFinish = false;
        //判断开锁需要的时间
        if (hasBleLock) {
            isConnectBleLock = true;
            maxCount = 200;
        } else {
            isConnectBleLock = false;
            maxCount = 100;
        }
        ProgressBarDiaLog.show(this, 200);
        ProgressBarDiaLog.setTips(tip);
        // 0 lets the key-mode scan branch accept its first match and tells the timeout that
        // nothing has connected.
        bleConnectStatus = 0;
        progressThread.start();
        //断开当前蓝牙连接
        BleModule.getInstance().disconnect();
        // A scan already running is stopped before scanning again with the same callback.
        if (BleModule.getInstance().isScanning()) {
            BleModule.getInstance().stopScan(le);
        }
        BleModule.getInstance().scan(le);
        //判断是否为空
        if (bleToothId != null && !"".equals(bleToothId) && !isConnectBleLock) {
            // In key mode with a known lock name, no match within 15000 ms switches to 200 steps
            // and sends 512; hasBleLock is set first so the handler offers the direct-lock dialog
            // rather than a toast.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (bleConnectStatus == 0) {
                        hasBleLock = true;
                        maxCount = 200;
                        Message message = new Message();
                        message.what = 512;
                        handler.sendMessage(message);
                    }
                }
            }, 15000);
        }
    }

    /**
     * 切换机房的 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is kept when a base was chosen. The group views and setLoadData test it for 1, the
        // code used to open MachineRoomActivity.
        if (resultCode == 1 && data != null) {
            this.requestCode = requestCode;
            resultNewCode = requestCode;
            Bundle bundle = new Bundle();
            bundle = data.getExtras();
            // String.valueOf turns a missing extra into the string "null" rather than null.
            baseNo = String.valueOf(bundle.get("baseNo"));
            baseName = String.valueOf(bundle.get("baseName"));
            basenum = String.valueOf(bundle.get("basenum"));
            framelayout.setVisibility(View.GONE);
            // Setting the adapter again makes the list re-read getGroupCount, which is now 1 for
            // the picked base.
            expandableListView.setAdapter(mAdapter);
            setLoadData(baseNo);

        }

    }

    /**
     * 基站的点击加载 基站明细 post请求
     *
     * @param baseNo
     */
    private void setLoadData(String baseNo) {
        // Loads a base's doors and authMode; on success it wires the group expand rules and the
        // door-tap handler that starts authorization.
        String port = "base/getBaseDetail";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(),
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(SceneLockNewActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();

                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        LogUtils.e(data);
                        Gson gson = new Gson();
                        doorsBean = gson.fromJson(data, HomeMachineRoomBean.class);
                        // authMode decides in getUnlockData whether a door tap goes through manual
                        // or automatic authorization.
                        authMode = doorsBean.getAuthMode();
                        // Without a door list nothing below runs, so door taps keep any earlier
                        // handler.
                        if (doorsBean.getList() != null) {
                            basenum = doorsBean.getBasenum();
                            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int i) {
                                    LogUtils.e(String.valueOf(i));
                                    // Collapses every other group, so at most one base is open;
                                    // count here is the local group count, not the progress field.
                                    int count = expandableListView.getExpandableListAdapter().getGroupCount();
                                    for (int j = 0; j < count; j++) {
                                        // 不是刚才展开的 Group 则调用 collapseGroup 方法关闭
                                        if (i != j) {
                                            expandableListView.collapseGroup(j);
                                        }
                                    }
                                }
                            });
                            // For a picked base the only group opens at once and group taps are
                            // consumed, so it cannot be collapsed.
                            if (requestCode == 1) {
                                expandableListView.expandGroup(0);
                                expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                    @Override
                                    public boolean onGroupClick(ExpandableListView parent, View v,
                                                                int groupPosition, long id) {

                                        return true; // 返回true indicationg we have handled this click

                                    }
                                });
                            }

                            if (myRecyclerViewAdapter == null) {
                                myRecyclerViewAdapter = new MyRecyclerViewAdapter(SceneLockNewActivity.this);

                            }
                            // recly4 and bianhao exist only after a child row has been inflated;
                            // otherwise getChildView attaches the adapter.
                            if (recly4 != null) {
                                if (bianhao != null && basenum != null) {
                                    bianhao.setText(basenum);
                                }
                                recly4.setAdapter(myRecyclerViewAdapter);
                            }
                            myRecyclerViewAdapter.notifyDataSetChanged();
                            // Holders keep the listener they had when created, so this reaches
                            // only holders created after this call.
                            myRecyclerViewAdapter.setItemClickListener(new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    // Marks only the tapped door selected and takes its doorId;
                                    // for example, tapping position 2 of 4 clears 0, 1 and 3.
                                    // onBindViewHolder then highlights notifyTip.
                                    if (isOpen) {
                                        for (int i = 0; i < doorsBean.getList().size(); i++) {
                                            if (position == i) {
                                                doorsBean.getList().get(i).setSelected(true);
                                                doorId = doorsBean.getList().get(i).getDoorId();
                                            } else {
                                                doorsBean.getList().get(i).setSelected(false);
                                            }
                                            //刷新
                                            myRecyclerViewAdapter.setNotifyTip(position);
                                        }
                                        myRecyclerViewAdapter.notifyDataSetChanged();
                                    }

                                    doorsBean.getAuthMode();
                                    if (doorsBean.getList() != null) {
                                        // The tapped door's lock number, lock id, Bluetooth name
                                        // and base number become the target of the next
                                        // authorization and scan.
                                        HomeMachineRoomBean.ListBean lockListBean = doorsBean.getList().get(position);
                                        lockId = lockListBean.getLockNo();
                                        realLockId = lockListBean.getLockId();
                                        bleToothId = lockListBean.getBluetoothId();
                                        SceneLockNewActivity.this.baseNo = lockListBean.getBaseNo();
                                    }
                                    // With Bluetooth off it is turned on and the user is asked to
                                    // tap again; authorization starts only when Bluetooth is
                                    // already on.
                                    if (!BleModule.getInstance().isBluetoothEnabled()) {
                                        BleModule.getInstance().initBluetooth();
                                        ToastUtils.show(SceneLockNewActivity.this, getString(R.string.please_open_ble));
                                    } else {
                                        getUnlockData();
                                    }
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
     * 获取开锁数据
     */
    private void getUnlockData() {
        // authMode "1" goes to manual and "2" to automatic authorization; any other value,
        // including null, does nothing.
        if ("1".equals(authMode)) {
            //查询本地手动授权记录
            manualAuth();
        } else if ("2".equals(authMode)) {
            //自动授权
            autoAuth();
        }
    }

    /**
     * 自动授权
     */
    private void autoAuth() {
        // Requests keys for realLockId with an empty bluetoothId; success stores the lock number,
        // lock id, nKey and bKey and saves the returned Bluetooth name in preferences.
        String port = "userInfo/authority";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("lockId", realLockId);
        requestParam.putStr("loginUserAccount", loginUserAccount);
        requestParam.putStr("account", account);
        requestParam.putStr("bluetoothId", "");
        requestParam.putStr("authType", authType);
        requestParam.putStr("applyType", applyType);
        requestParam.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(),
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(SceneLockNewActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();

                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        Gson gson = new Gson();
                        unlockAuthorityBean = gson.fromJson(data, UnlockAuthorityBean.class);
                        unlockId = unlockAuthorityBean.getLockNo();
                        realLockId = unlockAuthorityBean.getLockId();
                        unlockNkey = unlockAuthorityBean.getNKey();
                        manageKey = unlockAuthorityBean.getBKey();
                        SharePrefrenceUtils.getInstance().setBluetoothKey(unlockAuthorityBean.getBluetoothId());
                        ToastUtils.show(SceneLockNewActivity.this, getString(R.string.auth_success));
                        // With no Bluetooth key name the user is offered a direct lock connection;
                        // otherwise key mode starts.
                        if (unlockAuthorityBean.getBluetoothId() == null || "".equals(unlockAuthorityBean.getBluetoothId())) {
                            showDialogs(getString(R.string.not_have_ble_key_describe), getString(R.string.point));
                        } else {
                            hasBleLock = false;
                            connectAndUnlock(getString(R.string.connexting_ble_key_open_the_key));
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        ToastUtils.show(SceneLockNewActivity.this, errorMsg);
                        LoadingDialog.dimiss();
                    }
                });
    }

    /**
     * 手动授权
     */

    private void manualAuth() {
        //手动授权
        String applyBle = "";
        //查询本地手动授权记录
        manualAuthId = AuthdbHelper.getInstance().getManualAuthId(baseNo, lockId);
        // With no local record it applies for authorization and stores the returned authId with
        // status "2"; the user taps the door again later to query the outcome.
        if (manualAuthId == null) {
            String manualAuthPort = "auth/manualAuth";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("lockId", realLockId);
            requestParam.putStr("account", account);
            requestParam.putStr("bluetoothId", applyBle);
            requestParam.putStr("authType", authType);
            requestParam.putStr("applyType", applyType);
            requestParam.putStr("baseNo", baseNo);
            OkHttpHelper.getInstance().post(manualAuthPort, requestParam.toEncryptStr(),
                    new BaseCallback() {
                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(SceneLockNewActivity.this, "");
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
                            // map.getClass() is HashMap, so Gson parses into a raw map whose
                            // values are used as Strings here.
                            Map<String, String> resultMap = gson.fromJson(data, map.getClass());
                            //假如成功
                            //给本地数据库添加本条记录
                            Auth auth = new Auth();
                            auth.setAuthid(resultMap.get("authId"));
                            auth.setLockid(resultMap.get("lockNo"));
                            auth.setStatus("2");
                            auth.setBaseNo(baseNo);
                            auth.setPaldid(SharePrefrenceUtils.getInstance().getPlatId());
                            List<Auth> authList = new ArrayList<Auth>();
                            authList.add(auth);
                            AuthdbHelper.getInstance().add(authList);
                            ToastUtils.show(SceneLockNewActivity.this, getString(R.string.auth_apply_success));
                        }

                        @Override
                        public void onError(Response response, String errorMsg) {
                            LoadingDialog.dimiss();
                            ToastUtils.show(SceneLockNewActivity.this, errorMsg);
                        }
                    });
        } else {
            // When a local record exists the server is asked for its result: "0" (refused) and "3"
            // (timed out) drop the record, "2" is still pending, and "1" supplies keys and starts
            // key-mode unlocking.
            String stutasPort = "auth/getAuthStatus";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("authId", manualAuthId);
            requestParam.putStr("bluetoothId", applyBle);
            OkHttpHelper.getInstance().post(stutasPort, requestParam.toEncryptStr(),
                    new BaseCallback() {
                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(SceneLockNewActivity.this, "");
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
                            Map<String, String> resultMap = gson.fromJson(data, map.getClass());
                            // Switching on a missing authResult throws NullPointerException.
                            switch (resultMap.get("authResult")) {
                                case "0":
                                    ToastUtils.show(SceneLockNewActivity.this, getString(R.string.refused_auth_again));
                                    AuthdbHelper.getInstance().delManualAuthByAuthid(manualAuthId);
                                    break;
                                case "1":
                                    //通过
                                    lockId = resultMap.get("lockNo");
                                    realLockId = resultMap.get("lockId");
                                    // This loading dialog is closed again at once by
                                    // connectAndUnlock, which shows the progress dialog instead.
                                    LoadingDialog.show(SceneLockNewActivity.this, "");

                                    ToastUtils.show(SceneLockNewActivity.this, getString(R.string.auth_is_pass));
                                    unlockNkey = resultMap.get("nKey");
                                    manageKey = resultMap.get("bKey");
                                    // For manual authorization the lock number also serves as
                                    // unlockId.
                                    unlockId = lockId;
                                    //进入开锁
                                    hasBleLock = false;
                                    connectAndUnlock(getString(R.string.connexting_ble_key_open_the_key));
                                    break;
                                case "2":
                                    ToastUtils.show(SceneLockNewActivity.this, getString(R.string.authing));
                                    break;
                                case "3":
                                    ToastUtils.show(SceneLockNewActivity.this, getString(R.string.auth_time_out_again));
                                    AuthdbHelper.getInstance().delManualAuthByAuthid(manualAuthId);

                                    break;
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();

                break;
            // The right button, made visible after a failed unlock, opens
            // MaintenanceReportActivity with the current base and door.
            case R.id.right:

                //跳转到维护报告页面
                Intent maintenanceIntent = new Intent();
                maintenanceIntent.putExtra("activity", "SceneLockNewActivity");
                maintenanceIntent.putExtra("baseNo", baseNo);
                maintenanceIntent.putExtra("basenum", basenum);
                maintenanceIntent.putExtra("baseName", baseName);
                maintenanceIntent.putExtra("lockName", lockName);
                maintenanceIntent.putExtra("doorId", doorId);
                maintenanceIntent.setClass(this, MaintenanceReportActivity.class);
                startActivity(maintenanceIntent);
                break;

            // change_machine_room and tx_right both open MachineRoomActivity with request code 1
            // and the same BLEID extra; the pick returns through onActivityResult.
            case R.id.change_machine_room:
                //更换机房
                Intent machineRoomIntent = new Intent();
                machineRoomIntent.putExtra("BLEID", "XDYS-1234567");
                machineRoomIntent.setClass(this, MachineRoomActivity.class);

                startActivityForResult(machineRoomIntent, 1);

                break;
            case R.id.tx_right:

                //更换机房
                Intent machineRoomIntent1 = new Intent();
                machineRoomIntent1.putExtra("BLEID", "XDYS-1234567");
                machineRoomIntent1.setClass(this, MachineRoomActivity.class);

                startActivityForResult(machineRoomIntent1, 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // A non-zero error code keeps the previous coordinates and only logs and shows a
            // toast.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                myLocationLatitude = aMapLocation.getLatitude();//获取纬度
                LogUtils.e(String.valueOf(myLocationLatitude));
                myLocationLongitude = aMapLocation.getLongitude();//获取经度
                LogUtils.e(String.valueOf(myLocationLongitude));
            } else {
                //定位失败
                LogUtils.e("location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                ToastUtils.show(SceneLockNewActivity.this, getString(R.string.location_failed));
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // High-accuracy updates that expire after 5000 ms; without fine or coarse location
        // permission none are requested and the coordinates stay as they were.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setExpirationDuration(5000);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * 获取经纬度
     *
     * @param location
     */
    @Override
    public void onLocationChanged(Location location) {
        //国内时将WGS84坐标转换成GCJ02坐标
        this.location = location;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Locale.US keeps '.' as the decimal sign so parseDouble can read the text back; for
        // example, 13.7563309 becomes "13.756331".
        String myLatitude = String.format(Locale.US, "%.6f", latitude);
        String myLongitude = String.format(Locale.US, "%.6f", longitude);
        if (myLatitude != null && myLongitude != null) {
            // zh picks conversion through GPSUtils; otherwise the values are used directly.
            if (zh) {
                setChinaLocation(myLatitude, myLongitude);
            } else {
                setThaiLocation(myLatitude, myLongitude);
            }
        }

    }

    private void setThaiLocation(String myLatitude, String myLongitude) {
        myLocationLatitude = Double.parseDouble(myLatitude);
        myLocationLongitude = Double.parseDouble(myLongitude);
    }

    /**
     * 设置中国的位置
     */

    private void setChinaLocation(String myLatitude, String myLongitude) {
        double parseLatidude = Double.parseDouble(myLatitude);
        double parseLongitude = Double.parseDouble(myLongitude);
        LogUtils.e(myLongitude + "{-------}" + myLatitude);
        // Coordinates converted by gps84_To_Gcj02 are read back with getWgLat and getWgLon.
        final Gps gps = GPSUtils.gps84_To_Gcj02(parseLatidude, parseLongitude);
        myLocationLatitude = gps.getWgLat();
        myLocationLongitude = gps.getWgLon();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * 最新的 机房开锁布局
     */

    public class MyNewExpandableListViewAdapter extends BaseExpandableListAdapter {

        /**
         * One group for a base picked in MachineRoomActivity, otherwise one per nearby base.
         */
        @Override
        public int getGroupCount() {
            if (resultNewCode == 1) {
                return 1;

            } else {
                return someList.size();
            }
        }

        @Override
        public int getChildrenCount(int i) {
            // Each group has a single child: the row holding the base number and the door grid.
            return 1;
        }

        public Object getGroup(int i) {
            return someList.get(i);
        }

        public Object getChild(int i, int i1) {
            return 0;
        }

        public long getGroupId(int i) {
            return i;
        }

        public long getChildId(int i, int i1) {
            return i1;
        }

        public boolean hasStableIds() {
            return true;
        }

        /**
         * A fresh row is inflated on every call instead of reusing view.
         */
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            view = View.inflate(SceneLockNewActivity.this, R.layout.jifang_new_item, null);
            final TextView groupText = (TextView) view.findViewById(R.id.xiangxi_weizhi1);
            jiantou = (ImageView) view.findViewById(R.id.jiantou);

            listBeanArrayList1.clear();
            if (resultNewCode == 1) {

                groupText.setText(baseName);


            } else {

                xiangxiWeizhiList = new ArrayList<String>();
                if (someList != null) {
                    for (int j = 0; j < someList.size(); j++) {
                        listBeanArrayList1.add(someList.get(j).getBaseName());
                    }
                    // The title ends up as the name of base i.
                    for (int j = 0; j < listBeanArrayList1.size(); j++) {
                        String baseName = listBeanArrayList1.get(i);
                        //主线程赋值
                        groupText.setText(baseName);
                    }

                    // When expanded, the arrow turns 180 degrees about its centre over 200 ms and
                    // stays turned (fillAfter).
                    if (b) {
                        RotateAnimation rotateAnimation = new RotateAnimation(0, 180,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        rotateAnimation.setDuration(200);
                        rotateAnimation.setFillAfter(true);
                        jiantou.startAnimation(rotateAnimation);
                    }
                }
            }
            return view;
        }

        View childView;

        //子条目可选
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            // Each call inflates a new child row and points the shared bianhao and recly4 fields
            // at it.
            childView = View.inflate(UiUtils.getContext(), R.layout.view_content1, null);
            bianhao = (TextView) childView.findViewById(R.id.bianhao);
            recly4 = (RecyclerView) childView.findViewById(R.id.recly4);
            // Picked-base mode shows basenum, sets isFinish and opens group 0; nearby mode
            // attaches the current adapter in a 4-column grid.
            if (resultNewCode == 1) {
                bianhao.setText(basenum);
                isFinish = true;
                recly4.setAdapter(myRecyclerViewAdapter);
                expandableListView.expandGroup(0);
            } else {
                recly4.setAdapter(myRecyclerViewAdapter);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(SceneLockNewActivity.this, 4);
                recly4.setLayoutManager(gridLayoutManager);
                if (isFirst) {
                    expandableListView.expandGroup(0);

                }
                // After attaching, the field gets a new adapter; setLoadData later attaches
                // whichever adapter is current and gives it the door-tap listener.
                myRecyclerViewAdapter = new MyRecyclerViewAdapter(SceneLockNewActivity.this);
            }


            return childView;
        }

    }

    /**
     * 机房门锁的网格布局适配器
     */
    public class MyRecyclerViewAdapter extends RecyclerView
            .Adapter<MyRecyclerViewAdapter.MyViewHolder> {
        private View view;
        /**
         * MAX_VALUE matches no position, so no door is highlighted before the first tap.
         */
        private int notifyTip = Integer.MAX_VALUE;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Each holder receives the click listener that is current at creation time.
            view = layoutInflater.inflate(R.layout.recycler_item_state_false, viewGroup, false);
            holder = new MyViewHolder(view, mItemClickListener);
            return holder;
        }

        private final LayoutInflater layoutInflater;
        private final Context context;

        public MyRecyclerViewAdapter(final Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Binding only happens once doorsBean is loaded, since getItemCount returns 0 while it
            // is null.
            List<HomeMachineRoomBean.ListBean> doorsList = doorsBean.getList();
            LogUtils.e(String.valueOf(doorsList.size()));
            // Writes basenum into the child row inflated last, whichever base that row belongs to.
            if (basenum != null) {
                bianhao.setText(basenum);
            }
            if (doorsList.size() != 0) {
                String doorName = doorsList.get(position).getDoorName();
                LogUtils.e(doorName);
                holder.recycletv.setText(doorsList.get(position).getDoorName());
                holder.recycletv.setTag(holder);

            }

            // The highlighted door also supplies lockName for the next screen.
            if (position == notifyTip) {
                holder.relativeRecycler.setBackgroundResource(R.drawable.shape_recyle_item_blue);
                holder.lockImage.setImageResource(R.drawable.locks);
                holder.recycletv.setTextColor(getResources().getColor(R.color.color_white));
                lockName = doorsBean.getList().get(notifyTip).getDoorName();
            } else {
                holder.relativeRecycler.setBackgroundResource(R.drawable.shape_recyle_item);
                holder.lockImage.setImageResource(R.drawable.locks1);
                holder.recycletv.setTextColor(getResources().getColor(R.color.color_gray));
            }

        }

        @Override
        public int getItemCount() {
            // With no details yet, or no doors, the grid is empty.
            return doorsBean == null || doorsBean.getList().size() == 0 ? 0 : doorsBean.getList().size();
        }

        public void setNotifyTip(int position) {

            notifyTip = position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private MyItemClickListener mListener;
            TextView recycletv;
            private final ImageView lockImage;
            private final RelativeLayout relativeRecycler;

            public MyViewHolder(View itemView, MyItemClickListener myItemClickListener) {
                super(itemView);
                itemView.setOnClickListener(this);
                mListener = myItemClickListener;
                recycletv = (TextView) itemView.findViewById(R.id.recycle_tv);
                lockImage = (ImageView) itemView.findViewById(R.id.lock_image);
                relativeRecycler = (RelativeLayout) itemView.findViewById(R.id.relative_recycler);
                relativeRecycler.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Taps are forwarded with the holder's position only until an unlock result has
                // arrived.
                if (mListener != null) {
                    if (!isUnlockComplate) {
                        mListener.onItemClick(view, getPosition());
                    }
                }
            }
        }

        private MyItemClickListener mItemClickListener;

        public void setItemClickListener(MyItemClickListener myItemClickListener) {
            // After an unlock result the listener is kept as it is.
            if (!isUnlockComplate) {
                this.mItemClickListener = myItemClickListener;
            }
        }
    }

    /**
     * 自定义一个 recycler的 接口
     */
    public interface MyItemClickListener {
        /**
         * Called for a tap on a door cell, with that cell's adapter position.
         */
        void onItemClick(View view, int postion);
    }


}
