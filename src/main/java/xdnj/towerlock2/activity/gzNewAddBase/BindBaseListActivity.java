/*
 * Lets the user pick a point within an area and hand it back to the screen that opened this one.
 * initView binds the views, reads the area code from the launching intent and requests the first
 * page. The search button and the text box call getBaseInfoList again, which sends the company id,
 * area code, current box text and pageNo with a page size of 10. Pull-to-refresh resets pageNo to
 * 1 and pull-up advances it, both then re-requesting. The item click handler returns the chosen
 * name and number with result code 303 and closes the screen.
 */
package xdnj.towerlock2.activity.gzNewAddBase;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.electricinspection.BaseListAdapter;
import xdnj.towerlock2.activity.gzNewAddBase.NewAddBaseApi.NewAddBaseApi;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.bean.newMapdatabean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.view.DividerItemDecoration;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class BindBaseListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView baseList;//点位列表

    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.edit_mess_base)
    EditText edit_mess_base;//搜索信息内容
    @BindView(R.id.search_message_base)
    ImageView search_message_base;//搜索信息按钮

    /**
     * Taken from the launching intent's "AreaCode" extra and passed to the server unchanged; null
     * if the caller did not supply it.
     */
    String AreaCode;
    /**
     * Page index sent with each request: onRefresh resets it to 1 and onLoadMore adds one.
     */
    int pageNo = 1;//第一页开始
    BaseListAdapter baseListAdapter;
    /**
     * Stays false until the search button is first pressed, so emptying the box before any search
     * sends no request.
     */
    private boolean noChage = false;//edittext无改变
    private List<newMapdatabean.BaseList> baseBeanList = new ArrayList<>();//点位列表
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    private List<newMapdatabean.BaseList> list;
    newMapdatabean baselist;
    private CharSequence text;

    @Override
    public int getLayout() {
        return R.layout.activity_baselist;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        center.setText("点位列表");
        // Read before getBaseInfoList so the very first request already carries the area.
        AreaCode = getIntent().getStringExtra("AreaCode");
        getBaseInfoList();
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit_mess_base.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
                // Once a search has been made, emptying the box reloads with the now empty text;
                // e.g. after searching "A", deleting that last character sends an empty keyword.
                if (noChage) {
                    LogUtils.e(String.valueOf(text.length()));
                    if (text.length() == 0) {
                        getBaseInfoList();
                    }
                }
            }
        });
        search_message_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edittext = edit_mess_base.getText().toString();
                // Arms the text watcher so that a later empty box reloads without a filter.
                noChage = true;
                // The request reads the keyword straight from the box.
                getBaseInfoList();
            }
        });

    }


    private void initRecyclerView() {
        LogUtils.e("绘制界面");
        baseListAdapter = new BaseListAdapter(this, jsonBeanList, R.layout.item_base_list);
        baseList.setAdapter(baseListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        baseList.setLayoutManager(layoutManager);
        baseList.addItemDecoration(new DividerItemDecoration(this, 1));
        baseList.setItemAnimator(new DefaultItemAnimator());
        baseListAdapter.OnBaseItemClick(new BaseListAdapter.OnBaseItemClick() {//item的点击事件
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // position indexes baselist's list, so it must hold the same entries in the same
                // order as jsonBeanList, which the adapter shows.
                intent.putExtra("basename", baselist.getBaseList().get(position).getBaseName());//点位名称
                intent.putExtra("baseno", baselist.getBaseList().get(position).getBaseNo());//点位编码
                // Result code 303 with the extras basename and baseno is what the opening screen
                // receives in onActivityResult.
                setResult(303, intent);
                finish();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    public void getBaseInfoList() {
        // Arguments in order: company id from preferences, area code, the box text as filter, page
        // number, page size 10, and a fixed 3.
        NewAddBaseApi.getpoint(SharePrefrenceUtils.getInstance().getCompanyid(), AreaCode, edit_mess_base.getText().toString(), pageNo, 10, 3, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // Each request shows a loading dialog; every outcome below dismisses it.
                LoadingDialog.show(BindBaseListActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e("++++++++++++" + data);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    private void setJsonBeanData() {//设置json数据
        // Rebuilds jsonBeanList from scratch out of baseBeanList, copying only each entry's name.
        jsonBeanList.clear();
        if (baseBeanList.size() == 0 || baseBeanList.equals("")) {//数据为空
            jsonBeanList.clear();
        } else {
            LogUtils.e("设置json数据");
            for (int i = 0; i < baseBeanList.size(); i++) {
                JsonBean jsonBean = new JsonBean();
                newMapdatabean.BaseList dataBean = baseBeanList.get(i);
                jsonBean.setBaseName(dataBean.getBaseName());
                jsonBeanList.add(jsonBean);
                LogUtils.e(jsonBeanList.get(i).getBaseName() + "");
            }
        }
        // The toast depends on the page: on page 1 an empty list means the area has no point with
        // a meter, later it means nothing more; e.g. pageNo 3 with an empty list shows "没有更多了".
        // baselist must already hold a response here.
        if (pageNo == 1) {
            if (baselist.getBaseList().size() == 0) {
                ToastUtils.show(this, "当前区域没有拥有电表的点位");
            }
        } else {
            if (baselist.getBaseList().size() == 0) {
                ToastUtils.show(this, "没有更多了");
            }
        }

    }


    @Override
    public void onLoadMore() {
        // Asks for the next page of 10 with the current filter.
        pageNo++;
        getBaseInfoList();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Clears the collected points before requesting page 1, so the refreshed list holds no
        // rows from earlier pages.
        baseBeanList.clear();
        getBaseInfoList();
    }
}
