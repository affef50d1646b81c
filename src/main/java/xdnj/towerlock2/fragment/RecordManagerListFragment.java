package xdnj.towerlock2.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MyEnterEvent;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.UiUtils;

/**
 * One tab of RecordViewManagementActivity: the account's records of one kind, listed with that
 * kind's adapter. The screen posts MyEnterEvent(tag, search text, isClick); the tab of that tag
 * keeps the rows whose base, user or account contain the text.
 */
public abstract class RecordManagerListFragment extends BaseFragment {

    private final List<JsonBean> all = new ArrayList<>();
    protected final List<JsonBean> shown = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private String text = "";

    /** The tag RecordViewManagementActivity posts this tab's search under. */
    protected abstract String tag();

    protected abstract String port();

    protected abstract RecyclerView.Adapter createAdapter();

    @Override
    public View initView() {
        EventBus.getDefault().register(this);
        View view = View.inflate(UiUtils.getContext(), R.layout.activity_view_rke_fragment, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void initData() {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post(port(), requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                JsonObject object = new Gson().fromJson(data, JsonObject.class);
                all.clear();
                if (object != null && object.has("list")) {
                    List<JsonBean> list = new Gson().fromJson(object.get("list"), new TypeToken<List<JsonBean>>() {
                    }.getType());
                    all.addAll(list);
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
        if (tag().equals(event.getTag())) {
            text = event.getTime() == null ? "" : String.valueOf(event.getTime());
            show();
        }
    }

    private void show() {
        shown.clear();
        for (JsonBean bean : all) {
            if (text.isEmpty() || contains(bean.getBaseName()) || contains(bean.getUserName())
                    || contains(bean.getUserPhoneNun())) {
                shown.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private boolean contains(String value) {
        return value != null && value.contains(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
