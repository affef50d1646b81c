/*
 * Shows a pull-to-refresh list screen. onCreateView inflates the layout, gives the RecyclerView a
 * vertical LinearLayoutManager built from the context passed to the constructor, registers this
 * fragment as the refresh listener and starts the spinner. setLoadData posts an encrypted, paged
 * request with the stored account, pageNo and pageSize; the failure, success and error callbacks
 * all stop the spinner and dismiss the loading dialog, and a success also logs the returned data.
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
 * Lint flags fragments whose constructors take arguments. This one also offers a Context
 * constructor, so the check is suppressed.
 */
@SuppressLint("ValidFragment")
public class DismissedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The page number and page size sent with each request; they start at the first page with ten
     * rows.
     */
    private int pageNo=1;
    private int pageSize=10;
    /**
     * Set only by the one-argument constructor; after the no-argument constructor it stays null
     * and is passed on to the LinearLayoutManager as is.
     */
    private Context context;
    public DismissedFragment() {
    }

    @SuppressLint("ValidFragment")
    public DismissedFragment(Context context) {
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_dismissed, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_dismissed);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_dismiss);
        // Built from the stored context rather than from the host activity, so it gets whatever
        // the creator passed in.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts as soon as the view is created; only the network callbacks below turn
        // it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner cycles through these four colours against the white background set on the
        // line above.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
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
        String port = "RepaieInfo/getRepairDetailInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);

        // The parameters are encrypted by toEncryptStr before posting; the callbacks update
        // swipeRefreshLayout, so they rely on the view created in onCreateView.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure and error both end the loading state the same way: dismiss the dialog
                // and stop the spinner.
                LoadingDialog.dimiss();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // The raw response is only logged at error level; the list is not changed here.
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
