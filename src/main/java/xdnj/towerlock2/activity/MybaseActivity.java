/*
 * Hosts the main screen after login. It adds one home fragment chosen by system language, binds
 * LocalService for the activity's lifetime, and fills a left drawer from two network requests. One
 * request loads the user's areas into a paged grid with dot indicators. The other loads company
 * data into a two-level company and sub-area list. Picking an entry in either list closes the
 * drawer and posts a MessageEvent on EventBus with the chosen area code, tagged "up" from the grid
 * and "down" from the sub-area list.
 */
package xdnj.towerlock2.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.belvabex.gvp.listener.OnItemClickListener;
import com.belvabex.gvp.widget.GridViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.IndexTypeAdapter;
import xdnj.towerlock2.adapter.LeftAdapter;
import xdnj.towerlock2.adapter.LeftAdapter2;
import xdnj.towerlock2.adapter.TimerAdapter;
import xdnj.towerlock2.bean.CompanyInfoBean;
import xdnj.towerlock2.bean.Companyuserareabean;
import xdnj.towerlock2.bean.HomeLeaveBaseInfoBean;
import xdnj.towerlock2.bean.IndexTypeBean;
import xdnj.towerlock2.bean.newMapdatabean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.fragment.ForGoogleHomeFragment;
import xdnj.towerlock2.fragment.HomeNewFragment;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.service.LocalService;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.wifi.SocketModule;

public class MybaseActivity  extends FragmentActivity  {
    private  CountDownTimer countDownTimer;
    private RadioGroup radioGroup;
    private  String tag;
    private  String firstStart;
    private boolean zh;//是否为中文，跳转不同界面
    private CustomDialog customDialog;
    CustomDialog customDialog1;
    private int INSTALL_PACKAGES_REQUESTCODE = 10010;
    private String newVersionCode;
    private File newFile;
    private  boolean enterToken;
    private Handler handler;
    //基站
    private ListView siteList;
    private AlertDialog.Builder offSitedialog;
    private LatLng latLng;
    private HomeLeaveBaseInfoBean homeLeaveBaseInfoBean;
    private LocationManager locationManager;
    private TimerAdapter myAdapters;
    private AlertDialog alertDialog;
    private ImageView ivNewFinish;
    private long exitTime = 0;
    private List<HomeLeaveBaseInfoBean.OpenListByAccountBean> newHomeLeaveBaseInfoBean = new ArrayList<>();
    private boolean isFirstShow = false;
    private boolean isShow=true;
    private int progress=0;
    LeftAdapter leftAdapter;
    LeftAdapter2 leftAdapter2;
    IndexTypeBean indeitype;
    IndexTypeAdapter indexTypeAdapter;
    CompanyInfoBean companyInfoBean;
    Companyuserareabean myarealist;
    /**
     * Index of the company whose sub-areas ls2 currently lists. The ls2 click handler uses it as
     * the first index into companyInfoBean, so it must match the adapter given to ls2. Its default
     * of 0 means a ls2 tap before any ls1 tap reads the first company.
     */
    int ls1code=0;

    //缓存下载地图数据
    List<newMapdatabean.BaseList> cachemapdata=new ArrayList<>();
    DrawerLayout zhu_id;
    //主界面左上角左侧侧面滑出的布局控件
    LinearLayout leftdra,left_linearlyout_list,gongsiquyulinearlayout;
    TextView tx_select_base_type,tx_select_base_type2;
    ListView ls1,ls2;
    /**
     * Backing list of the area grid. getCompanyarea appends to it, both grid adapters share this
     * same list, and onDestroy empties it.
     */
    List<IndexTypeBean> IndexTypeBeanlist=new ArrayList<>();
    /**
     * Index of the company row last tapped in ls1, or -1 after an area is picked through the grid
     * listener built in getCompanyarea, which resets it.
     */
    int companyPosition = -1;
    GridViewPager gridViewpager;
    MagicIndicator indicatorContainer;
    public int position;
    ImageButton ce;

    private String logId;
    static  int SUCCESS=112;
    static  int FAILED=113;
//退出登录的方法
    private void exitLogin() {
        SharePrefrenceUtils.getInstance().clearLoginInfo();// 清空使用信息
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int currentVersion = info.versionCode;
        SharePrefrenceUtils.getInstance().setVersionCode(currentVersion);
        finish();
        startActivity(new Intent().setClass(this, EnterActivity.class));
    }
    //fragment切换
    private FragmentManager mFragmentManager;
    private int mIndex;
    private Fragment[] mFragments;//碎片数组
    private Fragment homeframents;
    //接受eventbus事件--收这个消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {

            tag = messageEvent.getTag();
            if (tag.contains("xdnj-")){
            }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means fragments are not restored from saved
        // state. A recreated activity therefore does not get old fragments stacked under the one
        // initFragment adds.
        super.onCreate(null);
        // Registered here and unregistered in onDestroy, so events posted from the drawer
        // listeners reach onMoonEvent only while this instance exists.
        EventBus.getDefault().register(this);
        String loginToken = SharePrefrenceUtils.getInstance().getLoginToken();
        // Only an empty, non-null token forces a logout; a null token passes. onCreate does not
        // return after exitLogin, so the rest of setup still runs while the activity finishes.
        if (loginToken != null && "".equals(loginToken)) {
            exitLogin();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_blue));
        }
        setContentView(R.layout.activity_mybase);
        //判断系统语言是否为中文
        GetLanguageUitil languageUitil=new GetLanguageUitil();

        // Records a login time, formatted by DateUtil.getYMDHMS, only when none is stored; later
        // launches keep the stored value.
        if(SharePrefrenceUtils.getInstance().getLoginTime() ==null || "".equals(SharePrefrenceUtils.getInstance().getLoginTime())){
            SharePrefrenceUtils.getInstance().saveLoginTime(DateUtil.getYMDHMS(new Date()));
        }

            // Written on every creation, so the getFirstStart read further down sees the value
            // just written.
            SharePrefrenceUtils.getInstance().setFirstStart("YES");
        // One-second timer whose onFinish refreshes myAdapters and calls start() again. Once
        // started, it repeats every second until cancelled.
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
               myAdapters.notifyDataSetChanged();
                start();
            }
        };
        zhu_id=findViewById(R.id.zhu_id);
        leftdra=findViewById(R.id.leftdra);
        // zh must be set before initFragment below, which reads it to choose the home fragment.
        // With the default false, the ForGoogleHomeFragment branch would be taken.
        zh = languageUitil.isZh();

        isFirstShow = true;
        firstStart = SharePrefrenceUtils.getInstance().getFirstStart();
            if (firstStart!=null && firstStart.equals("YES")) {
        }
        // The callbacks are empty, so the binding's only effect is that BIND_AUTO_CREATE creates
        // LocalService if needed and keeps it running while bound, until unbindService in
        // onDestroy.
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };


        Intent startIntent = new Intent(this, LocalService.class);
        bindService(startIntent, conn, Context.BIND_AUTO_CREATE);

        // Adds the home fragment into R.id.content. mFragmentManager is only assigned after this
        // call, and initFragment gets its own manager through getSupportFragmentManager.
        initFragment();
        //初始化mFragmentManager
        mFragmentManager = getSupportFragmentManager();
        // Locked closed, the drawer ignores swipe gestures. It opens only through the openDrawer
        // call on the ce button set up in onStart.
        zhu_id.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initGPS();
        // Both requests run asynchronously. Their callbacks write to ls1, gridViewpager and other
        // views that are only looked up in onStart, which runs after onCreate returns.
        getCompanyarea();//获取用户区域列表
        setLoadDatacearchmap();//获取公司区域信息

    }
    //动态判断是否开启位置服务
    private void initGPS(){
        locationManager =   (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        //GPS是否可用
        boolean running = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!running) {
            Toast.makeText(this, R.string.open_location_service, Toast.LENGTH_SHORT).show();
            customDialog = new CustomDialog(MybaseActivity.this);
            customDialog.setTitle(getString(R.string.point));
            customDialog.setMessage(getString(R.string.open_location_service));

            customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    //设置位置服务
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 0 is what onActivityResult checks to re-test GPS and dismiss
                    // this dialog.
                    startActivityForResult(intent, 0);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the bindService in onCreate. The unregister mirrors the register there, so
        // EventBus stops delivering to this destroyed instance.
        unbindService(conn);
        EventBus.getDefault().unregister(this);
        // Drops the data filled by the network callbacks: the area list and the parsed company
        // info.
        IndexTypeBeanlist.clear();
        companyInfoBean=null;

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen comes to the foreground, including the first time. Any
        // Bluetooth or socket connection is closed whenever the user is back on this screen.
        BleModule.getInstance().disconnect();
        SocketModule.getInstance().close();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds, without replacing, one home fragment into R.id.content: HomeNewFragment when zh is
     * true, ForGoogleHomeFragment otherwise. Each call adds another fragment on top, which is why
     * onCreate calls it once.
     */
    private void initFragment() {
        if (zh) {// 中文
            FragmentTransaction ft =  getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content, new HomeNewFragment()).commit();

        } else {// 外文默认google地图
            FragmentTransaction ft =  getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content, new ForGoogleHomeFragment()).commit();

        }
    }

    private void setIndexSelected() {
    }

    @Override
    public void onStart() {
        // Views are looked up and listeners set on every start, so coming back from the background
        // rebinds the same views.
        super.onStart();
        left_linearlyout_list=findViewById(R.id.left_linearlyout_list);
        gongsiquyulinearlayout=findViewById(R.id.gongsiquyulinearlayout);
        tx_select_base_type=findViewById(R.id.tx_select_base_type);
        tx_select_base_type2=findViewById(R.id.tx_select_base_type2);
        gridViewpager=findViewById(R.id.grid_viewpagermain);
        indicatorContainer=findViewById(R.id.indicator_containermain);

        ls2=findViewById(R.id.leftlist2main);
        ls1=findViewById(R.id.leftlist1main);

        ce=findViewById(R.id.ce);
        // The only way to open the drawer, since onCreate locks it closed against gestures.
        ce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhu_id.openDrawer(leftdra);
            }
        });

        //左侧属性
        ls1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int ls1position, long id) {
                companyPosition=ls1position;
                leftAdapter.setCurrentItem(ls1position);
                ls1code = ls1position;
                leftAdapter.setClick(true);
                //城区
                leftAdapter2 = new LeftAdapter2(MybaseActivity.this, companyInfoBean, ls1position,-1);
                ls2.setAdapter(leftAdapter2);
                leftAdapter.notifyDataSetChanged();
            }
        });

        //左侧属性组
        ls2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                try {
                    // Any exception from this lookup chain or the adapter calls below lands in the
                    // catch, which shows the data-exception toast instead of posting an event.
                    String code = companyInfoBean.getCompanyAreaInfoList().get(ls1code).getCompanyAreaInfo().get(position2).getAreaCode();
                    leftAdapter2.setClick(true);
                    leftAdapter2.setCurrentItem(position2);
                    // The adapter just updated is replaced by a new one built with both indices,
                    // and that new one is what ls2 shows.
                    leftAdapter2 = new LeftAdapter2(MybaseActivity.this, companyInfoBean, ls1code,position2);
                    ls2.setAdapter(leftAdapter2);
                    // Rebuilds the area grid adapter over the same IndexTypeBeanlist. Unlike the
                    // listener in getCompanyarea, this one posts "down" instead of "up" and leaves
                    // companyPosition unchanged.
                    indexTypeAdapter = new IndexTypeAdapter(MybaseActivity.this, R.layout.indextypeitem, IndexTypeBeanlist,-1);
                    indexTypeAdapter.setOnItemClickListener(new OnItemClickListener<IndexTypeBean>() {
                        @Override
                        public void onItemClick(View view, int position, IndexTypeBean data) {
                            indexTypeAdapter.setCurrentItem(position);
                            gridViewpager.notifyDataSetChanged();
                            zhu_id.closeDrawer(leftdra);
                            tx_select_base_type.setText("");
                            tx_select_base_type2.setText("");
                            leftAdapter2 = new LeftAdapter2(MybaseActivity.this, companyInfoBean, -1,-1);
                            ls2.setAdapter(leftAdapter2);
                            EventBus.getDefault().post(new MessageEvent("down",data.getAreaNo()));
                        }
                    });
                    gridViewpager.setGVPAdapter(indexTypeAdapter);
                    zhu_id.closeDrawer(leftdra);
                    // Posts the chosen sub-area's code under the "down" tag; subscribers,
                    // including onMoonEvent here, receive it on the main thread.
                    EventBus.getDefault().post(new MessageEvent("down",code));
                }catch (Exception e){
                    ToastUtils.show(MybaseActivity.this,getString(R.string.data_exception));
                }

            }
        });

    }
    //获取公司信息
    private void setLoadDatacearchmap(){
        // POSTs account and companyId, encoded by RequestParam.toEncryptStr, and on success parses
        // the reply into companyInfoBean. Network failures are ignored silently; server errors
        // show errorMsg as a toast.
        String port = "companyInfo/getAllCompanyInfoBycompanyId";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
            OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

                @Override
                public void onRequestBefore() {
                }
                @Override
                public void onFailure(Request request, Exception e) {
                }

                @Override
                public void onSuccess(Response response, String data) {

                    LogUtils.e("公司数据+++++++++++++++++++" + data);
                    try{
                        // Gson returns null for an empty body, and the following
                        // getCompanyAreaInfoList call would then throw into the catch below.
                        companyInfoBean = new Gson().fromJson(data,CompanyInfoBean.class);
                        // ls1 gets an adapter only when the reply carries an area list. Otherwise
                        // the company list shows nothing, and no ls1 tap can fill ls2.
                        if(companyInfoBean.getCompanyAreaInfoList()!=null){
                            leftAdapter = new LeftAdapter(MybaseActivity.this, companyInfoBean);
                            ls1.setAdapter(leftAdapter);
                        }

                    }catch (Exception e){
                        ToastUtils.show(MybaseActivity.this,getString(R.string.data_exception));
                    }


                }

                @Override
                public void onError(Response response, String errorMsg) {
                    ToastUtils.show(MybaseActivity.this,errorMsg);
                }
            });



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the location dialog in initGPS. GPS is re-checked because the
        // user may leave settings without enabling it, and in that case the dialog stays open.
        switch (requestCode) {
            case 0:
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    ToastUtils.show(this, getString(R.string.location_service_is_not_open));
                } else {
                    customDialog.dismiss();
                    ToastUtils.show(this, getString(R.string.location_service_is_open));
                }
                break;
            case 10012:
                customDialog1.dismiss();
                break;
        }
    }

    ServiceConnection conn;

    /**
     * GETs the user's area list and converts each entry into an IndexTypeBean appended to
     * IndexTypeBeanlist. It then sizes the grid and builds the grid adapter plus a page-dot
     * indicator bound to it. Any exception inside onSuccess ends in the data-exception toast.
     */
    private  void getCompanyarea(){
        String port = "workorder/myAreaList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().get(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {

            }
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {

                LogUtils.e("区域数据+++++++++++++++++++" + data);
                try{
                    myarealist = new Gson().fromJson(data,Companyuserareabean.class);
                    if(myarealist==null){
                        ToastUtils.show(MybaseActivity.this,"无数据或没有获取到，请稍后重试");
                    }else {

                        // Appends to the existing list without clearing it first.
                        for (int i = 0; i <myarealist.getList().size() ; i++) {
                            indeitype=new IndexTypeBean();
                            indeitype.setAreaname(myarealist.getList().get(i).getAreaName());
                            indeitype.setAreaNo(myarealist.getList().get(i).getAreaNo());
                            IndexTypeBeanlist.add(indeitype);

                        }
                        // A non-null value other than "0" selects the paged layout with both left
                        // lists visible. A null or "0" value selects the single tall grid in the
                        // else branch.
                        if(SharePrefrenceUtils.getInstance().getListconpermissions()!=null
                                &&!SharePrefrenceUtils.getInstance().getListconpermissions().equals("0")){
                            //动态指定区域分页高度
                            if (myarealist.getList().size()>6){
                                ViewGroup.LayoutParams layoutParams = gridViewpager.getLayoutParams();
                                layoutParams.height = 375;//这里分辨率与控件按比列
                                gridViewpager.setLayoutParams(layoutParams);
                            }else  if (myarealist.getList().size()>=3 &&myarealist.getList().size()<=6){
                                ViewGroup.LayoutParams layoutParams = gridViewpager.getLayoutParams();
                                layoutParams.height = 230;//这里分辨率与控件按比列
                                gridViewpager.setLayoutParams(layoutParams);
                            }else if (myarealist.getList().size()>=1 &&myarealist.getList().size()<=3){
                                ViewGroup.LayoutParams layoutParams = gridViewpager.getLayoutParams();
                                layoutParams.height = 115;//这里分辨率与控件按比列
                                gridViewpager.setLayoutParams(layoutParams);
                            }else if (myarealist.getList().size()<1){
                                ViewGroup.LayoutParams layoutParams = gridViewpager.getLayoutParams();
                                layoutParams.height = 1;//这里分辨率与控件按比列
                                gridViewpager.setLayoutParams(layoutParams);
                            }

                        }else{
                            // Stores "0" so a null permission value becomes "0"; getCount below
                            // repeats this write in the same case.
                            SharePrefrenceUtils.getInstance().setListconpermissions("0");
                            left_linearlyout_list.setVisibility(View.GONE);
                            gongsiquyulinearlayout.setVisibility(View.GONE);
                            leftdra.setBackgroundColor(Color.parseColor("#ffffff"));
                            ViewGroup.LayoutParams layoutParams = gridViewpager.getLayoutParams();
                            layoutParams.height = 1200;//这里分辨率与控件按比列
                            // 27 items per page here must agree with the 27 divisor in getCount,
                            // or the number of dots would not match the number of pages.
                            gridViewpager.setPageSize(27);
                            gridViewpager.setLayoutParams(layoutParams);

                        }
                        //区域类型
                        indexTypeAdapter = new IndexTypeAdapter(MybaseActivity.this, R.layout.indextypeitem,IndexTypeBeanlist,-1);
                        indexTypeAdapter.setOnItemClickListener(new OnItemClickListener<IndexTypeBean>() {
                            @Override
                            public void onItemClick(View view, int position, IndexTypeBean data) {
                                indexTypeAdapter.setCurrentItem(position);
                                gridViewpager.notifyDataSetChanged();
                                zhu_id.closeDrawer(leftdra);
                                tx_select_base_type.setText("");
                                tx_select_base_type2.setText("");
                                leftAdapter2 = new LeftAdapter2(MybaseActivity.this, companyInfoBean,-1,-1);
                                ls2.setAdapter(leftAdapter2);
                                companyPosition=-1;
                                EventBus.getDefault().post(new MessageEvent("up",data.getAreaNo()));
                            }
                        });
                        gridViewpager.setGVPAdapter(indexTypeAdapter);
                        //创建标题指示器
                        CommonNavigator commonNavigator = new CommonNavigator(MybaseActivity.this);
                        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                            @Override
                            public int getCount() {
                                // Page count is the list size divided by items per page, rounded
                                // up: 9 per page in the paged layout, 27 otherwise. For example,
                                // 10 areas give 10/9 = 1 plus 1 for the remainder, so 2 dots. 27
                                // areas in the tall layout give exactly 1.
                                int num = 0;
                                if(SharePrefrenceUtils.getInstance().getListconpermissions()!=null
                                        &&!SharePrefrenceUtils.getInstance().getListconpermissions().equals("0")){
                                     num = IndexTypeBeanlist.size() / 9;
                                    if(IndexTypeBeanlist.size() % 9>0){
                                        num++;
                                    }
                                }else{
                                    SharePrefrenceUtils.getInstance().setListconpermissions("0");
                                     num = IndexTypeBeanlist.size() / 27;
                                    if(IndexTypeBeanlist.size() % 27>0){
                                        num++;
                                    }
                                }
                                if (null == IndexTypeBeanlist) {
                                    num = 0;
                                }
                                return num;
                            }

                            @Override
                            public IPagerTitleView getTitleView(Context context, final int i) {
                                // Each page's title is a single image that shows tuoyuan1 when its
                                // page is selected and tuoyuan2 when deselected. Every title
                                // starts as tuoyuan1 until the navigator reports a deselection.
                                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                                View view = View.inflate(context, R.layout.single_image_layout, null);
                                commonPagerTitleView.setContentView(view);
                                final ImageView iv_image = view.findViewById(R.id.iv_imageleft);
                                iv_image.setImageResource(R.drawable.tuoyuan1);
                                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                                    @Override
                                    public void onSelected(int i, int i1) {
                                        iv_image.setImageResource(R.drawable.tuoyuan1);
                                    }

                                    @Override
                                    public void onDeselected(int i, int i1) {
                                        iv_image.setImageResource(R.drawable.tuoyuan2);
                                    }

                                    @Override
                                    public void onLeave(int i, int i1, float v, boolean b) {

                                    }

                                    @Override
                                    public void onEnter(int i, int i1, float v, boolean b) {

                                    }
                                });
                                return commonPagerTitleView;
                            }

                            @Override
                            public IPagerIndicator getIndicator(Context context) {
                                // Returning null draws no separate indicator, so only the image
                                // titles show which page is current.
                                return  null;
                            }

                        });
                        indicatorContainer.setNavigator(commonNavigator);

                        // Links the grid's page changes to the navigator, so the dot images follow
                        // swipes.
                        ViewPagerHelper.bind(indicatorContainer, gridViewpager);
                    }

                }catch (Exception e){
                    ToastUtils.show(MybaseActivity.this,getString(R.string.data_exception));
                }


            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Server-reported errors are shown as they arrive; onFailure above shows nothing.
                ToastUtils.show(MybaseActivity.this,errorMsg);
            }
        });

    }

}
