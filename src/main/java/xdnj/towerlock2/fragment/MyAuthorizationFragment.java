package xdnj.towerlock2.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyAuthoriaztionAdapter;
import xdnj.towerlock2.bean.MyAuthoriaztionBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * The "mine" tab of AuthorizationActivity: the authorizations the signed-in account holds
 * (auth/getMyAuthList), one card per record, shown by MyAuthoriaztionAdapter.
 */
public class MyAuthorizationFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private TextView txEmpty;
    private MyAuthoriaztionAdapter adapter;
    private List<JsonBean> jsonBeanList = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_my_authorization, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.my_authorization_list);
        txEmpty = (TextView) view.findViewById(R.id.tx_my_authorization_empty);
        adapter = new MyAuthoriaztionAdapter(getActivity(), jsonBeanList, R.layout.my_authorization_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        loadData();
        return view;
    }

    private void loadData() {
        String port = "auth/getMyAuthList";
        RequestParam param = new RequestParam();
        param.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        param.putInt("pageNo", 1);
        param.putInt("pageSize", 100);
        OkHttpHelper.getInstance().post(port, param.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(getActivity(), "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                MyAuthoriaztionBean bean = new Gson().fromJson(data, MyAuthoriaztionBean.class);
                jsonBeanList.clear();
                if (bean != null && bean.getList() != null) {
                    for (MyAuthoriaztionBean.DataList auth : bean.getList()) {
                        JsonBean jsonBean = new JsonBean();
                        jsonBean.setAuthType(auth.getAuthType());
                        jsonBean.setBaseName(auth.getBaseName());
                        jsonBean.setBasenum(auth.getBasenum());
                        jsonBean.setDoorName(auth.getDoorName());
                        jsonBean.setAreaName(auth.getAreaName());
                        jsonBean.setCompanyname(auth.getCompanyName());
                        jsonBean.setOpennum(auth.getOpenNum());
                        jsonBean.setRate(auth.getRate());
                        jsonBean.setAuthDate(auth.getAuthDate());
                        jsonBean.setBeginDate(auth.getBeginDate());
                        jsonBean.setEndDate(auth.getEndDate());
                        jsonBean.setBeginTime(auth.getBeginTime());
                        jsonBean.setEndTime(auth.getEndTime());
                        jsonBeanList.add(jsonBean);
                    }
                }
                txEmpty.setVisibility(jsonBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(getActivity(), errorMsg);
            }
        });
    }
}
