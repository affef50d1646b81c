/*
 * Shows a paged, pull-to-refresh list of users bound to keys, and lets the user unbind one or open
 * a bind screen for it. getKeyUserData posts the company id, a fixed type, the search text and the
 * page number to the server. Each response is added to beanList, and the whole of beanList is
 * copied into jsonBeanList, which the adapter displays. Refresh, load-more, a key_search event and
 * a successful unbind each reset or advance pageNo before calling getKeyUserData again. A failed
 * request rolls pageNo back and stops the swipe spinners. EventBus registration lasts from
 * onCreate to onDestroy, while the bound views exist only from onCreateView to onDestroyView.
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

public class UnbindKeyFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private CustomDialog customDialog;
    private KeyDistributionAdapter distributionAdapter;
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    /**
     * One-based page that is requested next. onLoadMore raises it; refresh, search and a
     * successful unbind set it back to 1; failed requests step it back down.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String account;
    private String name;
    private String phone;
    /**
     * Search text from the last key_search event, sent as the param field. It stays null until
     * such an event arrives.
     */
    String param;
    private SelectDialog dialog;
    private int type = 1;
    private boolean noChage;
    private String text;
    /**
     * Collects every row received since the last page-1 response. jsonBeanList is rebuilt from it
     * on each successful response.
     */
    List<UserKeyBean.DataListBean> beanList = new ArrayList<>();
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    Unbinder unbinder;
    private static int TYPE = 3;
    /**
     * Total row count reported by the last successful list response. onLoadMore compares it with
     * pageNo * pageSize.
     */
    int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. The first page is requested here, before any
        // view exists, and the success callback creates the adapter if initData has not done so
        // yet.
        EventBus.getDefault().register(this);
        getKeyUserData();
    }

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.activity_view_rke_fragment, null);
        return view;
    }
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is shown only while the activity is not finishing, but it is stored and
        // returned either way.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void initRecyclerView() {
        distributionAdapter = new KeyDistributionAdapter(activity, jsonBeanList, R.layout.key_distrubution_item);
        swipeTarget.setAdapter(distributionAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        //点击分配解绑
        distributionAdapter.setOnItemClickListner(new KeyDistributionAdapter.OnItemClickListner() {
            @Override
            public void onUnbindOrAddClick(View v, int position, int num) {
                // The row builder in onSuccess passes the bean's otherAccount to setAccount and
                // its account to setOtherAccount, and this handler reads them back with the
                // opposite getters. The account stored here is what unBindKeyUserData later sends.
                account = jsonBeanList.get(position).getOtherAccount();
                name =jsonBeanList.get(position).getUserName();
               phone = jsonBeanList.get(position).getAccount();
                // A num of 0 asks for confirmation before unbinding. Any other value opens
                // BindKeyActivity with the row's account, name and phone as extras.
                if (num==0){
                    showMyDialoges(getString(R.string.confirm_unbinding),getString(R.string.point));
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("account",account);
                    intent.putExtra("name",name);
                    intent.putExtra("phone",phone);
                    intent.setClass(activity, BindKeyActivity.class);
                    startActivity(intent);
                }
            }
        });
        distributionAdapter.notifyDataSetChanged();
    }
    private void showMyDialoges(String message, String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Sends the unbind request for the account stored by the last row click, then
                // closes the dialog without waiting for the response.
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

    private void unBindKeyUserData(){
        String port = "key/deleteUserBindKey";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getCompanyid());
        requestParam.putStr("account",account );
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
                // Result code "0" reloads from page 1 so the removed row disappears. "1" only
                // shows a failure toast. Any other code just ends with the loading dialog closed.
                if ("0".equals(resultCodeBean.getResultCode())){
                    pageNo = 1;
                    getKeyUserData();
                    ToastUtils.show(activity,activity.getString(R.string.success));
                }
                if ("1".equals(resultCodeBean.getResultCode())){
                    ToastUtils.show(activity,activity.getString(R.string.failed));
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
        pageNo = 1;
        // Clearing and notifying here empties the list on screen while page 1 is fetched. beanList
        // is cleared in onSuccess, because pageNo is then 1.
        jsonBeanList.clear();
        distributionAdapter.notifyDataSetChanged();
        getKeyUserData();
    }

    @Override
    public void onLoadMore() {
        // Loads the next page only while rows remain. For example, with count 25 and pageSize 10:
        // on page 1, 10 < 25, so page 2 is fetched; on page 2, 20 < 25, so page 3 is fetched; on
        // page 3 the product is 30, so the spinners stop instead.
        if (pageNo * pageSize < count) {
            pageNo++;
            getKeyUserData();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
        }
    }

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
                // Undoes the increment made by onLoadMore, so the same page is requested again on
                // the next load-more. Page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                // unbind nulls the views in onDestroyView, so a response that arrives after that
                // must not touch them.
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
                // jsonBeanList is refilled from the full beanList below rather than having only
                // the new page appended, so it is cleared first.
                jsonBeanList.clear();
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                UserKeyBean userKeyBean = gson.fromJson(data, UserKeyBean.class);
                count=userKeyBean.getCount();
                List<UserKeyBean.DataListBean> dataList = userKeyBean.getDataList();
                // A page-1 response replaces the earlier rows; later pages add to them.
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
                // With nothing loaded the adapter is notified of the emptied list and this returns.
                if (beanList.isEmpty()) {
                    distributionAdapter.notifyDataSetChanged();
                    return;
                }
                // One row is built for each bean collected so far. After page 3 arrives, all of
                // its rows and those of pages 1 and 2 are created again.
                for (int i = 0; i < beanList.size(); i++) {
                    JsonBean jsonBean = new JsonBean();
                    jsonBean.setAccount(beanList.get(i).getOtherAccount());
                    jsonBean.setKeyNum(beanList.get(i).getBluetoothId());
                    jsonBean.setUserName(beanList.get(i).getUserName());
                    jsonBean.setKeyState(beanList.get(i).getKeyState());
                    jsonBean.setOtherAccount(beanList.get(i).getAccount());
                    jsonBeanList.add(jsonBean);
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
        // Only key_search events are handled. Each clears the collected rows and restarts from
        // page 1, using the event's message as the search text.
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
        // Creates the adapter and sets up the list. If a list response has already arrived,
        // onSuccess has created an adapter, and this call replaces it with a new one over the same
        // jsonBeanList.
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends delivery of search events once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view from BaseFragment. The returned unbinder is
        // kept so that onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound views. The network callbacks check swipeToLoadLayout for null
        // because they may complete after this.
        unbinder.unbind();
    }
}
