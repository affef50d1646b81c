/*
 * Shows the sites an account can reach as markers on a map and as a filterable list, with a pager
 * of shortcut screens, a detail dialog per marker, location tracking and an app self-update path.
 * onMapReady starts getmapjifang, which pages through the site list. The pages collect in
 * listhuancunBaselist and become cachemapdata, and setLoadData then draws only the sites within
 * CENTER_DISTANCE of the last camera centre. Area events, the search box, the type filters and the
 * alarm toggle each replace or re-filter cachemapdata, rebuilding markedList and baseListBeanList
 * together so a marker's index matches its list row and its dialog page. Camera moves of 1000 or
 * more redraw around the new centre through setLoadData2.
 */
package xdnj.towerlock2.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.BaseMapActivity;
import xdnj.towerlock2.InstalWorkers.AddBaseActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.AlarmInformationActivity;
import xdnj.towerlock2.activity.AuthorizationActivity;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.activity.HomeMachineRoomActivity;
import xdnj.towerlock2.activity.MachineRoomActivity;
import xdnj.towerlock2.activity.MaintenanceReportActivity;
import xdnj.towerlock2.activity.MyWorkOrderActivity;
import xdnj.towerlock2.activity.OpenDoorRecordActivity;
import xdnj.towerlock2.activity.RemoteUnlockActivity;
import xdnj.towerlock2.activity.SceneLockActivity;
import xdnj.towerlock2.activity.SceneLockWithBleWifiActivity;
import xdnj.towerlock2.activity.googlemap.GoogleMapSelectPoitActivity;
import xdnj.towerlock2.adapter.MyAdapter;
import xdnj.towerlock2.adapter.liebiaoceaAdapter;
import xdnj.towerlock2.bean.BaseInfoWithMarkerBeanGoogle;
import xdnj.towerlock2.bean.BaseTypeBean;
import xdnj.towerlock2.bean.CompanyInfoBean;
import xdnj.towerlock2.bean.HomeBaseDetails;
import xdnj.towerlock2.bean.MapBean;
import xdnj.towerlock2.bean.newMapdatabean;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.datahodler.BaseDataHodler;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.DownLoadCallBack;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.popwindow.ViewPagerIndicator;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.Distance;
import xdnj.towerlock2.utils.GPSUtils;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.Gps;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.MapUtil;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.Utils;
import xdnj.towerlock2.view.PopupMenu;

/**
 * Acts as its own listener for the map's camera and marker events, for fused location updates, for
 * the GoogleApiClient connection, and for clicks on the location button and the dialog close
 * button. onMapReady, onConnected, getViewId and showDialog register it.
 */
public class ForGoogleHomeFragment extends BaseFragment implements
        GoogleMap.OnCameraIdleListener, LocationListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraChangeListener, View.OnClickListener, OnMapReadyCallback, GoogleMap.OnCameraMoveListener {
    /**
     * The what code of messages that handler1 turns into the address text in txMyLocation.
     */
    public static final int SHOW_LOCATION = 0;
    /**
     * In this class it is only sent, as the VISIBLE extra, when the popup menu opens
     * MachineRoomActivity.
     */
    private final static int GPS_REQUEST_CODE = 999;
    /**
     * Compared with Utils.getDistance results in setLoadData, setLoadData2 and Cachemapdatafangfa,
     * and a site is drawn only when its distance is strictly below this value. It is static and
     * not final, so every instance of the fragment shares one value.
     */
    private static int CENTER_DISTANCE = 10000;//只显示距地图中心该距离以内的机房
    /**
     * The what code the download callback posts on success. The handler built in onStart matches
     * it as the literal 112, so the two must change together.
     */
    static int SUCCESS = 112;
    /**
     * The what code for a failed download, matched as the literal 113. Progress messages reuse the
     * what field for percentages, which stay apart from these codes only while they stay below
     * 112.
     */
    static int FAILED = 113;
    /**
     * Set in onMapReady. Every marker and camera call goes through it, so the drawing code depends
     * on the map having become ready first.
     */
    private GoogleMap googleMap;
    /**
     * Built only once location permission is known to be granted. connect() leads to onConnected,
     * which asks for location updates, and onPause and onStop disconnect it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last device position from onLocationChanged, 0.0 until the first update arrives. It is sent
     * to other screens as six-decimal strings.
     */
    private double latitude;
    private double longitude;
    private View view;
    private ViewPager viewPager;
    private LinearLayout llDotContainer;
    /**
     * The three shortcut pages shown by viewPager, filled in initData.
     */
    private ArrayList<View> mList;
    private LinearLayout pagerItem1;
    private LinearLayout pagerItem2;
    private LinearLayout pagerItem3;
    private TextView gdNum;
    private LinearLayout linearLayout;
    /**
     * One dialog page per marker, built by setDataDialog and shown by dialogViewPager.
     */
    private ArrayList<View> myList;
    private RecyclerView recly;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout dialogPagerLayout;
    private LinearLayout llDotContainer1;
    private TextView molecule;
    private TextView slash;
    private TextView denominator;
    private Button locationBtton;
    private String jiFangLatitude;
    private String jiFangLongitude;
    private String currentLatitude;
    private String currentLongitude;
    private ViewPager dialogViewPager;
    private boolean isMove = false;
    private LocationManager locationManager;
    /**
     * Last reading, taken either from LocationManager's GPS provider or from onLocationChanged.
     */
    private Location location;
    private boolean mLocationPermissionGranted;
    /**
     * Door picked in the detail dialog, sent as doorId when the look button opens
     * AlarmInformationActivity.
     */
    private String selectedDoorId;
    private TextView txMyLocation;
    private ImageView locationView;
    private RelativeLayout KaiMenJL;
    private RelativeLayout WoDeGD;
    private RelativeLayout XianChangKS;
    private RelativeLayout SaoMaKS;
    private RelativeLayout YuanChengKS;
    private RelativeLayout WeiXiuShangBao;
    private Dialog dialog;
    private TextView weiDu1;
    private TextView jingDu1;
    private TextView baseName;
    private TextView txStutas;
    private TextView txlook;
    private MapView mMap;
    private Marker locationMarker;
    /**
     * Door index that chageDoorStatus reports. Nothing in this class changes it from 0, so the
     * first door after setSort is the one described.
     */
    private int num = 0;
    private double parseLatidude;
    private double parseLongitude;
    private boolean isFirstLoc = true;
    private String lastKnowLoc;
    private ImageView pigeon;
    private LinearLayout popClick;
    private View popup;
    private MapBean mapBean;
    /**
     * Pairs each drawn marker with its site. Every redraw removes all these markers from the map
     * and clears the list before adding new ones, and onMarkerClick finds a marker's index here.
     */
    List<BaseInfoWithMarkerBeanGoogle> markedList = new ArrayList<>();
    private Marker marker;
    /**
     * Door details per base number, stored whenever a detail reply lists at least one door.
     */
    private Map<String, HomeBaseDetails> baseDoorsMap = new HashMap<>();
    private PopupMenu mPopupMenu;
    /**
     * Scratch lists for setSort: alarm doors go in the first, all other doors in the second. Both
     * are cleared on every sort.
     */
    LinkedList<HomeBaseDetails.BaseListBean> linkedList1 = new LinkedList<>();
    LinkedList<HomeBaseDetails.BaseListBean> linkedList2 = new LinkedList<>();
    private int position = 0;
    private Gson gson;
    private boolean isLocationChaged = false;
    private boolean indexNum = false;
    /**
     * Camera target captured in onMapReady. The location button's first camera move and the
     * location markers use it.
     */
    private LatLng latLng;
    private boolean completed = false;
    private int openGPS = 0;
    private boolean reject = true;
    private long oldTime;
    ImageButton ditu_liebiao;
    FrameLayout framelayou2_google;
    EditText edit_mess;
    ImageView search_message;

    /**
     * 0 while the map is shown and 1 while the list panel is shown. It also indexes liebiao_map to
     * pick the button icon.
     */
    int tagliebiao_map = 0;
    ImageView mapicon;
    private ImageView imageJiFang;

    ImageButton gaojingicon;
    ListView listviewliebiao;
    String getDistrict;
    private TextView changeBase;
    private Button naviBtn;
    private ImageView ivFinish;
    /**
     * Centre, as longitude and latitude, of the last camera change that moved at least 1000 from
     * the previous one; it starts at 0.0. Cachemapdatafangfa and the first setLoadData measure
     * their radius from here.
     */
    Double cameraChangeFinishLng = 0.0;
    private Double lngFinish = 0.0;
    Double cameraChangeFinishLat = 0.0;
    private Double latFinish = 0.0;

    /**
     * Last page parsed by getmapjifang; its page count decides whether another page is requested.
     */
    newMapdatabean mapdata;
    // -------------公用开始-----------------

    private String newBaseNo;
    private newMapdatabean.BaseList mapListBean1;
    /**
     * Details of the base last fetched by getBaseDetailsByBaseNo. Each reply replaces it, and the
     * door status methods and the door click handler read it.
     */
    private HomeBaseDetails homeBaseDetails;
    /**
     * Created in onStart; it turns download callbacks into progress text, the install prompt or a
     * failure toast.
     */
    private Handler handler;
    private Handler handler1;
    /**
     * Downloaded package, set on success and handed to installApk from the confirm dialog.
     */
    private File newFile;
    //高警图片
    int[] img = {R.drawable.gaojingbai, R.drawable.gaojinghong};
    /**
     * Map and list button icons, indexed by tagliebiao_map.
     */
    int[] liebiao_map = {R.drawable.homelist, R.drawable.homemap};
    /**
     * Alarm toggle state: 0 shows every cached site, and 1 shows only sites whose alarm status is
     * not 0, 3 or 5. Search and both type filters reset it to 0.
     */
    int ioca = 0;
    TextView tx_select_base_type;
    TextView tx_select_base_type2;
    /**
     * Choices for the site type filter. "all" is added first in onCreateView, and getjifangleixing
     * appends the server's type names after it.
     */
    List<String> baseType = new ArrayList<>();
    CompanyInfoBean companyInfoBean;
    BaseTypeBean baseTypelist;
    List<newMapdatabean.BaseList> huancunmapdata;
    /**
     * Working set of sites for the current area, search or initial load. huancuncachemapdata swaps
     * it, and every redraw and filter starts from it.
     */
    List<newMapdatabean.BaseList> cachemapdata = new ArrayList<>();
    /**
     * Holds baseListBeanList so the marker dialog can look up a site by the same index as
     * markedList.
     */
    private newMapdatabean showMapBean = new newMapdatabean();
    /**
     * Sites currently drawn, in marker order. It backs liebiaoceaAdapter and is cleared and
     * refilled in place on each redraw.
     */
    List<newMapdatabean.BaseList> baseListBeanList = new ArrayList<>();
    private double centerLatitude;
    private double centerLongitude;
    private String locationString;
    private double wgLat;
    private double wgLon;
    /**
     * Options for the marker being drawn, rebuilt for each site by every draw method.
     */
    private MarkerOptions makerOptions;
    /**
     * Last parsed area or search reply.
     */
    newMapdatabean yuqumapbean;
    /**
     * Collects every page of the initial load. It is also handed to the scene lock screen through
     * BaseDataHodler.
     */
    List<newMapdatabean.BaseList> listhuancunBaselist = new ArrayList<>();
    Map<String, List<newMapdatabean.BaseList>> maplisthuancunBaselist = new ArrayMap<>();
    /**
     * Next page for getmapjifang to request. It starts at 2 because onMapReady asks for page 1
     * directly, and each reply moves it on by one.
     */
    int curPageNo = 2;
    /**
     * Site lists per area code, so picking an area a second time skips the network and reuses its
     * list.
     */
    Map<String, List<newMapdatabean.BaseList>> cachemapdatabean = new ArrayMap<>();
    /**
     * Temporary holder for one reply's sites, cleared once the camera has been centred on its
     * first entry.
     */
    List<newMapdatabean.BaseList> listhuancunquyuBaselist = new ArrayList<>();
    /**
     * Null until the first setLoadData or area load. While it is null, the alarm toggle and the
     * type filters only show a "select the area first" toast.
     */
    liebiaoceaAdapter liebiaoceaAdapter;
    /**
     * At 0 or above, area requests send the company id found at this index of companyInfoBean;
     * below 0 they send the saved company id.
     */
    int companyPosition = -1;
    /**
     * Area codes whose full reply reported a numCount of 0, so later cache hits for those areas
     * repeat the same toast.
     */
    Map<String, Integer> not = new ArrayMap<>();
    String[] doorIds = new String[20];
    /**
     * Dialog pages in marker order. It is cleared on each marker click and refilled by
     * setDataDialog, and detail replies find their page here by index.
     */
    List<RelativeLayout> dialogs = new ArrayList<>();
    /**
     * Last lock status code read from a warning; sent with the look button's intent.
     */
    private int lockstaus;
    /**
     * 0 until onMapReady starts the first paged load, then 1 so later map-ready calls don't start
     * it again. onDestroy puts it back to 0.
     */
    int acquisition_area = 0;

    /**
     * Inflates the layout, binds the views, registers for events, starts the map and wires the
     * list, toggle, search and filter controls. getViewId has to run first because every listener
     * below is set on a view it looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_for_google, container, false);
        getViewId();
        // The check keeps a repeated onCreateView from registering twice, which EventBus would
        // reject with an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mMap = (MapView) view.findViewById(R.id.map_view);
        // A MapView needs the host's lifecycle calls forwarded to it. onCreate must come before
        // getMapAsync, and the onResume here lets the map draw without waiting for the fragment's
        // own onResume.
        mMap.onCreate(savedInstanceState);
        mMap.onResume();
        mMap.setClickable(false);
        // onMapReady runs later, once the map exists, and that is where loading the sites begins.
        mMap.getMapAsync(this);

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The list panel starts hidden, and ditu_liebiao switches between it and the map.
        framelayou2_google.setVisibility(View.GONE);

        // Row positions index baseListBeanList, the adapter's backing list, so row and site agree
        // until the next redraw.
        listviewliebiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 机房列表
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("baseNo", baseListBeanList.get(position).getBaseNo());
                bundle.putInt("num", 2);

                // Six-decimal text of the current position; for example, 113.2 becomes
                // "113.200000".
                String result = String.format("%.6f", longitude);
                String result1 = String.format("%.6f", latitude);

                bundle.putString("baseLongitude", baseListBeanList.get(position).getBaseLongitude());
                bundle.putString("baseLatitude", baseListBeanList.get(position).getBaseLatitude());
                bundle.putString("myLocationLongitude", result);
                bundle.putString("myLocationLatitude", result1);
                intent.putExtra("bundle1", bundle);
                intent.setClass(getActivity(), HomeMachineRoomActivity.class);
                startActivity(intent);

            }
        });


        // Runs asynchronously; the type names arrive later and are appended to baseType.
        getjifangleixing();


        ditu_liebiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going from 0 to 1 shows the list panel and hides the map icon, and going from 1
                // to 0 does the reverse. The icon is then picked from liebiao_map by the new
                // value.
                if (tagliebiao_map == 0) {
                    framelayou2_google.setVisibility(View.VISIBLE);
                    mapicon.setVisibility(View.INVISIBLE);
                    tagliebiao_map = 1;
                    ditu_liebiao.setImageResource(liebiao_map[tagliebiao_map]);
                } else {
                    framelayou2_google.setVisibility(View.INVISIBLE);
                    mapicon.setVisibility(View.VISIBLE);


                    tagliebiao_map = 0;
                    ditu_liebiao.setImageResource(liebiao_map[tagliebiao_map]);
                }

            }
        });
        gaojingicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null adapter means no site data has been loaded yet, so there is nothing to
                // filter.
                if (liebiaoceaAdapter == null) {


                    ToastUtils.show(getActivity(), getString(R.string.Please_select_the_area_first));
                } else {
                    // Clearing both filter labels makes the toggle act on the whole cached set
                    // instead of a filtered subset.
                    tx_select_base_type.setText("");
                    tx_select_base_type2.setText("");
                    // Turning alarms on. Example: cached sites with alarm status 0, 1, 2 and 5
                    // leave only the 1 and 2 sites, and each of those still has to pass the radius
                    // check in Cachemapdatafangfa.
                    if (ioca == 0) {
                        ioca++;

                        gaojingicon.setImageResource(img[ioca]);
                        // Markers are removed from the map before the list is cleared, because
                        // clearing alone would leave them drawn with no reference left to remove
                        // them later.
                        if (markedList.size() != 0) {
                            for (int i = 0; i < markedList.size(); i++) {
                                markedList.get(i).marker.remove();
                            }
                            markedList.clear();
                        }
                        showMapBean.setBaseList(null);
                        baseListBeanList.clear();
                        for (int i = 0; i < cachemapdata.size(); i++) {
                            int alarmStatus = cachemapdata.get(i).getAlarmStatus();
                            if (alarmStatus != 0 && alarmStatus != 3 && alarmStatus != 5) {
                                Cachemapdatafangfa(cachemapdata.get(i));
                            }
                        }
                        liebiaoceaAdapter.notifyDataSetChanged();
                        ToastUtils.show(getActivity(), getString(R.string.Current_area_alarm_location_has_been_displayed));
                    } else if (ioca == 1) {
                        ioca--;

                        gaojingicon.setImageResource(img[ioca]);
                        if (markedList.size() != 0) {
                            for (int i = 0; i < markedList.size(); i++) {
                                markedList.get(i).marker.remove();
                            }
                            markedList.clear();
                        }
                        showMapBean.setBaseList(null);

                        baseListBeanList.clear();

                        for (int i = 0; i < cachemapdata.size(); i++) {
                            Cachemapdatafangfa(cachemapdata.get(i));
                        }
                        liebiaoceaAdapter.notifyDataSetChanged();

                    }
                }
            }
        });
        search_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts with a page size of 1; getBaseData reads the record count from that reply
                // and then asks again for all matches.
                getBaseData(edit_mess.getText().toString(), 1, false);
                if (liebiaoceaAdapter != null) {
                    liebiaoceaAdapter.notifyDataSetChanged();
                }
                // A search shows every match, so the alarm toggle goes back to off.
                gaojingicon.setImageResource(img[0]);
                ioca = 0;

            }
        });


        // Index 0 of the type choices. Searchfiltering treats it as no type filter and turns its
        // label into an empty string.
        baseType.add(getString(R.string.all));
        tx_select_base_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogshow(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (liebiaoceaAdapter == null) {


                            ToastUtils.show(getActivity(), getString(R.string.Please_select_the_area_first));
                        } else {
                            // The picked label becomes the filter. Searchfiltering reads both
                            // labels, so the other filter keeps its current choice.
                            tx_select_base_type.setText(baseType.get(position).toString());
                            Searchfiltering(tx_select_base_type.getText().toString(), tx_select_base_type2.getText().toString());
                            liebiaoceaAdapter.notifyDataSetChanged();
                            gaojingicon.setImageResource(img[0]);
                            ioca = 0;

                        }
                    }
                }, baseType);
            }
        });
        // Device kind choices. The first entry is the placeholder that means no device filter.
        final List<String> shebeitype = new ArrayList<>();
        shebeitype.add(getString(R.string.Equipment_type));
        shebeitype.add(getString(R.string.monitor));
        shebeitype.add(getString(R.string.ammeter));


        tx_select_base_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogshow(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (liebiaoceaAdapter == null) {


                            ToastUtils.show(getActivity(), getString(R.string.Please_select_the_area_first));
                        } else {
                            tx_select_base_type2.setText(shebeitype.get(position));
                            Searchfiltering(tx_select_base_type.getText().toString(), tx_select_base_type2.getText().toString());
                            liebiaoceaAdapter.notifyDataSetChanged();
                            gaojingicon.setImageResource(img[0]);
                            ioca = 0;

                        }
                    }
                }, shebeitype);
            }
        });
        return view;
    }

    /**
     * Redraws cachemapdata filtered by site type s and device kind s2. Each label is either a real
     * choice or means no filter (empty, the placeholder or "all"), which gives four branches.
     * Every branch removes all markers, empties baseListBeanList and passes the kept sites to
     * Cachemapdatafangfa. Example: s set to a type name and s2 set to monitor keeps the sites of
     * that type whose deviceBind is 1.
     */
    private void Searchfiltering(String s, String s2) {


        int isjiankong = 0;
        int ischaobiao = 0;


        // At most one of these flags becomes 1, since s2 holds a single choice.
        if (s2.equals(getString(R.string.monitor))) {
            isjiankong = 1;
        } else if (s2.equals(getString(R.string.ammeter))) {
            ischaobiao = 1;
        }


        if (cachemapdata != null) {
            boolean istagdianwei;
            // An empty label, the placeholder and "all" all switch the type filter off.
            if (s.equals(getString(R.string.Equipment_type)) || s.equals("")) {
                istagdianwei = false;
            } else if (s.equals(getString(R.string.all))) {
                istagdianwei = false;
                s = "";
            } else {
                istagdianwei = true;
            }
            boolean istagleixing;
            if (s2.equals(getString(R.string.Equipment_type)) || s2.equals("")) {
                istagleixing = false;
            } else if (s2.equals(getString(R.string.all))) {
                istagleixing = false;
            } else {
                istagleixing = true;
            }


            // Type and device filter together. A site's type is its baseTypeName when that is
            // present and not empty; otherwise its typename is used.
            if (istagdianwei && istagleixing) {
                if (markedList.size() != 0) {
                    for (int i = 0; i < markedList.size(); i++) {
                        markedList.get(i).marker.remove();
                    }
                    markedList.clear();
                }
                showMapBean.setBaseList(null);
                baseListBeanList.clear();
                for (int i = 0; i < cachemapdata.size(); i++) {
                    if (cachemapdata.get(i).getBaseTypeName() != null && !cachemapdata.get(i).getBaseTypeName().equals("")) {
                        if (cachemapdata.get(i).getBaseTypeName().equals(s)) {
                            // Because isjiankong must also be 1, only sites with deviceBind equal
                            // to 1 pass. The ammeter check below works the same way with
                            // elemeterBind.
                            if (cachemapdata.get(i).getDeviceBind() == isjiankong && isjiankong == 1) {
                                Cachemapdatafangfa(cachemapdata.get(i));
                            }
                            if (cachemapdata.get(i).getElemeterBind() == ischaobiao && ischaobiao == 1) {
                                Cachemapdatafangfa(cachemapdata.get(i));
                            }

                        }
                    } else {
                        if (cachemapdata.get(i).getTypename().equals(s)) {
                            if (cachemapdata.get(i).getDeviceBind() == isjiankong && isjiankong == 1) {
                                Cachemapdatafangfa(cachemapdata.get(i));
                            }
                            if (cachemapdata.get(i).getElemeterBind() == ischaobiao && ischaobiao == 1) {
                                Cachemapdatafangfa(cachemapdata.get(i));
                            }
                        }
                    }


                }
            }
            // Type filter only. The site's baseTypeName is compared when it is present, otherwise
            // its typename.
            if (istagdianwei && !istagleixing) {
                if (markedList.size() != 0) {
                    for (int i = 0; i < markedList.size(); i++) {
                        markedList.get(i).marker.remove();
                    }
                    markedList.clear();
                }
                showMapBean.setBaseList(null);
                baseListBeanList.clear();
                for (int i = 0; i < cachemapdata.size(); i++) {
                    if (cachemapdata.get(i).getBaseTypeName() != null && !cachemapdata.get(i).getBaseTypeName().equals("")) {
                        if (s.equals(cachemapdata.get(i).getBaseTypeName())) {
                            Cachemapdatafangfa(cachemapdata.get(i));
                        }

                    } else {
                        try {
                            if (s.equals(cachemapdata.get(i).getTypename())) {
                                Cachemapdatafangfa(cachemapdata.get(i));
                            }
                        } catch (Exception e) {

                        }

                    }

                }
            }
            // Device filter only: sites with the chosen binding set to 1 are kept, whatever their
            // type.
            if (!istagdianwei && istagleixing) {
                if (markedList.size() != 0) {
                    for (int i = 0; i < markedList.size(); i++) {
                        markedList.get(i).marker.remove();
                    }
                    markedList.clear();
                }
                showMapBean.setBaseList(null);
                baseListBeanList.clear();
                for (int i = 0; i < cachemapdata.size(); i++) {

                    if (cachemapdata.get(i).getDeviceBind() == isjiankong && isjiankong == 1) {
                        Cachemapdatafangfa(cachemapdata.get(i));
                    }
                    if (cachemapdata.get(i).getElemeterBind() == ischaobiao && ischaobiao == 1) {
                        Cachemapdatafangfa(cachemapdata.get(i));
                    }

                    if (cachemapdata.get(i).getElemeterBind() == ischaobiao && ischaobiao == 1 && cachemapdata.get(i).getDeviceBind() == isjiankong && isjiankong == 1) {
                        Cachemapdatafangfa(cachemapdata.get(i));
                    }

                }
            }
            // No filter: every cached site goes back through the radius check.
            if (!istagdianwei && !istagleixing) {
                if (markedList.size() != 0) {
                    for (int i = 0; i < markedList.size(); i++) {
                        markedList.get(i).marker.remove();
                    }
                    markedList.clear();
                }
                showMapBean.setBaseList(null);
                baseListBeanList.clear();

                for (int i = 0; i < cachemapdata.size(); i++) {
                    Cachemapdatafangfa(cachemapdata.get(i));
                }
            }

        }


    }


    /**
     * Draws one site if it lies within CENTER_DISTANCE of the last camera centre,
     * cameraChangeFinishLng and cameraChangeFinishLat. The site is appended to baseListBeanList
     * and paired with its new marker in markedList, so both keep the same order. The icon follows
     * the alarm status: 0 gives zhengchang, 1 gives weizhi and any other value gives
     * baojingweizhi. An unreadable coordinate string makes parseDouble throw before anything is
     * added; the exception is swallowed, so the site is simply skipped.
     */
    private void Cachemapdatafangfa(newMapdatabean.BaseList baseList) {

        try {

            if (baseList != null) {
                // Arguments go longitude first, then latitude, for both points, the same order the
                // other redraw methods use.
                double distanceminu = Utils.getDistance(
                        cameraChangeFinishLng,
                        cameraChangeFinishLat,
                        Double.parseDouble(baseList.getBaseLongitude()),
                        Double.parseDouble(baseList.getBaseLatitude())
                );

                // The test is strictly below the limit, so a site exactly at CENTER_DISTANCE is
                // left out.
                if (CENTER_DISTANCE > distanceminu) {
                    baseListBeanList.add(baseList);
                    if (baseList.getAlarmStatus() == 0) {
                        makerOptions = new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(baseList.getBaseLatitude()),
                                                Double.parseDouble(baseList.getBaseLongitude()))
                                )
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.zhengchang));
                    } else if (1 == baseList.getAlarmStatus()) {
                        makerOptions = new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(baseList.getBaseLatitude()),
                                                Double.parseDouble(baseList.getBaseLongitude()))
                                )
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.weizhi));
                    } else {
                        makerOptions = new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(baseList.getBaseLatitude()),
                                                Double.parseDouble(baseList.getBaseLongitude()))

                                )
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.baojingweizhi));
                    }
                    if (makerOptions != null) {
                        Marker marker = googleMap.addMarker(makerOptions);
                        BaseInfoWithMarkerBeanGoogle baseInfoWithMarker = new BaseInfoWithMarkerBeanGoogle();
                        baseInfoWithMarker.mapListBean = baseList;
                        baseInfoWithMarker.marker = marker;
                        markedList.add(baseInfoWithMarker);

                        // Opens the marker's info window. The map keeps only one open at a time,
                        // so the last site drawn ends up with the visible window.
                        marker.showInfoWindow();
                    }

                    if (cachemapdata != null && cachemapdata != null) {
                        showMapBean.setBaseList(baseListBeanList);
                    }
                    if (baseListBeanList != null) {
                        showMapBean.setBaseList(baseListBeanList);
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Shows the list dialog only while the activity is not finishing, but returns the dialog
     * either way.
     */
    private SelectDialog showDialogshow(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, names);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Before Android M, permissions are granted at install, so the client is built and connected
     * at once. From M on, checkPermission decides.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        } else {
            mGoogleApiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }
    }

    //版本更新
    private void setVersionUpdate() {
        // Asks the server for the newest version number and compares it, as text, with this app's
        // versionName. When they differ, the prompt appears only if the stored update choice is
        // "YES" or empty, so a "NO" saved by the cancel button silences it.
        String port = "/userInfo/getVersionNo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("type", "android");
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                Map<String, String> resultMap = new HashMap<>();
                Gson gson = new Gson();
                // The reply is read as a plain map, so resultCode, versionNo and downloadaddr are
                // looked up by key.
                resultMap = gson.fromJson(data, Map.class);
                String resultCode = resultMap.get("resultCode");
                if ("1".equals(resultCode)) {
                    String versionCode = resultMap.get("versionNo");
                    String address = resultMap.get("downloadaddr");
                    // getVersion returns an empty string when the package info lookup throws.
                    if ("".equals(getVersion())) {
                        ToastUtils.show(activity, getString(R.string.get_version_code_failed));
                    } else {
                        getVersion();
                        if (!versionCode.equals(getVersion())) {
                            String update = SharePrefrenceUtils.getInstance().getUpdate();
                            if (update.equals("YES") || update.equals("")) {
                                showMyDialog(getString(R.string.discover_new_version) + versionCode + getString(R.string.sure_updata), getString(R.string.point), address);
                            }
                        } else {
                            ToastUtils.show(activity, getString(R.string.the_version_is_newest));
                        }
                    }

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(activity, errorMsg);
            }
        });

    }

    /**
     * Loads the site type names for the account and appends each to baseType after "all". If Gson
     * parses the reply to null, a toast shows and the choices stay as they are.
     */
    private void getjifangleixing() {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post("base/getBaseTypeList", requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("机房类型" + data);
                baseTypelist = new Gson().fromJson(data, BaseTypeBean.class);
                if (baseTypelist == null) {
                    ToastUtils.show(getActivity(), "获取机房类型失败，请稍后重试");
                    return;
                }
                for (int i = 0; i < baseTypelist.getBaseTypeList().size(); i++) {
                    baseType.add(baseTypelist.getBaseTypeList().get(i).getTypename());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(activity, errorMsg);
            }
        });

    }

    private void setUpMap() {

    }

    /**
     * Adds a draggable orange pin at latLng.
     */
    private void addMarkersToMap() {
        // 绘制一个大头针标记，并添加到地图
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
                .position(latLng)
                .draggable(true);
        googleMap.addMarker(markerOption);
    }

    /**
     * Redraws cachemapdata around the given longitude and latitude, then builds a new list adapter
     * over baseListBeanList and wires its row button to gotomap. After the initial paged load,
     * this is where the adapter is first created.
     */
    private void setLoadData(Double lng, Double lat) {

        if (cachemapdata != null) {
            if (markedList.size() != 0) {
                for (int i = 0; i < markedList.size(); i++) {
                    markedList.get(i).marker.remove();
                }
                markedList.clear();
            }
            showMapBean.setBaseList(null);
            baseListBeanList.clear();
            if (cachemapdata != null) {

                for (int i = 0; i < cachemapdata.size(); i++) {

                    double distanceminu = Utils.getDistance(
                            lng,
                            lat,
                            Double.parseDouble(cachemapdata.get(i).getBaseLongitude()),
                            Double.parseDouble(cachemapdata.get(i).getBaseLatitude())
                    );
                    // Same strict radius test as Cachemapdatafangfa, but measured from the centre
                    // passed in.
                    if (CENTER_DISTANCE > distanceminu) {
                        baseListBeanList.add(cachemapdata.get(i));
                        if (cachemapdata.get(i).getAlarmStatus() == 0) {
                            makerOptions = new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(cachemapdata.get(i).getBaseLatitude()),
                                                    Double.parseDouble(cachemapdata.get(i).getBaseLongitude()))
                                    )
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.zhengchang));
                        } else if (1 == cachemapdata.get(i).getAlarmStatus()) {
                            makerOptions = new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(cachemapdata.get(i).getBaseLatitude()),
                                                    Double.parseDouble(cachemapdata.get(i).getBaseLongitude()))
                                    )
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.weizhi));
                        } else {
                            makerOptions = new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(cachemapdata.get(i).getBaseLatitude()),
                                                    Double.parseDouble(cachemapdata.get(i).getBaseLongitude()))

                                    )
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.baojingweizhi));
                        }
                        if (makerOptions != null) {
                            Marker marker = googleMap.addMarker(makerOptions);
                            BaseInfoWithMarkerBeanGoogle baseInfoWithMarker = new BaseInfoWithMarkerBeanGoogle();
                            baseInfoWithMarker.mapListBean = cachemapdata.get(i);
                            baseInfoWithMarker.marker = marker;
                            markedList.add(baseInfoWithMarker);

                            marker.showInfoWindow();
                        }
                    }
                }
            }
            // A fresh adapter on each call. Its list is baseListBeanList itself, so later in-place
            // redraws only need notifyDataSetChanged.
            liebiaoceaAdapter = new liebiaoceaAdapter(getActivity(), baseListBeanList);
            liebiaoceaAdapter.setOnItemDeleteClickListener(new liebiaoceaAdapter.onItemDeleteListener() {
                @Override
                public void onDeleteClick(int i) {
                    gotomap(i);
                }
            });
            listviewliebiao.setAdapter(liebiaoceaAdapter);

            if (baseListBeanList != null) {
                showMapBean.setBaseList(baseListBeanList);
            }
        }

    }

    /**
     * Requests one page of up to 1000 sites and, from the callback, asks for the next page until
     * the page count in the reply is reached. Example with a page count of 3: onMapReady asks for
     * page 1, and its reply requests page 2 through curPageNo++ (curPageNo becomes 3). That reply
     * requests page 3 (curPageNo becomes 4). The third reply finds 4 above 3, stores the collected
     * list and draws it.
     */
    private void getmapjifang(int pageNo) {


        String port = "base/getMapAlarmBaseInfoList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putInt("isMyArea", 0);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", 1000);
        requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
        requestParam.putStr("currentAreaCode", getDistrict);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // Shown for each page and dismissed in every callback path.
                LoadingDialog.show(getActivity(), "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e("地图数据+++++++++++++++++++" + data);
                mapdata = new Gson().fromJson(data, newMapdatabean.class);


                // A null page list is skipped, so an empty page adds nothing.
                if (mapdata.getBaseList() != null) {
                    listhuancunBaselist.addAll(mapdata.getBaseList());
                }
                if (curPageNo <= mapdata.getPageCount()) {
                    // The post-increment sends the current number and leaves curPageNo pointing at
                    // the following page.
                    getmapjifang(curPageNo++);
                } else {
                    // The full list is stored under "mapdata" and becomes cachemapdata before it
                    // is drawn.
                    maplisthuancunBaselist.put("mapdata", listhuancunBaselist);
                    huancuncachemapdata(listhuancunBaselist);
                    // setLoadData centres its radius filter on the coordinates passed in, here the
                    // last camera-change centre that Cachemapdatafangfa also measures from.
                    setLoadData(cameraChangeFinishLng, cameraChangeFinishLat);// 加载数据到地图上

                }
                // After each page the camera moves to the last GPS reading, when a location
                // permission is held and a reading exists.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(activity, errorMsg);
            }
        });

    }


    /**
     * Shows the sites of one area. A cached area is redrawn at once. Otherwise a first request
     * with the given page size (1 from onMoonEvent) only reads the record count, and a second
     * request with tag true fetches that many sites in one page. Example: an area with 250 sites
     * gives a probe reply with recordCount 250, then a request with pageSize 250. isshangmain set
     * to true sends isMyArea 0, and false sends isMyArea 1.
     */
    private void getmapquyujifang(String areaCode, boolean isshangmain, int pagesize, boolean tag) {
        if (cachemapdatabean.get(areaCode) != null) {
            // Repeats the toast for areas whose full reply reported a numCount of 0.
            if (not.get(areaCode) != null && not.get(areaCode) == 1) {
                ToastUtils.show(getActivity(), getString(R.string.The_temporary_rooms_in_the_selected_area_will_show_you_all_the_rooms));
            }
            huancunmapdata = cachemapdatabean.get(areaCode);

            huancuncachemapdata(huancunmapdata);

            // The first cached site sets the camera at zoom 17, so this path expects the area's
            // list to hold at least one site.
            LatLng selectLatlng = new LatLng(Double.parseDouble(cachemapdata.get(0).getBaseLatitude()),
                    Double.parseDouble(cachemapdata.get(0).getBaseLongitude()));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectLatlng, 17));

            if (markedList.size() != 0) {
                for (int i = 0; i < markedList.size(); i++) {
                    markedList.get(i).marker.remove();
                }
                markedList.clear();
            }
            showMapBean.setBaseList(null);
            baseListBeanList.clear();
            for (int i = 0; i < cachemapdata.size(); i++) {
                if (cachemapdata.get(i) != null) {
                    Cachemapdatafangfa(cachemapdata.get(i));
                }
            }
            // The adapter exists here, because the earlier uncached load of this area either
            // created it or found one already made.
            liebiaoceaAdapter.notifyDataSetChanged();
        } else {
            String port;
            RequestParam requestParam;

            // Both branches post to the same endpoint; they differ only in isMyArea and in the
            // order the parameters are added.
            if (isshangmain) {
                port = "base/getMapAlarmBaseInfoList";
                requestParam = new RequestParam();
                requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
                requestParam.putInt("isMyArea", 0);
                requestParam.putStr("areaCode", areaCode);
                requestParam.putInt("pageSize", pagesize);
                requestParam.putInt("pageNo", 1);
                // companyPosition picks a company from companyInfoBean; below 0 the saved company
                // id is used.
                if (companyPosition >= 0) {
                    requestParam.putStr("companyId", companyInfoBean.getCompanyAreaInfoList().get(companyPosition).getCompanyId());
                } else {
                    requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
                }
                requestParam.putStr("currentAreaCode", getDistrict);
            } else {
                port = "base/getMapAlarmBaseInfoList";
                requestParam = new RequestParam();
                requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
                requestParam.putInt("isMyArea", 1);
                requestParam.putInt("pageSize", pagesize);
                requestParam.putInt("pageNo", 1);
                requestParam.putStr("areaCode", areaCode);
                if (companyPosition >= 0) {
                    requestParam.putStr("companyId", companyInfoBean.getCompanyAreaInfoList().get(companyPosition).getCompanyId());
                } else {
                    requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
                }
                requestParam.putStr("currentAreaCode", getDistrict);
            }

            OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(getActivity(), "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    LogUtils.e("地图数据+++++++++++++++++++" + data);
                    yuqumapbean = new Gson().fromJson(data, newMapdatabean.class);
                    // Probe reply: only its record count is used.
                    if (!tag) {
                        // Shadows the parameter; this count becomes the page size of the full
                        // request.
                        int pagesize = yuqumapbean.getRecordCount();
                        if (pagesize == 0) {
                            ToastUtils.show(getActivity(), getString(R.string.The_selected_area_has_no_point));

                        } else {
                            if (yuqumapbean.getNumCount() == 0) {
                                ToastUtils.show(getActivity(), getString(R.string.The_temporary_rooms_in_the_selected_area_will_show_you_all_the_rooms));
                            }
                            // The full request passes tag true, so its reply takes the else
                            // branch.
                            getmapquyujifang(areaCode, isshangmain, pagesize, true);
                        }
                    } else {
                        LogUtils.e("地图数据+++++++++++++++++++" + data);
                        yuqumapbean = new Gson().fromJson(data, newMapdatabean.class);
                        if (yuqumapbean.getNumCount() == 0) {
                            // Remembered so that cache hits for this area repeat the toast.
                            not.put(areaCode, 1);
                        }
                        if (yuqumapbean.getBaseList() != null) {
                            listhuancunquyuBaselist.addAll(yuqumapbean.getBaseList());

                        }

                        // Cached before drawing, and the same list object becomes cachemapdata, so
                        // picking this area again skips the network.
                        cachemapdatabean.put(areaCode, yuqumapbean.getBaseList());
                        huancuncachemapdata(yuqumapbean.getBaseList());

                        // Expects a non-empty reply, because the first site centres the camera.
                        LatLng selectLatlng = new LatLng(Double.parseDouble(listhuancunquyuBaselist.get(0).getBaseLatitude()),
                                Double.parseDouble(listhuancunquyuBaselist.get(0).getBaseLongitude()));
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectLatlng, 17));
                        // Regionrenewal redraws cachemapdata. The adapter is created below if no
                        // earlier load has made one.
                        Regionrenewal();
                        if (liebiaoceaAdapter == null) {
                            liebiaoceaAdapter = new liebiaoceaAdapter(getActivity(), baseListBeanList);
                            liebiaoceaAdapter.setOnItemDeleteClickListener(new liebiaoceaAdapter.onItemDeleteListener() {
                                @Override
                                public void onDeleteClick(int i) {
                                    gotomap(i);
                                }
                            });
                            listviewliebiao.setAdapter(liebiaoceaAdapter);
                        } else {
                            liebiaoceaAdapter.notifyDataSetChanged();
                        }
                        // Emptied so the next reply starts from nothing.
                        listhuancunquyuBaselist.clear();
                    }


                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                    ToastUtils.show(activity, errorMsg);
                }
            });
        }


    }


    //注册事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Delivered on the main thread. "up" and "down" carry an area code in the message and load
        // that area with isMyArea 0 or 1; the page size of 1 starts the count probe.
        if ("refreshBase".equals(event.getTag())) {

        }

        if ("up".equals(event.getTag())) {
            getmapquyujifang(event.getMessage().toString(), true, 1, false);
        }

        if ("down".equals(event.getTag())) {
            getmapquyujifang(event.getMessage().toString(), false, 1, false);
        }


    }

    /**
     * Removes every marker and redraws all of cachemapdata through the radius check. Callers
     * refresh the list adapter afterwards.
     */
    public void Regionrenewal() {
        if (markedList.size() != 0) {
            for (int i = 0; i < markedList.size(); i++) {
                markedList.get(i).marker.remove();
            }
            markedList.clear();
        }
        showMapBean.setBaseList(null);
        baseListBeanList.clear();

        for (int i = 0; i < cachemapdata.size(); i++) {
            Cachemapdatafangfa(cachemapdata.get(i));
        }
    }

    /**
     * Points the working set at the given list object. Nothing is copied, so the list stays shared
     * with any cache or collector that also holds it.
     */
    public void huancuncachemapdata(List<newMapdatabean.BaseList> newcachemapdata) {
        cachemapdata = null;
        cachemapdata = newcachemapdata;
    }


    //----------------------------------------公用--------------------------------------------------

    public void checkPermission() {
        // Connects the location client only when both fine and coarse location are granted.
        // Otherwise it asks for both with request code 123, but only while the system says no
        // rationale is due; in the rationale case nothing is asked.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleApiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
            }
        }
    }


    /**
     * Code 123 is the location request from checkPermission. Only the first result, fine location,
     * is checked before connecting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mGoogleApiClient = new GoogleApiClient.Builder(activity)
                            .addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this)
                            .addApi(LocationServices.API)
                            .build();
                    mGoogleApiClient.connect();
                } else {
                    Toast.makeText(activity, getString(R.string.denied_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * Disconnecting stops the fused updates that onConnected started.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Disconnect the client.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Shared by all the dialogs here. Each show method replaces it, so dismiss inside a listener
     * acts on the dialog built last.
     */
    private CustomDialog customDialog;

    /**
     * Update prompt. Yes opens the permission dialog only when all three storage permissions are
     * missing; otherwise it saves "YES" and starts the download. No saves "NO", which stops
     * setVersionUpdate from prompting again.
     */
    private void showMyDialog(String message, String title, String address) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS) != PackageManager.PERMISSION_GRANTED) {
                    AskForPermission(getString(R.string.need_file_permiss_please_open_setting));
                } else {
                    SharePrefrenceUtils.getInstance().setUpdate("YES");
                    updataApp(address);
                }
                LogUtils.e(address);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                SharePrefrenceUtils.getInstance().setUpdate("NO");
                customDialog.dismiss();
            }
        });
        customDialog.show();


    }

    /**
     * versionName of the installed app, or an empty string if the lookup throws.
     */
    public String getVersion() {
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


    }

    /**
     * Downloads the package to a folder under external storage behind a loading dialog. Each
     * callback is forwarded to handler as a message: a percentage while loading, then SUCCESS or
     * FAILED at the end.
     */
    private void updataApp(String address) {

        LoadingDialog.show(activity, getString(R.string.downloading));
        OkHttpHelper.getInstance().downLoad(address, Environment.getExternalStorageDirectory() + "/" + "Xindongyunsuo" + "/", "towerLock.apk", new DownLoadCallBack() {


            @Override
            public void onDownloadFailed() {

                LogUtils.e("失败");
                Message message = new Message();
                message.what = FAILED;
                handler.sendMessage(message);

            }

            @Override
            public void onDownloading(int percent) {
                LogUtils.e(String.valueOf(percent));
                Message message = new Message();
                message.what = percent;
                handler.sendMessage(message);

            }

            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.e("成功");
                Message message = new Message();
                message.what = SUCCESS;
                handler.sendMessage(message);
                // Stored for installApk, which the confirm dialog calls.
                newFile = file;


            }
        });


    }


    @Override
    public void onStart() {
        super.onStart();
        // Created with no looper argument, so it handles messages on the thread running onStart,
        // the main thread. Any what value other than 112 and 113 is shown as a percentage.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 112:
                        LoadingDialog.dimiss();
                        showMyDialoges(getString(R.string.download_finish_is_install), getString(R.string.point));
                        ToastUtils.show(activity, getString(R.string.down_success));
                        break;
                    case 113:
                        LoadingDialog.dimiss();
                        ToastUtils.show(activity, getString(R.string.down_failed));
                        break;
                    default:
                        // Example: a what of 45 shows "45%".
                        LoadingDialog.setText(String.valueOf(msg.what) + "%");


                }
            }
        };
        // For SHOW_LOCATION messages, shows the address string carried in msg.obj; other codes are
        // ignored.
        handler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SHOW_LOCATION:

                        String currentPosition = (String) msg.obj;
                        txMyLocation.setText(currentPosition);
                        break;
                    default:
                        break;
                }
            }
        };

    }

    /**
     * Install confirmation; Yes passes newFile to installApk, and No only closes the dialog.
     */
    private void showMyDialoges(String message, String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                installApk(newFile);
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

    private void installApk(File newFile) {
        try {
            // A missing file, or one that fails the signature check, shows the failure toast and
            // installs nothing.
            if (newFile == null || !isSignedAsInstalledApp(newFile)) {
                ToastUtils.show(activity, getString(R.string.down_failed));
                return;
            }
            String type = "application/vnd.android.package-archive";
            Intent intent2 = new Intent();
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setAction(Intent.ACTION_VIEW);

            // From API 24 a file URI may not be handed to another app, so a FileProvider content
            // URI is used instead, with read permission granted.
            if (Build.VERSION.SDK_INT >= 24) {
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                Uri apkUri = FileProvider.getUriForFile(activity, "xdnj.towerlock2", newFile);
                intent2.setDataAndType(apkUri, type);
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent2.setDataAndType(Uri.fromFile(newFile), type);
            }
            activity.startActivity(intent2);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

    }

    /**
     * Accepts the archive only when it has signatures, names this app's package, and carries a
     * signature array equal to the installed app's, element by element and in order. Any exception
     * gives false.
     */
    private boolean isSignedAsInstalledApp(File apk) {
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo archive = manager.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !activity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return false;
        }
    }

    /**
     * Looks up the views in the inflated root and inflates the three pager pages and the popup. It
     * needs view to be set, so onCreateView calls it right after inflating.
     */
    private void getViewId() {

        locationView = view.findViewById(R.id.location_view1);
        pagerItem1 = (LinearLayout) View.inflate(activity, R.layout.viewpager_item1, null);
        pagerItem2 = (LinearLayout) View.inflate(activity, R.layout.viewpager_item2, null);
        pagerItem3 = (LinearLayout) View.inflate(activity, R.layout.viewpager_item3, null);

        popup = View.inflate(activity, R.layout.popupwindow_list, null);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager2);
        llDotContainer = (LinearLayout) view.findViewById(R.id.llDotContainer2);
        popClick = (LinearLayout) view.findViewById(R.id.popupWind1);
        txMyLocation = view.findViewById(R.id.tx_my_location1);
        gdNum = pagerItem2.findViewById(R.id.gd_num);
        mapicon = (ImageView) view.findViewById(R.id.mapicon);
        framelayou2_google = (FrameLayout) view.findViewById(R.id.framelayou2_google);
        ditu_liebiao = view.findViewById(R.id.ditu_liebiao);
        gaojingicon = (ImageButton) view.findViewById(R.id.gaojingicon);
        listviewliebiao = (ListView) view.findViewById(R.id.listviewliebiao);
        tx_select_base_type = (TextView) view.findViewById(R.id.tx_select_base_type);
        search_message = view.findViewById(R.id.search_message);
        edit_mess = view.findViewById(R.id.edit_mess);
        tx_select_base_type2 = (TextView) view.findViewById(R.id.tx_select_base_type2);
        locationView.setOnClickListener(this);


        // The indicator is told there are 3 pages, matching pagerItem1 to pagerItem3.
        viewPager.setOnPageChangeListener(new ViewPagerIndicator(activity, viewPager, llDotContainer, 3));

    }

    /**
     * Fills the shortcut pager with its three pages and sets up the top-right popup menu. Page
     * listeners are attached inside instantiateItem, so a page's buttons respond only once the
     * pager has created that page.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void initData() {
        mList = new ArrayList<>();
        mList.add(pagerItem1);
        mList.add(pagerItem2);
        mList.add(pagerItem3);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each time a page is created its listeners are set again, replacing the earlier
                // ones.
                switch (position) {
                    case 0:
                        XianChangKS = mList.get(0).findViewById(R.id.xianchangkaisuo);
                        SaoMaKS = mList.get(0).findViewById(R.id.saomakaisuo);
                        XianChangKS.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 现场开锁
                                Intent intent = new Intent();
                                intent.putExtra("TAG", "0");
                                intent.setClass(getActivity(), SceneLockActivity.class);
                                startSceneLockActivity();


                            }

                            // Sends the current position as six-decimal strings, and passes the
                            // collected site list through the BaseDataHodler singleton rather than
                            // in the intent.
                            private void startSceneLockActivity() {
                                Intent intent = new Intent();
                                intent.putExtra("TAG", "0");
                                String result = String.format("%.6f", longitude);
                                String result1 = String.format("%.6f", latitude);
                                intent.putExtra("myLocationLongitude", result);
                                intent.putExtra("myLocationLatitude", result1);
                                MapBean loaded = new MapBean();
                                loaded.setBaseList(listhuancunBaselist);
                                BaseDataHodler.getInstance().setData(loaded);
                                intent.setClass(getActivity(), SceneLockWithBleWifiActivity.class);
                                startActivity(intent);
                            }
                        });

                        SaoMaKS.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 扫码开锁

                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    AskForPermission(getString(R.string.user_the_function_need_open_camera_permiss));
                                } else {
                                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                    intent.putExtra("TAG", "HOME");
                                    startActivity(intent);
                                }

                            }
                        });
                        break;
                    case 1:
                        KaiMenJL = mList.get(1).findViewById(R.id.kaimenjilu);
                        WoDeGD = mList.get(1).findViewById(R.id.wodegongdan);
                        KaiMenJL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 开门记录
                                Intent intent = new Intent();
                                intent.setClass(activity, OpenDoorRecordActivity.class);
                                startActivity(intent);
                            }
                        });
                        WoDeGD.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 我的工单
                                Intent intent = new Intent();
                                intent.setClass(activity, MyWorkOrderActivity.class);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        YuanChengKS = mList.get(2).findViewById(R.id.yuancheng);
                        WeiXiuShangBao = mList.get(2).findViewById(R.id.wei_xiu);
                        // 远程开锁
                        YuanChengKS.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(activity, RemoteUnlockActivity.class);
                                startActivity(intent);
                            }
                        });
                        // 维修上报
                        WeiXiuShangBao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.putExtra("activity", "Fragment");
                                intent.setClass(activity, MaintenanceReportActivity.class);
                                startActivity(intent);
                            }
                        });
                        break;
                }
                container.addView(mList.get(position));  //给ViewPager添加指定条目
                return mList.get(position);  //获取指定位置的条目
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Builds the popup on the first tap and shows it. Item 0 opens MachineRoomActivity with
        // the current position, item 1 opens AuthorizationActivity, and item 2 opens
        // AddBaseActivity with the account and company id.
        popClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final View menuLayout = activity.getLayoutInflater().inflate(R.layout.toolbar_menu_home, null);
                // Measuring with 0 and 0 (unspecified) gives the menu's natural width, which is
                // read below as menuWidth.
                menuLayout.measure(0, 0);
                mPopupMenu = new PopupMenu((ViewGroup) menuLayout);
                // 设置弹出menu的背景色
                mPopupMenu.setMenuItemBackgroundColor(0xffffffff);
                // 设置弹出menu的item点击时的背景色
                mPopupMenu.setMenuItemHoverBackgroundColor(0x22000000);
                // 设置弹出menu的item选中监听器
                mPopupMenu.setOnMenuItemSelectedListener(new PopupMenu.OnMenuItemSelectedListener() {
                    @Override
                    public void onMenuItemSelected(int positon, View menuItem) {
                        if (positon == 0) {
                            String result = String.format("%.6f", longitude);
                            String result1 = String.format("%.6f", latitude);

                            Intent intent = new Intent();
                            intent.putExtra("myLocationLongitude", result);
                            intent.putExtra("myLocationLatitude", result1);
                            intent.putExtra("VISIBLE", GPS_REQUEST_CODE);
                            intent.setClass(activity, MachineRoomActivity.class);
                            startActivity(intent);
                        }

                        if (positon == 1) {
                            //加载授权页面
                            Intent intent = new Intent();
                            intent.setClass(activity, AuthorizationActivity.class);
                            startActivity(intent);
                        }

                        if (positon == 2) {
                            // 加载到添加基站页面
                            Intent intent = new Intent();
                            intent.putExtra("account", SharePrefrenceUtils.getInstance().getAccount());
                            intent.putExtra("companyid", SharePrefrenceUtils.getInstance().getCompanyid());
                            intent.setClass(activity, AddBaseActivity.class);
                            startActivity(intent);

                        }

                    }
                });
                float menuWidth = menuLayout.getMeasuredWidth();
                // Showing and hiding are driven by the listener set on the view with id
                // popupWind1; this tap builds the menu and shows it.
                final View menu2 = activity.findViewById(R.id.popupWind1);
                menu2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {



                        if (mPopupMenu.isShowing()) {
                            mPopupMenu.dismiss();
                        } else {


                            // Example: an anchor 300 wide and a menu 200 wide give an x offset of
                            // (int)(300 - 0.0 - 200) = 100.
                            mPopupMenu.show(menu2, (int) (menu2.getWidth() - 0.0f - menuWidth), 0);
                        }
                    }
                });
                mPopupMenu.show(menu2, (int) (menu2.getWidth() - 0.0f - menuWidth), 0);
            }
        });

    }

    /**
     * Shows the settings dialog with the given title and the standard prompt text.
     */
    private void AskForPermission(String title) {
        showDialogs(title, getString(R.string.point));


    }

    /**
     * Yes opens this app's details page in system settings, where the missing permission can be
     * granted.
     */
    private void showDialogs(String title, String string) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(string);
        customDialog.setYesOnclickListener(getResources().getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                startActivity(intent);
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
     * Returns the root built in onCreateView, which is null before that method has run.
     */
    @Override
    public View initView() {
        return view;
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Asks for high-accuracy updates that expire after 5000 ms, so onLocationChanged recentres the
     * camera only for a few seconds after connecting. The permission check is repeated because
     * requestLocationUpdates needs it.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setExpirationDuration(5000);
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onResume() {

        super.onResume();
        // Forwarded because a MapView depends on its host's lifecycle calls.
        mMap.onResume();
    }

    /**
     * Pausing also disconnects the location client, which ends its updates.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Resets acquisition_area, leaves EventBus, destroys the map and empties both caches.
     * cachemapdata.clear() empties the list object itself, which listhuancunBaselist or an entry
     * of cachemapdatabean may also hold.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        acquisition_area = 0;
        EventBus.getDefault().unregister(this);
        mMap.onDestroy();
        cachemapdata.clear();
        cachemapdatabean.clear();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMap.onLowMemory();
    }

    /**
     * Finds the clicked marker's index in markedList and opens the dialog at that page. Returning
     * true consumes the click, so the map does not also centre on the marker or open its info
     * window. dialogs is cleared first because setDataDialog refills it.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public boolean onMarkerClick(Marker marker) {

        dialogs.clear();
        for (int i = 0; i < markedList.size(); i++) {
            if (marker.equals(markedList.get(i).marker)) {
                showDialog(i);

            }
        }
        return true;
    }

    /**
     * Opens a full-width dialog whose pager has one page per marker, starting at page i. The
     * detail request for the clicked site starts first, and its reply binds into dialogs.get(i),
     * which setDataDialog fills below.
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void showDialog(int i) {
        if (showMapBean.getBaseList() != null) {
            newBaseNo = showMapBean.getBaseList().get(i).getBaseNo();

            getBaseDetailsByBaseNo(newBaseNo, i, true, pigeon);
            dialog = new Dialog(activity, R.style.Dialog_FullScreen);
            dialog.setContentView(R.layout.dialog_viewpager);
            // Inflated only to look up the navigation button; the dialog's own pages come from
            // setDataDialog.
            View inflate = View.inflate(activity, R.layout.dialog_pager_item1, null);

            locationBtton = (Button) inflate.findViewById(R.id.daohang_button1);
            imageJiFang = inflate.findViewById(R.id.image_jifang);
            imageJiFang.setImageDrawable(getResources().getDrawable(R.drawable.jifang));
            recly = inflate.findViewById(R.id.recly3);
            ivFinish = dialog.findViewById(R.id.iv_finish);
            llDotContainer1 = dialog.findViewById(R.id.llDotContainer1);
            molecule = dialog.findViewById(R.id.molecule);
            slash = dialog.findViewById(R.id.slash);
            denominator = dialog.findViewById(R.id.denominator);

            // Only the back key or the close button ends the dialog; taps outside it do not.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.alpha = 1.0f;
            dialog.getWindow().setAttributes(lp);
            dialog.show();
            // setDataDialog creates dialogViewPager, which setOnPageChange needs, so this order is
            // required.
            setDataDialog(i);
            setOnPageChange(i);
            ivFinish.setOnClickListener(this);
            locationBtton.setOnClickListener(this);
        }

    }

    /**
     * Adds a 30-pixel dot per marker and marks page i blue. On each page change it fetches that
     * site's details and moves the blue dot and the page counter. Example with 5 markers:
     * selecting page 2 shows "3" over "5", turns dot 2 blue and the others grey.
     */
    private void setOnPageChange(int i) {
        final int imgSize = 30;
        final List<ImageView> dotViewLists = new ArrayList<>();
        for (int j = 0; j < markedList.size(); j++) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.height = imgSize;
            params.width = imgSize;
            if (j == i) {
                indexNum = true;
                if (indexNum) {
                    molecule.setText(String.valueOf(i + 1));
                }
                imageView.setBackgroundResource(R.drawable.shape_dot_blue);
            } else {
                imageView.setBackgroundResource(R.drawable.shape_dot_grey);
            }
            llDotContainer1.addView(imageView, params);  //给点容器循环添加点
            dotViewLists.add(imageView);

        }
        dialogViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                newBaseNo = showMapBean.getBaseList().get(position).getBaseNo();
                LogUtils.e(String.valueOf("onPageSelected   " + String.valueOf(position)));
                if (showMapBean.getBaseList() != null) {
                    if (showMapBean.getBaseList().size() != 0) {
                        getBaseDetailsByBaseNo(showMapBean.getBaseList().get(position).getBaseNo(), position, false, pigeon);
                        for (int i = 0; i < markedList.size(); i++) {
                            // position is always below the page count, so the modulo leaves it
                            // unchanged and exactly one dot matches.
                            if (position % markedList.size() == i) {
                                molecule.setText(String.valueOf(position + 1));
                                denominator.setText(String.valueOf(dotViewLists.size()));
                                dotViewLists.get(i).setBackgroundResource(R.drawable.shape_dot_blue);

                            } else {
                                dotViewLists.get(i).setBackgroundResource(R.drawable.shape_dot_grey);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Fetches the door and warning details for one base and binds them into dialog page i1: the
     * door list, the status text and the look button. setSort runs first, so doors with alarms
     * come first and the first one starts selected. isClick false means a page swipe, and that
     * path first rebinds the page's views from the previous details.
     */
    private void getBaseDetailsByBaseNo(final String baseNo, final int i1, Boolean isClick, ImageView pigeon) {
        if (!isClick) {
            for (HomeBaseDetails.BaseListBean bean : homeBaseDetails.baseList
                    ) {
                if (baseNo.equals(homeBaseDetails.baseList.get(position).baseNo)) {
                    txlook = (TextView) dialogs.get(i1).findViewById(R.id.tx_look);
                    txStutas = (TextView) dialogs.get(i1).findViewById(R.id.tx_stutas);
                    recly = (RecyclerView) dialogs.get(i1).findViewById(R.id.recly3);
                    mLayoutManager = new LinearLayoutManager(activity);
                    recly.setLayoutManager(mLayoutManager);
                    recly.setHasFixedSize(true);
                    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    chageDoorStatus(num);
                }
            }
        }

        // Request for one base's door and warning details, keyed by account and base number.
        String port = "base/queryWaringBaseDetail";
        final RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            private MyAdapter myAdapter;

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                Gson gson = new Gson();
                homeBaseDetails = gson.fromJson(data, HomeBaseDetails.class);
                // Sorting before binding makes index 0 of the adapter the alarm door that setSort
                // selected.
                setSort();
                LogUtils.i("liunan------>" + data);
                txlook = (TextView) dialogs.get(i1).findViewById(R.id.tx_look);
                txStutas = (TextView) dialogs.get(i1).findViewById(R.id.tx_stutas);
                recly = (RecyclerView) dialogs.get(i1).findViewById(R.id.recly3);
                mLayoutManager = new LinearLayoutManager(activity);
                recly.setHasFixedSize(true);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recly.setLayoutManager(mLayoutManager);

                // With no doors, the look button is hidden and the status says no lock is bound.
                if (homeBaseDetails.baseList != null && homeBaseDetails.baseList.size() != 0) {
                    chageDoorStatus(num);
                    baseDoorsMap.put(baseNo, homeBaseDetails);
                    myAdapter = new MyAdapter(homeBaseDetails.baseList, new MyAdapter.MyItemCallback() {
                        public ImageView pigeons;

                        @Override
                        protected void myClickItem(final int index, ImageView pigeon, LinearLayout linearBackgroud) {
                            pigeons = pigeon;
                            linearLayout = linearBackgroud;
                            selectedDoorId = homeBaseDetails.baseList.get(index).doorId;
                            for (int i = 0; i < homeBaseDetails.baseList.size(); i++) {
                                if (index == i) {
                                    homeBaseDetails.baseList.get(i).setSelected(true);
                                } else {
                                    homeBaseDetails.baseList.get(i).setSelected(false);
                                }
                            }
                            myAdapter.setNotifyTip(index);
                            myAdapter.notifyDataSetChanged();
                            selectedDoorStatus(index, pigeon, linearLayout);
                            myAdapter.notifyDataSetChanged();
                        }
                    });
                    // The item cache size equals the door count, so every door view stays bound.
                    recly.setItemViewCacheSize(homeBaseDetails.baseList.size());
                    recly.setAdapter(myAdapter);
                    // Tip on 0, matching the first door that setSort selected.
                    myAdapter.setNotifyTip(0);
                    // Opens alarm information for the selected door, along with the last lockstaus
                    // read.
                    txlook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("doorId", selectedDoorId);
                            intent.putExtra("VISIBLE", 4);
                            intent.putExtra("lockstaus", lockstaus);
                            intent.setClass(activity, AlarmInformationActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    txlook.setVisibility(View.GONE);
                    txStutas.setVisibility(View.VISIBLE);
                    txStutas.setText(activity.getResources().getString(R.string.no_bind_door_lock));
                }
            }

            // A stable split: doors whose first warning has lock status 1, 2, 3, 4, 6 or 7 go
            // first, all others after, each group in its original order. Example: A(5), B(2), C(no
            // warnings), D(7) becomes B, D, A, C. lockstaus is left holding the first warning
            // status of the last door that has any warnings.
            private void setSort() {
                // 有告警状态的门锁排在前面
                if (homeBaseDetails.baseList != null) {
                    linkedList1.clear();
                    linkedList2.clear();
                    for (int i = 0; i < homeBaseDetails.baseList.size(); i++) {
                        if (homeBaseDetails.baseList.get(i).warningList.size() != 0) {
                            // Only a door's first warning decides its group.
                            lockstaus = homeBaseDetails.baseList.get(i).warningList.get(0).lockstaus;
                            if (1 == lockstaus || 2 == lockstaus || 3 == lockstaus || 4 == lockstaus || 6 == lockstaus || 7 == lockstaus) {
                                linkedList1.add(homeBaseDetails.baseList.get(i));
                            } else {
                                linkedList2.add(homeBaseDetails.baseList.get(i));
                            }
                        } else {
                            linkedList2.add(homeBaseDetails.baseList.get(i));
                        }

                    }
                    // Alarm group followed by the rest, then the original list is refilled in that
                    // order.
                    linkedList1.addAll(linkedList2);
                    homeBaseDetails.baseList.clear();
                    homeBaseDetails.baseList.addAll(linkedList1);
                    //默认选中第一个
                    if (homeBaseDetails.baseList.size() != 0) {
                        homeBaseDetails.baseList.get(0).setSelected(true);
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });

    }

    /**
     * Sets the status text and look button for one door. Each warning overwrites the text, so the
     * last warning in the list decides what shows and what lockstaus holds. Example: warnings with
     * status 2 then 5 end with the unlocked text and the look button hidden. Status 5 and unknown
     * codes hide the button; 1, 2, 3, 4, 6 and 7 show it.
     */
    private void selectedDoorStatus(int index, ImageView pigeon1, LinearLayout linearLayout1) {

        if (homeBaseDetails.baseList != null) {
            if (homeBaseDetails.baseList.get(index).warningList.size() != 0) {
                for (int j = 0; j < homeBaseDetails.baseList.get(index).warningList.size(); j++) {
                    lockstaus = homeBaseDetails.baseList.get(index).warningList.get(j).lockstaus;

                    if (3 == homeBaseDetails.baseList.get(index).warningList.get(j).lockstaus) {
                        txStutas.setText(getString(R.string.no_leave_base_abnormal));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else if (2 == homeBaseDetails.baseList.get(index).warningList.get(j).lockstaus) {
                        txStutas.setText(getString(R.string.lock_blot_status_abnormal));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else if (4 == homeBaseDetails.baseList.get(index).warningList.get(j).lockstaus) {
                        txStutas.setText(getString(R.string.device_alarm_abnormal));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else if (5 == homeBaseDetails.baseList.get(index).warningList.get(j).lockstaus) {
                        txStutas.setText(getString(R.string.is_unlocked));
                        txlook.setVisibility(View.GONE);
                    } else if (6 == homeBaseDetails.baseList.get(index).warningList.get(j).lockstaus) {
                        txStutas.setText(getString(R.string.alarm_power_interrupt));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else if (7 == homeBaseDetails.baseList.get(index).warningList.get(j).lockstaus) {
                        txStutas.setText(getString(R.string.alarm_power_off));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else if (1 == homeBaseDetails.baseList.get(index).warningList.get(j).lockstaus) {
                        txStutas.setText(getString(R.string.lock_ci_status_abnormal));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else {
                        txStutas.setText(getString(R.string.this_status_normal));
                        txlook.setVisibility(View.GONE);
                    }
                }
            } else {
                txStutas.setText(getString(R.string.this_status_normal));
                txlook.setVisibility(View.GONE);
            }

        }
    }

    /**
     * With num at 0, as here, takes the first door's id as the selection and shows its first
     * warning's status, or the normal text when it has no warnings. After setSort that first door
     * is the highest-priority one.
     */
    private void chageDoorStatus(int num) {
        if (homeBaseDetails.baseList != null) {
            selectedDoorId = homeBaseDetails.baseList.get(num).doorId;
            for (int i = 0; i < homeBaseDetails.baseList.size(); i++) {
                if (homeBaseDetails.baseList.get(0).warningList.size() == 0) {
                    txStutas.setText(getString(R.string.this_status_normal));
                    txlook.setVisibility(View.GONE);
                    return;
                }
                for (int j = 0; j < homeBaseDetails.baseList.get(0).warningList.size(); j++) {
                    newBaseNo = homeBaseDetails.baseList.get(num).baseNo;
                    lockstaus = homeBaseDetails.baseList.get(num).warningList.get(num).lockstaus;

                    if (3 == homeBaseDetails.baseList.get(0).warningList.get(0).lockstaus) {
                        txStutas.setText(getString(R.string.this_status_no_leave_base));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else if (2 == homeBaseDetails.baseList.get(0).warningList.get(0).lockstaus) {
                        txStutas.setText(getString(R.string.this_status_bolt_abnormal));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else if (4 == homeBaseDetails.baseList.get(0).warningList.get(0).lockstaus) {
                        txStutas.setText(getString(R.string.this_status_device_abnormal));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else if (5 == homeBaseDetails.baseList.get(0).warningList.get(0).lockstaus) {
                        txStutas.setText(getString(R.string.this_status_open_door));
                        txlook.setVisibility(View.GONE);
                    } else if (1 == homeBaseDetails.baseList.get(0).warningList.get(0).lockstaus) {
                        txStutas.setText(getString(R.string.this_status_door_ci_abnormal));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else if (6 == homeBaseDetails.baseList.get(0).warningList.get(0).lockstaus) {
                        txStutas.setText(getString(R.string.alarm_power_interrupt));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else if (7 == homeBaseDetails.baseList.get(0).warningList.get(0).lockstaus) {
                        txStutas.setText(getString(R.string.alarm_power_off));
                        txlook.setText(getString(R.string.check));
                        txlook.setVisibility(View.VISIBLE);
                    } else {
                        txStutas.setText(getString(R.string.this_status_normal));
                        txlook.setVisibility(View.GONE);
                    }

                }
            }
        }

    }

    /**
     * Builds one dialog page per marker with its coordinates, name, door list holder, navigation
     * button and room details button, then gives the dialog pager those pages and jumps to page i.
     * Names come from baseListBeanList at the same index, which relies on that list matching
     * markedList.
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void setDataDialog(final int i) {

        slash.setText("/");
        denominator.setText(String.valueOf(markedList.size()));
        myList = new ArrayList<>();
        dialogPagerLayout = (LinearLayout) View.inflate(activity, R.layout.dialog_viewpager, null);
        for (int p = 0; p < markedList.size(); p++) {
            RelativeLayout dialogItem = (RelativeLayout) View.inflate(activity, R.layout.dialog_pager_item1, null);

            jingDu1 = dialogItem.findViewById(R.id.jing_du1);
            weiDu1 = dialogItem.findViewById(R.id.wei_du1);
            baseName = dialogItem.findViewById(R.id.location_name1);
            setMarquee();
            txStutas = dialogItem.findViewById(R.id.tx_stutas);
            txlook = dialogItem.findViewById(R.id.tx_look);
            recly = dialogItem.findViewById(R.id.recly3);
            changeBase = dialogItem.findViewById(R.id.chage_jifang);
            naviBtn = dialogItem.findViewById(R.id.daohang_button1);

            mLayoutManager = new LinearLayoutManager(activity);
            recly.setLayoutManager(mLayoutManager);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recly.setHasFixedSize(true);

            // Added in marker order, so dialogs.get(k) is the page for markedList.get(k).
            dialogs.add(dialogItem);
            jiFangLongitude = String.valueOf(markedList.get(p).marker.getPosition().longitude);
            jiFangLatitude = String.valueOf(markedList.get(p).marker.getPosition().latitude);
            // Six-decimal coordinates, e.g. 22.5431 shows as "22.543100". The buttons capture
            // these locals, not the fields assigned just above.
            String jiFangLatitude = String.format("%.6f", markedList.get(p).marker.getPosition().latitude);
            final String jiFangLongitude = String.format("%.6f", markedList.get(p).marker.getPosition().longitude);
            jingDu1.setText(jiFangLongitude);
            weiDu1.setText(jiFangLatitude);
            String baseName2 = baseListBeanList.get(p).getBaseName();
            baseName.setText(baseName2);
            myList.add(dialogItem);

            // Final copy so the listener can capture it.
            final String finalJiFangLatitude = jiFangLatitude;

            naviBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // A package manager lookup of the package is used as the installed
                    // check.
                    boolean installByread = isInstallByread("com.google.android.apps.maps");
                    // Opens navigation in the maps app with a URI such as
                    // "google.navigation:q=22.543100,114.057900&mode=d". If that app is not
                    // installed, a toast shows and its store page opens.
                    if (installByread) {
                        StringBuffer stringBuffer = new StringBuffer("google.navigation:q=")
                                .append(finalJiFangLatitude)
                                .append(",")
                                .append(jiFangLongitude)
                                .append("&mode=d");
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
                        i.setPackage("com.google.android.apps.maps");
                        startActivity(i);
                    } else {
                        Toast.makeText(activity, R.string.not_installed_the_Google_map, Toast.LENGTH_LONG).show();
                        Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    }
                }
            });

            // Opens the room details with this page's coordinates and newBaseNo, which showDialog
            // and onPageSelected set to the site on screen.
            changeBase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("baseNo", newBaseNo);
                    bundle.putInt("num", 2);
                    String result = String.format("%.6f", longitude);
                    String result1 = String.format("%.6f", latitude);

                    bundle.putString("baseLongitude", jiFangLongitude);
                    bundle.putString("baseLatitude", finalJiFangLatitude);
                    bundle.putString("myLocationLongitude", result);
                    bundle.putString("myLocationLatitude", result1);
                    intent.putExtra("bundle1", bundle);
                    intent.setClass(getActivity(), HomeMachineRoomActivity.class);
                    startActivity(intent);
                }
            });

        }

        // Found in the dialog's own layout, not in the separately inflated dialogPagerLayout.
        dialogViewPager = dialog.findViewById(R.id.viewpager_dialog);
        dialogViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return myList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(myList.get(position));  //给ViewPager添加指定条目
                return myList.get(position);  //获取指定位置的条目
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Starts at the page of the clicked marker.
        dialogViewPager.setCurrentItem(i);
    }

    /**
     * Single line with endless marquee scrolling, for long site names.
     */
    private void setMarquee() {
        baseName.setSingleLine(true);//单行显示
        baseName.setEllipsize(TextUtils.TruncateAt.MARQUEE);//跑马灯显示
        baseName.setHorizontallyScrolling(true);//水平滚动
        baseName.setMarqueeRepeatLimit(-1);//重复滚动的次数(-1代表一直)
    }

    /**
     * True when the package manager knows the package, false on NameNotFoundException.
     */
    private boolean isInstallByread(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Redraws the sites only once the centre has moved 1000 or more, by Distance.getDistance, from
     * the last redraw's centre, so small pans keep the current markers. The first change is
     * compared against 0.0, 0.0. The new centre is stored before the redraw so Cachemapdatafangfa
     * measures from it too.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        LatLng target = cameraPosition.target;
        double distanceminu = Distance.getDistance(
                cameraChangeFinishLng,
                cameraChangeFinishLat, target.longitude, target.latitude
        );
        if (distanceminu < 1000) {
            return;
        }
        cameraChangeFinishLng = target.longitude;
        cameraChangeFinishLat = target.latitude;
        setLoadData2(target.longitude, target.latitude);
        setChinaLocation(centerLatitude, centerLongitude);
    }

    /**
     * The same redraw as setLoadData, but it keeps the existing adapter and sets it on the list
     * view again instead of creating a new one.
     */
    private void setLoadData2(final Double lng, final Double lat) {

        if (cachemapdata != null) {
            if (markedList.size() != 0) {
                for (int i = 0; i < markedList.size(); i++) {
                    markedList.get(i).marker.remove();
                }
                markedList.clear();
            }
            showMapBean.setBaseList(null);
            baseListBeanList.clear();
            if (cachemapdata != null) {

                for (int i = 0; i < cachemapdata.size(); i++) {

                    double distanceminu = Utils.getDistance(
                            lng,
                            lat,
                            Double.parseDouble(cachemapdata.get(i).getBaseLongitude()),
                            Double.parseDouble(cachemapdata.get(i).getBaseLatitude()));


                    if (CENTER_DISTANCE > distanceminu) {
                        baseListBeanList.add(cachemapdata.get(i));
                        if (cachemapdata.get(i).getAlarmStatus() == 0) {
                            makerOptions = new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(cachemapdata.get(i).getBaseLatitude()),
                                                    Double.parseDouble(cachemapdata.get(i).getBaseLongitude()))
                                    )
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.zhengchang));
                        } else if (1 == cachemapdata.get(i).getAlarmStatus()) {
                            makerOptions = new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(cachemapdata.get(i).getBaseLatitude()),
                                                    Double.parseDouble(cachemapdata.get(i).getBaseLongitude()))
                                    )
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.weizhi));
                        } else {
                            makerOptions = new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(cachemapdata.get(i).getBaseLatitude()),
                                                    Double.parseDouble(cachemapdata.get(i).getBaseLongitude()))

                                    )
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.baojingweizhi));
                        }
                        if (makerOptions != null) {
                            Marker marker = googleMap.addMarker(makerOptions);
                            BaseInfoWithMarkerBeanGoogle baseInfoWithMarker = new BaseInfoWithMarkerBeanGoogle();
                            baseInfoWithMarker.mapListBean = cachemapdata.get(i);
                            baseInfoWithMarker.marker = marker;
                            markedList.add(baseInfoWithMarker);

                            marker.showInfoWindow();
                        }
                    }
                }
            }
            // baseListBeanList was refilled in place, so setting the same adapter again makes the
            // list show the new sites.
            listviewliebiao.setAdapter(liebiaoceaAdapter);

            if (baseListBeanList != null) {
                showMapBean.setBaseList(baseListBeanList);
            }
        }

    }

    /**
     * Ignores a zero latitude or longitude. Otherwise it stores the result of
     * GPSUtils.gps84_To_Gcj02 in wgLat and wgLon and moves the location markers, where they exist,
     * to latLng.
     */
    private void setChinaLocation(final double latitude, final double longitude) {
        if (latitude == 0.0 || longitude == 0.0) {
            return;
        }
        Gps gps = GPSUtils.gps84_To_Gcj02(latitude, longitude);
        if (gps != null) {
            wgLat = gps.getWgLat();
            wgLon = gps.getWgLon();
            if (locationMarker != null) {
                locationMarker.setPosition(latLng);
            }
            if (marker != null) {
                marker.setPosition(latLng);
            }
            LogUtils.e("纬度" + wgLat + "中心点经纬度经度" + wgLon);
        }

    }

    /**
     * Same as setChinaLocation, but stores the given coordinates unchanged.
     */
    private void setThaiLocation(final double latitude, final double longitude) {
        if (latitude == 0.0 || longitude == 0.0) {
            return;
        }
        wgLat = latitude;
        wgLon = longitude;
        if (locationMarker != null) {
            locationMarker.setPosition(latLng);
        }
        if (marker != null) {
            marker.setPosition(latLng);
        }
        LogUtils.e("纬度" + wgLat + "中心点经纬度经度" + wgLon);
    }

    /**
     * Handles the location button and the detail dialog's close button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_view1:
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // A null last reading does nothing. Otherwise the camera first goes to latLng
                    // at zoom 17 and then, for a nonzero reading, to the converted position.
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        double i = location.getLatitude();
                        double j = location.getLongitude();
                        LogUtils.e("" + (i + j));
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                        if (i == 0.0 || j == 0.0) {
                            return;
                        }

                        LogUtils.e(String.valueOf(i));
                        LogUtils.e(String.valueOf(j));

                        setChinaNextLocation(i, j);

                    }
                }
                break;
            case R.id.iv_finish:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Centres at zoom 17 on the coordinates exactly as given.
     */
    private void setThaiNextLocation(double i, double j) {
        LatLng latlng = new LatLng(i, j);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));
    }

    /**
     * Element 0 of the converter's result is used as the latitude and element 1 as the longitude.
     */
    private void setChinaNextLocation(double i, double j) {
        LatLng latlng = new LatLng(MapUtil.gps84_To_Gcj02(i, j)[0], MapUtil.gps84_To_Gcj02(i, j)[1]);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));
    }


    /**
     * Stores the new position and rounds it to six decimals. Locale.US keeps a dot as the decimal
     * mark, so parseDouble reads it back; for example, 22.54312345 becomes "22.543123" and then
     * 22.543123. The camera then recentres on it.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            this.location = location;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            final String myLatitude = String.format(Locale.US, "%.6f", latitude); //获取当前位置的纬度
            final String myLongitude = String.format(Locale.US, "%.6f", longitude);    //获取当前位置的经度
            parseLatidude = Double.parseDouble(myLatitude);
            parseLongitude = Double.parseDouble(myLongitude);
            if (myLatitude != null && myLongitude != null) {
                LogUtils.e(parseLongitude + "{-------}" + parseLatidude);
                setThaiChangeLocation(parseLatidude, parseLongitude);
            }
        }
    }

    /**
     * Centres at zoom 17 on the unconverted coordinates.
     */
    private void setThaiChangeLocation(double parseLatidude, double parseLongitude) {
        LatLng latlng = new LatLng(parseLatidude, parseLongitude);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));
    }

    /**
     * Same as setThaiChangeLocation, but converts the coordinates first.
     */
    private void setChinaChangeLocation(double parseLatidude, double parseLongitude) {
        LatLng latlng = new LatLng(MapUtil.gps84_To_Gcj02(parseLatidude, parseLongitude)[0], MapUtil.gps84_To_Gcj02(parseLatidude, parseLongitude)[1]);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));
    }

    /**
     * Keeps the map, registers this fragment for marker and camera callbacks, saves the starting
     * camera target as latLng and zooms to 17 there. The paged site load starts only on the first
     * call.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        CameraPosition cameraPosition = googleMap.getCameraPosition();
        googleMap.setOnMarkerClickListener(this);
        latLng = cameraPosition.target;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.setOnCameraChangeListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnCameraMoveListener(this);
        googleMap.setOnCameraIdleListener(this);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        if (acquisition_area == 0) {
            getmapjifang(1);
            LogUtils.e("初始化适配器");
            acquisition_area = 1;
        }

    }

    /**
     * Skips a target with zero latitude or longitude; otherwise the converted centre is stored as
     * six-decimal text.
     */
    @Override
    public void onCameraMove() {
        CameraPosition cameraPosition = googleMap.getCameraPosition();
        LatLng target = cameraPosition.target;
        double i = target.latitude;
        double j = target.longitude;
        if (i == 0.0 || j == 0.0) {
            return;
        }

        setChinaMoveLocation(i, j);

    }

    /**
     * Stores the centre as six-decimal text without converting it.
     */
    private void setThaiMoveLocation(double i, double j) {
        isMove = true;
        currentLatitude = String.format(Locale.US, "%.6f", i);
        currentLongitude = String.format(Locale.US, "%.6f", j);
    }

    private void setChinaMoveLocation(double i, double j) {
        Gps gps = GPSUtils.gps84_To_Gcj02(i, j);
        isMove = true;
        if (gps != null) {
            double wgLat = gps.getWgLat();
            double wgLon = gps.getWgLon();
            currentLatitude = String.format(Locale.US, "%.6f", wgLat);
            currentLongitude = String.format(Locale.US, "%.6f", wgLon);
        }
    }


    /**
     * Same zero check as onCameraMove before handing the centre to setChinaCameraIdleLocation.
     */
    @Override
    public void onCameraIdle() {
        CameraPosition cameraPosition = googleMap.getCameraPosition();
        LatLng target = cameraPosition.target;
        double i = target.latitude;
        double j = target.longitude;
        if (i == 0.0 || j == 0.0) {
            return;
        }

        setChinaCameraIdleLocation(i, j);
    }

    /**
     * Redraws around the idle centre only when mapBean holds a non-empty list and isLocationChaged
     * is true.
     */
    private void setThaiCameraIdleLocation(double i, double j) {
        isMove = true;
        if (mapBean != null) {
            if (mapBean.getBaseList() != null) {
                currentLatitude = String.format(Locale.US, "%.6f", i);
                currentLongitude = String.format(Locale.US, "%.6f", j);

                if (isLocationChaged) {
                    if (mapBean.getBaseList().size() != 0) {
                        if (mapBean.getBaseList() != null) {
                            setLoadData(Double.parseDouble(currentLongitude), Double.parseDouble(currentLatitude));

                        }

                    }
                }
            }
        }


    }

    /**
     * Same as setThaiCameraIdleLocation, but using the converted centre.
     */
    private void setChinaCameraIdleLocation(double i, double j) {
        Gps gps = GPSUtils.gps84_To_Gcj02(i, j);
        isMove = true;
        if (gps != null) {
            if (mapBean != null) {
                if (mapBean.getBaseList() != null) {
                    double wgLat = gps.getWgLat();
                    double wgLon = gps.getWgLon();
                    currentLatitude = String.format(Locale.US, "%.6f", wgLat);
                    currentLongitude = String.format(Locale.US, "%.6f", wgLon);

                    if (isLocationChaged) {
                        if (mapBean.getBaseList().size() != 0) {
                            if (mapBean.getBaseList() != null) {
                                setLoadData(Double.parseDouble(currentLongitude), Double.parseDouble(currentLatitude));

                            }

                        }
                    }

                }
            }


        }


    }


    /**
     * Searches sites by name or number for the saved company. Like the area load, a first request
     * with page size 1 reads recordCount, and a second asks for that many in one page. An empty
     * query only shows a toast.
     */
    private void getBaseData(String edit_mess, int pagesize, boolean istag) {
        if ("".equals(edit_mess)) {
            ToastUtils.show(getActivity(), "请输入名称或编号");
        } else {
            String port = "base/getMapAlarmBaseInfoList";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
            requestParam.putInt("isMyArea", 0);
            requestParam.putStr("baseName", edit_mess);
            requestParam.putInt("pageNo", 1);
            requestParam.putInt("pageSize", pagesize);
            requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
            OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(getActivity(), "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    LogUtils.e("单查数据+++++++++++++++++" + data);
                    yuqumapbean = new Gson().fromJson(data, newMapdatabean.class);
                    if (!istag) {
                        int pagesize = yuqumapbean.getRecordCount();
                        if (pagesize == 0) {
                            ToastUtils.show(getActivity(), getString(R.string.No_results_were_found_Please_make_sure_the_input_is_correct));
                        } else {
                            getBaseData(edit_mess, pagesize, true);
                        }
                    } else {
                        LogUtils.e("地图数据+++++++++++++++++++" + data);
                        yuqumapbean = new Gson().fromJson(data, newMapdatabean.class);
                        if (yuqumapbean.getBaseList() != null) {
                            listhuancunquyuBaselist.addAll(yuqumapbean.getBaseList());
                            // The matches become cachemapdata, the camera goes to the first one at
                            // zoom 17, and all markers are redrawn through the radius check.
                            huancuncachemapdata(yuqumapbean.getBaseList());

                            LatLng selectLatlng = new LatLng(Double.parseDouble(listhuancunquyuBaselist.get(0).getBaseLatitude()),
                                    Double.parseDouble(listhuancunquyuBaselist.get(0).getBaseLongitude()));
                            // This camera move also fires onCameraChange, which redraws around the
                            // new centre when it is 1000 or more from the last one.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectLatlng, 17));
                            if (markedList.size() != 0) {
                                for (int i = 0; i < markedList.size(); i++) {
                                    markedList.get(i).marker.remove();
                                }
                                markedList.clear();
                            }
                            showMapBean.setBaseList(null);
                            baseListBeanList.clear();
                            for (int i = 0; i < cachemapdata.size(); i++) {
                                Cachemapdatafangfa(cachemapdata.get(i));
                            }
                            liebiaoceaAdapter.notifyDataSetChanged();
                            listhuancunquyuBaselist.clear();
                        }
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
     * Row button handler. When GetLanguageUitil().isZh() is true it opens BaseMapActivity with the
     * site's latitude and longitude strings; otherwise it opens GoogleMapSelectPoitActivity with a
     * bundle holding num 0.
     */
    public void gotomap(int i) {
        LogUtils.e("点击的是" + i);
        boolean language = new GetLanguageUitil().isZh();
        if (language) {
            Intent intent1 = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("num", 0);
            intent1.putExtra("LAT", baseListBeanList.get(i).getBaseLatitude());
            intent1.putExtra("LNG", baseListBeanList.get(i).getBaseLongitude());
            intent1.setClass(getActivity(), BaseMapActivity.class);
            startActivity(intent1);
        } else {
            Intent intent1 = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("num", 0);
            intent1.putExtra("bundle", bundle);
            intent1.setClass(getActivity(), GoogleMapSelectPoitActivity.class);
            startActivity(intent1);
        }

    }
}
