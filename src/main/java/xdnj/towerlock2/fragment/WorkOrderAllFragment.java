/*
 * Lists the current account's received work orders fetched with status -1, with pull-to-refresh,
 * code search and a tap that opens one order's detail screen. initView registers with EventBus,
 * binds an adapter to searchedOrder, starts the first fetch and installs the refresh listener.
 * Each successful fetch stores the server list in list and copies it into searchedOrder. Search
 * events refill searchedOrder from list without a new request. MyEvent messages trigger a reload,
 * and the EventBus registration made in initView is undone in onDestroy.
 */
package xdnj.towerlock2.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.MyWorkOrderWeiJieDanActivity;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.MyEnterEvent;
import xdnj.towerlock2.bean.MyEvent;
import xdnj.towerlock2.bean.MyOrderBean;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.MyOrderHolder;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.UiUtils;

public class WorkOrderAllFragment extends BaseFragment {

    private ListView listView;
    /**
     * Backing list handed to the adapter in its constructor. It is only cleared and refilled in
     * place, never reassigned, so the adapter and the click handler keep reading the same object.
     */
    private List<MyOrderBean.ListBean> searchedOrder=new ArrayList<>();
    private ListBeanMyBaseAdapter myBaseAdapter;
    private SwipeRefreshLayout swiperefreshlayout;
    private boolean request=false;//标记重复请求
    /**
     * Search text from the last MyEnterEvent tagged ALL; null until the first such event.
     */
    private String content;//搜索内容
    private int num;
    /**
     * Full order list from the last successful fetch, which search filters from. A response whose
     * getList() is null sets it to null, hence the null checks before it is read.
     */
    private List<MyOrderBean.ListBean> list=new ArrayList<>();
    @Override
    public View initView() {
        // Registered before any data loads so refresh and search events are received; both
        // subscribers run on the main thread because of ThreadMode.MAIN.
        EventBus.getDefault().register(this);
        View view = View.inflate(UiUtils.getContext(), R.layout.fragment_my_work_order_all, null);
        listView = (ListView) view.findViewById(R.id.work_listview);
        swiperefreshlayout= (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Created before the first fetch so the success callback finds an adapter to notify.
        myBaseAdapter = new ListBeanMyBaseAdapter();
        listView.setAdapter(myBaseAdapter);//适配器填充
        // First load; content is still null at this point.
        getWorkOrderData(-1,content);//正常初始化全部工单
        getWorkOrder();//下拉刷新
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent();
                // Position i indexes searchedOrder, the list the adapter shows, so after a search
                // the tapped row still maps to the right order.
                intent.putExtra("ORDER_NO",searchedOrder.get(i).getCode());
                intent.putExtra("FINISH",2);
                intent.setClass(getActivity(), MyWorkOrderWeiJieDanActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 下拉刷新获取全部工单
     */
    private void getWorkOrder() {
        // Every outcome of getWorkOrderData (failure, success, error) calls setRefreshing(false),
        // so the spinner started by the pull always stops.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                      getWorkOrderData(-1,content);
                                                    }
                                                });
    }

    //刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEvent messageEvent) {
        // getContent() is dereferenced directly, so events must carry non-null content. An
        // "overdue" event reloads only when its number is -1, the status this fragment shows.
        if (messageEvent.getContent().equals("overdue") && messageEvent.getNum() == -1) {
            getWorkOrderData(-1,content);
        }
        // Any content containing "chage", such as "chage", reloads regardless of number. "overdue"
        // does not contain it, so at most one branch runs per event.
        if (messageEvent.getContent().contains("chage")) {
            request = true;
            getWorkOrderData(-1,content);
        }
    }
    //搜索标签
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEnterEvent messageEvent) {
        // Only search events tagged ALL apply here; the other fragments filter on their own tags.
        if (messageEvent.getTag().equals("ALL")) {
            // getTime() carries the search text and is cast, so a non-String value would throw
            // ClassCastException.
            content = (String) messageEvent.getTime();//获取搜索内容
            // Filtering always restarts from the full list, so both narrowing and widening a
            // search work.
            searchedOrder.clear();
            if (list != null) {
                if (list.size() == 0) {
                    return;
                }
            }else {
                return;
            }
            for (MyOrderBean.ListBean order : list) {
                // Plain substring match on the order code; an empty search string matches every
                // order and restores the full list.
                if (order.getCode().contains(content)) {
                    searchedOrder.add(order);
                }
            }
            myBaseAdapter.notifyDataSetChanged();
        }
    }
    //获取全部工单数据
    private void getWorkOrderData(int num,String content) {
        // Only the first page of at most 50 orders is requested, so later orders are neither shown
        // nor searchable.
        String port = "workorder/myReceiveList";
        RequestParam params = new RequestParam();
        params.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        params.putStr("wostatus", String.valueOf(num));
        params.putStr("pageNo", "0");
        params.putStr("pageSize", "50");
        OkHttpHelper.getInstance().get(port, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }
            @Override
            public void onFailure(Request request, Exception e) {
                // The initial load never shows the dialog, so dismiss is called whether or not one
                // is open.
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
            }
            @Override
            public void onSuccess(Response response, String Str) {
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
                LogUtils.e(Str);
                Gson gson = new Gson();
                // Gson returns null for an empty body; list then keeps the previous fetch's orders
                // instead of being cleared.
                MyOrderBean myOrderBean = gson.fromJson(Str, MyOrderBean.class);
                if (myOrderBean != null) {
                    list= myOrderBean.getList();
                }
                // A fresh result replaces any filtered view; the stored search text is not
                // reapplied.
                searchedOrder.clear();
                if (list != null) {
                    searchedOrder.addAll(list);
                }
                myBaseAdapter.notifyDataSetChanged();//更新数据
            }
            //请求失败
            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
                // Only the error path tells the user; failures just stop the indicators.
                ToastUtils.show(activity,errorMsg);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Rows are rendered by MyOrderHolder over searchedOrder.
     */
    private class ListBeanMyBaseAdapter extends MyBaseAdapter<MyOrderBean.ListBean> {
        public ListBeanMyBaseAdapter() {
            super(searchedOrder);
        }
        @Override
        public BaseHolder getHolder() {
            return new MyOrderHolder();
        }
    }
}
