/*
 * Screen for registering an energy-conservation device under an area and a base station. It reads
 * the device attributes from the launching Intent, shows the device id and a label built from the
 * type and module, and lets the user pick an area and then a base station through two child
 * screens whose answers arrive in onActivityResult. On confirm it sends everything through
 * EnergyApi.addEnergyConservation. Only a result code of "0" starts a second request,
 * validateECisBind, and only an isBind of "0" from that request opens the details screen and
 * closes this one. The area and base fields are shared between the pickers and the request, and a
 * new area choice clears the base choice.
 */
package xdnj.towerlock2.activity.energyconservation;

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

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.electricinspection.ElectionareaActivity;
import xdnj.towerlock2.activity.energyconservation.api.EnergyApi;
import xdnj.towerlock2.activity.energyconservation.bean.ValidateisBindBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class AddEnergyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.re_areachange)
    RelativeLayout re_areachange;
    @BindView(R.id.text_area)
    TextView text_area;
    @BindView(R.id.re_basechange)
    RelativeLayout re_basechange;
    /**
     * Empty until the pickers return. The base button checks areano, and bindener sends baseno and
     * terminaluuid as they stand.
     */
    String areaname = "";
    String areano = "";
    String basename = "";
    String baseno = "";
    /**
     * Device id from the Intent. It is shown on screen, sent when binding, and used again to check
     * the binding.
     */
    String id;
    @BindView(R.id.energy_id)
    TextView energy_id;
    @BindView(R.id.text_basename)
    TextView text_basename;
    @BindView(R.id.bnt_addenergy_ok)
    Button bnt_addenergy_ok;
    /**
     * Device type code from the Intent. It selects the channel count and the label in initData and
     * is sent with the binding request.
     */
    String devtitie;
    String Operator;
    String module;
    String Manufactor;
    String specifications;
    @BindView(R.id.energy_gg)
    TextView energy_gg;
    TextView energy_desc;
    String ModuleStr;
    /**
     * Channel count sent when binding. It is set only for the three type codes handled in
     * initData.
     */
    String newchannelnum;
    String terminaluuid="";
    String ppcorspc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_energy;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.Add_energy));

    }

    @Override
    public void initData() {
        Intent intent=getIntent();
        devtitie=intent.getStringExtra("devtitie");
        id=intent.getStringExtra("id");
        Operator=intent.getStringExtra("Operator");
        module=intent.getStringExtra("module");
        Manufactor=intent.getStringExtra("Manufactor");
        specifications=intent.getStringExtra("specifications");
        // module must be a numeric string, because Integer.parseInt fails on anything else. Values
        // 0 to 4 map to a display name, and any other number leaves ModuleStr unset.
        switch (Integer.parseInt(module)){
            case 0://自由网
                ModuleStr=getString(R.string.Module_free);
                break;
            case 1://2G网络
                ModuleStr="2G";
                break;
            case 2://3G网络
                ModuleStr="3G";
                break;
            case 3://4G网络
                ModuleStr="4G";
                break;
            case 4://窄带
                ModuleStr="NB";
                break;
        }

        // Example: devtitie "39" with module "3" gives newchannelnum "7" and the label "PPC-7",
        // two spaces, the Module_type string, then "4G". Any other type code leaves both the
        // channel count and the label untouched.
        if(devtitie.equals("28")){
            newchannelnum="2";
            energy_gg.setText("PPC-2"+"  "+getString(R.string.Module_type)+ModuleStr);
        }else if(devtitie.equals("29")){
            newchannelnum="1";
            energy_gg.setText("PPC-1"+"  "+getString(R.string.Module_type)+ModuleStr);
        }else if(devtitie.equals("39")){
            newchannelnum="7";
            energy_gg.setText("PPC-7"+"  "+getString(R.string.Module_type)+ModuleStr);
        }
        energy_id.setText(id);
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        center.setOnClickListener(this);
        re_areachange.setOnClickListener(this);
        re_basechange.setOnClickListener(this);
        bnt_addenergy_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // center is registered as a listener but has no case here, so tapping the title does
        // nothing.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;

            case R.id.re_areachange:
                //跳转区域选择页面
                Intent intent1 = new Intent(AddEnergyActivity.this, ElectionareaActivity.class);
                intent1.putExtra("TAG", "tag");
                startActivityForResult(intent1, 302);
                break;

            case R.id.re_basechange:
                //跳转基站选择页面
                if(areano.equals("")||areano==null){
                    ToastUtils.show(AddEnergyActivity.this,getString(R.string.please_select_area));
                }else {
                    Intent intent2 = new Intent(AddEnergyActivity.this, GetBaseECbyAreaCode.class);
                    intent2.putExtra("areano", areano);
                    startActivityForResult(intent2, 223);
                }
                break;
            case R.id.bnt_addenergy_ok:
                //绑定能耗
                bindener();
                break;
        }
    }

    /**
     * Sends the binding request. When the server accepts it, checks the binding again and moves to
     * the details screen if the check confirms it.
     */
    private void bindener() {
        try {
            // The loading dialog opens before the request and is dismissed in the success, failure
            // and error paths alike.
            BaseCallback baseCallback=new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(AddEnergyActivity.this,"");
                }

                @Override
                public void onFailure(okhttp3.Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    LogUtils.e("是否绑定成功++++++++++++++"+data);
                      // The result codes map to toasts: "0" success, "1" failure, "2" missing
                      // required items, "3" already exists. Any other code shows nothing.
                      JsonBean bindesult =new Gson().fromJson(data,JsonBean.class);
                        if(bindesult.getResultCode().equals("0")){
                            ToastUtils.show(AddEnergyActivity.this,getString(R.string.bind_success));
                            // Follow-up check with the same account, company and device id. Its
                            // own onRequestBefore is empty because no dialog is shown for it.
                            EnergyApi.validateECisBind(SharePrefrenceUtils.getInstance().getAccount(), SharePrefrenceUtils.getInstance().getInstallationCompanyid(),id,
                                    new BaseCallback() {
                                        @Override
                                        public void onRequestBefore() {

                                        }

                                        @Override
                                        public void onFailure(okhttp3.Request request, Exception e) {
                                            LoadingDialog.dimiss();
                                        }

                                        @Override
                                        public void onSuccess(Response response, String data) {
                                            LogUtils.e("是否绑定++++++++++++++++"+data);
                                            validateisBindBean=new Gson().fromJson(data,ValidateisBindBean.class);
                                            // A missing isBind asks the user to retry, and "1"
                                            // does nothing. Only "0" carries the device record
                                            // that is forwarded below.
                                            if(validateisBindBean.getIsBind()==null){
                                                ToastUtils.show(AddEnergyActivity.this,getString(R.string.please_try_again_later));
                                            }else if(validateisBindBean.getIsBind().equals("1")){

                                            }else if(validateisBindBean.getIsBind().equals("0")){
                                                // Every extra comes from the same
                                                // EnergyConservationInfoByECNo object in the check
                                                // response, so the details screen reflects the
                                                // server's record, not this form.
                                                Intent intent=new Intent(AddEnergyActivity.this, Energy_Saving_DetailsActivity.class);
                                                intent.putExtra("id",validateisBindBean.getEnergyConservationInfoByECNo().getECno());
                                                intent.putExtra("terminalno",validateisBindBean.getEnergyConservationInfoByECNo().getTerminalno());
                                                intent.putExtra("ecType",validateisBindBean.getEnergyConservationInfoByECNo().getEcType());
                                                intent.putExtra("areaName",validateisBindBean.getEnergyConservationInfoByECNo().getAreaName());
                                                intent.putExtra("baseNum",validateisBindBean.getEnergyConservationInfoByECNo().getBaseNum());
                                                intent.putExtra("baseName",validateisBindBean.getEnergyConservationInfoByECNo().getBaseName());
                                                intent.putExtra("ECuuid",validateisBindBean.getEnergyConservationInfoByECNo().getECuuid());
                                                intent.putExtra("ChannelNum",validateisBindBean.getEnergyConservationInfoByECNo().getChannelNum());
                                                intent.putExtra("moduleType",validateisBindBean.getEnergyConservationInfoByECNo().getModuleType());
                                                startActivity(intent);
                                                // Closing this screen keeps Back from returning to a
                                                // form that has already been submitted.
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onError(Response response, String errorMsg) {
                                            LoadingDialog.dimiss();
                                        }
                                    });
                        }else if(bindesult.getResultCode().equals("1")){
                            ToastUtils.show(AddEnergyActivity.this,getString(R.string.Binding_failed));
                        }else if(bindesult.getResultCode().equals("2")){
                            ToastUtils.show(AddEnergyActivity.this,getString(R.string.Lack_of_required_items));
                        }else if(bindesult.getResultCode().equals("3")){
                            ToastUtils.show(AddEnergyActivity.this,getString(R.string.Already_exist));
                        }

                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                }
            };
            // If no base station was picked, baseno and terminaluuid go out as empty strings.
            EnergyApi.addEnergyConservation(SharePrefrenceUtils.getInstance().getAccount(), id,terminaluuid,devtitie,baseno,
                    SharePrefrenceUtils.getInstance().getInstallationCompanyid(),Operator,newchannelnum,module,Manufactor,specifications, baseCallback);
        } catch (Exception e) {
            // Any exception thrown while the callback is built or the request is issued is turned
            // into a retry toast.
            ToastUtils.show(AddEnergyActivity.this,getString(R.string.please_try_again_later));
        }
    }
    /**
     * Holds the latest check response. It is written from inside the nested callback.
     */
    ValidateisBindBean validateisBindBean;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //区域选择返回的值
        if (resultCode == 302) {
            areaname = data.getStringExtra("areaname");
            areano = data.getStringExtra("areano");
            text_area.setText(areaname);
            text_basename.setText("");
            basename = "";
            baseno = "";
            terminaluuid = "";
        }
        //基站选择返回的值
        if (resultCode == 223) {
            basename = data.getStringExtra("basename");
            baseno = data.getStringExtra("baseno");
            terminaluuid=data.getStringExtra("terminaluuid");
            text_basename.setText(basename);
        }
    }
}
