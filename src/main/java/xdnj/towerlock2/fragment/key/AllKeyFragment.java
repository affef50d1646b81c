/*
 * Shows a paged list of users bound to keys for the stored company, with pull-to-refresh,
 * load-more, search and unbinding. getKeyUserData posts the page request. Its success callback
 * appends the page to beanList and rebuilds jsonBeanList, which the adapter renders, from all
 * pages kept so far. Refresh, search events and a successful unbind reset pageNo to 1 so that the
 * next success starts over, while load-more raises pageNo until count is reached. An item click
 * either confirms an unbind through a dialog or opens BindKeyActivity for the chosen row.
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

/**
 * 全部钥匙
 */

public class AllKeyFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * The generated view binder fills these four fields in onCreateView and nulls them in
     * onDestroyView, so outside that window they are null.
     */
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The rows the adapter shows; it is refilled from beanList on each successful load and emptied
     * at once on refresh.
     */
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    private KeyDistributionAdapter distributionAdapter;
    /**
     * The 1-based page sent with the next request. Only onLoadMore raises it, and a failed request
     * steps it back, so a retry asks for the same page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int type = 1;
    private static int TYPE = 1;
    private CustomDialog customDialog;
    private SelectDialog dialog;

    private String name;
    private String text;
    private String phone;
    private String account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so search events reach onMoonEvent for
        // the fragment's whole life. The first page is requested before onCreateView has run, and
        // its success callback builds the adapter if none exists yet.
        EventBus.getDefault().register(this);
        getKeyUserData();
    }


    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.activity_view_rke_fragment, null);
        return view;
    }

    /**
     * 弹框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {

        // Kept in a field and shown only while the host activity is not finishing; the dialog is
        // returned either way.
        dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names);

        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    private void initRecyclerView() {
        // Builds a new adapter over jsonBeanList and makes this fragment the refresh and load-more
        // listener. It runs from initData, and also from a successful load when no adapter exists
        // yet.
        distributionAdapter = new KeyDistributionAdapter(activity, jsonBeanList, R.layout.key_distrubution_item);
        swipeTarget.setAdapter(distributionAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        distributionAdapter.setOnItemClickListner(new KeyDistributionAdapter.OnItemClickListner() {
            @Override
            public void onUnbindOrAddClick(View v, int position, int ischeck) {
                // getKeyUserData fills the row's otherAccount from the server's account and its
                // account from the server's otherAccount. So account here holds the server's
                // account value and phone holds its otherAccount.
                account = jsonBeanList.get(position).getOtherAccount();
                name = jsonBeanList.get(position).getUserName();
                phone = jsonBeanList.get(position).getAccount();
                // An ischeck of 0 asks to confirm an unbind of the stored account; any other value
                // opens BindKeyActivity with the three extras.
                if (ischeck == 0) {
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

    private void showMyDialoges(String message, String title) {
        // Only the yes button sends the unbind request; both buttons dismiss the dialog.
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
     * 解绑钥匙
     */
    private void unBindKeyUserData() {

        // Uses the account field from the last item click, so this request must follow
        // onUnbindOrAddClick.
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
                // Failure and error only hide the loading dialog and leave the list as it is.
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);
                // Only "0" reloads the list from page 1 with the current search text. "1"
                // shows a failure toast, and any other code shows nothing.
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
        // beanList is not cleared here. The next success with pageNo 1 clears it before adding
        // rows, while the visible rows are emptied at once.
        pageNo = 1;
        jsonBeanList.clear();
        distributionAdapter.notifyDataSetChanged();
        getKeyUserData();
    }

    @Override
    public void onLoadMore() {
        // Example with count 23 and pageSize 10. On page 1, 10 < 23, so page 2 loads; on page 2,
        // 20 < 23, so page 3 loads. On page 3, 30 < 23 is false, so only the spinners stop.
        if (pageNo * pageSize < count) {
            pageNo++;
            getKeyUserData();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * The search text from the last key_search event, sent as the request's param; it is null
     * until such an event arrives.
     */
    String param;
    /**
     * The raw rows of every page loaded since the last reset to page 1, used to rebuild
     * jsonBeanList.
     */
    List<UserKeyBean.DataListBean> beanList = new ArrayList<>();

    /**
     * The total row count from the last successful response; onLoadMore uses it to decide whether
     * another page exists.
     */
    int count;

    /**
     * 请求钥匙用户数据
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
                LoadingDialog.show(activity, "");
            }


            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // Undoes the increment made by onLoadMore so that the same page is requested next
                // time; page 1 is never stepped below.
                if (pageNo > 1) {
                    pageNo--;
                }
                // The views may already be unbound when the response arrives, so the spinners are
                // stopped only while the layout is bound.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                // Builds the adapter on a success when none exists yet, so there is one to notify
                // below.
                if (distributionAdapter == null) {
                    initRecyclerView();
                }
                jsonBeanList.clear();
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                UserKeyBean userKeyBean = gson.fromJson(data, UserKeyBean.class);
                count = userKeyBean.getCount();
                List<UserKeyBean.DataListBean> dataList = userKeyBean.getDataList();
                // Page 1 starts over, so pages kept from an earlier refresh, search or unbind are
                // dropped before the new rows are added.
                if (pageNo == 1) {
                    beanList.clear();
                }
                LoadingDialog.dimiss();
                if (dataList != null) {
                    // A null dataList leaves beanList unchanged, so the rows are rebuilt from the
                    // earlier pages only.
                    beanList.addAll(dataList);
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                }
                // Display rows are rebuilt from every kept page whenever any rows are kept.
                if (beanList.size() != 0) {
                    for (int i = 0; i < beanList.size(); i++) {
                        JsonBean jsonBean = new JsonBean();
                        jsonBean.setAccount(beanList.get(i).getOtherAccount());
                        jsonBean.setKeyNum(beanList.get(i).getBluetoothId());
                        jsonBean.setUserName(beanList.get(i).getUserName());
                        jsonBean.setKeyState(beanList.get(i).getKeyState());
                        jsonBean.setOtherAccount(beanList.get(i).getAccount());
                        jsonBeanList.add(jsonBean);

                    }
                }
                // the list was cleared above, so the adapter must be told even when nothing came back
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
        // Only key_search events are handled. The kept pages are dropped and the first page is
        // fetched with the message as the search text.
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
        // Builds the adapter and listeners, replacing any adapter an earlier successful load
        // already built.
        initRecyclerView();
    }

    private boolean noChage;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }


    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the four view fields; the Unbinder is kept so that onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields, which is why the network callbacks check swipeToLoadLayout for
        // null.
        unbinder.unbind();
    }
}
