/*
 * Lists the current account's received work orders with status 0 in a pull-to-refresh list, with
 * code search and a tap that opens an order's details. initView registers with EventBus, starts
 * the status-0 fetch, installs the refresh listener and then binds an adapter to searchedOrder.
 * Fetch results are kept whole in list and copied into searchedOrder; a search event tagged
 * ASSIGNED filters list into searchedOrder locally. A MyEvent "overdue" with number 0, or any
 * content containing "chage", re-runs the fetch. The EventBus subscription lasts until onDestroy.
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

public class WorkOrderAssignedFragment extends BaseFragment {

    private ListView listView;
    /**
     * Handed by reference to the adapter's constructor and only cleared and refilled afterwards,
     * so the adapter stays in sync after notifyDataSetChanged.
     */
    private List<MyOrderBean.ListBean> searchedOrder = new ArrayList<>();//存储listview展示数据
    private ListBeanMyBaseAdapter myBaseAdapter;
    private SwipeRefreshLayout swiperefreshlayout;
    private boolean request = false;//标记重复请求
    /**
     * Last text from an ASSIGNED search event; null before any search.
     */
    private String content;//搜索内容
    /**
     * Unfiltered orders from the last successful fetch. It can be set to null by a response
     * without a list, which the search handler and fetch both check for.
     */
    private List<MyOrderBean.ListBean> list = new ArrayList<>();//接口返回的工单


    @Override
    public View initView() {
        // Registration must precede the first fetch's events being useful; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        View view = View.inflate(UiUtils.getContext(), R.layout.fragment_my_work_order_all, null);
        listView = (ListView) view.findViewById(R.id.work_listview);
        swiperefreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        //初始化工单
        getWorkOrderData(0);
        //下拉刷新
        getWorkOrder();
        myBaseAdapter = new ListBeanMyBaseAdapter();
        listView.setAdapter(myBaseAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // i is a position in searchedOrder, the displayed (possibly filtered) list, not in
                // list.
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
                                                        // A pull shows LoadingDialog on top of the spinner;
                                                        // every fetch callback dismisses both.
                                                        LoadingDialog.show(activity, "");
                                                        getWorkOrderData(0);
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
        // Besides non-null content, the number must be 0, matching this fragment's status; -1 and
        // 2 are checked by the sibling fragments.
        if (messageEvent.getContent().equals("overdue") && messageEvent.getNum() == 0) {
            getWorkOrderData(0);
        }
        // Content containing "chage" reloads regardless of number; an "overdue" event never also
        // matches this branch.
        if (messageEvent.getContent().contains("chage")) {
            request = true;
            getWorkOrderData(0);
        }
    }
    //搜索标签
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEnterEvent messageEvent) {
        // Tag ASSIGNED routes the search to this fragment only.
        if (messageEvent.getTag().equals("ASSIGNED")) {
            // The search text arrives through getTime() and is cast to String.
            content = (String) messageEvent.getTime();//获取搜索内容
            // Cleared first so every search starts from the full list; for example, searching "12"
            // after "123" still finds codes containing only "12".
            searchedOrder.clear();
            if (list != null) {
                if (list.size() == 0) {
                    return;
                }
            }else {
                return;
            }
            for (MyOrderBean.ListBean order : list) {
                // Substring match on the code; an empty string keeps every order.
                if (order.getCode().contains(content)) {
                    searchedOrder.add(order);
                }
            }
            myBaseAdapter.notifyDataSetChanged();
        }
    }

    //按工单状态获取数据
    private void getWorkOrderData(int num) {
        String port = "workorder/myReceiveList";
        RequestParam params = new RequestParam();
        params.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        // Status sent as text, e.g. 0 becomes "0"; one page of at most 50 orders is requested.
        params.putStr("wostatus", String.valueOf(num));
        params.putStr("pageNo", "0");
        params.putStr("pageSize", "50");
        OkHttpHelper.getInstance().get(port, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }
            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure only stops the indicators; nothing is shown to the user.
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
            }
            @Override
            public void onSuccess(Response response, String Str) {
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
                Gson gson = new Gson();
                MyOrderBean myOrderBean = gson.fromJson(Str, MyOrderBean.class);
                // Cleared before parsing, so when the body parses to null the view is rebuilt from
                // the previous list.
                searchedOrder.clear();
                // Gson yields null for an empty body, in which case list is left unchanged.
                if (myOrderBean != null) {
                    list = myOrderBean.getList();
                }
                if (list != null) {
                    searchedOrder.addAll(list);
                }
                // Any previous search filter is dropped; the stored content is not reapplied.
                myBaseAdapter.notifyDataSetChanged();//更新数据
            }
            //请求失败
            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
                // The server's error message is shown as a toast.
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
     * Binds searchedOrder to rows drawn by MyOrderHolder.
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
