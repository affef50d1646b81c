/*
 * Shows the meters under the point given by the baseNo extra and returns the meter the user taps.
 * Every load goes through GetGzMeterData, which sends the installation company id, baseNo and the
 * keyword held in edittext. The JSON reply is parsed with Gson into GzMeterBean, and a non-empty
 * data list replaces the ListView's adapter. Tapping a row's button in the adapter puts that
 * meter's uuid and number in the result with code 626 and closes the screen. The keyword changes
 * only when the search button is pressed or the box is emptied.
 */
package xdnj.towerlock2.activity.gzNewAddBase;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.gzNewAddBase.NewAddBaseApi.NewAddBaseApi;
import xdnj.towerlock2.activity.gzNewAddBase.adapter.GzMeterAdapter;
import xdnj.towerlock2.activity.gzNewAddBase.bean.GzMeterBean;
import xdnj.towerlock2.bean.TextChageBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class Gz_baozhangdian_meterActivity extends BaseActivity {

    @BindView(R.id.list_gzmeter)
    ListView list_gzmeter;//电表列表

    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.edit_mess_gzmeter)
    EditText edit_mess_ele;//搜索信息内容
    @BindView(R.id.search_message_gzmeter)
    ImageView search_message_ele;//搜索信息按钮

    /**
     * Sent as the point filter with every request; null if the intent lacks the extra.
     */
    String baseNo;
    int pageNo = 1;//第一页开始
    boolean noChage = false;//edittext无改变
    /**
     * The keyword actually sent; it starts empty, so the first request carries no keyword.
     */
    String edittext = "";//边框中的搜索信息内容
    private CharSequence text;//监听edittext的变化
    GzMeterAdapter gzMeterAdapter;
    GzMeterBean bean;


    @Override
    public int getLayout() {
        return R.layout.activity_gz_baozhangdian_meter;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        center.setText("电表列表");
        // Read before the first load so that request already names the point.
        baseNo = getIntent().getStringExtra("baseNo");
        GetGzMeterData();
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reloads whenever the box becomes empty. The search text is cleared first, so the full
        // list is requested.
        edit_mess_ele.addTextChangedListener(new TextChageBean() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
                LogUtils.e(String.valueOf(text.length()));
                if (text.length() == 0) {
                   edittext = "";
                   GetGzMeterData();
                }
            }
        });
        search_message_ele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the box into edittext at press time; typing without pressing leaves the
                // previous keyword in use.
                edittext = edit_mess_ele.getText().toString();
                GetGzMeterData();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void GetGzMeterData() {
        // Uses the installation company id, not the company id the point list sends.
        NewAddBaseApi.setGetGzMeter(SharePrefrenceUtils.getInstance().getInstallationCompanyid(), baseNo, edittext, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(Gz_baozhangdian_meterActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failures and error responses only close the dialog; the list keeps whatever it
                // showed.
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e("+++++++++++" + data);
                // Gson returns null for empty input, which the following check covers.
                bean = new Gson().fromJson(data, GzMeterBean.class);
                if (bean != null) {
                    if (bean.getData() != null) {
                        // An empty list only shows a toast and leaves the previous adapter and
                        // rows on screen.
                        if (bean.getData().size() == 0) {
                            ToastUtils.show(Gz_baozhangdian_meterActivity.this, "该报账点没有绑定点位或该报账点下无电表");
                        } else {
                            // A new adapter and listener are made for each response. The click
                            // reads the response that built the current adapter, so i indexes the
                            // rows shown.
                            final GzMeterBean shownBean = bean;
                            gzMeterAdapter = new GzMeterAdapter(Gz_baozhangdian_meterActivity.this, bean);
                            list_gzmeter.setAdapter(gzMeterAdapter);
                            gzMeterAdapter.setOnItemDeleteClickListener(new GzMeterAdapter.onItemDeleteListener() {
                                @Override
                                public void onDeleteClick(int i) {
                                    Intent intent = new Intent();
                                    intent.putExtra("elemeteruuid",shownBean.getData().get(i).getElemeterUuid());
                                    intent.putExtra("elemeterNo",shownBean.getData().get(i).getElemeterNo());//电表编号
                                    // Result code 626 with the extras elemeteruuid and elemeterNo
                                    // reaches the opening screen's onActivityResult.
                                    setResult(626, intent);
                                    finish();
                                }
                            });
                        }
                    }
                }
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
}
