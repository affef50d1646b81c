/*
 * Runs the home screen. It shows a grid of feature tiles, a horizontal device-category list, an
 * image banner, and five record sections filled from a home-data request, with pull-to-refresh and
 * a title bar that fades in on scroll. onCreateView binds the views and reads cached user details.
 * It then starts requests for user info, message counts, banner images and home data, and each
 * response writes into shared fields such as limit, list_path and the jsonBeanList lists. The
 * limit flags and the role type kept in preferences decide, at click time, whether a tile or
 * device entry opens its screen or shows a no-permission toast. Several callbacks check unbinder1
 * first so that no view is touched after onDestroyView has cleared it.
 */
package xdnj.towerlock2.activity.new_home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quick.jsbridge.bean.QuickBean;
import com.quick.jsbridge.view.QuickWebLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.MonitorListActivity;
import xdnj.towerlock2.InstalWorkers.SimulateLoginActivity;
import xdnj.towerlock2.InstalWorkers.eshield.EleShieldListActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.AdditionalEquipment.AdditionDetailsActivity;
import xdnj.towerlock2.activity.AdditionalEquipment.AdditionalEquipmentListActivity;
import xdnj.towerlock2.activity.AuthorizationActivity;
import xdnj.towerlock2.activity.HistoryRecordActivity;
import xdnj.towerlock2.activity.KeyDistributionActivity;
import xdnj.towerlock2.activity.MachineRoomActivity;
import xdnj.towerlock2.activity.MaintenanceReportActivity;
import xdnj.towerlock2.activity.MeterManagementActivity;
import xdnj.towerlock2.activity.MoreFunctions.MoreFunctionsListActivity;
import xdnj.towerlock2.activity.MybaseActivity;
import xdnj.towerlock2.activity.OpenDoorRecordDetailActivity;
import xdnj.towerlock2.activity.RecordViewManagementActivity;
import xdnj.towerlock2.activity.RemoteUnlockActivity;
import xdnj.towerlock2.activity.ScanDeviceActivity;
import xdnj.towerlock2.activity.energyconservation.EnergyActivity;
import xdnj.towerlock2.activity.new_home.TableRowItem;
import xdnj.towerlock2.activity.new_home.adapter.HomeRecycleViewAdapter;
import xdnj.towerlock2.activity.new_home.adapter.HomeRecycleViewRecordAdapter;
import xdnj.towerlock2.activity.new_home.api.NewHomeApi;
import xdnj.towerlock2.activity.new_home.bean.AppPicBean;
import xdnj.towerlock2.activity.new_home.bean.HomeDataBean;
import xdnj.towerlock2.activity.new_home.bean.HomeJsonBean;
import xdnj.towerlock2.activity.openrecord.OpenRecordListByBaseActivity;
import xdnj.towerlock2.bean.NumberBean;
import xdnj.towerlock2.bean.UserDetailsBean;
import xdnj.towerlock2.fragment.BaseFragment;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.SlideHolderScrollView;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.UiUtils;

public class HomeFragment extends BaseFragment implements OnBannerListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tl_menu)
    TableLayout tlMenu;

    Unbinder unbinder;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;

    /**
     * Adapter for the horizontal device-category list built in initRecycleView.
     */
    HomeRecycleViewAdapter homeRecycleViewAdapter;

    @BindView(R.id.ib_1)
    ImageView ib1;


    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.ib_2)
    ImageView ib2;
    @BindView(R.id.rv_2)
    RecyclerView rv2;
    @BindView(R.id.ib_3)
    ImageView ib3;
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    @BindView(R.id.ib_4)
    ImageView ib4;
    @BindView(R.id.rv_4)
    RecyclerView rv4;
    @BindView(R.id.ib_5)
    ImageView ib5;
    @BindView(R.id.rv_5)
    RecyclerView rv5;
    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it and sets it to null, so
     * callbacks treat null as "the views are gone".
     */
    Unbinder unbinder1;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Banner image paths, one per picture returned by the banner request; list_title below is kept
     * the same length with empty titles.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();
    /**
     * Title bar background whose alpha the scroll listener switches between 0 and 0.9.
     */
    @BindView(R.id.view)
    View view;
    /**
     * Remembers the current title bar state (0 hidden, 1 shown), so alpha is only set when the
     * state actually changes.
     */
    int titleBarstatus = 0;
    @BindView(R.id.sv_all)
    SlideHolderScrollView svAll;
    /**
     * Last parsed home-data response; null until a request succeeds, and replaced on every
     * refresh.
     */
    HomeDataBean homeDataBean;

    @BindView(R.id.ln1)
    LinearLayout ln1;
    @BindView(R.id.ln2)
    LinearLayout ln2;
    @BindView(R.id.ln3)
    LinearLayout ln3;
    @BindView(R.id.ln4)
    LinearLayout ln4;
    @BindView(R.id.ln5)
    LinearLayout ln5;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    UserDetailsBean userDetailsBean;

    /**
     * Looked up in the host activity's view tree rather than the fragment layout, so it holds a
     * view the fragment does not bind or unbind.
     */
    TextView workernum;
    @BindView(R.id.home_num)
    TextView home_num;

    /**
     * Requests the banner pictures and, on result code "0", appends their paths to list_path and
     * starts the banner; failures and errors are ignored, which leaves the banner unstarted.
     */
    private void initBannerData() {
        NewHomeApi.getAppPic(new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                // The response may arrive after the view was destroyed; the banner must not be
                // configured then.
                if (unbinder1 == null) {
                    return;
                }
                AppPicBean appPicBean = new Gson().fromJson(data, AppPicBean.class);
                if ("0".equals(appPicBean.getResultCode())) {
                    for (AppPicBean.ListBean listBean : appPicBean.getList()
                    ) {
                        list_path.add(listBean.getAboutimgurl());
                        // One empty title per image keeps list_title and list_path the same length
                        // for the banner.
                        list_title.add("");
                    }

                    // The banner is set up only once the paths are known, so it always starts with
                    // the fetched images.
                    initBanner();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });

    }

    @Override
    public View initView() {
        // Inflates the home layout with no parent; onCreateView binds views against the view
        // returned by the base class.
        View view = View.inflate(activity, R.layout.fragment_home2, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and nulls unbinder1, which is the flag the network callbacks
        // check before touching views.
        if (unbinder1 != null) {
            unbinder1.unbind();
            unbinder1 = null;
        }
    }

    @OnClick({R.id.ib_1, R.id.ib_2, R.id.ib_3, R.id.ib_4, R.id.ib_5})
    public void onViewClicked(View view) {
        // Chooses the screen by clicked id; the ib_2 and ib_3 branches open the same local
        // alarm-list page and differ only in the alarmType query value, 1 or 0.
        switch (view.getId()) {
            case R.id.ib_1:
                Intent intent = new Intent();
                intent.setClass(activity, OpenRecordListByBaseActivity.class);
                startActivity(intent);

                break;
            case R.id.ib_2:
                Intent mintent = new Intent(activity, QuickWebLoader.class);

                // The page path is built from the app's files directory, so the HTML must exist
                // there at run time; the query string selects the alarm type shown.
                QuickBean bean = new QuickBean("file:///" + getActivity().getFilesDir() +"/assets/examples/Web_resources/Alarm/AlarmList.html"+"?alarmType=1");
                mintent.putExtra("bean", bean);

                startActivity(mintent);
                break;
            case R.id.ib_3:
                Intent miintent = new Intent(activity, QuickWebLoader.class);

                QuickBean bead = new QuickBean("file:///" + getActivity().getFilesDir() +"/assets/examples/Web_resources/Alarm/AlarmList.html"+"?alarmType=0");
                miintent.putExtra("bean", bead);

                startActivity(miintent);
                break;
            case R.id.ib_4:
                Intent intent1 = new Intent();
                intent1.setClass(activity, HistoryRecordActivity.class);
                startActivity(intent1);
                break;
            case R.id.ib_5:
                Intent intent2 = new Intent();
                intent2.setClass(activity, AdditionalEquipmentListActivity.class);
                startActivity(intent2);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before any field below is read, since every bound field is null
        // until then.
        unbinder1 = ButterKnife.bind(this, rootView);
        // Cached details let setLimit run at once; the network refresh in updataUserInfo replaces
        // them later.
        userDetailsBean = SharePrefrenceUtils.getInstance().getUserDetailsBean();
        // Taken from the activity, so this lookup needs the fragment to be attached to an activity
        // whose layout has that id.
        workernum = (TextView) getActivity().findViewById(R.id.homeworkershu);
        // Both banner lists are cleared here because a recreated view would otherwise append a
        // second copy of the paths to the old ones.
        list_path.clear();
        list_title.clear();
        // The lists sit inside the outer scroll view; turning off their own nested scrolling lets
        // the outer view handle all scrolling, and a fixed size skips relayout when items change.
        rvDevice.setHasFixedSize(true);
        rvDevice.setNestedScrollingEnabled(false);
        rv1.setNestedScrollingEnabled(false);
        rv1.setHasFixedSize(true);
        rv2.setNestedScrollingEnabled(false);
        rv2.setHasFixedSize(true);
        rv3.setNestedScrollingEnabled(false);
        rv3.setHasFixedSize(true);
        rv4.setNestedScrollingEnabled(false);
        rv4.setHasFixedSize(true);
        rv5.setNestedScrollingEnabled(false);
        rv5.setHasFixedSize(true);
        // The three calls run in this order: updataUserInfo only starts a request, setLimit
        // applies the cached roles right away, and chageNumber starts the badge-count requests.
        updataUserInfo();
        setLimit();
        chageNumber();
        sw_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        sw_refresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        initBannerData();
        addMenuView();
        initRecycleView();

        // Fades the title bar in once the page is scrolled past 200 dp and out again below that; y
        // is in pixels and converted first.
        svAll.setScrollViewListener(new SlideHolderScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(SlideHolderScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 仅在标题栏状态需要切换时更新透明度
                if (!(UiUtils.px2dp(y) > 200 && titleBarstatus == 1 || UiUtils.px2dp(y) < 200 && titleBarstatus == 0)) {
                    // Example: at status 0 a scroll to 250 dp sets alpha 0.9 and status 1, and
                    // later scrolls above 200 dp skip the block; a position of exactly 200 dp is
                    // neither above nor below, so it enters and takes the hide branch.
                    if (UiUtils.px2dp(y) > 200) {
                        view.setAlpha(0.9f);

                        titleBarstatus = 1;
                    } else {
                        titleBarstatus = 0;
                        view.setAlpha(0);

                    }
                }


            }
        });
        // Pull-to-refresh calls onRefresh on this fragment.
        sw_refresh.setOnRefreshListener(this);
        return rootView;
    }

    /**
     * Posts the stored account without encryption and, on success, stores the raw JSON plus
     * several derived preference values, then reapplies the permission flags.
     */
    private void updataUserInfo() {
        String port = "userInfo/getUserInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post_unEncrypt(port, requestParam.toString(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("更新信息++++++++++++++++++++++++" + data);
                // The whole response is saved before parsing, so cached details reflect it even if
                // the later steps fail.
                SharePrefrenceUtils.getInstance().saveUserInfo(data);

                String s = new Gson().fromJson(data, UserDetailsBean.class).getCompanyId();

                SharePrefrenceUtils.getInstance().setCompanyid(s);
                userDetailsBean = new Gson().fromJson(data, UserDetailsBean.class);
                // Set to 1 if any role's menu URL is installAuthority; it picks the role type
                // stored after the loop.
                int tag = 0;
                boolean deleteDevice = false;
                // setOtherAccount and setUserName sit inside this loop, so they are written once
                // per role and not at all when the role list is empty.
                for (int i = 0; i < userDetailsBean.getRoleList().size(); i++) {
                    if ("installAuthority".equals(userDetailsBean.getRoleList().get(i).getMenuUrl())) {
                        tag = 1;
                    }
                    if ("9911".equals(userDetailsBean.getRoleList().get(i).getMenuId())) {
                        // Only ever set to "1" here; the stored value is never reset to anything
                        // else by this loop.
                        SharePrefrenceUtils.getInstance().setListconpermissions("1");
                    }
//                    删除设备权限
                    if ("9912".equals(userDetailsBean.getRoleList().get(i).getMenuId())) {
                        SharePrefrenceUtils.getInstance().setDeleteDeviceLimit("0");
                        deleteDevice = true;
                    } else if (!deleteDevice)
                        SharePrefrenceUtils.getInstance().setDeleteDeviceLimit("1");

                    SharePrefrenceUtils.getInstance().setOtherAccount(userDetailsBean.getOtherAccount());
                    SharePrefrenceUtils.getInstance().setUserName(userDetailsBean.getUserName());
                }
                // Role type "3" is what the tile and device-list handlers test for at click time.
                if (tag == 1)
                    SharePrefrenceUtils.getInstance().setRoleType("3");
                else
                    SharePrefrenceUtils.getInstance().setRoleType("0");
                // The stored flag is "1" only when the response field equals "1"; any other value,
                // including null, stores "0".
                if ("1".equals(userDetailsBean.getIsydwl()))
                    SharePrefrenceUtils.getInstance().setIsdwl("1");
                else
                    SharePrefrenceUtils.getInstance().setIsdwl("0");
                // Reapplies the permission flags with the just-parsed roles, on top of the flags
                // already set from the cached ones.
                setLimit();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Shows the server's error text; the cached details and flags stay as they were.
                ToastUtils.show(getActivity(), errorMsg);
            }
        });
    }

    /**
     * Eight permission flags, 1 meaning allowed; setLimit sets them from menu ids, and the tile
     * and device-list handlers read them when clicked, so later updates apply to screens already
     * built.
     */
    int[] limit = {0, 0, 0, 0, 0, 0, 0, 0};

    // 根据用户的菜单权限标记可用的功能
    private void setLimit() {
        for (UserDetailsBean.RoleListBean roles : userDetailsBean.getRoleList()
                ) {
            switch (roles.getMenuId()) {
                case "1010":
                    limit[0] = 1;
                    break;
                case "11111704":
                    limit[1] = 1;
                    break;
                case "111121":
                    limit[2] = 1;
                    break;
                case "1113":
                    limit[3] = 1;
                    break;
                case "1710":
                    limit[4] = 1;
                    break;
                case "1112":
                    limit[5] = 1;
                    break;
                case "1111":
                    limit[6] = 1;
                    break;
                case "1210":
                    break;
                case "111118":
                    limit[7] = 1;
                    break;
            }
        }
    }


    /**
     * Rebuilds the tile grid from scratch; removeAllViews keeps a second call from stacking more
     * rows.
     */
    private void addMenuView() {
        tlMenu.removeAllViews();
        List<String> menuBeans = new ArrayList<>();

        menuBeans.add(getString(R.string.my_base));
        menuBeans.add(getString(R.string.authorization));
        menuBeans.add(getString(R.string.Company));
        menuBeans.add(getString(R.string.Mykey));
        menuBeans.add(getString(R.string.DoorRecord));
        menuBeans.add(getString(R.string.Reporting));
        menuBeans.add(getString(R.string.construction));
        menuBeans.add(getString(R.string.WarningMSM));
        menuBeans.add(getString(R.string.Equipment));
        menuBeans.add(getString(R.string.LogInformation));
        menuBeans.add(getString(R.string.Remote));
        menuBeans.add(getString(R.string.MoreFunctions));
        // With the twelve labels above, 12 % 4 is 0, so nothing is added and maxX is 12 / 4 = 3
        // rows of four tiles.
        if (menuBeans.size() % 4 != 0) {
            for (int i = 0; i < menuBeans.size() % 4; i++) {
                menuBeans.add("");
            }
        }
        int maxX = menuBeans.size() / 4;
        for (int i = 0; i < maxX; i++) {
            LinearLayout linearLayout = new LinearLayout(activity);
            for (int j = 0; j < 4; j++) {
                TableRowItem tableRowItem = new TableRowItem(activity);
                // The flat index i * 4 + j picks both label and action: row 1, column 2 gives
                // index 6, the construction tile.
                tableRowItem.setText(menuBeans.get(i * 4 + j));
                setImageAndClick(tableRowItem, i * 4 + j);
                // Zero width with weight 1 splits each row into four equal columns.
                tableRowItem.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                linearLayout.addView(tableRowItem);
            }
            tlMenu.addView(linearLayout);
        }
    }

    /**
     * Fetches two badge counts for the stored account: a GET for the work-order count shown in the
     * activity's workernum, and a POST for the unhandled-alarm count shown in home_num; each badge
     * hides on 0.
     */
    private void chageNumber() {
        String port = "userInfo/getMessageNum";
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
                LogUtils.e(data);
                Gson gson = new Gson();
                NumberBean numberBean = gson.fromJson(data, NumberBean.class);
                // A count of 0 hides the badge; any other value is shown as text.
                int num = numberBean.getWorkorder();
                if (num == 0) {
                    workernum.setVisibility(View.GONE);
                } else {
                    workernum.setText(num + "");
                    workernum.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
            }
        });
        String port1 = "alarm/getBasealarmByAccountNoworkorder";
        RequestParam requestParam1 = new RequestParam();
        requestParam1.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        // Unlike the first request, this one is a POST, still with encrypted parameters.
        OkHttpHelper.getInstance().post(port1, requestParam1.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                // home_num belongs to the fragment's bound views, so the callback stops if they
                // have been released.
                if (unbinder1 == null) {
                    return;
                }
                LogUtils.e("asdadasdasdsad" + data);
                Gson gson = new Gson();
                NumberBean numberBean = gson.fromJson(data, NumberBean.class);
                // Reads the count field here, not the work-order field used by the first request.
                int num = numberBean.getCount();
                if (num == 0) {
                    home_num.setVisibility(View.GONE);
                } else {
                    home_num.setText(num + "");
                    home_num.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
            }
        });
    }

    /**
     * Sets the icon and click action of the tile at index i (0 to 11); one Intent is created per
     * tile and reused by every click of that tile, while indexes outside 0 to 11 get no icon or
     * listener.
     */
    private void setImageAndClick(TableRowItem tableRowItem, int i) {
        Intent intent = new Intent();

        switch (i) {
            case 0:
                tableRowItem.setImage(R.drawable.icon_home_wddw);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.setClass(activity, MybaseActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 1:
                tableRowItem.setImage(R.drawable.icon_home_wdsq);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // limit[7] is read at click time and sent as "0" or "1", so the receiving
                        // screen sees the latest permission state.
                        intent.putExtra("limit", String.valueOf(limit[7]));
                        intent.setClass(activity, AuthorizationActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 2:
                tableRowItem.setImage(R.drawable.icon_home_wdgs);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Permission is checked at click time, not when the tile is built, so a
                        // flag raised by the later user-info refresh takes effect without
                        // rebuilding.
                        if (limit[0] == 1) {
                            intent.setClass(activity, QuickWebLoader.class);

                            QuickBean bean = new QuickBean("file:///" + getActivity().getFilesDir() + "/assets/examples/Web_resources/Company/CompanyList.html");
                            intent.putExtra("bean", bean);

                            startActivity(intent);
                        } else {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                        }
                    }
                });
                break;
            case 3:
                tableRowItem.setImage(R.drawable.icon_home_wdys);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (limit[1] == 1) {
                            intent.setClass(activity, KeyDistributionActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                        }
                    }
                });
                break;
            case 4:
                tableRowItem.setImage(R.drawable.icon_home_kaimen);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.setClass(activity, OpenRecordListByBaseActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 5:
                tableRowItem.setImage(R.drawable.icon_home_wxsb);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This tile builds a fresh Intent on each click and tells the target
                        // screen it was opened from the fragment.
                        Intent intent = new Intent();
                        intent.putExtra("activity", "Fragment");
                        intent.setClass(activity, MaintenanceReportActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 6:
                tableRowItem.setImage(R.drawable.icon_home_dwsg);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens only for role type "3", which updataUserInfo stores when a role
                        // has the installAuthority menu URL.
                        if ("3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
                            intent.putExtra("TAG", "1");
                            intent.setClass(activity, SimulateLoginActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                        }
                    }
                });
                break;
            case 7:
                tableRowItem.setImage(R.drawable.icon_home_gjxx);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mintent = new Intent(activity, QuickWebLoader.class);

                        // Same local alarm-list page as the ib_2 and ib_3 buttons, but with no
                        // alarmType query.
                        QuickBean bean = new QuickBean("file:///" + getActivity().getFilesDir() +"/assets/examples/Web_resources/Alarm/AlarmList.html");
                        mintent.putExtra("bean", bean);

                        startActivity(mintent);
                    }
                });
                break;
            case 8:
                tableRowItem.setImage(R.drawable.icon_home_sbxx);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The scan screen receives TAG "1"; repeat clicks reuse this tile's
                        // Intent, so the extra is simply set again.
                        intent.putExtra("TAG", "1");
                        intent.setClass(activity, ScanDeviceActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 9:
                tableRowItem.setImage(R.drawable.icon_home_rzxx);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (limit[2] == 1) {
                            intent.setClass(activity, RecordViewManagementActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                        }
                    }
                });
                break;
            case 10:
                tableRowItem.setImage(R.drawable.icon_home_ycks);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.setClass(activity, RemoteUnlockActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 11:
                tableRowItem.setImage(R.drawable.icon_home_gdgn);
                tableRowItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh Intent per click, so nothing carries over between clicks.
                        Intent intent = new Intent(getActivity(), MoreFunctionsListActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Sends the account and company id read from preferences at call time; updataUserInfo rewrites
     * the company id only when its own response arrives, so an early call may use the value stored
     * before.
     */
    private void getHomeData() {

        NewHomeApi.getHomeData(SharePrefrenceUtils.getInstance().getAccount(), SharePrefrenceUtils.getInstance().getCompanyid(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (unbinder1 == null) {
                    return;
                }
                // Stops the refresh spinner on failure, but only while the views are still bound.
                sw_refresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                if (unbinder1 == null) {
                    return;
                }
                LogUtils.e("首页数据 +++++++++++++++" + data);
                // Parses the response into homeDataBean before initJsonData rebuilds all five
                // sections from it.
                homeDataBean = new Gson().fromJson(data, HomeDataBean.class);
                initJsonData();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (unbinder1 == null) {
                    return;
                }
                sw_refresh.setRefreshing(false);

            }
        });
    }

    /**
     * One list per record section, cleared and refilled by initJsonData; the click listeners look
     * items up by adapter position in these same lists.
     */
    List<HomeJsonBean> jsonBeanListopenlog = new ArrayList<HomeJsonBean>();
    List<HomeJsonBean> jsonBeanListnewequipment = new ArrayList<HomeJsonBean>();
    List<HomeJsonBean> jsonBeanListdevice = new ArrayList<HomeJsonBean>();
    List<HomeJsonBean> jsonBeanListterminal = new ArrayList<HomeJsonBean>();
    List<HomeJsonBean> jsonBeanListrepairis = new ArrayList<HomeJsonBean>();

    /**
     * Starts the home-data request first, then builds the device-category list, which needs no
     * data from that request.
     */
    private void initRecycleView() {
        getHomeData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDevice.setLayoutManager(layoutManager);
        rvDevice.setItemAnimator(new DefaultItemAnimator());
        List<String> list = new ArrayList<>();

        list.add(getString(R.string.MeterReading));
        list.add(getString(R.string.homeenergy));
        list.add(getString(R.string.Monitor));
        list.add(getString(R.string.AccessControl));
        // The fifth entry exists only for Chinese; the positions 0 to 4 used in the click handler
        // below follow this list's order.
        if (new GetLanguageUitil().isZh()) {
            list.add("智能电力盾");
        }
        homeRecycleViewAdapter = new HomeRecycleViewAdapter(activity, list, R.layout.item_home_device_layout);
        homeRecycleViewAdapter.setOnItemClickListner(new HomeRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position) {
                // The switch picks the target screen by position in the list built above.
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        // Role type "3" blocks every device entry before its permission flag is
                        // checked, so the toast appears even when the flag is 1.
                        if (SharePrefrenceUtils.getInstance().getRoleType().equals("3")) {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                            break;
                        }
                        if (limit[3] == 1) {
                            intent.setClass(activity, MeterManagementActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                        }
                        break;
                    case 1:
                        if (SharePrefrenceUtils.getInstance().getRoleType().equals("3")) {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                            break;
                        }
                        if (limit[4] == 1) {
                            intent.putExtra("TAG", "METER_READING");
                            intent.putExtra("from", "HOME");
                            intent.setClass(activity, EnergyActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                        }
                        break;
                    case 2:
                        if (SharePrefrenceUtils.getInstance().getRoleType().equals("3")) {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                            break;
                        }
                        if (limit[5] == 1) {
                            intent.putExtra("account", SharePrefrenceUtils.getInstance().getAccount());
                            intent.putExtra("TAG", "BIND_MONITOR");
                            intent.putExtra("from", "HOME");
                            intent.setClass(activity, MonitorListActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                        }
                        break;
                    case 3:
                        if (SharePrefrenceUtils.getInstance().getRoleType().equals("3")) {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                            break;
                        }
                        if (limit[6] == 1) {
                            // The machine-room screen receives VISIBLE 999, and entry 3 needs
                            // limit[6].
                            intent.putExtra("VISIBLE", 999);
                            intent.setClass(activity, MachineRoomActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                        }
                        break;
                    case 4:
                        if (SharePrefrenceUtils.getInstance().getRoleType().equals("3")) {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                            break;
                        }
                        // This entry checks limit[6], the same flag as entry 3.
                        if (limit[6] == 1) {
                            intent.putExtra("from", "HOME");
                            intent.setClass(activity, EleShieldListActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(activity, getString(R.string.No_jurisdiction));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        rvDevice.setAdapter(homeRecycleViewAdapter);
    }

    /**
     * Clears the five lists, shows all sections, then hides each one whose data is missing; the
     * running order matters because the hide steps must come after the blanket show.
     */
    private void initJsonData() {
        jsonBeanListopenlog.clear();
        jsonBeanListnewequipment.clear();
        jsonBeanListdevice.clear();
        jsonBeanListterminal.clear();
        jsonBeanListrepairis.clear();
        // All five sections are shown again first, so a refresh can restore a section that an
        // earlier empty response had hidden.
        ln1.setVisibility(View.VISIBLE);
        rv1.setVisibility(View.VISIBLE);

        ln2.setVisibility(View.VISIBLE);
        rv2.setVisibility(View.VISIBLE);

        ln3.setVisibility(View.VISIBLE);
        rv3.setVisibility(View.VISIBLE);

        ln4.setVisibility(View.VISIBLE);
        rv4.setVisibility(View.VISIBLE);

        ln5.setVisibility(View.VISIBLE);
        rv5.setVisibility(View.VISIBLE);

        // With no parsed data at all, every section is hidden.
        if (homeDataBean == null) {
            ln1.setVisibility(View.GONE);
        rv1.setVisibility(View.GONE);

        ln2.setVisibility(View.GONE);
        rv2.setVisibility(View.GONE);

        ln3.setVisibility(View.GONE);
        rv3.setVisibility(View.GONE);

        ln4.setVisibility(View.GONE);
        rv4.setVisibility(View.GONE);

        ln5.setVisibility(View.GONE);
        rv5.setVisibility(View.GONE);
        }else {
            // Each section has the same steps: a null or empty list hides it; otherwise each
            // record is copied into a HomeJsonBean, and a new two-column grid adapter is attached
            // with a type number from 0 to 4.
            if (homeDataBean.getOpenLog() == null || homeDataBean.getOpenLog().size() == 0) {
            ln1.setVisibility(View.GONE);
            rv1.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < homeDataBean.getOpenLog().size(); i++) {
                HomeJsonBean jsonBean=new HomeJsonBean();
                jsonBean.setBasename(homeDataBean.getOpenLog().get(i).getBaseName());
                jsonBean.setCreatetime(homeDataBean.getOpenLog().get(i).getOpenTime());
                jsonBean.setId(homeDataBean.getOpenLog().get(i).getId());
                jsonBeanListopenlog.add(jsonBean);
            }
            GridLayoutManager layoutManager1 = new GridLayoutManager(activity, 2);
            // A new adapter is made on each refresh, and it shares the field list, so clicks index
            // the latest data.
            HomeRecycleViewRecordAdapter homeRecycleViewRecordopenAdapter = new HomeRecycleViewRecordAdapter(activity, jsonBeanListopenlog, R.layout.item_home_record_layout, 0);
            rv1.setLayoutManager(layoutManager1);
            rv1.setItemAnimator(new DefaultItemAnimator());
            rv1.setAdapter(homeRecycleViewRecordopenAdapter);
            homeRecycleViewRecordopenAdapter.setOnItemClickListner(new HomeRecycleViewRecordAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(int type, int position) {
                    // The listener opens a screen only when the reported type matches the type
                    // this adapter was given (0 here).
                    if (type == 0) {
                        Intent intent = new Intent();
                        // Looks up the record by position in the shared list and passes its id as
                        // the log id.
                        intent.putExtra("logId", jsonBeanListopenlog.get(position).getId());
                        intent.setClass(getActivity(), OpenDoorRecordDetailActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
        if (homeDataBean.getDevice() == null || homeDataBean.getDevice().size() == 0) {
            ln2.setVisibility(View.GONE);
            rv2.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < homeDataBean.getDevice().size(); i++) {
                HomeJsonBean jsonBean=new HomeJsonBean();
                jsonBean.setBasename(homeDataBean.getDevice().get(i).getBaseName());
                jsonBean.setCreatetime(homeDataBean.getDevice().get(i).getCreatetime());
                // The concatenation turns the id into a String for HomeJsonBean; the terminal
                // section below does the same.
                jsonBean.setId(homeDataBean.getDevice().get(i).getId()+"");
                jsonBeanListdevice.add(jsonBean);
            }
            GridLayoutManager layoutManager1 = new GridLayoutManager(activity, 2);
            HomeRecycleViewRecordAdapter homeRecycleViewRecorddeviceAdapter = new HomeRecycleViewRecordAdapter(activity, jsonBeanListdevice, R.layout.item_home_record_layout, 1);
            rv2.setLayoutManager(layoutManager1);
            rv2.setItemAnimator(new DefaultItemAnimator());
            rv2.setAdapter(homeRecycleViewRecorddeviceAdapter);
            homeRecycleViewRecorddeviceAdapter.setOnItemClickListner(new HomeRecycleViewRecordAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(int type, int position) {
                    if (type == 1) {
                        Intent mintent = new Intent(activity, QuickWebLoader.class);

                        // Both the device and terminal sections open the same local alarm-details
                        // page, keyed by the clicked record's id.
                        QuickBean bean = new QuickBean("file:///" + getActivity().getFilesDir() + "/assets/examples/Web_resources/Alarm/AlarmDetails.html"+"?alarmId="+ jsonBeanListdevice.get(position).getId());
                        mintent.putExtra("bean", bean);

                        startActivity(mintent);
                    }
                }
            });
        }
        if (homeDataBean.getTerminal() == null || homeDataBean.getTerminal().size() == 0) {
            ln3.setVisibility(View.GONE);
            rv3.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < homeDataBean.getTerminal().size(); i++) {
                HomeJsonBean jsonBean=new HomeJsonBean();
                jsonBean.setBasename(homeDataBean.getTerminal().get(i).getBaseName());
                jsonBean.setCreatetime(homeDataBean.getTerminal().get(i).getCreatetime());
                jsonBean.setId(homeDataBean.getTerminal().get(i).getId()+"");
                jsonBeanListterminal.add(jsonBean);
            }
            GridLayoutManager layoutManager1 = new GridLayoutManager(activity, 2);
            HomeRecycleViewRecordAdapter homeRecycleViewRecordterminalAdapter = new HomeRecycleViewRecordAdapter(activity, jsonBeanListterminal, R.layout.item_home_record_layout, 2);
            rv3.setLayoutManager(layoutManager1);
            rv3.setItemAnimator(new DefaultItemAnimator());
            rv3.setAdapter(homeRecycleViewRecordterminalAdapter);
            homeRecycleViewRecordterminalAdapter.setOnItemClickListner(new HomeRecycleViewRecordAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(int type, int position) {
                    if (type == 2) {
                        Intent mintent = new Intent(activity, QuickWebLoader.class);

                        QuickBean bean = new QuickBean("file:///" + getActivity().getFilesDir() + "/assets/examples/Web_resources/Alarm/AlarmDetails.html"+"?alarmId="+ jsonBeanListterminal.get(position).getId());
                        mintent.putExtra("bean", bean);

                        startActivity(mintent);
                    }
                }
            });
        }
        if (homeDataBean.getRepairis() == null || homeDataBean.getRepairis().size() == 0) {
            ln4.setVisibility(View.GONE);
            rv4.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < homeDataBean.getRepairis().size(); i++) {
                HomeJsonBean jsonBean=new HomeJsonBean();
                jsonBean.setBasename(homeDataBean.getRepairis().get(i).getBaseName());
                // Takes the time from getCreatertime, the accessor name this record type uses.
                jsonBean.setCreatetime(homeDataBean.getRepairis().get(i).getCreatertime());
                jsonBean.setId(homeDataBean.getRepairis().get(i).getId());
                jsonBeanListrepairis.add(jsonBean);
            }
            GridLayoutManager layoutManager1 = new GridLayoutManager(activity, 2);
            HomeRecycleViewRecordAdapter homeRecycleViewRecordRepairisAdapter = new HomeRecycleViewRecordAdapter(activity, jsonBeanListrepairis, R.layout.item_home_record_layout, 3);
            rv4.setLayoutManager(layoutManager1);
            rv4.setItemAnimator(new DefaultItemAnimator());
            rv4.setAdapter(homeRecycleViewRecordRepairisAdapter);
            homeRecycleViewRecordRepairisAdapter.setOnItemClickListner(new HomeRecycleViewRecordAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(int type, int position) {
                    // Any repair record opens the same history list; the clicked record is not
                    // passed on.
                    if (type == 3) {
                        Intent intent = new Intent();
                        intent.setClass(activity, HistoryRecordActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
        if (homeDataBean.getNewEquipment() == null || homeDataBean.getNewEquipment().size() == 0) {
            ln5.setVisibility(View.GONE);
            rv5.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < homeDataBean.getNewEquipment().size(); i++) {
                HomeJsonBean jsonBean=new HomeJsonBean();
                jsonBean.setBasename(homeDataBean.getNewEquipment().get(i).getBaseName());
                jsonBean.setCreatetime(homeDataBean.getNewEquipment().get(i).getCreatetime());
                jsonBean.setId(homeDataBean.getNewEquipment().get(i).getId());
                // Only new-equipment records also copy account, user name and device type, which
                // the details screen needs below.
                jsonBean.setAccount(homeDataBean.getNewEquipment().get(i).getAccount());
                jsonBean.setUsername(homeDataBean.getNewEquipment().get(i).getUsername());
                jsonBean.setDevicetype(homeDataBean.getNewEquipment().get(i).getDevicetype());
                jsonBeanListnewequipment.add(jsonBean);
            }
            GridLayoutManager layoutManager1 = new GridLayoutManager(activity, 2);
            HomeRecycleViewRecordAdapter homeRecycleViewRecordNewEquipmentAdapter = new HomeRecycleViewRecordAdapter(activity, jsonBeanListnewequipment, R.layout.item_home_record_layout, 4);
            rv5.setLayoutManager(layoutManager1);
            rv5.setItemAnimator(new DefaultItemAnimator());
            rv5.setAdapter(homeRecycleViewRecordNewEquipmentAdapter);
            homeRecycleViewRecordNewEquipmentAdapter.setOnItemClickListner(new HomeRecycleViewRecordAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(int type, int position) {
                    if (type == 4) {
                        Intent intent = new Intent(getActivity(), AdditionDetailsActivity.class);
                        intent.putExtra("baseName", jsonBeanListnewequipment.get(position).getBasename());
                        // The stored create time is passed through DateUtil.getcurrentTimeMillis
                        // before being sent.
                        intent.putExtra("createtime", DateUtil.getcurrentTimeMillis(jsonBeanListnewequipment.get(position).getCreatetime()));
                        intent.putExtra("createrpeople", jsonBeanListnewequipment.get(position).getUsername());
                        String typestring;
                        // Device types "1" to "4" map to fixed Chinese labels; any other value
                        // becomes "--".
                        if (jsonBeanListnewequipment.get(position).getDevicetype().equals("1")) {
                            typestring = "监控设备";
                        } else if (jsonBeanListnewequipment.get(position).getDevicetype().equals("2")) {
                            typestring = "抄表设备";
                        } else if (jsonBeanListnewequipment.get(position).getDevicetype().equals("3")) {
                            typestring = "节能设备";
                        } else if (jsonBeanListnewequipment.get(position).getDevicetype().equals("4")) {
                            typestring = "门禁设备";
                        } else {
                            typestring = "--";
                        }
                        intent.putExtra("type", typestring);
                        intent.putExtra("id", jsonBeanListnewequipment.get(position).getId());
                        intent.putExtra("account", jsonBeanListnewequipment.get(position).getAccount());
                        intent.putExtra("username", jsonBeanListnewequipment.get(position).getUsername());
                        startActivity(intent);

                    }
                }
            });
        }}
    }

    /**
     * Configures and starts the banner after initBannerData has filled list_path; setImages, the
     * click listener and start come last, after the loader and titles are in place.
     */
    private void initBanner() {
        //设置内置样式
        banner.setBannerStyle(1);
        //设置图片加载器，图片加载器在下方
        banner.setImageLoader(new MyLoader());
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播图的标题集合
        banner.setBannerTitles(list_title);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器的位置
        banner.setIndicatorGravity(6);
        //设置图片集合和点击监听并开始轮播
        banner.setImages(list_path).setOnBannerListener(this).start();
    }

    /**
     * Banner clicks are received but do nothing.
     */
    @Override
    public void OnBannerClick(int position) {
    }

    /**
     * Loads each banner image with Glide from a URL built from the stored base URL with
     * "egs/mobile/" removed, then the detailApp path, with the image path as fileUrl.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Uses the application context, so the load is not tied to this fragment's lifecycle.
            Glide.with(context.getApplicationContext()).load(SharePrefrenceUtils.getInstance().getUrl().replace("egs/mobile/","") + "userInfo/detailApp?fileUrl=" + path).into(imageView);
        }

    }

    /**
     * Pull-to-refresh repeats the home-data and badge-count requests; the banner and user info are
     * not reloaded.
     */
    @Override
    public void onRefresh() {
        getHomeData();
        chageNumber();
        // The spinner is stopped at once rather than when the data arrives; the failure and error
        // callbacks of getHomeData stop it again.
        sw_refresh.setRefreshing(false);
    }
}
