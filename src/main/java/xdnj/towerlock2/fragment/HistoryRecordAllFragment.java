package xdnj.towerlock2.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.HistoryBean;
import xdnj.towerlock2.bean.MyEnterEvent;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.recyclerview.adapter.HistoryRecordAdapter;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.view.DividerItemDecoration;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.UiUtils;

/**
 * Lists repair records of every status for the "ALLHISTORY" tab. Data arrives a page at a time
 * from the server. An "ALLHISTORY" event with a search text reloads it.
 */
public class HistoryRecordAllFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    RecyclerView mRecycleView;
    SwipeToLoadLayout swipeToLoadLayout;
    private HistoryRecordAdapter historyRecordAdapter;
    private List<HistoryBean.DataBean> list;
    private List<HistoryBean.DataBean> historyBeanList = new ArrayList<>();
    private HistoryBean historyBean;
    private List<JsonBean> jsonBeanList = new ArrayList<>();

    /**
     * Starts at 1 and only onLoadMore raises it. A success while it is still 1 replaces the list
     * instead of appending.
     */
    private int pageNo = 1;
    /**
     * Tab number carried by the "ALLHISTORY" event; every status is listed whatever it is.
     */
    private int num = 4;
    /**
     * Null until the first event; loadData treats null like an empty search.
     */
    private String content;

    public HistoryRecordAllFragment() {

    }


    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.fragment__authorized_all, null);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mRecycleView = (RecyclerView) view.findViewById(R.id.swipe_target);
        EventBus.getDefault().register(this);
        // The response handler calls historyRecordAdapter, so the adapter must be set before a
        // response is handled.
        loadData(false, "", num);
        initRecyclerView();
        return view;
    }


    private void initRecyclerView() {

        // The adapter holds jsonBeanList itself, so setJsonBeanData must refill that same list in
        // place and never assign a new one.
        historyRecordAdapter = new HistoryRecordAdapter(activity, jsonBeanList, R.layout.repair_item);
        mRecycleView.setAdapter(historyRecordAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    /**
     * Runs on the main thread because it opens a dialog and starts a request. Only events tagged
     * "ALLHISTORY" open the dialog and reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEnterEvent messageEvent) {
        if ("ALLHISTORY".equals(messageEvent.getTag())) {
            LoadingDialog.show(getActivity(), "");
            // getTime carries the search text and getMessage the tab number.
            content = (String) messageEvent.getTime();
            num = (int) messageEvent.getMessage();
            pageNo = 1;
            loadData(false, content, num);

        }
    }


    /**
     * With search text, the first load asks for page 0, refresh and load more ask for pageNo, and
     * no status is sent, so every status is listed. Without text, pageNo is sent.
     */
    private void loadData(final boolean isRefresh, String text, int num) {
        String port = "RepaieInfo/getRepairDetailInfo";
        RequestParam param = new RequestParam();
        if (text != null && !"".equals(text)) {
            param.putStr("basenumOrName", text.toString());
            if (isRefresh) {
                param.putInt("pageNo", pageNo);
            } else {
                param.putInt("pageNo", 0);
            }
        } else {
            param.putInt("pageNo", pageNo);
        }
        OkHttpHelper.getInstance().post(port, param.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {

                // Only swipe refresh and load more open the dialog here; event loads open it in
                // onMoonEvent.
                if (isRefresh) {
                    LoadingDialog.show(activity, "");
                }


            }
            // Every end path stops both swipe indicators and closes the dialog, so none is left
            // spinning.
            @Override
            public void onFailure(Request request, Exception e) {
                if (pageNo > 1) {
                    --pageNo;
                }
                LoadingDialog.dimiss();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

            }

            @Override
            public void onSuccess(Response response, String result) {
                LoadingDialog.dimiss();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                LogUtils.e(result);

                Gson gson = new Gson();
                // addAll below needs getData to be non-null. An empty array leaves the list
                // unchanged.
                historyBean = gson.fromJson(result, HistoryBean.class);
                // After a load more, results are appended, e.g. two pages of 20 give 40 rows.
                if (pageNo == 1) {
                    historyBeanList.clear();
                }
                list = historyBean.getData();

                historyBeanList.addAll(list);
                setJsonBeanData();
                historyRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (pageNo > 1) {
                    --pageNo;
                }
                LoadingDialog.dimiss();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * 把数据添加到fragment中
     */
    private void setJsonBeanData() {

        // Rebuilds all rows from historyBeanList, so the adapter list always mirrors the
        // accumulated data.
        jsonBeanList.clear();

        if (historyBeanList.size() != 0 && !historyBeanList.equals("")) {

            for (int i = 0; i < historyBeanList.size(); i++) {
                JsonBean jsonBean = new JsonBean();
                HistoryBean.DataBean dataBean = historyBeanList.get(i);
                jsonBean.setBaseName(dataBean.getBaseName());
                jsonBean.setBasenum(dataBean.getBasenum());
                jsonBean.setDoorName(dataBean.getDoorName());
                // Codes 1 to 4 map to lock names; any other code is labelled as other.
                int locktype = dataBean.getLocktype();
                if (!String.valueOf(locktype).equals(null) && !String.valueOf(locktype).equals("")) {
                    if (locktype == 1) {
                        jsonBean.setLockType(activity.getResources().getString(R.string.Spiritual_lock));
                    } else if (locktype == 2) {
                        jsonBean.setLockType(activity.getResources().getString(R.string.Cabinet_lock));
                    } else if (locktype == 3) {
                        jsonBean.setLockType(activity.getResources().getString(R.string.Electric_cabinet_lock));
                    } else if (locktype == 4) {
                        jsonBean.setLockType(activity.getResources().getString(R.string.Manhole_covers_lock));
                    } else {
                        jsonBean.setLockType(activity.getResources().getString(R.string.other));
                    }
                }
                jsonBean.setRepairContent(dataBean.getRepairContent());
                jsonBean.setCreatTime(dataBean.getCreatertime());
                jsonBean.setDescribe(dataBean.getDesc());
                jsonBean.setCreater(dataBean.getOtherAccount());

                int repairStatus = dataBean.getRepairStatus();
                jsonBean.setRepairStatus(repairStatus);
                jsonBean.setOrderno(dataBean.getOrderno());
                // Stored server base plus download path plus the file name, e.g. base +
                // "/userInfo/detailApp?fileUrl=a.jpg".
                jsonBean.setImageUrl(SharePrefrenceUtils.getInstance().getUrl() + "/userInfo/detailApp?fileUrl=" + dataBean.getRepairpic());
                jsonBean.setDevicerepairtypeConcent(dataBean.getDevicerepairtypeConcent());
                jsonBeanList.add(jsonBean);
            }
        } else {
            jsonBeanList.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView. EventBus throws on a second register of the same
        // object, so the next initView needs this.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
//        加载当前列表的数据
        pageNo = 1;
        loadData(true, content, num);
    }

    @Override
    public void onLoadMore() {
//        加载下一页
        ++pageNo;
        // pageNo is raised first, so this request fetches the next page and onSuccess appends it.
        loadData(true, content, num);
    }
}
