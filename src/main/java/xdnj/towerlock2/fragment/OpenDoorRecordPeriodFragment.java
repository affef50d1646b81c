package xdnj.towerlock2.fragment;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.MyEnterEvent;
import xdnj.towerlock2.bean.OpenRecordBean;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.OpenRecordHolder;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.UiUtils;

/**
 * One tab of OpenDoorRecordActivity: the account's open-door records of one period (0 today,
 * 1 the last 7 days, 2 the last 30 days, 3 all). The screen posts MyEnterEvent("openType", period,
 * open type 1/3/4 or OpenDoorRecordActivity.ALL); the tab whose period it is keeps only that type.
 */
public abstract class OpenDoorRecordPeriodFragment extends BaseFragment {

    /** OpenDoorRecordActivity.ALL: every open type. */
    private static final int ALL = 9;

    private ListView listView;
    private final List<OpenRecordBean.ListBean> all = new ArrayList<>();
    private final List<OpenRecordBean.ListBean> shown = new ArrayList<>();
    private MyBaseAdapter<OpenRecordBean.ListBean> adapter;
    private int openType = ALL;

    /** 0 today, 1 week, 2 month, 3 all: the tab index the screen posts with. */
    protected abstract int period();

    @Override
    public View initView() {
        EventBus.getDefault().register(this);
        View view = View.inflate(UiUtils.getContext(), R.layout.fragment_open_door_record, null);
        listView = (ListView) view.findViewById(R.id.lv_open_record);
        adapter = new MyBaseAdapter<OpenRecordBean.ListBean>(shown) {
            @Override
            public BaseHolder getHolder() {
                return new OpenRecordHolder();
            }
        };
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void initData() {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post("openLog/getOpenLogList", requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                OpenRecordBean bean = new Gson().fromJson(data, OpenRecordBean.class);
                all.clear();
                if (bean != null && bean.getList() != null) {
                    all.addAll(bean.getList());
                }
                show();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(activity, errorMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MyEnterEvent event) {
        if ("openType".equals(event.getTag()) && event.getTime() instanceof Integer
                && (Integer) event.getTime() == period()) {
            openType = (Integer) event.getMessage();
            show();
        }
    }

    private void show() {
        shown.clear();
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        if (period() == 1) {
            from.add(Calendar.DAY_OF_MONTH, -6);
        } else if (period() == 2) {
            from.add(Calendar.DAY_OF_MONTH, -29);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (OpenRecordBean.ListBean record : all) {
            if (openType != ALL && !String.valueOf(openType).equals(record.getOpenType())) {
                continue;
            }
            if (period() != 3) {
                try {
                    if (format.parse(record.getOpenTime()).before(from.getTime())) {
                        continue;
                    }
                } catch (ParseException | NullPointerException e) {
                    continue;
                }
            }
            shown.add(record);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
