/*
 * Screen that writes a lock number into a lock over Bluetooth LE and records the lock, its door
 * and an optional network gateway on the server. initView picks the opMode, title and visible rows
 * from lockType, qrCode, isBound and BleModule's connection type, fields that initData fills from
 * the intent extras. The user picks an area and a base through onActivityResult, which loads the
 * base's doors with getDoorData and the lock models with getLockTypeRequest. Tapping OK checks the
 * model and gateway fields and runs enterLockId, which either calls the server first
 * (byBarcodeGetLockNo, znylKeyBindLockNo) or sends a command through BleOperate or CmccBleOperate.
 * The lock's replies come back as MessageEvents while the screen is resumed, and onMoonEvent turns
 * a success into addLockInfo, setLockBkey or a delayed finish; lockId, realLockId, doorId, baseNo
 * and origanazationId are shared by all these steps, so their values depend on which step last
 * wrote them.
 */
package xdnj.towerlock2.discover;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import xdnj.towerlock2.FlexRadioGroup.DensityUtils;
import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.activity.UnuserEventBusBaseActivity;
import xdnj.towerlock2.bean.LockTypeBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.cmcckey.HandleDataUtils;
import xdnj.towerlock2.bletooth.cmcckey.CmccBleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.DpToPxUtils;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * The PermissionsDispatcher annotations work with EnterLockIdActivityPermissionsDispatcher,
 * through which onViewClicked reaches getCarame once the camera permission has been checked.
 */
@RuntimePermissions
public class EnterLockIdActivity extends UnuserEventBusBaseActivity
{

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_select_area)
    TextView txSelectArea;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.tx_select_base)
    TextView txSelectBase;
    @BindView(R.id.ll_select_base)
    LinearLayout llSelectBase;
    /**
     * Holds the door choices as radio buttons: getDoorData empties and refills it, and initView
     * adds a single preset door for a lock that is already bound.
     */
    @BindView(R.id.fblFilterPrice1)
    FlexRadioGroup fblFilterPrice;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.et_ip)
    AutoCompleteTextView etIp;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.ed_type)
    EditText edType;
    @BindView(R.id.et_mac)
    EditText etMac;
    @BindView(R.id.ed_com)
    EditText edCom;
    @BindView(R.id.rl_select_com)
    RelativeLayout rlSelectCom;
    @BindView(R.id.ll_config)
    LinearLayout llConfig;
    @BindView(R.id.et_camare_id)
    EditText etCamareId;
    @BindView(R.id.iv_saoma_id)
    ImageButton ivSaomaId;
    @BindView(R.id.et_camare_ip)
    EditText etCamareIp;
    @BindView(R.id.rl_camare_id)
    RelativeLayout rlCamareId;
    @BindView(R.id.rl_camare_ip)
    RelativeLayout rlCamareIp;
    /**
     * Replaced by the parcelable that area selection returns; its area number feeds the base
     * picker and createLockId. It starts as an empty bean, and hasArea keeps the base picker
     * closed until it has been replaced.
     */
    AreaListBean.ListBean areaBean = new AreaListBean.ListBean();
    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();
    /**
     * Set only when an area result arrives; the base picker checks it before opening.
     */
    boolean hasArea = false;
    /**
     * Request and result codes for startActivityForResult. onActivityResult checks both numbers of
     * a pair before it reads the returned bundle, e.g. an area result needs request 19 and result
     * 20.
     */
    public static int SELECTAREA_REQUEST_CODE = 19;
    public static int SELECTAREA_RESULT_CODE = 20;
    public static int SELECTBASE_REQUEST_CODE = 20;
    public static int SELECTBASE_RESULT_CODE = 22;
    public static int SCAN_CAMARE_ID_REQUSET_CODE = 23; //二维码扫描
    public static int SCAN_CAMARE_ID_RESULT_CODE = 24;
    /**
     * Last door list loaded for the chosen base; each door button's listener reads it by that
     * button's position.
     */
    private DoorListBean doorListBean;
    private String newAccount;
    private String baseNo;
    private String area;
    private String baseName;
    private String doorName;
    private String doorId;
    private String myBleName;
    /**
     * Connection type captured in initData; getLockTypeRequest combines it with myBleName to pick
     * myEnterLockId.
     */
    private int myLockType;
    private String bleName;
    /**
     * realLockId and lockId hold two different identifiers of the lock. They come from the scan
     * bundle keys lockId and lockNo, from a door's getLockId and getLockNo, or from createLockId's
     * lockId and lockNo; addLockInfo sends realLockId as lockId and lockId as lockNo.
     */
    private String realLockId;
    private String lockId = "";
    private String qrCode;
    private String nKey;
    private String managerKey;
    private String origanazationKey;
    /**
     * Stays 29 unless the intent carries a LOCK_TYPE extra; initView and the door listener compare
     * it with 28, 30 and 31.
     */
    private int lockType = 29;
    private boolean isBound = false;
    /**
     * initView also sets 4 when lockType is 31. In the code here only the value 3 changes
     * behaviour: it keeps lockId across area, base and door changes and routes OK to the scan
     * branches of enterLockId.
     */
    private int opMode = 1;//1手动分配  2自动分配 3 扫码绑定
    /**
     * Empty, so the createRadioButton call in initView adds no buttons; door buttons come from
     * getDoorData.
     */
    private String[] filterPrices = {};
    /**
     * names mirrors lockTypeBeanList position for position, so the model picker can map a chosen
     * row back to its model number.
     */
    private List<LockTypeBean> lockTypeBeanList;
    private List<String> names = new ArrayList<>();
    /**
     * Lock model chosen in the picker and sent as lockModle. Its value is 0 until a model is
     * chosen, and while it is 0 the OK button only shows a toast.
     */
    private int enterLockId;
    private int myEnterLockId;
    /**
     * Port choices for the gateway model found from the ID prefix. It stays null until a known
     * prefix is typed, and while it is null the port picker shows a toast instead of opening.
     */
    String[] comList;
    /**
     * Command senders kept for the screen's lifetime; their return values are not used, and the
     * outcomes are read from the events in onMoonEvent.
     */
    CmccBleOperate cmccBleOperate = new CmccBleOperate();
    BleOperate bleOperate = new BleOperate();

    private RadioButton rb;
    /**
     * Lets only the first matching scan result start a connection; it is reset to false before
     * each new scan.
     */
    boolean isConnect = false;
    /**
     * Taken from BleModule in initView and sent as lockmac with the gateway info.
     */
    String lockMac;
    private String origanazationId;
    /**
     * Set from the gateway ID prefix: 13 gives "2", 14 gives "3", 15 gives "1". With "1",
     * checkConfig also requires the camera IP and camera ID.
     */
    String webmasterType = null;
    String lockSn;
    private String znylLockid;
    private Object jsonObjects;

    /**
     * Connects to the first scanned device whose name equals bleName. The flag and the stopped
     * scan together keep later advertisements from scheduling a second connect; the connect itself
     * runs one second later on a Timer thread, which then cancels its own timer.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback()
    {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
        {
            if (!isConnect)
            {
                if (bleName.equals(device.getName()))
                {
                    isConnect = true;
                    BleModule.getInstance().stopScan(leScanCallback);
                    BluetoothDevice bluetoothDevice = device;
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            BleModule.getInstance().connect(bluetoothDevice.getAddress(), bluetoothDevice.getName());
                            timer.cancel();
                        }

                    }, 1000);
                }
            }
        }
    };
    private String fromTag;

    /**
     * Runs only once the camera permission is held; the right-hand button reaches it through the
     * dispatcher.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void getCarame()
    {
        gotoScanning();
    }

    /**
     * Shown after the user has refused once; the dialog's buttons either resume or abandon the
     * pending permission request.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForCamera(PermissionRequest request)
    {
        showRationaleDialog(getString(R.string.user_the_function_need_open_camera_permiss), request);
    }

    /**
     * Denial and "never ask again" end the same way: a toast and no scan.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied()
    {
        ToastUtils.show(this, getString(R.string.you_refused_the_function_unuse));
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNeverAskAgain()
    {
        ToastUtils.show(this, getString(R.string.you_refused_the_function_unuse));
    }


    /**
     * setCancelable(false) forces the user to press one of the two buttons, so the request is
     * resolved by proceed or cancel.
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request)
    {
        new AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which)
                    {
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which)
                    {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    @Override
    public int getLayout()
    {
        return R.layout.activity_enter_lock_id;
    }

    /**
     * Adds one radio button per label, each (reported width − 60dp)/4 pixels wide. For example, if
     * DensityUtils reports 1080 and 60dp is 180 pixels, each button is 900/4 = 225 pixels, so four
     * fit on a row.
     */
    private void createRadioButton(String[] filterPrices1, FlexRadioGroup fblFilterPrice)
    {
        float dp = DensityUtils.dp2px(this, 60);
        float width = DensityUtils.getWidth(EnterLockIdActivity.this);
        for (String v : filterPrices1)
        {
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);
            radioButton.setText(v);

            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams((int) (width - dp) / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(layoutParams);
            fblFilterPrice.addView(radioButton);
        }
    }

    @Override
    public void initView()
    {
        createRadioButton(filterPrices, fblFilterPrice);
        // The else branch below also runs for lockType 31, so its title replaces this one, and a
        // present qrCode changes opMode to 3.
        if (lockType == 31)
        {
            opMode = 4;
            center.setText(getString(R.string.init_install));
        }
        // The extra may be of any serializable type; String.valueOf turns a present value into
        // text. An absent one leaves znylLockid null, which stops the connection-type-32 paths
        // with a toast.
        Object znylLockno = getIntent().getSerializableExtra("znylLockno");
        znylLockid = znylLockno != null ? String.valueOf(znylLockno) : null;
        // lockType 28 uses opMode 2 and gives the right-hand button the scan icon.
        if (lockType == 28)
        {
            opMode = 2;
            center.setText(getString(R.string.init_scret));
            right.setBackgroundResource(R.drawable.saoma);
        } else
        {
            // A QR code from the scan-bind bundle puts the screen in opMode 3 and shows that code
            // and the bundle's lock number.
            if (qrCode != null)
            {
                opMode = 3;
                center.setText(getString(R.string.scan_bind));
                txQrcode.setVisibility(View.VISIBLE);
                txQrcode.setText(getString(R.string.qr_code) + qrCode);
                txLockId.setText(getString(R.string.lock_id) + lockId);
                llLock.setVisibility(View.VISIBLE);
                // For a lock whose door is already known, the area and base rows become
                // unclickable and are filled in, and one radio button with the door name takes the
                // place of the door list. It is styled like the buttons getDoorData builds: 80×33
                // dp, with 10-pixel margins and padding.
                if (isBound)
                {
                    llSelectArea.setClickable(false);
                    llSelectBase.setClickable(false);
                    txSelectArea.setText(area);
                    txSelectBase.setText(baseName);

                    rb = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);

                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                            DpToPxUtils.dpToPx(this, 80),
                            DpToPxUtils.dpToPx(this, 33));
                    layoutParams.setMargins(10, 10, 10, 10);
                    rb.setLayoutParams(layoutParams);
                    rb.setText(doorName);
                    rb.setTextSize(16);
                    rb.setButtonDrawable(android.R.color.transparent);
                    rb.setGravity(Gravity.CENTER);
                    rb.setPadding(10, 10, 10, 10);
                    rb.setTextColor(getResources().getColorStateList(R.color.word_color_selector));
                    // setBackground needs API level 16, so older devices keep the background of
                    // the inflated layout.
                    if (Build.VERSION.SDK_INT >= 16)
                        rb.setBackground(getResources().getDrawable(R.drawable.radio_group_selector));
                    fblFilterPrice.addView(rb);
                }

            } else
            {
                center.setText(getString(R.string.enter_lockid));
                // The scan icon is set for every connection type except 30; the button stays
                // clickable in either case.
                if (BleModule.getInstance().getConnectionType() != 30)
                {
                    right.setBackgroundResource(R.drawable.saoma);
                }

            }
        }
        // BleModule's current MAC is shown and also kept in lockMac for the gateway request.
        etMac.setText(BleModule.getInstance().getMac());
        lockMac = BleModule.getInstance().getMac();

        // The IP suggestions are searchCache, the stored device IP list split on commas.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, searchCache); // 创建适配器
        etIp.setAdapter(adapter); // 设置适配器
        etIp.setAdapter(adapter); // 设置适配器
        etId.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // the first two digits of the gateway ID select the gateway model
                if (s.length() == 2)
                {
                    if ("13".equals(s.toString()))
                    {
                        edType.setText("ICMF1S2");
                        webmasterType = "2";
                        comList = new String[]{"5100", "5200"};
                        rlCamareId.setVisibility(View.GONE);
                        rlCamareIp.setVisibility(View.GONE);
                    } else if ("14".equals(s.toString()))
                    {
                        edType.setText("ICMF1S8");
                        webmasterType = "3";
                        comList = new String[]{"5100", "5200", "5300", "5400", "5500", "5600", "5700", "5800"};
                        rlCamareId.setVisibility(View.GONE);
                        rlCamareIp.setVisibility(View.GONE);
                    } else if ("15".equals(s.toString()))
                    {
                        // Prefix 15 is the only model with camera fields: it fixes the port at
                        // 502, shows both camera rows and wires the camera-ID scan button, whose
                        // result comes back under SCAN_CAMARE_ID_REQUSET_CODE.
                        edType.setText("AMU-ICM2");
                        webmasterType = "1";
                        comList = new String[]{"502"};
                        edCom.setText("502");
                        rlCamareId.setVisibility(View.VISIBLE);
                        rlCamareIp.setVisibility(View.VISIBLE);
                        ivSaomaId.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                Intent intent1 = new Intent();
                                intent1.putExtra("TAG", "SCAN_CAMARE_ID");
                                intent1.putExtra("account", newAccount);
                                intent1.putExtra("lockSn", lockSn);
                                intent1.putExtra("znylLockno", znylLockid);
                                intent1.setClass(EnterLockIdActivity.this, CaptureActivity.class);
                                startActivityForResult(intent1, SCAN_CAMARE_ID_REQUSET_CODE);
                            }
                        });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        // Here the gateway section is shown only for connection type 28; initData also shows it
        // when LOCK_TYPE is 28.
        if (BleModule.getInstance().getConnectionType() == 28)
        {
            llConfig.setVisibility(View.VISIBLE);
        } else
        {
            llConfig.setVisibility(View.GONE);
        }
        // The port picker relies on comList, so a gateway ID with a known prefix must be typed
        // first; the chosen row's text goes straight into edCom.
        rlSelectCom.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (comList == null || comList.length == 0)
                {
                    ToastUtils.show(EnterLockIdActivity.this, "请输入网关ID");
                    return;
                }
                showDialog(new SelectDialog.SelectDialogListener()
                {
                    public String lockName;

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        edCom.setText(comList[position]);
                    }
                }, Arrays.asList(comList));
            }
        });
    }

    @Override
    public void initData()
    {
        // lockSn is cast straight from the extra and is null when the extra is missing.
        lockSn = (String) getIntent().getSerializableExtra("lockSn");
        // LOCK_TYPE and BLEID are read together; without LOCK_TYPE, bleName falls back to the
        // stored name further down.
        if (getIntent().getSerializableExtra("LOCK_TYPE") != null)
        {
            lockType = (Integer) getIntent().getSerializableExtra("LOCK_TYPE");
            if (lockType == 28)
            {
                llConfig.setVisibility(View.VISIBLE);
            }
            bleName = (String) getIntent().getSerializableExtra("BLEID");
        }
        // Only the scanBind tag brings a bundle with lock numbers and keys. A doorName in it marks
        // the lock as already bound: door, area and base are filled in and the lock models are
        // requested right away, because the disabled base picker will not lead to that request
        // through getDoorData.
        if ("scanBind".equals(getIntent().getSerializableExtra("TAG")))
        {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null)
            {
                realLockId = bundle.getString("lockId");
                lockId = bundle.getString("lockNo");
                nKey = bundle.getString("nKey");
                qrCode = bundle.getString("qrCode");
                managerKey = bundle.getString("bKey");
                if (bundle.getString("doorName") != null)
                {
                    isBound = true;
                    doorName = bundle.getString("doorName");
                    area = bundle.getString("area");
                    baseNo = bundle.getString("baseNo");
                    baseName = bundle.getString("baseName");
                    doorId = bundle.getString("doorId");
                    origanazationId = bundle.getString("areaCode");
                    getLockTypeRequest();
                    llSelectArea.setEnabled(false);
                    llSelectBase.setEnabled(false);
                }
            }
        }
        Intent intent = getIntent();

        // The intent must carry extras. A missing account becomes the text "null", because
        // String.valueOf does not throw on null.
        newAccount = String.valueOf(intent.getExtras().get("account"));

        myLockType = BleModule.getInstance().getConnectionType();
        myBleName = SharePrefrenceUtils.getInstance().getBleName();
        // An explicit BLEID takes priority over the name stored in preferences.
        if (bleName == null)
        {
            bleName = myBleName;
        }

    }

    @Override
    public void initListener()
    {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a picker closed without a result changes nothing here.
        if (requestCode == SELECTAREA_REQUEST_CODE && resultCode == SELECTAREA_RESULT_CODE)
        {
            // A new area clears the door buttons and the base, so a base from another area cannot
            // be submitted; outside opMode 3 the lock number is cleared as well, since it belonged
            // to the old door.
            hasArea = true;
            areaBean = null;
            Bundle bundle = new Bundle();
            bundle = data.getBundleExtra("AREA");
            areaBean = bundle.getParcelable("AREA");
            txSelectArea.setText(areaBean.getAreaName());
            fblFilterPrice.removeAllViews();
            origanazationId = areaBean.getAreaNo();
            baseNo = null;
            txSelectBase.setText(getString(R.string.please_select_base));
            if (opMode != 3)
            {
                txLockId.setText("");
                lockId = null;
            }
        }
        // A base result loads that base's doors, and that request then reloads the lock models;
        // outside opMode 3 the old lock number is dropped.
        if (requestCode == SELECTBASE_REQUEST_CODE && resultCode == SELECTBASE_RESULT_CODE)
        {
            Bundle bundle = new Bundle();
            bundle = data.getBundleExtra("BASE");
            baseBean = bundle.getParcelable("BASE");
            baseNo = baseBean.getBaseNo();
            txSelectBase.setText(baseBean.getBaseName());
            getDoorData();
            if (opMode != 3)
            {
                lockId = null;
                txLockId.setText("");
            }
        }
        // The scanned camera ID arrives as a serializable string under CAMAREID in the returned
        // bundle.
        if (requestCode == SCAN_CAMARE_ID_REQUSET_CODE && resultCode == SCAN_CAMARE_ID_RESULT_CODE)
        {
            Bundle bundle = new Bundle();
            bundle = data.getBundleExtra("CAMAREID");
            String camareId = (String) bundle.getSerializable("CAMAREID");
            etCamareId.setText(camareId);
        }
    }

    /**
     * One handler for all six views that the binder gave click listeners; the switch on the view
     * id picks the action.
     */
    @OnClick({R.id.ll_select_area, R.id.ll_select_base, R.id.left, R.id.right, R.id.bt_ok, R.id.ll_lock})
    public void onViewClicked(View v)
    {
        switch (v.getId())
        {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                // The dispatcher checks the camera permission and then calls getCarame, the
                // rationale dialog or one of the denial handlers.
                EnterLockIdActivityPermissionsDispatcher.getCarameWithCheck(this);
                break;
            case R.id.ll_select_area:
                Intent intent1 = new Intent();
                intent1.setClass(this, SelectAreaActivity.class);
                intent1.putExtra("account", newAccount);
                startActivityForResult(intent1, SELECTAREA_REQUEST_CODE);
                break;
            case R.id.ll_select_base:
                // Bases are listed per area, so an area must be picked first; its number goes to
                // the base picker as AREANO.
                if (!hasArea)
                {
                    ToastUtils.show(this, getString(R.string.please_select_base));
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("AREANO", areaBean.getAreaNo());
                intent.putExtras(bundle);
                intent.putExtra("account", newAccount);
                intent.setClass(EnterLockIdActivity.this, SelectBaseActivity.class);
                startActivityForResult(intent, SELECTBASE_REQUEST_CODE);
                break;
            case R.id.bt_ok:
                // OK needs a lock model from the ll_lock picker and a gateway section that is
                // either valid or completely empty before anything is sent.
                if (enterLockId == 0)
                {
                    ToastUtils.show(this, getString(R.string.select_lock_type));
                    return;
                }
                if (!checkConfig())
                {
                    return;
                }
                enterLockId();
                break;
            case R.id.ll_lock:
                // names is filled by getLockTypeRequest, so the picker opens only after that
                // request has returned at least one model.
                if (names.size() != 0)
                {
                    showDialog(new SelectDialog.SelectDialogListener()
                    {
                        public String lockName;

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            // The chosen position indexes lockTypeBeanList, which holds the models
                            // in the same order as names.
                            txLockType.setText(getString(R.string.select_lock_type));
                            lockName = names.get(position);
                            enterLockId = lockTypeBeanList.get(position).getLockType();
                            txLockType.setText(lockName);
                        }
                    }, names);
                } else
                {
                    ToastUtils.show(this, getString(R.string.not_operator));
                }

                break;
        }
    }

    /**
     * The first argument is the message and the second the title. Confirming resets isConnect and
     * starts a new scan, so leScanCallback can connect to bleName again.
     */
    private void showDialogs(String string, String string1)
    {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle(string1);
        customDialog.setMessage(string);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener()
        {
            @Override
            public void onYesClick()
            {
                customDialog.dismiss();
                LoadingDialog.show(EnterLockIdActivity.this, "");
                isConnect = false;
                BleModule.getInstance().scan(leScanCallback);
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener()
        {
            @Override
            public void onNoClick()
            {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Devices whose name contains ZNYL receive realLockId, and all others receive lockId.
     */
    private void connectAndEnterLockId()
    {
        LoadingDialog.show(this, "");
        if (bleName != null && bleName.contains("ZNYL"))
        {
            bleOperate.enterLockId(realLockId);
        } else
        {
            bleOperate.enterLockId(lockId);
        }
    }

    /**
     * Picks how to write the lock number, checked in this order: a named but disconnected device
     * gets the reconnect prompt; opMode 3 either asks the server for a number (unbound) or writes
     * the bundle's number (bound); connection type 32 goes through znylKeyBindLockNo; a non-empty
     * lockId is written; otherwise a toast asks for a lock.
     */
    private void enterLockId()
    {
        // Returning here means no branch below runs while the named device is disconnected; the
        // prompt's scan is the way to reconnect.
        if (bleName != null && !BleModule.getInstance().isConnected())
        {
            LoadingDialog.dimiss();
            showDialogs(getString(R.string.ble_disconnect_will_auto_connect), getString(R.string.point));
            return;
        }
        if (opMode == 3 && !isBound)
        {
            byBarcodeGetLockNo();
        } else if (opMode == 3 && isBound)
        {
            // The loading dialog opens before the write, and each rejecting branch below closes it
            // again.
            LoadingDialog.show(this, getString(R.string.Bindings_are_successful));
            BleOperate bleOperate = new BleOperate();
            if (31 == BleModule.getInstance().getConnectionType())
            {
                // Connection types 31 and 30 accept only 10-character lock numbers. Type 31 passes
                // the area code through origanazation2Hex, while type 30 passes it unchanged.
                if (lockId.length() != 10)
                {
                    ToastUtils.show(this, getString(R.string.the_key_support_the_lockid));
                    LoadingDialog.dimiss();
                } else
                {
                    String s = HandleDataUtils.origanazation2Hex(origanazationId);
                    cmccBleOperate.initInstall("11223344", lockSn, lockId, "112233445566778899AABBCCDDEEFF00", s);
                }
            } else if (30 == BleModule.getInstance().getConnectionType())
            {
                if (lockId.length() != 10)
                {
                    ToastUtils.show(this, getString(R.string.the_key_support_the_lockid));
                    LoadingDialog.dimiss();
                } else
                {
                    cmccBleOperate.initInstall("11223344", lockSn, lockId, "112233445566778899AABBCCDDEEFF00", origanazationId);
                }
            } else if (32 == BleModule.getInstance().getConnectionType())
            {
                if (znylLockid == null)
                {
                    LoadingDialog.dimiss();
                    ToastUtils.show(this, "未获取到锁芯");
                } else
                {
                    znylKeyBindLockNo();
                }
            } else
            {
                if (bleName != null && !BleModule.getInstance().isConnected())
                {
                    isConnect = false;
                    BleModule.getInstance().scan(leScanCallback);
                } else
                {
                    connectAndEnterLockId();
                }
            }
        } else if (32 == BleModule.getInstance().getConnectionType())
        {
            if (znylLockid == null)
            {
                ToastUtils.show(this, "未获取到锁芯");
            } else
            {
                znylKeyBindLockNo();
            }
        } else if (lockId != null && !"".equals(lockId))
        {
            // This branch tests the requested lockType 31, while type 30 is read from the live
            // connection and uses initBleLock instead of initInstall.
            if (lockType == 31)
            {
                if (lockId.length() != 10)
                {
                    ToastUtils.show(this, getString(R.string.the_key_support_the_lockid));
                    LoadingDialog.dimiss();
                } else
                {
                    String s = HandleDataUtils.origanazation2Hex(origanazationId);
                    cmccBleOperate.initInstall("11223344", lockSn, lockId, "112233445566778899AABBCCDDEEFF00", s);
                }
            } else if (30 == BleModule.getInstance().getConnectionType())
            {
                if (lockId.length() != 10)
                {
                    ToastUtils.show(this, getString(R.string.the_key_support_the_lockid));
                    LoadingDialog.dimiss();
                } else
                {
                    cmccBleOperate.initBleLock(lockSn, "112233445566778899AABBCCDDEEFF00", origanazationId, lockId);
                }
            } else
            {
                connectAndEnterLockId();
            }
        } else
        {
            ToastUtils.show(this, getString(R.string.please_select_lockid));
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, and it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names)
    {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!isFinishing())
        {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Fetches the doors of baseNo, then requests the lock models and rebuilds the door buttons;
     * each button's listener decides how the lock number for that door is obtained.
     */
    private void getDoorData()
    {

        String port = "workorder/myBaseDoorList";
        RequestParam param = new RequestParam();
        param.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().get(port, param.toEncryptStr(), new BaseCallback()
        {
            @Override
            public void onRequestBefore()
            {
                LoadingDialog.show(EnterLockIdActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e)
            {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data)
            {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                doorListBean = gson.fromJson(data, DoorListBean.class);
                getLockTypeRequest();
                fblFilterPrice.removeAllViews();
                for (int i = 0; i < doorListBean.getList().size(); i++)
                {
                    rb = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);

                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                            DpToPxUtils.dpToPx(EnterLockIdActivity.this, 80),
                            DpToPxUtils.dpToPx(EnterLockIdActivity.this, 33));
                    layoutParams.setMargins(10, 10, 10, 10);
                    rb.setLayoutParams(layoutParams);
                    rb.setText(doorListBean.getList().get(i).getDoorName());
                    rb.setTextSize(16);
                    rb.setButtonDrawable(android.R.color.transparent);
                    rb.setGravity(Gravity.CENTER);
                    rb.setPadding(10, 10, 10, 10);
                    rb.setTextColor(getResources().getColorStateList(R.color.word_color_selector));
                    if (Build.VERSION.SDK_INT >= 16)
                        rb.setBackground(getResources().getDrawable(R.drawable.radio_group_selector));
                    fblFilterPrice.addView(rb);
                    final int finalI = i;
                    rb.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Outside opMode 3, tapping a door first clears the previous lock
                            // number, door and lock id, then takes the keys of the tapped door.
                            if (opMode != 3)
                            {
                                lockId = "";
                                txLockId.setText("" + getString(R.string.lock_id));
                                llLock.setVisibility(View.VISIBLE);
                                doorId = null;
                                realLockId = "";
                                managerKey = doorListBean.getList().get(finalI).getBKey();
                                origanazationKey = doorListBean.getList().get(finalI).getNKey();
                            }
                            // With connection type 32 the tapped door's id is recorded whichever
                            // branch follows.
                            if (BleModule.getInstance().getConnectionType() == 32)
                            {
                                doorId = doorListBean.getList().get(finalI).getDoorId();
                            }
                            // Checked in order: requested types 28 and 30 ask the server to create
                            // a number for the door; opMode 3 only records the door; all other
                            // cases take the lock already listed on the door.
                            if (lockType == 28 || lockType == 30)
                            {
                                doorId = doorListBean.getList().get(finalI).getDoorId();
                                createLockId(doorId);
                            } else if (opMode == 3)
                            {
                                doorId = doorListBean.getList().get(finalI).getDoorId();
                            } else
                            {

                                lockId = doorListBean.getList().get(finalI).getLockNo();
                                realLockId = doorListBean.getList().get(finalI).getLockId();
                                txLockId.setText(getString(R.string.lock_id) + realLockId);
                                llLock.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

            }

            @Override
            public void onError(Response response, String errorMsg)
            {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Loads the account's lock models into lockTypeBeanList and names, then picks myEnterLockId by
     * position in the returned list. For example, a type 29 device whose name passes
     * checkIsBleLock gets the first entry's model; the picks at positions 1 to 3 need the list to
     * be that long.
     */
    private void getLockTypeRequest()
    {
        String port = "lock/getAddLockModle";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", newAccount);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback()
        {
            @Override
            public void onRequestBefore()
            {
            }

            @Override
            public void onFailure(Request request, Exception e)
            {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data)
            {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                // The TypeToken keeps the element type, so Gson builds LockTypeBean objects
                // instead of generic maps.
                Type type = new TypeToken<ArrayList<LockTypeBean>>()
                {
                }.getType();
                names.clear();
                lockTypeBeanList = new Gson().fromJson(data, type);
                // An empty list leaves names empty, and the ll_lock tap then shows the no-operator
                // toast.
                if (lockTypeBeanList.size() == 0) return;
                for (int i = 0; i < lockTypeBeanList.size(); i++)
                {
                    String lockName = lockTypeBeanList.get(i).getLockName();
                    names.add(lockName);
                }
                if (myBleName != null && myLockType != 0)
                {

                    if ((myLockType == 29 || myLockType == 31)
                            && (RegexUtils.checkIsBleLock(myBleName) || RegexUtils.checkIsCmccBleKey(myBleName)))
                    {
                        myEnterLockId = lockTypeBeanList.get(0).getLockType();
                    } else if ((myLockType == 28 && myBleName.contains("XDYS")) || myBleName.contains("ZNYL-990"))
                    {
                        myEnterLockId = lockTypeBeanList.get(1).getLockType();
                    } else if (myBleName.contains("XDWF"))
                    {
                        myEnterLockId = lockTypeBeanList.get(2).getLockType();
                    } else if (myBleName.contains("ZNYL-990"))
                    {
                        myEnterLockId = lockTypeBeanList.get(3).getLockType();
                    }

                }
                // Reads as (bleName contains ZNYL) or (connection type 30), and it overrides any
                // pick made above.
                if (bleName != null && bleName.contains("ZNYL") || myLockType == 30)
                {
                    myEnterLockId = lockTypeBeanList.get(3).getLockType();
                }
            }

            @Override
            public void onError(Response response, String errorMsg)
            {
                LoadingDialog.dimiss();
            }
        });
    }

    @BindView(R.id.tx_lock_id)
    TextView txLockId;
    @BindView(R.id.tx_qrcode)
    TextView txQrcode;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.tx_lock_type)
    TextView txLockType;
    @BindView(R.id.rl_lock_type)
    RelativeLayout rlLockType;


    /**
     * Asks the server to create a lock number for the door. resultCode 2 and 0 each only show a
     * toast; any other reply fills lockId, realLockId and both keys, and the nKey is also used as
     * origanazationKey.
     */
    private void createLockId(String doorId)
    {
        String port = "lock/createLockIdV250";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("doorId", doorId);
        requestParam.putStr("userArea", areaBean.getAreaNo());
        requestParam.putStr("account", newAccount);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback()
        {
            @Override
            public void onRequestBefore()
            {
                LoadingDialog.show(EnterLockIdActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e)
            {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data)
            {
                LoadingDialog.dimiss();
                Map map = new HashMap<String, String>();
                // Gson parses into a raw map, so string fields come back as String and are cast
                // directly below.
                map = new Gson().fromJson(data, map.getClass());
                if ("2".equals(map.get("resultCode")))
                {
                    ToastUtils.show(EnterLockIdActivity.this, getString(R.string.the_door_binded_ble_lock));
                } else if ("0".equals(map.get("resultCode")))
                {
                    ToastUtils.show(EnterLockIdActivity.this, getString(R.string.the_door_has_more_lockid));
                } else
                {
                    lockId = (String) map.get("lockNo");
                    realLockId = (String) map.get("lockId");
                    nKey = (String) map.get("nKey");
                    managerKey = (String) map.get("bKey");
                    origanazationKey = nKey;
                    txLockId.setText(getString(R.string.lock_id) + lockId);
                    llLock.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, String errorMsg)
            {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Handles BleModule messages on the main thread. setLisSuc posts a retry of enterLockId in 500
     * ms through handler; any other message is parsed as JSON with cmd, status and result keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent)
    {
        if (messageEvent.getTag() == "BleModule")
        {
            LogUtils.e("message:" + messageEvent.getMessage().toString());
            if (messageEvent.getMessage().equals("setLisSuc"))
            {
                handler.sendEmptyMessageDelayed(10, 500);
                return;
            }
            Map<String, String> map = new HashMap<>();
            Gson gson = new Gson();
            map = gson.fromJson(messageEvent.getMessage().toString(), map.getClass());
            LoadingDialog.dimiss();
            // A successful cmd 3 records the lock on the server.
            if ("3".equals(map.get("cmd")) && "true".equals(map.get("status")))
            {
                addLockInfo();
            }
            // cmd 132 counts as success only when result is 06; the screen then finishes 500 ms
            // later on a Timer thread.
            if ("132".equals(map.get("cmd")) && "true".equals(map.get("status")) && "06".equals(map.get("result")))
            {
                ToastUtils.show(this, getString(R.string.enter_success));
                Timer timer = new Timer();
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        finish();
                        timer.cancel();
                    }
                }, 500);
            } else if ("132".equals(map.get("cmd")) && "true".equals(map.get("status")) && !"06".equals(map.get("result")))
            {
                ToastUtils.show(this, getString(R.string.enter_failed));
            }
            // && binds tighter than ||, so this reads as (cmd 11 and success) or (cmd 7 and
            // success).
            if ("11".equals(map.get("cmd")) && "true".equals(map.get("status")) || "7".equals(map.get("cmd")) && "true".equals(map.get("status")))
            {
                LoadingDialog.dimiss();
                ToastUtils.show(this, getString(R.string.enter_success));
                LogUtils.e("1");
                // After a successful write, connection type 28 records the lock, type 31 stores
                // the leaveFactoryKey from the message, and all other types finish.
                if (BleModule.getInstance().getConnectionType() == 28)
                {
                    addLockInfo();
                } else if (BleModule.getInstance().getConnectionType() == 31)
                {
                    setLockBkey(map.get("leaveFactoryKey"));
                } else
                {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            finish();
                            timer.cancel();
                        }
                    }, 500);
                }
            } else if ("11".equals(map.get("cmd")) && "false".equals(map.get("status")) || "7".equals(map.get("cmd")) && "false".equals(map.get("status")))
            {
                LoadingDialog.dimiss();
                ToastUtils.show(this, getString(R.string.enter_failed));
            }
        }
    }

    /**
     * Message 10 is the delayed retry that onMoonEvent posts after setLisSuc.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 10)
            {
                enterLockId();
            }
        }
    };

    /**
     * Stores the key the lock reported against realLockId and lockSn. resultCode 0 finishes the
     * screen after 500 ms, codes 1 to 3 show a toast, and any other code does nothing.
     */
    private void setLockBkey(String leaveFactoryKey)
    {
        String port = "lock/setLockBKey";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", newAccount);
        requestParam.putStr("lockSn", lockSn);
        requestParam.putStr("lockBkey", leaveFactoryKey);
        requestParam.putStr("lockId", realLockId);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback()
        {
            @Override
            public void onRequestBefore()
            {
                LoadingDialog.show(EnterLockIdActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e)
            {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data)
            {
                LoadingDialog.dimiss();
                Map<String, String> map = new HashMap<>();
                Gson gson = new Gson();
                map = gson.fromJson(data, Map.class);
                switch (map.get("resultCode"))
                {
                    case "0":
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask()
                        {
                            @Override
                            public void run()
                            {
                                finish();
                                timer.cancel();
                            }
                        }, 500);
                        break;
                    case "1":
                        ToastUtils.show(EnterLockIdActivity.this, getString(R.string.failed));
                        break;
                    case "2":
                        ToastUtils.show(EnterLockIdActivity.this, "锁芯不存在");
                        break;
                    case "3":
                        ToastUtils.show(EnterLockIdActivity.this, "锁芯已绑定");
                        break;
                }
            }

            @Override
            public void onError(Response response, String errorMsg)
            {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Registers the lock with its area, base, door, both lock identifiers, Bluetooth name and
     * model. Role 3 sends the installation company id, and any other role sends the user's company
     * id.
     */
    private void addLockInfo()
    {
        String port = "lock/addLockInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", newAccount);
        requestParam.putStr("userArea", origanazationId);
        requestParam.putStr("baseNo", baseNo);
        LogUtils.e("role:" + SharePrefrenceUtils.getInstance().getRoleType());
        if ("3".equals(SharePrefrenceUtils.getInstance().getRoleType()))
        {
            requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        } else
        {
            requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
        }

        requestParam.putStr("doorId", doorId);
        requestParam.putStr("lockId", realLockId);
        requestParam.putStr("lockNo", lockId);
        requestParam.putStr("bleId", bleName);
        requestParam.putInt("lockModle", enterLockId);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback()
        {
            @Override
            public void onRequestBefore()
            {
                LoadingDialog.show(EnterLockIdActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e)
            {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data)
            {
                LoadingDialog.dimiss();
                ToastUtils.show(EnterLockIdActivity.this, getString(R.string.bind_success));
                String ip = etIp.getText().toString();
                String id = etId.getText().toString();
                String com = edCom.getText().toString();
                // Gateway info is posted when a port is set and at least one of IP or ID is filled
                // in, e.g. IP and port with an empty ID still posts; otherwise the screen finishes
                // after 500 ms.
                if (((ip == null || "".equals(ip)) && (id == null || "".equals(id))) || (com == null || "".equals(com)))
                {

                } else
                {
                    addWebMaster();
                    return;
                }
                Timer timer = new Timer();
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        LoadingDialog.dimiss();
                        finish();
                        timer.cancel();
                    }
                }, 500);
            }

            @Override
            public void onError(Response response, String errorMsg)
            {
                LoadingDialog.dimiss();
                ToastUtils.show(EnterLockIdActivity.this, errorMsg);
            }
        });
    }

    /**
     * Links the lock to the chosen door and base, then writes the lock number; without a door it
     * only shows a toast.
     */
    private void bind()
    {
        if (doorId == null)
        {
            ToastUtils.show(this, getString(R.string.please_select_door));
            return;
        }
        String port = "lock/bindLockDoorBase";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("doorId", doorId);
        requestParam.putStr("lockId", realLockId);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback()
        {
            @Override
            public void onRequestBefore()
            {
                LoadingDialog.show(EnterLockIdActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e)
            {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data)
            {
                LoadingDialog.dimiss();
                ToastUtils.show(EnterLockIdActivity.this, getString(R.string.bind_success_and_enter_lockid));
                BleOperate bleOperate = new BleOperate();
                LoadingDialog.show(EnterLockIdActivity.this, "");
                if (31 == BleModule.getInstance().getConnectionType())
                {
                    if (lockId.length() != 10)
                    {
                        ToastUtils.show(EnterLockIdActivity.this, getString(R.string.the_key_support_the_lockid));
                        LoadingDialog.dimiss();
                    } else
                    {
                        String s = HandleDataUtils.origanazation2Hex(origanazationId);
                        cmccBleOperate.initInstall("11223344", lockSn, lockId, "112233445566778899AABBCCDDEEFF00", s);
                    }
                } else
                {
                    bleOperate.enterLockId(lockId);
                }
            }

            @Override
            public void onError(Response response, String errorMsg)
            {
                LoadingDialog.dimiss();
            }
        });

    }

    /**
     * Opens this app's system settings page, where the user can grant a permission manually.
     */
    private void AskForPermission(String title)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        builder.setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /**
     * Checks the permission once more. When it is granted, it opens CaptureActivity in ENTER mode
     * and finishes this screen, so the scan result is not returned here.
     */
    private void gotoScanning()
    {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            AskForPermission(getString(R.string.need_carema_permiss_open_in_home));
        } else
        {
            Intent intent = new Intent();
            intent.putExtra("TAG", "ENTER");
            intent.putExtra("account", newAccount);
            intent.putExtra("lockSn", lockSn);
            intent.putExtra("znylLockno", znylLockid);
            intent.setClass(EnterLockIdActivity.this, CaptureActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The reply is handled as a JSON object wrapped in a quoted string: the first and last
     * characters are cut off and the backslashes removed before parsing. Success is judged by the
     * resultCode text containing 0.
     */
    private void znylBindLockId(String lockId)
    {
        String port = "/lock/setLocknoByLockid";
        RequestParam param = new RequestParam();
        param.putStr("account", newAccount);
        param.putStr("lockno", lockId);
        param.putStr("baseno", baseNo);
        param.putStr("doorid", doorId);
        param.putStr("barcode", qrCode);
        OkHttpHelper.getInstance().post(port, param.toEncryptStr(), new BaseCallback()
        {
            @Override
            public void onRequestBefore()
            {
                LoadingDialog.show(EnterLockIdActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e)
            {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data)
            {
                LoadingDialog.dimiss();
                String s = data.substring(1, data.length() - 1).replace("\\", "");
                Map map = new HashMap<>();
                Gson gson = new Gson();
                map = gson.fromJson(s, map.getClass());
                if (map.get("resultCode").toString().contains("0"))
                {
                    ToastUtils.show(EnterLockIdActivity.this, "绑定成功");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            finish();
                            timer.cancel();
                        }
                    }, 500);
                } else
                {
                    ToastUtils.show(EnterLockIdActivity.this, "绑定失败");
                }
            }

            @Override
            public void onError(Response response, String errorMsg)
            {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Saves znylLockid as the lock number for realLockId; once the server answers, the hex text of
     * the bytes of "XDYS" is written to the lock as its key.
     */
    private void znylKeyBindLockNo()
    {
        String url = "/lock/updateLockNo";
        RequestParam param = new RequestParam();
        param.putStr("lockid", realLockId);
        param.putStr("lockNo", znylLockid);
        if ("3".equals(SharePrefrenceUtils.getInstance().getRoleType()))
        {
            param.putStr("companyId", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        } else
        {
            param.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
        }
        OkHttpHelper.getInstance().post(url, param.toEncryptStr(), new BaseCallback()
        {
            @Override
            public void onRequestBefore()
            {

            }

            @Override
            public void onFailure(Request request, Exception e)
            {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data)
            {
                // The reply body is not examined; any answer that reaches onSuccess goes on to the
                // key write.
                bleOperate.znylSetLockKey(Utils.bytesToHexString("XDYS".getBytes()));
            }

            @Override
            public void onError(Response response, String errorMsg)
            {
                LoadingDialog.dimiss();
            }
        });
    }

    @Override
    protected void onDestroy()
    {

        super.onDestroy();
    }

    /**
     * Registers the scanned barcode against the chosen door and base. resultCode 1 goes on to the
     * Bluetooth step for the connection type, codes 3, 4 and 5 show a toast, and any other code
     * does nothing.
     */
    private void byBarcodeGetLockNo()
    {
        if (doorId == null)
        {
            ToastUtils.show(this, getString(R.string.please_select_door));
            return;
        }
        String port = "lock/addLockInfoXD";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", newAccount);
        requestParam.putStr("barCode", qrCode);
        LogUtils.e("role:" + SharePrefrenceUtils.getInstance().getRoleType());
        if ("3".equals(SharePrefrenceUtils.getInstance().getRoleType()))
        {
            requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        } else
        {
            requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
        }
        requestParam.putStr("doorId", doorId);
        requestParam.putStr("baseNo", baseNo);
        requestParam.putInt("lockModle", enterLockId);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback()
        {
            @Override
            public void onRequestBefore()
            {
            }

            @Override
            public void onFailure(Request request, Exception e)
            {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data)
            {
                LoadingDialog.dimiss();
                Map map = new HashMap<>();
                Gson gson = new Gson();
                map = gson.fromJson(data, map.getClass());
                switch (map.get("resultCode").toString())
                {
                    case "1":
                        if (BleModule.getInstance().getConnectionType() == 31)
                        {
                            cmccBleOperate.initInstall("11223344", lockSn, lockId, "112233445566778899AABBCCDDEEFF00", HandleDataUtils.origanazation2Hex(origanazationId));
                        } else if (BleModule.getInstance().getConnectionType() == 32)
                        {
                            znylKeyBindLockNo();
                        } else
                        {
                            if (bleName != null && !BleModule.getInstance().isConnected())
                            {
                                LoadingDialog.dimiss();
                                showDialogs(getString(R.string.ble_disconnect_will_auto_connect), getString(R.string.point));
                            } else
                            {
                                // For these locks the number written comes from the server reply,
                                // not from the lockId field.
                                bleOperate.enterLockId(map.get("lockNo").toString());
                            }
                        }
                        break;
                    case "3":
                        ToastUtils.show(EnterLockIdActivity.this, "锁芯数量已达上限，请联系厂家");
                        break;
                    case "4":
                        ToastUtils.show(EnterLockIdActivity.this, "锁芯已经绑定");
                        break;
                    case "5":
                        ToastUtils.show(EnterLockIdActivity.this, "机房门已被绑定");
                        break;
                }

            }

            @Override
            public void onError(Response response, String errorMsg)
            {
                LoadingDialog.dimiss();
            }
        });
    }

    @Override
    protected void onPause()
    {
        // The subscription covers only the time between onResume and onPause, so lock messages
        // that arrive while the screen is paused are not handled.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        EventBus.getDefault().register(this);
        super.onResume();
    }

    /**
     * Split once, when the class is first loaded; later changes to the stored list are not picked
     * up by this array.
     */
    private static final String[] searchCache = SharePrefrenceUtils.getInstance().getDeviceIp().split(",");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the annotated fields through EnterLockIdActivity$$ViewBinder.
        ButterKnife.bind(this);
    }


    /**
     * The gateway section is optional: if IP, ID and port are all empty, the check passes.
     * Otherwise each must be valid, e.g. ID 1512345678 passes and 1612345678 fails; for type "1"
     * the camera IP must also be an IP and the camera ID at least 8 characters long.
     */
    private boolean checkConfig()
    {
        String ip = etIp.getText().toString();
        String id = etId.getText().toString();
        String com = edCom.getText().toString();
        String camareId = etCamareId.getText().toString();
        String camareIp = etCamareIp.getText().toString();
        if (((ip == null || "".equals(ip)) && (id == null || "".equals(id)) && (com == null || "".equals(com))))
        {
            return true;
        }
        if (!RegexUtils.isIP(ip))
        {
            ToastUtils.show(this, "请输入正确的IP地址");
            return false;
        }
        if (!isGatewayID(id))
        {
            ToastUtils.show(this, "请输入正确的网管ID");
            return false;
        }
        if (!isCom(com))
        {
            ToastUtils.show(this, "请输入正确的COM口号");
            return false;
        }
        if ("1".equals(webmasterType) && !RegexUtils.isIP(camareIp))
        {
            ToastUtils.show(this, "请输入正确的摄像头IP");
            return false;
        }
        if ("1".equals(webmasterType) && camareId.length() < 8)
        {
            ToastUtils.show(this, "请输入正确的摄像头ID");
            return false;
        }
        return true;

    }

    /**
     * Accepts exactly 10 characters starting with 13, 14 or 15; the characters after the prefix
     * are not checked.
     */
    private boolean isGatewayID(String gatewayId)
    {
        if (gatewayId != null && !"".equals(gatewayId))
        {
            if (gatewayId.length() == 10 && ("14".equals(gatewayId.substring(0, 2)) || "15".equals(gatewayId.substring(0, 2)) || "13".equals(gatewayId.substring(0, 2))))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only rejects empty text; addWebMaster later parses the port with Integer.parseInt.
     */
    private boolean isCom(String com)
    {
        if (com == null || "".equals(com))
        {
            return false;
        }
        return true;
    }

    /**
     * Reads the form again when sending, so changes made after OK are included.
     */
    private void addWebMaster()
    {
        String ip = etIp.getText().toString();
        String id = etId.getText().toString();
        String com = edCom.getText().toString();
        String camareId = etCamareId.getText().toString();
        String camareIp = etCamareIp.getText().toString();
        addLockGatewayInfo(ip, id, lockMac, Integer.parseInt(com), webmasterType, camareId, camareIp);

    }

    /**
     * Posts the gateway with lockId (the lock number, not realLockId) and the stored MAC.
     * resultCode 0 closes the loading dialog and finishes after 500 ms; any other code closes the
     * dialog and shows a toast.
     */
    private void addLockGatewayInfo(String ip, String id, String mac, int com, String type, String camareId, String camareIp)
    {
        String port = "lock/addLockGatewayInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("gatewayid", id);
        requestParam.putStr("ipaddr", ip);
        requestParam.putStr("gatewaytype", type);
        requestParam.putStr("baseno", baseNo);
        if ("3".equals(SharePrefrenceUtils.getInstance().getRoleType()))
        {
            requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        } else
        {
            requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getCompanyid());
        }
        requestParam.putStr("creater", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("lockid", lockId);
        requestParam.putStr("lockmac", mac);
        requestParam.putInt("gatewayport", com);
        requestParam.putStr("cameraip", camareIp);
        requestParam.putStr("camerasn", camareId);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback()
        {
            @Override
            public void onRequestBefore()
            {
                LoadingDialog.show(EnterLockIdActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e)
            {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data)
            {
                Map map = new HashMap<>();
                Gson gson = new Gson();
                map = gson.fromJson(data, map.getClass());
                Object ResultCode = map.get("resultCode");
                if ("0".equals(ResultCode))
                {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            LoadingDialog.dimiss();
                            finish();
                            timer.cancel();
                        }
                    }, 500);
                } else
                {
                    LoadingDialog.dimiss();
                    ToastUtils.show(EnterLockIdActivity.this, "添加网管信息失败");
                }
            }

            @Override
            public void onError(Response response, String errorMsg)
            {
                LoadingDialog.dimiss();
            }
        });


    }
}
