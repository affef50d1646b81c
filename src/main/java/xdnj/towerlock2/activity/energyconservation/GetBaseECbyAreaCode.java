/*
 * Lists the base stations of one area, ten per page and filtered by the search box, and hands the
 * tapped one back to the calling screen. getData asks EnergyApi for page pageNo. On success the
 * page's entries are appended to baseBeanList, jsonBeanList is rebuilt from them with only base
 * names, and the adapter, which holds jsonBeanList, is notified. Refresh and the search button
 * reset pageNo to 1 and clear baseBeanList before fetching, load-more raises pageNo first, and
 * every failure path goes through onLoadFailed. A row tap returns result code 223 with the chosen
 * entry's basename, baseno and terminaluuid, then finishes.
 */
package xdnj.towerlock2.activity.energyconservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.electricinspection.BaseListAdapter;
import xdnj.towerlock2.activity.energyconservation.api.EnergyApi;
import xdnj.towerlock2.activity.energyconservation.bean.BasebyAreaBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.view.DividerItemDecoration;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 根据区域获取基站
 */

public class GetBaseECbyAreaCode extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
       @BindView(R.id.swipe_target)
       RecyclerView baseList;
       /**
        * Handed to the adapter by reference, so it is cleared and refilled in place, never
        * replaced.
        */
       private List<JsonBean> jsonBeanList = new ArrayList<>();
       /**
        * Holds every page loaded since the last reset. Its order matches jsonBeanList, so a row
        * position indexes it directly.
        */
       private List<BasebyAreaBean.BaseInfoList> baseBeanList = new ArrayList<>();
       BaseListAdapter baseListAdapter;
       BasebyAreaBean baselist;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout  swipeToLoadLayout;
    @BindView(R.id.edit_mess_ener)
    EditText edit_mess_ener;
    @BindView(R.id.search_message_ener)
    ImageView search_message_ener;
    private List<BasebyAreaBean.BaseInfoList> list;
    /**
     * One-based page number sent with a page size of 10. onRefresh and the search button set it
     * back to 1.
     */
    int pageNo=1;
    String areano;
    private CharSequence text;
    private boolean noChage=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_get_base_ecby_area_code;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.selectBase));
        edit_mess_ener.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
                // Only when noChage is true does emptying the search box reload page one with an
                // empty keyword.
                if (noChage) {
                    LogUtils.e(String.valueOf(text.length()));
                    if (text.length() == 0) {
                        pageNo = 1;
                        baseBeanList.clear();
                        getData();
                    }
                }
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData() {
        // areano must be read before getData, which sends it as the area filter along with the
        // current search text.
        areano = getIntent().getStringExtra("areano");
        getData();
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
        baseListAdapter.OnBaseItemClick(new BaseListAdapter.OnBaseItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent();
                // position is used on baseBeanList, not jsonBeanList. This works because
                // setJsonBeanData builds one JsonBean per entry in the same order.
                intent.putExtra("basename",baseBeanList.get(position).getBaseName());
                intent.putExtra("baseno",baseBeanList.get(position).getBaseNo());
                intent.putExtra("terminaluuid",baseBeanList.get(position).getTerminaluuid());
                // Result code 223 and the three extras are what the launching screen receives in
                // onActivityResult.
                setResult(223,intent);
                finish();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * A failed load steps pageNo back, so the next load-more asks for the same page again, and
     * redraws the rows the list holds.
     */
    private void onLoadFailed() {
        // The guard keeps pageNo at least 1, so a failed first-page load or refresh leaves it at 1
        // rather than 0.
        if (pageNo > 1) {
            pageNo--;
        }
        setJsonBeanData();
        baseListAdapter.notifyDataSetChanged();
    }

    private void setJsonBeanData() {
        // Rebuilt from scratch on each call, so it always mirrors all of baseBeanList rather than
        // just the newest page.
        jsonBeanList.clear();
        if (baseBeanList.size() == 0 || baseBeanList.equals("")) {
            jsonBeanList.clear();
        } else {
            LogUtils.e("设置json数据");
            for (int i = 0; i < baseBeanList.size(); i++) {
                // Only the base name is copied. The list rows show nothing else, and the other
                // fields are read from baseBeanList on tap.
                JsonBean jsonBean = new JsonBean();
                BasebyAreaBean.BaseInfoList dataBean = baseBeanList.get(i);
                jsonBean.setBaseName(dataBean.getBaseName());
                jsonBeanList.add(jsonBean);
                LogUtils.e(jsonBeanList.get(i).getBaseName() + "");
            }
        }
    }

    private void getData() {
        // Arguments: account and installation company id from shared preferences, the area, the
        // search box text as keyword, page size 10 and the current pageNo.
        EnergyApi.getBaseECByAreaCode(SharePrefrenceUtils.getInstance().getAccount(),SharePrefrenceUtils.getInstance().getInstallationCompanyid(),areano, edit_mess_ener.getText().toString(),10,pageNo, new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(GetBaseECbyAreaCode.this,"");
            }


            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                onLoadFailed();
                // Both indicators are stopped on every outcome because the request may have come
                // from a refresh, a load-more or a search.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e("点位数据++++++++++++++" + data);
                try {
                     // Malformed JSON, or a null result that makes the next line throw, lands in
                     // the catch and is handled like a failed load.
                     baselist = new Gson().fromJson(data, BasebyAreaBean.class);
                     list = baselist.getBaseInfoList();
                    // A page with no list adds nothing, but the rows are still redrawn and loading
                    // stops.
                    if (baselist.getBaseInfoList() != null) {
                        baseBeanList.addAll(list);
                    }
                    setJsonBeanData();
                    baseListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    onLoadFailed();
                    ToastUtils.show(GetBaseECbyAreaCode.this,getString(R.string.please_try_again_later));
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onError(Response response, String errorMsg) {
              LoadingDialog.dimiss();
                onLoadFailed();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    public void initListener() {
        search_message_ener.setOnClickListener(this);
        left.setOnClickListener(this);

    }


    @Override
    public void onLoadMore() {
        // Raised before the request. A failed load steps it back, so the next load-more asks for
        // the same page again.
        pageNo ++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Reset first so the response replaces the list instead of appending to the old pages.
        pageNo = 1;
        baseBeanList.clear();
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left:
                finish();
                break;
            case R.id.search_message_ener:
                // Starts over from page 1 so results match the new search text rather than adding
                // to the previous ones.
                pageNo = 1;
                baseBeanList.clear();
                getData();
                break;
        }
    }

}
