/*
 * Shows one energy-saving terminal and the load devices attached to its numbered channel slots,
 * and lets the user add, edit or delete the device on each slot. initData fills the header from
 * the launching intent, reveals as many slots as the channel count, then getEnergySavingDetails
 * fetches the device list into loadEquipmentBean. Each entry's portseq picks a slot from 1 to 8
 * and its typeid picks that slot's picture and label through showload, loopacquisition and
 * loopshow. A slot click looks the port up in the same bean with showdelnum: no match opens
 * AddloadActivity to add, a match offers edit or delete. A child returning result code 334 and a
 * successful delete both reload the list and repaint the slots.
 */
package xdnj.towerlock2.activity.energyconservation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.energyconservation.api.EnergyApi;
import xdnj.towerlock2.activity.energyconservation.bean.LoadEquipmentBean;
import xdnj.towerlock2.activity.energyconservation.bean.ValidateisBindBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Acts as its own click listener: initListener registers this activity for the back button and all
 * eight slot containers, and onClick routes by view id.
 */
public class Energy_Saving_DetailsActivity extends BaseActivity
        implements View.OnClickListener {


    /**
     * Back button; a click on it finishes the activity.
     */
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;//标题
    @BindView(R.id.grid_load_equipment)
    FrameLayout gridLoadEquipment;
    /**
     * Slot containers 1 to 8, numbered like a device's portseq. initData only ever makes them
     * visible, so slots beyond the channel count keep whatever visibility the layout gives them.
     */
    @BindView(R.id.bnt_enery_1)
    RelativeLayout bnt_enery_1;
    @BindView(R.id.bnt_enery_2)
    RelativeLayout bnt_enery_2;
    @BindView(R.id.bnt_enery_3)
    RelativeLayout bnt_enery_3;
    @BindView(R.id.bnt_enery_4)
    RelativeLayout bnt_enery_4;
    @BindView(R.id.bnt_enery_5)
    RelativeLayout bnt_enery_5;
    @BindView(R.id.bnt_enery_6)
    RelativeLayout bnt_enery_6;
    @BindView(R.id.bnt_enery_7)
    RelativeLayout bnt_enery_7;
    @BindView(R.id.bnt_enery_8)
    RelativeLayout bnt_enery_8;
    /**
     * Device-name labels per slot; initData reveals each one with its slot, showload fills it and
     * a delete clears it.
     */
    @BindView(R.id.tv_enery_1)
    TextView tv_enery_1;
    @BindView(R.id.tv_enery_2)
    TextView tv_enery_2;
    @BindView(R.id.tv_enery_3)
    TextView tv_enery_3;
    @BindView(R.id.tv_enery_4)
    TextView tv_enery_4;
    @BindView(R.id.tv_enery_5)
    TextView tv_enery_5;
    @BindView(R.id.tv_enery_6)
    TextView tv_enery_6;
    @BindView(R.id.tv_enery_7)
    TextView tv_enery_7;
    @BindView(R.id.tv_enery_8)
    TextView tv_enery_8;
    /**
     * Only getEnergyisBind writes this view, with the terminal code.
     */
    @BindView(R.id.energy_text_id)
    TextView energy_text_id;
    @BindView(R.id.energy_text_Respectiveregion)
    TextView energy_text_Respectiveregion;
    @BindView(R.id.energy_text_Nameplace)
    TextView energy_text_Nameplace;
    @BindView(R.id.energy_text_baseno)
    TextView energy_text_baseno;
    @BindView(R.id.energy_text_eleid)
    TextView energy_text_eleid;
    /**
     * Slot pictures; loopshow sets a device-type image and a delete resets the slot to the
     * empty-slot drawable.
     */
    @BindView(R.id.bnt_enery_1_img)
    ImageView bnt_enery_1_img;
    @BindView(R.id.bnt_enery_2_img)
    ImageView bnt_enery_2_img;
    @BindView(R.id.bnt_enery_3_img)
    ImageView bnt_enery_3_img;
    @BindView(R.id.bnt_enery_4_img)
    ImageView bnt_enery_4_img;
    @BindView(R.id.bnt_enery_5_img)
    ImageView bnt_enery_5_img;
    @BindView(R.id.bnt_enery_6_img)
    ImageView bnt_enery_6_img;
    @BindView(R.id.bnt_enery_7_img)
    ImageView bnt_enery_7_img;
    @BindView(R.id.bnt_enery_8_img)
    ImageView bnt_enery_8_img;
    /**
     * Type labels per slot; showload reveals one when a device sits on that port and loopshow
     * writes the type name. After a delete the text is blanked but the view stays visible.
     */
    @BindView(R.id.tv_enery_8_show)
    TextView tv_enery_8_show;
    @BindView(R.id.tv_enery_7_show)
    TextView tv_enery_7_show;
    @BindView(R.id.tv_enery_6_show)
    TextView tv_enery_6_show;
    @BindView(R.id.tv_enery_5_show)
    TextView tv_enery_5_show;
    @BindView(R.id.tv_enery_4_show)
    TextView tv_enery_4_show;
    @BindView(R.id.tv_enery_3_show)
    TextView tv_enery_3_show;
    @BindView(R.id.tv_enery_2_show)
    TextView tv_enery_2_show;
    @BindView(R.id.tv_enery_1_show)
    TextView tv_enery_1_show;
    /**
     * Receives the terminal code taken from the intent.
     */
    @BindView(R.id.energy_text1)
    TextView energy_text1;
    /**
     * Set to a fixed label in initData, independent of any intent extra.
     */
    @BindView(R.id.energy_text_Communication)
    TextView energy_text_Communication;
    /**
     * Module label chosen in initData from the moduleType extra.
     */
    @BindView(R.id.energy_text_Modeltype)
    TextView energy_text_Modeltype;


    /**
     * Terminal code from the intent's "id" extra; sent with the bind check and forwarded to
     * AddloadActivity.
     */
    String ecno;
    /**
     * Identifies the terminal to the load-list and delete requests and is forwarded to
     * AddloadActivity.
     */
    String ECuuid;//节能终端uuid
    /**
     * Last parsed load-device response, shared by the painting methods, showdelnum and the edit
     * and delete callbacks. It is null until the first successful load and is replaced on every
     * reload.
     */
    LoadEquipmentBean loadEquipmentBean;
    /**
     * Written only by getEnergyisBind from its response.
     */
    ValidateisBindBean validateisBindBean;
    /**
     * Index into the device list of the last clicked slot's device, or -1 if that slot was empty;
     * recomputed on every slot click.
     */
    int delnum;
    /**
     * The edit/delete dialog on screen, kept in a field so the nested request callbacks can
     * dismiss it once the request finishes. A new one is created on each click on an occupied
     * slot.
     */
    CustomDialog customDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through the generated view binder; a required view missing
        // from the layout makes this call throw.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        // This layout must contain every id bound above, or binding fails.
        return R.layout.activity_energy__saving__details;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.Device_Details));
    }

    /**
     * Reads the terminal's details from the launching intent, reveals slots by channel count,
     * fills the header and starts the load-list request.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        //节能终端编码ID
        ecno = intent.getStringExtra("id");
        // ECuuid must be present for the load-list request and for deletes to target the right
        // terminal.
        ECuuid = intent.getStringExtra("ECuuid");//uuid
        String terminalno = intent.getStringExtra("terminalno");//终端号
        int ecType = intent.getIntExtra("ecType", -1);
        String areaName = intent.getStringExtra("areaName");
        String baseNum = intent.getStringExtra("baseNum");
        String baseName = intent.getStringExtra("baseName");
        // A missing extra yields -1, which matches none of the channel cases, so no slot is
        // revealed.
        int ChannelNum = intent.getIntExtra("ChannelNum", -1);
        // A missing extra yields -1 here too, which matches no module case and leaves the module
        // text as laid out.
        int moduleType = intent.getIntExtra("moduleType", -1);

        //判断通道显示隐藏,1个2个8个7个，
        if (ChannelNum == 1) {
            // One channel: only slot 1 and its name label become visible.
            bnt_enery_1.setVisibility(View.VISIBLE);
            tv_enery_1.setVisibility(View.VISIBLE);
        } else if (ChannelNum == 2) {
            // Two channels reveal slots 1 and 2.
            bnt_enery_1.setVisibility(View.VISIBLE);
            tv_enery_1.setVisibility(View.VISIBLE);
            bnt_enery_2.setVisibility(View.VISIBLE);
            tv_enery_2.setVisibility(View.VISIBLE);

        } else if (ChannelNum == 8) {
            // Eight channels reveal every slot; counts other than 1, 2, 7 and 8 change no
            // visibility at all.
            bnt_enery_1.setVisibility(View.VISIBLE);
            tv_enery_1.setVisibility(View.VISIBLE);
            bnt_enery_2.setVisibility(View.VISIBLE);
            tv_enery_2.setVisibility(View.VISIBLE);
            bnt_enery_3.setVisibility(View.VISIBLE);
            tv_enery_3.setVisibility(View.VISIBLE);
            bnt_enery_4.setVisibility(View.VISIBLE);
            tv_enery_4.setVisibility(View.VISIBLE);
            bnt_enery_5.setVisibility(View.VISIBLE);
            tv_enery_5.setVisibility(View.VISIBLE);
            bnt_enery_6.setVisibility(View.VISIBLE);
            tv_enery_6.setVisibility(View.VISIBLE);
            bnt_enery_7.setVisibility(View.VISIBLE);
            tv_enery_7.setVisibility(View.VISIBLE);
            bnt_enery_8.setVisibility(View.VISIBLE);
            tv_enery_8.setVisibility(View.VISIBLE);

        } else if (ChannelNum == 7) {
            // Seven channels reveal slots 1 to 7 and leave slot 8 as the layout sets it.
            bnt_enery_1.setVisibility(View.VISIBLE);
            tv_enery_1.setVisibility(View.VISIBLE);
            bnt_enery_2.setVisibility(View.VISIBLE);
            tv_enery_2.setVisibility(View.VISIBLE);
            bnt_enery_3.setVisibility(View.VISIBLE);
            tv_enery_3.setVisibility(View.VISIBLE);
            bnt_enery_4.setVisibility(View.VISIBLE);
            tv_enery_4.setVisibility(View.VISIBLE);
            bnt_enery_5.setVisibility(View.VISIBLE);
            tv_enery_5.setVisibility(View.VISIBLE);
            bnt_enery_6.setVisibility(View.VISIBLE);
            tv_enery_6.setVisibility(View.VISIBLE);
            bnt_enery_7.setVisibility(View.VISIBLE);
            tv_enery_7.setVisibility(View.VISIBLE);
        }


        //基站区域
        energy_text_Respectiveregion.setText(areaName);
        //基站名称
        energy_text_Nameplace.setText(baseName);
        //基站号
        energy_text_baseno.setText(baseNum);
        //终端号
        energy_text_eleid.setText(terminalno);
        //节能终端编码
        energy_text1.setText(ecno);
        //通讯方式
        energy_text_Communication.setText("PPC");

        //模块类型,0--无模块,1--2G,2--3G,3--4G,4-NB
        switch (moduleType) {
            // Module type 0 uses a localised string, types 1 to 4 use literal network labels, and
            // any other value leaves the view's text unchanged.
            case 0:
                energy_text_Modeltype.setText(getString(R.string.Module_free));
                break;
            case 1:
                energy_text_Modeltype.setText("2G");
                break;
            case 2:
                energy_text_Modeltype.setText("3G");
                break;

            case 3:
                energy_text_Modeltype.setText("4G");
                break;
            case 4:
                energy_text_Modeltype.setText("NB");
                break;

        }


        // The device request starts last, so the header is already filled while it runs; its
        // response paints the slots.
        getEnergySavingDetails();
    }


    /**
     * 检查节能设备是否绑定
     */
    private void getEnergyisBind() {
        // Asks the server, with the stored account and installation company id, about the terminal
        // ecno; on success the site-information views are overwritten with the server's values.
        EnergyApi.validateECisBind(SharePrefrenceUtils.getInstance().getAccount(), SharePrefrenceUtils.getInstance().getInstallationCompanyid(), ecno, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // Shown with an empty message; every callback path below dismisses it.
                LoadingDialog.show(Energy_Saving_DetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e("绑定信息+++++++++++++++" + data);
                // Any parse error or missing nested object throws inside this block and ends in a
                // retry-later toast; views set before the failure keep their new text.
                try {
                    validateisBindBean = new Gson().fromJson(data, ValidateisBindBean.class);
                    energy_text_id.setText(ecno);
                    energy_text_Respectiveregion.setText(validateisBindBean.getEnergyConservationInfoByECNo().getAreaName());
                    energy_text_Nameplace.setText(validateisBindBean.getEnergyConservationInfoByECNo().getBaseName());
                    energy_text_baseno.setText(validateisBindBean.getEnergyConservationInfoByECNo().getBaseNum());
                    energy_text_eleid.setText(validateisBindBean.getEnergyConservationInfoByECNo().getTerminalno());
                } catch (Exception e) {
                    ToastUtils.show(Energy_Saving_DetailsActivity.this, getString(R.string.please_try_again_later));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * 获取节能终端上的负载设备信息
     */
    private void getEnergySavingDetails() {
        // Requests the devices attached to terminal ECuuid for the stored account; also called
        // after a delete and after a 334 result to repaint the slots.
        EnergyApi.getLoadDeviceInfo(SharePrefrenceUtils.getInstance().getAccount(), ECuuid, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(Energy_Saving_DetailsActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure and error only hide the loading dialog, so loadEquipmentBean keeps its
                // previous value and the slots stay as they were.
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                // The loading dialog is hidden before parsing, so a parse failure cannot leave it
                // on screen.
                LoadingDialog.dimiss();
                LogUtils.e("负载信息+++++++++++++++++++" + data);
                // Replaces the shared bean that showdelnum and the dialog callbacks read, so
                // indexes used on later clicks refer to this response.
                loadEquipmentBean = new Gson().fromJson(data, LoadEquipmentBean.class);
                // A missing device list triggers a toast saying nothing is bound; an empty list
                // paints nothing and shows no toast.
                if (loadEquipmentBean.getDevicelist() == null) {
                    ToastUtils.show(Energy_Saving_DetailsActivity.this, getString(R.string.The_energy_saving_has_no_binding));
                } else {
                    // Each entry paints the slot named by its portseq; for example an entry at
                    // index 0 with portseq 3 calls showload(3, 0) and fills slot 3. Two entries
                    // with the same portseq both paint that slot and the later one wins.
                    for (int i = 0; i < loadEquipmentBean.getDevicelist().size(); i++) {
                        int itexist = loadEquipmentBean.getDevicelist().get(i).getPortseq();

                        showload(itexist, i);
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * itexist is the port number and i the entry's index in the device list. Only ports 1 to 8
     * match a branch, so other values paint nothing. Each branch writes the device name, reveals
     * the type label and passes on to loopacquisition for the picture.
     */
    private void showload(int itexist, int i) {
        // 1. 显示通道对应名字, 通道序号
        if (itexist == 1) {
            tv_enery_1.setText(loadEquipmentBean.getDevicelist().get(i).getDevicename());
            // The label is revealed here but its text is set later in loopshow, so a device with
            // an unrecognised type shows the label with the layout's text.
            tv_enery_1_show.setVisibility(View.VISIBLE);
            loopacquisition(itexist, i);
        }
        if (itexist == 2) {
            tv_enery_2.setText(loadEquipmentBean.getDevicelist().get(i).getDevicename());
            tv_enery_2_show.setVisibility(View.VISIBLE);
            loopacquisition(itexist, i);
        }
        if (itexist == 3) {
            tv_enery_3.setText(loadEquipmentBean.getDevicelist().get(i).getDevicename());
            tv_enery_3_show.setVisibility(View.VISIBLE);
            loopacquisition(itexist, i);
        }
        if (itexist == 4) {
            tv_enery_4.setText(loadEquipmentBean.getDevicelist().get(i).getDevicename());
            tv_enery_4_show.setVisibility(View.VISIBLE);
            loopacquisition(itexist, i);
        }
        if (itexist == 5) {
            tv_enery_5.setText(loadEquipmentBean.getDevicelist().get(i).getDevicename());
            tv_enery_5_show.setVisibility(View.VISIBLE);
            loopacquisition(itexist, i);
        }
        if (itexist == 6) {
            tv_enery_6.setText(loadEquipmentBean.getDevicelist().get(i).getDevicename());
            tv_enery_6_show.setVisibility(View.VISIBLE);
            loopacquisition(itexist, i);
        }
        if (itexist == 7) {
            tv_enery_7.setText(loadEquipmentBean.getDevicelist().get(i).getDevicename());
            tv_enery_7_show.setVisibility(View.VISIBLE);
            loopacquisition(itexist, i);
        }
        if (itexist == 8) {
            tv_enery_8.setText(loadEquipmentBean.getDevicelist().get(i).getDevicename());
            tv_enery_8_show.setVisibility(View.VISIBLE);
            loopacquisition(itexist, i);
        }
    }

    //     2. 根据设备类型显示对应图片，
    private void loopacquisition(int itexist, int ii) {
        //节电设备类型:未知设备"0",开关电源"1" 自方站"2",传输设备"3",基站设备"4",UPS电源"5",空调"6",rru"7",bbu"8",单相空调"9",三相空调"10"
        switch (loadEquipmentBean.getDevicelist().get(ii).getTypeid()) {
            // Type ids 1 to 10 are passed on unchanged as loopshow's res, so this switch only
            // filters them; for example typeid 6 on port 2 leads to loopshow(6, 2).
            case 1://  开关电源
                loopshow(1, itexist);
                break;
            case 2:
                //自方站
                loopshow(2, itexist);
                break;
            case 3:
                //传输设备
                loopshow(3, itexist);
                break;
            case 4:
                //基站设备
                loopshow(4, itexist);
                break;
            case 5:
                //UPS电源
                loopshow(5, itexist);
                break;
            case 6:
                //空调
                loopshow(6, itexist);
                break;
            case 7:
                //rru
                loopshow(7, itexist);
                break;
            case 8:
                //bbu
                loopshow(8, itexist);
                break;
            case 9:
                //单相空调
                loopshow(9, itexist);
                break;
            case 10:
                //三相空调
                loopshow(10, itexist);
                break;
            // Type 0 or any id outside 1 to 10 leaves the slot's picture and label untouched.
            default:

                break;
        }
    }


    /**
     * res is the device type id and i the slot; each slot case sets that slot's picture and type
     * label. All eight slots use the same type table, so a change to one type must be repeated in
     * every slot case.
     */
    private void loopshow(int res, int i) {
        // Switching on the slot first picks which picture and label views the type table writes
        // to.
        switch (i) {
            case 1:
                if (res == 1) {//开关电源
                    bnt_enery_1_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kaiguandianyuan));
                    tv_enery_1_show.setText(getString(R.string.Power_switch));
                }
                if (res == 2) {//自方站
                    bnt_enery_1_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.zhifangzhan));
                    tv_enery_1_show.setText(getString(R.string.Repeater));
                }
                if (res == 3) {//传输设备
                    bnt_enery_1_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.chuanshushebei));
                    tv_enery_1_show.setText(getString(R.string.transmission));
                }
                if (res == 4) {//基站设备
                    bnt_enery_1_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jizhanshebei));
                    tv_enery_1_show.setText(getString(R.string.Base_station));
                }
                if (res == 5) {//UPS电源
                    bnt_enery_1_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.usdianyuan));
                    tv_enery_1_show.setText(getString(R.string.UPS_power));
                }
                if (res == 6) {//空调
                    bnt_enery_1_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_1_show.setText(getString(R.string.Air_conditioner));
                }
                // RRU and BBU labels are literal text rather than string resources, so they read
                // the same in every locale.
                if (res == 7) {//rru
                    bnt_enery_1_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rruener));
                    tv_enery_1_show.setText("RRU");
                }
                if (res == 8) {//bbu
                    bnt_enery_1_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bbuener));
                    tv_enery_1_show.setText("BBU");
                }
                // Types 6, 9 and 10 share one air-conditioner picture and differ only in their
                // label.
                if (res == 9) {//单相空调
                    bnt_enery_1_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_1_show.setText(getString(R.string.Single_phase));
                }
                if (res == 10) {//三相空调
                    bnt_enery_1_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_1_show.setText(getString(R.string.Three_phase));
                }
                break;
            case 2:
                if (res == 1) {//开关电源
                    bnt_enery_2_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kaiguandianyuan));
                    tv_enery_2_show.setText(getString(R.string.Power_switch));
                }
                if (res == 2) {//自方站
                    bnt_enery_2_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.zhifangzhan));
                    tv_enery_2_show.setText(getString(R.string.Repeater));
                }
                if (res == 3) {//传输设备
                    bnt_enery_2_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.chuanshushebei));
                    tv_enery_2_show.setText(getString(R.string.transmission));
                }
                if (res == 4) {//基站设备
                    bnt_enery_2_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jizhanshebei));
                    tv_enery_2_show.setText(getString(R.string.Base_station));
                }
                if (res == 5) {//UPS电源
                    bnt_enery_2_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.usdianyuan));
                    tv_enery_2_show.setText(getString(R.string.UPS_power));
                }
                if (res == 6) {//空调
                    bnt_enery_2_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_2_show.setText(getString(R.string.Air_conditioner));
                }
                if (res == 7) {//rru
                    bnt_enery_2_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rruener));
                    tv_enery_2_show.setText("RRU");
                }
                if (res == 8) {//bbu
                    bnt_enery_2_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bbuener));
                    tv_enery_2_show.setText("BBU");
                }
                if (res == 9) {//单相空调
                    bnt_enery_2_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_2_show.setText(getString(R.string.Single_phase));
                }
                if (res == 10) {//三相空调
                    bnt_enery_2_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_2_show.setText(getString(R.string.Three_phase));
                }
                break;

            case 3:
                if (res == 1) {//开关电源
                    bnt_enery_3_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kaiguandianyuan));
                    tv_enery_3_show.setText(getString(R.string.Power_switch));
                }
                if (res == 2) {//自方站
                    bnt_enery_3_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.zhifangzhan));
                    tv_enery_3_show.setText(getString(R.string.Repeater));
                }
                if (res == 3) {//传输设备
                    bnt_enery_3_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.chuanshushebei));
                    tv_enery_3_show.setText(getString(R.string.transmission));
                }
                if (res == 4) {//基站设备
                    bnt_enery_3_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jizhanshebei));
                    tv_enery_3_show.setText(getString(R.string.Base_station));
                }
                if (res == 5) {//UPS电源
                    bnt_enery_3_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.usdianyuan));
                    tv_enery_3_show.setText(getString(R.string.UPS_power));
                }
                if (res == 6) {//空调
                    bnt_enery_3_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_3_show.setText(getString(R.string.Air_conditioner));
                }
                if (res == 7) {//rru
                    bnt_enery_3_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rruener));
                    tv_enery_3_show.setText("RRU");
                }
                if (res == 8) {//bbu
                    bnt_enery_3_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bbuener));
                    tv_enery_3_show.setText("BBU");
                }
                if (res == 9) {//单相空调
                    bnt_enery_3_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_3_show.setText(getString(R.string.Single_phase));
                }
                if (res == 10) {//三相空调
                    bnt_enery_3_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_3_show.setText(getString(R.string.Three_phase));
                }
                break;
            case 4:
                if (res == 1) {//开关电源
                    bnt_enery_4_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kaiguandianyuan));
                    tv_enery_4_show.setText(getString(R.string.Power_switch));
                }
                if (res == 2) {//自方站
                    bnt_enery_4_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.zhifangzhan));
                    tv_enery_4_show.setText(getString(R.string.Repeater));
                }
                if (res == 3) {//传输设备
                    bnt_enery_4_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.chuanshushebei));
                    tv_enery_4_show.setText(getString(R.string.transmission));
                }
                if (res == 4) {//基站设备
                    bnt_enery_4_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jizhanshebei));
                    tv_enery_4_show.setText(getString(R.string.Base_station));
                }
                if (res == 5) {//UPS电源
                    bnt_enery_4_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.usdianyuan));
                    tv_enery_4_show.setText(getString(R.string.UPS_power));
                }
                if (res == 6) {//空调
                    bnt_enery_4_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_4_show.setText(getString(R.string.Air_conditioner));
                }
                if (res == 7) {//rru
                    bnt_enery_4_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rruener));
                    tv_enery_4_show.setText("RRU");
                }
                if (res == 8) {//bbu
                    bnt_enery_4_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bbuener));
                    tv_enery_4_show.setText("BBU");
                }
                if (res == 9) {//单相空调
                    bnt_enery_4_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_4_show.setText(getString(R.string.Single_phase));
                }
                if (res == 10) {//三相空调
                    bnt_enery_4_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_4_show.setText(getString(R.string.Three_phase));
                }
                break;
            case 5:
                if (res == 1) {//开关电源
                    bnt_enery_5_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kaiguandianyuan));
                    tv_enery_5_show.setText(getString(R.string.Power_switch));
                }
                if (res == 2) {//自方站
                    bnt_enery_5_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.zhifangzhan));
                    tv_enery_5_show.setText(getString(R.string.Repeater));
                }
                if (res == 3) {//传输设备
                    bnt_enery_5_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.chuanshushebei));
                    tv_enery_5_show.setText(getString(R.string.transmission));
                }
                if (res == 4) {//基站设备
                    bnt_enery_5_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jizhanshebei));
                    tv_enery_5_show.setText(getString(R.string.Base_station));
                }
                if (res == 5) {//UPS电源
                    bnt_enery_5_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.usdianyuan));
                    tv_enery_5_show.setText(getString(R.string.UPS_power));
                }
                if (res == 6) {//空调
                    bnt_enery_5_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_5_show.setText(getString(R.string.Air_conditioner));
                }
                if (res == 7) {//rru
                    bnt_enery_5_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rruener));
                    tv_enery_5_show.setText("RRU");
                }
                if (res == 8) {//bbu
                    bnt_enery_5_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bbuener));
                    tv_enery_5_show.setText("BBU");
                }
                if (res == 9) {//单相空调
                    bnt_enery_5_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_5_show.setText(getString(R.string.Single_phase));
                }
                if (res == 10) {//三相空调
                    bnt_enery_5_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_5_show.setText(getString(R.string.Three_phase));
                }
                break;
            case 6:
                if (res == 1) {//开关电源
                    bnt_enery_6_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kaiguandianyuan));
                    tv_enery_6_show.setText(getString(R.string.Power_switch));
                }
                if (res == 2) {//自方站
                    bnt_enery_6_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.zhifangzhan));
                    tv_enery_6_show.setText(getString(R.string.Repeater));
                }
                if (res == 3) {//传输设备
                    bnt_enery_6_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.chuanshushebei));
                    tv_enery_6_show.setText(getString(R.string.transmission));
                }
                if (res == 4) {//基站设备
                    bnt_enery_6_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jizhanshebei));
                    tv_enery_6_show.setText(getString(R.string.Base_station));
                }
                if (res == 5) {//UPS电源
                    bnt_enery_6_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.usdianyuan));
                    tv_enery_6_show.setText(getString(R.string.UPS_power));
                }
                if (res == 6) {//空调
                    bnt_enery_6_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_6_show.setText(getString(R.string.Air_conditioner));
                }
                if (res == 7) {//rru
                    bnt_enery_6_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rruener));
                    tv_enery_6_show.setText("RRU");
                }
                if (res == 8) {//bbu
                    bnt_enery_6_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bbuener));
                    tv_enery_6_show.setText("BBU");
                }
                if (res == 9) {//单相空调
                    bnt_enery_6_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_6_show.setText(getString(R.string.Single_phase));
                }
                if (res == 10) {//三相空调
                    bnt_enery_6_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_6_show.setText(getString(R.string.Three_phase));
                }
                break;
            case 7:
                if (res == 1) {//开关电源
                    bnt_enery_7_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kaiguandianyuan));
                    tv_enery_7_show.setText(getString(R.string.Power_switch));
                }
                if (res == 2) {//自方站
                    bnt_enery_7_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.zhifangzhan));
                    tv_enery_7_show.setText(getString(R.string.Repeater));
                }
                if (res == 3) {//传输设备
                    bnt_enery_7_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.chuanshushebei));
                    tv_enery_7_show.setText(getString(R.string.transmission));
                }
                if (res == 4) {//基站设备
                    bnt_enery_7_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jizhanshebei));
                    tv_enery_7_show.setText(getString(R.string.Base_station));
                }
                if (res == 5) {//UPS电源
                    bnt_enery_7_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.usdianyuan));
                    tv_enery_7_show.setText(getString(R.string.UPS_power));
                }
                if (res == 6) {//空调
                    bnt_enery_7_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_7_show.setText(getString(R.string.Air_conditioner));
                }
                if (res == 7) {//rru
                    bnt_enery_7_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rruener));
                    tv_enery_7_show.setText("RRU");
                }
                if (res == 8) {//bbu
                    bnt_enery_7_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bbuener));
                    tv_enery_7_show.setText("BBU");
                }
                if (res == 9) {//单相空调
                    bnt_enery_7_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_7_show.setText(getString(R.string.Single_phase));
                }
                if (res == 10) {//三相空调
                    bnt_enery_7_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_7_show.setText(getString(R.string.Three_phase));
                }
                break;
            // Slot 8 is the last case; a slot number outside 1 to 8 matches no case and changes
            // nothing.
            case 8:
                if (res == 1) {//开关电源
                    bnt_enery_8_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kaiguandianyuan));
                    tv_enery_8_show.setText(getString(R.string.Power_switch));
                }
                if (res == 2) {//自方站
                    bnt_enery_8_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.zhifangzhan));
                    tv_enery_8_show.setText(getString(R.string.Repeater));
                }
                if (res == 3) {//传输设备
                    bnt_enery_8_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.chuanshushebei));
                    tv_enery_8_show.setText(getString(R.string.transmission));
                }
                if (res == 4) {//基站设备
                    bnt_enery_8_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jizhanshebei));
                    tv_enery_8_show.setText(getString(R.string.Base_station));
                }
                if (res == 5) {//UPS电源
                    bnt_enery_8_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.usdianyuan));
                    tv_enery_8_show.setText(getString(R.string.UPS_power));
                }
                if (res == 6) {//空调
                    bnt_enery_8_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_8_show.setText(getString(R.string.Air_conditioner));
                }
                if (res == 7) {//rru
                    bnt_enery_8_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rruener));
                    tv_enery_8_show.setText("RRU");
                }
                if (res == 8) {//bbu
                    bnt_enery_8_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bbuener));
                    tv_enery_8_show.setText("BBU");
                }
                if (res == 9) {//单相空调
                    bnt_enery_8_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_8_show.setText(getString(R.string.Single_phase));
                }
                if (res == 10) {//三相空调
                    bnt_enery_8_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.kongtiao));
                    tv_enery_8_show.setText(getString(R.string.Three_phase));
                }
                break;
        }
    }

    /**
     * Registers this activity for the eight slots and the back button; a slot left hidden by the
     * channel count cannot be clicked while it is hidden.
     */
    @Override
    public void initListener() {
        bnt_enery_1.setOnClickListener(this);
        bnt_enery_2.setOnClickListener(this);
        bnt_enery_3.setOnClickListener(this);
        bnt_enery_4.setOnClickListener(this);
        bnt_enery_5.setOnClickListener(this);
        bnt_enery_6.setOnClickListener(this);
        bnt_enery_7.setOnClickListener(this);
        bnt_enery_8.setOnClickListener(this);
        left.setOnClickListener(this);
    }

    /**
     * num is the device's index in loadEquipmentBean's list as found by showdelnum, or -1 for an
     * empty slot; choice is the slot number from 1 to 8.
     */
    public void showdialog(final int num, final int choice) {
        if (num == -1) {
            // Adding: AddloadActivity gets the mode "add", the slot number as a string and both
            // terminal identifiers.
            Intent intent = new Intent(this, AddloadActivity.class);
            intent.putExtra("isadd", "add");
            intent.putExtra("num", "" + choice);
            intent.putExtra("ecno", ecno);
            intent.putExtra("ECuuid", ECuuid);
            // onActivityResult reloads on the result code 334, not on this request code, so the
            // child must set that result for the slots to refresh.
            startActivityForResult(intent, 334);
        } else {
            // A device sits on the slot: a new two-button dialog offers edit on the yes button and
            // delete on the no button.
            customDialog = new CustomDialog(this);
            customDialog.setTitle(getString(R.string.point));
            customDialog.setMessage(getString(R.string.Select_the_operation_on_the_load));
            customDialog.setYesOnclickListener(getString(R.string.edit), new CustomDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    Intent intent = new Intent(Energy_Saving_DetailsActivity.this, AddloadActivity.class);
                    intent.putExtra("isadd", "update");
                    // The slot goes out as a string, as in the add path.
                    intent.putExtra("num", "" + choice);

                    // Edit passes the entry's name, type, model, load id, voltage and power under
                    // the mode "update", so AddloadActivity can start from the current values.
                    intent.putExtra("devicename", loadEquipmentBean.getDevicelist().get(num).getDevicename());
                    intent.putExtra("typeid", loadEquipmentBean.getDevicelist().get(num).getTypeid());
                    intent.putExtra("modelid", loadEquipmentBean.getDevicelist().get(num).getModelid());
                    intent.putExtra("typename", loadEquipmentBean.getDevicelist().get(num).getTypename());
                    intent.putExtra("modelname", loadEquipmentBean.getDevicelist().get(num).getModelname());
                    intent.putExtra("loaduuid", loadEquipmentBean.getDevicelist().get(num).getLoaduuid());
                    intent.putExtra("voltage", loadEquipmentBean.getDevicelist().get(num).getVoltage());
                    intent.putExtra("power", loadEquipmentBean.getDevicelist().get(num).getPower());
                    intent.putExtra("ECuuid", ECuuid);
                    intent.putExtra("ecno", ecno);
                    startActivityForResult(intent, 334);
                    // Dismissed right after launching the editor, so returning from it shows the
                    // slots rather than the dialog.
                    customDialog.dismiss();
                }
            });
            customDialog.setNoOnclickListener(getString(R.string.delete), new CustomDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    // Delete sends the stored account, the entry's load id and the terminal
                    // ECuuid; the dialog stays open until the request finishes.
                    EnergyApi.deleteDeviceInfo(SharePrefrenceUtils.getInstance().getAccount(), loadEquipmentBean.getDevicelist().get(num).getLoaduuid(), ECuuid, new BaseCallback() {
                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(Energy_Saving_DetailsActivity.this, "");
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dimiss();
                            // On failure, and on error below, the dialog closes with no toast and
                            // the slots are left unchanged.
                            customDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(Response response, String data) {
                            LoadingDialog.dimiss();

                            // The reply is read as a generic map; only a resultCode equal to the
                            // string "9" counts as refused, and any other reply, including one
                            // without resultCode, is treated as a successful delete.
                            Object resultCode = new Gson().fromJson(data, Map.class).get("resultCode");
                            if ("9".equals(resultCode)) {
                                // Refused because consumption is being calculated: the dialog
                                // remains open and nothing is reloaded.
                                ToastUtils.show(Energy_Saving_DetailsActivity.this, "计算用电量中,不允许删除");
                                //   计算用电量中，不允许删除设备
                            } else {
                                ToastUtils.show(Energy_Saving_DetailsActivity.this, getString(R.string.delete_success));
                                // The slot is cleared by the deleted entry's portseq before
                                // reloading, because the reload only paints slots that still have
                                // devices and would otherwise leave the old picture and names. The
                                // type label keeps its visibility with empty text.
                                switch (loadEquipmentBean.getDevicelist().get(num).getPortseq()) {
                                    case 1:
                                        // The empty-slot drawable shows the slot as free to add
                                        // to.
                                        bnt_enery_1_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jiahaokaobei));
                                        tv_enery_1.setText("");
                                        tv_enery_1_show.setText("");
                                        break;
                                    case 2:
                                        bnt_enery_2_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jiahaokaobei));
                                        tv_enery_2.setText("");
                                        tv_enery_2_show.setText("");
                                        break;
                                    case 3:
                                        bnt_enery_3_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jiahaokaobei));
                                        tv_enery_3.setText("");
                                        tv_enery_3_show.setText("");
                                        break;
                                    case 4:
                                        bnt_enery_4_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jiahaokaobei));
                                        tv_enery_4.setText("");
                                        tv_enery_4_show.setText("");
                                        break;
                                    case 5:
                                        bnt_enery_5_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jiahaokaobei));
                                        tv_enery_5.setText("");
                                        tv_enery_5_show.setText("");
                                        break;
                                    case 6:
                                        bnt_enery_6_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jiahaokaobei));
                                        tv_enery_6.setText("");
                                        tv_enery_6_show.setText("");
                                        break;
                                    case 7:
                                        bnt_enery_7_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jiahaokaobei));
                                        tv_enery_7.setText("");
                                        tv_enery_7_show.setText("");
                                        break;
                                    case 8:
                                        bnt_enery_8_img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.jiahaokaobei));
                                        tv_enery_8.setText("");
                                        tv_enery_8_show.setText("");
                                        break;
                                }
                                // Reloading replaces loadEquipmentBean, so later clicks look up
                                // indexes in the new list.
                                getEnergySavingDetails();
                                customDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Response response, String errorMsg) {
                            LoadingDialog.dimiss();
                            customDialog.dismiss();
                        }
                    });
                }
            });
            // Shown only after both buttons have listeners, so either button works as soon as the
            // dialog appears.
            customDialog.show();
        }
    }

    /**
     * Returns the index of the first device whose portseq equals slot i, or -1 when none matches
     * or no list is loaded. For example, with portseqs [2, 5] in the list, showdelnum(5) returns 1
     * and showdelnum(3) returns -1.
     */
    public int showdelnum(int i) {
        int selectnum = -1;
        // Before the first successful load every slot reads as empty, so a click opens the add
        // screen.
        if (loadEquipmentBean != null && loadEquipmentBean.getDevicelist() != null) {
            for (int j = 0; j < loadEquipmentBean.getDevicelist().size(); j++) {
                if (i == (loadEquipmentBean.getDevicelist().get(j).getPortseq())) {
                    selectnum = j;
                    break;
                }
            }
        }
        return selectnum;
    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity; each slot case passes its own number both to the lookup and
        // to showdialog, whatever order the cases are listed in.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bnt_enery_1:
                //查询当前通道是否存在设备，存在则弹出编辑/删除选项，否则添加设备
                delnum = showdelnum(1);
                showdialog(delnum, 1);
                break;
            case R.id.bnt_enery_5:
                delnum = showdelnum(5);
                showdialog(delnum, 5);
                break;
            case R.id.bnt_enery_2:
                delnum = showdelnum(2);
                showdialog(delnum, 2);
                break;
            case R.id.bnt_enery_6:
                delnum = showdelnum(6);
                showdialog(delnum, 6);
                break;
            case R.id.bnt_enery_3:
                delnum = showdelnum(3);
                showdialog(delnum, 3);
                break;
            case R.id.bnt_enery_7:
                delnum = showdelnum(7);
                showdialog(delnum, 7);
                break;
            case R.id.bnt_enery_4:
                delnum = showdelnum(4);
                showdialog(delnum, 4);
                break;
            case R.id.bnt_enery_8:
                delnum = showdelnum(8);
                showdialog(delnum, 8);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 334 triggers a reload, whichever request returned it; other results,
        // such as a plain back press, keep the slots as they are.
        if (resultCode == 334) {
            getEnergySavingDetails();
        }
    }
}
