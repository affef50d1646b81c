/*
 * Lists the alarm messages for the stored account with pull-to-refresh and opens a detail screen
 * for a tapped alarm. initView inflates the layout and styles the spinner, initData wires the pull
 * gesture, and both onResume and each pull call setLoadData, which posts the account to the
 * server. A successful reply is parsed into alarmMessageBean and a fresh adapter is built over its
 * alarm list; holder callbacks then start AlarmInformationActivity with the alarm's identifiers.
 * All three network outcomes stop the refresh spinner.
 */
package xdnj.towerlock2.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.AlarmInformationActivity;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.MyAlarmMessageBean;
import xdnj.towerlock2.holder.AlarmMessageHolder;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.itfc.MyCallBack;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class AlarmMessageFragment extends BaseFragment {
    private View view;
    private TextView left1;
    private CheckBox left;
    private TextView center;
    private TextView txRight;
    private ListView messageAlarmList;
    private LockAlarmListBeanMyBaseAdapter lockAlarmListBeanMyBaseAdapter;
    private RadioButton read;
    private RadioButton cancle;
    private boolean msg;
    private ImageView left2;
    private SwipeRefreshLayout swiperefreshlayout;
    private CustomDialog customDialog;
    private RelativeLayout relativeLayout;
    private List<MyAlarmMessageBean>   alarmMessageBeanArrayList = new ArrayList<>();
    /**
     * Last parsed reply; the adapter and every holder read its alarm list, so it must be set
     * before setData builds them.
     */
    private MyAlarmMessageBean alarmMessageBean;
    @Override
    public View initView() {
        //初始化当前view
        view = View.inflate(activity, R.layout.fragment_alarm_message, null);
        messageAlarmList = (ListView)view.findViewById(R.id.message_alarm_list);
        swiperefreshlayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout_alarm);
        relativeLayout = (RelativeLayout)view.findViewById(R.id.relative_layout3);
        left2 = (ImageView)view.findViewById(R.id.left);
        //更改下拉刷新背景和四个小圆圈颜色
        swiperefreshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        return view;
    }

    /**
     * The adapter takes the alarm list when it is constructed, so each new reply gets a new
     * adapter instead of a refresh of the old one.
     */
    private void setData() {
        lockAlarmListBeanMyBaseAdapter = new LockAlarmListBeanMyBaseAdapter();
       messageAlarmList.setAdapter(lockAlarmListBeanMyBaseAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, for example on returning from the alarm detail
        // screen.
        setLoadData();
    }

    @Override
    public void initData() {
        super.initData();
          // Uses the refresh layout found in initView, so initView must have run before initData.
          swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
              @Override
              public void onRefresh() {
                  setLoadData();
          }
      });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setLoadData() {
        // The account read from shared preferences is the only parameter, and the parameters are
        // sent in the encrypted form produced by toEncryptStr.
        String port = "openLog/getWaringMessage";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stop the spinner on failure too, otherwise it keeps turning after a pull.
                swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                swiperefreshlayout.setRefreshing(false);
                //解析数据
                LogUtils.e(data);
                Gson gson = new Gson();
                // Cleared first so the list holds only the bean from this reply, never one per
                // load.
                alarmMessageBeanArrayList.clear();
                alarmMessageBean = gson.fromJson(data, MyAlarmMessageBean.class);
                alarmMessageBeanArrayList.add(alarmMessageBean);
                setData();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                swiperefreshlayout.setRefreshing(false);
            }

        });
    }

    private class LockAlarmListBeanMyBaseAdapter extends MyBaseAdapter<MyAlarmMessageBean.AlarmListBean> {

        public LockAlarmListBeanMyBaseAdapter() {
            // Binds to the alarm list of the bean that is current at construction time.
            super(alarmMessageBean.getAlarmList());
        }

        @Override
        public BaseHolder getHolder() {
            // Each holder also receives the full alarm list along with the click callback below.
            AlarmMessageHolder alarmMessageHolder = new AlarmMessageHolder(alarmMessageBean.getAlarmList());
            alarmMessageHolder.setCallBackListener(new MyCallBack() {
                @Override
                public void startHolderCallBack4(String doorId,int lockstaus,String baseNo) {
                    //点击跳转到告警详情页面
                    Intent intent = new Intent();
                    // The detail screen gets the tapped alarm's door id, base number and lock
                    // status, plus a VISIBLE extra of 1.
                    intent.putExtra("VISIBLE",1);
                    intent.putExtra("doorId",doorId);
                    intent.putExtra("baseNo",baseNo);
                    intent.putExtra("lockstaus",lockstaus);
                    intent.setClass(activity, AlarmInformationActivity.class);
                    startActivity(intent);
                }
            });
            return alarmMessageHolder;
        }
    }
}
