/*
 * Shows a paged list of bases in one area, fetched ten at a time with getNotTemperatureDeviceBase.
 * It returns the tapped base's name and id to the caller with result code 0xdf. baseBeanList
 * collects every page loaded so far. After each successful reply, setJsonBeanData rebuilds
 * jsonBeanList, the list the adapter shows, from baseBeanList in the same order. Refresh and the
 * search icon reset to page one and clear the list before fetching; load-more asks for the next
 * page and appends. The area id must arrive as the "areano" extra, which initData reads before the
 * first fetch.
 */
package xdnj.towerlock2.activity.Ssu;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.Ssu.SsuAdapter.getBaseforSsuAdapter;
import xdnj.towerlock2.activity.Ssu.SsuBean.GetBaseforSsuBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.view.DividerItemDecoration;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/**
 * 温控添加点位选择页面
 */
public class GetbaseforSsuActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener,View.OnClickListener{
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.edit_mess_ssu)
    EditText editMessSsu;
    @BindView(R.id.search_message_ssu)
    ImageView searchMessageSsu;
    @BindView(R.id.rl_select_mode_ssu)
    RelativeLayout rlSelectModeSsu;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Last text seen in the search box, kept for the length check in the watcher.
     */
    private CharSequence text;
    /**
     * Stays false until the search icon is first tapped; only after that does emptying the search
     * box reload the full list.
     */
    private boolean noChage = false;

    /**
     * Holds only the most recent page; the collected rows are kept in baseBeanList.
     */
    private List<GetBaseforSsuBean.Data.BaseList> list;//获取到的点位数据列表
    getBaseforSsuAdapter baseforSsuAdapter;//ssu添加点位界面的数据适配器
    String areano;//父类传入的片区Id
    /**
     * The page to request next, counting from 1. Load-more raises it, and a failed request lowers
     * it again.
     */
    int pageNo = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void initView() {
        center.setText(getString(R.string.selectBase));
        editMessSsu.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
                if (noChage) {
                    LogUtils.e(String.valueOf(text.length()));
                    // Clearing the box after a search reloads page one with empty search text,
                    // which brings back the unfiltered list.
                    if (text.length() == 0) {
                        pageNo = 1;
                        baseBeanList.clear();
                        getSsuData();
                    }
                }
            }
        });
        initRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LogUtils.e("绘制界面");
        // The adapter keeps this list object. setJsonBeanData clears and refills it in place, so
        // notifyDataSetChanged shows the new rows without a new adapter.
        baseforSsuAdapter = new getBaseforSsuAdapter(this, jsonBeanList, R.layout.item_base_list);//适配器
        swipeTarget.setAdapter(baseforSsuAdapter);//数据适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//layoutManager添加布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.addItemDecoration(new DividerItemDecoration(this, 1));
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        baseforSsuAdapter.OnBaseItemClick(new getBaseforSsuAdapter.OnBaseItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // Indexes baseBeanList by adapter position. This works because jsonBeanList holds
                // one entry per base, in the same order.
                intent.putExtra("basename", baseBeanList.get(position).getBasename());
                intent.putExtra("baseno", baseBeanList.get(position).getBaseno());
                // AddSsuActivity checks for 0xdf as the result code before storing this base.
                setResult(0xdf, intent);
                finish();

            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    /**
     * 获取点位数据
     */
    private void getSsuData() {

        InstallWokerApi.getNotTemperatureDeviceBase(SharePrefrenceUtils.getInstance().getInstallationCompanyid(), areano,
                editMessSsu.getText().toString(), pageNo, 10, new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(GetbaseforSsuActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // Undoes the load-more increment. Example: page 3 fails, pageNo goes back
                        // to 2, and the next load-more asks for page 3 again. A first page stays
                        // at 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onSuccess(Response response, String data) {

                        LoadingDialog.dimiss();
                        LogUtils.e("点位数据++++++++++++++" + data);
                        GetBaseforSsuBean getBaseforSsuBean = new Gson().fromJson(data, GetBaseforSsuBean.class);
                        // A reply without data adds nothing, but the list is still rebuilt and
                        // both spinners are stopped.
                        if (getBaseforSsuBean.getData() != null) {
                            list = getBaseforSsuBean.getData().getBaseList();
                            // Appends instead of replacing, so callers that want a fresh list
                            // clear baseBeanList before fetching.
                            baseBeanList.addAll(list);
                        }
                        setJsonBeanData();
                        baseforSsuAdapter.notifyDataSetChanged();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                });

    }

    /**
     * 获取所有数据
     */
    @Override
    public void initData() {
        areano = getIntent().getStringExtra("areano");
        getSsuData();
    }

    /**
     * Field initialisers run when the activity is constructed, so initRecyclerView can hand this
     * list to the adapter whatever order initView and initData run in.
     */
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    private List<GetBaseforSsuBean.Data.BaseList> baseBeanList = new ArrayList<>();//上拉加载更多的数据列表

    /**
     * 初始化点位数据
     */
    private void setJsonBeanData() {
        // Rebuilt from scratch each time, so it never holds rows left over after baseBeanList was
        // cleared.
        jsonBeanList.clear();
        if (baseBeanList.size() != 0 && !baseBeanList.equals("")) {
            LogUtils.e("设置json数据");
            for (int i = 0; i < baseBeanList.size(); i++) {
                JsonBean jsonBean = new JsonBean();
                GetBaseforSsuBean.Data.BaseList dataBean = baseBeanList.get(i);
                // Only the base name is copied; the id is read from baseBeanList when an item is
                // tapped.
                jsonBean.setBaseName(dataBean.getBasename());
                jsonBeanList.add(jsonBean);
                LogUtils.e(jsonBeanList.get(i).getBaseName() + "" );
            }
        } else {
            jsonBeanList.clear();
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_getbasefor_ssu;
    }

    @Override
    public void initListener() {
        searchMessageSsu.setOnClickListener(this);
        left.setOnClickListener(this);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // If this request fails, the failure callbacks step pageNo back down.
        pageNo++;
        getSsuData();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh drops everything loaded and starts again at page one with the current search
        // text.
        pageNo = 1;
        baseBeanList.clear();
        getSsuData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.search_message_ssu:
                // Arms the text watcher, so that emptying the search box later restores the full
                // list.
                noChage = true;
                pageNo = 1;
                baseBeanList.clear();
                getSsuData();
                break;
        }
    }
}
