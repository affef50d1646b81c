/*
 * Shows a searchable, paged list of communities that can be filtered by type, and lets the user
 * bind one of them to the item whose uuid arrives in the launching intent. Paging state is shared
 * by every reload path: pageNo, pageCount, qValue and type. Search, clearing the search box, the
 * type picker and pull-to-refresh each reset pageNo to 1, clear allList and call getHousingData,
 * while load-more calls it without a reset. Binding takes two requests. onBindItemClickListner
 * asks whether the community is already bound and shows a confirmation worded for the answer. On
 * confirmation, bind sends the request and closes the screen on success.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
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

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.installworkers2.adapter.HousingListAdapter;
import xdnj.towerlock2.installworkers2.dialog.HousingDetailsDialog;
import xdnj.towerlock2.installworkers2.network.HousingListBean;
import xdnj.towerlock2.installworkers2.network.InstallWoker2Api;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.ToastUtils;

public class BindHousingActivity extends BaseActivity implements HousingListAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.swipe_target)
    RecyclerView rvList;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_housing_type)
    TextView tvHousingType;
    @BindView(R.id.rl_select_housing_type)
    RelativeLayout rlSelectHousingType;

    HousingListAdapter housingListAdapter;
    /**
     * Replaced with the parsed body of each successful list response.
     */
    HousingListBean housingListBean = new HousingListBean();
    /**
     * The rows shown by the list. It is handed to the adapter in initRecyclerView, grows by one
     * page per successful response and is cleared whenever a query starts over.
     */
    List<HousingListBean.DataBean.CommunityInfoListBean> allList = new ArrayList<>();

    /**
     * Next page to request. It advances only after a successful response with resultCode "0", so a
     * failed load-more retries the same page. Example: with pageCount 20, the first success shows
     * 20 rows and sets pageNo to 2, and the next load-more asks for page 2.
     */
    int pageNo = 1;
    int pageCount = 20;
    /**
     * Search keyword sent with each list request; it stays empty until the search icon is tapped
     * and returns to empty when the box is cleared.
     */
    String qValue = "";

    // type 为null代表查询全部,1查询宏站，2查询室分
    Integer type = null;
    /**
     * Uuid read from the launching intent in initData; bind sends it alongside the chosen
     * community's uuid.
     */
    String uuid;

    /**
     * Picker labels, whose order matches the position-to-type mapping in onViewClicked.
     */
    List<String> types = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_bind_housing;
    }

    @Override
    public void initView() {
        center.setText("小区列表");
        // initRecyclerView must come before getHousingData because the request callbacks use
        // housingListAdapter and the swipe layout set up there.
        initRecyclerView();
        getHousingData();
    }


    @Override
    public void initData() {
        uuid = (String) getIntent().getSerializableExtra("uuid");
        types.add("全部");
        types.add("宏站");
        types.add("室分");
    }

    @Override
    public void initListener() {
        etSearch.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //对输入框的字符做监听，当变空时，执行搜索事件(重新加载最初的那些小区列表)
                if ("".equals(s) || s.length() == 0) {
                    qValue = "";
                    pageNo = 1;
                    allList.clear();
                    getHousingData();
                }
            }
        });
    }

    @OnClick({R.id.left, R.id.iv_search, R.id.rl_select_housing_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.iv_search:
                // Trimmed so surrounding spaces are not sent as part of the keyword.
                qValue = etSearch.getText().toString().trim();
                pageNo = 1;
                allList.clear();
                getHousingData();
                break;
            case R.id.rl_select_housing_type:

                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,
                                            int position, long id) {
                        // The picker position doubles as the type value: position 0 maps to null
                        // (no type filter), while positions 1 and 2 are sent unchanged.
                        if (position == 0) {//全部
                            type = null;
                            tvHousingType.setText("全部");
                            pageNo = 1;
                            allList.clear();
                            getHousingData();
                        } else if (position == 1) {//宏站
                            type = position;
                            tvHousingType.setText("宏站");
                            pageNo = 1;
                            allList.clear();
                            getHousingData();
                        } else {//室分
                            type = position;
                            tvHousingType.setText("室分");
                            pageNo = 1;
                            allList.clear();
                            getHousingData();
                        }
                    }
                }, types);


                break;
        }
    }


    //获取小区数据
    private void getHousingData() {
        // Requests page pageNo of size pageCount with the current keyword and type. Results are
        // appended to allList, so a caller wanting a fresh list must clear it and reset pageNo
        // first.
        InstallWoker2Api.getCommunityInfoList(qValue, type, pageNo, pageCount, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(BindHousingActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // Both spinners are stopped because the same request serves refresh and load-more,
                // and nothing records which of them started it.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                // Notifying even on failure keeps the list in step with allList, which the caller
                // may already have cleared.
                housingListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Response response, String res) {
                LoadingDialog.dimiss();
                housingListBean = new Gson().fromJson(res, HousingListBean.class);
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                // A result code other than "0" leaves allList and pageNo unchanged, and the
                // adapter is not notified.
                if (housingListBean.getResultCode().equals("0")) {
                    allList.addAll(housingListBean.getData().getCommunityInfoList());
                    housingListAdapter.notifyDataSetChanged();
                    pageNo++;
                }
            }

            @Override
            public void onError(Response response, String res) {
                LoadingDialog.dimiss();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                housingListAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initRecyclerView() {

        housingListAdapter = new HousingListAdapter(this, allList, R.layout.item_housing_list);
        rvList.setAdapter(housingListAdapter);
        housingListAdapter.setOnItemClickListner(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        /*设置布局管理器*/
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        /*设置增加或删除条目的动画*/
        rvList.setItemAnimator(new DefaultItemAnimator());

        //刷新，加载的方法
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    /**
     * 绑定小区
     */
    @Override
    public void onBindItemClickListner(int position, final String uuid) {

        // This request only checks the bind state of the tapped community; nothing is bound until
        // the user confirms in showDialogs.
        InstallWoker2Api.selectCommunityBind(uuid, new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(BindHousingActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String res) {
                LoadingDialog.dimiss();
                // Parsed as an untyped map because only the Data field is read.
                Map<String, Object> map = new Gson().fromJson(res, Map.class);
                Object data = map.get("Data");
                String str;
                String tag;
                // Only a Data value equal to the string "0" counts as unbound. Any other value,
                // including a missing one, is treated as already bound and gets the warning dialog
                // with tag "1".
                if ("0".equals(data)) {//  未绑定
                    str = "是否绑定此小区";
                    tag = "0";
                    showDialogs(str, "提示", tag, uuid);
                } else {
                    str = "此小区已经被绑定，是否继续";
                    tag = "1";
                    showDialogs(str, "警告", tag, uuid);
                }

            }

            @Override
            public void onError(Response response, String res) {
                LoadingDialog.dimiss();
            }
        });

    }

    //查看详情
    @Override
    public void onDetailsItemListener(int position, HousingListBean.DataBean.CommunityInfoListBean bean) {
        HousingDetailsDialog.show(this, bean);
    }


    @Override
    public void onRefresh() {
        // Clears the list and resets the page before requesting, so the refreshed first page
        // replaces the current rows rather than extending them.
        allList.clear();
        pageNo = 1;
        getHousingData();
    }

    @Override
    public void onLoadMore() {
        // No reset here, because pageNo already points past the last loaded page.
        getHousingData();
    }

    /**
     * 展示小区类型筛选弹框 0：全部 1：宏站 2：室分
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> objects) {
        SelectDialog dialog = new SelectDialog(this,
                R.style.transparentFrameWindowStyle, listener, objects);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 绑定小区弹框
     */
    private void showDialogs(String msg, String title, final String tag, final String uuid) {
        CustomDialog customDialog = new CustomDialog(BindHousingActivity.this);
        customDialog.setTitle(title);
        customDialog.setMessage(msg);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok),
                new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The tag chosen in onBindItemClickListner ("0" unbound, "1" already
                        // bound) is passed through to the bind request.
                        bind(tag, uuid);
                        customDialog.dismiss();
                    }
                });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel),
                new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
        customDialog.show();
    }

    /**
     * 绑定小区
     */
    private void bind(String tag, String uuid) {
        // The first argument is the tapped community's uuid; this.uuid is the one read from the
        // intent.
        InstallWoker2Api.bindCommunity(uuid, this.uuid, tag, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(BindHousingActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String res) {
                LoadingDialog.dimiss();
                Map<String, Object> map = new Gson().fromJson(res, Map.class);
                Object resultCode = map.get("resultCode");
                // On resultCode "0" the activity closes. Any other code only shows a toast and
                // leaves the list open for another choice. Failures and errors only dismiss the
                // loading dialog.
                if ("0".equals(resultCode)) {
                    ToastUtils.show(BindHousingActivity.this, "绑定成功");
                    finish();
                } else {
                    ToastUtils.show(BindHousingActivity.this, "绑定失败");
                }
            }

            @Override
            public void onError(Response response, String res) {
                LoadingDialog.dimiss();
            }
        });
    }
}
