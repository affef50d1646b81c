/*
 * Shows a paged list of points for the area passed in the "areano" extra, with name search,
 * pull-to-refresh and load-more, and returns the tapped point's name and number with result code
 * 303. Every load goes through getMapAlarmBaseInfoList. Its success callback parses the JSON with
 * Gson, appends the rows to baseBeanList and has setJsonBeanData rebuild jsonBeanList, the list
 * the adapter shows. The fields pageNo and searchName carry the current page and filter between
 * the search button, onRefresh and onLoadMore, and a failed load-more steps pageNo back.
 */
package xdnj.towerlock2.activity.electricinspection;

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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.electricinspection.api.ElectAPI;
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

public class BaselistActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private List<newMapdatabean.BaseList> list;
    String AreaCode;
    int pageNo = 1;
    @BindView(R.id.swipe_target)
    RecyclerView baseList;
    newMapdatabean baselist;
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
    @BindView(R.id.search_message_ele)
    ImageView search_message_ele;
    BaseListAdapter baseListAdapter;
    @BindView(R.id.edit_mess_ele)
    EditText edit_mess_ele;
    private CharSequence text;
    private String searchName = "@";

    @Override
    public int getLayout() {
        return R.layout.activity_baselist;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        center.setText("点位列表");
        AreaCode = getIntent().getStringExtra("areano");
        // "@" marks a load that appends to the current rows. Any other name clears them first on page 1.
        getMapAlarmBaseInfoList(pageNo, "@");
        initRecyclerView();

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**
         * 监听输入框内容改变，即文字的变化
         */
        edit_mess_ele.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
                // The reload on an emptied field only runs while noChage is true, and that field
                // starts false.
                if (noChage) {
                    LogUtils.e(String.valueOf(text.length()));
                    if (text.length() == 0) {
                        getMapAlarmBaseInfoList(1, "@");
                    }
                }
            }
        });
        /**
         * 点击搜索按钮
         */
        search_message_ele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String edittext = edit_mess_ele.getText().toString();
                // Storing the typed text lets later load-more pages keep the same filter. Because
                // the name is not "@" and the page is 1, the old rows are cleared before the
                // request, even for an empty field, which sends "".
                searchName = edittext;
                pageNo = 1;
                getMapAlarmBaseInfoList(1, edittext);


            }
        });


    }

    /**
     * 点位列表
     */
    private void initRecyclerView() {
        LogUtils.e("绘制界面");
        // The adapter keeps jsonBeanList itself, and setJsonBeanData refills that list in place,
        // so notifyDataSetChanged is enough to show new rows.
        baseListAdapter = new BaseListAdapter(this, jsonBeanList, R.layout.item_base_list);
        baseList.setAdapter(baseListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//线性列表
        baseList.setLayoutManager(layoutManager);
        baseList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        baseList.setItemAnimator(new DefaultItemAnimator());
        baseListAdapter.OnBaseItemClick(new BaseListAdapter.OnBaseItemClick() {
            @Override
            public void onItemClick(int position) {
                //设置结果，并进行传送
                Intent intent = new Intent();
                // The row position indexes baseBeanList directly, which works because jsonBeanList
                // is built from it one entry per row in the same order.
                intent.putExtra("basename", baseBeanList.get(position).getBaseName());
                intent.putExtra("baseno", baseBeanList.get(position).getBaseNo());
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

    private boolean noChage=false;
    /**
     * 取得点位
     */
    public void getMapAlarmBaseInfoList(final int pageNo, String baseName) {
        if (!baseName.equals("@") && pageNo == 1) {
            baseBeanList.clear();
        }
        ElectAPI.getMapAlarmBaseInfoList(SharePrefrenceUtils.getInstance().getAccount(), 0,
                10, pageNo, AreaCode, baseName, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(BaselistActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // onLoadMore advanced the field before the request, so if this page failed and the
                // field still points at it, the field is stepped back. Example: the field is 3 and
                // page 3 fails, so the field becomes 2 and the next load-more asks for 3 again.
                // Page 1 is never decremented, and a refresh or search that reset the field in the
                // meantime is left alone.
                if (pageNo > 1 && BaselistActivity.this.pageNo == pageNo) BaselistActivity.this.pageNo--;
                // The callback does not know which gesture started it, so both indicators are
                // stopped.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                try {
                    // The dialog and indicators are stopped before parsing, so they close even
                    // when parsing throws into the catch below.
                    LoadingDialog.dimiss();
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    LogUtils.e("地图数据+++++++++++++++++++" + data);
                    baselist = new Gson().fromJson(data, newMapdatabean.class);
                    list = baselist.getBaseList();
                    // Rows are appended, never replaced; any clearing happens before the request,
                    // in getMapAlarmBaseInfoList or onRefresh.
                    if (baselist.getBaseList() != null) baseBeanList.addAll(list);
                    setJsonBeanData();
                    baseListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ToastUtils.show(BaselistActivity.this, "数据异常,请重启应用尝试或联系开发人员");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (pageNo > 1 && BaselistActivity.this.pageNo == pageNo) BaselistActivity.this.pageNo--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });


    }

    /**
     * Holds all rows loaded so far across pages, in display order; click results are read from
     * here.
     */
    private List<newMapdatabean.BaseList> baseBeanList = new ArrayList<>();
    private List<JsonBean> jsonBeanList = new ArrayList<>();


    /**
     * Rebuilds jsonBeanList from scratch on each success so that it stays a one-to-one copy of
     * baseBeanList, then shows a toast if the latest response was empty.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        if (baseBeanList.size() == 0 || baseBeanList.equals("")) {
            jsonBeanList.clear();
        } else {
            LogUtils.e("设置json数据");
            for (int i = 0; i < baseBeanList.size(); i++) {
                JsonBean jsonBean = new JsonBean();
                newMapdatabean.BaseList dataBean = baseBeanList.get(i);
                jsonBean.setBaseName(dataBean.getBaseName());
                jsonBeanList.add(jsonBean);
                LogUtils.e("" + jsonBeanList.get(i).getBaseName());
            }

        }


        // The choice uses the field pageNo and the size of the latest response, not of the
        // accumulated list. An empty page 1 shows the message that this area has no points with
        // meters; an empty later page shows the no-more message.
        if (pageNo == 1) {
            if (baselist.getBaseList().size() == 0) {
                ToastUtils.show(BaselistActivity.this, "当前区域没有拥有电表的点位");
            }
        } else {
            if (baselist.getBaseList().size() == 0) {
                ToastUtils.show(BaselistActivity.this, "没有更多了");
            }
        }


    }

    @Override
    public void onLoadMore() {
        // A page after the first keeps the rows already loaded, so the new page is appended.
        pageNo++;
        // searchName keeps paging inside the current search, and with a page above 1 nothing is
        // cleared.
        getMapAlarmBaseInfoList(pageNo, searchName);
    }

    @Override
    public void onRefresh() {
        // Refresh drops any search by setting the page back to 1 and the filter back to "@". The
        // rows are cleared here because a "@" load would not clear them.
        pageNo = 1;
        searchName = "@";
        baseBeanList.clear();
        getMapAlarmBaseInfoList(pageNo, "@");
    }
}
