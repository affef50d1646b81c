/*
 * Shows the installation and maintenance menu and sends each tapped entry to its own screen.
 * ButterKnife fills the view fields, and initData caches the installation account and company id
 * from SharePrefrenceUtils. initListener makes this activity the click handler for the entries,
 * and onClick switches on the tapped view id to build an Intent carrying the extras that screen
 * reads. The top-right button instead opens a popup menu with two more destinations. The hooks
 * read the bound views, so they rely on binding having happened before they run.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import xdnj.towerlock2.InstalWorkers.InstallLockNewActivity;
import xdnj.towerlock2.InstalWorkers.MachineRoomAllActivity;
import xdnj.towerlock2.InstalWorkers.MonitorListActivity;
import xdnj.towerlock2.InstalWorkers.eshield.EleShieldListActivity;
import xdnj.towerlock2.InstalWorkers.sac.SacListActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Ssu.SsuListActivity;
import xdnj.towerlock2.activity.energyconservation.EnergyActivity;
import xdnj.towerlock2.activity.gzNewAddBase.NewAddBaseActivity;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.view.PopupMenu;

/***
 * 安装运维
 *
 */

public class InstallationMaintenanceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;
    @BindView(R.id.rl_meter_energy)
    RelativeLayout rl_meter_energy;
    @BindView(R.id.rl_monitor)
    RelativeLayout rlMonitor;
    @BindView(R.id.rl_meter_ssu)
    RelativeLayout rl_meter_ssu;
    @BindView(R.id.rl_meter_reading)
    RelativeLayout rlMeterReading;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.rl_wellid)
    RelativeLayout rlWellid;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_4s)
    ImageView iv4s;
    @BindView(R.id.iv_6)
    ImageView iv6;
    @BindView(R.id.rl_sac)
    RelativeLayout rlSac;

    @BindView(R.id.iv_7)
    ImageView iv7;
    @BindView(R.id.rl_shield)
    RelativeLayout rlShield;

    /**
     * These are read once in initData and sent by the lock entry. The popup menu entries instead
     * read the preferences again at the moment of the tap.
     */
    private String installationAccount;
    private String installationCompanyid;
    private PopupMenu mPopupMenu;

    @Override
    public int getLayout() {
        return R.layout.activity_installation_maintenance;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.installation_maintenance));
        right.setImageResource(R.drawable.gengduo);
    }

    @Override
    public void initData() {
        installationAccount = SharePrefrenceUtils.getInstance().getInstallationAccount();
        installationCompanyid = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        rlLock.setOnClickListener(this);
        rl_meter_energy.setOnClickListener(this);
        rlMonitor.setOnClickListener(this);
        rlMeterReading.setOnClickListener(this);
        rl_meter_ssu.setOnClickListener(this);
        rlWellid.setOnClickListener(this);
        rlSac.setOnClickListener(this);
        right.setOnClickListener(this);
        rlShield.setOnClickListener(this);
        /***
         * 仅中文环境显示电子屏蔽入口
         */
        if (new GetLanguageUitil().isZh()) {
            rlShield.setVisibility(View.VISIBLE);
        } else {
            rlShield.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from this activity's views. The layout must
        // already be set as content, or the required lookups fail.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                // The popup is built from the base_list layout and measured with UNSPECIFIED
                // specs, so its natural width is known before it is shown.
                View menuLayout = getLayoutInflater().inflate(R.layout.base_list, null);
                menuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // PopupMenu takes the inflated layout as a ViewGroup, so the root of base_list
                // must be a ViewGroup or this cast throws ClassCastException.
                mPopupMenu = new PopupMenu((ViewGroup) menuLayout);
                mPopupMenu.setMenuItemBackgroundColor(Color.WHITE);
                // 0x22000000 is an ARGB color: black at alpha 0x22 (34 of 255, about 13 percent),
                // a light translucent shade for the hovered item.
                mPopupMenu.setMenuItemHoverBackgroundColor(0x22000000);
                mPopupMenu.setOnMenuItemSelectedListener(new PopupMenu.OnMenuItemSelectedListener() {
                    @Override
                    public void onMenuItemSelected(int positon, View menuItem) {
                        // Position 0 opens the machine room list with a Tag naming
                        // InstallLockNewActivity, and position 1 opens the base station adding
                        // screen. Any other position does nothing.
                        if (positon == 0) {
                            Intent intent5 = new Intent();
                            intent5.setClass(InstallationMaintenanceActivity.this, MachineRoomAllActivity.class);
                            intent5.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                            intent5.putExtra("companyid", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
                            intent5.putExtra("Tag", "InstallLockNewActivity");
                            startActivity(intent5);
                        }

                        if (positon == 1) {
                            //跳转到基站添加
                            Intent intent1 = new Intent();
                            intent1.putExtra("account",
                                    SharePrefrenceUtils.getInstance().getInstallationAccount());
                            intent1.putExtra("companyid",
                                    SharePrefrenceUtils.getInstance().getInstallationCompanyid());
                            intent1.setClass(InstallationMaintenanceActivity.this, NewAddBaseActivity.class);
                            startActivity(intent1);
                        }
                    }
                });
                // 先measure，再通过getMeasuredWidth获取菜单宽度
                final float menuWidth = menuLayout.getMeasuredWidth();
                // This finds the same button that is bound to right. Its click listener is
                // replaced by one that toggles the popup, so later taps on that button no longer
                // reach this onClick. From then on, the popup built in this pass is the one that
                // is reused.
                final View menu = InstallationMaintenanceActivity.this.findViewById(R.id.right);
                menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPopupMenu.isShowing()) {
                            mPopupMenu.dismiss();
                        } else {
                            // 使菜单右边与menu右边对齐，出现在menu的左下方
                            mPopupMenu.show(menu, (int) (menu.getWidth() - 0.0f - menuWidth), 0);
                        }
                    }
                });
                // performClick runs the new listener at once, so this first tap also shows the
                // popup rather than only installing the toggle.
                menu.performClick();
                break;

            case R.id.rl_lock://安装开锁
                Intent intent2 = new Intent();
                intent2.setClass(this, InstallLockNewActivity.class);
                intent2.putExtra("account", installationAccount);
                intent2.putExtra("companyid", installationCompanyid);
                // name is sent as the int 2, so the receiving screen must read it as an int extra,
                // not as a string.
                intent2.putExtra("name", 2);
                startActivity(intent2);
                break;
            case R.id.rl_monitor:
                //绑定监控
                Intent intents = new Intent();
                // Only the account is passed here, without the company id. TAG carries
                // BIND_MONITOR for the monitor list to read.
                intents.putExtra("account", installationAccount);
                intents.putExtra("TAG", "BIND_MONITOR");
                intents.setClass(this, MonitorListActivity.class);
                startActivity(intents);
                break;
            case R.id.rl_meter_reading://电表抄表
                // No account or company id is sent to the meter terminal list, only the
                // METER_READING tag.
                Intent intent = new Intent();
                intent.putExtra("TAG", "METER_READING");
                intent.setClass(this, MeterTerminalListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_meter_energy:
                //节能上报
                Intent intent3 = new Intent();
                // The energy screen, and the SSU list below, are started with no extras at all.
                intent3.setClass(this, EnergyActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_meter_ssu:
                //SSU列表
                Intent intent4 = new Intent();
                intent4.setClass(this, SsuListActivity.class);
                startActivity(intent4);
                break;
            case R.id.rl_wellid:
                //井盖号绑定
                Intent intent5 = new Intent();
                intent5.putExtra("TAG", "WELL_LID");
                // CaptureActivity receives WELL_LID as its TAG.
                intent5.setClass(this, CaptureActivity.class);
                startActivity(intent5);
                break;
            case R.id.rl_sac:
                //门禁列表
                Intent intent6 = new Intent();
                // The access control list, and the shield list below, receive the same WELL_LID
                // tag as the well lid entry.
                intent6.putExtra("TAG", "WELL_LID");
                intent6.setClass(this, SacListActivity.class);
                startActivity(intent6);
                break;
            case R.id.rl_shield:
                //电子屏蔽列表
                Intent intent7 = new Intent();
                intent7.putExtra("TAG", "WELL_LID");
                intent7.setClass(this, EleShieldListActivity.class);
                startActivity(intent7);
                break;
        }
    }

}
