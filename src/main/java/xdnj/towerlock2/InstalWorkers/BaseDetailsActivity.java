/*
 * Shows one base station's details and manages its doors and coordinates through a remote service.
 * initData reads the base number, account and parcelled base record from the launching intent and
 * prepares a single-shot, high-accuracy location client; setLoadData posts the account and base
 * number and rebuilds the radio group with one button per returned door. Coordinates change in two
 * ways that both end in setParityData: a point picked on a map screen, handled in
 * onActivityResult, or a device fix the user confirms in a dialog. addDoors posts a new door name
 * and reloads the list on success, and every request shows a loading dialog that each outcome
 * dismisses.
 */
package xdnj.towerlock2.InstalWorkers;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.BaseMapActivity;
import xdnj.towerlock2.InstalWorkers.bean.DoorsBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.googlemap.GoogleMapSelectPoitActivity;
import xdnj.towerlock2.adapter.MachineRoomLookPicAdapter;
import xdnj.towerlock2.bean.AllBaseListBean;
import xdnj.towerlock2.bean.CheckLatitudeAndLongitudeBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.machineroom.MapSelectPoitActivity;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.DpToPxUtils;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.Utils;

/**
 * Acts as its own click listener for the header, map and door controls and as the listener for
 * device fixes; the BindView fields below are filled by ButterKnife.bind in onCreate.
 */
public class BaseDetailsActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    private String doorId;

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

    private MachineRoomLookPicAdapter machineRoomLookPicAdapter;
    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerview;
    /**
     * Parcelled base record from the launching intent; supplies the name, address and stored
     * coordinates shown here and passed to the map screen.
     */
    private AllBaseListBean.ListBean baseBean;
    /**
     * Set from top-level intent extras in setData, where only their presence matters: it decides
     * whether the base coordinates are shown.
     */
    private String myLocationLongitude;
    private String myLocationLatitude;
    /**
     * Map-picked coordinates, formatted to six decimals with Locale.US before being sent.
     */
    private String selectedLng1;
    private String selectedLat1;
    /**
     * basenum is only displayed, while baseNo is the key sent with every request.
     */
    private String basenum;
    private String baseNo;

    public static int temp = -1;
    /**
     * Door list from the last successful load; each load replaces it.
     */
    private DoorsBean doorsBean;
    private String newAccount;

    @BindView(R.id.rg_door)
    RadioGroup rgDoor;
    @BindView(R.id.tx_add_doors)
    TextView txAddDoors;
    @BindView(R.id.change_machineroom1)
    TextView changeMachineroom1;
    /**
     * Latest result intent from the map picker, kept together with requestCode.
     */
    private Intent data;

    /**
     * Created in initData and released in onDestroy; mLocationOption is applied on every start in
     * getPosition.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the latest confirmation dialog so that its own button callbacks can dismiss it.
     */
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields from this activity's content; they stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The client only exists once initData has run, hence the null check; destroying it ends
        // location work tied to this activity.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_machine_room_details;
    }

    @Override
    public void initView() {
        // Sends the door-list request; the radio group is filled later, when its callback receives
        // the response.
        setLoadData();
        center.setText(getString(R.string.base_details));
        left.setOnClickListener(this);
        chakan.setOnClickListener(this);
        jiaoYan.setOnClickListener(this);
        rl6.setOnClickListener(this);
        changeMachineroom1.setOnClickListener(this);
        txAddDoors.setOnClickListener(this);
        deviceStatus.setVisibility(View.GONE);

        // Three fixed drawables feed a horizontal picture strip, and the item click callback is
        // left empty.
        List<Integer> integerList = new ArrayList<>();
        integerList.add(R.drawable.suo);
        integerList.add(R.drawable.chaobiao);
        integerList.add(R.drawable.jiankong);
        machineRoomLookPicAdapter = new MachineRoomLookPicAdapter(integerList, new MachineRoomLookPicAdapter.MyItemCallback() {
            @Override
            protected void myClickItem(int position, Bitmap currentImageBitMap) {
            }
        }, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(machineRoomLookPicAdapter);

    }

    /**
     * Posts account and baseNo to fetch the doors of this base; addDoors calls it again after a
     * successful add, so the radio group shows the new door.
     */
    private void setLoadData() {
        String port = "base/getAccountBaseDoorListAll";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", newAccount);
        requestParam.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(BaseDetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                // An empty list only shows a toast and leaves any buttons from an earlier load in
                // place.
                doorsBean = gson.fromJson(data, DoorsBean.class);
                if (doorsBean.getList().size() < 1) {
                    ToastUtils.show(BaseDetailsActivity.this, getString(R.string.without_room));
                } else {
                    // Clearing first keeps a reload from duplicating buttons: with three doors,
                    // the group ends with exactly three buttons.
                    rgDoor.removeAllViews();
                    for (int i = 0; i < doorsBean.getList().size(); i++) {
                        RadioButton radioButton = new RadioButton(BaseDetailsActivity.this);
                        // Each row spans the full width and is 50 dp tall, converted to pixels for
                        // the screen density; the margins of 5 are raw pixels.
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams
                                (RadioGroup.LayoutParams.MATCH_PARENT, DpToPxUtils.dpToPx(BaseDetailsActivity.this, 50));
                        layoutParams.setMargins(5, 0, 5, 0);
                        radioButton.setBackgroundColor(getResources().getColor(R.color.color_white));
                        // Label is the door name, a run of spaces, then the lock id passed through
                        // Utils.checkEmpty.
                        radioButton.setText(doorsBean.getList().get(i).getDoorName() + "           " +
                                Utils.checkEmpty(doorsBean.getList().get(i).getLockId()));
                        radioButton.setTextSize(13);
                        radioButton.setGravity(Gravity.CENTER);
                        radioButton.setCompoundDrawablePadding(10);
                        rgDoor.addView(radioButton);
                        // Set after addView, so these parameters replace the ones the group
                        // assigned when the button was added.
                        radioButton.setLayoutParams(layoutParams);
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
     * Fills the name, address and coordinate labels from the intent and baseBean, so it must run
     * after initData has set baseBean.
     */
    private void setData() {
        Bundle extras = getIntent().getExtras();
        Double jFBaseLatitude = (Double) extras.get("baseLatitude");
        Double jFBaseLongitude = (Double) extras.get("baseLongitude");
        myLocationLongitude = (String) extras.get("myLocationLongitude");
        myLocationLatitude = (String) extras.get("myLocationLatitude");
        locationName.setText(baseBean.getBaseName());
        // Base coordinates are shown only when both my-location strings came with the intent, and
        // then both base extras must also be present, because unboxing a null Double throws. For
        // example, latitude 39.9087 is shown as 39.908700 in a locale that uses a period.
        if (myLocationLongitude != null && myLocationLatitude != null) {
            double jFLatitude = jFBaseLatitude;
            double jFLongitude = jFBaseLongitude;
            String result = String.format("%.6f", Double.valueOf(jFLatitude));
            String result1 = String.format("%.6f", Double.valueOf(jFLongitude));
            weidu.setText(result);
            jingdu.setText(result1);
        }
        jfDingwei.setText(baseBean.getBaseAddr());
    }

    @Override
    public void initData() {
        // baseNo and the base record come from the "bundle1" bundle; the base number and account
        // are serializable extras converted with toString, which throws if either is absent.
        Bundle extras = getIntent().getBundleExtra("bundle1");
        baseNo = extras.getString("baseNo");
        baseBean = (AllBaseListBean.ListBean) extras.getParcelable("listBean");
        basenum = getIntent().getSerializableExtra("basenum").toString();
        newAccount = getIntent().getSerializableExtra("account").toString();
        jizhanNum.setText(basenum);
        Log.i("liu-----------------nan", baseNo);
        // The client and option are only configured here; nothing is located until getPosition
        // applies the option and starts the client.
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位一次  默认：false。
        mLocationOption.setOnceLocation(true);
        // Runs last because setData reads baseBean, which is assigned above.
        setData();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned code is stored and becomes the request code for the next map-picker launch.
        this.requestCode = requestCode;
        this.data = data;
        // Any result with data is taken as a picked point, whatever the codes; parseDouble throws
        // if either extra is missing or not numeric.
        if (data != null) {
            double selectedLatDouble = Double.parseDouble(data.getStringExtra("selectedLat"));
            double selectedLngDouble = Double.parseDouble(data.getStringExtra("selectedLng"));
            // Locale.US keeps a period as the decimal separator whatever the device language; for
            // example, 116.3974 becomes 116.397400.
            selectedLng1 = String.format(Locale.US, "%.6f", Double.valueOf(selectedLngDouble));
            selectedLat1 = String.format(Locale.US, "%.6f", Double.valueOf(selectedLatDouble));
            setParityData(selectedLng1, selectedLat1);
        }
    }

    private int requestCode = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.change_machineroom1:
                // Chinese-language devices pick the point on MapSelectPoitActivity and others on
                // GoogleMapSelectPoitActivity; both answer through onActivityResult.
                if (new GetLanguageUitil().isZh()) {
                    Intent intent1 = new Intent();
                    intent1.setClass(BaseDetailsActivity.this, MapSelectPoitActivity.class);
                    startActivityForResult(intent1, requestCode);
                } else {
                    Intent intent1 = new Intent();
                    intent1.setClass(BaseDetailsActivity.this, GoogleMapSelectPoitActivity.class);
                    startActivityForResult(intent1, requestCode);
                }
                break;
            case R.id.jiao_yan:
                // Starts a single device fix, whose outcome arrives in onLocationChanged.
                getPosition();
                break;
            case R.id.rl_6:
                Intent intent = new Intent();
                intent.setClass(BaseDetailsActivity.this, BaseMapActivity.class);
                // Hands the stored base coordinates and name to the map display screen.
                intent.putExtra("LAT", baseBean.getBaseLatitude());
                intent.putExtra("LNG", baseBean.getBaseLongitude());
                intent.putExtra("baseName", baseBean.getBaseName());
                startActivity(intent);
                break;
            case R.id.tx_add_doors:
                EditText et = new EditText(BaseDetailsActivity.this);
                et.setHint(getString(R.string.enter_door_name));

                // Opens the name prompt; a confirmed name is posted by addDoors.
                showAlertDialog();
                break;

            case R.id.chakan:
                Intent i = new Intent();
                // Opens another instance of this same activity, carrying doorId as an extra.
                i.putExtra("doorId", doorId);
                i.setClass(BaseDetailsActivity.this, BaseDetailsActivity.class);
                startActivity(i);
                break;

            default:
                break;

        }
    }

    /**
     * Prompts for a door name with add and cancel buttons; touching outside does not close it.
     */
    private void showAlertDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(BaseDetailsActivity.this).create();
        LayoutInflater inflater = LayoutInflater.from(BaseDetailsActivity.this);
        View view1 = inflater.inflate(R.layout.alter_dialog, null);
        dialog.setView(view1);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);//使除了dialog以外的地方不能被点击

        // After show(), the window content is replaced with the same layout, and the button and
        // input lookups below search that replaced content.
        dialog.getWindow().setContentView(R.layout.alter_dialog);
        Button btnPositive = (Button) dialog.findViewById(R.id.btn_add);
        Button btnNegative = (Button) dialog.findViewById(R.id.btn_cancel);
        final EditText etContent = (EditText) dialog.findViewById(R.id.et_content);
        etContent.setHint(getString(R.string.please_enter_base_name));
        btnNegative.setText(getString(R.string.cancel));
        btnPositive.setText(getString(R.string.ok));
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String str = etContent.getText().toString();

                LogUtils.e(str);
                // Blank input leaves the dialog open and shows a toast; only non-blank text is
                // sent, and sending closes the dialog.
                if (isNullEmptyBlank(str)) {
                    ToastUtils.show(BaseDetailsActivity.this, getString(R.string.input_empty));
                } else {
                    addDoors(str);
                    dialog.dismiss();
                }

            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * True for null, empty or whitespace-only text: "   " trims to empty and is rejected, while "
     * A " passes.
     */
    private static boolean isNullEmptyBlank(String str) {
        return str == null || "".equals(str) || "".equals(str.trim());
    }


    /**
     * Posts the typed name under doorList for this account and base; success reloads the door
     * list, while failure or error only dismiss the loading dialog.
     */
    private void addDoors(String doors) {
        String port = "/base/addBasedoor";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", newAccount);
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("doorList", doors);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(BaseDetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                setLoadData();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });

    }

    /**
     * Sends new coordinates for the base, from either the map picker or a confirmed device fix; on
     * success it shows the coordinates the server echoes back, not the ones sent.
     */
    private void setParityData(final String selectedLng1, final String selectedLat1) {
        String port = "base/updateBaseinfoBybaseNo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", newAccount);
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("longitude", selectedLng1);
        requestParam.putStr("latitude", selectedLat1);
        Log.i("liu-----------------nan", baseNo);
        Log.i("liu-----------------nan", baseNo + "--------" + myLocationLongitude + "--------" + myLocationLatitude);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(BaseDetailsActivity.this, "");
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
                // Server values are reformatted to six decimals in the default locale, so 116.39
                // shows as 116.390000; jingdu takes the longitude and weidu the latitude.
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
                // Only the error path shows the server's message; a transport failure just closes
                // the loading dialog.
                ToastUtils.show(BaseDetailsActivity.this, errorMsg);
            }
        });
    }

    /**
     * Applying the option before each start makes every fix high-accuracy and single-shot, so each
     * tap leads to one onLocationChanged call.
     */
    private void getPosition() {
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Last successful fix, overwritten by each one that follows.
     */
    Double lng;
    Double lat;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // Error code 0 marks a successful fix; any other code is logged with its info and
            // reported by a toast.
            if (aMapLocation.getErrorCode() == 0) {
                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                // String.valueOf keeps full precision rather than six decimals, so a confirmed fix
                // is sent unrounded; for example, 39.90872 stays 39.90872.
                String mySelectedLng = String.valueOf(lng);
                String mySelectedLat = String.valueOf(lat);
                ToastUtils.show(this, getString(R.string.location_success));
                // Nothing is saved until the user confirms in this dialog.
                showMyDialogs(getString(R.string.sure_alter_this_lnglat),
                        getString(R.string.point), mySelectedLng, mySelectedLat);
            } else {
                LogUtils.e("location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                ToastUtils.show(this, getString(R.string.location_failed));
            }
        }
    }


    //弹出框
    private void showMyDialogs(String message, String title, final String mySelectedLng, final String mySelectedLat) {
        // A new dialog replaces the field on each call; confirming sends the fix through
        // setParityData, and cancelling just closes it.
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        //确定
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                setParityData(mySelectedLng, mySelectedLat);
                customDialog.dismiss();
            }
        });
        //取消
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();

    }
}
