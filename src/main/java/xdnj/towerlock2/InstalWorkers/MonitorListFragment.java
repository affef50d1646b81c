/*
 * Shows a paged, searchable list of monitoring terminals, with detail navigation and deletion.
 * initData installs the search listeners and sets up the RecyclerView, which ends by loading page
 * 1. Every load goes through getMonitorList. It picks a company id by role and requests page
 * pageNo of 10 rows with the current search text. It then appends the parsed rows to
 * dataBeanLists, the list given to the adapter. Refresh, clearing the search box and tapping
 * search reset pageNo to 1 and clear the list first. Load-more advances pageNo and rolls it back
 * if the request fails.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import xdnj.towerlock2.InstalWorkers.adapter.MonitorListAdapter;
import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.InstalWorkers.api.MonitorListBean;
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

public class MonitorListFragment extends BaseFragment implements MonitorListAdapter.OnItemClickListner, OnRefreshListener, OnLoadMoreListener {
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
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    private View view;
    MonitorListAdapter monitorListAdapter;
    /**
     * One-based number of the page most recently requested.
     */
    int pageNo = 1;
    MonitorListBean monitorListBean = new MonitorListBean();
    /**
     * Holds the rows of every page loaded so far. The fragment changes this list and then calls
     * notifyDataSetChanged.
     */
    List<MonitorListBean.PageDataBean.DataBean> dataBeanLists = new ArrayList<>();
    String companyId;
    private CustomDialog customDialog;
    String from;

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

    /**
     * @Description: 编辑框的显示情况
     */
    private void editMessageClick() {
        editMessage.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the search box becomes empty, the list restarts from page 1 using the
                // now-empty search text.
                if ("".equals(s) || s.length() == 0) {
                    pageNo = 1;
                    dataBeanLists.clear();
                    getMonitorList();
                }
            }
        });
        searchMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button ignores blank or whitespace-only input. Note that
                // getMonitorList sends the text untrimmed.
                if (!"".equals(editMessage.getText().toString().trim())) {
                    pageNo = 1;
                    dataBeanLists.clear();
                    getMonitorList();
                }
            }
        });
    }

    /**
     * @Description: 初始化 recyclerView
     */
    private void initRecyclerView() {
        from = (String) activity.getIntent().getSerializableExtra("from");
        // The four-argument constructor with false is used when the activity was opened from HOME,
        // or when the delete-device limit is anything but "0". The three-argument constructor is
        // used only outside HOME with a limit of "0".
        if ("HOME".equals(from)){
            monitorListAdapter = new MonitorListAdapter(activity, dataBeanLists, R.layout.item_monitor_list,false);
        }else{
            if ("0".equals(SharePrefrenceUtils.getInstance().getDeleteDeviceLimit())) {
                monitorListAdapter = new MonitorListAdapter(activity, dataBeanLists, R.layout.item_monitor_list);
            } else {
                monitorListAdapter = new MonitorListAdapter(activity, dataBeanLists, R.layout.item_monitor_list, false);
            }
        }
        swipeTarget.setAdapter(monitorListAdapter);
        monitorListAdapter.setOnItemClickListner(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The first load runs only after the adapter and both swipe listeners are in place, so its
        // result is displayed and the gestures work.
        getMonitorList();
    }


    @Override
    public void onLoadMore() {
        // Example: after page 2 is loaded, load-more requests page 3. If that request fails,
        // pageNo returns to 2, so the next load-more asks for page 3 again.
        pageNo += 1;
        getMonitorList();
    }

    @Override
    public void onRefresh() {
        // The list is cleared before the request, so the fresh page replaces the old rows instead
        // of being appended to them.
        pageNo = 1;
        dataBeanLists.clear();
        getMonitorList();
    }

    /**
     * @Description: 获取终端列表
     */
    public void getMonitorList() {
        // Role type "3" uses the installation company id. Any other role, including a missing one,
        // uses the regular company id.
        if (!"3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
            companyId = SharePrefrenceUtils.getInstance().getCompanyid();
        } else {
            companyId = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        }
        InstallWokerApi.getMonitorListApi(companyId, pageNo, 10, editMessage.getText().toString(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(activity, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // The rollback applies only above page 1, so pageNo never drops below 1.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                // Both swipe indicators are stopped whichever gesture started the request.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                monitorListBean = new Gson().fromJson(data, MonitorListBean.class);
                // Rows are appended, so an empty page leaves the list unchanged while pageNo stays
                // advanced.
                dataBeanLists.addAll(monitorListBean.getPageData().getData());
                monitorListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClickListner(View v, int position) {
        Intent intent = new Intent();
        // position indexes dataBeanLists directly, so the adapter's rows must be in the same order
        // as this list.
        intent.putExtra("deviceID", String.valueOf(dataBeanLists.get(position).getDeviceId()));
        intent.setClass(activity, MonitorDetaisActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDeleteListner(View v, int position) {
        // Nothing is deleted yet. The device id and position are captured now and used only if the
        // user confirms.
        showDialogs(getString(R.string.Determine_the_Delete_Device), getString(R.string.warning), position, String.valueOf(dataBeanLists.get(position).getDeviceId()));
    }

    /**
     * @Description: 展示删除dialog
     */
    private void showDialogs(final String message, final String title, final int position, final String deviceId) {
        // This local dialog is the instance both buttons dismiss. It is a separate object from the
        // field of the same name.
        final CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok),
                new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        deleteMonitor(position, deviceId);
                        customDialog.dismiss();
                    }
                });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel),
                new CustomDialog.onNoOnclickListener() {

                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
        customDialog.show();
    }

    /**
     * @Description: 删除监控终端
     */
    public void deleteMonitor(final int position, final String deviceId) {
        // Deletion always uses getCompanyid, unlike getMonitorList, which chooses the company id
        // by role.
        InstallWokerApi.deleteMonitorApi(SharePrefrenceUtils.getInstance().getCompanyid(), deviceId, new BaseCallback() {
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
                // Only a resultCode equal to the string "1" is reported as failure. Any other
                // value, or none, shows success and removes the row at the position captured when
                // the dialog opened.
                if ("1".equals(map.get("resultCode"))) {
                    ToastUtils.show(activity, getString(R.string.failed));
                } else {
                    ToastUtils.show(activity, getString(R.string.delete_success));
                    // The row is removed locally rather than reloaded from the server, and pageNo
                    // is left unchanged.
                    dataBeanLists.remove(position);
                    monitorListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the root view that the base class created, and keeps the unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
