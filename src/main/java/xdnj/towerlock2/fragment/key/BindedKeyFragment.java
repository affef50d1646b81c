/*
 * Shows a paged list of users bound to keys, with pull-to-refresh, load-more, search and
 * unbinding. onCreate registers with EventBus and fetches page 1. getKeyUserData posts the company
 * id, type, search text and paging, keeps every fetched page in beanList, and rebuilds
 * jsonBeanList for the adapter that initRecyclerView sets up. Refresh, search events and a
 * successful unbind reset pageNo to 1 before fetching; load-more advances it only while rows
 * remain, and a failed fetch rolls it back. Tapping a row either confirms and unbinds, or opens
 * BindKeyActivity with that row's details.
 */
package xdnj.towerlock2.fragment.key;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import xdnj.towerlock2.activity.BindKeyActivity;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.bean.UserKeyBean;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.fragment.BaseFragment;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.adapter.KeyDistributionAdapter;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.UiUtils;

public class BindedKeyFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * These hold the account, name and phone of the last tapped row. account is what
     * unBindKeyUserData sends.
     */
    private String account;
    private String name;
    private String phone;
    /**
     * Holds the display rows for the adapter. Each successful fetch empties this list in place and
     * rebuilds it from beanList, then calls notifyDataSetChanged.
     */
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    private SelectDialog dialog;
    private KeyDistributionAdapter distributionAdapter;
    private String text;
    /**
     * This is a 1-based page index. pageNo * pageSize compared with count decides whether more
     * pages remain.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * This static value is sent as the request's type field on every fetch.
     */
    private static int TYPE = 2;
    private boolean noChage;
    /**
     * Holds the total row count reported by the last successful fetch. It starts at 0, so
     * load-more only stops the spinners until a fetch succeeds.
     */
    int count;
    private int type = 1;
    private CustomDialog customDialog;
    /**
     * Holds the search text from the last key_search event. It is null until such an event
     * arrives.
     */
    String param;

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The first fetch starts before the view exists. onSuccess builds the adapter itself if it
        // is still null when the reply arrives.
        getKeyUserData();
    }

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.activity_view_rke_fragment, null);
        return view;
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Creates a new adapter over jsonBeanList on every call and wires both swipe listeners to this
     * fragment. It also sets the row click handler. initData calls it, and so does a successful
     * fetch that finds no adapter.
     */
    private void initRecyclerView() {
        distributionAdapter = new KeyDistributionAdapter(activity, jsonBeanList, R.layout.key_distrubution_item);
        swipeTarget.setAdapter(distributionAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        distributionAdapter.setOnItemClickListner(new KeyDistributionAdapter.OnItemClickListner() {
            @Override
            public void onUnbindOrAddClick(View v, int position, int num) {
                // The row's otherAccount holds the server's account and its account holds the
                // server's otherAccount, because onSuccess swaps them. These lines read the
                // server-side values back out.
                account = jsonBeanList.get(position).getOtherAccount();
                name = jsonBeanList.get(position).getUserName();
                phone = jsonBeanList.get(position).getAccount();
                // num 0 means unbind, which asks for confirmation first. Any other value opens
                // BindKeyActivity with the tapped row's details.
                if (num == 0) {
                    showMyDialoges(getString(R.string.confirm_unbinding), getString(R.string.point));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("account", account);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    intent.setClass(activity, BindKeyActivity.class);
                    startActivity(intent);
                }
            }
        });
        distributionAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a confirm dialog: OK sends the unbind request and then dismisses; Cancel only
     * dismisses.
     */
    private void showMyDialoges(String message, String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                unBindKeyUserData();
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

    /**
     * Posts the company id and the tapped row's account. A loading dialog is shown before the
     * request, and failure, error and success each dismiss it.
     */
    private void unBindKeyUserData() {
        String port = "key/deleteUserBindKey";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getCompanyid());
        requestParam.putStr("account", account);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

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
                LogUtils.e(data);
                Gson gson = new Gson();
                ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);
                // Code "0" reloads from page 1 and "1" shows a failure; any other code gives no
                // feedback.
                if ("0".equals(resultCodeBean.getResultCode())) {
                    pageNo = 1;
                    getKeyUserData();
                    ToastUtils.show(activity, activity.getString(R.string.success));
                }
                if ("1".equals(resultCodeBean.getResultCode())) {
                    ToastUtils.show(activity, activity.getString(R.string.failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

            }
        });
    }

    @Override
    public void onRefresh() {
        // Empties the visible rows at once so the list clears while page 1 reloads. beanList is
        // cleared later in onSuccess because pageNo is 1 by then.
        pageNo = 1;
        jsonBeanList.clear();
        distributionAdapter.notifyDataSetChanged();
        getKeyUserData();
    }

    @Override
    public void onLoadMore() {
        // Example with pageSize 10 and count 25: page 1 gives 10 < 25, so page 2 is fetched; then
        // 20 < 25, so page 3 is fetched. At page 3, 30 < 25 is false, so only the spinners are
        // stopped.
        if (pageNo * pageSize < count) {
            pageNo++;
            getKeyUserData();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
        }

    }

    /**
     * Keeps the raw rows of every page fetched since the last reset. Page 1 clears it and later
     * pages append to it.
     */
    List<UserKeyBean.DataListBean> beanList = new ArrayList<>();

    /**
     * Requests page pageNo, filtered by param. The loading dialog is not shown here, but every
     * callback still dismisses it.
     */
    private void getKeyUserData() {
        String port = "key/getUserBindKeyList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getCompanyid());
        requestParam.putInt("type", TYPE);
        requestParam.putStr("param", param);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // Undoes the increment made by onLoadMore so that a retry asks for the same page.
                // Page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                // The bound views may be null when the reply arrives, for example after
                // onDestroyView has cleared them.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                }

            }

            @Override
            public void onSuccess(Response response, String data) {
                if (distributionAdapter == null) {
                    initRecyclerView();
                }
                // jsonBeanList is emptied and rebuilt from all of beanList below, so this step
                // does not repeat earlier pages' rows.
                jsonBeanList.clear();
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                UserKeyBean userKeyBean = gson.fromJson(data, UserKeyBean.class);
                count = userKeyBean.getCount();
                List<UserKeyBean.DataListBean> dataList = userKeyBean.getDataList();
                // Page 1 replaces the kept rows and later pages append. For example, after pages 1
                // and 2 of 10 rows each, beanList holds 20 rows.
                if (pageNo == 1) {
                    beanList.clear();
                }
                LoadingDialog.dimiss();
                if (dataList != null) {
                    beanList.addAll(dataList);
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                }
                // Display rows are rebuilt from every kept page, and the adapter is told even when
                // nothing came back.
                if (beanList.size() != 0) {
                    for (int i = 0; i < beanList.size(); i++) {
                        JsonBean jsonBean = new JsonBean();
                        // account and otherAccount are swapped between the server bean and the
                        // display row. The click handler swaps them back.
                        jsonBean.setAccount(beanList.get(i).getOtherAccount());
                        jsonBean.setKeyNum(beanList.get(i).getBluetoothId());
                        jsonBean.setUserName(beanList.get(i).getUserName());
                        jsonBean.setKeyState(beanList.get(i).getKeyState());
                        jsonBean.setOtherAccount(beanList.get(i).getAccount());
                        jsonBeanList.add(jsonBean);
                    }
                }
                distributionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (pageNo > 1) {
                    pageNo--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                }

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // A key_search event resets to page 1 with the message text as the new filter and fetches
        // again. Other tags are ignored. The handler runs on the main thread.
        if ("key_search".equals(messageEvent.getTag())) {
            beanList.clear();
            pageNo = 1;
            param = messageEvent.getMessage().toString();
            getKeyUserData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Builds the list once the view is bound. It creates a fresh adapter even if an earlier
        // fetch has already made one.
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =super.onCreateView(inflater,container,savedInstanceState);
        // Fills the annotated view fields from the inflated root. The unbinder stored here clears
        // them in onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
