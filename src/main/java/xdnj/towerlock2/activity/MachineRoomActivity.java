/*
 * Shows a paged, searchable list of bases fetched from the server for an account, and either opens
 * another screen for a tapped base or returns it to the caller as a result. initData reads the
 * intent extras and sends the first request, and initView builds the toolbar, an optional row of
 * filter buttons and the list. getBaseData is the one request path, used for the first load, for
 * search, for an emptied search box, for pull-to-refresh, for load-more and for filter clicks.
 * Shared state shapes each request: pageNo decides whether results replace or extend list, noChage
 * and text decide whether a search value is sent, and elemetercount and devicecount carry the
 * filter.
 */
package xdnj.towerlock2.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.AddBaseActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.RecyclerButtonAdapter;
import xdnj.towerlock2.bean.BaseNewListBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.adapter.MachineRoomAdapter;
import xdnj.towerlock2.recyclerview.view.DividerItemDecoration;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 机房界面AC
 */
public class MachineRoomActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MachineRoomAdapter.OnItemClickListner, RecyclerButtonAdapter.OnButtonClickListner {

    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.edit_mess)
    EditText editMessage;
    @BindView(R.id.rl_select_mode)
    RelativeLayout rlSelectMode;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.recycler_radiobutton)
    RecyclerView recyclerRadiobutton;

    private MachineRoomAdapter recyclerAdapter;// 机房列表适配器
    /**
     * Base records gathered across pages; cleared when a page-1 response arrives, and kept at the
     * same indexes as jsonBeanList so a tapped row position finds its record here.
     */
    private List<BaseNewListBean.BaseListBean> list = new ArrayList<>();
    /**
     * Read when the activity is constructed; replaced by the account extra when the caller passes
     * one.
     */
    private String account = SharePrefrenceUtils.getInstance().getAccount();
    private BaseNewListBean bases;
    /**
     * Latest search box content, set on each text change and on search clicks; after a search it
     * decides whether refresh and load-more repeat that search.
     */
    private CharSequence text;
    /**
     * 1-based page sent with every request; reset to 1 by search, refresh, filter clicks and an
     * emptied search box, and raised by one on load-more.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Set to true by the first search click and never set back, so from then on the text watcher,
     * refresh and load-more take the search text into account.
     */
    private boolean noChage = false;
    private double baseLongitude;
    private double baseLatitude;
    private String newAccount;
    private BaseNewListBean.BaseListBean baseBean;
    /**
     * Mode read from the extras only together with an account: 2 hides the add button, 3 makes a
     * tapped base open the payment record screen.
     */
    private int num;
    /**
     * Set when the caller passes BLEID; a tapped base is then handed back as a result instead of
     * opening another screen.
     */
    private String bleId;
    private RecyclerButtonAdapter recyclerButtonAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<String> recyclerList;
    List<JsonBean> jsonBeanList = new ArrayList<>();
    private JsonBean jsonBean;
    private List<JsonBean> jsonButtonBeanList = new ArrayList<>();
    /**
     * One entry per selected filter button, written as its position followed by "2": "02" for the
     * first button, "12" for the second.
     */
    private List<String> selectedList = new ArrayList<>();
    private String selectedNum;
    private List<String> noSelectedList = new ArrayList<>();
    private List<String> stringList;
    /**
     * 999 from the VISIBLE extra shows the filter button row; the value is also handed to
     * MachineRoomAdapter.
     */
    private int visible = 0;
    /**
     * Filter flags sent with every request; both 0 means no filter.
     */
    private int elemetercount = 0;
    private int devicecount = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_new_machine_rooms;
    }

    @Override
    public void initView() {
        /*
        设置toolBar标题
         */
        center.setText(getString(R.string.base_list));

        //EditText文本变化监听
        editMessage.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                text = charSequence;//实时获取输入的值
                if (noChage) {//点击过搜索后才处理
                    LogUtils.e(String.valueOf(text.length()));
                    // Once a search has been made, emptying the box reloads the unfiltered list
                    // from page 1.
                    if (text.length() == 0) {
                        pageNo = 1;
                        getBaseData(false);//当edittext为空自动搜索一次全局数据
                    }
                }
            }
        });
        // newAccount is set only from the account extra; when present, the add button gets the add
        // icon and requests use that account.
        if (newAccount != null) {
            right.setImageResource(R.drawable.add);
            account = newAccount;
        }

        if (num == 2) {
            right.setEnabled(false);
            right.setVisibility(View.GONE);
        }
        // The filter row gets two buttons, monitor then ammeter, in that order;
        // onButtonClickListner relies on this order to map the first button to devicecount and the
        // second to elemetercount.
        if (visible==999){
            recyclerRadiobutton.setVisibility(View.VISIBLE);
            //创建默认的线性LayoutManager
             mLayoutManager=new LinearLayoutManager(this);
            recyclerRadiobutton.setLayoutManager(mLayoutManager);
            recyclerRadiobutton.setHasFixedSize(true);
            //设置水平布局
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            recyclerList=new ArrayList<>();
            recyclerList.add(getString(R.string.monitor));
            recyclerList.add(getString(R.string.ammeter));
            setJsonBeanData();
            initRecyclerViewButton();
        }else{
            recyclerRadiobutton.setVisibility(View.GONE);
        }


        initRecyclerView();

    }

    /**
     * Wraps each button label in a JsonBean; jsonButtonBeanList is filled here, before
     * initRecyclerViewButton creates the button adapter from it.
     */
    private void setJsonBeanData() {
        for (int i = 0; i <recyclerList.size() ; i++) {
            JsonBean jsonBean=new JsonBean();
            jsonBean.setBaseName(recyclerList.get(i));
            jsonButtonBeanList.add(jsonBean);
        }
    }

    private void initRecyclerViewButton() {
        recyclerButtonAdapter=new RecyclerButtonAdapter(this,jsonButtonBeanList,R.layout.recycler_button_item);
        recyclerRadiobutton.setAdapter(recyclerButtonAdapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRadiobutton.setLayoutManager(layoutManager);
        // A click on either filter button comes back to onButtonClickListner.
        recyclerButtonAdapter.setOnButtonClickListner(this);

    }

    /**
     * The first request is sent after the extras are read, so it uses the passed account when there
     * is one. newAccount, num and visible are set only here, and initView sees them only if
     * this method has run first.
     */
    @Override
    public void initData() {
        Bundle extras=getIntent().getExtras();//得到传过来的bundle
        if (extras.getSerializable("VISIBLE")!=null){
            visible= (int) extras.getSerializable("VISIBLE");
        }
        if (extras.getSerializable("account")!=null){
            newAccount = extras.getSerializable("account").toString();
            account = newAccount;
            // num is read only when an account was passed, so otherwise it stays 0.
            num = (int) extras.getSerializable("num");
        }
        if (getIntent().getSerializableExtra("BLEID")!=null){
                bleId = getIntent().getSerializableExtra("BLEID").toString();
        }
        // The first request asks for page 1 with an empty search value.
        getBaseData(false);//页面初始化时显示
    }

    private void initRecyclerView() {
        //机房列表
        recyclerAdapter = new MachineRoomAdapter(this, jsonBeanList, R.layout.jifang_item,visible);
        mRecycleView.setAdapter(recyclerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        // 设置item的分割线
        mRecycleView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Both swipe gestures come back to this activity, and every response, failure or error
        // stops both indicators.
        swipeToLoadLayout.setOnRefreshListener(this);//下拉刷新
        swipeToLoadLayout.setOnLoadMoreListener(this);//上拉加载

    }

    /*
    点击监听事件
     */
    @Override
    public void onItemClickListner(View view, int position) {
        //从数据源获取对应的列表json
        Intent intent1 = new Intent(this, HomeMachineRoomActivity.class);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // baseBean is always the tapped entry; with no bleId the first pass opens a screen
                // and returns, otherwise the passes leave baseBean set for the result built below.
                baseBean = list.get(position);
                baseLatitude = Double.parseDouble(baseBean.getBaseLatitude());
                baseLongitude = Double.parseDouble(baseBean.getBaseLongitude());
                // Coordinates are reformatted to six decimals before being passed as strings, e.g.
                // 108.9 becomes "108.900000".
                String result = String.format("%.6f", baseLongitude);
                String result1 = String.format("%.6f", baseLatitude);
                if (bleId == null) {//蓝牙功能增加代码块
                    String baseNo = baseBean.getBaseNo();//机房编号基站编号
                    // Any num other than 3 keeps HomeMachineRoomActivity as the target; 3 switches
                    // to the payment record screen and also hides the add button.
                    if (num==1){
                        intent1 = new Intent(this, HomeMachineRoomActivity.class);
                    }
                    if (num==3){
                        right.setEnabled(false);
                        right.setVisibility(View.GONE);
                        intent1 = new Intent(this, AddPaymentRecordsActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("listBean", list.get(position));
                    bundle.putString("baseNo", baseNo);//机房编号基站编号
                    // The opened screen always receives num 1, whatever mode this screen is in.
                    bundle.putInt("num", 1);
                    bundle.putString("basenum",list.get(position).getBasenum());//基站编号
                    bundle.putString("baseLongitude", result);//基站的经纬度
                    bundle.putString("baseLatitude", result1);
                    intent1.putExtra("bundle1", bundle);
                    startActivity(intent1);
                    return;
                }
            }
        }
        //返回选中的基站
        Intent intent = new Intent();
        intent.putExtra("baseNo", baseBean.getBaseNo());//机房编号
        intent.putExtra("baseName",baseBean.getBaseName());//基站名字
        intent.putExtra("basenum",baseBean.getBasenum());//基站编号
        // SceneLockActivity reads the whole base, with its doors as lockList, from bundle "baseBean".
        com.google.gson.JsonObject base = new Gson().toJsonTree(baseBean).getAsJsonObject();
        // The base is turned into a JSON tree so its fields map onto BaseListBean.ListBean by
        // name; doorList is copied under the name lockList for that mapping.
        base.add("lockList", base.get("doorList"));
        Bundle baseBundle = new Bundle();
        baseBundle.putParcelable("baseBean", new Gson().fromJson(base, xdnj.towerlock2.bean.BaseListBean.ListBean.class));
        intent.putExtra("baseBean", baseBundle);
        setResult(1, intent);
        finish();
    }

    /**
     * 获取机房信息列表的数据
     */
    private void getBaseData(boolean searchInfo) {
        String port = "base/getBaseListByCompanyidAndAccountAndAreacode";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);

        if (searchInfo) {//搜索信息
            // A search with no text shows a hint and sends nothing, so pageNo keeps whatever value
            // the caller set.
            if (text == null || text.equals("")) {
                ToastUtils.show(this, getString(R.string.please_enter_base_no_or_name));
                return;
            }
            if (noChage) {
                // The text is read again from the box and trimmed, so surrounding spaces never
                // reach the server; when noChage is false, no qvalue is added at all.
                text = editMessage.getText().toString().trim();
                requestParam.putStr("qvalue", text.toString());
            }
        } else {
            requestParam.putStr("qvalue", "");
        }
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getCompanyid());
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("elemetercount", elemetercount);
        requestParam.putInt("devicecount", devicecount);
        requestParam.putInt("pageSize", pageSize);

        // RequestParam encrypts all parameters into one string, which is posted to the port path.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MachineRoomActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                swipeToLoadLayout.setLoadingMore(false);//加载结束
                swipeToLoadLayout.setRefreshing(false);//下拉刷新结束
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                swipeToLoadLayout.setLoadingMore(false);//加载结束
                swipeToLoadLayout.setRefreshing(false);//下拉刷新结束
                LogUtils.e("机房列表数据" + data);
                Gson gson = new Gson();
                bases = gson.fromJson(data, BaseNewListBean.class);
                // Page 1 replaces the list and later pages append to it; e.g. with pageSize 20,
                // loading pages 1 and 2 leaves up to 40 entries.
                if (pageNo == 1) {
                    list.clear();
                }
                if (bases != null && bases.getBaseList() != null) {
                    list.addAll(bases.getBaseList());
                    // jsonBeanList is rebuilt from the whole gathered list, not just the new page,
                    // which keeps both lists aligned by index for item clicks.
                    jsonBeanList.clear();
                    for (int i = 0; i <list.size() ; i++) {
                        jsonBean = new JsonBean();
                        jsonBean.setBaseName(list.get(i).getBaseName());
                        jsonBean.setBaseAddress(list.get(i).getBaseAddr());
                        jsonBean.setBaseNo(list.get(i).getBasenum());
                        jsonBean.setDevicecount(list.get(i).getDevicecount());
                        jsonBean.setElemetercount(list.get(i).getElemetercount());
                        jsonBeanList.add(jsonBean);

                    }
                    // The view cache is sized to the row count, so that many off-screen rows can
                    // be kept without rebinding.
                    mRecycleView.setItemViewCacheSize(jsonBeanList.size());
                }

                recyclerAdapter.notifyDataSetChanged();//recycle 加载内容
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // On failure and on error the list stays as it was; only the dialog and both
                // indicators are stopped.
                LoadingDialog.dimiss();
                swipeToLoadLayout.setLoadingMore(false);//加载结束
                swipeToLoadLayout.setRefreshing(false);//下拉刷新结束
            }
        });
    }

    @Override
    public void initListener() {
        recyclerAdapter.setOnItemClickListner(this);
    }

    @OnClick({R.id.left, R.id.search_message, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right://添加机房信息界面
                Intent intent = new Intent();
                intent.setClass(this, AddBaseActivity.class);
                // The add screen receives the account in effect, which is the passed one when
                // there is one.
                intent.putExtra("account", account);
                intent.putExtra("companyid", SharePrefrenceUtils.getInstance().getCompanyid());
                startActivity(intent);
                break;
            case R.id.search_message:
                // From here on the text watcher, refresh and load-more also take the search text
                // into account.
                noChage = true;
                text = editMessage.getText().toString().trim();
                pageNo = 1;
                getBaseData(true);
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        if (noChage) {
            // After a search, refresh repeats it from page 1 while the box holds text; an empty
            // box refreshes the full list instead.
            if (text != null && !text.equals("") && text.length() != 0) {//有数据进行搜索
                getBaseData(true);
            } else {
                getBaseData(false);//刷新加载全局数据
            }
        } else {//直接在界面上刷新
            getBaseData(false);
        }
    }

    @Override
    public void onLoadMore() {
        // pageNo goes up before the request, and the same test as in onRefresh decides whether the
        // next page is a search page or a full-list page.
        pageNo++;
        if (noChage) {
            if (text != null && !text.equals("") && text.length() != 0) {
                getBaseData(true);//加载更多搜索页
            } else {
                getBaseData(false);//加载更多全局页
            }
        } else {
            getBaseData(false);//直接加载全局更多页
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onButtonClickListner(JsonBean jsonBean, LinearLayout itemClick, ImageView pigon, TextView textName, int position) {
        int status = jsonBean.getPostion();
        boolean selected = jsonBean.getSelected();
        pageNo = 1;
        // The button is drawn as selected only when the bean's stored position equals position + 1
        // and its selected flag is set; in every other case it is drawn unselected.
        if (status == position + 1 && selected) {
            selectedList.add(String.valueOf(position) + "2");
            jsonBean.setSelected(status, true);
            itemClick.setBackground(getResources().getDrawable(R.drawable.shape_rect_blue));
            pigon.setVisibility(View.VISIBLE);
            textName.setTextColor(getResources().getColor(R.color.color_blue));

        } else {
            jsonBean.setSelected(status, true);
            itemClick.setBackground(getResources().getDrawable(R.drawable.shape_rect_button));
            pigon.setVisibility(View.GONE);
            textName.setTextColor(getResources().getColor(R.color.color_gray));

        }
        // A hidden check icon means the button was just deselected, so one matching entry is
        // removed.
        if (pigon.getVisibility() == View.GONE) {
            selectedList.remove(String.valueOf(position) + "2");
        }
        // Two entries set both flags; a single "02" (monitor) gives devicecount 1 and
        // elemetercount 0, a single "12" (ammeter) gives elemetercount 1 and devicecount 0; no
        // entries clear both.
        if (selectedList.size() != 0) {
            if (selectedList.size() == 2) {
                elemetercount = 1;
                devicecount = 1;
            } else {
                if (selectedList.size() == 1) {
                    selectedNum = selectedList.get(0);
                    if (selectedNum.contains("02")) {//选中的是第一项（监控）
                        elemetercount = 0;
                        devicecount = 1;
                    } else {//选中的是第二项（电表）
                        elemetercount = 1;
                        devicecount = 0;
                    }
                }
            }
        } else {
            elemetercount = 0;
            devicecount = 0;
        }
        // The list reloads from page 1, since pageNo was reset above, and keeps the search only if
        // one was made and the box is not empty.
        getBaseData(noChage && text != null && text.length() != 0);
        LogUtils.e(selectedNum);
    }
}
