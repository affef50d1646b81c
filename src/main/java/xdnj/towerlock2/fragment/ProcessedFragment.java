/*
 * Shows a vertical, pull-to-refresh RecyclerView for repair records. onCreateView inflates the
 * layout, attaches a vertical LinearLayoutManager and registers the fragment itself as the
 * SwipeRefreshLayout listener, with the spinner already running. setLoadData posts the saved
 * account, pageNo and pageSize to the RepaieInfo/getRepairDetailInfo path through OkHttpHelper.
 * Each of onFailure, onSuccess and onError closes the loading dialog and stops the spinner, and a
 * success also logs the raw body.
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
 * The lint check on fragment constructors is suppressed because one constructor takes a
 * Context instead of using arguments.
 */
@SuppressLint("ValidFragment")
public class ProcessedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Sent as pageNo with each request; it starts at 1 and nothing in this class changes it, so
     * requests ask for page 1.
     */
    private int pageNo = 1;
    /**
     * Rows per page, sent as pageSize.
     */
    private int pageSize = 10;
    /**
     * Set only by the Context constructor; it is null after the no-argument constructor and is
     * filled from getActivity() in onCreateView.
     */
    private Context context;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The framework rebuilds fragments through a public no-argument constructor, so this one must
     * exist; it leaves context null.
     */
    public ProcessedFragment() {
    }

    /**
     * The Context is kept in a field, not in arguments, so an instance the system recreates does
     * not have it.
     */
    public ProcessedFragment(Context context) {
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_processed, container, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_process);
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout_processed);
        // The layout manager uses the Context given to the constructor, or the host activity
        // when the fragment was recreated without one.
        if (context == null) {
            context = getActivity();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown at once; only the callbacks in setLoadData turn it off again.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setEnabled(true);
        // The progress circle is drawn on white and cycles through four holo colours while
        // refreshing.
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    //获取已处理的数据
    private void setLoadData() {
        String port = "RepaieInfo/getRepairDetailInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        // account, pageNo and pageSize travel as the single string that toEncryptStr returns.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // On a network failure, close the dialog and stop the spinner so the user can pull
                // again.
                LoadingDialog.dimiss();
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onSuccess(Response response, String data) {
                // On success, close the dialog, log the raw body and stop the spinner.
                LoadingDialog.dimiss();
                LogUtils.e(data);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // A server error gets the same cleanup as a failure.
                swipeRefreshLayout.setRefreshing(false);
                LoadingDialog.dimiss();
            }
        });
    }


    /**
     * swipeRefreshLayout calls this when the user pulls down, because onCreateView registered this
     * fragment as its listener.
     */
    @Override
    public void onRefresh() {

    }
}
