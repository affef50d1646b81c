/*
 * Screen for creating a base record. The user enters number, name, address, door names and
 * coordinates, and picks area, base type and vendors; add() checks these and posts them to
 * /base/addBaseInfo. Setup chains two requests: the /base/getAreasAndVendors response triggers
 * /base/getBaseTypeList, which fills the names used by the type picker. Area, vendor and map-point
 * choices come back from child screens through onActivityResult, matched by request code. Location
 * comes from an AMap client when zh is true and from a Google Play services client otherwise. Both
 * location callbacks only store the fix in fields, and the get-position click copies those fields
 * into the coordinate boxes.
 */
package xdnj.towerlock2.InstalWorkers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.bean.AreasAndVendorsBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.googlemap.GoogleMapSelectPoitActivity;
import xdnj.towerlock2.bean.BaseTypeBean;
import xdnj.towerlock2.bean.CashierInputFilter;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.machineroom.MapSelectPoitActivity;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.GPSUtils;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.Gps;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Implements both the Google and the AMap location listeners, so it has two onLocationChanged
 * overloads that differ by argument type.
 */
public class AddBaseActivity extends BaseActivity implements LocationListener, AMapLocationListener, GoogleApiClient.ConnectionCallbacks {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_base_no)
    TextView txBaseNo;
    @BindView(R.id.et_base_no)
    EditText etBaseNo;
    @BindView(R.id.tx_base_name)
    TextView txBaseName;
    @BindView(R.id.et_base_name)
    EditText etBaseName;
    @BindView(R.id.tx_base_door)
    TextView txBaseDoor;
    @BindView(R.id.tx_base_address)
    TextView txBaseAddress;
    @BindView(R.id.et_base_address)
    EditText etBaseAddress;
    @BindView(R.id.tx_operator)
    TextView txOperator;
    @BindView(R.id.tx_select_operator)
    TextView txSelectOperator;
    @BindView(R.id.ll_select_operator)
    RelativeLayout llSelectOperator;
    @BindView(R.id.tx_lng)
    TextView txLng;
    @BindView(R.id.et_base_lng)
    EditText etBaseLng;
    @BindView(R.id.tx_lat)
    TextView txLat;
    @BindView(R.id.et_lat)
    EditText etLat;
    @BindView(R.id.tx_get_position)
    TextView txGetPosition;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.rl_select_area)
    RelativeLayout rlSelectArea;
    @BindView(R.id.tx_area)
    TextView txArea;
    @BindView(R.id.tx_select_position)
    TextView txSelectPosition;
    @BindView(R.id.tx_base_type)
    TextView txBaseType;
    @BindView(R.id.tx_select_base_type)
    TextView txSelectBaseType;
    @BindView(R.id.ll_select_base_type)
    RelativeLayout llSelectBaseType;
    @BindView(R.id.et_base_door)
    EditText etBaseDoor;
    /**
     * Account taken from the starting intent and sent with the area/vendor request and the add
     * request.
     */
    private String newAccount;
    /**
     * Stays null until an area is picked, and add() refuses to submit while it is null.
     */
    private String areaNo;
    private String areaName;
    private String lng;
    private String lat;
    private String address;
    private String doors;
    private String baseName;
    private String baseNum;
    private String companyid;
    /**
     * Its base type list is in the same order as types, so a picker position indexes both.
     */
    private BaseTypeBean baseTypeBean;
    /**
     * REQUEST_CODE starts the area picker, and a result is accepted only when it comes back with
     * RESULT_CODE.
     */
    public static int REQUEST_CODE = 39;
    public static int RESULT_CODE = 40;
    /**
     * The vendor picker is accepted only when it returns RESULT_VENDOR_CODE.
     */
    public static int REQUEST_VENDOR_CODE = 41;
    public static int RESULT_VENDOR_CODE = 48;
    /**
     * The map-point picker uses this one value both as its request code and as the result code
     * that is checked.
     */
    public static int POISTION_REQUEST_CODE = 0;
    public static int POISTION_RESULT_CODE = 0;
    /**
     * Null until the first request succeeds. Until then the vendor-picker click does nothing.
     */
    AreasAndVendorsBean areasAndVendorsBean;
    @BindView(R.id.isimport)
    CheckBox isimport;
    String isimporttext;
    /**
     * Vendors returned by the picker. add() requires this list to be non-empty.
     */
    List<AreasAndVendorsBean.UserVendorlistBean> selectedVendors;
    /**
     * Vendor ids joined by commas and sent as the operator parameter, for example ids 3 and 7 give
     * "3,7".
     */
    String vendorString = "";
    private GoogleApiClient googleApiClient;
    private Location location;
    /**
     * Language flag read once in initData. It decides between the AMap and the Google location
     * paths.
     */
    private boolean zh;
    /**
     * Six-decimal strings stored by the AMap callback. They stay null until a fix succeeds.
     */
    private String mySelectedLng;
    private String mySelectedLat;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private String provider;
    /**
     * Bounds for add()'s range check: longitude from -180 to 180 and latitude from -90 to 90, both
     * ends included.
     */
    private double maxlng = 180;
    private double minlng = -180;
    private double maxlat = 90;
    private double minlat = -90;
    private int minbaseNum = 8;
    private int maxbaseNum = 32;
    /**
     * A value of 0 means no type has been chosen, and add() treats that as missing information.
     */
    private int typeId = 0;
    /**
     * Type names in the order the server returned them, matching the list in baseTypeBean.
     */
    List<String> types = new ArrayList<>();
    private static final int DECIMAL_DIGITS = 6;
    private int digit;
    /**
     * Coordinates stored by the Google callback. Both stay 0.0 until a fix arrives.
     */
    private double wgLon;
    private double wgLat;
    private String operators;

    @Override
    public int getLayout() {
        return R.layout.activity_add_base;
    }

    @Override
    public void initView() {
        center.setText(R.string.add_base);
        // If any character in the inserted range fails isRightChar, the whole insertion is dropped
        // by returning "". Returning null keeps the input as typed, so pasting "ab-c" adds
        // nothing.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!isRightChar(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        //点位名称输入框带有过滤器的
        etBaseName.setFilters(new InputFilter[]{
                filter, new InputFilter.LengthFilter(40)
        });
        //点位编号输入框
        etBaseNo.setFilters(new InputFilter[]{
                filter, new InputFilter.LengthFilter(32)
        });
        //点位地址输入框
        etBaseAddress.setFilters(new InputFilter[]{
                filter, new InputFilter.LengthFilter(20)
        });
        //门牌号只能输入数字字母和逗号
        etBaseDoor.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Accepts letters, digits and commas only. "A1,B2" goes in, but "A1 B2" is
                // rejected as a whole because of the space.
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i)) &&
                            !Character.toString(source.charAt(i)).equals(",")) {
                        return "";
                    }
                }
                return null;
            }
        }});
        // Starts the request chain that later fills areasAndVendorsBean, baseTypeBean and types.
        getAreasAndVendors();
        // Runs after the text filters and replaces the filter arrays of the two coordinate boxes.
        setLimitDigits();
    }

    private void setLimitDigits() {
        etBaseLng.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etLat.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Both boxes share one filter array. The length filter caps each box at 11 characters, so
        // "113.123456" (10 characters) fits.
        InputFilter[] filters = {new CashierInputFilter(11), new InputFilter.LengthFilter(11)};
        etBaseLng.setFilters(filters);
        etLat.setFilters(filters);
    }

    /**
     * 验证字母数字下滑线和汉字
     */
    public boolean isRightChar(char c) {
        // Accepts a character that is either a CJK ideograph from the blocks checked in isChinese
        // or a regex word character.
        return isChinese(c) || isWord(c);
    }

    public static boolean isWord(char c) {
        // Without UNICODE_CHARACTER_CLASS, \w matches only ASCII letters, ASCII digits and
        // underscore. The pattern is compiled again for every character checked.
        String regEx = "[\\w]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(c + "");
        return m.matches();
    }

    private boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Only these three Unicode blocks count. CJK punctuation and full-width forms belong to
        // other blocks, so they are rejected.
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == Character.UnicodeBlock
                .CJK_COMPATIBILITY_IDEOGRAPHS || ub == Character.UnicodeBlock
                .CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    @Override
    public void initData() {
        // toString is called on each extra straight away, so the starting intent must carry both
        // "account" and "companyid".
        newAccount = getIntent().getSerializableExtra("account").toString();
        companyid = getIntent().getSerializableExtra("companyid").toString();
        GetLanguageUitil languageUitil = new GetLanguageUitil();
        // Stored once here. The tx_select_position click reads the language setting again instead
        // of using this field.
        zh = languageUitil.isZh();
    }

    /**
     * Builds the client on the first call and reuses it afterwards. The client does nothing until
     * connect() is called, and onConnected then requests the fix.
     */
    private void getGooglePosition() {
        // Built on the first call only. Later calls, including those from the get-position click,
        // reuse it.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).
                    addApi(LocationServices.API).build();
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // With zh, every start of the activity makes a new single-shot AMap request. Otherwise the
        // Google client connects, and onConnected asks for updates.
        if (zh) {
            getPosition();
        } else {
            getGooglePosition();
            googleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!zh) {
            // Only the non-zh path creates the Google client, and it is disconnected only if it is
            // actually connected.
            if (googleApiClient != null && googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
        }

    }

    private void getAreasAndVendors() {
        String port = "/base/getAreasAndVendors";
        RequestParam requestParam = new RequestParam();

        requestParam.putStr("account", newAccount);
        requestParam.putStr("companyid", companyid);
        // The loading dialog is shown before the request and hidden in every outcome below.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddBaseActivity.this, "");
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

                // A failure or error here stops the chain, so the type list is never requested and
                // the type picker stays empty.
                areasAndVendorsBean = gson.fromJson(data, AreasAndVendorsBean.class);
                // The type list is requested only after this response succeeds, so the two loading
                // dialogs appear one after the other.
                getBaseTypeList();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    private void getPosition() {
        // Any earlier client is destroyed first, so repeated calls leave only one AMap client set
        // up.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @OnClick({R.id.left, R.id.bt_ok, R.id.ll_select_base_type, R.id.rl_select_area, R.id.ll_select_operator, R.id.tx_get_position, R.id.tx_select_position})
    public void onViewClicked(View view) {
        // Each clickable id bound in onCreate ends up here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_ok:
                add();
                break;

            case R.id.rl_select_area:
                Intent intent = new Intent();
                intent.setClass(this, SelectAreaByAccountActivity.class);
                intent.putExtra("account", newAccount);
                // The picker is started with REQUEST_CODE, and its result is handled in
                // onActivityResult.
                intent.putExtra("num", 1);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ll_select_base_type:
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The same position indexes types and the bean's list, which line up
                        // because types was filled in list order.
                        txSelectBaseType.setText(types.get(position));
                        typeId = baseTypeBean.getBaseTypeList().get(position).getTypeid();
                    }
                }, types);
                break;
            case R.id.ll_select_operator:
                Intent intent1 = new Intent();
                // Ignores the click until getAreasAndVendors has succeeded.
                if (areasAndVendorsBean == null) {
                    break;
                }
                // The cast requires the bean to hold its vendor list as an ArrayList of Parcelable
                // elements.
                intent1.putParcelableArrayListExtra("vendors", (ArrayList<? extends Parcelable>) areasAndVendorsBean.getUserVendorlist());
                intent1.setClass(this, SelectVendorsActivity.class);
                startActivityForResult(intent1, REQUEST_VENDOR_CODE);//进入选择供应商的界面
                //将选择的供应商名字给提示下
                break;
            case R.id.tx_get_position:
                if (zh) {
                    // The request is asynchronous, so the boxes get the values stored by the last
                    // completed AMap callback, or empty text if none has arrived yet.
                    getPosition();
                    etBaseLng.setText(mySelectedLng);
                    etLat.setText(mySelectedLat);
                } else {
                    getGooglePosition();
                    // Writes whatever the Google callback has stored so far, which is "0.0" before
                    // any fix.
                    etBaseLng.setText(String.valueOf(wgLon));
                    etLat.setText(String.valueOf(wgLat));
                }
                break;
            case R.id.tx_select_position:
                // This local shadows the zh field and reads the language setting again at click
                // time.
                boolean zh = new GetLanguageUitil().isZh();//判断语言设置如果是中文则跳转高德地图
                if (zh) {
                    Intent intent2 = new Intent();
                    intent2.setClass(this, MapSelectPoitActivity.class);
                    startActivityForResult(intent2, POISTION_REQUEST_CODE);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(this, GoogleMapSelectPoitActivity.class);
                    startActivityForResult(intent2, POISTION_REQUEST_CODE);
                }

                break;
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is built in any case but shown only while the activity is not finishing. The
        // caller gets it either way.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 获取点位类型
     */
    private void getBaseTypeList() {
        String port = "/base/getBaseTypeList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddBaseActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                baseTypeBean = new Gson().fromJson(data, BaseTypeBean.class);
                for (int i = 0; i < baseTypeBean.getBaseTypeList().size(); i++) {
                    types.add(baseTypeBean.getBaseTypeList().get(i).getTypename());
                }
                LoadingDialog.dimiss();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The area comes back as a Parcelable stored under "AREA" inside a Bundle that is itself
        // stored under "AREA".
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            if (data != null) {
                Bundle bundleExtra = data.getBundleExtra("AREA");
                AreaListBean.ListBean listBean = bundleExtra.getParcelable("AREA");
                areaName = listBean.getAreaName();
                areaNo = listBean.getAreaNo();
                txArea.setText(areaName);
            }
        }
        // Both picked strings are parsed and formatted again to six decimals with Locale.US, so
        // the decimal separator is always '.'. For example, "22.5431234567" becomes "22.543123".
        if (requestCode == POISTION_REQUEST_CODE) {
            if (POISTION_RESULT_CODE == resultCode) {
                if (data != null) {
                    String newSelectedLat = data.getStringExtra("selectedLat");
                    String newSelectedLng = data.getStringExtra("selectedLng");
                    double selectedLat = Double.parseDouble(newSelectedLat);
                    double selectedLng = Double.parseDouble(newSelectedLng);
                    newSelectedLng = String.format(Locale.US, "%.6f", selectedLng);
                    newSelectedLat = String.format(Locale.US, "%.6f", selectedLat);

                    etBaseLng.setText(String.valueOf(newSelectedLng));
                    etLat.setText(String.valueOf(newSelectedLat));
                }

            }
        }
        // vendorString is reset before the loop so that choosing again replaces the list instead
        // of adding to it. Vendors (3,"A") and (7,"B") give ids "3,7" and names "A,B".
        if (requestCode == REQUEST_VENDOR_CODE && resultCode == RESULT_VENDOR_CODE) {
            if (data != null) {
                selectedVendors = data.getParcelableArrayListExtra("vendors");
                String vendorsName = "";
                vendorString = "";
                for (int i = 0; i < selectedVendors.size(); i++) {
                    if (i == 0) {
                        vendorString += selectedVendors.get(i).getId();
                        vendorsName += selectedVendors.get(i).getVendorname();
                    } else {
                        vendorString += "," + selectedVendors.get(i).getId();
                        vendorsName += "," + selectedVendors.get(i).getVendorname();
                    }
                }
                txSelectOperator.setText(vendorsName);
            }
        }
    }


    private void add() {
        // All inputs are trimmed, so text made only of spaces counts as empty.
        baseNum = etBaseNo.getText().toString().trim();
        baseName = etBaseName.getText().toString().trim();
        doors = etBaseDoor.getText().toString().trim();
        address = etBaseAddress.getText().toString().trim();
        lat = etLat.getText().toString().trim();
        lng = etBaseLng.getText().toString().trim();
        // The checks run in order, and only the first failing check shows its message. Nothing is
        // sent unless every check passes.
        if (areaNo == null) {
            ToastUtils.show(this, getString(R.string.please_select_area));
        } else if (lat.length() == 0 || lng.length() == 0) {
            ToastUtils.show(this, getString(R.string.please_enter_or_get_latlng));
        } else if (Double.parseDouble(lng) > maxlng || Double.parseDouble(lat) > maxlat || Double.parseDouble(lng) < minlng || Double.parseDouble(lat) < minlat) {
            ToastUtils.show(this, getString(R.string.please_enter_right_latlng));//位置信息错误
        } else if ("".equals(baseNum) || "".equals(baseName) || "".equals(address) || "".equals(lat) || "".equals(lng) || typeId == 0) {
            ToastUtils.show(this, getString(R.string.please_full_info));
        } else if (selectedVendors == null || selectedVendors.size() == 0) {
            ToastUtils.show(this, getString(R.string.please_select_operator));
        } else if (baseName.length() < 4) {
            ToastUtils.show(this, "点位名称最少输入4位");
        } else if (address.length() < 4) {
            ToastUtils.show(this, "点位地址最少输入4位");
        } else {
            String port = "/base/addBaseInfo";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("account", newAccount);
            requestParam.putStr("basename", baseName);
            requestParam.putStr("basenum", baseNum);
            requestParam.putStr("companyid", companyid);
            requestParam.putStr("operator", vendorString);
            requestParam.putStr("longitude", lng);
            requestParam.putStr("latitude", lat);
            requestParam.putStr("baseaddr", address);
            requestParam.putStr("basearea", areaNo);
            requestParam.putStr("doorname", doors);
            // The type id is the only parameter sent as an integer.
            requestParam.putInt("typeid", typeId);
            OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(AddBaseActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    Map<String, String> stringStringMap = new HashMap<>();
                    Gson gson = new Gson();
                    // resultCode "1" means success and "0" shows the baseno_is_exit message. Any
                    // other value only hides the loading dialog.
                    stringStringMap = gson.fromJson(data, Map.class);
                    if ("1".equals(stringStringMap.get("resultCode"))) {
                        ToastUtils.show(AddBaseActivity.this, getString(R.string.add_success));
                        // Finishing is delayed by 500 ms so the success message can be seen before
                        // the screen closes.
                        Timer t = new Timer();
                        t.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else if ("0".equals(stringStringMap.get("resultCode"))) {
                        ToastUtils.show(AddBaseActivity.this, getString(R.string.baseno_is_exit));
                    }
                    LoadingDialog.dimiss();
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                }
            });
        }

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a successful fix. The coordinates are stored as six-decimal
            // Locale.US strings for the get-position click.
            if (aMapLocation.getErrorCode() == 0) {

                Double lat = aMapLocation.getLatitude();
                Double lng = aMapLocation.getLongitude();
                String longitude = String.format(Locale.US, "%.6f", lng);
                String latitude = String.format(Locale.US, "%.6f", lat);
                mySelectedLng = String.valueOf(longitude);
                mySelectedLat = String.valueOf(latitude);

            } else {
                LogUtils.e("location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // On failure the stored strings keep their previous values.
                ToastUtils.show(this, getString(R.string.location_failed));
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // High accuracy, and the request expires after 5000 ms, after which no further updates are
        // delivered for it.
        LocationRequest locationRequest = LocationRequest.create();
        //定位精度为高精度
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        //设置一个时间过期，当前单位为毫秒
        locationRequest.setExpirationDuration(5000);
        // Updates are requested if either location permission is granted. Without one, nothing is
        // requested and wgLat and wgLon keep their old values.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // The values are rounded to six decimals and parsed back, so every stored coordinate
        // carries at most six decimal places.
        this.location = location;
        double latitude1 = location.getLatitude();
        double longitude1 = location.getLongitude();
        //控制输出小数点后6位
        String myLatitude = String.format(Locale.US, "%.6f", latitude1);
        String myLongitude = String.format(Locale.US, "%.6f", longitude1);
        double parseLatidude = Double.parseDouble(myLatitude);
        double parseLongitude = Double.parseDouble(myLongitude);
        // A fix is ignored if either rounded coordinate is exactly 0. A latitude of 0.0000004, for
        // example, rounds to 0.000000 and is skipped.
        if (parseLatidude != 0 && parseLongitude != 0) {
            LogUtils.e(parseLongitude + "{-------}" + parseLatidude);
            if (zh) {
                // With zh the fix is converted through GPSUtils before it is stored. Otherwise it
                // is stored unchanged.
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
        //地球坐标转火星坐标
        Gps gps = GPSUtils.gps84_To_Gcj02(parseLatidude, parseLongitude);
        wgLat = gps.getWgLat();
        wgLon = gps.getWgLon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the lookups see whatever the base class has set up
        // there. Any required view missing at this point makes the binding fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The AMap client is released before the superclass tears down the activity, and the field
        // is nulled so it is not used again.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }


}
