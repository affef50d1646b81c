/*
 * Shows a paged, searchable list of energy-saving devices and lets the user open one or unbind it.
 * initData fetches page 1. Pull-to-refresh, the search icon and emptying the search box clear the
 * held records and start again at page 1, while load-more asks for the next page. Each successful
 * response appends to baseBeanList, and setJsonBeanData rebuilds jsonBeanList, the list the
 * adapter was given, from it. On success, error or failure alike the adapter is notified and the
 * swipe indicators are stopped. Unbinding calls the delete API after a confirmation dialog and
 * then reloads from page 1.
 */
package xdnj.towerlock2.activity.energyconservation;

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

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.activity.energyconservation.Adapter.EnergyListAdapter;
import xdnj.towerlock2.activity.energyconservation.api.EnergyApi;
import xdnj.towerlock2.activity.energyconservation.bean.EcinfoBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.recyclerview.view.FooterView;
import xdnj.towerlock2.recyclerview.view.HeaderView;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 节能设备列表
 */
public class EnergyActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener ,
            View.OnClickListener
    {
            /**
             * Filter sent with every list request; it is taken from the search box only when a
             * search or a cleared box starts a reload.
             */
            private String text ="";
            @BindView(R.id.left)
            ImageButton left;
            @BindView(R.id.center)
            TextView center;
            @BindView(R.id.right)
            ImageButton right;
            @BindView(R.id.tx_right)
            TextView txRight;
            @BindView(R.id.energy_edit_message)
            EditText editMessage;
            @BindView(R.id.energy_search_message)
            RelativeLayout searchMessage;
            @BindView(R.id.swipe_target)
            RecyclerView mRecycleView;
            @BindView(R.id.swipe_refresh_header)
            HeaderView swipeRefreshHeader;
            @BindView(R.id.swipe_load_more_footer)
            FooterView swipeLoadMoreFooter;
            @BindView(R.id.swipeToLoadLayout)
            SwipeToLoadLayout swipeToLoadLayout;
            @BindView(R.id.search_img)
            ImageView search_img;

            /**
             * Rows the adapter displays; the adapter was given this same list object, so it is
             * cleared and refilled in place rather than replaced.
             */
            private List<JsonBean> jsonBeanList = new ArrayList<>();
            /**
             * Every record from the pages loaded since the last reset, appended in arrival order;
             * item positions from the adapter index into it.
             */
            private List<EcinfoBean.EcInfoList>  baseBeanList = new ArrayList<>();
            EnergyListAdapter energyListAdapter;
            EcinfoBean energyListBean;
            CustomDialog customDialog;
            String from;
            /**
             * 1-based page to fetch next; each request asks for five records.
             */
            int pageNo = 1;
            /**
             * Records from the most recent successful response only.
             */
            private List<EcinfoBean.EcInfoList> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields by looking up their ids in the activity's views; every other
        // method relies on those fields.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_energy;
    }


    @Override
    public void initView() {
        // The right button opens the code scanner (see onClick); initData hides it when the screen
        // is launched from home.
        right.setImageResource(R.drawable.saoma);
        center.setText(getString(R.string.Energy_management));
        initRecyclerView();
        editMessageClick();
    }

    private void editMessageClick() {
       // Typing alone changes nothing. Emptying the box reloads the unfiltered list from page 1 at
       // once; other text waits for the search icon.
       editMessage.addTextChangedListener(new TextChageBean() {
           @Override
           public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fires only when the box becomes empty, e.g. after deleting the last character;
                // text then becomes an empty string, so the reload is unfiltered.
                if("".equals(charSequence)||charSequence.length()==0){
                    text = charSequence.toString();
                    baseBeanList.clear();
                    pageNo = 1;
                    getEnergyData();
                }
           }
        });
    }

    /**
     * 获取节能设备列表
     */
    private void getEnergyData() {
        // Installer-role accounts (role type "3") query with the installation account and company
        // id; every other role uses the manager account and company id.
        String account = null;
        String compangId = null;
        if("3".equals(SharePrefrenceUtils.getInstance().getRoleType())){//安装方
             account = SharePrefrenceUtils.getInstance().getInstallationAccount();
             compangId = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        }else {//管理方
             account = SharePrefrenceUtils.getInstance().getAccount();
             compangId  = SharePrefrenceUtils.getInstance().getCompanyid();
        }
        // Requests page pageNo with a page size of 5, filtered by text. With three pages loaded,
        // load-more sets pageNo to 4 and this asks for records 16 to 20.
        EnergyApi.getECInfoList(account , compangId , pageNo , 5 , text , new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(EnergyActivity.this,"");
            }
            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page; page 1 is never stepped back. For example, a failed page 3 leaves pageNo
                // at 2.
                if (pageNo > 1) {
                    pageNo--;
                }
                // Rebuilds rows from the records already held, so earlier pages stay visible after
                // a failed request.
                setJsonBeanData();
                energyListAdapter.notifyDataSetChanged();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
            @Override
            public void onSuccess(Response response, String data) {
                try {
                    // If Gson returns null or the body is malformed, the exception lands in the
                    // catch below, which shows a toast; the adapter is still notified and the
                    // indicators stopped after it.
                    LoadingDialog.dimiss();
                    LogUtils.e("节能设备列表数据+++++++++++++++"+data);
                    //使用Gson将数据解析
                    energyListBean= new Gson().fromJson(data,EcinfoBean.class);
                    //如果数据为空，return不继续执行
                    if (energyListBean.getEcInfoList() == null) {
                        // A null list adds no rows; the view is still synced with the loaded data.
                        setJsonBeanData();
                        energyListAdapter.notifyDataSetChanged();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        return;
                    }
                    list = energyListBean.getEcInfoList();

                    if(energyListBean.getEcInfoList()!=null){
                        // Appends rather than replaces: a refresh or search empties baseBeanList
                        // before requesting, so page 1 starts from empty while later pages add
                        // below it.
                        baseBeanList.addAll(list);
                    }

                    setJsonBeanData();

                }catch (Exception e){
                    ToastUtils.show(EnergyActivity.this,getString(R.string.please_try_again_later));
                }

                // Reached both after the try and after a caught exception, so the list is
                // refreshed and the swipe indicators stop on either path.
                energyListAdapter.notifyDataSetChanged();

                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (pageNo > 1) {
                    pageNo--;
                }
                setJsonBeanData();
                energyListAdapter.notifyDataSetChanged();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * 设置JsonBean数据
     */
    private void setJsonBeanData() {
        // Clears first so the whole record list is mapped again on each call, instead of appending
        // copies of earlier pages.
        jsonBeanList.clear();
        if (baseBeanList.size() == 0||baseBeanList.equals("")) {
            jsonBeanList.clear();
        }else{
            LogUtils.e("设置json数据");
            for (int i = 0; i < baseBeanList.size(); i++) {
                // Copies only the six fields a row needs; the detail screen's extra fields are
                // read from baseBeanList instead.
                JsonBean jsonBean = new JsonBean();
                EcinfoBean.EcInfoList dataBean = baseBeanList.get(i);

                jsonBean.setBaseName(dataBean.getBaseName());
                jsonBean.setBasenum(dataBean.getBaseNum());
                jsonBean.setECno(dataBean.getECno());
                jsonBean.setEcType(dataBean.getEcType());
                jsonBean.setAreaName(dataBean.getAreaName());
                jsonBean.setTerminalno(dataBean.getTerminalno());
                jsonBeanList.add(jsonBean);

                LogUtils.e(""+jsonBeanList.get(i).getBaseName());
            }
        }
    }

    @Override
    public void initData() {
        // When the extra is absent, from stays null, which counts as not launched from home below
        // and in initRecyclerView.
        from = (String) getIntent().getSerializableExtra("from");
        //如果来自首页，就没有右上角的搜索二维码了。
        if("HOME".equals(from)){

            right.setVisibility(View.GONE);
        }
        // Initial load of page 1 with an empty filter.
        getEnergyData();
    }

    /**
     * 设置列表数据
     */
    private void initRecyclerView() {
        // 非首页进入且有删除权限时，列表项可解绑
        if(!"HOME".equals(from) && "0".equals(SharePrefrenceUtils.getInstance().getDeleteDeviceLimit())){
            // The last argument enables the unbind action on rows. It is true only when not
            // launched from home and the stored delete limit is "0". The check uses whatever
            // initData has assigned to from when this runs.
            energyListAdapter = new EnergyListAdapter(this,jsonBeanList , R.layout.energy_list_item,true);
        }else{
            energyListAdapter = new EnergyListAdapter(this,jsonBeanList , R.layout.energy_list_item,false);
        }
        mRecycleView.setAdapter(energyListAdapter);
        energyListAdapter.setOnItemClickListner(new EnergyListAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(int position) {

                // position indexes baseBeanList because setJsonBeanData builds one row per record
                // in the same order.
                Intent intent = new Intent(EnergyActivity.this ,Energy_Saving_DetailsActivity.class);
                    intent.putExtra("id",baseBeanList.get(position).getECno());
                    intent.putExtra("baseName",baseBeanList.get(position).getBaseName());
                    intent.putExtra("baseNum",baseBeanList.get(position).getBaseNum());
                    intent.putExtra("areaName",baseBeanList.get(position).getAreaName());
                    intent.putExtra("ecType" , baseBeanList.get(position).getEcType());
                    intent.putExtra("terminalno",baseBeanList.get(position).getTerminalno());
                    intent.putExtra("ECuuid",baseBeanList.get(position).getECuuid());
                    intent.putExtra("ChannelNum",baseBeanList.get(position).getChannelNum());
                    intent.putExtra("moduleType",baseBeanList.get(position).getModuleType());
                startActivity(intent);
            }

            @Override
            public void onUbindListner(final int position) {

                customDialog = new CustomDialog(EnergyActivity.this);

                customDialog.setTitle(getString(R.string.point));//提示：
                customDialog.setMessage(getString(R.string.Make_sure_to_remove_energy_saving_and_download));
                customDialog.setYesOnclickListener(getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Deletes by the device number and ECuuid of the record at the tapped
                        // position, using the manager account with the installation company id.
                        EnergyApi.deleteEC(SharePrefrenceUtils.getInstance().getAccount(),
                                SharePrefrenceUtils.getInstance().getInstallationCompanyid(),
                                baseBeanList.get(position).getECno(),
                                baseBeanList.get(position).getECuuid(),
                                new BaseCallback() {
                                    @Override
                                    public void onRequestBefore() {
                                        LoadingDialog.show(EnergyActivity.this,"");
                                    }
                                    @Override
                                    public void onFailure(Request re, Exception e) {
                                        // On failure only the loading dialog closes; the
                                        // confirmation dialog stays open and the list is
                                        // unchanged.
                                        LoadingDialog.dimiss();
                                    }
                                    @Override
                                    public void onSuccess(Response response, String res) {
                                        LoadingDialog.dimiss();
                                        // The list is reset to page 1 and reloaded whatever result
                                        // code the server returns. getEnergyData runs before the
                                        // reply is parsed, so the reload starts even if parsing
                                        // then fails.
                                        baseBeanList.clear();
                                        pageNo = 1;
                                        customDialog.dismiss();
                                        try {
                                            getEnergyData();
                                            LogUtils.e("删除结果"+res);
                                            JsonBean jsonBean = new Gson().fromJson(res, JsonBean.class);
                                            //1删除失败，0删除成功
                                            if (jsonBean.getResultCode().equals("1")) {
                                                ToastUtils.show(EnergyActivity.this, getString(R.string.Delete_failed));//"删除失败"
                                            }
                                            if (jsonBean.getResultCode().equals("0")){
                                                ToastUtils.show(EnergyActivity.this, getString(R.string.delete_success));//删除成功
                                            }
                                            if(jsonBean.getResultCode().equals("9")){
                                                ToastUtils.show(EnergyActivity.this, "计算负载实际功率中，不可进行其他操作！");
                                            }
                                        }catch (Exception e){
                                            ToastUtils.show(EnergyActivity.this, getString(R.string.please_try_again_later));
                                        }
                                    }
                                    @Override
                                    public void onError(Response response, String errorMsg) {
                                        // As with onFailure, an error leaves the confirmation
                                        // dialog open and does not reload.
                                        LoadingDialog.dimiss();
                                    }
                                });
                    }
                });
                customDialog.setNoOnclickListener(getString(R.string.cancel), new CustomDialog.onNoOnclickListener() { // "取消"
                    @Override
                    public void onNoClick() {
                        // Cancelling only closes the dialog; no request is sent.
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        // The activity itself handles pull-to-refresh and load-more through onRefresh and
        // onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initListener() {
            right.setOnClickListener(this);
            left.setOnClickListener(this);
            searchMessage.setOnClickListener(this);
            search_img.setOnClickListener(this);
    }


    @Override
    public void onLoadMore() {
            // Moves to the next page before requesting; a failed request steps it back.
            pageNo++;
            getEnergyData();
        }

    @Override
    public void onRefresh() {
        // Clearing before the request keeps page 1's records from being appended after the old
        // ones.
        baseBeanList.clear();
        pageNo =1;
        getEnergyData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog still showing from a request in flight when the activity goes
        // away.
        LoadingDialog.dimiss();
    }


    /**
     * 按钮点击事件
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left:
                finish();
                break;
            case R.id.right:
                Intent intent = new Intent();
                intent.putExtra("TAG", "EBERGY_MANAGEMENT");
                intent.setClass(this, CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.search_img:
                // Only the search icon takes the typed text as the filter. A tap on searchMessage
                // also reaches this switch but matches no case.
                text = editMessage.getText().toString();
                baseBeanList.clear();
                pageNo = 1;
                getEnergyData();
                break;
                default:
                    break;
        }
    }
}
