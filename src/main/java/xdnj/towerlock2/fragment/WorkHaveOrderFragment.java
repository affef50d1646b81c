/*
 * Shows the work orders the current account has received with status 1, and lets the user filter
 * and open them. getWorkOrderData downloads up to 50 orders into list, while the adapter displays
 * searchedOrder. searchedOrder is refilled from list after each download and narrowed by order
 * code when a HAVE_ORDER search event arrives. EventBus events can also trigger a reload,
 * pull-to-refresh reloads behind a loading dialog, and tapping a row opens
 * MyWorkOrderWeiJieDanActivity for that order.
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

public class WorkHaveOrderFragment extends BaseFragment {
    private MyOrderBean myOrderBean;
    /**
     * These are the rows shown. The adapter is handed this list object, and the code only clears
     * and refills it in place and never reassigns it.
     */
    private List<MyOrderBean.ListBean> searchedOrder = new ArrayList<>();
    private ListBeanMyBaseAdapter listBeanMyBaseAdapter;
    private ListView listView;
    private SwipeRefreshLayout swiperefreshlayout;
    private String content;
    private boolean request = false;

    @Override
    public View initView() {
        EventBus.getDefault().register(this);
        View view = View.inflate(UiUtils.getContext(), R.layout.fragment_my_work_order_all, null);
        listView = (ListView) view.findViewById(R.id.work_listview);
        swiperefreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        getWorkOrderData(1);
        getWorkOrder();
        listBeanMyBaseAdapter = new ListBeanMyBaseAdapter();
        listView.setAdapter(listBeanMyBaseAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes searchedOrder, the adapter's list, so a filtered view still
                // opens the tapped order; FINISH 2 is passed as is.
                intent.putExtra("ORDER_NO", searchedOrder.get(position).getCode());
                intent.putExtra("FINISH", 2);
                intent.setClass(WorkHaveOrderFragment.this.getActivity(), MyWorkOrderWeiJieDanActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    private void getWorkOrder() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always reloads status 1, and every callback of the request clears the
                // loading dialog and the spinner.
                LoadingDialog.show(activity, "");
                getWorkOrderData(1);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEvent messageEvent) {
        // An "overdue" event for status 1 reloads.
        if (messageEvent.getContent().contains("overdue")) {
            if (messageEvent.getNum() == 1) {
                getWorkOrderData(1);
            }
        }
        // A "chage" event reloads whatever its number is, and also sets request.
        if (messageEvent.getContent().contains("chage")) {
            this.request = true;
            getWorkOrderData(1);
        }
    }

    /**
     * Full result of the last successful download, kept so that searches can filter it without a
     * new request.
     */
    private List<MyOrderBean.ListBean> list = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEnterEvent messageEvent) {
        if (messageEvent.getTag().equals("HAVE_ORDER")) {
            // The search text arrives in the event's time field. Matching is a case-sensitive
            // substring test on the order code; for example, "12" matches the codes "A123" and
            // "120".
            content = (String) messageEvent.getTime();
            searchedOrder.clear();
            // If nothing has been downloaded yet, the shown rows are cleared and the method
            // returns early.
            if (list == null || list.size() == 0) {
                return;
            } else {
                for (MyOrderBean.ListBean listBean : list) {
                    if (listBean.getCode().contains(content)) {
                        searchedOrder.add(listBean);
                    }
                }
                listBeanMyBaseAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getWorkOrderData(int item) {
        // The query asks for orders with wostatus item, page 0 and 50 per page, so one page is
        // fetched; the parameters are passed through toEncryptStr before sending.
        String port = "workorder/myReceiveList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("wostatus", String.valueOf(item));
        requestParam.putStr("pageNo", "0");
        requestParam.putStr("pageSize", "50");
        OkHttpHelper.getInstance().get(port, requestParam.toEncryptStr(), new BaseCallback() {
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
                MyOrderBean myOrderBean = gson.fromJson(data, MyOrderBean.class);
                // A successful reply replaces the shown rows with the whole download, dropping any
                // active search filter. If the body parses to null, the previous list is shown
                // again.
                searchedOrder.clear();
                if (myOrderBean != null)
                    list = myOrderBean.getList();
                searchedOrder.addAll(list);
                listBeanMyBaseAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
                // Only this path shows the server's error text; a failure just stops the spinners.
                ToastUtils.show(activity, errorMsg);

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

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
