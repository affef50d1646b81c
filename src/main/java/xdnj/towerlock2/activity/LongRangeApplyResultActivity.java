package xdnj.towerlock2.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.LongRangeUnlockApplyResultBean;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.LongRangeUnlockApplyHolder;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * The user's remote unlock applications and how each was decided (auditing, passed, refused with
 * its reason, timed out), opened from RemoteUnlockActivity after an application or from its
 * "apply result" link.
 */
public class LongRangeApplyResultActivity extends BaseActivity {

    private final List<LongRangeUnlockApplyResultBean.RemoteOpenLockListBean> list = new ArrayList<>();
    private MyBaseAdapter<LongRangeUnlockApplyResultBean.RemoteOpenLockListBean> adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_long_range_apply_result;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.center)).setText(getString(R.string.apply_result));
        ((ImageButton) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MyBaseAdapter<LongRangeUnlockApplyResultBean.RemoteOpenLockListBean>(list) {
            @Override
            public BaseHolder getHolder() {
                return new LongRangeUnlockApplyHolder(LongRangeApplyResultActivity.this);
            }
        };
        ((ListView) findViewById(R.id.lv_apply_result)).setAdapter(adapter);
        getApplyList();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    private void getApplyList() {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post("lock/getRemoteOpenLockList", requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(LongRangeApplyResultActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LongRangeUnlockApplyResultBean bean = new Gson().fromJson(data, LongRangeUnlockApplyResultBean.class);
                list.clear();
                if (bean != null && bean.getRemoteOpenLockList() != null) {
                    list.addAll(bean.getRemoteOpenLockList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(LongRangeApplyResultActivity.this, errorMsg);
            }
        });
    }
}
