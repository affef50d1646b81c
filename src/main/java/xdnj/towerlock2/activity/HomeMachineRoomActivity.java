/*
 * Shows one site's detail screen: it loads the site record for baseNo, fills the text views, the
 * door list and the alarm pictures, and lets the user correct the stored coordinates or unlock a
 * door. An unlock starts in getUnlockData, which runs manual or automatic authorization depending
 * on authMode. connectAndUnlock then scans for a Bluetooth key or lock, and onMoonEvent steps
 * through the command exchange by connection type until unlockSuccess or unlockFailed records the
 * result through saveOpenLog and opens OffSiteTimeActivity. A background progress thread posts
 * ticks to handler, and count, maxCount, isFinish and bleConnectStatus are shared between that
 * thread, timers, scan callbacks and the main thread. Location comes from AMap when isZh() is true
 * and from the fused Google location API otherwise, and feeds the coordinate dialogs that call
 * setParityData.
 */
package xdnj.towerlock2.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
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

import xdnj.towerlock2.BaseMapActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.googlemap.GoogleMapSelectPoitActivity;
import xdnj.towerlock2.activity.openrecord.OpenRecordListByBaseActivity;
import xdnj.towerlock2.adapter.HomeMachianRoomPictureAdapter;
import xdnj.towerlock2.adapter.HomeMachineRoomAdapter;
import xdnj.towerlock2.adapter.NewHomemachinedianweimenAdapter;
import xdnj.towerlock2.adapter.OpenDoorDetailLookPicAdapter;
import xdnj.towerlock2.bean.BaseListBean;
import xdnj.towerlock2.bean.BaseNewListBean;
import xdnj.towerlock2.bean.CheckLatitudeAndLongitudeBean;
import xdnj.towerlock2.bean.HomeMachineRoomBean;
import xdnj.towerlock2.bean.ImageInfo;
import xdnj.towerlock2.bean.MapBean;
import xdnj.towerlock2.bean.newMapdatabean;
import xdnj.towerlock2.bean.NewHomemachineBean;
import xdnj.towerlock2.bean.UnlockAuthorityBean;
import xdnj.towerlock2.bean.UploadPictureSuccessBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.cmcckey.CmccBleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.common.widgets.ListViewForScrollView;
import xdnj.towerlock2.greendao.Auth;
import xdnj.towerlock2.greendao.AuthdbHelper;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.loading.ProgressBarDiaLog;
import xdnj.towerlock2.machineroom.MapSelectPoitActivity;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.GPSUtils;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.Gps;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.MyDateUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.view.PicShowDialog;
import xdnj.towerlock2.view.PopupMenu;
import xdnj.towerlock2.wifi.SocketModule;
import xdnj.towerlock2.wifi.WifiOperate;
import xdnj.towerlock2.wifi.XDWifiManager;

/**
 * 点位详情
 */
public class HomeMachineRoomActivity extends BaseActivity implements LocationListener, View.OnClickListener, AMapLocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Resource groups parsed in showResource. Each response replaces the whole list, and the look
     * callback indexes it by the adapter position, so the list and the adapter must stay in step.
     */
    private ArrayList<UploadPictureSuccessBean> jsonObjects = new ArrayList<>();
    /**
     * Scratch list of resource picture file names. It is cleared and refilled on each look tap
     * before the names are turned into full image URLs.
     */
    ArrayList<String> imageList = new ArrayList<>();
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.location_name2)
    TextView locationName1;
    @BindView(R.id.homedianweileixing)
    TextView homedianweileixing;
    @BindView(R.id.jizhan_num1)
    TextView jizhanNum1;
    @BindView(R.id.weidu1)
    TextView weidu1;
    @BindView(R.id.jingdu1)
    TextView jingdu1;
    @BindView(R.id.homeadd)
    TextView homeadd;
    @BindView(R.id.homeweihuren)
    TextView homeweihuren;
    @BindView(R.id.homeweihutime)
    TextView homeweihutime;
    @BindView(R.id.huifushijian)
    TextView huifushijian;
    @BindView(R.id.Deviceinformation)
    TextView Deviceinformation;
    @BindView(R.id.chuanshufangshi)
    TextView chuanshufangshi;
    @BindView(R.id.yiyongdianliang)
    TextView yiyongdianliang;
    @BindView(R.id.jiankongid)
    TextView jiankongid;
    @BindView(R.id.jiao_yan1)
    TextView jiaoYan1;
    @BindView(R.id.homemchine_dianweileixing)
    TextView homemchineDianweileixing;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.relative_line)
    RelativeLayout relativeLine;
    @BindView(R.id.duandianshichang)
    TextView duandianshichang;
    /**
     * In setNewData this view receives the base detail's getBaseAddr() text, and tapping it opens
     * a map for choosing a point.
     */
    @BindView(R.id.homemchine_add)
    TextView homemchine_add;
    /**
     * setNewData writes getUserName() into this view, while homemchine_weihutren below receives
     * the formatted last-time stamp or "--".
     */
    @BindView(R.id.homemchine_weihutime)
    TextView homemchine_weihutime;
    @BindView(R.id.homemchine_weihutren)
    TextView homemchine_weihutren;
    /**
     * Tapping this view opens BaseMapActivity with the site's coordinates and name, but only after
     * setNewData has filled homemachdata.
     */
    @BindView(R.id.relative_daohang)
    ImageView rl7;
    @BindView(R.id.change_machineroom)
    TextView changeMachineroom;
    @BindView(R.id.zhuapaitupian)
    TextView zhuapaitupian;
    @BindView(R.id.rl_recycle1)
    RelativeLayout rlRecycle1;
    @BindView(R.id.ll_16)
    LinearLayout ll16;
    @BindView(R.id.ll_item11)
    RelativeLayout llItem11;
    /**
     * On its first tap this button builds the popup menu in onClick, then hands its click handling
     * to the menu toggle.
     */
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_device_manager)
    TextView txDeviceManager;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.R_shifougaojing)
    RelativeLayout R_shifougaojing;
    @BindView(R.id.shifoubaojing)
    TextView shifoubaojing;
    @BindView(R.id.id_recyclerview1)
    RecyclerView recyclerview;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.zzzzzzzzzzzz)
    View zzzzzzzzzzzz;
    @BindView(R.id.dianweijiankong_lin)
    LinearLayout dianweijiankongLin;
    private CustomDialog customDialog;
    private String doorContactStatus;
    private String lockBoltStatus;
    /**
     * wifiOperate and xdWifiManager serve the hotspot path: openHost creates the hotspot, and the
     * WIFI events in onMoonEvent drive the device commands.
     */
    WifiOperate wifiOperate = new WifiOperate();
    XDWifiManager xdWifiManager = new XDWifiManager();
    /**
     * Bluetooth name of the selected door's lock. In lock mode the scan callback compares device
     * names against it, and saveOpenLog tests it with RegexUtils.isWifiDevice to choose the open
     * type.
     */
    String bleToothId;
    /**
     * Log id returned by the openLog/saveOpenLog request. It is handed to OffSiteTimeActivity as
     * the "logId" extra.
     */
    private String logId;
    /**
     * Delay in milliseconds between the "setLisSuc" event and the first command sent to the
     * connected device.
     */
    private int CONNECT_ADN_END_TIME = 500;
    private double distance;
    /**
     * Mode from the launching bundle. With 2 the bundle also carries the base coordinates, with 1
     * only baseNo, and any other value leaves baseNo null for the detail request.
     */
    private int num;
    private List<BaseNewListBean.BaseListBean> list = new ArrayList<BaseNewListBean.BaseListBean>();
    /**
     * Keeps its default of 0 because nothing in this class assigns it. It is passed as the request
     * code to the map pickers, and onActivityResult does not filter on it.
     */
    private int requestCode;
    /**
     * Key of the site sent in almost every request. It is set from the bundle, and the door list
     * click in setLoadData(String) overwrites it with the door's own baseNo.
     */
    private String baseNo;
    /**
     * Lock number (getLockNo), as opposed to realLockId (getLockId). Some Bluetooth commands take
     * this value and the server requests take realLockId, so the two must not be swapped.
     */
    private String lockId;
    private HomeMachineRoomBean.ListBean listBean;
    private HomeMachineRoomBean.LockListBean lockListBean;
    private String newAccount;
    /**
     * Lock number returned by authorization. The default Bluetooth unlock command and the WIFI
     * open command use it.
     */
    private String unlockId;
    private String lockName;
    /**
     * Server-side lock id. It is sent in the auth requests, the open log and the lock status
     * upload.
     */
    private String realLockId;
    private String basenum;
    private String doorId;
    private Double myLocationLongitude;
    private Double myLocationLatitude;
    /**
     * Last fused-location fix. When zh is true it is converted with GPSUtils.gps84_To_Gcj02 first.
     * A value of 0 means no fix yet, which the jiao_yan1 click checks before offering the update.
     */
    private double wgLat;
    private double wgLon;
    /**
     * lat and lng hold the last successful AMap fix. mySelectedLng and mySelectedLat are the same
     * values as six-decimal strings and stay null until the first fix succeeds.
     */
    private double lat;
    private double lng;
    private String mySelectedLng;
    private String mySelectedLat;
    /**
     * Coordinates picked on a map screen, formatted in onActivityResult and sent straight to
     * setParityData.
     */
    private String selectedLat1;
    private String selectedLng1;
    private String baseLongitude;
    private String baseLatitude;
    private MapBean baseList;
    private BaseNewListBean.BaseListBean bean;
    private String status;
    private Location location;
    private TextView bianhao;
    private ExpandableListView listnewview;
    private String baseName;
    private List<Double> doubleList;
    private List<newMapdatabean.BaseList> baseMachineList;
    /**
     * Set once in initData. It chooses AMap or the Google client for the first lookup, which
     * branch jiao_yan1 takes, and whether onLocationChanged(Location) converts its fix.
     */
    private boolean zh;
    /**
     * onStart replaces any client built by getGooglePosition with a new one that is connected at
     * once. onConnected then requests location updates through it.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Full image URLs for PicShowDialog. The list is rebuilt on every picture tap.
     */
    private ArrayList<ImageInfo> imageUrlList;
    private int resultNewCode;
    /**
     * "1" selects manualAuth and "2" selects autoAuth in getUnlockData. Any other value makes a
     * door tap do nothing.
     */
    private String authMode;
    private HomeMachineRoomAdapter homeMachineRoomAdapter;
    private HomeMachineRoomBean homeMachineRoomBean;
    private BaseNewListBean bases;
    private RecyclerView recly4;
    private SceneLockWithBleWifiActivity.MyRecyclerViewAdapter myRecyclerViewAdapter;
    private ExpandableListAdapter mAdapter;
    private List<BaseListBean.ListBean.LockListBean> lockList;
    private HomeMachineRoomBean doorsBean;
    private ExpandableListView expandableListView;


    /**
     * Fixed values sent in every auth request and every open-log request.
     */
    private String authType = "2";
    private String applyType = "1";
    /**
     * Both accounts are read from preferences once, when the activity is created, so a later
     * account change is not seen here.
     */
    private String account =  SharePrefrenceUtils.getInstance().getAccount();
    private String loginUserAccount = SharePrefrenceUtils.getInstance().getAccount();
    private BleOperate bleOperate = new BleOperate();
    /**
     * Manual auth id cached in the local database for this baseNo and lockId. When it is non-null,
     * the next tap polls the request's status instead of filing a new request, and unlockSuccess
     * deletes it.
     */
    String manualAuthId = null;
    /**
     * Parsed result of setNewData. The homemchine_add and relative_daohang clicks read it, so they
     * depend on that response having arrived.
     */
    NewHomemachineBean homemachdata;
    /**
     * Name of the user's Bluetooth key, read from preferences at the start of each
     * connectAndUnlock. In key mode the scan callback matches devices against it.
     */
    String myBleKey;
    /**
     * Set to 0 while searching and to 1 once a matching device is found. Both the 15-second
     * fallback timer and the "setLisSuc" handling check it.
     */
    int bleConnectStatus = 0;
    /**
     * Progress tick counter. The progress thread increments it while holding the activity's lock.
     * The handler reads it to draw the bar, and onMoonEvent reads it to decide whether a dropped
     * connection shows the retry dialog.
     */
    int count = 1;
    /**
     * When true, the progress thread sleeps 2 ms instead of 150 ms per tick, which runs the bar to
     * its end. With maxCount 200 and count at 100, the remaining 100 ticks take about 0.2 s
     * instead of 15 s.
     */
    Boolean isFinish = false;
    /**
     * When true the scan looks for the lock itself by bleToothId. When false it looks for the
     * user's key by myBleKey.
     */
    boolean isConnectBleLock = true;
    /**
     * Chooses whether the "deviceName" extra passed to the next screen is bleToothId or myBleKey.
     * It is also read by the 512 handler branch.
     */
    boolean hasBleLock = false;
    private ImageView jiantou;
    /**
     * Number of progress ticks. At 100 the bar runs about 15 s at 150 ms per tick, and at 200 it
     * runs about 30 s. Nothing here sets it back to 100, so after one lock-mode run, later runs in
     * the same activity also use 200.
     */
    int maxCount = 100;
    /**
     * The progress runnable stops as soon as this field points to a different thread, so starting
     * a new run ends the old one.
     */
    private volatile Thread progressThread;
    /**
     * When true, a successful lock status upload closes the activity after 500 ms.
     */
    private Boolean isClickLeaveBase = false;

    /**
     * Prefix of the authInfo string for connection type 31, which is built as userId followed by
     * lockId.
     */
    private String userId = "0000";
    /**
     * Keys from the auth response, taken from nKey and bKey. unlockNkey is used by the adjust and
     * unlock commands, and manageKey only by the type 31 unlock.
     */
    private String unlockNkey;
    private String manageKey;
    /**
     * Set to 28 when the lock itself is found by name, and otherwise taken from BleModule's
     * connection type. It is passed to every bleOperate adjust and unlock call.
     */
    private int lockType;
    /**
     * Sixteen characters cut from the type 32 random reply. They are reused for both the login and
     * the online unlock.
     */
    private String random;
    /**
     * Battery text reported by a type 29 key, for example "85.0%". It is passed on as the "power"
     * extra.
     */
    private String power;
    /**
     * Lock model as text. In autoAuth, "3" goes to openWifi, "4" connects to the lock directly,
     * and "1" or "2" go through the user's key. manualAuth and connectAndUnlock test it with
     * contains("4").
     */
    private String lockModle;
    private boolean isUnlockComplate = false;
    private List<String> listBeanArrayList1 = new ArrayList<String>();
    PopupMenu mPopupMenu;
    private UnlockAuthorityBean unlockAuthorityBean;
    @BindView(R.id.id_derecyclerview1)
    RecyclerView id_derecyclerview1;
    private HomeMachianRoomPictureAdapter roomResourceAdapter;
    private List<newMapdatabean.BaseList> someList = new ArrayList<>();
    /**
     * Door selection in the list of setLoadData(String) is allowed only while this is true.
     * unlockSuccess sets it to false.
     */
    private boolean isOpen = true;

    private View inflate2;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    private SceneLockWithBleWifiActivity.MyRecyclerViewAdapter.MyViewHolder holder;
    @BindView(R.id.pointdoorlv)
    ListViewForScrollView pointdoorlv;
    private int pageNo = 1;
    private boolean isFirst = false;
    private boolean isClick = false;
    private int clickPosition = 0;
    private Context context;
    private SceneLockWithBleWifiActivity instence;
    @BindView(R.id.dianweijiankong)
    TextView dianweijiankong;
    @BindView(R.id.jiankongchuanshufangshi)
    TextView jiankongchuanshufangshi;
    @BindView(R.id.gongdianfangshi)
    TextView gongdianfangshi;
    @BindView(R.id.chuanganxinxi)
    TextView chuanganxinxi;
    @BindView(R.id.chuanganxinxi2)
    TextView chuanganxinxi2;
    @BindView(R.id.duandianshijian)
    TextView duandianshijian;
    @BindView(R.id.lin_electric_details)
    LinearLayout lin_electric_details;



    @Override
    public int getLayout() {
        return R.layout.activity_home_machine_room;
    }

    /**
     * Reads the launching intent's bundle1 extra, starts a location lookup and then requests the
     * site details. The intent must carry bundle1, otherwise bundle.getInt throws.
     */
    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle1");
        num = bundle.getInt("num");
        if (num == 2) {
            baseNo = bundle.getString("baseNo");
            baseLongitude = bundle.getString("baseLongitude");
            baseLatitude = bundle.getString("baseLatitude");
        } else if (num == 1) {
            baseNo = bundle.getString("baseNo");
        }
        // The language check decides the location source: AMap gives a one-shot fix into
        // onLocationChanged(AMapLocation), while the Google path only builds a client that onStart
        // later connects.
        GetLanguageUitil languageUitil = new GetLanguageUitil();
        zh = languageUitil.isZh();
        if (zh) {
            getPosition();
        } else {
            getGooglePosition();
        }
        setNewData();
    }

    /**
     * Requests the site detail and, on success, parses NewHomemachineBean and fills the door list,
     * the base section, the device section and the terminal section. Each section is filled only
     * when its part of the response is non-null.
     */
    private void setNewData() {
        String port = "/base/getBaseInfoDetail";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("baseNo", baseNo);

        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(HomeMachineRoomActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                // Any exception while filling the views, for example an unparsable coordinate or a
                // null list, ends in one retry toast. Views filled before the failure keep their
                // new values.
                try {
                    LoadingDialog.dimiss();
                    LogUtils.e("点位详情数据+++++++++++++"+data);
                    // The alarm row starts hidden for each response and is shown only when the
                    // terminal info carries a non-empty alarm status name.
                    R_shifougaojing.setVisibility(View.GONE);
                    homemachdata = new Gson().fromJson(data, NewHomemachineBean.class);
                    if (homemachdata.getDoorLockAlarmInfo() != null) {
                        // The door adapter reports two taps. clickListener copies the tapped
                        // door's identifiers into the shared fields and then starts authorization,
                        // while remoteUnlockClickListner asks the server to open the door without
                        // Bluetooth.
                        NewHomemachinedianweimenAdapter newhomeadapter = new NewHomemachinedianweimenAdapter(HomeMachineRoomActivity.this, homemachdata.getDoorLockAlarmInfo(), new NewHomemachinedianweimenAdapter.MyClickListener() {
                            @Override
                            public void clickListener(View v, int index) {
                                homemachdata.getDoorLockAlarmInfo().get(index);
                                lockId = homemachdata.getDoorLockAlarmInfo().get(index).getLockNo();
                                realLockId = homemachdata.getDoorLockAlarmInfo().get(index).getLockId();
                                // The auth mode comes from the base detail rather than from the
                                // tapped door, so every door on the site follows the same
                                // authorization flow.
                                authMode = homemachdata.getBaseInfoDetail().getAuthMode();
                                // String.valueOf turns a numeric model into text such as "4",
                                // which later code tests with equals and contains.
                                lockModle = String.valueOf(homemachdata.getDoorLockAlarmInfo().get(index).getLockModle());
                                bleToothId = homemachdata.getDoorLockAlarmInfo().get(index).getBluetoothId();
                                lockName = homemachdata.getDoorLockAlarmInfo().get(index).getDoorName();
                                doorId = homemachdata.getDoorLockAlarmInfo().get(index).getDoorId();
                                getUnlockData();
                            }

                            @Override
                            public void remoteUnlockClickListner(View v, int index) {
                                // Sends the company id from preferences, the current baseNo and
                                // the tapped door's id to remoteUnlock.
                                remoteUnlock( SharePrefrenceUtils.getInstance().getCompanyid(),baseNo,homemachdata.getDoorLockAlarmInfo().get(index).getDoorId());
                            }
                        });

                        pointdoorlv.setAdapter(newhomeadapter);
                    }
                    if (homemachdata.getBaseInfoDetail() != null) {
                        jizhanNum1.setText(homemachdata.getBaseInfoDetail().getBaseNum());
                        locationName1.setText(homemachdata.getBaseInfoDetail().getBaseName());
                        baseName = homemachdata.getBaseInfoDetail().getBaseName();
                        homemchineDianweileixing.setText(homemachdata.getBaseInfoDetail().getBaseTypeName());
                        // parseDouble throws on a null or non-numeric coordinate, and the catch
                        // below turns that into the retry toast.
                        double baseLatitude = Double.parseDouble(homemachdata.getBaseInfoDetail().getBaseLatitude());
                        double baseLongitude = Double.parseDouble(homemachdata.getBaseInfoDetail().getBaseLongitude());
                        // Formats without a Locale, so the decimal separator follows the device
                        // setting. 22.5 is shown as 22.500000 with a dot separator.
                        String myLatitude = String.format("%.6f", baseLatitude);
                        String myLongitude = String.format("%.6f", baseLongitude);
                        weidu1.setText(myLatitude);
                        jingdu1.setText(myLongitude);
                        homemchine_add.setText(homemachdata.getBaseInfoDetail().getBaseAddr());
                        homemchine_weihutime.setText(homemachdata.getBaseInfoDetail().getUserName());
                        // A last time of 0 means no record exists and is shown as "--". Other
                        // values go through DateUtil.stampToDate.
                        if (homemachdata.getBaseInfoDetail().getLastTime() == 0) {
                            homemchine_weihutren.setText("--");
                        } else {
                            homemchine_weihutren.setText(DateUtil.stampToDate(homemachdata.getBaseInfoDetail().getLastTime()));
                        }
                    }
                    if (homemachdata.getBaseDeviceAttribute() != null) {
                        dianweijiankong.setText(String.valueOf(homemachdata.getBaseDeviceAttribute().getDeviceId()));
                        // Transport types 0 to 3 each get their own label. Any other value leaves
                        // the view's previous text in place.
                        if (homemachdata.getBaseDeviceAttribute().getTransType() == 0) {
                            jiankongchuanshufangshi.setText(R.string.unknown);
                        } else if (homemachdata.getBaseDeviceAttribute().getTransType() == 1) {
                            jiankongchuanshufangshi.setText("2G");
                        } else if (homemachdata.getBaseDeviceAttribute().getTransType() == 2) {
                            jiankongchuanshufangshi.setText("电信NB");
                        } else if (homemachdata.getBaseDeviceAttribute().getTransType() == 3) {
                            jiankongchuanshufangshi.setText("移动Onenet");
                        }
                        // The same USB_POWER value also chooses which level field appears in the
                        // sensor line below: electricity for 0, drybattery for 1, and the mains
                        // label for 2.
                        if (homemachdata.getBaseDeviceAttribute().getUSB_POWER() == 0) {
                            gongdianfangshi.setText(R.string.lithium_battery_power_supply);              //锂电池
                        } else if (homemachdata.getBaseDeviceAttribute().getUSB_POWER() == 1) {
                            gongdianfangshi.setText(R.string.Dry_battery);                                 //干电池
                        } else if (homemachdata.getBaseDeviceAttribute().getUSB_POWER() == 2) {
                            gongdianfangshi.setText(R.string.Market_electricity);                               //市电
                        } else {
                            gongdianfangshi.setText(R.string.unknown);                               //未知
                        }
                        // waterout 1 uses the Anhydrous_leaching text, and 0 uses
                        // have_Water_immersion and adds "%" to the level. With waterout 0,
                        // USB_POWER 0 and electricity 80, the line ends in ":80%". Any other
                        // waterout value leaves the view unchanged.
                        if (homemachdata.getBaseDeviceAttribute().getWaterout() == 1) {
                            if (homemachdata.getBaseDeviceAttribute().getUSB_POWER() == 0) {
                                chuanganxinxi.setText(getString(R.string.Water_immersion)+getString(R.string.Anhydrous_leaching)+"   "+getString(R.string.energy)+":"+ homemachdata.getBaseDeviceAttribute().getElectricity());
                            } else if (homemachdata.getBaseDeviceAttribute().getUSB_POWER() == 1) {
                                chuanganxinxi.setText(getString(R.string.Water_immersion)+getString(R.string.Anhydrous_leaching)+"   "+getString(R.string.energy)+":"+ homemachdata.getBaseDeviceAttribute().getDrybattery());
                            } else if (homemachdata.getBaseDeviceAttribute().getUSB_POWER() == 2) {
                                chuanganxinxi.setText(getString(R.string.Water_immersion)+getString(R.string.Anhydrous_leaching)+"   "+getString(R.string.energy)+":"+getString(R.string.Market_electricity));
                            } else {
                                chuanganxinxi.setText("-32243225   2131362400:2131362651");
                            }
                        }
                        if (homemachdata.getBaseDeviceAttribute().getWaterout() == 0) {
                            if (homemachdata.getBaseDeviceAttribute().getUSB_POWER() == 0) {
                                chuanganxinxi.setText(getString(R.string.Water_immersion)+getString(R.string.have_Water_immersion)+"   "+getString(R.string.energy)+":"+ homemachdata.getBaseDeviceAttribute().getElectricity() + "%");
                            } else if (homemachdata.getBaseDeviceAttribute().getUSB_POWER() == 1) {
                                chuanganxinxi.setText(getString(R.string.Water_immersion)+getString(R.string.have_Water_immersion)+"   "+getString(R.string.energy)+":"+ homemachdata.getBaseDeviceAttribute().getDrybattery() + "%");
                            } else if (homemachdata.getBaseDeviceAttribute().getUSB_POWER() == 2) {
                                chuanganxinxi.setText(getString(R.string.Water_immersion)+getString(R.string.have_Water_immersion)+"   "+getString(R.string.energy)+":"+getString(R.string.Market_electricity));
                            } else {
                                chuanganxinxi.setText(getString(R.string.Water_immersion)+getString(R.string.have_Water_immersion)+"   "+getString(R.string.energy)+":"+getString(R.string.none));
                            }
                        }
                        // Exactly one of the four combinations of temperature alarm and humidity
                        // alarm, each 0 or 1, writes the line. Any other value leaves the previous
                        // text.
                        if (homemachdata.getBaseDeviceAttribute().getTemperatureAlarm() == 0 && homemachdata.getBaseDeviceAttribute().getHumidityAlarm() == 0) {
                            chuanganxinxi2.setText(getString(R.string.humidity) + ":" + homemachdata.getBaseDeviceAttribute().getHumidity() + "(" + getString(R.string.normal) + ")  " + getString(R.string.temperature) + ":" + homemachdata.getBaseDeviceAttribute().getTemperature() + "(" + getString(R.string.normal) + ")");
                        }
                        if (homemachdata.getBaseDeviceAttribute().getTemperatureAlarm() == 1 && homemachdata.getBaseDeviceAttribute().getHumidityAlarm() == 0) {
                            chuanganxinxi2.setText(getString(R.string.humidity) + homemachdata.getBaseDeviceAttribute().getHumidity() + "(2131361990)  " + getString(R.string.temperature) + ":" + homemachdata.getBaseDeviceAttribute().getTemperature() + "(" + getString(R.string.normal) + ")");
                        }
                        if (homemachdata.getBaseDeviceAttribute().getTemperatureAlarm() == 0 && homemachdata.getBaseDeviceAttribute().getHumidityAlarm() == 1) {
                            chuanganxinxi2.setText(getString(R.string.humidity) + homemachdata.getBaseDeviceAttribute().getHumidity() + "(" + getString(R.string.normal) + ")  " + getString(R.string.temperature) + ":" + homemachdata.getBaseDeviceAttribute().getTemperature() + "(" + getString(R.string.Give_an_alarm) + ")");
                        }
                        if (homemachdata.getBaseDeviceAttribute().getTemperatureAlarm() == 1 && homemachdata.getBaseDeviceAttribute().getHumidityAlarm() == 1) {
                            chuanganxinxi2.setText(getString(R.string.humidity) + homemachdata.getBaseDeviceAttribute().getHumidity() + "(" + getString(R.string.Give_an_alarm) + ")  " + getString(R.string.temperature) + ":" + homemachdata.getBaseDeviceAttribute().getTemperature() + "(" + getString(R.string.Give_an_alarm) + ")");
                        }
                       // Collects each alarm file's getAllfilename into a plain list for
                       // showsmPic. A null file list throws here and is caught by the retry toast.
                       List<NewHomemachineBean.BaseDeviceAttribute.DeviceAlaremFile> imglist = homemachdata.getBaseDeviceAttribute().getDeviceAlaremFile();
                        List<String> img = new ArrayList<>();
                        for (int i = 0; i <imglist.size() ; i++) {
                            img.add( imglist.get(i).getAllfilename());
                        }
                        showsmPic(img);
                    }
                    if (homemachdata.getBaseTerminalInfo() != null) {
                        lin_electric_details.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               Intent intent =  new Intent(HomeMachineRoomActivity.this,ElectricMeterDetailsActivity.class);

                            }
                        });
                        jiankongid.setText(homemachdata.getBaseTerminalInfo().getTerminalno());
                        chuanshufangshi.setText(homemachdata.getBaseTerminalInfo().getTypename());
                        yiyongdianliang.setText("" + homemachdata.getBaseTerminalInfo().getEleused());
                        // The interval is shown with the Minute label appended after it.
                        duandianshijian.setText(String.valueOf(homemachdata.getBaseTerminalInfo().getTimeinterval()) + getResources().getString(R.string.Minute));
                        if (homemachdata.getBaseTerminalInfo().getRecoverytime() == 0) {
                            huifushijian.setText("--");
                        } else {
                            huifushijian.setText(DateUtil.stampToDate(homemachdata.getBaseTerminalInfo().getRecoverytime()));
                        }
                        if (homemachdata.getBaseTerminalInfo().getReporttime() == 0) {
                            duandianshichang.setText("--");
                        } else {
                            duandianshichang.setText(DateUtil.stampToDate(homemachdata.getBaseTerminalInfo().getReporttime()));
                        }
                        // An empty alarm status name hides the row, and any other name shows it
                        // with that name.
                        if (homemachdata.getBaseTerminalInfo().getAlarmStatusName().equals("")) {
                            R_shifougaojing.setVisibility(View.GONE);
                        } else {
                            R_shifougaojing.setVisibility(View.VISIBLE);
                            shifoubaojing.setText(homemachdata.getBaseTerminalInfo().getAlarmStatusName());
                        }
                    }
                } catch (Exception e) {

                    ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.please_try_again_later));
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                LogUtils.e(errorMsg);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects only a connected client. A client whose connection is still pending is left
        // as it is.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and destroys the AMap client and clears the field, so getPosition would create a
        // new client if it ran again.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * Records the open attempt on the server and, once the reply arrives, moves to
     * OffSiteTimeActivity. If the request fails, the user stays on this screen with no toast.
     */
    private void saveOpenLog(final String tag, String openResult) {
        int openType;
        // Open type is 3 for connection types 28 and 30 or a Wi-Fi device name, and 1 otherwise. A
        // key session with connection type 29 and a plain Bluetooth name therefore logs 1.
        if (BleModule.getInstance().getConnectionType() == 28 || BleModule.getInstance().getConnectionType() == 30 || RegexUtils.isWifiDevice(bleToothId)) {
            openType = 3;
        } else {
            openType = 1;
        }

        String port = "openLog/saveOpenLog";
        // Open time uses the device's default time zone, in the form yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                Log.i("xdnj1234", data);
                Map<String, Object> map = new HashMap<>();
                Gson gson = new Gson();
                // The reply is parsed into an untyped Map. Gson returns JSON numbers as Double, so
                // a numeric logId of 12 becomes the text "12.0". A reply without logId throws at
                // toString.
                map = gson.fromJson(data, Map.class);
                logId = map.get("logId").toString();
                Timer timer = new Timer();
                timer.cancel();

                // The progress dialog is closed only after the server answers, and then the next
                // screen opens.
                ProgressBarDiaLog.dimiss();
                startMyActivity(tag, logId);


            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(HomeMachineRoomActivity.this, errorMsg);
            }
        });
    }

    /**
     * 启动下一个activity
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
        // In lock mode the lock's own Bluetooth name is passed, and otherwise the user's key name.
        intent.putExtra("deviceName", hasBleLock ? bleToothId : myBleKey);
        intent.putExtra("nkey", unlockNkey);
        intent.putExtra("power", power);
        intent.putExtra("lockModel", lockModle);
        intent.setClass(HomeMachineRoomActivity.this, OffSiteTimeActivity.class);
        startActivity(intent);
        finish();
    }

    private Intent data;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.data = data;
        if (data != null) {
            double selectedLat = Double.parseDouble(data.getStringExtra("selectedLat"));
            double selectedLng = Double.parseDouble(data.getStringExtra("selectedLng"));
            selectedLng1 = String.format(Locale.US, "%.6f", selectedLng);
            selectedLat1 = String.format(Locale.US, "%.6f", selectedLat);
            setParityData(selectedLng1, selectedLat1);
        }
    }

    /**
     * Starts one unlock attempt. It resets the progress state, starts the progress thread,
     * restarts the Bluetooth scan, and in key mode arms a 15-second fallback to the lock.
     * Authorization must have filled unlockNkey and unlockId beforehand, because the "setLisSuc"
     * handling sends them.
     */
    private void connectAndUnlock(String tip) {
        myBleKey = SharePrefrenceUtils.getInstance().getMyBlueToothKey();
        // Resetting this flag makes a type 32 session ignore its first status report again.
        znylIsFirstData = true;
        LoadingDialog.dimiss();
        count = 0;
        isFinish = false;
        // Lock mode gets 200 ticks, about 30 s, to allow for the longer lock connection.
        if (hasBleLock) {
            isConnectBleLock = true;
            maxCount = 200;
        } else {
            isConnectBleLock = false;
        }
        ProgressBarDiaLog.show(this, 200);
        ProgressBarDiaLog.setTips(tip);

        /**
         * 重置连接状态
         */
        bleConnectStatus = 0;

        /**
         * 启动进度条
         */
        synchronized (this) {
            // Resetting count and replacing progressThread under the same lock the runnable takes
            // makes any earlier progress thread see that it is no longer current and stop.
            count = 0;
            progressThread = new Thread(runnable);
        }
        progressThread.start();
        /**
         * 扫描ble设备
         */
        BleModule.getInstance().disconnect();
        // Drops any previous connection and stops a running scan, so that only one scan with this
        // callback is active before the new one starts.
        if (BleModule.getInstance().isScanning()) {
            BleModule.getInstance().stopScan(leScanCallback);
        }
        BleModule.getInstance().scan(leScanCallback);

        /**
         * 蓝牙钥匙未连接时提示切换蓝牙锁连接
         */
        if (bleToothId != null && !"".equals(bleToothId) && !isConnectBleLock && !lockModle.contains("4")) {
            // Fallback for key mode: if no key was found within 15 s, bleConnectStatus is still 0,
            // so the mode switches to the lock and message 512 is posted. Because hasBleLock is
            // set before posting, the handler always takes its dialog branch. Arming it requires a
            // Bluetooth id on the door and a model without "4".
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
            }, 15 * 1000);
        }
    }

    /**
     * Ticks every 150 ms, or every 2 ms once isFinish is set, until count reaches maxCount. Each
     * tick posts a message to handler. With maxCount 100 a normal run lasts about 15 s.
     */
    Runnable runnable = new Runnable() {

        public void run() {
            while (count < maxCount) {
                try {
                    if (isFinish) {
                        Thread.sleep(2);
                    } else {
                        Thread.sleep(150);
                    }

                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                synchronized (HomeMachineRoomActivity.this) {
                    // A newer connectAndUnlock has replaced progressThread, so this thread stops
                    // without posting.
                    if (Thread.currentThread() != progressThread) {
                        break;
                    }
                    // The message's what equals count, but the handler reads the count field
                    // itself. The largest tick is 199, so it never collides with the 512 signal.
                    Message message = new Message();
                    message.what = count;
                    handler.sendMessage(message);
                    count += 1;
                }
            }
        }
    };
    /**
     * Runs on the scan thread. In lock mode the first device named bleToothId ends the scan and is
     * connected after 1 s, with lockType forced to 28. In key mode the first device named myBleKey
     * does the same after 3 s, but only while bleConnectStatus is still 0.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            if (isConnectBleLock) {
                if (bleToothId.equals(bluetoothDevice.getName())) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            BleModule.getInstance().connect(bluetoothDevice.getAddress(),bluetoothDevice.getName());
                        }
                    }, 1000);
                    BleModule.getInstance().stopScan(leScanCallback);
                    bleConnectStatus = 1;
                    lockType = 28;
                }
            } else if(bleConnectStatus==0) {
                if (myBleKey.equals(bluetoothDevice.getName())) {
                    bleConnectStatus = 1;
                    // The key's lockType is read from BleModule before the connection is made and
                    // is read again when "setLisSuc" arrives.
                    lockType = BleModule.getInstance().getConnectionType();
                    BleModule.getInstance().stopScan(leScanCallback);
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            BleModule.getInstance().connect(bluetoothDevice.getAddress(),bluetoothDevice.getName());
                        }
                    }, 3 * 1000);
                }
            }
        }
    };


    /**
     * Created in initView on the main thread. It receives the progress ticks and the 512 fallback
     * signal.
     */
    @SuppressLint("HandlerLeak")
    Handler handler;

    @Override
    public void initView() {
        center.setText(getString(R.string.changeBase));
        left.setOnClickListener(this);
        jiaoYan1.setOnClickListener(this);
        rl7.setOnClickListener(this);
        homemchine_add.setOnClickListener(this);
        changeMachineroom.setOnClickListener(this);
        right.setImageResource(R.drawable.gengduo3);
        right.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setHasFixedSize(true);

        LinearLayoutManager mLayoutManagers = new LinearLayoutManager(this);
        mLayoutManagers.setOrientation(LinearLayoutManager.VERTICAL);

        List<Integer> integerList = new ArrayList<>();
        integerList.add(R.drawable.suo);
        integerList.add(R.drawable.chaobiao);
        integerList.add(R.drawable.jiankong);
        homeMachineRoomAdapter = new HomeMachineRoomAdapter(integerList, new HomeMachineRoomAdapter.MyItemCallback() {
            @Override
            protected void myClickItem(int position, Bitmap bitmap) {
            }
        }, HomeMachineRoomActivity.this);
        recyclerview.setAdapter(homeMachineRoomAdapter);
        // Starts the detail view scrolled to the top.
        scrollView.scrollTo(0, 0);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // After the 512 branch shows its dialog, execution falls through to the progress
                // update below, because only the no-lock branch returns.
                if (msg.what == 512) {

                    ProgressBarDiaLog.dimiss();
                    if (!hasBleLock) {
                        ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.the_door_no_ble_lock));
                        return;
                    } else {
                        showDialogs(getString(R.string.not_search_ble_key_describe), getString(R.string.point));
                    }

                }

                // With maxCount 100 the percentage is count itself. With 200 it is count / 2, so
                // tick 150 shows "75%".
                if (count < maxCount) {
                    if (maxCount == 100) {
                        ProgressBarDiaLog.setInterpolator(2);
                        ProgressBarDiaLog.setText(getString(R.string.is_unlocking) + String.valueOf(count) + "%");
                    } else {
                        ProgressBarDiaLog.setInterpolator(1);
                        ProgressBarDiaLog.setText(getString(R.string.is_unlocking) + String.valueOf(count / 2) + "%");
                    }

                } else {
                    // When the bar reaches its end, the dialog closes, and a toast reports that no
                    // lock was found unless BleModule is connected.
                    ProgressBarDiaLog.setInterpolator(10);
                    ProgressBarDiaLog.setText(getString(R.string.unlock_finish));
                    ProgressBarDiaLog.dimiss();
                    if (!BleModule.getInstance().isConnected()) {
                        ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.not_search_ble_lock));
                    }
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                        }
                    }, 1000);
                    timer.cancel();


                }
            }

        };
    }

    /**
     * Shows the alarm pictures in a horizontal row. On a tap, each file name becomes the saved
     * base URL plus "/userInfo/detailApp?fileUrl=" and the name, and PicShowDialog opens at the
     * tapped position.
     */
    private void showsmPic(   List<String> imageFileBean  ) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_derecyclerview1.setLayoutManager(mLayoutManager);
        id_derecyclerview1.setHasFixedSize(true);
        final String[] picUrls = new String[imageFileBean.size()];
        for (int i = 0; i < imageFileBean.size(); i++) {
            picUrls[i] = imageFileBean.get(i);
        }
        // Keeps up to 10 picture views cached off screen so that scrolling back does not rebind
        // them.
        id_derecyclerview1.setItemViewCacheSize(10);
        id_derecyclerview1.setAdapter(new OpenDoorDetailLookPicAdapter(this, picUrls, new OpenDoorDetailLookPicAdapter.MyItemCallback() {
            @Override
            protected void myClickItem(int position, Bitmap bitmap) {
                imageUrlList = new ArrayList<ImageInfo>();
                // With no file names there is nothing to show, and the tap is ignored.
                if (picUrls == null || picUrls.length == 0)
                    return;

                for (int i = 0; i < picUrls.length; i++) {
                    String picUrl = picUrls[i];
                    ImageInfo imageInfo = new ImageInfo(SharePrefrenceUtils.getInstance().getUrl() + "/userInfo/detailApp?fileUrl=" + picUrl, 100, 100);
                    imageUrlList.add(imageInfo);
                }
                if (imageUrlList == null || imageUrlList.size() == 0)
                    return;

                PicShowDialog dialog = new PicShowDialog(HomeMachineRoomActivity.this, imageUrlList, position);
                dialog.show();
            }
        }));
    }

    /**
     * Loads the base detail into doorsBean and wires the door list. A door tap marks that door as
     * selected, copies its lock identifiers and starts authorization once Bluetooth is on.
     */
    private void setLoadData(String baseNo) {


        String port = "base/getBaseDetail";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(HomeMachineRoomActivity.this, "");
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
                HomeMachineRoomActivity.this.doorsBean = gson.fromJson(data, HomeMachineRoomBean.class);
                authMode = doorsBean.getAuthMode();
                if (doorsBean.getList() != null) {
                    basenum=doorsBean.getBasenum();
                    // Collapses every other group when one expands, so at most one group is open.
                    expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            LogUtils.e(String.valueOf(groupPosition));
                            int count = expandableListView.getExpandableListAdapter().getGroupCount();
                            for (int i = 0; i < count; i++) {
                                if (groupPosition != i) {
                                    expandableListView.collapseGroup(i);
                                }
                            }
                        }
                    });
                    // With requestCode 1 the first group is opened, and group clicks are consumed
                    // so that it cannot be collapsed.
                    if (requestCode == 1) {

                        expandableListView.expandGroup(0);
                        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                                return true;
                            }
                        });
                    }
                    if (recly4 != null) {
                        if (bianhao != null&&basenum!=null) {
                            bianhao.setText(basenum);
                        }
                        recly4.setAdapter(myRecyclerViewAdapter);
                    }
                    myRecyclerViewAdapter.notifyDataSetChanged();
                    myRecyclerViewAdapter.setItemClickListener(new SceneLockWithBleWifiActivity.MyItemClickListener() {

                        @Override
                        public void onItemClick(View view, final int position) {
                            // Selection changes only while isOpen is true. The loop marks the
                            // tapped door and clears all others, keeping that door's model and
                            // doorId.
                            if (isOpen) {
                                for (int j = 0; j < doorsBean.getList().size(); j++) {
                                    if (position == j) {
                                        lockModle = doorsBean.getList().get(j).getLockModle();
                                        doorsBean.getList().get(j).setSelected(true);
                                        doorId = doorsBean.getList().get(j).getDoorId();

                                    } else {
                                        doorsBean.getList().get(j).setSelected(false);
                                    }
                                    myRecyclerViewAdapter.setNotifyTip(position);
                                }
                                myRecyclerViewAdapter.notifyDataSetChanged();
                            }
                            String authMode = doorsBean.getAuthMode();

                            // Copies the tapped door's identifiers and replaces baseNo with the
                            // door's own baseNo, which the following auth request uses.
                            if (doorsBean.getList() != null) {
                                HomeMachineRoomBean.ListBean lockListBean = doorsBean.getList().get(position);
                                lockId = lockListBean.getLockNo();
                                realLockId = lockListBean.getLockId();
                                bleToothId = lockListBean.getBluetoothId();
                                HomeMachineRoomActivity.this.baseNo = lockListBean.getBaseNo();
                            }

                            // With Bluetooth off, the user is asked to turn it on and no
                            // authorization starts. The door must be tapped again afterwards.
                            if (!BleModule.getInstance().isBluetoothEnabled()) {
                                BleModule.getInstance().initBluetooth();
                                ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.please_open_ble));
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
     * Dispatches on authMode. Any value other than "1" or "2" does nothing and shows no message.
     */
    private void getUnlockData() {
        if ("1".equals(authMode)) {
            manualAuth();
        } else if ("2".equals(authMode)) {
            autoAuth();
        }
    }

    /**
     * 手动认证
     */
    private void manualAuth() {
        // The bluetoothId field is sent empty in both manual auth requests.
        String applyBle = "";
        manualAuthId = AuthdbHelper.getInstance().getManualAuthId(baseNo, lockId);
        if (manualAuthId == null) {
            String manualAuthPort = "auth/manualAuth";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("lockId", realLockId);
            requestParam.putStr("account", account);
            requestParam.putStr("bluetoothId", applyBle);
            requestParam.putStr("authType", authType);
            requestParam.putStr("applyType", applyType);
            requestParam.putStr("baseNo", baseNo);
            requestParam.putStr("company",SharePrefrenceUtils.getInstance().getCompanyid());
            OkHttpHelper.getInstance().post(manualAuthPort, requestParam.toEncryptStr(), new BaseCallback<String>() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(HomeMachineRoomActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    Map<String, String> map = new HashMap<>();
                    Map<String, String> map1 = new Gson().fromJson(data, map.getClass());
                    Auth auth = new Auth();
                    auth.setAuthid(map1.get("authId"));
                    auth.setLockid(map1.get("lockNo"));
                    // A new request is stored with status "2" together with the platform id, so
                    // the next tap finds it through getManualAuthId.
                    auth.setStatus("2");
                    auth.setBaseNo(baseNo);
                    auth.setPaldid( SharePrefrenceUtils.getInstance().getPlatId());
                    List<Auth> authList = new ArrayList<>();
                    authList.add(auth);
                    AuthdbHelper.getInstance().add(authList);
                    ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.auth_apply_success));
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                    ToastUtils.show(HomeMachineRoomActivity.this, errorMsg);
                }
            });
        } else {
            String stutasPort = "auth/getAuthStatus";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("authId", manualAuthId);
            requestParam.putStr("bluetoothId", applyBle);
            OkHttpHelper.getInstance().post(stutasPort, requestParam.toEncryptStr(), new BaseCallback<String>() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(HomeMachineRoomActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();

                    Map<String, String> map = new HashMap<>();
                    Map<String, String> map1 = new Gson().fromJson(data, map.getClass());
                    // Result "0" means refused and "3" means timed out, and both delete the cached
                    // id so that the next tap files a fresh request. "2" only reports that the
                    // request is pending. "1" unlocks.
                    switch (map1.get("authResult")) {
                        case "0":
                            ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.refused_auth_again));
                            AuthdbHelper.getInstance().delManualAuthByAuthid(manualAuthId);
                            break;
                        case "1":

                            // On approval the lock identifiers come from the reply and overwrite
                            // those of the tapped door. unlockId is set to the lock number.
                            lockId = map1.get("lockNo");
                            realLockId = map1.get("lockId");
                            // The loading dialog shown here is closed again at the start of
                            // connectAndUnlock.
                            LoadingDialog.show(HomeMachineRoomActivity.this, "");
                            ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.auth_is_pass));
                            unlockNkey = map1.get("nKey");
                            manageKey = map1.get("bKey");
                            unlockId = lockId;
                            // A model containing "4" connects straight to the lock. Any other
                            // model goes through the user's key.
                            if (lockModle.contains("4")) {
                                isConnectBleLock = true;
                                hasBleLock = true;
                                connectAndUnlock(getString(R.string.conncting_ble_lock));
                            } else {
                                hasBleLock = false;
                                connectAndUnlock(getString(R.string.connexting_ble_key_open_the_key));
                            }
                            break;
                        case "2":
                            ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.authing));
                            break;
                        case "3":
                            ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.auth_time_out_again));
                            AuthdbHelper.getInstance().delManualAuthByAuthid(manualAuthId);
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
     * 自动认证
     */
    private void autoAuth() {
        String port = "userInfo/authority";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("lockId", realLockId);
        requestParam.putStr("loginUserAccount", loginUserAccount);
        requestParam.putStr("account", account);
        requestParam.putStr("bluetoothId", "");
        requestParam.putStr("authType", authType);
        requestParam.putStr("applyType", applyType);
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("company", SharePrefrenceUtils.getInstance().getCompanyid());
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(HomeMachineRoomActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                UnlockAuthorityBean unlockAuthorityBean1 = gson.fromJson(data, UnlockAuthorityBean.class);
                unlockAuthorityBean = unlockAuthorityBean1;
                unlockId = unlockAuthorityBean1.getLockNo();
                realLockId = unlockAuthorityBean1.getLockId();
                unlockNkey = unlockAuthorityBean1.getNKey();
                manageKey = unlockAuthorityBean1.getBKey();
                SharePrefrenceUtils.getInstance().setBluetoothKey(unlockAuthorityBean1.getBluetoothId());
                ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.auth_success));
                // "4" is compared here with equals, while manualAuth and connectAndUnlock use
                // contains("4"), so a model such as "14" takes the key path here.
                if ("3".equals(lockModle)) {
                    openWifi();
                } else if ("4".equals(lockModle)) {
                    isConnectBleLock = true;
                    hasBleLock = true;
                    connectAndUnlock(getString(R.string.conncting_ble_lock));
                } else if (RegexUtils.checkIsXdBleLock(bleToothId) || "2".equals(lockModle)) {
                    // The key path needs a non-empty bluetoothId in the reply. Without one, the
                    // dialog offers to connect to the lock itself instead.
                    if (unlockAuthorityBean1.getBluetoothId() != null && !"".equals(unlockAuthorityBean1.getBluetoothId())) {
                        hasBleLock = false;
                        connectAndUnlock(getString(R.string.connexting_ble_key_open_the_key));
                    } else {
                        showDialogs(getString(R.string.not_have_ble_key_describe), getString(R.string.point));
                    }
                } else if ("1".equals(lockModle)) {
                    if (unlockAuthorityBean1.getBluetoothId() != null && !"".equals(unlockAuthorityBean1.getBluetoothId())) {
                        hasBleLock = false;
                        connectAndUnlock(getString(R.string.connexting_ble_key_open_the_key));
                    } else {
                        showDialogs(getString(R.string.not_have_ble_key_describe), getString(R.string.point));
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
     * Asks whether to connect to the lock instead. OK switches to lock mode and restarts
     * connectAndUnlock, while Cancel only closes the dialog.
     */
    private void showDialogs(String message, String title) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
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

    /**
     * Hotspot state: isOpenHost ends the wait for the hotspot, scanTimes counts connection
     * attempts, and wifiMac is the device address derived from bleToothId.
     */
    boolean isOpenHost = false;
    private int scanTimes = 0;
    private String wifiMac;
    SocketModule socketModule = SocketModule.getInstance();

    /**
     * Derives the device MAC from bleToothId and makes sure the hotspot exists. It then starts
     * searchWifiDeviceRunnable, right away if the hotspot is already open, or otherwise 3 s after
     * creating it.
     */
    private void openHost() {
        scanTimes = 0;
        wifiMac = RegexUtils.deviceName2WifiMac(bleToothId);
        LoadingDialog.show_wifi_anim(this, "正在等待设备连接");
        if (!XDWifiManager.isWifiApOpen(this, "XDYSLINK")) {
            /**创建热点**/
            xdWifiManager.createWifi(this, "XDYSLINK");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Loops on the timer thread without sleeping until xdWifiManager reports the
                    // hotspot open. isOpenHost then both ends the loop and marks the search as
                    // started.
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

    Runnable searchWifiDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            // Tries to reach the device up to 5 times at 5-second intervals, about 25 s in total.
            // A cmd 51 success sets scanTimes to 10, which ends the loop after the current sleep.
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

    private void openWifi() {
    }

    /**
     * Fetches the site's resource groups, replaces jsonObjects and builds a new adapter. The
     * adapter's look button collects the tapped group's resourcepic names, turns each into a full
     * 200 by 200 image URL and opens PicShowDialog at the first image, or shows a toast when the
     * group has none.
     */
    private void showResource( ){
        String port = "/baseResource/getBaseResourceList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("baseNo",baseNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(HomeMachineRoomActivity.this,"");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Type type = new TypeToken<ArrayList<UploadPictureSuccessBean>>() {
                }.getType();
                jsonObjects.clear();
                jsonObjects=new Gson().fromJson(data, type);
                roomResourceAdapter = new HomeMachianRoomPictureAdapter(HomeMachineRoomActivity.this, jsonObjects);
                roomResourceAdapter.setRecyclerViewButtonClick(new HomeMachianRoomPictureAdapter.RecyclerViewButtonClick() {
                    @Override
                    public void lookButton(View view, int position) {
                        imageUrlList = new ArrayList<ImageInfo>();
                        if(imageUrlList!=null) {
                            imageUrlList.clear();
                        }
                        if(imageList!=null) {
                            imageList.clear();
                        }
                        if(jsonObjects!=null){
                               List<UploadPictureSuccessBean.ListBean> list1 =  jsonObjects.get(position).getList();
                               for (int i = 0; i < list1.size(); i++) {

                                   String  resourcepic = list1.get(i).getResourcepic();
                                      imageList.add(resourcepic);

                            }
                        }
                        if (imageList == null || imageList.size() == 0){
                            ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.no_pictures));
                        } else {
                            if (imageList != null && imageList.size() != 0) {
                                for (int i = 0; i < imageList.size(); i++) {
                                    ImageInfo imageInfo = new ImageInfo(SharePrefrenceUtils.getInstance().getUrl() + "/userInfo/detailApp?fileUrl=" + imageList.get(i), 200, 200);
                                    imageUrlList.add(imageInfo);
                                }
                                if (imageUrlList == null || imageUrlList.size() == 0) {
                                    ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.no_pictures));
                                } else {
                                    PicShowDialog dialog = new PicShowDialog(HomeMachineRoomActivity.this, imageUrlList, 0);
                                    dialog.show();
                                }
                            }
                        }

                    }
                });
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                LogUtils.e(errorMsg);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getTag().equals("WIFI")) {
            Map<String, String> map = new Gson().fromJson(messageEvent.getMessage().toString(), HashMap.class);
            // The WIFI sequence: cmd 51 sends the device its loginKey and stops the search, 31
            // sends the adjust with the nKey, 9 sends the open, and 3 reports the result with mode
            // "1".
            if ("51".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                scanTimes = 10;
                wifiOperate.wifiNotifyDevice(wifiMac, map.get("loginKey"));
            }
            if ("31".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                LoadingDialog.setText("正在开锁...");
                wifiOperate.wifiAdjust(unlockNkey);
            }
            if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                wifiOperate.wifiOpenLock(unlockId, unlockNkey);
            }
            if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                unlockSuccess("1");
            }
            if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                unlockFailed("1");
            }
        }

        if (messageEvent.getTag() == "BleModule") {
            // A dropped connection shows the retry dialog only between tick 2 and tick 99. In a
            // 200-tick lock run, a drop at tick 120 gets no dialog, and the bar just runs on.
            if (messageEvent.getMessage().equals("connectFailed") && count < 100 && count > 1) {
                showConnectFailedDialog(getString(R.string.point), getString(R.string.ble_break_point));
            } else {
                // Once the device's listener is ready and a device was matched, the first command
                // is sent after CONNECT_ADN_END_TIME. Type 28 adjusts the clock, 29 reads the
                // battery, 30 sends the Cmcc adjust with a seconds timestamp, 31 unlocks with
                // authInfo, 32 asks for a random value, and any other type unlocks directly.
                if (messageEvent.getMessage().equals("setLisSuc") && bleConnectStatus == 1) {
                    Timer timer = new Timer();
                    lockType = BleModule.getInstance().getConnectionType();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            switch (BleModule.getInstance().getConnectionType()) {
                                case 28:
                                    bleOperate.adjust(lockType, unlockNkey);
                                    break;
                                case 29:
                                    bleOperate.getElectric();
                                    break;
                                case 30:
                                    Long time = MyDateUtils.ms2s(System.currentTimeMillis());
                                    new CmccBleOperate().bleLockAdjust(String.valueOf(MyDateUtils.ms2s(System.currentTimeMillis())));
                                    break;
                                case 31:
                                    String authInfo = userId + lockId;
                                    Long time1 = MyDateUtils.ms2s(System.currentTimeMillis());
                                    bleOperate.cmccUnlock(authInfo, userId, lockId, time1, manageKey);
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
                Map<String, String> map = new Gson().fromJson(messageEvent.getMessage().toString(), HashMap.class);
                // Replies are read against the current connection type. Each branch turns the
                // reply to the first command into the unlock command, and then turns the unlock
                // reply into unlockSuccess or unlockFailed with mode "0".
                switch (BleModule.getInstance().getConnectionType()) {
                    case 28:
                        if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                            // For type 28, a successful adjust leads to the unlock. A device name
                            // containing "ZNYL" unlocks with realLockId, and any other name with
                            // unlockId.
                            if (bleToothId.contains("ZNYL")){
                                bleOperate.unLock(lockType, realLockId, unlockNkey);
                            }else{
                                bleOperate.unLock(lockType, unlockId, unlockNkey);}
                        }

                        // A failed adjust or a failed lock authentication only fast-forwards the
                        // bar and shows a toast. No open log is saved in these cases.
                        if ("9".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                            isFinish = true;
                            ToastUtils.show(this, getString(R.string.adjust_failed));

                        }
                        if ("21".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                            isFinish = true;
                            ToastUtils.show(this, getString(R.string.lock_authentication_failed));
                            isFinish = true;

                        }

                        if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                            unlockSuccess("0");
                        }
                        if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                            unlockFailed("0");
                        }
                        if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                            // Gson yields numbers as Double, so a status of 1 arrives as "1.0",
                            // and removing ".0" leaves "1" for the upload.
                            lockBoltStatus = String.valueOf(map.get("DoorTstatus")).replace(".0", "");
                            doorContactStatus = String.valueOf(map.get("DoorCstatus")).replace(".0", "");
                            // Lock status is uploaded only for models without "4".
                            if (!lockModle.contains("4")) {
                                uploadLockStutas();
                            }
                        }
                        if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                            ToastUtils.show(this, getString(R.string.obtain_lock));
                        }
                        break;
                    case 29:
                        if ("3".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                            unlockSuccess("0");
                        }
                        if ("3".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                            unlockFailed("0");
                        }
                        // For type 29 the battery reply, successful or not, is followed by the
                        // unlock. A battery of "85" becomes the power text "85.0%".
                        if ("6".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                            double battery = Double.parseDouble(map.get("battery"));
                            power = String.valueOf(battery) + "%";
                            bleOperate.unLock(lockType, lockId, unlockNkey);
                        }

                        if ("6".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                            bleOperate.unLock(lockType, lockId, unlockNkey);
                        }

                        break;
                    case 30:
                        // For type 30 a successful cmd 6 sends the Cmcc unlock with lockId, and a
                        // failed one fast-forwards the bar with a toast.
                        if ("6".equals(map.get("cmd")) && "true".equals(map.get("status"))) {

                            Long time = MyDateUtils.ms2s(System.currentTimeMillis());
                            new CmccBleOperate().unlock(lockId);
                        } else if ("6".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                            isFinish = true;
                            ToastUtils.show(this, getString(R.string.adjust_failed));
                        }
                        if ("4".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                            unlockSuccess("0");
                        }

                        if ("4".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                            unlockFailed("0");
                        }
                        if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                            // Only the first character of each status string is kept for the
                            // upload.
                            lockBoltStatus = map.get("lockBoltStatus").substring(0, 1);
                            doorContactStatus = map.get("doorContactStatus").substring(0, 1);
                            if (!lockModle.contains("4")) {
                                uploadLockStutas();
                            }
                        }
                        if ("1".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                            ToastUtils.show(this, getString(R.string.obtain_lock));
                        }
                        break;
                    case 31:
                        if ("4".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                            unlockSuccess("0");
                        }

                        if ("4".equals(map.get("cmd")) && "false".equals(map.get("status"))) {
                            unlockFailed("0");
                        }
                        break;
                    case 32:

                        if ("9".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                            // Keeps characters 12 to 27 of the random reply, which is 16
                            // characters. The same value is then used by znylLogin and later by
                            // znylOnlineUnlock.
                            random = map.get("random").substring(12, 28);
                            bleOperate.znylLogin(random);
                        }
                        if ("8".equals(map.get("cmd")) && "true".equals(map.get("status"))) {
                            ToastUtils.show(this, "登陆成功");
                            // After the login succeeds, the online unlock is sent with lockId, the
                            // hex text of the literal's bytes and the stored random value.
                            bleOperate.znylOnlineUnlock(lockId, Utils.bytesToHexString("XDYS".getBytes()), random);

                        }
                        // For cmd 140 a result of "07" counts as success, and any other result as
                        // failure.
                        if ("140".equals(map.get("cmd")) && "true".equals(map.get("status")) && "07".equals(map.get("result"))) {
                            unlockSuccess("0");
                        }
                        if ("140".equals(map.get("cmd")) && "true".equals(map.get("status")) && !("07".equals(map.get("result")))) {
                            unlockFailed("0");
                        }
                        if ("1".equals(map.get("cmd")) && "true".equals(map.get("status"))) {

                            // The first status report of a type 32 session is skipped, and the
                            // next one fast-forwards the bar.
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

    /**
     * Reset to true by every connectAndUnlock and read only in the type 32 status branch.
     */
    private boolean znylIsFirstData = true;

    /**
     * Ends the current progress, restarts scanning if it stopped, and asks whether to retry. OK
     * reruns connectAndUnlock in the current mode, because isConnectBleLock is left unchanged.
     */
    private void showConnectFailedDialog(String title, String msg) {
        ProgressBarDiaLog.dimiss();
        isFinish = true;
        if (!BleModule.getInstance().isScanning()) {
            BleModule.getInstance().scan(leScanCallback);
        }
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(msg);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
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

    /**
     * Marks the attempt finished, records result "0" with the given mode, and through saveOpenLog
     * still opens the next screen once the log is saved.
     */
    public void unlockFailed(String mode) {
        isUnlockComplate = true;
        txRight.setVisibility(View.GONE);
        isFinish = true;
        ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.unlock_failed));
        LoadingDialog.dimiss();
        saveOpenLog(mode, "0");
        uploadDataPullOut();
    }

    private void uploadDataPullOut() {
    }

    /**
     * Locks the door selection, drops the cached manual auth so that the next unlock needs a new
     * approval, and records result "1", which then opens the next screen.
     */
    public void unlockSuccess(String mode) {
        isUnlockComplate = true;
        ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.unlock_success));
        txRight.setVisibility(View.GONE);
        txRight.setVisibility(View.GONE);
        isOpen = false;
        isFinish = true;
        LoadingDialog.dimiss();
        if (manualAuthId != null) {
            AuthdbHelper.getInstance().delManualAuthByAuthid(manualAuthId);
        }
        // For connection type 30, bleOperate.cmccGetDevice is scheduled 10 s after the success.
        if (BleModule.getInstance().getConnectionType() == 30) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    bleOperate.cmccGetDevice();
                }
            }, 10000);
        }
        saveOpenLog(mode, "1");


    }

    /**
     * 上传锁详情
     */

    private void uploadLockStutas() {
        String port = "lockStatusLog/addLockStatusLog";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("lockId", realLockId);
        requestParam.putStr("lockBoltStatus", lockBoltStatus);
        requestParam.putStr("doorContactStatus", doorContactStatus);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(HomeMachineRoomActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.upload_lock_stutas_success));
                if(isClickLeaveBase){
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
                ToastUtils.show(HomeMachineRoomActivity.this, errorMsg);
            }
        });
    }

    /**
     * Loads the base detail through the older endpoint, parses the same JSON as three bean types,
     * fills the number, name and coordinate views, and then requests the resource list.
     * showResource therefore runs only after this reply.
     */
    private void setLoadData() {
        String account = SharePrefrenceUtils.getInstance().getAccount();
        String port = "base/getBaseDetail";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(HomeMachineRoomActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                LogUtils.e(data);
                homeMachineRoomBean = gson.fromJson(data, HomeMachineRoomBean.class);
                // listBean and lockListBean are filled from the top level of the reply, so they
                // receive only the fields that match their own names there.
                listBean = gson.fromJson(data, HomeMachineRoomBean.ListBean.class);
                lockListBean = gson.fromJson(data, HomeMachineRoomBean.LockListBean.class);
                jizhanNum1.setText(listBean.getBasenum());
                locationName1.setText(homeMachineRoomBean.getBaseName());
                double baseLatitude = Double.parseDouble(homeMachineRoomBean.getBaseLatitude());
                double baseLongitude = Double.parseDouble(homeMachineRoomBean.getBaseLongitude());
                String myLatitude = String.format("%.6f", baseLatitude);
                String myLongitude = String.format("%.6f", baseLongitude);
                weidu1.setText(myLatitude);
                jingdu1.setText(myLongitude);
                if (homeMachineRoomBean.getList() != null) {
                    for (int i = 0; i < homeMachineRoomBean.getList().size(); i++) {
                    }
                }

                showResource();


            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }


    @Override
    public void initListener() {

    }


    /**
     * Handles taps on the title bar, the coordinate and map views, and the look view. Several
     * branches read homemachdata and so depend on setNewData having succeeded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                this.finish();

                break;

            case R.id.right:
                View menuLayout = getLayoutInflater().inflate(R.layout.base_details_pop_window_layout, null);
                // Measuring with unspecified sizes gives the menu's natural width, which is used
                // below to place the popup.
                menuLayout.measure(0, 0);
                mPopupMenu = new PopupMenu((ViewGroup) menuLayout);
                mPopupMenu.setMenuItemBackgroundColor(0xFFFFFFFF);
                mPopupMenu.setMenuItemHoverBackgroundColor(0x22000000);
                mPopupMenu.setOnMenuItemSelectedListener(new PopupMenu.OnMenuItemSelectedListener() {
                    @Override
                    public void onMenuItemSelected(int positon, View menuItem) {
                        // Menu item 0 opens the site resource screen with baseNo and baseName, and
                        // item 1 opens the open-record list for baseNo.
                        if (positon == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("baseNo",baseNo);
                            intent.putExtra("baseName",baseName);
                            intent.setClass(HomeMachineRoomActivity.this, MachianRoomResourceActivity.class);
                            HomeMachineRoomActivity.this.startActivity(intent);

                        }
                        if (positon == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("baseNo",baseNo);
                            intent.setClass(HomeMachineRoomActivity.this, OpenRecordListByBaseActivity.class);
                            HomeMachineRoomActivity.this.startActivity(intent);

                        }
                    }
                });
                // The offset aligns the popup's right edge with the button's right edge. A 144 px
                // button and a 400 px menu give an x offset of -256 and a y offset of 20.
                final float menuWidth = menuLayout.getMeasuredWidth();
                final View menu = findViewById(R.id.right);

                // This listener replaces the activity as the button's click handler, so this case
                // runs only once and then shows the popup. Later taps only show or hide it.
                menu.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mPopupMenu.isShowing()) {
                            mPopupMenu.dismiss();
                        } else {
                            mPopupMenu.show(menu, (int) (menu.getWidth() - 0 - (menuWidth)), 20);
                        }
                    }
                });
                menu.performClick();

                break;
            case R.id.homemchine_add:

                // When isZh() is true, the stored coordinates are sent to BaseMapActivity, and
                // otherwise the Google point picker is opened. Either way, a returned point
                // reaches onActivityResult and is sent to the server.
                GetLanguageUitil languageUitil = new GetLanguageUitil();
                if (languageUitil.isZh()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("num", 0);

                    intent.putExtra("LAT", homemachdata.getBaseInfoDetail().getBaseLatitude());
                    intent.putExtra("LNG", homemachdata.getBaseInfoDetail().getBaseLongitude());
                    intent.setClass(this, BaseMapActivity.class);

                    startActivityForResult(intent, requestCode);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("num", 0);
                    intent.putExtra("bundle", bundle);
                    intent.setClass(this, GoogleMapSelectPoitActivity.class);
                    startActivityForResult(intent, requestCode);
                }

                break;
            // The navigation map opens only when the latitude, longitude and name are all present.
            case R.id.relative_daohang:
                Intent intent = new Intent();
                if (homemachdata.getBaseInfoDetail() != null) {
                    String baseLatitude = homemachdata.getBaseInfoDetail().getBaseLatitude();  //获取纬度
                    String baseLongitude = homemachdata.getBaseInfoDetail().getBaseLongitude();//获取经度
                    String baseName = homemachdata.getBaseInfoDetail().getBaseName();//名称

                    if (baseLatitude != null && baseLongitude != null && baseName != null) {
                        intent.setClass(this, BaseMapActivity.class);

                        intent.putExtra("LAT", homemachdata.getBaseInfoDetail().getBaseLatitude());
                        intent.putExtra("LNG", homemachdata.getBaseInfoDetail().getBaseLongitude());
                        intent.putExtra("baseName", homemachdata.getBaseInfoDetail().getBaseName());

                        startActivity(intent);
                    }
                }

                break;
            // Opens a point picker, chosen by language, with num 0. The picked point comes back
            // through onActivityResult.
            case R.id.change_machineroom:
                GetLanguageUitil languageUitil2 = new GetLanguageUitil();
                boolean zh2 = languageUitil2.isZh();
                if (zh2) {
                    Intent intent1 = new Intent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("num", 0);
                    intent1.putExtra("bundle", bundle1);
                    intent1.setClass(this, MapSelectPoitActivity.class);
                    startActivityForResult(intent1, requestCode);
                } else {
                    Intent intent1 = new Intent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("num", 0);
                    intent1.putExtra("bundle", bundle1);
                    intent1.setClass(this, GoogleMapSelectPoitActivity.class);
                    startActivityForResult(intent1, requestCode);
                }


                break;
            // When zh is true, the tap starts a new AMap fix but offers the fix from an earlier
            // request. If no fix has succeeded yet, nothing is shown, and a later tap will find
            // the new one.
            case R.id.jiao_yan1:

                if (zh) {
                    getPosition();
                    if (mySelectedLng != null && mySelectedLat != null) {

                        customDialog = new CustomDialog(this);
                        customDialog.setTitle(getString(R.string.point));
                        customDialog.setMessage(getString(R.string.sure_alter_this_lnglat));
                        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                setParityData(mySelectedLng, mySelectedLat);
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
                        ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.location_success));
                    }
                } else {
                    // Without zh the fused-location fix is used. A value of 0 in either coordinate
                    // means no fix arrived, and only a failure toast is shown.
                    if (wgLon != 0 && wgLat != 0) {
                        ToastUtils.show(HomeMachineRoomActivity.this, getResources().getString(R.string.success_lat_long));
                        showMyDialogs(getString(R.string.sure_alter_this_lnglat), getString(R.string.point));
                        ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.location_success));
                    } else {
                        ToastUtils.show(HomeMachineRoomActivity.this, getResources().getString(R.string.failed_lat_long));
                    }
                }


                break;

            // Opens the alarm screen for the current doorId, with VISIBLE set to 5 and the last
            // lock status.
            case R.id.look:
                Intent intent1 = new Intent();
                intent1.putExtra("doorId", doorId);
                intent1.putExtra("VISIBLE", 5);
                intent1.putExtra("lockstaus", status);
                intent1.setClass(this, AlarmInformationActivity.class);
                this.startActivity(intent1);
                break;

            default:
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.dianweimenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }
        return true;
    }

    /**
     * On OK, sends the fused-location fix to setParityData as six-decimal US-formatted strings,
     * for example 13.7563421 as "13.756342".
     */
    private void showMyDialogs(String message, String title) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                String myLatitude = String.format(Locale.US, "%.6f", wgLat);
                String myLongitude = String.format(Locale.US, "%.6f", wgLon);
                setParityData(myLongitude, myLatitude);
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
     * 定位获取国际经纬度
     */

    private void getGooglePosition() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * Stores new coordinates for baseNo on the server, then shows the coordinates the server
     * returns and posts a "refreshBase" MessageEvent on the default EventBus.
     */
    private void setParityData(String myLocationLongitude, String myLocationLatitude) {
        String port = "base/updateBaseinfoBybaseNo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("longitude", myLocationLongitude);
        requestParam.putStr("latitude", myLocationLatitude);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(HomeMachineRoomActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                CheckLatitudeAndLongitudeBean checkLatitudeAndLongitudeBean = gson.fromJson(data, CheckLatitudeAndLongitudeBean.class);
                Double baseLongitude = Double.valueOf(checkLatitudeAndLongitudeBean.getBaseLongitude());
                Double baseLatitude = Double.valueOf(checkLatitudeAndLongitudeBean.getBaseLatitude());
                String getBaseLongitude = String.format("%.6f", baseLongitude);
                String getBaseLatitude = String.format("%.6f", baseLatitude);
                jingdu1.setText(getBaseLongitude);
                weidu1.setText(getBaseLatitude);
                EventBus.getDefault().post(new MessageEvent("refreshBase", ""));
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(HomeMachineRoomActivity.this, errorMsg);
            }
        });
    }

    /**
     * 获取经纬度
     */
    private void getPosition() {
        // The AMap client is created on the first call and reused. Results arrive in onLocationChanged(AMapLocation).
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
//设置定位监听
        mlocationClient.setLocationListener(this);
//设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        // Each call starts a new single high-accuracy fix, because setOnceLocation is true.
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                mySelectedLng = String.format(Locale.US, "%.6f", lng);
                mySelectedLat = String.format(Locale.US, "%.6f", lat);
            } else {
                LogUtils.e("location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.location_failed));
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setExpirationDuration(5 * 1000);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String myLatitude = String.format(Locale.US, "%.6f", latitude);
        String myLongitude = String.format(Locale.US, "%.6f", longitude);
        double parseLatidude = Double.parseDouble(myLatitude);
        double parseLongitude = Double.parseDouble(myLongitude);
        if (parseLatidude != 0 && parseLongitude != 0) {
            LogUtils.e(parseLongitude + "{-------}" + parseLatidude);
            if (zh) {
                setChinaLocation(parseLatidude, parseLongitude);
            } else {
                setThaiLocation(parseLatidude, parseLongitude);
            }
        }
    }

    private void setThaiLocation(double parseLatidude, double parseLongitude) {
        wgLat = parseLatidude;
        wgLon = parseLongitude;
    }

    private void setChinaLocation(double parseLatidude, double parseLongitude) {
        // Converts the fix with GPSUtils.gps84_To_Gcj02 before storing it. setThaiLocation above
        // stores the fix unchanged.
        Gps gps = GPSUtils.gps84_To_Gcj02(parseLatidude, parseLongitude);
        wgLat = gps.getWgLat();
        wgLon = gps.getWgLon();
    }

    @NeedsPermission(value = {Manifest.permission.WRITE_SETTINGS})
    void showWifi() {
        openHost();
    }

    @OnShowRationale({Manifest.permission.WRITE_SETTINGS})
    void showRationaleForWifi(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_SETTINGS})
    void onWifiDenied() {
        ToastUtils.show(HomeMachineRoomActivity.this, getString(R.
                string.you_refused_the_function_unuse));

    }

    @OnNeverAskAgain(value = {Manifest.permission.WRITE_SETTINGS})
    void onWifiNeverAskAgain() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base onCreate.
        ButterKnife.bind(this);
    }
    /**
     * Asks the server to open the door remotely with type "1". resultCode "0" shows success, "1"
     * shows failure, and any other value, including a missing one, shows the message that remote
     * unlocking is not supported.
     */
    private void remoteUnlock(String compangId,String baseNo, String doorId) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId",  compangId);
        requestParam.putStr("baseNo",  baseNo);
        requestParam.putStr("doorId", doorId);
        requestParam.putStr("type", "1");         //1远程开
        OkHttpHelper.getInstance().post( "/lock/gatewayRemoteUnLock", requestParam.toEncryptStr(), new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(HomeMachineRoomActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();

                Map<String, String> map = new Gson().fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.unlock_success));
                }

                else if("1".equals(map.get("resultCode"))){
                    ToastUtils.show(HomeMachineRoomActivity.this, getString(R.string.unlock_failed));
                }else {
                    ToastUtils.show(HomeMachineRoomActivity.this, "此门不支持远程开锁");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }
}
