/*
 * Screen for registering a new electricity meter at a base station, or for replacing an existing
 * one when the intent's chage extra contains "yes". A scanned barcode arrives as an EventBus
 * MyEvent, which fills eleno and starts two chained loads: the operator list, then the meter-type
 * list. The user picks operator, type (which loads that type's specs) and spec, which fill
 * vendorid, eleModelId and typeid, then types the current and readings. OK checks those fields and
 * writes the meter number to the connected Bluetooth device. Only after a BleModule MessageEvent
 * reports the write succeeded does it post elemeter/addEle or elemeter/updateEle.
 */
package xdnj.towerlock2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
 * Gets its layout and the initView, initData and initListener hooks from BaseActivity. It handles
 * its own clicks through onClick.
 */
public class AddMeterNewActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.equipment_ear)
    TextView equipmentEar;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.rl_operator)
    RelativeLayout rlOperator;
    @BindView(R.id.tv_meter_model)
    TextView tvMeterModel;
    @BindView(R.id.rl_meter_model)
    RelativeLayout rlMeterModel;
    @BindView(R.id.tx_meter_type)
    TextView tvMeterType;
    @BindView(R.id.rl_meter_type)
    RelativeLayout rlMeterType;
    @BindView(R.id.ed_enter_current)
    EditText edEnterCurrent;
    @BindView(R.id.select_item)
    RelativeLayout selectItem;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rl_meter_data)
    RelativeLayout rlMeterData;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.saoma_area)
    ImageView saomaArea;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.rl_input_used)
    RelativeLayout rlInputUsed;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.ll_eleMul)
    LinearLayout llEleMul;
    @BindView(R.id.ed_input_ele_mul)
    EditText edInputEleMul;
    @BindView(R.id.rl_input_ele_mul)
    RelativeLayout rlInputEleMul;
    /**
     * Meter number shown in tvBarcode and sent as eleno: either the whole scanned barcode or the
     * part before its first comma.
     */
    private String eleno;
    /**
     * Operator names shown in the operator dialog; index i matches listBeen entry i, which
     * showOpreatorDialog relies on to find the vendor id.
     */
    private List<String> names = new ArrayList();
    /**
     * Type names from getEleType, rebuilt on each response; index i matches eleTypeNewList entry
     * i. Null until the first response, and the type dialog does not open until then.
     */
    private List<String> meterList;
    /**
     * Spec names from getEleSpec for the chosen type, index-aligned with specNewList.
     */
    private List<String> modelList;
    private List<MeterModelBean.EleTypeListBean> eleTypeNewList = new ArrayList();
    private List<MeterTypeBean.SpecListBean> specNewList = new ArrayList();
    private List<OpreatorBean.VendorListBean> listBeen = new ArrayList();
    private String txData;

    /**
     * Second comma-separated part of the scanned barcode, sent as zywlelenum. When it is null,
     * that value is computed by getMeterNum2 instead.
     */
    String eleNo22;
    private String barCode;
    private BleOperate bleOperate;
    private int CONNECT_ADN_END_TIME = 500;
    private String eleid;
    /**
     * Device name that the LE scan callback compares against before connecting.
     */
    private String bluetoothlogo;
    /**
     * First of the slots 1 to 4 not already taken in list. It is the slot written over Bluetooth
     * when adding, and stays 0 if all four are taken.
     */
    private int meterNum;
    /**
     * Slot numbers already in use, from the intent extra "list"; a size of 4 stops an add at the
     * OK check.
     */
    private ArrayList<Integer> list;
    private String meterId;
    private String baseNo;
    /**
     * Mode text from the intent: containing "yes" means replace, "no" means add. String.valueOf
     * turns a missing extra into the text "null", which matches neither.
     */
    private String chage;
    /**
     * x and y hold the position of the arrow last turned when a dialog opened. Both nonzero tell
     * EnterToken that an arrow must be turned back.
     */
    private float x;
    private float y;
    private int oldelevalue;
    private int newelevalue;
    private String current;
    private String barNewCode;
    private RotateAnimation rotateAnimation;
    /**
     * Index of the meter being replaced, both in the passed bean's meter list and in list.
     */
    private int meterPosition;
    /**
     * Operator id; 0 means no operator chosen, which the add checks treat as missing.
     */
    private int vendorid;
    private int typeid;
    /**
     * Chosen meter type id; 0 means none, and it blocks the spec dialog and OK. Also passed to
     * getMeterNum2 as the type code.
     */
    private int eleModelId;
    private int status = 0;
    /**
     * These three flags mark which arrow (operator, type, spec) was turned to 180 degrees, so
     * EnterToken turns only that one back.
     */
    private boolean imageviewSelect = false;
    private boolean imageview1Select = false;
    private boolean imageview2Select = false;
    private String oldMeterValue;
    private int lockType;
    private String vendorName;


    @Override
    public int getLayout() {
        return R.layout.activity_add_meter_new;
    }

    @Override
    public void initView() {
        if (chage.contains("yes")) {
            center.setText(getString(R.string.Replace));
            llEleMul.setVisibility(View.GONE);
        } else {
            center.setText(getString(R.string.Add_electric_meter));
        }

    }

    @Override
    public void initData() {
        // Keeps the old-reading field a plain decimal. The setText calls fire this watcher again
        // with the corrected text, which then passes every check unchanged.
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {//输入的内容变化的监听
                if (arg0.toString().contains(".")) {//判断是否含有 .
                    // Cuts to two decimals: for "12.345" the dot is at 2 and 6-1-2=3>2, so the
                    // text becomes subSequence(0,5), "12.34".
                    if (arg0.length() - 1 - arg0.toString().indexOf(".") > 2) {//判断小数点后只能输入两位
                        arg0 = arg0.toString().subSequence(0,
                                arg0.toString().indexOf(".") + 3);
                        edInput.setText(arg0);
                        edInput.setSelection(arg0.length());
                    }
                }
                // Matches only when the text is exactly "."; it becomes "0." with the cursor after
                // the dot.
                if (arg0.toString().trim().substring(0).equals(".")) {
                    arg0 = "0" + arg0;
                    edInput.setText(arg0);
                    edInput.setSelection(2);
                }
                // Stops leading zeros: "05" is reset to "0", while "0.5" passes because its second
                // character is the dot.
                if (arg0.toString().startsWith("0")
                        && arg0.toString().trim().length() > 1) {
                    if (!arg0.toString().substring(1, 2).equals(".")) {
                        edInput.setText(arg0.subSequence(0, 1));
                        edInput.setSelection(1);
                        return;
                    }
                }

            }

            public void afterTextChanged(Editable arg0) {//string改变后的回调

            }

        });
        status = 2;
        // Candidate slots 1 to 4. Removing the taken ones leaves the free ones, for example list
        // [1,3] leaves [2,4] and meterNum becomes 2.
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        arrayList2.add(1);
        arrayList2.add(2);
        arrayList2.add(3);
        arrayList2.add(4);
        bleOperate = new BleOperate();

        Bundle extras = getIntent().getExtras();
        // Needs the intent to carry extras; getExtras returns null otherwise.
        list = extras.getIntegerArrayList("list");
        Collection<Integer> duplicateMeterValues = new ArrayList<>(arrayList2);
        duplicateMeterValues.removeAll(list);
        Object[] array = duplicateMeterValues.toArray();
        if (array.length != 0) {
            meterNum = (int) array[0];
            LogUtils.e("集合中的第一个元素" + meterNum);
        }
        chage = String.valueOf(extras.getString("chage"));
        meterId = String.valueOf(extras.getString("meterId"));
        baseNo = String.valueOf(extras.getString("baseNo"));
        bluetoothlogo = String.valueOf(extras.getString("bluetoothlogo"));

        // Replace mode reads the chosen meter from the serializable bean by position and prefills
        // its operator, vendor id and meter id. It loads types right away because no scan triggers
        // that chain here. The operator row only responds in add mode, so the vendor stays fixed.
        if (chage.contains("yes")) {
            MeterManagerNewBean newBean = (MeterManagerNewBean) extras.getSerializable("chageList");
            meterPosition = extras.getInt("position");
            MeterManagerNewBean.ElemeterInfoListBean elemeterInfoListBean = newBean.getElemeterInfoList().get(meterPosition);
            tvOperator.setText(elemeterInfoListBean.getVendorName());
            vendorid = elemeterInfoListBean.getVendorid();
            eleid = elemeterInfoListBean.getEleid();
            requestGetMeterModel();
        }

        // Stores the base number so that requestOpreatorMethord can read it back as baseno.
        SharePrefrenceUtils.getInstance().setBaseNum(baseNo);
    }

    /**
     * Posts the replacement to elemeter/updateEle, using eleid from the replaced meter and the new
     * meter's number, type, spec and current. Needs eleno from a scan, and a current that parses
     * as a double; parseDouble throws otherwise.
     */
    private void chageMeterMethord() {
        // Uses the number scanned after the comma if there was one; otherwise it derives it with
        // getMeterNum2.
        String zywlEleNum = eleNo22;
        if (zywlEleNum == null) {
            zywlEleNum = getMeterNum2(eleno, String.valueOf(eleModelId));
        }
        // eleaddr is the last 12 characters of a longer number, for example "AB123456789012" gives
        // "123456789012"; shorter numbers are sent whole.
        if (eleno.length() != 0 && eleno.length() > 12) {
            barNewCode = eleno.substring(eleno.length() - 12);
            LogUtils.e(barNewCode);
        } else {
            barNewCode = eleno;
        }
        RequestParam newParam = new RequestParam();
        newParam.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        newParam.putStr("terminaluuid", SharePrefrenceUtils.getInstance().getUUID());
        newParam.putStr("eleid", eleid);
        newParam.putStr("eleno", eleno);
        newParam.putStr("eleaddr", barNewCode);
        newParam.putInt("vendorid", vendorid);
        newParam.putInt("eletypeid", eleModelId);
        newParam.putInt("elespecid", typeid);
        newParam.putDouble("current", Double.parseDouble(current));
        // An empty old reading is sent as 0. newelevalue is always 0.
        if (edInput.getText().length() == 0) {
            newParam.putDouble("oldelevalue", 0);
        } else {
            newParam.putDouble("oldelevalue", Double.parseDouble(edInput.getText().toString()));
        }
        newParam.putDouble("newelevalue", 0);
        newParam.putStr("zywlelenum", zywlEleNum);
        String url = "elemeter/updateEle";
        OkHttpHelper.getInstance().post(url, newParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddMeterNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson newGson = new Gson();
                NewMeterBean newMeterBean = newGson.fromJson(data, NewMeterBean.class);
                // A result of "0" counts as success and closes the screen; anything else,
                // including a missing result, shows the failure toast.
                if (newMeterBean.getResult() != null && newMeterBean.getResult().equals("0")) {
                    ToastUtils.show(AddMeterNewActivity.this, getString(R.string.success));
                    finish();
                } else {
                    ToastUtils.show(AddMeterNewActivity.this, getString(R.string.failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    ToastUtils.show(AddMeterNewActivity.this, errorMsg);
                }
            }
        });
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        saomaArea.setOnClickListener(this);
        rlOperator.setOnClickListener(this);
        rlMeterType.setOnClickListener(this);
        rlMeterModel.setOnClickListener(this);
    }

    /**
     * Scanner result handler. The barcode is read from shared preferences, not from the event. For
     * "A,B" eleno is "A" and eleNo22 is "B"; parts after a second comma are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEvent messageEvent) {
        if (messageEvent.getContent().equals("ADD_NEW_METER")) {
            barCode = SharePrefrenceUtils.getInstance().getBarCode();
            if (barCode.contains(",")) {
                eleno = barCode.split(",")[0];
                eleNo22 = barCode.split(",")[1];
            } else {
                eleNo22 = null;
                eleno = barCode;
            }
            tvBarcode.setText(eleno);
            // Starts the chained load: operators first, then types from that request's success
            // callback.
            requestOpreatorMethord();
        }
    }

    //获取电表型号
    private void requestGetMeterModel() {
        RequestParam newParam = new RequestParam();
        String url = "elemeter/getEleType";
        OkHttpHelper.getInstance().post(url, newParam.toEncryptStr(), new BaseCallback() {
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
                // If the body has no type list, meterList stays empty, so the type dialog will not
                // open.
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
                    ToastUtils.show(AddMeterNewActivity.this, errorMsg);
                }
            }
        });
    }

    //获取电表规格
    private void requestGetMeterType(int eleModelId) {

        String url = "elemeter/getEleSpec";
        RequestParam newParam = new RequestParam();
        newParam.putInt("eleTypeId", eleModelId);
        OkHttpHelper.getInstance().post(url, newParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddMeterNewActivity.this, "");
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
                    ToastUtils.show(AddMeterNewActivity.this, errorMsg);
                }
            }
        });

    }

    //获取运营商
    private void requestOpreatorMethord() {
        String url = "elemeter/getVendorListByBaseno2";
        String baseNum = SharePrefrenceUtils.getInstance().getBaseNum();
        RequestParam newParam = new RequestParam();
        newParam.putStr("baseno", baseNum);
        OkHttpHelper.getInstance().post(url, newParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddMeterNewActivity.this, "");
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
                if (opreatorBean != null && opreatorBean.getVendorList() != null && opreatorBean.getVendorList().size() != 0) {
                    listBeen.addAll(opreatorBean.getVendorList());
                    for (int i = 0; i < listBeen.size(); i++) {
                        String modelname = listBeen.get(i).getVendorname();
                        names.add(modelname);
                    }
                }
                // Runs even when no operators came back, so the type list still loads.
                requestGetMeterModel();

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


    /**
     * Turns the flagged arrows back from 180 to 360 degrees when a message containing "DIALOG"
     * arrives, then clears the flags and x and y. A zero x or y skips the whole block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterToken(MyEnterEvent messageEvent) {
        String message = (String) messageEvent.getMessage();
        if (message.contains("DIALOG")) {
            if (x != 0 && y != 0) {
                rotateAnimation = new RotateAnimation(180f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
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


    }


    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.saoma_area:
                Intent intent = new Intent();
                intent.setClass(AddMeterNewActivity.this, CaptureActivity.class);
                // Starts the scanner with tag "ADD_NEW_METER", the same content
                // onMoonEvent(MyEvent) waits for before reading the barcode.
                intent.putExtra("TAG", "ADD_NEW_METER");
                intent.putExtra("baseNo", baseNo);
                startActivity(intent);

                break;
            case R.id.rl_meter_model:
                // In add mode the type selector needs a scanned barcode and a chosen operator
                // first; replace mode skips both checks.
                if (chage.contains("no")) {
                    if (barCode == null || "".equals(barCode)) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.Enter_barcode_number));
                        return;
                    } else if (vendorid == 0) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.please_select_operator));
                        return;
                    } else {
                        imageview1Select = true;
                        rotateAnimation = new RotateAnimation(0f, 180f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(500);
                        rotateAnimation.setFillAfter(true);
                        imageview1.startAnimation(rotateAnimation);
                        x = imageview1.getX();
                        y = imageview1.getY();
                        // The arrow turns even when no types have loaded, but the dialog opens
                        // only once meterList has entries.
                        if (meterList != null && meterList.size() != 0) {
                            showModleDialog();
                        }
                    }
                } else {
                    imageview1Select = true;
                    rotateAnimation = new RotateAnimation(0f, 180f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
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
            case R.id.rl_meter_type:
                // The spec dialog needs a chosen type, because its entries come from the spec
                // request that choosing a type starts.
                if (eleModelId != 0) {
                    imageview2Select = true;
                    rotateAnimation = new RotateAnimation(0f, 180f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(500);
                    rotateAnimation.setFillAfter(true);
                    imageview2.startAnimation(rotateAnimation);
                    x = imageview2.getX();
                    y = imageview2.getY();
                    showTypeDialog();
                } else {
                    ToastUtils.show(AddMeterNewActivity.this, getString(R.string.select_type_meter));
                }

                break;
            case R.id.btn_ok:
                // Checks run in order and the first failure shows its toast and returns. Add mode
                // checks barcode, operator, type, spec, current, four used slots, old reading and
                // multiplier. Replace mode checks only barcode, type, spec and current.
                current = edEnterCurrent.getText().toString().trim();
                if (chage.contains("no")) {  //非更换
                    if (barCode == null || "".equals(barCode)) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.Enter_barcode_number));
                        return;
                    } else if (vendorid == 0) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.please_select_operator));
                        return;
                    } else if (eleModelId == 0) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.select_type_meter));
                        return;
                    } else if (typeid == 0) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.select_model_meter));
                        return;
                    } else if (current == null || "".equals(current)) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.Enter_current));
                        return;
                    } else if (list.size() == 4) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.meters_most));
                        return;
                    } else if (edInput.getText() == null || "".equals(edInput.getText().toString().trim())) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.please_input_ele_value));
                        return;
                    } else if (edInputEleMul.getText() == null || "".equals(edInputEleMul.getText().toString())) {
                        ToastUtils.show(AddMeterNewActivity.this, "请输入电量倍数");
                        return;
                    }
                } else {
                    if (barCode == null || "".equals(barCode)) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.Enter_barcode_number));
                        return;
                    } else if (eleModelId == 0) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.select_type_meter));
                        return;
                    } else if (typeid == 0) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.select_model_meter));
                        return;
                    } else if (current == null || "".equals(current)) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.Enter_current));
                        return;
                    }
                }

                // The loading dialog stays up across the Bluetooth write; inputSuccess or the
                // disconnected branch dismisses it.
                LoadingDialog.show(AddMeterNewActivity.this, getString(R.string.Enter_data));
                connectBluetooth();

                break;
            case R.id.rl_operator:
                // The operator can only be chosen in add mode and after a barcode scan.
                if (chage.contains("no")) {
                    if (barCode == null || "".equals(barCode)) {
                        ToastUtils.show(AddMeterNewActivity.this, getString(R.string.Enter_barcode_number));
                    } else {
                        imageviewSelect = true;
                        rotateAnimation = new RotateAnimation(0f, 180f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(500);
                        rotateAnimation.setFillAfter(true);
                        imageview.startAnimation(rotateAnimation);
                        x = imageview.getX();
                        y = imageview.getY();
                        showOpreatorDialog();
                    }
                }
                break;
        }
    }


    //计算电表校验位
    public static String getMeterNum2(String eleno, String eleType) {
        String meternum = null;
        if (eleno != null && eleType != null) {
            StringBuffer buffer = new StringBuffer(eleno);
            buffer.insert(0, "000");
            //判断电表类型,并添加类型码
            if ("1".equals(eleType)) {
                buffer.insert(0, "101");
            } else if ("2".equals(eleType)) {
                buffer.insert(0, "301");
            } else {
                buffer.insert(0, "101");
            }
            buffer.insert(0, "032");

            int n = getAck(buffer);
            buffer.append(n);
            meternum = buffer.toString();
        }
        return meternum;
    }

    //算法求ACK
    private static int getAck(StringBuffer buffer) {
        int n = 0;
        // Only a 21-character buffer (eleno of exactly 12 characters) is summed. Any other length
        // leaves n at 0, so the digit is 0. A non-digit character makes parseInt throw.
        if (buffer.length() == 21) {
            char[] ch = buffer.toString().toCharArray();
            for (int i = 0; i < ch.length; i++) {
                if (i % 2 == 0) {
                    n += Integer.parseInt("" + ch[i]) * 3;
                } else {
                    n += Integer.parseInt("" + ch[i]) * 1;
                }
            }
        }
        n = 10 - n % 10;
        return n != 10 ? n : 0;
    }


    // 添加电表
    private void addMeterRequest() {
        if (edInputEleMul.getText() == null || "".equals(edInputEleMul.getText().toString())) {
            ToastUtils.show(this, "请输入电量倍数");
            return;
        }
        double eleMul = Double.parseDouble(edInputEleMul.getText().toString());
        // Accepts 1 to 40 inclusive, for example "40" passes and "0.5" is rejected; text that does
        // not parse as a number throws from parseDouble.
        if (eleMul < 1 || eleMul > 40) {
            ToastUtils.show(this, "电表倍数为1~40之间");
            return;
        }

        String zywlEleNum = eleNo22;
        if (zywlEleNum == null) {
            zywlEleNum = getMeterNum2(eleno, String.valueOf(eleModelId));
        }
        if (eleno.length() > 12) {
            barNewCode = eleno.substring(eleno.length() - 12);
            LogUtils.e(barNewCode);
        } else {
            barNewCode = eleno;
        }
        if (edInput.getText() == null || "".equals(edInput.getText().toString().trim())) {
            ToastUtils.show(this, getString(R.string.please_input_ele_value));
            return;
        }

        String url = "elemeter/addEle";
        RequestParam newParam = new RequestParam();
        String uuid = SharePrefrenceUtils.getInstance().getUUID();
        newParam.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        newParam.putStr("terminaluuid", uuid);
        newParam.putStr("eleno", eleno);
        newParam.putStr("eleaddr", barNewCode);
        newParam.putInt("vendorid", vendorid);
        // The type and spec ids go under eletype and elespec here, whereas updateEle uses
        // eletypeid and elespecid.
        newParam.putInt("eletype", eleModelId);
        newParam.putInt("elespec", typeid);
        newParam.putDouble("current", Double.parseDouble(current));
        newParam.putDouble("oldelevalue", Double.parseDouble(edInput.getText().toString()));
        newParam.putDouble("newelevalue", 0);
        newParam.putStr("zywlelenum", zywlEleNum);
        // The multiplier is sent as text, for example "2.0" for input "2".
        newParam.putStr("amplify", String.valueOf(eleMul));
        OkHttpHelper.getInstance().post(url, newParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddMeterNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson newGson = new Gson();
                // Any body containing "errorCode" is shown as the too-many-meters message, without
                // parsing.
                boolean isContain = data.contains("errorCode");
                if (isContain) {
                    ToastUtils.show(AddMeterNewActivity.this, getString(R.string.meters_most));
                } else {
                    MeterNewBean meterNewBean = newGson.fromJson(data, MeterNewBean.class);
                    if (meterNewBean != null) {
                        if (meterNewBean.getResult().equals("0")) {
                            ToastUtils.show(AddMeterNewActivity.this, getString(R.string.add_success));
                            finish();
                        } else {
                            ToastUtils.show(AddMeterNewActivity.this, getString(R.string.add_failure));
                        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so that none of the three @Subscribe handlers runs after the
        // screen is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the spec list; the tapped position picks the spec id from specNewList and the name
     * from modelList, so both must come from the same response.
     */
    private void showTypeDialog() {
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeid = specNewList.get(position).getTemid();
                tvMeterType.setText(getString(R.string.select_model_meter));
                txData = modelList.get(position);
                tvMeterType.setText(txData);
            }

        }, modelList);
    }

    /**
     * Opens the type list; choosing one records its id and fetches that type's specs for the spec
     * dialog.
     */
    private void showModleDialog() {
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tvMeterModel.setText(getString(R.string.select_type_meter));
                eleModelId = eleTypeNewList.get(position).getId();
                txData = meterList.get(position);
                tvMeterModel.setText(txData);
                requestGetMeterType(eleModelId);

            }

        }, meterList);
    }

    /**
     * Opens the operator list; the tapped position indexes both names and listBeen to set the text
     * and vendorid.
     */
    private void showOpreatorDialog() {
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
     * Builds the selection dialog on each call, and shows it only if the activity is not
     * finishing.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Connection type 0 stops with a disconnected toast, and 34 skips the Bluetooth write and
     * sends the request at once. Any other value writes eleno to a slot, replace using
     * list.get(meterPosition) and add using meterNum; the slot is prefixed with "0", so 3 becomes
     * "03". That write's reply arrives as a MessageEvent with cmd "28".
     */
    private void connectBluetooth() {
        if (BleModule.getInstance().getConnectionType() == 0) {
            LoadingDialog.dimiss();
            ToastUtils.show(this, "蓝牙连接已断开");
        } else if (BleModule.getInstance().getConnectionType() == 34) {
            inputSuccess();
        } else if (BleModule.getInstance().getConnectionType() != 0) {
            //录入表地址
            if (chage.contains("yes")) {
                bleOperate.eleEnterEleId("XDYS1234", "0" + String.valueOf(list.get(meterPosition)), eleno);
            } else {
                bleOperate.eleEnterEleId("XDYS1234", "0" + String.valueOf(meterNum), eleno);

            }
        }
    }

    /**
     * Connects to the first scanned device whose name equals bluetoothlogo and stops the scan
     * first. A device with a null name never matches.
     */
    BluetoothAdapter.LeScanCallback le = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, final int i, byte[] bytes) {
            LogUtils.e("aaa" + bluetoothDevice.getName());
            if (bluetoothlogo.equals(bluetoothDevice.getName())) {
                //连接蓝牙
                BleModule.getInstance().stopScan(le);
                BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
            }

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        String tag = messageEvent.getTag();
        if ("BleModule".equals(tag)) {
            Gson gson = new Gson();
            Map<String, String> map = new HashMap<>();
            Map<String, String> value = gson.fromJson(messageEvent.getMessage().toString(), map.getClass());
            String cmd = value.get("cmd");
            if ("28".equals(cmd)) {
                String status = value.get("status");
                if ("true".equals(status)) {
                    //电表录入成功
                    ToastUtils.show(this, getString(R.string.Successful_entry));
                    inputSuccess();

                }
            }
        }
    }

    /**
     * Dismisses the loading dialog, then sends updateEle in replace mode or addEle otherwise.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through AddMeterNewActivity$$ViewBinder; they stay null until
        // this returns.
        ButterKnife.bind(this);
    }


}
