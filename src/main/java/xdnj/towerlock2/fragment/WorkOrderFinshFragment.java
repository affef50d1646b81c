/*
 * Lists the account's received work orders with status 2 in a pull-to-refresh list that can be
 * searched by order code and opens an order's details when tapped. initView registers with
 * EventBus, starts the status-2 fetch, wires pull-to-refresh and then binds an adapter to
 * searchedOrder. Each successful fetch keeps the full result in list and mirrors it into
 * searchedOrder. Search events tagged ORDER_FINISH rebuild searchedOrder from list with no network
 * call. MyEvent messages can trigger a reload, and onDestroy removes the EventBus subscription.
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
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.UiUtils;

public class WorkOrderFinshFragment extends BaseFragment {

    private ListView listView;
    /**
     * Shared with the adapter through its constructor; it is mutated in place so the adapter never
     * needs a new list.
     */
    private List<MyOrderBean.ListBean> searchedOrder = new ArrayList<>();//存储listview展示数据
    private ListBeanMyBaseAdapter listBeanMyBaseAdapter;
    private SwipeRefreshLayout swiperefreshlayout;
    private boolean request = false;//标记重复请求
    /**
     * Text of the latest ORDER_FINISH search; null until one arrives.
     */
    private String content;//搜索内容
    /**
     * Full result of the last successful fetch, used as the source for searches. It becomes null
     * if a response holds no list, hence the null checks.
     */
    private List<MyOrderBean.ListBean> list = new ArrayList<>();//接口返回的工单

    @Override
    public View initView() {
        // Subscribes before loading so refresh and search events reach this fragment; handlers run
        // on the main thread.
        EventBus.getDefault().register(this);
        View view = View.inflate(UiUtils.getContext(), R.layout.fragment_my_work_order_all, null);
        listView = (ListView) view.findViewById(R.id.work_listview);
        swiperefreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        //初始化工单
        getWorkOrderData(2);
        //下拉刷新
        getWorkOrder();
        listBeanMyBaseAdapter = new ListBeanMyBaseAdapter();
        listView.setAdapter(listBeanMyBaseAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Positions refer to searchedOrder, so a tap in a filtered list opens the order
                // actually shown.
                intent.putExtra("ORDER_NO",searchedOrder.get(i).getCode());
                intent.putExtra("FINISH",2);
                intent.setClass(getActivity(), MyWorkOrderWeiJieDanActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 下拉刷新
     */
    private void getWorkOrder() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        // Pull-to-refresh also shows LoadingDialog; the
                                                        // failure, success and error callbacks each dismiss
                                                        // it and stop the spinner.
                                                        LoadingDialog.show(activity, "");
                                                        getWorkOrderData(2);
                                                    }
                                                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    //刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEvent messageEvent) {
        // Requires non-null content, and the number must equal 2, the status this fragment loads.
        if (messageEvent.getContent().equals("overdue") && messageEvent.getNum() == 2) {
            getWorkOrderData(2);
        }
        // A content string containing "chage" reloads whatever the number. Since "overdue" lacks
        // that substring, only one branch can fire.
        if (messageEvent.getContent().contains("chage")) {
            request = true;
            getWorkOrderData(2);
        }
    }

    //搜索标签
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEnterEvent messageEvent) {
        // Search events carry a tag naming their target; this fragment handles ORDER_FINISH.
        if (messageEvent.getTag().equals("ORDER_FINISH")) {
            // The search text travels in getTime() and is cast to String, so a non-String value
            // throws.
            content = (String) messageEvent.getTime();//获取搜索内容
            // Every search rebuilds from the full list rather than the current view, so widening a
            // search restores orders.
            searchedOrder.clear();
            if (list != null) {
                if (list.size() == 0) {
                    return;
                }
            }else {
                return;
            }
            for (MyOrderBean.ListBean order : list) {
                // Case-sensitive substring test on the code; an empty search keeps all orders.
                if (order.getCode().contains(content)) {
                    searchedOrder.add(order);
                }
            }
            listBeanMyBaseAdapter.notifyDataSetChanged();
        }
    }

    //按工单状态获取数据
    private void getWorkOrderData(int num) {
        String port = "workorder/myReceiveList";
        RequestParam params = new RequestParam();
        params.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        // The status is sent as text, so 2 becomes "2"; only page 0 with up to 50 orders is
        // fetched.
        params.putStr("wostatus", String.valueOf(num));
        params.putStr("pageNo", "0");
        params.putStr("pageSize", "50");
        OkHttpHelper.getInstance().get(port, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }
            @Override
            public void onFailure(Request request, Exception e) {
                // Network failure: indicators stop and nothing is shown to the user.
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
            }
            @Override
            public void onSuccess(Response response, String Str) {
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
                Gson gson = new Gson();
                // Cleared before parsing, so a body that parses to null leaves the view rebuilt
                // from the previous list.
                searchedOrder.clear();
                // Gson returns null for an empty body, in which case list keeps the last fetch's
                // orders.
                MyOrderBean myOrderBean = gson.fromJson(Str, MyOrderBean.class);
                if (myOrderBean != null) {
                    list = myOrderBean.getList();
                }
                if (list != null) {
                    searchedOrder.addAll(list);
                }
                // Shows the unfiltered result; any earlier search is not reapplied.
                listBeanMyBaseAdapter.notifyDataSetChanged();//更新数据
            }
            //请求失败
            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
                // Server error text is shown to the user as a toast.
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
     * Binds searchedOrder to rows built by MyOrderHolder.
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
