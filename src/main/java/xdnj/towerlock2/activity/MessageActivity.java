/*
 * Shows the alarm message screen: initView titles the bar and posts the stored account to the
 * openLog/selectOpenLogNoOutTime endpoint, with a loading dialog up for the request's duration.
 * The reply is only logged and the list view is not filled here; only the back button reacts to
 * clicks.
 */
package xdnj.towerlock2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.search_message)
    ImageView searchMessage;
    @BindView(R.id.edit_message1)
    EditText editMessage1;
    @BindView(R.id.message_list)
    ListView messageList;

    @Override
    public int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        // center is registered too, but onClick has no case for its id, so taps on the title do
        // nothing.
        left.setOnClickListener(this);
        center.setOnClickListener(this);
        center.setText(getString(R.string.alarm_message));
        loadData();
    }

    private void loadData() {
        String port = "openLog/selectOpenLogNoOutTime";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        // Parameters go out in the form RequestParam.toEncryptStr produces; each of the three
        // completion callbacks dismisses the dialog opened in onRequestBefore, so it closes
        // whether the call fails, errors or succeeds.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MessageActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                LoadingDialog.dimiss();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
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
        // Binding runs after super.onCreate and fills the @BindView fields through
        // MessageActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

}
