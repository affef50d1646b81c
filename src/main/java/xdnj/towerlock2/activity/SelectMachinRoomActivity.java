/*
 * Lists the base stations of one area and sends the one the user taps back to the screen that
 * opened this one. initData reads areaNo, account and num from the launching intent. initListener
 * attaches ListBeanBaseAdapter to the XListView. Each onResume posts an encrypted query built from
 * the area, the company id and the search box. On success, baseInfoNewList is emptied and refilled
 * in place, and initListView refreshes the list and installs the row click handler. The same list
 * object is handed to the adapter and to every SelectMonitorNewHolder.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.AddBaseActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.NoBindMainchRoomBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.SelectMonitorNewHolder;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.xlistview.XListView;
import xdnj.towerlock2.xlistview.XListViewFooter;

public class SelectMachinRoomActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {


    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.lv_area)
    XListView listView;
    private String areaNo;
    private String newAccount;
    private XListViewFooter xListViewFooter;
    /**
     * Neither paging field is changed anywhere in this class, so every request asks for page 1
     * with up to 50 rows.
     */
    private int pageSize = 50;
    private int pageNo = 1;
    private List<NoBindMainchRoomBean.BaseInfoListBean> baseInfoList;
    private boolean noChage = false;
    private CharSequence text;
    private ListBeanBaseAdapter listBeanBaseAdapter;
    /**
     * This is the list given to ListBeanBaseAdapter and to each holder, and onSuccess only clears
     * and refills it, never reassigns it.
     */
    private List<NoBindMainchRoomBean.BaseInfoListBean> baseInfoNewList = new ArrayList<>();
    private int num;

    @Override
    public int getLayout() {
        return R.layout.activity_select_areas;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.selectBase));
        right.setImageResource(R.drawable.add);
        right.setOnClickListener(this);
    }

    /**
     * 按区域查询基站列表
     */
    private void lookNoBindMainchRoomMethord() {
        String port = "elemeter/getBaseByAreaCode";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        requestParam.putStr("areaCode", areaNo);
        // qvalue is the trimmed search text, so an empty or blank box sends an empty string.
        requestParam.putStr("qvalue", editMessage.getText().toString().trim());
        requestParam.putInt("pageSize", pageSize);
        requestParam.putInt("pageNo", pageNo);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // Shows the loading dialog. Each of the three outcome callbacks dismisses it and
                // stops both the refresh and the load-more indicators.
                LoadingDialog.show(SelectMachinRoomActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                listView.stopLoadMore();
                listView.stopRefresh();

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                listView.stopLoadMore();
                listView.stopRefresh();
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                NoBindMainchRoomBean noBindMainchRoomBean = gson.fromJson(data, NoBindMainchRoomBean.class);
                baseInfoList = noBindMainchRoomBean.getBaseInfoList();
                // Calling clear before addAll replaces the rows instead of appending them, so
                // repeated onResume queries do not duplicate stations.
                baseInfoNewList.clear();
                baseInfoNewList.addAll(baseInfoList);
                // Refreshes the adapter and, when rows exist, installs the handler that returns a
                // selection.
                initListView();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                listView.stopLoadMore();
                listView.stopRefresh();

            }
        });

    }


    @Override
    public void initData() {
        // The extras are read as Serializable and cast, and areaNo is sent as areaCode on every
        // request.
        areaNo = (String) getIntent().getSerializableExtra("areaNo");
        newAccount = (String) getIntent().getSerializableExtra("account");
        num = (int) getIntent().getSerializableExtra("num");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the query runs here, returning from AddBaseActivity (opened by the right button)
        // sends it again.
        lookNoBindMainchRoomMethord();

    }

    @Override
    public void initListener() {
        xListViewFooter = new XListViewFooter(this);
        listView.setXListViewListener(this);
        // initListView calls notifyDataSetChanged on this adapter, so it must be assigned before
        // any response arrives.
        listBeanBaseAdapter = new ListBeanBaseAdapter();
        listView.setAdapter(listBeanBaseAdapter);


    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }


    /**
     * Runs after each successful response, and both branches notify the adapter.
     * setOnItemClickListener replaces any handler installed by an earlier response.
     */
    private void initListView() {
        // An empty result refreshes the list and shows a toast but sets no row click handler.
        if (baseInfoNewList.size() < 1) {
            listBeanBaseAdapter.notifyDataSetChanged();
            ToastUtils.show(SelectMachinRoomActivity.this, getString(R.string.no_data));
        } else {
            listBeanBaseAdapter.notifyDataSetChanged();
            // One Intent and Bundle serve every tap; a tap copies name, number and basenum of row
            // i - 1 (row 0 is the refresh header) and returns them under "BASE" with MeterTerminalActivity.SELECTBASE_RESULT_CODE.
            final Intent data = new Intent();
            final Bundle bundle = new Bundle();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    BaseListBean.ListBean baseListBean = new BaseListBean.ListBean();
                    // For example, tapping the first station gives i = 1 and reads
                    // baseInfoNewList.get(0).
                    baseListBean.setBaseName(baseInfoNewList.get(i - 1).getBaseName());
                    baseListBean.setBaseNo(baseInfoNewList.get(i - 1).getBaseNo());
                    baseListBean.setBasenum(baseInfoNewList.get(i - 1).getBasenum());
                    bundle.putParcelable("BASE", baseListBean);
                    // The bean is nested: the extra "BASE" holds a Bundle, and that Bundle's key
                    // "BASE" holds the BaseListBean.
                    data.putExtra("BASE", bundle);
                    setResult(MeterTerminalActivity.SELECTBASE_RESULT_CODE, data);
                    finish();
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right:
                // Passes the installer account and company id from shared preferences, and this
                // screen stays on the back stack underneath.
                Intent intent = new Intent();
                intent.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                intent.putExtra("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
                intent.setClass(SelectMachinRoomActivity.this, AddBaseActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
    }


    //基站列表
    private class ListBeanBaseAdapter extends MyBaseAdapter<NoBindMainchRoomBean.BaseInfoListBean> {

        public ListBeanBaseAdapter() {
            super(baseInfoNewList);
        }

        /**
         * Builds a new holder on each call, and every holder is given the same baseInfoNewList.
         */
        @Override
        public BaseHolder getHolder() {
            //部分变量需要传递到Holder中，所以需要将其传递
            SelectMonitorNewHolder selectMonitorNewHolder = new SelectMonitorNewHolder(baseInfoNewList);
            return selectMonitorNewHolder;
        }


    }
}
