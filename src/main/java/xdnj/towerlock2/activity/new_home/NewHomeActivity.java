/*
 * Runs the main screen after login: four bottom-tab fragments that a radio group swaps, a left
 * drawer with company and area lists above a paged grid of the user's areas, and a full-screen
 * dialog listing open-door records that have no leave time yet. onCreate starts several
 * independent requests (app version, open-log list, user areas, company area tree, H5 bundle
 * version), and their callbacks fill shared fields such as companyInfoBean, IndexTypeBeanlist,
 * myAdapters and siteList. Drawer views and the download Handler are assigned in onStart, so the
 * callbacks that touch them rely on onStart having run. EventBus events trigger a forced-relogin
 * notice and list reloads. Leaving a site posts an update and then reloads the list; app updates
 * download an APK for the installer, and H5 updates unzip a downloaded archive into app storage.
 */
package xdnj.towerlock2.activity.new_home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.belvabex.gvp.listener.OnItemClickListener;
import com.belvabex.gvp.widget.GridViewPager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.EnterActivity;
import xdnj.towerlock2.activity.OffSiteTimeActivity;
import xdnj.towerlock2.adapter.IndexTypeAdapter;
import xdnj.towerlock2.adapter.LeftAdapter;
import xdnj.towerlock2.adapter.LeftAdapter2;
import xdnj.towerlock2.adapter.TimerAdapter;
import xdnj.towerlock2.adapter.liebiaoceaAdapter;
import xdnj.towerlock2.bean.CompanyInfoBean;
import xdnj.towerlock2.bean.Companyuserareabean;
import xdnj.towerlock2.bean.HomeLeaveBaseInfoBean;
import xdnj.towerlock2.bean.IndexTypeBean;
import xdnj.towerlock2.bean.TokenEvent;
import xdnj.towerlock2.bean.newMapdatabean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.factory.FragmentFactory;
import xdnj.towerlock2.fragment.BaseFragment;
import xdnj.towerlock2.hybrid.ZipUtils;
import xdnj.towerlock2.loading.DownLoadDiaLog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.DownLoadCallBack;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.service.LocalService;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.CustomNewDialog;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.Utils;
import xdnj.towerlock2.wifi.SocketModule;

/**
 * Implements TimerAdapter.LeaveButton so rows of the off-site list can call leaveClick, and
 * DialogInterface.OnKeyListener so the relogin dialogs can consume key presses through onKey.
 */
public class NewHomeActivity extends FragmentActivity implements TimerAdapter.LeaveButton, DialogInterface.OnKeyListener {

    LinearLayout left_linearlyout_list;
    LinearLayout gongsiquyulinearlayout;
    TextView tx_select_base_type;
    TextView tx_select_base_type2;
    GridViewPager gridViewpager;
    MagicIndicator indicatorContainer;
    ListView ls2;
    ImageButton ce;
    private String newVersionCode;//最新版本号
    ListView ls1;
    //抽屉布局中间公司预览
    DrawerLayout zhu_id;
    LeftAdapter leftAdapter;
    TextView homeworkershu;
    CompanyInfoBean companyInfoBean;
    //抽屉布局地区预览
    LeftAdapter2 leftAdapter2;
    //二级列表
    LinearLayout leftdra;
    liebiaoceaAdapter liebiaoceaAdapter;

    public int position;

    private LatLng latLng;

    /**
     * Parsed response of workorder/myAreaList; its list is copied entry by entry into
     * IndexTypeBeanlist, and its size picks the grid height.
     */
    Companyuserareabean myarealist;

    /**
     * Builder for the full-screen off-site dialog; the dialog it shows is kept in alertDialog so
     * other methods can close it.
     */
    private AlertDialog.Builder offSitedialog;
    private String firstStart;    //是否是第一次获取信息
    private HomeLeaveBaseInfoBean homeLeaveBaseInfoBean;
    /**
     * Rows shown by the current TimerAdapter. Each successful fetch replaces this reference with
     * the response list, and leaveClick indexes into it by adapter position, so it must always be
     * the same list the adapter is showing.
     */
    private List<HomeLeaveBaseInfoBean.OpenListByAccountBean> newHomeLeaveBaseInfoBean = new ArrayList<>();
    /**
     * Set by leaveClick from the chosen row, then read by leaveBase and passed to
     * OffSiteTimeActivity by the leave dialog.
     */
    private String logId;
    /**
     * Rebuilt on every successful fetch; once showOffSiteDialog starts countDownTimer, the timer
     * calls notifyDataSetChanged on it once a second.
     */
    private TimerAdapter myAdapters;
    private LocationManager locationManager;
    /**
     * Shared slot reused by every CustomDialog builder here. Each builder copies it into a final
     * local before wiring buttons, so a button always dismisses its own dialog even after a later
     * dialog has replaced this field.
     */
    private CustomDialog customDialog;
    /**
     * Kept apart from customDialog so onActivityResult can still close the GPS prompt after other
     * dialogs have reused customDialog.
     */
    private CustomDialog gpsDialog;
    /**
     * Unknown-sources prompt from checkIsAndroidO; onActivityResult dismisses it when the settings
     * screen for request code 10012 returns.
     */
    CustomDialog customDialog1;
    /**
     * When true, onKeyDown consumes the back key entirely; when false, back uses the double-press
     * exit.
     */
    private boolean enterToken;
    /**
     * True from onCreate until leaveBase succeeds. It decides whether a fetch result opens the
     * off-site dialog (first show) or only refreshes the list in a dialog that is already open.
     */
    private boolean isFirstShow = false;
    /**
     * baseName and doorName are copied from the chosen row in leaveClick and forwarded to
     * OffSiteTimeActivity.
     */
    private String baseName;
    private String doorName;
    private String baseNo;
    private String basenum;
    private String doorId;
    private String lockId;
    private String myBleKey;
    private String openType;
    /**
     * Sent with every open-log request; with these values only the first page of 20 records is
     * requested.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private boolean zh;
    private RadioGroup radioGroup;
    /**
     * Index into mFragments of the visible tab. It starts at 0, which matches the home fragment
     * that initFragment adds directly.
     */
    private int mIndex;
    /**
     * Order is home, message, discover, mine, and the radio listener's indexes 0 to 3 follow this
     * order rather than the button order in the layout.
     */
    private Fragment[] mFragments;
    private FragmentManager mFragmentManager;
    /**
     * Both callbacks are empty; the binding exists so BIND_AUTO_CREATE keeps LocalService running
     * while this activity is bound. onDestroy unbinds it with this same object.
     */
    ServiceConnection conn;
    private int INSTALL_PACKAGES_REQUESTCODE = 10010;


    /**
     * Logs the user out: it clears stored login data, stores the installed versionCode in
     * preferences, then closes this screen and opens EnterActivity.
     */
    private void exitLogin() {
        //清空保存的登录信息
        SharePrefrenceUtils.getInstance().clearLoginInfo();
        int currentVersion = 0;
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = info.versionCode;
        SharePrefrenceUtils.getInstance().setVersionCode(currentVersion);


        // finish only marks this activity to close, so the following startActivity still runs and
        // EnterActivity replaces this screen, which then cannot be reached with back.
        finish();
        startActivity(new Intent().setClass(NewHomeActivity.this, EnterActivity.class));
    }

    /**
     * Delivered on the main thread. isShow is cleared by showDialog and never set back here, so
     * the "logged in on another device" notice appears at most once per activity instance even
     * when several events arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterToken(TokenEvent messageEvent) {
        boolean show = messageEvent.getShow();
        if (show && isShow) {
            showDialog();
        }
    }

    /**
     * Any MessageEvent whose tag contains the marker "xdnj-" reloads the open-log list in refresh
     * mode (num 2), which also re-measures the list height.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        tag = messageEvent.getTag();
        if (tag.contains("xdnj-")) {
            homeLeaveBaseInfo(2, false);
        }
    }

    /**
     * Confirms leaving a site; string is the message and string1 the title. "Upload" opens
     * OffSiteTimeActivity with the row details and closes both this dialog and the off-site list
     * dialog. "Cancel" records the leave straight away through leaveBase when a logId is set.
     */
    private void showLeaveDialog(String string, String string1, final long times, final String blueToolsId, final String lockModle) {
        customDialog = new CustomDialog(NewHomeActivity.this);
        customDialog.setTitle(string1);
        customDialog.setMessage(string);
        final CustomDialog leaveDialog = customDialog;
        //right
        customDialog.setYesOnclickListener(getResources().getString(R.string.upload), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.putExtra("logId", logId);
                intent.putExtra("baseName", baseName);
                intent.putExtra("lockName", doorName);
                intent.putExtra("times", times);
                intent.putExtra("deviceName", blueToolsId);
                intent.putExtra("lockModel", lockModle);

                intent.setClass(NewHomeActivity.this, OffSiteTimeActivity.class);
                // alertDialog is the off-site list dialog created in showOffSiteDialog, whose rows
                // are what call leaveClick.
                alertDialog.dismiss();
                startActivity(intent);
                leaveDialog.dismiss();
            }
        });
        //left
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                LogUtils.e("logId" + logId);
                if (logId != null) {
                    leaveBase();
                }
                leaveDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Stays true until the first relogin notice is shown.
     */
    private boolean isShow = true;
    private CustomNewDialog customNewDialog;

    /**
     * Shows a notice that the account was logged in on another device. The date and device name
     * come from preferences, and the only way out is the "known" button, which logs the user out.
     */
    public void showDialog() {
        isShow = false;
        customNewDialog = new CustomNewDialog(NewHomeActivity.this);
        String date = SharePrefrenceUtils.getInstance().getDate();
        String devicename = SharePrefrenceUtils.getInstance().getDevicename();
        customNewDialog.setTitle(NewHomeActivity.this.getString(R.string.point));
        // onKey returns true for every key, so back cannot dismiss this notice.
        customNewDialog.setOnKeyListener(this);
        // The message is built by joining localized fragments with the stored date and device name
        // in between.
        customNewDialog.setMessage(getString(R.string.Your_account) + date + getString(R.string.On) + getString(R.string.devices) + devicename + getString(R.string.login));
        customNewDialog.setYesOnclickListener(getResources().getString(R.string.known), new CustomNewDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customNewDialog.dismiss();
                NewHomeActivity.this.exitLogin();
            }
        });
        customNewDialog.show();
    }

    /**
     * Tag of the last MessageEvent received.
     */
    private String tag;
    private CountDownTimer countDownTimer;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first lets events posted during the rest of setup reach this activity;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        //先进行判断SharePrefrenceUtils中是否有存储好的token 没有的话请重新登录
        String loginToken = SharePrefrenceUtils.getInstance().getLoginToken();
        // With a missing or empty token the relogin dialog is shown, but setup below still runs
        // underneath it.
        if (loginToken == null || "".equals(loginToken)) {
            showDialogs();
        }

        // Only starts the version request here; its result arrives later through the callback.
        checkHasupData();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_blue));
        }
        setContentView(R.layout.activity_main);
        GetLanguageUitil languageUitil = new GetLanguageUitil();
        // The login time is written only when none is stored, so later creations of this screen
        // keep the first recorded time.
        if (SharePrefrenceUtils.getInstance().getLoginTime() == null || "".equals(SharePrefrenceUtils.getInstance().getLoginTime())) {
            SharePrefrenceUtils.getInstance().saveLoginTime(DateUtil.getYMDHMS(new Date()));
        }
        //设置首次进入程序的标记，用来判断是否是第一次
        SharePrefrenceUtils.getInstance().setFirstStart("YES");
        // Single one-second countdown with no tick work. Each onFinish refreshes the off-site list
        // so elapsed times change, then restarts the countdown, making a one-second loop that runs
        // until onDestroy cancels it. Only showOffSiteDialog starts it, after myAdapters exists.
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @SuppressLint("StringFormatMatches")
            @Override
            public void onFinish() {
                //刷新列表后重新开始计时
                myAdapters.notifyDataSetChanged();
                start();
            }
        };
        zh = languageUitil.isZh();
        isFirstShow = true;
        // Reads back the start flag and, when it is "YES", fetches the open-log list in first-show
        // mode (num 1), which can open the off-site dialog.
        firstStart = SharePrefrenceUtils.getInstance().getFirstStart();
        if (firstStart != null && firstStart.equals("YES")) {
            homeLeaveBaseInfo(1, false);
        }

        // Callbacks are left empty; only the binding itself is needed.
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
        mFragmentManager = getSupportFragmentManager();
        radioGroup = (RadioGroup) findViewById(R.id.rgBottom);
        zhu_id = (DrawerLayout) findViewById(R.id.zhu_id);
        leftdra = (LinearLayout) findViewById(R.id.leftdra);
        homeworkershu = (TextView) findViewById(R.id.homeworkershu);
        //设置只能打开抽屉，不能滑动抽屉
        zhu_id.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        final RadioButton rbHome = (RadioButton) findViewById(R.id.rbHome);
        final RadioButton rbDiscover = (RadioButton) findViewById(R.id.rbFaXian);
        final RadioButton rbMine = (RadioButton) findViewById(R.id.rbWoDe);
        final RadioButton rbMessage = (RadioButton) findViewById(R.id.fragment_message);

        // Maps each radio button to its mFragments index: home 0, message 1, discover 2, mine 3.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == rbHome.getId()) {
                    setIndexSelected(0);
                } else if (checkedId == rbMessage.getId()) {
                    setIndexSelected(1);
                } else if (checkedId == rbDiscover.getId()) {
                    setIndexSelected(2);
                } else if (checkedId == rbMine.getId()) {
                    setIndexSelected(3);
                }
            }
        });
        // Adds the home fragment; the other three tabs are added only the first time they are
        // selected.
        initFragment();
        // Checks GPS once at creation and prompts if it is off.
        initGPS();

        //获取公司列表大区域中 省以上的数据
        getCompanyarea();

        //获取集团的详细信息
        setLoadDatacearchmap();
        //检测h5版本是否需要升级
        checkH5Updata();
    }

    /**
     * Shows a toast and a prompt when the GPS provider is disabled. "OK" opens the location
     * settings with request code 0, and onActivityResult checks the provider again when that
     * screen returns.
     */
    private void initGPS() {
        //获取定位服务
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean flag = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (flag) {
        } else {
            Toast.makeText(this, R.string.open_location_service, Toast.LENGTH_SHORT).show();
            customDialog = new CustomDialog(NewHomeActivity.this);
            customDialog.setTitle(getString(R.string.point));
            customDialog.setMessage(getString(R.string.open_location_service));
            gpsDialog = customDialog;
            customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0);
                }
            });
            customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    gpsDialog.dismiss();
                }
            });
            customDialog.show();
        }
    }

    /**
     * Fetches this account's open-log records that have no leave time. num 1 is the first load;
     * num 2 is a refresh that also re-measures the list height. The loading dialog is shown before
     * the request and closed on failure, error and success alike.
     */
    private void homeLeaveBaseInfo(int num, final boolean loadMore) {
        String port = "openLog/searchOpenLogNoOutTimeByAccount";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(NewHomeActivity.this, "");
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
                // The response is parsed with Gson into HomeLeaveBaseInfoBean, whose open list
                // becomes the data of a new adapter.
                homeLeaveBaseInfoBean = gson.fromJson(data, HomeLeaveBaseInfoBean.class);
                //先清除，再把数据赋值给集合
                if (newHomeLeaveBaseInfoBean != null) {
                    newHomeLeaveBaseInfoBean.clear();
                }

                newHomeLeaveBaseInfoBean = homeLeaveBaseInfoBean.getOpenListByAccount();
                // A fresh adapter has no leave callback, so the listener is attached again at the
                // end of this method.
                myAdapters = new TimerAdapter(newHomeLeaveBaseInfoBean, NewHomeActivity.this);
                // On first show the dialog opens only when rows exist, so an empty result shows
                // nothing. On later fetches the list inside the open dialog is replaced, and the
                // dialog closes once no rows are left.
                if (isFirstShow) {
                    if (newHomeLeaveBaseInfoBean != null && newHomeLeaveBaseInfoBean.size() != 0) {
                        showOffSiteDialog();
                        //4.设置适配器
                        siteList.setAdapter(myAdapters);
                    }

                } else {
                    //4.设置适配器
                    siteList.setAdapter(myAdapters);
                    if (newHomeLeaveBaseInfoBean == null || newHomeLeaveBaseInfoBean.size() == 0) {
                        alertDialog.dismiss();
                    }
                }
                // Refreshes re-measure the list so the dialog grows or shrinks with the new row
                // count.
                if (num == 2) {
                    myAdapters.notifyDataSetChanged();
                    setListViewHeight(myAdapters);
                }
                myAdapters.setLeaveButtonClick(NewHomeActivity.this);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                    ToastUtils.show(NewHomeActivity.this, errorMsg);
                }
            }
        });
    }

    /**
     * Fixes the ListView height to the measured rows plus dividers so the dialog wraps its rows,
     * and only on API 20 and up. Example: 3 rows measuring 120 px each with 2 px dividers give 360
     * + 2 × 2 = 364 px, and the container gets a top padding of 100.
     */
    private void setListViewHeight(TimerAdapter myAdapters) {
        // 获取ListView对应的 Adapter
        TimerAdapter listAdapter = myAdapters;
        if (Build.VERSION.SDK_INT >= 20) {
            if (listAdapter == null) {
                // 此处表示没有获取到与ListView对应的适配器，直接结束该方法
                return;
            }
            int totalHeight = 0; // 初始化ListView的总高度

            // 获取ListView的item项数
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // 根据 对ListView中的item的位置，得到相应的视图
                View listItem = listAdapter.getView(i, null, siteList);

                // 此处是为了更精确的获取到item的高度，因为我们的ListView显示的item里，会存在多个TextView对象
                // 而且TextView对象中还存在数据量不确定的问题，所以我们需要预先获取到一个精确的item高度
                listItem.measure(0, 0);

                // 累加所有Item的高度
                totalHeight += listItem.getMeasuredHeight();
            }
            // Fewer rows push the list further down: 1 row gets 300, 2 get 200, 3 get 100, 4 get
            // 50. Five or more rows keep whatever padding the container already has.
            if (listAdapter.getCount() == 1) {
                relativeLayout.setPadding(0, 300, 0, 0);
            } else if (listAdapter.getCount() == 2) {
                relativeLayout.setPadding(0, 200, 0, 0);
            } else if (listAdapter.getCount() == 3) {
                relativeLayout.setPadding(0, 100, 0, 0);
            } else if (listAdapter.getCount() == 4) {
                relativeLayout.setPadding(0, 50, 0, 0);
            }


            // 获取ListView的参数设置对象
            ViewGroup.LayoutParams params = siteList.getLayoutParams();

            //listview的高度，包含各Item之间分割线的高度
            params.height = totalHeight + siteList.getDividerHeight() * (listAdapter.getCount() - 1);

            // 设置ListView的高度属性，通过修改
            // ViewGroup.LayoutParams对象的方法，为ListView设置参数
            siteList.setLayoutParams(params);
        }
    }

    /**
     * Time of the last back press that showed the exit toast, used for the 2000 ms double-press
     * window.
     */
    private long exitTime = 0;
    /**
     * List inside the off-site dialog's view; it is assigned only in showOffSiteDialog.
     */
    private ListView siteList;
    private ImageView ivNewFinish;
    /**
     * Container inside the off-site dialog whose top padding setListViewHeight adjusts.
     */
    private RelativeLayout relativeLayout;

    /**
     * Starts the one-second refresh loop, clears the first-start flag so later creations do not
     * fetch again on their own, then inflates the list layout into a full-screen dialog and shows
     * it. The fetch callback calls this before setting the adapter, so myAdapters already holds
     * the new rows.
     */
    @SuppressLint("ResourceType")
    private void showOffSiteDialog() {
        countDownTimer.start();
        //一登陆就判断是否有未离基站的信息，这里清除标志，不用再次获取
        SharePrefrenceUtils.getInstance().setFirstStart("NO");
        offSitedialog = new AlertDialog.Builder(NewHomeActivity.this, R.style.Dialog_FullScreen);
        {
            LayoutInflater factory = LayoutInflater.from(this);
            final View dialogView = factory.inflate(R.layout.offsite_list, null);
            factory.inflate(R.layout.off_site_list_item, null);
            //拿到 dialog 中的view
            siteList = dialogView.findViewById(R.id.off_site_list);
            ivNewFinish = dialogView.findViewById(R.id.iv_finish);
            relativeLayout = dialogView.findViewById(R.id.rl_21);
            offSitedialog.setView(dialogView);
            // show returns the live AlertDialog, which is kept so the close icon, the leave dialog
            // and the refresh logic can dismiss it.
            alertDialog = offSitedialog.show();
            Window dialogWindow = alertDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            offSitedialog.setCancelable(true);
            // Touches outside the dialog do not close it; the close icon closes it.
            alertDialog.setCanceledOnTouchOutside(false);
            ivNewFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            // Only lists with fewer than five rows are sized to their content; with five or more,
            // the height from the layout file stays.
            if (myAdapters.getCount() < 5) {
                setListViewHeight(myAdapters);
            }
        }
    }

    /**
     * Posts the selected logId with the current local time as its leave time. On success it sets
     * isFirstShow false first, so the reload that follows refreshes the open dialog instead of
     * opening a new one.
     */
    private void leaveBase() {
        // Formats the leave time as text, for example "2024-03-05 14:07:09" style with a 24-hour
        // clock.
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        final String date = sDateFormat.format(new Date());
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("logId", logId);
        requestParam.putStr("leaveTime", date);//离开时间
        OkHttpHelper.getInstance().post("openLog/updateOpenLog", requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(NewHomeActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception ExceptionBean) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                isFirstShow = false;
                homeLeaveBaseInfo(2, false);
                // Logs the list size right after starting the reload, before its response arrives.
                LogUtils.e(String.valueOf(newHomeLeaveBaseInfoBean.size()));
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(NewHomeActivity.this, errorMsg);
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Called by a row's leave button. It copies that row's log id, names, Bluetooth id and lock
     * model into fields or arguments that the leave dialog's buttons read later; times is passed
     * through to OffSiteTimeActivity unchanged.
     */
    @Override
    public void leaveClick(int position, long times) {
        logId = newHomeLeaveBaseInfoBean.get(position).getLogId();
        baseName = newHomeLeaveBaseInfoBean.get(position).getBaseName();
        doorName = newHomeLeaveBaseInfoBean.get(position).getDoorName();
        LogUtils.e(String.valueOf(times));
        String blueToolsId = newHomeLeaveBaseInfoBean.get(position).getBlueToothId();
        String lockModle = newHomeLeaveBaseInfoBean.get(position).getLockModle();
        showLeaveDialog(getString(R.string.no_image_leave_base_discrib), getString(R.string.point), times, blueToolsId, lockModle);
    }

    /**
     * Returns true for every key, including home and back, so any dialog using this listener
     * consumes all key events and can be closed only through its buttons.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown that otherwise restarts itself every second and keeps
        // refreshing the adapter.
        countDownTimer.cancel();
        unbindService(conn);
        EventBus.getDefault().unregister(this);
        // The area list is appended to by getCompanyarea, so it is emptied here when the screen is
        // destroyed.
        IndexTypeBeanlist.clear();
        companyInfoBean = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen drops any Bluetooth connection and closes the socket module.
        BleModule.getInstance().disconnect();
        SocketModule.getInstance().close();
    }

    /**
     * Relogin prompt for a missing token; both buttons log out, and key presses are consumed
     * through onKey.
     */
    private void showDialogs() {
        customDialog = new CustomDialog(NewHomeActivity.this);
        customDialog.setTitle(NewHomeActivity.this.getString(R.string.point));
        customDialog.setOnKeyListener(this);
        customDialog.setMessage(getString(R.string.log_in_again));
        final CustomDialog reLoginDialog = customDialog;
        customDialog.setYesOnclickListener(getResources().getString(R.string.ReLogin), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                reLoginDialog.dismiss();
                NewHomeActivity.this.exitLogin();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.exit), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                reLoginDialog.dismiss();
                NewHomeActivity.this.exitLogin();

            }
        });
        customDialog.show();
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
     * Creates the four fragments from the radio button ids, stores them in tab order, and adds
     * only the home fragment to the content container.
     */
    private void initFragment() {
        BaseFragment fragment1 = FragmentFactory.creatFragment(R.id.rbHome);
        BaseFragment fragment0 = FragmentFactory.creatFragment(R.id.fragment_message);
        BaseFragment fragment2 = FragmentFactory.creatFragment(R.id.rbFaXian);
        BaseFragment fragment3 = FragmentFactory.creatFragment(R.id.rbWoDe);
        mFragments = new Fragment[]{fragment1, fragment0, fragment2, fragment3};
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment1).commit();
        // 设置默认选中首页
        setIndexSelected(0);
    }

    /**
     * Hides the current fragment and shows the chosen one, adding it on its first use. Fragments
     * are kept rather than replaced, so each keeps its state between tab switches. Example: going
     * from home (0) to discover (2) the first time hides 0, adds 2 and sets mIndex to 2; selecting
     * the current index does nothing.
     */
    private void setIndexSelected(int index) {
        if (mIndex != index) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(mFragments[mIndex]);
            if (!mFragments[index].isAdded()) {
                ft.add(R.id.content, mFragments[index]).show(mFragments[index]);
            } else {
                ft.show(mFragments[index]);
            }
            ft.commit();
            mIndex = index;
        }
    }

    /**
     * When enterToken is true, back is consumed. Otherwise the first back press shows a toast and
     * records the time, and a second press within 2000 ms exits. Example: presses at 0 ms and 1500
     * ms exit; presses at 0 ms and 2500 ms only show the toast again. Keys other than back go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (enterToken) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), getString(R.string.press_again_exit));
                    exitTime = System.currentTimeMillis();

                    return true;
                } else {
                    finish();
                    // Ends the whole process, not just this activity.
                    System.exit(0);
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断是否有新的版本升级
     */
    private void checkHasupData() {
        // Asks the server for the latest Android version. When resultCode is "1", it compares that
        // with the version stored in preferences, which is seeded from the installed versionName
        // on the first check, and prompts for an update when the server's is newer.
        String port = "/userInfo/getVersionNo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("type", "android");
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception ExceptionBean) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                Map<String, String> hashMap = new HashMap<>();
                Gson gson = new Gson();
                // Parsed as a raw Map, and the fields are read out as strings.
                hashMap = gson.fromJson(data, Map.class);
                String resultCode = hashMap.get("resultCode");
                if ("1".equals(resultCode)) {
                    String versionCode = hashMap.get("versionNo");
                    String address = hashMap.get("downloadaddr");
                    // An empty string means getVersion could not read the installed version name.
                    if ("".equals(getVersion())) {
                        ToastUtils.show(NewHomeActivity.this, getString(R.string.get_version_code_failed));
                    } else {
                        String versionNumBer = SharePrefrenceUtils.getInstance().getVersionNumBer();
                        if (versionNumBer == null || versionNumBer.equals("")) {
                            SharePrefrenceUtils.getInstance().setVersionNumBer(getVersion());

                        }
                        newVersionCode = versionCode;
                        String versionNum = SharePrefrenceUtils.getInstance().getVersionNumBer();
                        // Equal versions stop here without a message. compareVersion returning 1
                        // is treated as the server version being newer, which leads to the prompt;
                        // any other result shows the "already newest" toast.
                        if (!versionCode.equals(versionNum)) {
                            if (Utils.compareVersion(versionCode, versionNum) == 1) {
                                showMyDialog(getString(R.string.discover_new_version) + versionCode + getString(R.string.sure_updata), getString(R.string.point), address);
                            } else {
                                ToastUtils.show(NewHomeActivity.this, getString(R.string.the_version_is_newest));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(NewHomeActivity.this, errorMsg);
            }
        });

    }

    /**
     * Returns the installed package's versionName, or an empty string when the lookup throws;
     * checkHasupData treats the empty string as a failure.
     */
    public String getVersion() {
        String version = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Update prompt. "Cancel" and a confirmed download both store newVersionCode as the handled
     * version, so the same version is not offered again at the next check. When permissions send
     * the user to settings instead, nothing is stored and the prompt returns next time.
     */
    private void showMyDialog(String message, String title, final String address) {
        customDialog = new CustomDialog(NewHomeActivity.this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        final CustomDialog updateDialog = customDialog;
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Goes to settings only when read or write storage is missing and the mount
                // permission is missing as well; with the mount permission granted, the download
                // proceeds.
                if ((ContextCompat.checkSelfPermission(NewHomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(NewHomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
                        ContextCompat.checkSelfPermission(NewHomeActivity.this, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS) != PackageManager.PERMISSION_GRANTED) {
                    AskForPermission(getString(R.string.need_file_permiss_please_open_setting));
                } else {
                    SharePrefrenceUtils.getInstance().setVersionNumBer(newVersionCode);
                    updataApp(address);
                }
                LogUtils.e(address);
                updateDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                SharePrefrenceUtils.getInstance().setVersionNumBer(newVersionCode);
                updateDialog.dismiss();
            }
        });
        customDialog.show();

    }

    /**
     * Passes the given text as the dialog title and the generic "point" string as its message.
     */
    private void AskForPermission(String title) {
        showDialogs(title, getString(R.string.point));
    }

    /**
     * Prompt that opens this app's details page in system settings so the user can grant
     * permissions there; "cancel" only closes it.
     */
    private void showDialogs(String title, String string) {
        //goto android settings to
        customDialog = new CustomDialog(NewHomeActivity.this);
        customDialog.setTitle(title);
        customDialog.setMessage(string);
        final CustomDialog settingDialog = customDialog;
        customDialog.setYesOnclickListener(getResources().getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" scheme with this app's package name selects this app's page in
                // settings.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                intent.setData(packageURI);
                startActivity(intent);
                settingDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                settingDialog.dismiss();
            }
        });
        customDialog.show();

    }

    /**
     * Resets the progress high-water mark, shows the download dialog with a maximum of 100, and
     * downloads towerLock.apk into a folder on external storage. The callbacks post Messages to
     * handler instead of touching views, so dialog and toast updates run on the handler's thread.
     */
    private void updataApp(String string) {
        progress = 0;
        DownLoadDiaLog.show(NewHomeActivity.this, 100);
        OkHttpHelper.getInstance().downLoad(string, Environment.getExternalStorageDirectory() + "/Xindongyunsuo/", "towerLock.apk", new DownLoadCallBack() {
            @Override
            public void onDownloadFailed() {
                LogUtils.e("失败");
                Message message = new Message();
                message.what = FAILED;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                // Forwards only increases, so repeated or lower values are dropped. Example:
                // reports of 5, 5, 7 send two messages, for 5 and 7.
                if (NewHomeActivity.this.progress < progress) {
                    NewHomeActivity.this.progress = progress;
                    Message message = new Message();
                    message.what = progress;
                    handler.sendMessage(message);
                }

            }

            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.e("成功");
                Message message = new Message();
                message.what = SUCCESS;
                handler.sendMessage(message);
                // Kept for installApk, which starts when the user confirms the install prompt.
                newFile = file;
            }
        });

    }

    /**
     * Message codes placed above the 0 to 100 progress range, so percentages and the finished and
     * failed signals can share Message.what.
     */
    static int SUCCESS = 112;
    static int FAILED = 113;
    private int progress = 0;
    /**
     * Recreated in each onStart. A Handler made with the no-argument constructor binds to the
     * calling thread's looper, which here is the main thread.
     */
    private Handler handler;

    @Override
    public void onStart() {
        super.onStart();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 112 and 113 are the literal values of SUCCESS and FAILED.
                    case 112:
                        DownLoadDiaLog.dimiss();
                        showMyDialoges(getString(R.string.download_finish_is_install), getString(R.string.point));
                        ToastUtils.show(NewHomeActivity.this, getString(R.string.down_success));
                        break;
                    case 113:
                        DownLoadDiaLog.dimiss();
                        ToastUtils.show(NewHomeActivity.this, getString(R.string.down_failed));
                        break;
                    default:
                        // Progress messages use the progress field, the latest forwarded value,
                        // rather than msg.what.
                        DownLoadDiaLog.setInterpolator(1, progress);
                        break;
                }
            }
        };




        // Drawer and grid views are looked up here, and the request callbacks started in onCreate
        // write into them.
        left_linearlyout_list = findViewById(R.id.left_linearlyout_list);
        gongsiquyulinearlayout = findViewById(R.id.gongsiquyulinearlayout);
        tx_select_base_type = findViewById(R.id.tx_select_base_type);
        tx_select_base_type2 = findViewById(R.id.tx_select_base_type2);
        gridViewpager = findViewById(R.id.grid_viewpagermain);
        indicatorContainer = findViewById(R.id.indicator_containermain);
        ls2 = findViewById(R.id.leftlist2main);
        ls1 = findViewById(R.id.leftlist1main);
        ce = (ImageButton) findViewById(R.id.ce);
        // The drawer is locked closed in onCreate, so swiping cannot open it and this button is
        // the way to open it.
        ce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhu_id.openDrawer(leftdra);
            }
        });

        // Selecting a company remembers its index in ls1code and companyPosition, highlights that
        // row, and rebuilds the area list for that company with no area selected (-1).
        ls1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                companyPosition = position;
                leftAdapter.setCurrentItem(position);
                //这里是为了把下边的如果有点击过又点了其他的，就会显示未点击的状态
                ls1code = position;
                leftAdapter.setClick(true);
                leftAdapter2 = new LeftAdapter2(NewHomeActivity.this, companyInfoBean, position, -1);
                ls2.setAdapter(leftAdapter2);
                leftAdapter.notifyDataSetChanged();
            }
        });
        // Selecting an area reads its code from company ls1code, rebuilds the area list with that
        // row selected, resets the grid adapter to no selection, closes the drawer and posts a
        // "down" event with the code. Any exception, including company data that has not loaded
        // yet, ends in the data-error toast.
        ls2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    List<CompanyInfoBean.CompanyAreaInfoList> companyAreaInfoList = companyInfoBean.getCompanyAreaInfoList();
                    List<CompanyInfoBean.CompanyAreaInfo> companyAreaInfosingle = companyAreaInfoList.get(ls1code).getCompanyAreaInfo();
                    CompanyInfoBean.CompanyAreaInfo companyAreaInfo = companyAreaInfosingle.get(position);
                    String code = companyAreaInfo.getAreaCode();
                    leftAdapter2.setClick(true);
                    leftAdapter2.setCurrentItem(position);
                    leftAdapter2 = new LeftAdapter2(NewHomeActivity.this, companyInfoBean, ls1code, position);
                    ls2.setAdapter(leftAdapter2);
                    indexTypeAdapter = new IndexTypeAdapter(NewHomeActivity.this, R.layout.indextypeitem, IndexTypeBeanlist, -1);
                    // Same handling as the grid listener in getCompanyarea, except that it posts
                    // "down" and leaves companyPosition unchanged.
                    indexTypeAdapter.setOnItemClickListener(new OnItemClickListener<IndexTypeBean>() {
                        @Override
                        public void onItemClick(View view, int position, IndexTypeBean data) {
                            indexTypeAdapter.setCurrentItem(position);
                            gridViewpager.notifyDataSetChanged();
                            zhu_id.closeDrawer(leftdra);
                            tx_select_base_type.setText("");
                            tx_select_base_type2.setText("");
                            leftAdapter2 = new LeftAdapter2(NewHomeActivity.this, companyInfoBean, -1, -1);
                            ls2.setAdapter(leftAdapter2);
                            EventBus.getDefault().post(new MessageEvent("down", data.getAreaNo()));
                        }
                    });
                    gridViewpager.setGVPAdapter(indexTypeAdapter);
                    zhu_id.closeDrawer(leftdra);
                    EventBus.getDefault().post(new MessageEvent("down", code));

                } catch (Exception e) {
                    ToastUtils.show(NewHomeActivity.this, NewHomeActivity.this.getString(R.string.data_exception));
                }
            }
        });
    }

    /**
     * Index of the company chosen in ls1, used to pick its area list when an ls2 row is tapped; it
     * starts at 0.
     */
    int ls1code = 0;

    /**
     * 获取本公司的区域信息列表
     */
    private void setLoadDatacearchmap() {
        // Loads this company's area tree into companyInfoBean, which LeftAdapter and every
        // LeftAdapter2 read. The company list gets an adapter only when the area list is present,
        // and any parse exception leaves the previous state as it was.
        String port = "companyInfo/getAllCompanyInfoBycompanyId";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception ExceptionBean) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("公司数据+++++++++++++++++++" + data);
                try {
                    CompanyInfoBean companyInfoBeans = new Gson().fromJson(data, CompanyInfoBean.class);
                    companyInfoBean = companyInfoBeans;
                    if (companyInfoBean.getCompanyAreaInfoList() != null) {
                        leftAdapter = new LeftAdapter(NewHomeActivity.this, companyInfoBeans);
                        ls1.setAdapter(leftAdapter);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(NewHomeActivity.this, errorMsg);
            }
        });
    }

    /**
     * Asks whether to install the downloaded APK; "OK" goes through the install-permission check
     * in checkIsAndroidO.
     */
    private void showMyDialoges(String string, String string1) {
        customDialog = new CustomDialog(NewHomeActivity.this);
        customDialog.setTitle(string1);
        customDialog.setMessage(string);
        final CustomDialog installDialog = customDialog;
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

                checkIsAndroidO();
                installDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                installDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private File newFile;

    /**
     * From API 26 on, installing needs the unknown-sources permission for this app. Without it, a
     * dialog sends the user to that setting with request code 10012, and onActivityResult closes
     * the dialog and calls this method again, so the check repeats after each return from
     * settings.
     */
    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk(newFile);
            } else {
                customDialog1 = new CustomDialog(NewHomeActivity.this);
                customDialog1.setMessage(getString(R.string.unknow_app_tip_infomation));
                customDialog1.setTitle(getString(R.string.point));
                customDialog1.setNoOnclickListener(getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog1.dismiss();
                    }
                });
                customDialog1.setYesOnclickListener(getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent,10012);
                    }
                });
                customDialog1.show();
            }
        } else {
            installApk(newFile);
        }
    }
    private void installApk(File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        File file1 = file;
        if (file1 != null) {
            String path = file1.getAbsolutePath();

                Uri downloadFileUri = Uri.parse("file://" + path);
                install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(install, 21);
        }


    }

    /**
     * Code 0 returns from the GPS settings screen and checks the provider again, closing the GPS
     * prompt only when it is now on. Code 10012 returns from the unknown-sources setting and
     * repeats the install check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    ToastUtils.show(this, getString(R.string.location_service_is_not_open));
                } else {
                    gpsDialog.dismiss();
                    ToastUtils.show(this, getString(R.string.location_service_is_open));
                }
                break;
            case 10012:
                customDialog1.dismiss();
                checkIsAndroidO();
                break;
        }
    }

    /**
     * Fetches the user's areas and appends each one as an IndexTypeBean (name and number) to
     * IndexTypeBeanlist. It then sizes the grid from the company-area flag and the area count,
     * attaches the grid adapter, and binds a page-dot indicator to the grid. Any exception in this
     * path shows the data-error toast.
     */
    private void getCompanyarea() {
        String port = "workorder/myAreaList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().get(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception ExceptionBean) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("区域数据+++++++++++++++++++" + data);
                try {
                    myarealist = new Gson().fromJson(data, Companyuserareabean.class);
                    if (myarealist == null) {
                        ToastUtils.show(NewHomeActivity.this, "无数据或没有获取到，请稍后重试");
                    } else {
                        // Appends rather than replaces; onDestroy is where the list is emptied.
                        for (int i = 0; i < myarealist.getList().size(); i++) {
                            indeitype = new IndexTypeBean();
                            indeitype.setAreaname(myarealist.getList().get(i).getAreaName());
                            indeitype.setAreaNo(myarealist.getList().get(i).getAreaNo());
                            IndexTypeBeanlist.add(indeitype);
                        }
                        //这里进行动态判读，公司里面没有地区时，左边会有一块空白
                        if (SharePrefrenceUtils.getInstance().getListconpermissions() == null || SharePrefrenceUtils.getInstance().getListconpermissions().equals("0")) {
                            //这里就是公司或地区没有，隐藏左抽屉的公司地区列表
                            SharePrefrenceUtils.getInstance().setListconpermissions("0");
                            // With the flag null or "0", the company and area lists are hidden,
                            // the drawer turns white, and the grid takes a height of 1200 with 27
                            // cells per page.
                            left_linearlyout_list.setVisibility(View.GONE);
                            gongsiquyulinearlayout.setVisibility(View.GONE);
                            leftdra.setBackgroundColor(Color.parseColor("#ffffff"));
                            ViewGroup.LayoutParams layoutParams2 = gridViewpager.getLayoutParams();
                            layoutParams2.height = 1200;
                            gridViewpager.setPageSize(27);
                            gridViewpager.setLayoutParams(layoutParams2);
                        } else {
                            // Otherwise the height follows the area count: more than 6 gives 375,
                            // 3 to 6 gives 230, 1 or 2 gives 115 (3 is caught by the earlier
                            // branch), and 0 gives 1. Example: 4 areas give 230.
                            if (myarealist.getList().size() > 6) {
                                //进行图标动态定位
                                ViewGroup.LayoutParams layoutParams = gridViewpager.getLayoutParams();
                                layoutParams.height = 375;
                                gridViewpager.setLayoutParams(layoutParams);
                            } else if (myarealist.getList().size() >= 3 && myarealist.getList().size() <= 6) {
                                //进行图标动态定位
                                ViewGroup.LayoutParams layoutParams = gridViewpager.getLayoutParams();
                                layoutParams.height = 230;
                                gridViewpager.setLayoutParams(layoutParams);
                            } else if (myarealist.getList().size() >= 1 && myarealist.getList().size() <= 3) {
                                //进行图标动态定位
                                ViewGroup.LayoutParams layoutParams = gridViewpager.getLayoutParams();
                                layoutParams.height = 115;
                                gridViewpager.setLayoutParams(layoutParams);
                            } else if (myarealist.getList().size() < 1) {
                                //进行图标动态定位
                                ViewGroup.LayoutParams layoutParams = gridViewpager.getLayoutParams();
                                layoutParams.height = 1;
                                gridViewpager.setLayoutParams(layoutParams);
                            }
                        }
                        // -1 means no grid cell starts selected.
                        indexTypeAdapter = new IndexTypeAdapter(NewHomeActivity.this, R.layout.indextypeitem, IndexTypeBeanlist, -1);

                        indexTypeAdapter.setOnItemClickListener(new OnItemClickListener<IndexTypeBean>() {
                            @Override
                            public void onItemClick(View view, int position, IndexTypeBean data) {
                                // Tapping a grid cell selects it, closes the drawer, clears both
                                // labels, resets the area list and companyPosition, then posts an
                                // "up" event with the area number.
                                indexTypeAdapter.setCurrentItem(position);
                                gridViewpager.notifyDataSetChanged();
                                zhu_id.closeDrawer(leftdra);
                                tx_select_base_type.setText("");
                                tx_select_base_type2.setText("");
                                leftAdapter2 = new LeftAdapter2(NewHomeActivity.this, companyInfoBean, -1, -1);
                                ls2.setAdapter(leftAdapter2);
                                companyPosition = -1;
                                EventBus.getDefault().post(new MessageEvent("up", data.getAreaNo()));
                            }
                        });
                        gridViewpager.setGVPAdapter(indexTypeAdapter);
                        // The navigator draws one dot per grid page and no indicator line.
                        final CommonNavigator commonNavigator = new CommonNavigator(NewHomeActivity.this);
                        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                            @Override
                            public int getCount() {
                                //指示器的页数
                                int num = 0;
                                //这里判断有没有权限查看公司地区
                                if (SharePrefrenceUtils.getInstance().getListconpermissions() == null || SharePrefrenceUtils.getInstance().getListconpermissions().equals("0")) {
                                    //这里就是公司或地区没有，每页显示27个
                                    SharePrefrenceUtils.getInstance().setListconpermissions("0");
                                    // Page count is the ceiling of the list size divided by the
                                    // cells per page: 27 without company areas, 9 with them.
                                    // Example: 20 areas give 0 + 1 = 1 page at 27 per page, or 2 +
                                    // 1 = 3 pages at 9 per page.
                                    num = IndexTypeBeanlist.size() / 27;
                                    if (IndexTypeBeanlist.size() % 27 > 0) {
                                        num = num + 1;
                                    }
                                } else {
                                    num = IndexTypeBeanlist.size() / 9;
                                    if (IndexTypeBeanlist.size() % 9 > 0) {
                                        num = num + 1;
                                    }
                                }
                                if (IndexTypeBeanlist == null) {
                                    num = 0;
                                }
                                return num;
                            }

                            @Override
                            public IPagerTitleView getTitleView(Context context, final int index) {
                                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                                View view = View.inflate(context, R.layout.single_image_layout, null);
                                commonPagerTitleView.setContentView(view);

                                final ImageView iv_image = (ImageView) view.findViewById(R.id.iv_imageleft);
                                // Each dot starts with the selected image; onSelected and
                                // onDeselected switch between the two images as pages change.
                                iv_image.setImageResource(R.drawable.tuoyuan1);
                                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                                    @Override
                                    public void onSelected(int index, int totalCount) {
                                        iv_image.setImageResource(R.drawable.tuoyuan1);
                                    }

                                    @Override
                                    public void onDeselected(int index, int totalCount) {
                                        iv_image.setImageResource(R.drawable.tuoyuan2);
                                    }

                                    @Override
                                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                                    }

                                    @Override
                                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                                    }
                                });
                                return commonPagerTitleView;
                            }

                            @Override
                            public IPagerIndicator getIndicator(Context context) {
                                // Null means no indicator is drawn under the dots; only the title
                                // views are shown.
                                return null;
                            }
                        });

                        indicatorContainer.setNavigator(commonNavigator);
                        // Binding makes the dots follow the grid's page scrolling and selection.
                        ViewPagerHelper.bind(indicatorContainer, gridViewpager);
                    }
                } catch (Exception e) {
                    ToastUtils.show(NewHomeActivity.this, NewHomeActivity.this.getString(R.string.data_exception));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(NewHomeActivity.this, errorMsg);
            }
        });

    }

    List<newMapdatabean.BaseList> cachemapdata = new ArrayList<>();
    /**
     * Scratch reference for getCompanyarea's loop; each iteration makes a new object, so list
     * entries stay distinct.
     */
    IndexTypeBean indeitype;
    /**
     * Area entries shared by every IndexTypeAdapter and by the indicator's page count.
     */
    List<IndexTypeBean> IndexTypeBeanlist = new ArrayList<>();
    IndexTypeAdapter indexTypeAdapter;
    /**
     * Index of the selected company, or -1 when none is selected; an ls1 tap sets it and a grid
     * tap clears it.
     */
    int companyPosition = -1;

    /**
     * 这个接口是获取H5的升级检测接口
     */
    private void checkH5Updata(){
        // Sends an empty request for the server's H5 bundle version and downloads the zip when the
        // server's version is newer than the one stored. The stored version changes only after a
        // successful unzip, so a failed attempt is retried at the next creation of this screen.
        String url="/userInfo/getAppversions";
        RequestParam params=new RequestParam();
        OkHttpHelper.getInstance().post(url, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception ExceptionBean) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                Map<String,String> map=new Gson().fromJson(data,Map.class);
                //右边的版本号
                String appsrcidertemp= map.get("appversions");
                //左边的版本号
                String appsrcidertempleft=SharePrefrenceUtils.getInstance().getH5VersionNo();
                //判断是否需要升级
                if(Utils.compareVersion(appsrcidertemp,appsrcidertempleft) == 1){
                    LogUtils.e("h5正在升级");
                    downLoad(map.get("appdownload"),map.get("appversions"));
                }else {
                    LogUtils.e("h5最新版本");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });
    }

    /**
     * 下载h5的zip文件
     */
    private void downLoad(String s,final String versionNo){
        // Zip goes into the app's private files directory and is named after the version, so
        // "1.2.3" becomes "1.2.3.zip".
        final String dir=String.valueOf(getFilesDir());
        final String fileName=versionNo+".zip";
        // A version string whose file name would resolve outside the files directory, such as one
        // with "../" segments, skips the download entirely.
        if (!isInsideDir(dir, fileName)) {
            return;
        }
        OkHttpHelper.getInstance().downLoad(s, dir,fileName, new DownLoadCallBack() {

            @Override
            public void onDownloadFailed() {

            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onDownloadSuccess(File file) {
                LogUtils.e("下载完成:"+file.getPath());
                try {
                    // Extracts into the same directory; the version is stored only if extraction
                    // does not throw.
                    ZipUtils.UnZipFolder(dir+"/"+fileName,dir);
                    SharePrefrenceUtils.getInstance().setH5VersionNo(versionNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Canonicalizes both paths, which resolves ".." and symbolic links, and requires the target to
     * lie strictly below the base. The separator is appended so that a sibling such as "files2"
     * does not pass as a prefix of "files". Example: base /data/x/files with "a.zip" gives
     * /data/x/files/a.zip and passes; "../b.zip" gives /data/x/b.zip and fails. An IOException
     * counts as outside.
     */
    private boolean isInsideDir(String dir, String fileName) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
