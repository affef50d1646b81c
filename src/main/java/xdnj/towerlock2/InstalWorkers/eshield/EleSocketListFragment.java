/*
 * Shows a paged, searchable list of shield devices fetched through InstallWokerApi, with
 * pull-to-refresh, load-more, a detail screen on tap and deletion after confirmation. Every load
 * goes through getList, which sends the shared pageNo and the search box text and appends the
 * returned page to dataBeanLists. Refresh, a search click and clearing the search box reset pageNo
 * to 1 and empty the list before loading, while load-more raises pageNo. Views are bound in
 * onCreateView and unbound in onDestroyView, and initData uses the bound views.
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

/**
 * description:设备列表
 */

public class EleSocketListFragment extends BaseFragment implements EleShieldListAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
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
    private CustomDialog customDialog;
    private View view;
    EleShieldListAdapter eleShieldListAdapter;//adapter
    GetShieldListBean getShieldListBean;
    /**
     * The page number sent with each request starts at 1, is reset to 1 whenever the list is
     * cleared, and is raised by load-more.
     */
    int pageNo = 1;
    String companyId;
    /**
     * Holds every row loaded since the last reset, and positions from the adapter callbacks are
     * used as indexes into it.
     */
    List<GetShieldListBean.DatasBean.ShieldInfoListBean> dataBeanLists = new ArrayList<>();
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

    private void editMessageClick() {
        editMessage.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied box triggers a reload, so typing alone sends no request, and
                // clearing it reloads page 1 with empty search text.
                if ("".equals(s) || s.length() == 0) {
                    pageNo = 1;
                    dataBeanLists.clear();
                    eleShieldListAdapter.notifyDataSetChanged();
                    getList();

                }
            }
        });
    }

    //重置布局
    private void initRecyclerView() {
        // The adapter's last argument is true only when the intent's "from" extra is not "HOME"
        // and the stored delete-device limit is "0".
        from = (String) activity.getIntent().getSerializableExtra("from");
        if ("HOME".equals(from)) {
            eleShieldListAdapter = new EleShieldListAdapter(activity, dataBeanLists, R.layout.item_shield_list, false);

        } else {
            if ("0".equals(SharePrefrenceUtils.getInstance().getDeleteDeviceLimit())) {
                eleShieldListAdapter = new EleShieldListAdapter(activity, dataBeanLists, R.layout.item_shield_list, true);

            } else {
                eleShieldListAdapter = new EleShieldListAdapter(activity, dataBeanLists, R.layout.item_shield_list, false);

            }
        }

        // The adapter and listeners are attached before the first getList so its response has an
        // adapter and layout to update.
        swipeTarget.setAdapter(eleShieldListAdapter);
        eleShieldListAdapter.setOnItemClickListner(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        getList();

    }

    @Override
    public void onLoadMore() {
        // Example: after pages 1 and 2, pageNo becomes 3 and that page is appended behind them,
        // and a failed load steps it back to 2.
        pageNo++;
        getList();

    }

    @Override
    public void onRefresh() {
        // The list is cleared before the request because onSuccess only appends, and old rows
        // would otherwise stay ahead of the new first page.
        pageNo = 1;
        dataBeanLists.clear();
        eleShieldListAdapter.notifyDataSetChanged();
        getList();

    }

    public void getList() {
        // Role type "3" sends the installation company id instead of the account's company id.
        if (!"3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
            companyId = SharePrefrenceUtils.getInstance().getCompanyid();
        } else {
            companyId = SharePrefrenceUtils.getInstance().getInstallationCompanyid();

        }

        // pageNo and the current search text are read at call time, so whichever reset or
        // increment came just before decides what is requested.
        InstallWokerApi.getShieldInfoList(companyId, SharePrefrenceUtils.getInstance().getAccount(), "2", pageNo, editMessage.getText().toString(), new BaseCallback() {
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
                // A null layout means the views were unbound while the request was pending, so
                // nothing is updated.
                if (swipeToLoadLayout == null) {
                    return;
                }
                // Both spinners are stopped because the same response can end either a refresh or
                // a load-more.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                getShieldListBean = new Gson().fromJson(data, GetShieldListBean.class);
                // A page is appended only while the server's total count differs from the number
                // held. Example: with a total of 25 and 20 held, the page is appended. Once 25 are
                // held, later responses add nothing.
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
        // Example: a failed load of page 3 leaves pageNo at 2, so the next load-more asks for page
        // 3 again, while page 1 stays at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
        }
    }


    private void showDialogs(String msg, String title, int position, String deviceId) {
        CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(msg);
        // position and deviceId are captured when the dialog opens, and deletion runs only on the
        // confirm button.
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
        // The account sent with the delete follows the same role rule as getList, with role "3"
        // using the installation account.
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
                // A resultCode of "1" is shown as failure. Any other value, including a missing
                // one, counts as success and removes the row locally without reloading.
                if ("1".equals(map.get("resultCode"))) {
                    ToastUtils.show(activity, getString(R.string.failed));

                } else {
                    ToastUtils.show(activity, getString(R.string.delete_success));

                    // Precondition: position must still point at the same row as when the dialog
                    // opened, since the list may have been reloaded in between.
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
        // unbind throws on a second call, so each onDestroyView must match one binding made in
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onItemClickListner(int position) {
        Intent intent = new Intent();
        // The row's getShiuuid value is sent as a string under the "uuid" extra.
        intent.putExtra("uuid", String.valueOf(dataBeanLists.get(position).getShiuuid()));
        intent.setClass(activity, EleShieldDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDeleteItemListener(int position) {
        showDialogs("确定删除此设备吗？", "警告", position, dataBeanLists.get(position).getShiuuid());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @OnClick(R.id.search_message)
    public void onViewClicked() {
        // A search click uses the same reset as onRefresh, restarting at page 1 with the box's
        // current text.
        pageNo = 1;
        dataBeanLists.clear();
        eleShieldListAdapter.notifyDataSetChanged();
        getList();
    }
}
