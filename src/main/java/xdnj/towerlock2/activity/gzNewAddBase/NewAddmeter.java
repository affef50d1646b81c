/*
 * Screen for adding an electricity meter to a base or, when the chage extra contains "yes",
 * replacing an existing one. On start it reads the intent extras, stores the base number, and
 * loads meter types and operators from the server; picking a type then loads that type's specs.
 * The barcode and accounting-point number arrive through EventBus events or activity results from
 * the scanner and list screens, and with tag 0 the number is generated from the barcode and the
 * chosen type. The OK button validates the fields, after which inputSuccess sends either an add
 * request, followed by a bind request for the accounting point, or an update request. Arrow icons
 * rotate open when a picker opens and rotate back on a DIALOG event.
 */
package xdnj.towerlock2.activity.gzNewAddBase;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.activity.gzNewAddBase.Gz_baozhangdian_meterActivity;
import xdnj.towerlock2.activity.gzNewAddBase.NewAddBaseApi.NewAddBaseApi;
import xdnj.towerlock2.bean.MeterManagerNewBean;
import xdnj.towerlock2.bean.MeterModelBean;
import xdnj.towerlock2.bean.MeterNewBean;
import xdnj.towerlock2.bean.MeterTypeBean;
import xdnj.towerlock2.bean.MyEnterEvent;
import xdnj.towerlock2.bean.MyEvent;
import xdnj.towerlock2.bean.NewMeterBean;
import xdnj.towerlock2.bean.OpreatorBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Implements OnClickListener itself, so one onClick switch on the view id handles the back button,
 * the two accounting-point buttons, the three picker rows and OK; initListener registers it on
 * each.
 */
public class NewAddmeter extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.equipment_ear_new)
    TextView equipmentEar;
    @BindView(R.id.tv_barcode_new)
    TextView tvBarcode;
    @BindView(R.id.tv_operator_new)
    TextView tvOperator;
    @BindView(R.id.rl_operator_new)
    RelativeLayout rlOperator;
    @BindView(R.id.tv_meter_model_new)
    TextView tvMeterModel;
    @BindView(R.id.rl_meter_model_new)
    RelativeLayout rlMeterModel;
    @BindView(R.id.tx_meter_type_new)
    TextView tvMeterType;
    @BindView(R.id.rl_meter_type_new)
    RelativeLayout rlMeterType;
    @BindView(R.id.ed_enter_current_new)
    EditText edEnterCurrent;
    @BindView(R.id.select_item_new)
    RelativeLayout selectItem;
    @BindView(R.id.btn_ok_new)
    Button btnOk;
    @BindView(R.id.rl_meter_data_new)
    RelativeLayout rlMeterData;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.ed_input_new)
    EditText edInput;
    @BindView(R.id.rl_input_used_new)
    RelativeLayout rlInputUsed;
    @BindView(R.id.imageview_new)
    ImageView imageview;
    @BindView(R.id.imageview1_new)
    ImageView imageview1;
    @BindView(R.id.imageview2_new)
    ImageView imageview2;

    @BindView(R.id.tv_baozhangdian)
    ImageButton tv_baozhangdian;
    @BindView(R.id.tv_baozhangdian_go)
    RelativeLayout tv_baozhangdian_go;
    @BindView(R.id.edit_baozhangdian)
    EditText edit_baozhangdian;

    @BindView(R.id.tv_baozhangsm)
    ImageView tv_baozhangsm;
    @BindView(R.id.tx_right)
    TextView txRight;
    /**
     * Operator names shown in the picker, kept index-aligned with listBeen so a picked position
     * maps to a vendor id; both are cleared and refilled together.
     */
    private List<String> names = new ArrayList<>();
    /**
     * Meter type names for the type picker, index-aligned with eleTypeNewList. Stays null until
     * the first type response, and every opening of the picker checks for null or empty first.
     */
    private List<String> meterList;
    /**
     * Spec names for the spec picker, index-aligned with specNewList. Set to null whenever a new
     * type is picked, so showTypeDialog does nothing until that type's specs have arrived.
     */
    private List<String> modelList;
    private List<MeterModelBean.EleTypeListBean> eleTypeNewList = new ArrayList<>();
    private List<MeterTypeBean.SpecListBean> specNewList = new ArrayList<>();

    private List<OpreatorBean.VendorListBean> listBeen = new ArrayList<>();
    private int CONNECT_ADN_END_TIME = 500;


    /**
     * Both stay 0 until picked, and the OK button treats 0 as not selected; eleModelId takes the
     * id from eleTypeNewList, typeid the temid from specNewList.
     */
    private int eleModelId, typeid;//电表类型Id，型号Id
    /**
     * chage comes from the intent: containing "yes" selects replace mode and containing "no" add
     * mode throughout the class. barCode is the meter number, and barNewCode is the 12-character
     * tail sent as the address.
     */
    private String txData, current, chage, meterId, eleno, barCode, barNewCode, vendorName;
    private int vendorid, lockType;
    private String bluetoothlogo;

    private BleOperate bleOperate;
    private int status = 0;
    private int oldelevalue, newelevalue;
    private int meterNum;//电表编号
    /**
     * Slot numbers already used at this base, from the intent. A size of 4 blocks adding, and
     * meterNum is the lowest of 1 to 4 that is absent from it.
     */
    private ArrayList<Integer> list;
    private int meterPosition;

    private String baseNo, eleid;
    private String oldMeterValue;

    /**
     * Each flag records that its arrow icon was rotated open, so EnterToken rotates back only
     * those icons.
     */
    private boolean imageviewSelect = false;
    private boolean imageview1Select = false;
    private boolean imageview2Select = false;
    private RotateAnimation rotateAnimation;
    /**
     * Position of the last arrow rotated open; nonzero values tell EnterToken that an open
     * animation is pending, and it resets both to 0.
     */
    private float x, y;

    /**
     * Where the accounting-point number came from: 1 scanned with the barcode, 2 picked from the
     * list screen, 0 still to be generated in showModleDialog from the barcode and the chosen
     * type.
     */
    int tag = 0;
    String code22;
    String gzEleUuid;
    String gzEleNo;
    @BindView(R.id.baozhangdian_new)
    TextView baozhangdianNew;
    @BindView(R.id.edit_baozhangdiannull)
    EditText editBaozhangdiannull;
    @BindView(R.id.baozhangdiantit)
    TextView baozhangdiantit;
    @BindView(R.id.ed_input_ele_mul)
    EditText edInputEleMul;
    @BindView(R.id.rl_input_ele_mul)
    RelativeLayout rlInputEleMul;
    @BindView(R.id.ll_eleMul)
    LinearLayout llEleMul;

    @Override
    public int getLayout() {
        return R.layout.activity_new_addmeter;
    }

    @Override
    public void initView() {
        // Reads chage, so initData must already have set it; replace mode hides the
        // accounting-point row and the multiplier block, which only addMeterRequest reads.
        if (chage.contains("yes")) {
            center.setText(getString(R.string.Replace));
            tv_baozhangdian_go.setVisibility(View.GONE);
            llEleMul.setVisibility(View.GONE);
        } else {
            center.setText("添加报账点电表");
        }
    }

    @Override
    public void initData() {
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Keeps the reading a plain decimal with at most two places. Example: "3.456" has
            // three digits after the point, so it is cut to indexOf(".") + 3 = 4 characters,
            // giving "3.45". A lone "." becomes "0.", and "05" becomes "0". Each setText fires
            // this watcher again, and the rerun finds nothing left to change.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        edInput.setText(s);
                        edInput.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edInput.setText(s);
                    edInput.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero may only be followed by the point; anything else is dropped
                    // and just the zero is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edInput.setText(s.subSequence(0, 1));
                        edInput.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        status = 2;
        // The four possible slot numbers; removing the used ones from a copy leaves the free
        // slots. Example: list [1, 2] leaves [3, 4], so meterNum is 3. When all four are used,
        // meterNum stays 0.
        ArrayList<Integer> integerArrayList = new ArrayList<>();
        integerArrayList.add(1);
        integerArrayList.add(2);
        integerArrayList.add(3);
        integerArrayList.add(4);

        bleOperate = new BleOperate();

        Bundle extras = getIntent().getExtras();
        list = extras.getIntegerArrayList("list");
        Collection<Integer> exists = new ArrayList<>(integerArrayList);
        exists.removeAll(list);
        Object[] objects = exists.toArray();
        if (objects.length != 0) {
            meterNum = (int) objects[0];
            LogUtils.e("集合中的第一个元素" + meterNum);
        }
        // String.valueOf turns a missing extra into the text "null", so these fields are set to
        // non-null text; such a chage contains neither "yes" nor "no".
        chage = String.valueOf(extras.getString("chage"));
        meterId = String.valueOf(extras.getString("meterId"));
        baseNo = String.valueOf(extras.getString("baseNo"));
        bluetoothlogo = String.valueOf(extras.getString("bluetoothlogo"));
        if (chage.contains("yes")) {
            // Replace mode takes the operator name, vendor id and meter id from the entry at
            // position in the passed list; the operator row ignores taps in this mode, so these
            // values are kept.
            MeterManagerNewBean meterManagerNewBean = (MeterManagerNewBean) extras.getSerializable("chageList");
            meterPosition = extras.getInt("position");
            MeterManagerNewBean.ElemeterInfoListBean elemeterInfoListBean = meterManagerNewBean.getElemeterInfoList().get(meterPosition);
            tvOperator.setText(elemeterInfoListBean.getVendorName());
            vendorid = elemeterInfoListBean.getVendorid();
            eleid = elemeterInfoListBean.getEleid();
            requestGetMeterModel();
        }
        // Stored before requestOpreatorMethord, which reads the base number back from preferences
        // rather than from this field.
        SharePrefrenceUtils.getInstance().setBaseNum(baseNo);
        requestGetMeterModel();
        requestOpreatorMethord();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        rlOperator.setOnClickListener(this);
        rlMeterType.setOnClickListener(this);
        rlMeterModel.setOnClickListener(this);
        tv_baozhangdian_go.setOnClickListener(this);
        tv_baozhangdian.setOnClickListener(this);
        tv_baozhangsm.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEvent messageEvent) {
        String content = messageEvent.getContent();
        if (content.equals("ADD_NEW_METER")) {
            // The stored barcode may be "eleno,eleno22"; the meter number is the first part.
            barCode = SharePrefrenceUtils.getInstance().getBarCode().split(",")[0];
            tvBarcode.setText(barCode);
        }

        if (content.equals("ADD_NEW_METER_BAOZHANGDIAN")) {
            String[] codes = SharePrefrenceUtils.getInstance().getbzCode().split(",");
            this.code22 = codes[0];
            this.barCode = codes[1];
            // A scanned number locks its field and sets tag 1. An empty one unlocks the field,
            // sets tag 0 and opens the type picker, because picking a type is what generates the
            // number from the barcode; this mirrors the 717 branch of onActivityResult.
            if (!code22.equals("")) {
                edit_baozhangdian.setText(code22);
                tvBarcode.setText(barCode);
                edit_baozhangdian.setEnabled(false);
                tvBarcode.setEnabled(true);
                tag = 1;
            } else {
                edit_baozhangdian.setText("");
                tvBarcode.setText(barCode);
                tag = 0;
                imageview1Select = true;
                edit_baozhangdian.setEnabled(true);
                tvBarcode.setEnabled(false);
                // Rotates the type arrow open and records its position, as a tap on the type row
                // does; the picker itself opens only if the types have loaded.
                rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(500);
                rotateAnimation.setFillAfter(true);
                imageview1.startAnimation(rotateAnimation);
                x = imageview1.getX();
                y = imageview1.getY();
                if (meterList != null && meterList.size() != 0) {
                    showModleDialog();
                }
            }

        }
    }

    //获取电表型号配置
    private void requestGetMeterModel() {
        // Sends no parameters. On success the type list and meterList are rebuilt in the same
        // order, so picker positions map to type ids; a response without a list leaves both empty
        // and the picker stays closed.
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
                meterList = new ArrayList<>();
                MeterModelBean meterModelBean = gson.fromJson(data, MeterModelBean.class);
                List<MeterModelBean.EleTypeListBean> eleTypeList = meterModelBean.getEleTypeList();
                eleTypeNewList.clear();
                if (eleTypeList != null) {
                    eleTypeNewList.addAll(eleTypeList);


                    for (int i = 0; i < eleTypeNewList.size(); i++) {
                        String eletype = eleTypeNewList.get(i).getEletype();

                        meterList.add(eletype);

                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    ToastUtils.show(NewAddmeter.this, errorMsg);
                }
            }
        });
    }

    //获取电表型号
    private void requestGetMeterType(int eleModelId) {
        // Fetches the specs of one type. The spinner shown before the request is dismissed in
        // every callback.
        String url = "elemeter/getEleSpec";
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("eleTypeId", eleModelId);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(NewAddmeter.this, "");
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

                // modelList is replaced even when the response has no specs, so showTypeDialog
                // then opens an empty list rather than doing nothing.
                specNewList.clear();
                modelList = new ArrayList<>();

                if (specList != null && specList.size() != 0) {
                    specNewList.addAll(specList);


                    for (int i = 0; i < specNewList.size(); i++) {
                        String modelname = specNewList.get(i).getModelname();
                        modelList.add(modelname);
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    ToastUtils.show(NewAddmeter.this, errorMsg);
                }
            }
        });
    }

    /**
     * Loads the operators for the base number held in preferences, so it depends on initData
     * having stored baseNo first. Errors are only logged, not shown.
     */
    private void requestOpreatorMethord() {
        String url = "elemeter/getVendorListByBaseno2";
        String baseNum = SharePrefrenceUtils.getInstance().getBaseNum();
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("baseno", baseNum);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(NewAddmeter.this, "");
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
                OpreatorBean opreatorBean = gson.fromJson(data, OpreatorBean.class);
                listBeen.clear();
                names.clear();
                // Any missing part of the response leaves both lists empty.
                if (opreatorBean != null && opreatorBean.getVendorList() != null
                        && opreatorBean.getVendorList().size() != 0) {
                    listBeen.addAll(opreatorBean.getVendorList());
                    for (int i = 0; i < listBeen.size(); i++) {
                        String modelname = listBeen.get(i).getVendorname();
                        names.add(modelname);

                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterToken(MyEnterEvent messageEvent) {
        String message = (String) messageEvent.getMessage();
        if (message.contains("DIALOG") && x != 0 && y != 0) {
            rotateAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);
            rotateAnimation.setFillAfter(true);
            if (imageviewSelect) {
                imageviewSelect = false;
                imageview.startAnimation(rotateAnimation);
            }
            if (imageview1Select) {
                imageview1Select = false;
                imageview1.startAnimation(rotateAnimation);
            }
            if (imageview2Select) {
                imageview2Select = false;
                imageview2.startAnimation(rotateAnimation);
            }
            x = 0;
            y = 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            // The returned data is handled under result code 626 in onActivityResult.
            case R.id.tv_baozhangdian:
                Intent intent = new Intent(this, Gz_baozhangdian_meterActivity.class);
                intent.putExtra("baseNo", baseNo);
                startActivityForResult(intent, 626);
                break;
            // The scanner is started with the tag ADD_NEW_METER_BAOZHANGDIAN; its result is
            // handled under result code 717 in onActivityResult.
            case R.id.tv_baozhangsm:
                Intent intent2 = new Intent();
                intent2.setClass(this, CaptureActivity.class);
                intent2.putExtra("TAG", "ADD_NEW_METER_BAOZHANGDIAN");
                intent2.putExtra("baseNo", baseNo);
                startActivityForResult(intent2, 717);
                break;

            case R.id.rl_operator_new:
                // Only add mode lets the operator be chosen, and only once a barcode exists; the
                // arrow turns and its position is saved before the picker opens.
                if (chage.contains("no")) {
                    if (barCode != null && !"".equals(barCode)) {
                        imageviewSelect = true;
                        rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(500);
                        rotateAnimation.setFillAfter(true);
                        imageview.startAnimation(rotateAnimation);
                        x = imageview.getX();
                        y = imageview.getY();
                        showOpreatorDialog();
                    } else {
                        ToastUtils.show(this, getString(R.string.Enter_barcode_number));
                    }
                }

                break;

            case R.id.rl_meter_model_new:
                if (chage.contains("no")) {
                    if (barCode != null && !"".equals(barCode)) {
                        imageview1Select = true;
                        rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(500);
                        rotateAnimation.setFillAfter(true);
                        imageview1.startAnimation(rotateAnimation);
                        x = imageview1.getX();
                        y = imageview1.getY();
                        if (meterList != null && meterList.size() != 0) {
                            showModleDialog();
                        }
                    } else {
                        ToastUtils.show(this, getString(R.string.Enter_barcode_number));
                    }
                } else {
                    imageview1Select = true;
                    rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(500);
                    rotateAnimation.setFillAfter(true);
                    imageview1.startAnimation(rotateAnimation);
                    x = imageview1.getX();
                    y = imageview1.getY();
                    if (meterList != null && meterList.size() != 0) {
                        showModleDialog();
                    }
                }

                break;
            case R.id.rl_meter_type_new:
                // The spec picker needs a chosen type, since its list comes from
                // requestGetMeterType for that type.
                if (eleModelId != 0) {
                    imageview2Select = true;
                    rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(500);
                    rotateAnimation.setFillAfter(true);
                    imageview2.startAnimation(rotateAnimation);
                    x = imageview2.getX();
                    y = imageview2.getY();
                    showTypeDialog();
                } else {
                    ToastUtils.show(this, getString(R.string.select_type_meter));
                }

                break;

            case R.id.btn_ok_new:
                // Checks run in order and only the first failure is shown. Add mode also needs an
                // operator and a free slot; replace mode takes its operator from the passed meter
                // entry and skips both checks.
                current = edEnterCurrent.getText().toString().trim();
                if (chage.contains("no")) {
                    if (barCode == null || "".equals(barCode)) {
                        ToastUtils.show(this, getString(R.string.Enter_barcode_number));
                    } else if (vendorid == 0) {
                        ToastUtils.show(this, getString(R.string.please_select_operator));
                    } else if (eleModelId == 0) {
                        ToastUtils.show(this, getString(R.string.select_type_meter));
                    } else if (typeid == 0) {
                        ToastUtils.show(this, getString(R.string.select_model_meter));
                    } else if (current == null || "".equals(current)) {
                        ToastUtils.show(this, getString(R.string.Enter_current));
                    } else if (list.size() == 4) {
                        ToastUtils.show(this, getString(R.string.meters_most));
                    } else {
                        // The loading dialog shown here is dismissed at once by inputSuccess,
                        // which then starts the request with its own spinner.
                        LoadingDialog.show(this, getString(R.string.Enter_data));
                        inputSuccess();
                    }
                } else {
                    if (barCode == null || "".equals(barCode)) {
                        ToastUtils.show(this, getString(R.string.Enter_barcode_number));
                    } else if (eleModelId == 0) {
                        ToastUtils.show(this, getString(R.string.select_type_meter));
                    } else if (typeid == 0) {
                        ToastUtils.show(this, getString(R.string.select_model_meter));
                    } else if (current == null || "".equals(current)) {
                        ToastUtils.show(this, getString(R.string.Enter_current));
                    } else {
                        LoadingDialog.show(this, getString(R.string.Enter_data));
                        inputSuccess();
                    }
                }
                break;
        }
    }

    private void addMeterRequest() {
        // The address is the last 12 characters of the barcode. Example: "00123456789012" (14
        // characters) gives "123456789012"; a barcode of 12 characters or fewer is used as is.
        if (barCode.length() > 12) {
            barNewCode = barCode.substring(barCode.length() - 12);
            LogUtils.e(barNewCode);
        } else {
            barNewCode = barCode;
        }
        // An empty or non-numeric multiplier counts as 0 and gets the range message. The
        // accepted range is 1 to 40 inclusive.
        double eleMul;
        try {
            eleMul = Double.parseDouble(edInputEleMul.getText().toString());
        } catch (NumberFormatException e) {
            eleMul = 0;
        }
        if (eleMul < 1 || eleMul > 40) {
            ToastUtils.show(this, "电表倍数为1~40之间");
        } else {
            // The old reading is required in add mode; in replace mode chageMeterMethord sends 0
            // when it is empty.
            if (edInput.getText() != null && !"".equals(edInput.getText().toString().trim())
            ) {
                String url = "elemeter/addEle";
                RequestParam requestParam = new RequestParam();
                String uuid = SharePrefrenceUtils.getInstance().getUUID();
                requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
                requestParam.putStr("terminaluuid", uuid);
                // eleno carries the full barcode and eleaddr the 12-character tail computed above;
                // terminaluuid and companyid come from preferences.
                requestParam.putStr("eleno", barCode);
                requestParam.putStr("eleaddr", barNewCode);
                requestParam.putInt("vendorid", vendorid);
                requestParam.putInt("eletype", eleModelId);
                requestParam.putInt("elespec", typeid);
                requestParam.putDouble("current", Double.parseDouble(current));
                requestParam.putDouble("oldelevalue", Double.parseDouble(edInput.getText().toString()));
                requestParam.putDouble("newelevalue", 0.0);
                // The multiplier goes out as the text of the double, so an entry of 5 is sent as
                // "5.0".
                requestParam.putStr("amplify", eleMul + "");

                OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(NewAddmeter.this, "");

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

                        // Any response containing the text errorCode gets the single-meter message
                        // before JSON parsing is tried.
                        boolean errorCode = data.contains("errorCode");
                        if (errorCode) {
                            ToastUtils.show(NewAddmeter.this, "目前只能绑定一个电表");
                        } else {
                            // Parsed only when the errorCode check passes; a null bean shows
                            // nothing at all.
                            MeterNewBean meterNewBean = gson.fromJson(data, MeterNewBean.class);
                            if (meterNewBean != null) {
                                String elsq = meterNewBean.getEleid();
                                // Result "0" is success; the new meter's id elsq is then bound to
                                // the accounting-point number in the text field.
                                if (meterNewBean.getResult().equals("0")) {
                                    ToastUtils.show(NewAddmeter.this, getString(R.string.add_success));
                                    // Uses whatever number is in the field at this moment, whether
                                    // it was scanned, picked or generated.
                                    NewAddBaseApi.AddandBindGzMeter(edit_baozhangdian.getText().toString(), elsq, baseNo, new BaseCallback() {
                                        @Override
                                        public void onRequestBefore() {
                                            LoadingDialog.show(NewAddmeter.this, "");
                                        }

                                        @Override
                                        public void onFailure(Request request, Exception e) {
                                            LoadingDialog.dimiss();
                                        }

                                        @Override
                                        public void onSuccess(Response response, String data) {
                                            LogUtils.e("++++++++++++++++++++++++++++++绑定" + data);

                                            Gson gson = new Gson();
                                            Map<String, String> map = gson.fromJson(data, Map.class);
                                            // A resultCode of "0" is success and "3" has its own
                                            // message; any other value, or none, counts as
                                            // failure.
                                            if (map.get("resultCode") != null) {
                                                if (map.get("resultCode").equals("0")) {
                                                    ToastUtils.show(NewAddmeter.this, "绑定报账点电表成功");
                                                } else if (map.get("resultCode").equals("3")) {
                                                    ToastUtils.show(NewAddmeter.this, "该点位没有绑定报账点");
                                                } else {
                                                    ToastUtils.show(NewAddmeter.this, "绑定报账点电表失败");
                                                }
                                            } else {
                                                ToastUtils.show(NewAddmeter.this, "绑定报账点电表失败");
                                            }

                                            // The spinner is dismissed only after the toast,
                                            // whatever the result code.
                                            LoadingDialog.dimiss();
                                        }

                                        @Override
                                        public void onError(Response response, String errorMsg) {
                                            LoadingDialog.dimiss();
                                        }
                                    });

                                    // Runs right after the bind request is sent, without waiting
                                    // for it; that request's toasts appear after the screen
                                    // closes.
                                    finish();
                                } else {
                                    ToastUtils.show(NewAddmeter.this, getString(R.string.add_failure));
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                        // Server errors are only logged here, whereas the replace request shows
                        // them.
                        if (errorMsg != null) {
                            LogUtils.e(errorMsg);
                        }
                    }
                });

            } else {
                ToastUtils.show(this, getString(R.string.please_input_ele_value));
            }
        }


    }

    /**
     * Sends the replacement: the same fields as addMeterRequest plus eleid, but under the keys
     * eletypeid and elespecid, and without the multiplier or the accounting point.
     */
    private void chageMeterMethord() {

        if (barCode.length() > 12) {
            barNewCode = barCode.substring(barCode.length() - 12);
            LogUtils.e(barNewCode);
        } else {
            barNewCode = barCode;
        }
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        requestParam.putStr("terminaluuid", SharePrefrenceUtils.getInstance().getUUID());
        requestParam.putStr("eleid", eleid);
        requestParam.putStr("eleno", barCode);
        requestParam.putStr("eleaddr", barNewCode);
        requestParam.putInt("vendorid", vendorid);
        requestParam.putInt("eletypeid", eleModelId);
        requestParam.putInt("elespecid", typeid);
        requestParam.putDouble("current", Double.parseDouble(current));
        // An empty old reading is sent as 0.00 here, where addMeterRequest refuses to send.
        if (edInput.getText().length() == 0) {
            requestParam.putDouble("oldelevalue", 0.00);
        } else {
            requestParam.putDouble("oldelevalue", Double.parseDouble(edInput.getText().toString()));
        }
        requestParam.putDouble("newelevalue", 0.0);
        String url = "elemeter/updateEle";
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(NewAddmeter.this, "");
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
                NewMeterBean meterBean = gson.fromJson(data, NewMeterBean.class);
                // A missing result counts as failure; success closes the screen.
                if (meterBean.getResult() != null && meterBean.getResult().equals("0")) {
                    ToastUtils.show(NewAddmeter.this, getString(R.string.success));
                    NewAddmeter.this.finish();
                } else {
                    ToastUtils.show(NewAddmeter.this, getString(R.string.failed));
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    ToastUtils.show(NewAddmeter.this, errorMsg);
                }
            }
        });
    }

    private void showTypeDialog() {
        // Null means the specs for the current type have not arrived yet, so the tap is ignored.
        if (modelList == null) {
            return;
        }
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // specNewList and modelList are filled in one loop, so the same position gives the
                // spec id and its name.
                typeid = specNewList.get(position).getTemid();
                tvMeterType.setText(getString(R.string.select_model_meter));
                txData = modelList.get(position);
                tvMeterType.setText(txData);
            }


        }, modelList);
    }

    private void showModleDialog() {
        showDialog(new SelectDialog.SelectDialogListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a type stores its id and, with tag 0, rebuilds the accounting-point
                // number from the barcode. The first literal type name maps to "1", the second to
                // "2" and any other to "3"; a result that is not 22 characters long gets a toast
                // and the field is left unchanged.
                tvMeterModel.setText(getString(R.string.select_type_meter));
                eleModelId = eleTypeNewList.get(position).getId();
                txData = meterList.get(position);
                tvMeterModel.setText(txData);
                if (tag == 0) {
                    String typeel;
                    if (txData.equals("单相表")) {
                        typeel = "1";

                    } else if (txData.equals("三相表")) {
                        typeel = "2";

                    } else {
                        typeel = "3";

                    }
                    code22 = getMeterNum2(barCode, typeel);
                    if (code22 != null && code22.length() == 22) {
                        edit_baozhangdian.setText(code22);
                    } else {
                        ToastUtils.show(NewAddmeter.this, "扫码或输入有误");
                    }

                }
                // Clearing modelList before the spec request keeps the old type's specs out of the
                // spec picker until the new ones arrive.
                modelList = null;
                requestGetMeterType(eleModelId);
            }
        }, meterList);
    }

    //由表号和电表类型生成报账点编号，末位为校验位
    public static String getMeterNum2(String eleno, String eleType) {
        // Inserts at index 0 each time, so the result reads "044", then the type code ("101",
        // "301" or "401"), then "000", then eleno, then the check digit. Example: eleno
        // "123456789012" with type "1" gives the 21 characters "044101000123456789012" and check
        // digit 0, so "0441010001234567890120". Returns null for a blank eleno or type.
        if (isNotBlank(eleno) && isNotBlank(eleType)) {
            StringBuffer sb = new StringBuffer(eleno);
            sb.insert(0, "000");
            if ("1".equals(eleType)) {
                sb.insert(0, "101");
            } else if ("2".equals(eleType)) {
                sb.insert(0, "301");
            } else {
                sb.insert(0, "401");
            }
            sb.insert(0, "044");
            int ack = getAck(sb);
            sb.append(ack);
            return sb.toString();
        }
        return null;
    }

    private static boolean isNotBlank(String str) {
        // Whitespace-only text counts as blank, as do null and empty text.
        return str != null && str.length() > 0 && str.trim().length() > 0;
    }

    //校验位：偶数位乘3、奇数位乘1求和，取补到10的个位
    private static int getAck(StringBuffer sb) {
        int sum = 0;
        // Only a 21-character body is weighted; any other length leaves sum at 0, so the check
        // digit comes out 0.
        if (sb.length() == 21) {

            char[] ch = sb.toString().toCharArray();
            for (int i = 0; i < ch.length; i++) {
                // Indexes count from 0, so weight 3 goes to the 1st, 3rd, 5th and later
                // odd-numbered characters. For "044101000123456789012" the sum is 26 × 3 + 32 =
                // 110.
                if (i % 2 == 0) {
                    sum = sum + Integer.parseInt(ch[i] + "") * 3;
                } else {
                    sum = sum + Integer.parseInt(ch[i] + "") * 1;
                }
            }
        }
        // Distance to the next multiple of 10; a sum of 110 gives 10, which becomes 0.
        int ack = 10 - (sum % 10);
        if (ack == 10) {
            ack = 0;
        }
        return ack;
    }

    //显示供应商dialog
    private void showOpreatorDialog() {
        // A picked position gives both the name shown and, from listBeen, the vendor id that the
        // OK check and the requests use.
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tvOperator.setText(getString(R.string.please_select_operator));
                txData = names.get(position);
                vendorid = listBeen.get(position).getId();
                tvOperator.setText(txData);

            }

        }, names);
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way;
     * the callers here ignore the return value.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void connectBluetooth() {
        if (BleModule.getInstance().getConnectionType() == BluetoothProfile.STATE_DISCONNECTED) {
            LoadingDialog.dimiss();
            ToastUtils.show(this, "蓝牙连接中断");
        } else if (BleModule.getInstance().getConnectionType() == 34) {
            inputSuccess();
        } else if (BleModule.getInstance().getConnectionType() != BluetoothProfile.STATE_DISCONNECTED) {
            if (chage.contains("yes")) {
                bleOperate.eleEnterEleId("XDYS1234", "0" + String.valueOf(list.get(meterPosition)), barCode);
            } else {
                bleOperate.eleEnterEleId("XDYS1234", "0" + String.valueOf(meterNum), barCode);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMoonEvent(MessageEvent messageEvent) {
        if ("BleModule".equals(messageEvent.getTag())) {
            Gson gson = new Gson();
            Map<String, String> map = new HashMap<>();
            Map<String, String> map1 = gson.fromJson(messageEvent.getMessage().toString(), map.getClass());
            if ("28".equals(map1.get("cmd")) && "true".equals(map1.get("status"))) {
                ToastUtils.show(this, getString(R.string.Successful_entry));
                inputSuccess();
            }
        }
    }

    /**
     * Single entry point to the server step; it closes any loading dialog first, then picks the
     * update or the add request based on chage.
     */
    private void inputSuccess() {
        LoadingDialog.dimiss();
        if (chage.contains("yes")) {
            chageMeterMethord();
        } else {
            addMeterRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery to the three @Subscribe methods once the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches key on the result code. 626 is a picked accounting point: its number fills the
        // field, the barcode is cleared and tag becomes 2.
        if (resultCode == 626) {
            if (data != null) {

                gzEleUuid = null;
                gzEleNo = data.getStringExtra("elemeterNo");
                gzEleUuid = data.getStringExtra("elemeteruuid");
                edit_baozhangdian.setText(gzEleNo);
                barCode = null;
                tvBarcode.setText("");
                tag = 2;
            }
        }
        if (resultCode == 717) {
            if (data != null) {
                barCode = data.getStringExtra("subcode");
                code22 = data.getStringExtra("code");
                // Same handling as the ADD_NEW_METER_BAOZHANGDIAN event, with subcode as the
                // barcode and code as the accounting-point number.
                if (!code22.equals("")) {
                    edit_baozhangdian.setText(code22);
                    tvBarcode.setText(barCode);
                    edit_baozhangdian.setEnabled(false);
                    tvBarcode.setEnabled(true);
                    tag = 1;
                } else {
                    edit_baozhangdian.setText("");
                    tvBarcode.setText(barCode);
                    tag = 0;
                    edit_baozhangdian.setEnabled(true);
                    tvBarcode.setEnabled(false);
                    imageview1Select = true;
                    rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(500);
                    rotateAnimation.setFillAfter(true);
                    imageview1.startAnimation(rotateAnimation);
                    x = imageview1.getX();
                    y = imageview1.getY();
                    if (meterList != null && meterList.size() != 0) {
                        showModleDialog();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through NewAddmeter$$ViewBinder; the fields are usable only
        // after this call.
        ButterKnife.bind(this);
    }

    BluetoothAdapter.LeScanCallback le = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            LogUtils.e("aaa" + bluetoothDevice.getName());
            if (bluetoothlogo.equals(bluetoothDevice.getName())) {
                BleModule.getInstance().stopScan(le);
                BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
            }
        }

    };

}
