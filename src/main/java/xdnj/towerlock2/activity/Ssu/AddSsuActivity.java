/*
 * Registers a temperature-control device, whose number arrives as the "resultCode" extra, at a
 * base the user picks. The user first picks an area through ElectionareaActivity, then a base
 * inside it through GetbaseforSsuActivity. Both answers come back through onActivityResult into
 * the area and base fields. The confirm button sends the device number, the base id and the stored
 * installation company id to addTemperatureDevice. On result "0" it fetches the device by number
 * and opens SsuDetailsActivity with its details; on "2" it only shows a toast.
 */
package xdnj.towerlock2.activity.Ssu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.Ssu.SsuBean.SsubindBean;
import xdnj.towerlock2.activity.electricinspection.ElectionareaActivity;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 *
 * 添加ssu
 */
public class AddSsuActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.text_id)
    TextView textId;
    @BindView(R.id.ssu_id)
    TextView ssuId;
    @BindView(R.id.text_area_su)
    TextView textAreaSu;
    @BindView(R.id.re_areachange_su)
    RelativeLayout reAreachangeSu;
    @BindView(R.id.text_basename_su)
    TextView textBasenameSu;
    @BindView(R.id.re_basechange_su)
    RelativeLayout reBasechangeSu;
    @BindView(R.id.bnt_ssu_ok)
    Button bntSsuOk;
    /**
     * The device number is read once in initView, shown on screen and sent in both requests of
     * bindsuu.
     */
    String resultCode;//设备号
    /**
     * Area and base fields start as empty strings, so the equals check in onClick works before
     * anything is picked.
     */
    String areaname = "";//片区名
    String areano = "";//片区Id
    String basename = "";//点位名
    String baseno = "";//点位Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {


    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_ssu;
    }

    @Override
    public void initView() {
        center.setText("添加温控");
        // The retry path in bindsuu restarts this screen with the same extra, so the device number
        // survives a failed add.
        resultCode = getIntent().getStringExtra("resultCode");
        ssuId.setText(resultCode);
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        bntSsuOk.setOnClickListener(this);
        reAreachangeSu.setOnClickListener(this);
        reBasechangeSu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.re_areachange_su://选择片区
                Intent intent = new Intent(this, ElectionareaActivity.class);
                intent.putExtra("TAG", "tag");
                // onActivityResult compares 0x12e against the returned result code to tell an area
                // answer from a base answer.
                startActivityForResult(intent, 0x12e);
                break;
            case R.id.re_basechange_su://选择点位

                // The base picker lists bases for one area, so it opens only once an area id is
                // set.
                if (areano.equals("") || areano == null) {
                    ToastUtils.show(this, getString(R.string.please_select_area));
                } else {
                    Intent intent1 = new Intent(this, GetbaseforSsuActivity.class);
                    intent1.putExtra("areano", areano);
                    // GetbaseforSsuActivity answers with result code 0xdf, the same value as this
                    // request code.
                    startActivityForResult(intent1, 0xdf);
                }

                break;
            case R.id.bnt_ssu_ok://添加温空设备（重点）

                // baseno is sent as it stands, so if no base was picked the request carries an
                // empty base id.
                bindsuu();

                break;
        }
    }

    /**
     * 添加设备
     */
    private void bindsuu() {
        // Two requests run in turn: the add, then, when it succeeds, a lookup by device number
        // whose answer fills the details screen.
        InstallWokerApi.addTemperatureDevice(resultCode, baseno, SharePrefrenceUtils.getInstance().getInstallationCompanyid(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

                LoadingDialog.show(AddSsuActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {


                ResultCodeBean resultCodeBean = new Gson().fromJson(data,ResultCodeBean.class);

                // Only "0" and "2" are handled; any other code just closes the loading dialog,
                // with no message.
                if (resultCodeBean.getResultCode().equals("0")){

                    // The add reply carries only a code, so this second request fetches the
                    // device's area, base and creation time.
                    InstallWokerApi.searchTemperatureDeviceByDeviceNo(resultCode, new BaseCallback() {
                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(AddSsuActivity.this,"");
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dimiss();
                        }

                        @Override
                        public void onSuccess(Response response, String data) {

                            LoadingDialog.dimiss();

                            SsubindBean ssubindBean = new Gson().fromJson(data,SsubindBean.class);

                            if (ssubindBean.getResultCode().equals("0")){

                                Intent intentsu = new Intent(AddSsuActivity.this,SsuDetailsActivity.class);

                                intentsu.putExtra("id", ssubindBean.getTemperatureDevice().getTmpDeviceNo());
                                intentsu.putExtra("areaName",ssubindBean.getTemperatureDevice().getAreaName());
                                intentsu.putExtra("baseNum",ssubindBean.getTemperatureDevice().getBaseNum());
                                intentsu.putExtra("baseName",ssubindBean.getTemperatureDevice().getBaseName());
                                intentsu.putExtra("Creatertime",ssubindBean.getTemperatureDevice().getCreateTime());
                                startActivity(intentsu);
                                finish();

                            }else if (ssubindBean.getResultCode().equals("2")){

                                // On "2" from the lookup, a fresh copy of this screen starts with
                                // the same device number and this one finishes, so the user picks
                                // area and base again from empty.
                                Intent intent = new Intent(AddSsuActivity.this,AddSsuActivity.class);
                                intent.putExtra("resultCode",resultCode);
                                startActivity(intent);
                                ToastUtils.show(AddSsuActivity.this,"添加失败，请重新添加");
                                finish();
                            }

                        }

                        @Override
                        public void onError(Response response, String errorMsg) {
                            LoadingDialog.dimiss();
                        }
                    });


                }else if (resultCodeBean.getResultCode().equals("2")){
                    ToastUtils.show(AddSsuActivity.this, "改温控已存在");
                }


                // Closes the add request's dialog on every branch, including the codes that are
                // not handled.
                LoadingDialog.dimiss();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

            }
        });
    }



    /**
     * The branch is chosen by the returned result code, not the request code. Inside this method
     * the int parameter resultCode hides the device-number field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 0x12e) {
            areaname = data.getStringExtra("areaname");//片区名s
            areano = data.getStringExtra("areano");//片区id
            textAreaSu.setText(areaname);
            // Changing the area blanks the shown base name and the base, because a base picked
            // earlier belongs to the previous area.
            textBasenameSu.setText("");
            baseno = "";
        }

        // Cancelling a picker returns RESULT_CANCELED, which matches neither branch, so the fields
        // keep their previous values.
        if (resultCode == 0xdf) {
            basename = data.getStringExtra("basename");//点位名
            baseno = data.getStringExtra("baseno");//点位Id
            textBasenameSu.setText(basename);
        }
    }
}
