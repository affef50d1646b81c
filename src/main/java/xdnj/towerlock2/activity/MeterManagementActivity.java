/*
 * Shows a paged, pull-to-refresh list of meters for the stored user's company, with two device
 * types and an optional meter-ID search. Every load goes through requestElectricMeter, which picks
 * an endpoint by curruntType and posts pageNo and pageSize. On success it merges the page into
 * eleListBeanList and rebuilds jsonBeanList, the list the adapter shares. Refresh resets pageNo to
 * 1, load more increments it, and a failed request rolls it back. The noChage flag, set by the
 * search button, turns on the search-aware paths in refresh, load more and the text watcher.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.MaterManagementBean;
import xdnj.towerlock2.bean.MeterManageBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.bean.UserDetailsBean;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.MeterManagementHolder;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.adapter.MyMeterManagementenAdapter;
import xdnj.towerlock2.recyclerview.view.DividerItemDecoration;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.view.PopupMenu;
import xdnj.towerlock2.xlistview.XListView;

public class MeterManagementActivity extends BaseActivity implements MeterManagementHolder.ClickListener, XListView.IXListViewListener
            , View.OnClickListener,OnRefreshListener,OnLoadMoreListener,MyMeterManagementenAdapter.ClickListener{
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.meter_id)
    EditText meterId;
    @BindView(R.id.search_meter)
    ImageView searchMeter;
    @BindView(R.id.rl_select_mode)
    RelativeLayout rlSelectMode;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//父布局
    /**
     * Holds the last parsed response; onLoadMore compares its record count with the number of rows
     * loaded so far.
     */
    private MeterManageBean meterManageBean;
    private List<MaterManagementBean> materManagementBeen = new ArrayList<>();
    /**
     * Holds the latest meter-ID text. The watcher sets it on every edit, and a search replaces it
     * with the trimmed field value, so it stays null until the field is touched.
     */
    private CharSequence text;
    private MyMeterManagementenAdapter managementenAdapter;
    private int num = 1;
    private Intent intent;
    /**
     * Holds all rows loaded across pages, in display order; page 1 replaces it and later pages
     * append to it.
     */
    private List<MeterManageBean.EleListBean> eleListBeanList = new ArrayList<>();
    private String editextMeterId = "";
    /**
     * Stays false until the search button is first pressed, and no shown code sets it back. While
     * it is true, refresh and load more reuse the search text, and clearing the field reloads the
     * unfiltered list.
     */
    private boolean searchInfo = false;
    private boolean noChage = false;
    private PopupMenu mPopupMenu;
    /**
     * The 1-based page requested next; each request asks for pageSize rows.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private CustomDialog customDialog;
    /**
     * Row models shared with the adapter, rebuilt from eleListBeanList after each successful
     * response.
     */
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    /**
     * Index into types chosen in the type dialog. A value of 1 routes loads to the EMCU endpoint;
     * any other value uses the smart meter endpoint.
     */
    private int curruntType = 0;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_select_type)
    RelativeLayout rlSelectType;

    @Override
    public int getLayout() {
        return R.layout.activity_meter_management;
    }

    @Override
    public void initView() {
        // The two labels are added in this order so that their positions match curruntType: index
        // 0 is the default meter list and index 1 is the EMCU list.
        center.setText(getString(R.string.meter_management));
        types.add("智能电表");
        types.add("EMCU设备");
        right.setImageResource(R.drawable.gengduo3);
        // Loads page 1 without a filter; the results land in jsonBeanList, which the adapter
        // created below shares.
        requestElectricMeter(false);
        initRecyclerView();
        searchMeterInfo();
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is shown only while the activity is not finishing; it is returned either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void initRecyclerView() {
        // The adapter holds jsonBeanList itself, so the callbacks refill that list and call
        // notifyDataSetChanged instead of swapping adapters.
        managementenAdapter = new MyMeterManagementenAdapter(this, jsonBeanList, R.layout.meter_managemente_item);
        mRecycleView.setAdapter(managementenAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Rows report clicks to onClickListener, and the swipe layout drives onRefresh and
        // onLoadMore.
        managementenAdapter.setClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
    }

    private void searchMeterInfo() {
        meterId.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored on every edit, so a later search or refresh can read it even before
                // noChage is set.
                text = s;
                if (noChage) {
                    LogUtils.e(String.valueOf(s.length()));
                    // After a search, emptying the field goes back to the unfiltered list from
                    // page 1; for example, deleting the last digit of a searched ID reloads all
                    // meters.
                    if (s.length() == 0) {
                        pageNo = 1;
                        requestElectricMeter(false);
                    }
                }
            }
        });
    }

    /**
     * When b is true the request searches by meter ID; when it is false, eleno is always sent
     * empty. In smart-meter mode it posts to the meter list endpoint, and the EMCU path builds the
     * same request with an extra type field.
     */
    private void requestElectricMeter(boolean b) {
        if (curruntType == 1) {//说明现在是emcu模式
            requestEmcuList(b);
        } else {//说明现在是智能电表模式
            UserDetailsBean userDetailsBean = SharePrefrenceUtils.getInstance().getUserDetailsBean();
            RequestParam requestParam = new RequestParam();
            if (b) {
                // A search without typed text shows a hint and sends nothing, leaving pageNo and
                // the list unchanged.
                if (text == null || text.toString().equals("")) {
                    ToastUtils.show(this, getString(R.string.Select_meter_ID));
                    return;
                }
                // Every shown caller that passes true has set noChage first, so the trimmed field
                // value is sent as eleno.
                if (noChage) {
                    text = meterId.getText().toString().trim();
                    requestParam.putStr("eleno", text.toString());
                }
            } else {
                requestParam.putStr("eleno", "");
            }
            // Company and account come from the stored user data and go with every page request.
            // RequestParam encrypts the body before it is posted.
            requestParam.putStr("companyid", userDetailsBean.getCompanyId());
            requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
            requestParam.putInt("pageNo", pageNo);
            requestParam.putInt("pageSize", pageSize);
            String url = "/elemeter/getEleMeterListPage";
            OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {

                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(MeterManagementActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                    // Undoes the pageNo++ from onLoadMore so the next attempt asks for the same
                    // page; for example, a failed load of page 3 leaves pageNo at 2. Page 1 never
                    // drops below 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    // Both indicators are cleared because this callback cannot tell whether a
                    // refresh or a load more started the request.
                    swipeToLoadLayout.setRefreshing(false);//设置刷新完成
                    swipeToLoadLayout.setLoadingMore(false);//设置加载更多完成
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    Gson gson = new Gson();
                    LogUtils.e(data);
                    meterManageBean = gson.fromJson(data, MeterManageBean.class);
                    List<MeterManageBean.EleListBean> eleList = meterManageBean.getEleList();
                    // Page 1 starts a fresh list and any later page appends, so with pages of 10
                    // and 4 rows, eleListBeanList holds 14 items.
                    if (pageNo == 1) {
                        eleListBeanList.clear();
                    }
                    // jsonBeanList is emptied and then rebuilt from the whole accumulated list,
                    // which keeps the adapter rows in the same order and count as eleListBeanList.
                    jsonBeanList.clear();
                    // An empty or missing page adds nothing, but the rebuild below still runs, so
                    // the view keeps the earlier pages.
                    if (!(eleList == null || eleList.size() == 0)) {
                        eleListBeanList.addAll(eleList);
                    }
                    setJsonBeanData();
                    swipeToLoadLayout.setRefreshing(false);//设置刷新完成
                    swipeToLoadLayout.setLoadingMore(false);//设置加载更多完成
                    managementenAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    // A null message only closes the indicators; a non-null message is also shown
                    // and logged.
                    if (errorMsg != null) {
                        ToastUtils.show(MeterManagementActivity.this, errorMsg);
                        LogUtils.e(errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Appends one JsonBean per entry of eleListBeanList, so callers clear jsonBeanList first or
     * rows would repeat. The ID text is the localized label followed by the meter number.
     */
    private void setJsonBeanData() {
        for (int i = 0; i < eleListBeanList.size(); i++) {
            JsonBean jsonBean = new JsonBean();
            jsonBean.setBaseName(eleListBeanList.get(i).getBaseName());//电表名称
            jsonBean.setEleused(eleListBeanList.get(i).getEleused());//已经使用的电量
            jsonBean.setDumpEle(eleListBeanList.get(i).getEleremaining());//剩余的电量
            jsonBean.setEleId(getString(R.string.electricity_id) + eleListBeanList.get(i).getEleno());//电表ID
            jsonBean.setTerminalno(eleListBeanList.get(i).getTerminalno());//是否是主机
            jsonBean.setNewReporttime(eleListBeanList.get(i).getNewReporttime());
            jsonBean.setNewRrecoverytime(eleListBeanList.get(i).getNewRrecoverytime());
            jsonBeanList.add(jsonBean);
        }
    }

    /**
     * Follows the same flow and callbacks as the smart-meter request, but posts to the EMCU
     * endpoint with eleType fixed at "4".
     */
    private void requestEmcuList(boolean b) {
        UserDetailsBean userDetailsBean = SharePrefrenceUtils.getInstance().getUserDetailsBean();
        RequestParam requestParam = new RequestParam();
        if (b) {
            if (text == null || text.toString().equals("")) {
                ToastUtils.show(this, getString(R.string.Select_meter_ID));
                return;
            }
            if (noChage) {
                text = meterId.getText().toString().trim();
                requestParam.putStr("eleno", text.toString());
            }
        } else {
            requestParam.putStr("eleno", "");
        }
        requestParam.putStr("companyid", userDetailsBean.getCompanyId());
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        requestParam.putStr("eleType", "4");
        String url = "/elemeter/getEmcuMeterListPage";
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterManagementActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // As in the smart-meter path, a failed page is rolled back so that load more
                // retries it.
                if (pageNo > 1) {
                    pageNo--;
                }
                swipeToLoadLayout.setRefreshing(false);//设置刷新完成
                swipeToLoadLayout.setLoadingMore(false);//设置加载更多完成
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                LogUtils.e(data);
                meterManageBean = gson.fromJson(data, MeterManageBean.class);
                List<MeterManageBean.EleListBean> eleList = meterManageBean.getEleList();
                // Page 1 replaces the earlier rows and later pages append; jsonBeanList is then
                // rebuilt from the whole list.
                if (pageNo == 1) {
                    eleListBeanList.clear();
                }
                jsonBeanList.clear();
                if (!(eleList == null || eleList.size() == 0)) {
                    eleListBeanList.addAll(eleList);
                }
                setJsonBeanData();
                swipeToLoadLayout.setRefreshing(false);//设置刷新完成
                swipeToLoadLayout.setLoadingMore(false);//设置加载更多完成
                managementenAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                if (errorMsg != null) {
                    ToastUtils.show(MeterManagementActivity.this, errorMsg);
                    LogUtils.e(errorMsg);
                }
            }
        });
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        // The right button's listener set here handles only the first tap; onClick then replaces
        // it with a popup toggle.
        right.setOnClickListener(this);
        searchMeter.setOnClickListener(this);
        rlSelectType.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, so the success callback replaces the list instead of
        // appending to it.
        pageNo = 1;
        if (noChage) {
            // After a search, empty text means the field was cleared, so the unfiltered list is
            // reloaded; otherwise the search is repeated.
            if (text == null || text.equals("") || text.length() == 0) {
                requestElectricMeter(false);
            } else {
                requestElectricMeter(true);
            }
        } else {
            requestElectricMeter(false);
        }
    }

    @Override
    public void onLoadMore() {
        // The end of data is detected only after a search. When the server's record count equals
        // the rows held, for example 14 of 14, a toast is shown and pageNo is not advanced;
        // otherwise the next page is requested.
        if (noChage && meterManageBean != null && meterManageBean.getRecordCount() == eleListBeanList.size()) {
            ToastUtils.show(this, getString(R.string.No_more_data));
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // Incremented before the request; onFailure undoes it if the page cannot be fetched.
        pageNo++;
        if (noChage) {
            if (text == null || text.equals("") || text.length() == 0) {
                requestElectricMeter(false);
            } else {
                requestElectricMeter(true);
            }
        } else {
            requestElectricMeter(false);
        }
    }

    @Override
    public void onClickListener(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("eleno", eleListBeanList.get(position).getEleno());
        bundle.putString("eleTypeName", eleListBeanList.get(position).getEleTypeName());
        bundle.putString("eleSpecName", eleListBeanList.get(position).getEleSpecName());
        bundle.putString("eleremaining", eleListBeanList.get(position).getEleremaining());
        bundle.putString("current", eleListBeanList.get(position).getCurrent());
        bundle.putString("reportdate", eleListBeanList.get(position).getReportdate());
        bundle.putString("baseName", eleListBeanList.get(position).getBaseName());
        bundle.putString("price", eleListBeanList.get(position).getPrice());
        bundle.putString("vendorName", eleListBeanList.get(position).getVendorName());
        bundle.putString("eleused", eleListBeanList.get(position).getEleused());
        bundle.putString("createTime", eleListBeanList.get(position).getCreateTime());
        bundle.putDouble("eleAllused", eleListBeanList.get(position).getEleAllused());
        bundle.putString("terminalno", eleListBeanList.get(position).getTerminalno());
        bundle.putString("newRrecoverytime", eleListBeanList.get(position).getNewRrecoverytime());
        bundle.putString("newReporttime", eleListBeanList.get(position).getNewReporttime());
        bundle.putString("baseNo",eleListBeanList.get(position).getBaseNo());
        bundle.putString("A_Count",eleListBeanList.get(position).getAcountf());
        bundle.putString("B_Count",eleListBeanList.get(position).getBcountf());
        bundle.putString("C_Count",eleListBeanList.get(position).getCcountf());
        bundle.putString("softver",eleListBeanList.get(position).getSoftver());
        bundle.putString("sign",eleListBeanList.get(position).getSignalintensity());
        // The details screen receives num 1 here, while the machine room screen is opened with num
        // 2 from the menu.
        intent.putExtra("num", 1);
        intent.putExtras(bundle);
        intent.setClass(this, ElectricMeterDetailsActivity.class);
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                this.finish();
                break;
            // The first tap builds and shows the menu, then installs a new listener on the same
            // button. From then on taps toggle the popup without coming back to this case.
            case R.id.right:
                final View menuLayout = this.getLayoutInflater().inflate(R.layout.toolbar_menu_meter, null);
                // Measuring with no constraints gives the menu's natural width before it is
                // attached, which the show offset needs.
                menuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                mPopupMenu = new PopupMenu((ViewGroup) menuLayout);
                mPopupMenu.setMenuItemBackgroundColor(0xFFFFFFFF);
                //item 点击监听
                mPopupMenu.setOnMenuItemSelectedListener(new PopupMenu.OnMenuItemSelectedListener() {
                    @Override
                    public void onMenuItemSelected(int positon, View menuItem) {
                        // Position 0 opens the machine room screen with the account, and position
                        // 1 opens the payment records screen; other positions do nothing.
                        if (positon == 0) {//设备机房
                            Intent intent = new Intent();
                            intent.setClass(MeterManagementActivity.this, MeterMachineRoomActivity.class);
                            intent.putExtra("num", 2);
                            intent.putExtra("account", SharePrefrenceUtils.getInstance().getAccount());
                            startActivity(intent);
                        }
                        if (positon == 1) {//缴费记录
                            Intent intent = new Intent();
                            intent.setClass(MeterManagementActivity.this, PaymentRecordsActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                mPopupMenu.setMenuItemHoverBackgroundColor(0x22000000);
                final float menuWidth = menuLayout.getMeasuredWidth();
                final View menu = findViewById(R.id.right);
                menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPopupMenu.isShowing()) {
                            mPopupMenu.dismiss();
                        } else {
                            // The x offset is the button width minus the menu width, with a y
                            // offset of 0; for example, a 48 px button and a 160 px menu give
                            // -112.
                            mPopupMenu.show(menu, (int) (menu.getWidth() - 0.0f - menuWidth),0);
                        }
                    }
                });
                // Shown at once so the first tap opens the menu; later taps go through the
                // listener above.
                mPopupMenu.show(menu, (int) (menu.getWidth() - 0.0f - menuWidth),0);
                break;
            case R.id.rl_select_type:
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a type resets to page 1 and sets curruntType to the picked index
                        // before reloading, so the success callback replaces the previous type's
                        // rows. The search text is not applied.
                        tvType.setText(types.get(position));
                        pageNo = 1;
                        curruntType = position;
                        requestElectricMeter(false);
                    }
                }, types);
                break;
            case R.id.search_meter:
                // Turns on the search-aware paths for the rest of this screen's life and starts
                // from page 1; requestElectricMeter(true) itself refuses empty text.
                noChage = true;
                editextMeterId = meterId.getText().toString().trim();
                pageNo = 1;
                requestElectricMeter(true);
                break;
        }
    }

    /**
     * List adapter backed directly by eleListBeanList; each holder it creates reports row clicks
     * to this activity.
     */
    private class MeterBaseAdapter extends MyBaseAdapter<MeterManageBean.EleListBean> {

        public MeterBaseAdapter() {
            super(eleListBeanList);
        }

        @Override
        public BaseHolder getHolder() {
            MeterManagementHolder meterManagementHolder = new MeterManagementHolder(MeterManagementActivity.this);
            meterManagementHolder.setClickListener(MeterManagementActivity.this);
            return meterManagementHolder;
        }
    }

    /**
     * Shows a dialog with the given title and a fixed message that offers to open this app's
     * settings page.
     */
    private void AskForPermission(String title) {
        showDialogs(title, getString(R.string.point));
    }

    /**
     * customDialog is kept in a field so both button listeners can dismiss the same instance.
     */
    private void showDialogs(String title, String string) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(string);
        customDialog.setYesOnclickListener(getResources().getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The application-details settings action with a package URI opens this app's page
                // in system settings, where its permissions can be changed.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
                customDialog.dismiss();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from the content view, so that view must
        // already be in place; the fields stay null until this call returns.
        ButterKnife.bind(this);
    }
}
