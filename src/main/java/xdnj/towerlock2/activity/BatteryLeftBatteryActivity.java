/*
 * Shows paged report records for one electricity meter of a base. initData reads baseNo and
 * fetches the base's meters; on success their numbers fill names and a prompt dialog leads to a
 * selection dialog, and picking a meter stores eleid and requests page 1 for the current period.
 * The three period tabs set tiemFlag to 1, 2 or 3 and re-request page 1, pull-to-refresh resets to
 * page 1 and load-more asks for the next page. Every reply lands in newList, which the adapter and
 * holder share.
 */
package xdnj.towerlock2.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.BatteryLeftBean;
import xdnj.towerlock2.bean.BatteryMeterIdBean;
import xdnj.towerlock2.bean.UserDetailsBean;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.BatteryLeftHolder;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.xlistview.XListView;

public class BatteryLeftBatteryActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.rl_select_meterid)
    RelativeLayout rlSelectMeterId;
    @BindView(R.id.tx_seven_today)
    TextView txSevenToday;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.rl_seven_today)
    RelativeLayout rlSevenToday;
    @BindView(R.id.tx_week)
    TextView txWeek;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.rl_week)
    RelativeLayout rlWeek;
    @BindView(R.id.tx_year)
    TextView txYear;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.rl_year)
    RelativeLayout rlYear;
    @BindView(R.id.xlist_meter_record)
    XListView xListView;
    @BindView(R.id.tx_meter_id)
    TextView txMeterId;
    private boolean week;
    private boolean year;
    private boolean sevenDay;
    /**
     * One-based page of the current query; reset to 1 whenever meter or period changes.
     */
    private int pageNo = 1;
    /**
     * Period code sent as "type": 0 until the meter list first loads, then 1 for the seven-day
     * tab, 2 for week and 3 for year.
     */
    private int tiemFlag = 0;
    private List<BatteryLeftBean.ReportListBean> newList = new ArrayList<>();
    /**
     * Meter numbers in the same order as meterIdList, so one dialog position indexes both; null
     * until the meter list request succeeds with a non-null list.
     */
    private List<String> names;
    List<BatteryMeterIdBean.EleListBean> meterIdList = new ArrayList<>();
    /**
     * Id of the chosen meter; while null or empty no report request is sent.
     */
    private String eleid;
    private MyBaseAdapter myBaseAdapter;
    private CustomDialog customDialog;
    private String baseNo;
    private int pageSize = 10;


    @Override
    public int getLayout() {
        return R.layout.activity_battery_left_battery;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.BatteryLeft));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only on API 23+, where Context.getColor exists; isSelect(1) applies the same color
            // later through ContextCompat on every version.
            txSevenToday.setTextColor(getColor(R.color.color_blue));
        }
        week = false;
        year = false;
        sevenDay = true;
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(this);
        myBaseAdapter = new BatteryBaseAdapter();
        xListView.setAdapter(myBaseAdapter);
    }

    private void showMyDialoges(String message, String title) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Yes on the prompt opens the same meter picker as tapping the meter row.
                showDialog(new MySelectDialogListener(), names);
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

    @Override
    public void initData() {
        // The starting Intent must carry extras, otherwise getExtras returns null and this line
        // throws.
        baseNo = getIntent().getExtras().getString("baseNo");
        LogUtils.e(baseNo);
        requestMeterIdInfo();
    }

    private void requestMeterIdInfo() {
        final UserDetailsBean userDetailsBean = new UserDetailsBean();
        userDetailsBean.getCompanyId();
        String url = "elemeter/getEleMeterListByBaseno";
        RequestParam params = new RequestParam();
        params.putStr("baseno", baseNo);
        OkHttpHelper.getInstance().post(url, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(BatteryLeftBatteryActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                BatteryMeterIdBean meterIdBean = gson.fromJson(data, BatteryMeterIdBean.class);
                List<BatteryMeterIdBean.EleListBean> eleList = meterIdBean.getEleList();
                // With a null meter list nothing changes: no tab highlight, names stays null and
                // no prompt appears.
                if (eleList != null) {
                    // Highlights the seven-day tab and sets tiemFlag to 1 so a later meter choice
                    // queries that period; eleid is still unset here, so no report is requested
                    // yet.
                    isSelect(1);
                    meterIdList.clear();
                    meterIdList.addAll(eleList);
                    names = new ArrayList<>();
                    for (int i = 0; i < meterIdList.size(); i++) {
                        String eleno = meterIdList.get(i).getEleno();
                        names.add(eleno);
                    }
                    // The thread only posts runnable to the main looper, so its 500 ms sleep and
                    // the dialog both run on the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(runnable);
                        }
                    }.start();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                    ToastUtils.show(BatteryLeftBatteryActivity.this, errorMsg);
                }
            }
        });
    }


    /**
     * 获取电表的信息
     */
    private void requestMeterInfo(String eleid, int type) {
        // Sends the meter id, period code and the current pageNo and pageSize, so callers set
        // pageNo before calling; the reply either replaces or extends newList.
        String url = "elemeter/getEleReportDataByEleid";
        RequestParam params = new RequestParam();
        params.putStr("eleid", eleid);
        params.putInt("type", type);
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", pageSize);
        OkHttpHelper.getInstance().post(url, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(BatteryLeftBatteryActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                // Rolls back the page that load-more advanced, e.g. a failed request for page 3
                // leaves pageNo at 2 so the next load-more asks for 3 again; page 1 is never
                // lowered.
                if (pageNo > 1) pageNo--;
                // Both stops are called because the same callback serves refresh and load-more and
                // it does not track which one started it.
                xListView.stopRefresh();
                xListView.stopLoadMore();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                xListView.stopRefresh();
                xListView.stopLoadMore();
                Gson gson = new Gson();
                BatteryLeftBean meterRecordBean = gson.fromJson(data, BatteryLeftBean.class);
                List<BatteryLeftBean.ReportListBean> reportList = meterRecordBean.getReportList();
                // The list is cleared (on page 1; later pages append) and refilled rather than
                // reassigned, because the adapter and the holder hold this same list object.
                if (pageNo == 1) newList.clear();
                if (reportList != null) {
                    newList.addAll(reportList);
                }
                // Runs even when reportList is null, so a page-1 reply without a list shows an
                // empty list.
                myBaseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (pageNo > 1) pageNo--;
                xListView.stopRefresh();
                xListView.stopLoadMore();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                    ToastUtils.show(BatteryLeftBatteryActivity.this, errorMsg);
                }
            }
        });
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        rlYear.setOnClickListener(this);
        rlWeek.setOnClickListener(this);
        rlSevenToday.setOnClickListener(this);
        rlSelectMeterId.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_year:
                // Each tab sets tiemFlag here before isSelect, since only isSelect case 1 sets the
                // flag itself.
                tiemFlag = 3;
                week = false;
                sevenDay = false;
                year = true;
                pageNo = 1;
                isSelect(3);
                break;
            case R.id.rl_week:
                tiemFlag = 2;
                week = true;
                sevenDay = false;
                year = false;
                pageNo = 1;
                isSelect(2);
                break;
            case R.id.rl_seven_today:
                tiemFlag = 1;
                sevenDay = true;
                week = false;
                year = false;
                pageNo = 1;
                isSelect(1);
                break;
            case R.id.rl_select_meterid:
                // names is null until the meter list has loaded.
                showDialog(new MySelectDialogListener(), names);
                break;
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // Skips showing when the activity is finishing; the dialog is returned either way.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 根据哪个被选中更改颜色，显示条目
     *
     * @param item
     */
    private void isSelect(int item) {
        // Recolors the three tab labels so the chosen one is blue, shows only its underline, and
        // requests page 1 for the chosen meter if one is set; cases 2 and 3 use tiemFlag as the
        // caller left it.
        switch (item) {
            case 1:
                tiemFlag = 1;
                txSevenToday.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                txWeek.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
                txYear.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);
                // Null or empty eleid means no meter has been chosen yet, so only the tab look
                // changes.
                if (!"".equals(eleid) && eleid != null) {
                    requestMeterInfo(eleid, tiemFlag);
                }
                break;
            case 2:
                txWeek.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                txSevenToday.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
                txYear.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
                viewLine2.setVisibility(View.VISIBLE);
                viewLine1.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);
                if (!"".equals(eleid) && eleid != null) {
                    requestMeterInfo(eleid, tiemFlag);
                }
                break;
            case 3:
                txYear.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                txSevenToday.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
                txWeek.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
                viewLine3.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.GONE);
                viewLine1.setVisibility(View.GONE);
                if (!"".equals(eleid) && eleid != null) {
                    requestMeterInfo(eleid, tiemFlag);
                }
                break;
        }
    }

    private class MySelectDialogListener implements SelectDialog.SelectDialogListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes meterIdList and names alike, as both were filled in the same loop
            // order.
            eleid = meterIdList.get(position).getEleid();
            pageNo = 1;
            txMeterId.setText(names.get(position));
            // Uses the current tab's period, e.g. 1 if no tab was touched after the list loaded.
            requestMeterInfo(eleid, tiemFlag);
        }

    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Without a chosen meter the user is asked to pick one and the list's refresh and load
        // indicators are stopped at once.
        if (!"".equals(eleid) && eleid != null) {
            requestMeterInfo(eleid, tiemFlag);
        } else {
            ToastUtils.show(this, getString(R.string.Select_meter_ID));
            xListView.stopRefresh();
            xListView.stopLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        if (!"".equals(eleid) && eleid != null) {
            // Advances before the request, e.g. from 1 to 2 with pageSize 10 for the next ten
            // records; a failed request moves it back.
            pageNo++;
            requestMeterInfo(eleid, tiemFlag);
        } else {
            ToastUtils.show(this, getString(R.string.Select_meter_ID));
            xListView.stopRefresh();
            xListView.stopLoadMore();
        }
    }

    /**
     * 适配器
     */
    private class BatteryBaseAdapter extends MyBaseAdapter {
        public BatteryBaseAdapter() {
            // Passes newList itself, so the in-place clear and addAll in requestMeterInfo reach
            // the adapter without swapping lists.
            super(newList);
        }

        @Override
        public BaseHolder getHolder() {
            // Each holder gets the same newList reference as the adapter.
            BatteryLeftHolder meterManagementHolder = new BatteryLeftHolder(newList);
            return meterManagementHolder;
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Runs on the main thread after posting, so this pause holds the UI for 500 ms
                // before the prompt shows.
                Thread.sleep(500);
                showMyDialoges(getString(R.string.Select_meter_power_statistics), getString(R.string.point));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
}
