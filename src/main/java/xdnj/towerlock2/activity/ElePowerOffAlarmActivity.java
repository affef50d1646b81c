/*
 * Shows a paged list of power-off alarm records for one terminal, with a summary header that is
 * filled once. initView reads the terminal number and display id from the intent, sets up the
 * RecyclerView and swipe layout, and requests page 1. Pull-to-refresh clears the shared list and
 * resets pageNo to 1, load-more increments pageNo, and both then call eleAlarmHistoryDetails. That
 * method posts the query and appends each returned page to the list the adapter reads. On failure
 * or error the page counter is rolled back, so the next load-more asks for the same page again.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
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
import xdnj.towerlock2.adapter.ElePowerOffAlarmListAdapter;
import xdnj.towerlock2.bean.EleAlarmHistoryDetails;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.recyclerview.view.DividerItemDecoration;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.xlistview.XListView;

public class ElePowerOffAlarmActivity extends BaseActivity implements XListView.IXListViewListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_ele_id)
    TextView txEleId;
    @BindView(R.id.tx_times)
    TextView txTimes;
    @BindView(R.id.tx_all_duration)
    TextView txAllDuration;
    @BindView(R.id.swipe_refresh_header)
    // 头部
            HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Terminal number taken from the intent extras and sent with every request.
     */
    private String terminalNo;

    /**
     * One-based index of the page last requested; onLoadMore advances it before fetching, and the
     * failure callbacks move it back.
     */
    int pageNo = 1;
    /**
     * Same list instance the adapter is built on, so appending here and then notifying the adapter
     * updates the rows.
     */
    List<EleAlarmHistoryDetails.EleAlarmHistoricalBean> eleAlarmHistoricalBeans = new ArrayList<>();
    EleAlarmHistoryDetails myEleAlarmHistoryDetails = new EleAlarmHistoryDetails();
    ElePowerOffAlarmListAdapter elePowerOffAlarmListAdapter;
    /**
     * Id shown only in the header text and never sent with a request.
     */
    String elenoss;
    /**
     * Lets the summary texts be filled from the first successful response only; later pages and
     * refreshes leave them unchanged, since nothing sets this back to true.
     */
    boolean isFirst = true;

    @Override
    public int getLayout() {
        return R.layout.activity_ele_power_off_alarm;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // getExtras() is used without a null check, so the screen must be started with extras
        // present.
        terminalNo = (String) getIntent().getExtras().getSerializable("terminalNo");
        elenoss = intent.getStringExtra("elenoss");
        center.setText(getString(R.string.power_off_record));
        initRecyclerView();
        eleAlarmHistoricalBeans.clear();
        pageNo=1;
        eleAlarmHistoryDetails();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void onRefresh() {
        // Clearing before the fetch makes the new page 1 replace the rows instead of being
        // appended after them.
        eleAlarmHistoricalBeans.clear();
        pageNo = 1;
        eleAlarmHistoryDetails();
    }


    @Override
    public void onLoadMore() {
        // Advanced before the request: with pages 1 and 2 loaded this becomes 3, and if that
        // request fails it drops back to 2.
        pageNo++;
        eleAlarmHistoryDetails();
    }


    private void initRecyclerView() {
        elePowerOffAlarmListAdapter = new ElePowerOffAlarmListAdapter(this, eleAlarmHistoricalBeans, R.layout.item_ele_alarm_history_details_layout);
        swipeTarget.setAdapter(elePowerOffAlarmListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        // This activity receives both the refresh and the load-more callbacks.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    private void eleAlarmHistoryDetails() {
        String port = "elemeter/eleAlarmHistoricalDetails";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
        requestParam.putStr("terminalNo", terminalNo);
        requestParam.putInt("pageNo", pageNo);
        // pageSize goes as a string while pageNo goes as an int.
        requestParam.putStr("pageSize", "10");

        // The parameters are encrypted into one string by toEncryptStr, and the result is posted
        // to the relative path in port.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore; the guard keeps pageNo at least 1, so a
                // failed first page stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                Gson gson = new Gson();
                EleAlarmHistoryDetails eleAlarmHistoryDetails = gson.fromJson(data, EleAlarmHistoryDetails.class);
                if (isFirst) {
                    txEleId.setText(getString(R.string.electricity_id) + elenoss);
                    txTimes.setText(getString(R.string.cumulative_power) + eleAlarmHistoryDetails.getTimesCount() + getString(R.string.secondci));
                    // A missing total duration is shown as zero, for example the label followed by
                    // "0min".
                    if (eleAlarmHistoryDetails.getTimeCount() == null) {
                        txAllDuration.setText(getString(R.string.cumulative_outage_time) + "0min");
                    }else {
                        txAllDuration.setText(getString(R.string.cumulative_outage_time) + eleAlarmHistoryDetails.getTimeCount() + "min");
                    }


                    isFirst = false;
                }

                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

                // Appends the page; after a refresh the list was emptied first, so it then holds
                // only page 1.
                eleAlarmHistoricalBeans.addAll(eleAlarmHistoryDetails.getEleAlarmHistorical());
                elePowerOffAlarmListAdapter.notifyDataSetChanged();
                // Puts the adapter back if some other adapter was set on the list.
                if (swipeTarget.getAdapter() != elePowerOffAlarmListAdapter) {
                    swipeTarget.setAdapter(elePowerOffAlarmListAdapter);
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Same rollback as in onFailure, so an error response also lets the next load-more
                // retry the same page.
                if (pageNo > 1) {
                    pageNo--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

            }
        });

    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        // Closes the screen; it is reached through the click listener that the binder attaches to
        // the left button.
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
