/*
 * Shows a paged, searchable list of shield devices and lets permitted users delete them.
 * onCreateView binds the views; initData installs the text watcher, builds the adapter and loads
 * page 1. Refresh, the search button and clearing the text each reset pageNo, empty dataBeanLists
 * and call getList, while load-more only increments pageNo. getList picks the company id by role,
 * sends the page and search text, and appends results to dataBeanLists, the list the adapter
 * renders. Row taps open EleShieldDetailActivity; delete taps confirm in a dialog, then
 * deleteMonitor removes the row on success.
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

public class EleShieldListFragment extends BaseFragment implements EleShieldListAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private View view;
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
    Unbinder unbinder;
    EleShieldListAdapter eleShieldListAdapter;
    /**
     * One-based page number sent with each request. It is reset to 1 on refresh and whenever a new search starts.
     */
    int pageNo = 1;
    /**
     * Shared with the adapter, which is built over this same list, so changing it and calling
     * notifyDataSetChanged updates the screen.
     */
    List<GetShieldListBean.DatasBean.ShieldInfoListBean> dataBeanLists = new ArrayList<>();
    GetShieldListBean getShieldListBean;
    private CustomDialog customDialog;
    String from;
    String companyId;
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an emptied field triggers a reload, returning to page 1 of the unfiltered
                // results; typing text does not search, which waits for the search button.
                if ("".equals(charSequence) || charSequence.length() == 0) {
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
        // "HOME" callers never get delete buttons; other callers get them only when
        // getDeleteDeviceLimit returns "0".
        if ("HOME".equals(from)) {
            eleShieldListAdapter = new EleShieldListAdapter(activity, dataBeanLists, R.layout.item_shield_list,false);
        }else {
            if("0".equals(SharePrefrenceUtils.getInstance().getDeleteDeviceLimit())){
                eleShieldListAdapter = new EleShieldListAdapter(activity, dataBeanLists, R.layout.item_shield_list,true);
            }else {
                eleShieldListAdapter = new EleShieldListAdapter(activity, dataBeanLists, R.layout.item_shield_list,false);
            }
        }

        swipeTarget.setAdapter(eleShieldListAdapter);
        eleShieldListAdapter.setOnItemClickListner(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        // This fragment handles both pull-to-refresh and load-more itself.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        getList();
    }

    @Override
    public void onLoadMore() {
        // Example: after pages 1 and 2 have loaded, pageNo becomes 3; if that request fails,
        // onListFailed steps it back to 2.
        pageNo++;
        getList();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Cleared before the request so page 1 results are not appended after stale rows.
        dataBeanLists.clear();
        eleShieldListAdapter.notifyDataSetChanged();
        getList();
    }


    public void getList() {
        // Role type "3" reads the installation company id; any other role, including null, uses
        // the company id.
        if (!"3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
            companyId = SharePrefrenceUtils.getInstance().getCompanyid();
        } else {
            companyId = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        }
        // The search text is read at request time, so load-more pages keep the current filter.
        InstallWokerApi.getShieldInfoList(companyId, SharePrefrenceUtils.getInstance().getAccount(), "3", pageNo, editMessage.getText().toString(), new BaseCallback() {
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
            public void onSuccess(Response response, String t) {
                LoadingDialog.dimiss();
                // The field is null once unbind has run, so a response arriving after the view is
                // gone stops here.
                if (swipeToLoadLayout == null) {
                    return;
                }
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                getShieldListBean = new Gson().fromJson(t, GetShieldListBean.class);
                // Records are appended only when the server's total differs from the rows held.
                // Example: total 25 with 20 held appends this page; total 20 with 20 held adds
                // nothing.
                if (getShieldListBean.getDatas().getShieldInfoCount() != dataBeanLists.size()) {
                    dataBeanLists.addAll(getShieldListBean.getDatas().getShieldInfoList());
                    eleShieldListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                onListFailed();
            }
        });

    }

    /** A failed load steps pageNo back and stops both spinners, while the views are still bound. */
    private void onListFailed() {
        // Page 1 is never decremented, so pageNo stays at 1 or more.
        if (pageNo > 1) {
            pageNo--;
        }
        if (swipeToLoadLayout == null) {
            return;
        }
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * msg is the dialog body and string its title; yes deletes and then dismisses, no only
     * dismisses.
     */
    private void showDialogs(String msg, String string, final int position, final String deviceId) {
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
    public void deleteMonitor(final int postion, String shiuuid) {
        String account = null;
        // Role type "3" sends the installation account; every other role sends the normal account.
        if (!"3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
            account = SharePrefrenceUtils.getInstance().getAccount();
        } else {
            account = SharePrefrenceUtils.getInstance().getInstallationAccount();
        }
        InstallWokerApi.deleteShild(shiuuid, account, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(activity, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String t) {
                LoadingDialog.dimiss();
                Map map = new Gson().fromJson(t, Map.class);
                // A resultCode of "1" shows the failure toast and keeps the row; any other value,
                // including a missing one, counts as success.
                if ("1".equals(map.get("resultCode"))) {
                    ToastUtils.show(activity, getString(R.string.failed));
                } else {
                    ToastUtils.show(activity, getString(R.string.delete_success));
                    // Removes by the position captured when the dialog opened; for example,
                    // position 4 removes the fifth row.
                    dataBeanLists.remove(postion);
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
        // Releases the view bindings; afterwards swipeToLoadLayout is null, which the request
        // callbacks check.
        unbinder.unbind();
    }

    @Override
    public void onItemClickListner(int position) {
        Intent intent = new Intent();
        // The record's shiuuid is passed to the detail screen as a string under "uuid".
        intent.putExtra("uuid", String.valueOf(dataBeanLists.get(position).getShiuuid()));
        intent.setClass(activity, EleShieldDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDeleteItemListener(int position) {
        showDialogs("\u786e\u5b9a\u5220\u9664\u6b64\u8bbe\u5907\u5417\uff1f", "\u8b66\u544a", position, dataBeanLists.get(position).getShiuuid());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @OnClick(R.id.search_message)
    public void onViewClicked() {
         // Search restarts at page 1 with whatever text the field holds now.
         pageNo = 1;
         dataBeanLists.clear();
         eleShieldListAdapter.notifyDataSetChanged();
            getList();
    }
}
