/*
 * Shows the base-management menu screen as a set of entries, each an included layout holding an
 * image with id iv_imageview and a label with id text_view. initView first caches those inner
 * views, then hides entries according to the menu ids in the logged-in user's roles, then sets
 * icons and labels. Role data comes from the user details stored in the SharePrefrenceUtils
 * singleton. initListener wires clicks on the cached views, and onClick opens a different
 * activity, or a bundled web page, for each entry's id, so initView must have run before
 * initListener.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quick.jsbridge.bean.QuickBean;
import com.quick.jsbridge.view.QuickWebLoader;

import java.util.List;

import xdnj.towerlock2.InstalWorkers.SelectCompanyActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.UserDetailsBean;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class MachineRoomManagementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    /**
     * Each entry is kept as its container plus the image and text found inside it; the container
     * ids differ but the inner ids repeat, so the inner views must be looked up on their
     * container, not on the activity.
     */
    private View authorizationManager;
    private ImageView managerImageView;
    private TextView managerText;
    private View userManager;
    private ImageView userManagerImageView;
    private TextView userManagerText;
    private View userBind;
    private ImageView userBindImageView;
    private TextView userBindText;
    private View bindDoorJiFang;
    private ImageView bindJiFangView;
    private TextView bindJiFangText;
    private View doorAccredit;
    private ImageView doorAccreditImageView;
    private TextView doorAccreditText;
    private View record;
    private ImageView recordImageView;
    private TextView recordText;
    private View resourceManager;
    private ImageView resourceManagerImageView;
    private TextView resourceManagerText;
    private View keyDistribution;
    private ImageView keyView;
    private TextView keyText;
    private View companyman;
    private ImageView companymanimg;
    private TextView companymanText;

    @Override
    public int getLayout() {
        return R.layout.activity_machine_room_management;
    }

    @Override
    public void initView() {
        // findMyViewById must run first, since setResource writes into the image and text fields
        // it assigns.
        findMyViewById();
        setResource();
    }

    private void setResource() {
        managerImageView.setImageResource(R.drawable.shouquanguanli1);
        userManagerImageView.setImageResource(R.drawable.yonghuguanli1);
        userBindImageView.setImageResource(R.drawable.yonghubangding1);
        bindJiFangView.setImageResource(R.drawable.mensuobangding1);
        recordImageView.setImageResource(R.drawable.jilu1);
        doorAccreditImageView.setImageResource(R.drawable.menjinshouquan1);
        resourceManagerImageView.setImageResource(R.drawable.resource_manager);
        // The company entry reuses the resource_manager drawable, so it shows the same icon as the
        // resource entry.
        companymanimg.setImageResource(R.drawable.resource_manager);
        keyView.setImageResource(R.drawable.key_s);

        managerText.setText(getString(R.string.auth_manager));
        userManagerText.setText(getString(R.string.user_manager));
        userBindText.setText(getString(R.string.user_bind_manager));
        recordText.setText(getString(R.string.record_check_manager));
        bindJiFangText.setText(getString(R.string.base_lock_bind_manager));
        doorAccreditText.setText(getString(R.string.door_auth_mode_check));
        center.setText(getString(R.string.base_manager));
        // setText with a string resource id resolves the text itself, giving the same result as
        // the getString calls around it.
        resourceManagerText.setText(R.string.base_resource_manager);
        keyText.setText(getString(R.string.key_distribution));
        companymanText.setText(getString(R.string.Company_Administration));
    }

    private void findMyViewById() {
        authorizationManager = findViewById(R.id.authorization_manager);
        companyman = findViewById(R.id.companyman);
        userManager = findViewById(R.id.user_manager);
        userBind = findViewById(R.id.bind_user);
        bindDoorJiFang = findViewById(R.id.jifang_door_bind);
        record = findViewById(R.id.record);
        doorAccredit = findViewById(R.id.door_accredit);
        resourceManager = findViewById(R.id.resource_manager);
        keyDistribution = findViewById(R.id.key_distribution);
        // Searching each container for R.id.iv_imageview returns that entry's own image; a search
        // on the whole activity would return the first matching view it reaches.
        managerImageView = (ImageView) authorizationManager
                .findViewById(R.id.iv_imageview);
        userManagerImageView = (ImageView) userManager
                .findViewById(R.id.iv_imageview);
        userBindImageView = (ImageView) userBind
                .findViewById(R.id.iv_imageview);
        bindJiFangView = (ImageView) bindDoorJiFang
                .findViewById(R.id.iv_imageview);
        companymanimg = (ImageView) companyman
                .findViewById(R.id.iv_imageview);
        recordImageView = (ImageView) record
                .findViewById(R.id.iv_imageview);
        doorAccreditImageView = (ImageView) doorAccredit
                .findViewById(R.id.iv_imageview);
        resourceManagerImageView = (ImageView) resourceManager
                .findViewById(R.id.iv_imageview);
        resourceManagerText = (TextView) resourceManager
                .findViewById(R.id.text_view);

        keyView = (ImageView) keyDistribution.findViewById(R.id.iv_imageview);
        managerText = (TextView) authorizationManager
                .findViewById(R.id.text_view);
        userBindText = (TextView) userBind.findViewById(
                R.id.text_view);
        userManagerText = (TextView) userManager
                .findViewById(R.id.text_view);
        bindJiFangText = (TextView) bindDoorJiFang
                .findViewById(R.id.text_view);
        companymanText = (TextView) companyman
                .findViewById(R.id.text_view);
        recordText = (TextView) record
                .findViewById(R.id.text_view);
        doorAccreditText = (TextView) doorAccredit
                .findViewById(R.id.text_view);
        keyText = (TextView) keyDistribution.findViewById(R.id.text_view);
        // Six entries start hidden and can only be shown again by the role loop below;
        // resourceManager, keyDistribution and companyman are left as the layout sets them.
        authorizationManager.setVisibility(View.GONE);
        userManager.setVisibility(View.GONE);
        userBind.setVisibility(View.GONE);
        bindDoorJiFang.setVisibility(View.GONE);
        record.setVisibility(View.GONE);
        doorAccredit.setVisibility(View.GONE);
        UserDetailsBean userDetailsBean = SharePrefrenceUtils.getInstance().getUserDetailsBean();
        List<UserDetailsBean.RoleListBean> roleListBeans = userDetailsBean.getRoleList();
        // Each role contributes one menu id; a matching id flips an entry to VISIBLE, and once any
        // role grants an entry it stays visible. Ids with an empty case body, ids not listed, and
        // repeated ids change nothing further.
        for (UserDetailsBean.RoleListBean roles : roleListBeans) {
            switch (roles.getMenuId()) {

                case "101010":
                    break;
                case "101011":
                    break;
                case "101012":
                    break;
                case "101013":
                    break;
                case "getString(R.string.lock_auth_mode_check)":
                    break;

                case "101014":
                    break;


                case "121212":
                    break;
                case "1212":
                    record.setVisibility(View.VISIBLE);
                    break;

                case "111115":
                    bindDoorJiFang.setVisibility(View.VISIBLE);
                    break;
                case "131010":
                    authorizationManager.setVisibility(View.VISIBLE);
                    break;
                case "111012":
                    userBind.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // These entries stay hidden whatever the roles allow
        userBind.setVisibility(View.GONE);
        // Because these three resets run after the loop, of the six entries hidden above only
        // record and authorizationManager can be turned on by a role, via ids 1212 and 131010;
        // userManager has no case at all.
        bindDoorJiFang.setVisibility(View.GONE);
        doorAccredit.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // These are the container views assigned in findMyViewById; a tap anywhere on an entry
        // reaches onClick with the container's id.
        authorizationManager.setOnClickListener(this);
        userBind.setOnClickListener(this);
        bindDoorJiFang.setOnClickListener(this);
        userManager.setOnClickListener(this);
        record.setOnClickListener(this);
        doorAccredit.setOnClickListener(this);
        // Only the resource entry's inner image gets its own listener; its id is iv_imageview,
        // which onClick sends to the same screen as the resource_manager container.
        resourceManagerImageView.setOnClickListener(this);
        left.setOnClickListener(this);
        resourceManager.setOnClickListener(this);
        keyDistribution.setOnClickListener(this);
        companyman.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by the clicked view's id, so each listener registered in initListener needs
        // a matching case here; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.authorization_manager:
                startActivity(new Intent().setClass(this, AuthorizationManagementActivity.class));
                break;
            case R.id.user_manager:
                Intent intent1 = new Intent();
                intent1.putExtra("TAG", "userManager");
                intent1.setClass(this, SelectCompanyActivity.class);
                startActivity(intent1);
                break;
            case R.id.record:
                startActivity(new Intent().setClass(this, RecordViewManagementActivity.class));
                break;
            case R.id.door_accredit:
                startActivity(new Intent().setClass(this, AccessAuthorizationModeActivity.class));
                break;
            // Both the resource entry's container and its inner image land here, so a tap on
            // either opens MachianRoomResourceActivity.
            case R.id.iv_imageview:
            case R.id.resource_manager:
                Intent intent = new Intent();
                intent.setClass(this, MachianRoomResourceActivity.class);
                startActivity(intent);
                break;
            case R.id.key_distribution:
                startActivity(new Intent().setClass(this, KeyDistributionActivity.class));
                break;
            case R.id.btn_exit_login:
                onBackPressed();
                break;
            case R.id.companyman:


                // Opens a local HTML page under the app's files directory in QuickWebLoader; the
                // QuickBean holding its URL travels in the bean extra.
                Intent mintent = new Intent(this, QuickWebLoader.class);
                String baseNo = "";
                QuickBean bean;
                // baseNo is appended as the page's query parameter, so the page reads it from its
                // own URL.
                bean = new QuickBean("file:///" + getFilesDir() + "/assets/examples/Web_resources/Alarm/AlarmList.html?baseNo=" + baseNo);
                mintent.putExtra("bean", bean);
                startActivity(mintent);
                break;
        }
    }

}
