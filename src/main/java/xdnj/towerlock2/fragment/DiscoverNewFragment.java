/*
 * Builds the discover screen: a grid of twelve tiles whose icons, labels and click targets depend
 * on the stored role type, with tile 4 also depending on the language and a stored flag. initView
 * inflates the layout, binds the fields through the binder above, fills the tiles and sets
 * isWokers. onViewClicked later reads isWokers to pick where tiles 1 to 3 lead. Tiles 5 to 12 only
 * show a coming-soon toast, and onDestroyView releases the bindings made in initView.
 */
package xdnj.towerlock2.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import xdnj.towerlock2.InstalWorkers.SimulateLoginActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.MachineRoomManagementActivity;
import xdnj.towerlock2.activity.MeterManagementActivity;
import xdnj.towerlock2.activity.ScanDeviceActivity;
import xdnj.towerlock2.activity.electricinspection.MyWatThourMeterActivity;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 发现
 */
public class DiscoverNewFragment extends BaseFragment  {


    /**
     * Every field below is filled by ButterKnife.bind in initView and nulled by unbind in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.tx_1)
    TextView tx1;
    @BindView(R.id.dis_item1)
    RelativeLayout disItem1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.tx_2)
    TextView tx2;
    @BindView(R.id.dis_item2)
    RelativeLayout disItem2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.tx_3)
    TextView tx3;
    @BindView(R.id.dis_item3)
    RelativeLayout disItem3;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.tx_4)
    TextView tx4;
    @BindView(R.id.dis_item4)
    RelativeLayout disItem4;
    @BindView(R.id.img_5)
    ImageView img5;
    @BindView(R.id.tx_5)
    TextView tx5;
    @BindView(R.id.dis_item5)
    RelativeLayout disItem5;
    @BindView(R.id.img_6)
    ImageView img6;
    @BindView(R.id.tx_6)
    TextView tx6;
    @BindView(R.id.dis_item6)
    RelativeLayout disItem6;
    @BindView(R.id.img_7)
    ImageView img7;
    @BindView(R.id.tx_7)
    TextView tx7;
    @BindView(R.id.dis_item7)
    RelativeLayout disItem7;
    @BindView(R.id.img_8)
    ImageView img8;
    @BindView(R.id.tx_8)
    TextView tx8;
    @BindView(R.id.dis_item8)
    RelativeLayout disItem8;
    @BindView(R.id.img_9)
    ImageView img9;
    @BindView(R.id.tx_9)
    TextView tx9;
    @BindView(R.id.dis_item9)
    RelativeLayout disItem9;
    @BindView(R.id.img_10)
    ImageView img10;
    @BindView(R.id.tx_10)
    TextView tx10;
    @BindView(R.id.dis_item10)
    RelativeLayout disItem10;
    @BindView(R.id.img_11)
    ImageView img11;
    @BindView(R.id.tx_11)
    TextView tx11;
    @BindView(R.id.dis_item11)
    RelativeLayout disItem11;
    @BindView(R.id.img_12)
    ImageView img12;
    @BindView(R.id.tx_12)
    TextView tx12;
    @BindView(R.id.dis_item12)
    RelativeLayout disItem12;

    /**
     * Returns the root view for BaseFragment to display; the bindings and every tile's content are
     * set up here before it is returned.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public View initView() {
       // Inflated with no parent, so this view is the whole screen content returned below.
       View view = View.inflate(activity, R.layout.fragment_new_discover, null);
        // Must come before any field access below, because until bind runs every @BindView field
        // is null; the returned unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        left.setVisibility(View.GONE);
        center.setText(getString(R.string.discover));
        left.setVisibility(View.GONE);
        // Role type "3" turns tile 1 into install-lock and leaves tiles 2 and 3 with their layout
        // defaults; any other value, including null, gives the device, base and meter management
        // tiles.
        String roleType = SharePrefrenceUtils.getInstance().getRoleType();
        if ("3".equals(roleType)) {
            img1.setImageResource(R.drawable.installlock); //安装上锁
            tx1.setText(getString(R.string.install_lock));
            // Read later by onViewClicked: true sends tile 1 to SimulateLoginActivity and makes
            // taps on tiles 2 and 3 do nothing.
            isWokers = true;
        } else {
            img1.setImageResource(R.drawable.devicemanager); //设备管理
            tx1.setText(getString(R.string.device_managers));
            img2.setImageResource(R.drawable.basemanager);  //基站管理
            tx2.setText(getString(R.string.base_manager));
            isWokers = false;
            img3.setImageResource(R.drawable.meter);  ///电表管理
            tx3.setText(getString(R.string.meter_management));
        }

        if (SharePrefrenceUtils.getInstance().getRoleType() != "3") {
            GetLanguageUitil languageUitil = new GetLanguageUitil();

            // Tile 4 is shown only when the language check passes and getIsdwl returns "1"; for
            // example, a non-Chinese locale with the flag set to "1" still hides it.
            if (languageUitil.isZh()) {  //是中文才可能显示
                if ("1".equals(SharePrefrenceUtils.getInstance().getIsdwl())) {
                    img4.setImageResource(R.drawable.patrol_management); //电表巡检管理
                    // A literal label rather than a string resource; this branch is reached only
                    // on the Chinese path, so the text is never shown in other languages.
                    tx4.setText("电表巡检");
                } else {     //否则隐藏
                    img4.setVisibility(View.GONE);
                    tx4.setVisibility(View.GONE);
                    // Turning off clickability after bind has attached the listener means taps on
                    // the hidden tile are no longer delivered to onViewClicked.
                    disItem4.setClickable(false);
                }
            } else {
                img4.setVisibility(View.GONE);
                tx4.setVisibility(View.GONE);
                disItem4.setClickable(false);
            }
        }

        // Tiles 5 to 10 get the same icon and label for every role; tiles 11 and 12 keep whatever
        // the layout defines.
        img5.setImageResource(R.drawable.checkingin); //签到
        tx5.setText(getString(R.string.checking_in));

        img6.setImageResource(R.drawable.apply);  //申请
        tx6.setText(getString(R.string.apply));

        img7.setImageResource(R.drawable.addressbook);  //通讯录
        tx7.setText(getString(R.string.address_book));

        img8.setImageResource(R.drawable.workreport);  //工作报告
        tx8.setText(getString(R.string.work_report));

        img9.setImageResource(R.drawable.approval);  //审批
        tx9.setText(getString(R.string.approval));

        img10.setImageResource(R.drawable.meeting);  //公司会议
        tx10.setText(getString(R.string.company_meeting));
        return view;


    }
    Unbinder unbinder,unbinder1,unbinder2;
    /**
     * False until initView reads the role; clicks handled before that would take the non-worker
     * paths.
     */
    boolean isWokers=false;
    /**
     * Releases the bindings from initView; unbinder is set only there, and a second unbind on it
     * throws IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * The ids listed here must match the listeners the binder attaches; the switch below handles
     * every one of the twelve ids.
     */
    @OnClick({R.id.dis_item1, R.id.dis_item2, R.id.dis_item3, R.id.dis_item5, R.id.dis_item6, R.id.dis_item7, R.id.dis_item9, R.id.dis_item10, R.id.dis_item11, R.id.dis_item4, R.id.dis_item8, R.id.dis_item12})
    public void onViewClicked(View view) {
        Intent intent; ;
        // Dispatch is by the clicked view's id, so the order of the cases does not matter.
        switch (view.getId()) {
            case R.id.dis_item1:
                // Both branches send TAG "1"; only the target activity depends on the role chosen
                // in initView.
                if(isWokers){
                    intent = new Intent();
                    intent.putExtra("TAG", "1");
                    intent.setClass(activity, SimulateLoginActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent();
                    intent.putExtra("TAG", "1");
                    intent.setClass(activity, ScanDeviceActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.dis_item2:
                // For workers this tile has no handler, so taps are silently ignored.
                if(!isWokers) {
                    // Opens base management only when the stored user details hold at least one
                    // role; an empty role list makes the tap do nothing.
                    if(SharePrefrenceUtils.getInstance().getUserDetailsBean().getRoleList().size()!=0){
                    intent = new Intent();
                    intent.putExtra("TAG", "2");
                    intent.setClass(getActivity(), MachineRoomManagementActivity.class);
                    startActivity(intent);}
                }

                break;
            case R.id.dis_item3:

                // Meter management opens only for non-workers and, unlike tiles 1 and 2, carries
                // no TAG extra.
                if(!isWokers) {
                    intent = new Intent();
                    intent.setClass(activity, MeterManagementActivity.class);
                    startActivity(intent);
                }

                break;
            // Placeholder: these tiles only show a coming-soon toast and start nothing.
            case R.id.dis_item5:
                ToastUtils.show(activity, getString(R.string.coming_soon));
                break;
            case R.id.dis_item6:
                ToastUtils.show(activity, getString(R.string.coming_soon));
                break;
            case R.id.dis_item7:
                ToastUtils.show(activity,getString(R.string.coming_soon));
                break;
            case R.id.dis_item9:
                ToastUtils.show(activity, getString(R.string.coming_soon));
                break;
            case R.id.dis_item10:
                ToastUtils.show(activity, getString(R.string.coming_soon));
                break;
            case R.id.dis_item11:
                ToastUtils.show(activity, getString(R.string.coming_soon));
                break;
            // Starts the meter inspection screen for any role; it can only be reached while the
            // tile is still clickable, which the language and flag check in initView controls.
            case R.id.dis_item4:    ///电表巡检管理

                intent = new Intent();
                intent.setClass(activity, MyWatThourMeterActivity.class);
                startActivity(intent);
                break;
            case R.id.dis_item8:
                ToastUtils.show(activity, getString(R.string.coming_soon));
                break;
            case R.id.dis_item12:
                ToastUtils.show(activity, getString(R.string.coming_soon));
                break;
        }
    }
}
