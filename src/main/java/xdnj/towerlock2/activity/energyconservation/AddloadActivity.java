/*
 * Shows a form for adding a load device to a port of an energy-saving unit, or editing an existing
 * one, and submits it through EnergyApi. initData reads the mode and prefilled values from the
 * launching Intent and starts loading the device type list. Once that list arrives, tapping the
 * type field opens a picker, and tapping the model field loads that type's models into a second
 * picker. The chosen ids are kept in nowtypeid and nowmoldeid, which add() validates and sends; on
 * success the activity returns result code 334 and closes.
 */
package xdnj.towerlock2.activity.energyconservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.energyconservation.api.EnergyApi;
import xdnj.towerlock2.activity.energyconservation.bean.DeviceModelBean;
import xdnj.towerlock2.activity.energyconservation.bean.DeviceTypeBean;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class AddloadActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.text_equipment_xh)
    TextView text_equipment_xh;
    @BindView(R.id.text_equipment_type)
    TextView text_equipment_type;
    @BindView(R.id.bnt_addload_ok)
    Button bnt_addload_ok;
    @BindView(R.id.tv_portnumber)
    TextView tv_portnumber;
    @BindView(R.id.ed_devicenameener)
    EditText devicename;
    @BindView(R.id.tv_emdtuid)
    TextView tv_emdtuid;
    @BindView(R.id.ed_devicevoltage)
    EditText ed_devicevoltage;
    @BindView(R.id.ed_devicepower)
    EditText ed_devicepower;
    String num;//采集器端口号
    DeviceModelBean deviceModelBean;
    DeviceTypeBean deviceTypeBean;
    /**
     * Holds type names, not ids, in the same order as the parsed typelist, so a picker position
     * indexes both lists.
     */
    List<String> typeids = new ArrayList<>();
    /**
     * 0 means no type has been chosen; onClick and add() both refuse to go on while it is 0.
     */
    int nowtypeid = 0;//当前类型ID
    /**
     * Reset to 0 whenever a new type is picked; add() does not require it, so a load can be
     * submitted with no model.
     */
    int nowmoldeid = 0;//当前型号ID
    /**
     * Model names in the same order as deviceModelBean's modellist, for the same position lookup
     * as typeids.
     */
    List<String> modles = new ArrayList<>();
    String committypeid = "";//提交的类型ID
    String commitmoldeid = "";//提交的型号ID
    String isadd = "";//"add" 为添加，"update" 为修改
    String loaduuid = "";
    String ecno = "";
    String ECuuid = "";//节能uuid
    String power = "";
    String voltage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_addload;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        // The request is asynchronous, so the type list arrives after the Intent values below have
        // been applied.
        getTypeData();//获取设备类型数据
        Intent intent = getIntent();
        num = intent.getStringExtra("num");//采集器端口号
        isadd = intent.getStringExtra("isadd");//标记添加或修改
        loaduuid = intent.getStringExtra("loaduuid");//负载uuid
        ECuuid = intent.getStringExtra("ECuuid");//节能uuid
        ecno = intent.getStringExtra("ecno");
        String devicenames = intent.getStringExtra("devicename");//设备名称
        // Both ids default to -1 when the extra is absent; only update mode copies them into
        // nowtypeid and nowmoldeid.
        int typeid = intent.getIntExtra("typeid", -1);//设备类型
        int moldeid = intent.getIntExtra("modelid", -1);//设备型号
        String modelname = intent.getStringExtra("modelname");
        String typename = intent.getStringExtra("typename");
        tv_emdtuid.setText(ECuuid);//节能UUID
        // Only "add" or "update" change the form; with any other value just the UUID field is
        // filled.
        if (isadd.equals("add")) {//添加负载
            center.setText(getString(R.string.Add_load));
            tv_portnumber.setText(num + "");//端口号


        } else if (isadd.equals("update")) {
            center.setText(getString(R.string.Edit_load));
            devicename.setText(devicenames);//设备名称
            tv_portnumber.setText(num + "");//端口号
            text_equipment_type.setText(typename);//类型名称
            text_equipment_xh.setText(modelname);//型号名称
            // Taking the ids from the Intent lets an edit be saved unchanged without reopening
            // either picker.
            nowtypeid = typeid;
            nowmoldeid = moldeid;
            voltage = intent.getStringExtra("voltage");//电压
            power = intent.getStringExtra("power");//功率
            ed_devicepower.setText(power);//功率
            ed_devicevoltage.setText(voltage);//电压
        }

    }

    /**
     * Fetches the type list for the logged-in account, fills typeids and only then makes the type
     * field open a picker, so no picker can show before the data exists.
     */
    private void getTypeData() {
        EnergyApi.getLoadDeviceType(SharePrefrenceUtils.getInstance().getAccount(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddloadActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e("节能设备类型++++++++++++" + data);
                // A parse failure or a missing typelist throws inside this block; the user gets a
                // retry toast and the type field keeps its previous listener.
                try {
                    deviceTypeBean = new Gson().fromJson(data, DeviceTypeBean.class);
                    typeids.clear();
                    // For a typelist of three entries, typeids becomes their three typenames at
                    // positions 0, 1 and 2.
                    for (int i = 0; i < deviceTypeBean.getTypelist().size(); i++) {
                        typeids.add(deviceTypeBean.getTypelist().get(i).getTypename());
                    }
                    // setOnClickListener replaces the activity-wide listener set in initListener;
                    // any later call on this view would replace this one in turn.
                    text_equipment_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //显示数据选择器
                            showDialogshow(new SelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Shows the model field again in case an earlier empty model
                                    // list hid it.
                                    text_equipment_xh.setVisibility(View.VISIBLE);
                                    if (deviceTypeBean == null) {
                                        ToastUtils.show(AddloadActivity.this, getString(R.string.no_data));
                                    } else {
                                        text_equipment_xh.setText("");
                                        // Dropping the old model stops a model of the previous
                                        // type being submitted with the new type id.
                                        nowmoldeid = 0;
                                        text_equipment_xh.setText("");
                                        text_equipment_type.setText(deviceTypeBean.getTypelist().get(position).getTypename());
                                        // Picking position 1 sets nowtypeid to typelist[1]'s
                                        // typeid, which the model lookup and add() then use.
                                        nowtypeid = deviceTypeBean.getTypelist().get(position).getTypeid();//设备类型ID。

                                    }

                                }
                            }, typeids);
                        }
                    });


                } catch (Exception e) {
                    ToastUtils.show(AddloadActivity.this, getString(R.string.please_try_again_later));

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

            }
        });
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        center.setOnClickListener(this);
        text_equipment_xh.setOnClickListener(this);
        // onClick has no case for this view or center, so through this listener a tap on either
        // does nothing.
        text_equipment_type.setOnClickListener(this);
        bnt_addload_ok.setOnClickListener(this);
    }

    /**
     * The dialog is built either way but shown only while the activity is not finishing; callers
     * ignore the returned dialog.
     */
    private SelectDialog showDialogshow(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left://返回
                finish();
                break;
            case R.id.text_equipment_xh://设备型号
                // Models are fetched for the current type on every tap, not cached.
                if (nowtypeid == 0) {
                    ToastUtils.show(this, getString(R.string.select_device_type));
                } else {
                    getModelDatabyTypeid(nowtypeid + "");
                }

                break;
            case R.id.bnt_addload_ok://添加
                add();

                break;


        }
    }

    private void add() {
        // Name, power and voltage must be non-empty and a type chosen; the check compares raw
        // text, so whitespace counts as filled.
        if (nowtypeid == 0 || devicename.getText().toString().equals("") || ed_devicepower.getText().toString().equals("") || ed_devicevoltage.getText().toString().equals("")) {
            ToastUtils.show(this, getString(R.string.Please_improve_the_data));
        } else {//添加或修改
            // The mode from the Intent picks the endpoint; add sends the installation company id
            // and no load uuid, while update sends the load uuid.
            if (isadd.equals("add")) {//添加负载
                EnergyApi.addLoadDeviceInfo(SharePrefrenceUtils.getInstance().getAccount(), SharePrefrenceUtils.getInstance().getInstallationCompanyid(), nowtypeid, nowmoldeid,
                        num, ECuuid, devicename.getText().toString(), ed_devicepower.getText().toString(), ed_devicevoltage.getText().toString(), new BaseCallback() {
                            @Override
                            public void onRequestBefore() {
                                LoadingDialog.show(AddloadActivity.this, "");

                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                LoadingDialog.dimiss();


                            }

                            @Override
                            public void onSuccess(Response response, String data) {
                                LoadingDialog.dimiss();
                                LogUtils.e("" + data);
                                Map<String, String> resultCode = new Gson().fromJson(data, Map.class);
                                // The check matches only when resultCode equals the string "9";
                                // the server then reports that the load's actual power is being
                                // calculated, and the form stays open.
                                if ("9".equals(resultCode.get("resultCode"))) {
                                    ToastUtils.show(AddloadActivity.this, "计算负载实际功率中，不可进行其他操作！");
                                } else {
                                    ToastUtils.show(AddloadActivity.this, getString(R.string.add_success));
                                    // Result code 334 tells the launching screen that a load was
                                    // saved.
                                    setResult(334);
                                    finish();
                                }


                            }

                            @Override
                            public void onError(Response response, String errorMsg) {
                                LoadingDialog.dimiss();

                            }
                        });
            } else if (isadd.equals("update")) {//修改负载

                // The argument order differs from addLoadDeviceInfo: name comes before the ids,
                // and the port comes after the load uuid.
                EnergyApi.updateLoadDeviceInfo(SharePrefrenceUtils.getInstance().getAccount(), devicename.getText().toString(), nowtypeid, nowmoldeid,
                        loaduuid, num, ed_devicepower.getText().toString(), ed_devicevoltage.getText().toString(), ECuuid,
                        new BaseCallback() {
                            @Override
                            public void onRequestBefore() {
                                LoadingDialog.show(AddloadActivity.this, "");

                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                LoadingDialog.dimiss();

                            }

                            @Override
                            public void onSuccess(Response response, String data) {
                                LoadingDialog.dimiss();
                                Map<String, String> resultCode = new Gson().fromJson(data, Map.class);
                                if ("9".equals(resultCode.get("resultCode"))) {
                                    ToastUtils.show(AddloadActivity.this, "计算负载实际功率中，不可进行其他操作！");
                                } else {
                                    ToastUtils.show(AddloadActivity.this, getString(R.string.alter_success));
                                    setResult(334);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Response response, String errorMsg) {
                                LoadingDialog.dimiss();

                            }
                        });

            }
        }
    }

    /**
     * Loads the models of one type and opens a picker over them; typeid arrives as a string built
     * from nowtypeid.
     */
    private void getModelDatabyTypeid(String typeid) {

        EnergyApi.getLoadDeviceModel(SharePrefrenceUtils.getInstance().getAccount(), typeid, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddloadActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("设备型号数据++++++++" + data);
                // Unlike getTypeData, parsing here has no try block around it.
                deviceModelBean = new Gson().fromJson(data, DeviceModelBean.class);
                modles.clear();
                for (int i = 0; i < deviceModelBean.getModellist().size(); i++) {
                    modles.add(deviceModelBean.getModellist().get(i).getModelname());
                }
                // With no models the field is hidden and a toast explains why; a later type pick
                // makes it visible again.
                if (modles.size() == 0) {
                    ToastUtils.show(AddloadActivity.this, getString(R.string.No_model_under_this_type));
                    text_equipment_xh.setVisibility(View.GONE);
                }
                //显示数据选择器
                showDialogshow(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position indexes modellist directly, which matches modles because both
                        // were filled in the same loop order.
                        nowmoldeid = deviceModelBean.getModellist().get(position).getModelid();//设备型号ID。
                        text_equipment_xh.setText(deviceModelBean.getModellist().get(position).getModelname());//型号名称

                    }
                }, modles);
                // The loading dialog is dismissed only after the picker has been created, unlike
                // the other success handlers, which dismiss it first.
                LoadingDialog.dimiss();

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

            }
        });
    }
}
