/*
 * Shows a paged list of past inspections for one meter, whose number arrives as the "eleno" intent
 * extra, with pull-to-refresh, load-more, per-record delete and a tap-to-enlarge photo view.
 * initData, both swipe callbacks and a successful delete all go through eleData. eleData requests
 * one page and, on success, appends it to elehistoryBeanList (clearing the list first for page 1),
 * then refreshes the adapter that wraps that same list. The pageNo field holds the last page asked
 * for: it moves ahead before a load-more request, is set to 1 for a refresh or after a delete, and
 * is rolled back when a request fails. The adapter and its click listener are created once, on the
 * first successful response.
 */
package xdnj.towerlock2.activity.electricinspection;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import xdnj.towerlock2.activity.electricinspection.bean.ElehistoryBean;
import xdnj.towerlock2.bean.ImageInfo;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.view.PicShowDialog;

/**
 * 电表巡检历史记录
 */
public class HistoricalRecordsofMeterInspection extends BaseActivity implements OnRefreshListener,OnLoadMoreListener{
    /**
     * These fields are package-private because the binder class in this package assigns them
     * directly, so making them private would break that binder.
     */
    @BindView(R.id.swipe_target) ListView listView;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.left) ImageView left;
    @BindView(R.id.swipe_refresh_header) HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    HistoryRecordsAdapter historyRecordsAdapter;
    CustomDialog customDialog;
    private List<JsonBean> jsonBeanList = new ArrayList<>();
    private List<ElehistoryBean.Elelist> baseBeanList = new ArrayList<>();
    ElehistoryBean elehistoryBean;
    String eleno;
    /**
     * This is the last page requested, counting from 1. eleData receives the page as a parameter,
     * so each response applies to the page it asked for even if this field has moved since.
     */
    int pageNo = 1;
    int pageSize = 10;
    List<String> data_paging = new ArrayList<>();
    List<String> data_pagingshow = new ArrayList<>();
    String paging = "";
    /**
     * This is the one list behind the adapter. eleData clears it for page 1 and appends every
     * later page, and the row callbacks index it by list position.
     */
    private List<ElehistoryBean.Elelist> elehistoryBeanList = new ArrayList<>();
    private ArrayList<ImageInfo> imageUrlList;
    String url;
    private ArrayList<ImageInfo> imageUrlLists;
    String[]img;
    @Override
    public int getLayout() {
        return R.layout.activity_historical__records_of__meter__inspection;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        center.setText(getString(R.string.inspection_records));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        eleno = getIntent().getStringExtra("eleno");
        eleData(pageNo);
    }
    /**
     * Fetches one page of records for the current meter, pageSize rows per page. The parameter
     * shadows the field, so every plain pageNo inside this method and its callbacks means the page
     * this request was for.
     */
    private void eleData(final int pageNo) {
        ElectAPI.getElemeterImgeByEleno(SharePrefrenceUtils.getInstance().getAccount(), eleno, pageNo, pageSize, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(HistoricalRecordsofMeterInspection.this,"");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                rollBackPage(pageNo);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                try {
                    if (pageNo == 1) {
                        elehistoryBeanList.clear();
                    }
                    elehistoryBean = new Gson().fromJson(data, ElehistoryBean.class);
                    elehistoryBeanList.addAll(elehistoryBean.getElelist());
                    // The adapter keeps a reference to elehistoryBeanList, so it is built only
                    // once, and later pages need only the notify call below.
                    if (historyRecordsAdapter == null) {
                        historyRecordsAdapter = new HistoryRecordsAdapter(HistoricalRecordsofMeterInspection.this, elehistoryBeanList);
                        listView.setAdapter(historyRecordsAdapter);
                        historyRecordsAdapter.setOnItemDeleteClickListener(new HistoryRecordsAdapter.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(final int position, final int i) {
                                if (i==-1){
                                    customDialog = new CustomDialog(HistoricalRecordsofMeterInspection.this);
                                    customDialog.setTitle(getString(R.string.point));
                                    customDialog.setMessage(getString(R.string.sure_delete));
                                    customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick() {
                                            //删除
                                            ElectAPI.deleteElemeaterImg(
                                                    SharePrefrenceUtils.getInstance().getAccount(),
                                                    eleno,
                                                    elehistoryBeanList.get(position).getUploadmark(),
                                                    new BaseCallback() {
                                                        @Override
                                                        public void onRequestBefore() {
                                                            LoadingDialog.show(HistoricalRecordsofMeterInspection.this, "");
                                                        }

                                                        @Override
                                                        public void onFailure(Request request, Exception e) {
                                                            LoadingDialog.dimiss();
                                                            customDialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onSuccess(Response response, String data) {
                                                            LoadingDialog.dimiss();
                                                            ToastUtils.show(HistoricalRecordsofMeterInspection.this, getString(R.string.delete_success));
                                                            // The field has to be qualified here, because a
                                                            // plain pageNo in this nested callback names the
                                                            // final parameter of the enclosing eleData call.
                                                            // Resetting to 1 and reloading page 1 clears the
                                                            // list and refills it from the server without the
                                                            // deleted record.
                                                            HistoricalRecordsofMeterInspection.this.pageNo = 1;
                                                            eleData(1);
                                                            customDialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onError(Response response, String errorMsg) {
                                                            LoadingDialog.dimiss();
                                                            customDialog.dismiss();
                                                        }
                                                    });
                                        }
                                    });
                                    customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
                                        @Override
                                        public void onNoClick() {
                                            customDialog.dismiss();
                                        }
                                    });
                                    customDialog.show();
                                }else {
                                    // Only the tapped photo is shown. The comma-separated imgpath
                                    // is split, and entry i (the same index the adapter used for
                                    // that thumbnail) gets the server base URL prefixed and is
                                    // wrapped as a 200 by 200 ImageInfo. For example, a path
                                    // "a.jpg,b.jpg" tapped at i = 1 shows b.jpg.
                                    imageUrlLists=new ArrayList<>();
                                    url = elehistoryBeanList.get(position).getImgpath();
                                    img=url.split(",");
                                    ImageInfo imageInfo = new ImageInfo(SharePrefrenceUtils.getInstance().getUrl() + "/userInfo/detailApp?fileUrl=" + img[i], 200, 200);
                                    imageUrlLists.add(imageInfo);
                                    if( imageUrlLists== null||imageUrlLists.size() == 0){

                                    }else{
                                        // The dialog opens at index 0, which is the only image in
                                        // the list.
                                        PicShowDialog dialog = new PicShowDialog(HistoricalRecordsofMeterInspection.this,imageUrlLists,0);
                                        dialog.show();
                                    }
                                }
                            }
                        });
                    }
                    historyRecordsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any exception while parsing or binding ends up here, and by then the list
                    // may already have been cleared for page 1.
                    ToastUtils.show(HistoricalRecordsofMeterInspection.this, "数据异常,请重启应用尝试或联系开发人员");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                rollBackPage(pageNo);
            }
        });
    }
    /**
     * Undoes a failed page advance. The pageNo == failedPage test keeps a newer refresh or load
     * from being undone. If load-more moved pageNo to 3 and page 3 fails, pageNo returns to 2, so
     * the next load-more asks for page 3 again. A failed page 1 leaves pageNo at 1.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && pageNo == failedPage) {
            pageNo = failedPage - 1;
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onLoadMore() {
        // The page moves ahead before the request and is rolled back if it fails. Both swipe
        // indicators stop at once rather than when the response arrives, and the loading dialog
        // covers the wait.
        eleData(++pageNo);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // pageNo is reset first so that eleData treats the response as page 1 and replaces the
        // list.
        pageNo = 1;
        eleData(pageNo);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }
}
