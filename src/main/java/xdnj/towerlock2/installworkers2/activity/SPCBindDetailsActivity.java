/*
 * Screen for adding an SPC device to a base or viewing one already added. The intent's "id" extra
 * picks the mode: without it, bindingView loads the base's terminal list so the user can pick a
 * DTU and type or scan the SPC number, and add sends both to the server. With an id, or after add
 * succeeds, bindedView fetches the device info, fills the detail fields and the sensor and load
 * lists, then scans over Bluetooth for a device named "SPC-" plus the SPC number and connects.
 * Results of that connection and of BLE commands come back through onMoonEvent. dtuUUid, spcNo,
 * spcUuid and spcBleName are shared by the network callbacks, the dialogs and the click handler,
 * so each must be set before the action that reads it.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.bean.MeterListBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.common.widgets.ListViewForScrollView;
import xdnj.towerlock2.imageloader.GlideImageLoader;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.installworkers2.dialog.AddSpcLoadDialog;
import xdnj.towerlock2.installworkers2.dialog.AddSpcSensorDialog;
import xdnj.towerlock2.installworkers2.network.GetSpcInfoBean;
import xdnj.towerlock2.installworkers2.network.InstallWoker2Api;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Implements the image picker adapter's item click so a tap on an image slot opens the picker
 * grid; the chosen images come back through onActivityResult.
 */
public class SPCBindDetailsActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tv_base_name)
    TextView tvBaseName;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_base_no)
    TextView tvBaseNo;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.tx_base_door)
    TextView txBaseDoor;
    @BindView(R.id.tx_dtu)
    TextView txDtu;
    @BindView(R.id.ll_select_dtu)
    RelativeLayout llSelectDtu;
    @BindView(R.id.tx_emcu_no)
    TextView txEmcuNo;
    @BindView(R.id.et_emcu_no)
    EditText etEmcuNo;
    @BindView(R.id.iv_bind)
    ImageView ivBind;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_all_port)
    TextView tvAllPort;
    @BindView(R.id.tv_trans_type)
    TextView tvTransType;
    @BindView(R.id.tv_stutas)
    TextView tvStutas;
    @BindView(R.id.tv_soft_version)
    TextView tvSoftVersion;
    @BindView(R.id.tv_hardware_version)
    TextView tvHardwareVersion;
    @BindView(R.id.tv_installer)
    TextView tvInstaller;
    @BindView(R.id.tv_install_date)
    TextView tvInstallDate;
    @BindView(R.id.tv_upload_date)
    TextView tvUploadDate;
    @BindView(R.id.iv_add_sensor)
    ImageView ivAddSensor;
    @BindView(R.id.lv_sensor_info)
    ListViewForScrollView lvSensorInfo;
    @BindView(R.id.iv_add_load)
    ImageView ivAddLoad;
    @BindView(R.id.lv_load_info)
    ListViewForScrollView lvLoadInfo;
    @BindView(R.id.ll_device_info)
    LinearLayout llDeviceInfo;
    @BindView(R.id.bt_sensor)
    Button btSensor;
    @BindView(R.id.bt_test)
    Button btTest;
    /**
     * Filled by requestMeterData in the same order as meterListBean's terminal list, so a dialog
     * position indexes both lists at once.
     */
    List<String> dtuNames = new ArrayList<>();
    SimpleAdapter datasAdapter;
    SimpleAdapter loadAdapter;
    MeterListBean meterListBean;
    /**
     * Request code for the scan screen; the result only counts when it also carries
     * GET_DTU_ID__RESULT_CODE, and its "id" extra becomes spcNo rather than a DTU id.
     */
    public static int GET_DTU_ID__REQUEST_CODE = 1;
    public static int GET_DTU_ID__RESULT_CODE = 2;
    String baseName;
    String baseNum;
    String areaName;
    String baseNo;
    /**
     * Null means the device has not been added yet; it is set from the intent, from the add
     * response, or from the info reply.
     */
    String spcUuid;
    String dtuUUid;
    String spcNo;
    String dtuId;
    private boolean isAdd = true;

    @Override
    public int getLayout() {
        return R.layout.activity_spcbind_details;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.spc_install));
    }

    @Override
    public void initData() {
        // Extras are read as Serializable and cast, so each one must have been put as a String or
        // be absent; an absent one gives null and a blank label.
        baseNum = (String) getIntent().getSerializableExtra("base_num");
        baseNo = (String) getIntent().getSerializableExtra("base_no");
        areaName = (String) getIntent().getSerializableExtra("area_name");
        baseName = (String) getIntent().getSerializableExtra("base_name");
        spcUuid = (String) getIntent().getSerializableExtra("id");
        tvArea.setText(areaName);
        tvBaseName.setText(baseName);
        // The base-number label shows base_num, which is also the qvalue sent when loading
        // terminals.
        tvBaseNo.setText(baseNum);
        // spcUuid == null gives isAdd true, the binding flow; any non-null id, even an empty
        // string, gives the view-only flow.
        if (spcUuid == null) {
            isAdd = true;
        } else {
            isAdd = false;
        }
        if (isAdd) {
            bindingView();
        } else {
            bindedView();
        }
    }

    /**
     * Used both on entry for an existing device and right after a successful add; the fetch starts
     * first with a loading dialog, while the DTU picker, bind icon, number field and scan button
     * are locked or hidden so the binding cannot be changed here.
     */
    private void bindedView() {
        getDeviceInfo(true);
        llDeviceInfo.setVisibility(View.VISIBLE);
        llSelectDtu.setEnabled(false);
        ivBind.setImageResource(R.drawable.icon_devices_bangdinghou);
        ivBind.setEnabled(false);
        right.setVisibility(View.GONE);
        etEmcuNo.setEnabled(false);
        etEmcuNo.setEnabled(false);
    }

    /**
     * Starts the terminal request first; until it returns, dtuNames is empty and tapping the DTU
     * row shows the "please add DTU" toast.
     */
    private void bindingView() {
        requestMeterData(baseNum);
        llDeviceInfo.setVisibility(View.GONE);
        llSelectDtu.setEnabled(true);
        ivBind.setImageResource(R.drawable.icon_devices_bangding);
        ivBind.setEnabled(true);
        right.setVisibility(View.VISIBLE);
        right.setImageResource(R.drawable.saoma);
        right.setVisibility(View.VISIBLE);
        etEmcuNo.setEnabled(true);
        etEmcuNo.setEnabled(true);
    }

    @Override
    public void initListener() {
    }

    private void addSensor() {

    }

    /**
     * Asks for the first page of 20 terminals for the logged-in installation company and account,
     * filtered by qvalue, with the parameters sent as one encrypted string. No loading dialog is
     * shown here, but every outcome still calls dismiss.
     */
    private void requestMeterData(String qvalue) {
        String url = "elemeter/getTerminalList";
        RequestParam param = new RequestParam();
        param.putStr("companyId", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        param.putStr("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
        param.putStr("qvalue", qvalue);
        param.putInt("pageNo", 1);
        param.putInt("pageSize", 20);
        OkHttpHelper.getInstance().post(url, param.toEncryptStr(), new BaseCallback() {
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
                // Names are appended, never cleared, so each call adds to whatever earlier calls
                // left; the loop keeps server order to keep the index match with the terminal
                // list.
                meterListBean = new Gson().fromJson(data, MeterListBean.class);
                for (int i = 0; i < meterListBean.getTerminalList().size(); i++) {
                    dtuNames.add(meterListBean.getTerminalList().get(i).getTerminalno());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Builds the DTU picker dialog but shows it only while the activity is not finishing; the
     * dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * isLoading decides only whether a loading dialog appears: true on entry, false for the silent
     * refresh after a sensor or load is added. A reply counts as success only when resultCode is
     * "0", and then the first spcInfo entry fills the details.
     */
    private void getDeviceInfo(boolean isLoading) {
        InstallWoker2Api.getSpcInfo(spcUuid, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                if (isLoading){
                    LoadingDialog.show(SPCBindDetailsActivity.this, "");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                GetSpcInfoBean getSpcInfoBean = new Gson().fromJson(data, GetSpcInfoBean.class);
                // Any other result code shows the get-data-failed toast and leaves the screen as
                // it was.
                if ("0".equals(getSpcInfoBean.getResultCode())) {
                    showDetailsView(getSpcInfoBean.getData().getSpcInfo().get(0));
                    showList(getSpcInfoBean.getData());
                } else {
                    ToastUtils.show(SPCBindDetailsActivity.this, getString(R.string.get_data_failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Replaces dtuUUid, spcUuid and spcNo with the server's values, so later actions use what the
     * server holds rather than what was typed.
     */
    private void showDetailsView(GetSpcInfoBean.DataBean.SpcInfoBean bean) {
        dtuUUid = bean.getTerminaluuid();
        spcUuid = bean.getSpcuuid();
        spcNo = bean.getSpcno();
        etEmcuNo.setText(spcNo);
        txDtu.setText(bean.getTerminalno());
        tvAllPort.setText(String.valueOf(bean.getMaxchannel()));
        // Transport type 0 shows the OneNET label and any other value the IP label; the number is
        // compared through String.valueOf so it works whatever numeric type the getter returns.
        tvTransType.setText("0".equals(String.valueOf(bean.getTranstype())) ? getString(R.string.one_net) : getString(R.string.ip_connect));
        // Equipment status "0" is online, "1" offline, and any other value, including null, shows
        // breakdown.
        if ("0".equals(bean.getEquipmentStatus())) {
            tvStutas.setText(getString(R.string.sac_online));
        } else if ("1".equals(bean.getEquipmentStatus())) {
            tvStutas.setText(getString(R.string.sac_unline));
        } else {
            tvStutas.setText(getString(R.string.sac_breakdown));
        }
        tvSoftVersion.setText(bean.getSoftver());
        tvHardwareVersion.setText(bean.getHardver());
        tvInstaller.setText(bean.getOtheraccount());
        tvInstallDate.setText(DateUtil.stampToDate(bean.getCreatertime()));
        tvUploadDate.setText(DateUtil.stampToDate(bean.getLastreporttime()));
        // For example spcNo "1234" gives "SPC-1234", the exact name onLeScan must match. Every
        // successful info fetch, refreshes included, reaches here and starts a new scan under a
        // loading dialog that only the "setLisSuc" event dismisses.
        spcBleName = "SPC-" + spcNo ;
        LoadingDialog.show(SPCBindDetailsActivity.this, getString(R.string.conncting_ble_lock)+spcBleName);
        BleModule.getInstance().scan(leScanCallback);
    }

    /**
     * Each adapter is rebuilt only when its list has entries; an empty list leaves the earlier
     * adapter, and its rows, in place.
     */
    private void showList(GetSpcInfoBean.DataBean bean) {
        if (bean.getSpcSensor().size()>0){
            // Map keys pair by position with the view ids below: "num" goes to tv_num, "w" to
            // tv_w, "s" to tv_s.
            String[] values1 = new String[]{"num", "w", "s"};
            datasAdapter = new SimpleAdapter(this,
                    bean2List(bean.getSpcSensor()),
                    R.layout.item_spc_sensors_list,
                    values1,
                    new int[]{R.id.tv_num, R.id.tv_w,
                            R.id.tv_s});
            lvSensorInfo.setAdapter(datasAdapter);
            datasAdapter.notifyDataSetChanged();
        }

        if (bean.getSpcControlledInfo().size()>0){
            String[] values = new String[]{"num", "type", "inW", "inS", "outW", "outS", "ceW", "ceS"};
            loadAdapter = new SimpleAdapter(this,
                    bean2List2(bean.getSpcControlledInfo()),
                    R.layout.item_spc_load_info_list,
                    values,
                    new int[]{R.id.tv_num, R.id.tv_type,
                            R.id.tv_in_w, R.id.tv_in_s, R.id.tv_out_w, R.id.tv_out_s, R.id.tv_ce_w, R.id.tv_ce_s});
            lvLoadInfo.setAdapter(loadAdapter);
            loadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sensor type 1 is labelled outdoor and type 2 indoor; null entries and any other type are
     * left out, so the list can be shorter than the input. For example an indoor sensor with seq 3
     * gets the indoor label followed by "3".
     */
    private List<Map<String, Object>> bean2List(List<GetSpcInfoBean.DataBean.SpcSensorBean> data) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (GetSpcInfoBean.DataBean.SpcSensorBean bean : data) {
            Map<String, Object> map = new HashMap<>();
            if (bean != null) {
                if (1 == bean.getSentype()) {
                    map.put("num", getString(R.string.out_door_sensor)+String.valueOf(bean.getSeq()));
                    map.put("w", getString(R.string.wendu) + bean.getWd());
                    map.put("s",getString(R.string.shidu) + bean.getSd());
                    list.add(map);
                }else if (2 == bean.getSentype()){
                    map.put("num", getString(R.string.in_door_sensor)+String.valueOf(bean.getSeq()));
                    map.put("w", getString(R.string.wendu) + bean.getWd());
                    map.put("s", getString(R.string.shidu) + bean.getSd());
                    list.add(map);
                }
            }
        }
        return list;
    }

    /**
     * Every non-null entry becomes one row whose type is always air conditioner; each value is a
     * fan-position label plus a temperature or humidity label, followed by the reading.
     */
    private List<Map<String, Object>> bean2List2(List<GetSpcInfoBean.DataBean.SpcControlledInfoBean> data) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (GetSpcInfoBean.DataBean.SpcControlledInfoBean bean : data) {
            Map<String, Object> map = new HashMap<>();
            if (bean != null) {
                map.put("num", getString(R.string.Equipment_number)+bean.getContNo());
                map.put("type", getString(R.string.device_type)+getString(R.string.Air_conditioner));
                map.put("inW", getString(R.string.in_winder) + getString(R.string.wendu)+String.valueOf(bean.getInWind())); //内风机温度
                map.put("inS", getString(R.string.in_winder) + getString(R.string.shidu)+String.valueOf(bean.getInHumidity())); //内风机湿度
                map.put("outW", getString(R.string.out_winder) + getString(R.string.wendu)+String.valueOf(bean.getOutWind())); //外风机温度
                map.put("outS", getString(R.string.out_winder) + getString(R.string.shidu)+String.valueOf(bean.getOutHumidity())); //外风机湿度
                map.put("ceW", getString(R.string.outside_winder) + getString(R.string.wendu)+String.valueOf(bean.getSideWind())); //侧风机温度
                map.put("ceS", getString(R.string.outside_winder) + getString(R.string.shidu)+String.valueOf(bean.getSideHumidity())); //侧风机湿度
                list.add(map);
            }
        }
        return list;
    }

    /**
     * Needs a DTU chosen in the dialog and a non-empty SPC number; either one missing shows a
     * toast and sends nothing. The channel count is fixed at 4.
     */
    private void add() {
        if (dtuUUid == null) {
            ToastUtils.show(this, getString(R.string.please_select_dtu));
            return;
        }
        if (spcNo == null || "".equals(spcNo)) {
            ToastUtils.show(this, getString(R.string.scan_get_emcu_no));
            return;
        }
        int maxChannel = 4;
        String account = SharePrefrenceUtils.getInstance().getAccount();
        String companyId = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        InstallWoker2Api.addSpc(account, companyId, spcNo, maxChannel, dtuUUid, "1", new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SPCBindDetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // On resultCode "0" the new device's id is read from "spcUUID" and bindedView
                // switches the screen to view mode and loads the device info; any other code
                // leaves the form editable for another try.
                Map<String, String> map = new Gson().fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    ToastUtils.show(SPCBindDetailsActivity.this, getString(R.string.add_success));
                    spcUuid = map.get("spcUUID");
                    bindedView();
                } else {
                    ToastUtils.show(SPCBindDetailsActivity.this, getString(R.string.add_failure));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Sets up the shared picker singleton before the add-load dialog opens; the selection limit is
     * read from maxImgCount, which is 2.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁减框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    ArrayList<ImageItem> images = null;
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    private int maxImgCount = 2;

    /**
     * Picked images go to the add-load dialog and are also added to selImageList, which grows
     * across picks; a preview return only replaces images. The scan branch is checked separately,
     * whatever happened above.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    AddSpcLoadDialog.addPic(images);
                    selImageList.addAll(images);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            }
        }

        if (requestCode == GET_DTU_ID__REQUEST_CODE && resultCode == GET_DTU_ID__RESULT_CODE && data != null) {
            // The scanned value fills the number field, and the bind tap reads it from the field
            // again, so a user edit after scanning is what gets sent.
            spcNo = (String) data.getSerializableExtra("id");
            etEmcuNo.setText(spcNo);
        }
    }

    /**
     * Both position and view are ignored: any slot opens the grid for a new selection under
     * REQUEST_CODE_SELECT.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("num", 0);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @OnClick({R.id.left, R.id.right, R.id.iv_bind, R.id.bt_sensor, R.id.bt_test,
            R.id.ll_select_dtu, R.id.iv_add_load, R.id.iv_add_sensor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                Intent intent = new Intent();
                intent = intent.setClass(this, CaptureActivity.class);

                intent.putExtra("TAG", "SPC_ADD");
                startActivityForResult(intent, GET_DTU_ID__REQUEST_CODE);
                break;
            case R.id.iv_bind:
                // Taken from the field at tap time, so typed input and scanned input reach add the
                // same way.
                spcNo = etEmcuNo.getText().toString().trim();
                add();
                break;
            case R.id.bt_sensor:
                Intent intent1 = new Intent();
                // Passes spcBleName, which is set only in showDetailsView, so it is null until
                // device info has loaded.
                intent1.setClass(this,ActiveSpcSensorActivity.class);
                intent1.putExtra("spcuuid",spcUuid);
                intent1.putExtra("spcNo",spcNo);
                intent1.putExtra("bleName",spcBleName);
                startActivity(intent1);
                break;
            case R.id.bt_test:
                // Sends the test command for spcNo through BleOperate; the device's answer comes
                // back as a BleModule event with cmd "0x1F".
                bleOperate.spcTest(spcNo);
                break;
            case R.id.ll_select_dtu:
                if (dtuNames.size() == 0){
                    ToastUtils.show(this,getString(R.string.please_add_dtu));
                }else {
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The selected position picks the shown name from dtuNames and the
                            // uuid from the terminal list, which relies on both lists having the
                            // same order.
                            dtuId = dtuNames.get(position);
                            txDtu.setText(dtuId);
                            dtuUUid = meterListBean.getTerminalList().get(position).getTerminaluuid();
                        }
                    }, dtuNames);
                }
                break;
            case R.id.iv_add_load:
                initImagePicker();
                // After a load is added the dialog's callback refreshes the device info without a
                // loading dialog; the channel count passed matches the 4 used in add.
                AddSpcLoadDialog.show(this, spcUuid, dtuUUid, 4,this, new AddSpcLoadDialog.OnAddSucessListener() {
                    @Override
                    public void onAddSuccess() {
                        getDeviceInfo(false);
                    }
                });
                break;
            case R.id.iv_add_sensor:
                AddSpcSensorDialog.show(this, spcUuid, dtuUUid, new AddSpcSensorDialog.OnRefreshListner() {
                    @Override
                    public void onRefresh() {
                        getDeviceInfo(false);
                    }
                });
                break;
        }
    }

    BleOperate bleOperate = new BleOperate();
    String spcBleName;

    /**
     * Compares the advertised name with spcBleName exactly; on the first match it stops scanning
     * before connecting, so later callbacks for the same device do not start another connection.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (spcBleName.equals(device.getName())) {
                BleModule.getInstance().stopScan(leScanCallback);
                BleModule.getInstance().connect(device.getAddress(), device.getName());
            }
        }
    };

    /**
     * Runs on the main thread and reacts only to events tagged "BleModule". "setLisSuc" ends the
     * connection loading dialog; any other message is parsed as a JSON map with "status" and
     * "cmd".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if ("BleModule".equals(event.getTag())) {
            if (event.getMessage().equals("setLisSuc")) {
                LoadingDialog.dimiss();
                ToastUtils.show(this,getString(R.string.ble_connect_success));
            }else {
                Map<String, String> map = new HashMap<>();
                Gson gson = new Gson();
                Map<String, String> data = gson.fromJson(event.getMessage().toString(), map.getClass());
                // Status "true" with cmd "0x1F" shows success and other commands show nothing; any
                // status other than "true" shows the failed toast whatever the command.
                if (data.get("status").equals("true")) {
                    switch (data.get("cmd")) {
                        case "0x1F":
                            ToastUtils.show(this,getString(R.string.success));
                            break;
                    }
                } else {
                    ToastUtils.show(this,getString(R.string.failed));
                }
            }
        }
    }
}
