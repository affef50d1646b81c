/*
 * Shows a paged list of untreated repair records in a pull-to-refresh RecyclerView. initView binds
 * the views, registers on EventBus, starts the first load and sets up the adapter. A MyEnterEvent
 * tagged "UNTREATED" supplies search text and a type and restarts at page 1; a pull to refresh
 * resets the page and a load-more advances it. loadData posts the request; on success the records
 * are cleared or appended in historyBeanList, setJsonBeanData rebuilds jsonBeanList and the
 * adapter is notified. A failed load-more rolls the page counter back.
 */
package xdnj.towerlock2.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.UiUtils;

/**
 * 未处理历史记录
 */
public class HistoryRecordUntreatedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Page the next request asks for; while it is 1, a successful response replaces the list
     * instead of appending.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private HistoryBean historyBean;
    private List<HistoryBean.DataBean> list;
    /**
     * Records accumulated over all loaded pages, in arrival order.
     */
    private List<HistoryBean.DataBean> historyBeanList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so it is only ever changed in place and
     * never reassigned.
     */
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    private HistoryRecordAdapter historyRecordAdapter;
    /**
     * Last search text from an event; null until the first event arrives, which sends loadData
     * down its unfiltered branch.
     */
    private String content;
    /**
     * Type sent as repairstatus when there is no search text; starts at 1.
     */
    private int num = 1;
    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.fragment__authorized_all, null);
        ButterKnife.bind(this, view);
        // Matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // The first request has empty text, so it uses the unfiltered branch: pageNo 1 with
        // repairstatus equal to num.
        loadData(false , "" , num);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        // The adapter keeps jsonBeanList itself, so rebuilds in setJsonBeanData show up after
        // notifyDataSetChanged.
        historyRecordAdapter = new HistoryRecordAdapter(activity , jsonBeanList , R.layout.repair_item);
        mRecycleView.setAdapter(historyRecordAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直摆放
        mRecycleView.setLayoutManager(layoutManager);//给RecyclerView设置布局管理器
        mRecycleView.addItemDecoration(new DividerItemDecoration(activity , LinearLayoutManager.VERTICAL));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());//设置RecyclerView的默认动画效果
        // This fragment answers both the pull-down refresh and the pull-up load-more gestures.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 切换时都会调用这个方法，从而接收到选择的菜单编码，在进行网络请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void onMoonEvent(MyEnterEvent messageEvent) {
        // Events with any other tag are ignored; for this tag getTime carries the search text and
        // getMessage the type.
        if (messageEvent.getTag().equals("UNTREATED")) {
            content = (String) messageEvent.getTime();
            num = (int) messageEvent.getMessage();
            // Resetting to page 1 makes the success callback replace the list rather than append
            // to it.
            pageNo = 1;
            loadData(false, content, num);
        }
    }

    /**
     * 获取工单列表数据
     */
    private void loadData(boolean isRefresh, String text, int type) {
        String port = "RepaieInfo/getRepairDetailInfo";
        RequestParam requestParam = new RequestParam();
        // With search text, only refresh and load-more send the real pageNo; an event-driven load
        // sends 0, and repairstatus is always the string "1". Example: after searching, the
        // request carries page 0, and a following load-more carries page 2.
        if (text != null && !"".equals(text)) {
            requestParam.putStr("basenumOrName", text.toString());
            if (isRefresh) {
                requestParam.putInt("pageNo", pageNo);
            } else {
                requestParam.putInt("pageNo", 0);
            }
            requestParam.putStr("repairstatus", "1");
        } else {
            requestParam.putInt("pageNo", pageNo);
            requestParam.putInt("repairstatus", type);
        }
        // Records which page this request asked for, so the callbacks can tell whether pageNo has
        // moved since.
        final int requestedPage = pageNo;
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Only a failed load-more page is undone, and only if nothing else has changed
                // pageNo meanwhile. Example: load-more raises pageNo to 3 and fails, so pageNo
                // returns to 2 and the next load-more asks for 3 again.
                if (requestedPage > 1 && pageNo == requestedPage) {
                    pageNo--;
                }
                LoadingDialog.dimiss();
                // Both spinners are stopped, whichever gesture started the request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                LogUtils.e(data);
                Gson gson = new Gson();
                historyBean = gson.fromJson(data, HistoryBean.class);
                // The current pageNo decides: at 1 the accumulated records are replaced, otherwise
                // the new page is appended.
                if (pageNo == 1) {
                    historyBeanList.clear();
                }
                list = historyBean.getData();
                historyBeanList.addAll(list);
                // The display list is rebuilt from every accumulated record, not only the new
                // page.
                setJsonBeanData();
                historyRecordAdapter.notifyDataSetChanged();//刷新adapter
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (requestedPage > 1 && pageNo == requestedPage) {
                    pageNo--;
                }
                LoadingDialog.dimiss();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * 绑定json格式数据
     */
    private void setJsonBeanData() {
        // Each call rebuilds from scratch, so jsonBeanList mirrors historyBeanList one for one and
        // in the same order.
        jsonBeanList.clear();
        if (historyBeanList.size() == 0 || historyBeanList.equals("")) {
            jsonBeanList.clear();
        } else {
            for (int i = 0; i < historyBeanList.size(); i++) {
                JsonBean jsonBean = new JsonBean();
                HistoryBean.DataBean dataBean = historyBeanList.get(i);

                jsonBean.setBaseName(dataBean.getBaseName());
                jsonBean.setBasenum(dataBean.getBasenum());
                jsonBean.setDoorName(dataBean.getDoorName());
                // Lock types 1 to 4 map to string labels. Any other value gets the 'other'
                // label.
                int locktype = dataBean.getLocktype();
                if ((String.valueOf(locktype)) == null || (String.valueOf(locktype)).equals("")) {

                } else {
                    if (locktype == 1) {
                        jsonBean.setLockType(activity.getResources()
                                .getString(R.string.Spiritual_lock));
                    } else if (locktype == 2) {
                        jsonBean.setLockType(activity.getResources()
                                .getString(R.string.Cabinet_lock));
                    } else if (locktype == 3) {
                        jsonBean.setLockType(activity.getResources()
                                .getString(R.string.Electric_cabinet_lock));
                    } else if (locktype == 4) {
                        jsonBean.setLockType(activity.getResources()
                                .getString(R.string.Manhole_covers_lock));
                    } else {
                        jsonBean.setLockType(activity.getResources()
                                .getString(R.string.other));
                    }
                }

                jsonBean.setRepairContent(dataBean.getRepairContent());
                // Creation time and creator come from createrTime and otherAccount on the record.
                jsonBean.setCreatTime(dataBean.getCreatertime());
                jsonBean.setDescribe(dataBean.getDesc());
                jsonBean.setCreater(dataBean.getOtherAccount());
                int repairStatus = dataBean.getRepairStatus();
                jsonBean.setRepairStatus(repairStatus);
                jsonBean.setOrderno(dataBean.getOrderno());
                // The image address joins the server base URL stored in preferences, a fixed path,
                // and the record's picture path as the fileUrl parameter.
                jsonBean.setImageUrl(SharePrefrenceUtils.getInstance().getUrl() + "/userInfo/detailApp?fileUrl=" + dataBean.getRepairpic());

                jsonBean.setDevicerepairtypeConcent(dataBean.getDevicerepairtypeConcent());
                jsonBeanList.add(jsonBean);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens in initView, so each view creation is paired with this removal.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1; with search text it sends the real page 1 instead of the 0
        // used by event loads.
        pageNo = 1;
        loadData(true, content, num);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; the failure callbacks step it back if that page
        // does not load.
        pageNo++;
        loadData(true, content, num);
    }
}
