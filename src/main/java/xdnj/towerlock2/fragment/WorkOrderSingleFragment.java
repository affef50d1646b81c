/*
 * Shows the current account's received work orders with wostatus 3 in a pull-to-refresh list,
 * reloading on creation, on pull and on matching EventBus events. Each successful fetch sets list
 * to the parsed rows and refills searchedOrder, the list the adapter is constructed with. An
 * ORDER_SINGLE search event narrows searchedOrder to the rows whose code contains the typed text,
 * and clicks resolve rows against that filtered list. Event delivery runs from the register call
 * in initView to the unregister call in onDestroy.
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

public class WorkOrderSingleFragment extends BaseFragment {
    private ListView listView;
    private SwipeRefreshLayout swiperefreshlayout;

    private ListBeanMyBaseAdapter listBeanMyBaseAdapter;
    /**
     * Holds the search text from the most recent ORDER_SINGLE event.
     */
    private String content;

    /**
     * Displayed rows. The adapter and the click handler both read this list, so a click position
     * refers to the filtered view.
     */
    private List<MyOrderBean.ListBean> searchedOrder = new ArrayList<>();
    /**
     * All rows of the last parsed response. Search results are rebuilt from here, so searching
     * never needs a new request.
     */
    private List<MyOrderBean.ListBean> list = new ArrayList<>();
    private boolean request = false;

    @Override
    public View initView() {
        // Must be undone in onDestroy. Otherwise the bus keeps delivering events to this fragment.
        EventBus.getDefault().register(this);
        View view = View.inflate(UiUtils.getContext(), R.layout.fragment_my_work_order_all, null);
        listView = (ListView) view.findViewById(R.id.work_listview);
        swiperefreshlayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Started before the adapter exists. onSuccess notifies listBeanMyBaseAdapter, so the
        // response is expected after initView returns.
        getWorkOrderData(3);
        getWorkOrder();
        listBeanMyBaseAdapter = new ListBeanMyBaseAdapter();
        listView.setAdapter(listBeanMyBaseAdapter);
        //条目点击时间
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Reads the code from searchedOrder, matching the rows the user sees after a
                // search.
                intent.putExtra("ORDER_NO", searchedOrder.get(i).getCode());
                intent.putExtra("FINISH",2);
                intent.setClass(getActivity(),MyWorkOrderWeiJieDanActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 下来加载
     */
    private void getWorkOrder() {
        // Registers the pull handler only. The spinner stops in whichever callback finishes the
        // request.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The dialog shown here is dismissed by onFailure, onSuccess or onError.
                LoadingDialog.show(activity, "");
                getWorkOrderData(3);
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

    /**
     * EventBus事件总线   即时更新数据，立刻显示出来
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEvent messageEvent) {
        // The number must equal 3, this fragment's status, for an overdue event to trigger a
        // reload. An overdue event never contains chage, so it cannot also trigger the second
        // branch.
        if (messageEvent.getContent().equals("overdue")) {
            if (messageEvent.getNum() == 3) {
                getWorkOrderData(3);
            }
        }
        if (messageEvent.getContent().contains("chage")) {
            request = true;
            getWorkOrderData(3);
        }
    }

    /**
     * EventBus事件总线订阅的信息，按工单号筛选列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEnterEvent messageEvent) {
        if (messageEvent.getTag().equals("ORDER_SINGLE")) {
            // The event's getTime value is the typed search text for this tag.
            content = (String) messageEvent.getTime();
            searchedOrder.clear();
            if (list!=null&&list.size()!=0) {
                for (MyOrderBean.ListBean listBean:list) {
                    // Keeps codes containing the text anywhere. With content 07, B0712 and X9307
                    // match and B0170 does not.
                    if (listBean.getCode().contains(content)) {
                        searchedOrder.add(listBean);
                    }
                }
                listBeanMyBaseAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 按工单状态(wostatus)获取工单列表
     */
    private void getWorkOrderData(int item) {
        // Requests pageNo 0 with up to 50 orders for the stored account and status 3. There is no
        // paging beyond this first request.
        String port = "workorder/myReceiveList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("wostatus", String.valueOf(item));
        requestParam.putStr("pageNo", "0");
        requestParam.putStr("pageSize","50");
        OkHttpHelper.getInstance().get(port, requestParam.toEncryptStr(),new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
                Gson gson = new Gson();
                // A null parse leaves list at its previous value, and that old data is
                // redisplayed.
                MyOrderBean myOrderBean = gson.fromJson(data, MyOrderBean.class);
                searchedOrder.clear();
                if (myOrderBean != null) {
                    list = myOrderBean.getList();
                }
                // A new response resets the view to the unfiltered rows and discards any earlier
                // search.
                searchedOrder.addAll(list);
                listBeanMyBaseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
                // An error response is shown as a toast, while onFailure only clears the
                // indicators.
                ToastUtils.show(activity,errorMsg);
            }

        });
    }

    /**
     * ListView设置的适配器
     */
    private class ListBeanMyBaseAdapter extends MyBaseAdapter<MyOrderBean.ListBean> {
        public ListBeanMyBaseAdapter() {
            // Both update paths clear and add into searchedOrder in place before calling
            // notifyDataSetChanged.
            super(searchedOrder);
        }
        @Override
        public BaseHolder getHolder() {
            return new MyOrderHolder();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
