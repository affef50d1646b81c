/*
 * Collects what is needed to bind an electric meter to a base and posts it to the server. The user
 * picks an area and then a base in two picker activities whose results come back through
 * onActivityResult. Picking a base fetches that base's vendors, which are shown as radio buttons,
 * and the list of meter models. Picking a model fetches its types, and the QR and bar codes come
 * from intent extras or from scan events. OK checks the fields one by one and posts them. Each
 * name list and its matching bean list are filled in the same order, so a dialog position maps
 * straight to an id.
 */
package xdnj.towerlock2.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.InstalWorkers.SelectAreaByAccountActivity;
import xdnj.towerlock2.InstalWorkers.SelectMonitorDeviceBaseActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyRecyckerViewAdapter;
import xdnj.towerlock2.bean.AddOperatorsBean;
import xdnj.towerlock2.bean.ElectricPriceBean;
import xdnj.towerlock2.bean.MeterModelBean;
import xdnj.towerlock2.bean.MeterTypeBean;
import xdnj.towerlock2.bean.MyEvent;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.DpToPxUtils;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class AddElectricMeterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tx_meter_type)
    TextView txMeterType;
    @BindView(R.id.rl_meter_type)
    RelativeLayout rlMeterType;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.rl_district)
    RelativeLayout rlDistrict;
    @BindView(R.id.machine_room)
    TextView machineRoom;
    @BindView(R.id.rl_machine)
    RelativeLayout rlMachine;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.equipment_id)
    TextView equipmentId;
    @BindView(R.id.tv_qr_code)
    TextView tvQrCode;
    @BindView(R.id.saoma_id)
    ImageView saomaId;
    @BindView(R.id.equipment_ear)
    TextView equipmentEar;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.saoma_area)
    ImageView saomaArea;
    @BindView(R.id.tv_meter_model)
    TextView tvMeterModel;
    @BindView(R.id.rl_meter_model)
    RelativeLayout rlMeterModel;
    @BindView(R.id.ed_enter_current)
    EditText edEnterCurrent;
    @BindView(R.id.select_item)
    RelativeLayout selectItem;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rl_meter_data)
    RelativeLayout rlMeterData;
    /**
     * Shown when a vendor reports bind state 2, which also hides the meter inputs and the OK
     * button. Hidden again when a vendor reports state 1.
     */
    @BindView(R.id.is_bind)
    LinearLayout is_Bind;


    private GridLayoutManager manager;
    /**
     * Refers to the last button built in requestVendorId. Each checked-change listener uses its
     * own index, not this field.
     */
    private RadioButton radioButton;
    /**
     * Raw vendor list from the latest response. vendorNewList is the copy that builds the buttons
     * and serves the listeners.
     */
    private List<AddOperatorsBean.VendorListBean> vendorList;
    private CustomDialog customDialog;
    //扫描回来的数据
    private String qrCode;
    private String barCode;
    //选择回来的数据
    private String areaName;
    private String baseName;
    //用于请求运营商id
    private String baseNo;
    private String areaNo;
    //选择电表类型
    private String eletype;
    /**
     * Set only in the model dialog to the chosen model's name text. The type button and the OK
     * check both need it to be non-null.
     */
    private String eleid;
    private String account;
    /**
     * The picker activities must return these result codes with these request codes, or
     * onActivityResult ignores the result.
     */
    public static int REQUEST_CODE = 38;
    public static int SELECTBASE_REQUEST_CODE = 20;
    public static int RESULT_CODE = 37;
    public static int SELECTBASE_RESULT_CODE = 22;
    private String baseNum;
    private String current;
    /**
     * Vendor id sent as "vendorid". It is reset to 0 at the start of each vendor response and then
     * takes the first vendor's id, or later the id of the vendor the user checks.
     */
    private int id;
    /**
     * Id of the chosen type from specNewList. Reset to 0 whenever a new model is chosen, and sent
     * as "elespec".
     */
    private int typeid;
    /**
     * Id of the chosen entry in eleTypeNewList. It is sent as "eletype" and used to request that
     * model's types.
     */
    private int eleModelId;//电表型号Id
    /**
     * Replaced by the parcelable from each base result. Starts as an empty bean.
     */
    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();
    /**
     * Used only to launch CaptureActivity. onActivityResult checks neither scan request code, and
     * the codes are read in onMoonEvent.
     */
    public static int METER_REQUEST_BARCODE = 1;//条形码
    public static int METER_RESULT_BARCODE = 2;
    public static int METER_REQUEST_QR_CODE = 3;//二维码
    public static int METER_RESULT_QR_CODE = 4;
    /**
     * These three lists are cleared and refilled on each response in the same order as names and
     * nameList, which keeps dialog positions aligned with ids.
     */
    private List<AddOperatorsBean.VendorListBean> vendorNewList = new ArrayList<>();
    private List<MeterModelBean.EleTypeListBean> eleTypeNewList = new ArrayList<>();
    List<MeterTypeBean.SpecListBean> specNewList = new ArrayList<>();
    /**
     * Null until the first model response arrives. Until then showDialog builds the dialog but
     * does not show it.
     */
    private ArrayList<String> names;//型号
    /**
     * Null until the first type response. Rebuilt on each response, so it is empty when the model
     * has no types.
     */
    private ArrayList<String> nameList;//类型
    /**
     * Shared by the area and base clicks. The base click reuses the instance the area click
     * created, along with its extras.
     */
    private Intent intent;
    /**
     * Holds the bind state of whichever vendor the vendor loop looked at last.
     */
    private String isBind;
    private String barNewCode;
    private String from;
    private String companyid;


    @Override
    public int getLayout() {
        return R.layout.activity_add_electric_meter;
    }


    @Override
    public void initView() {
        center.setText(getString(R.string.Add_electric_meter));

    }

    @Override
    public void initData() {
        // account, companyid and the code typed or scanned before are read only when TAG is
        // "METER". Otherwise they stay null and are passed as null to the area picker and to the
        // bind request.
        from = getIntent().getStringExtra("TAG");
        if ("METER".equals(from)) {
            account = getIntent().getStringExtra("account");
            companyid = getIntent().getStringExtra("companyid");
            // Only the QR code is taken from the extras. barCode is filled only by a scan event.
            qrCode = getIntent().getStringExtra("qrCode");
            if (qrCode != null) {
                tvQrCode.setText(qrCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so the text views can be changed directly. A "METER_QR_CODE" event
     * reloads qrCode from shared preferences and any other event reloads barCode. Both labels are
     * then redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEvent messageEvent) {
        if (messageEvent.getContent().equals("METER_QR_CODE")) {
            qrCode = SharePrefrenceUtils.getInstance().getQrCode();
        } else {
            barCode = SharePrefrenceUtils.getInstance().getBarCode();
        }
        // A code that is still null shows its prompt text. For example, if a QR event arrives
        // before any barcode, the barcode label shows the barcode prompt.
        if (qrCode != null) {
            tvQrCode.setText(qrCode);
        } else {
            tvQrCode.setText(getString(R.string.Enter_qr_number));
        }
        if (barCode != null) {
            tvBarcode.setText(barCode);
        } else {
            tvBarcode.setText(getString(R.string.Enter_barcode_number));
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        rlMachine.setOnClickListener(this);
        rlDistrict.setOnClickListener(this);
        saomaArea.setOnClickListener(this);//条形码扫描
        saomaId.setOnClickListener(this);//二维码扫描
        rlMeterModel.setOnClickListener(this);
        rlMeterType.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Area result. The base belongs to the area, so the base label, baseNo and the vendor and
        // meter sections are reset, and the user has to pick a base again.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE && data != null) {
            AreaListBean.ListBean listBean = data.getBundleExtra("AREA").getParcelable("AREA");
            areaName = listBean.getAreaName();
            areaNo = listBean.getAreaNo();
            area.setText(areaName);
            rlMeterData.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            machineRoom.setText(getString(R.string.please_select_base));
            baseNo = null;
        }
        // Base result. Its name is shown, and baseNo and baseNum are copied for the requests that
        // follow.
        if (requestCode == SELECTBASE_REQUEST_CODE && resultCode == SELECTBASE_RESULT_CODE && data != null) {
            baseBean = data.getBundleExtra("BASE").getParcelable("BASE");
            machineRoom.setText(baseBean.getBaseName());
            baseNo = baseBean.getBaseNo();
            baseNum = baseBean.getBasenum();
            // Vendors and models are fetched only when the base has a number. The meter section
            // stays hidden until the vendor response decides whether to show it.
            if (baseNo != null) {
                requestVendorId();
                rlMeterData.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                // This request runs at the same time as the vendor request. It shows no loading
                // dialog of its own but dismisses it when it returns.
                requestGetMeterModel();
            }
        }
    }

    /**
     * 获取运营商
     */
    private void requestVendorId() {
        // Posts the chosen baseNo, encrypted by RequestParam, and rebuilds the radio group from
        // the vendor list it gets back.
        String url = "elemeter/getVendorListByBaseno";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("baseno", baseNo);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            private MyRecyckerViewAdapter recyckerViewAdapter;

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddElectricMeterActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                AddOperatorsBean addOperatorsBean = gson.fromJson(data, AddOperatorsBean.class);
                vendorList = addOperatorsBean.getVendorList();
                // vendorNewList, the buttons and the vendor id are cleared before the null check,
                // so a response without a list leaves no vendor selected.
                vendorNewList.clear();
                radioGroup.removeAllViews();
                id = 0;
                if (vendorList != null) {
                    vendorNewList.addAll(vendorList);
                    radioGroup.setVisibility(View.VISIBLE);
                    //添加运营商的集合
                    for (int i = 0; i < vendorNewList.size(); i++) {

                        // An empty isBind skips both state checks, and that vendor still gets its
                        // button.
                        isBind = vendorNewList.get(i).getIsBind();
                        if (!("".equals(isBind))) {
                            // State 2 shows the bound notice and hides the meter inputs and OK.
                            // The return ends onSuccess, so later vendors get no button. For
                            // example, with states [1, 2, 1] only the first vendor's button is
                            // added.
                            if (Integer.parseInt(isBind) == 2) {
                                is_Bind.setVisibility(View.VISIBLE);
                                rlMeterData.setVisibility(View.GONE);
                                btnOk.setVisibility(View.GONE);
                                return;
                            } else if (Integer.parseInt(isBind) == 1) {
                                rlMeterData.setVisibility(View.VISIBLE);
                                btnOk.setVisibility(View.VISIBLE);
                                is_Bind.setVisibility(View.GONE);

                            }
                        }
                        // Each button is 50dp tall. setMargins takes pixels: 1 vendor gets a left
                        // margin of 50, 2 vendors get 150 on each side, 3 get 100 and 4 get 50.
                        // Five or more vendors get no margins.
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, DpToPxUtils.dpToPx(AddElectricMeterActivity.this, 50));
                        if (vendorNewList.size() == 1) {
                            layoutParams.setMargins(50, 0, 0, 0);
                        } else if (vendorNewList.size() == 2) {
                            layoutParams.setMargins(150, 0, 150, 0);
                        } else if (vendorNewList.size() == 3) {
                            layoutParams.setMargins(100, 0, 100, 0);
                        } else if (vendorNewList.size() == 4) {
                            layoutParams.setMargins(50, 0, 50, 0);
                        }

                        radioButton = new RadioButton(AddElectricMeterActivity.this);
                        radioButton.setButtonDrawable(getResources().getDrawable(R.drawable.selector_radio_button));
                        radioButton.setText(vendorNewList.get(i).getVendorname());
                        radioButton.setTextSize(13f);
                        radioButton.setGravity(Gravity.CENTER);
                        // The button is added first and given its layout params afterwards. The
                        // params replace the group's defaults.
                        radioGroup.addView(radioButton);
                        radioButton.setLayoutParams(layoutParams);
                        final int finalI = i;

                        // The first vendor is checked in advance and its id stored, so id is
                        // already set if the user never taps a button.
                        if (i == 0) {
                            radioGroup.check(radioButton.getId());
                            radioButton.setChecked(true);
                            id = vendorNewList.get(i).getId();
                        }
                        // finalI fixes this button's index. When the button is checked, the vendor
                        // name contains the button's own text, so id becomes that vendor's id.
                        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b)
                                    if (vendorNewList.get(finalI).getVendorname().contains(compoundButton.getText().toString())) {
                                        id = vendorNewList.get(finalI).getId();
                                        LogUtils.e("选中");
                                        LogUtils.e(String.valueOf(vendorNewList.get(finalI).getId()));
                                    }
                            }
                        });

                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                    ToastUtils.show(AddElectricMeterActivity.this, errorMsg);
                }

            }
        });
    }

    /**
     * Has an empty body, and no code shown here calls it.
     */
    private void setRadioButtonView() {
    }

    /**
     * 获取电表型号
     */

    private void requestGetMeterModel() {
        // Sends no parameters and gets back the full list of meter models.
        RequestParam requestParam = new RequestParam();
        String url = "elemeter/getEleType";
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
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
                LogUtils.e(data);
                Gson gson = new Gson();
                // names is rebuilt on every successful response. With no list in the reply it
                // stays empty, and the model dialog opens with no rows.
                names = new ArrayList<>();
                MeterModelBean meterModelBean = gson.fromJson(data, MeterModelBean.class);
                List<MeterModelBean.EleTypeListBean> eleTypeList = meterModelBean.getEleTypeList();
                eleTypeNewList.clear();
                if (eleTypeList != null) {
                    eleTypeNewList.addAll(eleTypeList);
                    for (int i = 0; i < eleTypeNewList.size(); i++) {
                        String eletype = eleTypeNewList.get(i).getEletype();
                        names.add(eletype);
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    ToastUtils.show(AddElectricMeterActivity.this, errorMsg);
                }
            }
        });
    }

    /**
     * 型号请求类型
     */
    private void requestGetMeterType(int eleModelId) {

        // Posts the model id and fills specNewList and nameList with that model's types in the
        // same order.
        String url = "elemeter/getEleSpec";
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("eleTypeId", eleModelId);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddElectricMeterActivity.this, "");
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
                MeterTypeBean meterTypeBean = gson.fromJson(data, MeterTypeBean.class);

                List<MeterTypeBean.SpecListBean> specList = meterTypeBean.getSpecList();
                specNewList.clear();
                // Recreated before the size check, so a reply with no types leaves an empty list
                // rather than the previous model's types.
                nameList = new ArrayList<>();
                if (specList != null && specList.size() != 0) {
                    specNewList.addAll(specList);
                    for (int i = 0; i < specNewList.size(); i++) {
                        String modelname = specNewList.get(i).getModelname();
                        nameList.add(modelname);
                    }
                }
            }


            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    ToastUtils.show(AddElectricMeterActivity.this, errorMsg);
                }

            }
        });

    }

    /**
     * 获取电价
     */
    private void requestGetDefaultElePrice() {
        // No code shown here calls this. It only shows messages and stores no price.
        String url = "/elemeter/getDefaultElePrice";
        RequestParam requestParam = new RequestParam();
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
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
                LogUtils.e(data);
                Gson gson = new Gson();
                ElectricPriceBean electricPriceBean = gson.fromJson(data, ElectricPriceBean.class);

                // Result codes are matched by contains. "0" shows nothing, "1" shows the
                // system-error text and "2" shows the no-default-price text.
                if (!electricPriceBean.getResultCode().contains("0")) {
                    if (electricPriceBean.getResultCode().contains("1")) {
                        ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.system_error));
                    } else if (electricPriceBean.getResultCode().contains("2")) {
                        ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.no_default_price));
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    ToastUtils.show(AddElectricMeterActivity.this, errorMsg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_district:
                // A fresh intent each time. account is null when the screen was opened without TAG
                // "METER".
                intent = new Intent();
                intent.setClass(this, SelectAreaByAccountActivity.class);
                intent.putExtra("account", account);
                intent.putExtra("num", 2);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.rl_machine:
                // areaName is set only by an area result, which needs an earlier area click. So
                // intent already exists here, and setClass points it at the base picker.
                if (areaName == null) {
                    ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.please_select_area));
                } else {
                    intent.setClass(this, SelectMonitorDeviceBaseActivity.class);
                    intent.putExtra("areaNo", areaNo);
                    intent.putExtra("num", 2);
                    intent.putExtra("account", account);
                    startActivityForResult(intent, SELECTBASE_REQUEST_CODE);
                }
                break;
            case R.id.saoma_id://二维码扫描
                // Without the camera permission, an explanation dialog appears instead of the
                // scanner. Its yes button asks for the permission.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    AskForPermission(getString(R.string.user_the_function_need_open_camera_permiss));
                } else {
                    // This local intent hides the field, so the field still holds the intent from
                    // the area and base clicks.
                    Intent intent = new Intent();
                    intent = new Intent(AddElectricMeterActivity.this, CaptureActivity.class);
                    intent.putExtra("TAG", "METER_QR_CODE");
                    startActivityForResult(intent, METER_REQUEST_QR_CODE);
                }
                break;
            case R.id.saoma_area://条形码扫描
                LogUtils.e(String.valueOf(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)));
                LogUtils.e(String.valueOf(PackageManager.PERMISSION_GRANTED));

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    AskForPermission(getString(R.string.user_the_function_need_open_camera_permiss));
                } else {
                    Intent intent = new Intent();
                    intent = new Intent(AddElectricMeterActivity.this, CaptureActivity.class);
                    intent.putExtra("TAG", "METER_BARCODE");
                    startActivityForResult(intent, METER_REQUEST_BARCODE);
                }
                break;

            case R.id.rl_meter_model://型号
                showMyDialog();
                break;
            case R.id.rl_meter_type://类型
                // Types depend on the chosen model, so the type dialog opens only after a model is
                // picked.
                if (eleid != null) {
                    showTypeDialog();
                } else {
                    ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.select_model_meter));
                }
                break;
            case R.id.btn_ok://添加电表
                // Fields are checked in this order: QR code, barcode, type name, model name,
                // current. The first one missing shows its prompt. For example, a QR code with no
                // barcode shows the barcode prompt. baseNo and the vendor id are not checked.
                if (qrCode != null && !"".equals(qrCode)) {

                    if (barCode != null && !"".equals(barCode)) {
                        if (eletype != null && !"".equals(eletype)) {

                            if (eleid != null && !"".equals(eleid)) {
                                // The current is trimmed, so input made only of spaces counts as
                                // empty.
                                current = edEnterCurrent.getText().toString().trim();
                                if (current != null && !"".equals(current)) {
                                    requestBindBaseVendorEleMeter();
                                } else {
                                    ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.Enter_current));
                                }
                            } else {
                                ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.select_model_meter));
                            }
                        } else {
                            ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.select_type_meter));
                        }
                    } else {
                        ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.Enter_barcode_number));
                    }
                } else {
                    ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.Enter_qr_number));
                }
                break;
            default:
                break;
        }

    }

    /**
     * 划出电表类型选择
     */
    private void showTypeDialog() {
        // A tapped position indexes both nameList and specNewList, which were filled in the same
        // order.
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                eletype = nameList.get(position);
                typeid = (specNewList.get(position)).getId();
                txMeterType.setText(eletype);
            }
        }, nameList);
    }


    /**
     * 划出电表型号选择
     */
    private void showMyDialog() {
        // Choosing a row fills eleid and eleModelId from the same position in names and
        // eleTypeNewList.
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvMeterModel.setText(getString(R.string.select_model_meter));
                // Choosing a model stores its name and id and requests that model's types. Any
                // type chosen earlier is cleared.
                eleid = names.get(position);
                eletype = null;
                typeid = 0;
                txMeterType.setText(getString(R.string.select_type_meter));
                tvMeterModel.setText(eleid);
                // If the user picks a type before this new request returns, nameList still holds
                // the previous model's types.
                eleModelId = eleTypeNewList.get(position).getId();
                requestGetMeterType(eleModelId);


            }
        }, names);
    }

    /**
     * The dialog is always built but shown only when the list is non-null and the activity is not
     * finishing. The callers ignore the returned dialog.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {

        SelectDialog dialog = new SelectDialog(AddElectricMeterActivity.this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (names != null && !isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 申请打开照相的权限
     */

    private void AskForPermission(String string) {
        showDialogs(string, getString(R.string.point));
    }

    /**
     * Each call builds a new CustomDialog in customDialog. The yes button asks for the camera
     * permission with request code 1 and the no button just closes the dialog.
     */
    private void showDialogs(String title, String string) {

        customDialog = new CustomDialog(AddElectricMeterActivity.this);
        customDialog.setTitle(title);
        customDialog.setMessage(string);

        customDialog.setYesOnclickListener(getResources().getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {//权限
                ActivityCompat.requestPermissions(AddElectricMeterActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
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
     * 绑定电表
     */
    private void requestBindBaseVendorEleMeter() {
        //获取后12位的条码
        if (barCode.length() > 12) {
            // Example: a 20-character barcode gives substring(8), which keeps characters 8 to 19.
            // A code of 12 characters or fewer is sent whole.
            barNewCode = barCode.substring(barCode.length() - 12);
            LogUtils.e(barNewCode);
        } else {
            barNewCode = barCode;
        }

        String url = "elemeter/bindBaseVendorEleMeter";
        RequestParam requestParam = new RequestParam();
        // price is sent as an empty string, and the full barcode goes as "eleno" while the trimmed
        // one goes as "eleaddr".
        requestParam.putStr("price", "");
        requestParam.putStr("eleno", barCode);
        requestParam.putStr("baseno", baseNo);
        // "eletype" carries the eleTypeList (model) id and "elespec" the specList id, as the other
        // meter screens send them.
        requestParam.putInt("eletype", eleModelId);
        requestParam.putInt("elespec", typeid);
        requestParam.putStr("current", current);
        requestParam.putStr("eleaddr", barNewCode);
        requestParam.putInt("vendorid", id);
        requestParam.putStr("companyid", companyid);
        // The scanned or passed-in QR code is sent as the terminal number.
        requestParam.putStr("terminalno", qrCode);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddElectricMeterActivity.this, "");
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
                ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);
                // Result codes "0" to "6" each show their own message. Any other code shows
                // nothing.
                if (resultCodeBean.getResultCode().equals("0")) {//成功
                    ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.meter_added));
                } else if (resultCodeBean.getResultCode().equals("1")) {
                    ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.machine_room_bound));
                } else if (resultCodeBean.getResultCode().equals("2")) {
                    ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.Parameter_missing));
                } else if (resultCodeBean.getResultCode().equals("3")) {
                    ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.free_meter));
                } else if (resultCodeBean.getResultCode().equals("4")) {
                    ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.meter_already_exists));
                } else if (resultCodeBean.getResultCode().equals("5")) {
                    ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.machine_room_operator));
                } else if (resultCodeBean.getResultCode().equals("6")) {
                    ToastUtils.show(AddElectricMeterActivity.this, getString(R.string.bound_other_electricity));
                }
                // The screen closes after every parsed response, whether the bind worked or not.
                finish();

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                    ToastUtils.show(AddElectricMeterActivity.this, errorMsg);
                }
            }
        });

    }


}
