/*
 * Shows a paged list of electric meters for the logged-in user's company, with pull-to-refresh,
 * load-more and a search by meter number. Every fetch goes through requestElectricMeter, which
 * posts company, account, page number, page size and an optional meter number. On success it
 * replaces the list contents with the returned page and sets the adapter again. The shared fields
 * pageNo, text and noChage decide which page is asked for and whether the filter is sent. Row taps
 * open the meter detail screen, and the title-bar menu leads to scanning, machine-room usage and
 * recharge records.
 */
package xdnj.towerlock2.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.MeterManageBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.bean.UserDetailsBean;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.MeterManagementHolder;
import xdnj.towerlock2.itfc.MyCallBack;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.popwindow.PreAuthMorePopWindow;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 电表管理【点击item跳转电表详情界面】
 */
public class MeterManagementNewActivity extends BaseActivity implements MeterManagementHolder.ClickListener, SpringView.OnFreshListener, View.OnClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.meter_id)
    EditText meterId;
    @BindView(R.id.search_meter)
    ImageView searchMeter;
    @BindView(R.id.rl_select_mode)
    RelativeLayout rlSelectMode;
    /**
     * Backing rows for the adapter; each successful response clears and refills this same instance
     * rather than replacing it.
     */
    private List<MeterManageBean.EleListBean> eleListBeanList = new ArrayList<>();
    private List<MeterManageBean.EleListBean> eleList;
    private ListView listView;
    private MeterBaseAdapter meterBaseAdapter;
    /**
     * Last parsed response, used for the load-more end check and passed whole to the detail screen
     * together with the tapped position.
     */
    private MeterManageBean meterManageBean;
    private String editextMeterId;
    private SpringView springView;
    /**
     * One-based page index: load-more advances it, refresh and a new search reset it to 1, and a
     * failed request steps it back.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private CustomDialog customDialog;
    /**
     * Becomes true on the first search-button tap, and nothing in this class sets it back, so from
     * then on refresh and load-more follow the search box content.
     */
    private boolean noChage = false;
    /**
     * Latest search box content as captured by the text listener; requestElectricMeter overwrites
     * it with the trimmed box text whenever it sends a filter.
     */
    private CharSequence text;

    @Override
    public int getLayout() {
        return R.layout.activity_meter_management_new;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.meter_management));
        right.setImageResource(R.drawable.gengduo3);
        //加载数据
        listView = (ListView) findViewById(R.id.list);
        meterBaseAdapter = new MeterBaseAdapter();
        //下拉刷新
        springView = (SpringView) findViewById(R.id.springview);
        springView.setListener(this);
        springView.setEnable(true);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setGive(SpringView.Give.BOTH);
        // The first page is loaded without a meter number filter, before the text listener is
        // attached.
        requestElectricMeter(false);
        //信息改变监听
        searchMeterInfo();
    }

    private void searchMeterInfo() {
        meterId.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
                // An emptied box triggers a reload only after a search has been made, so clearing
                // the filter brings back the unfiltered first page; typing before any search just
                // records the text.
                if (noChage) {
                    LogUtils.e(String.valueOf(s.length()));
                    if (s.length() == 0) {
                        pageNo = 1;
                        requestElectricMeter(false);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        searchMeter.setOnClickListener(this);
    }

    @Override
    public void onClickListener(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The detail screen receives the entire last response plus the row index and picks the row
        // itself; this matches the rows on screen because both come from the same latest response.
        bundle.putSerializable("serializable", meterManageBean);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        intent.putExtra("num", 2);
        intent.setClass(this, ElectricMeterDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Refresh always restarts at page 1, and it repeats the filtered query only if a search
        // has been made and the box is not empty.
        if (noChage) {
            if (text == null || text.equals("") || text.length() == 0) {
                requestElectricMeter(false);
            } else {
                requestElectricMeter(true);
            }
        } else {
            requestElectricMeter(false);
        }
        LogUtils.e("下拉刷新");
    }

    @Override
    public void onLoadmore() {
        // Load-more asks for the next page, but onSuccess clears the rows first, so the list then
        // shows only that page rather than adding it to the earlier ones.
        pageNo++;
        if (noChage) {
            if (text == null || text.equals("") || text.length() == 0) {
                requestElectricMeter(false);
            } else {
                requestElectricMeter(true);
            }
            // Checked only in search mode and after the request is sent: with 25 records and
            // pageSize 10, moving to pageNo 4 gives (4 - 1) * 10 = 30 >= 25, so the no-more-data
            // toast appears.
            if (meterManageBean != null && meterManageBean.getRecordCount() <= (pageNo - 1) * pageSize) {
                ToastUtils.show(this, getString(R.string.No_more_data));
            }
        } else {
            requestElectricMeter(false);
        }
        LogUtils.e("上拉加载");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                //弹出更多ppopwindow
                final PreAuthMorePopWindow preAuthMorePopWindow = new PreAuthMorePopWindow(this, 2);
                preAuthMorePopWindow.showPopupWindow(right);
                preAuthMorePopWindow.setCallBackListener(new MyCallBack() {
                    @Override
                    public void myStartActivity1() {
                        // Scanning needs the camera permission; when it has not been granted, a
                        // dialog points the user to this app's system settings page instead of
                        // requesting the permission.
                        final int selfPermission = ContextCompat.checkSelfPermission(MeterManagementNewActivity.this, Manifest.permission.CAMERA);
                        if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                            //提示用户需要打开相机权限
                            AskForPermission(getString(R.string.user_the_function_need_open_camera_permiss));
                        } else {
                            //点击扫码
                            Intent intent = new Intent();
                            intent = new Intent(MeterManagementNewActivity.this, CaptureActivity.class);
                            intent.putExtra("TAG", "METER");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void myStartActivity2() {
                        //点击机房用电
                        Intent intent = new Intent();
                        intent.setClass(MeterManagementNewActivity.this, MachineRoomActivity.class);
                        intent.putExtra("num", 2);
                        intent.putExtra("account", SharePrefrenceUtils.getInstance().getAccount());
                        startActivity(intent);
                    }

                    @Override
                    public void myStartActivity3() {
                        //点击充值记录
                        Intent intent = new Intent();
                        intent.setClass(MeterManagementNewActivity.this, PaymentRecordsActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.search_meter:
                //获取电表编号
                noChage = true;
                pageNo = 1;
                editextMeterId = meterId.getText().toString().trim();
                requestElectricMeter(true);
                break;
        }
    }

    private void AskForPermission(String s) {
        showDialogs(s, getString(R.string.point));
    }

    //提示系统弹框
    private void showDialogs(final String message, String s) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(message);
        customDialog.setMessage(s);
        customDialog.setYesOnclickListener(getResources().getString(R.string.setting), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI carrying this app's package name makes the settings intent open
                // this app's own details page, where the camera permission can be turned on.
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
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

    //请求电表信息
    private void requestElectricMeter(boolean sreachInfo) {
        UserDetailsBean userDetailsBean = SharePrefrenceUtils.getInstance().getUserDetailsBean();
        RequestParam requestParam = new RequestParam();
        if (sreachInfo) {
            // Emptiness is tested on the raw captured text, while the value sent is the trimmed
            // box content, so a box holding only spaces passes this check and sends an empty
            // number.
            if (text == null || text.equals("") || text.length() == 0) {
                ToastUtils.show(MeterManagementNewActivity.this, getString(R.string.Select_meter_ID));
                return;
            } else {
                if (noChage) {
                    text = meterId.getText().toString().trim();
                    requestParam.putStr("eleno", text.toString());
                }
            }
        } else {
            requestParam.putStr("eleno", "");
        }
        requestParam.putStr("companyid", userDetailsBean.getCompanyId());
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        String url = "/elemeter/getEleMeterListPage";
        // Every outcome callback dismisses the loading dialog opened in onRequestBefore and ends
        // the spring view's refresh or load state.
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MeterManagementNewActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                meterManageBean = gson.fromJson(data, MeterManageBean.class);
                eleList = meterManageBean.getEleList();
                eleListBeanList.clear();
                // A response without eleList leaves the list empty instead of failing.
                if (eleList != null) {
                    eleListBeanList.addAll(eleList);
                }
                //设置数据
                listView.setAdapter(meterBaseAdapter);
                springView.onFinishFreshAndLoad();
                LogUtils.e(data);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                springView.onFinishFreshAndLoad();
                // When errorMsg is null the user sees no message at all.
                if (errorMsg != null) {
                    ToastUtils.show(MeterManagementNewActivity.this, errorMsg);
                    LogUtils.e(errorMsg);
                }
            }
        });
    }

    //适配器
    private class MeterBaseAdapter extends MyBaseAdapter<MeterManageBean.EleListBean> {

        public MeterBaseAdapter() {
            // The adapter is built over eleListBeanList, the list that onSuccess clears and
            // refills.
            super(eleListBeanList);
        }

        @Override
        public BaseHolder getHolder() {
            // Each row holder reports taps back to this activity, which is how
            // onClickListener(position) receives the row index.
            MeterManagementHolder meterManagementHolder = new MeterManagementHolder(MeterManagementNewActivity.this);
            meterManagementHolder.setClickListener(MeterManagementNewActivity.this);
            return meterManagementHolder;
        }
    }
}
