/*
 * Lets the user pick a base station from a paged server list for one area and returns the choice
 * to the calling screen. initData reads the area number and an optional account from the intent.
 * onResume, pull-to-refresh, load-more, clearing the search box and the search button each set or
 * advance pageNo and then call getBaseListData. On success it appends the rows to
 * baseListBeanList, the list object handed to both the adapter and each holder. Tapping a row sets
 * a result carrying the chosen base and closes the screen.
 */
package xdnj.towerlock2.discover;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.SelectMonitorHolder;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.xlistview.XListView;
import xdnj.towerlock2.xlistview.XListViewFooter;

/**
 * 根据区域编号获取站点列表并选择站点
 */
public class SelectBaseActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.lv_area)
    XListView xlistView;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    private ListBeanMyBaseAdapter listBeanMyBaseAdapter;
    List<Map<String, String>> list = new ArrayList<>();
    List<Map<String, String>> beanList = new ArrayList<>();
    private SimpleAdapter simpleAdapter;
    private Map<String, String> stringMap;
    private String baseNo;
    BaseListBean baseListBean;
    /**
     * Latest search-box content, captured in onTextChanged and read both by the search button and
     * as the query value.
     */
    private CharSequence text;
    private XListViewFooter xListViewFooter;
    /**
     * Set to true by the search button and never set back to false here, so from then on refresh
     * and load-more send the query.
     */
    private boolean noChage = false;
    /**
     * Each request asks for 50 rows; pageNo starts at 1 and is reset whenever the list is reloaded.
     */
    private int pageSize = 50;
    private int pageNo = 1;
    private String newAccount;
    /**
     * Filled in place with clear and addAll, so notifyDataSetChanged on the adapter sees the new
     * rows.
     */
    private List<BaseListBean.ListBean> baseListBeanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_select_machineroom;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.selectBase));
        xlistView.setPullRefreshEnable(true);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this);
        // Hidden each time page 1 arrives.
        xListViewFooter = new XListViewFooter(this);

        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
                // Emptying the box reloads page 1 without a query, leaving search results behind.
                if (s.length() == 0) {
                    pageNo = 1;
                    getBaseListData(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = new Bundle();
        // The area number is sent as areaNo on every request.
        baseNo = getIntent().getExtras().getString("AREANO");
        // May be absent; getBaseListData then falls back to the stored account.
        newAccount = (String) getIntent().getSerializableExtra("account");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every return to the foreground.
        pageNo = 1;
        getBaseListData(false);
    }

    @Override
    public void initListener() {
        listBeanMyBaseAdapter = new ListBeanMyBaseAdapter();
        xlistView.setAdapter(listBeanMyBaseAdapter);
        searchMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noChage = true;
                // An empty box only shows a prompt and sends nothing, yet noChage is already true
                // at this point.
                if (text == null || "".equals(text) || text.length() == 0) {
                    ToastUtils.show(SelectBaseActivity.this, getString(R.string.please_enter_base_name));
                } else {
                    pageNo = 1;
                    getBaseListData(true);
                }
            }
        });

    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }

    //获取站点列表
    private void getBaseListData(boolean noChage) {
        String port = "workorder/myBaseListAll";
        RequestParam requestParam = new RequestParam();
        // The parameter shadows the field; qvalue is sent only when it is true and text has been entered.
        if (noChage == true && text != null) {
            requestParam.putStr("qvalue", text.toString());

        }
        requestParam.putStr("areaNo", baseNo);
        requestParam.putInt("pageSize", pageSize);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putStr("account", newAccount == null ? SharePrefrenceUtils.getInstance().getAccount() : newAccount);
        // The encrypted parameter string is posted as the body. The loading dialog is shown before
        // the call and dismissed on success, failure and error alike, together with stopping the
        // list's refresh and load-more indicators.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SelectBaseActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                xlistView.stopLoadMore();
                xlistView.stopRefresh();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                LoadingDialog.dimiss();
                xlistView.stopLoadMore();
                xlistView.stopRefresh();
                Gson gson = new Gson();
                baseListBean = gson.fromJson(data, BaseListBean.class);
                // Page 1 replaces the contents rather than appending. After two pages of 50, a
                // refresh leaves only the fresh 50 rows.
                if (pageNo == 1) {
                    baseListBeanList.clear();
                    xListViewFooter.hide();
                }
                if (baseListBean != null) {
                    baseListBeanList.addAll(baseListBean.getList());
                }
                initListView();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                xlistView.stopLoadMore();
                xlistView.stopRefresh();
            }
        });
    }

    //listView条目
    private void initListView() {
        // Tested on the latest response only, so an empty later page also shows "no data" while
        // earlier rows stay listed.
        if(baseListBean == null || baseListBean.getList().size()<1){
            ToastUtils.show(SelectBaseActivity.this,getString(R.string.no_data));
        }
        listBeanMyBaseAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Re-registered after every load; the handler reads baseListBeanList at tap time, so it
        // sees the current rows.
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseListBean.ListBean listBean = new BaseListBean.ListBean();
                // The tapped position is shifted down by one before indexing, so position 1
                // selects element 0.
                listBean.setBaseName(baseListBeanList.get(position - 1).getBaseName());
                listBean.setBaseNo(baseListBeanList.get(position - 1).getBaseNo());
                listBean.setBasenum(baseListBeanList.get(position-1).getBasenum());
                // Only the name, base number and basenum are copied into a fresh ListBean, which
                // is returned under "BASE" with EnterLockIdActivity.SELECTBASE_RESULT_CODE.
                bundle.putParcelable("BASE", listBean);
                intent.putExtra("BASE", bundle);
                setResult(EnterLockIdActivity.SELECTBASE_RESULT_CODE, intent);
                finish();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Keeps the current search mode while restarting from page 1.
        pageNo = 1;
        if (noChage == true) {
            getBaseListData(true);

        } else {
            getBaseListData(false);
        }
    }

    @Override
    public void onLoadMore() {
        // pageNo is advanced before the check. If the last response held 30 rows, fewer than 50,
        // the "no more data" toast appears, but the request below is still sent.
        pageNo++;
        if (baseListBean != null && baseListBean.getList() != null && baseListBean.getList().size() < pageSize) {
            ToastUtils.show(SelectBaseActivity.this, getString(R.string.No_more_data));
        }
        if (noChage == true) {
            getBaseListData(true);

        } else {
            getBaseListData(false);
        }
    }

    /**
     * getHolder builds a new SelectMonitorHolder on each call, passing it the same
     * baseListBeanList.
     */
    private class ListBeanMyBaseAdapter extends MyBaseAdapter<BaseListBean.ListBean> {
        public ListBeanMyBaseAdapter() {
            super(baseListBeanList);
        }

        @Override
        public BaseHolder getHolder() {
            SelectMonitorHolder selectMonitorHolder = new SelectMonitorHolder(baseListBeanList);
            return selectMonitorHolder;
        }
    }


}
