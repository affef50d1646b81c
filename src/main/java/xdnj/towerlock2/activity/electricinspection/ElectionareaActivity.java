/*
 * Shows a list of areas and returns the tapped area's name and code to the caller with result code
 * 302, under the same "areano" key that BaselistActivity reads from its starting intent. Which
 * list appears depends on the "TAG" extra. Without it, getArea loads the account's own areas; with
 * it, getareabycom loads the areas of the installation company stored in SharePrefrenceUtils. Each
 * success callback parses the JSON with Gson into a field, builds a new adapter on it and installs
 * a click listener that reads the chosen row from that same field by position.
 */
package xdnj.towerlock2.activity.electricinspection;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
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
import xdnj.towerlock2.activity.electricinspection.api.ElectAPI;
import xdnj.towerlock2.activity.energyconservation.Adapter.GetAreaByComAdapter;
import xdnj.towerlock2.activity.energyconservation.api.EnergyApi;
import xdnj.towerlock2.activity.energyconservation.bean.GetAreaByCompanyBean;
import xdnj.towerlock2.bean.Companyuserareabean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class ElectionareaActivity extends BaseActivity {
    @BindView(R.id.edit_mess_elect)
    EditText editMessage;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.search_message_elect)
    ImageView search_message_elect;
    @BindView(R.id.lv_electList)
    ListView electList;
    ElectlistAdapter electlistadapter;
    GetAreaByComAdapter getAreaByComAdapter;
    Companyuserareabean arealist;
    String tag;
    GetAreaByCompanyBean getAreaByCompanyBean;

    @Override
    public int getLayout() {
        return R.layout.activity_selectionareaandelect;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        center.setText("区域列表");
        tag = getIntent().getStringExtra("TAG");
        // Only whether TAG is present matters; its value is not read anywhere else.
        if (tag == null) {
            getArea();
        } else {
            getareabycom();
        }

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getareabycom() {
        // Sends the account and the stored installation company id, and the company's areas come
        // back as a GetAreaByCompanyBean.
        EnergyApi.getCompanyAreaByCompanyId(SharePrefrenceUtils.getInstance().getAccount(),
                SharePrefrenceUtils.getInstance().getInstallationCompanyid(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(ElectionareaActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LogUtils.e("根据公司获取区域+++++++++++++++"+data);
                        getAreaByCompanyBean = new Gson().fromJson(data, GetAreaByCompanyBean.class);

                        getAreaByComAdapter = new GetAreaByComAdapter(ElectionareaActivity.this, getAreaByCompanyBean);
                        // The listener is set on each success and indexes getAreaList() by the
                        // clicked position, so it reads from the same bean this adapter was built
                        // on.
                        electList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                intent.putExtra("areaname", getAreaByCompanyBean.getAreaList().get(position).getAreaName());
                                // This branch takes the code from getAreaCode, while getArea uses
                                // getAreaNo; both are returned under "areano".
                                intent.putExtra("areano", getAreaByCompanyBean.getAreaList().get(position).getAreaCode());
                                setResult(302, intent);
                                finish();
                            }
                        });
                        electList.setAdapter(getAreaByComAdapter);
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        // Errors only close the dialog; no message is shown on this path.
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


    /**
     * Loads the areas of the logged-in account into arealist, which both the adapter and the click
     * listener use.
     */
    private void getArea() {
        ElectAPI.getMyAreaList(SharePrefrenceUtils.getInstance().getAccount(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(ElectionareaActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                try {
                    // Dismissing before parsing means the dialog closes even when parsing or
                    // adapter setup throws into the catch below.
                    LoadingDialog.dimiss();
                    LogUtils.e("区域数据+++++++++++++++++++"+data);
                    arealist = new Gson().fromJson(data, Companyuserareabean.class);
                    electlistadapter = new ElectlistAdapter(ElectionareaActivity.this, arealist);
                    // The click reads getList() at the clicked position from the same arealist the
                    // adapter was built on. It sends the area's name and number under "areaname"
                    // and "areano".
                    electList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.putExtra("areaname", arealist.getList().get(position).getAreaName());
                            intent.putExtra("areano", arealist.getList().get(position).getAreaNo());
                            setResult(302, intent);
                            finish();
                        }
                    });
                    electList.setAdapter(electlistadapter);
                } catch (Exception e) {
                    ToastUtils.show(ElectionareaActivity.this, "数据异常,请重启应用尝试或联系开发人员");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                // Unlike onFailure, this path shows errorMsg in a toast.
                ToastUtils.show(ElectionareaActivity.this, errorMsg);
            }
        });

    }
}
