/*
 * Builds the Discover tab. initView inflates the layout, binds the views and fills the first one
 * or two tiles according to the stored role type, and onViewClicked opens a screen for the first
 * two tiles. The role check sets isWokers, which later decides what dis_item1 and dis_item2 do, so
 * initView must run before any click is handled. Views are bound with ButterKnife, and the
 * initView binding is released in onDestroyView.
 */
package xdnj.towerlock2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import xdnj.towerlock2.home.DisBleScanActivity;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/*
 * 发现的首页
 */
public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.tx_1)
    TextView tx1;
    /**
     * Unbinder from the binding made in initView; onDestroyView releases through this one.
     */
    Unbinder unbinder;
    @BindView(R.id.dis_item1)
    RelativeLayout disItem1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.tx_2)
    TextView tx2;
    @BindView(R.id.dis_item2)
    RelativeLayout disItem2;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.right)
    ImageButton right;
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
    @BindView(R.id.dis_item5)
    RelativeLayout disItem5;
    @BindView(R.id.dis_item6)
    RelativeLayout disItem6;
    @BindView(R.id.dis_item7)
    RelativeLayout disItem7;
    @BindView(R.id.dis_item8)
    RelativeLayout disItem8;
    @BindView(R.id.dis_item9)
    RelativeLayout disItem9;
    @BindView(R.id.dis_item10)
    RelativeLayout disItem10;
    @BindView(R.id.dis_item11)
    RelativeLayout disItem11;
    @BindView(R.id.dis_item12)
    RelativeLayout disItem12;
    @BindView(R.id.dis_item13)
    RelativeLayout disItem13;
    @BindView(R.id.dis_item14)
    RelativeLayout disItem14;
    @BindView(R.id.dis_item15)
    RelativeLayout disItem15;
    @BindView(R.id.dis_item16)
    RelativeLayout disItem16;
    @BindView(R.id.ll_faxian)
    FrameLayout llFaxian;
    @BindView(R.id.left)
    ImageButton left;
    /**
     * Unbinder from the second binding made in onCreateView over the root view that super returns.
     */
    Unbinder unbinder1;

    /*
     * 是否为维护员
     */
    boolean isWokers = false;

    /**
     * Inflates the layout without a parent, binds it, then customises the tiles; any tile image or
     * label not set here keeps what the layout defines.
     */
    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.fragment_discover, null);
        unbinder = ButterKnife.bind(this, view);

        center.setText(getString(R.string.discover));
        left.setVisibility(View.GONE);

        // Role type "3" marks a maintainer, and only tile 1 is restyled, for installation and
        // maintenance. Any other value, including null (equals on the literal accepts it),
        // restyles tiles 1 and 2 for device and base management.
        if("3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {

            img1.setImageResource(R.drawable.av);
            tx1.setText(getString(R.string.installation_maintenance));
            isWokers = true;

        } else {
            img1.setImageResource(R.drawable.shebei);
            tx1.setText(getString(R.string.device_manager));
            img2.setImageResource(R.drawable.faxian);
            tx2.setText(getString(R.string.base_manager));

            isWokers = false;
        }


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the initView binding, clearing every field bound there and its click listeners;
        // those fields read null afterwards.
        unbinder.unbind();
    }







    /**
     * The annotation lists seventeen ids, but the switch below handles only dis_item1 and
     * dis_item2; a click on any other item leaves the switch with no effect.
     */
    @OnClick({R.id.dis_item1, R.id.dis_item2, R.id.dis_item3, R.id.dis_item4,
            R.id.dis_item5, R.id.dis_item6, R.id.dis_item7, R.id.dis_item8,
            R.id.dis_item9,R.id.dis_item10,R.id.dis_item11, R.id.dis_item12, R.id.dis_item13, R.id.dis_item14,
            R.id.dis_item15,R.id.dis_item16,R.id.ll_faxian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both branches pass TAG "1"; only the screen differs, SimulateLoginActivity for
            // maintainers and DisBleScanActivity otherwise.
            case R.id.dis_item1:

                // 判断是否为维护员
                if (isWokers) {

                    // 安装维护
                    Intent intent = new Intent();
                    intent.putExtra("TAG","1");
                    intent.setClass(activity, SimulateLoginActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent();
                    intent.putExtra("TAG", "1");
                    intent.setClass(activity, DisBleScanActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.dis_item2:

                // 判断是否为维护员
                if (!isWokers) {
                    // For non-maintainers, an empty role list hides tile 2 on tap instead of
                    // opening a screen. For example, 0 roles hides it, while 2 roles opens
                    // MachineRoomManagementActivity with TAG "2". Maintainers get no action from
                    // this tile.
                    if(SharePrefrenceUtils.getInstance().getUserDetailsBean().getRoleList().size() == 0) {
                        disItem2.setVisibility(View.GONE);
                    } else {
                        Intent intent2 = new Intent();
                        intent2.putExtra("TAG", "2");
                        intent2.setClass(getActivity(), MachineRoomManagementActivity.class);
                        startActivity(intent2);
                    }


                }

                break;

        }
    }

    /**
     * Lets the base class build the root view, then binds this fragment to it again and keeps that
     * Unbinder in unbinder1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

}
