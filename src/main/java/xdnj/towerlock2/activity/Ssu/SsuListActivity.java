/*
 * Lists the installation company's devices page by page, with search, pull-to-refresh, load-more,
 * a details screen for each row and delete. getSsuData requests page pageNo, filtered by the text
 * in ssuEditMessage, and appends the returned rows to baseBeanList. setJsonBeanData then rebuilds
 * jsonBeanList, the list the adapter shows, from all of baseBeanList. Refresh, search click,
 * clearing the search box and a delete result each reload from scratch: they clear baseBeanList
 * and set pageNo to 1 before calling getSsuData. Load-more only increments pageNo, so rows build
 * up across pages. Row callbacks look up baseBeanList by position, which relies on both lists
 * keeping the same order.
 */
package xdnj.towerlock2.activity.Ssu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.activity.Ssu.SsuAdapter.SsuAdapter;
import xdnj.towerlock2.activity.Ssu.SsuBean.SsuListBean;
import xdnj.towerlock2.activity.energyconservation.Adapter.EnergyListAdapter;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class SsuListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,View.OnClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.ssu_edit_message)
    EditText ssuEditMessage;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.ssu_search_message)
    RelativeLayout ssuSearchMessage;
    @BindView(R.id.ssu_Search)
    RelativeLayout ssuSearch;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    /**
     * Holds the rows of the latest response only; it is checked for null and then appended to
     * baseBeanList.
     */
    private List<SsuListBean.Data.TemperatureDeviceAll> list;
    SsuAdapter ssuAdapter;
    /**
     * Updated on every change to the search box; the request itself reads ssuEditMessage directly.
     */
    private String text = "";

    CustomDialog customDialog;

    /**
     * The rows the adapter shows. It is cleared and refilled in place, never reassigned, and each
     * refill is followed by notifyDataSetChanged.
     */
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    /**
     * All rows fetched from page 1 up to pageNo, in the order the server sent them. It is the
     * source for jsonBeanList and for the row click and delete lookups by position.
     */
    private List<SsuListBean.Data.TemperatureDeviceAll> baseBeanList = new ArrayList<>();

    SsuListBean ssuListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ssu_list;
    }

    @Override
    public void initView() {
        center.setText("温控管理");
        right.setImageResource(R.drawable.saoma);
        // Starts the first load with pageNo at 1, filtered by whatever the search box holds at
        // this point.
        getSsuData();
        initRecyclerView();
        editMessageClick();
    }

    //初始化列表
    private void initRecyclerView() {
        ssuAdapter = new SsuAdapter(this, jsonBeanList, R.layout.item_ssu_layout);

        mRecycleView.setAdapter(ssuAdapter);

        ssuAdapter.setOnItemClickListner(new EnergyListAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {

                Intent intent = new Intent(SsuListActivity.this, SsuDetailsActivity.class);
                // position indexes baseBeanList. That works because setJsonBeanData builds exactly
                // one JsonBean per entry, in the same order.
                intent.putExtra("id", baseBeanList.get(position).getTmpdeviceno());
                intent.putExtra("baseName", baseBeanList.get(position).getBasename());
                intent.putExtra("baseNum", baseBeanList.get(position).getBasenum());
                intent.putExtra("areaName", baseBeanList.get(position).getAreaname());
                // The creation timestamp is turned into a date string here, so the details screen
                // only gets formatted text.
                intent.putExtra("Creatertime", DateUtil.stampToDate(Long.valueOf(baseBeanList.get(position).getCreatertime())));
                startActivity(intent);
            }

            @Override
            public void onUbindListner(final int position) {
                // A new dialog is built for each delete request. position is final so that the
                // confirm callback deletes the row that was actually tapped.
                customDialog = new CustomDialog(SsuListActivity.this);
                customDialog.setTitle(getString(R.string.point));
                customDialog.setMessage("确定删除该温控设备");
                customDialog.setYesOnclickListener(getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Deletes by device number. On result code 0 or 1, the list is reloaded
                        // from page 1 so it matches the server; any other code leaves the shown
                        // list as it is.
                        InstallWokerApi.deleteTemperatureDevice(baseBeanList.get(position).getTmpdeviceno(), new BaseCallback() {
                            @Override
                            public void onRequestBefore() {
                                LoadingDialog.show(SsuListActivity.this, "");
                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                LoadingDialog.dimiss();
                            }

                            @Override
                            public void onSuccess(Response response, String data) {
                                LoadingDialog.dimiss();
                                LogUtils.e("++++++++++++++" + data);
                                ResultCodeBean resultCodeBean = new Gson().fromJson(data, ResultCodeBean.class);
                                if (resultCodeBean.getResultCode().equals("1")) {
                                    ToastUtils.show(SsuListActivity.this, "删除失败");
                                    baseBeanList.clear();
                                    pageNo = 1;
                                    getSsuData();
                                } else if (resultCodeBean.getResultCode().equals("0")) {
                                    baseBeanList.clear();
                                    pageNo = 1;
                                    ToastUtils.show(SsuListActivity.this, "删除成功");
                                    getSsuData();
                                }
                            }

                            @Override
                            public void onError(Response response, String errorMsg) {
                                LoadingDialog.dimiss();
                            }
                        });
                        // Closes the dialog right away, without waiting for the delete response.
                        customDialog.dismiss();
                    }
                });

                customDialog.setNoOnclickListener(getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Pulling down calls onRefresh and pulling up calls onLoadMore on this activity.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    //输入框清空时重新加载列表
    private void editMessageClick() {
        // Only an empty box triggers a reload. Typing a query does nothing until the search
        // container is clicked, while clearing the box brings back the unfiltered list from page
        // 1.
        ssuEditMessage.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                text = charSequence.toString();
                if (text.equals("") || charSequence.length() == 0) {
                    baseBeanList.clear();
                    pageNo = 1;
                    getSsuData();
                }
            }
        });
    }

    private void getSsuData() {
        // Sends the company id from shared preferences, the current search text and pageNo. On
        // failure, on error, or when the row list is null, pageNo steps back by one (never below
        // 1) so the next load-more asks for the same page again. In every one of these cases both
        // swipe indicators are stopped.
        InstallWokerApi.temperatureDeviceList(SharePrefrenceUtils.getInstance().getInstallationCompanyid(), ssuEditMessage.getText().toString(),pageNo ,new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SsuListActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                if (pageNo > 1) pageNo--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("温控数据++++++++++++++++" + data);
                Gson gson = new Gson();
                ssuListBean = gson.fromJson(data, SsuListBean.class);
                list = ssuListBean.getData().getTemperatureDeviceAll();
                // A response with no row list counts as a failure. An empty list counts as success
                // and just redraws the rows already held.
                if (list == null) {
                    ToastUtils.show(SsuListActivity.this, "请求失败");
                    if (pageNo > 1) pageNo--;
                    LoadingDialog.dimiss();
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                } else {
                    if (ssuListBean.getData().getTemperatureDeviceAll() != null) {
                        // This appends rather than replaces, so any caller that wants a fresh list
                        // must clear baseBeanList first.
                        baseBeanList.addAll(list);
                    }
                    // The whole display list is rebuilt on every page. For example, after the
                    // third page of 10 rows it copies all 30 accumulated rows.
                    setJsonBeanData();
                    ssuAdapter.notifyDataSetChanged();
                    LoadingDialog.dimiss();
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (pageNo > 1) pageNo--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

    }

    /**
     * Rebuilds jsonBeanList from scratch so that entry i mirrors baseBeanList entry i, with the
     * device number stored as terminalno. An empty baseBeanList leaves it empty.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        if (baseBeanList.size() == 0 || baseBeanList.equals("")) {
            jsonBeanList.clear();
        } else {
            LogUtils.e("设置json数据");
            for (int i = 0; i < baseBeanList.size(); i++) {
                JsonBean jsonBean = new JsonBean();
                SsuListBean.Data.TemperatureDeviceAll dataBean = baseBeanList.get(i);
                jsonBean.setBaseName(dataBean.getBasename());
                jsonBean.setBasenum(dataBean.getBasenum());
                jsonBean.setAreaName(dataBean.getAreaname());
                jsonBean.setTerminalno(dataBean.getTmpdeviceno());
                jsonBeanList.add(jsonBean);
                LogUtils.e("" + jsonBeanList.get(i).getBaseName());
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        ssuSearchMessage.setOnClickListener(this);
    }
    /**
     * The page being requested, starting at 1. Every load path shares it, and it steps back when a
     * load fails.
     */
    int pageNo=1;
    @Override
    public void onLoadMore() {
        // The page number goes up before the request, and the failure paths in getSsuData undo the
        // step. For example, 2 becomes 3, and if that request fails it returns to 2.
        pageNo++;
        getSsuData();
    }

    @Override
    public void onRefresh() {
        pageNo =1;
        // Clearing before the request means the reloaded page 1 replaces all the rows held so far
        // instead of being added after them.
        baseBeanList.clear();
        getSsuData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.left:
               finish();
               break;
           case R.id.right:
               // Opens the scan screen with TAG set to SSU_MANAGEMENT; what that value selects is
               // up to CaptureActivity.
               Intent intent1 = new Intent();
               intent1.putExtra("TAG", "SSU_MANAGEMENT");
               intent1.setClass(this, CaptureActivity.class);
               startActivity(intent1);
               break;
           case R.id.ssu_search_message:
               // Search applies the current text from page 1 and drops the rows already held.
               baseBeanList.clear();
               pageNo = 1;
               getSsuData();
               break;

       }
    }
}
