/*
 * Shows a paged list of SAC devices for the installation account and company stored in
 * preferences, filtered by the text in sacEditMessage. Every load goes through getSacList, which
 * requests page pageNo, turns each returned ListBean into a JsonBean and appends it to
 * adapterDataList, the list the adapter was built on. Search, pull-to-refresh and clearing the
 * search text all reset pageNo to 1 and empty the list before loading, while load-more raises
 * pageNo and appends. Item clicks open the device details, and delete clicks remove a row once the
 * server answers with resultCode "0".
 */
package xdnj.towerlock2.InstalWorkers.sac;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class SacListActivity extends BaseActivity implements OnRefreshListener, SacListAdapter.OnItemClickListener, OnLoadMoreListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.sac_edit_message)
    EditText sacEditMessage;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.sac_search_message)
    RelativeLayout sacSearchMessage;
    @BindView(R.id.sac_search)
    RelativeLayout sacSearch;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Built over adapterDataList in initRecyclerView. Every change to that list here is made in
     * place and then followed by notifyDataSetChanged.
     */
    SacListAdapter sacListAdapter;
    SacListBean sacListBean;
    /**
     * Page sent with the next request. It starts at 1 and is lowered only when above 1, so it
     * never falls below 1.
     */
    int pageNo = 1;
    List<JsonBean> adapterDataList = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.activity_sac_list;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.sac_device_list));
        right.setImageResource(R.drawable.saoma);
    }

    /**
     * initRecyclerView must run first, because it creates sacListAdapter, which the text watcher
     * added next calls into.
     */
    @Override
    public void initData() {
        initRecyclerView();
        editMessageClick();
    }

    @Override
    public void initListener() {

    }

    /**
     * Sends the account, company id, current search text and pageNo. Each callback ends both swipe
     * indicators and dismisses the loading dialog. On failure, error or a resultCode other than
     * "0", pageNo is decremented when above 1 to undo a load-more step. For example, a failed
     * request for page 3 leaves pageNo at 2, so the next load-more asks for page 3 again.
     */
    private void getSacList() {
        InstallWokerApi.sacList(SharePrefrenceUtils.getInstance().getInstallationAccount(), SharePrefrenceUtils.getInstance().getInstallationCompanyid(), sacEditMessage.getText().toString(),
                pageNo, new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(SacListActivity.this,"");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if (pageNo > 1) pageNo--;
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        LoadingDialog.dimiss();
                        sacListBean = new Gson().fromJson(data, SacListBean.class);
                        // Rows are only ever appended here, so callers that start over must clear
                        // adapterDataList before calling.
                        if ("0".equals(sacListBean.getResultCode())) {
                            // An empty page adds nothing, but the adapter is still notified below.
                            if (sacListBean.getData().getList().size() != 0) {
                                for (SacListBean.DataBean.ListBean data1 : sacListBean.getData().getList()) {
                                    JsonBean jsonBean = new JsonBean();
                                    jsonBean.setBasenum(data1.getBasenum());
                                    jsonBean.setBaseNo(data1.getBaseno());
                                    jsonBean.setAreaName(data1.getAreaname());
                                    // meterId carries sacno: the adapter shows it as the SAC id
                                    // and item clicks pass it on as SAC_ID. uuid carries sacuuid,
                                    // which deletion sends.
                                    jsonBean.setMeterId(data1.getSacno());
                                    jsonBean.setBaseName(data1.getBasename());
                                    jsonBean.setUuid(data1.getSacuuid());
                                    adapterDataList.add(jsonBean);
                                }
                            }
                            sacListAdapter.notifyDataSetChanged();
                        } else {
                            if (pageNo > 1) pageNo--;
                            ToastUtils.show(SacListActivity.this, getString(R.string.failed));
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        LoadingDialog.dimiss();
                        if (pageNo > 1) pageNo--;
                    }
                });
    }

    /**
     * Back finishes the screen, and the scan button opens CaptureActivity with TAG set to
     * SAC_INSTALL.
     */
    @OnClick({R.id.left, R.id.right, R.id.search_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                Intent intent2 = new Intent();
                intent2.putExtra("TAG", "SAC_INSTALL");
                intent2.setClass(this, CaptureActivity.class);
                startActivity(intent2);
                break;
            case R.id.search_img:
                // A new search starts again from page 1 with an empty list. The adapter is
                // notified of the cleared list and again when the response arrives.
                pageNo = 1;
                adapterDataList.clear();
                sacListAdapter.notifyDataSetChanged();
                getSacList();
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        boolean delete ;
        // The delete button is shown only when the stored limit equals "0". Any other value,
        // including null, hides it.
        if ("0".equals(SharePrefrenceUtils.getInstance().getDeleteDeviceLimit())) {
            delete = true;
        } else {
            delete = false;
        }
        sacListAdapter = new SacListAdapter(this, adapterDataList, R.layout.item_sac_list, delete);
        swipeTarget.setAdapter(sacListAdapter);
        sacListAdapter.setOnItemClickListner(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The first page is requested as soon as the list and its listeners are set up.
        getSacList();
    }

    private void editMessageClick() {
        sacEditMessage.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reloads page 1 whenever the search box becomes empty. Typing non-empty text
                // starts no request until search_img is clicked.
                if ("".equals(s) || s.length() == 0) {
                    pageNo = 1;
                    adapterDataList.clear();
                    sacListAdapter.notifyDataSetChanged();
                    getSacList();
                }
            }
        });
    }

    /**
     * Pull-to-refresh does the same reset as a search, using whatever text is currently in the
     * search box.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        adapterDataList.clear();
        sacListAdapter.notifyDataSetChanged();
        getSacList();
    }


    /**
     * pageNo is raised before the request so the next page is asked for. This notify runs before
     * the response arrives, and getSacList notifies again once rows are appended.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        getSacList();
        sacListAdapter.notifyDataSetChanged();
    }

    /**
     * position is used directly as an index into adapterDataList.
     */
    @Override
    public void onItemClickListner(final int position) {
        Intent intent = new Intent();
        intent.putExtra("SAC_ID", adapterDataList.get(position).getMeterId());
        intent.setClass(this, SacDetailsActivity.class);
        startActivity(intent);
    }


    @Override
    public void onDeleteItemListener(int position) {
        // Deletes by the row's sacuuid. Every outcome dismisses the dialog, and success
        // also removes the row from adapterDataList.
        final JsonBean item = adapterDataList.get(position);
        InstallWokerApi.deleteSac(item.getUuid(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SacListActivity.this,"");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // The body is read as a generic map, so resultCode must be the string "0". Gson
                // reads a JSON number into a Double, which would not match.
                if ("0".equals(new Gson().fromJson(data, Map.class).get("resultCode"))) {
                    adapterDataList.remove(item);
                    sacListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time this screen resumes, disconnect is called on the BleModule instance.
        BleModule.getInstance().disconnect();
    }
}
