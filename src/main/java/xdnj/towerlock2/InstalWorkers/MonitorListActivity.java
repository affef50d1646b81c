/*
 * Shows either the monitoring-device list or the camera list in one container, and starts a scan
 * or an add-camera screen from the title bar. initView sets up the title bar and calls
 * initFragment, which creates both fragments but adds only the first. The type-select dialog then
 * calls setIndexSelected to hide the current fragment and show the chosen one. mIndex also decides
 * where the right button leads. When the activity is started with the "from" extra equal to
 * "HOME", that button is hidden.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class MonitorListActivity extends BaseActivity {
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rl_select_type)
    RelativeLayout rlSelectType;
    /**
     * Index 0 is the monitor list and index 1 the camera list. These positions match the order of
     * types and the positions the select dialog reports.
     */
    private Fragment[] mFragments;
    /**
     * Labels offered by the select dialog. Their order must stay aligned with mFragments.
     */
    List<String> types = new ArrayList<>();
    /**
     * Index of the fragment currently shown. It starts at 0, matching the fragment that
     * initFragment adds.
     */
    private int mIndex;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields and registers onViewClicked for the left, right and
        // rlSelectType views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_monitoring;
    }

    @Override
    public void initView() {
        right.setImageResource(R.drawable.saoma);
        center.setText(getString(R.string.monitor_terminal));
        initFragment();
    }

    @Override
    public void initData() {
        tvType.setText("监控设备");
        types.add("监控设备");
        types.add("摄像头设备");
        // If the extra is absent this is null, and "HOME".equals(null) is false, so the right
        // button stays visible.
        from = (String) getIntent().getSerializableExtra("from");
        if ("HOME".equals(from)) {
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
                // Both branches pass the same account and TAG extras. Only the target screen
                // differs: scanning while the monitor list is shown, adding a camera otherwise.
                if (mIndex == 0) {
                    Intent intents = new Intent();
                    intents.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                    intents.putExtra("TAG", "BIND_MONITOR");
                    intents.setClass(this, CaptureActivity.class);
                    startActivity(intents);
                } else {
                    Intent intents = new Intent();
                    intents.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                    intents.putExtra("TAG", "BIND_MONITOR");
                    intents.setClass(this, AddCamareActivity.class);
                    startActivity(intents);
                }
                break;
            case R.id.rl_select_type:
                // Only dialog positions 0 and 1 act. Each choice updates the label, the visible
                // fragment and the right icon together, so the icon matches the action that mIndex
                // will select.
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            tvType.setText("监控设备");
                            setIndexSelected(0);
                            right.setImageResource(R.drawable.saoma);
                        } else if (position == 1) {
                            tvType.setText("摄像头设备");
                            setIndexSelected(1);
                            right.setImageResource(R.drawable.add);
                        }
                    }
                }, types);
                break;
            default:
                break;
        }
    }

    /**
     * 展示dialog
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is shown only while the activity is not finishing. It is returned either way,
        // and the caller here ignores it.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void initFragment() {
        MonitorListFragment monitorListFragment = new MonitorListFragment();
        CarameListFragment carameListFragment = new CarameListFragment();
        mFragments = new Fragment[]{monitorListFragment, carameListFragment};
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, monitorListFragment)
                .commit();
        // mIndex is already 0 at this point, so this call returns at once without a second
        // transaction.
        setIndexSelected(0);
    }

    private void setIndexSelected(int index) {
        // Choosing the type already shown does nothing, so repeated picks never commit empty
        // transactions.
        if (mIndex == index) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Hide Fragment
        ft.hide(mFragments[mIndex]);
        // 判断Fragment是否添加过
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.fl_content, mFragments[index]).show(
                    mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }

        ft.commit();
        // mIndex changes only after the transaction is committed, so the next call hides the
        // fragment that is now visible.
        mIndex = index;
    }
}
