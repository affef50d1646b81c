/*
 * Shows a paged, searchable list of points for the area code handed in by the starting Intent, and
 * returns the one the user taps. getMapAlarmBaseInfoList fetches page pageNo through
 * NewAddBaseApi.getpoint with the search box text. It appends the parsed rows to baseBeanList, and
 * setJsonBeanData copies them into jsonBeanList, which backs the adapter. Pull-to-refresh and the
 * search button reset pageNo to 1 and empty baseBeanList before fetching, while load-more only
 * raises pageNo, so pages pile up in order. Tapping row i sends back that row's name and numbers
 * with result code 163 and closes the screen.
 */
package xdnj.towerlock2.activity.gzNewAddBase;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.electricinspection.BaseListAdapter;
import xdnj.towerlock2.activity.gzNewAddBase.NewAddBaseApi.NewAddBaseApi;
import xdnj.towerlock2.activity.gzNewAddBase.bean.ReportingBaseBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.view.DividerItemDecoration;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class ReportingBaseActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {//上报的基站列表
    @BindView(R.id.swipe_target)
    RecyclerView baseList;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.edit_mess_ele)
    EditText edit_mess_ele;
    @BindView(R.id.search_message_ele)
    ImageView search_message_ele;
    /**
     * Area code read from the Intent's AreaCode extra; it is sent with every page request.
     */
    String AreaCode;
    ReportingBaseBean baselist;
    List<ReportingBaseBean.Data> list;
    /**
     * Page to request next, starting at 1: onLoadMore raises it, refresh and search reset it, and
     * onLoadFailed lowers it.
     */
    int pageNo = 1;
    private List<ReportingBaseBean.Data> baseBeanList = new ArrayList<ReportingBaseBean.Data>();//获取到基站数据
    private List<JsonBean> jsonBeanList = new ArrayList<JsonBean>();//设置适配器的数据

    BaseListAdapter baseListAdapter;


    @Override
    public int getLayout() {
        return R.layout.activity_baselist;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        center.setText("点位列表");
        // Read before the first fetch just below, since that request sends AreaCode.
        AreaCode = getIntent().getStringExtra("AreaCode");
        getMapAlarmBaseInfoList();
        initRecyclerView();
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When the noChage flag is set and the box has just been emptied, the list is fetched
        // again with an empty search value.
        edit_mess_ele.addTextChangedListener(new TextChageBean() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
                if (noChage) {
                    LogUtils.e(String.valueOf(text.length()));
                    if (text.length() == 0) {
                        getMapAlarmBaseInfoList();
                    }
                }
            }
        });
        search_message_ele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新的搜索从第一页开始
                pageNo = 1;
                // onSuccess appends, so clearing here keeps rows of the previous search from
                // staying above the new results.
                baseBeanList.clear();
                getMapAlarmBaseInfoList();
            }
        });


    }

    private CharSequence text;
    private boolean noChage = false;

    private void initRecyclerView() {
        LogUtils.e("绘制界面");
        baseListAdapter = new BaseListAdapter(this, jsonBeanList, R.layout.item_base_list);
        baseList.setAdapter(baseListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        baseList.setLayoutManager(layoutManager);
        baseList.addItemDecoration(new DividerItemDecoration(this, 1));
        baseList.setItemAnimator(new DefaultItemAnimator());
        baseListAdapter.OnBaseItemClick(new BaseListAdapter.OnBaseItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // position is used as an index into baseBeanList; this matches the tapped row
                // because setJsonBeanData builds the adapter's list one-to-one in the same order.
                intent.putExtra("baseName", baseBeanList.get(position).getBaseName());
                intent.putExtra("baseno", baseBeanList.get(position).getGdBaseNo());
                intent.putExtra("basenum", baseBeanList.get(position).getBaseNum());
                // The caller must check for result code 163 to read the baseName, baseno and
                // basenum extras.
                setResult(163, intent);
                finish();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);


    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {


    }

    /***
     * 获取点位信息（从网络）
     */
    public void getMapAlarmBaseInfoList() {
        // Page size 10 is passed, but getpoint always sends 20, so each page holds up to 20 rows;
        // the last number, 3, is sent as areaLevel.
        NewAddBaseApi.getpoint(SharePrefrenceUtils.getInstance().getCompanyid(), AreaCode, edit_mess_ele.getText().toString(),
                pageNo, 10, 3, new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(ReportingBaseActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // Failure and error are handled alike: the dialog is closed, pageNo is
                        // rolled back and both swipe indicators are stopped so the user can pull
                        // again.
                        LoadingDialog.dimiss();
                        onLoadFailed();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onSuccess(Response response, String resultStr) {
                        LoadingDialog.dimiss();
                        LogUtils.e("++++++++++++" + resultStr);
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        LogUtils.e("数据+++++++++++++++++++" + resultStr);
                        // Each page's rows are appended, not replaced, so after pages 1 and 2
                        // baseBeanList holds up to 40 rows; a null data field leaves the list as
                        // it was but still redraws.
                        baselist = new Gson().fromJson(resultStr, ReportingBaseBean.class);
                        list = baselist.getData();
                        if (baselist.getData() != null) {
                            baseBeanList.addAll(list);
                        }

                        setJsonBeanData();
                        baseListAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                        onLoadFailed();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }


                });
    }


    /**
     * A failed load steps pageNo back, so the next load-more asks for the same page again, and
     * redraws the rows the list holds.
     */
    private void onLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
        }
        setJsonBeanData();
        baseListAdapter.notifyDataSetChanged();
    }

    /***
     * 向适配器传送数据
     */
    private void setJsonBeanData() {
        // The adapter list is rebuilt from scratch on every call, so it mirrors baseBeanList,
        // including after a reset to empty.
        jsonBeanList.clear();
        if (baseBeanList.size() == 0 || baseBeanList.equals("")) {
            jsonBeanList.clear();

        } else {
            LogUtils.e("设置json数据");
            for (int i = 0; i < baseBeanList.size(); i++) {
                JsonBean jsonBean = new JsonBean();//新建一个set的对象
                ReportingBaseBean.Data dataBean = baseBeanList.get(i);
                jsonBean.setBaseName(dataBean.getBaseName());
                jsonBean.setBaseNo(dataBean.getGdBaseNo());
                jsonBean.setBasenum(dataBean.getBaseNum());
                jsonBeanList.add(jsonBean);
                LogUtils.e("" + jsonBeanList.get(i).getBaseName());
            }
        }

    }

    @Override
    public void onLoadMore() {
        // Example: with page 1 shown, pageNo becomes 2 and the reply is appended; if that load
        // fails, onLoadFailed sets pageNo back to 1, so the next load-more asks for page 2 again.
        pageNo++;
        getMapAlarmBaseInfoList();
    }

    @Override
    public void onRefresh() {
        //刷新重新将页数回归到1
        pageNo = 1;
        //刷新重新清空数据
        baseBeanList.clear();
        // Because onSuccess appends, emptying baseBeanList first is what makes a refresh replace
        // the list instead of adding page 1 again.
        getMapAlarmBaseInfoList();
    }
}
