/*
 * Shows a vertical RecyclerView under a pull-to-refresh layout and, as soon as its view is
 * created, asks the server for repair details one page at a time. The request carries the stored
 * account plus page number and size, the reply body is logged, and every outcome closes the shared
 * LoadingDialog and stops the spinner that onCreateView switched on.
 */
package xdnj.towerlock2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/**
 * Lint is told to skip its check for fragments without a no-argument constructor, since this one
 * is built with a Context.
 */
@SuppressLint("ValidFragment")
public class AllFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Context from the constructor, used to build the list's layout manager.
     */
    private Context context;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Paging values sent with every request: page 1 of 10 entries.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    public AllFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_data, container,false);
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout_all);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_all);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener (this);
        // The spinner is turned on before the first load starts so the wait is visible; each
        // callback turns it off.
        swipeRefreshLayout.setRefreshing(true);
        setLoadData();
        swipeRefreshLayout.setEnabled(true);
        //更改下拉刷新背景和四个小圆圈颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRefresh() {
    }

    private void setLoadData() {
        // Repair-detail endpoint; account, pageNo and pageSize go in the encrypted body.
        String port = "RepaieInfo/getRepairDetailInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both the dialog and the spinner are closed on failure, success and error alike.
                LoadingDialog.dimiss();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onError(Response response, String errorMsg) {
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dimiss();
            }

        });
    }
}
