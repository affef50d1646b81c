/*
 * Shows the "more functions" menu and routes each entry to its screen, checking the user's stored
 * role data before opening restricted ones. onCreate binds the annotated view fields. initView
 * then sets the title, picks a banner by language, and decides from preferences and the role list
 * which entries are visible. initListener makes this activity the click handler for five views.
 * onClick dispatches on the clicked view id and re-reads the role list from SharePrefrenceUtils on
 * each authorization tap instead of caching it.
 */
package xdnj.towerlock2.activity.MoreFunctions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quick.jsbridge.bean.QuickBean;
import com.quick.jsbridge.view.QuickWebLoader;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.AuthorizationManagementActivity;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.electricinspection.MyWatThourMeterActivity;
import xdnj.towerlock2.bean.UserDetailsBean;
import xdnj.towerlock2.installworkers2.activity.SelectCompanyAndBaseActivity;
import xdnj.towerlock2.utils.GetLanguageUitil;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 更多功能入口Activity
 */
public class MoreFunctionsListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.center)
    TextView center;

    @BindView(R.id.iv_imageview)
    ImageView ivImageview;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.more_sq_re)
    RelativeLayout moreSqRe;

    @BindView(R.id.iv_imageview1)
    ImageView ivImageview1;
    @BindView(R.id.text_view1)
    TextView textView1;
    @BindView(R.id.more_xj_re)
    RelativeLayout moreXjRe;
    /**
     * These hold the same views as moreImg, moreSqRe and moreXjRe, looked up again with
     * findViewById in initView. Visibility changes and click listeners for those entries go
     * through these copies.
     */
    ImageView more_img;
    RelativeLayout more_sq_re;
    RelativeLayout more_xj_re;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.right)
    ImageButton right;

    @BindView(R.id.iv_worker_reporter)
    ImageView ivWorkerReporter;
    @BindView(R.id.tv_worker_reporter)
    TextView tvWorkerReporter;
    @BindView(R.id.rv_worker_reporter)
    RelativeLayout rvWorkerReporter;
    @BindView(R.id.iv_new_device_install)
    ImageView ivNewDeviceInstall;
    @BindView(R.id.tv_new_device_install)
    TextView tvNewDeviceInstall;
    @BindView(R.id.rv_new_device_install)
    RelativeLayout rvNewDeviceInstall;

    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.more_img)
    ImageView moreImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through MoreFunctionsListActivity$$ViewBinder. center, left,
        // rvWorkerReporter and rvNewDeviceInstall are reached only through these bound fields.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_more_functions_list;
    }

    @Override
    public void initView() {
        more_xj_re = (RelativeLayout) findViewById(R.id.more_xj_re);
        more_sq_re = (RelativeLayout) findViewById(R.id.more_sq_re);
        more_img = (ImageView) findViewById(R.id.more_img);
        center.setText(getString(R.string.MoreFunctions));
        GetLanguageUitil languageUitil = new GetLanguageUitil();//多国语
        if (languageUitil.isZh()) {
            more_img.setImageResource(R.drawable.home_bannerz);
        } else {
            more_img.setImageResource(R.drawable.home_bannery);
        }

        //巡检出现条件是  是中文语种  并且权限允许
        if (languageUitil.isZh()) {
            // Putting the constant first means a missing preference value does not throw; it
            // simply hides the inspection entry.
            if ("1".equals(SharePrefrenceUtils.getInstance().getIsdwl())) {
                more_xj_re.setVisibility(View.VISIBLE);
            }else {
                more_xj_re.setVisibility(View.GONE);
            }
        }else {
            more_xj_re.setVisibility(View.GONE);
        }
        // The authorization entry is only ever made visible here, never hidden. If no role carries
        // menu id "131010", it keeps whatever visibility the layout gives it.
        UserDetailsBean userDetailsBean = SharePrefrenceUtils.getInstance().getUserDetailsBean();
        List<UserDetailsBean.RoleListBean> roleList = userDetailsBean.getRoleList();
        //需要权限的菜单
        for (UserDetailsBean.RoleListBean roles : roleList) {
            switch (roles.getMenuId()) {
                case "131010": // 授权
                    more_sq_re.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        more_xj_re.setOnClickListener(this);
        more_sq_re.setOnClickListener(this);
        left.setOnClickListener(this);

        rvWorkerReporter.setOnClickListener(this);
        rvNewDeviceInstall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.more_sq_re: //授权
                //判断权限
                boolean quanXian = false;
                UserDetailsBean userDetailsBean = SharePrefrenceUtils.getInstance().getUserDetailsBean();
                List<UserDetailsBean.RoleListBean> roleList = userDetailsBean.getRoleList();
                // The loop keeps scanning after a match, and one matching role anywhere in the
                // list is enough.
                for (UserDetailsBean.RoleListBean roles : roleList) {
                    if ("11111801".equals(roles.getMenuId())) { // 授权
                        quanXian = true;
                    }
                }
                if (quanXian) {
                    Intent intent = new Intent(MoreFunctionsListActivity.this, AuthorizationManagementActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(this, getString(R.string.No_jurisdiction));
                }
                break;
            // Reachable only when initView made the inspection entry visible, which requires the
            // Chinese language and isdwl set to "1".
            case R.id.more_xj_re:
                Intent intent = new Intent();
                intent.setClass(this, MyWatThourMeterActivity.class);
                startActivity(intent);
                break;

            //工人报备
            case R.id.rv_worker_reporter:
                // The page path is built from getFilesDir(), so the HTML is read from the app's
                // private files directory rather than the packaged assets. It is passed to
                // QuickWebLoader inside a QuickBean under the extra key "bean".
                Intent mintent = new Intent(this, QuickWebLoader.class);
                QuickBean bean = new QuickBean("file:///" +
                        getFilesDir() +
                        "/assets/examples/Web_resources/Company/CompanyList.html");
                mintent.putExtra("bean", bean);
                startActivity(mintent);

                break;

            //新设备安装
            case R.id.rv_new_device_install:
                // Only role type "3" may start new device installation. Putting the constant first
                // also treats a missing role type as no permission.
                if ("3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
                    Intent intent3 = new Intent(this, SelectCompanyAndBaseActivity.class);
                    startActivity(intent3);
                } else {
                    ToastUtils.show(this, getString(R.string.No_jurisdiction));
                }
                break;

            default:
                break;

        }
    }


}
