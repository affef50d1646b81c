/*
 * Shows paged open-door counts for the logged-in account in a list with pull-to-refresh and
 * load-more. initView sets the title, builds the RecyclerView with an adapter over the shared
 * datas list, registers this activity for both swipe gestures and fetches the first page. Each
 * getData call requests page pageNo of pageSize rows. A non-empty response is appended to datas
 * and advances pageNo, while a refresh first clears datas and resets pageNo to 1. Every callback
 * outcome dismisses the loading dialog and stops both swipe indicators.
 */
package xdnj.towerlock2.activity.openrecord;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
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

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.openrecord.api.OpenRecordAPI;
import xdnj.towerlock2.activity.openrecord.bean.OpenDoorCountBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.view.DividerItemDecoration;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class OpenDoorStatisticsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener{


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_title)
    TextView txTitle;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The adapter shares this list by reference, so it is changed in place and then notified,
     * never replaced.
     */
    List<OpenDoorCountBean.ListBean> datas = new ArrayList<>();

    OpenDoorStatisticsAdapter openDoorStatisticsAdapter;
    OpenDoorCountBean openDoorCountBean;

    /**
     * The 1-based page to request next; for example, after pages 1 and 2 have loaded it is 3.
     */
    int pageNo = 1;
    int pageSize = 10;

    @Override
    public int getLayout() {
        return R.layout.activity_open_door_statistics;
    }

    @Override
    public void initView() {
        // initRecyclerView must run before getData, because the callback notifies the adapter that
        // it creates.
        center.setText("开门统计");
        initRecyclerView();
        getData();
    }

    @Override
    public void initData() {

    }

    /**
     * 根据账号查询列表信息
     */
    private void getData() {
        OpenRecordAPI.getOpenDoorCountByAccount(SharePrefrenceUtils.getInstance().getAccount(), "", pageNo, pageSize, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // Shown before the request; each of the three outcomes below dismisses it.
                LoadingDialog.show(OpenDoorStatisticsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // Both indicators are cleared because the same request serves refresh and
                // load-more.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                openDoorCountBean = new Gson().fromJson(data, OpenDoorCountBean.class);
                // An empty page leaves pageNo and datas unchanged, so the next load-more asks for
                // the same page again.
                if (openDoorCountBean.getList().size() != 0) {
                    // The total is read from the first row of the page just loaded and is
                    // rewritten on every non-empty page.
                    txTitle.setText("总计： " + openDoorCountBean.getList().get(0).getSuccessopencount() + "次");
                    pageNo++;
                    // Rows are appended, so pages accumulate in load order; two full pages of 10
                    // give 20 rows.
                    datas.addAll(openDoorCountBean.getList());
                }
                // Called even when nothing was added, so the list always matches datas after a
                // response.
                openDoorStatisticsAdapter.notifyDataSetChanged();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        //创建适配器，并绑定数据
        openDoorStatisticsAdapter = new OpenDoorStatisticsAdapter(this, datas, R.layout.item_open_door_statistics_layout);
        mRecyclerView.setAdapter(openDoorStatisticsAdapter);
        //设置 布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置 分割线和 Item增加、移除动画
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置 下拉刷新、上拉加载监听
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    @OnClick(R.id.left)
    public void onViewClicked() {
        // Bound through the view binder's debounced listener on the left button.
        finish();
    }

    @Override
    public void onRefresh() {
        // The list is emptied and redrawn at once, and pageNo is reset so that getData fetches
        // page 1.
        datas.clear();
        openDoorStatisticsAdapter.notifyDataSetChanged();
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Uses the current pageNo, which is the page after the last non-empty one.
        getData();
    }


}
