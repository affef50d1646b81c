package xdnj.towerlock2.activity.gzNewAddBase;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.gzNewAddBase.NewAddBaseApi.NewAddBaseApi;
import xdnj.towerlock2.activity.gzNewAddBase.adapter.GzAreaadapter;
import xdnj.towerlock2.activity.gzNewAddBase.bean.GzshiBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Picks a Guangdong city (extra lev "2", tag "1") or, under the city in parentCode, a district
 * (lev "3", tag "2") from guangdongmobile/getCityAndCounty. The chosen row goes back as ParentCode
 * (the code a district list is asked with), AreaCode and AreaName.
 */
public class chooegdcodeActivity extends BaseActivity implements View.OnClickListener {
    private ListView listGzarea;
    private TextView center;
    private GzshiBean gzshiBean;
    private String lev;
    private String parentCode;
    private String tag;

    @Override
    public int getLayout() {
        return R.layout.activity_chooegdcode;
    }

    @Override
    public void initData() {
        lev = getIntent().getStringExtra("lev");
        parentCode = getIntent().getStringExtra("parentCode");
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    public void initView() {
        center = (TextView) findViewById(R.id.center);
        listGzarea = (ListView) findViewById(R.id.list_gzarea);
        center.setText("1".equals(tag) ? getString(R.string.select_city) : getString(R.string.select_district));
        getArea();
    }

    @Override
    public void initListener() {
        findViewById(R.id.left).setOnClickListener(this);
    }

    private void getArea() {
        NewAddBaseApi.getgzshidi(SharePrefrenceUtils.getInstance().getCompanyid(), parentCode, lev, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(chooegdcodeActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                gzshiBean = new Gson().fromJson(data, GzshiBean.class);
                if (gzshiBean == null || gzshiBean.getData() == null) {
                    ToastUtils.show(chooegdcodeActivity.this, getString(R.string.no_data));
                    return;
                }
                GzAreaadapter adapter = new GzAreaadapter(chooegdcodeActivity.this, gzshiBean);
                adapter.setOnItemDeleteClickListener(new GzAreaadapter.onItemDeleteListener() {
                    @Override
                    public void onDeleteClick(int i) {
                        GzshiBean.DataBean area = gzshiBean.getData().get(i);
                        Intent intent = new Intent();
                        intent.putExtra("ParentCode", area.getAreaCode());
                        intent.putExtra("AreaCode", area.getAreaCode());
                        intent.putExtra("AreaName", area.getAreaName());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                listGzarea.setAdapter(adapter);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(chooegdcodeActivity.this, errorMsg);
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
