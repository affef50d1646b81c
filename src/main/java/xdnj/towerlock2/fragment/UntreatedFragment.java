/*
 * Shows a pull-to-refresh RecyclerView for untreated repair records and requests them each time
 * the fragment starts. onCreateView builds the views with the spinner already running. onStart
 * then calls setLoadData, which posts the saved account, pageNo and pageSize to the
 * RepaieInfo/getRepairDetailInfo path. Each of onFailure, onSuccess and onError closes the loading
 * dialog and stops the spinner; success logs the body and error logs the message.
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
public class UntreatedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Sent as pageNo; it starts at 1 and nothing in this class changes it.
     */
    private int pageNo = 1;
    /**
     * Rows per page, sent as pageSize.
     */
    private int pageSize = 10;
    /**
     * Stored by the Context constructor; onCreateView uses getActivity() instead.
     */
    private Context context;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * The framework rebuilds fragments through a public no-argument constructor, so this one must
     * exist.
     */
    public UntreatedFragment() {
    }

    public UntreatedFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_untreated, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout_untreated);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_untreated);
        // The layout manager uses the hosting activity as its Context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts on; the callbacks of the request made in onStart switch it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setEnabled(true);
        // The pull must travel 300 pixels before onRefresh fires.
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        // The progress circle is drawn on white and cycles through four holo colours.
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, including a return from another screen, so page 1 is requested
        // again each time.
        setLoadData();
    }

    //获取未处理的数据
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
//                未处理的数据
                LoadingDialog.dimiss();
                swipeRefreshLayout.setRefreshing(false);
                LogUtils.e(data);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // The server's error message is logged before the same cleanup as a failure.
                LogUtils.e(errorMsg);
                LoadingDialog.dimiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * swipeRefreshLayout calls this once a pull passes the 300-pixel distance, because
     * onCreateView registered this fragment as its listener.
     */
    @Override
    public void onRefresh() {

    }
}
