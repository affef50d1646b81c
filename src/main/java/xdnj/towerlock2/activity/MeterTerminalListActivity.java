/*
 * Shows a paged, searchable list of meter reading terminals from the server and lets the user
 * open, unbind, rescan or renumber an entry. requestMeterData posts the company, account, query
 * text and page number; on success the reply is parsed into meterListBean, the list is cleared for
 * page 1, and jsonBeanData appends converted rows and notifies the adapter, which holds the same
 * list instance. The fields text and pageNo are shared by refresh, load more and search, and
 * resuming the screen or emptying the search box resets both to an unfiltered first page. Item
 * actions first copy the chosen row into SharePrefrenceUtils and then start the next activity.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MeterListBean;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.adapter.MeterTerminalListAdapter;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class MeterTerminalListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MeterTerminalListAdapter.OnItemClickListner, View.OnClickListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.search_message)
    RelativeLayout searchMessage;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created in initRecyclerView and used by jsonBeanData on every successful reply, so it has to
     * exist before any list response is handled.
     */
    private MeterTerminalListAdapter terminalListAdapter;
    private MeterListBean meterListBean;
    /**
     * Backing list handed to the adapter; it is only cleared and appended to, never reassigned, so
     * the adapter keeps seeing changes.
     */
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    private int pageSize = 20;
    /**
     * One-based page number of the last page requested; pages hold pageSize (20) entries.
     */
    private int pageNo = 1;
    /**
     * Current search query, sent as qvalue by refresh and load more as well as by the search
     * itself.
     */
    private String text = "";
    private CustomDialog customDialog;

    @Override
    public int getLayout() {
        return (R.layout.activity_meter_terminal_list);
    }

    @Override
    public void initView() {
        right.setImageResource(R.drawable.saoma);
        center.setText(getString(R.string.meter_reading_terminal));
        editMessageClick();
        initRecyclerView();
    }

    private void editMessageClick() {
        editMessage.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A length of zero means the box was emptied, so the unfiltered list reloads from
                // page 1; the assignments inside the call reset the fields as well as passing the
                // values.
                if ("".equals(s) || s.length() == 0) {
                    requestMeterData(text = "", pageNo = 1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1 with no query, dropping any search the user
        // had run.
        requestMeterData(text = "", pageNo = 1);
    }

    /**
     * 请求网络获取数据
     */
    private void requestMeterData(String text, final int pageNo) {
        String url = "elemeter/getTerminalList";
        RequestParam param = new RequestParam();
        // 设置请求参数
        param.putStr("companyId", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        param.putStr("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
        param.putStr("qvalue", text);
        param.putInt("pageNo", pageNo);
        param.putInt("pageSize", pageSize);
        OkHttpHelper.getInstance().post(url, param.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterTerminalListActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // Both swipe indicators are stopped here whichever gesture started the request.
                swipeToLoadLayout.setLoadingMore(false);
                // A failed load more steps the field back, so the next load more asks for the same
                // page again: field 3 after onLoadMore, request fails, field set to 2, next
                // onLoadMore asks for 3 again.
                if (pageNo > 1) {
                    MeterTerminalListActivity.this.pageNo = pageNo - 1;
                }
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String result) {
                LoadingDialog.dimiss();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                LogUtils.e(result);
                Gson gson = new Gson();
                // Replaced on each reply; jsonBeanData reads this field rather than taking a
                // parameter.
                meterListBean = gson.fromJson(result, MeterListBean.class);
                // Page 1 replaces the list and later pages append, so after pages 1 and 2 with 20
                // entries each the list holds 40 rows.
                if (pageNo == 1) {
                    jsonBeanList.clear();
                }
                jsonBeanData();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                if (pageNo > 1) {
                    MeterTerminalListActivity.this.pageNo = pageNo - 1;
                }
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                }
            }
        });
    }

    /**
     * Converts each terminal in meterListBean into a JsonBean, appends it to jsonBeanList and then
     * notifies the adapter. The notify runs even when no rows were added, so a page-1 reply with
     * no terminals leaves the view showing an empty list.
     */
    private void jsonBeanData() {
        if (meterListBean != null) {
            if (meterListBean.getTerminalList().size() != 0) {
                for (int i = 0; i < meterListBean.getTerminalList().size(); i++) {
                    MeterListBean.TerminalListBean data = meterListBean.getTerminalList().get(i);
                    JsonBean jsonBean = new JsonBean();
                    // Field mapping as it stands: terminalno goes to meterId, basenum to
                    // MeterListBaseNo, baseno to Basenum, and nbsimno is stored twice, as NbNum
                    // and as Nbsimno.
                    jsonBean.setMeterId(data.getTerminalno());
                    jsonBean.setBaseName(data.getBasename());
                    jsonBean.setMeterListBaseNo(data.getBasenum());
                    jsonBean.setBasenum(data.getBaseno());
                    jsonBean.setNbNum(data.getNbsimno());
                    jsonBean.setAreaName(data.getAreaname());
                    jsonBean.setTerminaluuid(data.getTerminaluuid());
                    jsonBean.setAreaNo(data.getAreacode());
                    jsonBean.setTerminaltypename(data.getTerminaltypename());
                    jsonBean.setTerminaltypeid(data.getTerminaltypeid());
                    jsonBean.setNbsimno(data.getNbsimno());
                    jsonBeanList.add(jsonBean);
                }
            }
        }
        terminalListAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        right.setOnClickListener(this);
        left.setOnClickListener(this);
        searchMessage.setOnClickListener(this);
    }

    private void initRecyclerView() {
        boolean isDelete;
        // Deletion is enabled only when the stored limit equals "0"; any other value, null
        // included, disables it.
        if ("0".equals(SharePrefrenceUtils.getInstance().getDeleteDeviceLimit())) {
            isDelete = true;
        } else {
            isDelete = false;
        }
        // The adapter gets the same list reference that jsonBeanData fills.
        terminalListAdapter = new MeterTerminalListAdapter(this, jsonBeanList, R.layout.meter_list_item, isDelete);
        mRecycleView.setAdapter(terminalListAdapter);
        terminalListAdapter.setOnItemClickListner(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh keeps the current query, so refreshing a search result stays filtered.
        pageNo = 1;
        requestMeterData(text, 1);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent. It is stepped back if the request fails
        // but not on an empty page, and any reload of page 1 resets it to 1.
        pageNo++;
        requestMeterData(text, pageNo);
    }

    @Override
    public void onItemClickListner(View v, int position) {

        Intent intent = new Intent();
        // With an empty list nothing is stored, and the result extra carries whatever terminal
        // number an earlier selection left in the preferences.
        if (jsonBeanList.size() != 0) {
            sharePrefrenceData(position);
        }
        // The terminal number is read back from the preferences that sharePrefrenceData has just
        // written from the row's meterId.
        intent.putExtra("result", SharePrefrenceUtils.getInstance().getTerminalno());
        intent.putExtra("TAG", "item");
        intent.setClass(MeterTerminalListActivity.this, MeterTerminalActivity.class);
        startActivity(intent);

    }

    @Override
    public void onUbindListner(View v, int position) {
        // Only the row's terminaluuid is taken here; the delete request is sent only if the user
        // confirms in the dialog.
        String terminaluuid = jsonBeanList.get(position).getTerminaluuid();
        showDialogs(getString(R.string.unbind_), getString(R.string.point), terminaluuid);
    }

    @Override
    public void onChageEMDTUListner(View v, int position) {
        if (jsonBeanList.size() != 0) {
            sharePrefrenceData(position);
        }
        Intent intent = new Intent();
        intent.putExtra("TAG", "CHAGE_METER_LIST");
        intent.setClass(MeterTerminalListActivity.this, CaptureActivity.class);
        startActivity(intent);
    }

    @Override
    public void onChageNBListner(View v, int position) {
        if (jsonBeanList.size() != 0) {
            sharePrefrenceData(position);
        }

        Intent intent = new Intent();
        intent.putExtra("TAG", "NB");
        intent.setClass(MeterTerminalListActivity.this, InputNumberActivity.class);
        startActivity(intent);
    }

    /**
     * 存储数据
     */
    private void sharePrefrenceData(int position) {
        SharePrefrenceUtils.getInstance().setAreaName(jsonBeanList.get(position).getAreaName());
        SharePrefrenceUtils.getInstance().setAreaNo(jsonBeanList.get(position).getAreaNo());
        SharePrefrenceUtils.getInstance().setBaseName(jsonBeanList.get(position).getBaseName());
        SharePrefrenceUtils.getInstance().setBaseNos(jsonBeanList.get(position).getBasenum());
        SharePrefrenceUtils.getInstance().setNB(jsonBeanList.get(position).getNbNum());
        SharePrefrenceUtils.getInstance().setUUID(jsonBeanList.get(position).getTerminaluuid());
        SharePrefrenceUtils.getInstance().setTerminalno(jsonBeanList.get(position).getMeterId());
        SharePrefrenceUtils.getInstance().setTerminalName(jsonBeanList.get(position).getTerminaltypename());
    }

    /**
     * 显示对话框
     */
    private void showDialogs(String msg, String title, final String terminaluuid) {
        // A new dialog is built on each call; the listeners dismiss it through this field.
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(msg);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The delete request is started before the dialog is dismissed.
                unBindMeterMethod(terminaluuid);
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
     * 解绑数据
     */
    private void unBindMeterMethod(String terminaluuid) {
        String url = "elemeter/deleteTerminal";
        RequestParam param = new RequestParam();
        // 设置请求参数
        param.putStr("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        param.putStr("terminaluuid", terminaluuid);
        OkHttpHelper.getInstance().post(url, param.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterTerminalListActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String result) {
                LoadingDialog.dimiss();
                LogUtils.e(result);
                Gson gson = new Gson();
                ResultCodeBean codeBean = gson.fromJson(result, ResultCodeBean.class);
                String resultCode = codeBean.getResultCode();
                // The code is matched with contains, in the order 0, 3, 4, so any code containing
                // "0" counts as success even if it also contains 3 or 4; codes matching none of
                // them show no message. On success the list reloads page 1 with the current query.
                if (resultCode.contains("0")) {
                    requestMeterData(text, 1);
                    ToastUtils.show(MeterTerminalListActivity.this, getString(R.string.success));
                } else if (resultCode.contains("3")) {
                    ToastUtils.show(MeterTerminalListActivity.this, "调度删除抄表失败");
                } else if (resultCode.contains("4")) {
                    ToastUtils.show(MeterTerminalListActivity.this, "删除抄表相关数据失败");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // left closes the screen, right opens the scanner with TAG METER_LIST, and search_message
        // runs a search.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                Intent intent = new Intent();
                intent.putExtra("TAG", "METER_LIST");
                intent.setClass(MeterTerminalListActivity.this, CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.search_message:
                // The search keeps the trimmed box text as qvalue (later pages use it too) and
                // restarts at page 1.
                requestMeterData(text = editMessage.getText().toString().trim(), pageNo = 1);
                break;
        }
    }
}
