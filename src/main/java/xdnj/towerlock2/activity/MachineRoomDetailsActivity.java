/*
 * Shows one base station's details, namely its name, number, coordinates, address and locks, and
 * lets the user overwrite the stored coordinates with the device's current position. initData
 * reads the base from the launching intent, fills the text views through setData, and then starts
 * one location provider chosen by the language check. With zh true it runs a one-shot AMap fix;
 * otherwise it builds a GoogleApiClient that onStart connects and onConnected turns into fused
 * location updates. The two onLocationChanged overloads store the latest fix in
 * mySelectedLng/mySelectedLat or wgLon/wgLat, and the jiao_yan click reads these values. After the
 * user confirms, setParityData posts the fix to the server and shows the coordinates it returns.
 */
package xdnj.towerlock2.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.BaseMapActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MachineRoomLookPicAdapter;
import xdnj.towerlock2.bean.BaseListBean;
import xdnj.towerlock2.bean.CheckLatitudeAndLongitudeBean;
import xdnj.towerlock2.bean.MachineRoomDetailsBean;
import xdnj.towerlock2.bean.MapBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.DpToPxUtils;
import xdnj.towerlock2.utils.GPSUtils;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.Gps;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Implements both the Google LocationListener and AMapLocationListener, so it has two
 * onLocationChanged overloads that differ only by parameter type: Location for the fused provider
 * and AMapLocation for AMap.
 */
public class MachineRoomDetailsActivity extends BaseActivity implements LocationListener, View.OnClickListener, AMapLocationListener, GoogleApiClient.ConnectionCallbacks {


    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.location_name)
    TextView locationName;
    @BindView(R.id.jizhan_num)
    TextView jizhanNum;
    @BindView(R.id.ll_15)
    LinearLayout ll15;
    @BindView(R.id.jingdu)
    TextView jingdu;
    @BindView(R.id.weidu)
    TextView weidu;
    @BindView(R.id.ll_item1)
    RelativeLayout llItem1;
    @BindView(R.id.rl_recycle)
    RelativeLayout rlRecycle;
    @BindView(R.id.iv_dingwei)
    ImageView ivDingwei;
    @BindView(R.id.jf_dingwei)
    TextView jfDingwei;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.rl_7)
    RelativeLayout rl7;
    @BindView(R.id.shebei)
    TextView shebei;
    @BindView(R.id.zheng_chang)
    TextView zhengChang;
    @BindView(R.id.chakan)
    TextView chakan;
    @BindView(R.id.device_status)
    RelativeLayout deviceStatus;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.jiao_yan)
    TextView jiaoYan;
    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerview;
    private MachineRoomLookPicAdapter machineRoomLookPicAdapter;

    /**
     * Base record parcelled in by the caller. initView, setData and the rl_6 click all read it, so
     * it must already be set when they run.
     */
    private BaseListBean.ListBean baseBean;
    private MachineRoomDetailsBean fromJson;
    @BindView(R.id.rg_door)
    RadioGroup rgDoor;
    /**
     * Key sent with every coordinate update in setParityData; it is set only when the bundle's num
     * is 1.
     */
    private String baseNo;
    /**
     * Door of the lock tapped last in rgDoor; null until a lock is picked, and passed as is to
     * AlarmInformationActivity.
     */
    private String doorId;
    private String basenum;
    @BindView(R.id.tx_add_doors)
    TextView txAddDoors;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Last successful AMap fix as unrounded decimal strings. Both stay null until
     * onLocationChanged(AMapLocation) succeeds, and while they are null the zh branch of the
     * jiao_yan click does nothing.
     */
    private String mySelectedLng;
    private String mySelectedLat;
    private GoogleApiClient googleApiClient;
    private String myLocationLongitude;
    private String myLocationLatitude;
    /**
     * Language flag captured in initData. It picks the location provider there and the coordinate
     * handling in onLocationChanged(Location).
     */
    private boolean zh;
    /**
     * Latest fused-provider fix after rounding to six decimals. A value of 0 means no fix yet, and
     * the jiao_yan click treats it that way.
     */
    private double wgLat;
    private double wgLon;
    public static int temp = -1;
    private int index;
    private MapBean mapBean;

    @Override
    public int getLayout() {
        return R.layout.activity_machine_room_details;
    }

    /**
     * Builds the fixed parts of the screen and one radio button for each lock in baseBean's lock
     * list. With an empty list, rgDoor stays empty and the device-status row is never shown.
     */
    @Override
    public void initView() {
        center.setText(getString(R.string.base_details));

        left.setOnClickListener(this);
        chakan.setOnClickListener(this);
        jiaoYan.setOnClickListener(this);
        rl6.setOnClickListener(this);


        //设置默认状态


        deviceStatus.setVisibility(View.GONE);
        txAddDoors.setVisibility(View.GONE);
        // Three fixed icons for the horizontal picture strip; the item callback ignores clicks.
        List<Integer> integerList = new ArrayList<>();

        integerList.add(R.drawable.suo);
        integerList.add(R.drawable.chaobiao);
        integerList.add(R.drawable.jiankong);
        machineRoomLookPicAdapter = new MachineRoomLookPicAdapter(integerList, new MachineRoomLookPicAdapter.MyItemCallback() {
            @Override
            protected void myClickItem(int index, Bitmap bitmap) {
            }
        }, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(mLayoutManager);


        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(machineRoomLookPicAdapter);
        for (int i = 0; i < baseBean.getLockList().size(); i++) {
            final RadioButton radioButton = new RadioButton(MachineRoomDetailsActivity.this);

            // -1 is MATCH_PARENT, so each button spans the group's width and is 50dp tall. The
            // margins of 5 are raw pixels, not dp.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(-1,
                    DpToPxUtils.dpToPx(MachineRoomDetailsActivity.this, 50));
            layoutParams.setMargins(5, 0, 5, 0);
            radioButton.setBackgroundColor(getResources().getColor(R.color.color_white));
            // The label is the lock name, a run of spaces, and then the lock id.
            radioButton.setText(baseBean.getLockList().get(i).getLockName() + "           " + baseBean.getLockList().get(i).getLockId());
            radioButton.setTextSize(13);
            radioButton.setGravity(Gravity.CENTER);

            radioButton.setCompoundDrawablePadding(10);


            rgDoor.addView(radioButton);

            // The params are applied after addView, which replaces the default params the group
            // gave the child when it was added.
            radioButton.setLayoutParams(layoutParams);

            // An anonymous class can capture only final locals, so the index is copied here. Each
            // listener then reads the lock at its own position.
            final int finalI = i;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deviceStatus.setVisibility(View.VISIBLE);
                    doorId = baseBean.getLockList().get(finalI).getDoorId();

                    // An alarm status of "1" or "2" counts as abnormal and shows the chakan link
                    // to the alarm details. Any other value, including null, shows normal and
                    // hides the link.
                    if ("2".equals(baseBean.getLockList().get(finalI).getAlarmstatus()) || "1".equals(baseBean.getLockList().get(finalI).getAlarmstatus())) {
                        chakan.setVisibility(View.VISIBLE);
                        zhengChang.setText(getString(R.string.abnormal));
                    } else {
                        chakan.setVisibility(View.GONE);
                        zhengChang.setText(getString(R.string.normal));
                    }
                }
            });
        }
    }

    /**
     * Connects only if getGooglePosition has built a client, which happens on the non-zh path. A
     * successful connection leads to onConnected.
     */
    @Override
    protected void onStart() {

        super.onStart();
        //开始
        if (googleApiClient != null) {
            googleApiClient.connect();//连接
        }
    }

    /**
     * Disconnects only a connected client. When the activity returns, onStart reconnects it, and
     * onConnected then requests updates again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            //断开googleapi
            googleApiClient.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the AMap client created by getPosition; the client is null on the non-zh path.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Fills the name, coordinate and address views. The base coordinates come from top-level
     * intent extras, not from bundle1. They are shown only when both device-location extras are
     * present; otherwise jingdu and weidu keep their layout text.
     */
    private void setData() {
        //基站名称 经纬度
        Bundle extras = getIntent().getExtras();
        String jFBaseLatitude = (String) extras.get("baseLatitude");
        String jFBaseLongitude = (String) extras.get("baseLongitude");
        myLocationLongitude = (String) extras.get("myLocationLongitude");
        myLocationLatitude = (String) extras.get("myLocationLatitude");
        locationName.setText(baseBean.getBaseName());
        if (myLocationLongitude != null && myLocationLatitude != null) {
            weidu.setText(jFBaseLatitude);
            jingdu.setText(jFBaseLongitude);
        }
        jfDingwei.setText(baseBean.getBaseAddr());

    }

    @Override
    public void initData() {
        // The base fields are filled only when bundle1's num is 1. basenum comes from a separate
        // top-level serializable extra and is shown through its toString.
        Bundle extras = getIntent().getBundleExtra("bundle1");
        int num = extras.getInt("num");
        if (num == 1) {
            baseNo = extras.getString("baseNo");
            baseBean = extras.getParcelable("listBean");
            //获取基站编号
            basenum = getIntent().getSerializableExtra("basenum").toString();
            jizhanNum.setText(basenum);
            Log.i("liu-----------------nan", baseNo);
            setData();
        }
        // Chooses the provider. With zh true, a one-shot AMap fix starts at once. Otherwise a
        // GoogleApiClient is only built here and is connected later in onStart.
        GetLanguageUitil languageUitil = new GetLanguageUitil();
        zh = languageUitil.isZh();
        if (zh == true) {
            getPosition();
        } else {
            getGooglePosition();
        }
    }


    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through ButterKnife after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.jiao_yan:
                //校验
                GetLanguageUitil getLanguageUitil = new GetLanguageUitil();
                boolean zh = getLanguageUitil.isZh();
                if (zh == true) {
                    // Without a successful AMap fix nothing happens: no dialog and no toast.
                    if (mySelectedLng != null && mySelectedLat != null) {
                        new AlertDialog.Builder(this)
                                .setTitle(getString(R.string.sure_alter_this_lnglat))//设置对话框标题
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {//添加确定按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                        // Sends longitude first, matching the parameter order of
                                        // setParityData(lng, lat).
                                        setParityData(mySelectedLng, mySelectedLat);
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {//添加返回按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//响应事件
                            }
                        }).show();
                        // The success toast appears as soon as the dialog opens, before the user
                        // confirms or cancels.
                        ToastUtils.show(this, getString(R.string.location_success));
                    }
                } else {
                    // This builds googleApiClient only if none exists yet; a new client is connected
                    // only in onStart. The check below therefore uses the last fix already stored
                    // in wgLon and wgLat.
                    if (googleApiClient == null) {
                        getGooglePosition();
                    }
                    // Zero in either value means there is no usable fix yet.
                    // onLocationChanged(Location) also drops any fix that rounds to zero.
                    if (wgLon != 0 && wgLat != 0) {
                        new AlertDialog.Builder(this)
                                .setTitle(getString(R.string.sure_alter_this_lnglat))//设置对话框标题
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {//添加确定按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                        // String.valueOf is applied to the stored doubles; for
                                        // example, 100.523456 becomes "100.523456".
                                        setParityData(String.valueOf(wgLon), String.valueOf(wgLat));
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {//添加返回按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//响应事件
                            }
                        }).show();
                        ToastUtils.show(this, getString(R.string.location_success));
                    }
                }
                break;

            case R.id.rl_6:
                Intent intent = new Intent();
                intent.setClass(MachineRoomDetailsActivity.this, BaseMapActivity.class);
                // Opens the map at the base's stored coordinates, not at the device fix.
                intent.putExtra("LAT", baseBean.getBaseLatitude());
                intent.putExtra("LNG", baseBean.getBaseLongitude());
                intent.putExtra("baseName",baseBean.getBaseName());
                startActivity(intent);
                break;
            case R.id.chakan:
                Intent i = new Intent();
                // doorId comes from the lock tapped last in rgDoor.
                i.putExtra("doorId", doorId);
                i.putExtra("VISIBLE", 3);
                i.setClass(MachineRoomDetailsActivity.this, AlarmInformationActivity.class);
                startActivity(i);
                break;
        }
    }

    /**
     * Only builds the client, with this activity as its connection callback. It does not connect,
     * so fixes arrive only after a later connect() in onStart.
     */
    private void getGooglePosition() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Starts a single high-accuracy AMap request. The result arrives once, in
     * onLocationChanged(AMapLocation).
     */
    private void getPosition() {
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        //启动定位
        mlocationClient.startLocation();
    }

    //请求地址参数
    private void setParityData(String lng, String lat) {
        //请求地址网址
        String port = "base/updateBaseinfoBybaseNo";
        // The request is built from the saved account, this base's baseNo and the chosen
        // coordinates. toEncryptStr encrypts it before the post.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("longitude", lng);
        requestParam.putStr("latitude", lat);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // The loading dialog opened here is closed in each of onFailure, onSuccess and
                // onError.
                LoadingDialog.show(MachineRoomDetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                ToastUtils.show(MachineRoomDetailsActivity.this, e.toString());
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                CheckLatitudeAndLongitudeBean checkLatitudeAndLongitudeBean = gson.fromJson(data, CheckLatitudeAndLongitudeBean.class);
                // Parses the coordinates returned by the server and shows them rounded to six
                // places; for example, 113.9 becomes "113.900000". This format call passes no
                // Locale, so the decimal separator follows the device default.
                Double baseLongitude = Double.valueOf(checkLatitudeAndLongitudeBean.getBaseLongitude());
                Double baseLatitude = Double.valueOf(checkLatitudeAndLongitudeBean.getBaseLatitude());
                String getBaseLongitude = String.format("%.6f", baseLongitude);
                String getBaseLatitude = String.format("%.6f", baseLatitude);
                jingdu.setText(getBaseLongitude);
                weidu.setText(getBaseLatitude);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(MachineRoomDetailsActivity.this, errorMsg);
            }
        });
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix is ignored. Error code 0 takes the success branch, and any other code shows
        // the failure toast.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                // Stored unrounded as strings, ready to pass to setParityData.
                mySelectedLng = String.valueOf(longitude);
                mySelectedLat = String.valueOf(latitude);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                LogUtils.e("location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                ToastUtils.show(this, getString(R.string.location_failed));
            }
        }
    }

    /**
     * Requests high-accuracy fused updates that expire 5000 ms after the request, so fixes arrive
     * for about five seconds per connection.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        //创建locationRequest对象
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);//高精度
        locationRequest.setExpirationDuration(5000);

        // Requires either fine or coarse location permission. With neither, no updates are
        // requested and wgLat/wgLon keep their previous values.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    /**
     * Suspension is ignored; the last stored fix stays usable.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {

        // Rounds each coordinate to six decimals by formatting it and parsing it back. Locale.US
        // keeps '.' as the separator so parseDouble can read the string. For example, 13.7563309
        // becomes "13.756331" and then 13.756331.
        double mylatitude = location.getLatitude();
        double mylongitude = location.getLongitude();
        String myLatitude = String.format(Locale.US, "%.6f", mylatitude);
        String myLongitude = String.format(Locale.US, "%.6f", mylongitude);
        // 保留六位小数
        double parseLatidude = Double.parseDouble(myLatitude);
        double parseLongitude = Double.parseDouble(myLongitude);
        // A fix where either value rounds to 0 is dropped, which leaves the previous values in
        // place.
        if (parseLatidude != 0 && parseLongitude != 0) {
            LogUtils.e(parseLongitude + "{-------}" + parseLatidude);
            // With zh true the fix goes through setChinaLocation; otherwise it is stored
            // unchanged.
            if (zh == true) {
                setChinaLocation(parseLatidude, parseLongitude);
            } else {
                setThaiLocation(parseLatidude, parseLongitude);
            }
        }
    }

    /**
     * Stores the rounded fix unchanged.
     */
    private void setThaiLocation(double parseLatidude, double parseLongitude) {
        wgLat = parseLatidude;
        wgLon = parseLongitude;
    }

    /**
     * Stores the fix after passing it through GPSUtils.gps84_To_Gcj02, reading the result back
     * with getWgLat and getWgLon.
     */
    private void setChinaLocation(double parseLatidude, double parseLongitude) {
        Gps gps = GPSUtils.gps84_To_Gcj02(parseLatidude, parseLongitude);
        wgLat = gps.getWgLat();
        wgLon = gps.getWgLon();
    }
}
