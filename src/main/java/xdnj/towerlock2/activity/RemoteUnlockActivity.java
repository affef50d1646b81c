/*
 * Screen for requesting a remote unlock of a door at a base near the user, with a photo attached.
 * initView picks a location source by language: a single AMap fix when zh is true, otherwise
 * Google fused location. Each accepted fix stores myLocationLatitude/myLocationLongitude and calls
 * getBoundBaseList, whose response is filtered by distance into someList, the data behind an
 * expandable list with one child per base. Expanding a group loads its doors into a four-column
 * grid; tapping a door sets selectBaseNo/selectDoorId. A picked image becomes bitmap, and the
 * apply button posts base, door, company and the Base64 image, opening the results screen on
 * success.
 */
package xdnj.towerlock2.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.adapter.MyRecyclerViewAdapter;
import xdnj.towerlock2.bean.BaseListBean;
import xdnj.towerlock2.bean.BaseListHaveDeviceBean;
import xdnj.towerlock2.bean.ImageInfo;
import xdnj.towerlock2.imageloader.GlideImageLoader;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.Base64;
import xdnj.towerlock2.utils.Distance;
import xdnj.towerlock2.utils.GPSUtils;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.Gps;
import xdnj.towerlock2.utils.ImageFactory;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.UiUtils;

/**
 * Acts as its own listener for AMap and Google location, Google connection state, toolbar and
 * apply clicks, and image-picker grid clicks.
 */
public class RemoteUnlockActivity extends BaseActivity implements LocationListener, AMapLocationListener, View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, GoogleApiClient.ConnectionCallbacks {

    /**
     * Bound to the view with id listview2; setExpandableListView later fetches the same view into
     * expandableListView.
     */
    @BindView(R.id.listview2)
    ExpandableListView listview1;
    @BindView(R.id.expandable_linearlayout)
    LinearLayout expandableLinearlayout;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.bt_leave_base1)
    Button btApply;
    @BindView(R.id.relative_all)
    RelativeLayout relativeAll;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    private RecyclerView recly4;
    private TextView bianhao;
    private ImageView recyclerImage;
    private String newAccount;
    private ExpandableListAdapter mAdapter;
    /**
     * Every base returned for the account; setScopeMachineRoom filters it into someList.
     */
    private List<BaseListHaveDeviceBean.BaseListBean> list = new ArrayList<>();
    private ImageView jiantou;
    private List<BaseListHaveDeviceBean.BaseListBean.DoorListBean> lockList = new ArrayList<>();
    private String baseNo;
    private String baseName;
    Boolean isFinish = false;
    private String lockId;
    private ArrayList<ImageInfo> imageUrlList;
    private View inflate2;
    private ArrayList<String> xiangxiWeizhiList;
    private ExpandableListView expandableListView;
    private BaseListBean bases;
    private String bleId;
    /**
     * Doors of the base shown in the current child view, set by getBaseData; the grid click
     * handler indexes into it, so it must be filled before a door is tapped.
     */
    private List<BaseListHaveDeviceBean.BaseListBean.DoorListBean> doorBeans;
    private GoogleApiClient googleApiClient;
    private BaseListHaveDeviceBean.BaseListBean bean;
    private Location location;
    /**
     * Null until a location callback stores a fix; while null, setScopeMachineRoom keeps no base.
     */
    private Double myLocationLatitude;
    private Double myLocationLongitude;
    /**
     * True when GetLanguageUitil reports Chinese; selects AMap versus Google location and, on the
     * Google path, whether the fix is converted to GCJ-02.
     */
    private boolean zh;
    /**
     * Set to the request code of a result that came back with resultCode 1; the value 1 switches
     * the adapter and getBaseData to the single returned bean instead of someList.
     */
    private int resultNewCode;
    private Context context;

    Handler handler;

    private int maxImgCount = 1;               //允许选择图片最大数
    /**
     * Position value ImagePickerAdapter reports for its add tile, matched in onItemClick.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes for the picker and the preview; onActivityResult checks them together with the
     * result code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    ArrayList<ImageItem> images = null;

    /**
     * Scratch list of base names, cleared and rebuilt on every getGroupView call.
     */
    private List<String> listBeanArrayList1 = new ArrayList<>();
    /**
     * Bases within range of the fix; each entry is one group of the expandable list.
     */
    private List<BaseListHaveDeviceBean.BaseListBean> someList = new ArrayList<>();
    private boolean isOpen = true;
    /**
     * Scaled photo to send; apply refuses to post while it is null.
     */
    private Bitmap bitmap = null;
    ImageFactory imageFactory = new ImageFactory();
    /**
     * Set together when a door is tapped in the grid; apply requires both to be non-null.
     */
    private String selectBaseNo;
    private String selectDoorId;
    private boolean isSelected = false;
    private BaseListHaveDeviceBean.BaseListBean baseBean;
    private String authMode;
    private MyRecyclerViewAdapter myRecyclerViewAdapter;
    /**
     * Replaced by the Gson result on each successful response; the initial instance only supplies
     * the class to parse into.
     */
    BaseListHaveDeviceBean baseListHaveDeviceBean = new BaseListHaveDeviceBean();

    @Override
    public int getLayout() {
        return R.layout.activity_remote_unlock;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.long_range_unlock));
        txRight.setText(R.string.apply_result);
        txRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(RemoteUnlockActivity.this, LongRangeApplyResultActivity.class));
            }
        });
        btApply.setOnClickListener(this);
        left.setOnClickListener(this);
        expandableListView = new ExpandableListView(this);
        GetLanguageUitil languageUitil = new GetLanguageUitil();
        // The language check decides which location stack is started; only one of mlocationClient
        // and googleApiClient is created.
        zh = languageUitil.isZh();
        if (zh == true) {
            // AMap path: one high-accuracy fix, delivered to onLocationChanged(AMapLocation).
            getPosition();
        } else {
            // Google path: connect first; onConnected then requests location updates.
            getGooglePosition();
        }
        initImagePicker();
        initWidget();
    }

    private void getGooglePosition() {
        // This activity is registered as the connection callback, so a successful connect leads to
        // onConnected.
        googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private void getPosition() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With setOnceLocation(true) AMap reports a single fix, so getBoundBaseList runs once on
        // this path.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Each client is null unless its path was chosen in initView, hence the separate checks.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        if (googleApiClient != null) {
            // removeLocationUpdates needs a connected client, so it is skipped otherwise;
            // disconnect still runs in both cases.
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    private void initWidget() {
        // Starts empty; its size is subtracted from maxImgCount to set the picker limit, e.g. 1 -
        // 0 = 1 image allowed.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void getBoundBaseList() {
        // Fetches the account's bases with their doors; the request parameters go through
        // toEncryptStr before posting.
        String port = "/lock/getBaseAndDoorListHaveDeviceByAccount";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // The loading dialog opened here is dismissed in each of the three outcome
                // callbacks.
                LoadingDialog.show(RemoteUnlockActivity.this, "");
            }


            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // The body arrives as a quoted JSON string with escaped quotes: backslashes are
                // removed, then the first and last characters are cut, e.g. "{\"a\":1}" becomes
                // {"a":1}.
                data = data.replace("\\", "");
                data = data.substring(1, data.length() - 1);

                String s = data;
                LogUtils.e("远程开锁数据++++++++++++++++++"+s);
                Gson gson = new Gson();
                // Parsing replaces the field with a fresh object.
                baseListHaveDeviceBean = gson.fromJson(data, baseListHaveDeviceBean.getClass());
                // A resultCode of "1" means success; any other value only shows the failure toast.
                if ("1".equals(baseListHaveDeviceBean.getResultCode())) {
                    list.addAll(baseListHaveDeviceBean.getBaseList());
                    // someList is reset so the groups reflect only this filtering pass.
                    someList.clear();
                    if (list != null) {
                        setScopeMachineRoom();
                    }
                } else {
                    ToastUtils.show(RemoteUnlockActivity.this, getString(R.string.get_data_failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(RemoteUnlockActivity.this, errorMsg);
            }
        });
    }

    /**
     * Keeps the bases in list whose distance from the fix is below 2000, then shows either the
     * list or the empty-state layout.
     */
    private void setScopeMachineRoom() {
        for (int i = 0; i < list.size(); i++) {
            baseName = list.get(i).getBaseName();
            String baseLongitude = list.get(i).getBaseLongitude();
            String baseLatitude = list.get(i).getBaseLatitude();
            LogUtils.e("jingdu" + myLocationLongitude + "weidu" + myLocationLatitude);
            getIntent();

            // Without a fix no base qualifies, which leads to the empty-state branch below.
            if (myLocationLongitude != null && myLocationLatitude != null) {
                // Base coordinates are strings parsed with Double.valueOf, so a null or
                // non-numeric value throws; both points are passed longitude first, then latitude.
                double distance = Distance.getDistance(Double.valueOf(baseLongitude),
                        Double.valueOf(baseLatitude), myLocationLongitude, myLocationLatitude);
                if (distance < 2000) {
                    someList.add(list.get(i));
                }
            }
        }

        // With no base in range, relativeAll is hidden and framelayout is shown in its place.
        if (someList.size() == 0) {
            relativeAll.setVisibility(View.GONE);
            framelayout.setVisibility(View.VISIBLE);
        } else {
            setExpandableListView();
        }
    }

    /**
     * Builds both adapters; the grid adapter wraps doorList itself, so later clear and addAll
     * calls on doorList change the grid data without a new adapter.
     */
    private void setExpandableListView() {
        mAdapter = new MyNewExpandableListViewAdapter();
        myRecyclerViewAdapter = new MyRecyclerViewAdapter(RemoteUnlockActivity.this, doorList);
        // Replaces the detached ExpandableListView created in initView with the one in the layout.
        expandableListView = findViewById(R.id.listview2);
        expandableListView.setAdapter(mAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Clearing and refilling keeps the same list instance the grid adapter holds.
                doorList.clear();
                List<BaseListHaveDeviceBean.BaseListBean.DoorListBean> doorListBeen = someList.get(groupPosition).getDoorList();
                doorList.addAll(doorListBeen);
                int count = expandableListView.getExpandableListAdapter().getGroupCount();
                // Collapsing every other group keeps one base open at a time, matching doorList,
                // which holds a single base's doors.
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
                    }
                }
                // recly4 may still be null here, since it is only assigned when a child view is
                // built.
                setRecyclerView();
            }
        });
    }

    List<BaseListHaveDeviceBean.BaseListBean.DoorListBean> doorList = new ArrayList<>();

    /**
     * Attaches the grid adapter with four columns to the latest child view's RecyclerView and
     * installs the door click handler.
     */
    private void setRecyclerView() {
        int i = expandableListView.getExpandableListAdapter().getGroupCount();
        if (recly4 != null) {
            recly4.setAdapter(myRecyclerViewAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            recly4.setLayoutManager(gridLayoutManager);
        }
        if (myRecyclerViewAdapter != null) {
            myRecyclerViewAdapter.notifyDataSetChanged();
            // The click listener is installed again on each expand, replacing the previous one.
            myRecyclerViewAdapter.setItemClickListener(new MyRecyclerViewAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // Marks that a door was chosen; takePhoto refuses to open the camera while
                    // this is 0.
                    zheButtonClick = 1;
                    btApply.setVisibility(View.VISIBLE);
                    recyclerItem = i;
                    // Marks the tapped door with id "1" and every other door "0", e.g. tapping
                    // index 2 of four doors gives 0, 0, 1, 0; the selection fields get the same
                    // values on every pass.
                    for (int j = 0; j < doorBeans.size(); j++) {
                        selectDoorId = doorBeans.get(i).getDoorId();
                        selectBaseNo = baseBean.getBaseNo();
                        if(i==j){
                            doorBeans.get(j).setId("1");
                        }else{
                            doorBeans.get(j).setId("0");
                        }
                        myRecyclerViewAdapter.setNotifyTip(i);
                    }
                    myRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Index of the last tapped door; zheButtonClick stays 0 until a door is tapped.
     */
    public int recyclerItem;
    int zheButtonClick = 0;

    /**
     * Created with the activity, so it runs on the main thread; message 19 triggers apply with the
     * current selection.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 19:
                    apply(selectBaseNo, selectDoorId);
                    break;
            }
        };
    };

    /**
     * Each early exit dismisses the loading dialog opened by the apply button before showing its
     * toast.
     */
    private void apply(final String baseNo, final String doorId) {
        if (baseNo != null && doorId != null) {
            if (bitmap == null) {
                ToastUtils.show(this, getString(R.string.please_select_image));
                LoadingDialog.dimiss();
            } else {
                String port = "lock/RemoteMsgOpenLock";
                RequestParam requestParam = new RequestParam();
                requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
                requestParam.putStr("baseno", baseNo);
                requestParam.putStr("doorid", doorId);
                requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
                // The photo travels inline as a Base64 string produced by the project's Base64
                // helper.
                requestParam.putStr("picBase64", Base64.bitmapToBase64(bitmap));
                OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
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
                        // Same unwrapping as the base list response, done here in the opposite
                        // order: cut the outer quotes first, then strip backslashes.
                        data = data.substring(1, data.length() - 1);
                        String s = data.replace("\\", "");
                        // Parsed into a raw Map; resultCode "1" is success, "2" means this door
                        // already has an application, anything else is failure.
                        Map<String, String> stringMap = new Gson().fromJson(s, Map.class);
                        if ("1".equals(stringMap.get("resultCode"))) {
                            ToastUtils.show(RemoteUnlockActivity.this, getString(R.string.apply_success));
                            // After 500 ms on the Timer thread the results screen opens and this
                            // activity finishes; the timer cancels itself after its one run.
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    startActivity(new Intent().setClass(RemoteUnlockActivity.this, LongRangeApplyResultActivity.class));
                                    finish();
                                    timer.cancel();
                                }
                            }, 500);
                        } else if ("2".equals(stringMap.get("resultCode"))) {
                            ToastUtils.show(RemoteUnlockActivity.this, getString(R.string.the_door_had_apply));
                        } else {
                            ToastUtils.show(RemoteUnlockActivity.this, getString(R.string.apply_failed));
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                        ToastUtils.show(RemoteUnlockActivity.this, errorMsg);
                    }
                });

            }
        } else {
            ToastUtils.show(this, getString(R.string.please_select_door));
            LoadingDialog.dimiss();
        }
    }

    /**
     * Branches on the result code; the request code is checked inside the branches, and in the
     * first branch it is stored in resultNewCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            resultNewCode = requestCode;
            Bundle bundle = new Bundle();
            // Expects a Bundle extra named baseBean that holds a parcelable under the same key; a
            // null intent would throw here.
            bean = (BaseListHaveDeviceBean.BaseListBean) data.getBundleExtra("baseBean").getParcelable("baseBean");
            doorBeans = bean.getDoorList();
            // Setting the adapter again rebuilds the groups with the new resultNewCode, e.g. a
            // single group when it is 1.
            expandableListView.setAdapter(mAdapter);
        } else if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() != 0) {
                    // Only the first picked image is used, scaled through ImageFactory.ratio with
                    // 240 and 400.
                    bitmap = imageFactory.ratio(images.get(0).path, 240, 400);
                    recyclerImage.setImageBitmap(bitmap);
                    // Once an image is picked, tapping it opens the preview instead of the camera
                    // dialog installed in getChildView.
                    recyclerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (images.size() != 0) {
                                Intent intent = new Intent(RemoteUnlockActivity.this, ImagePreviewDelActivity.class);
                                intent.putExtra("extra_image_items", images);
                                intent.putExtra("selected_image_position", 0);
                                intent.putExtra("extra_from_items", true);
                                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                            } else {
                                takePhoto();
                            }
                        }
                    });
                }
            }

        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // A non-empty list returned from the preview rescales the first image; an empty
                // one clears bitmap and restores the add-picture placeholder, so apply asks for an
                // image again.
                if (images.size() != 0) {
                    bitmap = imageFactory.ratio(images.get(0).path, 240, 400);
                } else {
                    selImageList.clear();
                    bitmap = null;
                    recyclerImage.setImageResource(R.drawable.add_picture);
                }
            }
        }
    }

    /**
     * The back button finishes the screen; the apply button shows the loading dialog and posts
     * message 19 from a background thread, so apply runs later on the main thread.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_leave_base1:
                LoadingDialog.show(RemoteUnlockActivity.this, "");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 19;
                        mHandler.sendMessage(message);
                    }
                }).start();
                break;
        }
    }

    /**
     * Handles taps from ImagePickerAdapter: the add tile offers camera or album, any other
     * position opens the preview at that index.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.photograph));
                names.add(getString(R.string.photo_album));
                showDialog(new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(RemoteUnlockActivity.this, ImageGridActivity.class);
                                intent.putExtra("TAKE", true);
                                intent.putExtra("num", 0);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);

                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(RemoteUnlockActivity.this, ImageGridActivity.class);
                                intent1.putExtra("num", 0);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Returns the dialog even when the activity is finishing, in which case it is never shown.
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
     * A null location is ignored; error code 0 stores the fix and loads bases, while any other
     * code logs and toasts.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                myLocationLatitude = aMapLocation.getLatitude();
                myLocationLongitude = aMapLocation.getLongitude();
                getBoundBaseList();
            } else {
                LogUtils.e("location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                ToastUtils.show(this, getString(R.string.location_failed));
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LocationRequest locationRequest = LocationRequest.create();
        // High accuracy, and the request expires after 5 * 1000 = 5000 ms.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setExpirationDuration(5 * 1000);
        // Updates are requested only if fine or coarse location permission is granted; otherwise
        // no fix arrives and no bases are loaded.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Rounds the Google fix to six decimals and then loads bases; every accepted update calls
     * getBoundBaseList again.
     */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        double latidude1 = location.getLatitude();
        double longitude1 = location.getLongitude();
        // Locale.US forces a dot as the decimal separator so that Double.parseDouble can read the
        // text back, e.g. 13.7563309 becomes 13.756331.
        String myLatitude = String.format(Locale.US, "%.6f", latidude1);
        String myLongitude = String.format(Locale.US, "%.6f", longitude1);
        double parseLatidude = Double.parseDouble(myLatitude);
        double parseLongitude = Double.parseDouble(myLongitude);
        // A fix with either coordinate exactly 0 is ignored.
        if (parseLatidude != 0 && parseLongitude != 0) {
            LogUtils.e(parseLongitude + "{-------}" + parseLatidude);
            if (zh) {
                setChinaLocation(parseLatidude, parseLongitude);
            } else {
                setThaiLocation(parseLatidude, parseLongitude);
            }
            getBoundBaseList();

        }
    }

    private void setThaiLocation(double parseLatidude, double parseLongitude) {
        myLocationLatitude = parseLatidude;
        myLocationLongitude = parseLongitude;
    }

    /**
     * Converts a WGS-84 fix to GCJ-02 through GPSUtils; the result is read back with getWgLat and
     * getWgLon.
     */
    private void setChinaLocation(double parseLatidude, double parseLongitude) {

        Gps gps = GPSUtils.gps84_To_Gcj02(parseLatidude, parseLongitude);
        myLocationLatitude = gps.getWgLat();
        myLocationLongitude = gps.getWgLon();
    }

    /**
     * Called for each child view: when resultNewCode is 1 it reads the returned bean, otherwise
     * the group's base in someList, and sets the door list, base number, auth mode and the bianhao
     * text.
     */
    private void getBaseData(int groupPosition) {
        if(resultNewCode==1){
            if (doorBeans.size() > 0) {
                lockList = bean.getDoorList();
                String basenum = bean.getBasenum();
                baseNo = bean.getBaseNo();
                authMode = bean.getAuthMode();
                bianhao.setText(basenum);
                isFinish = true;
            }
        }else{
            lockList = someList.get(groupPosition).getDoorList();
            bianhao.setText(someList.get(groupPosition).getBasenum());
            if(someList != null && someList.get(groupPosition)!=null){
               baseBean = someList.get(groupPosition);
                baseNo = baseBean.getBaseNo();
                doorBeans = baseBean.getDoorList();
                authMode = baseBean.getAuthMode();
                isFinish = true;
            }
        }
    }

    /**
     * Offers only the camera, and only after a door has been tapped; otherwise it shows a toast
     * asking the user to choose a lock first.
     */
    private void takePhoto() {
        if(zheButtonClick ==0){
            ToastUtils.show(this, "请先选择门锁");
        }else{
            if (bitmap != null) {
            }
            List<String> names = new ArrayList<>();
            names.add(getString(R.string.photograph));
            showDialog(new SelectDialog.SelectDialogListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(RemoteUnlockActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true);
                            intent.putExtra("num", 0);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                    }
                }
            }, names);
        }
    }


    /**
     * Groups are bases, and each group has exactly one child: the view holding the base number,
     * the door grid and the photo slot.
     */
    public class MyNewExpandableListViewAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            int groupCount = 0;
            // When resultNewCode is 1 a single group is shown for the returned base; otherwise
            // there is one group per base in range.
            if (resultNewCode != 1) {
                groupCount = someList.size();
            }else{
                groupCount = 1;
            }
            return groupCount;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return someList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // childPosition is always 0 here, so this returns the base's first door.
            return someList.get(groupPosition).getDoorList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new view is inflated on every call, and jiantou always points at the most recently
            // built arrow.
            View inflate = View.inflate(RemoteUnlockActivity.this, R.layout.jifang_new_item, null);
            TextView xiangxiWeizhi1 = inflate.findViewById(R.id.xiangxi_weizhi1);
            jiantou = inflate.findViewById(R.id.jiantou);
            listBeanArrayList1.clear();
            if (resultNewCode == 1) {
                if (doorBeans.size() > 0) {
                    String baseName = bean.getBaseName();
                    lockList = bean.getDoorList();
                    authMode = bean.getAuthMode();
                    xiangxiWeizhi1.setText(baseName);
                }
            } else {
                xiangxiWeizhiList = new ArrayList<>();
                if (someList != null) {
                    for (int i = 0; i < someList.size(); i++) {
                        baseName = someList.get(i).getBaseName();
                        listBeanArrayList1.add(baseName);
                    }

                    // The title ends up as the name at groupPosition; the loop sets the same text
                    // on each pass.
                    for (int i = 0; i < listBeanArrayList1.size(); i++) {
                        String s = listBeanArrayList1.get(groupPosition);
                        xiangxiWeizhi1.setText(s);
                    }
                    // For an expanded group the arrow turns 0 to 180 degrees about its center over
                    // 200 ms, and fillAfter keeps it turned.
                    if (isExpanded == true) {
                        RotateAnimation rotate = new RotateAnimation(0f, 180f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                0.5f);
                        rotate.setInterpolator(new LinearInterpolator());
                        rotate.setDuration(200);
                        rotate.setFillAfter(true);
                        jiantou.startAnimation(rotate);
                    }
                }
            }
            return inflate;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A fresh child view is inflated each time, and bianhao, recly4 and recyclerImage are
            // reassigned to it; setRecyclerView and onActivityResult act on whichever child was
            // built last.
            inflate2 = View.inflate(UiUtils.getContext(), R.layout.view_content1, null);
            isSelected = true;
            bianhao = inflate2.findViewById(R.id.bianhao);
            recly4 = inflate2.findViewById(R.id.recly4);
            recyclerImage = inflate2.findViewById(R.id.recycler_image1);
            recyclerImage.setVisibility(View.VISIBLE);
            // Before any image is picked, a tap opens the camera dialog; once a pick arrives,
            // onActivityResult replaces this listener with one that opens the preview.
            recyclerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (images == null){
                        takePhoto();
                    }
                }
            });
            // This must run before a door is tapped, because the grid click handler reads the
            // doorBeans and baseBean it sets.
            getBaseData(groupPosition);
            // Only the adapter is attached here; the four-column layout manager is set in
            // setRecyclerView.
            recly4.setAdapter(myRecyclerViewAdapter);
            return inflate2;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
