/*
 * Shows a searchable list of cameras for the user's company in a RecyclerView with pull-to-refresh
 * and load-more, and opens, edits or deletes an entry from its row. Resume, refresh, search,
 * clearing the search text and load-more all lead to getMonitorList. Its callback appends server
 * results to dataBeanLists, the list the adapter was built with, and then notifies the adapter.
 * pageNo and dataBeanLists are the shared state, and the reload paths reset or clear them before
 * the request. Views are bound in onCreateView and released in onDestroyView, which is why the
 * request callbacks check swipeToLoadLayout for null.
 */
package xdnj.towerlock2.InstalWorkers;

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

import xdnj.towerlock2.InstalWorkers.adapter.CamareListAdapter;
import xdnj.towerlock2.InstalWorkers.api.CamareListBean;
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

public class CarameListFragment extends BaseFragment implements CamareListAdapter.OnItemClickListner, OnRefreshListener, OnLoadMoreListener {
    private View view;
    private CustomDialog customDialog;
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
     * Built in initRecyclerView with dataBeanLists; each change to that list here is followed by
     * notifyDataSetChanged on this adapter.
     */
    CamareListAdapter camareListAdapter;
    String companyId;
    //区分跳转
    String from;
    /**
     * Starts at 1; reset to 1 on resume, refresh and the search click, and raised by one on each
     * load-more.
     */
    int pageNo = 1;
    CamareListBean camareListBean = new CamareListBean();
    /**
     * Row data for the adapter; the positions passed to the item callbacks index into this list.
     */
    List<CamareListBean.ListBean> dataBeanLists = new ArrayList<>();

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.fragment_monitor_list, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from AddCamareActivity, restarts from page 1 with an
        // empty list and refetches.
        pageNo = 1;
        dataBeanLists.clear();
        getMonitorList();
    }

    @Override
    public void initData() {
        super.initData();
        editMessageClick();
        initRecyclerView();
        // setOnClickListener keeps only one listener, so this one replaces the one set in
        // editMessageClick: a search click reloads from page 1 even when the text is empty.
        searchMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                dataBeanLists.clear();
                getMonitorList();
            }
        });
    }

    Unbinder unbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void editMessageClick() {
        // Clearing the search box reloads at once with an empty filter; non-empty text waits for a
        // search click.
        editMessage.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if ("".equals(charSequence) || charSequence.length() == 0) {
                    dataBeanLists.clear();
                    getMonitorList();
                }
            }
        });

        // Ignores clicks on blank or whitespace-only text; initData replaces this listener right
        // after editMessageClick returns.
        searchMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(editMessage.getText().toString().trim())) {
                    dataBeanLists.clear();
                    getMonitorList();
                }
            }
        });
    }


    private void initRecyclerView() {
        from = (String) activity.getIntent().getSerializableExtra("from");
        // The three-argument adapter is used only when the list was not opened from "HOME" and the
        // stored delete-device limit is "0". A null from counts as not "HOME". Every other case
        // passes false as the fourth argument.
        if (!"HOME".equals(from) && "0".equals(SharePrefrenceUtils.getInstance().getDeleteDeviceLimit())) {
            camareListAdapter = new CamareListAdapter(activity, dataBeanLists, R.layout.item_camare_list);
        } else {
            camareListAdapter = new CamareListAdapter(activity, dataBeanLists, R.layout.item_camare_list, false);
        }
        swipeTarget.setAdapter(camareListAdapter);
        camareListAdapter.setOnItemClickListner(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        // The fragment itself answers both swipe gestures, through onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }


    @Override
    public void onLoadMore() {
        // Advances the page and requests again; the rows already shown stay, and onSuccess appends
        // the new ones.
        pageNo = pageNo + 1;
        getMonitorList();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh discards the loaded rows and starts over at page 1.
        pageNo = 1;
        dataBeanLists.clear();
        getMonitorList();
    }

    public void getMonitorList() {
        // Role type "3" reads the installation company id; any other role, including an unset one,
        // reads the company id.
        if (!"3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
            companyId = SharePrefrenceUtils.getInstance().getCompanyid();
        } else {
            companyId = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        }
        // The current search text is sent as it stands, so an empty box sends an empty filter.
        InstallWokerApi.getCameratInfoList(companyId, editMessage.getText().toString(), null, null, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(activity, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // unbind in onDestroyView nulls the bound fields, so a response arriving after
                // that only closes the loading dialog.
                if (swipeToLoadLayout == null) {
                    return;
                }
                // Both indicators are stopped because either gesture may have started this
                // request.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                if (swipeToLoadLayout == null) {
                    return;
                }
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                camareListBean = new Gson().fromJson(data, CamareListBean.class);
                // Rows are appended only while the server's total count differs from the number of
                // rows held. With a count of 25 and 25 rows held, nothing is added; after a clear
                // (0 rows), the whole returned list is added.
                if (camareListBean.getCount() != dataBeanLists.size()) {
                    dataBeanLists.addAll(camareListBean.getList());
                    camareListAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (swipeToLoadLayout == null) {
                    return;
                }
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onItemClickListner(View v, int position) {
        Intent intent = new Intent();
        // The row's camera uuid is sent as a string; AddCamareActivity receives TAG "CHECK" here
        // and "EDIT" from onEditListner.
        intent.putExtra("CAMAREUUID", String.valueOf(dataBeanLists.get(position).getCamerauuid()));
        intent.putExtra("TAG", "CHECK");
        intent.setClass(activity, AddCamareActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDeleteListner(View v, int position) {
        // Deletion goes by uuid. The row is removed locally by uuid after the server confirms.
        showDialogs(getString(R.string.Determine_the_Delete_Device), getString(R.string.warning), position, String.valueOf(dataBeanLists.get(position).getCameraid()), String.valueOf(dataBeanLists.get(position).getCamerauuid()));
    }

    @Override
    public void onEditListner(View v, int position) {
        Intent intent = new Intent();
        intent.putExtra("CAMAREUUID", String.valueOf(dataBeanLists.get(position).getCamerauuid()));
        intent.putExtra("TAG", "EDIT");
        intent.setClass(activity, AddCamareActivity.class);
        startActivity(intent);
    }

    private void showDialogs(String msg, String title, final int position, final String deviceId, final
    String uuid) {
        CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(msg);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Only the uuid is passed on for deletion; the dialog closes as soon as the
                // request starts, before its result arrives.
                deleteMonitor(position,uuid);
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

    public void deleteMonitor(final int position, final String uuid) {
        InstallWokerApi.deleteCamareByUuid(uuid, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // The loading dialog shown here is closed in each of the three result callbacks.
                LoadingDialog.show(activity, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // Gson turns the whole JSON object into a map. Only a resultCode equal to the
                // string "1" counts as failure; any other value, or a missing key, takes the
                // success branch.
                Map<String, String> map = new Gson().fromJson(data, Map.class);
                if ("1".equals(map.get("resultCode"))) {
                    ToastUtils.show(activity, getString(R.string.failed));
                } else {
                    ToastUtils.show(activity, getString(R.string.delete_success));
                    // The row is looked up by uuid, since dataBeanLists may have been reloaded
                    // after the dialog opened.
                    for (int i = 0; i < dataBeanLists.size(); i++) {
                        if (uuid.equals(String.valueOf(dataBeanLists.get(i).getCamerauuid()))) {
                            dataBeanLists.remove(i);
                            break;
                        }
                    }
                    // If no row had the uuid, nothing is removed and the notify just redraws the
                    // current rows.
                    camareListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder from the generated ViewBinder is kept so that onDestroyView can clear the
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null; a second unbind would throw, because an unbinder
        // can clear only once.
        unbinder.unbind();
    }
}
