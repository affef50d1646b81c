package xdnj.towerlock2.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.KeylistAdapter;
import xdnj.towerlock2.bean.KeylistBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * The company's BLE keys (key/getKeyList). Tapping one answers BindKeyActivity with result code 591
 * and the key's bluetooth id under "bluekeyid".
 */
public class KeyListActivity extends BaseActivity implements View.OnClickListener {
    public static final int RESULT_KEY = 591;
    private ListView keyList;
    private TextView center;
    private KeylistBean keylistBean;

    @Override
    public int getLayout() {
        return R.layout.activity_key_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        center = (TextView) findViewById(R.id.center);
        keyList = (ListView) findViewById(R.id.key_list);
        center.setText(getString(R.string.key_list));
        getKeyList();
    }

    @Override
    public void initListener() {
        findViewById(R.id.left).setOnClickListener(this);
    }

    private void getKeyList() {
        String port = "key/getKeyList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getCompanyid());
        requestParam.putInt("pageNo", 1);
        requestParam.putInt("pageSize", 100);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(KeyListActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                keylistBean = new Gson().fromJson(data, KeylistBean.class);
                if (keylistBean == null || keylistBean.getData() == null || keylistBean.getData().getKeyAll() == null) {
                    ToastUtils.show(KeyListActivity.this, getString(R.string.no_data));
                    return;
                }
                KeylistAdapter adapter = new KeylistAdapter(KeyListActivity.this, keylistBean);
                adapter.setOnItemDeleteClickListener(new KeylistAdapter.onItemListener() {
                    @Override
                    public void onDeleteClick(int i) {
                        Intent intent = new Intent();
                        intent.putExtra("bluekeyid", keylistBean.getData().getKeyAll().get(i).getBluetoothId());
                        setResult(RESULT_KEY, intent);
                        finish();
                    }
                });
                keyList.setAdapter(adapter);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(KeyListActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left) {
            finish();
        }
    }
}
