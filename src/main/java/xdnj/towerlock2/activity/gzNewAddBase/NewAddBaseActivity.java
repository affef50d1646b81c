/*
 * Collects the details of a new base and posts them to /base/addBaseInfo; when that returns
 * resultCode "1", it binds the new base number to the chosen reporting point through
 * NewAddBaseApi.BindGzPoint and finishes on the bind reply. getAreasAndVendors, on success,
 * triggers getBaseTypeList. Pickers run as activities started for a result, and onActivityResult
 * writes their answers into shared fields such as ParentCode, AreaCode, basenogz, areaNo and
 * selectedVendors. Coordinates come from a one-shot AMap fix when zh is true and from Google fused
 * location otherwise, and are written into the fields only after the get-position button sets
 * fillPositionOnFix.
 */
package xdnj.towerlock2.activity.gzNewAddBase;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.SelectAreaByAccountActivity;
import xdnj.towerlock2.InstalWorkers.SelectVendorsActivity;
import xdnj.towerlock2.InstalWorkers.bean.AreasAndVendorsBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.googlemap.GoogleMapSelectPoitActivity;
import xdnj.towerlock2.activity.gzNewAddBase.NewAddBaseApi.NewAddBaseApi;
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
 * Acts as its own listener for AMap fixes, fused-location fixes and Google API connection
 * callbacks, so every location result lands in one of the two onLocationChanged overloads below.
 */
public class NewAddBaseActivity extends BaseActivity implements LocationListener, AMapLocationListener, GoogleApiClient.ConnectionCallbacks {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_area_new)
    TextView txArea;
    @BindView(R.id.rl_select_area_new)
    RelativeLayout rlSelectAreaNew;
    @BindView(R.id.et_base_no_new)
    EditText etBaseNoNew;
    @BindView(R.id.et_base_name_new)
    EditText etBaseNameNew;
    @BindView(R.id.et_base_door_new)
    EditText etBaseDoorNew;
    @BindView(R.id.et_base_address_new)
    EditText etBaseAddressNew;
    @BindView(R.id.tx_select_base_type_new)
    TextView txSelectBaseTypeNew;
    @BindView(R.id.ll_select_base_type)
    RelativeLayout llSelectBaseType;
    @BindView(R.id.tx_select_operator)
    TextView txSelectOperator;
    @BindView(R.id.ll_select_operator_new)
    RelativeLayout llSelectOperatorNew;
    @BindView(R.id.et_base_lng_new)
    EditText etBaseLngNew;
    @BindView(R.id.et_lat_new)
    EditText etLatNew;
    @BindView(R.id.tx_get_position_new)
    TextView txGetPositionNew;
    @BindView(R.id.tx_select_position_new)
    TextView txSelectPositionNew;
    @BindView(R.id.bt_ok_new)
    Button btOkNew;
    /**
     * newAccount and companyid come from the launching intent in initData and are sent with every
     * request this screen makes.
     */
    private String newAccount;
    private String companyid;
    AreasAndVendorsBean areasAndVendorsBean;
    /**
     * areaName and areaNo are set only by the SelectAreaByAccountActivity result; add refuses to
     * submit while areaNo is unset.
     */
    private String areaName;
    private String areaNo;
    /**
     * Request and result code pairs checked in onActivityResult; the position pair are both 0, so
     * a position result is accepted when the picker returns result code 0.
     */
    public static int REQUEST_CODE = 39;
    public static int RESULT_CODE = 40;
    public static int REQUEST_VENDOR_CODE = 41;
    public static int RESULT_VENDOR_CODE = 48;
    public static int POISTION_REQUEST_CODE = 0;
    public static int POISTION_RESULT_CODE = 0;
    /**
     * Comma-joined operator ids sent as the operator parameter; rebuilt from selectedVendors on
     * every operator selection.
     */
    String vendorString = "";
    List<AreasAndVendorsBean.UserVendorlistBean> selectedVendors;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private String mySelectedLng;
    private String mySelectedLat;
    private GoogleApiClient googleApiClient;
    private Location location;
    /**
     * Last fused-location fix after the optional conversion; copied into the coordinate fields
     * when the user asked for a position.
     */
    private double wgLon;
    private double wgLat;
    private String baseName;
    private String baseNum;
    private String doors;
    private String address;
    private String lat;
    private String lng;
    private BaseTypeBean baseTypeBean;
    /**
     * 0 means no base type has been chosen yet, and add rejects it; the type dialog replaces it
     * with the chosen entry's type id.
     */
    private int typeId = 0;
    private String operators;
    /**
     * Inclusive bounds checked in add: a longitude of 180 passes, while 180.5 fails.
     */
    private double maxlng = 180;
    private double minlng = -180;
    private double maxlat = 90;
    private double minlat = -90;
    private String provider;
    /**
     * Set from GetLanguageUitil in initData; it chooses between the AMap path and the Google path
     * in onStart, onStop and the get-position button.
     */
    private boolean zh;
    /**
     * Separates a fix the user asked for from the automatic one started in onStart: only the
     * former is written into the coordinate fields, and the flag is cleared as soon as one fix has
     * been written.
     */
    private boolean fillPositionOnFix;
    @BindView(R.id.rl_select_shi_new)
    RelativeLayout rl_select_shi_new;
    @BindView(R.id.rl_select_baozhang_new)
    RelativeLayout rl_select_baozhang_new;
    @BindView(R.id.tx_shi)
    TextView tx_shi;
    @BindView(R.id.rl_select_area)
    RelativeLayout rl_select_area;
    @BindView(R.id.tx_baozhang)
    TextView tx_baozhang;
    @BindView(R.id.tx_area)
    TextView tx_area;
    private int minbaseNum = 8;
    /**
     * AreaCode holds the chosen county code, AreaName the last chosen name, and ParentCode the
     * chosen city code; the county picker needs ParentCode and the reporting-point picker needs
     * AreaCode.
     */
    String AreaCode;
    String AreaLevel;
    String AreaName;
    String ParentCode;
    private int maxbaseNum = 32;
    private int digit;
    private String shicode;
    /**
     * Base type names in the same order as baseTypeBean's list, so a dialog index picks the
     * matching type id; entries are only ever appended.
     */
    List<String> types = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_new_add_base;
    }

    /**
     * Sets the title, restricts what the door field accepts, starts the server lookups for areas,
     * operators and base types, and caps the coordinate fields.
     */
    @Override
    public void initView() {
        center.setText("添加报账点点位");
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!isRightChar(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // The door filter sees each inserted chunk at once: if any character is not a letter,
        // digit or comma, returning an empty string drops the whole chunk, while returning null
        // keeps it. Typing "A1,B2" is accepted, but pasting "A1 B2" inserts nothing because of the
        // space.
        etBaseDoorNew.setFilters(new InputFilter[]{
                new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.toString(source.charAt(i)).equals(",")) {
                        return "";
                    }
                }
                return null;
            }
        }
        });
        // Starts the server chain; the base type list is requested only after this call succeeds.
        getAreasAndVendors();
        setLimitDigits();

    }

    private static final int DECIMAL_DIGITS = 6;

    /**
     * Both coordinate fields share one filter array and are limited to 11 characters each.
     */
    private void setLimitDigits() {
        etBaseLngNew.setInputType(8194);
        etLatNew.setInputType(8194);
        InputFilter[] filters = {new CashierInputFilter(11), new InputFilter.LengthFilter(11)};

        etBaseLngNew.setFilters(filters);
        etLatNew.setFilters(filters);
    }

    /**
     * True for a character in one of the CJK blocks that isChinese accepts, or for one matching
     * isWord.
     */
    public boolean isRightChar(char c) {// 判断是否是指定的字符
        return isChinese(c) || isWord(c);
    }

    /**
     * Without flags, [\w] matches one ASCII letter, digit or underscore, so an accented Latin
     * letter fails; the pattern is compiled again on every call.
     */
    public static boolean isWord(char c) {
        String regEx = "[\\w]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(c + "");
        return m.matches();
    }

    //是否是汉字
    private boolean isChinese(char c) {//判断是否是汉字
        // Checks only the three named Unicode blocks; CJK punctuation and later extension blocks
        // return false.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        }
        return false;
    }

    /**
     * getSerializableExtra returns null for a missing extra, so launching this screen without
     * "account" or "companyid" throws a NullPointerException here.
     */
    @Override
    public void initData() {
        newAccount = getIntent().getSerializableExtra("account").toString();
        companyid = getIntent().getSerializableExtra("companyid").toString();
        GetLanguageUitil languageUitil = new GetLanguageUitil();
        zh = languageUitil.isZh();
    }

    /**
     * Registers this activity for connection callbacks, so a successful connect leads to
     * onConnected; building the client does not connect it.
     */
    private void getGooglePosition() {
        // Builds a fresh client on every call. onStart and the get-position button connect it; onStop disconnects
        // whichever client is current.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void initListener() {

    }

    /**
     * Every start begins a location fetch, so a fix is cached before the user asks. With zh a
     * single AMap fix is started; otherwise a new Google client is built and connected, which
     * leads to onConnected.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (zh) {
            getPosition();
        } else {
            getGooglePosition();
            googleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        // Only the Google path is torn down here; the AMap client is released by the next
        // getPosition call or in onDestroy.
        super.onStop();
        if (!zh) {
            if (googleApiClient != null && googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
        }
    }

    /**
     * Posts the encrypted account and company id and, on success, parses the reply into
     * areasAndVendorsBean and chains getBaseTypeList. Failure and error only dismiss the loading
     * dialog, which leaves areasAndVendorsBean null, so the operator row fetches again when
     * tapped.
     */
    private void getAreasAndVendors() {
        String port = "/base/getAreasAndVendors";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", newAccount);
        requestParam.putStr("companyid", companyid);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(NewAddBaseActivity.this, "");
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
                areasAndVendorsBean = gson.fromJson(data, AreasAndVendorsBean.class);
                getBaseTypeList();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

            }
        });
    }

    /**
     * Destroys any earlier AMap client before creating a new one, so at most one client is alive;
     * setOnceLocation makes each call deliver a single fix to onLocationChanged(AMapLocation).
     */
    private void getPosition() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
//设置定位监听
        mlocationClient.setLocationListener(this);
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//单次定位
        mLocationOption.setOnceLocation(true);
//设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
    }


    @OnClick({R.id.left, R.id.rl_select_area_new, R.id.rl_select_area,R.id.rl_select_shi_new, R.id.ll_select_base_type, R.id.ll_select_operator_new, R.id.tx_get_position_new, R.id.tx_select_position_new, R.id.bt_ok_new,R.id.rl_select_baozhang_new})
    public void onViewClicked(View view) {
        // Created up front but used only by the cases that configure it; the other cases build
        // their own Intent or need none.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            // The area chosen here fills areaName and areaNo through REQUEST_CODE, separately from
            // the city and county pickers.
            case R.id.rl_select_area:  //区域
                intent.setClass(NewAddBaseActivity.this, SelectAreaByAccountActivity.class);
                intent.putExtra("account", newAccount);
                intent.putExtra("num", 1);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ll_select_base_type:
                // types.get(i) and getBaseTypeList().get(i) line up because types was filled by
                // walking that list in order; if the list has not arrived yet, types is empty and
                // the dialog offers nothing to pick.
                SelectDialog dialog = showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        txSelectBaseTypeNew.setText(types.get(i));
                        typeId = baseTypeBean.getBaseTypeList().get(i).getTypeid();
                    }
                }, types);
                break;
                //选择地市
            case R.id.rl_select_shi_new:
                // City-level pick (lev "2") under a fixed parent; its result returns with request
                // code 161, which also clears everything chosen below the city.
                Intent intentshi = new Intent(this, chooegdcodeActivity.class);
                intentshi.putExtra("lev", "2");
                intentshi.putExtra("parentCode", "广东省");
                intentshi.putExtra("tag", "1");
                startActivityForResult(intentshi, 161);
                break;
                //选择区县
            case R.id.rl_select_area_new:
                // The county picker needs the city chosen through request code 161 as its parent.
                if(ParentCode == null){
                    ToastUtils.show(this,"请先选择地市");
                }else {
                    Intent intentshi1 = new Intent(this, chooegdcodeActivity.class);
                    intentshi1.putExtra("lev", "3");
                    intentshi1.putExtra("parentCode", ParentCode);
                    intentshi1.putExtra("tag","2");
                    startActivityForResult(intentshi1, 162);
                }

                break;
                //报障点
            case  R.id.rl_select_baozhang_new:
                // AreaCode is set by the county result (162) and blanked by a new city result, so
                // both null and that blank value mean no county has been chosen yet.
                if(AreaCode == "" || AreaCode == null){
                    ToastUtils.show(this,"请选择区域");
                }else {
                    Intent intentbzd =  new Intent(this, ReportingBaseActivity.class);
                    intentbzd.putExtra("lev","3");
                    intentbzd.putExtra("AreaCode",AreaCode);
                    startActivityForResult(intentbzd, 163);
                }

                break;




            case R.id.ll_select_operator_new:
                // When the first lookup failed, a tap retries it instead of opening the picker;
                // the user must tap again once the data has loaded.
                if (areasAndVendorsBean == null) {
                    getAreasAndVendors();
                    break;
                }
                intent.putParcelableArrayListExtra("vendors", (ArrayList<? extends Parcelable>) areasAndVendorsBean.getUserVendorlist());
                intent.setClass(this, SelectVendorsActivity.class);
                startActivityForResult(intent, REQUEST_VENDOR_CODE);
                break;
            case R.id.tx_get_position_new:
                // Marks the next fix as user-requested so it is written into the fields. On the
                // Google path a connected client is handled by calling onConnected directly to
                // issue a fresh request, and an idle client is connected, which calls onConnected
                // once ready; while the client is connecting, nothing more is needed.
                fillPositionOnFix = true;
                if (zh) {
                    getPosition();
                } else if (googleApiClient.isConnected()) {
                    onConnected(null);
                } else if (!googleApiClient.isConnecting()) {
                    googleApiClient.connect();
                }
                break;
            case R.id.tx_select_position_new:
                // Checks the language again instead of reading zh, then opens either the
                // AMap-based or the Google map picker; both report back under
                // POISTION_REQUEST_CODE.
                GetLanguageUitil languageUitil = new GetLanguageUitil();
                if (languageUitil.isZh()) {
                    intent.setClass(this, MapSelectPoitActivity.class);
                    startActivityForResult(intent, POISTION_REQUEST_CODE);
                } else {
                    intent.setClass(this, GoogleMapSelectPoitActivity.class);
                    startActivityForResult(intent, POISTION_REQUEST_CODE);
                }
                break;
            case R.id.bt_ok_new:
                add();
                break;
        }
    }

    /**
     * Skips showing the dialog while the activity is finishing, but still returns it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Parses the reply into baseTypeBean and appends each type name to types in list order; the
     * base type dialog depends on that order.
     */
    private void getBaseTypeList() {
        String port = "/base/getBaseTypeList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(NewAddBaseActivity.this, "");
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
        // Each kind of result is checked independently by request code. Most branches also require
        // data, and the first three also check the result code.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE && data != null) {
            // The area arrives as a Parcelable inside a bundle; both the extra and the bundle
            // entry use the key "AREA".
            AreaListBean.ListBean listBean = data.getBundleExtra("AREA").getParcelable("AREA");
            areaName = listBean.getAreaName();
            areaNo = listBean.getAreaNo();
            tx_area.setText(areaName);

        }


        if (requestCode == POISTION_REQUEST_CODE && POISTION_RESULT_CODE == resultCode && data != null) {
            double selectedLat = Double.parseDouble(data.getStringExtra("selectedLat"));
            double selectedLng = Double.parseDouble(data.getStringExtra("selectedLng"));
            // Locale.US keeps a dot as the decimal separator, and %.6f fixes six places: a picked
            // latitude of 22.5 is shown as 22.500000.
            String selectedLng1 = String.format(Locale.US, "%.6f", selectedLng);
            String selectedLat1 = String.format(Locale.US, "%.6f", selectedLat);
            etBaseLngNew.setText(String.valueOf(selectedLng1));
            etLatNew.setText(String.valueOf(selectedLat1));
        }

        if (requestCode == REQUEST_VENDOR_CODE && resultCode == RESULT_VENDOR_CODE && data != null) {
            selectedVendors = data.getParcelableArrayListExtra("vendors");
            String vendorsName = "";
            // Reset first, so a new selection replaces the old one; ids and names are joined with
            // commas in list order, so ids 3 and 7 give "3,7". An empty selection leaves both
            // strings empty, and add then rejects it.
            vendorString = "";
            for (int i = 0; i < selectedVendors.size(); i++) {

                if (i == 0) {
                    vendorString = vendorString + selectedVendors.get(i).getId();
                    vendorsName = vendorsName + selectedVendors.get(i).getVendorname();

                } else {
                    vendorString = vendorString + "," + selectedVendors.get(i).getId();
                    vendorsName = vendorsName + "," + selectedVendors.get(i).getVendorname();

                }
            }
            txSelectOperator.setText(vendorsName);

        }
        //地市
        if (requestCode == 161 && data != null) {
            // A new city invalidates the county and reporting point chosen under the old one, so
            // their values and the fields they filled are cleared; tx_shi keeps the city name even
            // though AreaName is blanked.
            ParentCode = data.getStringExtra("ParentCode");
            AreaName = data.getStringExtra("AreaName");
            tx_shi.setText(AreaName);
            AreaCode = "";
            AreaName = "";
            basenamegz = "";
            basenogz = "";
            basenumgz = "";
            tx_baozhang.setText(basenamegz);
            etBaseNoNew.setText(basenumgz);
            etBaseNameNew.setText(basenamegz);
            etBaseAddressNew.setText(basenamegz);
            txArea.setText("");
        }
        //区县
        if (requestCode == 162 && data != null) {
            // A new county clears the reporting point chosen earlier but keeps the city.
            AreaCode = data.getStringExtra("AreaCode");
            AreaName = data.getStringExtra("AreaName");
            basenamegz = "";
            basenogz = "";
            basenumgz = "";
            tx_baozhang.setText(basenamegz);
            etBaseNoNew.setText(basenumgz);
            etBaseNameNew.setText(basenamegz);
            etBaseAddressNew.setText(basenamegz);
            txArea.setText(AreaName);
        }
        //报障点
        if ((requestCode == 163)&& data!= null){
            // basenogz is kept for the bind call after a successful add; the chosen point's name
            // fills both the name and the address field, and its basenum fills the number field.
            basenamegz =  data.getStringExtra("baseName");
            basenogz = data.getStringExtra("baseno");
            basenumgz = data.getStringExtra("basenum");
            tx_baozhang.setText(basenamegz);
            etBaseNoNew.setText(basenumgz);
            etBaseNameNew.setText(basenamegz);
            etBaseAddressNew.setText(basenamegz);

        }




    }

    /**
     * Reads and trims every input, then validates in order: area chosen, required fields and base
     * type filled, at least one operator, coordinates in range. Only the first failing check shows
     * a toast.
     */
    private void add() {
        baseNum = etBaseNoNew.getText().toString().trim();
        baseName = etBaseNameNew.getText().toString().trim();
        doors = etBaseDoorNew.getText().toString().trim();
        address = etBaseAddressNew.getText().toString().trim();
        lat = etLatNew.getText().toString().trim();
        lng = etBaseLngNew.getText().toString().trim();

        if(areaNo == "" || areaNo== null){
            ToastUtils.show(this,"请选择添加区域");
        }
        else if ("".equals(baseNum) || "".equals(baseName) || "".equals(address) || "".equals(lat) || "".equals(lng) || typeId == 0) {
            ToastUtils.show(this, getString(R.string.please_full_info));
        } else if (selectedVendors == null || selectedVendors.size() == 0) {
            ToastUtils.show(this, getString(R.string.please_select_operator));
        }
        else {
            if (lat.length() == 0 || lng.length() == 0) {
                ToastUtils.show(this, getString(R.string.please_enter_or_get_latlng));
            } else {
                // For example, a latitude of "91" fails against maxlat 90, while a longitude of
                // "-180" passes.
                if (Double.parseDouble(lng) > maxlng || Double.parseDouble(lat) > maxlat || Double.parseDouble(lng) < minlng || Double.parseDouble(lat) < minlat) {
                    ToastUtils.show(this, getString(R.string.please_enter_right_latlng));
                } else {
                    String port = "/base/addBaseInfo";
                    RequestParam requestParam = new RequestParam();
                    requestParam.putStr("account", newAccount);
                    requestParam.putStr("basename", baseName);
                    requestParam.putStr("basenum", baseNum);
                    requestParam.putStr("companyid", companyid);
                    requestParam.putStr("operator", vendorString);
                    requestParam.putStr("baseaddr", address);
                    requestParam.putStr("longitude", lng);
                    requestParam.putStr("latitude", lat);
                    requestParam.putStr("basearea", areaNo);
                    requestParam.putStr("doorname", doors);
                    // typeid is the only integer parameter; all others are strings, and operator
                    // carries the comma-joined ids.
                    requestParam.putInt("typeid", typeId);
                    OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(NewAddBaseActivity.this, "");

                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dimiss();

                        }

                        @Override
                        public void onSuccess(Response response, String data) {
                            LogUtils.e("++++++"+data);
                            Map<String, String> map = new HashMap<String, String>();
                            Gson gson = new Gson();
                            map = gson.fromJson(data, Map.class);
                            // resultCode "1" means the base was added and moves on to binding; "0"
                            // shows the baseno_is_exit message; any other value shows no message.
                            if (("1").equals(map.get("resultCode"))) {
                                ToastUtils.show(NewAddBaseActivity.this, getString(R.string.add_success));
                                // Links the base number returned by the server with the reporting
                                // point's basenogz. The screen finishes only when this bind call
                                // reaches onSuccess, whatever its result code, so a failed bind
                                // request leaves the user on the form.
                                NewAddBaseApi.BindGzPoint(companyid, map.get("baseNo"), basenogz, newAccount, new BaseCallback() {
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
                                        LogUtils.e("++++++++++++绑定数据"+data);
                                        Map<String, String> map = new HashMap<String, String>();
                                        Gson gson = new Gson();
                                        map = gson.fromJson(data, Map.class);
                                        // Bind uses "0" for success, unlike the add call above,
                                        // which uses "1"; a missing resultCode counts as failure.
                                        if (map.get("resultCode")!= null){
                                            if (map.get("resultCode").equals("0")){
                                                ToastUtils.show(NewAddBaseActivity.this,"绑定报账点成功");
                                            }else {
                                                ToastUtils.show(NewAddBaseActivity.this,"绑定报账点失败");
                                            }
                                        }else {
                                            ToastUtils.show(NewAddBaseActivity.this,"绑定报账点失败");
                                        }
                                        LoadingDialog.dimiss();
                                        finish();
                                    }

                                    @Override
                                    public void onError(Response response, String errorMsg) {
                                        LoadingDialog.dimiss();
                                    }
                                });

                            } else if (("0").equals(map.get("resultCode"))) {
                                ToastUtils.show(NewAddBaseActivity.this, getString(R.string.baseno_is_exit));
                            }
                            // Runs right after the bind request is queued, so no loading dialog is
                            // shown during binding, because that request's onRequestBefore is
                            // empty.
                            LoadingDialog.dimiss();
                        }

                        @Override
                        public void onError(Response response, String errorMsg) {
                            LoadingDialog.dimiss();

                        }
                    });
                }


            }
        }

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is the success case. The fix is formatted to six decimals with a dot
        // separator, so 113.2644 becomes "113.264400", and is cached in mySelectedLng and
        // mySelectedLat.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                Double lat = aMapLocation.getLatitude();
                Double lng = aMapLocation.getLongitude();
                String longitude = String.format(Locale.US, "%.6f", lng);
                String latitude = String.format(Locale.US, "%.6f", lat);
                mySelectedLng = String.valueOf(longitude);
                mySelectedLat = String.valueOf(latitude);
                if (fillPositionOnFix) {
                    fillPositionOnFix = false;
                    etBaseLngNew.setText(mySelectedLng);
                    etLatNew.setText(mySelectedLat);
                }
            } else {
                LogUtils.e("location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                ToastUtils.show(NewAddBaseActivity.this, getString(R.string.location_failed));
            }
        }

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // A high-accuracy request that expires 5000 ms after it is made; without fine or coarse
        // location permission nothing is requested and no message is shown.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setExpirationDuration(5000);
        if (ActivityCompat.checkSelfPermission(NewAddBaseActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(NewAddBaseActivity.this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Rounding to six decimals and parsing back keeps the stored value equal to what is shown;
        // a fix whose latitude or longitude is exactly 0 after rounding is ignored.
        this.location = location;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String myLatitude = String.format(Locale.US, "%.6f", latitude);
        String myLongitude = String.format(Locale.US, "%.6f", longitude);
        double parseLatidude = Double.parseDouble(myLatitude);
        double parseLongitude = Double.parseDouble(myLongitude);
        if (parseLatidude == 0 || parseLongitude == 0) {
        } else {
            LogUtils.e(parseLongitude + "{-------}" + parseLatidude);
            // With zh the fix goes through GPSUtils.gps84_To_Gcj02; otherwise it is stored
            // unchanged.
            if (zh) {
                setChinaLocation(parseLatidude, parseLongitude);
            } else {
                setThaiLocation(parseLatidude, parseLongitude);
            }
            if (fillPositionOnFix) {
                fillPositionOnFix = false;
                // String.valueOf on a double is not padded, so 13.75 appears as "13.75" here,
                // unlike the six-place text from the AMap path.
                etBaseLngNew.setText(String.valueOf(wgLon));
                etLatNew.setText(String.valueOf(wgLat));
            }
        }
    }

    private void setThaiLocation(double parseLatidude, double parseLongitude) {
        wgLat = parseLatidude;
        wgLon = parseLongitude;
    }

    private void setChinaLocation(double parseLatidude, double parseLongitude) {
        Gps gps = GPSUtils.gps84_To_Gcj02(parseLatidude, parseLongitude);
        wgLat = gps.getWgLat();
        wgLon = gps.getWgLon();

    }

    /**
     * Name, code and number of the chosen reporting point, set by result 163 and blanked by city
     * or county results.
     */
    String basenamegz;
    String basenogz;
    String basenumgz;
    /**
     * Binds the annotated fields and onViewClicked through the generated
     * NewAddBaseActivity$$ViewBinder after the base class has run its own onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the AMap client created by the last getPosition call.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
