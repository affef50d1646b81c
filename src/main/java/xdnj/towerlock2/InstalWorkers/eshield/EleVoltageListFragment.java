/*
 * Shows a paged, searchable list of shield devices fetched from the server, and lets the user open
 * one or delete one. onCreateView binds the views with ButterKnife, and initData then attaches the
 * search-text watcher and builds the RecyclerView, which starts the first load. Refresh, the
 * search button and clearing the search box all reset pageNo to 1, empty dataBeanLists and reload,
 * while load-more increments pageNo. getList appends each successful page to dataBeanLists, and
 * onListFailed rolls pageNo back so that a retry asks for the same page.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.fragment.BaseFragment;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class EleVoltageListFragment extends BaseFragment implements EleShieldListAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.search_message)
    RelativeLayout searchMessage;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private View view;
    EleShieldListAdapter eleShieldListAdapter;
    private CustomDialog customDialog;
    /**
     * One-based page number that getList sends; onListFailed never lowers it below 1.
     */
    int pageNo = 1;
    String companyId;
    String from;
    /**
     * Rows accumulated across pages and handed to the adapter; refresh and search clear it, and
     * each successful page appends to it.
     */
    List<GetShieldListBean.DatasBean.ShieldInfoListBean> dataBeanLists = new ArrayList<>();
    GetShieldListBean getShieldListBean;

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.fragment_monitor_list, null);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // editMessage and swipeTarget are dereferenced here, so the views must already be bound by
        // onCreateView.
        super.initData();
        editMessageClick();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void editMessageClick() {
        editMessage.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a box that has become empty triggers a reload, from page 1 and with an
                // empty filter, so the unfiltered list returns. Typing text does not search until
                // the search button is pressed.
                if ("".equals(s) || s.length() == 0) {
                    pageNo = 1;
                    dataBeanLists.clear();
                    eleShieldListAdapter.notifyDataSetChanged();
                    getList();
                }
            }
        });
    }

    private void initRecyclerView() {
        from = (String) activity.getIntent().getSerializableExtra("from");
        // The adapter's last argument is true only when the activity's "from" extra is not "HOME"
        // and the stored delete limit is "0". For example, from null with limit "0" gives true,
        // while from "HOME" gives false whatever the limit is.
        if(!"HOME".equals(from)&&"0".equals(SharePrefrenceUtils.getInstance().getDeleteDeviceLimit())){
            eleShieldListAdapter = new EleShieldListAdapter(activity, dataBeanLists, R.layout.item_shield_list, true);
        }else{
            eleShieldListAdapter = new EleShieldListAdapter(activity, dataBeanLists, R.layout.item_shield_list, false);

        }
        swipeTarget.setAdapter(eleShieldListAdapter);
        eleShieldListAdapter.setOnItemClickListner(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // First load, for page 1 with the current search text.
        getList();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if the request fails, onListFailed lowers it
        // again.
        pageNo++;
        getList();
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        dataBeanLists.clear();
        eleShieldListAdapter.notifyDataSetChanged();
        getList();
    }

    public void getList() {
        // Role type "3" takes the installation company id, and any other value, including null,
        // takes the regular company id.
        if (!"3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
            companyId = SharePrefrenceUtils.getInstance().getCompanyid();
        } else {
            companyId = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        }
        // Sends the current pageNo and the search box text as the filter, so each load-more
        // request keeps whatever filter is showing.
        InstallWokerApi.getShieldInfoList(companyId, SharePrefrenceUtils.getInstance().getAccount(), "1", pageNo, editMessage.getText().toString(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(activity, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                onListFailed();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // unbind nulls swipeToLoadLayout, so a response that arrives after the view is
                // destroyed stops here before it touches the views.
                if (swipeToLoadLayout == null) {
                    return;
                }
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                getShieldListBean = new Gson().fromJson(data, GetShieldListBean.class);
                // A resultCode of "1" counts as failure; any other value, including null, counts
                // as success.
                if ("1".equals(getShieldListBean.getResultCode())) {
                    //失败
                    onListFailed();
                } else {
                    // Appending stops once the server total equals the rows already held, for
                    // example total 25 with 25 loaded. Otherwise the whole page is appended.
                    if (getShieldListBean.getDatas().getShieldInfoCount() == dataBeanLists.size()) {
                        //加载全部，不在加载
                    } else {
                        dataBeanLists.addAll(getShieldListBean.getDatas().getShieldInfoList());
                        eleShieldListAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                onListFailed();
            }
        });
    }

    private void onListFailed() {
        // Same guard as in onSuccess: when the views are already unbound, this skips the refresh
        // and load-more state changes.
        if (swipeToLoadLayout == null) {
            return;
        }
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        // Undoes onLoadMore's increment so the failed page is requested again. Page 1 stays at 1,
        // and a failed refresh or search leaves the list empty.
        if (pageNo > 1) {
            pageNo--;
        }
    }


    /**
     * Only the yes button calls deleteMonitor, with the position and device id captured when the
     * delete was requested; both buttons dismiss the dialog.
     */
    private void showDialogs(String msg, String string, int position, String deviceId) {
        final CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setTitle(string);
        customDialog.setMessage(msg);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                deleteMonitor(position, deviceId);

                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();

    }

    public void deleteMonitor(int position, String deviceId) {
        String myAccount;
        // The account is chosen by the same role rule as the company id in getList: "3" uses the
        // installation account.
        if (!"3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
            myAccount = SharePrefrenceUtils.getInstance().getAccount();
        } else {
            myAccount = SharePrefrenceUtils.getInstance().getInstallationAccount();
        }
        InstallWokerApi.deleteShild(deviceId, myAccount, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(activity, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map map = new Gson().fromJson(data, Map.class);
                // The raw JSON is read as a Map, so only the top-level resultCode is checked, with
                // "1" meaning failure.
                if ("1".equals(map.get("resultCode"))) {
                    //失败
                    ToastUtils.show(activity, getString(R.string.failed));
                } else {
                    //成功
                    ToastUtils.show(activity, getString(R.string.delete_success));
                    // Removes the row at the position captured when the delete was confirmed, then
                    // redraws the list.
                    dataBeanLists.remove(position);
                    eleShieldListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, and the network callbacks check those fields before touching
        // views.
        unbinder.unbind();
    }


    @Override
    public void onItemClickListner(int position) {
        Intent intent = new Intent();
        // The row's shiuuid is passed as the String extra "uuid" to the detail activity.
        intent.putExtra("uuid", String.valueOf(dataBeanLists.get(position).getShiuuid()));
        intent.setClass(activity, EleShieldDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDeleteItemListener(int position) {
        // Opens the confirmation dialog with fixed title and message text, passing the row's
        // shiuuid as the device id to delete.
        showDialogs("确定删除此设备吗？", "警告", position, dataBeanLists.get(position).getShiuuid());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);//调用父类方法，并返回View对象
        // Binding happens on the root view that the superclass returns, so every @BindView field
        // is set before initData uses it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.search_message)
    public void onViewClicked() {
        // Same reset as onRefresh, but the search box text now becomes the filter for page 1.
        pageNo = 1;
        dataBeanLists.clear();
        eleShieldListAdapter.notifyDataSetChanged();
        getList();

    }
}
