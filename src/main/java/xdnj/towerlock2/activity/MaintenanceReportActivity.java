/*
 * Lets the user report a device fault by choosing a base and a door, a device type, one or more
 * fault items and optionally one photo, then sending them to the server. The "activity" extra
 * picks one of two modes. From SceneLockNewActivity, the base and lock are prefilled. From
 * "Fragment", most sections stay hidden until a base or a device type is picked.
 * getDeviceRepairDetailInfo loads the device types and their fault lists into lockTypeInfoList,
 * which the type dialog, showCheckBoxes and the report button all index, while door buttons built
 * after setLoadData fill doorId and lockModle. maintainReported posts the report, and when a photo
 * is selected uploadPicture sends it with the returned order number before the screen closes.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.adapter.RecyclerCheckBoxAdapter;
import xdnj.towerlock2.bean.DeviceRepairDetailInfoBean;
import xdnj.towerlock2.bean.GetLockTypeBean;
import xdnj.towerlock2.bean.HomeMachineRoomBean;
import xdnj.towerlock2.bean.MaintenanceFailureCauseBean;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.bean.ResultCodeBeanNum;
import xdnj.towerlock2.bean.UnlockAuthorityBean;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.imageloader.GlideImageLoader;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.popwindow.OpenRecordMorePopWindow;
import xdnj.towerlock2.utils.Base64;
import xdnj.towerlock2.utils.DpToPxUtils;
import xdnj.towerlock2.utils.ImageFactory;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Acts as the click listener for its own header, base, type and submit views, and as the item
 * listener of the photo grid adapter through onItemClick.
 */
public class MaintenanceReportActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.chage_jif)
    TextView chageJif;
    @BindView(R.id.xianchang_chage)
    ImageView xianchangChage;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.base_name)
    TextView baseName;
    @BindView(R.id.lljifang1)
    RelativeLayout lljifang1;
    @BindView(R.id.tx_jfNo1)
    TextView txJfNo1;
    @BindView(R.id.lljifangNo)
    LinearLayout lljifangNo;
    @BindView(R.id.fbl_filter_price1)
    FlexRadioGroup fblFilterPrice1;
    @BindView(R.id.ll_base_info)
    LinearLayout llBaseInfo;
    @BindView(R.id.jifang_type)
    TextView jifangType;
    @BindView(R.id.chage_user)
    ImageView chageUser;
    @BindView(R.id.select_item1)
    RelativeLayout selectItem;
    @BindView(R.id.oK_btn)
    Button oKBtn;
    @BindView(R.id.shang_bao)
    TextView shangBao;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.problems)
    TextView problems;
    @BindView(R.id.add_picture_ll)
    LinearLayout addPictureLl;
    @BindView(R.id.llayout_btn)
    LinearLayout llayoutBtn;
    @BindView(R.id.recycler_problem)
    RecyclerView recyclerView;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.recycler_image1)
    RecyclerView recyclerImage;
    @BindView(R.id.all)
    LinearLayout all;
    @BindView(R.id.check_llayout)
    RelativeLayout checkLlayout;
    public static int REQUEST_CODE = 16;
    public static int RESULT_CODE = 16;
    public static int timerTime = 100;
    private SceneLockActivity instence;
    private String applyType = "1";
    private String logId;
    private DisplayMetrics displayMetrics;
    private HomeMachineRoomBean doorsBean;
    private List<HomeMachineRoomBean.ListBean> doorBeans;
    private RadioButton rb;
    private String visible = "visible";
    private String unlockId;
    private String lockId;
    private String lockManageKey;
    private String unlockNkey;
    /**
     * Holds the devicerepairtype value of the chosen device type; 0 means none has been chosen
     * yet, which the report button rejects.
     */
    private int lockType = 0;
    private UnlockAuthorityBean unlockAuthorityBean;
    private String lockBoltStatus;
    private String authType = "2";
    private String authMode;
    private String account = SharePrefrenceUtils.getInstance().getAccount();
    private String loginUserAccount = SharePrefrenceUtils.getInstance().getAccount();
    private String baseNo;
    private String basenum;
    private GetLockTypeBean lockTypeBean;
    private String lockName;
    private String baseNames;
    private OpenRecordMorePopWindow openRecordPopWindow;
    private List<String> checkedStr;
    private BleOperate bleOperate;
    private MaintenanceFailureCauseBean maintenanceFailureCauseBean;
    private String manageKey;
    String myBleKey;
    String bleToothId;
    Handler handler;
    private int requestNewCode;
    String manualAuthId = null;
    private String bleId;
    int bleConnectStatus = 0;
    int count = 1;
    Boolean isFinish = false;
    boolean isConnectBleLock = true;
    boolean hasBleLock = false;
    int maxCount = 100;
    private String[] filterPrices = new String[]{};
    private Boolean isClickLeaveBase = false;
    private String userId = "0000";


    /**
     * Index of the chosen device type within lockTypeInfoList, used to map checked fault positions
     * back to fault ids.
     */
    int deviceType;
    /**
     * Fault ids collected on each report press, in checkbox order; maintainReported removes
     * duplicates before sending.
     */
    private List<Integer> list;


    private String path = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator;

    //多图选择
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult pairs with the image picker's result codes to tell a new
     * selection apart from a return from the preview screen.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * The picker limit is recomputed from this value as maxImgCount minus the photos already
     * chosen, so with one photo chosen the limit passed is 0.
     */
    private int maxImgCount = 1;               //允许选择照片的最大数
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    ArrayList<ImageItem> images = null;
    String newImagePathBase64 = "";//Base64的路径
    private String filepath;
    /**
     * Comma-joined fault ids sent as the "repairno" field; it is rebuilt on each press in
     * maintainReported.
     */
    String repairno = "";
    private String repairPic;
    private String imageBase64;
    private String doorId;
    private String activity;
    String lockModle;
    /**
     * Device types with their fault lists from getDeviceRepairDetailInfo; it stays null until that
     * response arrives.
     */
    private List<DeviceRepairDetailInfoBean.DeviceTypeListBean> lockTypeInfoList;
    private String history;

    ImageFactory imageFactory = new ImageFactory();
    private String doorContactStatus;
    /**
     * Separator appended after each id when maintainReported builds repairno.
     */
    private static final String COMMA = ",";
    private static final String SEPARATOR = "@";
    private static final int TAKE_PICTURE = 0;
    /**
     * Adapter for the fault checkboxes of the current device type. It is null until a type with a
     * fault list is picked, and the report button treats null as no fault chosen.
     */
    private RecyclerCheckBoxAdapter recyclerCheckBoxAdapter;

    @Override

    public int getLayout() {
        return R.layout.activity_maintenance_report;
    }
    /**
     * Sets up the header and history button, then the picker and photo grid, and then requests the
     * device types. The type dialog ignores taps until that response fills lockTypeInfoList.
     */
    @Override
    public void initView() {
        //设置标题样式
        center.setText(getResources().getString(R.string.maintenance_on_report));
        right.setBackgroundResource(R.drawable.jlck);
        right.setOnClickListener(this);
        initImagePicker();
        initWidget();
        getDeviceRepairDetailInfo();
    }
    /**
     * Shows again each section that setDefault hides, but not the right button. It is called once
     * a base is picked or, in Fragment mode, once a device type with faults is chosen.
     */
    private void setDefaultChage() {
        llBaseInfo.setVisibility(View.VISIBLE);
        shangBao.setVisibility(View.VISIBLE);
        llType.setVisibility(View.VISIBLE);
        problems.setVisibility(View.VISIBLE);
        checkLlayout.setVisibility(View.VISIBLE);
        llayoutBtn.setVisibility(View.VISIBLE);
        addPictureLl.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the report sections for Fragment mode and leaves the history button visible until a
     * base with doors is loaded.
     */
    private void setDefault() {
llBaseInfo.setVisibility(View.GONE);
shangBao.setVisibility(View.GONE);
llType.setVisibility(View.GONE);
problems.setVisibility(View.GONE);
checkLlayout.setVisibility(View.GONE);
llayoutBtn.setVisibility(View.GONE);
addPictureLl.setVisibility(View.GONE);
        right.setVisibility(View.VISIBLE);

    }
        /**
         * Reads the launch mode from the "activity" extra. The extras must exist and contain that
         * key, because both this method and initListener call equals on the value. Any other value
         * leaves the form as the layout declares it.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
    public void initData() {
            checkedStr = new ArrayList<>();
            displayMetrics = getResources().getDisplayMetrics();//获取显示密度
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            activity = (String) extras.get("activity");
            if (activity.equals("SceneLockNewActivity")) {

                // In SceneLockNewActivity mode the base, door and lock model come from the caller.
                // The base picker row is hidden, and maintainReported can use doorId directly.
                basenum = (String) extras.get("basenum");
                baseNo = (String) extras.get("baseNo");
                String oneBaseName = (String) extras.get("baseName");
                String lockName = (String) extras.get("lockName");
                doorId = (String) extras.get("doorId");
                lockModle = (String) extras.get("lockModle");
                baseName.setText(oneBaseName);
                txJfNo1.setText(basenum);

                // A single label shows the passed lock name. It gets no click listener, because
                // its door is already fixed by doorId.
                rb = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);
                rb.setText(lockName);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DpToPxUtils.dpToPx(this, 80), DpToPxUtils.dpToPx(this, 33));
                rb.setLayoutParams(layoutParams);
                rb.setText(lockName);
                rb.setTextSize(16);
                rb.setButtonDrawable(android.R.color.transparent);
                rb.setGravity(Gravity.CENTER);
                rb.setTextColor(getResources().getColorStateList(R.color.color_white));
                rb.setBackground(getResources().getDrawable(R.drawable.shape_recyle_item_blue));
                fblFilterPrice1.addView(rb);
                linearLayout.setVisibility(View.GONE);
            } else if (activity.equals("Fragment")) {
                //隐藏点位信息
                setDefault();
            }
    }
    /**
     * The base row is made clickable only in Fragment mode; this check relies on initData having
     * already set activity.
     */
    @Override
    public void initListener() {
        if (activity.equals("Fragment")) {
            lljifang1.setOnClickListener(this);
        }
        oKBtn.setOnClickListener(this);
        fblFilterPrice1.setOnClickListener(this);
        left.setOnClickListener(this);
        selectItem.setOnClickListener(this);
    }
    /**
     * The grid adapter is given selImageList itself, and onActivityResult updates that list and
     * then passes it back to the adapter.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, visible);
        adapter.setOnItemClickListener(this);
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerImage.setHasFixedSize(true);
        recyclerImage.setAdapter(adapter);
    }
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left://左上角的动作，返回上一层
                finish();
                break;
            case R.id.right://右上角的动作
                Intent intent = new Intent();
                intent.setClass(this, HistoryRecordActivity.class);
                startActivity(intent);
                break;
            // Opens the base list with request code 1. Its reply comes back with result code 1 and
            // is handled by the first branch of onActivityResult.
            case R.id.lljifang1://选择楼宇
                Intent intent1 = new Intent();
                intent1.putExtra("BLEID", "XDYS-1234567");
                intent1.putExtra("num", 1);
                intent1.setClass(this, MachineRoomActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.select_item1://选择设施类型
                // The list is null until getDeviceRepairDetailInfo succeeds, so a tap before then
                // is ignored.
                if (lockTypeInfoList == null) {
                    break;
                }
                List<String> names = new ArrayList<>();
                for (int i = 0; i < lockTypeInfoList.size(); i++) {
                    String lockName = lockTypeInfoList.get(i).getConcent();
                    names.add(lockName);
                }
                // The dialog lists type names in lockTypeInfoList order, so the picked position i
                // indexes that list directly. lockType receives the server's type value, and
                // deviceType keeps the index.
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        lockType = lockTypeInfoList.get(i).getDevicerepairtype();
                        lockName = lockTypeInfoList.get(i).getConcent();
                        jifangType.setText(lockName);
                        LogUtils.e(String.valueOf(i));
                        deviceType = i;
                        showCheckBoxes(i);
                    }
                }, names);
                break;
            case R.id.oK_btn://点击上报
                // The checks run in order: a type must be picked (lockType not 0), then a fault
                // adapter must exist. The remaining checks happen in maintainReported.
                if (lockType==0) {
                    ToastUtils.show(this, getResources().getString(R.string.select_device_type));
                } else if (recyclerCheckBoxAdapter == null) {
                    ToastUtils.show(this, "请选择故障问题");
                } else {
                    // The map is keyed by checkbox position from 0, and position i is entry i of
                    // the chosen type's fault list. For example, with faults of ids 3, 7 and 9 and
                    // positions 0 and 2 checked, list becomes [3, 9].
                    Map<Integer, Boolean> map = recyclerCheckBoxAdapter.getMap();
                    list = new ArrayList<>();
                    for (int i = 0; i < map.size(); i++) {
                        if (map.get(i) == true) {
                            LogUtils.e("选择了第：" + i + "1项");
                            list.add(lockTypeInfoList.get(deviceType).getRepairsInfoList().get(i).getId());
                        }
                    }
                    LogUtils.e(list.toString());
                    maintainReported(deviceType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the fault checkboxes for the type at index id. The old adapter is dropped first so
     * that checks from a previously chosen type never carry over. If the new type has no fault
     * list, the adapter stays null and the report button asks for a fault.
     */
    private void showCheckBoxes(int id) {
        List<String> repairInfoList = new ArrayList<>();
        recyclerCheckBoxAdapter = null;
        recyclerView.setAdapter(null);
    if ( lockTypeInfoList.get(id).getRepairsInfoList()!=null) {

        for (int i = 0; i < lockTypeInfoList.get(id).getRepairsInfoList().size(); i++) {
            repairInfoList.add(lockTypeInfoList.get(id).getRepairsInfoList().get(i).getRepaircontent());
        }

        recyclerCheckBoxAdapter = new RecyclerCheckBoxAdapter(repairInfoList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(recyclerCheckBoxAdapter);

        recyclerCheckBoxAdapter.setRecyclerViewOnItemClickListener(new RecyclerCheckBoxAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                recyclerCheckBoxAdapter.setSelectItem(position);

                ToastUtils.show(MaintenanceReportActivity.this, "" + lockId);

                LogUtils.e(String.valueOf(position));

            }
        });
        // In Fragment mode the hidden sections appear only once a type with faults has been
        // chosen.
        if (activity.equals("Fragment")) {
            setDefaultChage();
        }
    }
    }


    /**
     * 上报点位信息
     */
    private void maintainReported(int deviceType) {

        // Duplicates are removed while first-seen order is kept; for example, [3, 7, 3] becomes
        // [3, 7]. The deviceType parameter is not read in this method.
        List<Integer> integerList = new ArrayList<>();
        for (Integer obj : list) {
            if (!integerList.contains(obj)) {
                integerList.add(obj);
            }
        }

        // The empty check reads list, which is empty exactly when integerList is.
        if (list.size()==0) {
            ToastUtils.show(MaintenanceReportActivity.this, getResources().getString(R.string.choice_of_fault));
        } else {
            // repairno is built afresh on each press: every id is followed by COMMA. For example,
            // [3, 7] gives "3,7,".
            repairno = "";
            for (int i = 0; i < integerList.size(); i++) {
                String repairnos = String.valueOf(integerList.get(i));
                if (i <= integerList.size() - 1) {
                    String repairno1 = repairnos + COMMA;
                    repairno = repairno + repairno1;
                } else if (repairno.length() == 0) {
                    repairno = repairno + repairnos;
                }
            }

            // After the fault check, a base is required, and for lockType 1 or 2 a door is
            // required too. Any other type may be sent with doorId null, because the else branch
            // sends the same request without that check.
            if (baseNo == null || "".equals(baseNo)) {
                ToastUtils.show(MaintenanceReportActivity.this, "请选择机房");
            } else if (lockType == 1 || lockType == 2) {
                if (doorId == null) {
                    ToastUtils.show(MaintenanceReportActivity.this, "请选择点位门");
                } else {
                    // Both branches post the same six fields through OkHttpHelper as the encrypted
                    // parameter string. The "lockType" field carries the door's lock model, while
                    // "devicerepairtype" carries the chosen type value.
                    String str = "RepaieInfo/addGetRepairDetailInfo";

                    RequestParam requestParam = new RequestParam();
                    requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());//用户登录的账号
                    requestParam.putStr("baseNo", baseNo);
                    requestParam.putStr("doorId", doorId);
                    requestParam.putStr("repairno", repairno);
                    requestParam.putStr("lockType", lockModle);
                    requestParam.putStr("devicerepairtype", String.valueOf(lockType));

                    OkHttpHelper.getInstance().post(str, requestParam.toEncryptStr(), new BaseCallback() {
                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(MaintenanceReportActivity.this, "");
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dimiss();
                        }

                        @Override
                        public void onSuccess(Response response, String data) {

                            LogUtils.e(data);
                            Gson gson = new Gson();
                            LoadingDialog.dimiss();
                            ResultCodeBeanNum resultCode;
                            resultCode = gson.fromJson(data, ResultCodeBeanNum.class);
                            // Success is any result code that contains "1". The returned order
                            // number links the photo upload to this report. The screen closes here
                            // only when no photo is selected; otherwise uploadPicture closes it.
                            if (resultCode.getResultCode().contains("1")) {
                                ToastUtils.show(MaintenanceReportActivity.this, getResources().getString(R.string.success));
                                String orderno = resultCode.getOrderno();
                                if (selImageList != null && selImageList.size() != 0) {
                                    //当图片存在时可以先把图片传给后台
                                    uploadPicture(orderno);

                                } else {
                                    finish();
                                }

                            } else {
                                ToastUtils.show(MaintenanceReportActivity.this, getResources().getString(R.string.failed));
                            }
                        }

                        @Override
                        public void onError(Response response, String errorMsg) {
                            LoadingDialog.dimiss();
                            ToastUtils.show(MaintenanceReportActivity.this, getResources().getString(R.string.failed));
                        }
                    });

                }

            } else {
                // Same request and reply handling as in the door branch above, so a change to
                // either branch belongs in both.
                String str = "RepaieInfo/addGetRepairDetailInfo";

                RequestParam requestParam = new RequestParam();
                requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());//用户登录的账号
                requestParam.putStr("baseNo", baseNo);
                requestParam.putStr("doorId", doorId);
                requestParam.putStr("repairno", repairno);
                requestParam.putStr("lockType", lockModle);
                requestParam.putStr("devicerepairtype", String.valueOf(lockType));

                OkHttpHelper.getInstance().post(str, requestParam.toEncryptStr(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(MaintenanceReportActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {

                        LogUtils.e(data);

                        Gson gson = new Gson();
                        LoadingDialog.dimiss();
                        ResultCodeBeanNum resultCode;
                        resultCode = gson.fromJson(data, ResultCodeBeanNum.class);
                        if (resultCode.getResultCode().contains("1")) {
                            ToastUtils.show(MaintenanceReportActivity.this, getResources().getString(R.string.success));
                            String orderno = resultCode.getOrderno();

                            if (selImageList != null && selImageList.size() != 0) {
                                //当图片存在时可以先把图片传给后台
                                uploadPicture(orderno);
                            } else {
                                finish();
                            }

                        } else {
                            ToastUtils.show(MaintenanceReportActivity.this, getResources().getString(R.string.failed));
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(MaintenanceReportActivity.this, getResources().getString(R.string.failed));
                    }
                });


            }
        }
    }

    //=================上传图片=================

    private void uploadPicture(String orderno) {
        // Sends only the first selected photo, scaled by ImageFactory.ratio and Base64-encoded, as
        // a form post to the stored server URL together with the report's order number. It does
        // not go through OkHttpHelper, so the body is plain form fields rather than the encrypted
        // parameter string. A network failure shows a toast and leaves the screen open.
        LoadingDialog.show(MaintenanceReportActivity.this, "");
        String str = "RepaieInfo/repairPictureUploadInterface";
        repairPic = selImageList.get(0).path;
        Bitmap bitmap = imageFactory.ratio(repairPic, 240, 400);
        imageBase64 = Base64.bitmapToBase64(bitmap);

        OkHttpClient okHttpClient = new OkHttpClient();   //creat request
        RequestBody requestBody = new FormBody.Builder()  //添加请求正文
                .add("account", SharePrefrenceUtils.getInstance().getAccount())
                .add("Orderno", orderno)
                .add("companyId",  SharePrefrenceUtils.getInstance().getCompanyid())
                .add("base64Code", imageBase64)
                .build();
        Request request = new Request.Builder()   //add url
                .url(SharePrefrenceUtils.getInstance().getUrl() + str)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingDialog.dimiss();
                LogUtils.e("失败");
                ToastUtils.show(MaintenanceReportActivity.this, getResources().getString(R.string.failed));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingDialog.dimiss();
                String data = response.body().string();
                LogUtils.e(data);
                Gson gson = new Gson();
                ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);

                // A reply that parses to null counts as a failure. Either way the activity
                // finishes, because the report itself was already accepted.
                if (resultCodeBean != null && resultCodeBean.getResultCode().contains("1")) {
                    ToastUtils.show(MaintenanceReportActivity.this, getResources().getString(R.string.success));
                    finish();
                } else {
                    ToastUtils.show(MaintenanceReportActivity.this, getString(R.string.upload_failed));
                    finish();
                }
            }

        });

    }

    /**
     * Shows the selection dialog only while the activity is not finishing, and returns the dialog
     * in both cases.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Handles three kinds of result: result code 1 from the base list, a new picker selection, and
     * a return from the preview screen. Each kind is told apart first by result code, then, for
     * the picker, by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new base invalidates the door picked before, so lockId, doorId and lockModle are
        // cleared and the old door buttons are removed. setLoadData then requests the new base's
        // doors, and getRadioButtonData adds their buttons from its success callback.
        if (resultCode == 1) {
            Bundle extras = data.getExtras();
            baseNo = String.valueOf(extras.get("baseNo"));
            baseNames = String.valueOf(extras.get("baseName"));
            basenum = String.valueOf(extras.get("basenum"));


            baseName.setText(baseNames);
            chageJif.setText(getString(R.string.changeBase));
            txJfNo1.setText(basenum);
            lockId = null;
            doorId = null;
            lockModle = null;


            setLoadData(baseNo);
            fblFilterPrice1.removeAllViews();


            setDefaultChage();

        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // New picks are appended to the current selection rather than replacing it.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);

                }
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //删除图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview screen returns the list left after deletions, and that list replaces
                // the selection; an empty list clears it.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images.size() != 0) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);
                } else {
                    selImageList.clear();
                    newImagePathBase64 = "";
                    adapter.notifyDataSetChanged();
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    /**
     * Fetches the chosen base's details, keeps its door list and auth mode, and builds the door
     * buttons from them.
     */
    private void setLoadData(String baseNo) {
        String port = "base/getBaseDetail";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MaintenanceReportActivity.this, "");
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
                doorsBean = gson.fromJson(data, HomeMachineRoomBean.class);
                doorBeans = doorsBean.getList();
                authMode = doorsBean.getAuthMode();
                getRadioButtonData();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });

    }

    private boolean selected = true;
    private int num = 0;
    private boolean isSelected = false;

    /**
     * Adds one label to fblFilterPrice1 for each door. An empty door list adds nothing and leaves
     * the history button visible. Tapping a label copies that door's lock id, Bluetooth id, door
     * id and lock model into the fields that maintainReported sends.
     */
    private void getRadioButtonData() {
        if (doorBeans.size() > 0) {
            right.setVisibility(View.GONE);
            llBaseInfo.setVisibility(View.VISIBLE);

            for (int i = 0; i < doorBeans.size(); i++) {
                rb = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);

                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DpToPxUtils.dpToPx(this, -2), DpToPxUtils.dpToPx(this, 33));
                layoutParams.setMargins(10, 10, 10, 10);
                rb.setLayoutParams(layoutParams);
                rb.setText(doorBeans.get(i).getDoorName());
                rb.setTextSize(13);
                rb.setButtonDrawable(android.R.color.transparent);
                rb.setGravity(Gravity.CENTER);
                rb.setPadding(10, 10, 10, 10);
                rb.setTextColor(getResources().getColorStateList(R.color.word_color_selector));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rb.setBackground(getResources().getDrawable(R.drawable.radio_group_selector));
                }
// The loop index is copied because the anonymous listener may only capture an effectively final
// local.
int finalI = i;
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isFinish = true;
                        lockId = doorBeans.get(finalI).getLockId();
                        bleToothId = doorBeans.get(finalI).getBluetoothId();
                        doorId = doorBeans.get(finalI).getDoorId();
                        lockModle = doorBeans.get(finalI).getLockModle();
                        LogUtils.e(lockId);
                    }
                });
                fblFilterPrice1.addView(rb);
            }

        }


    }

    /**
     * Position IMAGE_ITEM_ADD (-1) is treated as a request to add a photo and opens a one-entry
     * dialog for taking a picture. Any other position opens the preview screen at that image,
     * whose reply then replaces the selection in onActivityResult.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.photograph));
                //打开选择,本次允许选择的数量
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        switch (position) {
                            case 0:
                                // The limit is maxImgCount minus the photos already chosen; for
                                // example, 1 - 0 = 1 for the first photo.
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(MaintenanceReportActivity.this, ImageGridActivity.class);
                                intent.putExtra("num", 0);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;

                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                intentPreview.putExtra("num", 2);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Loads every device type with its fault list for the current account. On success
     * lockTypeInfoList is replaced. On failure or error it stays as it was, so the type dialog
     * keeps ignoring taps if the list was still null.
     */
    public void getDeviceRepairDetailInfo() {
        String port = "RepaieInfo/getDeviceRepairDetailInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MaintenanceReportActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();

                DeviceRepairDetailInfoBean deviceRepairDetailInfoBean = new DeviceRepairDetailInfoBean();
                Gson gson = new Gson();

                // The parsed bean replaces the empty one created above.
                deviceRepairDetailInfoBean = gson.fromJson(data, DeviceRepairDetailInfoBean.class);
                lockTypeInfoList = deviceRepairDetailInfoBean.getDeviceTypeList();


            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

}
