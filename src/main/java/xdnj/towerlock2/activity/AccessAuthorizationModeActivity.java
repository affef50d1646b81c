/*
 * Shows a list of access authorization modes fetched from the server. initView sets the title,
 * wires the back button and at once posts the user's account to base/getBaseList. On success the
 * JSON reply is parsed with Gson into the bean kept in a field, and its list is handed to a
 * MyBaseAdapter whose rows come from MyAccessAuthorizationModeHolder. Failures and server errors
 * are only logged, and the list is left without an adapter.
 */
package xdnj.towerlock2.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.MyAccessAuthorizatioonModeBean;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.MyAccessAuthorizationModeHolder;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class AccessAuthorizationModeActivity extends BaseActivity
        implements View.OnClickListener{
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.access_mode_list)
    ListView listView;
    /**
     * Holds the most recently parsed reply; it is replaced on every successful request and stays
     * null until the first one.
     */
    private MyAccessAuthorizatioonModeBean myAccessAuthorizatioonModeBean;
    @Override
    public int getLayout() {
        return R.layout.activity_access_authorization_mode;
    }

    @Override
    public void initView() {
        left.setOnClickListener(this);
        //显示中间的名称
        center.setText(R.string.lock_auth_mode_check);
        // The request starts as soon as the views are set up, so listView must already be bound
        // when the callback arrives.
        loadData();

    }

    private void loadData() {
        final String port = "base/getBaseList";
        RequestParam requestParam = new RequestParam();
        // The account from shared preferences is the only parameter, and the whole map is sent in
        // the form toEncryptStr produces.
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance()
                .post(port, requestParam.toEncryptStr(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // A transport failure is only logged; nothing is shown to the user and no
                        // retry is made.
                        LogUtils.d(e.toString());

                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        Log.i("liu--------------nan", data);

                        Gson gson = new Gson();
                        //对获取的数据(Json)进行解析
                        myAccessAuthorizatioonModeBean = gson.fromJson(data, MyAccessAuthorizatioonModeBean.class);
                        // A fresh adapter is set on each successful reply instead of updating an
                        // existing one, so the list always shows exactly the latest response.
                        listView.setAdapter(new MyBaseAdapter<MyAccessAuthorizatioonModeBean.ListBean>(myAccessAuthorizatioonModeBean.getList()) {

                            //提供列表项的holder
                            @Override
                            public BaseHolder getHolder() {
                                // getHolder builds a new holder on every call, so no holder
                                // instance is shared between calls.
                                MyAccessAuthorizationModeHolder myAccessAuthorizationModeHolder
                                        = new MyAccessAuthorizationModeHolder();
                                return myAccessAuthorizationModeHolder;
                            }
                        });
                    }
                    @Override
                    public void onError(Response response, String errorMsg) {
                        LogUtils.e(errorMsg);
                    }
                });

    }

    @Override
    public void initData() {

    }
    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every other id falls through
        // to default.
        switch (v.getId()){
            case R.id.left:
                this.finish();
                break;
            default:
                break;
        }
    }
}
