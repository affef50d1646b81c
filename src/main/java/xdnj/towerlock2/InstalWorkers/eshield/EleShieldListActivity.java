/*
 * Hosts three device list fragments in one content frame and lets the user switch between them.
 * initView sets the title and scan icon and builds the fragments; initData fills types in the same
 * order as mFragments, so dialog position, type label and fragment index line up. A "from" extra
 * of "HOME" hides the scan button. Tapping the type row opens a SelectDialog, and the picked
 * position goes to setIndexSelected, which hides the current fragment and shows, or first adds,
 * the chosen one.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class EleShieldListActivity extends BaseActivity{
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_select_type)
    RelativeLayout rlSelectType;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Indexed 0 voltage, 1 shield, 2 socket, the same order as types and the dialog positions.
     */
    private Fragment[] mFragments;
    /**
     * Index of the fragment on screen; it starts at 0, matching the fragment initFragment adds
     * first.
     */
    private int mIndex;
   private static String ELE_VOLTAGE="\u7535\u538b\u9632\u63a7";
    private static String ELE_SHIELD="\u9632\u6f0f\u7535\u529b\u76fe";
    private static String ELE_SOCKET="\u7535\u5f27\u63d2\u5ea7";
    List<String>types=new ArrayList<>();
    String from;
    @Override
    public int getLayout() {
        return R.layout.activity_ele_shield_list;
    }

    @Override
    public void initView() {
        right.setImageResource(R.drawable.saoma);
        center.setText("\u7535\u529b\u76fe\u8bbe\u5907");
        initFragment();
    }

    @Override
    public void initData() {
        // The label starts on ELE_VOLTAGE to match fragment 0, which initFragment already shows.
        tvType.setText(ELE_VOLTAGE);
        types.add(ELE_VOLTAGE);
        types.add(ELE_SHIELD);
        types.add(ELE_SOCKET);
        from = ((String) getIntent().getSerializableExtra("from"));
        if("HOME".equals(from)){
            right.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.left, R.id.right, R.id.rl_select_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                // Opens CaptureActivity carrying the installation account and a BIND_SHIELD tag.
                Intent intents = new Intent();
                intents.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                intents.putExtra("TAG","BIND_SHIELD");
                intents.setClass(EleShieldListActivity.this, CaptureActivity.class);
                startActivity(intents);
                break;
            case R.id.rl_select_type:
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions 0 and 1 map directly; any other position, including 2, selects
                        // the socket list.
                        if (position == 0) {
                            tvType.setText(ELE_VOLTAGE);
                            setIndexSelected(0);
                        } else if (position == 1) {
                            tvType.setText(ELE_SHIELD);
                            setIndexSelected(1);
                        } else {
                            tvType.setText(ELE_SOCKET);
                            setIndexSelected(2);
                        }
                    }
                }, types);
                break;
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is built either way but only shown while the activity is not finishing.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    private void initFragment() {
        EleShieldListFragment eleShieldListFragment = new EleShieldListFragment();
        EleSocketListFragment eleSocketListFragment = new EleSocketListFragment();
        EleVoltageListFragment eleVoltageListFragment = new EleVoltageListFragment();
        mFragments = new Fragment[]{eleVoltageListFragment, eleShieldListFragment, eleSocketListFragment};
        // Only the voltage fragment is added now; the other two are added the first time they are
        // selected.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, eleVoltageListFragment).commit();
        // Because mIndex is already 0 this call returns at once; the transaction above is what
        // puts fragment 0 on screen.
        setIndexSelected(0);
    }

    private void setIndexSelected(int index) {
        // Reselecting the index already shown does nothing, so no empty transaction is committed.
        if (mIndex == index) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(mFragments[mIndex]);
        // Example: going from 0 to 2 the first time hides voltage and adds socket; returning to 0
        // later only hides socket and shows voltage, because voltage is already added.
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.fl_content, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        // Updated after commit so the next call hides this fragment.
        mIndex = index;
    }
}
