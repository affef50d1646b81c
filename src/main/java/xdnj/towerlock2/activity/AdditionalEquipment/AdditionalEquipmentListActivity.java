/*
 * Shows a paged list of generated devices, fetched ten at a time through AdditionalApi, with
 * pull-to-refresh and load-more. initView sets the title, builds the RecyclerView and asks for the
 * first page. onRefresh resets to page 1 and onLoadMore advances one page, and both lead into
 * getAddEquiData. Each successful page is appended to baseBeanList, which is cleared first on page
 * 1. setJsonBeanData then rebuilds jsonBeanList from it before the adapter is notified. pageNo is
 * the page being requested and loadedPageNo the last that succeeded, so a failed request rolls
 * pageNo back.
 */
package xdnj.towerlock2.activity.AdditionalEquipment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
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
import xdnj.towerlock2.activity.AdditionalEquipment.Api.AdditionalApi;
import xdnj.towerlock2.activity.AdditionalEquipment.adapter.AdditionalEquipmentAdapter;
import xdnj.towerlock2.activity.AdditionalEquipment.bean.AdditionEquipmentlistBean;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 新生成设备列表页面
 */

public class AdditionalEquipmentListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Holds the most recent parsed response; list holds the items of that one page only.
     */
    AdditionEquipmentlistBean additionEquipmentlistBean;
    private List<AdditionEquipmentlistBean.Data> list;
    private String text = "";
    /**
     * Holds the rows the adapter displays, one JsonBean per item in baseBeanList. The list is
     * cleared and refilled in place, never reassigned.
     */
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    private List<AdditionEquipmentlistBean.Data> baseBeanList = new ArrayList<>();
    AdditionalEquipmentAdapter addAdapter;
    CustomDialog customDialog;

    /**
     * pageNo is the page to request next, counted from 1; loadedPageNo is the last page that came
     * back with data, 0 before any. Example: after pages 1 and 2 load, a load-more sets pageNo to
     * 3. If that request fails, pageNo returns to 2, so the next load-more asks for 3 again.
     */
    int pageNo = 1;
    int loadedPageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_additional_equipment_list;
    }

    @Override
    public void initView() {

        center.setText(getString(R.string.AdditionalEquipment));
        initRecyclerView();   //初始化列表视图
        getAddEquiData();   //请求数据

    }


    private void getAddEquiData() {
        // Asks for page pageNo with a page size of 10.
        AdditionalApi.getAdditional(pageNo, 10, new BaseCallback() {
            @Override
            public void onRequestBefore() {


                // Both swipe indicators are stopped before the request, so only the LoadingDialog
                // shows progress; the success path relies on this and does not stop them again.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                LoadingDialog.show(AdditionalEquipmentListActivity.this, "");

            }

            @Override
            public void onFailure(Request request, Exception e) {

                // Undoes the pageNo++ of onLoadMore, or the reset of onRefresh, so the page
                // counter matches what is actually on screen.
                pageNo = loadedPageNo;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                LoadingDialog.dimiss();

            }

            @Override
            public void onSuccess(Response response, String data) {
                additionEquipmentlistBean = new Gson().fromJson(data, AdditionEquipmentlistBean.class);  //解析返回数据
                list = additionEquipmentlistBean.getData();
                // A response without a data array counts as a failure: the page counter is rolled
                // back and a toast is shown, leaving the current rows untouched.
                if (list == null) {
                    pageNo = loadedPageNo;
                    LoadingDialog.dimiss();
                    ToastUtils.show(AdditionalEquipmentListActivity.this, getString(R.string.request_failed));

                } else {
                    if (additionEquipmentlistBean.getData() != null) {
                        // Page 1 comes from a refresh or the first load, so earlier pages are
                        // dropped before appending. For example, refreshing after three pages
                        // leaves only the new page 1 items.
                        if (pageNo == 1) {
                            baseBeanList.clear();  //清空数据
                        }
                        baseBeanList.addAll(list);  //如果有数据，添加进数据列表
                    }
                    // This is recorded only after the items are kept, so a later failure rolls
                    // back to this page.
                    loadedPageNo = pageNo;
                    setJsonBeanData();  //设置base数据到json里
                    addAdapter.notifyDataSetChanged();
                    LoadingDialog.dimiss();
                    LogUtils.e("新增设备编号：+++++++" + data);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

                pageNo = loadedPageNo;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                LoadingDialog.dimiss();
            }
        });
    }


    private void initRecyclerView() {
        addAdapter = new AdditionalEquipmentAdapter(this, jsonBeanList, R.layout.additional_item);
        mRecycleView.setAdapter(addAdapter);

        // position indexes jsonBeanList, which mirrors baseBeanList one to one.
        addAdapter.setOnItemClickListner(new AdditionalEquipmentAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {
                Intent intent = new Intent(AdditionalEquipmentListActivity.this, AdditionDetailsActivity.class);
                intent.putExtra("baseName", jsonBeanList.get(position).getBaseName());
                intent.putExtra("createtime", DateUtil.getcurrentTimeMillis(jsonBeanList.get(position).getCreatime()));
                intent.putExtra("createrpeople", jsonBeanList.get(position).getUserName());
                String type;
                // Maps the device type code to a label: "1" monitoring, "2" meter reading, "3"
                // energy saving, "4" access control; any other code shows "--".
                if (jsonBeanList.get(position).getDevicerepairtypeConcent().equals("1")) {
                    type = getString(R.string.MonitoringEquipment);
                } else if (jsonBeanList.get(position).getDevicerepairtypeConcent().equals("2")) {
                    type = getString(R.string.MeterReadingEquipment);
                } else if (jsonBeanList.get(position).getDevicerepairtypeConcent().equals("3")) {
                    type = getString(R.string.Energy_savingEquipment);
                } else if (jsonBeanList.get(position).getDevicerepairtypeConcent().equals("4")) {
                    type = getString(R.string.AccessControlEquipment);
                } else {
                    type = "--";
                }
                intent.putExtra("type", type);
                intent.putExtra("id", jsonBeanList.get(position).getEleId());
                intent.putExtra("account", jsonBeanList.get(position).getAccount());
                intent.putExtra("username", jsonBeanList.get(position).getUserName());
                startActivity(intent);

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);          //创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);                      //设置为垂直布局，这也是默认的
        mRecycleView.setLayoutManager(layoutManager);                         //设置布局管理器
        mRecycleView.setItemAnimator(new DefaultItemAnimator());                 //设置Item增加、移除动画

        // The activity itself handles both gestures, through onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);  //刷新监听
        swipeToLoadLayout.setOnLoadMoreListener(this);  //加载更多监听

    }

    /**
     * Rebuilds the display list from scratch on every successful load, converting each accumulated
     * Data item into a JsonBean. Copying the whole list keeps it aligned with baseBeanList even
     * after page 1 clears it.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        if (baseBeanList.size() != 0 && !baseBeanList.equals("")) {
            LogUtils.e("设置json数据");

            for (int i = 0; i < baseBeanList.size(); i++) {
                JsonBean jsonBean = new JsonBean();

                AdditionEquipmentlistBean.Data dataBean = baseBeanList.get(i);
                jsonBean.setCreatime(dataBean.getCreatetime());  //创建时间
                jsonBean.setBaseName(dataBean.getBaseName());   //基站名称
                // The raw device type code is stored here and only turned into a label when a row
                // is opened.
                jsonBean.setDevicerepairtypeConcent(dataBean.getDevicetype());  //设备类型
                jsonBean.setEleId(dataBean.getId());   //id
                jsonBean.setAccount(dataBean.getAccount());  //用户名
                jsonBean.setUserName(dataBean.getUsername());  //昵称

                jsonBeanList.add(jsonBean);
            }

        } else {
            jsonBeanList.clear();
        }

    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        left.setOnClickListener(this);

    }


    @Override
    public void onLoadMore() {
        // The page number is advanced before the request; the callbacks restore it if the page
        // fails.
        pageNo++;
        getAddEquiData();  //加载数据

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess clear the accumulated items instead of appending to them.
        pageNo = 1;
        getAddEquiData(); //请求数据
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left:
                this.finish();
                break;

            default:
                break;
        }


    }

}
