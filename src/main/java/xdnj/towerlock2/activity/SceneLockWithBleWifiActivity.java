/*
 * Lets a user pick a nearby base and one of its doors, open that door's lock over Bluetooth or
 * WiFi, and log the result. initView shows the BaseDataHodler bases within 200 of the device
 * position as expandable groups, each with a child grid of doors; the position comes from AMap
 * under a Chinese locale and from Google location services otherwise. A group tap loads base
 * detail, and a door tap fills the lock fields and runs manual or automatic authorization, which
 * ends in connectAndUnlock or openWifi. Lock replies arrive in onMoonEvent, which sends the next
 * command and ends in unlockSuccess or unlockFailed, then saveOpenLog.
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
import xdnj.towerlock2.bean.BaseListBean;
import xdnj.towerlock2.bean.BaseNewListBean;
import xdnj.towerlock2.bean.HomeMachineRoomBean;
import xdnj.towerlock2.bean.MapBean;
import xdnj.towerlock2.bean.UnlockAuthorityBean;
import xdnj.towerlock2.bean.newMapdatabean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.cmcckey.CmccBleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.greendao.Auth;
import xdnj.towerlock2.greendao.AuthdbHelper;
import xdnj.towerlock2.datahodler.BaseDataHodler;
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
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.UiUtils;
import xdnj.towerlock2.wifi.SocketModule;
import xdnj.towerlock2.wifi.WifiOperate;
import xdnj.towerlock2.wifi.XDWifiManager;

@RuntimePermissions
public class SceneLockWithBleWifiActivity extends BaseActivity implements View.OnClickListener, LocationListener , AMapLocationListener, GoogleApiClient.ConnectionCallbacks, AdapterView.OnItemClickListener{
    @BindView(R.id.listview)
    ExpandableListView listview;

    @BindView(R.id.expandable_linearlayout)
    LinearLayout expandableLinearlayout;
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
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    private String baseNo;
    private MapBean baseList;
    private Context context;
    private BaseNewListBean.BaseListBean bean;
    private HomeMachineRoomBean doorsBean;
    private List<BaseListBean.ListBean.LockListBean> lockList;
    private String authMode;
    private UnlockAuthorityBean unlockAuthorityBean;
    private String lockId;
    private String unlockId;
    private String realLockId;
    private String manageKey;
    private String unlockNkey;
    private String bleId;
    private String baseName;
    private String lockName;
    private String doorId;
    private ArrayList<String> xiangxiWeizhiList;
    private List<Double> doubleList;
    private List<BaseNewListBean.BaseListBean> list = new ArrayList<>();
    private ExpandableListAdapter mAdapter;
    private MyRecyclerViewAdapter myRecyclerViewAdapter;
    private TextView bianhao;
    private MyRecyclerViewAdapter.MyViewHolder holder;
    private ExpandableListView listnewview;
    private RecyclerView recly4;
    private View inflate2;
    private List<newMapdatabean.BaseList> baseMachineList;
    private double distance;
    private BaseNewListBean bases;
    private String lockModle;
    private String authType = "2";
    private String applyType = "1";
    private int lockType;
    /**
     * Delay in milliseconds between the "setLisSuc" event and the first lock command that
     * onMoonEvent sends from a Timer thread.
     */
    private int CONNECT_ADN_END_TIME = 500;
    /**
     * Both account fields are read from preferences once, when the activity object is built.
     * autoAuth sends them as loginUserAccount and account, and manualAuth sends only account.
     */
    private String account = SharePrefrenceUtils.getInstance().getAccount();
    private String loginUserAccount = SharePrefrenceUtils.getInstance().getAccount();
    /**
     * bleToothId is the Bluetooth name of the tapped door's lock, taken in the door click
     * listener. myBleKey is the user's key name from preferences. le compares scanned device names
     * against one or the other.
     */
    String bleToothId;
    String myBleKey;
    String manualAuthId = null;
    /**
     * Stays 0 until the scan callback le matches a device, then becomes 1. connectAndUnlock resets
     * it, the 15-second fallback checks it, and onMoonEvent sends commands on "setLisSuc" only
     * while it is 1.
     */
    int bleConnectStatus = 0;
    /**
     * Tick counter that the ticker thread advances and the handler reads to show the percentage.
     * connectAndUnlock sets it to 0 before each attempt.
     */
    int count = 1;
    /**
     * Once this is true, the ticker sleeps 2 ms instead of 150 ms per tick, so the rest of the bar
     * runs out in well under a second (200 ticks × 2 ms = 0.4 s at most).
     */
    Boolean isFinish = false;
    /**
     * Chooses what le matches: true looks for the lock named bleToothId, and false looks for the
     * user's key named myBleKey.
     */
    boolean isConnectBleLock = true;
    /**
     * True when this attempt goes straight to the lock. It makes connectAndUnlock count to 200,
     * and it decides which name startMyActivity passes on as deviceName.
     */
    boolean hasBleLock = false;
    /**
     * Tick limit of the ticker thread: 100 on the key path and 200 on the lock path. On the lock
     * path the shown percentage is count / 2.
     */
    int maxCount = 100;
    private Boolean isClickLeaveBase = false;
    private String userId = "0000";
    private String doorContactStatus;
    private String lockBoltStatus;
    private boolean isUnlockComplate = false;
    /**
     * Base names in someList order, rebuilt by getGroupView. The group click listener reads the
     * tapped base's name from this list by position.
     */
    private List<String> listBeanArrayList1 = new ArrayList<>();
    /**
     * Bases from baseMachineList that initView found within range. The adapter shows one group per
     * entry unless resultNewCode is 1.
     */
    private List<newMapdatabean.BaseList> someList = new ArrayList<>();
    private String newAccount;
    private ImageView jiantou;
    private boolean isOpen = true;
    /**
     * Copy of the request code from a result of MachineRoomActivity that onActivityResult
     * accepted. A value of 1 turns the list into a single group for the chosen base.
     */
    private int resultNewCode;
    /**
     * Set true by connectAndUnlock. On connection type 32, the first cmd 1 reply only clears this
     * flag, and a later cmd 1 reply sets isFinish.
     */
    private boolean znylIsFirstData = true;
    private String power;
    /**
     * Stays 0 until onActivityResult accepts a result. A value of 1 makes group clicks reload the
     * stored baseNo, and makes setLoadData open group 0 and block further group clicks.
     */
    private int requestCode;
    private String logId;
    private String basenum;
    private int pageNo=1;
    private boolean isFirst=false;
    private boolean isClick=false;
    private int clickPosition=0;
    private Double myLocationLongitude;
    private Double myLocationLatitude;
    /**
     * Result of GetLanguageUitil.isZh. initView reads it to pick the location source, and
     * onLocationChanged(Location) reads it to pick how coordinates are handled.
     */
    private boolean zh;
    private GoogleApiClient googleApiClient;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private ExpandableListView expandableListView;
    private Location location;

    @Override
    public int getLayout() {
        return R.layout.activity_scene_lock_new;
    }

    /**
     * Picks the location source and wires the title bar. If baseMachineList is already non-null at
     * this point, it filters those bases by distance into someList and attaches the group adapter.
     * It also builds the progress handler that every unlock attempt uses.
     */
    @Override
    public void initView() {

        GetLanguageUitil languageUitil=new GetLanguageUitil();
        zh=languageUitil.isZh();//true 中文 false 英文或泰文
        // AMap starts locating at once, while the Google client only connects in onStart. Both
        // sources store their result in myLocationLongitude and myLocationLatitude.
        if (zh){
            getPosition();
        }else {
            getGooglePosition();
        }
        center.setText(getResources().getString(R.string.scene_unlock));
        left.setOnClickListener(this);
        txRight.setText(getResources().getString(R.string.more_base));
        txRight.setVisibility(View.VISIBLE);
        txRight.setOnClickListener(this);
        right.setVisibility(View.GONE);
        right.setOnClickListener(this);
        changeMachineRoom.setOnClickListener(this);

        listnewview=new ExpandableListView(this);
        mAdapter=new MyNewExpandableListViewAdapter();
        expandableListView = (ExpandableListView) findViewById(R.id.listview);
        expandableListView.setOnItemClickListener(this);
        if (baseMachineList != null) {
            someList.clear();
            // doubleList collects the distance of each base that is out of range. It is rebuilt on
            // each call.
            doubleList=new ArrayList<>();
            doubleList.clear();
            for (int i=0;i<baseMachineList.size();i++){
                 baseName = baseMachineList.get(i).getBaseName();
                String baseLongitude = baseMachineList.get(i).getBaseLongitude();
                String baseLatitude = baseMachineList.get(i).getBaseLatitude();
                LogUtils.e("myLocationLongitude"+myLocationLongitude+"myLocationLatitude"+myLocationLatitude);
                // Without a position no base is kept, so someList stays empty and the framelayout
                // placeholder is shown below. Example: a base 150 away is added to someList, while
                // a base 350 away only has its distance stored.
                if (myLocationLongitude!=null&&myLocationLatitude!=null){
                    // Base coordinates arrive as strings and must parse as numbers. The argument
                    // order is base longitude, base latitude, then the device's own longitude and
                    // latitude.
                    distance = Distance.getDistance(Double.valueOf(baseLongitude), Double.valueOf(baseLatitude), myLocationLongitude, myLocationLatitude);
                    if (distance>200) {
                        doubleList.add(distance);
                    } else {
                        someList.add(baseMachineList.get(i));
                        framelayout.setVisibility(View.GONE);
                    }
                }
            }
            // The placeholder is visible only when no base is in range.
            if (someList.size()!=0){
                framelayout.setVisibility(View.GONE);
            }else {
                framelayout.setVisibility(View.VISIBLE);
            }
            myRecyclerViewAdapter = new MyRecyclerViewAdapter(this);
            // Returning false leaves expanding and collapsing to the list itself. After
            // MachineRoomActivity returned a base (requestCode 1), every tap reloads the stored
            // baseNo. Otherwise the base at the same position in someList is loaded, and only when
            // its group is about to open, not when it closes.
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    LogUtils.e(String.valueOf(groupPosition));
                    // getGroupView refills listBeanArrayList1 in someList order, so the group's
                    // index points at the matching base name.
                    baseName = listBeanArrayList1.get(groupPosition);
                    if (requestCode == 1 && String.valueOf(requestCode) != null) {
                        setLoadData(baseNo);
                    } else {
                        //每次点击时调用接口拿到baseNo
                        if (someList!=null){
                            String baseNo = someList.get(groupPosition).getBaseNo();
                            int id1 = parent.getId();
                            LogUtils.e(String.valueOf(id1));
                            if (!parent.isGroupExpanded(groupPosition)) {
                                //调用接口
                                clickPosition = groupPosition;
                                setLoadData(baseNo);
                            }
                          }
                    }
                    return false;
                }
            });
            //进行数据的加载
            expandableListView.setAdapter(mAdapter);
        }

        // The handler is built without a Looper argument, so it runs on the thread that creates
        // it. It gets two kinds of message: tick numbers from runnable, and 0x200 from the
        // 15-second fallback in connectAndUnlock. 0x200 is 512, which is above any tick, because
        // ticks stay below maxCount, and maxCount is at most 200.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0x200) {
                    ProgressBarDiaLog.dimiss();
                    // On 0x200 the progress dialog closes. Without a Bluetooth lock on the door
                    // only a toast follows; otherwise a dialog asks the user whether to connect to
                    // the lock directly.
                    if (!hasBleLock){
                        ToastUtils.show(SceneLockWithBleWifiActivity.this,getResources().getString(R.string.the_door_no_ble_lock));
                        return;
                    }else {
                        showDialogs( getResources().getString(R.string.not_search_ble_key_describe), getResources().getString(R.string.point));
                    }
                }
                // Every tick before the last updates the percentage, using the live count field
                // rather than msg.what. Example: count 150 with maxCount 200 shows 75%, and count
                // 60 with maxCount 100 shows 60%. The last tick, maxCount − 1 (99 or 199), goes to
                // the else branch.
                if (msg.what < maxCount - 1 || msg.what == 0x200) {
                    if (maxCount == 100) {
                        ProgressBarDiaLog.setInterpolator(2);
                        ProgressBarDiaLog.setText(getResources().getString(R.string.is_unlocking) + String.valueOf(count) + "%");

                    } else {
                        ProgressBarDiaLog.setInterpolator(1);
                        ProgressBarDiaLog.setText(getResources().getString(R.string.is_unlocking) + String.valueOf(count / 2) + "%");
                    }
                } else {//开锁开完成  弹框显示开锁成功 正在调整 或者锁无法连接
                    ProgressBarDiaLog.setInterpolator(10);
                    ProgressBarDiaLog.setText(getResources().getString(R.string.unlock_finish));
                    // At the last tick, an unconnected BLE link only adds a toast. Either way, the
                    // dialog is closed one second later from a Timer thread.
                    if (!BleModule.getInstance().isConnected()) {
                        ToastUtils.show(SceneLockWithBleWifiActivity.this, getResources().getString(R.string.not_search_ble_lock));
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

    }
    //找不到本地钥匙 给用户弹窗询问是否开吊钥匙
    private void showDialogs(String message, String ok) {
        // Confirming switches the attempt to the lock itself: both flags make le match bleToothId
        // and make connectAndUnlock count to 200. Cancel only closes the dialog.
        customDialog = new CustomDialog(this);
        customDialog.setTitle(ok);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                isConnectBleLock = true;
                hasBleLock = true;
                connectAndUnlock(getResources().getString(R.string.conncting_ble_lock));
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

    private CustomDialog customDialog;
    /**
     * Used when the BLE link fails in the middle of an attempt. It closes the progress dialog,
     * sets isFinish so the ticker runs out fast, and restarts scanning with le if no scan is
     * running. OK starts a fresh connectAndUnlock with the lock tip but keeps the current flags,
     * so the retry goes to the same target.
     */
    private void showConnectFailedDialog(String title, String msg) {
        ProgressBarDiaLog.dimiss();
        isFinish = true;
        if (!BleModule.getInstance().isScanning()) {
            BleModule.getInstance().scan(le);
        }
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(msg);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                connectAndUnlock(getResources().getString(R.string.conncting_ble_lock));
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
     * The Google client exists only outside the Chinese locale. Connecting here leads to
     * onConnected, which requests location updates, and onStop disconnects the client again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }
    /**
     * Only builds the client, with this activity as its connection callback; onStart makes the
     * actual connection.
     */
    private void getGooglePosition() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * The fix arrives later in onLocationChanged(AMapLocation), so the position fields may still
     * hold the values from initData when the bases are filtered.
     */
    private void getPosition() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        //高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数、
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Stops EventBus from delivering any more lock replies to onMoonEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Shows the settings button; its click in onClick opens MaintenanceReportActivity with the
     * current base and door. unlockFailed calls this.
     */
    private void uploadDataPullOut() {
        right.setVisibility(View.VISIBLE);
        right.setImageResource(R.drawable.setting);
        instence = this;
    }

    /**
     * Reads the launch extras and the shared base list. The Intent must carry extras, and
     * myLocationLongitude and myLocationLatitude must be present and numeric: a missing key
     * becomes the text "null", which parseDouble rejects.
     */
    @Override
    public void initData() {
        // SocketModule is a shared instance. Its TCP server is started on every launch of this
        // screen, before any lock is chosen.
        socketModule.createTcpServer();

        myBleKey = SharePrefrenceUtils.getInstance().getMyBlueToothKey();
        bleOperate = new BleOperate();
        bleId = (String) getIntent().getSerializableExtra("BLENAME");
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras.getSerializable("account") != null) {
            newAccount = extras.getSerializable("account").toString();
        }

        // When BLEID is present, it replaces the value read from BLENAME.
        if (getIntent().getSerializableExtra("BLEID") != null) {
            bleId = getIntent().getSerializableExtra("BLEID").toString();
        }
        // The home screen keeps the nearby bases in BaseDataHodler.
        newMapdatabean mapBean = BaseDataHodler.getInstance().getData();
        List<newMapdatabean.BaseList> baseList = mapBean == null ? null : mapBean.getBaseList();
        // The caller's position is the starting point; later location callbacks overwrite both
        // fields.
        myLocationLongitude = Double.parseDouble(String.valueOf(extras.get("myLocationLongitude")));
        myLocationLatitude = Double.parseDouble(String.valueOf(extras.get("myLocationLatitude")));
        // With base data present the placeholder is hidden, and baseMachineList keeps the list for
        // initView to filter.
        if (baseList != null) {
            baseMachineList = baseList;
            framelayout.setVisibility(View.GONE);
        } else {
            framelayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

    }

    private BleOperate bleOperate;
    private SceneLockWithBleWifiActivity instence;

    /**
     * Receives lock replies on the main thread. Tag "WIFI" carries JSON from the WiFi lock. Tag
     * "BleModule" carries either a plain word such as "connectFailed" or "setLisSuc", or JSON from
     * the BLE link. JSON is parsed into a map and matched on its cmd and status strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getTag().equals("WIFI")) {
            // Gson turns JSON numbers inside a HashMap into Double values, so numeric fields read
            // later need care. String fields such as cmd and status are compared as text.
            Map<String, String> stringStringHashMap = new Gson().fromJson(messageEvent.getMessage().toString(), HashMap.class);
            // The WiFi replies form a chain: 51 leads to wifiNotifyDevice, 31 to wifiAdjust, 9 to
            // wifiOpenLock, and 3 ends in unlockSuccess or unlockFailed with mode "1". Setting
            // scanTimes to 10 also ends the connect loop in searchWifiDeviceRunnable, which keeps
            // running only while scanTimes is below 5.
            if ("51".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                scanTimes = 10;
                wifiOperate.wifiNotifyDevice(wifiMac, stringStringHashMap.get("loginKey"));
            }
            if ("31".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                LoadingDialog.setText("正在开锁...");
                wifiOperate.wifiAdjust(unlockNkey);
            }
            if ("9".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                wifiOperate.wifiOpenLock(unlockId, unlockNkey);
            }
            if ("3".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                unlockSuccess("1");
            }
            if ("3".equals(stringStringHashMap.get("cmd")) && "false".equals(stringStringHashMap.get("status"))) {
                unlockFailed("1");
            }
        }
        if (messageEvent.getTag() == "BleModule") {
            // A connection failure counts only while an attempt is in progress, that is, while
            // count is between 2 and 99.
            if (messageEvent.getMessage().equals("connectFailed") && count < 100 && count > 1) {
                showConnectFailedDialog(getResources().getString(R.string.point), getResources().getString(R.string.ble_break_point));
            } else {
                // bleConnectStatus 1 means le matched a device in this attempt. After
                // CONNECT_ADN_END_TIME ms, a Timer thread sends the first command, chosen by
                // connection type: 28 adjust, 29 battery query, 30 a time set through
                // CmccBleOperate, 31 unlock, 32 a random request, and any other type a direct
                // unLock.
                if (messageEvent.getMessage().equals("setLisSuc")&&bleConnectStatus==1) {
                    Timer timer = new Timer();
                    // lockType is captured here and passed to the adjust and unLock calls below.
                    lockType = BleModule.getInstance().getConnectionType();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            switch (BleModule.getInstance().getConnectionType()) {
                                case 28:
                                    //调整
                                    bleOperate.adjust(lockType, unlockNkey);
                                    break;
                                case 29:
                                    //查询电量
                                    bleOperate.getElectric();
                                    break;
                                case 30:
                                    Long aLong = MyDateUtils.ms2s(System.currentTimeMillis());
                                    //cmcc校时
                                    new CmccBleOperate().bleLockAdjust(String.valueOf(MyDateUtils.ms2s(System.currentTimeMillis())));
                                    break;
                                // bleAuth joins userId and lockId as text: with userId "0000" and
                                // lockId "A1" it is "0000A1".
                                case 31:
                                    String bleAuth = userId
                                            + lockId;
                                    Long unlockTime = MyDateUtils.ms2s(System.currentTimeMillis());
                                    bleOperate.cmccUnlock(bleAuth, userId, lockId, unlockTime, manageKey);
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
                // "setLisSuc" is not JSON, so handling stops here.
                if ("setLisSuc".equals(messageEvent.getMessage())) {
                    return;
                }
                Map<String, String> stringStringHashMap = new Gson().fromJson(messageEvent.getMessage().toString(), HashMap.class);
                // Each connection type numbers its replies differently, so the parsed map is
                // routed by the type that BleModule reports now.
                switch (BleModule.getInstance().getConnectionType()) {
                    case 28:
                        // Type 28: cmd 9 true is the answer to the adjust and sends unLock. It
                        // uses realLockId when bleToothId contains "ZNYL" and unlockId otherwise,
                        // so bleToothId must be non-null here.
                        if ("9".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            if (bleToothId.contains("ZNYL")) {
                                bleOperate.unLock(lockType, realLockId, unlockNkey);
                            } else {
                                bleOperate.unLock(lockType, unlockId, unlockNkey);
                            }
                        } else if ("9".equals(stringStringHashMap.get("cmd")) && "false".equals(stringStringHashMap.get("status"))) {
                            //ble lock adjustment failed
                            isFinish = true;
                            ToastUtils.show(this, getString(R.string.adjust_failed));
                        } else if ("21".equals(stringStringHashMap.get("cmd")) && "false".equals(stringStringHashMap.get("status"))) {
                            isFinish = true;
                            ToastUtils.show(this, getString(R.string.lock_authentication_failed));
                            isFinish = true;
                        } else if ("3".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            unlockSuccess("0");
                        } else if ("3".equals(stringStringHashMap.get("cmd")) && "false".equals(stringStringHashMap.get("status"))) {
                            unlockFailed("0");
                        } else if ("1".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            // These statuses come back from Gson as Double, so a status 1 becomes
                            // "1.0" and the replace turns it into "1". The statuses are uploaded
                            // unless lockModle contains "4".
                            lockBoltStatus = String.valueOf(stringStringHashMap.get("DoorTstatus")).replace(".0","");
                            doorContactStatus = String.valueOf(stringStringHashMap.get("DoorCstatus")).replace(".0","");
                            if (!lockModle.contains("4")) {
                                uploadLockStutas();
                            }

                        } else if ("1".equals(stringStringHashMap.get("cmd")) && "false".equals(stringStringHashMap.get("status"))) {
                            ToastUtils.show(this, "获取门锁状态失败");
                        }
                        break;
                    case 29:
                        //查询电量返回数据
                        if ("3".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            unlockSuccess("0");
                        } else if ("3".equals(stringStringHashMap.get("cmd")) && "false".equals(stringStringHashMap.get("status"))) {
                            unlockFailed("0");
                        } else if ("6".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            // battery is parsed as a double, so "87" is stored as "87.0%". power
                            // is later handed to OffSiteTimeActivity.
                            double i = Double.parseDouble(stringStringHashMap.get("battery"));
                            power = String.valueOf(i) + "%";

                            //开锁 查询完电量 调用开锁
                            bleOperate.unLock(lockType, lockId, unlockNkey);
                        } else if ("6".equals(stringStringHashMap.get("cmd")) && "false".equals(stringStringHashMap.get("status"))) {
                            // Whatever the battery reply says, unLock follows, using lockId.
                            bleOperate.unLock(lockType, lockId, unlockNkey);
                        }

                        break;
                    case 30:
                        // Type 30: cmd 6 true answers the time set and opens the lock with lockId.
                        // cmd 4 reports the unlock, and cmd 1 reports the statuses, of which only
                        // the first character is kept.
                        if ("6".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            Long aLong = MyDateUtils.ms2s(System.currentTimeMillis());
                            //开锁
                            new CmccBleOperate().unlock(lockId);
                        } else if ("6".equals(stringStringHashMap.get("cmd")) && "false".equals(stringStringHashMap.get("status"))) {
                            //调整失败
                            isFinish = true;
                            ToastUtils.show(this, getString(R.string.adjust_failed));
                        }
                        if ("4".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            unlockSuccess("0");
                        } else if ("4".equals(stringStringHashMap.get("cmd")) && "false".equals(stringStringHashMap.get("status"))) {
                            unlockFailed("0");
                        } else if ("1".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            lockBoltStatus = stringStringHashMap.get("lockBoltStatus").substring(0,1);
                            doorContactStatus = stringStringHashMap.get("doorContactStatus").substring(0,1);
                            if (!lockModle.contains("4")) {
                                uploadLockStutas();
                            }

                        } else if ("1".equals(stringStringHashMap.get("cmd")) && "false".equals(stringStringHashMap.get("status"))) {
                            ToastUtils.show(this, "获取门锁状态失败");
                        }
                        break;
                    case 31:
                        if ("4".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            unlockSuccess("0");
                        } else if ("4".equals(stringStringHashMap.get("cmd")) && "false".equals(stringStringHashMap.get("status"))) {
                            unlockFailed("0");
                        }

                        break;
                    case 32:
                        if ("9".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            // The login uses 16 characters, positions 12 to 27, of the random
                            // value, so that value must be at least 28 characters long.
                            random = stringStringHashMap.get("random").substring(12, 28);
                            bleOperate.znylLogin(random);
                        }
                        if ("8".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            ToastUtils.show(this, "登陆成功");
                            SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");//设置日期格式 
                            String beginTime = df.format(System.currentTimeMillis());
                            String endTime = df.format(System.currentTimeMillis() + 1000 * 60 * 5);
                        }
                        if ("1".equals(stringStringHashMap.get("cmd")) && "true".equals(stringStringHashMap.get("status"))) {
                            // The first cmd 1 reply of an attempt is skipped; a later one sets
                            // isFinish so the progress runs out.
                            if (znylIsFirstData) {
                                znylIsFirstData = false;
                            } else {
                                isFinish = true;
                            }
                        }
                        break;
                }
            }
        }
    }

    private String random;
    Handler handler;
    /**
     * runnable exits once this field points to another thread, so each new connectAndUnlock stops
     * the previous ticker at its next tick.
     */
    private volatile Thread tickerThread;

    /**
     * Marks the attempt as done. Later group clicks only toggle the group without reloading, door
     * clicks are ignored through isUnlockComplate and isOpen, and the ticker runs out. A used
     * manual authorization is deleted, a type 30 lock gets cmccGetDevice ten seconds later, and
     * the log is saved with result "1".
     */
    public void unlockSuccess(String mode) {

        isUnlockComplate = true;
        String unlockSuccess = getResources().getString(R.string.unlock_success);
        ToastUtils.show(this, unlockSuccess);
        txRight.setVisibility(View.GONE);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (!parent.isGroupExpanded(groupPosition)) {
                    parent.expandGroup(groupPosition);

                } else {

                    parent.collapseGroup(groupPosition);
                }
                return true;
            }
        });
        expandableListView.setClickable(false);
        txRight.setVisibility(View.GONE);
        isOpen = false;
        isFinish = true;
        LoadingDialog.dimiss();
        if (manualAuthId != null) {
            AuthdbHelper.getInstance().delManualAuthByAuthid(manualAuthId);
        }
        if (BleModule.getInstance().getConnectionType() == 30) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    bleOperate.cmccGetDevice();
                }
            }, 10 * 1000);
        }
        saveOpenLog(mode, "1");
    }

    /**
     * Hands the base, door and lock identifiers, the keys and the battery level to
     * OffSiteTimeActivity, then closes this screen. deviceName is the lock's name when the attempt
     * went to the lock and the user's key name otherwise. The callers pass mode "0" for Bluetooth
     * and "1" for WiFi.
     */
    private void startMyActivity(String tag, String logId) {
        for (int i = 0; i < listBeanArrayList1.size(); i++) {
        }
            Intent intent = new Intent();
            intent.putExtra("logId", logId);
            intent.putExtra("baseNo", baseNo);
            intent.putExtra("basenum", basenum);
            intent.putExtra("baseName", baseName);
            intent.putExtra("lockName", lockName);
            intent.putExtra("doorId", doorId);
            intent.putExtra("lockId", lockId);
            intent.putExtra("realLockId", realLockId);
            intent.putExtra("mode", tag);
            intent.putExtra("deviceName", hasBleLock ? bleToothId : myBleKey);
            intent.putExtra("nkey", unlockNkey);
            intent.putExtra("power", power);
            intent.putExtra("lockModel", lockModle);
            intent.setClass(SceneLockWithBleWifiActivity.this, OffSiteTimeActivity.class);
            startActivity(intent);
            finish();
    }

    /**
     * Ends the attempt like unlockSuccess, but group clicks are swallowed entirely, the log is
     * saved with result "0", and the settings button appears. The log's success callback still
     * moves on to OffSiteTimeActivity.
     */
    public void unlockFailed(String mode) {
        isUnlockComplate = true;
        txRight.setVisibility(View.GONE);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        isFinish = true;
        String unlockFailed = getResources().getString(R.string.unlock_failed);
        ToastUtils.show(this, unlockFailed);
        LoadingDialog.dimiss();
        saveOpenLog(mode, "0");
        uploadDataPullOut();
    }

    /**
     * Posts the bolt and door contact statuses from the last status reply for realLockId. After a
     * success, the screen closes 500 ms later only while isClickLeaveBase is true.
     */
    private void uploadLockStutas() {
        String url = "lockStatusLog/addLockStatusLog";
        RequestParam params = new RequestParam();
        params.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        params.putStr("lockId", realLockId);
        params.putStr("lockBoltStatus",lockBoltStatus);
        params.putStr("doorContactStatus",doorContactStatus);
        OkHttpHelper.getInstance().post(url, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SceneLockWithBleWifiActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                ToastUtils.show(SceneLockWithBleWifiActivity.this, getString(R.string.upload_lock_stutas_success));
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
                ToastUtils.show(SceneLockWithBleWifiActivity.this, errorMsg);
            }
        });


    }

    /**
     * Records the attempt on the server and, once the server answers, opens OffSiteTimeActivity
     * with the returned logId. openType is 3 when the connection type is 28 or 30 or bleToothId
     * names a WiFi device, and 1 otherwise; for example, a key link of type 29 logs 1.
     */
    private void saveOpenLog(String tag, String unlockResult) {
        int connectionType = BleModule.getInstance().getConnectionType();
        int logType;
        if (connectionType == 28
                || connectionType == 30
                || RegexUtils.isWifiDevice(bleToothId)) {
            logType = 3;
        } else {
            logType = 1;
        }
        String url = "openLog/saveOpenLog";
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time is formatted with the device's default time zone and locale.
        String date = sDateFormat.format(new Date());

        RequestParam params = new RequestParam();
        params.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        params.putStr("openResult", unlockResult);
        params.putInt("openType", logType);
        params.putStr("applyType", applyType);
        params.putStr("authType", authType);
        params.putStr("openTime", date);
        params.putStr("lockId", realLockId);
        params.putStr("baseNo", baseNo);

        OkHttpHelper.getInstance().post(url, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                Log.i("xdnj1234", data);
                Map<Object, Object> map = new HashMap<>();
                Gson gson = new Gson();
                map = gson.fromJson(data, Map.class);
                // The reply must contain logId. Through Gson's Map, a numeric logId comes back as
                // a Double, so 12 would be passed on as "12.0".
                logId = map.get("logId").toString();
                Timer timer = new Timer();
                ProgressBarDiaLog.dimiss();
                startMyActivity(tag, logId);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(SceneLockWithBleWifiActivity.this, errorMsg);
            }
        });
    }

    /**
     * Starts one unlock attempt. It resets the progress state, restarts the scan and starts the
     * ticker thread. With hasBleLock it scans for the lock itself and counts to 200 ticks.
     * Otherwise it scans for the user's Bluetooth key and counts to 100 ticks.
     */
    private void connectAndUnlock(String tips) {
        // The stored key name is read again for each attempt, because le compares device names
        // against it.
        myBleKey = SharePrefrenceUtils.getInstance().getMyBlueToothKey();
        znylIsFirstData = true;
        LoadingDialog.dimiss();
        // count and isFinish are reset before the ticker starts, because its loop reads both from
        // its first pass.
        count = 0;
        isFinish = false;
        if (hasBleLock) {
            isConnectBleLock = true;
            maxCount = 200;//除以2
        } else {
            isConnectBleLock = false;
            maxCount = 100;
        }
        ProgressBarDiaLog.show(this, 200);
        ProgressBarDiaLog.setTips(tips);
        bleConnectStatus = 0;
        // Replacing tickerThread makes any earlier ticker stop at its next check.
        tickerThread = new Thread(runnable);
        tickerThread.start();
        // Dropping any existing link and restarting the scan lets le report the wanted device
        // again.
        BleModule.getInstance().disconnect();
        if (BleModule.getInstance().isScanning()) {
            BleModule.getInstance().stopScan(le);
        }
        BleModule.getInstance().scan(le);

        // Key-path fallback for a door with a lock name and a lockModle without "4". If le has
        // matched nothing after 15 s, the door is marked as having a Bluetooth lock, maxCount
        // rises to 200, and 0x200 is posted, whose dialog offers the lock. At 150 ms per tick the
        // 100 key ticks take about 15 s, so raising maxCount keeps the ticker going if it is still
        // running.
        if (bleToothId != null && !"".equals(bleToothId) && !isConnectBleLock
                && !lockModle.contains("4")) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (bleConnectStatus == 0) {
                        hasBleLock = true;
                        maxCount = 200;
                        Message message = new Message();
                        message.what = 0x200;
                        handler.sendMessage(message);
                    }
                }
            }, 1000 * 15);
        }
    }

    /**
     * Ticker: sends one message per tick with the current count, until count reaches maxCount.
     * Ticks are 150 ms apart, or 2 ms apart once isFinish is set, so a full 200-tick run takes
     * about 30 s. An interrupt only cuts the current sleep short.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (count < maxCount) {
                try {
                    if (isFinish) {
                        Thread.sleep(2);
                    } else {
                        Thread.sleep(150);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (Thread.currentThread() != tickerThread) break;
                Message message = new Message();
                message.what = count;
                handler.sendMessage(message);
                count++;
            }
        }
    };

    /**
     * Scan results arrive on a Bluetooth callback thread, and devices are matched by advertised
     * name. In lock mode, any result named bleToothId stops the scan and connects after 1 s with
     * lockType 28. In key mode, the first result named myBleKey does the same after 3 s, and
     * bleConnectStatus keeps later results from connecting a second time.
     */
    BluetoothAdapter.LeScanCallback le = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (isConnectBleLock) {
                if (bleToothId != null && bleToothId.equals(device.getName())) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            BleModule.getInstance().connect(device.getAddress(), device.getName());
                        }
                    }, 1000);
                    BleModule.getInstance().stopScan(le);
                    bleConnectStatus = 1;
                    lockType = 28;

                }
            } else {
                // myBleKey must be non-null here, or the equals call throws.
                if (bleConnectStatus == 0 && myBleKey.equals(device.getName())) {
                    bleConnectStatus = 1;
                    lockType = BleModule.getInstance().getConnectionType();
                    BleModule.getInstance().stopScan(le);
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            BleModule.getInstance().connect(device.getAddress(), device.getName());
                        }
                    }, 3000);
                }
            }
        }
    };


    /**
     * MachineRoomActivity returns resultCode 1 with the chosen base. resultNewCode 1 switches the
     * list to a single group for that base. requestCode is stored only when the result is
     * used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets PermissionsDispatcher finish a WRITE_SETTINGS request that went through the system
        // settings screen.
        SceneLockWithBleWifiActivityPermissionsDispatcher.onActivityResult(this, requestCode);
        if (resultCode == 1 && data != null) {
            this.requestCode = requestCode;
            resultNewCode = requestCode;
            Bundle bundle = new Bundle();
            bundle = data.getExtras();
            // A missing extra becomes the text "null" through String.valueOf.
            baseNo = String.valueOf(bundle.get("baseNo"));
            baseName = String.valueOf(bundle.get("baseName"));
            basenum = String.valueOf(bundle.get("basenum"));
            framelayout.setVisibility(View.GONE);
            // Setting the adapter again redraws the list, now as the single group that
            // getGroupCount returns when resultNewCode is 1.
            expandableListView.setAdapter(mAdapter);
            setLoadData(baseNo);
        }

    }

    /**
     * Fetches the detail of one base and makes its doors the grid's data. On success it keeps
     * doorsBean, authMode and basenum and lets only one group be open at a time. In requestCode 1
     * mode it also opens group 0 and blocks group clicks, and it installs the door click listener
     * that leads to authorization. Failures only close the loading dialog.
     */
    private void setLoadData(String baseNo) {
        String url = "base/getBaseDetail";
        RequestParam params = new RequestParam();
        params.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        params.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post(url, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SceneLockWithBleWifiActivity.this, "");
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
                authMode = doorsBean.getAuthMode();

                if (doorsBean.getList() != null) {
                    basenum = doorsBean.getBasenum();
                    // Opening one group collapses all the others, so only one base's doors are
                    // shown at a time.
                    expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            LogUtils.e(String.valueOf(groupPosition));
                            int groupCount = expandableListView.getExpandableListAdapter().getGroupCount();
                            for (int i = 0;i < groupCount;i++){
                                if (groupPosition!=i){
                                    expandableListView.collapseGroup(i);
                                }
                            }

                        }
                    });
                    if (requestCode == 1) {
                        expandableListView.expandGroup(0);
                        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                return true;
                            }
                        });

                    }

                    if (myRecyclerViewAdapter==null){
                        myRecyclerViewAdapter = new MyRecyclerViewAdapter(SceneLockWithBleWifiActivity.this);

                    }
                    // bianhao and recly4 exist only once getChildView has inflated a child view;
                    // the adapter is attached only after that.
                    if (recly4!=null){
                    if (bianhao != null && basenum != null) {
                        bianhao.setText(basenum);
                    }
                        recly4.setAdapter(myRecyclerViewAdapter);
                    }
                    myRecyclerViewAdapter.notifyDataSetChanged();

                    // This call is ignored once an unlock has completed. Holders take the listener
                    // when they are created, so holders made before this call keep the earlier
                    // one.
                    myRecyclerViewAdapter.setItemClickListener(new MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // While isOpen is true, the tapped door becomes the only selected and
                            // highlighted item, and lockModle and doorId are taken from it. After
                            // an unlock isOpen is false, so the selection stays as it was.
                            if (isOpen) {
                                for (int i = 0; i < doorsBean.getList().size(); i++) {
                                    if (position == i) {
                                        lockModle = doorsBean.getList().get(i).getLockModle();
                                        doorsBean.getList().get(i).setSelected(true);
                                        doorId = doorsBean.getList().get(i).getDoorId();
                                    } else {
                                        doorsBean.getList().get(i).setSelected(false);
                                    }
                                    myRecyclerViewAdapter.setNotifyTip(position);
                                }
                                myRecyclerViewAdapter.notifyDataSetChanged();
                            }
                            String authMode = doorsBean.getAuthMode();
                            if (doorsBean.getList() != null) {
                                // The lock identifiers come from the tapped door, and the
                                // class-wide baseNo becomes that door's base.
                                HomeMachineRoomBean.ListBean lockListBean = doorsBean.getList().get(position);
                                lockId = lockListBean.getLockNo();
                                realLockId = lockListBean.getLockId();
                                bleToothId = lockListBean.getBluetoothId();
                                SceneLockWithBleWifiActivity.this.baseNo = lockListBean.getBaseNo();
                            }
                            // With Bluetooth off, the user is asked to turn it on and must tap the
                            // door again; with Bluetooth on, authorization starts.
                            if (!BleModule.getInstance().isBluetoothEnabled()) {
                                BleModule.getInstance().initBluetooth();
                                ToastUtils.show(SceneLockWithBleWifiActivity.this, getResources().getString(R.string.please_open_ble));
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
     * Back closes the screen. The title text and the change button both open MachineRoomActivity
     * with request code 1, whose result comes back to onActivityResult. The settings button opens
     * MaintenanceReportActivity with the current base and door.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tx_right:
                Intent intent = new Intent();
                intent.putExtra("BLEID", "XDYS-1234567");
                intent.setClass(this, MachineRoomActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.right:
                Intent intent2 = new Intent();
                intent2.putExtra("activity", "SceneLockNewActivity");
                intent2.putExtra("baseNo", baseNo);
                intent2.putExtra("basenum", basenum);
                intent2.putExtra("baseName", baseName);
                intent2.putExtra("lockName", lockName);
                intent2.putExtra("doorId", doorId);
                intent2.setClass(SceneLockWithBleWifiActivity.this, MaintenanceReportActivity.class);
                startActivity(intent2);
                break;
            case R.id.change_machine_room:
                Intent intent1 = new Intent();
                intent1.putExtra("BLEID", "XDYS-1234567");
                intent1.setClass(this, MachineRoomActivity.class);
                startActivityForResult(intent1, 1);
                break;
            default:
                break;
        }
    }

    /**
     * AMap error code 0 marks a valid fix. Only the position fields are updated here; a base list
     * that was already built is not filtered again.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                myLocationLatitude = amapLocation.getLatitude();//获取纬度

                LogUtils.e(String.valueOf(myLocationLatitude));
                //获取经度
                myLocationLongitude = amapLocation.getLongitude();
                LogUtils.e(String.valueOf(myLocationLongitude));
            } else {
                LogUtils.e("location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                ToastUtils.show(this, getResources().getString(R.string.location_failed));
            }
        }
    }


    /**
     * One group per base in someList, or a single group for the base picked through
     * MachineRoomActivity. Every group has exactly one child, the door grid.
     */
    public class MyNewExpandableListViewAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return resultNewCode != 1 ? someList.size() : 1;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return someList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }


        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused. jiantou always
            // points to the arrow of the last group drawn.
            View inflate = View.inflate(SceneLockWithBleWifiActivity.this, R.layout.jifang_new_item, null);
            TextView xiangxi_weizhi1 = (TextView) inflate.findViewById(R.id.xiangxi_weizhi1);
            jiantou = (ImageView) inflate.findViewById(R.id.jiantou);
            // Each group draw rebuilds the list of base names; in single-base mode the list is
            // left empty.
            listBeanArrayList1.clear();
            if (resultNewCode == 1) {
                xiangxi_weizhi1.setText(baseName);
            } else {
                xiangxiWeizhiList = new ArrayList<>();
                if (someList!=null){
                    for (int i = 0; i < someList.size(); i++) {
                        String baseName = someList.get(i).getBaseName();
                        listBeanArrayList1.add(baseName);
                    }
                    for (int i = 0; i < listBeanArrayList1.size(); i++) {
                        // The text shown is the base name at groupPosition, whatever i is.
                        String s = listBeanArrayList1.get(groupPosition);
                        xiangxi_weizhi1.setText(s);
                    }
                    // An expanded group has its arrow turned 180° over 200 ms and held there by
                    // setFillAfter. A collapsed group is drawn fresh, so its arrow is not turned.
                    if (isExpanded) {
                        RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setDuration(200L);
                        animation.setFillAfter(true);
                        jiantou.startAnimation(animation);
                    }
                }
            }
            return inflate;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Each child draw inflates a new view and points the shared bianhao and recly4 fields
            // at it; setLoadData and the grid adapter then use those fields. All children share
            // myRecyclerViewAdapter. Only outside single-base mode is the four-column grid set; in
            // single-base mode isFinish is set and group 0 is kept open instead.
            inflate2 = View.inflate(UiUtils.getContext(), R.layout.view_content1, null);
            bianhao = (TextView) inflate2.findViewById(R.id.bianhao);
            recly4 = (RecyclerView) inflate2.findViewById(R.id.recly4);
            if (resultNewCode == 1) {
                bianhao.setText(basenum);
                isFinish = true;
                recly4.setAdapter(myRecyclerViewAdapter);
                expandableListView.expandGroup(0);

            } else {
                recly4.setAdapter(myRecyclerViewAdapter);
                GridLayoutManager layoutManager = new GridLayoutManager(SceneLockWithBleWifiActivity.this, 4);
                recly4.setLayoutManager(layoutManager);
                if (isFirst){
                    expandableListView.expandGroup(0);
                }
            }
            return inflate2;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Receives Google location updates. Coordinates are formatted to six decimals with Locale.US,
     * so the decimal separator is a dot for parseDouble; for example, 13.7563309 becomes
     * "13.756331".
     */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String myLatitude = String.format(Locale.US, "%.6f", latitude);
        String myLongitude = String.format(Locale.US, "%.6f", longitude);
        if (myLatitude!=null&&myLongitude!=null){
            if (zh){
                //中国
                setChinaLocation(myLatitude,myLongitude);
            }else {
                //非中国
                setThaiLocation(myLatitude,myLongitude);
            }
        }
    }

    private void setThaiLocation(String myLatitude, String myLongitude) {
        myLocationLatitude=Double.parseDouble(myLatitude);
        myLocationLongitude=Double.parseDouble(myLongitude);
    }

    /**
     * The pair is passed through GPSUtils.gps84_To_Gcj02, and the result is stored in place of the
     * raw values.
     */
    private void setChinaLocation(String myLatitude, String myLongitude) {
        double parseDouble1 = Double.parseDouble(myLatitude);
        double parseDouble2 = Double.parseDouble(myLongitude);
        LogUtils.e(myLongitude + "{-------}" + myLatitude);
        Gps gps = GPSUtils.gps84_To_Gcj02(parseDouble1, parseDouble2);
        myLocationLatitude = gps.getWgLat();
        myLocationLongitude = gps.getWgLon();
    }

    /**
     * Asks for high-accuracy updates that expire after 5000 ms, and only if one of the two
     * location permissions is already granted. Without either, nothing is requested and no prompt
     * is shown here.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        //连接成功
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY) ;
        locationRequest.setExpirationDuration(5000);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        //连接中断
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * authMode comes from the base detail: "1" leads to manual authorization and "2" to automatic;
     * any other value does nothing.
     */
    private void getUnlockData() {
        if ("1".equals(authMode)) {
            manualAuth();
        } else if ("2".equals(authMode)) {
            autoAuth();
        }
    }

    /**
     * Asks the server for the unlock keys of realLockId. On success it stores the lock number as
     * unlockId, along with the lock id, nKey and bKey, and saves the returned Bluetooth id. It
     * then picks a path by lockModle: "3" WiFi; "4" the lock itself; "1", "2", or a name accepted
     * by RegexUtils.checkIsXdBleLock the user's key. Without a returned Bluetooth id, a dialog
     * offering the lock replaces the key path. Other models stop after the toast.
     */
    private void autoAuth() {
        String url = "userInfo/authority";
        RequestParam params = new RequestParam();
        params.putStr("lockId", realLockId);
        params.putStr("loginUserAccount", loginUserAccount);
        params.putStr("account", account);
        params.putStr("bluetoothId", "");
        params.putStr("authType", authType);
        params.putStr("applyType", applyType);
        params.putStr("baseNo", baseNo);
        params.putStr("company", SharePrefrenceUtils.getInstance().getCompanyid());
        OkHttpHelper.getInstance().post(url, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SceneLockWithBleWifiActivity.this, "");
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
                ToastUtils.show(SceneLockWithBleWifiActivity.this, getString(R.string.auth_success));
                if ("3".equals(lockModle)) {//判断为wifi锁
                    openWifi();
                } else {
                    if ("4".equals(lockModle)) {//判断为网络钥匙
                        isConnectBleLock = true;
                        hasBleLock = true;
                        connectAndUnlock(getResources().getString(R.string.conncting_ble_lock));

                    } else {
                        if (RegexUtils.checkIsXdBleLock(bleToothId) || "2".equals(lockModle)) {
                            if (unlockAuthorityBean.getBluetoothId() != null && !"".equals(unlockAuthorityBean.getBluetoothId())) {
                                hasBleLock = false;
                                connectAndUnlock(getResources().getString(R.string.connexting_ble_key_open_the_key));
                            } else {
                                showDialogs( getResources().getString(R.string.not_have_ble_key_describe), getResources().getString(R.string.point));
                            }
                        } else if ("1".equals(lockModle)) {
                            if (unlockAuthorityBean.getBluetoothId() != null&&!"".equals(unlockAuthorityBean.getBluetoothId())) { //本地钥匙
                                hasBleLock = false;
                                connectAndUnlock(getResources().getString(R.string.connexting_ble_key_open_the_key));
                            } else {
                                showDialogs(getResources().getString(R.string.not_have_ble_key_describe), getResources().getString(R.string.point));
                            }
                        }
                    }
                }


            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

            }
        });
    }
    /**
     * Manual authorization takes two rounds. Without a stored record for baseNo and lockId, it
     * applies and stores the returned authId with status "2", and the user must tap the door
     * again, which then asks getAuthStatus. "1" fills the ids and keys and connects; "0" and "3"
     * delete the record so the next tap applies anew; "2" leaves it pending.
     */
    private void manualAuth() {
        // Both requests send this empty local bleToothId, not the field, as bluetoothId.
        String bleToothId="";
        manualAuthId = AuthdbHelper.getInstance().getManualAuthId(baseNo, lockId);
        if (manualAuthId == null) {
            String url = "auth/manualAuth";
            RequestParam params = new RequestParam();
            params.putStr("lockId", realLockId);
            params.putStr("account", account);
            params.putStr("bluetoothId",bleToothId);
            params.putStr("authType", authType);
            params.putStr("applyType", applyType);
            params.putStr("baseNo", baseNo);
            params.putStr("company", SharePrefrenceUtils.getInstance().getCompanyid());
            OkHttpHelper.getInstance().post(url, params.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(SceneLockWithBleWifiActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    Map<String, String> authData = new HashMap<>();
                    Gson gson = new Gson();
                    authData = gson.fromJson(data, authData.getClass());
                    Auth auth = new Auth();
                    auth.setAuthid(authData.get("authId"));
                    auth.setLockid(authData.get("lockNo"));
                    auth.setStatus("2");
                    auth.setBaseNo(baseNo);
                    auth.setPaldid(SharePrefrenceUtils.getInstance().getPlatId());
                    List<Auth> authList = new ArrayList<>();
                    authList.add(auth);
                    AuthdbHelper.getInstance().add(authList);

                    ToastUtils.show(SceneLockWithBleWifiActivity.this, getString(R.string.auth_apply_success));
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                    ToastUtils.show(SceneLockWithBleWifiActivity.this, errorMsg);
                }
            });

        } else {
            String url = "auth/getAuthStatus";
            RequestParam params = new RequestParam();
            params.putStr("authId", manualAuthId);
            params.putStr("bluetoothId", bleToothId);
            OkHttpHelper.getInstance().post(url, params.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(SceneLockWithBleWifiActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    Map<String, String> getAuthStatus = new HashMap<>();
                    Gson gson = new Gson();
                    getAuthStatus = gson.fromJson(data, getAuthStatus.getClass());
                    String authResult = getAuthStatus.get("authResult");
                    switch (authResult) {
                        case "0":
                            ToastUtils.show(SceneLockWithBleWifiActivity.this, getString(R.string.refused_auth_again));
                            AuthdbHelper.getInstance().delManualAuthByAuthid(manualAuthId);
                            break;
                        case "1":
                            lockId = getAuthStatus.get("lockNo");
                            realLockId = getAuthStatus.get("lockId");
                            // connectAndUnlock below closes this loading dialog again before it
                            // shows the progress dialog.
                            LoadingDialog.show(SceneLockWithBleWifiActivity.this, "");
                            ToastUtils.show(SceneLockWithBleWifiActivity.this, getString(R.string.auth_is_pass));
                            unlockNkey = getAuthStatus.get("nKey");
                            manageKey = getAuthStatus.get("bKey");
                            unlockId = lockId;
                            if (lockModle.contains("4")) {
                                isConnectBleLock = true;
                                hasBleLock = true;
                                connectAndUnlock(getResources().getString(R.string.conncting_ble_lock));
                            } else {
                                hasBleLock = false;
                                connectAndUnlock(getResources().getString(R.string.connexting_ble_key_open_the_key));
                            }
                            break;
                        case "2":
                            ToastUtils.show(SceneLockWithBleWifiActivity.this, getString(R.string.authing));
                            break;
                        case "3":
                            ToastUtils.show(SceneLockWithBleWifiActivity.this, getString(R.string.auth_time_out_again));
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
    /**
     * Runs showWifi only once WRITE_SETTINGS is granted; a denial shows a toast.
     */
    private void openWifi() {
        SceneLockWithBleWifiActivityPermissionsDispatcher.showWifiWithCheck(this);
    }

    WifiOperate wifiOperate = new WifiOperate();
    XDWifiManager xdWifiManager = new XDWifiManager();
    SocketModule socketModule = SocketModule.getInstance();
    /**
     * Counts the connect attempts made by searchWifiDeviceRunnable. openHost resets it to 0, and a
     * cmd 51 reply sets it to 10.
     */
    private int scanTimes = 0;

    /**
     * Prepares the WiFi path, with wifiMac derived from bleToothId. If the hotspot named
     * "XDYSLINK" is not open, it is created, and from 3 s later a Timer thread polls without pause
     * until isOpenHost reports it up; then the device search starts. If the hotspot is already
     * open, the search starts at once.
     */
    private void openHost() {
        scanTimes = 0;
        isOpenHost = false;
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

    private String wifiMac;

    /**
     * Sends up to five connect requests to wifiMac, 5 s apart, about 25 s in all. A cmd 51 reply
     * ends the loop early by setting scanTimes to 10.
     */
    Runnable searchWifiDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            while (scanTimes < 5) {
                wifiOperate.wifiConnectDevice(wifiMac);
                scanTimes = scanTimes + 1;
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    boolean isOpenHost = false;

    @NeedsPermission(Manifest.permission.WRITE_SETTINGS)
    void showWifi() {
        openHost();
    }

    /**
     * Goes straight to the system request without showing a rationale.
     */
    @OnShowRationale(Manifest.permission.WRITE_SETTINGS)
    void showRationaleForWifi(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_SETTINGS)
    void onWifiDenied() {
        ToastUtils.show(this, getString(R.string.you_refused_the_function_unuse));
    }

    /**
     * Nothing happens when the user has chosen never to be asked again.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_SETTINGS)
    void onWifiNeverAskAgain() {

    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    /**
     * Door grid for the loaded base, whose items are doorsBean's list. notifyTip holds the
     * highlighted position, and Integer.MAX_VALUE means none is highlighted.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {
        private final LayoutInflater layoutInflater;
        private final Context context;
        private View view;
        private MyItemClickListener mItemClickListener;
        private int notifyTip = Integer.MAX_VALUE;

        public MyRecyclerViewAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every item uses the same layout, and the newest holder is also kept in the
                // activity's holder field.
                view = layoutInflater.inflate(R.layout.recycler_item_state_false, parent, false);
            holder = new MyViewHolder(view, mItemClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            List<HomeMachineRoomBean.ListBean> orderBeanList = doorsBean.getList();
            LogUtils.e(String.valueOf(orderBeanList.size()));
            if (basenum != null) {
                bianhao.setText(basenum);
            }
            if (orderBeanList.size() != 0) {
                String doorName = orderBeanList.get(position).getDoorName();
                LogUtils.e(doorName);
                holder.recycletv.setText(orderBeanList.get(position).getDoorName());
                holder.recycletv.setTag(holder);
            }

                // Binding the highlighted item also sets lockName to its door name, so lockName
                // changes when the grid redraws, not on the click itself.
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
            // There are no items until setLoadData has stored doorsBean.
            return doorsBean != null && doorsBean.getList().size() != 0 ? doorsBean.getList().size() : 0;
        }

        public void setNotifyTip(int position) {
            notifyTip = position;
        }

        public void setItemClickListener(MyItemClickListener listener) {
            if (!isUnlockComplate)
                mItemClickListener = listener;
        }

        /**
         * Both the item root and relativeRecycler report clicks to the listener given at creation.
         * Clicks are ignored once an unlock has completed.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private MyItemClickListener mListener;
            private final RelativeLayout relativeRecycler;
            private final ImageView lockImage;
            TextView recycletv;

            public MyViewHolder(View view, MyItemClickListener listener) {
                super(view);
                view.setOnClickListener(this);
                mListener = listener;
                recycletv = (TextView) view.findViewById(R.id.recycle_tv);
                lockImage = (ImageView) view.findViewById(R.id.lock_image);
                relativeRecycler = (RelativeLayout) view.findViewById(R.id.relative_recycler);
                relativeRecycler.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mListener != null && !isUnlockComplate)
                    mListener.onItemClick(v, getPosition());
            }
        }
    }

}
